/*
 * Locks the device with 123456, then tries a different six-digit password and a five-digit one.
 * Each attempt must add exactly one PasswordIncorrect toast and leave the device, the encrypt
 * button and the "NULL" filter value locked.
 */
package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 20's refusals: a wrong password, or one of another length, leaves the lock on screen and on the device. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRefusalTest {

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void wrongOrShortPasswordIsRefused() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();
		Host.enterPassword(activity, "123456");
		assertTrue(Host.waitUntil(() -> activity.getString(R.string.Save_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertTrue(device.isLocked());

		for (String wrong : new String[] { "654321", "12345" }) {
			// The toast count is taken before each attempt, so the test asserts one new toast per
			// attempt and not just that the latest toast matches.
			int toasts = ShadowToast.shownToastCount();
			Host.enterPassword(activity, wrong);
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals(activity.getString(R.string.PasswordIncorrect), ShadowToast.getTextOfLatestToast());
			// 1.5 s of looper time lets any writes the refusal might have queued reach the device
			// before the lock is checked.
			Host.run(1500);
			assertTrue(device.isLocked());
			assertEquals(R.drawable.encryption_press, Host.backgroundOf(activity.findViewById(R.id.id_b_encrypt)));
			assertEquals("NULL", ((TextView) activity.viewOutput.findViewById(R.id.id_b_hp_filter_va)).getText().toString());
		}
	}
}
