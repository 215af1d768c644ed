/*
 * Edits output delays with the bar, the step buttons, a long press and the value dialog, then
 * checks the device's stored value for each, and switches the display between ms, cm and inch.
 * delay() reads a 16-bit little-endian value from entries 252 and 253 of the channel's output
 * block.
 */
package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: per-output delay by bar, +/- (with long press) and the value dialog reaches the device; ms/cm/inch show it. */
@RunWith(RobolectricTestRunner.class)
public class DelayTest {

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	private int delay(int channel) {
		int[] block = device.outBlock(0, channel);
		return block[252] | block[253] << 8;
	}

	@Test
	public void delayEditsReachDeviceInEachUnit() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();
		Host.openSettings(activity, R.id.id_rlyout_setdelay);
		TextView row2 = activity.findViewById(R.id.id_b_delay_show_ch2);
		// After the switch to ms the row reads samples divided by 48, so "1.000" is 48 samples at
		// 48 kHz.
		assertEquals("14", row2.getText().toString());
		activity.findViewById(R.id.id_b_ms).performClick();
		assertEquals("1.000", row2.getText().toString());

		// A press on the bar's middle sets 192 samples (4.000 ms); one + step then sends 193 in a
		// misc write frame, shown as 193 / 48 = 4.021 ms.
		Host.press(activity.findViewById(R.id.id_sb_delay_ch2), 0.5f, 0.5f, 50);
		assertTrue(Host.waitUntil(() -> delay(2) == 192, 3000));
		Host.touch(activity.findViewById(R.id.id_button_delay_inc_ch2));
		assertNotNull(device.waitFor(f -> f.kind.equals("write misc") && f.channel == 2 && f.u16(4) == 193, 3000));
		assertEquals("4.021", row2.getText().toString());

		Host.press(activity.findViewById(R.id.id_button_delay_sub_ch3), 0.5f, 0.5f, 1500);
		Host.run(300);
		int held = delay(3);
		// A 1.5 s press has to repeat the step; the row, still in ms, must show the held sample
		// count divided by 48.
		assertTrue("long press steps more than once: " + held, held < 70);
		assertEquals(held / 48.0, Double.parseDouble(
				((TextView) activity.findViewById(R.id.id_b_delay_show_ch3)).getText().toString()), 0.001);

		Host.touch(activity.findViewById(R.id.id_b_delay_show_ch5));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog edits the same way, a middle press then +1, and its button closes it with
		// output 5's row showing 4.021.
		Host.press(dialog.findViewById(R.id.id_setdelay_dialog_seekbar), 0.5f, 0.5f, 50);
		Host.touch(dialog.findViewById(R.id.id_b_setdelay_dialog_inc));
		assertTrue(Host.waitUntil(() -> delay(5) == 193, 3000));
		dialog.findViewById(R.id.id_setdelay_dialog_button).performClick();
		Host.run(100);
		assertFalse(dialog.isShowing());
		assertEquals("4.021", ((TextView) activity.findViewById(R.id.id_b_delay_show_ch5)).getText().toString());

		activity.findViewById(R.id.id_b_cm).performClick();
		// For 193 samples, cm is 193 × 346 / 48000 × 100 ≈ 139.1, shown as 139; inches come to
		// about 54.8, rounded half up to 55.
		assertEquals("139", row2.getText().toString());
		activity.findViewById(R.id.id_b_inch).performClick();
		assertEquals("55", row2.getText().toString());
	}
}
