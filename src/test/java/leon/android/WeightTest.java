/*
 * Edits the mix weights of output 3 on the weight page and checks the device's live block, where
 * the four input weights sit at bytes 264..267. For this channel c % 2 is 0, so the defaults are
 * 80 at byte 264 and 20 at byte 266. A bar press, single +/- taps and a held - button must each
 * reach the device and the shown value.
 */
package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the IN1-IN4 mix weights of output 3, by bar and +/- (with long press), reach the device. */
@RunWith(RobolectricTestRunner.class)
public class WeightTest {

	/**
	 * Zero-based channel index, which the page shows as CH3.
	 */
	private static final int CH = 2;

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	/** IN1..IN4 weights of output 3 on the device. */
	private int weight(int in) {
		// in is zero-based: weight(0) is byte 264 and weight(3) is byte 267.
		return device.outBlock(0, CH)[264 + in];
	}

	private static String shown(ControlPCActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void weightEditsReachDevice() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();
		Host.openSettings(activity, R.id.id_rlyout_weight);
		View outputs = activity.findViewById(R.id.id_ly_output_weight);
		Host.touch(outputs.findViewById(R.id.id_b_output_va_ch2));
		assertEquals("CH3", shown(activity, R.id.id_b_weight_ch_sel));
		assertEquals("80", shown(activity, R.id.id_b_weight_show_ch0));
		assertEquals("20", shown(activity, R.id.id_b_weight_show_ch2));

		Host.press(activity.findViewById(R.id.id_sb_weight_in1), 0.5f, 0.5f, 50);
		// A mix write with DataID 33 lands at 8 × 33 = 264, so payload byte 1 is block byte 265,
		// the second weight. A press at the bar's middle sets it to 50.
		assertNotNull(device.waitFor(f -> f.kind.equals("write mix") && f.channel == CH && f.u8(1) == 50, 3000));
		assertEquals("50", shown(activity, R.id.id_b_weight_show_ch1));
		Host.touch(activity.findViewById(R.id.id_button_weight_inc_in2));
		Host.touch(activity.findViewById(R.id.id_button_weight_inc_in3));
		// inc_in2 raises the third weight (byte 266) from 20 to 21, and inc_in3 raises the fourth
		// from 0 to 1; the widget ids are zero-based.
		assertTrue(Host.waitUntil(() -> weight(2) == 21 && weight(3) == 1, 3000));
		assertEquals("1", shown(activity, R.id.id_b_weight_show_ch3));
		// Held for 1.5 s. One step would leave 79, so a value below 78 means the repeat fired at
		// least three times.
		Host.press(activity.findViewById(R.id.id_button_weight_sub_in0), 0.5f, 0.5f, 1500);
		Host.run(300);
		int held = weight(0);
		assertTrue("long press steps more than once: " + held, held < 78);
		assertEquals(String.valueOf(held), shown(activity, R.id.id_b_weight_show_ch0));
		// Output 4 has c % 2 = 1, so its second weight at byte 265 keeps its default 80. This
		// shows the edits touched only channel 2.
		assertEquals(80, device.outBlock(0, 3)[265]);
	}
}
