/*
 * Starts the app offline, joins the device's Wi-Fi and presses "link". After sync it checks that a
 * version read happened, and that the volume label shows the device's main volume minus 60 with
 * "dB" (the factory 40 shows as -20dB). It also checks that group 1's label matches the device's
 * name and that polls keep arriving.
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

/** Job 2: on the device's Wi-Fi the app opens the socket, synchronises and shows the device's values, then polls. */
@RunWith(RobolectricTestRunner.class)
public class WifiConnectTest {

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void connectsSynchronisesAndShowsDeviceValues() throws Exception {
		device = Host.startDevice();
		Host.bluetooth(true);
		ControlPCActivity activity = Host.startApp();
		Host.joinDeviceWifi();
		Host.menu(activity, R.id.link);

		Host.waitForSync(activity);
		assertTrue(device.count("read version") >= 1);
		assertEquals((device.mainVolume() - 60) + "dB", ((TextView) activity.findViewById(R.id.id_b_valume)).getText().toString());
		assertEquals(device.groupName(1), ((TextView) activity.findViewById(R.id.id_b_1)).getText().toString().trim());
		// Polls are counted before and after one more second of looper time, to show that polling
		// continues after sync.
		int polls = device.count("poll");
		Host.run(1000);
		assertTrue(device.count("poll") > polls);
	}
}
