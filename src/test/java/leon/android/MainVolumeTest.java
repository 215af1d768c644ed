package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		drag(bar, bar.getWidth(), bar.getHeight() / 2f);
		expect(66, "+6dB");
		Host.touch(activity.findViewById(R.id.id_b_mainval_inc));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		expect(65, "+5dB");
		drag(bar, 0, bar.getHeight() / 2f);
		expect(0, "-60dB");
		Host.touch(activity.findViewById(R.id.id_b_mainval_sub));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		expect(1, "-59dB");

		View knob = activity.findViewById(R.id.id_mcl_seekbar_main_valume);
		drag(knob, knob.getWidth() / 2f - knob.getHeight() / 2f, knob.getHeight() / 2f);	// left: 45 of 270 degrees
		expect(11, "-49dB");
		drag(knob, knob.getWidth() / 2f, 0);	// top: half way
		expect(33, "-27dB");

		KnobView_PicTwo pic = activity.findViewById(R.id.id_kv_sb);
		float c = pic.getWidth() / 2f;
		Host.touch(pic, MotionEvent.ACTION_DOWN, c, 1);	// a quarter turn anticlockwise, from the top to the left
		Host.touch(pic, MotionEvent.ACTION_MOVE, 1, c);
		Host.touch(pic, MotionEvent.ACTION_UP, 1, c);
		expect(8, "-52dB");

		View plus = activity.findViewById(R.id.id_b_mainval_inc);
		Host.touch(plus, MotionEvent.ACTION_DOWN, 1, 1);
		Host.run(3000);
		Host.touch(plus, MotionEvent.ACTION_UP, 1, 1);
		Host.run(200);
		int held = activity.RcvDeviceData.main_vol;
		assertTrue("long press repeats: " + held, held > 8 + 4);
		expect(held, (held - 60) + "dB");
	}

	private void drag(View view, float x, float y) {
		Host.touch(view, MotionEvent.ACTION_DOWN, x, y);
		Host.touch(view, MotionEvent.ACTION_MOVE, x, y);
		Host.touch(view, MotionEvent.ACTION_UP, x, y);
	}

	private void expect(int volume, String db) {
		assertTrue("device volume " + device.mainVolume() + ", wanted " + volume,
				Host.waitUntil(() -> device.mainVolume() == volume, 5000));
		assertEquals(db, text());
	}

	private String text() {
		return ((TextView) activity.findViewById(R.id.id_b_valume)).getText().toString();
	}
}
