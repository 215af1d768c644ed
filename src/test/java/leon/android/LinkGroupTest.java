/*
 * Synchronises and opens the output page, then sets output one's gain with its bar. In the link
 * dialog it builds two groups, deletes the second and confirms. After that it checks the group
 * byte of every output block, that the members took one gain, and that an edit on one member
 * reaches them all.
 */
package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: the link dialog builds groups (link, join, delete, sure) and an edit on one member reaches every member. */
@RunWith(RobolectricTestRunner.class)
public class LinkGroupTest {

	private DeviceStandIn device;

	@After
	public void tearDown() {
		device.close();
	}

	/**
	 * Gain is a 16-bit little-endian value at bytes 250 and 251 of block 0 for the channel. For
	 * example, 0x2C and 0x01 give 44 + 256 = 300.
	 */
	private int gain(int channel) {
		int[] block = device.outBlock(0, channel);
		return block[250] | block[251] << 8;
	}

	/**
	 * Compares only the first expected.length outputs; later outputs are not checked.
	 */
	private boolean gains(int... expected) {
		for (int c = 0; c < expected.length; c++) {
			if (gain(c) != expected[c]) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void dialogBuildsGroupAndMemberEditReachesAll() throws Exception {
		device = Host.startDevice();
		ControlPCActivity activity = Host.startSynced();
		Host.openSettings(activity, R.id.id_rlyout_output);
		View outputs = activity.findViewById(R.id.id_ly_output_channel);
		Host.press(activity.findViewById(R.id.id_sb_output_va), 0.5f, 0.5f, 50);
		assertTrue(Host.waitUntil(() -> gains(300, 450, 450, 450), 3000));

		Host.touch(activity.findViewById(R.id.id_b_output_link_va));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.id_b_output_link_ch1).performClick();
		dialog.findViewById(R.id.id_b_output_link_ch2).performClick();
		// With the first two channels selected, grouplink forms group one, and join then adds the
		// third channel to it.
		Host.touch(dialog.findViewById(R.id.id_b_output_grouplink));
		dialog.findViewById(R.id.id_b_output_link_ch3).performClick();
		dialog.findViewById(R.id.id_b_output_grouplink_join).performClick();
		assertEquals("CH1.CH2.CH3.", ((TextView) dialog.findViewById(R.id.id_tv_groupname_list1)).getText().toString());
		dialog.findViewById(R.id.id_b_output_link_ch5).performClick();
		dialog.findViewById(R.id.id_b_output_link_ch6).performClick();
		Host.touch(dialog.findViewById(R.id.id_b_output_grouplink));
		assertEquals("CH5.CH6.", ((TextView) dialog.findViewById(R.id.id_tv_groupname_list2)).getText().toString());
		// Clicking group two's row selects it, so the next delete removes that group.
		dialog.findViewById(R.id.id_llyout_linkgroup2).performClick();
		dialog.findViewById(R.id.id_b_output_grouplink_del).performClick();
		assertEquals(View.GONE, dialog.findViewById(R.id.id_llyout_linkgroup2).getVisibility());

		dialog.findViewById(R.id.id_b_outputlink_ok).performClick();
		// The test waits for a write to output index 2 that carries group 1 at byte 287, which is
		// that output's part in confirming the group.
		assertNotNull(device.waitFor(f -> f.kind.equals("write out") && f.channel == 2 && f.u8(287) == 1, 5000));
		// The members take the first member's gain of 300, and output four, outside the group,
		// keeps 450.
		assertTrue(Host.waitUntil(() -> gains(300, 300, 300, 450), 5000));
		// Outputs 0 to 2 are in group one, and group two was deleted, so outputs five and six must
		// show 0.
		for (int c = 0; c < 8; c++) {
			assertEquals("group of output " + (c + 1), c < 3 ? 1 : 0, device.outBlock(0, c)[287]);
		}

		// Selects the output at index 2, a member of group one. Plus then raises it from 300 to
		// 310 and every member follows.
		Host.touch(outputs.findViewById(R.id.id_b_output_va_ch2));
		Host.touch(activity.findViewById(R.id.id_b_output_valinc_va));
		assertTrue(Host.waitUntil(() -> gains(310, 310, 310, 450), 3000));
	}
}
