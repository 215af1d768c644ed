/*
 * Starts the activity with Bluetooth off and no device, then checks the home screen's first state.
 * That covers which layout is shown, the volume and mute state, the default names of the six
 * groups, and a disconnected link. Finally it checks that the Bluetooth request dialog is showing
 * with the app's message.
 */
package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1: the launcher activity opens the home screen, and asks for Bluetooth when it is off. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void startOpensHomeScreenAndAsksForBluetooth() {
		// Bluetooth has to be off before the start so that startup raises the request.
		Host.bluetooth(false);
		ControlPCActivity activity = Host.startApp();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.id_layout_input).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.vPager).getVisibility());
		assertEquals("+6dB", ((TextView) activity.findViewById(R.id.id_b_valume)).getText().toString());
		// backgroundOf returns the resource id the background was created from, or 0 when there is
		// none.
		assertEquals(R.drawable.mute_on, Host.backgroundOf(activity.findViewById(R.id.id_button_mute_id)));
		int[] groups = { R.id.id_b_1, R.id.id_b_2, R.id.id_b_3, R.id.id_b_4, R.id.id_b_5, R.id.id_b_6 };
		int[] names = { R.string.Sound_EFF1, R.string.Sound_EFF2, R.string.Sound_EFF3, R.string.Sound_EFF4,
				R.string.Sound_EFF5, R.string.Sound_EFF6 };
		// With no device, each group button i shows default name i, in order.
		for (int i = 0; i < 6; i++) {
			assertEquals(activity.getString(names[i]), ((TextView) activity.findViewById(groups[i])).getText().toString());
		}
		// showsConnected needs both the sync flag and the connected drawable, so it is false here.
		assertFalse(Host.showsConnected(activity));
		assertEquals(R.drawable.disconnect, Host.backgroundOf(activity.findViewById(R.id.id_b_Connect)));

		// The Bluetooth prompt is taken to be the latest alert dialog shown during startup.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(ask);
		assertTrue(ask.isShowing());
		assertEquals(activity.getString(R.string.Dialog_BT_Msg),
				org.robolectric.Shadows.shadowOf(ask).getMessage().toString());
	}
}
