/*
 * Decodes one channel's parameter frame from an int array into the shared RcvDeviceData model held
 * by the activity. FillRecDataStruct picks the input-channel layout (id 3, 112 values) or the
 * output-channel layout (id 4, 296 values), and skips a 10-value prefix when ReadFromeBT is true.
 * It then walks the array with one running index, so each field takes the next one or two values.
 * Decoding an output channel also updates the activity's encryption flag and, for channel 0, its
 * password buffer, so those fields reflect the most recent output frame decoded.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.widget.TextView;
import java.io.UnsupportedEncodingException;

import leon.android.DataStruct.DataStruct;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends  BaseActivity implements TextView.OnEditorActionListener{

	// Model filled in place by FillRecDataStruct; the sizes of its IN_CH and OUT_CH arrays set the
	// channel ranges checked before any decoding.
	public DataStruct RcvDeviceData = new DataStruct();
	// Set from the first name character of whichever output channel was decoded last; any value
	// other than 33 clears it.
	private boolean bool_Encryption;
	// Receives name characters 2 through 7 of output channel 0, one per slot, cut down to a byte;
	// only its first six slots are written here.
	private byte[] Encryption_PasswordBuf;



// Two-byte values arrive low byte first.
public void FillRecDataStruct(int DataStruchID,int ChannelID,int[] initData,boolean ReadFromeBT)
{
	// Running read position shared by every assignment below; each initData[initDataCnt++]
	// consumes one value, so the order of assignments must match the frame layout exactly.
	int initDataCnt=0;
	// When ReadFromeBT is true the first 10 values are skipped, and both length checks add this
	// offset, so an input frame then needs at least 122 values.
	if(ReadFromeBT) initDataCnt=10;
	// A null array leaves the model untouched, and so does any id other than 3 or 4.
	if(initData==null) return;
	if(DataStruchID==3)
	{
		if(ChannelID<0||ChannelID>=RcvDeviceData.IN_CH.length) return;
		// Layout total: 9 EQ bands of 8 values (72), plus 32 channel values, plus 8 name values
		// gives 112. A shorter array is rejected here rather than throwing partway and leaving a
		// half-written channel.
		if(initData.length<initDataCnt+112) return;
		for(int i=0;i<9;i++)
		{
            
			// Java evaluates the left operand first, so the first value read is the low byte:
			// values 52 then 1 give 52+1*256=308. Each band consumes freq, level and bw (two
			// values each), then shf_db and type.
			RcvDeviceData.IN_CH[ChannelID].EQ[i].freq=initData[initDataCnt++]+initData[initDataCnt++]*256;
			RcvDeviceData.IN_CH[ChannelID].EQ[i].level=initData[initDataCnt++]+initData[initDataCnt++]*256;
			RcvDeviceData.IN_CH[ChannelID].EQ[i].bw=initData[initDataCnt++]+initData[initDataCnt++]*256;
			RcvDeviceData.IN_CH[ChannelID].EQ[i].shf_db=initData[initDataCnt++];
			RcvDeviceData.IN_CH[ChannelID].EQ[i].type=initData[initDataCnt++];
		}
        RcvDeviceData.IN_CH[ChannelID].feedback=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].polar=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].mode=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].mute=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].delay=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.IN_CH[ChannelID].Valume=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.IN_CH[ChannelID].h_freq=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.IN_CH[ChannelID].h_filter=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].h_level=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].l_freq=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.IN_CH[ChannelID].l_filter=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].l_level=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].noisegate_t=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].noisegate_a=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].noisegate_k=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.IN_CH[ChannelID].noisegate_r=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.IN_CH[ChannelID].noise_config=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.IN_CH[ChannelID].lim_t=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.IN_CH[ChannelID].lim_a=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].lim_r=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].cliplim=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].lim_rate=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].lim_mode=initData[initDataCnt++];
        RcvDeviceData.IN_CH[ChannelID].comp_swi=initData[initDataCnt++];
        // The byte cast keeps only the low 8 bits of each name value.
        for(int i=0;i<8;i++)	RcvDeviceData.IN_CH[ChannelID].name[i]=(byte) initData[initDataCnt++];
        
      }
	else if (DataStruchID==4)
	{
		if(ChannelID<0||ChannelID>=RcvDeviceData.OUT_CH.length) return;
		// Layout total: 31 bands of 8 values (248), plus 40 channel values, plus 8 name values
		// gives 296.
		if(initData.length<initDataCnt+296) return;
		for(int i=0;i<31;i++)
		{
			RcvDeviceData.OUT_CH[ChannelID].EQ[i].freq=initData[initDataCnt++]+initData[initDataCnt++]*256;
			RcvDeviceData.OUT_CH[ChannelID].EQ[i].level=initData[initDataCnt++]+initData[initDataCnt++]*256;
			RcvDeviceData.OUT_CH[ChannelID].EQ[i].bw=initData[initDataCnt++]+initData[initDataCnt++]*256;
			RcvDeviceData.OUT_CH[ChannelID].EQ[i].shf_db=initData[initDataCnt++];
			RcvDeviceData.OUT_CH[ChannelID].EQ[i].type=initData[initDataCnt++];
		}
		RcvDeviceData.OUT_CH[ChannelID].mute=initData[initDataCnt++];
		RcvDeviceData.OUT_CH[ChannelID].polar=initData[initDataCnt++];
		RcvDeviceData.OUT_CH[ChannelID].gain=initData[initDataCnt++]+initData[initDataCnt++]*256;
		RcvDeviceData.OUT_CH[ChannelID].delay=initData[initDataCnt++]+initData[initDataCnt++]*256;
		RcvDeviceData.OUT_CH[ChannelID].eq_mode=initData[initDataCnt++];
		RcvDeviceData.OUT_CH[ChannelID].spk_type=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].h_freq=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.OUT_CH[ChannelID].h_filter=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].h_level=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].l_freq=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.OUT_CH[ChannelID].l_filter=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].l_level=initData[initDataCnt++];
        // The sixteen IN*_Vol fields take one value each, in order.
        RcvDeviceData.OUT_CH[ChannelID].IN1_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN2_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN3_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN4_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN5_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN6_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN7_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN8_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN9_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN10_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN11_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN12_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN13_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN14_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN15_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].IN16_Vol=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].lim_t=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.OUT_CH[ChannelID].lim_a=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.OUT_CH[ChannelID].lim_r=initData[initDataCnt++]+initData[initDataCnt++]*256;
        RcvDeviceData.OUT_CH[ChannelID].lim_mode=initData[initDataCnt++];
        RcvDeviceData.OUT_CH[ChannelID].linkgroup_num=initData[initDataCnt++];
        byte[] getName=new byte[8];
			String aa;
			try {
				aa = new String(getName,"ISO-8859-1");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}      	
            for(int i=0;i<8;i++)
 			{
            	// Each value becomes a char directly, so a value of 300 stays 300 instead of
            	// wrapping as the input-channel byte names do.
            	RcvDeviceData.OUT_CH[ChannelID].name[i]=(char) initData[initDataCnt++];
 	        }
            System.out.println("BUG Encryption Encryption_PasswordBuf===="+ChannelID+"="+(int)RcvDeviceData.OUT_CH[ChannelID].name[0]);
 			// This test runs for every output channel, so when several channels are decoded in
 			// sequence, only the last one's name decides the flag.
 			if((int)RcvDeviceData.OUT_CH[ChannelID].name[0]==33)//是否进入加密模式
 			{
 				bool_Encryption=true;			
 			}
 			else //退出加密模式
 			{
 				bool_Encryption=false;
 			}
 			// Only channel 0's name feeds the password: name[2] through name[7] are copied, and
 			// name[0] and name[1] are not.
 			if(ChannelID==0)//存储 Encryption_PasswordBuf密码16进制数据
 			{
 				for(int i=0;i<6;i++)
 				{
 					// The byte cast keeps the low 8 bits of each char.
 					Encryption_PasswordBuf[i]=(byte) RcvDeviceData.OUT_CH[ChannelID].name[i+2];
 					System.out.println("BUG Encryption Encryption_PasswordBuf-"+i+"="+Encryption_PasswordBuf[i]);
 				}
 			
 		}
			
	}
}
	
	
}
