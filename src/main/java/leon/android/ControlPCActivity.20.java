/*
 * Refreshes the eight output buttons from RcvDeviceData and raises each channel's crossover
 * frequencies to a floor set by its type, writing the clamped values back before FlashXOverFreq
 * shows them. After a sync, if a socket or mediator status 4 is up, it locks the output names
 * once.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.widget.Button;
import android.widget.TextView;
import java.net.Socket;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity  implements TextView.OnEditorActionListener{

	// The lock step is skipped entirely while this is false.
	public  boolean U0SynDataSucessFlg = false;//数据同步标志
	public DataStruct RcvDeviceData   = new DataStruct();

	private Socket mSocketClient = null;
	private boolean isConnecting = false;//连接中标志
	private Button[]      B_OutName=new Button[8];
	private Button      B_OUT_Locked  ;
	private boolean      bool_OutChLock=false;
	private boolean bool_OutChFristLock=true;
	// Only indices 0 to 7 are filled here, one per output in order.
	private int [] ChannelNumBuf=new int[12];

    private void FlashOutChannelName(){
		int fr;
		boolean bool_canlock=true;
		B_OutName[0].setText(GetChannelName(RcvDeviceData.out1_spk_type));
		B_OutName[1].setText(GetChannelName(RcvDeviceData.out2_spk_type));
		B_OutName[2].setText(GetChannelName(RcvDeviceData.out3_spk_type));
		B_OutName[3].setText(GetChannelName(RcvDeviceData.out4_spk_type));
		B_OutName[4].setText(GetChannelName(RcvDeviceData.out5_spk_type));
		B_OutName[5].setText(GetChannelName(RcvDeviceData.out6_spk_type));
		B_OutName[6].setText(GetChannelName(RcvDeviceData.out7_spk_type));
		B_OutName[7].setText(GetChannelName(RcvDeviceData.out8_spk_type));
		ChannelNumBuf[0]=RcvDeviceData.out1_spk_type;
		ChannelNumBuf[1]=RcvDeviceData.out2_spk_type;
		ChannelNumBuf[2]=RcvDeviceData.out3_spk_type;
		ChannelNumBuf[3]=RcvDeviceData.out4_spk_type;
		ChannelNumBuf[4]=RcvDeviceData.out5_spk_type;
		ChannelNumBuf[5]=RcvDeviceData.out6_spk_type;
		ChannelNumBuf[6]=RcvDeviceData.out7_spk_type;
		ChannelNumBuf[7]=RcvDeviceData.out8_spk_type;
		FlashDelaySeekBarShow();
		for( int i=0;i<8;i++)
		{
			// The type number is read back from the label just set. Types 1, 7, 13, 16 and 19 get
			// a 1000 floor, so an h_freq of 500 becomes 1000.
			fr=GetChannelNum(B_OutName[i].getText().toString());
			if((fr==1)||(fr==7)||(fr==13)||(fr==16)||(fr==19))
			{
				if(RcvDeviceData.OUT_CH[i].h_freq<1000)
				{
					RcvDeviceData.OUT_CH[i].h_freq=1000;
				}
				if(RcvDeviceData.OUT_CH[i].l_freq<1000)
				{
					RcvDeviceData.OUT_CH[i].l_freq=1000;
				}
			}
			else
			{
				// All other types get a floor of 20, so an l_freq of 10 becomes 20 while 30 stays.
				if(RcvDeviceData.OUT_CH[i].h_freq<20)
				{
					RcvDeviceData.OUT_CH[i].h_freq=20;
				}
				if(RcvDeviceData.OUT_CH[i].l_freq<20)
				{
					RcvDeviceData.OUT_CH[i].l_freq=20;
				}
			}
		}		
	 // This runs after clamping, so the crossover display shows the clamped values.
	 FlashXOverFreq();
	//---------输出通道名配置锁定-------------//

	if(U0SynDataSucessFlg)
	{
		if((isConnecting && mSocketClient!=null)||(Mediator.getInstance().getBtConnectStatus()==4))
		{
			if(bool_OutChFristLock)
			{

				for( int i=0;i<8;i++)
				{

					if(!B_OutName[i].getText().equals(getResources().getString(R.string.NULL)))
					{
						bool_canlock=false;
					}
				}
				// bool_canlock stays true only when no label differed from the NULL string, so a
				// blank channel set is not locked.
				if(bool_canlock)
				{//内存初始化不执行锁定命令
				}
				else
				{
					bool_OutChLock= true;
					// Clearing this flag stops later calls from running the lock block again.
					bool_OutChFristLock=false;
					B_OUT_Locked.setText(R.string.Unlock);
					for( int i=0;i<8;i++)
					{
						B_OutName[i].setTextColor(getResources().getColor(R.color.text_color_output_name_lock));
					}
				}
			}

		}
	}

	}
}
