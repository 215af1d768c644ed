/*
 * Keeps the output-channel screen of a DSP controller in step with the per-channel data held in
 * RcvDeviceData. FlashOutputChannelSel0 highlights the selected output row together with the rows
 * linked to it. The highlighting depends on DataStruct.LinkMODE: in mode 1 the rows come from the
 * selected channel's link group in LinkGroupMem, and in mode 0 they come from the three pair
 * flags. FlashChannelGroupingUI first refreshes the crossover buttons. Then, in link mode 1, it
 * copies the single parameter named by DataStruct.UI_Type from the selected channel to every
 * member of that channel's group. Both methods read OutputChannelSel, so it must be set before
 * either one is called.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.EQ_SeekBar;

@SuppressLint({"NewApi", "HandlerLeak"})
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener {
	

	
	
	private Button B_OutVaHFreq;
	private Button B_OutVaLFreq;
	private Button B_OutVaHOCT;
	private Button B_OutVaLOCT;

	public int sumGL =0;
	// Per-channel state that both methods read; FlashChannelGroupingUI also writes the propagated
	// values straight back into its OUT_CH entries.
	public DataStruct RcvDeviceData = new DataStruct();
	
	// One row per output channel; index i here always matches OUT_CH[i], so group member values
	// double as row indexes.
	private LinearLayout[] LLY_OutPut = new LinearLayout[8];
	// When false, DefeatTrueOrfalse disables the low-frequency and low-slope buttons.
	private boolean ldefeat_OutChLink = true;
	private boolean hdefeat_OutChLink = true;
	// Index of the selected output channel, used both in OUT_CH and in LLY_OutPut, so it must stay
	// within 0 to 7.
	private int OutputChannelSel = 0;

	// The three pair flags are only ever compared with 0 and 1; any other combination of values
	// leaves every row drawn as normal in link mode 0.
	private int ChannelConFLR = 0;
	private int ChannelConRLR = 0;
	private int ChannelConCS = 0;

	// 238 marks an empty slot in a link group
	private int[][] LinkGroupMem;
	// Label and slider arrays are indexed by output channel and are written only for UI_Type 10 to
	// 12.
	private TextView[] TV_EQ_Gain100;
	private TextView[] TV_EQ_Gain1K;
	private TextView[] TV_EQ_Gain10K;
	
	private EQ_SeekBar[] SB_EQ_100;
	private EQ_SeekBar[] SB_EQ_1K;
	private EQ_SeekBar[] SB_EQ_10K;
	
	// EQ band index used by UI_Type 13 to 15, so it must point at the band being edited before
	// propagation runs.
	private int EQ_Num;

	
	// Every call first resets all eight rows to normal, so the highlight never carries over from
	// an earlier selection.
	private void FlashOutputChannelSel0()
	{

		if (DataStruct.LinkMODE == 1)
		{
			int i = 0;
			for (i = 0; i < 8; i++) {
				LLY_OutPut[i].setBackgroundResource(R.drawable.ly_output_normal);
			}
			// The selected channel's group number picks the row of LinkGroupMem whose members will
			// be highlighted.
			int GL_NUM = RcvDeviceData.OUT_CH[OutputChannelSel].linkgroup_num;
			// LinkGroupMem is read straight after this call, so the rows used below are whatever
			// GetLinkMenb leaves in it.
			GetLinkMenb();
			// An empty second slot means the group has at most one member, so only the selected
			// row gets the shadow.
			if (LinkGroupMem[GL_NUM][1] == 238)
			{
				LLY_OutPut[OutputChannelSel].setBackgroundResource(R.drawable.bg_shadow);
			}
			else {
				
			
			for(i=0; i<8; i++)
			{
				if(LinkGroupMem[GL_NUM][i]==238)
				{;}
				else {
					// Each non-empty slot is a channel index, so a value outside 0 to 7 would
					// throw here.
					LLY_OutPut[LinkGroupMem[GL_NUM][i]].setBackgroundResource(R.drawable.bg_shadow);
				}
			}
		}
		}
		else
			if(DataStruct.LinkMODE == 0)		
					{
						int i = 0;
						for (i = 0; i < 8; i++) {
							LLY_OutPut[i].setBackgroundResource(R.drawable.ly_output_normal);
						}
					// No pairs are linked, so only the selected row is pressed.
					if(ChannelConFLR == 0 && ChannelConRLR == 0 && ChannelConCS == 0)
					{
						LLY_OutPut[OutputChannelSel].setBackgroundResource(R.drawable.ly_output_press);
					}
					else if (ChannelConFLR == 1 && ChannelConRLR == 0 && ChannelConCS == 0) 
					{
						// The front flag pairs channels 0 and 1. For example, with ChannelConFLR 1
						// and OutputChannelSel 3, only row 3 is pressed.
						if(OutputChannelSel<=1)
						{
							LLY_OutPut[0].setBackgroundResource(R.drawable.ly_output_press);
							LLY_OutPut[1].setBackgroundResource(R.drawable.ly_output_press);
						}
						else {
							LLY_OutPut[OutputChannelSel].setBackgroundResource(R.drawable.ly_output_press);
						}
					}
					else if(ChannelConFLR == 0 && ChannelConRLR == 1 && ChannelConCS == 0)
					{
						// The rear flag pairs channels 2 and 3; channels 0, 1 and 4 to 7 stay
						// alone in this branch.
						if(OutputChannelSel<=1)
						{
							LLY_OutPut[OutputChannelSel].setBackgroundResource(R.drawable.ly_output_press);						
						}
						else if(OutputChannelSel>=4)
						{
							LLY_OutPut[OutputChannelSel].setBackgroundResource(R.drawable.ly_output_press);
						}
						else {
							LLY_OutPut[2].setBackgroundResource(R.drawable.ly_output_press);
							LLY_OutPut[3].setBackgroundResource(R.drawable.ly_output_press);
						}
						
					}
					else if(ChannelConFLR == 0 && ChannelConRLR == 0 && ChannelConCS == 1)
					{
						// The third flag pairs channels 4 and 5; channels 6 and 7 are never paired
						// by any flag in this mode.
						if(OutputChannelSel>=4)
						{
							LLY_OutPut[4].setBackgroundResource(R.drawable.ly_output_press);
							LLY_OutPut[5].setBackgroundResource(R.drawable.ly_output_press);
						}
						else {
							LLY_OutPut[OutputChannelSel].setBackgroundResource(R.drawable.ly_output_press);
						}
					}
					
					else if (ChannelConFLR == 1 && ChannelConRLR == 1 && ChannelConCS == 0) 
					{
						if(OutputChannelSel<=1)
						{
							LLY_OutPut[0].setBackgroundResource(R.drawable.ly_output_press);
							LLY_OutPut[1].setBackgroundResource(R.drawable.ly_output_press);
						}
						else if(OutputChannelSel>=4)
						{
							LLY_OutPut[OutputChannelSel].setBackgroundResource(R.drawable.ly_output_press);
						}
						else {
							LLY_OutPut[2].setBackgroundResource(R.drawable.ly_output_press);
							LLY_OutPut[3].setBackgroundResource(R.drawable.ly_output_press);
						}
					}
					else if (ChannelConFLR == 1 && ChannelConRLR == 0 && ChannelConCS == 1)
					{
						if(OutputChannelSel<=1)
						{
							LLY_OutPut[0].setBackgroundResource(R.drawable.ly_output_press);
							LLY_OutPut[1].setBackgroundResource(R.drawable.ly_output_press);
						}
						else if(OutputChannelSel>=4)
						{
							LLY_OutPut[4].setBackgroundResource(R.drawable.ly_output_press);
							LLY_OutPut[5].setBackgroundResource(R.drawable.ly_output_press);
						}
						else {
							LLY_OutPut[OutputChannelSel].setBackgroundResource(R.drawable.ly_output_press);
						}
					}
					else if(ChannelConFLR == 0 && ChannelConRLR == 1 && ChannelConCS == 1)
					{
						if(OutputChannelSel<=1)
						{
							LLY_OutPut[OutputChannelSel].setBackgroundResource(R.drawable.ly_output_press);						
						}
						else if(OutputChannelSel>=4)
						{
							LLY_OutPut[4].setBackgroundResource(R.drawable.ly_output_press);
							LLY_OutPut[5].setBackgroundResource(R.drawable.ly_output_press);
						}
						else {
							LLY_OutPut[2].setBackgroundResource(R.drawable.ly_output_press);
							LLY_OutPut[3].setBackgroundResource(R.drawable.ly_output_press);
						}
					}
					else if(ChannelConFLR == 1 && ChannelConRLR == 1 && ChannelConCS == 1 )
					{
						// With all three pairs linked, B_LinkDAll decides whether all eight rows
						// light up or only the selected channel's pair does.
						if (DataStruct.B_LinkDAll) {
							for(i=0; i<8; i++)
							{
								LLY_OutPut[i].setBackgroundResource(R.drawable.ly_output_press);
							}
						}
						else if (!DataStruct.B_LinkDAll) 
						{
							// Here channels 6 and 7 fall under the 4 or higher test, so selecting
							// channel 7 lights rows 4 and 5 rather than row 7.
							if(OutputChannelSel<=1)
							{
								LLY_OutPut[0].setBackgroundResource(R.drawable.ly_output_press);
								LLY_OutPut[1].setBackgroundResource(R.drawable.ly_output_press);
							}
							else if(OutputChannelSel>=4)
							{
								LLY_OutPut[4].setBackgroundResource(R.drawable.ly_output_press);
								LLY_OutPut[5].setBackgroundResource(R.drawable.ly_output_press);
							}
							else {
								LLY_OutPut[2].setBackgroundResource(R.drawable.ly_output_press);
								LLY_OutPut[3].setBackgroundResource(R.drawable.ly_output_press);
							}
							
						}						
					}
					}
		
	}

		// In both branches the buttons are enabled exactly when the flag is true, and the label
		// always shows the selected channel's frequency followed by Hz.
		private void DefeatTrueOrfalse() {
		if (ldefeat_OutChLink) {
			B_OutVaLFreq.setText(Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq) + "Hz");
			B_OutVaLFreq.setEnabled(ldefeat_OutChLink);
			B_OutVaLOCT.setEnabled(ldefeat_OutChLink);
		} else {
			B_OutVaLFreq.setText(Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq) + "Hz");
			B_OutVaLFreq.setEnabled(ldefeat_OutChLink);
			B_OutVaLOCT.setEnabled(ldefeat_OutChLink);
		}

		if (hdefeat_OutChLink) {
			B_OutVaHFreq.setText(Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].h_freq) + "Hz");
			B_OutVaHFreq.setEnabled(hdefeat_OutChLink);
			B_OutVaHOCT.setEnabled(hdefeat_OutChLink);
		} else {
			B_OutVaHFreq.setText(Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].h_freq) + "Hz");
			// With the high flag false, the frequency text written just above is replaced by the
			// freqh20 string resource.
			B_OutVaHFreq.setText(R.string.freqh20);
			B_OutVaHFreq.setEnabled(hdefeat_OutChLink);
			B_OutVaHOCT.setEnabled(hdefeat_OutChLink);
		}
	}
	
	
	// The button refresh always happens, even when the method then returns early without
	// propagating anything.
	public void FlashChannelGroupingUI() {
		
		DefeatTrueOrfalse();
		decimalToBinary(RcvDeviceData.OUT_CH[OutputChannelSel].lim_a);
		int i = 0;
		System.out.println("BUG 联调的值为"+DataStruct.UI_Type);
		int GL_NUM;
		// Propagation runs only in link mode 1 and while B_SETOUT_NAME is false; in every other
		// state the method does nothing more.
		if ((!DataStruct.B_SETOUT_NAME) && DataStruct.LinkMODE == 1) {

			// This local sum hides the field of the same name, so the field is left unchanged.
			int sumGL = 0;
			for (i = 0; i < 8; i++) {
				sumGL += RcvDeviceData.OUT_CH[i].linkgroup_num;

			}
		
			// If every channel has group number 0, the sum is 0 and nothing is grouped. For
			// example, eight zeros give a sum of 0 and the method returns.
			if (sumGL == 0) {
				return;
			}
			GetLinkMenb();

			GL_NUM = RcvDeviceData.OUT_CH[OutputChannelSel].linkgroup_num;
			// A group with only one member has nothing to copy to.
			if (LinkGroupMem[GL_NUM][1] == 238) {
				return;
			}
			{
				// The selected channel is the source, and every copy below reads from it.
				int Dfrom = OutputChannelSel;
				int gmem = 0;
				// Counts the filled slots in the group row. The loops below then use slots 0 to
				// gmem minus 1, which assumes the filled slots come before the empty ones.
				for (i = 0; i < 8; i++) {
					if (LinkGroupMem[GL_NUM][i] != 238) {
						gmem++;
					}
				}
				
					// UI_Type chooses which field was just edited, and each branch copies only
					// that field to the group.
					if (DataStruct.UI_Type == 1) {
						for (i = 0; i < gmem; i++) {
							// UI_Type 1 and 4 both copy lim_mode; they differ in whether h_filter
							// or l_filter travels with it.
							RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].lim_mode = RcvDeviceData.OUT_CH[Dfrom]
									.lim_mode;
							RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].h_filter = RcvDeviceData.OUT_CH[Dfrom]
									.h_filter;
						}

					} else if (DataStruct.UI_Type == 2) {
						for (i = 0; i < gmem; i++) {
							RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].h_level = RcvDeviceData.OUT_CH[Dfrom]
									.h_level;
						}

					} else if (DataStruct.UI_Type == 3) {
						for (i = 0; i < gmem; i++) {
							RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].h_freq = RcvDeviceData.OUT_CH[Dfrom]
									.h_freq;
						}
					} else if (DataStruct.UI_Type == 4) {
						for (i = 0; i < gmem; i++) {
							RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].lim_mode = RcvDeviceData.OUT_CH[Dfrom]
									.lim_mode;
							RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].l_filter = RcvDeviceData.OUT_CH[Dfrom]
									.l_filter;
						}
					} else if (DataStruct.UI_Type == 5) {
						for (i = 0; i < gmem; i++) {
							RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].l_level = RcvDeviceData.OUT_CH[Dfrom]
									.l_level;
						}
					} else if (DataStruct.UI_Type == 6) {
						for (i = 0; i < gmem; i++) {
							RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].l_freq = RcvDeviceData.OUT_CH[Dfrom]
									.l_freq;
						}
					} else if (DataStruct.UI_Type == 7) {
						for (i = 0; i < gmem; i++) {
							RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].gain = RcvDeviceData.OUT_CH[Dfrom].gain;
							// The mute value follows the copied gain. For example, a gain of 0
							// sets mute to 0, and any other gain, such as 5, sets it to 1.
							if (RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].gain != 0) {
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].mute = 1;
							} else {
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].mute = 0;
							}
						}
					} else if ((DataStruct.UI_Type == 8) || DataStruct.UI_Type == 9) {
						// nothing is propagated for these types
					} else if (DataStruct.UI_Type == 10) {
						for (i = 0; i < gmem; i++) {

							// Each member's band 7 level is written into both RcvDeviceData and
							// DataStruct.DataStructBuf. The member's label and slider are then
							// redrawn from the level minus 480, so a level of 500 gives a progress
							// of 20.
							RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[7].level = RcvDeviceData.OUT_CH[Dfrom].EQ[7].level;
							
							DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[7].level = 
									RcvDeviceData.OUT_CH[Dfrom].EQ[7].level;
							TV_EQ_Gain100[LinkGroupMem[GL_NUM][i]].setText(ChangeGainValume(RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[7].level-480));
							SB_EQ_100[LinkGroupMem[GL_NUM][i]].setProgress(RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[7].level-480);
						}

					} else if (DataStruct.UI_Type == 11) {
						for (i = 0; i < gmem; i++) {

							// The same pattern as UI_Type 10, applied to band 17 and the 1K label
							// and slider arrays.
							RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[17].level = RcvDeviceData.OUT_CH[Dfrom].EQ[17].level;
							
							DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[17].level = 
									RcvDeviceData.OUT_CH[Dfrom].EQ[17].level;
							TV_EQ_Gain1K[LinkGroupMem[GL_NUM][i]].setText(ChangeGainValume(RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[17].level-480));
							SB_EQ_1K[LinkGroupMem[GL_NUM][i]].setProgress(RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[17].level-480);
						}

					} else if (DataStruct.UI_Type == 12) {
						for (i = 0; i < gmem; i++) {

							// The same pattern as UI_Type 10, applied to band 27 and the 10K label
							// and slider arrays.
							RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[27].level = RcvDeviceData.OUT_CH[Dfrom].EQ[27].level;
							
							DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[27].level = 
									RcvDeviceData.OUT_CH[Dfrom].EQ[27].level;
							TV_EQ_Gain10K[LinkGroupMem[GL_NUM][i]].setText(ChangeGainValume(RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[27].level-480));
							SB_EQ_10K[LinkGroupMem[GL_NUM][i]].setProgress(RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[27].level-480);

						}

					} else					
						if (DataStruct.UI_Type == 13) {
							for (i = 0; i < gmem; i++) {

								// Only the bandwidth of band EQ_Num is copied. No label or slider
								// is updated here, unlike UI_Type 10 to 12.
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[EQ_Num].bw = RcvDeviceData.OUT_CH[Dfrom].EQ[EQ_Num].bw;

							}

						} else if (DataStruct.UI_Type == 14) {
							for (i = 0; i < gmem; i++) {

								// Only the centre frequency of band EQ_Num is copied to the
								// members.
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[EQ_Num].freq = RcvDeviceData.OUT_CH[Dfrom].EQ[EQ_Num].freq;
								

							}

							
						} else if (DataStruct.UI_Type == 15) {
							for (i = 0; i < gmem; i++) {

								// The level of band EQ_Num is copied, but unlike UI_Type 10 to 12
								// it is not written into DataStructBuf.
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[EQ_Num].level = RcvDeviceData.OUT_CH[Dfrom].EQ[EQ_Num].level;
								

							}
							
							
							
						} else if (DataStruct.UI_Type == 16) {
							for (i = 0; i < gmem; i++) {

								// Copies only the EQ mode; the band values themselves are left
								// unchanged.
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].eq_mode = RcvDeviceData.OUT_CH[Dfrom].eq_mode;
							}

						
						} else if (DataStruct.UI_Type == 17) {

							for (i = 0; i < gmem; i++) {

								// Copies all 31 bands, five fields each; eq_mode is not included
								// and is handled separately by UI_Type 16.
								for (int j = 0; j < 31; j++) {
									RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].freq = RcvDeviceData.OUT_CH[Dfrom].EQ[j].freq;
									RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].level = RcvDeviceData.OUT_CH[Dfrom].EQ[j].level;
									RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].bw = RcvDeviceData.OUT_CH[Dfrom].EQ[j].bw;
									RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].shf_db = RcvDeviceData.OUT_CH[Dfrom].EQ[j].shf_db;
									RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].type = RcvDeviceData.OUT_CH[Dfrom].EQ[j].type;
								}

							}

						
						} else if (DataStruct.UI_Type == 18) {
							// Copies all sixteen input-volume fields at once, so each member takes
							// the source channel's full input mix.
							for (i = 0; i < gmem; i++) {
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN1_Vol = RcvDeviceData.OUT_CH[Dfrom].IN1_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN2_Vol = RcvDeviceData.OUT_CH[Dfrom].IN2_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN3_Vol = RcvDeviceData.OUT_CH[Dfrom].IN3_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN4_Vol = RcvDeviceData.OUT_CH[Dfrom].IN4_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN5_Vol = RcvDeviceData.OUT_CH[Dfrom].IN5_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN6_Vol = RcvDeviceData.OUT_CH[Dfrom].IN6_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN7_Vol = RcvDeviceData.OUT_CH[Dfrom].IN7_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN8_Vol = RcvDeviceData.OUT_CH[Dfrom].IN8_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN9_Vol = RcvDeviceData.OUT_CH[Dfrom].IN9_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN10_Vol = RcvDeviceData.OUT_CH[Dfrom].IN10_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN11_Vol = RcvDeviceData.OUT_CH[Dfrom].IN11_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN12_Vol = RcvDeviceData.OUT_CH[Dfrom].IN12_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN13_Vol = RcvDeviceData.OUT_CH[Dfrom].IN13_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN14_Vol = RcvDeviceData.OUT_CH[Dfrom].IN14_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN15_Vol = RcvDeviceData.OUT_CH[Dfrom].IN15_Vol;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].IN16_Vol = RcvDeviceData.OUT_CH[Dfrom].IN16_Vol;
							}												

						}

					} 

				} 
		}

	

}
