/*
 * Tracks the Bluetooth link to a paired device and prepares the initial data requests sent to it.
 * CheckBTConnectNaneAnaAdderss polls the adapter and, through an asynchronous profile proxy,
 * copies the connected device's name and address into DataStruct statics. When a new matching
 * device appears, it posts message 1 to mHandler. update receives named notifications: connection
 * status changes become handler messages, and received packets are fed one byte at a time to
 * ReceiveDataFromDevice. InitLoad writes a series of 0xA2 request headers into SendDeviceData,
 * handing each to SendDataToDevice, and Call_InitLoadingProgress then reports progress against
 * SendbufferList's size.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;

@SuppressLint({"NewApi", "HandlerLeak"})
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener {

	public static boolean DEBUG = false;
	// Link state shared through a static: 0 when no device is connected, 6 once the profile proxy
	// reports a connected device.
	public static int BT_CON_STATUS = 0;

	// Holds only the most recent packet, since SaveBTRecBuf always writes from index 0.
	private byte[] BTRecBuf = new byte[1024];
	private boolean BTManualConnect = false; // 正在进行手动连接。
	public boolean U0SynDataSucessFlg = false;
	public DataStruct RcvDeviceData = new DataStruct(); // 接收到的数据缓冲
	public DataStruct SendDeviceData = new DataStruct(); // 同步，插入发送缓冲

	ArrayList<byte[]> SendbufferList = new ArrayList<byte[]>();
	private boolean B_InitLoad = false; // 加载初始数据，是否加载完成标志.
	public boolean DeviceVerErrorFlg = false; // 机型版本错误标志
	private boolean RecallFlag = false;

	// Not assigned in this class; it must be set before update or the connection check runs, since
	// both post to it.
	Handler mHandler;

	public void CheckBTConnectNaneAnaAdderss() {
		// When the check reports no link, all connection state is reset so that the next
		// successful connect can show its prompt again.
		if (false == CheckBTStata()) {
			// BT 未连接
			if (bool_FristStart == false && !BTManualConnect) {
				// Latched on the first disconnected check, but skipped while a manual connection
				// is in progress.
				bool_FristStart = true;
			}
			bool_OpBT = false;
			DataStruct.BT_ConnectedID = "NULL";
			DataStruct.BT_ConnectedName = "NULL";
			DataStruct.CHS_BT_CONNECTED = false;
			BT_CON_STATUS = 0;
			BTManualConnect = false;
			bool_BT_ConTimeOut = false;
			bool_BT_ConNormal = false;
		} else {
			BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
			int a2dp = btAdapter
					.getProfileConnectionState(BluetoothProfile.A2DP); // 可操控蓝牙设备，如带播放暂停功能的蓝牙耳机
			int headset = btAdapter
					.getProfileConnectionState(BluetoothProfile.HEADSET); // 蓝牙头戴式耳机，支持语音输入输出
			int health = btAdapter
					.getProfileConnectionState(BluetoothProfile.HEALTH); // 蓝牙穿戴式设备

			// 查看是否蓝牙是否连接到三种设备的一种，以此来判断是否处于连接状态还是打开并没有连接的状态
			int flag = -1;
			// Checks A2DP, then headset, then health; flag ends as STATE_CONNECTED if any of them
			// is connected and stays -1 if none is.
			if (a2dp == BluetoothProfile.STATE_CONNECTED) {
				flag = a2dp;
			} else if (headset == BluetoothProfile.STATE_CONNECTED) {
				flag = headset;
			} else if (health == BluetoothProfile.STATE_CONNECTED) {
				flag = health;
			}
			// 说明连接上了三种设备的一种
			if (flag != -1) {
				// getProfileProxy answers through the listener later, so the DataStruct fields
				// below are updated after this method has already returned.
				btAdapter.getProfileProxy(ControlPCActivity.this,
						new BluetoothProfile.ServiceListener() {
							@Override
							public void onServiceDisconnected(int profile) {
							}

							// 获取已连接设备执行的操作
							@Override
							public void onServiceConnected(int profile,
									BluetoothProfile proxy) {
								// 这里获取到的是一个已连接的设备集（一般只有一个）
								List<BluetoothDevice> mDevices = proxy
										.getConnectedDevices();
								if (mDevices != null && mDevices.size() > 0) {
									for (BluetoothDevice device : mDevices) {
										DataStruct.BT_GetName = device.getName();
										DataStruct.BT_GetID = device
												.getAddress();
										// Set for any connected device, even one whose name
										// matches neither paired name.
										BT_CON_STATUS = 6;
										// With several connected devices, the last one whose name
										// contains either paired name wins.
										if (DataStruct.BT_GetName
												.contains(DataStruct.BT_Paired_Name)||DataStruct.BT_GetName
												.contains(DataStruct.BT_Paired_3X_Name)) { //获取蓝牙连接名，做比较。
											DataStruct.BT_ConnectedID = device.getAddress();
											DataStruct.BT_ConnectedName = device.getName();
											DataStruct.CHS_BT_CONNECTED = true;
											// Compares against the last announced address so that
											// repeated polls with the same device post nothing.
											// For example, when Old differs from the new address,
											// message 1 is posted once and Old takes the new
											// value, so the next poll finds them equal.
											if (!DataStruct.BT_ConnectedID_Old.equals(DataStruct.BT_ConnectedID)) {
												DataStruct.BT_ConnectedID_Old = DataStruct.BT_ConnectedID;
												bool_BT_ConNormal = false; // 允许重新提示“连接成功”字样.
												bool_BT_ConTimeOut = false; // 允许重新提示“连接成功”字样.
												Message msg = Message.obtain();
												msg.what = 1; // 连接成功
												mHandler.sendMessage(msg);
											}
										}
									}
								} else {
									// 没有已连接的设备
									DataStruct.BT_ConnectedID = "NULL";
									DataStruct.BT_ConnectedName = "NULL";
									DataStruct.CHS_BT_CONNECTED = false;
									BT_CON_STATUS = 0; // 未连接状态0.
								}
							}
						}, flag);
			} else if (flag == -1) {
				DataStruct.BT_ConnectedID = "NULL";
				DataStruct.BT_ConnectedName = "NULL";
				DataStruct.CHS_BT_CONNECTED = false;
				bool_OpBT = false;
				BT_CON_STATUS = 0; // 未连接状态0.
			}

		}

	}

	@Override
	public void update(HashMap<String, Object> notification) {
		// Expects a "name" string and an "info" map; the casts throw if the notification carries
		// other types.
		HashMap<String, Object> notifyInfo = (HashMap<String, Object>) notification
				.get("info");
		String eventName = (String) notification.get("name");
		if (eventName.equals("EventBTConnectStatusChanged")) {
			int status = (Integer) notifyInfo.get("status");
			// Status 4 posts message 2 and status 1 posts message 1; other statuses are ignored.
			if (status == 4) {
				Message msg = Message.obtain();
				msg.what = 2;
				mHandler.sendMessage(msg);
			}
			if (status == 1) {
				Message msg = Message.obtain();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		} else if (eventName
				.equals("EventBTDataReceived")) {
			// The whole packet is passed on; it is then handled byte by byte in SaveBTRecBuf.
			SaveBTRecBuf((byte[]) notifyInfo.get("data"));

		}
	}

	// These connection flags are reset together whenever the link is found down.
	private boolean bool_OpBT = false;
	private boolean bool_BT_ConNormal = false;
	private boolean bool_BT_ConTimeOut = false;
	private boolean bool_FristStart = false;

	private int SaveBTRecBuf(byte[] data) {
		int bufpos = 0;
		String BTRECStr = "";

		for (byte mchar : data) {
			BTRECStr += " " + Integer.toHexString(0xff & mchar);
		}
		// Logs only the packet size, and only when DEBUG is set.
		if (DEBUG) {
			Log.e("##Debug Channel", "BTRec packsize=" + data.length);
		}

		// Each byte is masked to 0–255 before being handed to ReceiveDataFromDevice with length 1;
		// for example, byte -1 goes as 255. The return value counts the bytes processed, which
		// equals data.length.
		for (byte bbuf : data) {
			BTRecBuf[bufpos] = (byte) (bbuf & 0xff);
			ReceiveDataFromDevice((int) (BTRecBuf[bufpos] & 0xff), 1);
			bufpos++;
		}

		return bufpos;

	}

	public void InitDefaultData() {
		if ("B8".equals("DSP680")) {
			RcvDeviceData.input_source = 3;
			RcvDeviceData.aux_mode = 0;
			RcvDeviceData.device_mode = 3; // 内置网络模式。
			RcvDeviceData.AutoSource = 0; // Source_St映射。
			RcvDeviceData.main_vol = 60;
			RcvDeviceData.delay_unit = 20; // m单位。
			RcvDeviceData.noisegate_t = 0;
			RcvDeviceData.AutoSourcedB = 50; // 50db.
			RcvDeviceData.MainvolMuteFlg = 1;
		} else if ("B8".equals("DSP461")) {
			RcvDeviceData.input_source = 3;
			RcvDeviceData.aux_mode = 0;
			RcvDeviceData.device_mode = 1; // 普通网络音箱模式。
		}

		// Applied after the model-specific branches, so input_source always ends at 7.
		RcvDeviceData.input_source = 7;

		// Clears all 21 by 16 UserGroup entries.
		for (int i = 0; i < 21; i++) {
			for (int j = 0; j < 16; j++) {
				RcvDeviceData.UserGroup[i][j] = 0;
			}
		}

	}

	void Call_InitLoadingProgress() {
		// RecallFlag is set before status 5 is reported and the loading progress starts.
		RecallFlag = true;
		SetBTConnectStatus(5);
		// The progress total is SendbufferList's size at this moment, so it counts whatever was
		// added since InitLoad last cleared the list.
		LoadingProgress(SendbufferList.size(),
				getResources().getString(R.string.Loading));
	}

	public boolean InitLoad() {
		DeviceVerErrorFlg = false;
		U0SynDataSucessFlg = false;
		// Default request header: frame 0xA2, device 1, user 0, data type 0x09, length 0. Later
		// requests overwrite only some of these fields before each SendDataToDevice call.
		SendDeviceData.FrameType = 0xA2;
		SendDeviceData.DeviceID = 1;
		SendDeviceData.UserID = 0;
		SendDeviceData.DataType = 0x09;
		SendDeviceData.ChannelID = 0x04;
		SendDeviceData.DataID = 0x00;
		SendDeviceData.PCFadeInFadeOutFlg = 0;
		SendDeviceData.PcCustom = 0x00;
		SendDeviceData.DataLen = 0x00;

		// Empties the list before the new series of requests, so a repeated InitLoad starts from
		// zero.
		SendbufferList.clear();
		SendbufferList.removeAll(SendbufferList);
		// #1
		SendDataToDevice(false); // 同步加载数据，插入发送缓冲
		// #2 A2 0001 0000 09 34 00 00000000

		SendDeviceData.ChannelID = 0x34;
		// Only ChannelID changes for this request and the next one; all other header fields carry
		// over from above.
		SendDataToDevice(false);

		SendDeviceData.ChannelID = 0x2;
		SendDataToDevice(false); // 同步加载数据，插入发送缓冲

		// Adds one request for each user from 1 to 6, rewriting the full header on every pass.
		for (int i = 1; i <= 6; i++) {
			SendDeviceData.FrameType = 0xA2;
			SendDeviceData.DeviceID = 1;
			SendDeviceData.UserID = i;
			SendDeviceData.DataType = 0x09;
			SendDeviceData.ChannelID = 0x00;
			SendDeviceData.DataID = 0x00;
			SendDeviceData.PCFadeInFadeOutFlg = 0;
			SendDeviceData.PcCustom = 0x00;
			SendDeviceData.DataLen = 0x00;
			SendDataToDevice(false); // 同步加载数据，插入发送缓冲
		}
		// #4
		if ("B8".equals("B6S")) {
			SendDeviceData.FrameType = 0xA2;
			SendDeviceData.DeviceID = 1;
			SendDeviceData.UserID = 0;
			SendDeviceData.DataType = 3;
			SendDeviceData.ChannelID = 2;
			SendDeviceData.DataID = 0x77;
			SendDeviceData.PCFadeInFadeOutFlg = 0;
			SendDeviceData.PcCustom = 0;
			SendDeviceData.DataLen = 8;
			SendDataToDevice(false);
		} else {
			// The channel 0x05 request is added only when MainVlaumeFromSystem is set, while the
			// channel 0x06 request that follows is always added.
			if(DataStruct.MainVlaumeFromSystem) {
			SendDeviceData.FrameType = 0xA2;
			SendDeviceData.DeviceID = 1;
			SendDeviceData.UserID = 0;
			SendDeviceData.DataType = 0x09;
			SendDeviceData.ChannelID = 0x05;
			SendDeviceData.DataID = 0x00;
			SendDeviceData.PCFadeInFadeOutFlg = 0;
			SendDeviceData.PcCustom = 0x00;
			SendDeviceData.DataLen = 0x00;
			SendDataToDevice(false);
			}
			SendDeviceData.FrameType = 0xA2;
			SendDeviceData.DeviceID = 1;
			SendDeviceData.UserID = 0;
			SendDeviceData.DataType = 0x09;
			SendDeviceData.ChannelID = 0x06;
			SendDeviceData.DataID = 0x00;
			SendDeviceData.PCFadeInFadeOutFlg = 0;
			SendDeviceData.PcCustom = 0x00;
			SendDeviceData.DataLen = 0x00;
			SendDataToDevice(false); // 同步加载数据，插入发送缓冲
		}

		// Adds eight requests with data type 4, DataID 0x77 and length 8, one for each channel
		// from 0 to 7.
		for (int i = 0; i < 8; i++) {
			SendDeviceData.FrameType = 0xA2;
			SendDeviceData.DeviceID = 1;
			SendDeviceData.UserID = 0;
			SendDeviceData.DataType = 4;
			SendDeviceData.ChannelID = i; // 通道 ID 说明：0～7=通道①～⑧；8～43:全部输入；44～79：
											// PA输入总线 1~36；80~87:输出总线1~8；
											// 88~113:通组总线1~26；114~127:辅助总线1~14；
			SendDeviceData.DataID = 0x77;
			SendDeviceData.PCFadeInFadeOutFlg = 0;
			SendDeviceData.PcCustom = 0x00;
			SendDeviceData.DataLen = 8;
			SendDataToDevice(false); // 同步加载数据，插入发送缓冲
		}

		// 按需获取 COS 参数
		if (DataStruct.DELAY_SENDREC_COS == 1) {
			SendDeviceData.FrameType = 0xA2;
			SendDeviceData.DeviceID = 1;
			SendDeviceData.UserID = 0;
			SendDeviceData.DataType = 9;
			SendDeviceData.ChannelID = 0x40;
			SendDeviceData.DataID = 0;
			SendDeviceData.PCFadeInFadeOutFlg = 0;
			SendDeviceData.PcCustom = 0x00;
			SendDeviceData.DataLen = 8;
			SendDataToDevice(false); // 同步加载数据，插入发送缓冲
		}

		B_InitLoad = true; // 初始加载数据完成
		// Always returns true; DeviceVerErrorFlg and U0SynDataSucessFlg were cleared at the start
		// and are not set again here.
		return true;
	}
}
