/*
 * Converts between the channel settings held in RcvDeviceData and flat arrays of byte-sized ints.
 * One input or output channel's parameters are packed into ChannelBuf, and the six output delays
 * are either unpacked from the receive buffer into OUT_CH or packed from OUT_CH into
 * SoundDelayField. Both delay methods use the same twelve-entry layout of low byte then high byte
 * per channel, so each undoes the other. RcvDeviceData and both buffers are instance state, so a
 * buffer keeps whatever the last call wrote until another call overwrites it.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;

@SuppressLint( {"NewApi", "HandlerLeak"} )
public class ControlPCActivity extends BaseActivity  implements TextView.OnEditorActionListener
{
	// Static, so one flag is shared by every instance; it gates only the delay printouts in
	// FillDelayDataBySystemChannel.
	public static boolean DEBUG = false;


	// Holds the channel settings that these methods read and write; FillDelayDataBySystemChannel
	// also reads its DataBuf.
	public DataStruct RcvDeviceData = new DataStruct();

	// Sized to hold the largest packing, which is 296 entries for an output channel. Packing never
	// clears it, so entries past the last one written keep their earlier values.
	public int ChannelBuf[] = new int[416];
	// Shared by both delay methods, which use only entries 0 to 11 for the six channels.
	// FillDelayDataBySystemChannel refills all 50 entries.
	public int SoundDelayField[] = new int[50];


	// Packs the parameters of the given input (3) or output (4) channel into ChannelBuf, 16-bit values low byte first.
	public void FillSedDataStruct(int DataStruchID,int ChannelID)
	{
		// Next free index in ChannelBuf; every write advances it by one, so the order of the
		// statements below fixes the layout.
		int ChCnt = 0;
		switch (DataStruchID) 
		{
		// Leaves ChannelBuf unchanged, as does any ID other than 3 or 4.
		case 2:
			
			break;
			
		case 3:
			// Nine EQ bands of eight entries each fill indices 0 to 71. For example, a freq of
			// 1000 (0x03E8) is stored as 232 then 3.
			for (int i = 0; i < 9; i++)
			{
				ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].EQ[i].freq&0x00FF;	ChCnt++;
				ChannelBuf[ChCnt] = (RcvDeviceData.IN_CH[ChannelID].EQ[i].freq>>8)&0x00FF;	ChCnt++;
				ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].EQ[i].level&0x00FF;	ChCnt++;
				ChannelBuf[ChCnt] = (RcvDeviceData.IN_CH[ChannelID].EQ[i].level>>8)&0x00FF; ChCnt++;
				ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].EQ[i].bw&0x00FF;	ChCnt++;
				ChannelBuf[ChCnt] = (RcvDeviceData.IN_CH[ChannelID].EQ[i].bw>>8)&0x00FF; ChCnt++;
				ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].EQ[i].shf_db&0x00FF; ChCnt++;
				ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].EQ[i].type&0x00FF; ChCnt++;
			}
			// Fields masked with 0xFF alone keep only their low 8 bits; a value of 300 would be
			// stored as 44.
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].feedback&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].polar&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].mode&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].mute&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].delay&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = (RcvDeviceData.IN_CH[ChannelID].delay>>8)&0x00FF; ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].Valume&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = (RcvDeviceData.IN_CH[ChannelID].Valume>>8)&0x00FF; ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].h_freq&0x00FF; ChCnt++;
			ChannelBuf[ChCnt] = (RcvDeviceData.IN_CH[ChannelID].h_freq>>8)&0x00FF; ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].h_filter&0x00FF; ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].h_level&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].l_freq&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = (RcvDeviceData.IN_CH[ChannelID].l_freq>>8)&0x00FF; ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].l_filter&0x00FF; ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].l_level&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].noisegate_t&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].noisegate_a&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].noisegate_k&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = (RcvDeviceData.IN_CH[ChannelID].noisegate_k>>8)&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].noisegate_r&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = (RcvDeviceData.IN_CH[ChannelID].noisegate_r>>8)&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].noise_config&0x00FF;		ChCnt++;
			ChannelBuf[ChCnt] = (RcvDeviceData.IN_CH[ChannelID].noise_config>>8)&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].lim_t&0x00FF;				ChCnt++;
			ChannelBuf[ChCnt] = (RcvDeviceData.IN_CH[ChannelID].lim_t>>8)&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].lim_a&0x00FF;				ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].lim_r&0x00FF;				ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].cliplim&0x00FF;				ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].lim_rate&0x00FF;				ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].lim_mode&0x00FF;				ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].comp_swi&0x00FF;				ChCnt++;
			// The name bytes are taken from OUT_CH[5] whatever ChannelID is, and they land at
			// indices 104 to 111, for 112 entries in all.
			for (int i = 0; i < 8; i++)
			{
				ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[5].name[i];	ChCnt++;
			}
			break;
			
		case 4:
			// Thirty-one EQ bands of eight entries fill indices 0 to 247, before the channel
			// fields that follow.
			for (int i = 0; i < 31; i++)
			{
				ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].EQ[i].freq&0x00FF;	ChCnt++;
				ChannelBuf[ChCnt] = (RcvDeviceData.OUT_CH[ChannelID].EQ[i].freq >> 8) & 0x00FF;	ChCnt++;
				ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].EQ[i].level & 0x00FF;	ChCnt++;
				ChannelBuf[ChCnt] = (RcvDeviceData.OUT_CH[ChannelID].EQ[i].level >> 8)&0x00FF; ChCnt++;
				ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].EQ[i].bw & 0x00FF;	ChCnt++;
				ChannelBuf[ChCnt] = (RcvDeviceData.OUT_CH[ChannelID].EQ[i].bw >> 8)&0x00FF; ChCnt++;
				ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].EQ[i].shf_db & 0x00FF; ChCnt++;
				ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].EQ[i].type & 0x00FF; ChCnt++;
			}
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].mute&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].polar&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].gain&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = (RcvDeviceData.OUT_CH[ChannelID].gain>>8)&0x00FF; ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].delay&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = (RcvDeviceData.OUT_CH[ChannelID].delay>>8)&0x00FF; ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].eq_mode&0x00FF; ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].spk_type&0x00FF; ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].h_freq&0x00FF; ChCnt++;
			ChannelBuf[ChCnt] = (RcvDeviceData.OUT_CH[ChannelID].h_freq>>8)&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].h_filter&0x00FF;	ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].h_level&0x00FF;		ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].l_freq&0x00FF;		ChCnt++;
			ChannelBuf[ChCnt] = (RcvDeviceData.OUT_CH[ChannelID].l_freq>>8)&0x00FF;		ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].l_filter&0x00FF;		ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].l_level&0x00FF;			ChCnt++;
			// The sixteen INn_Vol values are one byte each and fill indices 264 to 279.
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN1_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN2_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN3_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN4_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN5_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN6_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN7_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN8_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN9_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN10_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN11_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN12_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN13_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN14_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN15_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].IN16_Vol&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].lim_t&0x00FF;				ChCnt++;
			// Shift binds tighter than &, so this is the same as (lim_t>>8)&0xFF, the high byte.
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].lim_t>>8&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].lim_a&0x00FF;				ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].lim_a>>8&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].lim_r&0x00FF;				ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].lim_r>>8&0x00FF;			ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].lim_mode&0x00FF;		ChCnt++;
			ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].linkgroup_num&0x00FF;	ChCnt++;
			// The eight name entries are copied unmasked and end at index 295, for 296 entries in
			// all.
			for (int i = 0; i < 8; i++)
			{
				ChannelBuf[ChCnt] = RcvDeviceData.OUT_CH[ChannelID].name[i];	ChCnt++;
			}
			// Prints name entries 2 to 7 to standard output on every call, without checking DEBUG.
			for (int i = 0; i < 6; i++)
			{
				System.out.println("BUG 获取到的当前额只为"+ ChannelID + "值为"+ RcvDeviceData.OUT_CH[ChannelID].name[i+2]) ;
			}
			break;
			
		default:
			break;
		}
	}

	
	// Reads the six output delays (low byte, high byte) from DataBuf starting at offset 10.
	void FillDelayDataBySystemChannel(int [] initData, int dataSize,boolean ReadFromeBT,boolean flash)
	{
		int i = 0,initDataCnt = 0;
		// Nothing is read unless DataStruct.DELAY_SENDREC_COS is 1; otherwise OUT_CH delays stay
		// as they were.
		if(DataStruct.DELAY_SENDREC_COS == 1)
		{
			// Copies DataBuf[10] to DataBuf[59], cast to char (an unsigned 16-bit value), although
			// only the first twelve entries are decoded below.
			for(i=0;i<50;i++)
			{
				SoundDelayField[i] = (char) RcvDeviceData.DataBuf[10 + i];
			}			
			// Java evaluates operands left to right, so the first initDataCnt++ reads the low byte
			// at an even index and the second reads the high byte at the next index. For example,
			// entries 0x10 and 0x02 give 0x10 + 0x02*0x100 = 528.
			RcvDeviceData.OUT_CH[0].delay = (int)(SoundDelayField[initDataCnt++] + (SoundDelayField[initDataCnt++])*0x100);
			RcvDeviceData.OUT_CH[1].delay = (int)(SoundDelayField[initDataCnt++] + (SoundDelayField[initDataCnt++])*0x100);
			RcvDeviceData.OUT_CH[2].delay = (int)(SoundDelayField[initDataCnt++] + (SoundDelayField[initDataCnt++])*0x100);
			RcvDeviceData.OUT_CH[3].delay = (int)(SoundDelayField[initDataCnt++] + (SoundDelayField[initDataCnt++])*0x100);
			RcvDeviceData.OUT_CH[4].delay = (int)(SoundDelayField[initDataCnt++] + (SoundDelayField[initDataCnt++])*0x100);
			RcvDeviceData.OUT_CH[5].delay = (int)(SoundDelayField[initDataCnt++] + (SoundDelayField[initDataCnt++])*0x100);	
			if(DEBUG)System.out.println("FillDelayDataBySystemChannel1="+RcvDeviceData.OUT_CH[0].delay);
			if(DEBUG)System.out.println("FillDelayDataBySystemChannel2="+RcvDeviceData.OUT_CH[1].delay);
			if(DEBUG)System.out.println("FillDelayDataBySystemChannel3="+RcvDeviceData.OUT_CH[2].delay);
			if(DEBUG)System.out.println("FillDelayDataBySystemChannel4="+RcvDeviceData.OUT_CH[3].delay);
			if(DEBUG)System.out.println("FillDelayDataBySystemChannel5="+RcvDeviceData.OUT_CH[4].delay);
			if(DEBUG)System.out.println("FillDelayDataBySystemChannel6="+RcvDeviceData.OUT_CH[5].delay);
			
			
			return;
		}
	
	}
	
	
  
	// Writes the six output delays into SoundDelayField, low byte first.
	void SendDelayDatabySystemChannel()
	{
		// Runs the same pairwise order as the decoder, so OUT_CH[n].delay goes to indices 2n and
		// 2n+1.
		int initDataCnt = 0;

			// Only bits 0 to 15 of each delay survive; a delay of 528 becomes 0x10 then 0x02, and
			// entries 12 to 49 keep their earlier contents.
			SoundDelayField[initDataCnt++] = (int) (RcvDeviceData.OUT_CH[0].delay & 0x0FF);
			SoundDelayField[initDataCnt++] = (int) (RcvDeviceData.OUT_CH[0].delay >> 8 & 0x0FF);

			SoundDelayField[initDataCnt++] = (int) (RcvDeviceData.OUT_CH[1].delay & 0x0FF);
			SoundDelayField[initDataCnt++] = (int) (RcvDeviceData.OUT_CH[1].delay >> 8 & 0x0FF);

			SoundDelayField[initDataCnt++] = (int) (RcvDeviceData.OUT_CH[2].delay & 0x0FF);
			SoundDelayField[initDataCnt++] = (int) (RcvDeviceData.OUT_CH[2].delay >> 8 & 0x0FF);

			SoundDelayField[initDataCnt++] = (int) (RcvDeviceData.OUT_CH[3].delay & 0x0FF);
			SoundDelayField[initDataCnt++] = (int) (RcvDeviceData.OUT_CH[3].delay >> 8 & 0x0FF);

			SoundDelayField[initDataCnt++] = (int) (RcvDeviceData.OUT_CH[4].delay & 0x0FF);
			SoundDelayField[initDataCnt++] = (int) (RcvDeviceData.OUT_CH[4].delay >> 8 & 0x0FF);

			SoundDelayField[initDataCnt++] = (int) (RcvDeviceData.OUT_CH[5].delay & 0x0FF);
			SoundDelayField[initDataCnt++] = (int) (RcvDeviceData.OUT_CH[5].delay >> 8 & 0x0FF);

	}

	





}
