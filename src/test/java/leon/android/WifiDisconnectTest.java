package leon.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: "link" on a synchronised Wi-Fi link disconnects it, "link" again connects again, and a link the device closes is dropped. */
@RunWith(RobolectricTestRunner.class)
public class WifiDisconnectTest {

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void linkDisconnectsAndLinkAgainReconnects() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();

		Host.menu(activity, R.id.link);
		assertTrue(Host.waitUntil(() -> !Host.showsConnected(activity), 5000));
		int versions = device.count("read version");
		Host.run(3000);
		assertFalse(Host.showsConnected(activity));
		assertTrue(device.count("read version") == versions);

		Host.menu(activity, R.id.link);
		Host.waitForSync(activity);
		assertTrue(device.count("read version") > versions);

		device.close();	// the device ends the link: the app sees it at once, not after its resends
		assertTrue(Host.waitUntil(() -> !Host.showsConnected(activity), 1000));
	}
}
