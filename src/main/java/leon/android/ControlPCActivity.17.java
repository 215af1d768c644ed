/*
 * Copies settings from one output channel to the others in its link group, for up to eight groups.
 * The copy is made into the received device data, and the EQ bands are also copied into the shared
 * DataStruct.DataStructBuf. AutoChannelLink first checks that some channel has a link group. It
 * then calls GetLinkMenb and walks LinkGroupMem, copies the settings, and finally calls the
 * refresh, compare-and-send and save routines in that order.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;

@SuppressLint({"NewApi", "HandlerLeak"})
public class ControlPCActivity extends BaseActivity implements
		TextView.OnEditorActionListener{

	// Rows 1 to 8 are read as groups, so the array needs at least nine rows of at least eight
	// entries. Column 0 holds the source channel index and later columns hold member channel
	// indexes; any entry equal to 238 is skipped.
	private int[][] LinkGroupMem;

	// Running total of linkgroup_num over the eight output channels; AutoChannelLink adds to it
	// and does not reset it.
	public int sumGL = 0;
		// 实际发送过来的当前设备参数
	public DataStruct RcvDeviceData = new DataStruct();

	// Does nothing unless sumGL is nonzero after the eight channels are added in.
	public void AutoChannelLink(){
		int i, j;

	 for(i=0; i<8; i++)
	 {
		 sumGL += RcvDeviceData.OUT_CH[i].linkgroup_num;
	 }
	 if(sumGL!=0)
	 {
			// The table is read only after this call, so it is expected to fill LinkGroupMem.
			GetLinkMenb();

			int GL_NUM;
			int Dfrom;
			int gmem;

				// Set once before the group loop, so counts from earlier groups carry into later
				// groups.
				gmem=0;
				//查找各组
				for(GL_NUM=1; GL_NUM<=8; GL_NUM++)
				{

					// A group is processed only when its second slot is not 238, meaning it has at
					// least one member besides the source.
					if(LinkGroupMem[GL_NUM][1]!=238)
					{
						//定源
						Dfrom = LinkGroupMem[GL_NUM][0];

						//数整组成员
						for(i=0; i<8; i++)
						{
							// Counts every non-238 slot, the source included. For the row [2, 5,
							// 238, …] with gmem starting at 0, gmem becomes 2.
							if(LinkGroupMem[GL_NUM][i]!=238)
							{
								gmem++;
							}
						}


						//把源用户的参数赋给有组成员的所有的用户
						for(i=1; i< gmem; i++)
						{
							// With that row, i runs from 1 to 1, so channel 5 receives channel 2's
							// settings.
							if(LinkGroupMem[GL_NUM][i]!=238)
							{

								// Copies all 31 EQ bands into both the received data and
								// DataStructBuf.
								for(j=0;j<31;j++)
								{
									RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].freq = RcvDeviceData.OUT_CH[Dfrom].EQ[j].freq;
									RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].level = RcvDeviceData.OUT_CH[Dfrom].EQ[j].level;
									RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].bw = RcvDeviceData.OUT_CH[Dfrom].EQ[j].bw;
									RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].shf_db = RcvDeviceData.OUT_CH[Dfrom].EQ[j].shf_db;
									RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].type = RcvDeviceData.OUT_CH[Dfrom].EQ[j].type;

									DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].freq = RcvDeviceData.OUT_CH[Dfrom].EQ[j].freq;
									DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].level = RcvDeviceData.OUT_CH[Dfrom].EQ[j].level;
									DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].bw = RcvDeviceData.OUT_CH[Dfrom].EQ[j].bw;
									DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].shf_db = RcvDeviceData.OUT_CH[Dfrom].EQ[j].shf_db;
									DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[GL_NUM][i]].EQ[j].type = RcvDeviceData.OUT_CH[Dfrom].EQ[j].type;

								}
								// The gain, mode, filter and per-input volume fields are copied
								// only into RcvDeviceData, not into DataStructBuf.
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].gain = RcvDeviceData.OUT_CH[Dfrom].gain;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].eq_mode = RcvDeviceData.OUT_CH[Dfrom].eq_mode;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].lim_mode = RcvDeviceData.OUT_CH[Dfrom].lim_mode;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].h_freq = RcvDeviceData.OUT_CH[Dfrom].h_freq;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].h_filter = RcvDeviceData.OUT_CH[Dfrom].h_filter;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].h_level = RcvDeviceData.OUT_CH[Dfrom].h_level;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].l_freq = RcvDeviceData.OUT_CH[Dfrom].l_freq;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].l_filter = RcvDeviceData.OUT_CH[Dfrom].l_filter;
								RcvDeviceData.OUT_CH[LinkGroupMem[GL_NUM][i]].l_level = RcvDeviceData.OUT_CH[Dfrom].l_level;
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

				// Called after every group has been copied, so the refresh and the send see the
				// final linked values.
				FlashOutputVaChSel();
				ComparedToSendData(false);

				SaveGroupData(0, getResources().getString(R.string.Saving), 3);


	 }

	}

}
