/*
 * Runs a stored-group lifecycle against the DeviceStandIn: store the live settings as group 4,
 * recall group 2, rename group 1, then delete group 4. The device's stored groups 1 to 6 start
 * with gain 600 - 40 × group at bytes 250..251, and groups 1 to 3 are named "Dev Rock", "Dev Jazz"
 * and "Dev Live". That gives recall and rename known values to check. A recall reads each of the
 * group's output blocks, which the device copies into the live slot while recording the group as
 * current.
 */
package leon.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: store the live settings under a typed name, recall a stored group, rename one, delete one. */
@RunWith(RobolectricTestRunner.class)
public class UserGroupTest {

	private DeviceStandIn device;
	private ControlPCActivity activity;

	@After
	public void tearDown() {
		device.close();
	}

	@Test
	public void storeRecallRenameDelete() throws Exception {
		device = Host.startDevice();
		activity = Host.startSynced();

		activity.findViewById(R.id.id_b_4).performClick();
		Dialog options = ShadowDialog.getLatestDialog();
		// The first store press comes before any name is typed; only the press after "Club" is
		// expected to save.
		Host.touch(options.findViewById(R.id.id_b_store));
		((EditText) options.findViewById(R.id.id_et_username_edit)).setText("Club");
		Host.touch(options.findViewById(R.id.id_b_store));
		assertTrue(Host.waitUntil(() -> activity.getString(R.string.Save_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals("Club", device.groupName(4));
		// Stored group 4 must match the live outputs byte for byte, in all eight channels.
		for (int c = 0; c < 8; c++) {
			assertArrayEquals(device.outBlock(0, c), device.outBlock(4, c));
		}
		assertEquals("Club", label(4));

		activity.findViewById(R.id.id_b_2).performClick();
		View recall = ShadowDialog.getLatestDialog().findViewById(R.id.id_b_recall);
		// Down and up with no looper time between, so the loading dialog is caught while the
		// recall is still running.
		Host.touch(recall, MotionEvent.ACTION_DOWN, 1, 1);
		Host.touch(recall, MotionEvent.ACTION_UP, 1, 1);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals(activity.getString(R.string.Loading), text(loading, R.id.id_tv_loading_message));
		Host.waitForSync(activity);
		assertFalse(loading.isShowing());
		assertEquals("100%", text(loading, R.id.id_tv_progress));
		assertEquals(2, device.currentGroup());
		// Group 2's gain is 600 - 40 × 2 = 520. It is read little-endian from bytes 250 and 251 of
		// live output 1, which the recall overwrote.
		assertEquals(600 - 40 * 2, device.outBlock(0, 0)[250] + 256 * device.outBlock(0, 0)[251]);
		// 40 is the factory main volume at global bytes 0..1. The wait allows for writes that
		// follow the recall.
		assertTrue(Host.waitUntil(() -> device.mainVolume() == 40, 5000));

		activity.findViewById(R.id.id_ly_del_settings).performClick();
		Dialog rename = ShadowDialog.getLatestDialog();
		rename.findViewById(R.id.id_llyout_Group1).performClick();
		// Picking row 1 fills the edit field with that group's current name, read from the device.
		assertEquals("Dev Rock", text(rename, R.id.id_et_groupname_edit));
		((EditText) rename.findViewById(R.id.id_et_groupname_edit)).setText("Bass");
		rename.findViewById(R.id.id_b_group_store).performClick();
		assertTrue(Host.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
		assertEquals("Bass", device.groupName(1));
		assertEquals("Bass", label(1));
		activity.findViewById(R.id.id_ly_del_settings).performClick();	// picked 4, closed, opened again: row 1 is the one lit
		rename.findViewById(R.id.id_llyout_Group4).performClick();
		rename.cancel();
		activity.findViewById(R.id.id_ly_del_settings).performClick();
		// The selection is kept across closing the dialog: cancelling after picking row 4 leaves
		// row 1 highlighted.
		assertEquals(R.color.color_dialog_sel, Host.backgroundOf(rename.findViewById(R.id.id_llyout_Group1)));
		assertEquals(R.color.nullc, Host.backgroundOf(rename.findViewById(R.id.id_llyout_Group4)));
		rename.cancel();

		activity.findViewById(R.id.id_b_4).performClick();
		// Delete, then confirm. The device's name for group 4 becomes empty, and the button falls
		// back to its default Sound_EFF4 label.
		ShadowDialog.getLatestDialog().findViewById(R.id.id_b_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.id_b_save).performClick();
		assertTrue(Host.waitUntil(() -> device.groupName(4).isEmpty(), 5000));
		assertEquals(activity.getString(R.string.Sound_EFF4), label(4));

		Host.touch(activity.findViewById(R.id.id_llb_high_settings));	// the recalled gain on the output page
		Host.run(100);
		// Group 2's stored gain of 520 shows as 52, one tenth of the raw value, just as the
		// factory 450 is gain 45.
		assertEquals("52", ((TextView) activity.findViewById(R.id.id_b_output_val_va)).getText().toString());
	}

	private String label(int group) {
		// Index 0 is unused, so group n maps straight to ids[n].
		int[] ids = { 0, R.id.id_b_1, R.id.id_b_2, R.id.id_b_3, R.id.id_b_4, R.id.id_b_5, R.id.id_b_6 };
		return ((TextView) activity.findViewById(ids[group])).getText().toString().trim();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
