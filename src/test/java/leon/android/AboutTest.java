/*
 * Opens the about dialog from the activity's menu and reads its two version lines back through the
 * text helper, which casts each looked-up view to TextView.
 */
package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the menu's about item shows the device and software versions; OK closes it. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void aboutShowsVersionsAndCloses() {
		// Bluetooth is only switched on here and no device is paired, so the dialog has to show
		// these versions without any session.
		Host.bluetooth(true);
		ControlPCActivity activity = Host.startApp();
		Host.menu(activity, R.id.about_menu);

		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// Each line is the label resource with the version appended, so the check holds whatever
		// the label's language.
		assertEquals(activity.getString(R.string.device_version) + "M8 DSP", text(about, R.id.id_tv_device_version));
		assertEquals(activity.getString(R.string.Software_version) + "AYDW-FV1.04", text(about, R.id.id_tv_soft_version));
		about.findViewById(R.id.id_b_about_ok).performClick();
		assertFalse(about.isShowing());
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
