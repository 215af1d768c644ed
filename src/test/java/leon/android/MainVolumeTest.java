package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.KnobView_PicTwo;
import leon.tools.MHS_SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the knob, picture knob, bar, +/- (with long-press repeat) and volume keys set the main volume 0..66, shown in dB. */
@RunWith(RobolectricTestRunner.class)
public class MainVolumeTest {

	private DeviceStandIn device;
	private ControlPCActivity activity;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void everyVolumeControlReachesTheDevice() throws Exception {
		device = Host.startDevice();
		activity = Host.startSynced();

		MHS_SeekBar bar = activity.findViewById(R.id.id_mcl_seekbar_main_p_valume);
		// A down, move and up at the bar's right edge sets the highest value, 66.
		drag(bar, bar.getWidth(), bar.getHeight() / 2f);
		expect(66, "+6dB");
		// Plus at 66 must stay at 66, so the volume-down key afterwards gives 65, which proves the
		// top clamp.
		Host.touch(activity.findViewById(R.id.id_b_mainval_inc));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		expect(65, "+5dB");
		drag(bar, 0, bar.getHeight() / 2f);
		expect(0, "-60dB");
		// The same check at the bottom: minus at 0 stays at 0, and volume-up then gives 1.
		Host.touch(activity.findViewById(R.id.id_b_mainval_sub));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		expect(1, "-59dB");

		KnobView_PicTwo pic = activity.findViewById(R.id.id_kv_sb);
		float c = pic.getWidth() / 2f;
		// Each move lies on a circle of radius c/2 about the centre, with y subtracted because
		// screen y grows downward. A falling angle therefore turns clockwise, and going past the
		// end must hold the volume at 66.
		Host.touch(pic, MotionEvent.ACTION_DOWN, c / 2, c);	// clockwise from the left in 10 degree steps, past the end
		for (int a = 170; a >= -150; a -= 10) {
			Host.touch(pic, MotionEvent.ACTION_MOVE, c + c / 2 * (float) Math.cos(Math.toRadians(a)), c - c / 2 * (float) Math.sin(Math.toRadians(a)));
		}
		Host.touch(pic, MotionEvent.ACTION_UP, c, c / 2);
		expect(66, "+6dB");

		View knob = activity.findViewById(R.id.id_mcl_seekbar_main_valume);
		drag(knob, knob.getWidth() / 2f - knob.getHeight() / 2f, knob.getHeight() / 2f);	// left: 45 of 270 degrees
		// Forty-five of 270 degrees is a sixth of the range: 66 / 6 = 11, shown as 11 - 60 =
		// -49dB.
		expect(11, "-49dB");
		drag(knob, knob.getWidth() / 2f, 0);	// top: half way
		// Half of 66 is 33, shown as -27dB.
		expect(33, "-27dB");

		Host.touch(pic, MotionEvent.ACTION_DOWN, c, 1);	// a quarter turn anticlockwise, from the top to the left
		Host.touch(pic, MotionEvent.ACTION_MOVE, 1, c);
		Host.touch(pic, MotionEvent.ACTION_UP, 1, c);
		// Each step is 250 / 66 degrees, so a quarter turn is 90 * 66 / 250, about 23.8, which
		// rounds to 24 steps: 33 - 24 = 9.
		expect(9, "-51dB");
		float[] m = new float[9];	// the image turns with the knob: 250 degrees at 0, plus 250 / 66 a step
		pic.getImageMatrix().getValues(m);
		// atan2 of the matrix's skew-y and scale-x gives its rotation within -180..180. The
		// expected 250 + 9 * 250 / 66, about 284.1 degrees, is brought into that range by
		// IEEEremainder as about -75.9, with one degree of tolerance.
		assertEquals(Math.IEEEremainder(250 + 9 * 250 / 66f, 360), Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 1);
		new KnobView_PicTwo(activity, null).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));	// no source image: draws

		View plus = activity.findViewById(R.id.id_b_mainval_inc);
		Host.touch(plus, MotionEvent.ACTION_DOWN, 1, 1);
		// The finger stays down for three seconds of looper time so the repeat can fire many
		// times.
		Host.run(3000);
		Host.touch(plus, MotionEvent.ACTION_UP, 1, 1);
		Host.run(200);
		int held = activity.RcvDeviceData.main_vol;
		// The volume must rise by more than four from 9, which shows that holding repeated the
		// step.
		assertTrue("long press repeats: " + held, held > 9 + 4);
		expect(held, (held - 60) + "dB");
	}

	/**
	 * Down, move and up all at one point set the value for that point without sweeping.
	 */
	private void drag(View view, float x, float y) {
		Host.touch(view, MotionEvent.ACTION_DOWN, x, y);
		Host.touch(view, MotionEvent.ACTION_MOVE, x, y);
		Host.touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Waits for the device first, then reads the label at once, so the label has to be updated by
	 * the time the device holds the value.
	 */
	private void expect(int volume, String db) {
		assertTrue("device volume " + device.mainVolume() + ", wanted " + volume,
				Host.waitUntil(() -> device.mainVolume() == volume, 5000));
		assertEquals(db, text());
	}

	private String text() {
		return ((TextView) activity.findViewById(R.id.id_b_valume)).getText().toString();
	}
}
