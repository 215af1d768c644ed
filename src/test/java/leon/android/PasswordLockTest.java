/*
 * Drives the password lock end to end against a DeviceStandIn. A six-digit password locks the
 * screen and the device, and the lock survives a disconnect and reconnect. The same password then
 * unlocks, a new one locks again, and the clear dialog removes the lock. The device side is read
 * through isLocked(), which checks byte 288 of live output 1 for '!', and password(), which reads
 * bytes 290..295. Each later phase clears the device log first, so count("write out") sees only
 * that phase's full output-block writes.
 */
package leon.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Arrays;

import dsp.DeviceStandIn;
import leon.android.DataStruct.DataStruct_Init;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 20: lock with a 6-digit password, read the lock back after a reconnect, unlock, and clear. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLockTest {

	/**
	 * Kept in a field so tearDown can close the server socket and any open client links, even
	 * after a failed assertion.
	 */
	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	/**
	 * Locked means both signs at once: the encrypt button shows its pressed drawable and the
	 * high-pass value reads "NULL". Either one alone does not count.
	 */
	private static boolean locked(ControlPCActivity activity) {
		return Host.backgroundOf(activity.findViewById(R.id.id_b_encrypt)) == R.drawable.encryption_press
				&& "NULL".equals(hpFilter(activity));
	}

	/** The save ended with its message (the menu refuses while a save runs). */
	private static boolean saved(ControlPCActivity activity) {
		return activity.getString(R.string.Save_success).equals(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The high-pass value is looked up inside the output page view, not the activity root.
	 */
	private static String hpFilter(ControlPCActivity activity) {
		return ((TextView) activity.viewOutput.findViewById(R.id.id_b_hp_filter_va)).getText().toString();
	}

	@Test
	public void locksUnlocksAndClears() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();
		// Recorded before locking, so the unlock can be checked to restore the same shown value
		// rather than leave "NULL".
		String filter = hpFilter(activity);

		Host.enterPassword(activity, "123456");
		assertTrue(locked(activity));
		// The screen flips to locked at once, but the device is checked only after the save
		// message, because the writes reach it later.
		assertTrue(Host.waitUntil(() -> saved(activity), 10000));
		assertTrue(device.isLocked());
		assertEquals("123456", device.password());

		// Menu "link" toggles. The first press drops the connection and the second reconnects and
		// resynchronises, so the lock shown afterwards must come back from the device's state.
		Host.menu(activity, R.id.link);
		assertTrue(Host.waitUntil(() -> !Host.showsConnected(activity), 5000));
		Host.menu(activity, R.id.link);
		Host.waitForSync(activity);
		assertTrue(locked(activity));

		device.clearLog();
		Host.enterPassword(activity, "123456");
		assertFalse(locked(activity));
		assertEquals(filter, hpFilter(activity));
		// Unlocking is done only once eight full "write out" blocks have arrived and the device's
		// marker byte no longer reads '!'.
		assertTrue(Host.waitUntil(() -> !device.isLocked() && device.count("write out") == 8, 10000));

		device.clearLog();
		Host.enterPassword(activity, "654321");
		assertTrue(Host.waitUntil(() -> device.isLocked() && device.count("write out") == 8, 10000));
		assertEquals("654321", device.password());
		device.clearLog();
		Host.touch(activity.findViewById(R.id.id_b_encrypt));
		// Clearing takes two clicks in turn, each on the latest dialog shown.
		ShadowDialog.getLatestDialog().findViewById(R.id.id_b_encryption_dclean).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.id_b_encryption_clean).performClick();
		assertFalse(locked(activity));
		assertTrue(Host.waitUntil(() -> device.count("write out") == 8, 10000));
		assertFalse(device.isLocked());
		// Only the first 288 bytes are compared with the app's init data, because bytes 288 and on
		// carry the lock marker and password.
		assertArrayEquals(Arrays.copyOf(DataStruct_Init.Output1_init_data, 288), Arrays.copyOf(device.outBlock(0, 0), 288));
		assertArrayEquals(Arrays.copyOf(DataStruct_Init.Output2_init_data, 288), Arrays.copyOf(device.outBlock(0, 1), 288));
	}
}
