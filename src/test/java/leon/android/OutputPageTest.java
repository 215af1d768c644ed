package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 17: on the output page of output 2, gain (bar, +/-), polarity, mute, the filters' type and
 * slope from their lists and their frequencies from the dialog reach the device, high-pass kept at
 * or below low-pass.
 */
@RunWith(RobolectricTestRunner.class)
public class OutputPageTest {

	/**
	 * This zero-based index is output 2, the output selected by the id_b_output_va_ch1 button.
	 */
	private static final int CH = 1;

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	private int out(int p) {
		return device.outBlock(0, CH)[p];
	}

	/**
	 * A little-endian 16-bit field made from two bytes of the block.
	 */
	private int out16(int p) {
		return out(p) | out(p + 1) << 8;
	}

	private static String text(ControlPCActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens a list with its button and picks the entry, as a finger does. */
	private static void pick(ControlPCActivity activity, int button, int position) {
		activity.findViewById(button).performClick();
		// The list is taken from the content of the app's latest popup window. performItemClick
		// with a null view fires the item listener for that position.
		ListView list = shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop);
		list.performItemClick(null, position, position);
		Host.run(50);
	}

	/** Opens the frequency dialog with its button, types the value and confirms. */
	private static void typeFreq(ControlPCActivity activity, int button, String hz) {
		activity.findViewById(button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.et_freq_dialog_seekbar)).setText(hz);
		dialog.findViewById(R.id.id_freq_dialog_button).performClick();
		Host.run(50);
	}

	@Test
	public void outputEditsReachDevice() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();
		Host.openSettings(activity, R.id.id_rlyout_output);
		Host.touch(activity.findViewById(R.id.id_ly_output_channel).findViewById(R.id.id_b_output_va_ch1));
		assertEquals("45", text(activity, R.id.id_b_output_val_va));

		Host.press(activity.findViewById(R.id.id_sb_output_va), 0.5f, 0.5f, 50);
		assertTrue(Host.waitUntil(() -> out16(250) == 300, 3000));
		assertEquals("30", text(activity, R.id.id_b_output_val_va));
		Host.touch(activity.findViewById(R.id.id_b_output_valinc_va));
		// One plus step adds 10, taking 300 to 310.
		assertTrue(Host.waitUntil(() -> out16(250) == 310, 3000));
		Host.press(activity.findViewById(R.id.id_b_output_valsub_va), 0.5f, 0.5f, 1500);
		Host.run(300);
		int gain = out16(250);
		// From 310, a single step gives 300, so a value below 290 needs at least three steps
		// during the 1.5-second hold.
		assertTrue("long press steps more than once: " + gain, gain < 290);
		// Integer division drops the last digit: 280 shows "28".
		assertEquals(String.valueOf(gain / 10), text(activity, R.id.id_b_output_val_va));

		activity.findViewById(R.id.id_b_output_polar_va).performClick();
		// Polarity 1 is shown with the Polar_N text.
		assertTrue(Host.waitUntil(() -> out(249) == 1, 3000));
		assertEquals(activity.getString(R.string.Polar_N), text(activity, R.id.id_b_output_polar_va));
		activity.findViewById(R.id.id_b_output_mute_va).performClick();
		// Mute byte 0 goes with the unMute label, and a second click sets the byte back to 1.
		assertTrue(Host.waitUntil(() -> out(248) == 0, 3000));
		assertEquals(activity.getString(R.string.unMute), text(activity, R.id.id_b_output_mute_va));
		activity.findViewById(R.id.id_b_output_mute_va).performClick();
		assertTrue(Host.waitUntil(() -> out(248) == 1, 3000));

		pick(activity, R.id.id_b_hp_filter_va, 2);
		pick(activity, R.id.id_b_hp_otc_va, 3);
		// The test waits for both bytes together, since the two picks may reach the device as
		// separate writes.
		assertTrue(Host.waitUntil(() -> out(258) == 2 && out(259) == 3, 3000));
		assertEquals(activity.getString(R.string.FilterBW), text(activity, R.id.id_b_hp_filter_va));
		assertEquals(activity.getString(R.string.Otc24dB), text(activity, R.id.id_b_hp_otc_va));
		pick(activity, R.id.id_b_lp_otc_va, 2);
		assertTrue(Host.waitUntil(() -> out(263) == 2, 3000));

		typeFreq(activity, R.id.id_b_lp_freq_va, "5000");
		assertTrue(Host.waitUntil(() -> out16(260) == 5000, 3000));
		// 8000 is above the 5000 low-pass, so the crossover write for this channel must carry 5000
		// in its first 16-bit field.
		typeFreq(activity, R.id.id_b_hp_freq_va, "8000");
		assertNotNull(device.waitFor(f -> f.kind.equals("write xover") && f.channel == CH && f.u16(0) == 5000, 3000));
		assertEquals("5000Hz", text(activity, R.id.id_b_hp_freq_va));

		// high-pass off, then a low-pass type: the high-pass stays off
		pick(activity, R.id.id_b_hp_filter_va, 3);
		// Entry 3 turns the high-pass off: byte 286 becomes 0x80 and the high-pass frequency drops
		// to 20.
		assertTrue(Host.waitUntil(() -> out(286) == 0x80 && out16(256) == 20, 3000));
		pick(activity, R.id.id_b_lp_filter_va, 1);
		assertTrue(Host.waitUntil(() -> out(262) == 1, 3000));
		// The extra looper time lets any later write arrive, so byte 286 still reading 0x80 shows
		// that the low-pass change did not turn the high-pass back on.
		Host.run(300);
		assertEquals(0x80, out(286));
		assertEquals(activity.getString(R.string.FilterFull), text(activity, R.id.id_b_hp_filter_va));
	}
}
