/*
 * Checks that the streaming switch shows byte 7 of the device's global system group inverted,
 * checked when the byte is 0. Each click must write the flipped value to the device, and the test
 * waits up to 5 s for it before checking the switch again.
 */
package leon.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the streaming switch shows the device's setting (checked = 0) and a tap flips it on the device. */
@RunWith(RobolectricTestRunner.class)
public class StreamingTest {

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void showsAndFlipsTheDevicesStreaming() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();
		Switch streaming = activity.findViewById(R.id.switch_def);
		// The starting state comes from the factory global group, whose byte 7 is 0.
		assertTrue(device.system(5)[7] == 0 && streaming.isChecked());

		streaming.performClick();
		assertTrue(Host.waitUntil(() -> device.system(5)[7] == 1, 5000));
		assertFalse(streaming.isChecked());

		streaming.performClick();
		assertTrue(Host.waitUntil(() -> device.system(5)[7] == 0, 5000));
		assertTrue(streaming.isChecked());
	}
}
