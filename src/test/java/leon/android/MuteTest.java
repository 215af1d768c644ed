/*
 * Starts with Bluetooth on but off the device's Wi-Fi, so the first tap on mute is refused with a
 * toast. It then joins the Wi-Fi, lets the app open and synchronise the link by itself, and
 * toggles mute. Each state is checked through byte 6 of system block 5 and the button's drawable.
 */
package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 6: mute is refused offline; once synchronised a tap mutes the device (flag 0) and a second tap unmutes it. */
@RunWith(RobolectricTestRunner.class)
public class MuteTest {

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void muteTogglesTheDevicesMuteFlag() throws Exception {
		device = Host.startDevice();
		Host.bluetooth(true);
		ControlPCActivity activity = Host.startApp();
		View mute = activity.findViewById(R.id.id_button_mute_id);
		mute.performClick();
		assertEquals(activity.getString(R.string.off_line_mode), ShadowToast.getTextOfLatestToast());

		Host.joinDeviceWifi();
		Host.waitForSync(activity);
		// Flag 1 means sound on, and it is shown with the mute_on drawable.
		assertEquals(1, device.system(5)[6]);
		assertEquals(R.drawable.mute_on, Host.backgroundOf(mute));

		mute.performClick();
		assertTrue(Host.waitUntil(() -> device.system(5)[6] == 0, 5000));
		assertEquals(R.drawable.mute_off, Host.backgroundOf(mute));
		assertEquals(40, device.mainVolume());

		mute.performClick();
		assertTrue(Host.waitUntil(() -> device.system(5)[6] == 1, 5000));
		assertEquals(R.drawable.mute_on, Host.backgroundOf(mute));
	}
}
