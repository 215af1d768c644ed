/*
 * Works the EQ page of output 3 (CH 2, band index 4 shown as EQ5) against a DeviceStandIn and
 * checks each edit in the device's output block, reading band fields as 16-bit little-endian
 * values at 8 × band + field. The fixed screen size keeps touches given as fractions of a view on
 * the same values. Level 600 is flat, and a level shows as (level − 600) / 10 dB. Each check waits
 * up to three seconds for the device.
 */
package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import dsp.DeviceStandIn;
import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.EQ_Scoll_SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 16: on the EQ page of output 3, band selection, fader, frequency/bandwidth/level bars, typed
 * values, PEQ/GEQ, bypass/recover and reset to default reach the device, and the curve is redrawn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EqPageTest {

	private static final int CH = 2, BAND = 4;

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	/** Band field on the device: 0 freq, 2 level, 4 bw. */
	private int band(int band, int field) {
		int[] block = device.outBlock(0, CH);
		return block[8 * band + field] | block[8 * band + field + 1] << 8;
	}

	private boolean deviceHas(int band, int field, int value) {
		return Host.waitUntil(() -> band(band, field) == value, 3000);
	}

	private static String text(ControlPCActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void eqEditsReachDeviceAndRedrawCurve() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();
		Host.openSettings(activity, R.id.id_rlyout_eq);
		View curve = activity.findViewById(R.id.id_eq_eqfilter_page);

		Host.touch(activity.findViewById(R.id.id_ly_eq_channel).findViewById(R.id.id_b_output_va_ch2));
		Host.touch(activity.findViewById(R.id.id_tv_freq_equalizer_one_5));
		assertEquals("EQ5", text(activity, R.id.id_tv_equalizer_eq_num));
		assertEquals("50", text(activity, R.id.id_tv_equalizer_freqs));

		EQ_Scoll_SeekBar scroll = activity.findViewById(R.id.id_eq_scoll);	// max 10, a 16 px thumb: the track leaves 8 px at each end
		float x = 8 + (scroll.getWidth() - 16) * 0.35f;
		// The move to the left end shows the bar follows the finger; the release at 35 % of the
		// track must leave progress 3.
		Host.touch(scroll, MotionEvent.ACTION_DOWN, x, 10);	// dragged to the left end, then to 35 % of the track
		Host.touch(scroll, MotionEvent.ACTION_MOVE, 0, 10);
		assertEquals(0, scroll.getProgress());
		Host.touch(scroll, MotionEvent.ACTION_MOVE, x, 10);
		Host.touch(scroll, MotionEvent.ACTION_UP, x, 10);
		assertEquals(3, scroll.getProgress());

		// The flag is cleared first, so the later check sees only a redraw caused by the fader.
		shadowOf(curve).clearWasInvalidated();
		// A press a quarter of the way down the fader raises the level above 600, a boost, and the
		// label must show it in dB.
		Host.press(activity.findViewById(R.id.id_mvs_equalizer_one_5), 0.5f, 0.25f, 50);
		assertTrue(Host.waitUntil(() -> band(BAND, 2) > 600, 3000));
		assertEquals(String.format("%.1f", (band(BAND, 2) - 600) / 10.0), text(activity, R.id.id_tv_gain_equalizer_one_5));
		assertTrue(shadowOf(curve).wasInvalidated());

		Host.press(activity.findViewById(R.id.id_sb_equalizer_Freq), 0.5f, 0.5f, 50);
		assertTrue(deviceHas(BAND, 0, (int) DataStruct.FREQ241[120]));
		Host.press(activity.findViewById(R.id.id_sb_equalizer_bw), 0.5f, 0.5f, 50);
		assertTrue(deviceHas(BAND, 4, 295 - 148));
		// Near the left end of the level bar the value is 480, which is (480 − 600) / 10 = −12.0
		// dB.
		Host.press(activity.findViewById(R.id.id_sb_equalizer_level), 0.02f, 0.5f, 50);
		assertTrue(deviceHas(BAND, 2, 480));
		assertEquals("-12.0", text(activity, R.id.id_btn_equalizer_level));

		TextView freq = activity.findViewById(R.id.id_tv_equalizer_freqs);
		freq.setText("1234");
		freq.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// A typed frequency goes out as one eq write for this channel and band with 1234 in its
		// first 16-bit field, and the band's label gets the Hz suffix.
		assertNotNull(device.waitFor(f -> f.kind.equals("write eq") && f.channel == CH && f.dataId == BAND
				&& f.u16(0) == 1234, 3000));
		assertEquals("1234Hz", text(activity, R.id.id_tv_freq_equalizer_one_5));
		TextView level = activity.findViewById(R.id.id_btn_equalizer_level);
		level.setText("3.5");
		level.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// Typed 3.5 dB is stored as 600 + 35 = 635.
		assertTrue(deviceHas(BAND, 2, 635));
		TextView bw = activity.findViewById(R.id.id_tv_equalizer_bw);
		bw.setText("1");
		bw.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(Host.waitUntil(() -> band(BAND, 4) != 147, 3000));
		// A typed bandwidth is stored as an index into EQ_BW, and the field then shows the table's
		// value for that index.
		assertEquals(DataStruct.EQ_BW[band(BAND, 4)], Double.parseDouble(bw.getText().toString()), 0.0005);

		Host.touch(activity.findViewById(R.id.id_tv_reset_eqg_one_7));
		assertEquals("EQ7", text(activity, R.id.id_tv_equalizer_eq_num));

		activity.findViewById(R.id.id_b_eq_mode).performClick();
		// Entry 254 of the block is the PEQ/GEQ flag: 1 after the first click, 0 after the second.
		assertTrue(Host.waitUntil(() -> device.outBlock(0, CH)[254] == 1, 3000));
		assertEquals(activity.getString(R.string.GEQ_MODE), text(activity, R.id.id_b_eq_mode));
		activity.findViewById(R.id.id_b_eq_mode).performClick();
		assertTrue(Host.waitUntil(() -> device.outBlock(0, CH)[254] == 0, 3000));

		// The first recover touch brings band 5 to the flat 600 and the second brings back the 635
		// typed above.
		Host.touch(activity.findViewById(R.id.id_b_eq_recover));
		assertTrue(deviceHas(BAND, 2, 600));
		Host.touch(activity.findViewById(R.id.id_b_eq_recover));
		assertTrue(deviceHas(BAND, 2, 635));

		Host.touch(activity.findViewById(R.id.id_b_eq_reset));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		// Confirming the reset returns band 5 to 50 Hz and a flat level, the same 50 it showed
		// when first selected.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.run(100);
		assertTrue(deviceHas(BAND, 0, 50));
		assertTrue(deviceHas(BAND, 2, 600));
		assertEquals("50Hz", text(activity, R.id.id_tv_freq_equalizer_one_5));
	}
}
