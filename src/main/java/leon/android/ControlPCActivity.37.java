/*
 * Drives the main control screen of an audio processor app, parsing byte frames from the device
 * and reflecting the link state in the UI. Received bytes go one at a time into
 * ReceiveDataFromDevice, which finds a four-byte header, collects the body into
 * RcvDeviceData.DataBuf, checks the end byte and XOR checksum, then hands the frame to
 * ProcessRcvData. ProcessRcvData copies fields into RcvDeviceData and posts numbered messages to
 * mHandler for UI work. Key handling, the connect button and the exit path share the RecallFlag,
 * SaveFlag, bool_OpBT and bool_CloseBT flags, which block or redirect user actions while a load,
 * save or link change is in progress.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.io.IOException;
import java.net.Socket;

import leon.android.DataStruct.DataStruct;
import leon.android.DataStruct.MacCfg;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MVP_ViewPage;

@SuppressLint({"NewApi", "HandlerLeak"})
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener
{	
	private Context mContext;
	// Connection flags read and changed by BT_LinkButtonCmd and the version reply in
	// ProcessRcvData; bool_OpBT and bool_CloseBT mark an open or close in progress and make the
	// connect button only show a wait toast.
	private boolean BTManualConnect = false;
	private boolean BT_COther = false;
	private boolean bool_OpBT = false;
	private boolean bool_CloseBT = false;
	private boolean BTS_Again = false;
	private boolean bool_BT_ConNormal = false;
	private boolean bool_BT_ConTimeOut = false;	
	private Button B_ConnectState;
	
	private Thread sThread = null;
	private Thread rThread = null;
	private Thread tThread= null;
	// Frame parser state: U0HeadFlg is 0 while hunting for the header and 1 while collecting the
	// body, U0HeadCnt counts header bytes matched so far, and U0DataCnt counts body bytes stored.
	public int U0RcvFrameFlg = 0;
	public boolean U0SynDataSucessFlg = false;
	public int PcConnectFlg = 0;
	public int PcConnectCnt = 0;
	// Set from the type argument of the last frame that passed the checksum, so it records which
	// link delivered valid data.
	public int ComType = 1;
	public int U0HeadFlg = 0;
	public int U0HeadCnt = 0;
	public int U0DataCnt = 0;
	public DataStruct RcvDeviceData = new DataStruct();
	public DataStruct SendDeviceData = new DataStruct();
	public LinearLayout LLyout_Back;
    public LinearLayout LLyout_Home;
    public ImageView IV_BarLogo;
    public MVP_ViewPage VP_CHS_Pager;   // 自定义ViewPage
	public RelativeLayout RLyout_Bottom;
	private TextView TV_ViewPageName;
	private int PageViewNum = 0;
	private boolean B_InitLoad = false;	
	
	// Static, so every instance shares one value; FlashBTConnectStatus reads it to choose the
	// connect button image.
	public static int BT_CON_STATUS = 00;

	private Socket mSocketClient = null;	
	private Toast mToast;	
	private boolean isConnecting = false;	
    private CHS_Broad_BroadcastReceiver CHS_Broad_Receiver;
    
    public String DeviceVerString = null;
    public boolean DeviceVerErrorFlg = false;
    
    private boolean VPDelayTOut = false;
	private boolean bool_MenuLocked = false;
	private boolean bool_HighSettings = false;
	private boolean SaveFlag = false;
	private boolean RecallFlag = false;
	private int OutputChannelSel = 0;
	// Only indices 0 to 7 are written, by the speaker type reply; the remaining four keep their
	// initial zero.
	private int[] ChannelNumBuf = new int[12];
	
	public class BottomTagClickListener implements View.OnClickListener
	{
		private int index = 0;
		public BottomTagClickListener(int i) 
		{
			index = i;
		}	
		@Override
		public void onClick(View view) 
		{
			// The first tap switches the pager and sets VPDelayTOut, and later taps skip the
			// switch until that flag is cleared elsewhere; BottomItemClick still runs on every
			// tap.
			if(VPDelayTOut == false)
			{
				VP_CHS_Pager.setCurrentItem(index, false);
				VPDelayTOut = true;
			}
			BottomItemClick(index);
		}		
	}	
	
	// Must be called once per received byte, in order, since all parse state lives in instance
	// fields between calls.
	public void ReceiveDataFromDevice(int data, int type)
	{
		if(U0HeadFlg == 0)
		{
			// The header is three HEAD_DATA bytes followed by 0xEE; any byte that is not the
			// expected next one resets the count to zero without being retried as a first header
			// byte.
			if(data == DataStruct.HEAD_DATA && U0HeadCnt == 0)
			{
				U0HeadCnt++;
			}
			else if(data == DataStruct.HEAD_DATA && U0HeadCnt == 1)
			{
				U0HeadCnt++;
			}
			else if(data == DataStruct.HEAD_DATA && U0HeadCnt == 2)
			{
				U0HeadCnt++;
			}
			else if(data == 0xEE && U0HeadCnt == 3)
			{
				U0HeadFlg = 1;
				U0HeadCnt = 0;
			}
			else
			{
				U0HeadCnt = 0;
			}
		
			// Keeps the body index at zero while hunting, so the first byte after the header lands
			// in DataBuf[0].
			U0DataCnt = 0;
		}
		else if(U0HeadFlg == 1)
		{
			U0HeadCnt = 0;
			// Drops the frame and returns to header hunting instead of writing past the end of
			// DataBuf.
			if(U0DataCnt < 0 || U0DataCnt >= RcvDeviceData.DataBuf.length)
			{
				U0HeadFlg = 0;
				U0DataCnt = 0;
				return;
			}
			RcvDeviceData.DataBuf[U0DataCnt] = data;
			U0DataCnt++;
				
			// Bytes 8 and 9 hold the payload length, low byte first, and the body is that length
			// plus 12 bytes; for a length of 112 the frame completes after 124 bytes.
			if(U0DataCnt >= RcvDeviceData.DataBuf[8]+RcvDeviceData.DataBuf[9]*256 + 16 - 4)
			{
				RcvDeviceData.FrameType = RcvDeviceData.DataBuf[0];
				RcvDeviceData.DeviceID = RcvDeviceData.DataBuf[1];
				RcvDeviceData.UserID = RcvDeviceData.DataBuf[2];
				RcvDeviceData.DataType = RcvDeviceData.DataBuf[3];
			    RcvDeviceData.ChannelID = RcvDeviceData.DataBuf[4];
				RcvDeviceData.DataID = RcvDeviceData.DataBuf[5];
				RcvDeviceData.PCFadeInFadeOutFlg = RcvDeviceData.DataBuf[6];
				RcvDeviceData.PcCustom = RcvDeviceData.DataBuf[7];
				RcvDeviceData.DataLen = RcvDeviceData.DataBuf[8]+RcvDeviceData.DataBuf[9]*256;
				// The end byte sits at DataLen + 11, so this rejects lengths whose end byte would
				// fall outside DataBuf.
				if(RcvDeviceData.DataLen < 0 || RcvDeviceData.DataLen + 16 - 5 >= RcvDeviceData.DataBuf.length)
				{
					U0HeadFlg = 0;
					U0DataCnt = 0;
					return;
				}
				// For DataLen 112 the checksum is read from index 122 and the end byte from index
				// 123.
				RcvDeviceData.CheckSum = RcvDeviceData.DataBuf[RcvDeviceData.DataLen + 16 - 6];
				RcvDeviceData.FrameEnd = RcvDeviceData.DataBuf[RcvDeviceData.DataLen + 16 - 5];				
				// Parser state is reset before validation, so a bad end byte or checksum simply
				// drops the frame and the next byte starts a new header search.
				U0HeadFlg = 0;
				U0DataCnt = 0;
				
				if(RcvDeviceData.FrameEnd != 0xAA)
				{
					return;
				}
			
				int sum = 0;
				// The checksum is the XOR of every body byte before it, indices 0 to DataLen + 9.
				for(int i=0;i<(RcvDeviceData.DataLen + 16 - 6);i++)
				{
					sum ^= RcvDeviceData.DataBuf[i];
				}
			
				if(sum != RcvDeviceData.CheckSum)
				{
					return;
				}
			
				// Only a frame that passed both checks marks the link alive and is dispatched.
				PcConnectFlg = 1;
				PcConnectCnt = 0;
				ComType = type;				
				ProcessRcvData();
			}
		}
		
	}
	
	public void ProcessRcvData()
	{	
		int i = 0;		
		// 'S' frames carry data selected by DataType and ChannelID; 'R' only sets BTS_Again, and
		// 'Q' only marks a frame as received.
		if(RcvDeviceData.FrameType == 'S')
		{
			if(RcvDeviceData.DataType == 3) 			// Frame Type Company Info
			{	
				// Payloads of any other length are ignored for these data types.
				if(RcvDeviceData.DataLen == 112)
				{
					FillRecDataStruct(3,0,RcvDeviceData.DataBuf,true);
				}
			}
			else if(RcvDeviceData.DataType == 4)		// Frame Type EQ Info
			{
				if(RcvDeviceData.DataLen == 296)
				{
					FillRecDataStruct(4,RcvDeviceData.ChannelID,RcvDeviceData.DataBuf,true);
					// Runs only after FillRecDataStruct has filled the channel's EQ data from the
					// same frame.
					SaveEQTo_EQ_Buf(RcvDeviceData.ChannelID);
				}
			}
			else if(RcvDeviceData.DataType == 9)		// Frame Type System Setup
			{
				switch(RcvDeviceData.ChannelID)				
				{					
					case 2:												//Device Input/Output Setup		
						RcvDeviceData.input_source = RcvDeviceData.DataBuf[10];        
						RcvDeviceData.aux_mode = RcvDeviceData.DataBuf[11];
						RcvDeviceData.device_mode = RcvDeviceData.DataBuf[12];
						RcvDeviceData.hi_mode = RcvDeviceData.DataBuf[13];
						RcvDeviceData.blue_gain = RcvDeviceData.DataBuf[14];
						RcvDeviceData.aux_gain= RcvDeviceData.DataBuf[15];
						RcvDeviceData.none4= RcvDeviceData.DataBuf[16];
						RcvDeviceData.none6= RcvDeviceData.DataBuf[17];				
					break;
					case 4:												//Get Device Version
						// Copies 11 characters from index 10; the twelfth slot stays 0, so the
						// resulting string is 12 characters long and ends in a NUL char.
						char[] databuf = new char[12];
						databuf[11] = 0;
						for(i=0;i<11;i++)
						{
							databuf[i] = (char) RcvDeviceData.DataBuf[i+10];
						}
						DeviceVerString = String.valueOf(databuf);
						String str2 = DataStruct.MCU_Versions;						
						// Only the first 9 characters are compared; on a mismatch the early return
						// also skips setting U0RcvFrameFlg and bool_BT_ConNormal below.
						for(i=0;i<9;i++)
						{
							if(DeviceVerString.charAt(i) != str2.charAt(i))
							{
								DeviceVerErrorFlg = true;
								return;
							}
						}
						
						// On the first matching version reply after an initial load, RecallFlag
						// blocks back and menu actions, and message 206 is posted.
						if(B_InitLoad == true)
						{
							B_InitLoad = false;
							RecallFlag  = true;
							if(BT_COther == true)
							{
								BT_COther = false;
								BTManualConnect = false;
							}
							Message msgil = Message.obtain();
				            msgil.what = 206;
				            mHandler.sendMessage(msgil);
						}
						
						bool_OpBT = false;
						break;							
						
					case 3:												//Other Setup
						// Message 7 is posted only when the input source byte at index 24 differs
						// from the stored one, with the new value in arg1.
						if(DataStruct.input_sourcetemp != RcvDeviceData.DataBuf[24])
						{
							DataStruct.input_sourcetemp = RcvDeviceData.DataBuf[24];
							Message msg = Message.obtain();
						    msg.what = 7;
						    msg.arg1 = DataStruct.input_sourcetemp;
						    mHandler.sendMessage(msg);
						}	
						break;
					case 5:												//Global mute Setup
						// Main volume is a 16-bit value, low byte first; bytes 10 and 11 of 0x20
						// and 0x01 give 288.
						RcvDeviceData.main_vol = RcvDeviceData.DataBuf[10]+RcvDeviceData.DataBuf[11]*256;
						RcvDeviceData.delay_unit = RcvDeviceData.DataBuf[12];
						RcvDeviceData.noisegate_t = RcvDeviceData.DataBuf[13];
						RcvDeviceData.AutoSource = RcvDeviceData.DataBuf[14];
						RcvDeviceData.AutoSourcedB = RcvDeviceData.DataBuf[15];
						RcvDeviceData.MainvolMuteFlg = RcvDeviceData.DataBuf[16];
						RcvDeviceData.Streaming = RcvDeviceData.DataBuf[17];
					break;
					case 6:												//Output speaker types
						RcvDeviceData.out1_spk_type = RcvDeviceData.DataBuf[10];
						RcvDeviceData.out2_spk_type = RcvDeviceData.DataBuf[11];
						RcvDeviceData.out3_spk_type = RcvDeviceData.DataBuf[12];
						RcvDeviceData.out4_spk_type = RcvDeviceData.DataBuf[13];
						RcvDeviceData.out5_spk_type = RcvDeviceData.DataBuf[14];
						RcvDeviceData.out6_spk_type = RcvDeviceData.DataBuf[15];
						RcvDeviceData.out7_spk_type = RcvDeviceData.DataBuf[16];
						RcvDeviceData.out8_spk_type = RcvDeviceData.DataBuf[17];
						// The same eight speaker-type bytes are also kept in ChannelNumBuf[0..7].
						for(i=0;i<8;i++)
						{
							ChannelNumBuf[i] = RcvDeviceData.DataBuf[i+10];
						}
					break;
					case 52:											//Get Project ID
						DataStruct.CurProID = RcvDeviceData.DataBuf[10];
					break;	
					case 0://User Name
						// An out-of-range UserID leaves UserGroup untouched; otherwise at most 16
						// characters are copied, fewer if that user's array is shorter.
						if(RcvDeviceData.UserID < 0 || RcvDeviceData.UserID >= RcvDeviceData.UserGroup.length)
						{
							break;
						}
						for(i=0;i<16 && i<RcvDeviceData.UserGroup[RcvDeviceData.UserID].length;i++)
						{
							RcvDeviceData.UserGroup[RcvDeviceData.UserID][i] = (char) RcvDeviceData.DataBuf[i + 10];
						}
						break;
					case 64:											// Update Delay value from device
						FillDelayDataBySystemChannel(RcvDeviceData.DataBuf,RcvDeviceData.DataLen,true,true);
					break;	
					
					default:
					break;
				}
			}
			
			// Reached for every 'S' frame except a version reply that failed the comparison.
			U0RcvFrameFlg = 1;
			bool_BT_ConNormal = true;
		}
		else if(RcvDeviceData.FrameType == 'R')
		{
			BTS_Again = true;
		}
		else if(RcvDeviceData.FrameType == 'Q')
		{
			U0RcvFrameFlg = 1;
			bool_BT_ConNormal = true;			
		}		
	}

	public class CHS_Broad_BroadcastReceiver extends BroadcastReceiver 
	{  
		@Override  
	    public void onReceive(Context context, Intent intent)
		{  
		    String msg = intent.getExtras().get("msg").toString();  
	        System.out.println("msg:" + msg);  
	        
			PageViewNum = 246;
	        msg.equals("BoardCast_FlashEQUI");
	    }  
	} 
	
	protected String getInfoBuff(byte[] buffer, int count)
    {
		return null;	
    }

	// Stores the status and refreshes the button at once so the two never disagree.
	private void SetBTConnectStatus(int Status)
	{
		BT_CON_STATUS = Status;
		FlashBTConnectStatus();
	}
	
	private void FlashBTConnectStatus()
	{
		// Statuses 2 and 5 show the connected image, 0, 1, 3 and 4 show disconnected, and any
		// other value leaves the button as it was.
		switch(BT_CON_STATUS)
		{
			case 0:
				B_ConnectState.setBackgroundResource(R.drawable.disconnect);
				break;
			case 1:
				B_ConnectState.setBackgroundResource(R.drawable.disconnect);
				break;
			case 2:
				B_ConnectState.setBackgroundResource(R.drawable.connected);
				break;
			case 3:
				B_ConnectState.setBackgroundResource(R.drawable.disconnect);
				break;
			case 4:
				B_ConnectState.setBackgroundResource(R.drawable.disconnect);
				break;
			case 5:
				B_ConnectState.setBackgroundResource(R.drawable.connected);
				break;		
		}
	}


	// While bool_MenuLocked is true the menu key is ignored in onKeyDown; message 240 is posted to
	// run two seconds later.
	private void SetMenuLock()
	{
		Message msg = Message.obtain();
        msg.what = 240;
        mHandler.sendMessageDelayed(msg,2000);	
        bool_MenuLocked = true;
	}
	
	@Override
	public void onDestroy()
	{		
		// The socket is closed and the three worker threads interrupted before the receiver is
		// unregistered and the BT session closed, with super.onDestroy() last.
		if(isConnecting) isConnecting = false;	
		
		try 
		{
			if(mSocketClient != null)
			{	
				mSocketClient.close();
				mSocketClient = null;
			}	
			
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		rThread.interrupt();
        sThread.interrupt();
        tThread.interrupt();
         
        unregisterReceiver(CHS_Broad_Receiver);
		if(CheckBTStata())
		{	
			Mediator.getInstance().closeBTSession(0);
		}
		RcvDeviceData = null;
    	SendDeviceData = null;
		super.onDestroy();			
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		
		// Volume keys adjust the device's main volume and are consumed, since result stays true,
		// so the phone's own volume does not change.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			MainValumeSub();
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
			MainValumeInc();			
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU)  // 弹出菜单
		{
			if(bool_MenuLocked == false)
			{
				result = super.onKeyDown(keyCode, event);
			}	
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back first leaves the advanced settings view and restores the home bar, with
			// PageViewNum set to 240, instead of exiting.
			if(bool_HighSettings)
			{
				bool_HighSettings = false;
				RLyout_Bottom.setVisibility(View.GONE);
		        VP_CHS_Pager.setVisibility(View.GONE);
		      
		        LLyout_Home.setVisibility(View.VISIBLE);
		        IV_BarLogo.setVisibility(View.VISIBLE);
		        LLyout_Back.setVisibility(View.GONE);
		        TV_ViewPageName.setText(getResources().getString(R.string.Home));
		        PageViewNum = 240;
			}
			else if (RecallFlag)  //加载界面时候
			{
				// The single mToast is reused so repeated presses update the shown text rather
				// than queueing new toasts.
				if(mToast != null)
				{
					mToast.setText(R.string.Updataing);
				}
				else
				{
					mToast = Toast.makeText(mContext, R.string.Updataing, Toast.LENGTH_LONG);
				}
				mToast.show();
				
				return false;
			}
			else if (SaveFlag) //在进行save 动作时
			{
				if(mToast != null)
				{
					mToast.setText(R.string.Saving);
				}
				else
				{
					mToast = Toast.makeText(mContext, R.string.Saving, Toast.LENGTH_LONG);
				}
				mToast.show();
				return false;
			}
			else
			{
				// Exiting needs two back presses; see exit.
				exit();
				result = false;				
			}	
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}	
	
	// Once set by a first exit call, the next exit call while it is still true ends the process.
	boolean isExit;
	public void exit()
	{
		if (!isExit) 
		{
			isExit = true;
			Toast.makeText(getApplicationContext(), R.string.Again_exit,Toast.LENGTH_SHORT).show();
			Message msg = Message.obtain();
            // Message 255 is posted to run after two seconds; the first call only shows a hint
            // toast.
            msg.what = 255;
            mHandler.sendMessageDelayed(msg,2000);	    		
		} 
		else 
		{
			// A BT session reporting status 4 is closed before the app goes to the home screen and
			// the process ends.
			if(Mediator.getInstance().getBtConnectStatus() == 4)
		    {	
		    	Mediator.getInstance().closeBTSession(0);
		    }
			Intent intent = new Intent(Intent.ACTION_MAIN);
	        intent.addCategory(Intent.CATEGORY_HOME);
	        startActivity(intent);
	        System.exit(0);
		}
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		boolean result = false;
		
		// Returning false keeps the options menu from showing while a load or save is in progress.
		if(RecallFlag)
		{
			if(mToast != null)
			{
				mToast.setText(R.string.Updataing);
			}	
			else
			{
				mToast = Toast.makeText(mContext, R.string.Updataing, Toast.LENGTH_LONG);
			}
			mToast.show();
			
			return result;
		}
		else if (SaveFlag)
		{
			if(mToast != null)
			{
				mToast.setText(R.string.Saving);
			}
			else
			{
				mToast = Toast.makeText(mContext, R.string.Saving, Toast.LENGTH_LONG);
			}
			mToast.show();
			
			return result;
		}
		else
		{
			// The same menu resource is inflated whether or not data sync has succeeded.
			if(U0SynDataSucessFlg == true)
			{		
				getMenuInflater().inflate(R.menu.menu_default, menu);	
			}
			else if(U0SynDataSucessFlg != true)
			{				
				getMenuInflater().inflate(R.menu.menu_default, menu);	
			}
			
			result = super.onCreateOptionsMenu(menu);
		}
		
		return result;
	}

	@Override
	public void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
	}
	
	// Same shutdown as the second press in exit, without the confirmation step.
	private void MenuExit()
	{
		if(Mediator.getInstance().getBtConnectStatus() == 4)
	    {	
	    	Mediator.getInstance().closeBTSession(0);
	    }
		Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        System.exit(0);		
	}
	
	// Connect button: (re)connects or closes the BT link depending on the current state
	private void BT_LinkButtonCmd()
	{
		// Nothing new starts while an open or close is pending; the socket is closed first, so
		// mSocketClient is null in the tests below.
		if(bool_OpBT == false && bool_CloseBT == false)
		{
			try 
			{
				if(mSocketClient != null)
				{	
					mSocketClient.close();
					mSocketClient = null;
				}	
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			
			// A timed-out link that never received a normal frame gets a timeout toast and a fresh
			// LinkButtonCmd_BT(0).
			if(bool_BT_ConTimeOut && DataStruct.CHS_BT_CONNECTED && mSocketClient == null && !bool_BT_ConNormal)
			{
				if(mToast != null)
				{
					mToast.setText(R.string.BT_TimeOutMsg);
				}
				else
				{
					mToast = Toast.makeText(mContext, R.string.BT_TimeOutMsg, Toast.LENGTH_LONG);
				}
				mToast.show();
				LinkButtonCmd_BT(0);
			}
			else if(!bool_BT_ConTimeOut)
			{
				System.out.println("BUG 当前获取的连接的值为\t" + Mediator.getInstance().getBtConnectStatus());
				// Mediator status 4 with neither manual nor other flags set reconnects when
				// unsynced; when synced it marks a manual close, posts message 1 now and 207 after
				// two seconds.
				if(Mediator.getInstance().getBtConnectStatus() == 4)
				{
					if(!BTManualConnect && !BT_COther)
					{
						if(!BTManualConnect && !U0SynDataSucessFlg)
						{
							LinkButtonCmd_BT(0);
						}
						else if(!BTManualConnect && U0SynDataSucessFlg)
						{
							BTManualConnect = true;
							bool_CloseBT = true;
							Message msg = Message.obtain();
							msg.what = 207;
							mHandler.sendMessageDelayed(msg,2000);
							Message msg_err = Message.obtain();
							msg_err.what = 1;
							mHandler.sendMessage(msg_err);
						}
					}
					else
					{
						BT_COther = false;
						LinkButtonCmd_BT(0);
					}
				}
				else if(Mediator.getInstance().getBtConnectStatus() == 1)
				{
					if(BTManualConnect)
					{
						SetBTConnectStatus(3);
						LinkButtonCmd_BT(1);
						SetMenuLock();
						bool_OpBT = true;
					}
					else if(BT_CON_STATUS == 0)
					{
						LinkButtonCmd_BT(0);
					}
				}
			}
		}
		else if(bool_OpBT)
		{
			if(mToast != null)
			{
				mToast.setText(R.string.Connect_please_wait);
			}
			else
			{
				mToast = Toast.makeText(mContext, R.string.Connect_please_wait, Toast.LENGTH_SHORT);
			}
			mToast.show();
		}
		else if(bool_CloseBT)
		{
			if(mToast != null)
			{
				mToast.setText(R.string.Close_please_wait);
			}
			else
			{
				mToast = Toast.makeText(mContext, R.string.Close_please_wait, Toast.LENGTH_SHORT);
			}
			mToast.show();
		}
		// The connect menu is rebuilt on every press, including the wait-toast cases.
		CreatConnectMenu();
	}

	Handler mHandler;
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageSelected(int arg0) 
		{		
			// Swiping to a page goes through the same BottomItemClick as tapping a bottom tag.
			BottomItemClick(arg0);
		}
	
		@Override
		public void onPageScrollStateChanged(int arg0)
		{
			VP_CHS_Pager.setNoScrollOnIntercept(false);   // 恢复触摸
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) 
		{
		}
	}
	
	// Writes the low 16 bits of n into MacCfg.num, bit i into index i; n = 5 gives num[0] = 1,
	// num[1] = 0, num[2] = 1 and zeros above.
	public void decimalToBinary(int n){
		
		System.out.println("BUG 当前的通道值为"+RcvDeviceData.OUT_CH[OutputChannelSel].lim_mode);
		
				for(int i = 15;i>=0;i--)
				{
					MacCfg.num[i] = (n>>>i)&1;
			
				System.out.println("BUG =-=日了" + MacCfg.num[i]);					
				}		
	}
	
	// Reverses decimalToBinary: digits are read from num[15] down to num[0] as a base-2 string, so
	// num[0] = 1 and num[2] = 1 give "0000000000000101", or 5, stored as the selected output
	// channel's lim_mode; any digit other than 0 or 1 makes Integer.valueOf throw
	// NumberFormatException.
	public void change10(int[] num)
	{ String name = ""; 
	 for (int i=15;i>=0;i--)
	 {
		 name +=num[i]   ;
	 }
	 	RcvDeviceData.OUT_CH[OutputChannelSel].lim_mode = Integer.valueOf(name,2); 
	 	
	}
	
	
}
