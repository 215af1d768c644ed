/*
 * Turns the link group number that RcvDeviceData reports for each of the 8 output channels into
 * per-group member lists, then uses them to set channel button colours, group rows and member
 * labels. GetLinkMenb must run first, because GetLinked, FlashUILinkGruop and the change*UIColor
 * methods only read OCLHadLinkBuf and LinkGroupMem. The change*UIColor methods mark the weight, EQ
 * or value buttons of every other channel that shares a group with OutputChannelSel. The value 238
 * means "no group" or "no member" in both tables.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.M_Button;

// Output channel link groups: builds the group membership tables and updates
// the channel and group buttons and labels to match them.
@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements
		TextView.OnEditorActionListener {

	// Device state read here: OUT_CH[i].linkgroup_num is the group number reported for output
	// channel i.
	public DataStruct RcvDeviceData = new DataStruct();
	// Index 0 to 7 of the selected output channel; the change*UIColor methods compare every
	// channel against it.
	private int OutputChannelSel = 0;

	private M_Button B_OutchSel[];
	private Button B_OutGroupSel[];
	private LinearLayout LLY_OLGSel[];
	private TextView TV_GNList[];

	// Group whose selector button was last drawn pressed by FlashUILinkGruop; it stays unchanged
	// when no group has members.
	private int LinkGroupNo;
	// 238 marks an unlinked channel or an empty group slot
	private int LinkGroupMem[][];
	// Per-channel group number, one entry per channel: 1 to 8 when linked, otherwise 238.
	private int OCLHadLinkBuf[];
	private Button B_OutVaCHN[];
	private Button B_WeightOutCh[];
	private Button B_EQ_Ch[];


	// Rebuilds OCLHadLinkBuf and LinkGroupMem from RcvDeviceData. Row g of LinkGroupMem lists its
	// member channels in ascending order, followed by 238. For example, if channels 0 and 3 report
	// group 2 and the rest report 0, OCLHadLinkBuf becomes [2,238,238,2,238,238,238,238] and
	// LinkGroupMem[2] becomes [0,3,238,...]. Rows 0 to 8 are cleared, so LinkGroupMem needs at
	// least 9 rows of 8.
	private void GetLinkMenb() {

		int i;
		int j;
		for (i = 0; i <= 8; i++)
			for (j = 0; j < 8; j++)
				LinkGroupMem[i][j] = 238;

		for (j = 0; j < 8; j++)
			OCLHadLinkBuf[j] = 238;

		// Only 1 to 8 count as a link; 0 and anything above 8 map to 238, so an unlinked channel
		// never joins a group row.
		for (i = 0; i < 8; i++) {
			if ((RcvDeviceData.OUT_CH[i].linkgroup_num <= 8)
					&& (RcvDeviceData.OUT_CH[i].linkgroup_num != 0)) {
				Log.e("TAG", "--wang89--"
						+ RcvDeviceData.OUT_CH[i].linkgroup_num);
				OCLHadLinkBuf[i] = RcvDeviceData.OUT_CH[i].linkgroup_num;
			} else
				OCLHadLinkBuf[i] = 238;
		}

		// Per-group write cursors: each counts the members already placed in its row, which keeps
		// members packed from slot 0 in channel order.
		int id1 = 0;
		int id2 = 0;
		int id3 = 0;
		int id4 = 0;
		int id5 = 0;
		int id6 = 0;
		int id7 = 0;
		int id8 = 0;
		int id9 = 0;
		int id10 = 0;

		// Channels holding 238 match no case and are skipped, so row 0 keeps its cleared 238
		// values.
		for (i = 0; i < 8; i++) {
			switch (OCLHadLinkBuf[i]) {
			case 1:
				LinkGroupMem[1][id1] = i;
				id1++;
				break;
			case 2:
				LinkGroupMem[2][id2] = i;
				id2++;
				break;
			case 3:
				LinkGroupMem[3][id3] = i;
				id3++;
				break;
			case 4:
				LinkGroupMem[4][id4] = i;
				id4++;
				break;
			case 5:
				LinkGroupMem[5][id5] = i;
				id5++;
				break;
			case 6:
				LinkGroupMem[6][id6] = i;
				id6++;
				break;
			case 7:
				LinkGroupMem[7][id7] = i;
				id7++;
				break;
			case 8:
				LinkGroupMem[8][id8] = i;
				id8++;
				break;
			case 9:
				LinkGroupMem[9][id9] = i;
				id9++;
				break;
			case 10:
				LinkGroupMem[10][id10] = i;
				id10++;
				break;

			}

		}

	}

	// Rebuilds the whole link view. Channel buttons and group rows 0 to 7 are hidden first, then
	// the tables are rebuilt. GetLinked shows every channel button again, and each
	// FlashUILinkGruop call decides whether its group row is visible.
	private void InitOutLinkSettingsViews() {

		for (int j = 0; j < 8; j++) {
			B_OutchSel[j].setVisibility(View.GONE);
			LLY_OLGSel[j].setVisibility(View.GONE);
			B_OutchSel[j].setVisibility(View.GONE);
		}
		// The tables must be filled before GetLinked and FlashUILinkGruop read them.
		GetLinkMenb();
		GetLinked();
		// Each call redraws the group buttons, so the last call decides the selection. If group 8
		// has members it ends pressed. Otherwise the lowest non-empty group from 1 to 7 is chosen,
		// or LinkGroupNo is left as it was.
		for (int i = 1; i <= 8; i++)
			FlashUILinkGruop(i);
	}

	// Makes every channel button visible and stores its group and status: 238 and status 0 when
	// unlinked, or the group and status 2 when linked. The background letter a to h follows group
	// 1 to 8.
	private void GetLinked() {
		for (int i = 0; i < 8; i++) {
			B_OutchSel[i].setVisibility(View.VISIBLE);
			if (OCLHadLinkBuf[i] == 238) {
				B_OutchSel[i].setGroup(238);
				B_OutchSel[i]
						.setBackgroundResource(R.drawable.btn_autolink_ch_normal);
				B_OutchSel[i].setStatus(0);
			} else if (OCLHadLinkBuf[i] >= 1 && OCLHadLinkBuf[i] <= 8) {
				B_OutchSel[i].setGroup(OCLHadLinkBuf[i]);
				B_OutchSel[i].setStatus(2);
				switch (OCLHadLinkBuf[i]) {
				case 1:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_a);
					break;
				case 2:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_b);
					break;
				case 3:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_c);
					break;
				case 4:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_d);
					break;
				case 5:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_e);
					break;
				case 6:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_f);
					break;
				case 7:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_g);
					break;
				case 8:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_h);
					break;
				case 9:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_i);
					break;
				case 10:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_j);
					break;
				case 11:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_k);
					break;
				case 12:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_l);
					break;

				}
			}
		}
	}

	// Redraws one group: its row and selector are shown only when slot 0 of its member list is
	// filled. Its label becomes the 1-based member list, so members 0 and 3 read "CH1.CH4.". The
	// pressed selector and LinkGroupNo are then chosen. LinkGroup indexes LLY_OLGSel,
	// B_OutGroupSel and TV_GNList, so 8 needs arrays of at least 9.
	private void FlashUILinkGruop(int LinkGroup) {
		String gnList = "";
		FlashLink();
		// Members are packed from slot 0, so slot 0 alone tells whether the group has any member.
		if (LinkGroupMem[LinkGroup][0] != 238) {
			LLY_OLGSel[LinkGroup].setVisibility(View.VISIBLE);
			B_OutGroupSel[LinkGroup].setVisibility(View.VISIBLE);
		} else {
			LLY_OLGSel[LinkGroup].setVisibility(View.GONE);
			B_OutGroupSel[LinkGroup].setVisibility(View.GONE);
		}
		for (int i = 0; i < 8; i++) {
			if (LinkGroupMem[LinkGroup][i] != 238)
				gnList += "CH" + (LinkGroupMem[LinkGroup][i] + 1) + ".";
		}
		TV_GNList[LinkGroup].setText(gnList);

		// A non-empty group takes the pressed look itself; the other selectors 0 to 7 are drawn
		// normal first.
		if (LinkGroupMem[LinkGroup][0] != 238) {
			for (int j = 0; j < 8; j++) {
				B_OutGroupSel[j]
						.setBackgroundResource(R.drawable.outchannelllink_normal);
			}
			B_OutGroupSel[LinkGroup]
					.setBackgroundResource(R.drawable.outchannelllink_press);
			LinkGroupNo = LinkGroup;

		} else {
			// When the requested group is empty, the first non-empty row from 0 to 7 is pressed
			// instead. Row 0 holds no members after GetLinkMenb, so in practice the search starts
			// at group 1.
			for (int i = 0; i < 8; i++) {
				if (LinkGroupMem[i][0] != 238) {
					for (int j = 0; j < 8; j++) {
						Log.e("TAG", "--wane45--" + j);
						B_OutGroupSel[j]
								.setBackgroundResource(R.drawable.outchannelllink_normal);
					}
					B_OutGroupSel[i]
							.setBackgroundResource(R.drawable.outchannelllink_press);

					LinkGroupNo = i;

					break;
				}
			}
		}

		// Repaints every channel button from the group it stores, so channel colours match group
		// letters after any selection change.
		for (int i = 0; i < 8; i++) {

			switch (B_OutchSel[i].getGroup()) {
			case 1:
				B_OutchSel[i].setBackgroundResource(R.drawable.btn_linkc_a);
				break;
			case 2:
				B_OutchSel[i].setBackgroundResource(R.drawable.btn_linkc_b);
				break;
			case 3:
				B_OutchSel[i].setBackgroundResource(R.drawable.btn_linkc_c);
				break;
			case 4:
				B_OutchSel[i].setBackgroundResource(R.drawable.btn_linkc_d);
				break;
			case 5:
				B_OutchSel[i].setBackgroundResource(R.drawable.btn_linkc_e);
				break;
			case 6:
				B_OutchSel[i].setBackgroundResource(R.drawable.btn_linkc_f);
				break;
			case 7:
				B_OutchSel[i].setBackgroundResource(R.drawable.btn_linkc_g);
				break;
			case 8:
				B_OutchSel[i].setBackgroundResource(R.drawable.btn_linkc_h);
				break;
			case 9:
				B_OutchSel[i].setBackgroundResource(R.drawable.btn_linkc_i);
				break;
			case 10:
				B_OutchSel[i].setBackgroundResource(R.drawable.btn_linkc_j);
				break;
			case 11:
				B_OutchSel[i].setBackgroundResource(R.drawable.btn_linkc_k);
				break;
			case 12:
				B_OutchSel[i].setBackgroundResource(R.drawable.btn_linkc_l);
				break;

			}
		}

	}

	// Marks the weight button of every other channel in the selected channel's group as pressed.
	// This runs only when that group has a second member in slot 1; a single-member or unlinked
	// group (row 0 is all 238) leaves every button unchanged.
	private void changeweightUIColor() {
		int GL_NUM = RcvDeviceData.OUT_CH[OutputChannelSel].linkgroup_num;
		if (LinkGroupMem[GL_NUM][1] != 238) {
			for (int i = 0; i < 8; i++) {
				// All eight cases apply the same test, so only channels whose stored group is 1 to
				// 8 can be marked.
				switch (B_OutchSel[i].getGroup()) {
				case 1:

					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_WeightOutCh[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 2:
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_WeightOutCh[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 3:
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_WeightOutCh[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 4:
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_WeightOutCh[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 5:
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_WeightOutCh[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 6:
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_WeightOutCh[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 7:
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_WeightOutCh[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 8:
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_WeightOutCh[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				}
			}
		}
	}

	// Same marking as changeweightUIColor, applied to the EQ buttons, but without the two-member
	// check. With a single-member group the loop finds no other match and changes nothing.
	private void changeEQUIColor() {
		int GL_NUM = RcvDeviceData.OUT_CH[OutputChannelSel].linkgroup_num;
		for (int i = 0; i < 8; i++) {
			switch (B_OutchSel[i].getGroup()) {
			case 1:
				if ((i != OutputChannelSel)
						&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
								.getGroup())) {
					B_EQ_Ch[i]
							.setBackgroundResource(R.drawable.output_link_press);
				}
				break;
			case 2:
				if ((i != OutputChannelSel)
						&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
								.getGroup())) {
					B_EQ_Ch[i]
							.setBackgroundResource(R.drawable.output_link_press);
				}
				break;
			case 3:
				if ((i != OutputChannelSel)
						&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
								.getGroup())) {
					B_EQ_Ch[i]
							.setBackgroundResource(R.drawable.output_link_press);
				}
				break;
			case 4:
				if ((i != OutputChannelSel)
						&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
								.getGroup())) {
					B_EQ_Ch[i]
							.setBackgroundResource(R.drawable.output_link_press);
				}
				break;
			case 5:
				if ((i != OutputChannelSel)
						&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
								.getGroup())) {
					B_EQ_Ch[i]
							.setBackgroundResource(R.drawable.output_link_press);
				}
				break;
			case 6:
				if ((i != OutputChannelSel)
						&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
								.getGroup())) {
					B_EQ_Ch[i]
							.setBackgroundResource(R.drawable.output_link_press);
				}
				break;
			case 7:
				if ((i != OutputChannelSel)
						&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
								.getGroup())) {
					B_EQ_Ch[i]
							.setBackgroundResource(R.drawable.output_link_press);
				}
				break;
			case 8:
				if ((i != OutputChannelSel)
						&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
								.getGroup())) {
					B_EQ_Ch[i]
							.setBackgroundResource(R.drawable.output_link_press);
				}
				break;
			}
		}
	}

	// Repaints every channel button by its group letter and marks the value button of every other
	// channel in the selected channel's group. Like changeweightUIColor, it does nothing unless
	// the selected channel's group has a member in slot 1.
	private void changeUIColor() {

		int GL_NUM = RcvDeviceData.OUT_CH[OutputChannelSel].linkgroup_num;

		System.out.println("BUG \u5f53\u524d\u7684\u901a\u9053\u989c\u8272" + GL_NUM + "\u503c\u4e3a"
				+ LinkGroupMem[GL_NUM][1]);
		// Slot 1 holds 238 when the selected channel's group has fewer than two members, so no
		// channel shares its group.
		if (LinkGroupMem[GL_NUM][1] != 238) {
			for (int i = 0; i < 8; i++) {
				System.out.println("BUG\u8054\u8c03\u901a\u9053\u989c\u8272\u4e3a" + B_OutchSel[i].getGroup());
				// Groups 9 to 12 get a colour here, but no value button is marked for them.
				switch (B_OutchSel[i].getGroup()) {
				case 1:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_a);
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_OutVaCHN[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 2:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_b);
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_OutVaCHN[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 3:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_c);
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_OutVaCHN[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 4:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_d);
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_OutVaCHN[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 5:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_e);
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_OutVaCHN[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 6:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_f);
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_OutVaCHN[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}

					break;
				case 7:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_g);
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_OutVaCHN[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 8:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_h);
					if ((i != OutputChannelSel)
							&& (B_OutchSel[i].getGroup() == B_OutchSel[OutputChannelSel]
									.getGroup())) {
						B_OutVaCHN[i]
								.setBackgroundResource(R.drawable.output_link_press);
					}
					break;
				case 9:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_e);
					break;
				case 10:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_f);
					break;
				case 11:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_g);
					break;
				case 12:
					B_OutchSel[i]
							.setBackgroundResource(R.drawable.btn_linkc_h);
					break;
				}
			}
		}
	}

	// Calls FlashLink, then FlashOutputChannelSel, then AutoChannelLink, in that order.
	private void EnterAutoLink() {
		FlashLink();
		FlashOutputChannelSel();
		AutoChannelLink();
	}

}
