package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the screen shows the device's input source, and a tap switches it between optical (7) and coaxial (8). */
@RunWith(RobolectricTestRunner.class)
public class InputSourceTest {

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void showsAndSwitchesTheDevicesInputSource() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();
		View source = activity.findViewById(R.id.id_ly_inputsource);
		// The variables are named after what the app binds each view to, not after the view's id.
		TextView coaxial = activity.findViewById(R.id.id_tv_optical);	// the layout's first label, bound as TV_Coaxial
		TextView optical = activity.findViewById(R.id.id_tv_coaxial);
		// The active source's label is drawn in this pressed colour.
		int lit = activity.getResources().getColor(R.color.text_color_inputsource_press);
		assertEquals(8, device.system(2)[0]);
		// The drawable can update after the sync flag is already set, so the test waits for it
		// instead of asserting it at once.
		assertTrue(Host.waitUntil(() -> Host.backgroundOf(source) == R.drawable.coaxial, 3000));
		assertEquals(lit, coaxial.getCurrentTextColor());

		source.performClick();
		assertTrue(Host.waitUntil(() -> device.system(2)[0] == 7, 5000));
		assertEquals(R.drawable.optical, Host.backgroundOf(source));
		assertEquals(lit, optical.getCurrentTextColor());

		source.performClick();
		// A second click goes back to 8, so the button toggles between the two values and does not
		// cycle.
		assertTrue(Host.waitUntil(() -> device.system(2)[0] == 8, 5000));
		assertEquals(R.drawable.coaxial, Host.backgroundOf(source));
	}
}
