/*
 * Walks through the user-group refusals in one session. Offline, a group tap and a rename store
 * both show off_line_mode, while an empty rename shows SetGroupName instead. Once connected, a
 * blank name is refused and its dialog stays open. A group tapped while a save or a recall is
 * running shows Saving or Updataing.
 */
package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10's refusals: offline, an empty or blank name, and a group tapped while a save or a recall is under way. */
@RunWith(RobolectricTestRunner.class)
public class UserGroupRefusalTest {

	private DeviceStandIn device;
	private ControlPCActivity activity;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void refusalsShowTheirMessage() throws Exception {
		device = Host.startDevice();
		Host.bluetooth(true);
		activity = Host.startApp();
		// No Wi-Fi has been joined yet, so the app has no link and the tap is refused as offline.
		activity.findViewById(R.id.id_b_1).performClick();
		assertToast(R.string.off_line_mode);
		activity.findViewById(R.id.id_ly_del_settings).performClick();
		Dialog rename = ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.id_et_groupname_edit)).setText("");
		rename.findViewById(R.id.id_b_group_store).performClick();
		assertToast(R.string.SetGroupName);
		((EditText) rename.findViewById(R.id.id_et_groupname_edit)).setText("Ok");
		rename.findViewById(R.id.id_b_group_store).performClick();
		assertToast(R.string.off_line_mode);

		Host.joinDeviceWifi();
		Host.waitForSync(activity);
		activity.findViewById(R.id.id_b_3).performClick();
		Dialog options = ShadowDialog.getLatestDialog();
		EditText name = options.findViewById(R.id.id_et_username_edit);
		// This first store press, with the field untouched, is not asserted; only the blank-name
		// press after it is.
		Host.touch(options.findViewById(R.id.id_b_store));
		// Three spaces count as no name, so the name is trimmed before the empty check.
		name.setText("   ");
		Host.touch(options.findViewById(R.id.id_b_store));
		assertToast(R.string.SetGroupName);
		assertTrue(options.isShowing());

		name.setText("Ok");
		// press gives no looper time between down and up, so the save started here is still
		// running when group 5 is tapped.
		press(options.findViewById(R.id.id_b_store));
		activity.findViewById(R.id.id_b_5).performClick();
		assertToast(R.string.Saving);
		// Waiting for Save_success lets the save finish before the recall case starts.
		assertTrue(Host.waitUntil(() -> activity.getString(R.string.Save_success).equals(ShadowToast.getTextOfLatestToast()), 10000));

		activity.findViewById(R.id.id_b_3).performClick();
		press(ShadowDialog.getLatestDialog().findViewById(R.id.id_b_recall));
		activity.findViewById(R.id.id_b_5).performClick();
		assertToast(R.string.Updataing);
	}

	/** Down and up with no looper time between, so the save or recall just started is still under way. */
	private static void press(View view) {
		Host.touch(view, MotionEvent.ACTION_DOWN, 1, 1);
		Host.touch(view, MotionEvent.ACTION_UP, 1, 1);
	}

	/**
	 * Only the latest toast is compared, so a matching toast left from an earlier step would also
	 * pass.
	 */
	private void assertToast(int message) {
		assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
	}
}
