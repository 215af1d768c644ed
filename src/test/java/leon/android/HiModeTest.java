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

/** Job 8: the hi mode button shows the device's mode and a tap toggles it (1 two-way, 0 full range). */
@RunWith(RobolectricTestRunner.class)
public class HiModeTest {

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void showsAndTogglesTheDevicesHiMode() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();
		TextView hiMode = activity.findViewById(R.id.id_b_freq_div);
		assertEquals(1, device.system(2)[3]);
		assertEquals(activity.getString(R.string.FREQ_TWO), hiMode.getText().toString());

		// Host.touch sends a down event and then an up event, because this button reacts to its
		// touch listener rather than to a click.
		Host.touch(hiMode);
		assertTrue(Host.waitUntil(() -> device.system(2)[3] == 0, 5000));
		assertEquals(activity.getString(R.string.FREQ_ALL), hiMode.getText().toString());

		Host.touch(hiMode);
		assertTrue(Host.waitUntil(() -> device.system(2)[3] == 1, 5000));
		assertEquals(activity.getString(R.string.FREQ_TWO), hiMode.getText().toString());
	}
}
