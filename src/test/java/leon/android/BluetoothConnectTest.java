/*
 * Runs the whole Bluetooth path with BluetoothBridge shadowing BluetoothDevice: a DeviceStandIn is
 * paired, the activity starts and synchronises, a mute click must change the device's stored flag,
 * and the connect button must end the session and keep it ended. The device field is set inside
 * the test so that tearDown can close the link afterwards.
 */
package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import android.view.View;
import android.widget.TextView;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4: with the DSP paired and playing, the app opens its Bluetooth session, synchronises, sends edits, and the connect button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BluetoothBridge.class)
public class BluetoothConnectTest {

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void opensSynchronisesSendsAndCloses() throws Exception {
		device = Host.startDevice();
		BluetoothBridge.pairWith(device);
		ControlPCActivity activity = Host.startApp();

		Host.waitForSync(activity);
		// Status 4 is what a finished synchronisation leaves; after the session is closed the
		// checks below expect 1.
		assertEquals(4, Mediator.getInstance().getBtConnectStatus());
		assertFalse("the audio profile proxy is handed back", shadowOf(BluetoothAdapter.getDefaultAdapter()).hasActiveProfileProxy(BluetoothProfile.A2DP));
		// The volume label is the device's main volume minus 60, with a dB suffix.
		assertEquals((device.mainVolume() - 60) + "dB", ((TextView) activity.findViewById(R.id.id_b_valume)).getText().toString());
		assertEquals(device.groupName(1), ((TextView) activity.findViewById(R.id.id_b_1)).getText().toString().trim());

		View mute = activity.findViewById(R.id.id_button_mute_id);
		// The flag is read before the click, so the wait below catches a change whichever way it
		// flips.
		int flag = device.system(5)[6];
		mute.performClick();
		assertTrue(Host.waitUntil(() -> device.system(5)[6] != flag, 5000));

		activity.findViewById(R.id.id_b_Connect).performClick();
		assertTrue(Host.waitUntil(() -> Mediator.getInstance().getBtConnectStatus() == 1 && !Host.showsConnected(activity), 5000));
		// Three more seconds of run time check that the session stays closed and the label does
		// not go back to connected.
		Host.run(3000);
		assertEquals(1, Mediator.getInstance().getBtConnectStatus());
		assertFalse(Host.showsConnected(activity));
	}
}
