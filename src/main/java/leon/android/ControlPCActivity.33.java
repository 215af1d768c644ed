/*
 * Runs a control screen that links to a device either over a Wi‑Fi TCP socket or over a Bluetooth
 * session driven by the Mediator singleton. It also manages the loading and progress dialogs shown
 * while a link is being made. EQ settings are copied between the live RcvDeviceData model and the
 * static DataStructBuf, DataStructStore and DataStructDefault snapshots, always 8 output channels
 * of 31 bands. Connection results are posted to mHandler as Message codes 1, 2, 32 and 224, so
 * mHandler must be non-null before any connect method runs. The flags below are shared between
 * these methods and decide which transport is tried next.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Set;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener {
    // When true, BT_SendPack and GetBTPariedList print their debug output.
    public static boolean DEBUG = false;
	private Context mContext;
	// Static, so every instance shares the reader; it is replaced only when NewSocketClient opens
	// a new socket.
	static BufferedReader mBufferedReaderClient = null;

    // Set to 1 by FlashBTConnectedMusicChannel once it finds a connected device, no socket and
    // Mediator status 1.
    public static int BT_CON_STATUS = 0;
    // Set when a Wi‑Fi socket takes over from a Bluetooth session and cleared by LinkButtonCmd_BT;
    // while set, FlashBTConnectedMusicChannel neither auto-opens a session nor schedules message
    // 224.
    private boolean BTManualConnect = false;
    private boolean BT_COther = false;
    private boolean bool_OpBT = false;
    // Scratch frame reused for every 20-byte chunk that BT_SendPack hands to the Mediator.
    private byte BTSendBuf20[] = new byte[20];
    private boolean bool_BT_ConNormal = false;
    // Set once the delayed message 224 is queued, so repeated FlashBTConnectedMusicChannel calls
    // queue at most one.
    private boolean bool_BT_CTO_Send = false;
    private boolean bool_BT_ConTimeOut = false;

	//Use for Loading
	private Dialog LoadingDialog;
	// Replaced on every progress() call; the previous dialog is cancelled first.
	public ProgressDialog progressDialog;
	public TextView TV_LoadShow;
	public TextView TV_loadMessage;
	public View V_LoadingDialog;
	// Last step value passed to progress or LoadingProgress.
	public int progressDialogStep = 0;
	//

    //Toast
    private Toast mToast;

	// Cleared whenever a new socket opens; LinkButtonCmd treats true together with a live socket
	// as "already linked" and disconnects instead.
	public boolean U0SynDataSucessFlg = false;
	// Live device parameters; the EQ helpers copy to and from the static DataStruct snapshots.
	public DataStruct RcvDeviceData = new DataStruct();




	// Pending outgoing frames, dropped when a Wi‑Fi socket takes over from Bluetooth.
	ArrayList<byte[]> SendbufferList=new ArrayList<byte[]>();
	private Socket mSocketClient = null;
	// Text describing the last socket outcome, set just before message 1 or 2 is sent to mHandler.
	private String recvMessageClient = "";

	// CheckWifiStata returns false while either this flag or ManualConnecting is set.
	private boolean isConnecting = false;//wifi
	private boolean ManualConnecting = false;//wifi+bt
	
	public int ErrorInfoCnt = 0;
	public boolean DeviceVerErrorFlg = false;

	Handler mHandler;
	
	// Copies all 31 bands of one channel into DataStructBuf; channel must index OUT_CH, e.g. 0..7.
	public void SaveEQTo_EQ_Buf(int channel)
	{
		int j;
		for(j=0;j<31;j++)
		{
			DataStruct.DataStructBuf.OUT_CH[channel].EQ[j].freq = RcvDeviceData.OUT_CH[channel].EQ[j].freq;
			DataStruct.DataStructBuf.OUT_CH[channel].EQ[j].level = RcvDeviceData.OUT_CH[channel].EQ[j].level;
			DataStruct.DataStructBuf.OUT_CH[channel].EQ[j].bw = RcvDeviceData.OUT_CH[channel].EQ[j].bw;
			DataStruct.DataStructBuf.OUT_CH[channel].EQ[j].shf_db = RcvDeviceData.OUT_CH[channel].EQ[j].shf_db;
			DataStruct.DataStructBuf.OUT_CH[channel].EQ[j].type = RcvDeviceData.OUT_CH[channel].EQ[j].type;
		}
		// Runs for all 8 channels whatever the argument, so the buffer's eq_mode and linkgroup_num
		// always mirror the live model after any call.
		for(int i=0;i<8;i++)
		{
			DataStruct.DataStructBuf.OUT_CH[i].eq_mode = RcvDeviceData.OUT_CH[i].eq_mode;
			DataStruct.DataStructBuf.OUT_CH[i].linkgroup_num = RcvDeviceData.OUT_CH[i].linkgroup_num;
		}
	}

	// Snapshots every channel, bands plus eq_mode and linkgroup_num, into DataStructStore.
	public void SaveEQTo_EQ_Store()
	{
		int i,j;
		for(i=0;i<8;i++){
			for(j=0;j<31;j++)
			{
				DataStruct.DataStructStore.OUT_CH[i].EQ[j].freq = RcvDeviceData.OUT_CH[i].EQ[j].freq;
				DataStruct.DataStructStore.OUT_CH[i].EQ[j].level = RcvDeviceData.OUT_CH[i].EQ[j].level;
				DataStruct.DataStructStore.OUT_CH[i].EQ[j].bw = RcvDeviceData.OUT_CH[i].EQ[j].bw;
				DataStruct.DataStructStore.OUT_CH[i].EQ[j].shf_db = RcvDeviceData.OUT_CH[i].EQ[j].shf_db;
				DataStruct.DataStructStore.OUT_CH[i].EQ[j].type = RcvDeviceData.OUT_CH[i].EQ[j].type;
			}
			DataStruct.DataStructStore.OUT_CH[i].eq_mode = RcvDeviceData.OUT_CH[i].eq_mode;
			DataStruct.DataStructStore.OUT_CH[i].linkgroup_num = RcvDeviceData.OUT_CH[i].linkgroup_num;
		}
	}

	// Single-channel variant: only the 31 bands are copied, and the store's eq_mode and
	// linkgroup_num keep their previous values.
	public void SaveEQTo_EQ_Store(int channel)
	{
		int j;
		for(j=0;j<31;j++)
		{
			DataStruct.DataStructStore.OUT_CH[channel].EQ[j].freq = RcvDeviceData.OUT_CH[channel].EQ[j].freq;
			DataStruct.DataStructStore.OUT_CH[channel].EQ[j].level = RcvDeviceData.OUT_CH[channel].EQ[j].level;
			DataStruct.DataStructStore.OUT_CH[channel].EQ[j].bw = RcvDeviceData.OUT_CH[channel].EQ[j].bw;
			DataStruct.DataStructStore.OUT_CH[channel].EQ[j].shf_db = RcvDeviceData.OUT_CH[channel].EQ[j].shf_db;
			DataStruct.DataStructStore.OUT_CH[channel].EQ[j].type = RcvDeviceData.OUT_CH[channel].EQ[j].type;
		}
	}

	// Inverse of SaveEQTo_EQ_Store(int): restores one channel's bands from the store into the live
	// model, leaving mode and link group as they are.
	public void EQ_StoreTo_Cur(int channel)
	{
		int j;
		for(j=0;j<31;j++)
		{
			RcvDeviceData.OUT_CH[channel].EQ[j].freq = DataStruct.DataStructStore.OUT_CH[channel].EQ[j].freq;
			RcvDeviceData.OUT_CH[channel].EQ[j].level = DataStruct.DataStructStore.OUT_CH[channel].EQ[j].level;
			RcvDeviceData.OUT_CH[channel].EQ[j].bw = DataStruct.DataStructStore.OUT_CH[channel].EQ[j].bw;
			RcvDeviceData.OUT_CH[channel].EQ[j].shf_db = DataStruct.DataStructStore.OUT_CH[channel].EQ[j].shf_db;
			RcvDeviceData.OUT_CH[channel].EQ[j].type = DataStruct.DataStructStore.OUT_CH[channel].EQ[j].type;


		}
	}
	
	// Copies the bands of all 8 channels into DataStructDefault; unlike SaveEQTo_EQ_Store() it
	// leaves eq_mode and linkgroup_num untouched.
	public void SaveEQTo_EQ_Default()
	{
		int i,j;
		for(i=0;i<8;i++){
			for(j=0;j<31;j++)
			{
				DataStruct.DataStructDefault.OUT_CH[i].EQ[j].freq = RcvDeviceData.OUT_CH[i].EQ[j].freq;
				DataStruct.DataStructDefault.OUT_CH[i].EQ[j].level = RcvDeviceData.OUT_CH[i].EQ[j].level;
				DataStruct.DataStructDefault.OUT_CH[i].EQ[j].bw = RcvDeviceData.OUT_CH[i].EQ[j].bw;
				DataStruct.DataStructDefault.OUT_CH[i].EQ[j].shf_db = RcvDeviceData.OUT_CH[i].EQ[j].shf_db;
				DataStruct.DataStructDefault.OUT_CH[i].EQ[j].type = RcvDeviceData.OUT_CH[i].EQ[j].type;

			}
		}
	}
	
	// Reverses SaveEQTo_EQ_Buf for all channels, restoring bands and eq_mode but not
	// linkgroup_num.
	private void ReadFrome_EQ_Buf()
	{
		int i,j;
		for(i=0;i<8;i++)
		{
			for(j=0;j<31;j++)
			{
				RcvDeviceData.OUT_CH[i].EQ[j].freq = DataStruct.DataStructBuf.OUT_CH[i].EQ[j].freq;
				RcvDeviceData.OUT_CH[i].EQ[j].level = DataStruct.DataStructBuf.OUT_CH[i].EQ[j].level;
				RcvDeviceData.OUT_CH[i].EQ[j].bw = DataStruct.DataStructBuf.OUT_CH[i].EQ[j].bw;
				RcvDeviceData.OUT_CH[i].EQ[j].shf_db = DataStruct.DataStructBuf.OUT_CH[i].EQ[j].shf_db;
				RcvDeviceData.OUT_CH[i].EQ[j].type = DataStruct.DataStructBuf.OUT_CH[i].EQ[j].type;
			}
			RcvDeviceData.OUT_CH[i].eq_mode = DataStruct.DataStructBuf.OUT_CH[i].eq_mode;
		}
	}

	// Returns true only when a new socket was created here. If a socket already exists it does
	// nothing, posts no message and returns false. Failures post message 1, and success posts
	// message 2.
	public boolean NewSocketClient()
	{
		boolean bool_res = false;
		// Endpoint in host:port form, split at the first colon; the checks below reject an empty
		// string or one with nothing after the colon.
		String msgText = "10.10.100.254:8899";
		if (msgText.length() <= 0)
		{
			recvMessageClient = (String) "IP不能为空!";
			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
		else 
		{
			int start = msgText.indexOf(":");
			if (start == -1 || (start + 1 >= msgText.length())) {
				recvMessageClient = (String) "IP地址不合法!";
				Message msg = Message.obtain();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
			else {
				String sIP = msgText.substring(0, start);
				String sPort = msgText.substring(start + 1);
				// The text after the colon must be a decimal integer; this parse runs before the
				// try block.
				int port = Integer.parseInt(sPort);
				Log.d("gjz", "IP:" + sIP + ":" + port);
				try {
					if (mSocketClient == null) 
					{
						// The Socket constructor blocks until it connects or fails, so this method
						// must run off the Android UI thread.
						mSocketClient = new Socket(sIP, port);
						mBufferedReaderClient = new BufferedReader(new InputStreamReader(
												mSocketClient.getInputStream()));
						recvMessageClient = "已经连接到server!";
						Message msg = Message.obtain();
						msg.what = 2;
						mHandler.sendMessage(msg);
						if(mSocketClient != null){
							U0SynDataSucessFlg = false;
							// If the Mediator reports status 4, Wi‑Fi takes over: queued frames
							// are dropped, BTManualConnect stops FlashBTConnectedMusicChannel from
							// reopening Bluetooth, and the session is closed.
							if(Mediator.getInstance().getBtConnectStatus() == 4)
							{
								SendbufferList.clear();
								SendbufferList.removeAll(SendbufferList);
								BTManualConnect = true;
								Mediator.getInstance().closeBTSession(0);
							}
						}
						bool_res = true;
					}
				} catch (Exception e) {
					recvMessageClient = (String) "连接IP异常:" + e.toString()
											+ e.getMessage();
					System.out.println("NewSocketClient error-leon");
					Message msg = Message.obtain();
					msg.what = 1;
					mHandler.sendMessage(msg);
				}
			}
		}
		return bool_res;
	}
	
	// True only when no connect is in progress, Mediator status is not 4, and the Wi‑Fi address
	// matches the AP-mode constant.
	public boolean CheckWifiStata()
	{
		boolean wifistata = false;
		if((isConnecting == false) && (ManualConnecting == false) && (Mediator.getInstance().getBtConnectStatus() != 4))
		{
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();
			// Android stores the IPv4 address little-endian, so this mask keeps the first three
			// octets.
			int IntIP = 0xFFFFFF & ipAddress;
			if (IntIP == 6556170)	//AP模式连接
			{
				wifistata = true;
			}
		}
		return wifistata;
	}
	
	//蓝牙
	public boolean CheckBTStata()
	{
		// The initial true is always overwritten by the adapter's enabled state.
		boolean bt_stata = true;
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		bt_stata = btAdapter.isEnabled();
		return bt_stata;
	}

	// Cancels any earlier dialog so only one progress dialog is on screen; its range is fixed at
	// 0–100 and it starts at 0.
	public void progress(int style ,int step, String title,String message) {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialogStep = step;
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(style); // 设置样式
		progressDialog.setMessage(message);
		progressDialog.setTitle(title);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(false);//点击外部不Dismiss
	}
	
	// Inflates the loading layout and caches its progress and message TextViews in fields for
	// later updates. It spins the image at a constant rate and wraps the layout in a
	// loading_dialog-styled Dialog, but does not show it.
	public Dialog createLoadingDialog(Context context)
	{
		V_LoadingDialog = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) V_LoadingDialog.findViewById(R.id.loading_dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) V_LoadingDialog.findViewById(R.id.id_loading_dialog_img);
		TV_LoadShow = (TextView) V_LoadingDialog.findViewById(R.id.id_tv_progress);
		TV_loadMessage = (TextView) V_LoadingDialog.findViewById(R.id.id_tv_loading_message);
		// 加载动画
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.cirle);
		// 使用ImageView显示动画
		animation.setInterpolator(new LinearInterpolator());
		spaceshipImage.startAnimation(animation);
		// 创建自定义样式dialog
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return loadingDialog;
	}
	
	public void LoadingProgress(int step ,String message) {
		if (LoadingDialog != null) {
			LoadingDialog.cancel();
		}
		progressDialogStep = step;
		LoadingDialog = createLoadingDialog(this);
		LoadingDialog.setCanceledOnTouchOutside(false);
		LoadingDialog.show();
		// Works because createLoadingDialog has just pointed TV_loadMessage at the new dialog's
		// view.
		TV_loadMessage.setText(message);
	}

	// Acts as a toggle. If a socket is already synced, it clears the sync flag, switches to manual
	// mode and posts message 1. Otherwise it sends the user to system settings and returns unless
	// Wi‑Fi is on the AP network. Both remaining paths end in CreatConnectMenu.
	public void LinkButtonCmd() {
		boolean wifistata = false;
		boolean CurWifiConnect = false;
		ErrorInfoCnt = 0;
		if(U0SynDataSucessFlg && mSocketClient != null){
			U0SynDataSucessFlg = false;
			isConnecting = false;
			ManualConnecting = true;
			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessage(msg);
		} 
		else {
			ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	        NetworkInfo.State wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
	        if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) 
	        {
	        	WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int ipAddress = wifiInfo.getIpAddress();
				int IntIP = 0xFFFFFF & ipAddress;
				if (IntIP == 6556170)	//AP模式连接
				{
					wifistata = true;
					CurWifiConnect = true;
				}
				else
				{
					wifistata = false;
					CurWifiConnect = false;
				}
	        }
			if(CurWifiConnect == false)
			{
				ErrorInfoCnt = 0;
				Toast.makeText(mContext, R.string.Open_wifi, Toast.LENGTH_LONG)
						.show();
				// API levels above 10 open the general settings screen; level 10 and below open
				// the wireless settings screen.
				if (Build.VERSION.SDK_INT > 10){
					startActivity(new Intent(Settings.ACTION_SETTINGS));
				}
				else if (Build.VERSION.SDK_INT <= 10) {
					startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
				}
				return;
			} else {
				ManualConnecting = false;
			}
		}
		CreatConnectMenu();
	}

	/* *********************************BT**********************************************************/
	public void LinkButtonCmd_BT(int listopen) {
		BTManualConnect = false;
		DeviceVerErrorFlg = false;
		if(listopen == 1)
		{
			if((Mediator.getInstance().getBtConnectStatus() == 1) && DataStruct.CHS_BT_CONNECTED)
			{
				Mediator.getInstance().openBTSession(1,DataStruct.BT_ConnectedID);//1，主动连接
			}
		}
		else if(listopen == 0)
		{
			// Chooses the timeout text only when an earlier timeout left no socket and no normal
			// connection; otherwise the user is prompted to open Bluetooth.
			if(bool_BT_ConTimeOut && DataStruct.CHS_BT_CONNECTED && (mSocketClient==null) && (bool_BT_ConNormal==false))//断连蓝牙导致WIFI也断连
			{
				// One Toast is reused, so repeated calls replace its text instead of queueing new
				// toasts.
				if (mToast != null)
				{
					mToast.setText(R.string.BT_TimeOutMsg);
				}else
				{
					mToast = Toast.makeText(mContext, R.string.BT_TimeOutMsg,Toast.LENGTH_LONG);
				}
				mToast.show();
			}
			else
			{
				if (mToast != null)
				{
					mToast.setText(R.string.Open_BT);
				}else
				{
					mToast = Toast.makeText(mContext, R.string.Open_BT,Toast.LENGTH_LONG);
				}
				mToast.show();
			}
			
			if (Build.VERSION.SDK_INT > 10)
			{
				startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
			} else if (Build.VERSION.SDK_INT <= 10)
			{
				startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
			}
		}
	}

    // Splits packsize bytes into 20-byte frames and sends nothing unless the Mediator reports
    // status 4. For packsize 45, bytes 0–19 and 20–39 go as full frames, then bytes 40–44 go in a
    // last frame padded with 15 zeros. btdata must hold at least packsize bytes.
    public void BT_SendPack(byte[] btdata,int packsize)
    {
        if(Mediator.getInstance().getBtConnectStatus() == 4)
        {
            int temp,i,j,k;
			if(DEBUG)System.out.println("BT_SendPack packsize="+packsize);
            temp = packsize/20;
            if(temp > 0)
            {
                for(i = 0;i<temp;i++)
                {
                    for(j=0; j<20; j++)
                    {
                        BTSendBuf20[j] = btdata[(i*20)+j];
                    }
                    Mediator.getInstance().sendData(BTSendBuf20);
                }
            }
            temp = packsize%20;
            // Clearing the frame first keeps leftover bytes from the previous full frame out of
            // the tail frame's padding.
            for(k=0; k<20; k++)
            {
                BTSendBuf20[k] = 0;
            }
            if(temp > 0)
            {
                for(k=0; k<temp; k++)
                {
                    BTSendBuf20[k] = btdata[((packsize/20)*20)+k];
                }
                Mediator.getInstance().sendData(BTSendBuf20);
            }
        }
    }

    // Returns the number of bonded devices, logging each one's name and address when DEBUG is set.
    public int GetBTPariedList()
    {
    	  BluetoothAdapter btAdapter =BluetoothAdapter.getDefaultAdapter();
          Set<BluetoothDevice> tmp = btAdapter.getBondedDevices();
          if (tmp.size() > 0) 
          {
              for (BluetoothDevice device : tmp) 
              {
            	  	if(DEBUG)
            	  	{	
            	  		Log.e("##DebugBT Paired", device.getName() + ":"+ device.getAddress() + "\n");
            	  	}
              }
              return tmp.size();
          }
          else return 0;
    }

    // Asks the user to turn Bluetooth on; cancelling does nothing.
    private void ShowOpenBTDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.Dialog_BTD);
        builder.setMessage(R.string.Dialog_BT_Msg);
        builder.setPositiveButton(R.string.Sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if(bluetoothAdapter != null)
                {
                    boolean res;
                    // enable() only starts switching the adapter on, so message 32 is posted 3 s
                    // later, after the adapter has had time to come up.
                    res = bluetoothAdapter.enable();
                    System.out.println("BUG bluetoothAdapter.enable res="+res);
                    if(res == true)
                    {
                        Message msg = Message.obtain();
                        msg.what = 32;
                        mHandler.sendMessageDelayed(msg, 3000);
                    }
                }
            }
        });

        builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        builder.create().show();
    }

    // Refreshes the connected device's name and address, then reconciles the session with that
    // state.
    public void FlashBTConnectedMusicChannel()
    {
        CheckBTConnectNaneAnaAdderss();//BT CHANNEL

        // Closes a status-4 session once the device is no longer reported connected.
        if(DataStruct.CHS_BT_CONNECTED == false && (Mediator.getInstance().getBtConnectStatus() == 4))
        {
            Mediator.getInstance().closeBTSession(0);
            bool_OpBT = false;
        }

        if(DataStruct.CHS_BT_CONNECTED && mSocketClient==null && CheckBTStata() && (Mediator.getInstance().getBtConnectStatus() == 1))
        {
            BT_CON_STATUS = 1;
            if(!BTManualConnect) LinkButtonCmd_BT(1);
            // BT_COther forces a session open even when BTManualConnect would otherwise suppress
            // it.
            if(BT_COther)
            {
                LinkButtonCmd_BT(1);
            }
        }
		
		// Queues a single message 224 to arrive 8 s later, unless a socket, manual connect, normal
		// connection, timeout or earlier send rules it out.
		if(DataStruct.CHS_BT_CONNECTED && (mSocketClient==null) && BTManualConnect==false && bool_BT_ConNormal==false && bool_BT_ConTimeOut==false && bool_BT_CTO_Send == false)
		{
			bool_BT_CTO_Send = true;
			Message msg = Message.obtain();
			msg.what = 224;
			mHandler.sendMessageDelayed(msg, 8000);
		}
    }

    private void turnOnBluetooth(){  
    	         Intent requestBluetoothOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);             
    	         // The action is replaced here, so what is launched is the discoverability
    	         // request, visible for 250 s, with its result returned under request code 1313.
    	         requestBluetoothOn.setAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);             
    	         //设置最大可见时间  
    	         requestBluetoothOn.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION,250);             
    	         //查看此次可见性的请求  
    	         startActivityForResult(requestBluetoothOn, 1313);
    }

    // Opens the system Bluetooth settings screen so the user can pair a device.
    private void startScanBluetooth(){  
        Intent intent =new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);  
        startActivity(intent);  
   }  

    @Override  
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {  
    	// Every request code, including 1313, reaches default and is ignored.
    	switch(requestCode){  
    	    default: break;
    	}
    }
	/* **********************************end*********************************************************/
}
