/*
 * Opens the settings pager from home and switches its pages three ways: bottom tabs, horizontal
 * swipes built from raw MotionEvents, and the back button. After each step the looper runs
 * briefly, so the page change and the title update settle before the current item and title text
 * are compared. The tabs and titles arrays are parallel: tabs[i] should land on page i, titled
 * titles[i].
 */
package leon.android;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the settings button opens the pager; tabs and swipes switch pages with their titles; back returns home. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagerTest {

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void settingsOpensPagerTabsAndSwipesSwitchBackReturns() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();
		ViewPager pager = activity.findViewById(R.id.vPager);
		TextView title = activity.findViewById(R.id.di_tv_viewpage_name);

		Host.touch(activity.findViewById(R.id.id_llb_high_settings));
		Host.run(300);
		assertEquals(View.VISIBLE, pager.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.id_layout_input).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.id_rlyout_bottom).getVisibility());
		// The pager opens on page 2, the output page, not on the first page.
		assertEquals(2, pager.getCurrentItem());
		assertEquals(activity.getString(R.string.Output), title.getText().toString());

		int[] tabs = { R.id.id_rlyout_setdelay, R.id.id_rlyout_eq, R.id.id_rlyout_output, R.id.id_rlyout_weight };
		int[] titles = { R.string.SetDelay, R.string.Equalizer, R.string.Output, R.string.Weight };
		// The visit order 0, 3, 1 makes each tab jump to a page that is not next to the current
		// one.
		for (int page : new int[] { 0, 3, 1 }) {
			Host.touch(activity.findViewById(R.id.id_rlyout_bottom).findViewById(tabs[page]));
			Host.run(300);
			assertEquals(page, pager.getCurrentItem());
			assertEquals(activity.getString(titles[page]), title.getText().toString());
		}
		// From page 1, a right-to-left swipe moves forward one page to 2. The two left-to-right
		// swipes that follow step back through 1 to 0.
		swipe(pager, 0.9f, 0.1f);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(activity.getString(R.string.Output), title.getText().toString());
		swipe(pager, 0.1f, 0.9f);
		swipe(pager, 0.1f, 0.9f);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(activity.getString(R.string.SetDelay), title.getText().toString());

		Host.touch(activity.findViewById(R.id.id_llyout_back));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.id_layout_input).getVisibility());
		assertEquals(View.GONE, pager.getVisibility());
		assertEquals(activity.getString(R.string.Home), title.getText().toString());
	}

	/** A finger sliding across the pager from one side to the other, at a tenth of its height. */
	private static void swipe(View pager, float fromX, float toX) {
		// All eleven events share one down time and are spaced 20 ms apart, so the gesture lasts
		// 200 ms. The pager derives fling velocity from these times.
		long down = SystemClock.uptimeMillis();
		float y = pager.getHeight() * 0.1f;
		for (int i = 0; i <= 10; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Linear interpolation: with fromX 0.9 and toX 0.1, step i = 5 gives x = width × 0.5.
			float x = pager.getWidth() * (fromX + (toX - fromX) * i / 10);
			MotionEvent event = MotionEvent.obtain(down, down + 20 * i, action, x, y, 0);
			pager.dispatchTouchEvent(event);
			// Each obtained event is returned to the pool once dispatched.
			event.recycle();
		}
		// 500 ms lets the pager's settling scroll finish before the caller reads the current item.
		Host.run(500);
	}
}
