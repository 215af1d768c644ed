package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the menu's factory reset asks first; cancel sends nothing, confirm resets the device and clears the group names. */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetTest {

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void confirmedResetReachesTheDevice() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();
		TextView group1 = activity.findViewById(R.id.id_b_1);
		// The label must first show a name from the device, or the later check against the default
		// name would prove nothing.
		assertEquals("Dev Rock", group1.getText().toString().trim());

		Host.menu(activity, R.id.restore_factory);
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.id_b_cancel).performClick();
		Host.run(500);
		assertFalse(confirm.isShowing());
		assertEquals(0, device.count("reset"));

		Host.menu(activity, R.id.restore_factory);
		// Save is clicked on the dialog captured at the first opening, so the test expects the
		// menu to show that same dialog instance again.
		confirm.findViewById(R.id.id_b_save).performClick();
		assertFalse(confirm.isShowing());
		assertNotNull(device.waitFor("reset", 5000));
		assertEquals("", device.groupName(1));
		// With the device's name now empty, the label falls back to the app's default first group
		// name.
		assertEquals(activity.getString(R.string.Sound_EFF1), group1.getText().toString().trim());
	}
}
