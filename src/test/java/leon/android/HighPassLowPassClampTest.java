/*
 * Runs offline, with Bluetooth on and no device, and reads output one's crossover straight from
 * the activity's RcvDeviceData. The rule is therefore tested in the app's own state, with no link
 * involved. Each input path is given values that break the order or the range, and the stored
 * values are then compared.
 */
package leon.android;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rule the output page rests on: whichever way a frequency is set in the dialog (bar, +/-,
 * typed), the high-pass stays at or below the low-pass and both stay in 20..20000 Hz.
 */
@RunWith(RobolectricTestRunner.class)
public class HighPassLowPassClampTest {

	private ControlPCActivity activity;

	/**
	 * Clicks the frequency button, runs the looper for 100 ms so the dialog can show, and returns
	 * the newest dialog.
	 */
	private Dialog open(int button) {
		activity.findViewById(button).performClick();
		Host.run(100);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The dialog's confirm button closes it, so type needs no dismiss.
	 */
	private void type(int button, String hz) {
		Dialog dialog = open(button);
		((TextView) dialog.findViewById(R.id.et_freq_dialog_seekbar)).setText(hz);
		dialog.findViewById(R.id.id_freq_dialog_button).performClick();
	}

	private void assertCrossover(int hp, int lp) {
		DataStruct.Out_CH out = activity.RcvDeviceData.OUT_CH[0];
		assertEquals("high-pass", hp, out.h_freq);
		assertEquals("low-pass", lp, out.l_freq);
		// Only the high-pass label is checked, which shows that the displayed text follows the
		// clamped value and not the typed one.
		assertEquals(hp + "Hz", ((TextView) activity.findViewById(R.id.id_b_hp_freq_va)).getText().toString());
	}

	@Test
	public void highPassStaysAtOrBelowLowPass() {
		Host.bluetooth(true);
		activity = Host.startApp();
		Host.openSettings(activity, R.id.id_rlyout_output);

		// 30000 is clamped down to 20000, and then 5 is clamped up to 20, which gives (20, 20000).
		type(R.id.id_b_lp_freq_va, "30000");
		type(R.id.id_b_hp_freq_va, "5");
		assertCrossover(20, 20000);
		type(R.id.id_b_lp_freq_va, "5000");
		type(R.id.id_b_hp_freq_va, "4000");
		assertCrossover(4000, 5000);

		Dialog highPass = open(R.id.id_b_hp_freq_va);
		// A tap near the bar's right end asks for a high-pass far above 5000, so it is held at the
		// low-pass.
		Host.press(highPass.findViewById(R.id.id_freq_dialog_seekbar), 0.99f, 0.5f, 50);
		assertCrossover(5000, 5000);
		// With the high-pass already equal to the low-pass, plus has to leave both values at 5000.
		Host.touch(highPass.findViewById(R.id.id_b_freq_dialog_inc));
		assertCrossover(5000, 5000);
		highPass.dismiss();

		Dialog lowPass = open(R.id.id_b_lp_freq_va);
		Host.touch(lowPass.findViewById(R.id.id_b_freq_dialog_sub));
		assertCrossover(5000, 5000);
		// A tap near the left end asks for a low-pass below the high-pass, so it stays at 5000.
		Host.press(lowPass.findViewById(R.id.id_freq_dialog_seekbar), 0.01f, 0.5f, 50);
		assertCrossover(5000, 5000);
		lowPass.dismiss();
		// A typed low-pass of 100 is below the 5000 high-pass, so the crossover does not move.
		type(R.id.id_b_lp_freq_va, "100");
		assertCrossover(5000, 5000);
		// This text is larger than an int can hold, yet the low-pass still ends at 20000.
		type(R.id.id_b_lp_freq_va, "99999999999");
		assertEquals(20000, activity.RcvDeviceData.OUT_CH[0].l_freq);
	}
}
