/*
 * Declares the state of a control activity that extends BaseActivity and handles editor actions
 * from text fields. The state is grouped as follows: integer codes for messages and Bluetooth
 * status, default crossover frequency pairs, socket reader and writer fields, serial frame
 * buffers, and many view references. The methods follow the fields, in parts that each open with
 * a comment of their own. The inner broadcast receiver among the fields prints the "msg" extra
 * of each broadcast and writes PageViewNum on the enclosing instance, so it shares that field
 * with the activity's own code.
 * Every view, dialog and most arrays start as null or default values until assigned elsewhere in
 * the class.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import leon.android.DataStruct.DataStruct;
import leon.tools.EQ;
import leon.tools.EQ_Scoll_SeekBar;
import leon.tools.KnobView;
import leon.tools.KnobView_PicTwo;
import leon.tools.MCL_SeekBar;
import leon.tools.MCSeekBar;
import leon.tools.MHS_Num_SeekBar;
import leon.tools.MHS_SeekBar;
import leon.tools.MVP_ViewPage;
import leon.tools.M_Button;
import leon.tools.SyncHorizontalScrollView;

import android.app.AlertDialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.TextView.OnEditorActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Set;
import leon.android.DataStruct.DataStruct_Init;
import leon.android.DataStruct.MacCfg;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.DecimalInputFilter;
import leon.tools.EQ_SeekBar;
import leon.tools.KnobView.OnProgressChangeListener;
import leon.tools.KnobView_PicTwo.OnKnobView_PicTwo_ProgressChangeListener;
import leon.tools.MC_SeekBar;
import leon.tools.PopListViewAdapter;

/**
 * NewApi stops Lint from flagging calls above the minimum SDK level, and HandlerLeak stops it from
 * flagging non-static Handler inner classes, for the whole class.
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener{
	private static String TAG = "ControlPCActivity";
	// Static switch for the extra System.out traces in the Bluetooth send path; the TCP path
	// prints its messages regardless.
	// Only gates the thread-id print in initView.
	// Only gates the page-selection println in BottomItemClick.
	// Static, so one flag is shared by every instance; it gates only the delay printouts in
	// FillDelayDataBySystemChannel.
	// When true, BT_SendPack and GetBTPairedList print their debug output.
	// Gates only the diagnostic println calls. Because it is static, it switches this logging for
	// every instance at once.
	public static boolean DEBUG = false;
	
	// These two values are the legal settings for ComType, which starts at UART_Type.
	public static final int USB_Type = 0;
	public static final int UART_Type = 1;
	// Each band below is a pair of HPFreq and LPFreq values, and in every pair HPFreq is the
	// smaller one. For example, MidFreq spans 600 to 1500 and SupperLowFreq spans 20 to 150. Some
	// bands overlap: MidLowFreq ends at 1600, which is past MidFreq's start of 600.
	public static final int AllFreq_LPFreq = 20000;
	public static final int AllFreq_HPFreq = 20;
	public static final int MidHighFreq_HPFreq = 600;
	public static final int MidHighFreq_LPFreq = 20000;
	public static final int HighFreq_HPFreq = 2200;
	public static final int HighFreq_LPFreq = 20000;
	public static final int MidFreq_HPFreq = 600;
	public static final int MidFreq_LPFreq = 1500;
	public static final int MidLowFreq_HPFreq = 20;
	public static final int MidLowFreq_LPFreq = 1600;
	public static final int LowFreq_HPFreq = 20;
	public static final int LowFreq_LPFreq = 500;
	public static final int SupperLowFreq_HPFreq = 20;
	public static final int SupperLowFreq_LPFreq = 150;
	// HighFreq_HPFreq_Min and HighFreq_HPFreq_Max bound the high band's high-pass value, and the
	// default of 2200 lies inside 1000 to 20000.
	public static final int HighFreq_HPFreq_Max = 20000;
	public static final int HighFreq_HPFreq_Min = 1000;
	// Because these four fields are static, one reader and writer pair of each kind is shared by
	// every instance of the activity. Each starts null and must be assigned before use, or a
	// NullPointerException is thrown.
	static BufferedReader mBufferedReaderServer = null;
	static PrintWriter mPrintWriterServer = null;
	// Static, so every instance shares the reader; it is replaced only when NewSocketClient opens
	// a new socket.
	static BufferedReader mBufferedReaderClient = null;
	static PrintWriter mPrintWriterClient = null;
	
	// The WHAT_IS_ codes are plain ints, so a value must not be reused by two names if they are
	// told apart by value. Values already taken include 0x00 to 0x0b here and 0x0d, 0x0e, 0x20,
	// 0xcd to 0xcf, 0xe0, 0xf0, 0xf1 and 0xff below.
	public static final int WHAT_IS_NULL = 0x00;
	public static final int WHAT_IS_CONNECT_ERROR = 0x01;
	public static final int WHAT_IS_CONNECT_RIGHT = 0x02;
	public static final int WHAT_IS_SYNC_SUCESS = 0x03;
	public static final int WHAT_IS_NEW_DATA = 0x04;
	public static final int WHAT_IS_SEND_DATA = 0x05;
	public static final int WHAT_IS_PROGRESSDIALOG = 0x06;
	public static final int WHAT_IS_LEDUP_SOURCE = 0x07;
	public static final int WHAT_IS_OFF_LINE_INFO = 0x08;
	public static final int WHAT_IS_SYNC_GROUP_NAME = 0x09;
	public static final int WHAT_IS_LED_FLASH = 0x0a;
	public static final int WHAT_IS_RESET_EQ_CHNAME = 0x0b;
	
	public static final int WHAT_IS_LongPress_INC_SUB = 0x0d;
	public static final int WHAT_IS_GroupClick = 0x0e;
	private static final int MaxEnNum = 4;
	public static final int WHAT_IS_RETURN_EXIT = 0xff;
	public static final int WHAT_IS_BT_SCAN = 0x20;
	public static final int BT_SEND_DATA_PACK_SIZE = 20;
	public static final int MAX_Name_Size = 13;
	// This is a static mutable status shared across instances. It holds one of the BT_ values
	// declared below and starts at 0, which is BT_DISCONNECT.
	// Static status shared across the app; message 32 starts a Bluetooth scan only when this is
	// neither 2 nor 6.
	// Set to 1 by FlashBTConnectedMusicChannel once it finds a connected device, no socket and
	// Mediator status 1.
	// Link state shared through a static: 0 when no device is connected, 6 once the profile proxy
	// reports a connected device.
	// Static, so every instance shares one value; FlashBTConnectStatus reads it to choose the
	// connect button image.
	public static int BT_CON_STATUS = 0;
	// The status values run from 0 to 7 and are all distinct, so any one of them can be stored in
	// BT_CON_STATUS without ambiguity.
	public static final int BT_DISCONNECT = 0;
	public static final int BT_OFF_LINE = 1;
	public static final int BT_CONNECTED = 2;
	public static final int BT_IS_OPEN = 3;
	public static final int BT_IS_CLOSE = 4;
	public static final int BT_IN_SYNC = 5;
	public static final int BT_IN_MUSIC = 6;
	public static final int BT_OFF = 7;
	public static final int WHAT_IS_INIT_LOADING = 0xce;
	public static final int WHAT_IS_FLASH_BT_CONNECTED = 0xcd;
	public static final int WHAT_IS_CLOSE_BT = 0xcf;
	public static final int WHAT_IS_BT_TIME_OUT = 0xe0;
	public static final int WHAT_IS_BLUETOOTH_SCAN = 0xf1;
	public static final int WHAT_IS_MENU_LOCKED = 0xf0;
	// YES and NO are plain ints, 1 and 0, not booleans, so they can sit in int fields and buffers.
	public static final int YES = 1;
	public static final int NO = 0;
	public static final int EndFlag = 0xee;
	// Created lazily on first use and then reused through setText, so a new refusal message
	// replaces the one already on screen instead of queueing another toast.
	// A single toast is reused, so repeated taps replace its text instead of queuing new toasts.
	//
	//Toast
	private Toast mToast;

	// The receiver is a non-static inner class, so each instance holds a reference to its
	// ControlPCActivity and can write that activity's private PageViewNum directly.
	// Registered in initView for the action string
	// "android.intent.action.CHS_Broad_BroadcastReceiver".
	public class CHS_Broad_BroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// getExtras() returns null when the intent carries no extras, and Bundle.get returns
			// null for a missing key. Either case makes this line throw a NullPointerException, so
			// every broadcast sent here must carry a "msg" extra.
			String broadString = intent.getExtras().get("msg").toString();
			System.out.println("msg:"+broadString);
			// This assignment runs for every broadcast, whatever the message text is, before the
			// message is compared.
			ControlPCActivity.this.PageViewNum = 0xf6;
			if(broadString.equals("BoardCast_FlashEQUI")){
			}
		}
		
	}
	// Set when a Wi‑Fi socket takes over from a Bluetooth session and cleared by LinkButtonCmd_BT;
	// while set, FlashBTConnectedMusicChannel neither auto-opens a session nor schedules message
	// 224.
	// Connection flags read and changed by BT_LinkButtonCmd and the version reply in
	// ProcessRcvData; bool_OpBT and bool_CloseBT mark an open or close in progress and make the
	// connect button only show a wait toast.
	private boolean BTManualConnect = false;

	private boolean BT_COther = false;
	private static final int BLUETOOTH_DISCOVERABLE_DURATION = 250;
	private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;
	private int BOOL_EQ_BW = 1;
	// 连接超时及退出变量
	// These connection flags are reset together whenever the link is found down.
	private boolean bool_OpBT = false;
	// Cleared back to false by message 207.
	private boolean bool_CloseBT = false;

	// The receive buffer is 1024 bytes, much larger than the 20-byte send buffer below.
	// Holds only the most recent packet, since SaveBTRecBuf always writes from index 0.
	private byte[] BTRecBuf = new byte[1024];
	// The length matches BT_SEND_DATA_PACK_SIZE, which is also 20.
	// Scratch frame reused for every 20-byte chunk that BT_SendPack hands to the Mediator.
	private byte[] BTSendBuf20 = new byte[BT_SEND_DATA_PACK_SIZE];
	public int[] SaveDataBuf_TEST = new int[400];
	// Running total of linkgroup_num over the eight output channels; AutoChannelLink adds to it
	// and does not reset it.
	public int sumGL = 0;
	// Filled by GetScreenSizeAndSetPopWindow; densityDpi and raw pixel sizes, not dp.
	private int Screen_Dip = 0;
	// Screen size in pixels; only used to pick the text size and padding of the dialog seek bar.
	/* For device screen resolution */
	// Used to pick text size and padding for the dialog slider; left at 0 it falls into the
	// narrowest branch.
	private int ScreenWidth = 0;
	private int ScreenHeight = 0;
	// Both heights are derived from ScreenHeight by integer division, so they change whenever
	// GetScreenSizeAndSetPopWindow runs.
	private int FilterPopWindowHeight = 0;
	private int OctPopWindowHeight = 0;

	// 蓝牙连接确认周期及计数
	private int FBTCEDT = 15;
	// Counts tRunnable passes; on reaching FBTCEDT (15) it resets and message 205 is posted, so
	// FlashBTConnectedMusicChannel runs about every 15 × 110 ms ≈ 1.65 s.
	private int FBTCEDT_cnt = 0;
	// When set, the Bluetooth wait loops resend the current frame at once and clear the flag,
	// instead of waiting for the 200-tick timeout.
	private boolean BTS_Again = false;
	// 蓝牙连接是否成功
	private boolean bool_BT_ConNormal = false;
	// Cleared at the same moment message 224 sets bool_BT_ConTimeOut.
	// Set once the delayed message 224 is queued, so repeated FlashBTConnectedMusicChannel calls
	// queue at most one.
	private boolean bool_BT_CTO_Send = false;
	// Set by message 224 when there is no socket and the link never reached normal; message 3
	// clears it once synchronization succeeds.
	private boolean bool_BT_ConTimeOut = false;
	// Set true by message 3 after a successful synchronization.
	private boolean bool_FirstStart = false;
	// All three thread references start null, so code that checks or joins them must allow for a
	// thread never having been created.
	private Thread sThread = null;
	private Thread rThread = null;
	private Thread tThread = null;
	// 进度条
	// Last step value passed to progress or LoadingProgress.
	public int progressDialogStep = 0;
	// 接收与发送标记
	// Frame parser state: U0HeadFlg is 0 while hunting for the header and 1 while collecting the
	// body, U0HeadCnt counts header bytes matched so far, and U0DataCnt counts body bytes stored.
	public int U0RcvFrameFlg = 0;
	// Message 3 sets this to 1 when SendDeviceData already holds a prepared frame, so the idle
	// branch of sRunnable keeps that header instead of overwriting it; the loop resets it to 0
	// after sending. U0RcvFrameFlg above is cleared before every send, and the sender spins until
	// it becomes nonzero.
	// Set to 1 just before every SendDataToDevice call made in ComparedToSendData; nothing in that
	// method sets it back to 0.
	public int U0SendFrameFlg = 0;
	// 数据同步
	// Save and recall both require this flag; ReadGroupData clears it, so a second recall is
	// refused until it is set true again.
	// The lock step is skipped entirely while this is false.
	// Cleared whenever a new socket opens; LinkButtonCmd treats true together with a live socket
	// as "already linked" and disconnects instead.
	public boolean U0SynDataSucessFlg = false;
	public int PcConnectFlg = 0;
	public int PcConnectCnt = 0;
	/******************** 串口通信变量声明 ********************/
	// Set from the type argument of the last frame that passed the checksum, so it records which
	// link delivered valid data.
	public int ComType = UART_Type; // 0 为USB通信, 1为UART通信

	// The three serial counters and flags all start at zero, so any parsing state begins from a
	// clean start on a new instance.
	// Reset to 0 by message 1 together with the other link state.
	public int U0HeadFlg = 0;
	public int U0HeadCnt = 0;
	public int U0DataCnt = 0;
	// The two DataStruct fields are separate objects created at construction time. Changing one
	// does not change the other unless code copies between them.
	// 定义接收结构体
	// Receives the device-level defaults in InitDataStruct, such as input source 7 and main volume
	// 66.
	// Device data record created with the activity; the streaming switch writes its Streaming
	// field directly.
	// Shared model that the handlers read and write; EQ edits index it as
	// OUT_CH[OutputChannelSel].EQ[EQ_Num].
	// Acts as the live model of the device on this screen: every knob, toggle and mute handler
	// writes its new value into this object, and the same handlers read it back to pick images and
	// labels.
	//user group
	// Holds the per-output-channel values; the listeners below read and write `OUT_CH[n].delay`
	// directly.
	// Per-channel state that both methods read; FlashChannelGroupingUI also writes the propagated
	// values straight back into its OUT_CH entries.
	// Device state read here: OUT_CH[i].linkgroup_num is the group number reported for output
	// channel i.
	// 实际发送过来的当前设备参数
	// Sure copies each channel's group number into OUT_CH[i].linkgroup_num of this structure.
	/** DataStruct instance. */
	// Per-instance device data that the reset, default and link handlers change in place; only
	// some link fields are mirrored into the static DataStruct.DataStructBuf.
	/* Array for receiving device configuration informations */
	/**
	 * 接收到的设备数据缓冲
	 */
	// Holds per-channel output settings in OUT_CH; every handler below indexes it with
	// OutputChannelSel, which the channel buttons set to a value from 0 to 7.
	// The weight page reads OUT_CH[OutputChannelSel] from this and also clamps its input volumes
	// in place.
	// Holds the values that the increment and decrement methods edit in place. It is created along
	// with the activity, so OUT_CH exists before any step runs. It is public, so other code can
	// read or replace it; a replaced object is what later steps will edit.
	// ========================= 数据类 ====================================================
	/**
	 * 所有设置的数据都在里面
	 * 链接的内容也在里面1
	 */
	///////////////////////////////////////////////////// EQ_Page//////////////////////////////////////////
	// Holds the parameters every listener edits; labels are rebuilt from it and it is the data
	// FlashChannelGroupingUI runs after.
	// Model filled in place by FillRecDataStruct; the sizes of its IN_CH and OUT_CH arrays set the
	// channel ranges checked before any decoding.
	// Holds the channel settings that these methods read and write; FillDelayDataBySystemChannel
	// also reads its DataBuf.
	// Live device parameters; the EQ helpers copy to and from the static DataStruct snapshots.
	// Settings read back from the device. ComparedToSendData only reads this object and treats it
	// as the source for every group it copies.
	// Read here only as the source of the 16 group-name bytes sent for DataType 9, ChannelID 0.
	public DataStruct RcvDeviceData = new DataStruct();
	// 定义发送结构体
	// One reused frame buffer: every sender overwrites all header fields before SendDataToDevice,
	// so fields left over from an earlier frame are never relied on.
	// Settings as last sent. Each group's fields are overwritten from RcvDeviceData when they
	// differ, and the same object's header fields (FrameType, DeviceID, DataType, ChannelID,
	// DataID, DataLen and the rest) are rewritten for every outgoing frame.
	// Filled by the caller before each send: the header fields, DataLen, and the per-channel
	// values that the partial-write branches pick from.
	public DataStruct SendDeviceData = new DataStruct();
	// ChannelBuf holds 208 * 2 = 416 ints, the same count as FrameDataBuf holds bytes, so an index
	// valid in one is valid in the other.
	// One scratch buffer shared by every channel: the store handler uses its first 296 entries per
	// output and its first 112 for the input side, so each fill must be copied out before the next
	// overwrites it.
	// Sized to hold the largest packing, which is 296 entries for an output channel. Packing never
	// clears it, so entries past the last one written keep their earlier values.
	// Holds a whole channel block as ints. Each entry is cast to byte, so only its low 8 bits
	// reach the frame; for example, 0x1FF goes out as 0xFF.
	public int[] ChannelBuf = new int[208 * 2];
	// 发送列表
	// Its size after queuing is the frame count passed to LoadingProgress.
	// Pending outgoing frames, dropped when a Wi‑Fi socket takes over from Bluetooth.
	// Queue of finished frames, each an exact-length copy, appended when SendDataToDevice is
	// called with false.
	ArrayList<byte[]> SendbufferList = new ArrayList<byte[]>();
	// Scratch frame reused by every call. Its 416 bytes cap DataLen at 400, since the end byte
	// sits at offset DataLen + 15.
	byte[] FrameDataBuf = new byte[208 * 2];
	// As a byte, any total kept here keeps only its low 8 bits and is signed. For example, 200 +
	// 100 = 300 is stored as 44, and 0x80 reads back as -128.
	// Running XOR checksum, rebuilt from scratch on every call.
	byte FrameDataSUM = 0;
	/******************** 串口通信变量声明 ********************/
	MenuInflater menuInflater;
	// Direction for each long-press step: 0 decrements and 1 increments.
	// Direction of the last long press: 1 from an inc button, 0 from a sub button.
	// Step direction recorded on long press: 0 for the subtract button, 1 for the increment
	// button.
	// Direction for OutputValumeSub_Inc: 0 steps gain down and 1 steps it up; any other value
	// leaves the gain unchanged.
	// Written by both the long-click and touch listeners of the step buttons just before
	// OutputValumeSub_Inc(false) is called on release, so it always matches the button last
	// touched.
	/** Seekbar同步递增or递减 */
	// Set to 1 by the increase button and 0 by the decrease button on every touch and long click,
	// before OutputVaValumeSub_Inc runs on release.
	// Step direction shared by the long-press handlers and EQPressIncSubFlash: 1 means plus, which
	// raises the frequency or lowers the stored bandwidth, and 0 means minus. Any other value
	// makes EQPressIncSubFlash do nothing.
	// Direction for EQPressIncSubFlash: 0 is set by the sub button and 1 by the inc button.
	private int SYNC_INCSUB = 0;
	// Set true by any long click and cleared on that button's next ACTION_UP or unhandled touch
	// action.
	// Set by either step button's long click and cleared on every touch event other than DOWN and
	// MOVE.
	// Set true by a long click on either step button and cleared on ACTION_UP or any unlisted
	// touch action; ACTION_DOWN and ACTION_MOVE leave it unchanged.
	// Set true by a long press on a plus or minus button, and cleared when that button's touch
	// ends with ACTION_UP.
	private boolean B_LongPress = false;

	// PageViewNum starts at 0 and is also set to 0xf6 by the broadcast receiver above, so its
	// value can change whenever a broadcast arrives.
	// 当前显示页
	// Code for the page whose title is shown: 240 is set on returning home and 248 on entering
	// settings, while the title switch maps 242, 243, 245, 246, 247 and 248 to names.
	// Page code set by BottomItemClick (242 delay, 246 EQ, 248 output, 247 weight) and by
	// InitViewPager (240 home); FlashButtonLongPressUI branches on it.
	private int PageViewNum = 0;
	// On the output page, 0 makes a long press step the volume and 1 makes it step the crossover
	// frequency.
	private int page_OutputVa_item = 0;
	private boolean B_InitLoad = false;
	// Tracks the same state as B_LongPress: both are set by the long-click listeners and both are
	// cleared on release or cancel of the step buttons.
	private boolean bool_MainValLP = false;

	// SOCKET
	private volatile Socket mSocketClient = null;
	// Both message strings start empty rather than null, so calling length() or concatenating them
	// works before any message has been stored.
	// 接受字符
	// Text describing the last socket outcome, set just before message 1 or 2 is sent to mHandler.
	private String recvMessageClient = ""; 
	private String recvMessageServer = ""; 
	// True only from message 2 until message 1; the TCP send and receive branches do nothing while
	// it is false.
	// Part of the connection test used by the group and mute buttons: the device counts as
	// reachable when this is true and mSocketClient is non-null, or when the Bluetooth status
	// reads 4.
	// CheckWifiState returns false while either this flag or ManualConnecting is set.
	// The direct TCP write happens only while this is true and the socket is non-null.
	// Volatile, as is mSocketClient, so that rThread's idle loop sees the link come up.
	private volatile boolean isConnecting = false;
	private boolean ManualConnecting = false;

	// Reset to false just before sRunnable calls NewSocketClient.
	boolean TcpOffFlg = false;
	// Incremented by every message 5 tick (about each 110 ms) and wrapped to 0 after passing 10,
	// so it cycles through 0..10.
	public int WifiInfoTimerCnt = 0;
	// Counts link failures; message 1 increments it and clamps it at 3, and message 3 resets it to
	// 0.
	public int ErrorInfoCnt = 0;
	
	// This is a fixed ten-byte array with every element initialised to -1.
	byte buf[] = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	
	// DeviceVerString stays null until assigned, so any display or comparison must handle null.
	// Device version text placed in the version-error toast that message 1 shows when
	// DeviceVerErrorFlg is set.
	public String DeviceVerString = null;
	public boolean DeviceVerErrorFlg = false;
	// While VPDelayTOut is true, tRunnable increments VPDelayTs each pass and clears both once
	// VPDelayTs reaches VPDelayTCNT; with VPDelayTCNT at 1 the flag lasts a single pass of about
	// 110 ms.
	private boolean VPDelayTOut = false;
	private int VPDelayTs = 0;
	// Unlike the other counters here, VPDelayTCNT starts at 1, not 0.
	private int VPDelayTCNT = 1;
	

	// Counts entries into the settings area. It only increases and the back handler never resets
	// it, so after the first entry it stays above zero, which is what the 242 title case checks.
	private int idhome = 0;

	// All four bottom-bar arrays have length 6, so one index in the range 0 to 5 is valid for each
	// of them.
	// Each array has six slots, one per bottom tab, but AddViewFrameworkPage fills only indices 0
	// to 3; the rest stay null.
	// Sized 6, but BottomItemClick only uses indices 0 to 3.
	public ImageView[] IV_BottomSel = new ImageView[6];
	public ImageView[] IV_BottomItem = new ImageView[6];
	public TextView[] TV_BottomItemName = new TextView[6];
	public RelativeLayout[] RLyout_BottomItem = new RelativeLayout[6];

	private boolean bool_CName_show = false;
	
	// Cleared by message 240.
	private boolean bool_MenuLocked = false;
	
	// The nine flags all start false, as Java does for a new boolean array.
	// Indexed by UserGroup; when message 14 finds the current group's entry set, it clears entries
	// 1 through 6 and calls ReadGroupData.
	private boolean[] bool_GroupFirstClick = new boolean[9];
	/**
	 * HighSettings
	 */
	// True while the pager and bottom bar are shown instead of the home page; the back button acts
	// only when it is set.
	private boolean bool_HighSettings = false;
	
	//Store
	private boolean b_EditGN = false;
	private boolean b_DelGN = false;
	// If still true when the loading dialog reaches 100% in message 6, a save-success toast is
	// shown and the flag is cleared; message 1 also clears it.
	private boolean SaveFlag = false;
	// On the Bluetooth path, when the queue empties before synchronization has succeeded, a set
	// RecallFlag is cleared and message 3 is posted.
	private boolean RecallFlag = false;
	// A constant set on its declaration. It stands before LinkGroupMem and the other link-group
	// arrays because their initializers read it.
	// Link-group arrays below are sized AutoLinkGMax + 1, giving 9 slots.
	private final int AutoLinkGMax = 8;
	// Group whose selector button was last drawn pressed by FlashUILinkGroup; it stays unchanged
	// when no group has members.
	// Group last tapped in the list (1 to 8); Delete and Join both act on this row.
	private int LinkGroupNo = 1;
	// Set to the index of the channel button just tapped before its status is read.
	private int CH_LinkChannelNo = 0;
	// 9 × 8 table: one row per link-group slot and one column per output channel.
	// 238 marks an empty slot in a link group
	// 238 marks an unlinked channel or an empty group slot
	// Rows 1 to 8 are read as groups, so the array needs at least nine rows of at least eight
	// entries. Column 0 holds the source channel index and later columns hold member channel
	// indexes; any entry equal to 238 is skipped.
	// Read with rows 1 to 8 and columns 0 to 7; an unused slot holds 0xEE, never 0, because 0 is a
	// valid channel index.
	private int[][] LinkGroupMem = new int[AutoLinkGMax + 1][8];
	
	
	public LinearLayout LLyout_Back;
	/** Output all coupling control layout. */
	public LinearLayout LLyout_AllCom;
	// Public like LLyout_SetDelay; these three layouts pair with the three coupling buttons above
	// through the same front, rear and all id suffixes.
	/** O-Channel  front coupling control layout. */
	public LinearLayout LLyout_FLRCom;
	/** O-Channel  rear coupling control layout. */
	public LinearLayout LLyout_RLRCom;
	
	public LinearLayout LLyout_Home;
	// Name-entry area of the group options dialog; it is made visible only when b_EditGN becomes
	// true on the first Store release.
	public LinearLayout LLyout_UserGroupName;
	// Delete-name area of the same dialog; every handler in this file hides it and clears b_DelGN
	// at the same time.
	public LinearLayout LLyout_UserGroupName_del;

	private Dialog UserGroupDelDialog;
	private View V_UserGSel_Dialog;
	private View V_UserGDel_Dialog;
	private Button B_MainValume;
	// Single buttons from the delay page, bound to ids id_b_cm, id_b_ms and id_b_inch.
	private Button B_CM;
	private MCSeekBar MC_Valume;
	private Button B_MainVal_INC;
	private Button B_MainVal_SUB;
	private MHS_SeekBar VS_MainValumeP;
	private KnobView VS_MainValume;
	private Button B_Hi_Mode;
	private Button b_OutChSelButton;
	
	// The user group buttons and their background images both have length 7, matching the
	// seven-element store arrays further down. UserGroup itself starts at 1.
	// Index 0 of both user-group arrays is never assigned here; buttons 1 to 6 go into slots 1 to
	// 6.
	// Indexed 1 to 6 to match group numbers; the loops here start at 1, so slot 0 is never
	// touched.
	private Button[] B_UserGroup = new Button[7];
	private ImageView[] B_UGbg = new ImageView[7];
	private Button B_Sure_Set_HD_MCUV;
	// Both this field and B_OUT_Link are assigned from id_d_channel_link, so they hold the same
	// Button instance and a change made through one shows through the other.
	private Button B_OUTLink;
	
	private Button B_Delete;
	
	private Button LLyout_HighSettings;
	private Button LLyout_del_HighSettings;
	// Message 6 writes the percent into TV_LoadShow and cancels this dialog when the queue is
	// empty.
	//Use for Loading
	private Dialog LoadingDialog;
	public View V_LoadingDialog;
	public TextView TV_LoadShow;
	public TextView TV_loadMessage;
	
	public RelativeLayout RLyout_Bottom;
	public RelativeLayout RLyout_MainLayout;
	public ImageView IV_BarLogo;
	private ImageView iV_TopBar_bg;
	private TextView TV_ViewPageName;
	private Button B_ConnectState;
	private LinearLayout LYout_InputSource;

	public MVP_ViewPage VP_CHS_Pager;
	public List<View> LV_CHS_Table;

	private TextView TV_CopyRight;
	private TextView TV_SoftVersion;

	// =============================== EQ需要 ================================================
	private int MixerPass;
	// Receives the previous OutputChannelSel each time a channel button is clicked.
	private int OutputPass;
	private int EqPass;

	private AlertDialogFragment alertDialogFragment;

	private Dialog AboutDialog;
	private Button AboutSure;
	private LinearLayout B_Back;
	private Button B_CHM_Recall;
	private Button B_CHM_Save;
	private Button B_Call;
	private Button B_Del;
	private Button B_EQSetDefault;
	private Button B_EQSetEQMode;
	private Button B_EQSetRecover;
	private Button B_EncryptClean;
	private Button B_Encrypt_Cancle;
	private Button B_Encrypt_Clean;
	private Button B_Encrypt_CleanCancle;
	private Button B_Encrypt_OK;
	private Button B_Encryption;
	private Button B_Encryption_SetDelay;
	private Button B_GroupDEL;
	private Button B_GroupDEL_Cancle;
	private Button B_Inch;
	private Button B_MS;
	private Button B_MainMute;
	// Button fields set inside SetOutputName from the inflated dialog views; B_OUT_Reset,
	// B_OUT_Locked and B_OUT_Link are only read here, so they must be assigned before
	// SetOutputName runs or registering their listeners throws NullPointerException.
	private Button B_OCSPrompt_Sure;
	/** Cancel button. */
	private Button B_OCTLink_Cancle;
	private Button B_OCTLink_LeftToRight;
	private Button B_OCTLink_LeftToRight_TV;
	private Button B_OCTLink_RightToLeft;
	private Button B_OCTLink_RightToLeft_TV;
	/** Sure button. */
	private Button B_OCTLink_Sure;
	private Button B_OCTLock_NO;
	private Button B_OCTLock_YES;
	private Button B_OCT_Cancle;
	private Button B_OCT_Default;
	private Button B_OCT_Emptied;
	private Button B_OUT_Link;
	private Button B_OUT_Locked;
	private Button B_OUT_Reset;
	private Button B_OutChLinkCancle;
	private Button B_OutChLinkDel;
	private Button B_OutChLinkJoin;
	private Button B_OutChLinkSure;
	private Button B_OutChLinking;
	private Button B_OutVaHFilter;
	private Button B_OutVaHFreq;
	private Button B_OutVaHOCT;
	private Button B_OutVaLFilter;
	private Button B_OutVaLFreq;
	private Button B_OutVaLOCT;
	private Button B_OutVaLink;
	private Button B_OutVaMute;
	//output page
	private Button B_OutVaPolar;
	private Button B_OutVaSave;
	private Button B_OutVaVal;
	private Button B_OutVaValInc;
	private Button B_OutVaValSub;
	/** O-Channel all coupling control button. */
	private Button B_OutputCSComAdj;
	// Bound to id_b_out_coupling_front; the next two use the _rear and _all ids, so the CS field
	// is the all-channel one.
	/** O-Channel front coupling control button. */
	private Button B_OutputFLRComAdj;
	/** O-Channel rear coupling control button. */
	private Button B_OutputRLRComAdj;
	// Bound to id_b_output_save on the output page.
	/* Views */
	private Button B_OutputStore;
	private Button B_Recall;
	private Button B_SetDelayStore;
	private Button B_SetDelay_Unit;
	private Button B_Store;
	private Button B_GroupStore;
	private Button B_cancle;
	private Button B_rename_Store;
	private Button B_rename_cancle;
	private CHS_Broad_BroadcastReceiver CHS_Broad_Receiver;
	private ArrayList<String> DelayUnit_list;
	private Dialog DeleteSureDialog;
	private View Delete_SureDialog;
	private Button Delete_cancle_Button;
	private Button Delete_sure_Button;
	private Button EQPageDialogB_INC;
	private Button EQPageDialogB_SUB;
	private Button EQPageDialogButton;
	private MHS_Num_SeekBar EQPageDialogSeekBar;
	private Dialog EQPageSeekBarDialog;
	// EQ
	private EQ EQ_EQPage;
	private EditText ET_Encryption;
	private EditText ET_Rename_StoreSel;
	private EditText ET_Rename_UGName;
	private EditText ET_Set_HD;
	private EditText ET_Set_MCUV;
	private EditText ET_StoreSel;
	private EditText ET_UGName;
	// Indexed by filter type after clamping to 0..4, and at index 3 when a MacCfg flag forces it,
	// so it needs at least five entries.
	private ArrayList<String> Filter_list;
	private Button FreqDialogB_INC;
	private Button FreqDialogB_SUB;
	private Button FreqDialogButton;
	private MHS_SeekBar FreqDialogSeekBar;
	private Dialog FreqSeekBarDialog;
	private SyncHorizontalScrollView HSV_EQ;
	// Both are cast to LinearLayout, so the elements behind id_ly_equalizer_eq_mode and
	// id_rlyout_eq must be of that type or a subclass for the lookup to succeed.
	private LinearLayout LY_EQ_Mode;
	// Indexed by h_level and l_level after they are clamped to 0..3, so it needs at least four
	// entries.
	private ArrayList<String> Oct_list;
	//output channel  link
	private Dialog OutChannelLinkDialog;
	private ArrayList<String> OutChannelName_list;
	private Button OutValumeDialogButton;
	private MHS_Num_SeekBar OutValumeDialogSeekBar;
	private PopupMenu PM_ConMenu;
	private Dialog RenameStoreDialog;
	//rename
	private View Rename_StoreDialog;
	private MHS_SeekBar SB_BW;
	// Three MHS_SeekBar fields are looked up from the page root. Their names pair them with
	// edit_EQ_Freq, edit_EQ_BW and edit_EQ_Level, but the lookup method itself sets up no link
	// between them.
	private MHS_SeekBar SB_Freq;
	private MHS_SeekBar SB_OutVa_SeekBar;
	private MHS_SeekBar SB_level;
	private int SaveValumeBeforeMute;
	private Button SetDelayDialogB_INC;
	private Button SetDelayDialogB_SUB;
	private Button SetDelayDialogButton;
	private MHS_Num_SeekBar SetDelayDialogSeekBar = null;
	private Button Set_HD_MCUV;
	private Dialog StoreDialog;
	private TextView TV_Coaxial;
	private TextView TV_CopyRight_Menu;
	// Bound to id_tv_out_coupling_all, beside the all-channel coupling layout.
	private TextView TV_DAllLink;
	private TextView TV_EQ_Num;
	private TextView TV_MCU_Version;
	private TextView TV_MCU_Version_Menu;
	private TextView TV_Optical;
	private TextView TV_Rename_StoreSel;
	private TextView TV_Set_HD;
	private TextView TV_Set_MCUV;
	private TextView TV_SoftVersion_Menu;
	private TextView TV_StoreSel;
	private View V_AboutDialog;
	private View V_EQPageSeekBarDialog;
	private View V_FreqSeekBarDialog;
	private View V_OutChannelLinkA_Dialog;
	/** Output channel link dialog view. */
	public View V_OutChannelLink_Dialog;
	public View V_OutChannelLock_Dialog;
	public View V_OutChannelOCSPrompt_Dialog;
	// Root views returned by the inflater calls in SetOutputName; the dialog buttons are found
	// through these views rather than through the activity layout, because the buttons live inside
	// the dialogs.
	public View V_OutChannelSet_Dialog;
	private View V_OutValumeSeekBarDialog;
	private View V_SetDelaySeekBarDialog;
	private View V_Set_EncryptionClean_Dialog;
	private View V_Set_Encryption_Dialog;
	private View V_Set_HD_MCUV_Dialog;
	//user group
	private View V_StoreDialog;
	private Button b_test;
	private Menu connectMenu;
	// Scratch reference reused for each dialog in turn; it is only needed long enough to call
	// requestFeature before that dialog's content view is set.
	// Kept only so the link dialog's window can drop its title bar before content is set.
	private Window dialogWindow;
	private EditText edit_EQ_BW;
	// These three are the only views that this code registers with the activity as their
	// OnEditorActionListener. Editor actions from them, such as the keyboard's action key,
	// therefore reach this class's onEditorAction.
	private EditText edit_EQ_Freq;
	private EditText edit_EQ_Level;
	// Found once from the page root as an EQ_Scoll_SeekBar. If the layout declares another class
	// for that id, the cast throws ClassCastException during lookup.
	private EQ_Scoll_SeekBar eq_scoll;
	// Read by the frequency branch of onEditorAction; the bandwidth and level branches declare
	// local floats of the same name, so only frequency input persists here.
	// Keeps its last value when the dialog text is empty, so confirming an empty field reuses the
	// previous entry.
	private int eqseekposition;
	private EditText et_eq_dialog_seekbar;
	// Free-text frequency entry in the dialog; its contents are parsed when the confirm button is
	// clicked.
	private EditText et_freq_dialog_seekbar;
	// Frequency parsed from the dialog text box; reset to 0 after each confirm, so an empty box on
	// the next confirm starts from 0 rather than the last entry.
	private int etseekposition;
	private String etseekbar_eq;
	private String etseekbar_output;
	// Once set by a first exit call, the next exit call while it is still true ends the process.
	boolean isExit;
	private KnobView_PicTwo know_pic;
	private LinearLayout ly_hfilter;
	private Context mContext;
	private Switch mSwitch;
	private MHS_Num_SeekBar mhs_num_seekbar;
	private MHS_SeekBar mhs_seekbar;
	// Shown while the send queue drains; message 6 advances it, completes it and then drops the
	// reference.
	// Replaced on every progress() call; the previous dialog is cancelled first.
	public ProgressDialog progressDialog;
	// Only one popup is held at a time; each click replaces it, and the item callback dismisses
	// whichever is current.
	// Shared by all four popup lists; each open replaces it, and an item click dismisses whatever
	// popup this field holds at that moment.
	private PopupWindow pw;
	private Dialog recoverDialog;
	private View recover_AboutDialog;
	private Button recover_cancle_Button;
	private Button recover_sure_Button;
	private TextView recover_txt_title;
	private LinearLayout rl_eq;
	private int sel;
	// Root views of the three pages. Each Add method searches only inside its own root, so that
	// root must be assigned before the method is called.
	View viewAbout;
	// Root of the delay settings page. It must be assigned before AddViewDelaySettingsPage runs,
	// since every lookup there goes through it and would throw on null.
	View viewDelaySettings;
	View viewEQ;
	// viewEQPage is the root that every lookup in AddViewEqualizer_Pager searches, so it must
	// already hold the inflated page when that method runs. vieweqChannel is a sub-view of it; it
	// is assigned there and then used as the narrower search root for the channel buttons.
	private View viewEQPage;
	View viewHomeInput;
	View viewOutput;
	View viewOutputva;
	View viewWeight;
	View viewXOver;
	private View vieweqChannel;
	private View viewoutputChannel;
	private View viewweightChannel;

	// UserGroup starts at 1, not 0, so if it is used as an index into the seven-element arrays it
	// reaches only 1 to 6 unless it is changed.
	// Currently selected group, starting at 1; it indexes B_UserGroup (entries 0..6) and is the
	// target of recall.
	// Holds the group chosen by the last tap on a group button; store and delete act on this
	// value, so it must be set before their dialogs open.
	// The selected group row. The click handlers set it, and it indexes LLY_Store, TV_StoreName
	// and the rename arrays, so it must stay in 1..6. The Enter methods highlight its current
	// value and then reset it to 1.
	private int UserGroup = 1;
	private LinearLayout[] LLY_Store = new LinearLayout[7];
	private Button[] btn_store = new Button[7];
	// Indexed by group number like B_UserGroup; the group-delete handler clears the entry for the
	// current group.
	//store text
	private TextView[] TV_StoreName = new TextView[7];
	// Indexed 1..6 to match the group rows; slot 0 is never filled and never read.
	private LinearLayout[] LLY_rename_Store = new LinearLayout[7];
	private Button[] btn_rename_store = new Button[7];
	//store text
	private TextView[] TV_rename_StoreName = new TextView[7];
	// The per-channel delay arrays have length 8, while the delay show, speaker and layout arrays
	// below have length 15. Indexes valid for the second group can therefore be out of range for
	// the first.
	//SetDelayhannel
	private LinearLayout[] LLY_SetDelay_BG = new LinearLayout[8];
	private TextView[] TV_SetDelayChn = new TextView[8];
	// Per-channel rows use 8 entries, while speaker-position views use 15 entries.
	private Button[] B_SetDelay_Inc = new Button[8];
	private Button[] B_SetDelay_Sub = new Button[8];
	// One seek bar per output channel 0..7; the value buttons are indexed directly by channel, or
	// through GetDelayId when DataStruct.B_SETOUT_NAME is set.
	private MHS_SeekBar[] SB_SetDelay_SeekBar = new MHS_SeekBar[8];
	// Holds 15 entries, but the delay page fills only indices 0 to 7, one per channel.
	// 延时
	private Button[] B_SetDelay_Show = new Button[15];
	// Index-aligned with B_SetDelay_Show and LLyout_SetDelay: slot i in all three is bound to an
	// id with the same speaker suffix, e.g. slot 1 to the ..._2_4_5_6 controls.
	private Button[] B_SetDelay_speaker = new Button[15];
	// Public, unlike the delay buttons, so code outside this class can reach the per-speaker rows;
	// its length of 15 matches the 15 lookups in AddViewDelaySettingsPage_Auto.
	public LinearLayout[] LLyout_SetDelay = new LinearLayout[15];
	// DelayUnit starts at 2, and SoundDelayField reserves 50 ints that all start at zero.
	//0,ms 1,cm 2,inch
	// Unit code as set by the unit buttons below: 0 for MS, 1 for CM, 2 for Inch; starts in Inch.
	private int DelayUnit = 2;
	// Java starts every element at 0, and nothing writes it before InitDataStruct copies all
	// 50 values into DataStruct.SDF_sbuf.
	// The store handler copies all 50 entries into DataStruct.SDF_sbuf, and the recall handler
	// copies them back from there.
	// Shared by both delay methods, which use only entries 0 to 11 for the six channels.
	// FillDelayDataBySystemChannel refills all 50 entries.
	// Byte table compared with the output delays. Entries 2k and 2k+1 are matched against the low
	// and high byte of OUT_CH[k].delay for k from 0 to 5, so only the first 12 of the 50 entries
	// are checked. ComparedToSendData never writes to it.
	// Fifty values copied into the payload for DataType 9, ChannelID 0x40.
	public int[] SoundDelayField = new int[50];
	// The six filter and crossover button arrays each have length 8, the same as the output row
	// arrays declared after them.
	// XOver
	// One button per output channel, indexed like RcvDeviceData.OUT_CH, so all these arrays assume
	// eight channels.
	private Button[] B_HPFilter = new Button[8];
	// One entry per crossover channel; index i is bound to the id ending in _ch i, and the ids for
	// this array are spelled "otc".
	private Button[] B_HPOct = new Button[8];
	// B_HPFilter[i], B_HPOct[i] and B_HPFreq[i] share the suffix _ch i, so together they form the
	// high-pass controls of one channel.
	private Button[] B_HPFreq = new Button[8];
	private Button[] B_LPFilter = new Button[8];
	// The low-pass counterpart of B_HPOct, with the same channel indexing and the same "otc" id
	// spelling.
	private Button[] B_LPOct = new Button[8];
	private Button[] B_LPFreq = new Button[8];
	// ps starts at 20 and pseq at 0.
	// Holds 0x14; the frequency dialog listener declares a local ps that hides this field inside
	// its method.
	private int ps = 20;
	private int pseq = 0;
	// Output
	// One row per output channel; index i here always matches OUT_CH[i], so group member values
	// double as row indexes.
	private LinearLayout[] LLY_OutPut = new LinearLayout[8];
	// All per-channel arrays are indexed 0 to 7 by output channel and must be filled before
	// AddOutputPageListener runs, because every loop there dereferences all eight entries.
	private Button[] B_OutPolar = new Button[8];
	private Button[] B_OutMute = new Button[8];
	private Button[] B_OutValInc = new Button[8];
	private Button[] B_OutValSub = new Button[8];
	private Button[] B_OutVal = new Button[8];
	private MCL_SeekBar[] SB_Output_SeekBar = new MCL_SeekBar[8];
	/** O-Channel names buttons. */
	// OUTPUT 设定界面OUTPUT 名
	private Button[] B_OutName = new Button[8];
	// Unlike the other flags in this block, bool_OutChFirstLock, bool_OutChLeftRight,
	// ldefeat_OutChLink and hdefeat_OutChLink start true.
	// OUTPUT 界面通道锁定状态
	/* About output all grouping or (High/mid/low) grouping */
	private boolean bool_OutChLock = false;
	private boolean bool_OutChFirstLock = true;
	// Read only when a link is confirmed: true copies from ChannelLinkBuf[i][0] to [i][1], false
	// the other way round; each time the link dialog opens it is reset to true.
	private boolean bool_OutChLeftRight = true;
	// Set only by confirming a link; cleared by unlinking, by reset or default, and by unlocking.
	private boolean bool_OutChLink = false;
	private boolean bool_HLPOCT42 = false;
	// When false, DefeatTrueOrfalse disables the low-frequency and low-slope buttons.
	/** 输出低通滤波 defeat 状态 */
	// Cleared when the low filter list's Off entry is chosen and set again for any other entry;
	// the h flag below does the same for the high filter list.
	private boolean ldefeat_OutChLink = true;
	/** 输出高通滤波 defeat 状态 */
	private boolean hdefeat_OutChLink = true;
	// The output and input channel selections and the connection counters all start at 0.
	// Index of the output channel that every per-channel listener reads and writes in
	// RcvDeviceData.OUT_CH.
	//decrease delay of the selected channel
	// Index 0..7 into `OUT_CH`, overwritten by whichever control was touched last and shared by
	// every handler.
	// Index into RcvDeviceData.OUT_CH of the channel the dialog is editing.
	// Index 0..7 of the channel last clicked on any crossover or gain button; it is shared by
	// every listener and popup callback here.
	// Index of the selected output channel, used both in OUT_CH and in LLY_OutPut, so it must stay
	// within 0 to 7.
	// Index 0 to 7 of the selected output channel; the change*UIColor methods compare every
	// channel against it.
	// Shared by every listener as the current channel; each handler overwrites it by id lookup
	// before reading OUT_CH, so the value left by one listener is never trusted by the next.
	/** 输出通道选择 */
	// Used as an index into OUT_CH and B_WeightOutCh, so it must stay within 0..7 for the eight
	// output buttons.
	// Indexes RcvDeviceData.OUT_CH and starts at 0. Neither method checks it against the array
	// length. A value outside the array fails with ArrayIndexOutOfBoundsException before any
	// widget is touched.
	// Index into RcvDeviceData.OUT_CH, taken from the tag of the B_WeightOutCh buttons, so it runs
	// from 0 to 7. The label shown to the user is this value plus one.
	// Index into OUT_CH and into the eight-element B_EQ_Ch, so it must stay in 0..7.
	// Index into OUT_CH, from 0 to 7, taken from the tags set on B_EQ_Ch.
	private int OutputChannelSel = 0;
	// Chooses the field INn_Vol with n = inputChannelSel + 1, and also indexes both widget arrays.
	// Only 0..15 match a switch case. Any other value changes no data and touches no widget.
	// UI_Type is still set to 18 and the refresh still runs.
	// WeightIN_ValShow maps 0 to 15 onto IN1_Vol to IN16_Vol and does nothing for any other value.
	private int inputChannelSel = 0;
	// Coupling flags for three channel groups; message 1 resets any that equals 1 and restores the
	// normal backgrounds of the coupling buttons and layouts.
	// The three pair flags are only ever compared with 0 and 1; any other combination of values
	// leaves every row drawn as normal in link mode 0.
	/** The front coupling enable flag. */
	private int ChannelConFLR = 0;
	/** The rear coupling enable flag. */
	private int ChannelConRLR = 0;
	/** The all coupling enable flag. */
	private int ChannelConCS = 0;
	/** The clicked coupling type (0 front, 1 rear, 2 all). */
	private int ChannelConClick = 0;
	// The four buffers in this block each have length 12 and start as zeros.
	public int[] LinkOutChMuteBuf = new int[12];
	public int[] LinkDelayBuf = new int[12];
	// True when the dialog edits the high-pass frequency (h_freq), false for the low-pass
	// frequency (l_freq).
	// Set to true by a high-pass frequency click and to false by a low-pass one, so the shared
	// frequency dialog knows which edge it is editing.
	// True while the frequency dialog was opened from the high frequency button, false when opened
	// from the low one.
	private boolean Bool_HLP = false;
	// The delay listener passes ChannelNumBuf[OutputChannelSel] through GetDelayId to pick which
	// delay label to update.
	// Read only by DelaySub and DelayInc in named-output mode, where it is passed to GetDelayId to
	// pick the value button.
	// Holds channel name numbers; only the first 8 entries are read here, and 0 marks an unused
	// slot.
	/** The speaker types of the outputs. */
	// Only indices 0 to 7 are filled here, one per output in order.
	// 各输出通道的 spk_type
	// Holds the channel number picked from the name popup for each output; only indexes 0 to 7 are
	// written here, although the array has twelve slots.
	// Only slots 0..7 are filled, one per output speaker type.
	// Only indices 0 to 7 are written, by the speaker type reply; the remaining four keep their
	// initial zero.
	private int[] ChannelNumBuf = new int[12];
	// Eight channel toggles, index 0 to 7 matching channel index; their status and group fields
	// carry the selection state.
	private M_Button[] B_OutchSel = new M_Button[8];
	// Indexed 0 to 8 like LLY_OLGSel and TV_GNList, so that index n is group n; index 0 gets no
	// click listener.
	private Button[] B_OutGroupSel = new Button[AutoLinkGMax + 1];
	private LinearLayout[] LLY_OLGSel = new LinearLayout[AutoLinkGMax + 1];
	private TextView[] TV_GNList = new TextView[AutoLinkGMax + 1];
	// Per-channel group number, one entry per channel: 1 to 8 when linked, otherwise 238.
	// Rebuilt from LinkGroupMem on every Sure, so it never keeps stale groups from an earlier
	// edit.
	private int[] OCLHadLinkBuf = { 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee,
			0xee };
	/** Output channel link layouts. */
	private LinearLayout[] LLyout_OutLink = new LinearLayout[8];
	/** Output channel link buttons. */
	private Button[] B_OutLink = new Button[8];
	/** Output channel link text views. */
	private TextView[] TV_OutLink = new TextView[8];
	/** Base channel of the link. */
	private int LinkChannelBase = 0;
	/** The output speaker channel number list. */
	// Filled by CheckChannelNum for the selected output and read up to the first 238, scanning at
	// most 26 entries.
	private int[] ChannelNumList = new int[13 * 2];
	// Indexed 0 to 24, the same range as the CH_Mutex rows, so a name and its mutex row share an
	// index.
	/** The output speaker channel name. */
	private String[] ChannelName = new String[25];
	/** The output channel link buffer. */
	// 可链接的通道对及其数量
	private int[][] ChannelLinkBuf = new int[5][2];
	/** The number of output channel links. */
	// Number of valid rows in ChannelLinkBuf, each row holding two output indices in 0..7; the
	// link confirm handler reads this many rows, and zero means nothing is copied.
	private int ChannelLinkCnt = 0;
	private int[] ChannelLinkMuteBuf = new int[12];
	private int[] ChannelLinkPolarBuf = new int[12];
	private int[] ChannelLinkDelayBuf = new int[12];
	/* Pop window for output channel name */
	private int OutCha_PopWindowHeight = 0;
	// CH_Mutex is public and two-dimensional, while CH_Mutex0 through CH_Mutex24 below are 25
	// separate private fields.
	// Has 25 rows, matching the 25 lists CH_Mutex0 to CH_Mutex24 below, all of which end with
	// 0xee.
	// After InitDataStruct, holds 25 rows of exactly 12 ints; 0xEE fills every slot past a
	// channel's own list.
	/** The channel coupling locked array. */
	public int[][] CH_Mutex = new int[25][];
	// Source lists for CH_Mutex rows 0 to 24; only the first 12 entries of each are ever copied.
	private int[] CH_Mutex0 = { 0x00, EndFlag };
	private int[] CH_Mutex1 = { 0x01, 0x04, 0x06, 0x0a, 0x0c, EndFlag };
	private int[] CH_Mutex2 = { 0x02, 0x04, 0x05, 0x06, 0x0a, 0x0b, 0x0c, EndFlag };
	private int[] CH_Mutex3 = { 0x03, 0x05, 0x06, 0x0b, 0x0c, EndFlag };
	private int[] CH_Mutex4 = { 0x01, 0x02, 0x04, 0x05, 0x06, 0x07, 0x08, 0x0b, 0x0c, EndFlag };
	private int[] CH_Mutex5 = { 0x02, 0x03, 0x04, 0x05, 0x06, 0x08, 0x09, 0x0a, 0x0c, EndFlag };
	private int[] CH_Mutex6 = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0a, 0x0b, EndFlag };
	private int[] CH_Mutex7 = { 0x04, 0x06, 0x07, 0x0a, 0x0c, EndFlag };
	private int[] CH_Mutex8 = { 0x04, 0x05, 0x06, 0x08, 0x0a, 0x0b, 0x0c, EndFlag };
	private int[] CH_Mutex9 = { 0x05, 0x06, 0x09, 0x0b, 0x0c, EndFlag };
	private int[] CH_Mutex10 = { 0x01, 0x02, 0x05, 0x06, 0x07, 0x08, 0x0a, 0x0b, 0x0c, EndFlag };
	private int[] CH_Mutex11 = { 0x02, 0x03, 0x04, 0x06, 0x08, 0x09, 0x0a, 0x0b, 0x0c, EndFlag };
	private int[] CH_Mutex12 = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x07, 0x08, 0x09, 0x0a, 0x0b, 0x0c, EndFlag };
	private int[] CH_Mutex13 = { 0x0d, 0x0f, 0x12, EndFlag };
	private int[] CH_Mutex14 = { 0x0e, 0x0f, 0x12, EndFlag };
	private int[] CH_Mutex15 = { 0x0d, 0x0e, 0x0f, 0x10, 0x11, EndFlag };
	private int[] CH_Mutex16 = { 0x0f, 0x10, 0x12, EndFlag };
	private int[] CH_Mutex17 = { 0x0f, 0x11, 0x12, EndFlag };
	private int[] CH_Mutex18 = { 0x0d, 0x0e, 0x10, 0x11, 0x12, EndFlag };
	private int[] CH_Mutex19 = { 0x13, 0x15, EndFlag };
	private int[] CH_Mutex20 = { 0x14, 0x15, EndFlag };
	private int[] CH_Mutex21 = { 0x13, 0x14, 0x15, EndFlag };
	private int[] CH_Mutex22 = { 0x16, 0x18, EndFlag };
	private int[] CH_Mutex23 = { 0x17, 0x18, EndFlag };
	private int[] CH_Mutex24 = { 0x16, 0x17, 0x18, EndFlag };
	// The seven band arrays are separate from the int constants of the same band names at the top
	// of the class. AllFreq is built in the constructor, the others on their declarations.
	// Each of these lists also ends with 0xee, like the CH_Mutex lists.
	/* About output grouping */
	private int[] HighFreq = { 0x01, 0x07, 0x0d, 0x10, 0x13, EndFlag };
	// Each grouping array lists channel numbers whose crossover preset is applied when chosen by
	// name; entries equal to 238 are skipped as unused.
	private int[] MidFreq = { 0x02, 0x08, EndFlag };
	private int[] LowFreq = { 0x03, 0x09, 0x0e, 0x11, 0x14, EndFlag };
	private int[] MidHighFreq = { 0x04, 0x0a, EndFlag };
	private int[] MidLowFreq = { 0x05, 0x0b, EndFlag };
	private int[] SupperLowFreq = { 0x16, 0x17, 0x18, EndFlag };
	private int[] AllFreq;
	// Holds eight output channel buttons at indexes 0 to 7. The array must already exist with at
	// least eight slots before AddViewOutputVaPage writes into it.
	// Declared without arrays, so these must be assigned with at least eight buttons before the
	// Flash...Name helpers run.
	/************* Output **************/
	private Button[] B_OutVaCHN;
	// clickcnt has no initializer, so it starts at 0 like any int field.
	// Reset to 0 when the sixth click opens the dialog, so every further sixth click opens it
	// again.
	private int clickcnt;
	// The EQ layout, name and gain arrays start null, and their lengths are fixed only when they
	// are allocated.
	private RelativeLayout[] LLyout_EQ;
	private Button[] B_EQ_Name;
	// Label and slider arrays are indexed by output channel and are written only for UI_Type 10 to
	// 12.
	private TextView[] TV_EQ_Gain100;

	/*
	 * Runs the main control screen for a multi-channel device with per-channel gain, delay and EQ. It
	 * keeps a received copy of the device state (RcvDeviceData) and an outgoing copy (SendDeviceData),
	 * and exchanges frames over a TCP socket or a Bluetooth session. Three background loops share that
	 * state: sRunnable sends one frame at a time and waits for U0RcvFrameFlg to become nonzero,
	 * rRunnable feeds socket bytes to ReceiveDataFromDevice, and tRunnable posts periodic ticks. Every
	 * UI change goes through mHandler by message code; code 1 tears the link down and code 3 marks
	 * synchronization done. Seek bar listeners write user changes straight into RcvDeviceData and
	 * refresh the matching views.
	 */

	private TextView[] TV_EQ_Gain1K = new TextView[8];
	private TextView[] TV_EQ_Gain10K = new TextView[8];
	private EQ_SeekBar[] SB_EQ_100 = new EQ_SeekBar[8];
	private EQ_SeekBar[] SB_EQ_1K = new EQ_SeekBar[8];
	private EQ_SeekBar[] SB_EQ_10K = new EQ_SeekBar[8];

	private TextView[] TV_WeightChn = new TextView[4];
	// AddViewWeight fills these weight arrays and TV_WeightChn at indexes 0 to 3, so index i of
	// each array refers to the same weight row.
	private LinearLayout[] LLY_Weight = new LinearLayout[4];
	// =============================== 这些是权值需要的 ================================================
	private Button[] B_WeightValInc = new Button[4];
	private Button[] B_WeightValSub = new Button[4];
	private Button[] B_WeightVal = new Button[4];
	private MHS_SeekBar[] SB_Weight_SeekBar = new MHS_SeekBar[4];
	//weight page
	// Indexed 0..7 by FlashWeightChannelSel, so it must hold at least eight buttons.
	private Button[] B_WeightOutCh = new Button[8];
	// Selects which value the EQ dialog bar edits: 1 frequency, 0 bandwidth, 2 level.
	// EQPressIncSubFlash changes nothing when this is neither 0 nor 1.
	// The dialog confirm button applies a value only when this equals 1.
	private int EQ_Flg = 0;

	// 31 slots each, indexed by EQ_Num, the band currently being edited.
	private Button[] B_Gain = new Button[31];
	// =============================== 权值 ================================================
	// =============================== EQ需要 ================================================
	private Button[] B_Freq = new Button[31];
	private Button[] B_BW = new Button[31];
	// These six arrays share one declaration but not one size. B_ID, B_Gain, B_BW, B_Freq and
	// B_ResetEQ are filled at indexes 0 to 30, while B_EQ_Ch is filled only at 0 to 7 and so needs
	// just eight entries. For example, B_Freq[4] comes from id_tv_freq_equalizer_one_5.
	private Button[] B_ID = new Button[31];
	private Button[] B_ResetEQ = new Button[31];
	// Holds one container per slot, parallel to B_ResetEQ. Both arrays come from ids ending in the
	// same number, so LY_ResetEQ[k] and B_ResetEQ[k] belong to one row.
	private LinearLayout[] LY_ResetEQ = new LinearLayout[31];
	private Button[] B_EQ_Ch = new Button[8];
	private LinearLayout[] Lyout_EQItem = new LinearLayout[31];
	private EQ_SeekBar[] MVS_SeekBar = new EQ_SeekBar[31];

	// Sized 8 by 31, matching the 8 output channels and the 31 band rows.
	// Indexed as [channel][band]; entries are reset to 600 (the level that shows 0.0 dB) whenever
	// a channel's bands are reloaded or restored.
	private int[][] GainBuf = new int[8][31];
	// EQ band index used by UI_Type 13 to 15, so it must point at the band being edited before
	// propagation runs.
	// Index into OUT_CH[OutputChannelSel].EQ, and also into B_Freq and B_BW.
	// Zero-based index of the selected band, 0..30; shown to the user one-based as "EQ1".."EQ31".
	// The band the sliders act on; each band control's listener sets it by matching the clicked
	// view's id against its array.
	private int EQ_Num = 0;
	// Mirrors eq_mode: true when the mode was switched to 1, false when switched to 0.
	private boolean bool_EQ_ModeFlag = false;
	// Chooses the Set_Recover branch; it starts false, so the first press saves the EQ and
	// flattens the bands.
	private boolean bool_ByPass = false;
	private boolean bool_scroll = false;

	private boolean bool_PasswordCorrect = false;
	// When true, UnitDelayTimeShow takes its unit from RcvDeviceData.delay_unit and prints the
	// value for 0 instead of the real delay.
	// When true, the filter area shows fixed placeholder labels and the channel's filter fields
	// are neither read nor clamped.
	// When true, FlashWeightSeekbar shows every weight bar at 0 instead of the stored volumes.
	// When true, the UI shows DataStructDefault values instead of the received values.
	// Set from the first name character of whichever output channel was decoded last; any value
	// other than 33 clears it.
	// For 296-byte output blocks, chooses between the encryption layout and the deciphering
	// layout.
	private boolean bool_Encryption = false;
	// Receives name characters 2 through 7 of output channel 0, one per slot, cut down to a byte;
	// only its first six slots are written here.
	// Copied into frame offsets 304 to 309 when an encrypted block is sent for users 1 to 6 on
	// channel 0, so it must then hold at least six bytes.
	private byte Encryption_PasswordBuf[] = new byte[6];

	private Button[] B_ItemEncryption = new Button[4];
	private int item = 0;

	// Writes the main volume straight into RcvDeviceData.main_vol, refreshes the volume text, and
	// shows mute_off when the volume is 0 and mute_on otherwise.
	private MC_SeekBar.OnMC_SeekBarChangeListener MainValumeChangeListener = new MC_SeekBar.OnMC_SeekBarChangeListener() {

		@Override
		public void onProgressChanged(MC_SeekBar mcSeekBar, int progress, boolean fromUser) {
			RcvDeviceData.main_vol = progress;
			setVolumeText();// 设置音量
			if (RcvDeviceData.main_vol == 0) {
				B_MainMute.setBackgroundResource(R.drawable.mute_off);
			} else {
				B_MainMute.setBackgroundResource(R.drawable.mute_on);
			}
		}
	};

	// Stores the dragged value as the delay of the selected output channel and refreshes its label
	// through ChannelShowDelay.
	//Listener
	private MHS_Num_SeekBar.OnMSBSeekBarChangeListener mhsb__Num_ChangeListener = new MHS_Num_SeekBar.OnMSBSeekBarChangeListener() {

		@Override
		public void onProgressChanged(MHS_Num_SeekBar mhs_SeekBar, int progress, boolean fromUser) {
			// Passes fromUser to the pager, telling it whether this change comes from a user drag;
			// the other bar listeners here do the same.
			VP_CHS_Pager.setNoScrollOnIntercept(fromUser);

			PageViewNum = 242;

			RcvDeviceData.OUT_CH[OutputChannelSel].delay = progress;

			// With DataStruct.B_SETOUT_NAME set, the label is chosen by GetDelayId from the
			// channel number and may differ from OutputChannelSel. Otherwise both the seek bar and
			// the label at OutputChannelSel are updated.
			if (DataStruct.B_SETOUT_NAME) {
				B_SetDelay_Show[GetDelayId(ChannelNumBuf[OutputChannelSel])]
						.setText(ChannelShowDelay(progress));
			} else {
				SB_SetDelay_SeekBar[OutputChannelSel].setProgress(progress);
				B_SetDelay_Show[OutputChannelSel].setText(
						ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay));
			}
		}
	};

	// Maps the bar position through DataStruct.FREQ241 to a frequency and hands it to
	// changeUISeekbar; this listener does not write RcvDeviceData itself.
	private MHS_SeekBar.OnMSBSeekBarChangeListener mhsb_Num_FreqDialog_ChangeListener = new MHS_SeekBar.OnMSBSeekBarChangeListener() {

		@Override
		public void onProgressChanged(MHS_SeekBar mhs_SeekBar, int progress, boolean fromUser) {
			VP_CHS_Pager.setNoScrollOnIntercept(fromUser);
			// This local ps hides the field ps.
			int ps = (int) DataStruct.FREQ241[progress];
			Log.e("TAG", ps + "--alex98--" + progress + "---"
					+ GetFreqDialogSeekBarIndex(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq));

			changeUISeekbar(ps);
		}
	};

	//############################################################################################//
	private MHS_Num_SeekBar.OnMSBSeekBarChangeListener mhsb_Num_OutValume_ChangeListener = new MHS_Num_SeekBar.OnMSBSeekBarChangeListener() {

		@Override
		public void onProgressChanged(MHS_Num_SeekBar mhs_SeekBar, int progress, boolean fromUser) {
			VP_CHS_Pager.setNoScrollOnIntercept(fromUser);
			// Gain is stored as position × 10, so position 12 becomes gain 120, while the label
			// and the channel bar show the raw 12.
			RcvDeviceData.OUT_CH[OutputChannelSel].gain = progress * 10;
			B_OutVal[OutputChannelSel].setText(Integer.toString(progress));
			SB_Output_SeekBar[OutputChannelSel].setProgress(progress);
			// UI_Type is set just before FlashChannelGroupingUI runs; each listener sets its own
			// value there.
			DataStruct.UI_Type = 7;
			FlashChannelGroupingUI();
		}
	};

	// Does nothing on change.
	// 总音量
	private MCSeekBar.OnMCSeekBarChangeListener MainValumeCCChangeListener = new MCSeekBar.OnMCSeekBarChangeListener() {

		@Override
		public void onProgressChanged(MCSeekBar mcSeekBar, int progress, boolean fromUser) {

		}

	};

	// This listener and the next only forward fromUser to the pager; no value is stored.
	private MHS_SeekBar.OnMSBSeekBarChangeListener mhs_ChangeListener = new MHS_SeekBar.OnMSBSeekBarChangeListener() {

		@Override
		public void onProgressChanged(MHS_SeekBar mhs_SeekBar, int progress, boolean fromUser) {
			VP_CHS_Pager.setNoScrollOnIntercept(fromUser);

		}

	};

	private MHS_Num_SeekBar.OnMSBSeekBarChangeListener mhs_num_ChangeListener = new MHS_Num_SeekBar.OnMSBSeekBarChangeListener() {

		@Override
		public void onProgressChanged(MHS_Num_SeekBar mhs_SeekBar, int progress, boolean fromUser) {
			VP_CHS_Pager.setNoScrollOnIntercept(fromUser);

		}

	};

	// One bar edits three fields of band EQ_Num on the selected channel, chosen by EQ_Flg. Each
	// branch updates RcvDeviceData, the dialog edit field and the band's button, and sets its own
	// UI_Type before FlashChannelGroupingUI.
	///////////////////////////////////////////////////////////////////////EQ PAGE DialogSEEKBar
	private MHS_Num_SeekBar.OnMSBSeekBarChangeListener EQPageDialog_ChangeListener = new MHS_Num_SeekBar.OnMSBSeekBarChangeListener() {

		@Override
		public void onProgressChanged(MHS_Num_SeekBar mhs_SeekBar, int progress, boolean fromUser) {
			VP_CHS_Pager.setNoScrollOnIntercept(fromUser);
			if (EQ_Flg == 1) {
				// The bar position indexes FREQ241, and the table value is what gets stored, shown
				// with an Hz suffix and passed to FlashFreqSeekBarProgress.
				int pgs = (int) DataStruct.FREQ241[progress];
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = pgs;
				FlashFreqSeekBarProgress(pgs);
				edit_EQ_Freq.setText(String.valueOf(pgs));
				B_Freq[EQ_Num].setText(String.valueOf(pgs) + "Hz");
				Log.e("TAG", String.valueOf(pgs) + "--alexeq201--"
						+ RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq);

				DataStruct.UI_Type = 14;
				FlashChannelGroupingUI();
				// 更新EQ的数值
				FlashEQPageUI();
			} else if (EQ_Flg == 0) {
				// Bandwidth is stored inverted: position 0 gives bw 295 and position 95 gives 200,
				// so moving the bar right lowers bw.
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw = 295 - progress;
				SB_BW.setProgress(progress);

				edit_EQ_BW.setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));
				B_BW[EQ_Num].setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));

				DataStruct.UI_Type = 13;
				FlashChannelGroupingUI();

				Log.e("TAG", String.valueOf(295 - progress) + "--alexeq53--" + progress + "----"
						+ ChangeBWValume(progress));
				// 更新EQ的数值
				FlashEQPageUI();

			} else if (EQ_Flg == 2) {
				// Level is stored with an offset of 480: position 0 is level 480, and the labels
				// show level − 480, which is the raw position again. This branch refreshes through
				// FlashEQChannelSel rather than FlashEQPageUI.
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level = progress + 480;
				SB_level.setProgress(progress);
				B_Gain[EQ_Num].setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level - 480));
				edit_EQ_Level
						.setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level - 480));

				DataStruct.UI_Type = 15;
				FlashChannelGroupingUI();

				// 更新EQ的数值
				FlashEQChannelSel();
			}
		}

	};

	// 发送数据到设备
	private Runnable sRunnable = new Runnable() {
		// Names its thread sThread and loops forever, choosing one of three paths on each pass.
		// The TCP path runs when a socket is open, the Bluetooth path when there is no socket and
		// Mediator reports status 4, and an idle path otherwise.
		@Override
		public void run() {
			int IdNum = (int) Thread.currentThread().getId();
			System.out.println("sRunnable thread:" + IdNum);
			Thread.currentThread().setName("sThread");
			while (true) {
				if (isConnecting && mSocketClient != null) {
					try {
						// Queued frames come first: the head is written, and only after a reply is
						// it removed, so frames go out one at a time and in order.
						if ((SendbufferList.size() > 0) && (!SendbufferList.isEmpty())) {
							// Cleared before writing, so only a reply that arrives after this send
							// ends the wait.
							U0RcvFrameFlg = 0;
							int OutTimeCnt = 0;
							int RetryCnt = 0;
							try {
								if (mSocketClient != null) {
									OutputStream os = mSocketClient.getOutputStream();
									os.write(SendbufferList.get(0), 0, SendbufferList.get(0).length);
									os.flush();
								}
							} catch (IOException e) {
								System.out.println("sThread buffer send error-jonas");
							}

							// Waits in 1 ms sleeps and writes the same frame again after 2000
							// ticks (at least 2 s). From the second resend on, each resend also
							// posts message 1; the loop leaves when U0RcvFrameFlg turns nonzero
							// or the link is gone.
							while (U0RcvFrameFlg == 0 && isConnecting && mSocketClient != null) {
								try {
									Thread.sleep(1);
								} catch (InterruptedException e) {
									System.out.println("sThread buffer send error-jonas");
								}
								OutTimeCnt++;
								if (OutTimeCnt > 2000) {
									try {
										if (mSocketClient != null) {
											OutputStream os = mSocketClient.getOutputStream();
											os.write(SendbufferList.get(0), 0, SendbufferList.get(0).length);
											os.flush();
										}
									} catch (IOException e) {
										System.out.println("sThread buffer send error-jonas");
									}
									OutTimeCnt = 0;
									RetryCnt++;
									if (RetryCnt > 1) {
										Message msg = Message.obtain();
										msg.what = WHAT_IS_CONNECT_ERROR;
										mHandler.sendMessage(msg);
									}
								}
							}

							// removing FrameFlg == 1
							SendbufferList.remove(0);
							// Message 3 marks synchronization done, as in the Bluetooth branch.
							if (SendbufferList.isEmpty() && !U0SynDataSucessFlg && RecallFlag) {
								RecallFlag = false;
								Message msgss = Message.obtain();
								msgss.what = WHAT_IS_SYNC_SUCESS;
								mHandler.sendMessage(msgss);
							}
							// delay or out UI
							if (progressDialogStep > 0) {
								// While a progress dialog is active, message 6 carries the number
								// of frames still queued.
								Message msg = Message.obtain();
								msg.what = WHAT_IS_PROGRESSDIALOG;
								msg.arg1 = SendbufferList.size();
								mHandler.sendMessage(msg);
							}
						} else {
							// With the queue empty and sync done, a frame built from
							// SendDeviceData is sent and awaited under the same 2000-tick resend
							// rule.
							if (U0SynDataSucessFlg) {
								// 比较数据
								ComparedToSendData(true);

								// Unless message 3 prepared a frame, the header is reset to the
								// 0xa2 frame with DataLen 0 before sending.
								if (U0SendFrameFlg != 1) {
									SendDeviceData.FrameType = 0xa2;
									SendDeviceData.DeviceID = 0x01;
									SendDeviceData.UserID = 0;
									SendDeviceData.DataType = 0x9;
									SendDeviceData.ChannelID = 0x3;
									SendDeviceData.DataID = 0;
									SendDeviceData.PCFadeInFadeOutFlg = 0;
									SendDeviceData.PcCustom = 0;
									SendDeviceData.DataLen = 0;
								}

								U0SendFrameFlg = 0;
								U0RcvFrameFlg = 0;

								SendDataToDevice(true);

								int OutTimeCnt = 0;
								int RetryCnt = 0;
								while (U0RcvFrameFlg == 0 && isConnecting && mSocketClient != null) {

									try {
										Thread.sleep(1);
									} catch (InterruptedException e) {
										System.out.println("sThread pack send error1-jonas");
									}
									OutTimeCnt++;
									if (OutTimeCnt > 2000) {
										SendDataToDevice(true);

										OutTimeCnt = 0;
										RetryCnt++;
										if (RetryCnt > 1) {
											Message msg = Message.obtain();
											msg.what = WHAT_IS_CONNECT_ERROR;
											mHandler.sendMessage(msg);
										}
									}

								}
							}
						}
					} catch (Exception e) {
						// Any other failure in the TCP branch posts message 1 to tear the link
						// down.
						System.out.println("sThread pack send error2-jonas");

						Message msg = Message.obtain();
						msg.what = WHAT_IS_CONNECT_ERROR;
						mHandler.sendMessage(msg);
					}
				} else if (mSocketClient == null && (Mediator.getInstance().getBtConnectStatus() == 4)) {
					if ((!SendbufferList.isEmpty())) {
						U0RcvFrameFlg = 0;
						int OutTimeCnt = 0;
						int RetryCnt = 0;

						if (SendbufferList.size() > 0) {
							if (DEBUG) {
								System.out.println("## Channel SendbufferList.length:" + SendbufferList.get(0).length);
							}
							BT_SendPack(SendbufferList.get(0), SendbufferList.get(0).length);
						}

						while (U0RcvFrameFlg == 0) {
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								if (DEBUG) {
									System.out.println("sThread bt buffer send error-jonas");
								}
							}

							if (BTS_Again) {
								BTS_Again = false;
								if (DEBUG) {
									System.out.println("## Channel OutTimeCnt Get ERROR,Send again");
								}
								BT_SendPack(SendbufferList.get(0), SendbufferList.get(0).length);
							}

							OutTimeCnt++;
							// When RetryCnt reaches 2 the wait ends and message 1 is posted; the
							// head frame is still removed below.
							if (OutTimeCnt > 200) {
								OutTimeCnt = 0;

								if (SendbufferList.size() > 0) {
									if (DEBUG) {
										System.out.println(
												"## Channel OutTimeCnt !1! SendbufferList.length:" + SendbufferList.get(0).length);
									}
									BT_SendPack(SendbufferList.get(0), SendbufferList.get(0).length);
								}

								RetryCnt++;
								if (RetryCnt >= 2) {
									Message msg = Message.obtain();
									msg.what = WHAT_IS_CONNECT_ERROR;
									mHandler.sendMessage(msg);
									break;
								}
							}
						}

						// removing FrameFlg == 1
						if (SendbufferList.size() > 0)
							SendbufferList.remove(0);
						// Message 3, which marks synchronization done, is posted when the last
						// queued frame leaves before sync has succeeded and RecallFlag is set.
						if (SendbufferList.isEmpty() && !U0SynDataSucessFlg) {
							if (RecallFlag) {
								RecallFlag = false;
								Message msgss = Message.obtain();
								msgss.what = WHAT_IS_SYNC_SUCESS;
								mHandler.sendMessage(msgss);
							}
						}
						// delay or out UI
						if (progressDialogStep > 0) {
							Message msg = Message.obtain();
							msg.what = WHAT_IS_PROGRESSDIALOG;
							msg.arg1 = SendbufferList.size();
							mHandler.sendMessage(msg);
						}

					} else {
						if (U0SynDataSucessFlg) {
							// 比较数据
							ComparedToSendData(true);
							if (U0SendFrameFlg != 1) {
								SendDeviceData.FrameType = 0xa2;
								SendDeviceData.DeviceID = 0x01;
								SendDeviceData.UserID = 0;
								SendDeviceData.DataType = 0x9;
								SendDeviceData.ChannelID = 0x3;
								SendDeviceData.DataID = 0;
								SendDeviceData.PCFadeInFadeOutFlg = 0;
								SendDeviceData.PcCustom = 0;
								SendDeviceData.DataLen = 0;
							}

							U0SendFrameFlg = 0;
							U0RcvFrameFlg = 0;
							int OutTimeCnt = 0;
							int RetryCnt = 0;
							SendDataToDevice(true);
							while (U0RcvFrameFlg == 0) {
								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {
									if (DEBUG) {
										System.out.println("sThread bt pack send error1-jonas");
									}
								}

								if (BTS_Again) {
									BTS_Again = false;
									if (DEBUG) {
										System.out.println("## Channel OutTimeCnt Get ERROR,Send again2");
									}
									SendDataToDevice(true);
								}

								OutTimeCnt++;
								// On timeout it resends only while the status is still 4;
								// otherwise it stops waiting without posting message 1.
								if (OutTimeCnt > 200) {
									OutTimeCnt = 0;
									if (Mediator.getInstance().getBtConnectStatus() == 4) {
										SendDataToDevice(true);
										RetryCnt++;
										if (RetryCnt >= 2) {
											Message msg = Message.obtain();
											msg.what = WHAT_IS_CONNECT_ERROR;
											mHandler.sendMessage(msg);
											break;
										}
									} else {
										break;
									}
								}
							}
						}
					}
				} else {
					// Idle path: after a one-second sleep, a new socket is opened only if
					// CheckWifiState passes and Mediator reports status 1.
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (CheckWifiState() && Mediator.getInstance().getBtConnectStatus() == 1) {
						TcpOffFlg = false;
						NewSocketClient();
					}
				}
			}
		}
	};

	// 接收设备数据
	private Runnable rRunnable = new Runnable() {
		// Reads up to 0x1a0 (416) bytes per call while the TCP link is up, and hands each byte to
		// ReceiveDataFromDevice one at a time.
		@Override
		public void run() {
			byte[] buffer = new byte[0x1a0];
			int IdNum = (int) Thread.currentThread().getId();
			System.out.println("rRunnable thread:" + IdNum);
			Thread.currentThread().setName("rThread");
			while (true) {
				if ((isConnecting) && (mSocketClient != null)) {
					try {
						InputStream in = mSocketClient.getInputStream();
						int count = in.read(buffer);
						if (count < 0) {
							throw new IOException("closed by the device");
						}
						if (count > 0) {
							for (int i = 0; i < count; i++) {
								// Masking with 0xff turns a signed byte into 0..255; byte -1
								// becomes 255.
								int value = buffer[i] & 0xff;
								ReceiveDataFromDevice(value, UART_Type);
							}
						}
					} catch (Exception e) {
						// A read error stores its text in recvMessageClient and posts message 1.
						recvMessageClient = "接收异常:" + e.getMessage();
						Message msg = Message.obtain();
						msg.what = WHAT_IS_CONNECT_ERROR;
						mHandler.sendMessage(msg);
					}
				}
			}
		}
	};

	// Each pass takes roughly 110 ms. It posts message 5 after 100 ms and message 13 after another
	// 10 ms, posts message 205 on every 15th pass, and advances the VPDelayTOut countdown.
	Runnable tRunnable = new Runnable() {
		@Override
		public void run() {
			int IdNum = (int) Thread.currentThread().getId();
			System.out.println("tRunnable thread:" + IdNum);
			Thread.currentThread().setName("tThread");
			while (true) {
				try {
					Thread.sleep(100);
					Message msg = Message.obtain();
					msg.what = 5;
					msg.arg1 = 0;
					mHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					System.out.println("tThread timer error-jonas");
				}
				try {
					Thread.sleep(10);
					Message msg = Message.obtain();
					msg.what = WHAT_IS_LongPress_INC_SUB;
					msg.arg1 = 0;
					mHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					System.out.println("tThread timer error-jonas");
				}

				FBTCEDT_cnt++;
				if (FBTCEDT_cnt >= FBTCEDT) {
					FBTCEDT_cnt = 0;
					Message msg = Message.obtain();
					msg.what = WHAT_IS_FLASH_BT_CONNECTED;
					msg.arg1 = 0;
					mHandler.sendMessage(msg);
				}
				if (VPDelayTOut) {
					VPDelayTs++;
					if (VPDelayTs >= VPDelayTCNT) {
						VPDelayTOut = false;
						VPDelayTs = 0;
					}
				}
			}
		}
	};

	// Bound to the looper of the thread that creates the activity, it applies every message code
	// posted by the three loops. Code 0 and any code not listed are ignored.
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what != WHAT_IS_NULL) {
				if (msg.what == WHAT_IS_CONNECT_ERROR) {

					// Code 1 clears all connection and sync flags and closes the Bluetooth session
					// when there is no socket and the status is 4. It also sets status 1, undoes
					// any coupling, closes the socket and cancels both dialogs.
					isConnecting = false;
					U0SynDataSucessFlg = false;
					bool_BT_ConNormal = false;// not connect
					SaveFlag = false;
					RecallFlag = false;// 同步数据过程中退出
					bool_OpBT = false;
					U0HeadFlg = 0;

					if ((mSocketClient == null) && (Mediator.getInstance().getBtConnectStatus() == 4)) {
						Mediator.getInstance().closeBTSession(0);
					}

					FlashUserGroupNoSel();

					SetBTConnectStatus(BT_OFF_LINE);

					if (ChannelConFLR == 1 || ChannelConRLR == 1 || ChannelConCS == 1) {
						ChannelConCS = 0;
						ChannelConFLR = 0;
						ChannelConRLR = 0;

						FlashOutputChannelSel();
						B_OutputFLRComAdj.setBackgroundResource(R.drawable.out_coupling_normal);
						B_OutputRLRComAdj.setBackgroundResource(R.drawable.out_coupling_normal);
						B_OutputCSComAdj.setBackgroundResource(R.drawable.out_coupling_normal);
						LLyout_FLRCom.setBackgroundResource(R.drawable.btn_link_t_normal);
						LLyout_RLRCom.setBackgroundResource(R.drawable.btn_link_t_normal);
						LLyout_AllCom.setBackgroundResource(R.drawable.btn_link_t_normal);
					}

					CreateConnectMenu();

					try {
						if (mSocketClient != null) {
							mSocketClient.close();
							mSocketClient = null;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

					if (progressDialog != null)
						progressDialog.cancel();

					if (LoadingDialog != null) {
						LoadingDialog.cancel();
						if (SaveFlag) {
							SaveFlag = false;
						}
					}

					// Worked sequence: the first failure gives 1 and the second gives 2, both
					// showing the version toast if flagged; the third and later stay at 3 with no
					// toast.
					ErrorInfoCnt++;
					if (ErrorInfoCnt > 3) {
						ErrorInfoCnt = 3;
					}

					if (ErrorInfoCnt < 3) {
						if (DeviceVerErrorFlg) {
							if (mToast != null)
								mToast.setText(getResources().getString(R.string.device) + ":" + DeviceVerString + "\n"
										+ getResources().getString(R.string.apps) + ":" + "AYDW-FV1.04" + "\n"
										+ getResources().getString(R.string.version_error));
							else
								mToast = Toast.makeText(mContext,
										getResources().getString(R.string.device) + ":" + DeviceVerString + "\n"
												+ getResources().getString(R.string.apps) + ":" + "AYDW-FV1.04" + "\n"
												+ getResources().getString(R.string.version_error),
										Toast.LENGTH_SHORT);
							mToast.show();
						}
					}

					CreateConnectMenu();
					invalidateOptionsMenu();

				} else if (msg.what == WHAT_IS_CONNECT_RIGHT) {
					// Code 2 marks the TCP link as up, which lets the send and receive branches
					// run, then calls InitLoad.
					isConnecting = true;
					InitLoad();

				} else if (msg.what == WHAT_IS_LongPress_INC_SUB) {
					FlashButtonLongPressUI();

				} else if (msg.what == WHAT_IS_FLASH_BT_CONNECTED) {
					FlashBTConnectedMusicChannel();

				} else if (msg.what == WHAT_IS_INIT_LOADING) {
					Call_InitLoadingProgress();

				} else if (msg.what == WHAT_IS_SYNC_SUCESS) {
					// Code 3 marks synchronization complete, copies the global settings from the
					// received state into SendDeviceData, and sends them as an 0xa1 frame with
					// DataLen 8.
					SetBTConnectStatus(BT_CONNECTED);
					ComparedToSendData(false);
					U0SynDataSucessFlg = true;
					bool_BT_ConNormal = true;
					bool_BT_ConTimeOut = false;
					bool_FirstStart = true;
					InitActivityMenu();
					if (mToast != null)
						mToast.setText(R.string.SynDataSucess);
					else
						mToast = Toast.makeText(mContext, R.string.SynDataSucess, Toast.LENGTH_SHORT);
					mToast.show();
					CreateConnectMenu();
					ErrorInfoCnt = 0;

					invalidateOptionsMenu();
					// 初始化设备后，发送一次Main Volume

					SendDeviceData.main_vol = RcvDeviceData.main_vol;
					SendDeviceData.delay_unit = RcvDeviceData.delay_unit;
					SendDeviceData.noisegate_t = RcvDeviceData.noisegate_t;
					SendDeviceData.AutoSource = RcvDeviceData.AutoSource;
					SendDeviceData.AutoSourcedB = RcvDeviceData.AutoSourcedB;
					SendDeviceData.MainvolMuteFlg = RcvDeviceData.MainvolMuteFlg;
					SendDeviceData.Streaming = RcvDeviceData.Streaming;
					SendDeviceData.FrameType = 0xa1;
					SendDeviceData.DeviceID = 0x01;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x9;
					SendDeviceData.ChannelID = 0x5;
					SendDeviceData.DataID = 0;
					SendDeviceData.PCFadeInFadeOutFlg = 0;
					SendDeviceData.PcCustom = 0;
					SendDeviceData.DataLen = 0x8;

					// Flag 1 makes the next idle pass of sRunnable keep this header instead of
					// resetting it to the 0xa2 frame.
					U0SendFrameFlg = 1;
					SendDataToDevice(false);

				} else if (msg.what == 5) {
					WifiInfoTimerCnt++;
					if (WifiInfoTimerCnt > 10)
						WifiInfoTimerCnt = 0;
				} else if (msg.what == WHAT_IS_PROGRESSDIALOG) {
					if (progressDialog != null) {
						// Percent is (steps − remaining) × (100 / steps) with integer division: 10
						// steps with 4 left give 6 × 10 = 60. With 30 steps, 100/30 = 3, so the
						// bar tops out at 90 until it is set to 100 once none remain.
						progressDialog.setProgress((progressDialogStep - msg.arg1) * (100 / progressDialogStep));
						if (msg.arg1 == 0) {
							progressDialog.setProgress(100);
							try {
								// Holds the full bar for 200 ms before the dialog is closed and
								// dropped.
								Thread.sleep(200);
							} catch (Exception e) {
							}

							if (LoadingDialog == null)
								progressDialogStep = 0;
							progressDialog.cancel();
							progressDialog = null;
						}
					}

					// The loading dialog shows the same percent formula as text.
					if (LoadingDialog != null) {
						TV_LoadShow.setText(
								String.valueOf((progressDialogStep - msg.arg1) * (100 / progressDialogStep)) + "%");
						if (msg.arg1 == 0) {
							TV_LoadShow.setText("100%");
							try {
								Thread.sleep(200);
							} catch (Exception e) {
							}
							progressDialogStep = 0;
							LoadingDialog.cancel();
							LoadingDialog = null;

							if (SaveFlag) {
								SaveFlag = false;

								if (mToast != null)
									mToast.setText(R.string.Save_success);
								else
									mToast = Toast.makeText(mContext, R.string.Save_success, Toast.LENGTH_SHORT);
								mToast.show();
							}
						}
					}

					FlashUserGroupNoSel();

				} else if (msg.what == WHAT_IS_LEDUP_SOURCE) {
					// The device's input source from the poll reply: 7 optical, 8 coaxial.
					RcvDeviceData.input_source = msg.arg1;
					if (msg.arg1 == 7) {
						TV_Coaxial.setTextColor(getResources().getColor(R.color.text_color_inputsource_normal));
						TV_Optical.setTextColor(getResources().getColor(R.color.text_color_inputsource_press));
						LYout_InputSource.setBackgroundResource(R.drawable.optical);
					} else if (msg.arg1 == 8) {
						TV_Optical.setTextColor(getResources().getColor(R.color.text_color_inputsource_normal));
						TV_Coaxial.setTextColor(getResources().getColor(R.color.text_color_inputsource_press));
						LYout_InputSource.setBackgroundResource(R.drawable.coaxial);
					}
				} else if (msg.what == WHAT_IS_OFF_LINE_INFO) {
					SetBTConnectStatus(BT_OFF_LINE);

				} else if (msg.what == WHAT_IS_RETURN_EXIT) {
					isExit = false;
				} else if (msg.what == WHAT_IS_CLOSE_BT) {
					bool_CloseBT = false;
				} else if (msg.what == WHAT_IS_RESET_EQ_CHNAME) {
					for (int i = 0; i < 8; i++) {
						B_EQ_Name[i].setText("CH" + String.valueOf(i + 1));
					}
				} else if (msg.what == WHAT_IS_GroupClick) {
					// Group data is read only when the current group's first-click flag is set,
					// and the flags for groups 1 to 6 are cleared first.
					if (bool_GroupFirstClick[UserGroup]) {
						for (int i = 1; i <= 6; i++) {
							bool_GroupFirstClick[i] = false;
						}

						ReadGroupData();
						return;
					}
				} else if (msg.what == WHAT_IS_BT_TIME_OUT) {
					// 连接超时标志
					if ((mSocketClient == null) && (!bool_BT_ConNormal)) {
						// Reached only when there is no socket and the Bluetooth link never
						// reached normal.
						bool_BT_ConTimeOut = true;
						bool_BT_CTO_Send = false;

						if (mToast != null)
							mToast.setText(R.string.BT_TimeOutMsg);
						else
							mToast = Toast.makeText(mContext, R.string.BT_TimeOutMsg, Toast.LENGTH_LONG);
						mToast.show();
					}
				} else if (msg.what == WHAT_IS_MENU_LOCKED) {
					bool_MenuLocked = false;
				} else if (msg.what == WHAT_IS_BT_SCAN) {
					if (ControlPCActivity.BT_CON_STATUS != BT_CONNECTED && ControlPCActivity.BT_CON_STATUS != BT_IN_MUSIC) {
						startScanBluetooth();
					}
				}
			}
		}
	};

	// Sets the starting values of AllFreq, clickcnt and the eight-slot EQ view arrays when the
	// activity object is created, before onCreate runs.
	public ControlPCActivity() {
		AllFreq = new int[] { 0x00, 0x06, 0x0c, 0x0f, 0x12, 0x15, EndFlag };
		B_OutVaCHN = new Button[8];
		clickcnt = 0;
		LLyout_EQ = new RelativeLayout[8];
		B_EQ_Name = new Button[8];
		TV_EQ_Gain100 = new TextView[8];
	}

	/*
	 * Sets up the main control screen and fills the shared device data with defaults before any page
	 * is shown. onCreate loads the layout and hands off to initView, which measures the screen to size
	 * the popups, starts three worker threads from the runnable fields, and runs InitDataStruct before
	 * InitViewPager. Once the menu is built, it links and locks the menu if
	 * DataStruct.CHS_BT_CONNECTED is already true, registers the broadcast receiver, and asks for
	 * Bluetooth when CheckBTState is false. InitDataStruct writes the static DataStruct buffers and
	 * RcvDeviceData, loads 25 channel names, and pads each channel's mutex list into a fixed 12-slot
	 * CH_Mutex row.
	 */

    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_layout);  
        mContext = this;
        initView();
    }  
    
    // Order matters: the data structures are filled before the view pager is built, and the
    // receiver is registered only after the menu exists.
    private void initView() {     
    	GetScreenSizeAndSetPopWindow();
    	// Each thread runs the runnable held in its field when this line executes.
    	rThread = new Thread(rRunnable);
    	rThread.start();
        sThread = new Thread(sRunnable);
        sThread.start();
        tThread = new Thread(tRunnable);
        tThread.start();
    	
    	//Fill the DataStruct Struct 
    	InitDataStruct();  	
    	// Runs after InitDataStruct, so the pages are built once the default buffers are in place.
    	InitViewPager();
    	
    	System.out.println("CHS_BT_CONNECTED:"+DataStruct.CHS_BT_CONNECTED);
    	
    	// Sends link command 1 and locks the menu only when a Bluetooth link already exists at
    	// startup.
    	if(DataStruct.CHS_BT_CONNECTED == true)
    	{
    		LinkButtonCmd_BT(1);
    	    SetMenuLock();
    	}
    	
    	if(DEBUG == true)
    	{
    		// Thread ids are long; the int cast is only used for printing.
    		int IdNum = (int) Thread.currentThread().getId();
        	System.out.println("onCreate thread:"+IdNum);
    	}
    	
    	InitActivityMenu();
    	
    	CHS_Broad_Receiver = new CHS_Broad_BroadcastReceiver();
		IntentFilter CHS_Broad_filter = new IntentFilter();  
		CHS_Broad_filter.addAction("android.intent.action.CHS_Broad_BroadcastReceiver");  
		// Registered with the activity context, so it receives only while this registration
		// stands.
		this.registerReceiver(CHS_Broad_Receiver, CHS_Broad_filter); 
		
		SetUserGroupNameDef();
		
		// Prompts to turn on Bluetooth when CheckBTState reports it off; startup carries on either
		// way.
		if(CheckBTState() == false)
		{
			ShowOpenBTDialog();
		}  
    }  
    
    // Resets every channel, EQ, delay and group value to the built-in defaults.
    public void InitDataStruct()
    {
    	// Type 3 index 0 loads the input defaults; type 4 with indexes 0 to 7 loads outputs 1 to
    	// 8, all with the flag false.
    	FillRecDataStruct(3,0,DataStruct_Init.Input_init_musicdata,false);
    	FillRecDataStruct(4,0,DataStruct_Init.Output1_init_data,false);
    	FillRecDataStruct(4,1,DataStruct_Init.Output2_init_data,false);
    	FillRecDataStruct(4,2,DataStruct_Init.Output3_init_data,false);
    	FillRecDataStruct(4,3,DataStruct_Init.Output4_init_data,false);
    	FillRecDataStruct(4,4,DataStruct_Init.Output5_init_data,false);
    	FillRecDataStruct(4,5,DataStruct_Init.Output6_init_data,false);
    	FillRecDataStruct(4,6,DataStruct_Init.Output7_init_data,false);
    	FillRecDataStruct(4,7,DataStruct_Init.Output8_init_data,false);         	
    	
    	// The default EQ set is saved before the store copy and the eight per-output buffers, all
    	// taken from the data just filled.
    	SaveEQTo_EQ_Default();
		SaveEQTo_EQ_Store();
		
		for(int i=0;i<8;i++) SaveEQTo_EQ_Buf(i);
		
		// Each output copies exactly 296 values, so every OutputN_init_data array needs at least
		// 296 entries.
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[0][i] = DataStruct_Init.Output1_init_data[i];//output 1
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[1][i] = DataStruct_Init.Output2_init_data[i];//output 2
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[2][i] = DataStruct_Init.Output3_init_data[i];//output 3
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[3][i] = DataStruct_Init.Output4_init_data[i];//output 4
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[4][i] = DataStruct_Init.Output5_init_data[i];//output 5
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[5][i] = DataStruct_Init.Output6_init_data[i];//output 6
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[6][i] = DataStruct_Init.Output7_init_data[i];//output 7
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[7][i] = DataStruct_Init.Output8_init_data[i];//output 8
		
		for(int i=0;i<50;i++) DataStruct.SDF_sbuf[i] = SoundDelayField[i];
    	
		RcvDeviceData.input_source = 7;
		RcvDeviceData.aux_mode = 0;
		RcvDeviceData.device_mode = 3;
		RcvDeviceData.AutoSource = 0;
		RcvDeviceData.main_vol = 66;
		RcvDeviceData.delay_unit = 0;
		RcvDeviceData.noisegate_t = 0;
		RcvDeviceData.AutoSourcedB = 50;
		RcvDeviceData.MainvolMuteFlg = 1;
		
		RcvDeviceData.out1_spk_type = 0;
		RcvDeviceData.out2_spk_type = 0;
		RcvDeviceData.out3_spk_type = 0;
		RcvDeviceData.out4_spk_type = 0;
		RcvDeviceData.out5_spk_type = 0;
		RcvDeviceData.out6_spk_type = 0;
		RcvDeviceData.out7_spk_type = 0;
		RcvDeviceData.out8_spk_type = 0;
		
		// Clears all 21 user groups of 16 bytes each.
		for(int i=0;i<21;i++)
		{
			for(int j=0;j<16;j++)
			{
				RcvDeviceData.UserGroup[i][j] =  (byte)0x00;
			}
		}
    	
    	// The fixed slot order is front-left, front-right, rear-left, rear-right, centre, then the
    	// three subwoofer names, ending at index 24.
    	ChannelName[0] = getResources().getString(R.string.NULL); 
    	ChannelName[1] = getResources().getString(R.string.FL_Tweeter); 
    	ChannelName[2] = getResources().getString(R.string.FL_Midrange); 
    	ChannelName[3] = getResources().getString(R.string.FL_Woofer); 
    	ChannelName[4] = getResources().getString(R.string.FL_M_T); 
    	ChannelName[5] = getResources().getString(R.string.FL_M_WF); 
    	ChannelName[6] = getResources().getString(R.string.FL_Full); 
    	
    	ChannelName[7] = getResources().getString(R.string.FR_Tweeter); 
    	ChannelName[8] = getResources().getString(R.string.FR_Midrange); 
    	ChannelName[9] = getResources().getString(R.string.FR_Woofer); 
    	ChannelName[10] = getResources().getString(R.string.FR_M_T); 
    	ChannelName[11] = getResources().getString(R.string.FR_M_WF); 
    	ChannelName[12] = getResources().getString(R.string.FR_Full); 
    	
    	ChannelName[13] = getResources().getString(R.string.RL_Tweeter); 
    	ChannelName[14] = getResources().getString(R.string.RL_Woofer); 
    	ChannelName[15] = getResources().getString(R.string.RL_Full); 
    	
    	ChannelName[16] = getResources().getString(R.string.RR_Tweeter); 
    	ChannelName[17] = getResources().getString(R.string.RR_Woofer); 
    	ChannelName[18] = getResources().getString(R.string.RR_Full); 
    	
    	ChannelName[19] = getResources().getString(R.string.C_Tweeter); 
    	ChannelName[20] = getResources().getString(R.string.C_Woofer); 
    	ChannelName[21] = getResources().getString(R.string.C_Full);
    	
    	ChannelName[22] = getResources().getString(R.string.L_Subweeter); 
    	ChannelName[23] = getResources().getString(R.string.R_Subweeter); 
    	ChannelName[24] = getResources().getString(R.string.Subweeter); 
    	
    	// Each channel's mutex row holds 12 entries, padded with 0xEE after its own list
    	int le = CH_Mutex0.length;
    	// Every row is allocated before any is filled, so rows whose source list is short still
    	// end up with 12 slots.
    	for(int i=0;i<25;i++) CH_Mutex[i] = new int[12];
    	// For example, a three-entry CH_Mutex0 {a,b,c} gives row 0 as a, b, c followed by nine
    	// 0xEE.
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[0][i] = CH_Mutex0[i];
    		else CH_Mutex[0][i] = EndFlag;
    	}
    	
    	le = CH_Mutex1.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[1][i] = CH_Mutex1[i];
    		else CH_Mutex[1][i] = EndFlag;
    	}   	
    	
    	le = CH_Mutex2.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[2][i] = CH_Mutex2[i];
    		else CH_Mutex[2][i] = EndFlag;
    	}  	
    	
    	le = CH_Mutex3.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[3][i] = CH_Mutex3[i];
    		else CH_Mutex[3][i] = EndFlag;
    	} 
    	
    	le = CH_Mutex4.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[4][i] = CH_Mutex4[i];
    		else CH_Mutex[4][i] = EndFlag;
    	} 
    	
    	le = CH_Mutex5.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[5][i] = CH_Mutex5[i];
    		else CH_Mutex[5][i] = EndFlag;
    	}
    	
    	le = CH_Mutex6.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[6][i] = CH_Mutex6[i];
    		else CH_Mutex[6][i] = EndFlag;
    	}
    	
    	le = CH_Mutex7.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[7][i] = CH_Mutex7[i];
    		else CH_Mutex[7][i] = EndFlag;
    	}
    	
    	le = CH_Mutex8.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[8][i] = CH_Mutex8[i];
    		else CH_Mutex[8][i] = EndFlag;
    	}
    	
    	le = CH_Mutex9.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[9][i] = CH_Mutex9[i];
    		else CH_Mutex[9][i] = EndFlag;
    	}
    	
    	le = CH_Mutex10.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[10][i] = CH_Mutex10[i];
    		else CH_Mutex[10][i] = EndFlag;
    	}
    	
    	le = CH_Mutex11.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[11][i] = CH_Mutex11[i];
    		else CH_Mutex[11][i] = EndFlag;
    	}
    	
    	le = CH_Mutex12.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[12][i] = CH_Mutex12[i];
    		else CH_Mutex[12][i] = EndFlag;
    	}
    	
    	le = CH_Mutex13.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[13][i] = CH_Mutex13[i];
    		else CH_Mutex[13][i] = EndFlag;
    	}
    	
    	le = CH_Mutex14.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[14][i] = CH_Mutex14[i];
    		else CH_Mutex[14][i] = EndFlag;
    	}
    	
    	le = CH_Mutex15.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[15][i] = CH_Mutex15[i];
    		else CH_Mutex[15][i] = EndFlag;
    	}
    	
    	le = CH_Mutex16.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[16][i] = CH_Mutex16[i];
    		else CH_Mutex[16][i] = EndFlag;
    	}
    	
    	le = CH_Mutex17.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[17][i] = CH_Mutex17[i];
    		else CH_Mutex[17][i] = EndFlag;
    	}
    	
    	le = CH_Mutex18.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[18][i] = CH_Mutex18[i];
    		else CH_Mutex[18][i] = EndFlag;
    	}
    	
    	le = CH_Mutex19.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[19][i] = CH_Mutex19[i];
    		else CH_Mutex[19][i] = EndFlag;
    	}
    	
    	le = CH_Mutex20.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[20][i] = CH_Mutex20[i];
    		else CH_Mutex[20][i] = EndFlag;
    	}
    	
    	le = CH_Mutex21.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[21][i] = CH_Mutex21[i];
    		else CH_Mutex[21][i] = EndFlag;
    	}
    	
    	le = CH_Mutex22.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[22][i] = CH_Mutex22[i];
    		else CH_Mutex[22][i] = EndFlag;
    	}
    	
    	le = CH_Mutex23.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[23][i] = CH_Mutex23[i];
    		else CH_Mutex[23][i] = EndFlag;
    	}
    	
    	le = CH_Mutex24.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[24][i] = CH_Mutex24[i];
    		else CH_Mutex[24][i] = EndFlag;
    	}
    }
    
    
    // Stores the display size and derives the popup heights that the rest of the screen uses.
    private void GetScreenSizeAndSetPopWindow()
    {
    	DisplayMetrics dm = this.getResources().getDisplayMetrics();
    	
    	Screen_Dip = dm.densityDpi;
    	ScreenWidth = dm.widthPixels;
    	ScreenHeight = dm.heightPixels;
    	
    	System.out.println("Screen Dip:"+Screen_Dip);
    	System.out.println("Screen Width:"+ScreenWidth);
    	System.out.println("Screen Height:"+ScreenHeight);
    	
    	// Worked for a 1232-pixel height: 616-61=555, then 555/8*4=276 (not 277, since the /8
    	// truncates first); the filter height is 205+3=208 and the output-channel height is
    	// 616-24=592.
    	OctPopWindowHeight = ScreenHeight/2-ScreenHeight/20;
    	OctPopWindowHeight = OctPopWindowHeight/8*4;
    	FilterPopWindowHeight = ScreenHeight/6+ScreenHeight/360;
    	OutCha_PopWindowHeight = ScreenHeight/2 - ScreenHeight/50;
    	
    	// Only on an 800x1232 screen are both heights cut to about 55%: the filter height goes 208
    	// to 104+10=114 and the octave height 276 to 138+13=151.
    	if(ScreenWidth == 800 && ScreenHeight ==1232)
    	{
    		FilterPopWindowHeight = (FilterPopWindowHeight/2)+(FilterPopWindowHeight/20);
    		OctPopWindowHeight = (OctPopWindowHeight/2)+(OctPopWindowHeight/20);
    	}
    }

	/*
	 * Builds the main control screen by binding layout views to fields, wiring their listeners, and
	 * switching between a home page and a paged settings area. AddViewFrameworkPage sets up the top
	 * bar, bottom tabs, settings button, streaming switch, back button, volume controls and connection
	 * popup menu. AddViewHomeInputPage and AddViewDelaySettingsPage bind their own pages, then hand
	 * off to listener-setup methods. The fields bool_HighSettings and PageViewNum record whether the
	 * paged area is showing and which page title applies, and the back handler reverses what the
	 * settings button does. Each setup method must run after its layout is inflated, because listeners
	 * are attached directly to the looked-up views.
	 */

	public void AddViewFrameworkPage()
	{
		/* 初始化底部底部tag */
		RLyout_Bottom = (RelativeLayout)findViewById(R.id.id_rlyout_bottom);
		
		/* 初始化home页面 */
		LLyout_Home = (LinearLayout)findViewById(R.id.id_layout_input);  
		
		/* 初始化主布局 */
		RLyout_MainLayout = (RelativeLayout)findViewById(R.id.id_llyout_main_layout);
		
		/* 初始化top bar背景 */
		iV_TopBar_bg = (ImageView)findViewById(R.id.id_top_bg);
		
		/* 初始化返回按钮 */
		LLyout_Back = (LinearLayout)findViewById(R.id.id_llyout_back);
		/* 初始化返回箭头按钮 */
		B_Back = (LinearLayout)findViewById(R.id.id_llyout_back);
		/* 初始化top bar 上的 logo */
		IV_BarLogo = (ImageView)findViewById(R.id.id_iv_top_bar_logo);
		
		mSwitch = (Switch)findViewById(R.id.switch_def);
		
		
		// Tab index i is given to each listener and becomes the pager page index, so the order
		// here must match the pager's page order: 0 delay, 1 EQ, 2 output, 3 weight.
		RLyout_BottomItem[0] = (RelativeLayout)findViewById(R.id.id_rlyout_setdelay);
		RLyout_BottomItem[1] = (RelativeLayout)findViewById(R.id.id_rlyout_eq  );
		RLyout_BottomItem[2] = (RelativeLayout)findViewById(R.id.id_rlyout_output);
		RLyout_BottomItem[3] = (RelativeLayout)findViewById(R.id.id_rlyout_weight);
		
		RLyout_BottomItem[0].setOnClickListener(new BottomTagClickListener(0));
		RLyout_BottomItem[1].setOnClickListener(new BottomTagClickListener(1));
		RLyout_BottomItem[2].setOnClickListener(new BottomTagClickListener(2));
		RLyout_BottomItem[3].setOnClickListener(new BottomTagClickListener(3));
		
		IV_BottomItem[0] = (ImageView)findViewById(R.id.id_setdelay);
		IV_BottomItem[1] = (ImageView)findViewById(R.id.id_eq );
		IV_BottomItem[2] = (ImageView)findViewById(R.id.id_output);
		IV_BottomItem[3] = (ImageView)findViewById(R.id.id_weight );
		
		IV_BottomSel[0] = (ImageView)findViewById(R.id.id_click_sel0);
		IV_BottomSel[1] = (ImageView)findViewById(R.id.id_click_sel1);
		IV_BottomSel[2] = (ImageView)findViewById(R.id.id_click_sel2);
		IV_BottomSel[3] = (ImageView)findViewById(R.id.id_click_sel3);
		
		TV_BottomItemName[0] = (TextView)findViewById(R.id.text_setdelay);
		TV_BottomItemName[1] = (TextView)findViewById(R.id.text_eq );
		TV_BottomItemName[2] = (TextView)findViewById(R.id.text_output );
		TV_BottomItemName[3] = (TextView)findViewById(R.id.text_weight );
		
		B_ConnectState = (Button)findViewById(R.id.id_b_Connect);
		
		
		TV_ViewPageName = (TextView)findViewById(R.id.di_tv_viewpage_name);		
		
		LLyout_HighSettings = (Button)findViewById(R.id.id_llb_high_settings);
		LLyout_del_HighSettings=(Button)findViewById(R.id.id_ly_del_settings);
		LLyout_del_HighSettings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Clicking only opens the rename/store dialog; no state in this class changes
				// here.
				EnterRenameStoreDialog();
				
			}
		});
		// Applies the pressed and normal styling by hand and performs the page switch on
		// ACTION_UP. Returning false leaves the event unconsumed, so the button's default touch
		// handling still runs.
		LLyout_HighSettings.setOnTouchListener(new View.OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction()) 
				{
					case MotionEvent.ACTION_UP:
							LLyout_HighSettings.setTextColor(ControlPCActivity.this.getResources().getColor(R.color.text_color_hightset_normal));
							LLyout_HighSettings.setBackgroundResource(R.drawable.btn_highset_normal);
							
							// Shows the pager and bottom bar and hides the home page and logo; the
							// back handler undoes exactly these steps, so a change here needs a
							// matching change there.
							bool_HighSettings = true;
							RLyout_Bottom.setVisibility(View.VISIBLE);
							VP_CHS_Pager.setVisibility(View.VISIBLE);
							LLyout_Home.setVisibility(View.GONE);			//隐藏home页
							IV_BarLogo.setVisibility(View.GONE);			//隐藏top bar上的logo
							idhome++;
							LLyout_Back.setVisibility(View.VISIBLE);
							
							// Jumps straight to page 2, the output tab, without animation, which
							// matches the 248 title chosen below.
							VP_CHS_Pager.setCurrentItem(2, false);
							
							// The code is set to 248 right before the switch, so the switch always
							// picks the Output title on this path; the other cases matter only if
							// this assignment changes.
							PageViewNum = 248;
							/* 显示相应界面的名称 */
							switch (PageViewNum) 
							{
								case 242: 
									// The SetDelay title is applied only when idhome is positive.
									// On this path idhome was just incremented, so the check
									// always passes.
									if(idhome>0)
									TV_ViewPageName.setText(getResources().getString(R.string.SetDelay));
									break;
								case 246:   
									TV_ViewPageName.setText(getResources().getString(R.string.Equalizer));
									break;
								case 248:  
									TV_ViewPageName.setText(getResources().getString(R.string.Output));
									break;
								case 247:   
									TV_ViewPageName.setText(getResources().getString(R.string.Weight));
									break;
								case 245:TV_ViewPageName.setText(getResources().getString(R.string.About));
									break;
								case 243:    
									TV_ViewPageName.setText(getResources().getString(R.string.XOver));
									break;
							}
						break;
					case MotionEvent.ACTION_MOVE:
						LLyout_HighSettings.setTextColor(ControlPCActivity.this.getResources().getColor(R.color.text_color_hightset_press));
						LLyout_HighSettings.setBackgroundResource(R.drawable.btn_highset_press);
						break;
					case MotionEvent.ACTION_DOWN:
						LLyout_HighSettings.setTextColor(ControlPCActivity.this.getResources().getColor(R.color.text_color_hightset_press));
						LLyout_HighSettings.setBackgroundResource(R.drawable.btn_highset_press);
						break;

					// Any other action, for example ACTION_CANCEL when the gesture is taken away,
					// restores the normal look without switching pages.
					default:
						LLyout_HighSettings.setBackgroundResource(R.drawable.btn_highset_normal);
						LLyout_HighSettings.setTextColor(ControlPCActivity.this.getResources().getColor(R.color.text_color_hightset_normal));
						break;
				}
				return false;
			}
		});
		
		mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The mapping is inverted: checked stores 0 and unchecked stores 1 in Streaming.
				if(isChecked)
				{
					RcvDeviceData.Streaming=0;
				}
				else
				{
					RcvDeviceData.Streaming=1;
				}
			}
		});
		LLyout_Back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Does nothing while the home page is already showing.
				if(bool_HighSettings)
				{
					/* 返回home页面 */
					bool_HighSettings = false;
					RLyout_Bottom.setVisibility(View.GONE);
					VP_CHS_Pager.setVisibility(View.GONE);
					LLyout_Home.setVisibility(View.VISIBLE);			//显示home页
					IV_BarLogo.setVisibility(View.VISIBLE);				//显示top bar上的logo
					LLyout_Back.setVisibility(View.GONE);
					TV_ViewPageName.setText(getResources().getString(R.string.Home));
					// 240 marks the home page. It has no case in the title switch, which is why
					// the Home title is set directly above.
					PageViewNum = 240;
				}
			}
		});
	
		
		/* 获取主音量滑动条 */
		VS_MainValume = (KnobView)findViewById(R.id.id_mcl_seekbar_main_valume);
		/* 获取主音量p滑动条 */
		VS_MainValumeP = (MHS_SeekBar)findViewById(R.id.id_mcl_seekbar_main_p_valume);
		/* 获取主音量旋钮 */
		know_pic=(KnobView_PicTwo)findViewById(R.id.id_kv_sb);
		
		B_MainValume = (Button)findViewById(R.id.id_b_valume);
		/* 获取主mute按键点击位置 */
		B_MainMute   = (Button)findViewById(R.id.id_button_mute_id);
		/* 获取主音量的减按键点击位置 */
		B_MainVal_SUB = (Button)findViewById(R.id.id_b_mainval_sub);
		/* 获取主音量的加按键点击位置 */
		B_MainVal_INC   = (Button)findViewById(R.id.id_b_mainval_inc);
		

		// The popup is anchored to a separate view, not B_ConnectState. The menu is fetched first
		// because inflate adds the items from menu_default into that menu object.
		PM_ConMenu = new PopupMenu(this, findViewById(R.id.id_b_Connect2));
		connectMenu = PM_ConMenu.getMenu();
		menuInflater=getMenuInflater();
		menuInflater.inflate(R.menu.menu_default, connectMenu);
	}
	
	// Click handler for one bottom tab; it keeps the tab index it was built with and uses it for
	// both paging and BottomItemClick.
	public class BottomTagClickListener implements View.OnClickListener
	{		
		private int index = 0;
		
		public BottomTagClickListener(int i)
		{
			index = i;
		}
		
		@Override
		public void onClick(View v) 
		{
			// VPDelayTOut gates paging. When it is false, the pager jumps to this tab and the flag
			// is set, so later taps skip the jump until the flag is cleared again; BottomItemClick
			// runs on every tap either way.
			if(!VPDelayTOut)
			{
				VP_CHS_Pager.setCurrentItem(index,false);
				VPDelayTOut = true;
			}
			BottomItemClick(index);
		}
	}
	
	// Binds the home page input-source views, then attaches their listeners; it uses the
	// activity's findViewById, so the home layout must already be in the window.
	public void AddViewHomeInputPage()
	{
		LYout_InputSource = (LinearLayout)findViewById(R.id.id_ly_inputsource);

		// Each view is stored under the field its lookup assigns; code that uses these two fields
		// must go by the ids bound here.
		TV_Coaxial=(TextView)findViewById(R.id.id_tv_optical);
		TV_Optical=(TextView)findViewById(R.id.id_tv_coaxial);
		
		B_Hi_Mode  = (Button) findViewById(R.id.id_b_freq_div);
		
		B_UserGroup[1]  = (Button) findViewById(R.id.id_b_1);
		B_UserGroup[2]  = (Button) findViewById(R.id.id_b_2);
		B_UserGroup[3]  = (Button) findViewById(R.id.id_b_3);
		B_UserGroup[4]  = (Button) findViewById(R.id.id_b_4);
		B_UserGroup[5]  = (Button) findViewById(R.id.id_b_5);
		B_UserGroup[6]  = (Button) findViewById(R.id.id_b_6);
		
		B_UGbg[1]  = (ImageView) findViewById(R.id.id_b_show1);
		B_UGbg[2]  = (ImageView) findViewById(R.id.id_b_show2);
		B_UGbg[3]  = (ImageView) findViewById(R.id.id_b_show3);
		B_UGbg[4]  = (ImageView) findViewById(R.id.id_b_show4);
		B_UGbg[5]  = (ImageView) findViewById(R.id.id_b_show5);
		B_UGbg[6]  = (ImageView) findViewById(R.id.id_b_show6);
		
		// Listeners are attached only after every field above is set, so the listener code can
		// reference any of them.
		addAddViewHomeInputPageListener();
	}
	
	// Binds eight channel rows at matching indices 0 to 7, each with a background, label, value
	// button, seek bar and plus and minus buttons, then the unit buttons and save button, and
	// finally attaches listeners.
	public void AddViewDelaySettingsPage()
	{
		LLY_SetDelay_BG[0]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch0);
		LLY_SetDelay_BG[1]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch1);
		LLY_SetDelay_BG[2]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch2);
		LLY_SetDelay_BG[3]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch3);
		LLY_SetDelay_BG[4]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch4);
		LLY_SetDelay_BG[5]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch5);
		LLY_SetDelay_BG[6]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch6);
		LLY_SetDelay_BG[7]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch7);

		TV_SetDelayChn[0]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch0);
		TV_SetDelayChn[1]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch1);
		TV_SetDelayChn[2]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch2);
		TV_SetDelayChn[3]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch3);
		TV_SetDelayChn[4]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch4);
		TV_SetDelayChn[5]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch5);
		TV_SetDelayChn[6]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch6);
		TV_SetDelayChn[7]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch7);
		
		B_SetDelay_Show[0]= (Button) viewDelaySettings.findViewById(R.id.id_b_delay_show_ch0);
		B_SetDelay_Show[1]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch1);
		B_SetDelay_Show[2]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch2);
		B_SetDelay_Show[3]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch3);
		B_SetDelay_Show[4]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch4);
		B_SetDelay_Show[5]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch5);
		B_SetDelay_Show[6]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch6);
		B_SetDelay_Show[7]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch7);
		
		// Index i of every per-channel array refers to the same channel row, so listener code can
		// use one index across background, label, value, seek bar and buttons.
		SB_SetDelay_SeekBar[0]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch0);
		SB_SetDelay_SeekBar[1]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch1);
		SB_SetDelay_SeekBar[2]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch2);
		SB_SetDelay_SeekBar[3]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch3);
		SB_SetDelay_SeekBar[4]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch4);
		SB_SetDelay_SeekBar[5]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch5);
		SB_SetDelay_SeekBar[6]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch6);
		SB_SetDelay_SeekBar[7]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch7);
		
		B_SetDelay_Inc[0]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch0);
		B_SetDelay_Inc[1]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch1);
		B_SetDelay_Inc[2]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch2);
		B_SetDelay_Inc[3]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch3);
		B_SetDelay_Inc[4]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch4);
		B_SetDelay_Inc[5]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch5);
		B_SetDelay_Inc[6]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch6);
		B_SetDelay_Inc[7]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch7);
		
		B_SetDelay_Sub[0]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch0);
		B_SetDelay_Sub[1]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch1);
		B_SetDelay_Sub[2]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch2);
		B_SetDelay_Sub[3]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch3);
		B_SetDelay_Sub[4]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch4);
		B_SetDelay_Sub[5]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch5);
		B_SetDelay_Sub[6]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch6);
		B_SetDelay_Sub[7]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch7);

		B_CM  = (Button)viewDelaySettings.findViewById(R.id.id_b_cm);
		B_MS  = (Button)viewDelaySettings.findViewById(R.id.id_b_ms);
		B_Inch  = (Button)viewDelaySettings.findViewById(R.id.id_b_inch);
		B_SetDelay_Unit= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_unit_set);

		B_SetDelayStore= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_save);

		// Called last, for the same reason as on the home page: every field the listeners use is
		// already bound.
		AddViewDelaySettingsPageListener();
	}

	/*
	 * Looks up the widgets of three settings pages (speaker delay, crossover and output) inside root
	 * views the activity already holds, and stores them in per-channel arrays and single fields so
	 * other code can reach a control by index. Each Add... method searches only its own root view
	 * (viewDelaySettings, viewXOver or viewOutput). That view must therefore be assigned before the
	 * method runs, or findViewById is called on null. Each method binds its fields first and then
	 * calls its matching listener method, so every field of that page is set before listeners are
	 * attached. The delay page uses 15 slots, and the crossover and output pages use 8 channels each.
	 * The same index across one page's arrays always refers to the same speaker or channel.
	 */

	// Fills the three delay arrays in one fixed slot order, then binds the unit buttons. Slots do
	// not follow speaker numbers, because several ids cover grouped speakers: slot 3 is speaker_7
	// and slot 4 is 8_10_11_12. This is how 15 slots reach suffixes up to 24.
	public void AddViewDelaySettingsPage_Auto()
	{
		// findViewById searches only the hierarchy under viewDelaySettings. An id missing there
		// leaves null in the slot, and a widget of another type makes the cast throw
		// ClassCastException.
		B_SetDelay_Show[0] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_1);
		B_SetDelay_Show[1] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_2_4_5_6);
		B_SetDelay_Show[2] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_3);
		B_SetDelay_Show[3] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_7);
		B_SetDelay_Show[4] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_8_10_11_12);
		B_SetDelay_Show[5] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_9);
		B_SetDelay_Show[6] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_13);
		B_SetDelay_Show[7] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_14_15);
		B_SetDelay_Show[8] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_16);
		B_SetDelay_Show[9] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_17_18);
		B_SetDelay_Show[10] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_19);
		B_SetDelay_Show[11] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_20_21);
		B_SetDelay_Show[12] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_22);
		B_SetDelay_Show[13] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_23);
		B_SetDelay_Show[14] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_show_24);

		// Uses the same 15 suffixes in the same order as the Show array; reordering one list
		// without the other breaks the index pairing.
		B_SetDelay_speaker[0] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_1);
		B_SetDelay_speaker[1] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_2_4_5_6);
		B_SetDelay_speaker[2] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_3);
		B_SetDelay_speaker[3] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_7);
		B_SetDelay_speaker[4] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_8_10_11_12);
		B_SetDelay_speaker[5] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_9);
		B_SetDelay_speaker[6] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_13);
		B_SetDelay_speaker[7] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_14_15);
		B_SetDelay_speaker[8] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_16);
		B_SetDelay_speaker[9] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_17_18);
		B_SetDelay_speaker[10] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_19);
		B_SetDelay_speaker[11] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_20_21);
		B_SetDelay_speaker[12] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_22);
		B_SetDelay_speaker[13] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_23);
		B_SetDelay_speaker[14] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_24);

		// The third pass over the same suffix order, so LLyout_SetDelay[i] lines up with both
		// button arrays at index i.
		LLyout_SetDelay[0] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_1);
		LLyout_SetDelay[1] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_2_4_5_6);
		LLyout_SetDelay[2] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_3);
		LLyout_SetDelay[3] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_7);
		LLyout_SetDelay[4] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_8_10_11_12);
		LLyout_SetDelay[5] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_9);
		LLyout_SetDelay[6] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_13);
		LLyout_SetDelay[7] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_14_15);
		LLyout_SetDelay[8] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_16);
		LLyout_SetDelay[9] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_17_18);
		LLyout_SetDelay[10] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_19);
		LLyout_SetDelay[11] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_20_21);
		LLyout_SetDelay[12] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_22);
		LLyout_SetDelay[13] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_23);
		LLyout_SetDelay[14] = (LinearLayout) viewDelaySettings.findViewById(R.id.id_llyout_speaker_24);

		// The three unit buttons are single fields rather than arrays; they are read from the same
		// delay root view.
		B_CM = (Button) viewDelaySettings.findViewById(R.id.id_b_cm);
		B_MS = (Button) viewDelaySettings.findViewById(R.id.id_b_ms);
		B_Inch = (Button) viewDelaySettings.findViewById(R.id.id_b_inch);
		// Called only after every delay field above is assigned, so no field this method binds is
		// still unset when listeners are attached.
		AddViewDelaySettingsPageListener();
	}

	// Binds six arrays of 8 crossover buttons from viewXOver and then attaches listeners. Unlike
	// the delay page, the index here always equals the number in the _ch suffix, so channel 5's
	// high-pass frequency button is B_HPFreq[5].
	public void AddViewXOverPage()
	{

		B_HPFilter[0] = (Button) viewXOver.findViewById(R.id.id_b_hp_filter_ch0);
		B_HPFilter[1] = (Button) viewXOver.findViewById(R.id.id_b_hp_filter_ch1);
		B_HPFilter[2] = (Button) viewXOver.findViewById(R.id.id_b_hp_filter_ch2);
		B_HPFilter[3] = (Button) viewXOver.findViewById(R.id.id_b_hp_filter_ch3);
		B_HPFilter[4] = (Button) viewXOver.findViewById(R.id.id_b_hp_filter_ch4);
		B_HPFilter[5] = (Button) viewXOver.findViewById(R.id.id_b_hp_filter_ch5);
		B_HPFilter[6] = (Button) viewXOver.findViewById(R.id.id_b_hp_filter_ch6);
		B_HPFilter[7] = (Button) viewXOver.findViewById(R.id.id_b_hp_filter_ch7);

		// These ids use the spelling "otc"; renaming them in the layout means changing all sixteen
		// Oct lookups here.
		B_HPOct[0] = (Button) viewXOver.findViewById(R.id.id_b_hp_otc_ch0);
		B_HPOct[1] = (Button) viewXOver.findViewById(R.id.id_b_hp_otc_ch1);
		B_HPOct[2] = (Button) viewXOver.findViewById(R.id.id_b_hp_otc_ch2);
		B_HPOct[3] = (Button) viewXOver.findViewById(R.id.id_b_hp_otc_ch3);
		B_HPOct[4] = (Button) viewXOver.findViewById(R.id.id_b_hp_otc_ch4);
		B_HPOct[5] = (Button) viewXOver.findViewById(R.id.id_b_hp_otc_ch5);
		B_HPOct[6] = (Button) viewXOver.findViewById(R.id.id_b_hp_otc_ch6);
		B_HPOct[7] = (Button) viewXOver.findViewById(R.id.id_b_hp_otc_ch7);

		B_HPFreq[0] = (Button) viewXOver.findViewById(R.id.id_b_hp_freq_ch0);
		B_HPFreq[1] = (Button) viewXOver.findViewById(R.id.id_b_hp_freq_ch1);
		B_HPFreq[2] = (Button) viewXOver.findViewById(R.id.id_b_hp_freq_ch2);
		B_HPFreq[3] = (Button) viewXOver.findViewById(R.id.id_b_hp_freq_ch3);
		B_HPFreq[4] = (Button) viewXOver.findViewById(R.id.id_b_hp_freq_ch4);
		B_HPFreq[5] = (Button) viewXOver.findViewById(R.id.id_b_hp_freq_ch5);
		B_HPFreq[6] = (Button) viewXOver.findViewById(R.id.id_b_hp_freq_ch6);
		B_HPFreq[7] = (Button) viewXOver.findViewById(R.id.id_b_hp_freq_ch7);

		// The low-pass block repeats the high-pass order (filter, slope, frequency) for channels 0
		// to 7.
		B_LPFilter[0] = (Button) viewXOver.findViewById(R.id.id_b_lp_filter_ch0);
		B_LPFilter[1] = (Button) viewXOver.findViewById(R.id.id_b_lp_filter_ch1);
		B_LPFilter[2] = (Button) viewXOver.findViewById(R.id.id_b_lp_filter_ch2);
		B_LPFilter[3] = (Button) viewXOver.findViewById(R.id.id_b_lp_filter_ch3);
		B_LPFilter[4] = (Button) viewXOver.findViewById(R.id.id_b_lp_filter_ch4);
		B_LPFilter[5] = (Button) viewXOver.findViewById(R.id.id_b_lp_filter_ch5);
		B_LPFilter[6] = (Button) viewXOver.findViewById(R.id.id_b_lp_filter_ch6);
		B_LPFilter[7] = (Button) viewXOver.findViewById(R.id.id_b_lp_filter_ch7);

		B_LPOct[0] = (Button) viewXOver.findViewById(R.id.id_b_lp_otc_ch0);
		B_LPOct[1] = (Button) viewXOver.findViewById(R.id.id_b_lp_otc_ch1);
		B_LPOct[2] = (Button) viewXOver.findViewById(R.id.id_b_lp_otc_ch2);
		B_LPOct[3] = (Button) viewXOver.findViewById(R.id.id_b_lp_otc_ch3);
		B_LPOct[4] = (Button) viewXOver.findViewById(R.id.id_b_lp_otc_ch4);
		B_LPOct[5] = (Button) viewXOver.findViewById(R.id.id_b_lp_otc_ch5);
		B_LPOct[6] = (Button) viewXOver.findViewById(R.id.id_b_lp_otc_ch6);
		B_LPOct[7] = (Button) viewXOver.findViewById(R.id.id_b_lp_otc_ch7);

		// Index i must stay tied to the _ch i suffix, because the LP and HP arrays at the same
		// index describe one channel's crossover.
		B_LPFreq[0] = (Button) viewXOver.findViewById(R.id.id_b_lp_freq_ch0);
		B_LPFreq[1] = (Button) viewXOver.findViewById(R.id.id_b_lp_freq_ch1);
		B_LPFreq[2] = (Button) viewXOver.findViewById(R.id.id_b_lp_freq_ch2);
		B_LPFreq[3] = (Button) viewXOver.findViewById(R.id.id_b_lp_freq_ch3);
		B_LPFreq[4] = (Button) viewXOver.findViewById(R.id.id_b_lp_freq_ch4);
		B_LPFreq[5] = (Button) viewXOver.findViewById(R.id.id_b_lp_freq_ch5);
		B_LPFreq[6] = (Button) viewXOver.findViewById(R.id.id_b_lp_freq_ch6);
		B_LPFreq[7] = (Button) viewXOver.findViewById(R.id.id_b_lp_freq_ch7);

		// Runs last, once all 48 crossover fields are bound.
		AddViewXOverPageListener();
	}

	// Binds the output page from viewOutput: first the store button and the coupling controls,
	// then eight-channel arrays for containers, polarity, mute, level display, name, level up and
	// down, and sliders, and finally the link, reset and lock buttons. Listeners are attached only
	// after all of these are set.
	public void AddViewOutputPage()
	{
		B_OutputStore = (Button) viewOutput.findViewById(R.id.id_b_output_save);
		B_OutputFLRComAdj = (Button) viewOutput.findViewById(R.id.id_b_out_coupling_front);
		B_OutputRLRComAdj = (Button) viewOutput.findViewById(R.id.id_b_out_coupling_rear);
		B_OutputCSComAdj = (Button) viewOutput.findViewById(R.id.id_b_out_coupling_all);
		// Each coupling layout is looked up right after its button, and the two share a front,
		// rear or all suffix.
		LLyout_FLRCom = (LinearLayout) viewOutput.findViewById(R.id.id_llyout_out_coupling_front);// 调整前前后通道联动左右通道音量
		LLyout_RLRCom = (LinearLayout) viewOutput.findViewById(R.id.id_llyout_out_coupling_rear);// 调整后前后通道联动左右通道音量
		LLyout_AllCom = (LinearLayout) viewOutput.findViewById(R.id.id_llyout_out_coupling_all);// 调整所有通道音量
		TV_DAllLink = (TextView) viewOutput.findViewById(R.id.id_tv_out_coupling_all);

		// Index i of every output array below matches _ch i, so LLY_OutPut[2], B_OutMute[2] and
		// SB_Output_SeekBar[2] all belong to channel 2.
		LLY_OutPut[0] = (LinearLayout) viewOutput.findViewById(R.id.id_llyout_ch0);
		LLY_OutPut[1] = (LinearLayout) viewOutput.findViewById(R.id.id_llyout_ch1);
		LLY_OutPut[2] = (LinearLayout) viewOutput.findViewById(R.id.id_llyout_ch2);
		LLY_OutPut[3] = (LinearLayout) viewOutput.findViewById(R.id.id_llyout_ch3);
		LLY_OutPut[4] = (LinearLayout) viewOutput.findViewById(R.id.id_llyout_ch4);
		LLY_OutPut[5] = (LinearLayout) viewOutput.findViewById(R.id.id_llyout_ch5);
		LLY_OutPut[6] = (LinearLayout) viewOutput.findViewById(R.id.id_llyout_ch6);
		LLY_OutPut[7] = (LinearLayout) viewOutput.findViewById(R.id.id_llyout_ch7);

		B_OutPolar[0] = (Button) viewOutput.findViewById(R.id.id_b_output_polar_ch0);
		B_OutPolar[1] = (Button) viewOutput.findViewById(R.id.id_b_output_polar_ch1);
		B_OutPolar[2] = (Button) viewOutput.findViewById(R.id.id_b_output_polar_ch2);
		B_OutPolar[3] = (Button) viewOutput.findViewById(R.id.id_b_output_polar_ch3);
		B_OutPolar[4] = (Button) viewOutput.findViewById(R.id.id_b_output_polar_ch4);
		B_OutPolar[5] = (Button) viewOutput.findViewById(R.id.id_b_output_polar_ch5);
		B_OutPolar[6] = (Button) viewOutput.findViewById(R.id.id_b_output_polar_ch6);
		B_OutPolar[7] = (Button) viewOutput.findViewById(R.id.id_b_output_polar_ch7);

		B_OutMute[0] = (Button) viewOutput.findViewById(R.id.id_b_output_mute_ch0);
		B_OutMute[1] = (Button) viewOutput.findViewById(R.id.id_b_output_mute_ch1);
		B_OutMute[2] = (Button) viewOutput.findViewById(R.id.id_b_output_mute_ch2);
		B_OutMute[3] = (Button) viewOutput.findViewById(R.id.id_b_output_mute_ch3);
		B_OutMute[4] = (Button) viewOutput.findViewById(R.id.id_b_output_mute_ch4);
		B_OutMute[5] = (Button) viewOutput.findViewById(R.id.id_b_output_mute_ch5);
		B_OutMute[6] = (Button) viewOutput.findViewById(R.id.id_b_output_mute_ch6);
		B_OutMute[7] = (Button) viewOutput.findViewById(R.id.id_b_output_mute_ch7);

		// Level display buttons, separate from the sliders bound further down; both arrays use the
		// same channel index.
		B_OutVal[0] = (Button) viewOutput.findViewById(R.id.id_b_output_val_ch0);
		B_OutVal[1] = (Button) viewOutput.findViewById(R.id.id_b_output_val_ch1);
		B_OutVal[2] = (Button) viewOutput.findViewById(R.id.id_b_output_val_ch2);
		B_OutVal[3] = (Button) viewOutput.findViewById(R.id.id_b_output_val_ch3);
		B_OutVal[4] = (Button) viewOutput.findViewById(R.id.id_b_output_val_ch4);
		B_OutVal[5] = (Button) viewOutput.findViewById(R.id.id_b_output_val_ch5);
		B_OutVal[6] = (Button) viewOutput.findViewById(R.id.id_b_output_val_ch6);
		B_OutVal[7] = (Button) viewOutput.findViewById(R.id.id_b_output_val_ch7);

		B_OutName[0] = (Button) viewOutput.findViewById(R.id.id_b_output_name_ch0);
		B_OutName[1] = (Button) viewOutput.findViewById(R.id.id_b_output_name_ch1);
		B_OutName[2] = (Button) viewOutput.findViewById(R.id.id_b_output_name_ch2);
		B_OutName[3] = (Button) viewOutput.findViewById(R.id.id_b_output_name_ch3);
		B_OutName[4] = (Button) viewOutput.findViewById(R.id.id_b_output_name_ch4);
		B_OutName[5] = (Button) viewOutput.findViewById(R.id.id_b_output_name_ch5);
		B_OutName[6] = (Button) viewOutput.findViewById(R.id.id_b_output_name_ch6);
		B_OutName[7] = (Button) viewOutput.findViewById(R.id.id_b_output_name_ch7);

		// The increment and decrement arrays follow the same channel order as B_OutVal, so index i
		// of all three refers to one channel's level.
		B_OutValInc[0] = (Button) viewOutput.findViewById(R.id.id_b_output_valinc_ch0);
		B_OutValInc[1] = (Button) viewOutput.findViewById(R.id.id_b_output_valinc_ch1);
		B_OutValInc[2] = (Button) viewOutput.findViewById(R.id.id_b_output_valinc_ch2);
		B_OutValInc[3] = (Button) viewOutput.findViewById(R.id.id_b_output_valinc_ch3);
		B_OutValInc[4] = (Button) viewOutput.findViewById(R.id.id_b_output_valinc_ch4);
		B_OutValInc[5] = (Button) viewOutput.findViewById(R.id.id_b_output_valinc_ch5);
		B_OutValInc[6] = (Button) viewOutput.findViewById(R.id.id_b_output_valinc_ch6);
		B_OutValInc[7] = (Button) viewOutput.findViewById(R.id.id_b_output_valinc_ch7);

		B_OutValSub[0] = (Button) viewOutput.findViewById(R.id.id_b_output_valsub_ch0);
		B_OutValSub[1] = (Button) viewOutput.findViewById(R.id.id_b_output_valsub_ch1);
		B_OutValSub[2] = (Button) viewOutput.findViewById(R.id.id_b_output_valsub_ch2);
		B_OutValSub[3] = (Button) viewOutput.findViewById(R.id.id_b_output_valsub_ch3);
		B_OutValSub[4] = (Button) viewOutput.findViewById(R.id.id_b_output_valsub_ch4);
		B_OutValSub[5] = (Button) viewOutput.findViewById(R.id.id_b_output_valsub_ch5);
		B_OutValSub[6] = (Button) viewOutput.findViewById(R.id.id_b_output_valsub_ch6);
		B_OutValSub[7] = (Button) viewOutput.findViewById(R.id.id_b_output_valsub_ch7);

		// The cast requires the layout to declare these views as MCL_SeekBar or a subclass;
		// otherwise it throws ClassCastException.
		SB_Output_SeekBar[0] = (MCL_SeekBar) viewOutput.findViewById(R.id.id_sb_output_ch0);
		SB_Output_SeekBar[1] = (MCL_SeekBar) viewOutput.findViewById(R.id.id_sb_output_ch1);
		SB_Output_SeekBar[2] = (MCL_SeekBar) viewOutput.findViewById(R.id.id_sb_output_ch2);
		SB_Output_SeekBar[3] = (MCL_SeekBar) viewOutput.findViewById(R.id.id_sb_output_ch3);
		SB_Output_SeekBar[4] = (MCL_SeekBar) viewOutput.findViewById(R.id.id_sb_output_ch4);
		SB_Output_SeekBar[5] = (MCL_SeekBar) viewOutput.findViewById(R.id.id_sb_output_ch5);
		SB_Output_SeekBar[6] = (MCL_SeekBar) viewOutput.findViewById(R.id.id_sb_output_ch6);
		SB_Output_SeekBar[7] = (MCL_SeekBar) viewOutput.findViewById(R.id.id_sb_output_ch7);

		// B_OUTLink and B_OUT_Link are both looked up under id_d_channel_link, so both fields end
		// up holding one and the same button.
		B_OUTLink = (Button) viewOutput.findViewById(R.id.id_d_channel_link);
		// Reset and lock use ids of the same id_d_channel_ family as the link button.
		B_OUT_Reset = (Button) viewOutput.findViewById(R.id.id_d_channel_reset);
		B_OUT_Locked = (Button) viewOutput.findViewById(R.id.id_d_channel_lock);
		B_OUT_Link = (Button) viewOutput.findViewById(R.id.id_d_channel_link);
		// Called after every output field is bound, matching the order used by the other two
		// pages.
		AddOutputPageListener();
	}

	/*
	 * Binds the widgets of three pages of an activity, an about page, an output page and a weight
	 * page, each looked up from its own root view held in viewAbout, viewOutput or viewWeight. Each
	 * Add method stores every widget it finds in a field or array slot, then hands over to the
	 * matching listener method, so the fields are filled before listeners are attached. The root views
	 * and the channel arrays must be set before these methods run, because every lookup and array
	 * write depends on them.
	 */

	// Looks up every output-page control from viewOutput. The channel buttons are searched inside
	// viewoutputChannel, so that container is found first and the eight channel ids resolve only
	// within it.
	private void AddViewOutputVaPage() {
		B_OutVaPolar = (Button) viewOutput
				.findViewById(R.id.id_b_output_polar_va);
		B_OutVaMute = (Button) viewOutput.findViewById(R.id.id_b_output_mute_va);
		B_OutVaValInc = (Button) viewOutput.findViewById(R.id.id_b_output_valinc_va);
		B_OutVaValSub = (Button) viewOutput.findViewById(R.id.id_b_output_valsub_va);
		B_OutVaVal = (Button) viewOutput.findViewById(R.id.id_b_output_val_va);
		SB_OutVa_SeekBar = (MHS_SeekBar)viewOutput.findViewById(R.id.id_sb_output_va);		
		B_OutVaHFilter = (Button) viewOutput.findViewById(R.id.id_b_hp_filter_va);
		ly_hfilter = (LinearLayout) viewOutput.findViewById(R.id.id_ly_hp_filter_va);
		B_OutVaHOCT = (Button) viewOutput.findViewById(R.id.id_b_hp_otc_va);
		B_OutVaHFreq = (Button) viewOutput.findViewById(R.id.id_b_hp_freq_va);	
		B_OutVaLFilter = (Button) viewOutput.findViewById(R.id.id_b_lp_filter_va);
		B_OutVaLOCT= (Button) viewOutput.findViewById(R.id.id_b_lp_otc_va);
		B_OutVaLFreq= (Button) viewOutput.findViewById(R.id.id_b_lp_freq_va);	
		B_OutVaSave = (Button)viewOutput.findViewById(R.id.id_b_output_save_va);	
		B_OutVaLink = (Button) viewOutput.findViewById(R.id.id_b_output_link_va);
		viewoutputChannel = viewOutput.findViewById(R.id.id_ly_output_channel);
		// Index i takes the button whose id ends in ch i, so B_OutVaCHN[3] is id_b_output_va_ch3.
		B_OutVaCHN[0] = (Button) viewoutputChannel.findViewById(R.id.id_b_output_va_ch0); 
		B_OutVaCHN[1] = (Button) viewoutputChannel.findViewById(R.id.id_b_output_va_ch1); 
		B_OutVaCHN[2] = (Button) viewoutputChannel.findViewById(R.id.id_b_output_va_ch2); 
		B_OutVaCHN[3] = (Button) viewoutputChannel.findViewById(R.id.id_b_output_va_ch3); 
		B_OutVaCHN[4] = (Button) viewoutputChannel.findViewById(R.id.id_b_output_va_ch4); 
		B_OutVaCHN[5] = (Button) viewoutputChannel.findViewById(R.id.id_b_output_va_ch5); 
		B_OutVaCHN[6] = (Button) viewoutputChannel.findViewById(R.id.id_b_output_va_ch6); 
		B_OutVaCHN[7] = (Button) viewoutputChannel.findViewById(R.id.id_b_output_va_ch7); 
		
	    // Called last, so every field assigned above is already set when listener wiring runs.
	    AddOutputVaPageListener();

	}
    
	// Fills the about page: three text views get label and value text, and the remaining controls
	// are stored for the listener step.
	void AddViewAbout() {
		TV_MCU_Version = (TextView) viewAbout.findViewById(R.id.id_tv_device_version);
		TV_SoftVersion = (TextView) viewAbout.findViewById(R.id.id_tv_soft_version);
		TV_CopyRight = (TextView) viewAbout.findViewById(R.id.id_tv_copyright);
		// Each label is the localized resource string followed by fixed text, for example the
		// device_version string followed directly by M8 DSP with no separator added.
		TV_MCU_Version.setText(getResources().getString(R.string.device_version)+"M8 DSP");
		TV_SoftVersion.setText(getResources().getString(R.string.Software_version)+"AEXM-FV1.04");
		TV_CopyRight.setText(getResources().getString(R.string.Copyright)+"Copyright©"+" EXM 2019. All Rights Reserved.");
		Set_HD_MCUV = (Button) viewAbout.findViewById(R.id.id_b_set_headdata_version);
		MC_Valume = (MCSeekBar) viewAbout.findViewById(R.id.id_mc_seekbar);
		b_test = (Button) viewAbout.findViewById(R.id.id_b_test);
		mhs_seekbar = (MHS_SeekBar) viewAbout.findViewById(R.id.id_mhs);
		mhs_num_seekbar = (MHS_Num_SeekBar) viewAbout.findViewById(R.id.id_mhsb_mum);
		// Called after all lookups on this page, so the about-page fields are already assigned.
		AddAboutPageListener();
	}
    
	// Fills four weight rows at indexes 0 to 3, then eight output channel selectors at indexes 0
	// to 7. Every array must be allocated with enough slots beforehand.
	void AddViewWeight() {
		TV_WeightChn[0] = (TextView) viewWeight.findViewById(R.id.id_tv_delay_ch0);
		TV_WeightChn[1] = (TextView) viewWeight.findViewById(R.id.id_tv_delay_ch1);
		TV_WeightChn[2] = (TextView) viewWeight.findViewById(R.id.id_tv_delay_ch2);
		TV_WeightChn[3] = (TextView) viewWeight.findViewById(R.id.id_tv_delay_ch3);
		LLY_Weight[0] = (LinearLayout) viewWeight.findViewById(R.id.id_llyout_ch0); 
		LLY_Weight[1] = (LinearLayout) viewWeight.findViewById(R.id.id_llyout_ch1); 
		LLY_Weight[2] = (LinearLayout) viewWeight.findViewById(R.id.id_llyout_ch2); 
		LLY_Weight[3] = (LinearLayout) viewWeight.findViewById(R.id.id_llyout_ch3); 
		B_WeightValInc[0] = (Button) viewWeight.findViewById(R.id.id_button_weight_inc_in0); 
		B_WeightValInc[1] = (Button) viewWeight.findViewById(R.id.id_button_weight_inc_in1);
		B_WeightValInc[2] = (Button) viewWeight.findViewById(R.id.id_button_weight_inc_in2);
		B_WeightValInc[3] = (Button) viewWeight.findViewById(R.id.id_button_weight_inc_in3);
		B_WeightValSub[0] = (Button) viewWeight.findViewById(R.id.id_button_weight_sub_in0); 
		B_WeightValSub[1] = (Button) viewWeight.findViewById(R.id.id_button_weight_sub_in1); 
		B_WeightValSub[2] = (Button) viewWeight.findViewById(R.id.id_button_weight_sub_in2); 
		B_WeightValSub[3] = (Button) viewWeight.findViewById(R.id.id_button_weight_sub_in3); 
		B_WeightVal[0] = (Button) viewWeight.findViewById(R.id.id_b_weight_show_ch0); 
		B_WeightVal[1] = (Button) viewWeight.findViewById(R.id.id_b_weight_show_ch1); 
		B_WeightVal[2] = (Button) viewWeight.findViewById(R.id.id_b_weight_show_ch2); 
		B_WeightVal[3] = (Button) viewWeight.findViewById(R.id.id_b_weight_show_ch3); 
		SB_Weight_SeekBar[0] = (MHS_SeekBar) viewWeight.findViewById(R.id.id_sb_weight_in0); 
		SB_Weight_SeekBar[1] = (MHS_SeekBar) viewWeight.findViewById(R.id.id_sb_weight_in1); 
		SB_Weight_SeekBar[2] = (MHS_SeekBar) viewWeight.findViewById(R.id.id_sb_weight_in2); 
		SB_Weight_SeekBar[3] = (MHS_SeekBar) viewWeight.findViewById(R.id.id_sb_weight_in3); 
		// Looked up from the page root rather than from the channel container below.
		b_OutChSelButton =(Button) viewWeight.findViewById(R.id.id_b_weight_ch_sel);
		// The channel buttons below reuse the same ids as the output page. Finding this container
		// first and searching inside it keeps them distinct from the output page buttons that
		// share those ids.
		viewweightChannel = viewWeight.findViewById(R.id.id_ly_output_weight);
		B_WeightOutCh[0] = (Button) viewweightChannel.findViewById(R.id.id_b_output_va_ch0); 
		B_WeightOutCh[1] = (Button) viewweightChannel.findViewById(R.id.id_b_output_va_ch1); 
		B_WeightOutCh[2] = (Button) viewweightChannel.findViewById(R.id.id_b_output_va_ch2); 
		B_WeightOutCh[3] = (Button) viewweightChannel.findViewById(R.id.id_b_output_va_ch3); 
		B_WeightOutCh[4] = (Button) viewweightChannel.findViewById(R.id.id_b_output_va_ch4); 
		B_WeightOutCh[5] = (Button) viewweightChannel.findViewById(R.id.id_b_output_va_ch5); 
		B_WeightOutCh[6] = (Button) viewweightChannel.findViewById(R.id.id_b_output_va_ch6); 
		B_WeightOutCh[7] = (Button) viewweightChannel.findViewById(R.id.id_b_output_va_ch7); 
		
		// Runs only after every weight array slot has been assigned, so listener setup sees all
		// four rows and all eight channel buttons.
		AddWeightPageListener();
	}

	/*
	 * Finds the widgets of an already inflated page view and stores them in fields of the activity. It
	 * looks up the single page controls first, then fills eight parallel arrays of 31 numbered slots,
	 * then eight channel buttons found inside a nested container. Slot k in every slot array is taken
	 * from a layout id ending in k+1, so index k in Lyout_EQItem, B_ID, MVS_SeekBar, B_Gain, B_BW,
	 * B_Freq, B_ResetEQ and LY_ResetEQ always refers to the same numbered row. The method only looks
	 * views up; it never inflates or allocates, so viewEQPage and every array must exist before it
	 * runs. Only after every field is assigned does it call AddViewEqualizerListen_Pager and register
	 * the three edit fields with this activity's editor-action callback.
	 */

	// Takes each view from viewEQPage by id and stores it in a field, then calls
	// AddViewEqualizerListen_Pager and registers the three edit fields. findViewById searches the
	// view and its descendants and returns null when an id is absent. Casting null succeeds, so a
	// missing id shows up later as a NullPointerException where the field is used, not here. A
	// view of the wrong class instead throws ClassCastException at once. A second call repeats
	// every lookup and overwrites the same fields.
	private void AddViewEqualizer_Pager() {// EQ
		// The single controls come first and do not depend on the arrays. Their order among
		// themselves does not matter, only that they are all assigned before the calls at the end
		// of the method.
		EQ_EQPage = (EQ) viewEQPage.findViewById(R.id.id_eq_eqfilter_page);
		B_EQSetRecover = (Button) viewEQPage.findViewById(R.id.id_b_eq_recover);
		B_EQSetDefault = (Button) viewEQPage.findViewById(R.id.id_b_eq_reset);
		eq_scoll = (EQ_Scoll_SeekBar) viewEQPage.findViewById(R.id.id_eq_scoll);
		B_EQSetEQMode = (Button) viewEQPage.findViewById(R.id.id_b_eq_mode);
		LY_EQ_Mode = (LinearLayout) viewEQPage
				.findViewById(R.id.id_ly_equalizer_eq_mode);
		HSV_EQ = (SyncHorizontalScrollView) viewEQPage
				.findViewById(R.id.id_llyout_equalizer_hsrollview);
		// TV_EQ_Num is cast to TextView, while the three fields after it are cast to EditText.
		// Each cast must match the class the layout declares for that id, or the lookup throws.
		TV_EQ_Num = (TextView) viewEQPage.findViewById(R.id.id_tv_equalizer_eq_num);
		edit_EQ_BW = (EditText) viewEQPage.findViewById(R.id.id_tv_equalizer_bw);
		edit_EQ_Level = (EditText) viewEQPage
				.findViewById(R.id.id_btn_equalizer_level);
		edit_EQ_Freq = (EditText) viewEQPage
				.findViewById(R.id.id_tv_equalizer_freqs);
		SB_BW = (MHS_SeekBar) viewEQPage.findViewById(R.id.id_sb_equalizer_bw);
		SB_Freq = (MHS_SeekBar) viewEQPage
				.findViewById(R.id.id_sb_equalizer_Freq);
		SB_level = (MHS_SeekBar) viewEQPage
				.findViewById(R.id.id_sb_equalizer_level);
		rl_eq = (LinearLayout) viewEQPage.findViewById(R.id.id_rlyout_eq);

		// Slot rows: index k is read from id_llyout_equalizer_one_(k+1). For example, index 0
		// comes from ..._one_1 and index 30 from ..._one_31, which gives 31 entries. Every
		// following slot array keeps this same offset of one between index and id suffix.
		Lyout_EQItem[0] = (LinearLayout) viewEQPage
				.findViewById(R.id.id_llyout_equalizer_one_1);
		Lyout_EQItem[1] = (LinearLayout) viewEQPage
				.findViewById(R.id.id_llyout_equalizer_one_2);
		Lyout_EQItem[2] = (LinearLayout) viewEQPage
				.findViewById(R.id.id_llyout_equalizer_one_3);
		Lyout_EQItem[3] = (LinearLayout) viewEQPage
				.findViewById(R.id.id_llyout_equalizer_one_4);
		Lyout_EQItem[4] = (LinearLayout) viewEQPage
				.findViewById(R.id.id_llyout_equalizer_one_5);
		Lyout_EQItem[5] = (LinearLayout) viewEQPage
				.findViewById(R.id.id_llyout_equalizer_one_6);
		Lyout_EQItem[6] = (LinearLayout) viewEQPage
				.findViewById(R.id.id_llyout_equalizer_one_7);
		Lyout_EQItem[7] = (LinearLayout) viewEQPage
				.findViewById(R.id.id_llyout_equalizer_one_8);
		Lyout_EQItem[8] = (LinearLayout) viewEQPage
				.findViewById(R.id.id_llyout_equalizer_one_9);
		Lyout_EQItem[9] = (LinearLayout) viewEQPage
				.findViewById(R.id.id_llyout_equalizer_one_10);
		// The remaining entries continue the same mapping with no gaps. A dropped line would leave
		// that index null, and a repeated id would point two indexes at one view; either way the
		// slot would no longer line up with the other arrays.
		Lyout_EQItem[10] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_11);
        Lyout_EQItem[11] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_12);
        Lyout_EQItem[12] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_13);
        Lyout_EQItem[13] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_14);
        Lyout_EQItem[14] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_15); 
        Lyout_EQItem[15] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_16); 
        Lyout_EQItem[16] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_17);
        Lyout_EQItem[17] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_18);
        Lyout_EQItem[18] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_19);
        Lyout_EQItem[19] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_20);
        Lyout_EQItem[20] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_21);
        Lyout_EQItem[21] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_22);
        Lyout_EQItem[22] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_23);
        Lyout_EQItem[23] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_24);
        Lyout_EQItem[24] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_25);
        Lyout_EQItem[25] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_26);
        Lyout_EQItem[26] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_27);
        Lyout_EQItem[27] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_28);
        Lyout_EQItem[28] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_29);
        Lyout_EQItem[29] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_30);
        Lyout_EQItem[30] = (LinearLayout)viewEQPage.findViewById(R.id.id_llyout_equalizer_one_31);
 	    		
		// B_ID takes one button per slot from the id_tv_id_equalizer_one_ ids, with the same
		// offset: B_ID[9] comes from ..._one_10.
		B_ID[0] = (Button) viewEQPage
				.findViewById(R.id.id_tv_id_equalizer_one_1);
		B_ID[1] = (Button) viewEQPage
				.findViewById(R.id.id_tv_id_equalizer_one_2);
		B_ID[2] = (Button) viewEQPage
				.findViewById(R.id.id_tv_id_equalizer_one_3);
		B_ID[3] = (Button) viewEQPage
				.findViewById(R.id.id_tv_id_equalizer_one_4);
		B_ID[4] = (Button) viewEQPage
				.findViewById(R.id.id_tv_id_equalizer_one_5);
		B_ID[5] = (Button) viewEQPage
				.findViewById(R.id.id_tv_id_equalizer_one_6);
		B_ID[6] = (Button) viewEQPage
				.findViewById(R.id.id_tv_id_equalizer_one_7);
		B_ID[7] = (Button) viewEQPage
				.findViewById(R.id.id_tv_id_equalizer_one_8);
		B_ID[8] = (Button) viewEQPage
				.findViewById(R.id.id_tv_id_equalizer_one_9);
		B_ID[9] = (Button) viewEQPage
				.findViewById(R.id.id_tv_id_equalizer_one_10);

		// These are entries 10 to 30 of B_ID. Together with the ten above, every index from 0 to
		// 30 is assigned exactly once.
		B_ID[10] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_11);
        B_ID[11] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_12);
        B_ID[12] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_13);
        B_ID[13] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_14);
        B_ID[14] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_15);
        B_ID[15] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_16);
        B_ID[16] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_17);
        B_ID[17] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_18);
        B_ID[18] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_19);
        B_ID[19] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_20);
        
        B_ID[20] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_21);
        B_ID[21] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_22);
        B_ID[22] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_23);
        B_ID[23] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_24);
        B_ID[24] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_25);
        B_ID[25] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_26);
        B_ID[26] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_27);
        B_ID[27] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_28);
        B_ID[28] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_29);
        B_ID[29] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_30);
        B_ID[30] = (Button)viewEQPage.findViewById(R.id.id_tv_id_equalizer_one_31);
		
		
		// Each entry is cast to EQ_SeekBar, a different type from the MHS_SeekBar fields above.
		// The layout must therefore declare that class for every id_mvs_equalizer_one_ id.
		MVS_SeekBar[0] = (EQ_SeekBar) viewEQPage
				.findViewById(R.id.id_mvs_equalizer_one_1);
		MVS_SeekBar[1] = (EQ_SeekBar) viewEQPage
				.findViewById(R.id.id_mvs_equalizer_one_2);
		MVS_SeekBar[2] = (EQ_SeekBar) viewEQPage
				.findViewById(R.id.id_mvs_equalizer_one_3);
		MVS_SeekBar[3] = (EQ_SeekBar) viewEQPage
				.findViewById(R.id.id_mvs_equalizer_one_4);
		MVS_SeekBar[4] = (EQ_SeekBar) viewEQPage
				.findViewById(R.id.id_mvs_equalizer_one_5);
		MVS_SeekBar[5] = (EQ_SeekBar) viewEQPage
				.findViewById(R.id.id_mvs_equalizer_one_6);
		MVS_SeekBar[6] = (EQ_SeekBar) viewEQPage
				.findViewById(R.id.id_mvs_equalizer_one_7);
		MVS_SeekBar[7] = (EQ_SeekBar) viewEQPage
				.findViewById(R.id.id_mvs_equalizer_one_8);
		MVS_SeekBar[8] = (EQ_SeekBar) viewEQPage
				.findViewById(R.id.id_mvs_equalizer_one_9);
		MVS_SeekBar[9] = (EQ_SeekBar) viewEQPage
				.findViewById(R.id.id_mvs_equalizer_one_10);
		// Entries 10 to 30 follow, ending at id_mvs_equalizer_one_31 for index 30.
		MVS_SeekBar[10] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_11);
        MVS_SeekBar[11] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_12);
        MVS_SeekBar[12] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_13);
        MVS_SeekBar[13] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_14);
        MVS_SeekBar[14] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_15); 
        MVS_SeekBar[15] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_16); 
        MVS_SeekBar[16] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_17);
        MVS_SeekBar[17] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_18);
        MVS_SeekBar[18] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_19);
        MVS_SeekBar[19] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_20);
        MVS_SeekBar[20] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_21);
        MVS_SeekBar[21] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_22);
        MVS_SeekBar[22] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_23);
        MVS_SeekBar[23] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_24);
        MVS_SeekBar[24] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_25);
        MVS_SeekBar[25] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_26);
        MVS_SeekBar[26] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_27);
        MVS_SeekBar[27] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_28);
        MVS_SeekBar[28] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_29);
        MVS_SeekBar[29] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_30);
        MVS_SeekBar[30] = (EQ_SeekBar)viewEQPage.findViewById(R.id.id_mvs_equalizer_one_31);
		 			
		// B_Gain takes one button per slot from the id_tv_gain_equalizer_one_ ids. B_Gain[k] and
		// MVS_SeekBar[k] share the suffix k+1, so they belong to the same numbered row.
		B_Gain[0] = (Button) viewEQPage
				.findViewById(R.id.id_tv_gain_equalizer_one_1);
		B_Gain[1] = (Button) viewEQPage
				.findViewById(R.id.id_tv_gain_equalizer_one_2);
		B_Gain[2] = (Button) viewEQPage
				.findViewById(R.id.id_tv_gain_equalizer_one_3);
		B_Gain[3] = (Button) viewEQPage
				.findViewById(R.id.id_tv_gain_equalizer_one_4);
		B_Gain[4] = (Button) viewEQPage
				.findViewById(R.id.id_tv_gain_equalizer_one_5);
		B_Gain[5] = (Button) viewEQPage
				.findViewById(R.id.id_tv_gain_equalizer_one_6);
		B_Gain[6] = (Button) viewEQPage
				.findViewById(R.id.id_tv_gain_equalizer_one_7);
		B_Gain[7] = (Button) viewEQPage
				.findViewById(R.id.id_tv_gain_equalizer_one_8);
		B_Gain[8] = (Button) viewEQPage
				.findViewById(R.id.id_tv_gain_equalizer_one_9);
		B_Gain[9] = (Button) viewEQPage
				.findViewById(R.id.id_tv_gain_equalizer_one_10);
		B_Gain[10] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_11);
        B_Gain[11] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_12);
        B_Gain[12] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_13);
        B_Gain[13] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_14);
        B_Gain[14] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_15); 
        B_Gain[15] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_16); 
        B_Gain[16] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_17);
        B_Gain[17] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_18);
        B_Gain[18] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_19);
        B_Gain[19] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_20);
        B_Gain[20] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_21);
        B_Gain[21] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_22);
        B_Gain[22] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_23);
        B_Gain[23] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_24);
        B_Gain[24] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_25);
        B_Gain[25] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_26);
        B_Gain[26] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_27);
        B_Gain[27] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_28);
        B_Gain[28] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_29);
        B_Gain[29] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_30);
        B_Gain[30] = (Button)viewEQPage.findViewById(R.id.id_tv_gain_equalizer_one_31);
		 	         									
		// B_BW is filled from the id_tv_q_equalizer_one_ ids. In the layout these buttons are
		// found under that stem, not under the array's name.
		B_BW[0] = (Button) viewEQPage
				.findViewById(R.id.id_tv_q_equalizer_one_1);
		B_BW[1] = (Button) viewEQPage
				.findViewById(R.id.id_tv_q_equalizer_one_2);
		B_BW[2] = (Button) viewEQPage
				.findViewById(R.id.id_tv_q_equalizer_one_3);
		B_BW[3] = (Button) viewEQPage
				.findViewById(R.id.id_tv_q_equalizer_one_4);
		B_BW[4] = (Button) viewEQPage
				.findViewById(R.id.id_tv_q_equalizer_one_5);
		B_BW[5] = (Button) viewEQPage
				.findViewById(R.id.id_tv_q_equalizer_one_6);
		B_BW[6] = (Button) viewEQPage
				.findViewById(R.id.id_tv_q_equalizer_one_7);
		B_BW[7] = (Button) viewEQPage
				.findViewById(R.id.id_tv_q_equalizer_one_8);
		B_BW[8] = (Button) viewEQPage
				.findViewById(R.id.id_tv_q_equalizer_one_9);
		B_BW[9] = (Button) viewEQPage
				.findViewById(R.id.id_tv_q_equalizer_one_10);
		B_BW[10] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_11);
        B_BW[11] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_12);
        B_BW[12] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_13);
        B_BW[13] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_14);
        B_BW[14] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_15); 
        B_BW[15] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_16); 
        B_BW[16] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_17);
        B_BW[17] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_18);
        B_BW[18] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_19);
        B_BW[19] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_20);
        B_BW[20] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_21);
        B_BW[21] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_22);
        B_BW[22] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_23);
        B_BW[23] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_24);
        B_BW[24] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_25);
        B_BW[25] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_26);
        B_BW[26] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_27);
        B_BW[27] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_28);
        B_BW[28] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_29);
        B_BW[29] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_30);
        B_BW[30] = (Button)viewEQPage.findViewById(R.id.id_tv_q_equalizer_one_31);
		 				    		
		// B_Freq is filled from the id_tv_freq_equalizer_one_ ids with the same offset; its last
		// entry, B_Freq[30], comes from ..._one_31.
		B_Freq[0] = (Button) viewEQPage
				.findViewById(R.id.id_tv_freq_equalizer_one_1);
		B_Freq[1] = (Button) viewEQPage
				.findViewById(R.id.id_tv_freq_equalizer_one_2);
		B_Freq[2] = (Button) viewEQPage
				.findViewById(R.id.id_tv_freq_equalizer_one_3);
		B_Freq[3] = (Button) viewEQPage
				.findViewById(R.id.id_tv_freq_equalizer_one_4);
		B_Freq[4] = (Button) viewEQPage
				.findViewById(R.id.id_tv_freq_equalizer_one_5);
		B_Freq[5] = (Button) viewEQPage
				.findViewById(R.id.id_tv_freq_equalizer_one_6);
		B_Freq[6] = (Button) viewEQPage
				.findViewById(R.id.id_tv_freq_equalizer_one_7);
		B_Freq[7] = (Button) viewEQPage
				.findViewById(R.id.id_tv_freq_equalizer_one_8);
		B_Freq[8] = (Button) viewEQPage
				.findViewById(R.id.id_tv_freq_equalizer_one_9);
		B_Freq[9] = (Button) viewEQPage
				.findViewById(R.id.id_tv_freq_equalizer_one_10);
		B_Freq[10] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_11);
        B_Freq[11] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_12);
        B_Freq[12] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_13);
        B_Freq[13] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_14);
        B_Freq[14] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_15); 
        B_Freq[15] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_16); 
        B_Freq[16] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_17);
        B_Freq[17] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_18);
        B_Freq[18] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_19);
        B_Freq[19] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_20);
        B_Freq[20] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_21);
        B_Freq[21] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_22);
        B_Freq[22] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_23);
        B_Freq[23] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_24);
        B_Freq[24] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_25);
        B_Freq[25] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_26);
        B_Freq[26] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_27);
        B_Freq[27] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_28);
        B_Freq[28] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_29);
        B_Freq[29] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_30);
        B_Freq[30] = (Button)viewEQPage.findViewById(R.id.id_tv_freq_equalizer_one_31);
		 	 	         	         		
		// B_ResetEQ is filled from the id_tv_reset_eqg_one_ ids. Its partner container array,
		// LY_ResetEQ, is filled right after with the same numbering.
		B_ResetEQ[0] = (Button) viewEQPage
				.findViewById(R.id.id_tv_reset_eqg_one_1);
		B_ResetEQ[1] = (Button) viewEQPage
				.findViewById(R.id.id_tv_reset_eqg_one_2);
		B_ResetEQ[2] = (Button) viewEQPage
				.findViewById(R.id.id_tv_reset_eqg_one_3);
		B_ResetEQ[3] = (Button) viewEQPage
				.findViewById(R.id.id_tv_reset_eqg_one_4);
		B_ResetEQ[4] = (Button) viewEQPage
				.findViewById(R.id.id_tv_reset_eqg_one_5);
		B_ResetEQ[5] = (Button) viewEQPage
				.findViewById(R.id.id_tv_reset_eqg_one_6);
		B_ResetEQ[6] = (Button) viewEQPage
				.findViewById(R.id.id_tv_reset_eqg_one_7);
		B_ResetEQ[7] = (Button) viewEQPage
				.findViewById(R.id.id_tv_reset_eqg_one_8);
		B_ResetEQ[8] = (Button) viewEQPage
				.findViewById(R.id.id_tv_reset_eqg_one_9);
		B_ResetEQ[9] = (Button) viewEQPage
				.findViewById(R.id.id_tv_reset_eqg_one_10);

		B_ResetEQ[10] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_11);
        B_ResetEQ[11] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_12);
        B_ResetEQ[12] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_13);
        B_ResetEQ[13] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_14);
        B_ResetEQ[14] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_15); 
        B_ResetEQ[15] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_16); 
        B_ResetEQ[16] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_17);
        B_ResetEQ[17] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_18);
        B_ResetEQ[18] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_19);
        B_ResetEQ[19] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_20);
        B_ResetEQ[20] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_21);
        B_ResetEQ[21] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_22);
        B_ResetEQ[22] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_23);
        B_ResetEQ[23] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_24);
        B_ResetEQ[24] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_25);
        B_ResetEQ[25] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_26);
        B_ResetEQ[26] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_27);
        B_ResetEQ[27] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_28);
        B_ResetEQ[28] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_29);
        B_ResetEQ[29] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_30);
        B_ResetEQ[30] = (Button)viewEQPage.findViewById(R.id.id_tv_reset_eqg_one_31);
		
		// LY_ResetEQ is filled from the id_ly_reset_eqg_one_ ids. LY_ResetEQ[k] and B_ResetEQ[k]
		// come from ids with the same suffix; for example, both index 2 entries come from ..._3.
		LY_ResetEQ[0] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_1);
        LY_ResetEQ[1] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_2);
        LY_ResetEQ[2] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_3);
        LY_ResetEQ[3] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_4);
        LY_ResetEQ[4] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_5);
        LY_ResetEQ[5] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_6);
        LY_ResetEQ[6] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_7);
        LY_ResetEQ[7] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_8);
        LY_ResetEQ[8] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_9);
        LY_ResetEQ[9] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_10);
        LY_ResetEQ[10] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_11);
        LY_ResetEQ[11] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_12);
        LY_ResetEQ[12] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_13);
        LY_ResetEQ[13] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_14);
        LY_ResetEQ[14] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_15);
        LY_ResetEQ[15] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_16);
        LY_ResetEQ[16] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_17);
        LY_ResetEQ[17] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_18);
        LY_ResetEQ[18] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_19);
        LY_ResetEQ[19] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_20);
        LY_ResetEQ[20] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_21);
        LY_ResetEQ[21] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_22);
        LY_ResetEQ[22] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_23);
        LY_ResetEQ[23] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_24);
        LY_ResetEQ[24] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_25);
        LY_ResetEQ[25] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_26);
        LY_ResetEQ[26] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_27);
        LY_ResetEQ[27] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_28);
        LY_ResetEQ[28] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_29);
        LY_ResetEQ[29] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_30);
        LY_ResetEQ[30] = (LinearLayout)viewEQPage.findViewById(R.id.id_ly_reset_eqg_one_31);
		
		// The channel buttons are searched inside vieweqChannel rather than the whole page, so
		// their ids only need to exist within that container. If id_ly_eq_channel is not found,
		// vieweqChannel is null and the next line throws NullPointerException.
		vieweqChannel =  (View)viewEQPage.findViewById(R.id.id_ly_eq_channel);
		// Eight buttons are stored, with index k read from id_b_output_va_chk and no offset (index
		// 0 from ..._ch0). This differs from the slot arrays, whose ids start at 1.
		B_EQ_Ch[0] = (Button) vieweqChannel.findViewById(R.id.id_b_output_va_ch0);
		B_EQ_Ch[1] = (Button) vieweqChannel.findViewById(R.id.id_b_output_va_ch1);
		B_EQ_Ch[2] = (Button) vieweqChannel.findViewById(R.id.id_b_output_va_ch2);
		B_EQ_Ch[3] = (Button) vieweqChannel.findViewById(R.id.id_b_output_va_ch3);
		B_EQ_Ch[4] = (Button) vieweqChannel.findViewById(R.id.id_b_output_va_ch4);
		B_EQ_Ch[5] = (Button) vieweqChannel.findViewById(R.id.id_b_output_va_ch5);
		B_EQ_Ch[6] = (Button) vieweqChannel.findViewById(R.id.id_b_output_va_ch6);
		B_EQ_Ch[7] = (Button) vieweqChannel.findViewById(R.id.id_b_output_va_ch7);
		
		// This call runs only after every field above is assigned, so AddViewEqualizerListen_Pager
		// sees the full set of views. Moving it earlier would hand it fields that are still null
		// on a first call.
		AddViewEqualizerListen_Pager();
		// Registering this activity routes each field's editor actions into this class's
		// onEditorAction. A TextView keeps a single editor-action listener, so whichever
		// setOnEditorActionListener call runs last for a field is the one that stays in effect.
		edit_EQ_Freq.setOnEditorActionListener(this);
		edit_EQ_BW.setOnEditorActionListener(this);
		edit_EQ_Level.setOnEditorActionListener(this);
	}

	/*
	 * Drives a multi-page settings screen for per-channel audio values, such as delay, equalizer,
	 * output level and weight. The pages sit in a pager, and the bottom bar selects among them.
	 * BottomItemClick records the current page in PageViewNum, and FlashButtonLongPressUI reads that
	 * code together with SYNC_INCSUB to choose which increment or decrement step to run. Text typed
	 * into the EQ fields is parsed, clamped and stored into RcvDeviceData, then echoed back to the
	 * seekbars, buttons and curve. InitViewPager must run first, because every other method looks up
	 * widgets inside the views it inflates.
	 */

	// Keeps the bottom bar in step with swipes, since every page change goes through
	// BottomItemClick.
	public class MyOnPageChangeListener implements  ViewPager.OnPageChangeListener {  
        @Override  
        public void onPageSelected(int arg0) {  
        	BottomItemClick(arg0);  
        }  
  
        @Override  
        public void onPageScrolled(int arg0, float arg1, int arg2) {  
        }
  
        @Override  
        public void onPageScrollStateChanged(int arg0) {  
        	// Clears the no-scroll flag on any scroll state change, so the pager intercepts
        	// touches again.
        	VP_CHS_Pager.setNoScrollOnIntercept(false);
        }  
  
    }  
	
	// Always returns true, so the editor action is consumed. Only IME_ACTION_DONE commits a value,
	// and which value depends on which EQ field fired.
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_NULL:
			System.out.println("Done_content: "+v.getText());
			break;
		case EditorInfo.IME_ACTION_SEND:
			System.out.println("send a email: "+v.getText());
			break;
		case EditorInfo.IME_ACTION_DONE:
			
			String eqseekbar_output = String.valueOf(v.getText());
			// The checks treat EQ_BW as running from the largest value at index 0 to the smallest
			// at the end: input above the first entry maps to 0, input below the last maps to the
			// last index, and anything else maps to the first index whose entry is not greater
			// than the input.
			if(v.getId() == edit_EQ_BW.getId()){
				float eqseekposition = 0.0f;
				if(!"".equals(eqseekbar_output))
					eqseekposition = Float.parseFloat(eqseekbar_output);
				int index = 0;
				System.out.println("BUG 转出来的值为" + eqseekposition + "对比的值为" + (eqseekposition > DataStruct.EQ_BW[0]) + "=-=" + DataStruct.EQ_BW[0]);
				if(eqseekposition < DataStruct.EQ_BW[DataStruct.EQ_BW.length - 1]){
					index = DataStruct.EQ_BW.length - 1;
				}else if(eqseekposition > DataStruct.EQ_BW[0]){
					index = 0;
				}else{
					for(int i = 0 ; i < DataStruct.EQ_BW.length ; i ++){
						if(eqseekposition >= DataStruct.EQ_BW[i]){
							index = i;
							break;
						}
					}
				}
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw = index;
				System.out.println("BUG =-=转出来的值为" + index);
				// The bar is inverted against the index: bw 0 shows as progress 295, and bw 5
				// shows as 290.
				SB_BW.setProgress( 295 - RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw );
				edit_EQ_BW.setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));
				B_BW[EQ_Num].setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));
				FlashEQPic();
				// Each branch sets its own code before the grouping refresh: 13 for bandwidth, 14
				// for frequency, 15 for level.
				DataStruct.UI_Type = 13;
				FlashChannelGroupingUI();
			}else if(v.getId() == edit_EQ_Freq.getId()){
				if(!"".equals(eqseekbar_output))
					eqseekposition = Integer.valueOf(eqseekbar_output).intValue();
				// Stores a value within 20 to 20000 Hz: 15 becomes 20, 25000 becomes 20000, and
				// 1000 is kept. Empty text reuses the previous field value.
				if(eqseekposition > 20 && eqseekposition <= 20000)
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = eqseekposition;
				else if(eqseekposition > 20000)
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = 20000;
				else if(eqseekposition <= 20)
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = 20;
				//显示在EQ曲线图里
				FlashFreqSeekBarProgress( RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq );
				//显示在DialogSeekBar里
				EQPageDialogSeekBar.setProgress( GetFreqDialogSeekBarIndex(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq) );
				//显示在内部
				edit_EQ_Freq.setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq));
				B_Freq[ EQ_Num ].setText( String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq) + "Hz" );
				FlashEQPic();
				DataStruct.UI_Type = 14;
				FlashChannelGroupingUI();
			}else if(v.getId() == edit_EQ_Level.getId()){
				// Unparsable text is only logged; the level stays unchanged, and the widgets below
				// still redraw from it.
				try{
					float eqseekposition = 0.0f;
					if(!"".equals(eqseekbar_output))
						eqseekposition = Float.parseFloat(eqseekbar_output);
					// Stored level is tenths of a dB offset by 600, so 3.5 becomes 635. Input
					// above 12 stores 720 (12*60), and input below -12 stores 480 (12*40), which
					// keeps the stored range at 480 to 720.
					if(eqseekposition > 12.0f)
						eqseekposition = 12.0f * 60;
					else if(eqseekposition < -12.0f)
						eqseekposition = 12.0f * 40;
					else
						eqseekposition = eqseekposition * 10 + 600;
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level =(int) eqseekposition;
				}catch(Exception e){
					e.printStackTrace();
				}
				// Subtracting 480 maps the stored range onto 0 to 240; for example, 635 becomes
				// progress 155.
				SB_level.setProgress( RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level - 480);
				edit_EQ_Level.setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level - 480));
				B_Gain[ EQ_Num ].setText( ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level - 480) );
				FlashEQPic();
				DataStruct.UI_Type = 15;
				FlashChannelGroupingUI();
			}
			// Runs after any DONE action, even when the id matched none of the three fields.
			hideInput();
			break;
		default:
			break;
		}
		return true;
	}
    public void showInput(EditText et){
    	// Focus comes first so the soft keyboard has a target view to attach to.
    	et.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
    protected void hideInput(){	
	    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    View v = getWindow().peekDecorView();
	    // peekDecorView returns null until the window's decor exists, and the window token is
	    // needed to hide the keyboard.
	    if(null != v){
		    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	    }
	}
    
    // Needs viewDelaySettings, viewOutput, viewEQPage and viewWeight already inflated by
    // InitViewPager. Slots 0 to 3 follow that page order, except that output comes before EQ.
    void AddViewEncryption(){
    	B_Encryption = (Button)findViewById(R.id.id_b_encrypt);
    	
    	B_ItemEncryption[0] = (Button)viewDelaySettings.findViewById(R.id.id_b_encryption_delaysettings);
    	B_ItemEncryption[1] = (Button)viewOutput.findViewById(R.id.id_b_encryption_output_xover);
    	B_ItemEncryption[2] = (Button)viewEQPage.findViewById(R.id.id_b_encryption_eqpage);
    	B_ItemEncryption[3] = (Button)viewWeight.findViewById(R.id.id_b_encryption_weight);
    	AddEncryptionListener();
    }
    
	// Resets all four icons and labels, then highlights sel, stores its page code and title, and
	// refreshes that page. sel must be 0 to 3, because IV_BottomSel[sel] is indexed before the
	// switch.
	public void BottomItemClick(int sel){//底部按钮  切换Page
		this.sel = sel;
		if(DEBUG)System.out.println("Pagesel=" + sel);
		IV_BottomItem[0].setImageResource(R.drawable.setdelay);
		IV_BottomItem[1].setImageResource(R.drawable.eq);
		IV_BottomItem[2].setImageResource(R.drawable.output);
		IV_BottomItem[3].setImageResource(R.drawable.weight);
		
		TV_BottomItemName[0].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar));
		TV_BottomItemName[1].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar));
		TV_BottomItemName[2].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar));
		TV_BottomItemName[3].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar));
		
		for(int i = 0 ; i < 4 ; i ++){
			IV_BottomSel[i].setVisibility(View.INVISIBLE);
		}
		IV_BottomSel[sel].setVisibility(View.VISIBLE);
		switch(this.sel){
		case 0:
			PageViewNum = 242;
			TV_BottomItemName[this.sel].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar_sel));
			IV_BottomItem[this.sel].setImageResource(R.drawable.setdelay_sel);
			
			// The delay title is only written when idhome is above 0; otherwise the previous title
			// stays.
			if(idhome>0){
				TV_ViewPageName.setText(getResources().getString(R.string.SetDelay));// 设置标题
			}
			
			
			FlashSetDelayChannelSel();
			break;
		case 1:
			PageViewNum = 246;
			TV_BottomItemName[this.sel].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar_sel));
			IV_BottomItem[this.sel].setImageResource(R.drawable.eq_sel);
			TV_ViewPageName.setText(getResources().getString(R.string.Equalizer));
			FlashEQChannelSel();
			break;
		case 2:
			PageViewNum = 248;
			TV_BottomItemName[this.sel].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar_sel));
			IV_BottomItem[this.sel].setImageResource(R.drawable.output_sel);
			TV_ViewPageName.setText(getResources().getString(R.string.Output));
			FlashOutputVaChSel();
			break;
		case 3:
			PageViewNum = 247;
			TV_BottomItemName[this.sel].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar_sel));
			IV_BottomItem[this.sel].setImageResource(R.drawable.weight_sel);
			TV_ViewPageName.setText(getResources().getString(R.string.Weight));
			FlashWeightPage();
			break;
		}
	}
	
	// Six layouts are inflated, but only four go into the adapter, in the order delay, EQ, output,
	// weight, matching indices 0 to 3 in BottomItemClick.
	public void InitViewPager(){
		VP_CHS_Pager = (MVP_ViewPage) findViewById(R.id.vPager);
		LV_CHS_Table = new ArrayList<View>();
		LayoutInflater LV_CHS_LI = LayoutInflater.from(this);
		ArrayList<View> LV_CHS_list = new ArrayList<View>();
		// The same flag later picks AddViewDelaySettingsPage_Auto, so the layout and its setup
		// method always match.
		if(DataStruct.B_SETOUT_NAME)
			viewDelaySettings = LV_CHS_LI.inflate(R.layout.layout_delaysettings_auto, null);
		else
			viewDelaySettings = LV_CHS_LI.inflate(R.layout.layout_delaysettings, null);
		viewOutput   		= LV_CHS_LI.inflate(R.layout.layout_output_va, null);
		viewEQPage   		= LV_CHS_LI.inflate(R.layout.layout_eq_page, null);
		viewWeight   		= LV_CHS_LI.inflate(R.layout.layout_weigth, null);
		viewHomeInput  		= LV_CHS_LI.inflate(R.layout.layout_input, null);
		viewXOver   		= LV_CHS_LI.inflate(R.layout.layout_xover, null);

		LV_CHS_list.add(viewDelaySettings);
		LV_CHS_list.add(viewEQPage);
		LV_CHS_list.add(viewOutput);
		LV_CHS_list.add(viewWeight);
		
		CHS_PageAdapter myPageAdapter = new CHS_PageAdapter(LV_CHS_list);
		VP_CHS_Pager.setAdapter(myPageAdapter);
		VP_CHS_Pager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		AddViewFrameworkPage();
		AddViewHomeInputPage();
		if(DataStruct.B_SETOUT_NAME)
			AddViewDelaySettingsPage_Auto();
		else
			AddViewDelaySettingsPage();
		AddViewOutputVaPage();
		AddViewEqualizer_Pager();
		AddViewWeight();
		AddViewEncryption();
		VP_CHS_Pager.setCurrentItem(sel,false);
		// Its title and page code are then overwritten by the Home title and code 240, so startup
		// always shows the home state.
		BottomItemClick(sel);
		TV_ViewPageName.setText(getResources().getString(R.string.Home));
		InitActivityMenu();
		SetUserGroupNameDef();
		PageViewNum = 240;
	}
	
	// Refreshes every page from current data, then shows or hides the four per-page encryption
	// buttons according to bool_Encryption.
	public void InitActivityMenu(){
		SetUserGroupName();
		FlashMainValume();
		FlashMainMute();
		FlashDelaySeekBarShow();
		FlashOutputVaChSel();
		FlashWeightPage();
		FlashEQChannelSel();
		if(RcvDeviceData.hi_mode==1){
			B_Hi_Mode.setText(R.string.FREQ_TWO);
		}else if(RcvDeviceData.hi_mode==0){
			B_Hi_Mode.setText(R.string.FREQ_ALL);
		}
		mSwitch.setChecked(RcvDeviceData.Streaming==0);
		
		if(bool_Encryption){
			B_Encryption.setBackgroundResource(R.drawable.encryption_press);
			for(int i = 0 ; i < 4 ; i ++){
				B_ItemEncryption[i].setVisibility(View.VISIBLE);
			}
		}else{
			B_Encryption.setBackgroundResource(R.drawable.encryption_normal);
			for(int i = 0 ; i < 4 ; i ++){
				B_ItemEncryption[i].setVisibility(View.GONE);
			}
		}
		
	}
	
	// Each call performs at most one step. It first asks Mediator for Bluetooth status when there
	// is no socket and CheckBTState passes, and only then acts if a long press is active.
	public void FlashButtonLongPressUI(){
		if(mSocketClient == null && CheckBTState()){
			Mediator.getInstance().getBtConnectStatus();
		}
		
		if(B_LongPress){
			if(PageViewNum == 242){
				if(SYNC_INCSUB == 0){
					DelaySub();
				}else if(SYNC_INCSUB == 1){
					DelayInc();
				}
				// After a delay step, the dialog bar is resynced to the new delay of the selected
				// channel.
				SetDelayDialogSeekBar.setProgress( RcvDeviceData.OUT_CH[OutputChannelSel].delay );
			}else if(PageViewNum == 243){
				if(SYNC_INCSUB == 0){
					XOverFreqLongPressSubFlash();
				}else if(SYNC_INCSUB == 1){
					XOverFreqLongPressIncFlash();
				}
			}else if(PageViewNum == 244){
				// no long-press repeat on this page
			}else if(PageViewNum == 248){
				if(page_OutputVa_item == 0){
					OutputVaValumeSub_Inc(false);
				}else if(page_OutputVa_item == 1){
					if(SYNC_INCSUB == 0){
						XOverFreqLongPressSubFlash();
					}else if(SYNC_INCSUB == 1){
						XOverFreqLongPressIncFlash();
					}
				}
			}else if(PageViewNum == 240){
				// On the home page, steps run only while bool_MainValLP is set.
				if(bool_MainValLP){
					if(SYNC_INCSUB == 1){
						MainValumeInc();
					}else if(SYNC_INCSUB == 0){
						MainValumeSub();
					}
				}
			}else if(PageViewNum == 247){
				if(SYNC_INCSUB == 1){
					WeightIN_ValInc();
				}else if(SYNC_INCSUB == 0){
					WeightIN_ValSub();
				}
			}else if(PageViewNum == 246){
				// This branch ignores SYNC_INCSUB.
				EQPressIncSubFlash();
			}
		}
			
	}
	
	// Fills groups 1 to 6 with resource defaults; SetUserGroupName later replaces any group that
	// has stored characters.
	public void SetUserGroupNameDef(){
		B_UserGroup[1].setText(getResources().getString(R.string.Sound_EFF1));
		B_UserGroup[2].setText(getResources().getString(R.string.Sound_EFF2));
		B_UserGroup[3].setText(getResources().getString(R.string.Sound_EFF3));
		B_UserGroup[4].setText(getResources().getString(R.string.Sound_EFF4));
		B_UserGroup[5].setText(getResources().getString(R.string.Sound_EFF5));
		B_UserGroup[6].setText(getResources().getString(R.string.Sound_EFF6));
	}
	
	public void SetUserGroupName(){
		for(int i = 1 ; i < 7 ; i ++){
			if(checkUserGroupByteNull(RcvDeviceData.UserGroup[i])){
				// Always passes a length of 15, so each stored name array must hold at least 15
				// chars.
				B_UserGroup[i].setText(RcvDeviceData.UserGroup[i] , 0 , 15);
			}else{
				switch(i){
				case 1:
					B_UserGroup[i].setText(getResources().getString(R.string.Sound_EFF1));break;
				case 2:
					B_UserGroup[i].setText(getResources().getString(R.string.Sound_EFF2));break;
				case 3:
					B_UserGroup[i].setText(getResources().getString(R.string.Sound_EFF3));break;
				case 4:
					B_UserGroup[i].setText(getResources().getString(R.string.Sound_EFF4));break;
				case 5:
					B_UserGroup[i].setText(getResources().getString(R.string.Sound_EFF5));break;
				case 6:
					B_UserGroup[i].setText(getResources().getString(R.string.Sound_EFF6));break;
				}
			}
		}
	}
	
	void FlashUserGroupNoSel(){
		B_UserGroup[1].setBackgroundResource(R.drawable.mainuse_group);
		B_UserGroup[2].setBackgroundResource(R.drawable.mainuse_group);
		B_UserGroup[3].setBackgroundResource(R.drawable.mainuse_group);
		B_UserGroup[4].setBackgroundResource(R.drawable.mainuse_group);
		B_UserGroup[5].setBackgroundResource(R.drawable.mainuse_group);
		B_UserGroup[6].setBackgroundResource(R.drawable.mainuse_group);
		
	}
	
	// Returns true when any of the first 15 chars is non-zero; an all-zero array returns false,
	// and the caller then falls back to the default name.
	boolean checkUserGroupByteNull(char[] ug){
		boolean b_ret = false;
		for(int i = 0 ; i < 15 ; i ++){
			if(ug[i] != 0x00){
				b_ret = true;
				break;
			}
		}
		return b_ret;
	}
	// Clears all highlights and reloads the names before marking UserGroup. A value outside 1 to 6
	// leaves no group highlighted.
	void FlashUserGroupSel(){
		FlashUserGroupNoSel();
		SetUserGroupName();
		switch(UserGroup){
		case 1:  B_UserGroup[UserGroup].setBackgroundResource(R.drawable.mainuse_group_normallock_normal);break;
		case 2:  B_UserGroup[UserGroup].setBackgroundResource(R.drawable.mainuse_group_normallock_normal);break;
		case 3:  B_UserGroup[UserGroup].setBackgroundResource(R.drawable.mainuse_group_normallock_normal);break;
		case 4:  B_UserGroup[UserGroup].setBackgroundResource(R.drawable.mainuse_group_normallock_normal);break;
		case 5:  B_UserGroup[UserGroup].setBackgroundResource(R.drawable.mainuse_group_normallock_normal);break;
		case 6:  B_UserGroup[UserGroup].setBackgroundResource(R.drawable.mainuse_group_normallock_normal);break;
		}
	}
	
	// Returns true if any of the first 13 chars lies in 0x21 to 0x7f (printable, excluding space).
	// It changes no state.
	boolean CheckAndSetUserGroupName(int UserID){
		boolean haveGroupName = false;
		for(int i = 0 ; i < MAX_Name_Size ; i ++){
			if(RcvDeviceData.UserGroup[UserID][i] >= 0x21 && RcvDeviceData.UserGroup[UserID][i] <= 0x7f)
				haveGroupName = true;
		}
		return haveGroupName;
	}
	
	// check 0, 1 or 2 selects the field; any other value tests an empty string and returns false.
	// Text counts when at least one char is in 0x21 to 0x7f, so three spaces returns false and "
	// a" returns true.
	boolean CheckGroupName(int check){
		boolean b_ret = false;
		String gname = "";
		if(check == 0)
			gname = String.valueOf(ET_UGName.getText());
		else if(check == 1)
			gname = String.valueOf(ET_StoreSel.getText());
		else if(check == 2)
			gname = String.valueOf(ET_Rename_StoreSel.getText());
		
		if(gname.length() >= 1){
			for(int i = 0 ; i < gname.length() ; i ++){
				if(gname.charAt(i) >= 0x21 && gname.charAt(i) <= 0x7f)
					b_ret = true;
			}
		}else{
			b_ret = false;
		}
		return b_ret;
	}
	
	void ShowEditGroupName(){
		int cnt = 0;
		// Stops at the first zero char, with at most 13 chars; for example, a stored name of four
		// letters followed by zeros gives cnt 4.
		for(cnt = 0 ; cnt < MAX_Name_Size ; cnt ++){
			if(RcvDeviceData.UserGroup[UserGroup][cnt] == 0x00)
				break;
		}
		 ET_UGName.setText( RcvDeviceData.UserGroup[UserGroup] , 0 , cnt );
	}

	/*
	 * Keeps a local copy of device settings in RcvDeviceData and builds outgoing frames by rewriting
	 * the shared SendDeviceData header before each SendDataToDevice call. Group save sends a name
	 * frame and then eight channel frames of type 161. Group recall clears SendbufferList and queues
	 * type 162 request frames. After queuing, both show LoadingProgress sized by that list. Main
	 * volume is kept in 0..66, shown as a dB offset of 60, and mirrored onto three widgets and the
	 * mute button.
	 */

	// SetNameFrom 1, 2 or 3 takes the name from ET_UGName, ET_StoreSel or ET_Rename_StoreSel, and
	// 0 only fills a default; in every case a DataType 9, 16-byte frame is then sent for UserID.
	void SetUserGroupName(int UserID,int SetNameFrom){
		int i;
		int cnt;
		String gname = "";
		if(SetNameFrom>0){
			if(SetNameFrom==1)
			{	gname = String.valueOf(ET_UGName.getText());;}
			else if(SetNameFrom==2)
			{	gname = String.valueOf(ET_StoreSel.getText());;}
			else if(SetNameFrom==3)
			{	gname = String.valueOf(ET_Rename_StoreSel.getText());;}
			// Names are expected to be at most 13 characters, the width used below.
			for(i=0;i<gname.length();i++)
			{
				RcvDeviceData.UserGroup[UserID][i] = gname.charAt(i);
			}
			// Zero-pads the rest of the 13 slots, e.g. "Rock" (4 chars) gets zeros at indices
			// 4..12.
			if(gname.length()<MAX_Name_Size){
				cnt = MAX_Name_Size-gname.length();
				for(i=0;i<cnt;i++)
				{
					RcvDeviceData.UserGroup[UserID][gname.length()+i] = 0;
				}
			}
			// Label length is the first zero in the selected group's row, or 13 if none; that
			// group's button is then relabelled.
			for(cnt = 0;cnt<MAX_Name_Size;cnt++)
			{if(RcvDeviceData.UserGroup[UserGroup][cnt] == 0){	break;}}
			B_UserGroup[UserGroup].setText(RcvDeviceData.UserGroup[UserGroup],0,cnt);
		}
		else if(SetNameFrom==0)
		{
			boolean haveName = false;
			for(i=0;i<MAX_Name_Size;i++)
			{
				if(RcvDeviceData.UserGroup[UserGroup][i] != 0){	haveName = true;}
			}
			// When the selected group's row is entirely zero, row UserID gets a one-digit default,
			// e.g. UserID 3 becomes "3" followed by zeros.
			if(!haveName){
				RcvDeviceData.UserGroup[UserID][0] = (char)('0'+UserID);
				for(i=1;i<MAX_Name_Size;i++)
				{
					RcvDeviceData.UserGroup[UserID][i] = 0;
				}
			}
		}
		SendDeviceData.FrameType = 161;
		SendDeviceData.DeviceID = 0x01;
		SendDeviceData.UserID = UserID;
		SendDeviceData.DataType = 9;
		SendDeviceData.ChannelID = 0;
		SendDeviceData.DataID = 0;
		SendDeviceData.PCFadeInFadeOutFlg=0;
		SendDeviceData.PcCustom = 0;
		SendDeviceData.DataLen = 16;
		SendDataToDevice(false);
	}
	public void SaveGroupData(int UserID,String showmsg,int SetNameFrom){
		int i;
		// && binds tighter than ||, so this reads: synced AND (socket connected OR Bluetooth
		// status 4).
		if(U0SynDataSucessFlg&&(isConnecting && mSocketClient != null || Mediator.getInstance().getBtConnectStatus() == 4)){
			SaveFlag = true;
			FlashUserGroupSel();
			// Group 0 is saved without touching its name.
			if(UserID!=0){
				SetUserGroupName(UserID,SetNameFrom);
			}
			// Sends one 296-byte frame per channel 0..7, with FillSedDataStruct(4, i) filling
			// channel i's payload.
			for(i=0;i<8;i++)
			{
				SendDeviceData.FrameType = 161;
				SendDeviceData.DeviceID = 0x01;
				SendDeviceData.UserID = (byte)(UserID&0xFF);
				SendDeviceData.DataType = 4;
				SendDeviceData.ChannelID = (byte)(i&0xFF);
				SendDeviceData.DataID = 0;
				SendDeviceData.PCFadeInFadeOutFlg=0;
				SendDeviceData.PcCustom = 0;
				SendDeviceData.DataLen = 296;
				FillSedDataStruct(4,i);
				SendDataToDevice(false);
			}
			LoadingProgress(SendbufferList.size(),getResources().getString(R.string.Saving));
		}
		else{
			// Reuses one Toast so repeated offline attempts replace the text instead of stacking;
			// mContext must be set before the first one.
			if(mToast!=null){
				mToast.setText(R.string.off_line_mode);
			}
			else{
				mToast=Toast.makeText(mContext, R.string.off_line_mode, Toast.LENGTH_LONG);
			}
			mToast.show();
		}
	}

	//根據觸發刪除對應Group顯示
	public void DeleteGroup(int group) {
		int i;
		// Clears 16 entries of the row, matching the 16-byte DataLen of the name frame that
		// follows.
		for(i=0;i<16;i++)
		{
			RcvDeviceData.UserGroup[group][i] = 0;
		}
		SendDeviceData.FrameType = 161;
		SendDeviceData.DeviceID = 0x01;
		SendDeviceData.UserID = group;
		SendDeviceData.DataType = 9;
		SendDeviceData.ChannelID = 0;
		SendDeviceData.DataID = 0;
		SendDeviceData.PCFadeInFadeOutFlg=0;
		SendDeviceData.PcCustom = 0;
		SendDeviceData.DataLen = 16;
		SendDataToDevice(false);
	}

	public void ReadGroupData(){
		int i;
		if(U0SynDataSucessFlg&&(isConnecting && mSocketClient != null || Mediator.getInstance().getBtConnectStatus() == 4)){
			U0SynDataSucessFlg =false;
			RecallFlag = true;
			// Emptying the queue first makes the progress total count only this recall's frames.
			SendbufferList.clear();
			SendbufferList.removeAll(SendbufferList);
			// The first frame sends system settings copied from RcvDeviceData, but with volume 0
			// and the mute flag 0.
			SendDeviceData.main_vol=0;
			SendDeviceData.delay_unit = RcvDeviceData.delay_unit;
			SendDeviceData.noisegate_t = RcvDeviceData.noisegate_t;
			SendDeviceData.AutoSource = RcvDeviceData.AutoSource;
			SendDeviceData.AutoSourcedB = RcvDeviceData.AutoSourcedB;
			SendDeviceData.MainvolMuteFlg=0;
			SendDeviceData.Streaming = RcvDeviceData.Streaming;
			SendDeviceData.FrameType = 161;
			SendDeviceData.DeviceID = 0x01;
			SendDeviceData.UserID = 0;
			SendDeviceData.DataType = 9;
			SendDeviceData.ChannelID = 5;
			SendDeviceData.DataID = 0;
			SendDeviceData.PCFadeInFadeOutFlg=0;
			SendDeviceData.PcCustom = 0;
			SendDeviceData.DataLen = 8;
			U0SendFrameFlg = 1;
			SendDataToDevice(false);

			if("B8".equals("B6S"))
			{
				SendDeviceData.FrameType = 162;
				SendDeviceData.DeviceID = 0x01;
				SendDeviceData.UserID = UserGroup;
				SendDeviceData.DataType = 3;
				SendDeviceData.ChannelID = 2;
				SendDeviceData.DataID = 0;
				SendDeviceData.PCFadeInFadeOutFlg=0;
				SendDeviceData.PcCustom = 0;
				SendDeviceData.DataLen = 8;
				SendDataToDevice(false);
			}
			// Requests channels 0..7 of the selected group as 8-byte type 162 frames.
			for(i=0;i<8;i++)
			{
				SendDeviceData.FrameType = 162;
				SendDeviceData.DeviceID = 0x01;
				SendDeviceData.UserID = UserGroup;
				SendDeviceData.DataType = 4;
				SendDeviceData.ChannelID = i;
				SendDeviceData.DataID = 0;
				SendDeviceData.PCFadeInFadeOutFlg=0;
				SendDeviceData.PcCustom = 0;
				SendDeviceData.DataLen = 8;
				SendDataToDevice(false);
			}
			// An extra channel-64 request is queued only when DELAY_SENDREC_COS is 1.
			if(DataStruct.DELAY_SENDREC_COS==1){
				SendDeviceData.FrameType = 162;
				SendDeviceData.DeviceID = 0x01;
				SendDeviceData.UserID = 0;
				SendDeviceData.DataType = 9;
				SendDeviceData.ChannelID = 64;
				SendDeviceData.DataID = 0;
				SendDeviceData.PCFadeInFadeOutFlg=0;
				SendDeviceData.PcCustom = 0;
				SendDeviceData.DataLen = 8;
				SendDataToDevice(false);
			}
			LoadingProgress(SendbufferList.size(),getResources().getString(R.string.Loading));
			// Records the recalled group as current after its requests are queued.
			DataStruct.CurProID = UserGroup;
		}else{
			if(mToast!=null){
				mToast.setText(R.string.off_line_mode);
			}else{
				mToast=Toast.makeText(mContext, R.string.off_line_mode, Toast.LENGTH_LONG);
			}
			mToast.show();
		}
	}

	void FlashMainValumeWarning(){
	}

	void FlashMainValume()
	{
		// Clamps to 0..66 before any widget sees the value.
		if(RcvDeviceData.main_vol>66){ RcvDeviceData.main_vol = 66;}
		if(RcvDeviceData.main_vol<0){ RcvDeviceData.main_vol = 0;}
		VS_MainValume.setProgress(RcvDeviceData.main_vol);
		setVolumeText();
		VS_MainValumeP.setProgress(RcvDeviceData.main_vol);
		know_pic.setProgress(RcvDeviceData.main_vol);
		if(RcvDeviceData.main_vol==0)
		{	B_MainMute.setBackgroundResource(R.drawable.mute_off);}
		else{	B_MainMute.setBackgroundResource(R.drawable.mute_on);}
		FlashMainValumeWarning();
	}
	private void setVolumeText() {
		// dB is main_vol minus 60, so 66 shows "+6dB", 60 shows "0dB" and 0 shows "-60dB"; only
		// positive values get a "+".
		int valume = RcvDeviceData.main_vol - 60;
		String nname;
		if(valume >0){ 	nname = "+"+valume;	} else { 	nname =  "" + valume;	}
		B_MainValume.setText(nname + "dB");
	}
	// Steps up by one, capped at 66. Any volume change also forces MainvolMuteFlg to 1 and shows
	// mute_on.
	void MainValumeInc(){
		RcvDeviceData.main_vol = RcvDeviceData.main_vol + 1;
		if(RcvDeviceData.main_vol > 66) {
			RcvDeviceData.main_vol = 66;
		}
		VS_MainValume.setProgress(RcvDeviceData.main_vol);
		setVolumeText();
		if(RcvDeviceData.main_vol==0) {
			B_MainMute.setBackgroundResource(R.drawable.mute_off);
		}else {	B_MainMute.setBackgroundResource(R.drawable.mute_on); }
		VS_MainValumeP.setProgress(RcvDeviceData.main_vol);
		know_pic.setProgress(RcvDeviceData.main_vol);
		if(RcvDeviceData.MainvolMuteFlg==0 )
		{ RcvDeviceData.MainvolMuteFlg=1; B_MainMute.setBackgroundResource(R.drawable.mute_on); }
		FlashMainValumeWarning();
	}

	void MainValumeSub(){
		RcvDeviceData.main_vol = RcvDeviceData.main_vol - 1;
		if(RcvDeviceData.main_vol < 0){
			RcvDeviceData.main_vol = 0;
		}
		VS_MainValume.setProgress(RcvDeviceData.main_vol);
		setVolumeText();
		// The zero-volume image is set before the flag check, so with the flag at 0 it is
		// overwritten by mute_on.
		if(RcvDeviceData.main_vol == 0)	{
			B_MainMute.setBackgroundResource(R.drawable.mute_off);
		} else{
			B_MainMute.setBackgroundResource(R.drawable.mute_on);
		}
		if(RcvDeviceData.MainvolMuteFlg==0)
		{ RcvDeviceData.MainvolMuteFlg=1; B_MainMute.setBackgroundResource(R.drawable.mute_on); }
		VS_MainValumeP.setProgress(RcvDeviceData.main_vol);
		know_pic.setProgress(RcvDeviceData.main_vol);
		FlashMainValumeWarning();
	}

	void FlashMainMute()	{
		// Flag 0 shows mute_off and any other value shows mute_on.
		if(RcvDeviceData.MainvolMuteFlg==0) {
			B_MainMute.setBackgroundResource(R.drawable.mute_off);
		} else if ( RcvDeviceData.MainvolMuteFlg!=0){
			B_MainMute.setBackgroundResource(R.drawable.mute_on);
		}
	}

	//BT功能項
	private void CreateConnectMenu(){
		// Clearing first keeps repeated calls from duplicating items; connectMenu and menuInflater
		// must already be assigned.
		connectMenu.clear();
		menuInflater.inflate(R.menu.menu_is_bt_online, connectMenu);
	}

	// The view argument is unused; PM_ConMenu must be created before this is called.
	public void PM_ConMenu(View view) {
		PM_ConMenu.show();
	}

	/*
	 * Sets up the main control screen of a device-control activity. A knob, a picture knob and a seek
	 * bar all edit one main volume. Around them sit volume step and mute buttons, a high/low mode
	 * toggle, an input-source toggle, a popup menu, and dialogs for factory reset, about, and storing,
	 * recalling or deleting six user groups. The listeners write their results into RcvDeviceData, the
	 * shared state the screen reads back to decide what to show; only the factory-reset path fills
	 * SendDeviceData and sends a frame. Most actions pass the same gates: a recall in progress, a save
	 * in progress, and whether the device is synchronised and reachable over a socket or Bluetooth,
	 * with one reused Toast saying why an action was refused. The view fields must be bound before the
	 * setup method runs, because it dereferences them directly.
	 */
	/*
	 * 主Activity,负责参数发送和控制
	 */

	// Registers every listener and builds every dialog of the home input page. Listeners that
	// refer to dialogs built further down still work, because they can only fire after this method
	// returns and those fields are assigned. Within each dialog the window feature is requested
	// before the content is set.
	void addAddViewHomeInputPageListener(){
				// Draws the stored volume and mute state before any listener is attached, so the
				// first display does not wait for a user change.
				FlashMainValume();//刷新主音量的数据显示
				FlashMainMute();

				//旋钮控件
				VS_MainValume.setMax(66);//设置最大值
				// The knob is capped at 66, as is the picture knob, so main_vol stays in 0 to 66
				// when set from either knob. All three volume listeners do the same work: store
				// progress in main_vol, redraw the volume text, pick the mute image, then push the
				// value to the seek bar and picture knob so every control shows one number.
				VS_MainValume.setProgressChangeListener(new OnProgressChangeListener() {
					@Override
					public void onStopTrackingTouch(KnobView view, int progress) {
						//结束滑动时回调 

					}

					@Override
					public void onStartTrackingTouch(KnobView view, int progress) {
						//开始滑动时回调 
					}

					@Override
					public void onProgressChanged(boolean fromUser, int progress) {
						//进度发生改变时回调 
						RcvDeviceData.main_vol=progress;
						setVolumeText();
						//此段代码将显示按钮的状态同步
						if(RcvDeviceData.main_vol==0)
						{
							B_MainMute.setBackgroundResource(R.drawable.mute_off);
						}
						else
						{
							B_MainMute.setBackgroundResource(R.drawable.mute_on);
						}
						// A volume change always ends with MainvolMuteFlg at 1 and the mute_on
						// image. Example: with the flag at 0, turning the knob to 0 first picks
						// mute_off, then this branch sets the flag to 1 and swaps in mute_on, so
						// the last image wins.
						if(RcvDeviceData.MainvolMuteFlg==0)
						{
							RcvDeviceData.MainvolMuteFlg=1;	
							B_MainMute.setBackgroundResource(R.drawable.mute_on);
						}
						// The plain knob is not updated here; it is the source of this change and
						// already shows the value.
						VS_MainValumeP.setProgress(RcvDeviceData.main_vol);
						know_pic.setProgress(RcvDeviceData.main_vol);
						FlashMainValumeWarning();
					}
				});

				//旋钮控件 图形化ui
				know_pic.setMax(66);//设置最大值
				System.out.println("BUG 获取到的只为");
				know_pic.setProgressChangeListener(new OnKnobView_PicTwo_ProgressChangeListener() {

					
					@Override
					public void onStopTrackingTouch(KnobView_PicTwo view, int progress) {

					}

					@Override
					public void onStartTrackingTouch(KnobView_PicTwo view, int progress) {

					}

					@Override
					public void onProgressChanged(KnobView_PicTwo view, boolean fromUser, int progress) {
						//进度发生改变时回调 
						System.out.println("BUg 当前的只为mm");
						RcvDeviceData.main_vol=progress;
						setVolumeText();
						//此段代码将显示按钮的状态同步
						if(RcvDeviceData.main_vol==0)
						{
							B_MainMute.setBackgroundResource(R.drawable.mute_off);
						}
						else
						{
							B_MainMute.setBackgroundResource(R.drawable.mute_on);
						}
						if(RcvDeviceData.MainvolMuteFlg==0)
						{
							RcvDeviceData.MainvolMuteFlg=1;	
							B_MainMute.setBackgroundResource(R.drawable.mute_on);
						}
						VS_MainValumeP.setProgress(RcvDeviceData.main_vol);
						// This handler also sets the picture knob itself, so the widget receives
						// the same value it just reported.
						know_pic.setProgress(RcvDeviceData.main_vol);
						FlashMainValumeWarning();
					}
				});
				

				// No maximum is set on the seek bar in this method. Its handler matches the two
				// knobs and also writes its own progress back to itself.
				VS_MainValumeP.setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener() {

					@Override
					public void onProgressChanged(MHS_SeekBar mhs_SeekBar, int progress, boolean fromUser) {
						//进度发生改变时回调 
						RcvDeviceData.main_vol=progress;
						setVolumeText();
						//此段代码将显示按钮的状态同步
						if(RcvDeviceData.main_vol==0)
						{
							B_MainMute.setBackgroundResource(R.drawable.mute_off);
						}
						else
						{
							B_MainMute.setBackgroundResource(R.drawable.mute_on);
						}
						if(RcvDeviceData.MainvolMuteFlg==0)
						{
							RcvDeviceData.MainvolMuteFlg=1;	
							B_MainMute.setBackgroundResource(R.drawable.mute_on);
						}
						VS_MainValumeP.setProgress(RcvDeviceData.main_vol);
						know_pic.setProgress(RcvDeviceData.main_vol);
						FlashMainValumeWarning();
					}
				});

				
				//主界面连接按钮监听
				B_ConnectState.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						// The connect button always goes through the Bluetooth link command, the
						// same one the menu's link_bt item uses.
						BT_LinkButtonCmd();
					}
				});

				//High set的监听，同时用于设置High set按键的显示
				B_Hi_Mode.setOnTouchListener(new OnTouchListener(){

					// Down and move only show the pressed look; ACTION_UP is the only action that
					// flips hi_mode and its label. Example: hi_mode 1 on release becomes 0 and
					// shows FREQ_ALL. A value other than 0 or 1 is left as is, with no label
					// change. Returning false leaves the touch unconsumed, so the button's own
					// press handling still runs.
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN://在按钮点下时执行动作
							B_Hi_Mode.setTextColor(getResources().getColor(
									R.color.text_color_hightset_press));
							B_Hi_Mode.setBackgroundResource(R.drawable.btn_highset_press);//触摸按下更改背景
							break;
							
							case MotionEvent.ACTION_MOVE://在按钮上滑动时
								B_Hi_Mode.setTextColor(getResources().getColor(
										R.color.text_color_hightset_press));
								B_Hi_Mode.setBackgroundResource(R.drawable.btn_highset_press);//触摸按下更改背景
								break;
								
							case MotionEvent.ACTION_UP://在按钮释放时
								
								B_Hi_Mode.setTextColor(getResources().getColor(
									R.color.text_color_hightset_normal));
								
								B_Hi_Mode.setBackgroundResource(R.drawable.btn_highset_normal);//触摸松开更改背景
								if(RcvDeviceData.hi_mode==1){
									RcvDeviceData.hi_mode = 0;//求反
									B_Hi_Mode.setText(R.string.FREQ_ALL);
								}
								else if(RcvDeviceData.hi_mode==0)
								{
									RcvDeviceData.hi_mode = 1;//求反
									B_Hi_Mode.setText(R.string.FREQ_TWO);
								}
									
								break;
							default:
								// Any other action, such as a cancelled gesture, restores the
								// normal look without toggling the mode.
								B_Hi_Mode.setBackgroundResource(R.drawable.btn_highset_normal);//触摸松开更改背景
								B_Hi_Mode.setTextColor(getResources().getColor(
									R.color.text_color_hightset_normal));//触摸松开更改颜色
							break;
						}
						return false;
					}
				});


				//主菜单点击监听
				PM_ConMenu.setOnMenuItemClickListener(new OnMenuItemClickListener() {

					// RecallFlag is tested before SaveFlag, so during a recall the updating
					// message is shown even if a save is also flagged. The chosen item runs only
					// when neither flag is set.
					public boolean onMenuItemClick(MenuItem item) {
						
						if(RecallFlag==true)
						{
							if(mToast!=null)
							{
								mToast.setText(R.string.Updataing);
							}
							else
							{
								mToast = Toast.makeText(mContext, R.string.Updataing,Toast.LENGTH_LONG);
							}
							mToast.show();	
						}
						else if(SaveFlag==true)
						{
							if(mToast!=null)
							{
								mToast.setText(R.string.Saving);
							}
							else
							{
								mToast = Toast.makeText(mContext, R.string.Saving,Toast.LENGTH_LONG);
							}
							mToast.show();
						}
						else{
							switch (item.getItemId()) {
							case R.id.link:
								LinkButtonCmd();
								break;
							case R.id.link_bt://连接蓝牙的按钮触发
								BT_LinkButtonCmd();//此处调用此方法
								break;
							case R.id.restore_factory:
								// Factory reset is not sent here; it waits for the confirm button
								// of recoverDialog.
								recoverDialog.show();//弹出再次确认对话框
								break;
							case R.id.about_menu:
								// Overwrites the device version text set when the about dialog was
								// built, replacing the MCU_Versions suffix with a fixed model text
								// each time the dialog opens.
								TV_MCU_Version_Menu.setText(getResources().getString(R.string.device_version)+"M8 DSP");
								AboutDialog.show();
								break;
							case R.id.exit:
								MenuExit();
								break;
							default:
								break;
							}	
						}
						return false;
					}
				});

				// requestFeature must run before setContentView, because a window feature cannot
				// be requested once content has been added. The same order is repeated for each
				// dialog below.
				recoverDialog = new Dialog(this);
				dialogWindow = recoverDialog.getWindow();
				dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflaterecoverDialog = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				recover_AboutDialog = inflaterecoverDialog.inflate(R.layout.chs_dialog_alter,
						(ViewGroup) findViewById(R.id.id_llyout_about_dialog));
				recoverDialog.setContentView(recover_AboutDialog);

				recover_txt_title = (TextView)recover_AboutDialog.findViewById(R.id.id_b_title);
				recover_sure_Button = (Button)recover_AboutDialog.findViewById(R.id.id_b_save);
				recover_cancle_Button = (Button)recover_AboutDialog.findViewById(R.id.id_b_cancel);

				//恢复出厂设置点击确认按钮后，清除用户组名，发送恢复出厂设置命令
				recover_sure_Button.setOnClickListener(new OnClickListener() {

					// Clears all 21 stored group names, 16 characters each, in RcvDeviceData
					// first. It then fills the SendDeviceData header and sends one command frame,
					// and closes the dialog only after the send call returns.
					public void onClick(View v) {
						
						for (int i = 0; i < 21; i++) {
						for (int j = 0; j < 16; j++) {
							RcvDeviceData.UserGroup[i][j] = '\0';
						}
					  }
						SetUserGroupName();	// the buttons show the default names again
						// Header fields are written one by one on every press, so values left in
						// SendDeviceData by an earlier frame are replaced for these fields only.
						SendDeviceData.FrameType=0xA1;
						SendDeviceData.DeviceID = 0x01;
						SendDeviceData.UserID=0x00;
						SendDeviceData.DataType = 0x09;
						SendDeviceData.ChannelID = 0x60;
						SendDeviceData.DataID=0;
						SendDeviceData.PCFadeInFadeOutFlg=0;
						SendDeviceData.PcCustom=0;
						SendDeviceData.DataLen = 0x08;
						U0SendFrameFlg = 1;
						SendDataToDevice(false);//发送命令
						recoverDialog.cancel();

					}
				});

				//恢复出厂设置点击取消按钮后关闭该对话框
				recover_cancle_Button.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						recoverDialog.cancel();

					}
				});

				AboutDialog = new Dialog(this);
				dialogWindow = AboutDialog.getWindow();
				dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflaterAboutDialog = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				V_AboutDialog = inflaterAboutDialog.inflate(R.layout.about_dialog,
						(ViewGroup) findViewById(R.id.id_llyout_about_dialog));
				AboutDialog.setContentView(V_AboutDialog);
				AboutSure = (Button)V_AboutDialog.findViewById(R.id.id_b_about_ok);
				TV_MCU_Version_Menu = (TextView)V_AboutDialog.findViewById(R.id.id_tv_device_version);
				TV_SoftVersion_Menu = (TextView)V_AboutDialog.findViewById(R.id.id_tv_soft_version);
				TV_CopyRight_Menu = (TextView)V_AboutDialog.findViewById(R.id.id_tv_copyright);
				TV_MCU_Version_Menu.setText(getResources().getString(R.string.device_version)+DataStruct.MCU_Versions);
				TV_SoftVersion_Menu.setText(getResources().getString(R.string.Software_version)+"AYDW-FV1.04");
				TV_CopyRight_Menu.setText("Copyright\u00a9 Example Audio 2019. All Rights Reserved.");
				

				AboutSure.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						//点击后退出该对话框
						AboutDialog.cancel();
					}
				});		

				//点击切换输入源：光纤(7)与同轴(8)
				LYout_InputSource.setOnClickListener(new OnClickListener() {
					// Toggles input_source between 7 and 8 and swaps the highlighted label and
					// background. Example: 7 becomes 8, Coaxial is highlighted and the coaxial
					// background is shown. Any other value leaves everything unchanged. Only
					// RcvDeviceData changes here; no frame is built.
					@Override
					public void onClick(View v) {

							if(RcvDeviceData.input_source==7)
							{
								TV_Optical.setTextColor(getResources().getColor(
										R.color.text_color_inputsource_normal));
								RcvDeviceData.input_source=8;
								
								TV_Coaxial.setTextColor(getResources().getColor(
										R.color.text_color_inputsource_press));
								LYout_InputSource.setBackgroundResource(R.drawable.coaxial);
							}
							else if(RcvDeviceData.input_source==8)
							{
								TV_Coaxial.setTextColor(getResources().getColor(
										R.color.text_color_inputsource_normal));
								RcvDeviceData.input_source=7;
								
								LYout_InputSource.setBackgroundResource(R.drawable.optical);
								TV_Optical.setTextColor(getResources().getColor(
										R.color.text_color_inputsource_press));
							}						
					}
				});


				//Delete对话框定义
				DeleteSureDialog = new Dialog(this);
				dialogWindow = DeleteSureDialog.getWindow();
				dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflaterecoverDialoge = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				Delete_SureDialog = inflaterecoverDialoge.inflate(R.layout.chs_dialog_alert_delete,
						(ViewGroup) findViewById(R.id.id_dialog_share_singlemac_file));
				DeleteSureDialog.setContentView(Delete_SureDialog);

				Delete_sure_Button = (Button)Delete_SureDialog.findViewById(R.id.id_b_save);
				Delete_cancle_Button = (Button)Delete_SureDialog.findViewById(R.id.id_b_cancel);


				Delete_sure_Button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Deletes the current group, then restores the default label for groups 1
						// to 6. A UserGroup outside that range still reaches DeleteGroup, but no
						// label changes.
						DeleteGroup(UserGroup);
						switch(UserGroup)
						{
							case 1: B_UserGroup[UserGroup].setText(getResources().getString(R.string.Sound_EFF1));break;
							case 2: B_UserGroup[UserGroup].setText(getResources().getString(R.string.Sound_EFF2));break;
							case 3: B_UserGroup[UserGroup].setText(getResources().getString(R.string.Sound_EFF3));break;
							case 4: B_UserGroup[UserGroup].setText(getResources().getString(R.string.Sound_EFF4));break;
							case 5: B_UserGroup[UserGroup].setText(getResources().getString(R.string.Sound_EFF5));break;
							case 6: B_UserGroup[UserGroup].setText(getResources().getString(R.string.Sound_EFF6));break;
							default:break;
						}

						DeleteSureDialog.cancel();

					}
				});

				Delete_cancle_Button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						DeleteSureDialog.cancel();
					}
				});

				//用户自定义组对话框定义
				Dialog UserGroupOptDialog = new Dialog(this);//用户组选择对话框
				// The options dialog is a local captured by the store, recall and delete handlers
				// and by the group buttons, so it is reachable only through those listeners.
				dialogWindow = UserGroupOptDialog.getWindow();
				dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);	

				LayoutInflater inflaterSaveConfirmDialog = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				V_UserGSel_Dialog = inflaterSaveConfirmDialog.inflate(R.layout.user_group_operation_dialog,
						(ViewGroup) findViewById(R.id.id_llyout_dialog_user_group));
				UserGroupOptDialog.setContentView(V_UserGSel_Dialog);

				B_Store = (Button)V_UserGSel_Dialog.findViewById(R.id.id_b_store);
				B_Recall = (Button)V_UserGSel_Dialog.findViewById(R.id.id_b_recall);
				B_Delete = (Button)V_UserGSel_Dialog.findViewById(R.id.id_b_delete);

				LLyout_UserGroupName = (LinearLayout)V_UserGSel_Dialog.findViewById(R.id.id_llyout_user_name);
				ET_UGName = (EditText)V_UserGSel_Dialog.findViewById(R.id.id_et_username_edit);

				LLyout_UserGroupName_del = (LinearLayout)V_UserGSel_Dialog.findViewById(R.id.id_llyout_user_name_del);

				//对话框中Store按钮的监听设定
				B_Store.setOnTouchListener(new OnTouchListener(){

					// Store works in two taps. The first ACTION_UP opens the name editor and sets
					// b_EditGN. The second checks the name with CheckGroupName(0); if accepted, it
					// saves the current group and closes the dialog, otherwise it shows the
					// SetGroupName toast and keeps the editor open. Every action first hides the
					// delete-name area and clears b_DelGN.
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								LLyout_UserGroupName_del.setVisibility(View.GONE);//将删除组的名字显示关闭
								b_DelGN = false;
								B_Delete.setBackgroundResource(R.drawable.btn_save_selector);

								break;
								
							case MotionEvent.ACTION_UP:
								LLyout_UserGroupName_del.setVisibility(View.GONE);//将删除组的名字显示关闭
								b_DelGN = false;
								B_Delete.setBackgroundResource(R.drawable.btn_save_selector);


								if(b_EditGN == false)
								{
									b_EditGN = true;//设置编辑状态
									LLyout_UserGroupName.setVisibility(View.VISIBLE);//显示组名编辑界面
									B_Store.setBackgroundResource(R.drawable.btn_save_selector);
									ShowEditGroupName();
								}
								else if(b_EditGN == true)
								{
									if(CheckGroupName(0) == true)//若填入的名字合法，存储
									{
										SaveGroupData(UserGroup,getResources().getString(R.string.Saving),1);
										b_EditGN = false;
										B_Store.setBackgroundResource(R.drawable.btn_save_selector);
										LLyout_UserGroupName.setVisibility(View.GONE);	
										// cancel() also fires the dialog's cancel listener, which
										// clears the group selection highlight.
										UserGroupOptDialog.cancel();

									}
									else{
										if(mToast!=null)
										{
											mToast.setText(R.string.SetGroupName);
										}
										else
										{
											mToast = Toast.makeText(mContext, R.string.SetGroupName,Toast.LENGTH_LONG);
										}
										mToast.show();
									}
								}
								break;
							case MotionEvent.ACTION_MOVE:
								LLyout_UserGroupName_del.setVisibility(View.GONE);//将删除组的名字显示关闭
								b_DelGN = false;
								B_Delete.setBackgroundResource(R.drawable.btn_save_selector);
								break;
							default:
								LLyout_UserGroupName_del.setVisibility(View.GONE);//将删除组的名字显示关闭
								b_DelGN = false;
								B_Delete.setBackgroundResource(R.drawable.btn_save_selector);
								break;
						}

						return false;
					}
				});

				//对话框中Recall按钮的监听设定
				B_Recall.setOnTouchListener(new OnTouchListener(){
					// Down resets the store and delete states so neither area stays open. Release
					// closes the dialog, which clears the selection through the cancel listener,
					// then starts ReadGroupData, which is called without a group number.
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:

								B_Recall.setBackgroundResource(R.drawable.btn_save_selector);
								b_EditGN = false;
								B_Store.setBackgroundResource(R.drawable.btn_save_selector);
								LLyout_UserGroupName.setVisibility(View.GONE);				
								b_DelGN = false;
								B_Delete.setBackgroundResource(R.drawable.btn_save_selector);
								LLyout_UserGroupName_del.setVisibility(View.GONE);//点击，删除关闭
							break;
							
						case MotionEvent.ACTION_UP:
							B_Recall.setBackgroundResource(R.drawable.btn_save_selector);
							UserGroupOptDialog.cancel();
							ReadGroupData();//恢复数据程序
							break;
							
						case MotionEvent.ACTION_MOVE:
								B_Recall.setBackgroundResource(R.drawable.btn_save_selector);
							break;
						default:
							B_Recall.setBackgroundResource(R.drawable.btn_save_selector);
							break;
						}

						return false;
					}
				});


				//对话框中Delete按钮的监听设定
				B_Delete.setOnClickListener(new OnClickListener() {
					// Closing the options dialog clears the highlight, but UserGroup keeps its
					// value, so the confirm dialog still deletes the group that was picked.
					public void onClick(View v) {
						UserGroupOptDialog.cancel();
						DeleteSureDialog.show();
					}
				});

				UserGroupOptDialog.setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						//用户按了自己的返回键，将当前框变为未选择模式
						FlashUserGroupNoSel();
					}
				});

				//定义删除用户对话框
				UserGroupDelDialog = new Dialog(this);
				dialogWindow = UserGroupDelDialog.getWindow();
				dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);	

				LayoutInflater inflaterGroupDelDialog = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				V_UserGDel_Dialog = inflaterGroupDelDialog.inflate(R.layout.user_group_del_dialog,
						(ViewGroup) findViewById(R.id.id_llyout_dialog_user_group_del));
				UserGroupDelDialog.setContentView(V_UserGDel_Dialog);

				B_GroupDEL = (Button)V_UserGDel_Dialog.findViewById(R.id.id_b_group_sel_delete);
				B_GroupDEL_Cancle = (Button)V_UserGDel_Dialog.findViewById(R.id.id_b_group_delete_sel_cancle);

				B_GroupDEL.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						UserGroupDelDialog.cancel();
						DeleteGroup(UserGroup);
						switch(UserGroup)
						{
							case 1: B_UserGroup[UserGroup].setText(getResources().getString(R.string.Sound_EFF1));break;
							case 2: B_UserGroup[UserGroup].setText(getResources().getString(R.string.Sound_EFF2));break;
							case 3: B_UserGroup[UserGroup].setText(getResources().getString(R.string.Sound_EFF3));break;
							case 4: B_UserGroup[UserGroup].setText(getResources().getString(R.string.Sound_EFF4));break;
							case 5: B_UserGroup[UserGroup].setText(getResources().getString(R.string.Sound_EFF5));break;
							case 6: B_UserGroup[UserGroup].setText(getResources().getString(R.string.Sound_EFF6));break;
							default:break;
						}
						// Clears the store-name editor so a later store starts from an empty name.
						ET_StoreSel.setText("");//清除对话框中的编辑框
						TV_StoreName[UserGroup].setText("");
						FlashUserGroupNoSel();
					}
				});

				B_GroupDEL_Cancle.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						UserGroupDelDialog.cancel();
						FlashUserGroupNoSel();
					}
				});

				UserGroupDelDialog.setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						//用户按了自己的返回键，将当前框变为未选择模式
						FlashUserGroupNoSel();
					}
				});		

				// Starts at 1 so slot 0 of B_UserGroup is never used. Every button gets identical
				// logic and finds its own group number by comparing ids.
				for(int i = 1; i <7; i++)
				{
					B_UserGroup[i].setOnClickListener(new OnClickListener() {
					public void onClick(View view) {

						if(SaveFlag==true)
						{
							if(mToast!=null)
							{
								mToast.setText(R.string.Saving);
							}
							else
							{
								mToast = Toast.makeText(mContext, R.string.Saving,Toast.LENGTH_LONG);
							}
							mToast.show();	
						}
						else{

							// A group can be opened only when synchronisation has succeeded and
							// either the socket link is up or the Bluetooth status is 4.
							// RecallFlag is consulted only when this test fails, so while
							// connected the dialog opens even during a recall.
							if( (U0SynDataSucessFlg)  && (isConnecting && mSocketClient!=null || Mediator.getInstance().getBtConnectStatus()==4))
							{
								// Matches the tapped view's id against each button in order. If
								// two buttons shared an id, the lowest index would win; if none
								// matched, UserGroup would keep its previous value.
								for(int i = 1; i <7; i++)
								{
									if(view.getId()==B_UserGroup[i].getId())
									{
										UserGroup = i;//读取组号
										break;
									}
								}

								// Highlights the group first, then opens the dialog with both the
								// name editor and delete area closed, so each opening starts from
								// the same state.
								FlashUserGroupSel();
								UserGroupOptDialog.show();

								LLyout_UserGroupName.setVisibility(View.GONE);	//点击，编辑关闭
								b_EditGN = false;
								B_Store.setBackgroundResource(R.drawable.btn_save_selector);

								LLyout_UserGroupName_del.setVisibility(View.GONE);//点击，删除关闭
								b_DelGN = false;
								B_Delete.setBackgroundResource(R.drawable.btn_save_selector);
							}
							else if(RecallFlag==true)
							{
								if(mToast!=null)
								{
									mToast.setText(R.string.Updataing);
								}
								else
								{
									mToast = Toast.makeText(mContext, R.string.Updataing,Toast.LENGTH_LONG);
								}
								mToast.show();	
							}
							else
							{
								if(mToast!=null)
								{
									mToast.setText(R.string.off_line_mode);
								}
								else
								{
									mToast = Toast.makeText(mContext, R.string.off_line_mode,Toast.LENGTH_LONG);
								}
								mToast.show();
							}	
						}
					}
				});
				}
						
			    //System Valume-长按监听
				B_MainVal_SUB.setOnLongClickListener(new OnLongClickListener() {

					// A long press only records the direction and sets the long-press flags; no
					// volume step happens here. Returning false leaves the long click unconsumed.
					@Override
					public boolean onLongClick(View v) {
							SYNC_INCSUB=0;
							B_LongPress=true;
							bool_MainValLP=true;
							return false;
					}
				});

				//System Valume++长按监听
				B_MainVal_INC.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						SYNC_INCSUB=1;
						B_LongPress=true;
						bool_MainValLP=true;
						return false;
					}
				});


				//System Valume-按钮监听
				B_MainVal_SUB.setOnTouchListener(new OnTouchListener(){

					// Down records the direction; release performs one step with MainValumeSub and
					// clears both long-press flags, so a release after a long press also steps
					// once. Other actions, such as cancel, clear the flags without a step.
					// Returning false keeps the button's own long-click detection working.
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							SYNC_INCSUB=0;
							B_MainVal_SUB.setBackgroundResource(R.drawable.main_val_sub_normal);
							PageViewNum=240;		
							break;
							
						case MotionEvent.ACTION_UP:
							B_MainVal_SUB.setBackgroundResource(R.drawable.main_val_sub_normal);
							MainValumeSub();
							
							B_LongPress=false;
								bool_MainValLP=false;
							break;
						case MotionEvent.ACTION_MOVE:
							B_MainVal_SUB.setBackgroundResource(R.drawable.main_val_sub_normal);
							break;
						default:
							B_MainVal_SUB.setBackgroundResource(R.drawable.main_val_sub_normal);
							B_LongPress=false;
								bool_MainValLP=false;
							break;
						}
						return false;
					}
				});

				//System Valume++ 按钮监听
				B_MainVal_INC.setOnTouchListener(new OnTouchListener(){

					// Mirror of the minus button, with SYNC_INCSUB set to 1 and MainValumeInc
					// called on release.
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							SYNC_INCSUB=1;
							B_MainVal_INC.setBackgroundResource(R.drawable.main_val_inc_normal);
							PageViewNum=240;
							
							break;
							
						case MotionEvent.ACTION_UP:
							B_MainVal_INC.setBackgroundResource(R.drawable.main_val_inc_normal);
							MainValumeInc();
							B_LongPress=false;
								bool_MainValLP=false;

							break;
						case MotionEvent.ACTION_MOVE:
							B_MainVal_INC.setBackgroundResource(R.drawable.main_val_inc_normal);
							break;
						default:
							B_MainVal_INC.setBackgroundResource(R.drawable.main_val_inc_normal);
							B_LongPress=false;
							bool_MainValLP=false;
							break;
						}
						return false;
					}
				});


				//System Mute 监听
				B_MainMute.setOnClickListener(new OnClickListener() {

					// Refusals are checked in the same order as the menu: recall first, then save,
					// then the connection test. Only a synchronised, reachable device gets its
					// mute state changed.
					@Override
					public void onClick(View view) {
						if(RecallFlag==true)
						{
							if(mToast!=null)
							{
								mToast.setText(R.string.Updataing);
							}
							else
							{
								mToast = Toast.makeText(mContext, R.string.Updataing,Toast.LENGTH_LONG);
							}
							mToast.show();	
						}
						else if(SaveFlag==true)
						{
							if(mToast!=null)
							{
								mToast.setText(R.string.Saving);
							}
							else
							{
								mToast = Toast.makeText(mContext, R.string.Saving,Toast.LENGTH_LONG);
							}
							mToast.show();
						}
						else if( (U0SynDataSucessFlg)  && (isConnecting && mSocketClient!=null || Mediator.getInstance().getBtConnectStatus()==4))
						{
							if("B8".equals("B6S"))
							{
								if(!DataStruct.HW_MUTE && SaveValumeBeforeMute==0 && RcvDeviceData.IN_CH[0].mute==0){
									;//此条件下不做处理
								}
								else if(RcvDeviceData.IN_CH[0].mute>=1)
								{
									RcvDeviceData.IN_CH[0].mute=0;
									B_MainMute.setBackgroundResource(R.drawable.mute_off);
									if(!DataStruct.HW_MUTE){
										SaveValumeBeforeMute=RcvDeviceData.IN_CH[0].Valume;
										RcvDeviceData.IN_CH[0].Valume=0;
										FlashMainValume();
									}
								}
								else if(RcvDeviceData.IN_CH[0].mute==0)
								{
									RcvDeviceData.IN_CH[0].mute=1;
									B_MainMute.setBackgroundResource(R.drawable.mute_on);
									if(!DataStruct.HW_MUTE){
										RcvDeviceData.IN_CH[0].Valume=SaveValumeBeforeMute;
										FlashMainValume();
									}
								}
							}
							else
							{
								//将显示按钮的状态取反
								if(RcvDeviceData.MainvolMuteFlg==1)
								{
									// Flips MainvolMuteFlg between 1, shown with mute_on, and 0,
									// shown with mute_off. Any other value is left unchanged, and
									// main_vol is not touched by this toggle.
									RcvDeviceData.MainvolMuteFlg=0;	
									B_MainMute.setBackgroundResource(R.drawable.mute_off);
								}
								else if(RcvDeviceData.MainvolMuteFlg==0)
								{
									RcvDeviceData.MainvolMuteFlg=1;	
									B_MainMute.setBackgroundResource(R.drawable.mute_on);
								}
							}
						}	
						else
						{
							// Reached when neither a recall nor a save is running and the device
							// is not reachable by either link.
							if(mToast!=null)
							{
								mToast.setText(R.string.off_line_mode);
							}
							else
							{
								mToast = Toast.makeText(mContext, R.string.off_line_mode,Toast.LENGTH_LONG);
							}
							mToast.show();
						}
					}
				});

			}

	/*
	 * Shows and edits per-channel output delays and drives two user-group dialogs, one to store,
	 * recall or delete a group and one to rename it. Delays live in RcvDeviceData.OUT_CH as sample
	 * counts held in 0..384; they are turned into ms, cm or inch text and pushed to a seek bar and a
	 * value button per channel. initStoreDialog and initRenameStoreDialog must run before the matching
	 * Enter method, because those methods call show() on the dialogs the init methods build. Both
	 * dialogs share UserGroup, the selected row 1..6, and read names from RcvDeviceData.UserGroup.
	 * Saving and reading go through CheckGroupName, SaveGroupData and ReadGroupData.
	 */

    //clamp channel delays and refresh the delay display
	private void FlashDelaySeekBarShow(){
		// Clamps every channel to 0..384 before display, so the seek bars and the unit conversions
		// never see an out-of-range count; for example, -3 becomes 0 and 400 becomes 384.
		for(int channel=0;channel<8;channel++){

			if(RcvDeviceData.OUT_CH[channel].delay < 0)
				RcvDeviceData.OUT_CH[channel].delay=0;
			if(RcvDeviceData.OUT_CH[channel].delay > 384)
				RcvDeviceData.OUT_CH[channel].delay=384;
		}
		UnitDelayTimeShow();
		SetDelayUnit();
	}
    //show delay of every channel in the current unit; encrypted data shows zero
	void UnitDelayTimeShow(){
		// The seek bar still shows the real delay here; only the text is masked. A unit outside
		// 0..2 leaves the button text unchanged.
		if(bool_Encryption){
			for(int channel=0;channel<8;channel++){
				SB_SetDelay_SeekBar[channel].setProgress(RcvDeviceData.OUT_CH[channel].delay);
				switch(RcvDeviceData.delay_unit){
				case 0:
					B_SetDelay_Show[channel].setText(CountDelayMs(0));//ms
					break;
				case 1:
					B_SetDelay_Show[channel].setText(CountDelayCM(0));//cm
					break;
				case 2:
					B_SetDelay_Show[channel].setText(CountDelayInch(0));//inch
					break;
				default:
					break;
				}
			}
		}
		else {
			for(int channel=0;channel<8;channel++){
				SB_SetDelay_SeekBar[channel].setProgress(RcvDeviceData.OUT_CH[channel].delay);
				// The unencrypted path uses the local DelayUnit, not the unit stored in the device
				// data.
				switch(DelayUnit){
				case 0:
					B_SetDelay_Show[channel].setText(CountDelayMs(RcvDeviceData.OUT_CH[channel].delay));//ms
					break;
				case 1:
					B_SetDelay_Show[channel].setText(CountDelayCM(RcvDeviceData.OUT_CH[channel].delay));//cm
					break;
				case 2:
					B_SetDelay_Show[channel].setText(CountDelayInch(RcvDeviceData.OUT_CH[channel].delay));//inch
					break;
				default:
					break;
				}
			}
		}
	}
	//delay text in the current unit
	private String ChannelShowDelay(int timedelay){
		// Returns an empty string when DelayUnit is outside 0..2, so callers then show blank text.
		String delaytimes="";

		switch(DelayUnit){
		case 0:
			delaytimes=CountDelayMs(timedelay);
			break;
		case 1:
			delaytimes=CountDelayCM(timedelay);
			break;
		case 2:
			delaytimes=CountDelayInch(timedelay);
			break;
		default:
			break;
		}
		return delaytimes;
	}
	//to CM
	private String CountDelayCM(int num){
		DecimalFormat decimalFormat=new DecimalFormat("0");
		// Treats num as samples at 48000 per second, travelling at 346 m/s, giving centimetres.
		// For example, 48 samples gives 34.6, printed as "35"; 384 gives 276.8, printed as "277".
		float ri= (float)(num*346.0/48000*100);
		return decimalFormat.format(ri);
	}
	//to MS
	private String CountDelayMs(int num){
		DecimalFormat decimalFormat=new DecimalFormat("0.000");
		// The constants cancel to num/48, so the result is milliseconds with three decimals. For
		// example, 1 gives "0.021" and 384 gives "8.000".
		float ri= (float)(num*340.0/48000*100);
		return decimalFormat.format(ri/34);
	}
	//to inch, rounded
	private String CountDelayInch(int num){
		DecimalFormat decimalFormat=new DecimalFormat("0");
		// Time is in milliseconds (num/48). The speed 331+0.6*25 = 346 m/s gives metres, and then
		// 3.2808*12 converts to inches.
		float Time= (float)(num/48.0);
		float LMT = (float)((331.0+0.6*25)/1000*Time);
		float LFT = (float)(LMT*3.2808*12);
		// Rounding is half-up on only the first decimal. fr truncates to tenths: for 48 samples,
		// LFT is about 13.62, so fr=136, the last digit 6 >= 5, and the result is 14. For 384,
		// fr=1089, giving 109.
		int fr = (int)(LFT*10);
		int ri;
		if((fr%10)>=5){
			ri=fr/10+1;
		}else {
			ri=fr/10;
		}
		
		return decimalFormat.format(ri);
	}
		
	//init delay channel background
	private void FlashSetDelayChannelSel(){
		// Only the unnamed-output layout gets its eight backgrounds reset; in named mode the
		// backgrounds are left as they are.
		if(!DataStruct.B_SETOUT_NAME){
			for(int tt=0;tt<8;tt++)
				LLY_SetDelay_BG[tt].setBackgroundResource(R.drawable.bg_shadow);
		}
	}
	
	
	
	// Lowers the selected channel by one sample, flooring at 0. In named mode only the value
	// button found through GetDelayId changes and the seek bar is not touched; otherwise the
	// button and the seek bar at the same index are updated.
	void DelaySub(){
		PageViewNum=242;
		RcvDeviceData.OUT_CH[OutputChannelSel].delay--;
		if(RcvDeviceData.OUT_CH[OutputChannelSel].delay < 0)
			RcvDeviceData.OUT_CH[OutputChannelSel].delay=0;
		if(DataStruct.B_SETOUT_NAME){
			B_SetDelay_Show[GetDelayId(ChannelNumBuf[OutputChannelSel])].setText(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay));
		}else {
			B_SetDelay_Show[OutputChannelSel].setText(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay));
			SB_SetDelay_SeekBar[OutputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
		}
		
	}
	
	// The mirror of DelaySub: it raises the delay by one sample and caps it at 384, updating the
	// same widgets in each mode.
	void DelayInc(){
		PageViewNum=242;
		RcvDeviceData.OUT_CH[OutputChannelSel].delay++;
		if(RcvDeviceData.OUT_CH[OutputChannelSel].delay > 384)
			RcvDeviceData.OUT_CH[OutputChannelSel].delay=384;
		if(DataStruct.B_SETOUT_NAME){
			B_SetDelay_Show[GetDelayId(ChannelNumBuf[OutputChannelSel])].setText(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay));
		}else {
			B_SetDelay_Show[OutputChannelSel].setText(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay));
			SB_SetDelay_SeekBar[OutputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
		}
		
	}
	
	// Runs the same sequence as EnterStoreDialog: it shows the dialog, refills the six names,
	// redraws the highlight and loads group 1 into the edit box.
	private void ResetStoreDialog(){
		int CHLen;
		 StoreDialog.show();
		for(int tt=1;tt<=6;tt++){
		   	// Copies a fixed 15 chars of each name, so every RcvDeviceData.UserGroup row must hold
		   	// at least 15 chars.
		   	TV_StoreName[tt].setText(RcvDeviceData.UserGroup[tt],0,15);
		   	TV_StoreName[tt].setBackgroundResource(R.color.nullc);
		}
		for(int tt=1;tt<7;tt++ ){
			LLY_Store[tt].setBackgroundResource(R.color.nullc);
		}
		LLY_Store[1].setBackgroundResource(R.color.color_dialog_sel);
		UserGroup=1;
	    TV_StoreSel.setText(getResources().getString( R.string.UserName)+String.valueOf(UserGroup));
	    // Name length is the index of the first '\0', capped at 13 when none is found. For
	    // example, "Bass\0..." gives 4, so only "Bass" goes into the edit box.
	    for(CHLen=0;CHLen<MAX_Name_Size;CHLen++){//group name length
		    if(RcvDeviceData.UserGroup[UserGroup][CHLen]=='\0')
			    break;
	    }
	    ET_StoreSel.setText(RcvDeviceData.UserGroup[UserGroup], 0, CHLen);
	    
	}
	
	void EnterStoreDialog(){
		int CHLen;
		 StoreDialog.show();
		for(int tt=1;tt<=6;tt++){
		   	TV_StoreName[tt].setText(RcvDeviceData.UserGroup[tt],0,15);
		   	TV_StoreName[tt].setBackgroundResource(R.color.nullc);
		}
		for(int tt=1;tt<7;tt++ ){
			LLY_Store[tt].setBackgroundResource(R.color.nullc);
		}
		LLY_Store[1].setBackgroundResource(R.color.color_dialog_sel);
		UserGroup=1;
	    TV_StoreSel.setText(getResources().getString( R.string.UserName)+String.valueOf(UserGroup));
	    for(CHLen=0;CHLen<MAX_Name_Size;CHLen++){//group name length
		    if(RcvDeviceData.UserGroup[UserGroup][CHLen]=='\0')
			    break;
	    }
	    ET_StoreSel.setText(RcvDeviceData.UserGroup[UserGroup], 0, CHLen);
	    
	}
	
	
	// The same sequence as EnterStoreDialog, run against the rename dialog's widgets.
	void EnterRenameStoreDialog(){
		int CHLen;
		RenameStoreDialog.show();
		for(int tt=1;tt<=6;tt++){
		   	TV_rename_StoreName[tt].setText(RcvDeviceData.UserGroup[tt],0,15);
		   	TV_rename_StoreName[tt].setBackgroundResource(R.color.nullc);
		}
		for(int tt=1;tt<7;tt++ ){
			LLY_rename_Store[tt].setBackgroundResource(R.color.nullc);
		}
		LLY_rename_Store[1].setBackgroundResource(R.color.color_dialog_sel);
		UserGroup=1;
		TV_Rename_StoreSel.setText(getResources().getString( R.string.UserName)+String.valueOf(UserGroup));
	    for(CHLen=0;CHLen<MAX_Name_Size;CHLen++){//group name length
		    if(RcvDeviceData.UserGroup[UserGroup][CHLen]=='\0')
			    break;
	    }
	    // Clears the box before loading the name for group 1.
	    ET_Rename_StoreSel.setText("");
	    ET_Rename_StoreSel.setText(RcvDeviceData.UserGroup[UserGroup], 0, CHLen);
	    
	}
	
	
	// Builds the rename dialog once and wires its listeners; it must run before
	// EnterRenameStoreDialog.
	void initRenameStoreDialog(){
		RenameStoreDialog = new Dialog(ControlPCActivity.this);

		dialogWindow = RenameStoreDialog.getWindow();
		
		
		// requestFeature must be called before setContentView, or the window throws once content
		// has been added.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflaterStoreDialog=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		Rename_StoreDialog = inflaterStoreDialog.inflate(R.layout.main_user_group_dialog,(ViewGroup)findViewById(R.id.id_main_llyout_user_group_dialog));
		 RenameStoreDialog.setContentView(Rename_StoreDialog);
		 
		LLY_rename_Store[1]=(LinearLayout) RenameStoreDialog.findViewById(R.id.id_llyout_Group1);
		LLY_rename_Store[2]=(LinearLayout) RenameStoreDialog.findViewById(R.id.id_llyout_Group2);
		LLY_rename_Store[3]=(LinearLayout) RenameStoreDialog.findViewById(R.id.id_llyout_Group3);
		LLY_rename_Store[4]=(LinearLayout) RenameStoreDialog.findViewById(R.id.id_llyout_Group4);
		LLY_rename_Store[5]=(LinearLayout) RenameStoreDialog.findViewById(R.id.id_llyout_Group5);
		LLY_rename_Store[6]=(LinearLayout) RenameStoreDialog.findViewById(R.id.id_llyout_Group6);
		//storeButton
	    btn_rename_store[1]=(Button) Rename_StoreDialog.findViewById(R.id.id_b_Group1);
	    btn_rename_store[2]=(Button) Rename_StoreDialog.findViewById(R.id.id_b_Group2);
	    btn_rename_store[3]=(Button) Rename_StoreDialog.findViewById(R.id.id_b_Group3);
	    btn_rename_store[4]=(Button) Rename_StoreDialog.findViewById(R.id.id_b_Group4);
	    btn_rename_store[5]=(Button) Rename_StoreDialog.findViewById(R.id.id_b_Group5);
	    btn_rename_store[6]=(Button) Rename_StoreDialog.findViewById(R.id.id_b_Group6);
	  //store text
	    TV_rename_StoreName[1]=(TextView) Rename_StoreDialog.findViewById(R.id.id_tv_Group1);
	    TV_rename_StoreName[2]=(TextView) Rename_StoreDialog.findViewById(R.id.id_tv_Group2);
	    TV_rename_StoreName[3]=(TextView) Rename_StoreDialog.findViewById(R.id.id_tv_Group3);
	    TV_rename_StoreName[4]=(TextView) Rename_StoreDialog.findViewById(R.id.id_tv_Group4);
	    TV_rename_StoreName[5]=(TextView) Rename_StoreDialog.findViewById(R.id.id_tv_Group5);
	    TV_rename_StoreName[6]=(TextView) Rename_StoreDialog.findViewById(R.id.id_tv_Group6);
	    //store control
	    TV_Rename_StoreSel=(TextView) Rename_StoreDialog.findViewById(R.id.id_b_tv_group_sel);
	    ET_Rename_StoreSel=(EditText) Rename_StoreDialog.findViewById(R.id.id_et_groupname_edit);
	    B_rename_Store=(Button) Rename_StoreDialog.findViewById(R.id.id_b_group_store);
	    B_rename_cancle=(Button) Rename_StoreDialog.findViewById(R.id.id_b_group_cancle);
	    
        // Installs one listener per row; each listener finds its row by comparing view ids, not by
        // capturing the loop index.
        for(int t=1;t<7;t++){
        	LLY_rename_Store[t].setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View view) {
    				int CHLen;
    				// If no id matches, UserGroup keeps its previous value and that row is
    				// highlighted again.
    				for(int t=1;t<7;t++){
        	        	if(view.getId() == LLY_rename_Store[t].getId()){	
        	        		UserGroup=t;
        	        		break;
        	        	}
    				}
    				for(int t=1;t<7;t++ ){
	        			LLY_rename_Store[t].setBackgroundResource(R.color.nullc);
    				}
    				LLY_rename_Store[UserGroup].setBackgroundResource(R.color.color_dialog_sel);
    				
    				TV_Rename_StoreSel.setText(getResources().getString( R.string.UserName)+String.valueOf(UserGroup));
    				// Uses the same '\0' scan, capped at 13, as the Enter methods to size the name
    				// loaded into the edit box.
    				for(CHLen=0;CHLen<MAX_Name_Size;CHLen++){//group name length
    	        	    if(RcvDeviceData.UserGroup[UserGroup][CHLen]=='\0')
    	        		    break;
    				}
    				 ET_Rename_StoreSel.setText(RcvDeviceData.UserGroup[UserGroup], 0, CHLen);
    				
    			}
    		});
        }
        B_rename_Store.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				 // If the name passes CheckGroupName(2), the row label is updated, the group is
				 // saved with mode 3 and the rename dialog closes.
				 if(CheckGroupName(2)){
					 TV_rename_StoreName[UserGroup].setText(ET_Rename_StoreSel.getText().toString());
						SaveGroupData(UserGroup,getResources().getString(R.string.Saving),3);
						RenameStoreDialog.cancel();
				}else {
					// A failed name check shows the SetGroupName toast and leaves the dialog open
					// for correction.
					if(mToast!=null)
					mToast.setText(R.string.SetGroupName);
					else mToast=Toast.makeText(mContext,R.string.SetGroupName, Toast.LENGTH_LONG);
					mToast.show();
				}
				
			}
		});
        B_rename_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				RenameStoreDialog.cancel(); 
			}
		});
	}
	
	
	// Builds the store dialog once, with store, call, delete and cancel buttons; it must run
	// before EnterStoreDialog or ResetStoreDialog.
	void initStoreDialog(){
		StoreDialog = new Dialog(ControlPCActivity.this);

		dialogWindow = StoreDialog.getWindow();
		
		
		// Like the rename dialog, the title feature is requested before the content view is set.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflaterStoreDialog=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		 V_StoreDialog = inflaterStoreDialog.inflate(R.layout.user_group_dialog,(ViewGroup)findViewById(R.id.id_llyout_user_group_dialog));
		 StoreDialog.setContentView(V_StoreDialog);
		 
	     LLY_Store[1]=(LinearLayout) V_StoreDialog.findViewById(R.id.id_llyout_Group1);
	     LLY_Store[2]=(LinearLayout)V_StoreDialog.findViewById(R.id.id_llyout_Group2);
	     LLY_Store[3]=(LinearLayout)V_StoreDialog.findViewById(R.id.id_llyout_Group3);
	     LLY_Store[4]=(LinearLayout)V_StoreDialog.findViewById(R.id.id_llyout_Group4);
	     LLY_Store[5]=(LinearLayout)V_StoreDialog.findViewById(R.id.id_llyout_Group5);
	     LLY_Store[6]=(LinearLayout)V_StoreDialog.findViewById(R.id.id_llyout_Group6);
		//storeButton
	    btn_store[1]=(Button) V_StoreDialog.findViewById(R.id.id_b_Group1);
	    btn_store[2]=(Button) V_StoreDialog.findViewById(R.id.id_b_Group2);
	    btn_store[3]=(Button) V_StoreDialog.findViewById(R.id.id_b_Group3);
	    btn_store[4]=(Button) V_StoreDialog.findViewById(R.id.id_b_Group4);
	    btn_store[5]=(Button) V_StoreDialog.findViewById(R.id.id_b_Group5);
	    btn_store[6]=(Button) V_StoreDialog.findViewById(R.id.id_b_Group6);
	  //store text
	    TV_StoreName[1]=(TextView) V_StoreDialog.findViewById(R.id.id_tv_Group1);
	    TV_StoreName[2]=(TextView) V_StoreDialog.findViewById(R.id.id_tv_Group2);
	    TV_StoreName[3]=(TextView) V_StoreDialog.findViewById(R.id.id_tv_Group3);
	    TV_StoreName[4]=(TextView) V_StoreDialog.findViewById(R.id.id_tv_Group4);
	    TV_StoreName[5]=(TextView) V_StoreDialog.findViewById(R.id.id_tv_Group5);
	    TV_StoreName[6]=(TextView) V_StoreDialog.findViewById(R.id.id_tv_Group6);
	    //store control
	    TV_StoreSel=(TextView) V_StoreDialog.findViewById(R.id.id_b_tv_group_sel);
	    ET_StoreSel=(EditText) V_StoreDialog.findViewById(R.id.id_et_groupname_edit);
	    B_GroupStore=(Button) V_StoreDialog.findViewById(R.id.id_b_group_store);
	    B_Call=(Button) V_StoreDialog.findViewById(R.id.id_b_group_call);
	    B_Del=(Button) V_StoreDialog.findViewById(R.id.id_b_group_del);
	    B_cancle=(Button) V_StoreDialog.findViewById(R.id.id_b_group_cancle);
	    
        // The row listeners work the same way as in the rename dialog, but they update the store
        // dialog's own arrays and label.
        for(int t=1;t<7;t++){
        	LLY_Store[t].setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View view) {
    				int CHLen;
    				for(int t=1;t<7;t++){
        	        	if(view.getId() == LLY_Store[t].getId()){	
        	        		UserGroup=t;
        	        		break;
        	        	}
    				}
    				for(int t=1;t<7;t++ ){
	        			LLY_Store[t].setBackgroundResource(R.color.nullc);
    				}
    				LLY_Store[UserGroup].setBackgroundResource(R.color.color_dialog_sel);
    				
    				TV_StoreSel.setText(getResources().getString( R.string.UserName)+String.valueOf(UserGroup));
    				for(CHLen=0;CHLen<MAX_Name_Size;CHLen++){//group name length
    	        	    if(RcvDeviceData.UserGroup[UserGroup][CHLen]=='\0')
    	        		    break;
    				}
    				 ET_StoreSel.setText(RcvDeviceData.UserGroup[UserGroup], 0, CHLen);
    				
    			}
    		});
        }
        B_GroupStore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				 // Passes check mode 1 and save mode 2. Unlike rename, a successful store leaves
				 // the dialog open.
				 if(CheckGroupName(1)){			    		
					 	TV_StoreName[UserGroup].setText(ET_StoreSel.getText().toString());			    		
						SaveGroupData(UserGroup,getResources().getString(R.string.Saving),2);		
				}else {
					if(mToast!=null)
					mToast.setText(R.string.SetGroupName);
					else mToast=Toast.makeText(mContext,R.string.SetGroupName, Toast.LENGTH_LONG);
					mToast.show();
				}
				
			}
		});
        // Recall hands off to ReadGroupData; the dialog stays open.
        B_Call.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ReadGroupData();
			}
		});
        // Delete only opens UserGroupDelDialog, which must be assigned before this button is
        // tapped.
        B_Del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				UserGroupDelDialog.show();
			}
		});
        // Closes the dialog without saving; edits made in the name box are dropped.
        B_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				StoreDialog.cancel(); 
			}
		});
		
	}

	/*
	 * Builds the delay settings page. It wires the per-channel delay controls, a popup dialog with a
	 * delay seek bar and inc/sub buttons, and three delay-unit buttons. `DataStruct.B_SETOUT_NAME`
	 * selects one of two layouts: up to 15 speaker-position views that channel name numbers map to
	 * through `GetDelayId`, or 8 fixed channel rows, each with a seek bar and inc/sub buttons. Every
	 * control first sets `OutputChannelSel`, then reads or writes
	 * `RcvDeviceData.OUT_CH[OutputChannelSel].delay`, and the dialog seek bar is resynced from that
	 * value. The view arrays and the `ChannelNumBuf` contents must be filled before
	 * `AddViewDelaySettingsPageListener` runs, because it dereferences them straight away.
	 */

	// Maps an output channel name number to the index of its delay speaker view
	private int GetDelayId(int channelNameId)
	{
		// Any name number not listed, including 0, falls through to index 0. Several names share
		// one index, for example 2, 4, 5 and 6 all give 1, so different channels can land on the
		// same view.
		int id = 0;
		switch(channelNameId)
		{
			case 1:
				id = 0;
				break;
			case 2:
			case 4:
			case 5:
			case 6:
				id = 1;
				break;
			case 3:
				id = 2;
				break;
			case 7:
				id = 3;
				break;
			case 8:
			case 10:
			case 11:
			case 12:
				id = 4;
				break;
			case 9:
				id = 5;
				break;
			case 13:
				id = 6;
				break;
			case 14:
			case 15:
				id = 7;
				break;
			case 16:
				id = 8;
				break;
			case 17:
			case 18:
				id = 9;
				break;
			case 19:
				id = 10;
				break;
			case 20:
			case 21:
				id = 11;
				break;
			case 22:
				id = 12;
				break;
			case 23:
				id = 13;
				break;
			case 24:
				id = 14;
				break;
			default:
				break;
		}
		return id;
		
	}
	void FlashDelaySpeaker()
	{
		// Starts from all positions hidden so that views from a previous mapping don't stay
		// visible.
		HideAllDelaySpeaker();
		for(int i = 0; i < 8; i++){
			// Zero entries are skipped because `GetDelayId(0)` would return 0 and wrongly show
			// view 0. Example: `ChannelNumBuf[0] = 3` makes `LLyout_SetDelay[2]` visible.
			if(ChannelNumBuf[i] != 0){
				LLyout_SetDelay[GetDelayId(ChannelNumBuf[i])].setVisibility(View.VISIBLE);
			}
		}
	}
	
	void HideAllDelaySpeaker()
	{
		for(int i = 0; i < 15; i++){
			// INVISIBLE keeps each view's layout space, so the remaining positions don't shift.
			LLyout_SetDelay[i].setVisibility(View.INVISIBLE);
		}
	}
	
	
	
	// Wires the whole page and creates one delay dialog per call; the anonymous listeners capture
	// that dialog through the final local.
	void AddViewDelaySettingsPageListener()
	{
		final Dialog SetDelaySeekBarDialog;
		int i;
		initStoreDialog();	
		initRenameStoreDialog();
		// The 8 row seek bars only exist in per-channel mode; their max of 384 matches the dialog
		// seek bar.
		if(DataStruct.B_SETOUT_NAME == false)
		{
			for (i = 0; i < 8; i++) {
				SB_SetDelay_SeekBar[i].setProgressMax(384);
			}
			
			FlashSetDelayChannelSel();
		
		}
		else {
			HideAllDelaySpeaker();
		}
		FlashDelaySeekBarShow();

		// The dialog is built on every call, whichever mode is active, because both modes open it.
		SetDelaySeekBarDialog = new Dialog(ControlPCActivity.this);
		LayoutInflater inflaterSeekBarDialogSetDelay = (LayoutInflater)ControlPCActivity.this.
				getSystemService(LAYOUT_INFLATER_SERVICE);
		
		V_SetDelaySeekBarDialog = inflaterSeekBarDialogSetDelay.inflate(R.layout.seekbar_dialog_setdelay, 
				(ViewGroup)ControlPCActivity.this.findViewById(R.id.id_llyout_setdelay_dialog_seekbar));
		SetDelaySeekBarDialog.setContentView(V_SetDelaySeekBarDialog);
		SetDelaySeekBarDialog.setTitle(R.string.SetDelay);
		SetDelayDialogB_INC = (Button) V_SetDelaySeekBarDialog.findViewById(R.id.id_b_setdelay_dialog_inc);
		SetDelayDialogB_SUB = (Button) V_SetDelaySeekBarDialog.findViewById(R.id.id_b_setdelay_dialog_sub);
		SetDelayDialogButton =  (Button)V_SetDelaySeekBarDialog.findViewById(R.id.id_setdelay_dialog_button);
		SetDelayDialogSeekBar = (MHS_Num_SeekBar)V_SetDelaySeekBarDialog.findViewById(R.id.id_setdelay_dialog_seekbar);			
		
		//1232*800;
		if (ScreenWidth <= 600) {
			SetDelayDialogSeekBar.setTextSize(23);
			SetDelayDialogSeekBar.setTextPadding(17, 0);
		} 
		else if(ScreenWidth >= 600 && ScreenWidth < 800)
		{
			SetDelayDialogSeekBar.setTextPadding(65, 0);
			SetDelayDialogSeekBar.setTextSize(28);
		} 
		else if(ScreenWidth == 800 && ScreenHeight == 1232)
		{
			SetDelayDialogSeekBar.setTextSize(15);
		} 
		else if(ScreenWidth >= 800 && ScreenWidth < 1100)
		{
			SetDelayDialogSeekBar.setTextPadding(95, 0);
			SetDelayDialogSeekBar.setTextSize(42);
		} 
		else if(ScreenWidth >= 1100 &&  ScreenWidth < 1500)
		{
			SetDelayDialogSeekBar.setTextPadding(132, 0);
			SetDelayDialogSeekBar.setTextSize(48);
		} 
		else if(ScreenWidth >= 1500)
		{
			SetDelayDialogSeekBar.setTextPadding(132, 0);
			SetDelayDialogSeekBar.setTextSize(48);
		} 
	
		SetDelayDialogSeekBar.setTextUnit("Delay");
		SetDelayDialogSeekBar.setDelayUnit(DelayUnit);
		SetDelayDialogSeekBar.setTextColor(Color.WHITE);
		SetDelayDialogSeekBar.setMyPadding(10, 10, 10, 10);
		SetDelayDialogSeekBar.setImagePadding(0, 1);
		SetDelayDialogSeekBar.setMax(384);
		
		
		
		
		// The dialog's button only closes the dialog; delay changes are written while the user
		// adjusts the controls.
		SetDelayDialogButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				SetDelaySeekBarDialog.cancel();
			}
		});
		
		// Passes the current value of the listener field, so that field must be assigned before
		// this method runs.
		SetDelayDialogSeekBar.setOnSeekBarChangeListener(mhsb__Num_ChangeListener);
		
		// Records direction 0 and the long-press flag; returning false leaves the event
		// unconsumed.
		SetDelayDialogB_SUB.setOnLongClickListener(new OnLongClickListener(){
			@Override
			public boolean onLongClick(View arg0) {
				SYNC_INCSUB = 0;
				B_LongPress = true;
				return false;
			}			
		});
		
		// Returning false lets the button's own touch handling run, which is what detects the long
		// press. Each ACTION_UP applies one `DelaySub` step and then moves the seek bar to the
		// stored delay.
		SetDelayDialogB_SUB.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					SetDelayDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button_press);
					
					break;

				case MotionEvent.ACTION_MOVE:
				
					SetDelayDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);

					break;

				case MotionEvent.ACTION_UP:
					DelaySub();
					SetDelayDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
					SetDelayDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);					
					B_LongPress = false;

					break;

				// Other actions, such as a cancel, restore the normal image and clear the
				// long-press flag without changing the delay.
				default:
					
					
					SetDelayDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);
					B_LongPress = false;
					break;

				}
				return false;
			}			
		});
		
		// Same as the sub button, but records direction 1.
		SetDelayDialogB_INC.setOnLongClickListener(new OnLongClickListener(){

			@Override
			public boolean onLongClick(View arg0) {
				SYNC_INCSUB = 1;
				B_LongPress = true;
				return false;
			}			
		});
		
		// Same sequence as the sub button, but ACTION_UP applies `DelayInc`.
		SetDelayDialogB_INC.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					SetDelayDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button_press);
					
					break;

				case MotionEvent.ACTION_MOVE:
					
					SetDelayDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);

					break;

				case MotionEvent.ACTION_UP:

					
					DelayInc();
					SetDelayDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
					SetDelayDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);										
					B_LongPress = false;

					break;

				default:
					
					
					SetDelayDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);
					B_LongPress = false;
					break;

				}
				return false;
			}			
		});
		

		// Speaker-position mode: both the label and the icon of each of the 15 positions open the
		// dialog.
		if(DataStruct.B_SETOUT_NAME == true)
		{
			for(i = 0; i < 15; i++)
			{
				B_SetDelay_Show[i].setOnClickListener(new OnClickListener(){
					
					@Override
					public void onClick(View view) {
						int sd_num = 0;
						boolean bool_click = false;
						int j = 0;
						// Finds which position was tapped by matching view ids, so the ids in the
						// array must be distinct.
						for(j = 0; j < 15; j++)
						{
							if(view.getId() == B_SetDelay_Show[j].getId()){
								sd_num = j;								
								bool_click = true;
								break;
							}
						}
						
						if(bool_click == true){
							// Selects the first of the 8 channels whose name maps to this
							// position. If none does, `OutputChannelSel` keeps its previous value.
							for(j = 0; j < 8; j++){
								if(ChannelNumBuf[j] != 0 && GetDelayId(ChannelNumBuf[j]) == sd_num){
									OutputChannelSel = j;
									break;
								}
							}
							
							
							SetDelaySeekBarDialog.show();
							// Unlike the speaker icon handler, the delay is first passed through
							// `ChannelShowDelay` and `Integer.valueOf` before it is set as
							// progress.
							SetDelayDialogSeekBar.setProgress(Integer.valueOf(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay)));
						} else {
							return;
						}
						
					}
				});
				
			}
			
			for(i = 0; i < 15; i++)
			{
				B_SetDelay_speaker[i].setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View view) {
						int sd_num = 0;
						boolean bool_click = false;
						int j = 0;
						for(j = 0; j < 15; j++)
						{
							if(view.getId() == B_SetDelay_speaker[j].getId()){
								sd_num = j;								
								bool_click = true;
								break;
							}
						}
						
						if(bool_click == true){
							for(j = 0; j < 8; j++){
								if(ChannelNumBuf[j] != 0 && GetDelayId(ChannelNumBuf[j]) == sd_num){
									OutputChannelSel = j;
									break;
								}
							}
							
							
							SetDelaySeekBarDialog.show();
							SetDelayDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
						} else {
							return;
						}
						
					}
				});
				
			}
		}
		else
		{
			// Per-channel mode: row i's label, seek bar and buttons all refer to `OUT_CH[i]`.
			for(i = 0; i < 8; i++)
			{
				B_SetDelay_Show[i].setOnClickListener(new OnClickListener(){
					
					@Override
					public void onClick(View view) {
						// This loop index shadows the outer `i`, which has already finished
						// counting when the click happens.
						for(int i = 0; i < 8; i++)
						{
							if(view.getId() == B_SetDelay_Show[i].getId())
							{
								OutputChannelSel = i;
								break;
							}
							
						}
						
						FlashSetDelayChannelSel();
						SetDelaySeekBarDialog.show();
						// Re-applies the unit because the unit buttons may have changed
						// `DelayUnit` since the dialog was built.
						SetDelayDialogSeekBar.setDelayUnit(DelayUnit);
						SetDelayDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
					}
				});
					
			}
			
			
			int io;
			for(io = 0; io < 8; io++)
			{
				// Dragging a row seek bar writes the progress straight into that channel's delay
				// and refreshes the row label.
				SB_SetDelay_SeekBar[io].setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener(){
	
					@Override
					public void onProgressChanged(MHS_SeekBar mhs_SeekBar,
							int progress, boolean fromUser) {
						for(int i = 0; i < 8; i++)
						{
							if(mhs_SeekBar.getId() == SB_SetDelay_SeekBar[i].getId())
							{
								OutputChannelSel = i;
								break;
							}
						}
						
						// Sets `PageViewNum` before the selection is refreshed and the delay is
						// stored.
						PageViewNum = 242;
						FlashSetDelayChannelSel();
						RcvDeviceData.OUT_CH[OutputChannelSel].delay = progress;
						
						B_SetDelay_Show[OutputChannelSel].setText(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay));
						
					}				
				});			
			}
			
			
			for(i = 0; i < 8; i++)
			{
				// A long press also selects the channel, so a later step acts on this row.
				B_SetDelay_Inc[i].setOnLongClickListener(new OnLongClickListener(){
	
					@Override
					public boolean onLongClick(View view) {
						for(int i = 0; i < 8; i++)
						{
							if(view.getId() == B_SetDelay_Inc[i].getId())
							{
								OutputChannelSel = i;
								break;
							}
							
						}
						
						SYNC_INCSUB = 1;
						B_LongPress = true;
						
						return false;
					}			
				});
			}
			
			for(i = 0; i < 8; i++)
			{
				B_SetDelay_Inc[i].setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						switch (event.getAction()) {
	
						case MotionEvent.ACTION_DOWN:
							// ACTION_DOWN fixes the selection, so the following MOVE and UP events
							// in the switch act on the same row.
							for(int i = 0; i < 8; i++)
							{
								if(view.getId() == B_SetDelay_Inc[i].getId())
								{
									OutputChannelSel = i;
									break;
								}								
							}
							
							FlashSetDelayChannelSel();
							B_SetDelay_Inc[OutputChannelSel].setBackgroundResource(R.drawable.delay_inc_button_press);
							
							break;
	
						case MotionEvent.ACTION_MOVE:
							B_SetDelay_Inc[OutputChannelSel].setBackgroundResource(R.drawable.weight_inc_button);
	
							break;
	
						case MotionEvent.ACTION_UP:
							DelayInc();
							// After the step, the dialog seek bar is moved to the new value even
							// though the dialog may not be showing.
							SetDelayDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
							B_SetDelay_Inc[OutputChannelSel].setBackgroundResource(R.drawable.weight_inc_button);
							B_LongPress = false;
	
							break;
	
						default:
								B_SetDelay_Inc[OutputChannelSel].setBackgroundResource(R.drawable.weight_inc_button);
								B_LongPress = false;
							break;
	
						}
						return false;
					}			
				});
			}
			
			for(i = 0; i < 8; i++)
			{
				// Mirror of the inc rows, recording direction 0.
				B_SetDelay_Sub[i].setOnLongClickListener(new OnLongClickListener(){
	
					@Override
					public boolean onLongClick(View view) {
						for(int i = 0; i < 8; i++)
						{
							if(view.getId() == B_SetDelay_Sub[i].getId())
							{
								OutputChannelSel = i;
								break;
							}
							
						}
						
						SYNC_INCSUB = 0;
						B_LongPress = true;
						
						return false;
					}			
				});
			}
			
			for(i = 0; i < 8; i++)
			{
				// Same event sequence as the inc rows, but ACTION_UP applies `DelaySub`.
				B_SetDelay_Sub[i].setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						switch (event.getAction()) {
	
						case MotionEvent.ACTION_DOWN:
							for(int i = 0; i < 8; i++)
							{
								if(view.getId() == B_SetDelay_Sub[i].getId())
								{
									OutputChannelSel = i;
									break;
								}								
							}
							
							FlashSetDelayChannelSel();
							B_SetDelay_Sub[OutputChannelSel].setBackgroundResource(R.drawable.delay_sub_button_press);
							
							break;
	
						case MotionEvent.ACTION_MOVE:
							B_SetDelay_Sub[OutputChannelSel].setBackgroundResource(R.drawable.weight_sub_button);
	
							break;
	
						case MotionEvent.ACTION_UP:
							DelaySub();
							SetDelayDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
							B_SetDelay_Sub[OutputChannelSel].setBackgroundResource(R.drawable.weight_sub_button);
							B_LongPress = false;
	
							break;
	
						default:
								B_SetDelay_Sub[OutputChannelSel].setBackgroundResource(R.drawable.weight_sub_button);
								B_LongPress = false;
							break;
	
						}
						return false;
					}			
				});
			}
			
			
			
			
			
			
			// The store button is wired only in per-channel mode. A press changes its colours, and
			// releasing it opens the store dialog.
			B_SetDelayStore.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {

					case MotionEvent.ACTION_DOWN:
						B_SetDelayStore.setTextColor(getResources().getColor(R.color.text_color_save_press));
						B_SetDelayStore.setBackgroundResource(R.drawable.btn_highset_press);
						break;

					case MotionEvent.ACTION_MOVE:
						B_SetDelayStore.setTextColor(getResources().getColor(R.color.text_color_save_press));
						B_SetDelayStore.setBackgroundResource(R.drawable.btn_highset_press);

						break;

					case MotionEvent.ACTION_UP:
						B_SetDelayStore.setTextColor(getResources().getColor(R.color.text_color_save_normal));
						B_SetDelayStore.setBackgroundResource(R.drawable.btn_save_normal);
						EnterStoreDialog();

						break;

					default:
						B_SetDelayStore.setBackgroundResource(R.drawable.btn_save_normal);
						B_SetDelayStore.setTextColor(getResources().getColor(R.color.text_color_save_normal));
						break;

					}
					return false;
				}
			});

		}
		
		// Each unit button sets its code, then calls `SetDelayUnit`, updates the dialog seek bar's
		// unit and calls `UnitDelayTimeShow`, in that order.
		B_CM.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				DelayUnit = 1;			
				
				SetDelayUnit();
				SetDelayDialogSeekBar.setDelayUnit(DelayUnit);
				UnitDelayTimeShow();
			}
		});

		B_MS.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DelayUnit = 0;
				
				SetDelayUnit();
				SetDelayDialogSeekBar.setDelayUnit(DelayUnit);
				UnitDelayTimeShow();
				
			}
		});

		B_Inch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DelayUnit = 2;		
				
				SetDelayUnit();
				SetDelayDialogSeekBar.setDelayUnit(DelayUnit);
				UnitDelayTimeShow();
			}
		});
		
		
		
		// The list order is CM, MS, Inch, so a list position is not the same as the `DelayUnit`
		// code.
		DelayUnit_list = new ArrayList<String>();
		
		DelayUnit_list.add(ControlPCActivity.this.getResources().getString(R.string.CM));
		DelayUnit_list.add(ControlPCActivity.this.getResources().getString(R.string.MS));
		DelayUnit_list.add(ControlPCActivity.this.getResources().getString(R.string.Inch));
		
	}

	/*
	 * Shows and edits crossover settings for eight output channels held in RcvDeviceData. The Flash
	 * methods copy each channel's filter type, slope and high- and low-pass frequencies into button
	 * labels, and pull stored values back into range as they go. A frequency dialog built by
	 * InitHLPFreqSeekBarDialog edits one side of one channel, chosen by Bool_HLP and OutputChannelSel.
	 * Its text box, step buttons and seek bar all feed methods that keep the high-pass frequency no
	 * higher than the low-pass one. Each change resyncs the seek bar to a FREQ241 index and calls
	 * FlashChannelGroupingUI after setting DataStruct.UI_Type. While bool_Encryption is set, labels
	 * show fixed placeholder text instead of device data.
	 */

	// Every unit button is reset to the normal look first, so only the one matching DelayUnit ends
	// up highlighted; a DelayUnit outside 0..2 leaves all three normal.
	void SetDelayUnit() {
		B_CM.setTextColor(getResources().getColor(R.color.delay_unit_text_color_normal));
		B_MS.setTextColor(getResources().getColor(R.color.delay_unit_text_color_normal));
		B_Inch.setTextColor(getResources().getColor(R.color.delay_unit_text_color_normal));
		B_CM.setBackgroundResource(R.drawable.setdunit_normal);
		B_MS.setBackgroundResource(R.drawable.setdunit_normal);
		B_Inch.setBackgroundResource(R.drawable.setdunit_normal);
		switch (DelayUnit) {
		case 0:
			B_MS.setBackgroundResource(R.drawable.setdunit_press);
			B_MS.setTextColor(getResources().getColor(R.color.white));
			break;

		case 1:
			B_CM.setBackgroundResource(R.drawable.setdunit_press);
			B_CM.setTextColor(getResources().getColor(R.color.white));
			break;

		case 2:
			B_Inch.setBackgroundResource(R.drawable.setdunit_press);
			B_Inch.setTextColor(getResources().getColor(R.color.white));
			break;
		}

	}


	// In placeholder mode the device data is left untouched; otherwise a filter type above 2 is
	// written back into RcvDeviceData as 0 before it is used as an index into Filter_list.
	void FlashFilterType() {
		if ( bool_Encryption ) {
			for (int i = 0; i < 8; i++) {
				B_LPFilter[i].setText("NULL");
				B_HPFilter[i].setText("NULL");
				
			}
		} else {

			for (int i = 0; i < 8; i++) {

				if ( RcvDeviceData.OUT_CH[i].h_filter > 2 ){
					RcvDeviceData.OUT_CH[i].h_filter = 0 ;
				}

				if ( RcvDeviceData.OUT_CH[i].l_filter > 2 ){
					RcvDeviceData.OUT_CH[i].l_filter = 0 ;
				}

				B_HPFilter[i].setText(Filter_list.get(RcvDeviceData.OUT_CH[i].h_filter));
				B_LPFilter[i].setText(Filter_list.get(RcvDeviceData.OUT_CH[i].l_filter));
			}
		}
	}

	// Slope levels of 3 or more are reset to 0 in the stored data, so only Oct_list entries 0..2
	// are shown from this path.
	void FlashXOverOct() {
		if ( bool_Encryption ) {
			for (int i = 0; i < 8; i++) {
				B_LPOct[i].setText(Oct_list.get(0));
				B_HPOct[i].setText(Oct_list.get(0));

			}
		} else {
			for (int i = 0; i < 8; i++) {

				if("B8".equals("B6S")){

					if(RcvDeviceData.OUT_CH[i].h_level < 3){
						B_HPOct[i].setText(Oct_list.get(RcvDeviceData.OUT_CH[i].h_level));
					}else if (RcvDeviceData.OUT_CH[i].h_level == 4){
						B_HPOct[i].setText(Oct_list.get(3));
					}
					if(RcvDeviceData.OUT_CH[i].l_level < 3){
						B_LPOct[i].setText(Oct_list.get(RcvDeviceData.OUT_CH[i].l_level));
					}else   if (RcvDeviceData.OUT_CH[i].l_level == 4){
						B_LPOct[i].setText(Oct_list.get(3));
					}

				} else {
					if (RcvDeviceData.OUT_CH[i].h_level < 3) {
						B_HPOct[i].setText(Oct_list.get(RcvDeviceData.OUT_CH[i].h_level));
					} else {
						RcvDeviceData.OUT_CH[i].h_level = 0;
						B_HPOct[i].setText(Oct_list.get(RcvDeviceData.OUT_CH[i].h_level));
					}

					if (RcvDeviceData.OUT_CH[i].l_level < 3) {
						B_LPOct[i].setText(Oct_list.get(RcvDeviceData.OUT_CH[i].l_level));
					} else {
						RcvDeviceData.OUT_CH[i].l_level = 0;
						B_LPOct[i].setText(Oct_list.get(RcvDeviceData.OUT_CH[i].l_level));
					}
					// A level of 0 replaces the filter-type label written by FlashFilterType with
					// NULL; calling FlashFilterType after this method would put the type name
					// back.
					if (RcvDeviceData.OUT_CH[i].l_level == 0) {
						B_LPFilter[i].setText("NULL");
					}
					if (RcvDeviceData.OUT_CH[i].h_level == 0) {
						B_HPFilter[i].setText("NULL");
					}
				}

			}
		}
	}

	// Each frequency is clamped to 20..20000 Hz and then the low-pass value is raised to the
	// high-pass value if it is lower, e.g. h_freq 5000 and l_freq 3000 become 5000 and 5000.
	void FlashXOverFreq() {
		if ( bool_Encryption ) {
			for (int i = 0; i < 8; i++) {
				B_HPFreq[i].setText(""+Integer.toString(20)+"Hz");
				B_LPFreq[i].setText(""+Integer.toString(20000)+"Hz");
			}
		} else {
			for (int i = 0; i < 8; i++) {
				if (RcvDeviceData.OUT_CH[i].h_freq > 20000) {
					RcvDeviceData.OUT_CH[i].h_freq = 20000;
				}

				if (RcvDeviceData.OUT_CH[i].l_freq > 20000) {
					RcvDeviceData.OUT_CH[i].l_freq = 20000;
				}

				if (RcvDeviceData.OUT_CH[i].h_freq < 20) {
					RcvDeviceData.OUT_CH[i].h_freq = 20;
				}

				if (RcvDeviceData.OUT_CH[i].l_freq < 20) {
					RcvDeviceData.OUT_CH[i].l_freq = 20;
				}

				if (RcvDeviceData.OUT_CH[i].h_freq > RcvDeviceData.OUT_CH[i].l_freq) {
					RcvDeviceData.OUT_CH[i].l_freq = RcvDeviceData.OUT_CH[i].h_freq;
				}
				B_HPFreq[i].setText(""+Integer.toString(RcvDeviceData.OUT_CH[i].h_freq)+"Hz");
				B_LPFreq[i].setText(""+Integer.toString(RcvDeviceData.OUT_CH[i].l_freq)+"Hz");
			}
		}
	}



	// Shows the selected side's frequency in the text box with the cursor at the end, then sets
	// the seek bar to i+1 for the first FREQ241 interval [i, i+1] that holds the value. FREQ241
	// therefore needs at least 241 entries. A value equal to FREQ241[0] gives progress 1, and a
	// value in no interval leaves the progress unchanged.
	void FlashFreqDialogSeekBarProgress() {
		int fP = 0;
		if (Bool_HLP) {
			fP = RcvDeviceData.OUT_CH[OutputChannelSel].h_freq;
		} else if (!Bool_HLP) {
			fP = RcvDeviceData.OUT_CH[OutputChannelSel].l_freq;
		}
		et_freq_dialog_seekbar.setText(String.valueOf(fP));
		et_freq_dialog_seekbar.setSelection(String.valueOf(fP).length());

		for (int i = 0; i < 240; i++) {
			if (fP >= DataStruct.FREQ241[i] && fP <= DataStruct.FREQ241[i + 1]) {

				FreqDialogSeekBar.setProgress(i + 1);
				break;
			}
		}
	}

	// One step up of the selected side. The high-pass value is capped at the channel's low-pass
	// value and at 20000, and the low-pass value only at 20000. The progress set here from the raw
	// frequency is replaced by the table index when FlashFreqDialogSeekBarProgress runs at the
	// end.
	void XOverFreqLongPressIncFlash() {
		if (Bool_HLP) {
			RcvDeviceData.OUT_CH[OutputChannelSel].h_freq++;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_freq > RcvDeviceData.OUT_CH[OutputChannelSel].l_freq) {
				RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = RcvDeviceData.OUT_CH[OutputChannelSel].l_freq;
			}
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_freq >= 20000) {
				RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20000;
			}
			FreqDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].h_freq);
			B_OutVaHFreq.setText(""+Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].h_freq)+"Hz");
			DataStruct.UI_Type = 3;
			FlashChannelGroupingUI();
		} else if (!Bool_HLP) {
			RcvDeviceData.OUT_CH[OutputChannelSel].l_freq++;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_freq >= 20000) {
				RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 20000;
			}
			FreqDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq);
			B_OutVaLFreq.setText(""+Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq)+"Hz");
			DataStruct.UI_Type = 6;
			FlashChannelGroupingUI();
		}
		FlashFreqDialogSeekBarProgress();
	}

	// One step down. High-pass is floored at 20. Low-pass is first kept at or above high-pass,
	// then floored at 20, e.g. h 1000 and l 1000 stay 1000 after a step down.
	void XOverFreqLongPressSubFlash() {
		if (Bool_HLP) {
			RcvDeviceData.OUT_CH[OutputChannelSel].h_freq--;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_freq <= 20) {
				RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20;
			}
			B_OutVaHFreq.setText(""+Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].h_freq)+"Hz");
			DataStruct.UI_Type = 3;
			FlashChannelGroupingUI();
		} else if (!Bool_HLP) {
			RcvDeviceData.OUT_CH[OutputChannelSel].l_freq--;
			// This check runs before the 20 Hz floor, so the low-pass value never drops below the
			// high-pass value on this path.
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_freq > RcvDeviceData.OUT_CH[OutputChannelSel].l_freq) {
				RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = RcvDeviceData.OUT_CH[OutputChannelSel].h_freq;
			}
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_freq <= 20) {
				RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 20;
			}
			B_OutVaLFreq.setText(""+Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq)+"Hz");
			DataStruct.UI_Type = 6;
			FlashChannelGroupingUI();
		}
		FlashFreqDialogSeekBarProgress();
	}
	
	// Writes ps to the selected side and, if that would cross the other side, clamps the moved
	// side to it. For example, high-pass 9000 with low-pass 8000 becomes 8000. The dialog view,
	// the value label and the grouping UI are then refreshed.
	private void changeUISeekbar( int ps ){

		if (Bool_HLP) {
			RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = ps;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_freq > RcvDeviceData.OUT_CH[OutputChannelSel].l_freq) {
				RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = RcvDeviceData.OUT_CH[OutputChannelSel].l_freq;
			}
			FlashFreqDialogSeekBarProgress();
			B_OutVaHFreq.setText(""+Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].h_freq)+"Hz");

			// The edited label gets the crossover-set colour; the other side's label keeps its
			// colour.
			B_OutVaHFreq.setTextColor(getResources().getColor(R.color.text_color_xoverset));
			DataStruct.UI_Type = 3;
			FlashChannelGroupingUI();

		} else if (!Bool_HLP) {
			RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = ps;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_freq > RcvDeviceData.OUT_CH[OutputChannelSel].l_freq) {
				RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = RcvDeviceData.OUT_CH[OutputChannelSel].h_freq;
			}
			FlashFreqDialogSeekBarProgress();
			B_OutVaLFreq.setText(""+Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq)+"Hz");
			B_OutVaLFreq.setTextColor(getResources().getColor(R.color.text_color_xoverset));
			DataStruct.UI_Type = 6;
			FlashChannelGroupingUI();
		}
		
	}

	// Unlike FlashFreqDialogSeekBarProgress this loop does not stop at the first match, so a value
	// on a shared boundary maps to the later interval. With fP equal to FREQ241[5], both i=4 and
	// i=5 match and 6 is returned. It returns 0 when nothing matches.
	int GetFreqDialogSeekBarIndex(int fP) {
		int index = 0;
		for (int i = 0; i < 240; i++) {
			if (fP >= DataStruct.FREQ241[i] && fP <= DataStruct.FREQ241[i + 1]) {
				index = i + 1;
			}
		}
		return index;
	}

	private void InitHLPFreqSeekBarDialog() {

		// The list position equals the stored h_filter/l_filter code, which is why FlashFilterType
		// indexes it directly.
		Filter_list = new ArrayList<String>();
		Filter_list.add(getResources().getString(R.string.FilterLR)); // 0:LR
		Filter_list.add(getResources().getString(R.string.FilterB)); // 1:Bessel
		Filter_list.add(getResources().getString(R.string.FilterBW)); // 2:Butterworth
		Filter_list.add(getResources().getString(R.string.FilterFull)); // 3:FULL
		// The list position equals the stored h_level/l_level code used by FlashXOverOct.
		Oct_list = new ArrayList<String>();
		if("B8".equals("B6S")){
			Oct_list.add(getResources().getString(R.string.Otc6dB)); //0: 6dB;
			Oct_list.add(getResources().getString(R.string.Otc12dB)); // 1:12dB;
			Oct_list.add(getResources().getString(R.string.Otc18dB)); // 2:18dB;
			Oct_list.add(getResources().getString(R.string.Otc24dB)); // 3:24dB
			Oct_list.add(getResources().getString(R.string.Otc30dB)); // 4:30dB
			Oct_list.add(getResources().getString(R.string.OtcOFF)); // 5:OFF
		} else {
			Oct_list.add(getResources().getString(R.string.Otc6dB)); // 0:6dB;
			Oct_list.add(getResources().getString(R.string.Otc12dB)); // 1:12dB;
			Oct_list.add(getResources().getString(R.string.Otc18dB)); // 2:18dB;
			Oct_list.add(getResources().getString(R.string.Otc24dB)); // 3:24dB
		}

		FreqSeekBarDialog = new Dialog(ControlPCActivity.this);
		dialogWindow = FreqSeekBarDialog.getWindow();
		// Window features must be requested before setContentView below, or Android throws.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflaterSeekBarDialog = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		V_FreqSeekBarDialog = inflaterSeekBarDialog.inflate(R.layout.seekbar_dialog,
				(ViewGroup) findViewById(R.id.id_llyout_freq_dialog));

		FreqSeekBarDialog.setContentView(V_FreqSeekBarDialog);
		FreqSeekBarDialog.setTitle(R.string.SetFreq);
		FreqDialogB_INC = (Button) V_FreqSeekBarDialog.findViewById(R.id.id_b_freq_dialog_inc);
		FreqDialogB_SUB = (Button) V_FreqSeekBarDialog.findViewById(R.id.id_b_freq_dialog_sub);
		FreqDialogButton = (Button) V_FreqSeekBarDialog.findViewById(R.id.id_freq_dialog_button);
		et_freq_dialog_seekbar = (EditText) V_FreqSeekBarDialog.findViewById(R.id.et_freq_dialog_seekbar);

		FreqDialogSeekBar = (MHS_SeekBar) V_FreqSeekBarDialog.findViewById(R.id.id_freq_dialog_seekbar);


		FreqDialogButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Empty text leaves etseekposition at its reset value of 0; a number too long for an
				// int counts as the top frequency.
				etseekbar_output = et_freq_dialog_seekbar.getText().toString();
				if (!"".equals(etseekbar_output)) {
					try {
						etseekposition = Integer.valueOf(etseekbar_output);
					} catch (NumberFormatException e) {
						etseekposition = 20000;
					}
				}
				// The entry is first bounded by the other side of the channel. For example, a
				// high-pass entry of 25000 with low-pass 8000 becomes 8000, and an empty low-pass
				// entry (0) becomes the current high-pass value.
				if (Bool_HLP) {
					if (etseekposition > RcvDeviceData.OUT_CH[OutputChannelSel].l_freq) {
						etseekposition = RcvDeviceData.OUT_CH[OutputChannelSel].l_freq;
					}
				} else {
					if (etseekposition < RcvDeviceData.OUT_CH[OutputChannelSel].h_freq) {
						etseekposition = RcvDeviceData.OUT_CH[OutputChannelSel].h_freq;
					}
				}
				
				// It then clamps to 20..20000. An entry of 20 takes the first branch, and 0
				// reaches the second branch and becomes 20.
				if( (etseekposition > 19) & (etseekposition < 20000) ){
					changeUISeekbar( etseekposition );
				} else if( etseekposition <= 20 ){
					etseekposition = 20;
					changeUISeekbar( etseekposition );
				}else if( etseekposition >= 20000 ){
					etseekposition = 20000;
					changeUISeekbar( etseekposition );
				}
				
				// The dialog closes after every confirm, even when the value did not change.
				FreqSeekBarDialog.cancel();
				etseekposition = 0;
			}
		});

		// mhsb_Num_FreqDialog_ChangeListener is attached as it stands when this runs; assigning
		// the field later does not re-register it.
		FreqDialogSeekBar.setOnSeekBarChangeListener(mhsb_Num_FreqDialog_ChangeListener);

		FreqDialogB_SUB.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				SYNC_INCSUB = 0;
				B_LongPress = true;
				// Returning false leaves the long click unconsumed.
				return false;
			}
		});

		FreqDialogB_SUB.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only ACTION_UP applies a step, so each press-and-release moves the frequency by
				// exactly 1 Hz. Other events change only the button's look.
				switch (event.getAction()) {

				case MotionEvent.ACTION_MOVE:

					FreqDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);
					break;

				case MotionEvent.ACTION_DOWN:

					FreqDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button_press);
					break;

				case MotionEvent.ACTION_UP:

					XOverFreqLongPressSubFlash();
					FreqDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);
					B_LongPress = false;
					break;
				// Cancel and any other action reset the look and the long-press flag without
				// stepping.
				default:

					FreqDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);
					B_LongPress = false;
					break;
				}
				// Returning false lets the button's normal touch handling continue, which is what
				// still detects the long click.
				return false;
			}
		});

		FreqDialogB_INC.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				SYNC_INCSUB = 1;
				B_LongPress = true;
				return false;
			}
		});

		FreqDialogB_INC.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {

				case MotionEvent.ACTION_MOVE:
					FreqDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);
					break;

				case MotionEvent.ACTION_DOWN:
					FreqDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button_press);
					break;

				case MotionEvent.ACTION_UP:
					// Same as the subtract button: one step per release, applied before the
					// background is restored.
					XOverFreqLongPressIncFlash();
					FreqDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);
					B_LongPress = false;
					break;

				default:
					FreqDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);
					B_LongPress = false;
					break;
				}
				return false;
			}
		});

	}

	/*
	 * Wires the crossover page of the output channels: for each of eight channels, the high-pass and
	 * low-pass filter-type and slope buttons open a dropdown list, and the frequency buttons open a
	 * shared seek-bar dialog. A click stores its channel index in OutputChannelSel, and the list-item
	 * callback later reads it to write the choice into RcvDeviceData.OUT_CH. The callback then sets
	 * DataStruct.UI_Type to a code for the kind of change and calls FlashChannelGroupingUI. Helpers
	 * label the channels and repaint polarity, mute and gain from the same OUT_CH data.
	 */
	/*
	 * Crossover click listeners for the high-pass and low-pass filter, octave
	 * and frequency buttons, plus helpers that label the output channels and
	 * refresh polarity, mute and gain displays.
	 */

	// Installs all crossover listeners and paints the current state first; 16 arrays of eight
	// buttons must already hold views.
	void AddViewXOverPageListener() {


		// The dialog must exist before any frequency button is clicked, because those listeners
		// call FreqSeekBarDialog.show() directly.
		InitHLPFreqSeekBarDialog();
		FlashFilterType();
		FlashXOverOct();
		FlashXOverFreq();
		// OutputChannel
		FlashOutName();


		// 高通
		for (int i = 0; i < 8; i++) {
			B_HPFilter[i].setOnClickListener(new View.OnClickListener() { // 选择高通滤波器类型

						@Override
						public void onClick(View v) {
							// Maps the clicked view back to its channel by comparing view ids, so
							// the eight buttons need distinct ids; if none match, OutputChannelSel
							// keeps its previous value.
							for (int i = 0; i < 8; i++) {
								if (v.getId() == B_HPFilter[i].getId()) {
									OutputChannelSel = i;
									break;
								}
							}
							// A filter button showing "NULL" means the slope callback set the
							// channel's slope level to 0, so no type list is offered until a slope
							// is chosen.
							if (!B_HPFilter[OutputChannelSel].getText().equals(
									"NULL")) {
								View myView = getLayoutInflater().inflate(
										R.layout.pop, null);
								pw = new PopupWindow(myView,
										ViewGroup.LayoutParams.WRAP_CONTENT,
										ViewGroup.LayoutParams.WRAP_CONTENT, true);
								pw.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.xoverfo_bg));
								pw.setFocusable(true);
								pw.showAsDropDown(B_HPFilter[OutputChannelSel]);

								ListView lv = (ListView) (myView
										.findViewById(R.id.lv_pop));

								// The list position becomes the stored filter code, so Filter_list
								// order must match the device's h_filter numbering.
								lv.setAdapter(new PopListViewAdapter(
										ControlPCActivity.this, Filter_list, 0));
								lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										pw.dismiss();
										B_HPFilter[OutputChannelSel]
												.setText(Filter_list
														.get(position));
										B_HPFilter[OutputChannelSel]
												.setTextColor(getResources()
														.getColor(R.color.text_color_xoverset));
										RcvDeviceData.OUT_CH[OutputChannelSel].h_filter = position;
										// 0x01 marks a high-pass type change; the slope, low-pass
										// and gain paths use 0x02, 0x04, 0x05 and 0x07, set before
										// FlashChannelGroupingUI runs.
										DataStruct.UI_Type = 0x01;

										FlashChannelGroupingUI();
									}
								});
							}
						}
					});
		}
		// 切换高通斜率
		for (int i = 0; i < 8; i++) {
			B_HPOct[i].setOnClickListener(new View.OnClickListener() { // 触摸选择通道

						@Override
						public void onClick(View v) {
							for (int i = 0; i < 8; i++) {
								if (v.getId() == B_HPOct[i].getId()) {
									OutputChannelSel = i;
									break;
								}
							}
							View myView = getLayoutInflater().inflate(
									R.layout.pop, null);
							// Unlike the high-pass type list, this popup takes its height from
							// OctPopWindowHeight rather than wrapping its content.
							pw = new PopupWindow(myView,
									ViewGroup.LayoutParams.WRAP_CONTENT,
									OctPopWindowHeight, true);
							pw.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.xoverfo_bg));
							pw.setFocusable(true);
							pw.showAsDropDown(B_HPOct[OutputChannelSel]);

							ListView lv = (ListView) (myView
									.findViewById(R.id.lv_pop));

							lv.setAdapter(new PopListViewAdapter(
									ControlPCActivity.this, Oct_list, 0));
							lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									pw.dismiss();


									if ("B8".equals("B6S")) {
										if (position < 3) {
											RcvDeviceData.OUT_CH[OutputChannelSel].h_level = position;
										} else if (position == 3) {
											RcvDeviceData.OUT_CH[OutputChannelSel].h_level = 4;
										}
									} else {
										RcvDeviceData.OUT_CH[OutputChannelSel].h_level = position;
									}

									// Level 0 turns the filter display into "NULL", which also
									// stops the filter-type button from opening its list.
									if (RcvDeviceData.OUT_CH[OutputChannelSel].h_level == 0) {

										B_HPFilter[OutputChannelSel]
												.setText("NULL");

									} else {

										// Restores the stored filter name, so h_filter must be a
										// valid index into Filter_list.
										B_HPFilter[OutputChannelSel]
												.setText(Filter_list
														.get(RcvDeviceData.OUT_CH[OutputChannelSel].h_filter));
									}
									// The slope label is taken from the list position itself, e.g.
									// position 2 shows Oct_list.get(2).
									B_HPOct[OutputChannelSel]
											.setText(Oct_list.get(position));
									B_HPOct[OutputChannelSel]
											.setTextColor(getResources()
													.getColor(R.color.text_color_xoverset));
									
									DataStruct.UI_Type = 0x02;
									FlashChannelGroupingUI();
								}
							});
						}
					});
		}
		// 高通滤波器频率显示的按钮的点击事件
		for (int i = 0; i < 8; i++) {
			B_HPFreq[i].setOnClickListener(new View.OnClickListener() { // 监听高通滤波器频率显示的按钮的点击事件

						@Override
						public void onClick(View v) {
							for (int i = 0; i < 8; i++) {
								if (v.getId() == B_HPFreq[i].getId()) {
									OutputChannelSel = i;
									break;
								}
							}
							Bool_HLP = true;
							// Both frequency paths set the same page code 0xF3; only Bool_HLP
							// tells the dialog high-pass from low-pass.
							PageViewNum = 0xF3;
							FreqSeekBarDialog.show();
							// The minimum is adjusted only when output naming is on. GetChannelNum
							// turns the channel's name text into a number, and the numbers 1, 7,
							// 13, 16 or 19 raise the seek bar's lower bound to 1000 instead of 20.
							if (DataStruct.B_SETOUT_NAME) {
								int fr = GetChannelNum(B_OutName[OutputChannelSel]
										.getText().toString());
								if (fr == 1 || fr == 7 || fr == 13 || fr == 16
										|| fr == 19) {
									FreqDialogSeekBar.setLP_MinP(1000);
								} else {
									FreqDialogSeekBar.setLP_MinP(20);
								}
							}
							// Progress is refreshed after the bound is set, so the bar position
							// reflects the new minimum.
							FlashFreqDialogSeekBarProgress();
						}
					});
		}
		// 低通
		// 滤波器点击监听器
		for (int i = 0; i < 8; i++) {
			B_LPFilter[i].setOnClickListener(new View.OnClickListener() { // 监听低通滤波器类型显示按钮的点击事件

				@Override
				public void onClick(View v) {

					for (int i = 0; i < 8; i++) {// 查找被点击的按钮
						if (v.getId() == B_LPFilter[i].getId()) {
							OutputChannelSel = i;
							break;
						}
					}
					if (!B_LPFilter[OutputChannelSel].getText().equals("NULL") ) {
						View myView = getLayoutInflater().inflate(R.layout.pop,
								null);
						// The low-pass type list uses the fixed height FilterPopWindowHeight,
						// while the high-pass type list wraps its content.
						pw = new PopupWindow(myView,
								ViewGroup.LayoutParams.WRAP_CONTENT,
								FilterPopWindowHeight, true);
						pw.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.xoverfo_bg));
						pw.setFocusable(true);
						pw.showAsDropDown(B_LPFilter[OutputChannelSel]);

						ListView lv = (ListView) (myView
								.findViewById(R.id.lv_pop));
						lv.setAdapter(new PopListViewAdapter(
								ControlPCActivity.this, Filter_list, 0));
						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								pw.dismiss();
								// Stored before the text is updated, using the same
								// position-to-code mapping as the high-pass filter list.
								RcvDeviceData.OUT_CH[OutputChannelSel].l_filter = position;
								B_LPFilter[OutputChannelSel].setText(Filter_list.get(position));
								B_LPFilter[OutputChannelSel]
									.setTextColor(getResources()
											.getColor(R.color.text_color_xoverset));
								DataStruct.UI_Type = 0x04;
								
								FlashChannelGroupingUI();
							}
						});
					}

				}
			});
		}
		for (int i = 0; i < 8; i++) {
			B_LPOct[i].setOnClickListener(new View.OnClickListener() { // 点击事件

						@Override
						public void onClick(View v) {
							for (int i = 0; i < 8; i++) {
								if (v.getId() == B_LPOct[i].getId()) {
									OutputChannelSel = i;
									break;
								}
							}
							View myView = getLayoutInflater().inflate(
									R.layout.pop, null);

							pw = new PopupWindow(myView,
									ViewGroup.LayoutParams.WRAP_CONTENT,
									OctPopWindowHeight, true);

							pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.xoverfo_bg));


							pw.setFocusable(true);
							pw.showAsDropDown(B_LPOct[OutputChannelSel]);
							ListView lv = (ListView) (myView
									.findViewById(R.id.lv_pop));
							lv.setAdapter(new PopListViewAdapter(
									ControlPCActivity.this, Oct_list, 0));
							lv.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 斜率选择的点击监听事件
										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view,

												int position, long id) {
											pw.dismiss();

											if ("B8".equals("B6S")) {
												if (position < 3) {
													RcvDeviceData.OUT_CH[OutputChannelSel].l_level = position;
												} else if (position == 3) {
													RcvDeviceData.OUT_CH[OutputChannelSel].l_level = 4;
												}
											} else {
												RcvDeviceData.OUT_CH[OutputChannelSel].l_level = position;
											}
											// Mirrors the high-pass slope rule: a level of 0 shows
											// "NULL"; otherwise the stored l_filter is shown
											// again, so it must index Filter_list.
											if (RcvDeviceData.OUT_CH[OutputChannelSel].l_level == 0) {

												B_LPFilter[OutputChannelSel]
														.setText("NULL");
											} else {
												Log.e("TAG", "trace6095----"+RcvDeviceData.OUT_CH[OutputChannelSel].l_filter);
												B_LPFilter[OutputChannelSel]
														.setText(Filter_list
																.get(RcvDeviceData.OUT_CH[OutputChannelSel].l_filter));
											}

											B_LPOct[OutputChannelSel]
													.setText(Oct_list
															.get(position));
											B_LPOct[OutputChannelSel]
													.setTextColor(getResources()
															.getColor(R.color.text_color_xoverset));	
											
											DataStruct.UI_Type = 0x05;
											
											FlashChannelGroupingUI();
										}
									});
						}
					});
		}
		// 低通滤波器频率监听事件处理
		for (int i = 0; i < 8; i++) {
			// Same flow as the high-pass frequency listener, except that Bool_HLP is cleared so
			// the dialog edits the low-pass frequency.
			B_LPFreq[i].setOnClickListener(new View.OnClickListener() { 

						@Override
						public void onClick(View v) {
							for (int i = 0; i < 8; i++) {

								if (v.getId() == B_LPFreq[i].getId()) {
									OutputChannelSel = i;
									break;
								}
							}
							Bool_HLP = false;
							PageViewNum = 0xF3;

							FreqSeekBarDialog.show();
							if (DataStruct.B_SETOUT_NAME) {
								int fr = GetChannelNum(B_OutName[OutputChannelSel]
										.getText().toString());

								if (fr == 1 || fr == 7 || fr == 13 || fr == 16
										|| fr == 19) {

									FreqDialogSeekBar.setLP_MinP(1000);
								} else {
									FreqDialogSeekBar.setLP_MinP(20);
								}
							}
							FlashFreqDialogSeekBarProgress();
						}
					});
		}
	}

	// Labels the eight output-channel buttons "CH1" to "CH8" by position (index i shows i + 1);
	// the next two helpers do the same for the weight and EQ rows.
	private void FlashOutName() {

		for (int i = 0; i < 8; i++) {
			B_OutVaCHN[i].setText("CH" + (i + 1));

		}
	}
	private void FlashWeightOutName() {

		for (int i = 0; i < 8; i++) {
			B_WeightOutCh[i].setText("CH" + (i + 1));

		}
	}

	private void FlashEQOutName() {

		for (int i = 0; i < 8; i++) {
			B_EQ_Ch[i].setText("CH" + (i + 1));
		}
	}

	private void FlashOutputChannelSel() {
	}

	private char[] getChars(byte[] bytes) {
		Charset cs = Charset.forName("UTF-8");
		ByteBuffer bb = ByteBuffer.allocate(bytes.length);
		bb.put(bytes);
		((Buffer) bb).flip();
		CharBuffer cb = cs.decode(bb);
		return cb.array();
	}

	public static boolean isLetterDigit(String str) {
		String regex = "^[a-zA-Z0-9]+$";
		boolean isDigit = false;// 表示是否包含数字或字母
		boolean isLetter=false;
		for (int i = 0; i < str.length(); i++) { // 逐个字符判断是否为数字或字母
			if (Character.isDigit(str.charAt(i))||Character.isLetter(str.charAt(i))) {
				isDigit = true;
				break;
			}
		}

		return (isDigit||isLetter) && str.matches(regex);
	}

	// Repaints each channel's polarity button; 0 gets the "n" background with Polar_P text, and
	// any value of 1 or more gets the "p" background with Polar_N text. A negative value leaves
	// the button as it was.
	void FlashPolar() {
		for (int i = 0; i < 8; i++) {
			if (RcvDeviceData.OUT_CH[i].polar == 0) {
				B_OutPolar[i].setBackgroundResource(R.drawable.btn_output_polar_n);
				B_OutPolar[i].setText(R.string.Polar_P);
				B_OutPolar[i]
					.setTextColor(getResources()
							.getColor(
									R.color.output_channel_Polar_P_text_color));
			} else if (RcvDeviceData.OUT_CH[i].polar >= 1) {
				B_OutPolar[i].setBackgroundResource(R.drawable.btn_output_polar_p);
				B_OutPolar[i].setText(R.string.Polar_N);
				B_OutPolar[i]
					.setTextColor(getResources()
							.getColor(
									R.color.output_channel_Polar_N_text_color));
			}
		}
	}

	// Paints the mute button as off for 0 and as on for 1 or more; negative values are not
	// repainted.
	void FlashMute() {
		for (int i = 0; i < 8; i++) {
			if (RcvDeviceData.OUT_CH[i].mute == 0) {
				B_OutMute[i].setBackgroundResource(R.drawable.output_mute_off_sel);
			} else if (RcvDeviceData.OUT_CH[i].mute >= 1) {
				B_OutMute[i].setBackgroundResource(R.drawable.output_mute_on);
			}
		}
	}

	// Gain is kept in tenths, and integer division gives the shown value, e.g. 355 shows 35 and
	// sets progress 35 on both the text and the seek bar.
	void FlashOutputChannelValume() {
			for (int i = 0; i < 8; i++) {
				B_OutVal[i].setText(Integer
						.toString(RcvDeviceData.OUT_CH[i].gain / 10));
				SB_Output_SeekBar[i].setProgress(RcvDeviceData.OUT_CH[i].gain / 10);
			}

	}



	// With sbs false, steps the selected channel's gain by 10 in the direction given by
	// SYNC_INCSUB and clamps it to 0..600, e.g. 5 - 10 = -5 becomes 0, and 595 + 10 = 605 becomes
	// 600. With sbs true, the gain is not changed and the display is only refreshed.
	void OutputValumeSub_Inc(boolean sbs) {
		if (!sbs) {
			if (SYNC_INCSUB == 0) {
				RcvDeviceData.OUT_CH[OutputChannelSel].gain -= 10;
				if (RcvDeviceData.OUT_CH[OutputChannelSel].gain < 0) {
					RcvDeviceData.OUT_CH[OutputChannelSel].gain = 0;
				}
			} else if (SYNC_INCSUB == 1) {
				RcvDeviceData.OUT_CH[OutputChannelSel].gain += 10;
				if (RcvDeviceData.OUT_CH[OutputChannelSel].gain > 600) {
					RcvDeviceData.OUT_CH[OutputChannelSel].gain = 600;
				}
			}

		}
		// Display values are gain / 10, so the bar and text range over 0..60.
		SB_Output_SeekBar[OutputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10);
		B_OutVal[OutputChannelSel].setText(Integer
				.toString(RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10));
		// Puts the selected channel's decrease button back to its normal output_valume_sub
		// background.
		B_OutValSub[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_sub);
			DataStruct.UI_Type = 0x07;
			FlashChannelGroupingUI();
	}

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
			// GetLinkMember leaves in it.
			GetLinkMember();
			// An empty second slot means the group has at most one member, so only the selected
			// row gets the shadow.
			if (LinkGroupMem[GL_NUM][1] == EndFlag)
			{
				LLY_OutPut[OutputChannelSel].setBackgroundResource(R.drawable.bg_shadow);
			}
			else {
				
			
			for(i=0; i<8; i++)
			{
				if(LinkGroupMem[GL_NUM][i]==EndFlag)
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
		decimalToBinary(RcvDeviceData.OUT_CH[OutputChannelSel].lim_mode);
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
			GetLinkMember();

			GL_NUM = RcvDeviceData.OUT_CH[OutputChannelSel].linkgroup_num;
			// A group with only one member has nothing to copy to.
			if (LinkGroupMem[GL_NUM][1] == EndFlag) {
				return;
			}
			{
				// The selected channel is the source, and every copy below reads from it.
				int Dfrom = OutputChannelSel;
				int gmem = 0;
				// Counts the filled slots in the group row. The loops below then use slots 0 to
				// gmem minus 1, which assumes the filled slots come before the empty ones.
				for (i = 0; i < 8; i++) {
					if (LinkGroupMem[GL_NUM][i] != EndFlag) {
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

	/*
	 * Turns the link group number that RcvDeviceData reports for each of the 8 output channels into
	 * per-group member lists, then uses them to set channel button colours, group rows and member
	 * labels. GetLinkMember must run first, because GetLinked, FlashUILinkGroup and the change*UIColor
	 * methods only read OCLHadLinkBuf and LinkGroupMem. The change*UIColor methods mark the weight, EQ
	 * or value buttons of every other channel that shares a group with OutputChannelSel. The value 238
	 * means "no group" or "no member" in both tables.
	 */
	// Output channel link groups: builds the group membership tables and updates
	// the channel and group buttons and labels to match them.

	// Rebuilds OCLHadLinkBuf and LinkGroupMem from RcvDeviceData. Row g of LinkGroupMem lists its
	// member channels in ascending order, followed by 238. For example, if channels 0 and 3 report
	// group 2 and the rest report 0, OCLHadLinkBuf becomes [2,238,238,2,238,238,238,238] and
	// LinkGroupMem[2] becomes [0,3,238,...]. Rows 0 to 8 are cleared, so LinkGroupMem needs at
	// least 9 rows of 8.
	private void GetLinkMember() {

		int i;
		int j;
		for (i = 0; i <= 8; i++)
			for (j = 0; j < 8; j++)
				LinkGroupMem[i][j] = EndFlag;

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
	// FlashUILinkGroup call decides whether its group row is visible.
	private void InitOutLinkSettingsViews() {

		for (int j = 0; j < 8; j++) {
			B_OutchSel[j].setVisibility(View.GONE);
			LLY_OLGSel[j].setVisibility(View.GONE);
			B_OutchSel[j].setVisibility(View.GONE);
		}
		// The tables must be filled before GetLinked and FlashUILinkGroup read them.
		GetLinkMember();
		GetLinked();
		// Each call redraws the group buttons, so the last call decides the selection. If group 8
		// has members it ends pressed. Otherwise the lowest non-empty group from 1 to 7 is chosen,
		// or LinkGroupNo is left as it was.
		for (int i = 1; i <= 8; i++)
			FlashUILinkGroup(i);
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
	private void FlashUILinkGroup(int LinkGroup) {
		String gnList = "";
		FlashLink();
		// Members are packed from slot 0, so slot 0 alone tells whether the group has any member.
		if (LinkGroupMem[LinkGroup][0] != EndFlag) {
			LLY_OLGSel[LinkGroup].setVisibility(View.VISIBLE);
			B_OutGroupSel[LinkGroup].setVisibility(View.VISIBLE);
		} else {
			LLY_OLGSel[LinkGroup].setVisibility(View.GONE);
			B_OutGroupSel[LinkGroup].setVisibility(View.GONE);
		}
		for (int i = 0; i < 8; i++) {
			if (LinkGroupMem[LinkGroup][i] != EndFlag)
				gnList += "CH" + (LinkGroupMem[LinkGroup][i] + 1) + ".";
		}
		TV_GNList[LinkGroup].setText(gnList);

		// A non-empty group takes the pressed look itself; the other selectors 0 to 7 are drawn
		// normal first.
		if (LinkGroupMem[LinkGroup][0] != EndFlag) {
			for (int j = 0; j < 8; j++) {
				B_OutGroupSel[j]
						.setBackgroundResource(R.drawable.outchannelllink_normal);
			}
			B_OutGroupSel[LinkGroup]
					.setBackgroundResource(R.drawable.outchannelllink_press);
			LinkGroupNo = LinkGroup;

		} else {
			// When the requested group is empty, the first non-empty row from 0 to 7 is pressed
			// instead. Row 0 holds no members after GetLinkMember, so in practice the search starts
			// at group 1.
			for (int i = 0; i < 8; i++) {
				if (LinkGroupMem[i][0] != EndFlag) {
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
		if (LinkGroupMem[GL_NUM][1] != EndFlag) {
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
		if (LinkGroupMem[GL_NUM][1] != EndFlag) {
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

	/*
	 * Copies settings from one output channel to the others in its link group, for up to eight groups.
	 * The copy is made into the received device data, and the EQ bands are also copied into the shared
	 * DataStruct.DataStructBuf. AutoChannelLink first checks that some channel has a link group. It
	 * then calls GetLinkMember and walks LinkGroupMem, copies the settings, and finally calls the
	 * refresh, compare-and-send and save routines in that order.
	 */

	// Does nothing unless sumGL is nonzero after the eight channels are added in.
	public void AutoChannelLink(){
		int i, j;

	 sumGL = 0;
	 for(i=0; i<8; i++)
	 {
		 sumGL += RcvDeviceData.OUT_CH[i].linkgroup_num;
	 }
	 if(sumGL!=0)
	 {
			// The table is read only after this call, so it is expected to fill LinkGroupMem.
			GetLinkMember();

			int GL_NUM;
			int Dfrom;
			int gmem;

				//查找各组
				for(GL_NUM=1; GL_NUM<=8; GL_NUM++)
				{

					// A group is processed only when its second slot is not 238, meaning it has at
					// least one member besides the source.
					if(LinkGroupMem[GL_NUM][1]!=EndFlag)
					{
						gmem=0;
						//定源
						Dfrom = LinkGroupMem[GL_NUM][0];

						//数整组成员
						for(i=0; i<8; i++)
						{
							// Counts every non-238 slot, the source included. For the row [2, 5,
							// 238, …] with gmem starting at 0, gmem becomes 2.
							if(LinkGroupMem[GL_NUM][i]!=EndFlag)
							{
								gmem++;
							}
						}


						//把源用户的参数赋给有组成员的所有的用户
						for(i=1; i< gmem; i++)
						{
							// With that row, i runs from 1 to 1, so channel 5 receives channel 2's
							// settings.
							if(LinkGroupMem[GL_NUM][i]!=EndFlag)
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

	/*
	 * Builds and wires the dialog in which the user groups the eight output channels into up to eight
	 * link groups, then commits those groups to the device data. Group membership lives in
	 * LinkGroupMem: rows 1 to 8 are groups, each row lists channel indexes 0 to 7 packed from the
	 * front, and 0xEE marks an empty slot. Each channel button's status is kept in step with those
	 * rows: 0 is free, 1 is picked but not yet placed, and 2 is placed in the group recorded by
	 * setGroup. The Linking and Join buttons move picked channels into a row, the channel buttons and
	 * Delete take them out, and Sure turns the rows into a per-channel group number in OUT_CH.
	 */

	/**************************************************************************************************************
	* Description : 打开控制台联动设置对话框中的初始化函数
	* Arguments   : None
	* Returns     : None
	**************************************************************************************************************/	
    private void OutChannelLinkAutoInit()
    {
    	
    	OutChannelLinkDialog = new  Dialog(this);
		dialogWindow = OutChannelLinkDialog.getWindow();
		// Window features must be requested before content is set, so this has to come before
		// setContentView.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater_Link_ConfirmDialog = (LayoutInflater) this
				.getSystemService(this.LAYOUT_INFLATER_SERVICE);
		V_OutChannelLinkA_Dialog = inflater_Link_ConfirmDialog.inflate(R.layout.output_link_operation_dialog,
				(ViewGroup) this.findViewById(R.id.id_llyout_dialog_output_link));//找到用于输出连接的Dialog
		
		
		OutChannelLinkDialog.setContentView(V_OutChannelLinkA_Dialog);


		OutChannelLinkDialog.setTitle(R.string.SetLink);

		//找到Dialog里面的所有控件
	    B_OutChLinkSure = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_outputlink_ok);
        B_OutChLinkCancle = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_outputlink_cancle);
        B_OutChLinking =(Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_grouplink);
        B_OutChLinkDel =(Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_grouplink_del);	
        B_OutChLinkJoin =(Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_grouplink_join);	
    	
        B_OutchSel[0] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch1);
        B_OutchSel[1] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch2);
        B_OutchSel[2] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch3);
        B_OutchSel[3] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch4);
        B_OutchSel[4] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch5);
        B_OutchSel[5] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch6);
        B_OutchSel[6] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch7);
        B_OutchSel[7] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch8);
        
        B_OutGroupSel[0] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group0);
        B_OutGroupSel[1] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group1);
        B_OutGroupSel[2] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group2);
        B_OutGroupSel[3] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group3);
        B_OutGroupSel[4] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group4);
        B_OutGroupSel[5] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group5);
        B_OutGroupSel[6] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group6);
        B_OutGroupSel[7] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group7);
        B_OutGroupSel[8] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group8);   
        
        
        LLY_OLGSel[0] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup0);
        LLY_OLGSel[1] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup1);
        LLY_OLGSel[2] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup2);
        LLY_OLGSel[3] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup3);
        LLY_OLGSel[4] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup4);
        LLY_OLGSel[5] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup5);
        LLY_OLGSel[6] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup6);
        LLY_OLGSel[7] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup7);
        LLY_OLGSel[8] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup8);             
         
        
        TV_GNList[0] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list0);
        TV_GNList[1] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list1);
        TV_GNList[2] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list2);
        TV_GNList[3] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list3);
        TV_GNList[4] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list4);
        TV_GNList[5] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list5);
        TV_GNList[6] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list6);
        TV_GNList[7] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list7);
        TV_GNList[8] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list8);                         

		//监听确认按钮
        B_OutChLinkSure.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
            	OutChannelLinkDialog.cancel();//关闭Dialog
            	for(int i=0;i<8;i++)
            		OCLHadLinkBuf[i] = 0;//清空数据，准备重新写入选中通道的数据
            	for(int i=0;i<8;i++)//循环判断8个通道，看看它们是否属于某一组
            	{
            		// Scans all groups and all slots; if a channel somehow sat in two rows, the
            		// higher group number would win because later matches overwrite. Example: row
            		// 3 = {2,5,0xEE,...} gives OCLHadLinkBuf[2]=3 and [5]=3, and every other
            		// channel stays 0.
            		for(int j=1;j<=8;j++)
            		{
            			for(int k=0;k<8;k++)
            			{
            				if(i == LinkGroupMem[j][k])//说明i通道已经存在与某一级联动组之中
            					OCLHadLinkBuf[i] = j;
            			}
            		}
            	}
            	// Runs only after the whole buffer is rebuilt, so EnterAutoLink and changeUIColor
            	// see the final group numbers for all eight channels.
            	for(int i=0;i<8;i++)
            		RcvDeviceData.OUT_CH[i].linkgroup_num = OCLHadLinkBuf[i];//更新数据到结构体
            	EnterAutoLink();//进入自动联动
            	changeUIColor();//更新界面
            }
        });
        
	    B_OutChLinkCancle.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
  
            	OutChannelLinkDialog.cancel();//关闭Dialog
            	FlashLink();//刷新联动组显示
            }
        });	    

	    
	    for(int i=0;i<8;i++)
	    {
			 //输出通道的选中按钮
			 B_OutchSel[i].setOnClickListener(new android.view.View.OnClickListener() {
			        public void onClick(View view) {
			        	 // The inner loop shadows the outer i; it finds which of the eight buttons
			        	 // raised the click by comparing view ids.
			        	 for(int i=0;i<8;i++)
			        	  {
			                  if(view.getId() == B_OutchSel[i].getId()) //判断段按下了哪一个按钮
			                      {CH_LinkChannelNo = i;break;}
			        	  } 

			        	 
			        	 // Each tap moves the status one way: 0 becomes 1 (picked), and 1 or 2
			        	 // goes back to 0, with 2 also removing the channel from its group row.
			        	 if(B_OutchSel[CH_LinkChannelNo].getStatus() == 0) //如果该通道没有被选中
			             {
			        		 B_OutchSel[CH_LinkChannelNo].setStatus(1); //选中
			        		 B_OutchSel[CH_LinkChannelNo].setBackgroundResource(R.drawable.btn_link_sel);
			             }
			             else if(B_OutchSel[CH_LinkChannelNo].getStatus() == 1) //如果该通道已经被选中了
			             {
			            	 B_OutchSel[CH_LinkChannelNo].setStatus(0);; //取消选中
			            	 B_OutchSel[CH_LinkChannelNo].setBackgroundResource(R.drawable.btn_autolink_ch_normal);
			            	 changeUIColor();
			             }
			            else if(B_OutchSel[CH_LinkChannelNo].getStatus() == 2) //如果该通道已经加入联动组
			             {
			            	 B_OutchSel[CH_LinkChannelNo].setStatus(0);; //取消选中
			            	 B_OutchSel[CH_LinkChannelNo].setBackgroundResource(R.drawable.btn_autolink_ch_normal);
			            	
			            	 int group = B_OutchSel[CH_LinkChannelNo].getGroup();//得到所属联动组(1-8)
			            	 for(int j=0;j<8;j++)
							  {
			            		 // Removes the channel and closes the gap so the row stays packed
			            		 // from slot 0. Example: row {1,4,6,0xEE,...} minus channel 4
			            		 // (j=1) shifts slots 1 to 6 down one place and fills slot 7 with
			            		 // 0xEE, giving {1,6,0xEE,...}.
			            		 if(LinkGroupMem[group][j] == CH_LinkChannelNo)
									{
			            			   LinkGroupMem[group][j] = EndFlag;
			            			   for(int k=j;k<8;k++)//j后面的所有通道都前移
			            			   {
			            				   LinkGroupMem[group][k] = (k < 7) ? LinkGroupMem[group][k + 1] : EndFlag;
			            			   }
			            			   for(j=0;j<8;j++)
			            			   {
									   }
			            			   break;
								   }
							  }
							 // Resets the button's group to the same 0xEE marker used for an empty
							 // slot in a row.
							 B_OutchSel[CH_LinkChannelNo].setGroup(0xee);//所属联动组改为0xee
				             FlashUILinkGroup(group);//刷新联动组显示
			            }     
			        }
			    });		    	
	    }

	    
	    B_OutChLinking.setOnTouchListener(new android.view.View.OnTouchListener (){
	    	//输出联动“开始联动”按钮的触摸回调函数
	        public boolean onTouch(View v, MotionEvent event)
	        {

	            // Acts only on ACTION_UP, so one press makes one group; returning false leaves the
	            // event unconsumed.
	            switch(event.getAction())
	           {
	            	case MotionEvent.ACTION_DOWN:  	
	            		break;	   		
	            	case MotionEvent.ACTION_UP:	
	            		int i=0,j=0;
	            		int sel_no = 0;
	            		int Linked_Sel_No = 0;
	            		
	            		// Picks the lowest group whose first slot is empty, so the group takes the
	            		// next free number from 1 to 8; j starts at 0 and stays there when every
	            		// row is in use.
	            		for(i =1;i<=8;i++)//循环8次，找到0xee
	            		{
	            			if(LinkGroupMem[i][0] == EndFlag)
	            			{
	            				j = i;//获得第一级为0xee的联动组序号
	            				break;
	            			}
	            		}
	            			
	            		// Picked channels are written in index order from slot 0 and switched to
	            		// status 2, so a channel that is already in a group (status 2) is skipped.
	            		for(i =0;i<8;i++)//循环8次，找到当前被选中的通道号（序号0-7）
	            		{
	            			if(B_OutchSel[i].getStatus() == 1)//选中状态
	            			{	
	            				sel_no = i;//选中通道序号		
		            			LinkGroupMem[j][Linked_Sel_No] = sel_no;//将选中通道写入指定行
		            			B_OutchSel[sel_no].setStatus(2);
		            			B_OutchSel[sel_no].setGroup(j);//联动组步骤改变
		            			Linked_Sel_No++;//选中通道序号++
	            			}
	            		}
	            		FlashUILinkGroup(j);//刷新联动组显示
	            		break;
	           }
	            return false;
	        }
	    });	
	    
	    B_OutChLinkDel.setOnClickListener(new android.view.View.OnClickListener(){
	    	//删除键
	            public void onClick(View view) 
	            {
	            	int i =0;
	            	// Every slot of the current group is checked, not just the packed front, and
	            	// each channel found goes back to free and normal style before its slot is set
	            	// to 0xEE.
	            	for( i=0;i<8;i++)
	            	{
	            		if(LinkGroupMem[LinkGroupNo][i] !=EndFlag)//如果该位置存有通道
	            		{
	            			B_OutchSel[LinkGroupMem[LinkGroupNo][i]].setBackgroundResource(R.drawable.btn_autolink_ch_normal);//恢复该通道的显示
	            			B_OutchSel[LinkGroupMem[LinkGroupNo][i]].setStatus(0);
	            			B_OutchSel[LinkGroupMem[LinkGroupNo][i]].setGroup(0xee);
	            			LinkGroupMem[LinkGroupNo][i] = EndFlag;
	            			
	            		} 
	            	}
	            	// Hides the row and button of the group just emptied; the numbers of the other
	            	// groups stay as they are.
	            	LLY_OLGSel[LinkGroupNo].setVisibility(View.GONE);
	            	B_OutGroupSel[LinkGroupNo].setVisibility(View.GONE);
	            	FlashUILinkGroup(0);//刷新联动组显示
	            	FlashLink();
	            }
	           
	    });
	    
	    B_OutChLinkJoin.setOnClickListener(new android.view.View.OnClickListener(){
	    	//加入键
	            public void onClick(View view) 
	            {
	            	int i =0;
	            	
	            	int j=0;
	            	
	        		{	
		    			 //查找空数组，用于分别记录各个通道
		        		for(i=0;i<8;i++)//循环8次，找到0xee
		        		{
		        			if(LinkGroupMem[LinkGroupNo][i] == EndFlag)//找到指定位置
		        			{
		        				j = i;//获得第一个为0xee的序号
		        				break;
		        			}
		        		}
        				
		        		// Same placement as the Linking button but into the group chosen in the
		        		// list rather than a new group, with j counting up from the first free
		        		// slot.
		        		for(i =0;i<8;i++)//循环8次，找到当前被选中的通道
		        		{
		        			if(B_OutchSel[i].getStatus() == 1)
		        			{
		        				LinkGroupMem[LinkGroupNo][j] = i;
		        				B_OutchSel[i].setStatus(2);
		        				B_OutchSel[i].setGroup(LinkGroupNo);
		        				j++;		        								        				
		        			}
		        		}
		        		FlashUILinkGroup(LinkGroupNo);//刷新联动组显示	        		
	        		}
	        	}
	           
	    });	    
	    
 	   // Only rows 1 to 8 get listeners, matching the group numbers stored in LinkGroupMem.
 	   for(int i=1;i<=8;i++)
 	   {
 		   LLY_OLGSel[i].setOnClickListener(new android.view.View.OnClickListener(){
 		            public void onClick(View view) 
 		            {
	                    for(int i=1;i<=8;i++)
	              	    {
	                   	   if(view.getId() == LLY_OLGSel[i].getId()) //判断段按下了哪一个按钮
	                		  {LinkGroupNo = i; break;}
	              	    }

	                    // Every group button is reset to normal style first, so that only the
	                    // tapped group shows as pressed.
	                    for(int i=1;i<=8;i++)
	                    {
	                        B_OutGroupSel[i].setBackgroundResource(R.drawable.outchannelllink_normal);	 
	                    }
	                    B_OutGroupSel[LinkGroupNo].setBackgroundResource(R.drawable.outchannelllink_press);
	                    
 		            }
 		           
 		    });	 		   
 	   }

    }    

	/*
	 * Handles the output-channel coupling controls of the PC-mode screen and the helpers behind them.
	 * Each of three coupling toggles (front, rear, all or subwoofer) either switches itself off at
	 * once or opens one shared dialog. The dialog shows a subset of six link rows, and the user picks
	 * a base channel there. Confirming sets the matching ChannelCon flags, presses the toggle's
	 * backgrounds and calls FlashOutputChannelSel. ChannelConClick and LinkChannelBase carry the
	 * pending choice from the toggle click to the Sure button, and the static DataStruct.B_LinkDAll
	 * decides what "all" covers. The helpers map channel numbers 0–24 to speaker names and back, trim
	 * the choosable numbers using CH_Mutex, and find left/right output pairs that can be linked.
	 */

    /**
     * Initialize the output channel link dialog.
     */
    private void OutChannelLinkDoubleInit() {

        // The dialog is a final local so the anonymous listeners below can capture it. All three
        // coupling handlers reuse this one instance, retitling it and choosing the visible rows
        // before each show.
        final Dialog OutChannelLinkOptDialog = new Dialog(this);
        // "layout_inflater" is the service name behind Context.LAYOUT_INFLATER_SERVICE, so this
        // yields the activity's LayoutInflater.
        LayoutInflater inflate_OCTLink_ConfirmDialog =
                (LayoutInflater) getSystemService("layout_inflater");
        // Every row, button and text lookup below searches this view, so it must be inflated and
        // stored before them.
        V_OutChannelLink_Dialog = inflate_OCTLink_ConfirmDialog.inflate(
                            R.layout.outchannellink_operation_dialog,
                            (ViewGroup)findViewById(R.id.id_llyout_outchannellink));
        OutChannelLinkOptDialog.setContentView(V_OutChannelLink_Dialog);
        // This is only the initial title; each coupling handler sets its own title right before
        // showing the dialog.
        OutChannelLinkOptDialog.setTitle(R.string.LinkBase);

        // Rows 0–5 are the selectable base channels. Row index i pairs with B_OutLink[i] and
        // TV_OutLink[i], and the handlers rely on that shared index.
        LLyout_OutLink[0] = (LinearLayout)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_llyout_link_ch0);
        LLyout_OutLink[1] = (LinearLayout)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_llyout_link_ch1);
        LLyout_OutLink[2] = (LinearLayout)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_llyout_link_ch2);
        LLyout_OutLink[3] = (LinearLayout)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_llyout_link_ch3);
        LLyout_OutLink[4] = (LinearLayout)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_llyout_link_ch4);
        LLyout_OutLink[5] = (LinearLayout)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_llyout_link_ch5);

        // These buttons carry the selection highlight only; selection itself is made by clicking
        // the surrounding row layout.
        B_OutLink[0] = (Button)V_OutChannelLink_Dialog.findViewById(R.id.id_b_linkch0);
        B_OutLink[1] = (Button)V_OutChannelLink_Dialog.findViewById(R.id.id_b_linkch1);
        B_OutLink[2] = (Button)V_OutChannelLink_Dialog.findViewById(R.id.id_b_linkch2);
        B_OutLink[3] = (Button)V_OutChannelLink_Dialog.findViewById(R.id.id_b_linkch3);
        B_OutLink[4] = (Button)V_OutChannelLink_Dialog.findViewById(R.id.id_b_linkch4);
        B_OutLink[5] = (Button)V_OutChannelLink_Dialog.findViewById(R.id.id_b_linkch5);
        // The text of rows 4 and 5 is rewritten by the all-coupling handler, because those rows
        // are labelled differently depending on DataStruct.B_LinkDAll.
        TV_OutLink[0] = (TextView)V_OutChannelLink_Dialog.findViewById(R.id.id_tv_linkch0);
        TV_OutLink[1] = (TextView)V_OutChannelLink_Dialog.findViewById(R.id.id_tv_linkch1);
        TV_OutLink[2] = (TextView)V_OutChannelLink_Dialog.findViewById(R.id.id_tv_linkch2);
        TV_OutLink[3] = (TextView)V_OutChannelLink_Dialog.findViewById(R.id.id_tv_linkch3);
        TV_OutLink[4] = (TextView)V_OutChannelLink_Dialog.findViewById(R.id.id_tv_linkch4);
        TV_OutLink[5] = (TextView)V_OutChannelLink_Dialog.findViewById(R.id.id_tv_linkch5);

        // Cancel and Sure are the dialog's only exits that change the toggle state; Cancel leaves
        // everything as it was.
        B_OCTLink_Cancle = (Button)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_b_octlink_cancle);
        B_OCTLink_Sure = (Button)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_b_octlink_sure);

        // Every row gets the same listener body, which works out which row was clicked from the
        // view id instead of capturing the loop index.
        for (int i = 0; i < 6; i++) {

            LLyout_OutLink[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The clicked view's id is matched against each row's id, and the first match
                    // becomes the base. For example, tapping the id_llyout_link_ch3 row sets
                    // LinkChannelBase to 3.
                    for (int i = 0; i < 6; i++) {
                        if (v.getId() == LLyout_OutLink[i].getId()) {
                            LinkChannelBase = i;
                            break;
                        }
                    }
                    // All buttons are reset to normal before the chosen one is pressed, so exactly
                    // one button shows as selected.
                    for (int i = 0; i < 6; i++) {
                        B_OutLink[i].setBackgroundResource(R.drawable.outchannelllink_normal);
                    }
                    B_OutLink[LinkChannelBase].
                             setBackgroundResource(R.drawable.outchannelllink_press);
                }
            });
        }

        // Sure applies the coupling named by ChannelConClick, which the toggle that opened the
        // dialog set. LinkChannelBase holds the row last chosen, but this handler does not read it
        // directly.
        B_OCTLink_Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; the flag and background updates below happen in the
                // activity's own views.
                OutChannelLinkOptDialog.cancel();

                switch (ChannelConClick) {

                    case 0: // front  coupling click
                        ChannelConFLR = 1;
                        B_OutputFLRComAdj.
                                     setBackgroundResource(R.drawable.out_coupling_press);
                        LLyout_FLRCom.
                                     setBackgroundResource(R.drawable.btn_link_t_press);
                        break;

                    case 1: // rear coupling click
                        ChannelConRLR = 1;
                        B_OutputRLRComAdj.
                                    setBackgroundResource(R.drawable.out_coupling_press);
                        LLyout_RLRCom.
                             setBackgroundResource(R.drawable.btn_link_t_press);
                        break;

                    case 2: //global coupling click
                        // With B_LinkDAll set, confirming "all" also turns on the front and rear
                        // flags, so all three toggles show pressed. Without it, only the all/sub
                        // toggle changes.
                        if (DataStruct.B_LinkDAll) {
                            ChannelConCS = 1;
                            ChannelConRLR = 1;
                            ChannelConFLR = 1;
                            B_OutputFLRComAdj.
                                        setBackgroundResource(R.drawable.out_coupling_press);
                            B_OutputRLRComAdj.
                                        setBackgroundResource(R.drawable.out_coupling_press);
                            B_OutputCSComAdj.
                                       setBackgroundResource(R.drawable.out_coupling_press);
                            LLyout_FLRCom.
                                        setBackgroundResource(R.drawable.btn_link_t_press);
                            LLyout_RLRCom.
                                        setBackgroundResource(R.drawable.btn_link_t_press);
                            LLyout_AllCom.
                                        setBackgroundResource(R.drawable.btn_link_t_press);
                        } else if (!DataStruct.B_LinkDAll) {
                            ChannelConCS = 1;
                            B_OutputCSComAdj.
                                    setBackgroundResource(R.drawable.out_coupling_press);
                            LLyout_AllCom.
                                    setBackgroundResource(R.drawable.btn_link_t_press);
                        }
                        break;

                    default:
                        break;
                }
                // FlashOutputChannelSel runs only after the flags are updated, so it sees the new
                // coupling state.
                FlashOutputChannelSel();
            }
        });

        // Cancel only closes the dialog. No flag or background changes, so the toggle stays off
        // and can be clicked again to retry.
        B_OCTLink_Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutChannelLinkOptDialog.cancel();
            }
        });

        // front coupling
        LLyout_FLRCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This records which coupling a later Sure should confirm; it is set even when the
                // click turns coupling off.
                ChannelConClick = 0;

                // The flag works as a toggle. When on, one click turns it off without the dialog;
                // when off, the dialog opens to choose a base.
                if (ChannelConFLR == 1) {
                    ChannelConFLR = 0;
                    // Here FlashOutputChannelSel is called right after the flag is cleared and
                    // before the backgrounds are reset, which is the reverse of the Sure path.
                    FlashOutputChannelSel();
                    B_OutputFLRComAdj.
                                    setBackgroundResource(R.drawable.out_coupling_normal);
                    LLyout_FLRCom.
                                    setBackgroundResource(R.drawable.btn_link_t_normal);

                } else if (ChannelConFLR == 0) {
                    // Base 0 is preselected to match button 0 being pressed below, so confirming
                    // without touching a row keeps base 0.
                    LinkChannelBase = 0;
                    OutChannelLinkOptDialog.setTitle(R.string.FrontCoupling);
                    OutChannelLinkOptDialog.show();

                    // All rows are hidden first and then only rows 0 and 1 are shown, so only the
                    // front pair can be picked.
                    for (int i = 0; i < 6; i++) {
                        LLyout_OutLink[i].setVisibility(View.GONE);
                    }
                    LLyout_OutLink[0].setVisibility(View.VISIBLE);
                    LLyout_OutLink[1].setVisibility(View.VISIBLE);

                    B_OutLink[0].
                                setBackgroundResource(R.drawable.outchannelllink_press);
                    B_OutLink[1].
                                setBackgroundResource(R.drawable.outchannelllink_normal);
                }
            }
        });

        // rear coupling
        LLyout_RLRCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rear toggle mirrors the front one, using rows 2 and 3 with base 2
                // preselected.
                ChannelConClick = 1;

                if (ChannelConRLR == 1) {
                    ChannelConRLR = 0;
                    FlashOutputChannelSel();
                    B_OutputRLRComAdj.
                                setBackgroundResource(R.drawable.out_coupling_normal);
                    LLyout_RLRCom.
                                setBackgroundResource(R.drawable.btn_link_t_normal);

                } else if (ChannelConRLR == 0) {
                    LinkChannelBase = 2;
                    OutChannelLinkOptDialog.setTitle(R.string.RearCoupling);
                    OutChannelLinkOptDialog.show();

                    for (int i = 0; i < 6; i++) {
                        LLyout_OutLink[i].setVisibility(View.GONE);
                    }
                    LLyout_OutLink[2].setVisibility(View.VISIBLE);
                    LLyout_OutLink[3].setVisibility(View.VISIBLE);
                    B_OutLink[2].
                               setBackgroundResource(R.drawable.outchannelllink_press);
                    B_OutLink[3].
                               setBackgroundResource(R.drawable.outchannelllink_normal);
                }
            }
        });

        // all / subwoofer coupling
        LLyout_AllCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For all/sub coupling, DataStruct.B_LinkDAll decides whether the toggle spans
                // every output or only rows 4 and 5.
                ChannelConClick = 2;

                // Turning off under B_LinkDAll clears all three flags and resets all six
                // backgrounds, which undoes exactly what Sure's case 2 set in that mode.
                if (ChannelConCS == 1) {
                    if (DataStruct.B_LinkDAll) {
                            ChannelConCS = 0;
                            ChannelConFLR = 0;
                            ChannelConRLR = 0;
                            FlashOutputChannelSel();
                            B_OutputCSComAdj.
                                   setBackgroundResource(R.drawable.out_coupling_normal);
                            B_OutputFLRComAdj.
                                   setBackgroundResource(R.drawable.out_coupling_normal);
                            B_OutputRLRComAdj.
                                   setBackgroundResource(R.drawable.out_coupling_normal);
                            LLyout_FLRCom.
                                   setBackgroundResource(R.drawable.btn_link_t_normal);
                            LLyout_RLRCom.
                                   setBackgroundResource(R.drawable.btn_link_t_normal);
                            LLyout_AllCom.
                                   setBackgroundResource(R.drawable.btn_link_t_normal);
                    } else if (!DataStruct.B_LinkDAll) {
                            ChannelConCS = 0;
                            FlashOutputChannelSel();
                            B_OutputCSComAdj.
                                   setBackgroundResource(R.drawable.out_coupling_normal);
                            LLyout_AllCom.
                                   setBackgroundResource(R.drawable.btn_link_t_normal);
                    }
                } else if (ChannelConCS == 0) {
                    // When turning on with B_LinkDAll, every row is shown with base 0 preselected,
                    // and rows 4 and 5 get the LinkBaseCh5/Ch6 labels. Otherwise only rows 4 and 5
                    // show, with base 4 and the ...D labels. The labels are rewritten on every
                    // show because both modes share those two rows.
                    if (DataStruct.B_LinkDAll) {
                        LinkChannelBase = 0;
                        OutChannelLinkOptDialog.setTitle(R.string.AllCoupling);
                        OutChannelLinkOptDialog.show();

                        for (int i = 0; i < 6; i++) {
                            LLyout_OutLink[i].setVisibility(View.VISIBLE);
                            B_OutLink[i].
                                     setBackgroundResource(R.drawable.outchannelllink_normal);
                        }
                            B_OutLink[0].
                                  setBackgroundResource(R.drawable.outchannelllink_press);
                        TV_OutLink[4].setText(getResources().
                                                 getText(R.string.LinkBaseCh5));
                        TV_OutLink[5].setText(getResources().
                                                 getText(R.string.LinkBaseCh6));
                    } else if (!DataStruct.B_LinkDAll) {
                        LinkChannelBase = 4;
                        OutChannelLinkOptDialog.setTitle(R.string.SubCoupling);
                        OutChannelLinkOptDialog.show();

                        for (int i = 0; i < 6; i++) {
                            LLyout_OutLink[i].setVisibility(View.GONE);
                        }
                        LLyout_OutLink[4].setVisibility(View.VISIBLE);
                        LLyout_OutLink[5].setVisibility(View.VISIBLE);

                        B_OutLink[4].
                                   setBackgroundResource(R.drawable.outchannelllink_press);
                        B_OutLink[5].
                                   setBackgroundResource(R.drawable.outchannelllink_normal);
                        TV_OutLink[4].setText(getResources().
                                                  getText(R.string.LinkBaseCh5D));
                        TV_OutLink[5].setText(getResources().
                                                  getText(R.string.LinkBaseCh6D));
                    }
                }
            }
        });
    }

    /**
     * Get output Name by channel number.
     *
     * @param channel The output channel number
     * @return The channel name at channel.
     */
    private String GetChannelName(int channel) {
        // The literal "NULL" is returned only for numbers outside 0–24; number 0 itself returns
        // the R.string.NULL resource.
        String rs = "NULL";
        // Numbers 1–6 and 7–12 list the same six speaker kinds in the same order, so a right-side
        // number is its left-side match plus 6 (2 and 8). Likewise 13–15 and 16–18 differ by 3.
        // CheckChannelCanLink depends on these offsets.
        switch (channel) {
            case 0:
                rs = getResources().getString(R.string.NULL);
                break;
            case 1:
                rs = getResources().getString(R.string.FL_Tweeter);
                break;
            case 2:
                rs = getResources().getString(R.string.FL_Midrange);
                break;
            case 3:
                rs = getResources().getString(R.string.FL_Woofer);
                break;

            case 4:
                rs = getResources().getString(R.string.FL_M_T);
                break;
            case 5:
                rs = getResources().getString(R.string.FL_M_WF);
                break;
            case 6:
                rs = getResources().getString(R.string.FL_Full);
                break;
            case 7:
                rs = getResources().getString(R.string.FR_Tweeter);
                break;
            case 8:
                rs = getResources().getString(R.string.FR_Midrange);
                break;
            case 9:
                rs = getResources().getString(R.string.FR_Woofer);
                break;
            case 10:
                rs = getResources().getString(R.string.FR_M_T);
                break;
            case 11:
                rs = getResources().getString(R.string.FR_M_WF);
                break;
            case 12:
                rs = getResources().getString(R.string.FR_Full);
                break;
            case 13:
                rs = getResources().getString(R.string.RL_Tweeter);
                break;
            case 14:
                rs = getResources().getString(R.string.RL_Woofer);
                break;

            case 15:
                rs = getResources().getString(R.string.RL_Full);
                break;
            case 16:
                rs = getResources().getString(R.string.RR_Tweeter);
                break;
            case 17:
                rs = getResources().getString(R.string.RR_Woofer);
                break;
            case 18:
                rs = getResources().getString(R.string.RR_Full);
                break;
            case 19:
                rs = getResources().getString(R.string.C_Tweeter);
                break;
            case 20:
                rs = getResources().getString(R.string.C_Woofer);
                break;
            case 21:
                rs = getResources().getString(R.string.C_Full);
                break;
            case 22:
                rs = getResources().getString(R.string.L_Subweeter);
                break;

            case 23:
                rs = getResources().getString(R.string.R_Subweeter);
                break;
            case 24:
                rs = getResources().getString(R.string.Subweeter);
                break;
            default:
                break;
        }

        return rs;
    }

    /**
     * Get channel number by channel name.
     *
     * @param channelName The output channel name
     * @return The channel number at channelName.
     */
    private int GetChannelNum(String channelName) {

        // This is a linear search over ChannelName[0..24] with an exact equals match, and the
        // first hit wins. A name that is not found also returns 0, so it cannot be told apart from
        // index 0. ChannelName needs at least 25 entries, and channelName must not be null.
        int channel = 0;
        for (int i = 0; i <= 24; i++) {
            if (channelName.equals(ChannelName[i])) {
                channel = i;
                break;
            }
        }

        return channel;
    }

    /**
     * Build the list of channels that can be used, removing those that
     * are mutually exclusive with the other outputs' speaker types.
     *
     * @param channel The output channel number
     */
    private void CheckChannelNum(int channel) {

        int outChannelNum;

        // The list starts as the identity 0–24; entries are then removed for speaker types that
        // clash with other outputs.
        for (outChannelNum = 0; outChannelNum <= 24; outChannelNum++) {
            ChannelNumList[outChannelNum] = outChannelNum;
        }
        // Slot 25 holds 238, which the loops below treat as "no entry". Each removal shifts slot
        // 25 into slot 24 while slot 25 keeps 238, so removed numbers leave 238s at the tail.
        ChannelNumList[25] = EndFlag;

        // The speaker types of outputs 1–8 are copied into slots 0–7; slots 8–11 of ChannelNumBuf
        // are not used here.
        ChannelNumBuf[0] = RcvDeviceData.out1_spk_type;
        ChannelNumBuf[1] = RcvDeviceData.out2_spk_type;
        ChannelNumBuf[2] = RcvDeviceData.out3_spk_type;
        ChannelNumBuf[3] = RcvDeviceData.out4_spk_type;

        ChannelNumBuf[4] = RcvDeviceData.out5_spk_type;
        ChannelNumBuf[5] = RcvDeviceData.out6_spk_type;
        ChannelNumBuf[6] = RcvDeviceData.out7_spk_type;
        ChannelNumBuf[7] = RcvDeviceData.out8_spk_type;

        // The output being edited (channel) is skipped so its own current type does not exclude
        // anything. Outputs whose type is 0 exclude nothing either.
        for (outChannelNum = 0; outChannelNum < 8; outChannelNum++) {
            if (outChannelNum != channel) {
                if (ChannelNumBuf[outChannelNum] > 0 ) {
                    // j starts at 1, so number 0 is never removed and is always choosable.
                    for (int j = 1; j <= 25; j++) {

                        if (ChannelNumList[j] != EndFlag) { // exist the list
                            for (int k = 0; k < 12; k++) {
                                // The CH_Mutex row is indexed by the other output's speaker type
                                // and holds up to 12 excluded numbers, with 238 entries skipped.
                                // CH_Mutex needs a row for every type value an output can report.
                                if (CH_Mutex[ChannelNumBuf[outChannelNum]][k] != EndFlag) {
                                    // A match removes the entry by shifting slots j+1..25 left one
                                    // place. The j-- makes the next j pass re-examine the value
                                    // that moved into slot j. For example, if 3 is excluded, the
                                    // list becomes 0,1,2,4,…,24,238,238.
                                    if (ChannelNumList[j]
                                         == CH_Mutex[ChannelNumBuf[outChannelNum]][k]) {
                                        int offset = j;
                                        for (int l = 0; l < 25 - j; l++) {
                                            ChannelNumList[offset]
                                                              = ChannelNumList[offset + 1];
                                            offset++;
                                            }
                                        j--;
                                    }
                                }
                            }
                        }// end if (ChannelNumList[j] != 238)

                    }
                }
            }
        }
    }

    /**
     * Find the output channel pairs that can be linked and store them in the link buffer.
     *
     * @return The number of channel pairs which can be linked.
     */
    private int CheckChannelCanLink() {

        // inc counts the pairs found and is also the next free row of ChannelLinkBuf.
        int inc = 0;
        ChannelLinkCnt = 0;

        // All five rows are first filled with 238, so rows past the returned count read as empty.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 2; j++) {
                ChannelLinkBuf[i][j] =  238;
            }
        }

        for (int i = 0; i < 8; i++) {
            // Each output's button text is turned back into its number. This only works if the
            // button texts come from the same strings as ChannelName.
            int channelNameNum = GetChannelNum(B_OutName[i].getText().toString());
            // Only numbers 0–18, 22 and 23 can start a pair. Number 0 passes this test but matches
            // no branch below, so it never links.
            if ((channelNameNum >= 0 && channelNameNum <= 18)
                  || channelNameNum == 22 || channelNameNum == 23) {
                // Looking only at j > i checks each unordered pair of outputs once; the branches
                // below handle either order of left and right.
                for (int j = i + 1; j < 8; j++) {
                    int channelNameNumEls
                                    = GetChannelNum(B_OutName[j].getText().toString());

                    // Front pairs need a difference of exactly 6, and the left-side output always
                    // goes in column 0. For example, if output 1 shows number 8 and output 5 shows
                    // number 2, the second branch stores {5, 1}.
                    if (channelNameNum >= 1 && channelNameNum <= 6
                            && channelNameNumEls >= 7 && channelNameNumEls <= 12) {
                        if ((channelNameNumEls - channelNameNum) == 6) {
                            ChannelLinkBuf[inc][0] = i;
                            ChannelLinkBuf[inc][1] = j;
                            inc++;
                        }
                    } else if (channelNameNum >= 7 && channelNameNum <= 12
                            && channelNameNumEls >= 1 && channelNameNumEls <= 6) {
                        if ((channelNameNum - channelNameNumEls) == 6) {
                            ChannelLinkBuf[inc][0] = j;
                            ChannelLinkBuf[inc][1] = i;
                            inc++;
                        }
                    }else if (channelNameNum >= 13 && channelNameNum <= 15
                            && channelNameNumEls >= 16 && channelNameNumEls <= 18) {
                        if ((channelNameNumEls - channelNameNum) == 3) {
                            ChannelLinkBuf[inc][0] = i;
                            ChannelLinkBuf[inc][1] = j;
                            inc++;
                        }
                    } else if (channelNameNum >= 16 && channelNameNum <= 18
                            && channelNameNumEls >= 13 && channelNameNumEls <= 15) {
                        if ((channelNameNum - channelNameNumEls) == 3) {
                            ChannelLinkBuf[inc][0] = j;
                            ChannelLinkBuf[inc][1] = i;
                            inc++;
                        }
                    } else if (channelNameNum == 22 && channelNameNumEls == 23) {

                            ChannelLinkBuf[inc][0] = i;
                            ChannelLinkBuf[inc][1] = j;
                            inc++;

                    } else if (channelNameNum == 23 && channelNameNumEls == 22) {
                            ChannelLinkBuf[inc][0] = j;
                            ChannelLinkBuf[inc][1] = i;
                            inc++;
                    }
                }
            }
        }
        // The count is kept in ChannelLinkCnt as well as returned, so other code can read it
        // without calling this again.
        ChannelLinkCnt = inc;
        return inc;
    }

	/*
	 * Refreshes the eight output buttons from RcvDeviceData and raises each channel's crossover
	 * frequencies to a floor set by its type, writing the clamped values back before FlashXOverFreq
	 * shows them. After a sync, if a socket or mediator status 4 is up, it locks the output names
	 * once.
	 */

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
				if(RcvDeviceData.OUT_CH[i].h_freq<HighFreq_HPFreq_Min)
				{
					RcvDeviceData.OUT_CH[i].h_freq=HighFreq_HPFreq_Min;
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
			if(bool_OutChFirstLock)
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
					bool_OutChFirstLock=false;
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

	/*
	 * Builds the output-channel dialogs (reset, lock, link and a prompt) and wires their buttons to
	 * the activity's channel state. The flags bool_OutChLock and bool_OutChLink are shared by every
	 * handler: they are set together when a link is confirmed and cleared together on reset or unlink,
	 * and clearing the lock also clears the link. Edits go into RcvDeviceData, and some of them into
	 * DataStruct.DataStructBuf as well, before the Flash* refresh calls and, for links,
	 * ComparedToSendData and SaveGroupData. SetOutputName must run after B_OUT_Reset, B_OUT_Locked,
	 * B_OUT_Link and every B_OutName slot are assigned.
	 */

	// Creates each dialog once per call and captures it in the listeners, so show and cancel reuse
	// that same instance; calling this again would create new dialogs and replace every listener.
	void SetOutputName()
	{
		// OUTPUT CHANNEL SET OPT ACTION
		Dialog OutChannelSetOptDialog = new Dialog(this);
		LayoutInflater inflater_OCT_ConfirmDialog = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		V_OutChannelSet_Dialog = inflater_OCT_ConfirmDialog.inflate(
				R.layout.outchannelset_operation_dialog,
				(ViewGroup) findViewById(R.id.id_llyout_outchannelset));
		OutChannelSetOptDialog.setContentView(V_OutChannelSet_Dialog);
		OutChannelSetOptDialog.setTitle(R.string.Opt_Channel_Set);

		B_OCT_Emptied = (Button) V_OutChannelSet_Dialog
				.findViewById(R.id.id_b_oct_emptied);
		B_OCT_Default = (Button) V_OutChannelSet_Dialog
				.findViewById(R.id.id_b_oct_default);
		B_OCT_Cancle = (Button) V_OutChannelSet_Dialog
				.findViewById(R.id.id_b_oct_cancle);

		// 清除触屏事件
		B_OCT_Emptied.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_OCT_Emptied
							.setBackgroundResource(R.drawable.group_operation_sel);
					break;
				case MotionEvent.ACTION_UP:
					B_OCT_Emptied
							.setBackgroundResource(R.drawable.group_operation_bg1);
					// Clearing sets all eight speaker types to 0, then copies them into
					// ChannelNumBuf slots 0..7 so the cached types match the device data.
					RcvDeviceData.out1_spk_type = 0;
					RcvDeviceData.out2_spk_type = 0;
					RcvDeviceData.out3_spk_type = 0;
					RcvDeviceData.out4_spk_type = 0;
					RcvDeviceData.out5_spk_type = 0;
					RcvDeviceData.out6_spk_type = 0;
					RcvDeviceData.out7_spk_type = 0;
					RcvDeviceData.out8_spk_type = 0;

					// 同步通道类型缓存
					ChannelNumBuf[0] = RcvDeviceData.out1_spk_type;
					ChannelNumBuf[1] = RcvDeviceData.out2_spk_type;
					ChannelNumBuf[2] = RcvDeviceData.out3_spk_type;
					ChannelNumBuf[3] = RcvDeviceData.out4_spk_type;
					ChannelNumBuf[4] = RcvDeviceData.out5_spk_type;
					ChannelNumBuf[5] = RcvDeviceData.out6_spk_type;
					ChannelNumBuf[6] = RcvDeviceData.out7_spk_type;
					ChannelNumBuf[7] = RcvDeviceData.out8_spk_type;
					// The dialog closes before the refreshes; a reset also drops any link and
					// lock, because linked channels are always locked too.
					OutChannelSetOptDialog.cancel();
					FlashOutChannelName();// 显示OUTPUT 设置名
					if (bool_OutChLink) {
						bool_OutChLink = false;
						B_OUT_Link.setText(getResources().getString(
								R.string.Link));
					}

					if (bool_OutChLock) {
						bool_OutChLock = false;
						B_OUT_Locked.setText(getResources().getString(
								R.string.Locked));
					}
					// Each channel's text color goes back to the unlocked color, and its filters
					// are set to h_filter 0, l_filter 0, levels 1, h_freq 20 and l_freq 20000.
					for (int k = 0; k < 8; ++k) {
						B_OutName[k].setTextColor(getResources().getColor(
								R.color.text_color_output_name));

						RcvDeviceData.OUT_CH[k].h_filter = 0;
						RcvDeviceData.OUT_CH[k].l_filter = 0;

						RcvDeviceData.OUT_CH[k].h_level = 1;
						RcvDeviceData.OUT_CH[k].l_level = 1;

						RcvDeviceData.OUT_CH[k].h_freq = AllFreq_HPFreq;
						RcvDeviceData.OUT_CH[k].l_freq = AllFreq_LPFreq;
					}

					// The refresh calls come only after all eight channels are written, so they
					// run once each on the finished state instead of once per channel.
					FlashDelaySeekBarShow();
					FlashFilterType();
					FlashXOverOct();
					FlashXOverFreq();
					break;

				case MotionEvent.ACTION_MOVE:
					B_OCT_Emptied
							.setBackgroundResource(R.drawable.group_operation_sel);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				default:
					B_OCT_Emptied
							.setBackgroundResource(R.drawable.group_operation_bg1);
					break;
				}

				// Returning false leaves the event unconsumed, so the button's own touch handling
				// still runs and later MOVE and UP events keep arriving.
				return false;
			}
		});

		// 默认设置触屏事件
		B_OCT_Default.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_OCT_Default
							.setBackgroundResource(R.drawable.group_operation_sel);
					break;
				case MotionEvent.ACTION_UP:
					B_OCT_Default
							.setBackgroundResource(R.drawable.group_operation_bg1);
					// Default writes a fixed speaker type to each output, syncs ChannelNumBuf, and
					// otherwise follows the same path as clearing, apart from the crossover
					// frequencies set below.
					RcvDeviceData.out1_spk_type = 1;
					RcvDeviceData.out2_spk_type = 5;
					RcvDeviceData.out3_spk_type = 7;
					RcvDeviceData.out4_spk_type = 11;
					RcvDeviceData.out5_spk_type = 15;
					RcvDeviceData.out6_spk_type = 18;
					RcvDeviceData.out7_spk_type = 21;
					RcvDeviceData.out8_spk_type = 24;

					// 同步通道类型缓存
					ChannelNumBuf[0] = RcvDeviceData.out1_spk_type;
					ChannelNumBuf[1] = RcvDeviceData.out2_spk_type;
					ChannelNumBuf[2] = RcvDeviceData.out3_spk_type;
					ChannelNumBuf[3] = RcvDeviceData.out4_spk_type;
					ChannelNumBuf[4] = RcvDeviceData.out5_spk_type;
					ChannelNumBuf[5] = RcvDeviceData.out6_spk_type;
					ChannelNumBuf[6] = RcvDeviceData.out7_spk_type;
					ChannelNumBuf[7] = RcvDeviceData.out8_spk_type;
					OutChannelSetOptDialog.cancel();
					FlashOutChannelName();// 显示OUTPUT 设置名
					if (bool_OutChLink) {
						bool_OutChLink = false;
						B_OUT_Link.setText(getResources().getString(
								R.string.Link));
					}

					if (bool_OutChLock) {
						bool_OutChLock = false;
						B_OUT_Locked.setText(getResources().getString(
								R.string.Locked));
					}
					for (int k = 0; k < 8; ++k) {
						B_OutName[k].setTextColor(getResources().getColor(
								R.color.text_color_output_name));

						RcvDeviceData.OUT_CH[k].h_filter = 0;
						RcvDeviceData.OUT_CH[k].l_filter = 0;

						RcvDeviceData.OUT_CH[k].h_level = 1;
						RcvDeviceData.OUT_CH[k].l_level = 1;
						// Outputs 0..3 get h_freq 20 and l_freq 20000, while outputs 4..7 get
						// l_freq 150; for example k = 5 fails k <= 3 and takes the second branch.
						// The else-if test always holds when it is reached.
						if (k <= 3) {
							RcvDeviceData.OUT_CH[k].h_freq = 20;
							RcvDeviceData.OUT_CH[k].l_freq = 20000;
						} else if (k >= 4) {
							RcvDeviceData.OUT_CH[k].h_freq = 20;
							RcvDeviceData.OUT_CH[k].l_freq = 150;
						}
					}

					FlashDelaySeekBarShow();
					FlashFilterType();
					FlashXOverOct();
					FlashXOverFreq();
					break;

				case MotionEvent.ACTION_MOVE:
					B_OCT_Default
							.setBackgroundResource(R.drawable.group_operation_sel);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				default:
					B_OCT_Default
							.setBackgroundResource(R.drawable.group_operation_bg1);
					break;
				}

				return false;
			}
		});

		// 取消触屏事件
		B_OCT_Cancle.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_OCT_Cancle
							.setBackgroundResource(R.drawable.group_operation_sel);
					break;
				case MotionEvent.ACTION_UP:
					B_OCT_Cancle
							.setBackgroundResource(R.drawable.group_operation_bg1);
					// Cancel only closes the dialog and leaves channel data unchanged.
					OutChannelSetOptDialog.cancel();
					break;

				case MotionEvent.ACTION_MOVE:
					B_OCT_Cancle
							.setBackgroundResource(R.drawable.group_operation_sel);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				default:
					B_OCT_Cancle
							.setBackgroundResource(R.drawable.group_operation_bg1);
					break;
				}

				return false;
			}
		});

		// OutChannel reset 按钮
		B_OUT_Reset.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_OUT_Reset
							.setBackgroundResource(R.drawable.channel_set_pressed);
					B_OUT_Reset.setTextColor(getResources().getColor(
							R.color.output_channel_setpress_text_color));

					break;
				case MotionEvent.ACTION_UP:
					B_OUT_Reset
							.setBackgroundResource(R.drawable.channel_set_normal);
					B_OUT_Reset.setTextColor(getResources().getColor(
							R.color.output_channel_setnormal_text_color));
					OutChannelSetOptDialog.show();
					break;

				case MotionEvent.ACTION_MOVE:

					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				default:
					B_OUT_Reset
							.setBackgroundResource(R.drawable.channel_set_normal);
					B_OUT_Reset.setTextColor(getResources().getColor(
							R.color.output_channel_setnormal_text_color));

					break;
				}

				return false;
			}
		});

		// 提示 请设定名字
		Dialog OutChannelOCSPromptOptDialog = new Dialog(this);
		LayoutInflater inflater_OCSPrompt_ConfirmDialog = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		V_OutChannelOCSPrompt_Dialog = inflater_OCSPrompt_ConfirmDialog
				.inflate(R.layout.outchannel_prompt_dialog,
						(ViewGroup) findViewById(R.id.id_llyout_outchannelprompt));
		OutChannelOCSPromptOptDialog.setContentView(V_OutChannelOCSPrompt_Dialog);
		OutChannelOCSPromptOptDialog.setTitle(R.string.Locked);
		B_OCSPrompt_Sure = (Button) V_OutChannelOCSPrompt_Dialog
				.findViewById(R.id.id_b_ocs_Sure);

		// OUTPUT CHANNEL LOCK OPT ACTION
		Dialog OutChannelLockOptDialog = new Dialog(this);
		LayoutInflater inflater_OCTLock_ConfirmDialog = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		V_OutChannelLock_Dialog = inflater_OCTLock_ConfirmDialog
				.inflate(R.layout.outchannellock_operation_dialog,
						(ViewGroup) findViewById(R.id.id_llyout_outchannellock));
		OutChannelLockOptDialog.setContentView(V_OutChannelLock_Dialog);
		OutChannelLockOptDialog.setTitle(R.string.Opt_Channel_Locked);
		B_OCTLock_YES = (Button) V_OutChannelLock_Dialog
				.findViewById(R.id.id_b_octlock_yes);
		B_OCTLock_NO = (Button) V_OutChannelLock_Dialog
				.findViewById(R.id.id_b_octlock_no);

		// OUTPUT LOCK 按钮触屏事件
		B_OUT_Locked.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_OUT_Locked
							.setBackgroundResource(R.drawable.channel_set_pressed);
					B_OUT_Locked.setTextColor(getResources().getColor(
							R.color.output_channel_setpress_text_color));

					break;
				case MotionEvent.ACTION_UP:
					B_OUT_Locked
							.setBackgroundResource(R.drawable.channel_set_normal);
					B_OUT_Locked.setTextColor(getResources().getColor(
							R.color.output_channel_setnormal_text_color));
					// bool_canlock stays true only if every one of the eight names equals the NULL
					// string; one named channel makes it false and opens the lock dialog instead
					// of the prompt.
					boolean bool_canlock = true;
					for (int k = 0; k < 8; ++k) {
						if (!(B_OutName[k].getText()
								.equals(getResources().getString(
										R.string.NULL)))) {
							bool_canlock = false;
						}
					}
					if (bool_canlock) {
						// 这里设定提示 为选择通道
						OutChannelOCSPromptOptDialog
								.setTitle(R.string.Locked);
						OutChannelOCSPromptOptDialog.show();
					} else {
						// The dialog title follows the current lock state, so the same YES button
						// means unlock when locked and lock when unlocked.
						if (bool_OutChLock) {
							OutChannelLockOptDialog
									.setTitle(R.string.Opt_Channel_unlock);
						} else if (!bool_OutChLock) {
							OutChannelLockOptDialog
									.setTitle(R.string.Opt_Channel_Locked);
						}
						OutChannelLockOptDialog.show();
					}
					break;

				case MotionEvent.ACTION_MOVE:

					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				default:
					B_OUT_Locked
							.setBackgroundResource(R.drawable.channel_set_normal);
					B_OUT_Locked.setTextColor(getResources().getColor(
							R.color.output_channel_setnormal_text_color));

					break;
				}

				return false;
			}
		});

		// 点击 OUTPUT CHANNEL LOCK OPT NO
		B_OCTLock_NO.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// NO only closes the dialog; the lock state is unchanged.
				OutChannelLockOptDialog.cancel();
			}
		});

		// 点击 OUTPUT CHANNEL LOCK OPT YES
		B_OCTLock_YES.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OutChannelLockOptDialog.cancel();

				// YES toggles the lock. Unlocking also clears any link and restores the normal
				// name colors, while locking sets every name to the lock color and leaves the link
				// flag alone.
				if (bool_OutChLock) {
					bool_OutChLock = false;
					B_OUT_Locked.setText(R.string.Locked);
					for (int k = 0; k < 8; ++k) {
						B_OutName[k].setTextColor(getResources().getColor(
								R.color.text_color_output_name));
					}

					if (bool_OutChLink) {
						bool_OutChLink = false;
						B_OUT_Link.setText(getResources().getString(
								R.string.Link));
					}
				} else if (!bool_OutChLock) {
					bool_OutChLock = true;
					B_OUT_Locked.setText(R.string.Unlock);
					for (int k = 0; k < 8; ++k) {
						B_OutName[k].setTextColor(getResources().getColor(
								R.color.text_color_output_name_lock));
					}
				}
			}
		});

		// 点击 提示框 确定
		B_OCSPrompt_Sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OutChannelOCSPromptOptDialog.cancel();
			}
		});

		// OUTPUT CHANNEL LINK OPT ACTION
		Dialog OutChannelLinkOptDialog = new Dialog(this);
		// requestFeature must be called before setContentView, otherwise the window throws, so the
		// title bar is removed first.
		dialogWindow = OutChannelLinkOptDialog.getWindow();
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater_OCTLink_ConfirmDialog = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		V_OutChannelLink_Dialog = inflater_OCTLink_ConfirmDialog
				.inflate(R.layout.outchannellink_operation_auto_dialog,
						(ViewGroup) findViewById(R.id.id_llyout_outchannellink));
		OutChannelLinkOptDialog.setContentView(V_OutChannelLink_Dialog);
		OutChannelLinkOptDialog.setTitle(R.string.Set_LinkLR);
		B_OCTLink_LeftToRight = (Button) V_OutChannelLink_Dialog
				.findViewById(R.id.id_b_octlink_lefttoright);
		B_OCTLink_RightToLeft = (Button) V_OutChannelLink_Dialog
				.findViewById(R.id.id_b_octlink_righttoleft);

		// output link 左右显示文字
		B_OCTLink_LeftToRight_TV = (Button) V_OutChannelLink_Dialog
				.findViewById(R.id.id_bt_lefttoright);
		B_OCTLink_RightToLeft_TV = (Button) V_OutChannelLink_Dialog
				.findViewById(R.id.id_bt_righttoleft);
		B_OCTLink_Sure = (Button) V_OutChannelLink_Dialog
				.findViewById(R.id.id_b_octlink_sure);
		B_OCTLink_Cancle = (Button) V_OutChannelLink_Dialog
				.findViewById(R.id.id_b_octlink_cancle);

		// 点击 OUTPUT CHANNEL LINK OPT SURE
		B_OCTLink_Sure.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View arg0) {
				// Confirming sets link and lock together and recolors every name with the lock
				// color first, so channels that are not in a pair keep the lock color.
				OutChannelLinkOptDialog.cancel();

				bool_OutChLink = true;// 链接
				bool_OutChLock = true;// 锁定

				B_OUT_Locked.setText(getResources().getString(R.string.Unlock));
				B_OUT_Link.setText(getResources().getString(R.string.cancle));
				for (int k = 0; k < 8; ++k) {
					B_OutName[k].setTextColor(getResources().getColor(
							R.color.text_color_output_name_lock));
				}

				// These flags and labels change even when ChannelLinkCnt is 0; only the
				// recoloring, copying and saving below are skipped.
				if (ChannelLinkCnt > 0) {
					for (int i = 0; i < ChannelLinkCnt; i++) {

						for (int j = 0; j < 2; j++) {
							// The row index picks the color: pair 0 uses licklf_a, 1 licklf_b, 2
							// licklf_c, and any later pair licklf_d. For example rows {0,1} and
							// {2,3} color outputs 0 and 1 with a, and outputs 2 and 3 with b.
							switch (i) {
							case 0:
								B_OutName[ChannelLinkBuf[i][j]]
										.setTextColor(getResources().getColor(
												R.color.licklf_a));
								break;
							case 1:
								B_OutName[ChannelLinkBuf[i][j]]
										.setTextColor(getResources().getColor(
												R.color.licklf_b));
								break;
							case 2:
								B_OutName[ChannelLinkBuf[i][j]]
										.setTextColor(getResources().getColor(
												R.color.licklf_c));
								break;
							default:
								B_OutName[ChannelLinkBuf[i][j]]
										.setTextColor(getResources().getColor(
												R.color.licklf_d));
								break;
							}
						}
					}

					int Dfrom = 0;
					int Dto = 255;

					for (int i = 0; i < ChannelLinkCnt; i++) {

					}

					// For each pair, the direction flag picks source and target; with row {2,3}
					// and left-to-right chosen, channel 2's settings are copied onto channel 3.
					for (int i = 0; i < ChannelLinkCnt; i++) {
						if (bool_OutChLeftRight) {
							Dfrom = ChannelLinkBuf[i][0];
							Dto = ChannelLinkBuf[i][1];
						} else if (!bool_OutChLeftRight) {
							Dfrom = ChannelLinkBuf[i][1];
							Dto = ChannelLinkBuf[i][0];
						}
						// LINK: 复制 EQ 到目标通道
						for (int alisa = 0; alisa < 31; ++alisa) {
							RcvDeviceData.OUT_CH[Dto].EQ[alisa].freq = RcvDeviceData.OUT_CH[Dfrom].EQ[alisa].freq;
							RcvDeviceData.OUT_CH[Dto].EQ[alisa].level = RcvDeviceData.OUT_CH[Dfrom].EQ[alisa].level;
							RcvDeviceData.OUT_CH[Dto].EQ[alisa].bw = RcvDeviceData.OUT_CH[Dfrom].EQ[alisa].bw;
							RcvDeviceData.OUT_CH[Dto].EQ[alisa].shf_db = RcvDeviceData.OUT_CH[Dfrom].EQ[alisa].shf_db;
							RcvDeviceData.OUT_CH[Dto].EQ[alisa].type = RcvDeviceData.OUT_CH[Dfrom].EQ[alisa].type;
							
							DataStruct.DataStructBuf.OUT_CH[Dto].EQ[alisa].freq = RcvDeviceData.OUT_CH[Dfrom].EQ[alisa].freq;
							DataStruct.DataStructBuf.OUT_CH[Dto].EQ[alisa].level = RcvDeviceData.OUT_CH[Dfrom].EQ[alisa].level;
							DataStruct.DataStructBuf.OUT_CH[Dto].EQ[alisa].bw = RcvDeviceData.OUT_CH[Dfrom].EQ[alisa].bw;
							DataStruct.DataStructBuf.OUT_CH[Dto].EQ[alisa].shf_db = RcvDeviceData.OUT_CH[Dfrom].EQ[alisa].shf_db;
							DataStruct.DataStructBuf.OUT_CH[Dto].EQ[alisa].type = RcvDeviceData.OUT_CH[Dfrom].EQ[alisa].type;
							
						}
						// Polarity and the sixteen IN*_Vol values go into RcvDeviceData only;
						// DataStructBuf below gets gain, eq_mode and the crossover fields, but no
						// polarity and no input volumes.
						RcvDeviceData.OUT_CH[Dto].polar = RcvDeviceData.OUT_CH[Dfrom].polar;
						RcvDeviceData.OUT_CH[Dto].gain = RcvDeviceData.OUT_CH[Dfrom].gain;
						// Link 时 delay 不复制
						RcvDeviceData.OUT_CH[Dto].eq_mode = RcvDeviceData.OUT_CH[Dfrom].eq_mode;
						RcvDeviceData.OUT_CH[Dto].h_freq = RcvDeviceData.OUT_CH[Dfrom].h_freq;
						RcvDeviceData.OUT_CH[Dto].h_filter = RcvDeviceData.OUT_CH[Dfrom].h_filter;
						RcvDeviceData.OUT_CH[Dto].h_level = RcvDeviceData.OUT_CH[Dfrom].h_level;
						RcvDeviceData.OUT_CH[Dto].l_freq = RcvDeviceData.OUT_CH[Dfrom].l_freq;
						RcvDeviceData.OUT_CH[Dto].l_filter = RcvDeviceData.OUT_CH[Dfrom].l_filter;
						RcvDeviceData.OUT_CH[Dto].l_level = RcvDeviceData.OUT_CH[Dfrom].l_level;

						RcvDeviceData.OUT_CH[Dto].IN1_Vol = RcvDeviceData.OUT_CH[Dfrom].IN1_Vol;
						RcvDeviceData.OUT_CH[Dto].IN2_Vol = RcvDeviceData.OUT_CH[Dfrom].IN2_Vol;
						RcvDeviceData.OUT_CH[Dto].IN3_Vol = RcvDeviceData.OUT_CH[Dfrom].IN3_Vol;
						RcvDeviceData.OUT_CH[Dto].IN4_Vol = RcvDeviceData.OUT_CH[Dfrom].IN4_Vol;
						RcvDeviceData.OUT_CH[Dto].IN5_Vol = RcvDeviceData.OUT_CH[Dfrom].IN5_Vol;
						RcvDeviceData.OUT_CH[Dto].IN6_Vol = RcvDeviceData.OUT_CH[Dfrom].IN6_Vol;
						RcvDeviceData.OUT_CH[Dto].IN7_Vol = RcvDeviceData.OUT_CH[Dfrom].IN7_Vol;
						RcvDeviceData.OUT_CH[Dto].IN8_Vol = RcvDeviceData.OUT_CH[Dfrom].IN8_Vol;
						RcvDeviceData.OUT_CH[Dto].IN9_Vol = RcvDeviceData.OUT_CH[Dfrom].IN9_Vol;
						RcvDeviceData.OUT_CH[Dto].IN10_Vol = RcvDeviceData.OUT_CH[Dfrom].IN10_Vol;
						RcvDeviceData.OUT_CH[Dto].IN11_Vol = RcvDeviceData.OUT_CH[Dfrom].IN11_Vol;
						RcvDeviceData.OUT_CH[Dto].IN12_Vol = RcvDeviceData.OUT_CH[Dfrom].IN12_Vol;
						RcvDeviceData.OUT_CH[Dto].IN13_Vol = RcvDeviceData.OUT_CH[Dfrom].IN13_Vol;
						RcvDeviceData.OUT_CH[Dto].IN14_Vol = RcvDeviceData.OUT_CH[Dfrom].IN14_Vol;
						RcvDeviceData.OUT_CH[Dto].IN15_Vol = RcvDeviceData.OUT_CH[Dfrom].IN15_Vol;
						RcvDeviceData.OUT_CH[Dto].IN16_Vol = RcvDeviceData.OUT_CH[Dfrom].IN16_Vol;
						
						// Mirrors the target's gain, EQ mode and crossover settings into the
						// static DataStructBuf to match what was just written to RcvDeviceData.
						DataStruct.DataStructBuf.OUT_CH[Dto].gain = RcvDeviceData.OUT_CH[Dfrom].gain;

						DataStruct.DataStructBuf.OUT_CH[Dto].eq_mode = RcvDeviceData.OUT_CH[Dfrom].eq_mode;
						
						DataStruct.DataStructBuf.OUT_CH[Dto].h_freq = RcvDeviceData.OUT_CH[Dfrom].h_freq;
						DataStruct.DataStructBuf.OUT_CH[Dto].h_filter = RcvDeviceData.OUT_CH[Dfrom].h_filter;
						DataStruct.DataStructBuf.OUT_CH[Dto].h_level = RcvDeviceData.OUT_CH[Dfrom].h_level;
						DataStruct.DataStructBuf.OUT_CH[Dto].l_freq = RcvDeviceData.OUT_CH[Dfrom].l_freq;
						DataStruct.DataStructBuf.OUT_CH[Dto].l_filter = RcvDeviceData.OUT_CH[Dfrom].l_filter;
						DataStruct.DataStructBuf.OUT_CH[Dto].l_level = RcvDeviceData.OUT_CH[Dfrom].l_level;
					}
					// LINK 刷新显示
					FlashOutputVaChSel();
					ComparedToSendData(false);
					SaveGroupData(0, getResources().getString(R.string.Saving),
							0);
				}
			}
		});

		B_OCTLink_Cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancelling leaves the flags and channel data untouched.
				OutChannelLinkOptDialog.cancel();
			}
		});

		// OUTPUT LINK 方向选择

		B_OCTLink_LeftToRight.setOnClickListener(new Button.OnClickListener() {
			// The two arrow buttons act as a pair: pressing one shows it pressed and the other
			// normal, and sets bool_OutChLeftRight to match.
			@Override
			public void onClick(View v) {
				B_OCTLink_LeftToRight
						.setBackgroundResource(R.drawable.outchannelllink_press);
				B_OCTLink_RightToLeft
						.setBackgroundResource(R.drawable.outchannelllink_normal);
				bool_OutChLeftRight = true;
			}
		});

		B_OCTLink_RightToLeft.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				B_OCTLink_LeftToRight
						.setBackgroundResource(R.drawable.outchannelllink_normal);
				B_OCTLink_RightToLeft
						.setBackgroundResource(R.drawable.outchannelllink_press);

				bool_OutChLeftRight = false;
			}
		});

		// OUTPUT LR 显示文字 点击事件 对应显示选择
		B_OCTLink_LeftToRight_TV
				.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						B_OCTLink_LeftToRight
								.setBackgroundResource(R.drawable.outchannelllink_press);
						B_OCTLink_RightToLeft
								.setBackgroundResource(R.drawable.outchannelllink_normal);
						bool_OutChLeftRight = true;
					}
				});

		B_OCTLink_RightToLeft_TV
				.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						B_OCTLink_LeftToRight
								.setBackgroundResource(R.drawable.outchannelllink_normal);
						B_OCTLink_RightToLeft
								.setBackgroundResource(R.drawable.outchannelllink_press);

						bool_OutChLeftRight = false;
					}
				});

		// OUTPUT LINK 按钮触屏事件
		B_OUT_Link.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_OUT_Link
							.setBackgroundResource(R.drawable.channel_set_pressed);
					B_OUT_Link.setTextColor(getResources().getColor(
							R.color.output_channel_setpress_text_color));

					break;
				case MotionEvent.ACTION_UP:
					B_OUT_Link
							.setBackgroundResource(R.drawable.channel_set_normal);
					B_OUT_Link.setTextColor(getResources().getColor(
							R.color.output_channel_setnormal_text_color));
					// When not linked, CheckChannelCanLink's count decides the dialog: above 0
					// opens the link dialog with left-to-right preselected, and 0 or less shows
					// the prompt with the NoLinkLR title.
					if (!bool_OutChLink) {
						int linkcnt = CheckChannelCanLink();

						if (linkcnt > 0) {
							OutChannelLinkOptDialog.show();
							B_OCTLink_LeftToRight
									.setBackgroundResource(R.drawable.outchannelllink_press);
							B_OCTLink_RightToLeft
									.setBackgroundResource(R.drawable.outchannelllink_normal);
							bool_OutChLeftRight = true;
						} else {
							// 显示提示界面
							OutChannelOCSPromptOptDialog
									.setTitle(R.string.NoLinkLR);
							OutChannelOCSPromptOptDialog.show();
						}
					} else if (bool_OutChLink) {
						bool_OutChLink = false;
						bool_OutChLock = false;
						B_OUT_Link.setText(getResources().getString(
								R.string.Link));

						B_OUT_Locked.setText(getResources().getString(
								R.string.Locked));
						for (int k = 0; k < 8; ++k) {
							B_OutName[k].setTextColor(getResources().getColor(
									R.color.text_color_output_name));
						}
					}
					break;

				case MotionEvent.ACTION_MOVE:

					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				default:
					B_OUT_Link
							.setBackgroundResource(R.drawable.channel_set_normal);
					B_OUT_Link.setTextColor(getResources().getColor(
							R.color.output_channel_setnormal_text_color));

					break;
				}

				// As with the other touch handlers, returning false leaves the event to the button
				// itself.
				return false;
			}
		});
	}

	/*
	 * Builds the output page of an eight-channel controller screen and attaches every listener on it,
	 * with each change written into RcvDeviceData. AddOutputPageListener first picks a setup path from
	 * DataStruct.B_SETOUT_NAME and DataStruct.LinkMODE. It then refreshes the views, builds a gain
	 * dialog and wires the gain sliders, value buttons, step buttons, polarity, mute, store and name
	 * buttons. Every listener finds its channel by matching the view id against its button array and
	 * stores that index in OutputChannelSel. The writes that follow in the same listener use that
	 * shared index, so the lookup must run first.
	 */

	void AddOutputPageListener(){
	
		/* Get view */
		if(DataStruct.B_SETOUT_NAME)
		{
			// Name-setting mode takes priority: the link-mode setup below runs only when
			// B_SETOUT_NAME is false.
			SetOutputName();
		}
		else if (DataStruct.LinkMODE == 0)
		{
			// Link mode 0 also sets the all-or-sub grouping label to match B_LinkDAll; any
			// LinkMODE other than 0 or 1 skips both setup calls.
			OutChannelLinkDoubleInit();
			if (DataStruct.B_LinkDAll)
			{
				TV_DAllLink.setText(R.string.GroupingOfAll);
			}
			else if (!DataStruct.B_LinkDAll)
			{
				TV_DAllLink.setText(R.string.GroupingOfSub);
			}
		}
		else if (DataStruct.LinkMODE == 1)
		{
			OutChannelLinkAutoInit();
		}
				
		// Refreshes gain, polarity, mute and link views from the current data before any listener
		// exists, so the page starts in step with RcvDeviceData.
		FlashOutputChannelValume();
		FlashPolar();
		FlashMute();
		FlashLink();
		
		
		/* Init view */		
		Dialog OutValumeSeekBarDialog = new Dialog(ControlPCActivity.this);
		// The dialog view is inflated against the root found by id, then used as the dialog
		// content; it is built once here and reused by every value button.
		LayoutInflater inflaterOutValumeSeekBarDialog = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		V_OutValumeSeekBarDialog = inflaterOutValumeSeekBarDialog.inflate(R.layout.seekbar_valume_dialog, 
				           (ViewGroup) findViewById(R.id.id_llyout_valume_dialog_seekbar));
		OutValumeSeekBarDialog.setContentView(V_OutValumeSeekBarDialog);	
		OutValumeSeekBarDialog.setTitle(R.string.SetValume);
		OutValumeDialogButton = (Button) V_OutValumeSeekBarDialog.findViewById(R.id.id_valume_dialog_button);
		OutValumeDialogSeekBar = (MHS_Num_SeekBar) V_OutValumeSeekBarDialog.findViewById(R.id.id_valume_dialog_seekbar);	
		//Determine the layout of device by screen resolution
		if(ScreenWidth <= 600)
		{
			OutValumeDialogSeekBar.setTextSize(23);
			OutValumeDialogSeekBar.setTextPadding(17, 0);
		}
		else if((ScreenWidth >= 600) && (ScreenWidth < 800))
		{
			OutValumeDialogSeekBar.setTextPadding(65, 0);
			OutValumeDialogSeekBar.setTextSize(28);
		}
		else if((ScreenWidth == 800) && (ScreenHeight == 1232))
		{
			// This exact 800 by 1232 case must stay ahead of the 800 to 1100 range, otherwise that
			// range would claim it and this size would never apply.
			OutValumeDialogSeekBar.setTextSize(15);
		}
		else if((ScreenWidth >= 800) && (ScreenWidth < 1100))
		{
			OutValumeDialogSeekBar.setTextPadding(95, 0);
			OutValumeDialogSeekBar.setTextSize(45);
		}
		else if((ScreenWidth >= 1100) && (ScreenWidth < 1500))
		{
			OutValumeDialogSeekBar.setTextPadding(132, 0);
			OutValumeDialogSeekBar.setTextSize(48);
		}
		else if(ScreenWidth >= 1500)
		{
			OutValumeDialogSeekBar.setTextPadding(132, 0);
			OutValumeDialogSeekBar.setTextSize(48);
		}
		OutValumeDialogSeekBar.setTextUnit("dB");
		OutValumeDialogSeekBar.setTextColor(Color.WHITE);
		OutValumeDialogSeekBar.setMyPadding(10, 10, 10, 10);
		OutValumeDialogSeekBar.setImagePadding(0, 1);
		// The dialog button only closes the dialog; the gain itself is applied through the seek
		// bar listener, not on close.
		OutValumeDialogButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				OutValumeSeekBarDialog.cancel();
			}
		});		
		
		/* Set listener */
		OutValumeDialogSeekBar.setOnSeekBarChangeListener(mhsb_Num_OutValume_ChangeListener);
		
		// Presses show the pressed look on DOWN and MOVE; the store dialog opens only on
		// ACTION_UP. Returning false leaves the event unconsumed so normal button handling still
		// runs.
		B_OutputStore.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					B_OutputStore.setTextColor(getResources().getColor(R.color.text_color_save_press));
					B_OutputStore.setBackgroundResource(R.drawable.btn_highset_press);
					break;
				case MotionEvent.ACTION_UP:
					B_OutputStore.setTextColor(getResources().getColor(R.color.text_color_save_normal));
					B_OutputStore.setBackgroundResource(R.drawable.btn_save_normal);
					ControlPCActivity.this.EnterStoreDialog();
					break;
				case MotionEvent.ACTION_MOVE:
					B_OutputStore.setTextColor(getResources().getColor(R.color.text_color_save_press));
					B_OutputStore.setBackgroundResource(R.drawable.btn_highset_press);
					break;
				default:
					B_OutputStore.setBackgroundResource(R.drawable.btn_save_normal);
					B_OutputStore.setTextColor(getResources().getColor(R.color.text_color_save_normal));
					break;
				}
				return false;
			}
		});
		
		// One listener per gain slider. Gain is stored as ten times the slider value, so progress
		// 35 becomes gain 350, and the value button shows "35".
		for(int io=0; io<8; io++)
		{
			SB_Output_SeekBar[io].setOnMCLSeekBarChangeListener(new MCL_SeekBar.OnMCLSeekBarChangeListener(){
				@Override
				public void onProgressChanged(MCL_SeekBar seekBar, int progress, boolean fromUser) {
					//Get output channel
					for(int i=0; i<8; i++)
					{
						if(seekBar.getId() == SB_Output_SeekBar[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}	
					FlashOutputChannelSel();
					RcvDeviceData.OUT_CH[OutputChannelSel].gain = progress*10;
					B_OutVal[OutputChannelSel].setText(String.valueOf(progress));
					// Moving a slider forces mute from 0 to 1 and shows the mute-on image; a mute
					// already at 1 or above is left as is.
					if (RcvDeviceData.OUT_CH[OutputChannelSel].mute == 0)
					{
						RcvDeviceData.OUT_CH[OutputChannelSel].mute = 1;
						B_OutMute[OutputChannelSel].setBackgroundResource(R.drawable.output_mute_on);
					}
					// UI_Type is set before FlashChannelGroupingUI, so the grouping refresh knows
					// a gain change caused it; polarity uses 9 below.
					DataStruct.UI_Type = 7;
					ControlPCActivity.this.FlashChannelGroupingUI();
					
				}
				
			});
		}		

		
		/* Set polar */
		for (int i=0; i<8; i++)
		{
			B_OutPolar[i].setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutPolar[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}	
					FlashOutputChannelSel();
			
					// Polarity toggles: any value of 1 or more becomes 0 with the P label, and 0
					// becomes 1 with the N label. A negative value matches neither branch and
					// stays unchanged.
					if(RcvDeviceData.OUT_CH[OutputChannelSel].polar >= 1)
					{
						RcvDeviceData.OUT_CH[OutputChannelSel].polar = 0;
						B_OutPolar[OutputChannelSel].setBackgroundResource(R.drawable.btn_output_polar_n);
						B_OutPolar[OutputChannelSel].setText(R.string.Polar_P);
						//Polar_P_TextColor
						B_OutPolar[OutputChannelSel].setTextColor(getResources().getColor(R.color.output_channel_Polar_P_text_color));
					}
					else if(RcvDeviceData.OUT_CH[OutputChannelSel].polar == 0)
					{
						RcvDeviceData.OUT_CH[OutputChannelSel].polar = 1;
						B_OutPolar[OutputChannelSel].setBackgroundResource(R.drawable.btn_output_polar_p);
						B_OutPolar[OutputChannelSel].setText(R.string.Polar_N);
						//Polar_N_TextColor
						B_OutPolar[OutputChannelSel].setTextColor(getResources().getColor(R.color.output_channel_Polar_N_text_color));
					}
			
					DataStruct.UI_Type = 9;
					ControlPCActivity.this.FlashChannelGroupingUI();
				}
				
			});
		}
		
		/* Set mute */
		for (int i=0; i<8; i++)
		{
			B_OutMute[i].setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutMute[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}
					FlashOutputChannelSel();
					// Mute toggles the same way: 1 or above becomes 0 with the off image, and 0
					// becomes 1 with the on image. Unlike gain and polarity, no grouping refresh
					// follows here.
					if(RcvDeviceData.OUT_CH[OutputChannelSel].mute >= 1)
					{
						RcvDeviceData.OUT_CH[OutputChannelSel].mute = 0;
						B_OutMute[OutputChannelSel].setBackgroundResource(R.drawable.output_mute_off_sel);
					}
					else if(RcvDeviceData.OUT_CH[OutputChannelSel].mute == 0)
					{
						RcvDeviceData.OUT_CH[OutputChannelSel].mute = 1;
						B_OutMute[OutputChannelSel].setBackgroundResource(R.drawable.output_mute_on);
					}

				}
				
			});
		}
		
		
		
		for (int i=0; i<8; i++)
		{
			// A long click only records the channel, the direction (0) and the long-press flag;
			// returning false leaves the event unconsumed, so the touch listener still sees the
			// later ACTION_UP.
			B_OutValSub[i].setOnLongClickListener(new View.OnLongClickListener(){
				@Override
				public boolean onLongClick(View v) {
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutValSub[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}
					SYNC_INCSUB = 0;
					B_LongPress = true;
					return false;
				}
				});
		}

		
		for (int i=0; i<8; i++)
		{
			// The decrease step is applied once, on ACTION_UP, through OutputValumeSub_Inc(false).
			// B_LongPress is cleared only after that call, so the call still sees a long press
			// that was held.
			B_OutValSub[i].setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutValSub[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}
					FlashOutputChannelSel();
					
					SYNC_INCSUB = 0;
					
					switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						B_OutValSub[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_sub_press);
						break;
					case MotionEvent.ACTION_UP:
						B_OutValSub[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_sub);
						OutputValumeSub_Inc(false);
						
						B_LongPress = false;
						break;
					case MotionEvent.ACTION_MOVE:
						B_OutValSub[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_sub);
						break;
					default:
						B_OutValSub[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_sub);
						B_LongPress = false;
						break;
					}

					return  false;
				}
			});
		}
		
		for(int io=0; io<8; io++)
		{
			// Opens the shared dialog for the tapped channel and loads it with gain divided by
			// ten, the reverse of the slider scaling; a gain of 350 shows as 35, and 355 also
			// shows as 35 through integer division.
			B_OutVal[io].setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutVal[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}
					FlashOutputChannelSel();
					OutValumeSeekBarDialog.show();
					OutValumeDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].gain/10);
				}
			});
		}

		
		
		for (int i=0; i<8; i++)
		{
			// Mirrors the decrease long click with direction 1, so the same step routine raises
			// the value on release.
			B_OutValInc[i].setOnLongClickListener(new View.OnLongClickListener(){
				@Override
				public boolean onLongClick(View v) {
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutValInc[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}
					SYNC_INCSUB = 1;
					B_LongPress = true;
					
					return false;
				}
			});
		}
		
		
		
		// Same press, release and step flow as the decrease buttons, with direction set to 1 on
		// every touch event before the switch.
		for (int i=0; i<8; i++)
		{
			B_OutValInc[i].setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutValInc[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}
					FlashOutputChannelSel();
					
					SYNC_INCSUB = 1;
					
					switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						B_OutValInc[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_inc_press);
						break;
					case MotionEvent.ACTION_UP:
						B_OutValInc[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_inc);
						OutputValumeSub_Inc(false);
						B_LongPress = false;
						break;
					case MotionEvent.ACTION_MOVE:
						B_OutValInc[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_inc);
						break;
					default:
						B_LongPress = false;
						B_OutValInc[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_inc);
						break;
					}		

					return false;
				}
			});
		}

		
		// Output channel name selection
		OutChannelName_list = new ArrayList<String>();
		// Name buttons get click listeners only in name-setting mode, and a click does nothing
		// while bool_OutChLock is true.
		if(DataStruct.B_SETOUT_NAME)
		{
			for (int i=0; i<8; i++)
	        {
				B_OutName[i].setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						int ch_cnt = 0;
						System.out.println("CH_NAME ch_cnt:" );
						if(!bool_OutChLock)
						{
							for(int i=0; i<8; i++)
							{
								if(v.getId() == B_OutName[i].getId())
								{
									OutputChannelSel = i;
									break;
								}
							}
							// CheckChannelNum fills ChannelNumList for this output before the
							// scan. If no 238 appears in the first 26 entries, ch_cnt stays 0 and
							// the popup opens with an empty list.
							CheckChannelNum(OutputChannelSel);
							// 238 marks the end of the channel list
							for(int i=0; i<26; i++)
							{
								if(ChannelNumList[i] == EndFlag)
								{
									ch_cnt = i;
									break;
								}
							}
							OutChannelName_list.clear();
							for(int i=0; i<ch_cnt; i++)
							{
								OutChannelName_list.add(GetChannelName(ChannelNumList[i]));
							}
							
							// Under twelve names, the popup is shrunk by one twelfth of the full
							// height per missing row, plus one 120th as margin. With height 1200
							// and 5 names: 1200 - 100*7 + 10 = 510. Twelve or more use the full
							// height.
							int hightpop = 0;
							if(ch_cnt < 12)
							{
								hightpop = OutCha_PopWindowHeight - (OutCha_PopWindowHeight/12)*(12-ch_cnt)
										 + OutCha_PopWindowHeight/120;
							}
							else
							{
								hightpop = OutCha_PopWindowHeight;
							}
							
							
							//Set pop view window							
							View myView = getLayoutInflater().inflate(R.layout.pop_outchannel_name, null);
							// A new focusable popup is made on every click and dropped below the
							// tapped name button; pw always points to the latest one, which the
							// item listener dismisses.
							pw = new PopupWindow(myView, ViewGroup.LayoutParams.WRAP_CONTENT, hightpop, true);
							pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.xoverfo_bg));
							pw.setFocusable(true);
							pw.showAsDropDown(B_OutName[OutputChannelSel]);

							
							ListView lv = (ListView)myView.findViewById(R.id.lv_pop_out_channel_name);
							lv.setAdapter(new PopListViewAdapter(ControlPCActivity.this, OutChannelName_list, 1));
							lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
							{
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id)
								{
									// The popup closes first, then the chosen name is shown and
									// its channel number is stored both in ChannelNumBuf and in
									// the speaker type field for the same output.
									pw.dismiss();
									B_OutName[OutputChannelSel].setText(OutChannelName_list.get(position));
									ChannelNumBuf[OutputChannelSel] = GetChannelNum(OutChannelName_list.get(position));
									// Maps output index 0 to 7 onto the separate out1 to out8
									// speaker type fields; any other index writes none of them.
									switch (OutputChannelSel)
									{
									case 0:
										RcvDeviceData.out1_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 1:
										RcvDeviceData.out2_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 2:
										RcvDeviceData.out3_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 3:
										RcvDeviceData.out4_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 4:
										RcvDeviceData.out5_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 5:
										RcvDeviceData.out6_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 6:
										RcvDeviceData.out7_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 7:
										RcvDeviceData.out8_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									}

									// Each group sets a fixed crossover pair when the chosen
									// number is in it. The loops run in a fixed order, so if a
									// number appears in several groups, the last matching group,
									// up to AllFreq, decides the frequencies.
									for(int i=0; i<HighFreq.length; i++)
									{
										if((HighFreq[i] != EndFlag) && (ChannelNumBuf[OutputChannelSel] == HighFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = HighFreq_HPFreq;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = HighFreq_LPFreq;
										}
									}
									for(int i=0; i<MidFreq.length; i++)
									{
										if((MidFreq[i] != EndFlag) && (ChannelNumBuf[OutputChannelSel] == MidFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = MidFreq_HPFreq;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = MidFreq_LPFreq;
										}
									}
									for(int i=0; i<LowFreq.length; i++)
									{
										if((LowFreq[i] != EndFlag) && (ChannelNumBuf[OutputChannelSel] == LowFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = LowFreq_HPFreq;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = LowFreq_LPFreq;
										}
									}
									for(int i=0; i<MidHighFreq.length; i++)
									{
										if((MidHighFreq[i] != EndFlag) && (ChannelNumBuf[OutputChannelSel] == MidHighFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = MidHighFreq_HPFreq;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = MidHighFreq_LPFreq;
										}
									}
									for(int i=0; i<MidLowFreq.length; i++)
									{
										if((MidLowFreq[i] != EndFlag) && (ChannelNumBuf[OutputChannelSel] == MidLowFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = MidLowFreq_HPFreq;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = MidLowFreq_LPFreq;
										}
									}
									for(int i=0; i<SupperLowFreq.length; i++)
									{
										if((SupperLowFreq[i] != EndFlag) && (ChannelNumBuf[OutputChannelSel] == SupperLowFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = SupperLowFreq_HPFreq;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = SupperLowFreq_LPFreq;
										}
									}
									for(int i=0; i<AllFreq.length; i++)
									{
										if((AllFreq[i] != EndFlag) && (ChannelNumBuf[OutputChannelSel] == AllFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = AllFreq_HPFreq;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = AllFreq_LPFreq;
										}
									}
									// The first list entry, whatever its number, resets both
									// filter types to 0, both levels to 1 and the frequencies to
									// 20 and 20000, overriding any group preset set above.
									if(position == 0)
									{
										RcvDeviceData.OUT_CH[OutputChannelSel].h_filter = 0;							
										RcvDeviceData.OUT_CH[OutputChannelSel].l_filter = 0;
										RcvDeviceData.OUT_CH[OutputChannelSel].h_level = 1;
										RcvDeviceData.OUT_CH[OutputChannelSel].l_level = 1;
										RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = AllFreq_HPFreq;							
										RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = AllFreq_LPFreq;
									}

									//Flush grouping output items
									FlashOutChannelName();
									FlashFilterType();
									FlashXOverOct();
									FlashXOverFreq();									

								}
							});
						}
						
					}
				});
	        }
		}
	}

	/*
	 * Refreshes the output-channel page from the received device buffer RcvDeviceData. It clamps the
	 * selected channel's gain, mute, polarity, filter type, slope level, crossover frequencies and
	 * speaker types, and writes the corrected values back into the buffer before showing them on
	 * buttons and the seek bar. FlashOutputVaChSel is the full refresh for the channel in
	 * OutputChannelSel and hands highlighting, link state and filter labels to helpers.
	 * OutputVaValumeSub_Inc steps the gain in the direction held by SYNC_INCSUB and re-derives mute.
	 * Every method indexes OUT_CH with OutputChannelSel, so it must stay within 0..7.
	 */

	/** 输出通道 联动按钮状态UI 根据组联动 */
	private void FlashLink()
	{
		// The link button shows active whenever the summed linkgroup_num of the eight channels is
		// nonzero.
		int sumGL = 0;
		// 通道组联动显示UI
		for (int i = 0; i < 8; i++)
			sumGL = sumGL + RcvDeviceData.OUT_CH[i].linkgroup_num;

		if (sumGL == 0)
			setLinkBtnState(false);
		else
			setLinkBtnState(true);	
	}
	
	/** 输出音量按步长递增或递减，并刷新音量与静音UI */
	void OutputVaValumeSub_Inc(boolean sbs)
	{
		// When sbs is true the gain is left as is and only the volume and mute UI are redrawn from
		// it.
		if (sbs == false)
		{
			if (SYNC_INCSUB == 0)
			{
				// Raw gain moves in steps of 10, which is one displayed unit because the display
				// divides by 10; for example gain 5 becomes -5 and is clamped to 0.
				RcvDeviceData.OUT_CH[OutputChannelSel].gain = RcvDeviceData.OUT_CH[OutputChannelSel].gain - 10;
				if (RcvDeviceData.OUT_CH[OutputChannelSel].gain < 0)
					RcvDeviceData.OUT_CH[OutputChannelSel].gain = 0;
			}
			else if (SYNC_INCSUB == 1)
			{
				RcvDeviceData.OUT_CH[OutputChannelSel].gain = RcvDeviceData.OUT_CH[OutputChannelSel].gain + 10;
				// The cap of 600 gives a displayed maximum of 60; for example 595 + 10 = 605 is
				// cut back to 600.
				if (RcvDeviceData.OUT_CH[OutputChannelSel].gain > 600)
					RcvDeviceData.OUT_CH[OutputChannelSel].gain = 600;
			}
		}
		SB_OutVa_SeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10);
		B_OutVaVal.setText(Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10));
		// Mute follows the displayed volume rather than a separate toggle: gain 9 gives 9 / 10 =
		// 0, so mute is set to 0 and the button reads unMute. Any nonzero display sets mute to 1.
		if ((RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10) == 0)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].mute = 0;
			B_OutVaMute.setText(R.string.unMute);
		}
		else
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].mute = 1;
			B_OutVaMute.setText(R.string.Mute);
		}
		// The shared static UI_Type is set before FlashChannelGroupingUI runs.
		DataStruct.UI_Type = 7;
		FlashChannelGroupingUI();
	}
	
	private void FlashOutputVaChBSel()
	{
		// 响应通道按钮 UI
		for (int i = 0; i < 8; i++)
		{
			// Every channel button is reset first, so only the selected one ends up with the
			// pressed look.
			B_OutVaCHN[i].setBackgroundResource(R.drawable.output_normal);
			B_OutVaCHN[i].setTextColor(getResources().getColor(R.color.eq_page_b_text_color_normal));
		}
		B_OutVaCHN[OutputChannelSel].setBackgroundResource(R.drawable.output_press);
		B_OutVaCHN[OutputChannelSel].setTextColor(getResources().getColor(R.color.eq_page_b_text_color_press));

		// 根据通道更新联动按钮UI
		GetLinkMember();
		GetLinked();
		changeUIColor();
	}
	
	/** 输出通道切换 刷新UI */
	void FlashOutputVaChSel()
	{
		decimalToBinary(RcvDeviceData.OUT_CH[OutputChannelSel].lim_mode);
		FlashOutputVaChBSel();
		FlashOutName();
		FlashLink();
		// 复制输出通道扬声器型号
		if (RcvDeviceData.out1_spk_type < 0 || RcvDeviceData.out1_spk_type > 24)
			RcvDeviceData.out1_spk_type = 0;
		if (RcvDeviceData.out2_spk_type < 0 || RcvDeviceData.out2_spk_type > 24)
			RcvDeviceData.out2_spk_type = 0;
		if (RcvDeviceData.out3_spk_type < 0 || RcvDeviceData.out3_spk_type > 24)
			RcvDeviceData.out3_spk_type = 0;
		if (RcvDeviceData.out4_spk_type < 0 || RcvDeviceData.out4_spk_type > 24)
			RcvDeviceData.out4_spk_type = 0;
		if (RcvDeviceData.out5_spk_type < 0 || RcvDeviceData.out5_spk_type > 24)
			RcvDeviceData.out5_spk_type = 0;
		if (RcvDeviceData.out6_spk_type < 0 || RcvDeviceData.out6_spk_type > 24)
			RcvDeviceData.out6_spk_type = 0;
		if (RcvDeviceData.out7_spk_type < 0 || RcvDeviceData.out7_spk_type > 24)
			RcvDeviceData.out7_spk_type = 0;
		if (RcvDeviceData.out8_spk_type < 0 || RcvDeviceData.out8_spk_type > 24)
			RcvDeviceData.out8_spk_type = 0;
		ChannelNumBuf[0] = RcvDeviceData.out1_spk_type;
		ChannelNumBuf[1] = RcvDeviceData.out2_spk_type;
		ChannelNumBuf[2] = RcvDeviceData.out3_spk_type;
		ChannelNumBuf[3] = RcvDeviceData.out4_spk_type;
		ChannelNumBuf[4] = RcvDeviceData.out5_spk_type;
		ChannelNumBuf[5] = RcvDeviceData.out6_spk_type;
		ChannelNumBuf[6] = RcvDeviceData.out7_spk_type;
		ChannelNumBuf[7] = RcvDeviceData.out8_spk_type;
		for (int i = 0; i < 4; i++)
		{
			if (ChannelNumBuf[i] < 0)
				ChannelNumBuf[i] = 0;
			if (ChannelNumBuf[i] > 24)
				ChannelNumBuf[i] = 0;
		}

		// 更新极性按钮状态
		if (RcvDeviceData.OUT_CH[OutputChannelSel].polar == 0)
		{
			B_OutVaPolar.setBackgroundResource(R.drawable.bg_shadow);
			B_OutVaPolar.setText(R.string.Polar_P);
			B_OutVaPolar.setTextColor(getResources().getColor(R.color.output_channel_Polar_P_text_color));
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].polar >= 1)
		{
			// Any polar value above 1 is normalised to 1. A negative value matches neither branch
			// and leaves the button unchanged.
			RcvDeviceData.OUT_CH[OutputChannelSel].polar = 1;
			B_OutVaPolar.setBackgroundResource(R.drawable.bg_shadow_press);
			B_OutVaPolar.setText(R.string.Polar_N);
			B_OutVaPolar.setTextColor(getResources().getColor(R.color.output_channel_Polar_N_text_color));
		}

		// 更新Mute UI
		if (RcvDeviceData.OUT_CH[OutputChannelSel].mute != 0 && ((RcvDeviceData.OUT_CH[OutputChannelSel].gain/ 10) != 0))
		{
			if (RcvDeviceData.OUT_CH[OutputChannelSel].mute >= 1)
			{
				B_OutVaMute.setText(R.string.Mute);
				B_OutVaVal.setText(Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].gain/ 10));
				SB_OutVa_SeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].gain/ 10);
			}
		}
		else
		{
			B_OutVaMute.setText(R.string.unMute);
			B_OutVaVal.setText(Integer.toString(0));
			SB_OutVa_SeekBar.setProgress(0);
		}

		// 更新滤波UI
		if (bool_Encryption)
		{
			// Placeholder labels span the full 20 Hz to 20000 Hz range.
			B_OutVaHFilter.setText("NULL");
			B_OutVaLFilter.setText("NULL");
			B_OutVaHOCT.setText(Oct_list.get(0));
			B_OutVaLOCT.setText(Oct_list.get(0));
			B_OutVaHFreq.setText(Integer.toString(20) + "Hz");
			B_OutVaLFreq.setText(Integer.toString(20000) + "Hz");
		}
		else if (!bool_Encryption)
		{
			// Filter types outside 0..4 are reset to 0 so the Filter_list lookups in setHPFilter
			// and setLPFilter stay in range.
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_filter > 4)
				RcvDeviceData.OUT_CH[OutputChannelSel].h_filter = 0;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_filter > 4)
				RcvDeviceData.OUT_CH[OutputChannelSel].l_filter = 0;

			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_filter < 0)
				RcvDeviceData.OUT_CH[OutputChannelSel].h_filter = 0;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_filter < 0)
				RcvDeviceData.OUT_CH[OutputChannelSel].l_filter = 0;
			// hdefeat_OutChLink is true unless the high-pass type is 3 or MacCfg.num[7] equals 1.
			// Both flags must be set before DefeatTrueOrfalse reads them.
			if ((RcvDeviceData.OUT_CH[OutputChannelSel].h_filter != 3)
					&& MacCfg.num[7] != 1)
			{
				hdefeat_OutChLink = true;
			}
			else
				hdefeat_OutChLink = false;
			if ((RcvDeviceData.OUT_CH[OutputChannelSel].l_filter != 3)
					&& MacCfg.num[6] != 1)
			{
				ldefeat_OutChLink = true;
			}
			else
				ldefeat_OutChLink = false;
			DefeatTrueOrfalse();

			// The labels are set only after the filter types are clamped, so the list index is
			// valid.
			setHPFilter();
			setLPFilter();
			// Slope levels are clamped to 0..3 before they index Oct_list.
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_level > 3)
				RcvDeviceData.OUT_CH[OutputChannelSel].h_level = 3;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_level > 3)
				RcvDeviceData.OUT_CH[OutputChannelSel].l_level = 3;

			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_level < 0)
				RcvDeviceData.OUT_CH[OutputChannelSel].h_level = 0;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_level < 0)
				RcvDeviceData.OUT_CH[OutputChannelSel].l_level = 0;
			B_OutVaHOCT
					.setText(Oct_list.get(RcvDeviceData.OUT_CH[OutputChannelSel].h_level));
			B_OutVaLOCT
					.setText(Oct_list.get(RcvDeviceData.OUT_CH[OutputChannelSel].l_level));

			// Both cutoffs are clamped to 20..20000 Hz. The low-pass cutoff is then raised to at
			// least the high-pass one; for example h_freq 5000 with l_freq 3000 stores and shows
			// l_freq 5000.
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_freq > 20000)
				RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20000;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_freq > 20000)
				RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 20000;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_freq < 20)
				RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_freq < 20)
				RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 20;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_freq > RcvDeviceData.OUT_CH[OutputChannelSel].l_freq)
			{
				RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = RcvDeviceData.OUT_CH[OutputChannelSel].h_freq;
			}
			B_OutVaHFreq.setText(Integer
					.toString(RcvDeviceData.OUT_CH[OutputChannelSel].h_freq) + "Hz");
			B_OutVaLFreq.setText(Integer
					.toString(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq) + "Hz");
		}
	}

	// The flag only chooses the text color; the button's other state is untouched.
	private void setLinkBtnState(boolean Link)
	{
		if (Link)
		{
			B_OutVaLink.setTextColor(getResources().getColor(R.color.output_Link_press_text_color));
		}
		else
		{
			B_OutVaLink.setTextColor(getResources().getColor(R.color.output_Link_normal_text_color));
		}
	}

	private void setLPFilter()
	{
		// When MacCfg.num[6] is 1 the label always shows entry 3, whatever l_filter holds, which
		// matches the ldefeat test for type 3.
		if ((MacCfg.num[6]) == 1)
		{
			B_OutVaLFilter.setText(Filter_list.get(3));
		}
		else
		{
			B_OutVaLFilter.setText(Filter_list
					.get(RcvDeviceData.OUT_CH[OutputChannelSel].l_filter));
		}
	}

	private void setHPFilter()
	{
		// When MacCfg.num[7] is 1 the label always shows entry 3, whatever h_filter holds, which
		// matches the hdefeat test.
		if (MacCfg.num[7] == 1)
		{
			B_OutVaHFilter.setText(Filter_list.get(3));
		}
		else
		{
			B_OutVaHFilter.setText(Filter_list
					.get(RcvDeviceData.OUT_CH[OutputChannelSel].h_filter));
		}
	}

	/*
	 * Wires the output-channel page of a settings activity: every control edits the entry
	 * RcvDeviceData.OUT_CH[OutputChannelSel], updates its own button text or image, then sets the
	 * static DataStruct.UI_Type and calls FlashChannelGroupingUI. Polarity and mute toggle between 0
	 * and 1, a 0–60 seek bar sets gain in steps of ten, popup lists pick filter type and slope level,
	 * and a shared dialog edits the high or low frequency. Eight channel buttons change
	 * OutputChannelSel, which every handler reads when it fires, so each one acts on the channel
	 * selected last.
	 */

	// Precondition: all buttons, ly_hfilter, Oct_list, Filter_list and B_OutVaCHN (at least eight
	// entries) must already be assigned, because every listener is attached without null checks.
	private void AddOutputVaPageListener()
	{
		// These run first so FreqSeekBarDialog and OutChannelLinkDialog exist before any handler
		// calls show on them.
		InitHLPFreqSeekBarDialog();
		OutChannelLinkAutoInit();
		initStoreDialog();
		
		//OutPutPage
		B_OutVaPolar.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view) {

				// Any value of 1 or more goes to 0 and only exactly 0 goes to 1, so a negative
				// value changes nothing but still triggers the refresh below.
				if (RcvDeviceData.OUT_CH[OutputChannelSel].polar >= 1)//polar N change to 0
				{
				RcvDeviceData.OUT_CH[OutputChannelSel].polar = 0;
				B_OutVaPolar.setBackgroundResource(R.drawable.bg_shadow);
				B_OutVaPolar.setText(R.string.Polar_P);
				B_OutVaPolar.setTextColor(getResources().getColor(R.color.output_channel_Polar_P_text_color));
				}
				else if (RcvDeviceData.OUT_CH[OutputChannelSel].polar == 0)// polar 0 change to N
				{
					RcvDeviceData.OUT_CH[OutputChannelSel].polar = 1;
					B_OutVaPolar.setBackgroundResource(R.drawable.bg_shadow_press);
					B_OutVaPolar.setText(R.string.Polar_N);
					B_OutVaPolar.setTextColor(getResources().getColor(R.color.output_channel_Polar_N_text_color));
				}


				DataStruct.UI_Type = 9;
				FlashChannelGroupingUI();
			}});
		
		B_OutVaMute.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view) {

				// A nonzero mute becomes 0 with the display and seek bar forced to 0; a zero mute
				// becomes 1 and the display returns to the stored gain, e.g. gain 350 shows 35.
				if (RcvDeviceData.OUT_CH[OutputChannelSel].mute >= 1)// Mute  change to unMue
				{
					RcvDeviceData.OUT_CH[OutputChannelSel].mute = 0;
					B_OutVaMute.setText(R.string.unMute);
					B_OutVaVal.setText(String.valueOf(0));
					SB_OutVa_SeekBar.setProgress(0);
				}
				else if (RcvDeviceData.OUT_CH[OutputChannelSel].mute == 0)// unmute change to Mute
				{
					RcvDeviceData.OUT_CH[OutputChannelSel].mute = 1;
					B_OutVaMute.setText(R.string.Mute);
					B_OutVaVal.setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10));
					SB_OutVa_SeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10);
				}
				DataStruct.UI_Type = 8;
				FlashChannelGroupingUI();
			}});
		
		// Returning false lets Android still deliver the normal click; the hold is only flagged
		// here, and the step is taken on release.
		B_OutVaValInc.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View view)
			{
				SYNC_INCSUB=1;
				page_OutputVa_item = 0;
				B_LongPress = true;
				return false;
			}});
		
		// Returns false so the long-click listener above still receives the gesture; ACTION_UP
		// always applies one OutputVaValumeSub_Inc and ends the long press.
		B_OutVaValInc.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View view, MotionEvent event)
			{
						SYNC_INCSUB=1;
				switch(event.getAction())
				{

				case MotionEvent.ACTION_DOWN:
					B_OutVaValInc.setBackgroundResource(R.drawable.delay_inc_button_press);
					break;
					
				case MotionEvent.ACTION_MOVE:
					B_OutVaValInc.setBackgroundResource(R.drawable.delay_inc_button_press);
					break;

				case MotionEvent.ACTION_UP:
					B_OutVaValInc.setBackgroundResource(R.drawable.weight_inc_button);
						OutputVaValumeSub_Inc(false);
					B_LongPress = false;
					break;
				default:
					// Any other action, such as a cancel, clears the long-press flag without
					// applying a step.
					B_LongPress = false;
					B_OutVaValInc.setBackgroundResource(R.drawable.weight_inc_button);
					break;
				}
				return false;
			}});
		
		B_OutVaValSub.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View view)
			{
				SYNC_INCSUB=0;
				B_LongPress = true;
				page_OutputVa_item = 0;
				return false;
			}});
		
		// Mirrors the increase button with SYNC_INCSUB 0, so OutputVaValumeSub_Inc runs with the
		// direction of the button last touched.
		B_OutVaValSub.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View view, MotionEvent event)
			{
				SYNC_INCSUB=0;
				switch(event.getAction())
				{

				case MotionEvent.ACTION_DOWN:
					B_OutVaValSub.setBackgroundResource(R.drawable.delay_sub_button_press);
					break;
					
				case MotionEvent.ACTION_MOVE:
					B_OutVaValSub.setBackgroundResource(R.drawable.delay_sub_button);
					break;

				case MotionEvent.ACTION_UP:
					B_OutVaValSub.setBackgroundResource(R.drawable.delay_sub_button);
						OutputVaValumeSub_Inc(false);
					B_LongPress = false;
					break;
				default:
					B_OutVaValSub.setBackgroundResource(R.drawable.delay_sub_button);
					B_LongPress = false;
					break;
				}


				return false;
			}});
		
		// Progress runs 0 to 60 and is stored as gain times ten, so full scale stores 600.
		SB_OutVa_SeekBar.setProgressMax(60);
		SB_OutVa_SeekBar.setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener()
		{

			public void onProgressChanged(MHS_SeekBar mvs_SeekBar,int progress,boolean fromUser)
			{
				// Example: progress 35 stores gain 350 and shows "35"; progress 0 stores gain 0
				// and forces mute to 0, while any nonzero progress forces mute to 1.
				RcvDeviceData.OUT_CH[OutputChannelSel].gain = progress * 10;
					if (RcvDeviceData.OUT_CH[OutputChannelSel].gain == 0)
					{
					RcvDeviceData.OUT_CH[OutputChannelSel].mute = 0;
						B_OutVaMute.setText(R.string.unMute);
					}
					else
					{
					RcvDeviceData.OUT_CH[OutputChannelSel].mute = 1;
						B_OutVaMute.setText(R.string.Mute);
				}
				

				B_OutVaVal.setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10));
				

				DataStruct.UI_Type = 7;
				FlashChannelGroupingUI();
				
			}
		});
		
		B_OutVaHFilter.setOnClickListener(new OnClickListener()
		{

			public void onClick(View view) {

				// The filter type list opens only when h_level is nonzero; at level 0 a tap does
				// nothing.
				if (RcvDeviceData.OUT_CH[OutputChannelSel].h_level != 0) {
					ly_hfilter.getBottom();
					View myView = getLayoutInflater().inflate(R.layout.pop, null);
	
					// Sized to the width of ly_hfilter and dropped below it; the true argument
					// makes the popup focusable so a tap outside closes it.
					pw = new PopupWindow(myView, ly_hfilter.getWidth(),
							LayoutParams.WRAP_CONTENT, true);
					pw.setFocusable(true);
					pw.showAsDropDown(ly_hfilter);
					ListView lv = (ListView) myView.findViewById(R.id.lv_pop);
					lv.setAdapter(new PopListViewAdapter(ControlPCActivity.this, Filter_list,
								0));
					lv.setOnItemClickListener(new OnItemClickListener() {
	
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							pw.dismiss();
							// Entries 0 to 2 are stored as h_filter and clear flag 7 of
							// MacCfg.num; entry 3 sets that flag and leaves h_filter as it was.
							if (position < 3) {
								RcvDeviceData.OUT_CH[OutputChannelSel].h_filter = position;
								MacCfg.num[7] = 0;
							} else {
								MacCfg.num[7] = 1;
							}
							change10(MacCfg.num);
							setHPFilter();
							
							// Choosing Off resets h_freq to 20 and refreshes with code 3, then
							// still reaches the code 1 refresh below, so FlashChannelGroupingUI
							// runs twice.
							if (position == 3)// filter Off
							{
								hdefeat_OutChLink = false;
								RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20;
								
								DataStruct.UI_Type = 3;
								FlashChannelGroupingUI();
							}
							else
							{
								hdefeat_OutChLink = true;
								}
							
							DataStruct.UI_Type = 1;
							FlashChannelGroupingUI();
						}
					});
				}
			}
		});
		
		B_OutVaHOCT.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view) {
				View myView = getLayoutInflater().inflate(R.layout.pop, null);
				pw = new PopupWindow(myView, B_OutVaHOCT.getWidth(),
						LayoutParams.WRAP_CONTENT, true);
				pw.setFocusable(true);
				pw.showAsDropDown(B_OutVaHOCT);
				ListView lv = (ListView) myView.findViewById(R.id.lv_pop);
				lv.setAdapter(new PopListViewAdapter(ControlPCActivity.this, Oct_list, 0));
				lv.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						pw.dismiss();

						// The list position is stored directly as h_level, so the order of
						// Oct_list decides which level each entry writes.
						RcvDeviceData.OUT_CH[OutputChannelSel].h_level = position;
						B_OutVaHOCT.setText(Oct_list.get(position));
						B_OutVaHOCT.setTextColor(getResources().getColor(R.color.text_color_xoverset));
						
						
						DataStruct.UI_Type = 2;
						FlashChannelGroupingUI();
					}
				});
			}
		});

		B_OutVaHFreq.setOnClickListener(new OnClickListener()
		{

			public void onClick(View view) {
				
				// Bool_HLP and page_OutputVa_item are set before the dialog opens, so they already
				// hold this button's choice while it is shown.
				Bool_HLP = true;
				page_OutputVa_item = 1;
				PageViewNum = 248;
				FreqSeekBarDialog.show();
				FlashFreqDialogSeekBarProgress();
				// The range is set to 240 after FlashFreqDialogSeekBarProgress, and the current
				// h_freq is converted to a position by GetFreqDialogSeekBarIndex.
				FreqDialogSeekBar.setProgressMax(240);
				FreqDialogSeekBar.setProgress(GetFreqDialogSeekBarIndex(RcvDeviceData.OUT_CH[OutputChannelSel].h_freq));
				// Also passes the position of the current l_freq to setHP_MaxP, which the low
				// frequency button never does.
				FreqDialogSeekBar.setHP_MaxP(GetFreqDialogSeekBarIndex(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq));
				}

		});
		
		B_OutVaLFilter.setOnClickListener(new OnClickListener()
		{

			public void onClick(View view) {

				if (RcvDeviceData.OUT_CH[OutputChannelSel].l_level != 0) {
					View myView = getLayoutInflater().inflate(R.layout.pop, null);
	
					pw = new PopupWindow(myView, B_OutVaLFilter.getWidth(),
							LayoutParams.WRAP_CONTENT, true);
					pw.setFocusable(true);
					pw.showAsDropDown(B_OutVaLFilter);
					ListView lv = (ListView) myView.findViewById(R.id.lv_pop);
					lv.setAdapter(new PopListViewAdapter(ControlPCActivity.this, Filter_list,
								0));
					lv.setOnItemClickListener(new OnItemClickListener() {
	
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							pw.dismiss();
							// Same scheme as the high filter list, using l_filter and flag 6 of
							// MacCfg.num.
							if (position < 3) {
								RcvDeviceData.OUT_CH[OutputChannelSel].l_filter = position;
								MacCfg.num[6] = 0;
	
							} else {
								MacCfg.num[6] = 1;
							}
							change10(MacCfg.num);
							setLPFilter();
							
							// Off resets l_freq to 20000 and refreshes with code 6, then again
							// with code 4 below.
							if (position == 3)// filter Off
							{
								ldefeat_OutChLink = false;
								RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 20000;
								DataStruct.UI_Type = 6;
								FlashChannelGroupingUI();
							}
							else
							{
								ldefeat_OutChLink = true;
							}
							
							DataStruct.UI_Type = 4;
							FlashChannelGroupingUI();
							} 
				
						});
				}
			}
		});

		
		B_OutVaLOCT.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view) {
				View myView = getLayoutInflater().inflate(R.layout.pop, null);
				pw = new PopupWindow(myView, B_OutVaLOCT.getWidth(),
						LayoutParams.WRAP_CONTENT, true);
				pw.setFocusable(true);
				pw.showAsDropDown(B_OutVaLOCT);
				ListView lv = (ListView) myView.findViewById(R.id.lv_pop);
				lv.setAdapter(new PopListViewAdapter(ControlPCActivity.this, Oct_list, 0));
				lv.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						pw.dismiss();
					
						// Stored as l_level; a level of 0 makes the low filter type button above
						// do nothing.
						RcvDeviceData.OUT_CH[OutputChannelSel].l_level = position;
						B_OutVaLOCT.setText(Oct_list.get(position));
						B_OutVaLOCT.setTextColor(getResources().getColor(R.color.text_color_xoverset));
						
						DataStruct.UI_Type = 5;
						FlashChannelGroupingUI();
					}
				});
			}
		});

		B_OutVaLFreq.setOnClickListener(new OnClickListener()
		{

			public void onClick(View view) {

				// Opens the same dialog as the high frequency button, with Bool_HLP false, and
				// loads l_freq without calling setHP_MaxP.
				Bool_HLP = false;
				page_OutputVa_item = 1;
				PageViewNum = 248;
				FreqSeekBarDialog.show();
				FlashFreqDialogSeekBarProgress();
				FreqDialogSeekBar.setProgressMax(240);
				FreqDialogSeekBar.setProgress(GetFreqDialogSeekBarIndex(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq));
			}

		});
		
		B_OutVaSave.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_OutVaSave.setTextColor(getResources().getColor(
							R.color.text_color_save_press));
					break;

				case MotionEvent.ACTION_MOVE:
					B_OutVaSave.setTextColor(getResources().getColor(
							R.color.text_color_save_press));
					break;

				// Only the release opens the store dialog; a cancel or other action just restores
				// the normal look.
				case MotionEvent.ACTION_UP:
					B_OutVaSave.setTextColor(getResources().getColor(
							R.color.text_color_save_normal));
					B_OutVaSave.setBackgroundResource(R.drawable.bg_shadow);

					EnterStoreDialog();
					
					break;

				default:
					B_OutVaSave
							.setBackgroundResource(R.drawable.bg_shadow);
					B_OutVaSave.setTextColor(getResources().getColor(
							R.color.text_color_save_normal));
					break;
				}
				
					return false;
				}
		});
		
		B_OutVaLink.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_OutVaLink.setTextColor(getResources().getColor(
							R.color.text_color_autolink_press));
					break;

				case MotionEvent.ACTION_MOVE:
					B_OutVaLink.setTextColor(getResources().getColor(
							R.color.text_color_autolink_press));
					break;

				// On release the link dialog is shown before InitOutLinkSettingsViews fills its
				// views.
				case MotionEvent.ACTION_UP:
					B_OutVaLink.setTextColor(getResources().getColor(
							R.color.text_color_autolink_normal));
					B_OutVaLink.setBackgroundResource(R.drawable.bg_shadow);
					OutChannelLinkDialog.show();
					InitOutLinkSettingsViews();
					
					break;

				default:
					B_OutVaLink
							.setBackgroundResource(R.drawable.bg_shadow);
					B_OutVaLink.setTextColor(getResources().getColor(
							R.color.text_color_autolink_normal));
					break;
				}

				return false;
			}
		});
		
		// The listener cannot capture the changing loop variable j, so each button carries its own
		// index as a tag and the click reads it back from the view.
		for (int j = 0; j < 8; j++) {
			B_OutVaCHN[j].setTag(j);
			B_OutVaCHN[j].setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					// The old channel is kept in OutputPass before the switch, and the pressed
					// background is set after FlashOutputVaChSel, so it is the last style applied
					// to the new button.
					OutputPass = OutputChannelSel;
					OutputChannelSel = ((Integer) view.getTag()).intValue();

					FlashOutputVaChSel();
					B_OutVaCHN[OutputChannelSel]
							.setBackgroundResource(R.drawable.output_press);
				}
			});

		}
			
	}

	/*
	 * Wires up the hidden machine-settings dialog and the weight page for the currently selected
	 * output channel. The dialog's store button fills the shared ChannelBuf once per output channel
	 * and once for the input side, and copies each fill into DataStruct's static buffers. Its recall
	 * button pushes those buffers back through FillRecDataStruct and then rebuilds the menu.
	 * FlashWeightPage refreshes the weight page in a fixed order: input panel backgrounds, output
	 * channel highlight, value clamping and labels, polarity, then seek bars. All weight refreshes
	 * read the same RcvDeviceData.OUT_CH entry chosen by OutputChannelSel.
	 */

	/**
	 * 添加事件监听
	 */
	void AddAboutPageListener()
	{
		// A new dialog is built on each call, and every listener below captures this instance.
		Dialog Set_HeadData_Version_Dialog = new Dialog(this);
		LayoutInflater inflaterSet_HD_MCUVDialog = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		V_Set_HD_MCUV_Dialog = inflaterSet_HD_MCUVDialog.inflate(R.layout.set_headdata_mcuversions_dialog, (ViewGroup) findViewById(R.id.id_llyout_dialog_set_head_version));
		Set_HeadData_Version_Dialog.setContentView(V_Set_HD_MCUV_Dialog);
		Set_HeadData_Version_Dialog.setTitle(R.string.ChangeMachine);

		B_CHM_Save = (Button) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_b_chm_store));
		B_CHM_Recall = (Button) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_b_chm_recall));
		TV_Set_HD = (TextView) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_b_tv_set_head));
		TV_Set_MCUV = (TextView) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_b_tv_set_version));
		ET_Set_HD = (EditText) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_et_set_head));
		ET_Set_MCUV = (EditText) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_et_set_version));
		B_Sure_Set_HD_MCUV = (Button) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_b_set_head_version));

		TV_Set_HD.setText(getResources().getString(R.string.SetHeadData));
		TV_Set_MCUV.setText(getResources().getString(R.string.SetVersion));

		// For each output j (0..7), FillSedDataStruct(4, j) runs and the first 296 entries of
		// ChannelBuf are then copied into Output_Sbuf[j]. The input side follows with 112 entries.
		// The copy has to come straight after each fill, because ChannelBuf is reused.
		B_CHM_Save.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				int i = 0;
				for (int j = 0; j < 8; j++)
				{
					FillSedDataStruct(4, j);
					for (i = 0; i < 296; i++) DataStruct.Output_Sbuf[j][i] = ChannelBuf[i];
				}
				FillSedDataStruct(3, 0);
				for (i = 0; i < 112; i++) DataStruct.Input_Sbuf[i] = ChannelBuf[i];

				// SoundDelayField is copied immediately after this call, so the snapshot holds
				// whatever the call leaves in it.
				SendDelayDatabySystemChannel();
				for (i = 0; i < 50; i++) DataStruct.SDF_sbuf[i] = SoundDelayField[i];

				Set_HeadData_Version_Dialog.cancel();
			}
		});

		// Reverses the store step: the dialog closes first, each saved output row is staged in
		// ChannelBuf and passed to FillRecDataStruct, and the input buffer is passed directly. The
		// delay data is restored, then InitActivityMenu redraws the page from the restored state.
		B_CHM_Recall.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Set_HeadData_Version_Dialog.cancel();
				int i = 0;
				for (int j = 0; j < 8; j++)
				{
					for (i = 0; i < 296; i++)
						ChannelBuf[i] = DataStruct.Output_Sbuf[j][i];
					FillRecDataStruct(4, j, ChannelBuf, false);
				}
				FillRecDataStruct(3, 0, DataStruct.Input_Sbuf, false);
				for (i = 0; i < 50; i++)
				{
					SoundDelayField[i] = DataStruct.SDF_sbuf[i];
				}
				InitActivityMenu();
			}
		});

		Set_HD_MCUV.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The dialog opens only on every sixth click; clicks one to five just advance the
				// counter.
				if (++clickcnt >= 6)
				{
					clickcnt = 0;
					Set_HeadData_Version_Dialog.show();
				}
			}
		});

		B_Sure_Set_HD_MCUV.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Nothing happens and the dialog stays open unless both fields are non-empty and
				// the version text has at least 9 characters. The head field must also hold a
				// decimal int, because Integer.parseInt throws NumberFormatException otherwise.
				if (ET_Set_HD.getText().length() > 0 && ET_Set_MCUV.getText().length() > 0)
				{
					if (ET_Set_MCUV.length() >= 9)
					{
						DataStruct.HEAD_DATA = Integer.parseInt(String.valueOf(ET_Set_HD.getText()));
						DataStruct.MCU_Versions = String.valueOf(ET_Set_MCUV.getText());
						Set_HeadData_Version_Dialog.cancel();
						BT_COther = true;
						BTManualConnect = false;
					}
				}
			}
		});

		MC_Valume.setOnMCSeekBarChangeListener(MainValumeCCChangeListener);

		b_test.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});

		mhs_seekbar.setOnSeekBarChangeListener(mhs_ChangeListener);

		// The text size is chosen from the screen width. For example, 600 gives 30, 720 gives 35,
		// 1024 gives 45 and 1200 gives 50. Widths of 1500 or more match no branch, so the bar
		// keeps its existing size.
		if (ScreenWidth <= 600)
		{
			mhs_num_seekbar.setTextSize(30);
		}
		else if (ScreenWidth >= 600 && ScreenWidth < 800)
		{
			mhs_num_seekbar.setTextSize(35);
		}
		else if (ScreenWidth >= 800 && ScreenWidth < 1100)
		{
			mhs_num_seekbar.setTextSize(45);
		}
		else if (ScreenWidth >= 1100 && ScreenWidth < 1500)
		{
			mhs_num_seekbar.setTextSize(50);
		}
		mhs_num_seekbar.setTextUnit("dB");
		mhs_num_seekbar.setTextColor(Color.WHITE);
		mhs_num_seekbar.setMyPadding(10, 10, 10, 10);
		mhs_num_seekbar.setImagePadding(0, 1);
		mhs_num_seekbar.setTextPadding(0, 0);

		mhs_num_seekbar.setOnSeekBarChangeListener(mhs_num_ChangeListener);

	}

	/**
	 * 权重
	 *
	 */
	void FlashInputPolar()
	{

	}

	/**
	 * 权重
	 *
	 */
	void FlashInputVal()
	{
		// Clamps all sixteen input volumes of the selected output to 0..100 and writes the result
		// back into RcvDeviceData. For example, 130 becomes 100 and -5 becomes 0.
		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol = 0;
		}

		// Only the first four volumes get a label, one for each of the four value buttons.
		B_WeightVal[0].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol));
		B_WeightVal[1].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol));
		B_WeightVal[2].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol));
		B_WeightVal[3].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol));

	}

	/**
	 * 权重
	 */
	void FlashWeightSeekbar()
	{
		
		// The maximum of 100 matches the range FlashInputVal clamps the volumes to.
		SB_Weight_SeekBar[0].setProgressMax(100);
		SB_Weight_SeekBar[1].setProgressMax(100);
		SB_Weight_SeekBar[2].setProgressMax(100);
		SB_Weight_SeekBar[3].setProgressMax(100);
		// In encrypted mode all four bars read 0, and the stored volumes are not shown.
		if (bool_Encryption)
		{
			SB_Weight_SeekBar[0].setProgress(0);
			SB_Weight_SeekBar[1].setProgress(0);
			SB_Weight_SeekBar[2].setProgress(0);
			SB_Weight_SeekBar[3].setProgress(0);
		}
		else if (!bool_Encryption)
		{
			SB_Weight_SeekBar[0].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol);
			SB_Weight_SeekBar[1].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol);
			SB_Weight_SeekBar[2].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol);
			SB_Weight_SeekBar[3].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol);

		}

	}

	/**
	 * 权重
	 *
	 */
	void FlashWeightChannelSel()
	{
		FlashWeightOutName();

		// Every button is reset to the normal look before the selected one is marked, so a
		// previously chosen channel loses its highlight.
		for (int i = 0; i < 8; i++)	B_WeightOutCh[i].setBackgroundResource(R.drawable.output_normal);
		B_WeightOutCh[OutputChannelSel].setBackgroundResource(R.drawable.output_press);
		
		for (int i = 0; i < 8; i++)	B_WeightOutCh[i].setTextColor(getResources().getColor(R.color.weight_b_channelname_color_normal));
		B_WeightOutCh[OutputChannelSel].setTextColor(getResources().getColor(R.color.weight_b_channelname_color_press));

		GetLinkMember();
		GetLinked();
		changeweightUIColor();
		// Shows the channel as 1-based; for example, OutputChannelSel 2 gives "CH3".
		b_OutChSelButton.setText("CH" + String.valueOf(OutputChannelSel + 1));

	}

	/**
	 *  权重
	 *
	 */
	void FlashWeightInputChannelSel()
	{
		// All four input panels get the same background, so no input panel is marked as selected.
		for (int i = 0; i < 4; i++) LLY_Weight[i].setBackgroundResource(R.drawable.bg_shadow);		
	}

	/**
	 *  权重
	 *
	 */
	void FlashWeightPage()
	{
		// FlashInputVal runs before FlashWeightSeekbar so the bars receive clamped values;
		// otherwise a stored 130 would reach a bar whose maximum is 100.
		FlashWeightInputChannelSel();
		FlashWeightChannelSel();
		FlashInputVal();
		FlashInputPolar();
		FlashWeightSeekbar();
	}

	/*
	 * Steps one mixing weight of the device data up or down by one and then shows the new value on
	 * screen. OutputChannelSel picks the entry in RcvDeviceData.OUT_CH, and inputChannelSel picks both
	 * which of its sixteen per-input fields changes and which seek bar and button show it. Each step
	 * clamps the value to 0..100 and writes that clamped value to the seek bar and the button label.
	 * It then sets the static DataStruct.UI_Type to 18 and calls FlashChannelGroupingUI. Both widget
	 * arrays must be assigned before either method runs, because they start out null.
	 */

	/*
	 * Raises the weight of the selected input channel on the selected output channel
	 * by one (capped at 100), updates its seek bar and label, then refreshes the UI.
	 */
	void WeightIN_ValInc(){
		
        // Field names are one-based while the selector is zero-based. For example, inputChannelSel
        // = 2 reaches case 2 and changes IN3_Vol, and the widgets at index 2 are updated.
        switch (inputChannelSel)
        {
        case 0:
            // Increments first and clamps after, so the stored value never stays above 100.
            // Starting at 100, it becomes 101 and is then set back to 100; pressing again at the
            // top still rewrites the widgets with 100. The clamp is only at the top. A value
            // already below 0, such as -5, becomes -4 and is left there.
            RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol = 100;
            }
            // The widgets are read from the stored field after clamping, not from a local copy.
            // This keeps the seek bar position and the stored value the same, even when the clamp
            // fired.
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol);
            // String.valueOf turns the stored number into its decimal text. A stored 57 shows as
            // "57", and no unit or padding is added.
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol));
            break;
        case 1:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol));
            break;
        case 2:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol));
            break;
        case 3:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol));
            break;
        case 4:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol));
            break;
        case 5:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol));
            break;
        case 6:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol));
            break;
        case 7:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol));
            break;
        case 8:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol));
            break;
        case 9:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol));
            break;
        case 10:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol));
            break;
        case 11:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol));
            break;
        case 12:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol));
            break;
        case 13:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol));
            break;
        case 14:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol));
            break;

        // Last case: the selector value 15 maps to IN16_Vol. Nothing handles 16 or higher, so
        // those values fall through the switch with no change.
        case 15:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol));
            break;
        }
        // UI_Type is static, so this write is seen by every DataStruct user, not just
        // RcvDeviceData. It runs after the switch whether or not a case matched, and it runs on
        // every press, even when the value was already at the limit.
        DataStruct.UI_Type = 18;
        // Called only after UI_Type has been set, so anything this call reads from UI_Type already
        // sees 18. Swapping these two lines would run the refresh with whatever value UI_Type held
        // before.
        FlashChannelGroupingUI();
	}

	/*
	 * Lowers the weight of the selected input channel on the selected output channel
	 * by one (floored at 0), updates its seek bar and label, then refreshes the UI.
	 */
	void WeightIN_ValSub(){
		
        // Uses the same zero-based selector mapping as WeightIN_ValInc: case k changes IN(k+1)_Vol
        // and the widgets at index k. Any value outside 0..15 changes nothing in the switch.
        switch (inputChannelSel)
        {
        case 0:
            // Decrements first and floors after, so the stored value never stays below 0. Starting
            // at 0, it becomes -1 and is then set back to 0. Only the lower bound is enforced
            // here. A stored 150 becomes 149 and stays above 100 until more decrements bring it
            // down.
            RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol = 0;
            }
            // The floored field, not a pre-decrement copy, drives the widgets, so a press at 0
            // redisplays 0 on both the bar and the label.
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol);
            // The label shows the same value as the bar, in decimal. After a step from 1 down to
            // 0, the text reads "0".
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol));
            break;
        case 1:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol));
            break;
        case 2:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol));
            break;
        case 3:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol));
            break;
        case 4:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol));
            break;
        case 5:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol));
            break;
        case 6:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol));
            break;
        case 7:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol));
            break;
        case 8:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol));
            break;
        case 9:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol));
            break;
        case 10:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol));
            break;
        case 11:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol));
            break;
        case 12:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol));
            break;
        case 13:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol));
            break;
        case 14:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol));
            break;

        // Last decrement case: the selector value 15 maps to IN16_Vol. Each case repeats the step
        // for its own field, so a change in the clamp rule must be made in every case and in both
        // methods.
        case 15:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol));
            break;
        }
        // The same static write as in the increment path. It happens even for an unmatched
        // selector or a value already at the floor, so every press ends with UI_Type at 18.
        DataStruct.UI_Type = 18;
        // Runs after UI_Type is set, in the same order as in WeightIN_ValInc. Both step methods
        // therefore leave the same shared state before the refresh, whichever direction the value
        // moved.
        FlashChannelGroupingUI();
	}

	/*
	 * Edits the mixer weights and EQ bands kept in one DataStruct, RcvDeviceData, from an activity's
	 * buttons, seek bars and edit boxes. Each handler first works out which control fired, by
	 * comparing view ids or by reading a tag. It stores that choice in the shared selectors
	 * inputChannelSel or OutputChannelSel. It then writes the new value into
	 * RcvDeviceData.OUT_CH[OutputChannelSel] and copies it to every widget that shows it. Before each
	 * refresh the handlers set the static DataStruct.UI_Type to a code for the kind of change: 18 for
	 * a weight, 14 for an EQ frequency and 13 for an EQ bandwidth. Long presses only record a
	 * direction in SYNC_INCSUB, which EQPressIncSubFlash reads to step one EQ value by one unit.
	 */
	/*
	 * All selection state lives in instance fields, so every listener below reads and changes the same
	 * output channel, input row and EQ band.
	 */

	/**
	 * 权值页的显示
	 * 
	 * @param val
	 */
	void WeightIN_ValShow(int val) {
		// Each input volume is a separately named field, so a switch picks the target. For
		// example, inputChannelSel 2 with OutputChannelSel 1 writes OUT_CH[1].IN3_Vol. The button
		// text is read back from the field just written, so it always shows the stored value.
		switch (inputChannelSel) {
		case 0:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol));

			break;
		case 1:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol));
			break;
		case 2:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol));
			break;
		case 3:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol));
			break;
		case 4:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol));
			break;
		case 5:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol));
			break;
		case 6:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol));
			break;
		case 7:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol));
			break;
		case 8:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol));
			break;
		case 9:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol));
			break;
		case 10:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol));
			break;
		case 11:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol));
			break;
		case 12:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol));
			break;
		case 13:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol));
			break;
		case 14:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol));
			break;
		case 15:
			RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol = val;
			B_WeightVal[inputChannelSel].setText(String
					.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol));
			break;

		}

	}

	/**
	 * 权值页面的监听
	 */
	public void AddWeightPageListener() {
		// 权值页面  按键 监听
		// 长按事件监听
		for (int i = 0; i < 4; i++) {
			// A long press on a plus button only records the row, direction 1 and the long-press
			// flag. Returning false reports the long press as not consumed.
			B_WeightValInc[i].setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View view) {
					for (int i = 0; i < 4; i++) {
						if (view.getId() == B_WeightValInc[i].getId()) {
							inputChannelSel = i;
							break;
						}
					}

					FlashWeightInputChannelSel();
					SYNC_INCSUB = 1;
					B_LongPress = true;
					return false;
				}

			});
			// Shows the pressed artwork on down and move, and the normal artwork on any other
			// action. One step is taken on ACTION_UP whether or not a long press happened, so a
			// long press also ends with one extra step. Returning false leaves the event
			// unconsumed, which lets the view still detect the long press.
			B_WeightValInc[i].setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent event) {
					for (int i = 0; i < 4; i++) {
						if (view.getId() == B_WeightValInc[i].getId()) {
							inputChannelSel = i;
							break;
						}
					}

					FlashWeightInputChannelSel();
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						B_WeightValInc[inputChannelSel]
								.setBackgroundResource(R.drawable.delay_inc_button_press);
						break;
					case MotionEvent.ACTION_UP:
						B_WeightValInc[inputChannelSel]
								.setBackgroundResource(R.drawable.weight_inc_button);

						WeightIN_ValInc();// 单次跳动

						B_LongPress = false;
						break;
					case MotionEvent.ACTION_MOVE:
						B_WeightValInc[inputChannelSel]
								.setBackgroundResource(R.drawable.delay_inc_button_press);
						break;

					default:
						B_WeightValInc[inputChannelSel]
								.setBackgroundResource(R.drawable.weight_inc_button);
						break;
					}
					return false;
				}
			});
		}

		// 长按事件监听
		for (int i = 0; i < 4; i++) {
			B_WeightValSub[i].setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View view) {

					for (int i = 0; i < 4; i++) {
						if (view.getId() == B_WeightValInc[i].getId()) {
							inputChannelSel = i;
							break;
						}
					}

					FlashWeightInputChannelSel();
					SYNC_INCSUB = 0;
					B_LongPress = true;
					return false;
				}

			});

			// Unlike the plus handler, this one sets UI_Type 18 and calls FlashChannelGroupingUI
			// on every touch event, including each move.
			B_WeightValSub[i].setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent event) {
					for (int i = 0; i < 4; i++) {
						if (view.getId() == B_WeightValSub[i].getId()) {
							inputChannelSel = i;
							break;
						}
					}
					DataStruct.UI_Type = 18;
					FlashChannelGroupingUI();
					FlashWeightInputChannelSel();
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						B_WeightValSub[inputChannelSel]
								.setBackgroundResource(R.drawable.delay_sub_button_press);
						break;
					case MotionEvent.ACTION_UP:
						B_WeightValSub[inputChannelSel]
								.setBackgroundResource(R.drawable.weight_sub_button);

						WeightIN_ValSub();// 单次跳动

						B_LongPress = false;
						break;
					case MotionEvent.ACTION_MOVE:
						B_WeightValSub[inputChannelSel]
								.setBackgroundResource(R.drawable.delay_sub_button_press);
						break;

					default:
						B_WeightValSub[inputChannelSel]
								.setBackgroundResource(R.drawable.weight_sub_button);
						break;
					}
					return false;
				}
			});
		}
		for (int i = 0; i < 4; i++) {
			// Progress runs from 0 to 100 and is passed unchanged to WeightIN_ValShow, so the
			// stored weight equals the seek-bar position.
			SB_Weight_SeekBar[i].setProgressMax(100);
			SB_Weight_SeekBar[i]
					.setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener() {

						@Override
						public void onProgressChanged(MHS_SeekBar SeekBar,
								int progress, boolean fromUser) {
							// The handler is shared in behaviour by all four bars, so the firing
							// bar is found by id; the first matching index wins.
							for (int i = 0; i < 4; i++) {
								if (SeekBar.getId() == SB_Weight_SeekBar[i]
										.getId()) {
									inputChannelSel = i;
									break;
								}
							}
							SB_Weight_SeekBar[inputChannelSel]
									.setProgress(progress);
							System.out.println("BUG 进度调的值为\t" + progress);
							WeightIN_ValShow(progress);
							// Sets code 18 before the refresh, in the same order the minus-button
							// touch handler uses.
							DataStruct.UI_Type = 18;
							FlashChannelGroupingUI();
							FlashWeightInputChannelSel();
						}
					});
		}// 权值调节条事件监听

		// 权值通道选择
		for (int i = 0; i < 8; i++) {

			// The tag carries the 0-based channel number, so the click handler needs no id search.
			// For example, tag 2 gives OutputChannelSel 2 and the label "CH3".
			B_WeightOutCh[i].setTag(i);
			B_WeightOutCh[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Keeps the previous channel before it is overwritten.
					MixerPass = OutputChannelSel;

					OutputChannelSel = (Integer) view.getTag();// 通道选择0-7

					b_OutChSelButton.setText("CH"
							+ String.valueOf(OutputChannelSel + 1));// 改变按钮的文字
					
					// Only the weight page is refreshed after a channel switch; the EQ widgets
					// keep their current text.
					FlashWeightPage();//仅刷权值页即可（其他数值不改变）
				}

			});
		}
	}

	// EQ所有事件
	/**
	 * 按键长按 单次跳动+ - 所有公用
	 */
	private void EQPressIncSubFlash() {

		// With direction 1, the frequency rises by 1 up to 20000 and the stored bandwidth falls by
		// 1 down to 0. Direction 0 does the reverse, with a frequency floor of 20 and a bandwidth
		// ceiling of 295. Each branch then updates the channel seek bar, the edit box, the band's
		// number button and the pop-up seek bar in turn.
		if (SYNC_INCSUB == 1) {

			if (EQ_Flg == 1) {
				// 频率处理
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq += 1;

				// The value is clamped after the step. For example, 20000 + 1 = 20001 is set back
				// to 20000, so holding plus at the top leaves the value unchanged.
				if (RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq > 20000) {
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = 20000;
				}

				// 频率给seekbar赋值
				FlashFreqSeekBarProgress(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq);

				// 编辑框的值变化
				edit_EQ_Freq
						.setText(String
								.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq));

				// 给相应EQ频率的数字按钮赋值
				B_Freq[EQ_Num]
						.setText(String
								.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq)
								+ "Hz");

				// 给弹出EQ页面的seekbar赋值
				EQPageDialogSeekBar
						.SetSeekbarFreq(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq);

				// 给弹出EQ页面的seekbar设置进度
				EQPageDialogSeekBar.setProgress(GetFreqDialogSeekBarIndex(
						RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq));

				// Code 14 is set in both frequency branches and code 13 in both bandwidth
				// branches, each just before FlashChannelGroupingUI and FlashEQPageUI.
				DataStruct.UI_Type = 14;
				FlashChannelGroupingUI();
				FlashEQPageUI();

			} else if (EQ_Flg == 0) {

				// 带宽的处理
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw -= 1;
				// The stored bandwidth runs opposite to the seek bars, whose progress is 295 minus
				// bw. So bw 0 shows as progress 295 and bw 295 shows as progress 0. Plus therefore
				// lowers bw so that the bars' progress rises.
				if (RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw < 0) {
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw = 0;
				}

				// 给带宽seekbar赋值
				SB_BW.setProgress(295
						- RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw);

				// 带宽编辑框的值变化
				edit_EQ_BW
				.setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));

				
				// 给相应EQ带宽的数字按钮赋值
				B_BW[EQ_Num]
						.setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));
				
				
				// 给弹出EQ页面的seekbar赋值
				EQPageDialogSeekBar
				.setProgress(295 - RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw);
				
				
				DataStruct.UI_Type = 13;
				FlashChannelGroupingUI();
				FlashEQPageUI();
			}

		} else if (SYNC_INCSUB == 0) {
			// Minus mirrors the plus branch, with the opposite step and the opposite bounds.
			if (EQ_Flg == 1) {

				// 频率处理
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq -= 1;

				// Floor of 20: for example, 20 - 1 = 19 is set back to 20.
				if (RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq < 20) {
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = 20;
				}

				// 频率给seekbar赋值
				FlashFreqSeekBarProgress(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq);

				// 编辑框的值变化
				edit_EQ_Freq
						.setText(String
								.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq));

				
				// 给相应EQ频率的数字按钮赋值
				B_Freq[EQ_Num]
						.setText(String
								.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq)
								+ "Hz");

				// 给弹出EQ页面的seekbar赋值
				EQPageDialogSeekBar
						.SetSeekbarFreq(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq);

				// 给弹出EQ页面的seekbar设置进度
				EQPageDialogSeekBar.setProgress(GetFreqDialogSeekBarIndex(
						RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq));

				DataStruct.UI_Type = 14;
				FlashChannelGroupingUI();
				FlashEQPageUI();

			} else if (EQ_Flg == 0) {
				// 带宽的处理
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw += 1;
				// Ceiling of 295: for example, 295 + 1 = 296 becomes 295, which shows as progress
				// 0.
				if (RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw > 295) {
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw = 295;
				}

				// 给带宽seekbar赋值
				SB_BW.setProgress(295
						- RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw);

				// 带宽编辑框的值变化
				edit_EQ_BW
				.setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));

				
				// 给相应EQ带宽的数字按钮赋值
				B_BW[EQ_Num]
						.setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));
				
				
				// 给弹出EQ页面的seekbar赋值
				EQPageDialogSeekBar
				.setProgress(295 - RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw);
				
				
				DataStruct.UI_Type = 13;
				FlashChannelGroupingUI();
				FlashEQPageUI();

			}

		}
	}

	// Maps a frequency to a position on FreqDialogSeekBar. It walks entries 0 to 240 of
	// DataStruct.FREQ241 as 240 neighbouring pairs and stops at the first i for which FREQ241[i]
	// <= fP <= FREQ241[i + 1]. It then sets progress i + 1, so the first pair gives progress 1. If
	// fP equals FREQ241[i + 1], pair i matches before pair i + 1 is tried. If no pair matches, the
	// progress is left as it was. The loop reads index 240, so the table needs at least 241
	// entries.
	void FlashEQPageDialogSeekBarProgress(int fP) {
		// 找到频率所在的区间，然后赋值
		for (int i = 0; i < 240; i++) {
			if (fP >= DataStruct.FREQ241[i] && fP <= DataStruct.FREQ241[i + 1]) {
				FreqDialogSeekBar.setProgress(i + 1);
				break;
			}
		}
	}

	/*
	 * Drives the EQ page of the output channels: 31 bands per channel, each with a frequency, a level
	 * stored with an offset of 480 and a bandwidth index. Band values are read from RcvDeviceData, or
	 * from DataStruct.DataStructDefault when bool_Encryption is set, and pushed into the sliders,
	 * buttons and curve view. FlashEQChannelSel is the full refresh after a channel change; it first
	 * forces out-of-range band values into range, then fills every band, then refreshes the selected
	 * band and the curve. A dialog with a numeric slider, a text field and inc/sub buttons lets the
	 * user type a new centre frequency for the selected band.
	 */

	// Builds the frequency dialog once and wires its listeners; the dialog is centred,
	// content-wide and half the screen height.
	private void initEQPageSeekBarDialog()
	{
		EQPageSeekBarDialog = new Dialog(ControlPCActivity.this);
		LayoutInflater inflaterEQPageSeekBarDialog = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		V_EQPageSeekBarDialog = inflaterEQPageSeekBarDialog.inflate(R.layout.seekbar_dialog_eq_page,(ViewGroup)findViewById(R.id.id_llyout_seekbar_dialog_eq_page));
		EQPageSeekBarDialog.setContentView(V_EQPageSeekBarDialog);
		EQPageSeekBarDialog.setTitle(R.string.SetFreq);
		final Resources resources = getResources();
		final DisplayMetrics dm = resources.getDisplayMetrics();
		int nScreenHeight = dm.heightPixels;
		final Window window = EQPageSeekBarDialog.getWindow();
		final WindowManager.LayoutParams lp = window.getAttributes();
		// 设置窗口的相对位置
		lp.gravity = Gravity.CENTER;
		lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.height = nScreenHeight / 2;
		// 设置生效
		EQPageSeekBarDialog.getWindow().setAttributes(lp);
		EQPageDialogB_INC = (Button) V_EQPageSeekBarDialog.findViewById(R.id.id_b_freq_dialog_inc);
		EQPageDialogB_SUB = (Button) V_EQPageSeekBarDialog.findViewById(R.id.id_b_freq_dialog_sub);
		EQPageDialogButton = (Button) V_EQPageSeekBarDialog.findViewById(R.id.id_freq_dialog_button);
		et_eq_dialog_seekbar = (EditText) V_EQPageSeekBarDialog.findViewById(R.id.et_eq_dialog_seekbar);
		EQPageDialogSeekBar = (MHS_Num_SeekBar) V_EQPageSeekBarDialog.findViewById(R.id.id_freq_dialog_seekbar);

		
		// Branch order matters: the 800x1232 case must be tested before the 800..1099 range, or
		// that range would catch it; a width of exactly 600 takes the first branch.
		if (ScreenWidth <= 600) 
		{
			EQPageDialogSeekBar.setTextSize(23);
			EQPageDialogSeekBar.setTextPadding(17, 0);
		} 
		else if (ScreenWidth >= 600 && ScreenWidth < 800) 
		{
			EQPageDialogSeekBar.setTextPadding(67, 0);
			EQPageDialogSeekBar.setTextSize(23);
		} 
		else if (ScreenWidth == 800 && ScreenHeight == 1232)
		{
			EQPageDialogSeekBar.setTextSize(15);
		} 
		else if (ScreenWidth >= 800 && ScreenWidth < 1100)
		{
			EQPageDialogSeekBar.setTextPadding(100, 0);
			EQPageDialogSeekBar.setTextSize(33);
		} 
		else if (ScreenWidth >= 1100 && ScreenWidth < 1500)
		{
			EQPageDialogSeekBar.setTextPadding(132, 0);
			EQPageDialogSeekBar.setTextSize(48);
		} 
		else if (ScreenWidth >= 1500) 
		{
			EQPageDialogSeekBar.setTextPadding(132, 0);
			EQPageDialogSeekBar.setTextSize(48);
		}
		
		EQPageDialogSeekBar.setTextUnit("Hz");
		EQPageDialogSeekBar.setTextColor(Color.WHITE);
		EQPageDialogSeekBar.setMyPadding(10, 10, 10, 10);
		EQPageDialogSeekBar.setImagePadding(0, 1);
		// Range 0..240 matches the 241 steps of FlashFreqSeekBarProgress.
		EQPageDialogSeekBar.setMax(240);
		EQPageDialogSeekBar.SetSeekbarMin(0);
		
		EQPageDialogButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				etseekbar_eq = et_eq_dialog_seekbar.getText().toString();
				if(EQ_Flg==1)
				{
					if(!"".equals(etseekbar_eq))
					{
						// Example: text "1000" gives 1000, which passes the check below and
						// becomes the band frequency.
						eqseekposition =Integer.valueOf(etseekbar_eq) ;
					}
					// a and b are each 1 only inside their bound, so the band is updated only for
					// 20..19999 Hz; anything else just closes the dialog.
					int a = (eqseekposition>19)?1:0; 
					int b = (eqseekposition<20000)?1:0; 
					if((a&b) != 0)
					{
						pseq = eqseekposition;
						Log.e("TAG", pseq+"--eqtag114--");
						// The model is written first, so the slider, text field, band button and
						// curve refreshed after it all show the new value.
						RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = pseq;
						FlashFreqSeekBarProgress(pseq);
						edit_EQ_Freq.setText(String.valueOf(pseq));
						B_Freq[EQ_Num].setText(String.valueOf(pseq) + "Hz");
						DataStruct.UI_Type=14;
						FlashChannelGroupingUI();
						FlashEQPageUI();
					}
					else
					{
						EQPageSeekBarDialog.cancel();
					}
				}
				EQPageSeekBarDialog.cancel();
				
			}
		});

		// The listener field is read now; assigning EQPageDialog_ChangeListener later does not
		// change what the slider uses.
		EQPageDialogSeekBar.setOnSeekBarChangeListener(EQPageDialog_ChangeListener);
		
		EQPageDialogB_SUB.setOnLongClickListener(new View.OnLongClickListener()
		{// 注册onlongclick监听器
					public boolean onLongClick(View v) 
					{
						// A long press only arms the repeat state; the step is taken by
						// EQPressIncSubFlash when the finger lifts.
						SYNC_INCSUB = 0;
						B_LongPress = true;
						// Returning false leaves the long click unconsumed, so the touch listener
						// still sees ACTION_UP.
						return false;
					}
				});
		// Returning false from onTouch keeps the event flowing to the button's own handling, which
		// is what lets the long-click listener fire.
		EQPageDialogB_SUB.setOnTouchListener(new View.OnTouchListener()
		{
					public boolean onTouch(View v, MotionEvent event)
					{
						switch (event.getAction())
						{
							case MotionEvent.ACTION_DOWN:
								EQPageDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button_press);
								break;
	
							case MotionEvent.ACTION_UP:
								SYNC_INCSUB = 0;
								EQPressIncSubFlash();
								EQPageDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);
								B_LongPress = false;
								break;
	
							case MotionEvent.ACTION_MOVE:
								EQPageDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);
								break;
							default:	
								// Any other action, such as ACTION_CANCEL, restores the normal
								// image and clears the long-press flag without stepping.
								EQPageDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);
								B_LongPress = false;
								break;
						}
						return false;
					}
				});
		EQPageDialogB_INC.setOnLongClickListener(new View.OnLongClickListener() 
		{// 注册onlongclick监听器
					public boolean onLongClick(View v) 
					{
						SYNC_INCSUB = 1;
						B_LongPress = true;
						return false;
					}
				});
		EQPageDialogB_INC.setOnTouchListener(new View.OnTouchListener() 
		{
					public boolean onTouch(View v, MotionEvent event)
					{
						switch (event.getAction())
						{
							case MotionEvent.ACTION_DOWN:
								EQPageDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button_press);
								break;
	
							case MotionEvent.ACTION_UP:
								SYNC_INCSUB = 1;
								EQPressIncSubFlash();
								EQPageDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);
								B_LongPress = false;
								break;
	
							case MotionEvent.ACTION_MOVE:
								EQPageDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);
								break;
							default:
								EQPageDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);
								B_LongPress = false;
								break;
						}
						return false;
					}
				});
		
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////

	private String ChangeGainValume(int Value) 
	{
		DecimalFormat df = new DecimalFormat("0.0");
		// Converts a slider position to dB text: 120 gives "0.0", 0 gives "-12.0", 240 gives
		// "12.0"; a step is 0.1 dB.
		return df.format(0.0-(120-Value)/10.0);
	}

	private String ChangeBWValume(int BW) 
	{
		// Caps the index at 295 so it stays within what FlashEQChannelSel allows for bw.
		if (BW>295) BW = 295;
		DecimalFormat df = new DecimalFormat("0.000");
		return df.format(DataStruct.EQ_BW[BW]);
	}
	
	// CheckEQByPass runs first so the bypass/restore button matches the data before the curve is
	// redrawn.
	private void FlashEQPageUI()
	{
		CheckEQByPass();
		FlashEQOutName();
		//--------------------曲线
		FlashEQPic();
	}
	
	private void FlashEQPic()
	{
		if(bool_Encryption)
		{
			// With encryption on, the curve shows the default data even though RcvDeviceData may
			// hold other values.
			EQ_EQPage.SetEQData(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel]);
		}
		else
		{
			EQ_EQPage.SetEQData(RcvDeviceData.OUT_CH[OutputChannelSel]);
		}
	}
	private void FlashEQPageChannelSel()
	{
		// Clears all eight channel buttons, then highlights only the selected one.
		for (int i=0;i<8;i++)
		{
			B_EQ_Ch[i].setBackgroundResource(R.drawable.output_normal);
			B_EQ_Ch[i].setTextColor(getResources().getColor(R.color.eq_page_b_text_color_normal));
		}
		B_EQ_Ch[OutputChannelSel].setBackgroundResource(R.drawable.output_press);
		B_EQ_Ch[OutputChannelSel].setTextColor(getResources().getColor(R.color.eq_page_b_text_color_press));
		GetLinkMember();
		GetLinked();
		changeEQUIColor();
	}
	
	// Full reload for the current channel: fix out-of-range data, fill all 31 bands, then refresh
	// the selected band and the rest of the page.
	private void FlashEQChannelSel()
	{	
		FlashEQPageChannelSel();
		
		for (int i=0;i<31;i++)
		{
			// Valid levels are 480..720, giving slider positions 0..240; anything else is reset to
			// 600, which is 0.0 dB.
			if ((RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level<480)||(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level>720))
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level=600;

			// Bandwidth indexes outside 0..295 become 0.
			if ((RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].bw<0)||(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].bw>295))
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].bw=0;
			
			// Frequencies outside 20..20000 Hz become 20.
			if ((RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].freq<20)||(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].freq>20000))
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].freq=20;

		}
		
		if(bool_Encryption)
		{
			for (int i=0;i<31;i++)
			{
				// Subtracting 480 turns a stored level into a slider position; level 600 maps to
				// 120.
				MVS_SeekBar[i].setProgress(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[i].level-480);
				B_Gain[i].setText(ChangeGainValume(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[i].level-480));
				B_BW[i].setText(ChangeBWValume(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[i].bw));
				B_Freq[i].setText(String.valueOf(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[i].freq) + "Hz");
				// Marks the selected band's reset button; CheckEQOneByOneLevel below sets the same
				// images for both branches.
				if(i!=EQ_Num)
					{ 
						B_ResetEQ[i].setBackgroundResource(R.drawable.eq_resetg_normal);
					}
					else
					{
						B_ResetEQ[i].setBackgroundResource(R.drawable.eq_resetg_press);
					}
			}
			
			for (int i=0;i<31;i++) GainBuf[OutputChannelSel][i]=600;
		}
		else
		{
			for (int i=0;i<31;i++)
			{
				MVS_SeekBar[i].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level-480);
				B_Gain[i].setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level-480));
				B_BW[i].setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].bw));
				B_Freq[i].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].freq) + "Hz");
			}
			
			edit_EQ_Level.setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level-480));
			
			for (int i=0;i<31;i++) GainBuf[OutputChannelSel][i]=600;
		}
		
		CheckEQOneByOneLevel();
		// 检测EQ是否被BYPASS 
		CheckEQByPass();
		FlashEQSelItem();
		FlashEQPageUI();
	}
	
	
	private void FlashEQSelItem()
	{
		// Highlights the selected band's text before the editor fields are filled.
		setEQColor(EQ_Num);
		CurrentEditType();
		
		if(bool_Encryption)
		{
			B_Gain[EQ_Num].setText(ChangeGainValume(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[EQ_Num].level-480));
			TV_EQ_Num.setText("EQ"+(EQ_Num+1));
			edit_EQ_BW.setText(ChangeBWValume(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));
			edit_EQ_Freq.setText(String.valueOf(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq));
			
			FlashFreqSeekBarProgress(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq);
			// The BW slider runs backwards: index 0 sets progress 295 and index 295 sets progress
			// 0.
			SB_BW.setProgress(295-DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw);
		}
		else
		{
			B_Gain[EQ_Num].setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level-480));
			
			TV_EQ_Num.setText("EQ"+(EQ_Num+1));
			edit_EQ_BW.setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));
			edit_EQ_Freq.setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq));
 
			FlashFreqSeekBarProgress(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq);
			SB_BW.setProgress(295-RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw);
			edit_EQ_Level.setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level-480));
			// Same level-to-position mapping as the band sliders, so level 600 puts this slider at
			// 120.
			SB_level.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level-480);
			
		}
	}
	private void ResetEQColor()
	{
		for (int i=0;i<31;i++)
		{
			B_Freq[i].setTextColor(getResources().getColor(R.color.eq_page_item_color_normal));
			B_BW[i].setTextColor(getResources().getColor(R.color.eq_page_item_color_normal));
			B_Gain[i].setTextColor(getResources().getColor(R.color.eq_page_item_color_normal));
		}
	}
	private void setEQColor(int EQ)
	{
		ResetEQColor();
		B_Freq[EQ].setTextColor(getResources().getColor(R.color.eq_page_item_color_press));
		B_BW[EQ].setTextColor(getResources().getColor(R.color.eq_page_item_color_press));
		B_Gain[EQ].setTextColor(getResources().getColor(R.color.eq_page_item_color_press));
	}
	/////////
	private void RestoreEQTo_EQ_Buf_From_EQ_Default()
	{
		// Copies frequency, level, bandwidth, shf_db and type for all 31 bands of the current
		// channel only; the GainBuf row must hold at least 31 entries.
		for (int j=0;j<31;j++)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].EQ[j].freq = DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[j].freq;
			RcvDeviceData.OUT_CH[OutputChannelSel].EQ[j].level = DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[j].level;
			RcvDeviceData.OUT_CH[OutputChannelSel].EQ[j].bw = DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[j].bw;
			RcvDeviceData.OUT_CH[OutputChannelSel].EQ[j].shf_db = DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[j].shf_db;
			RcvDeviceData.OUT_CH[OutputChannelSel].EQ[j].type = DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[j].type;
			GainBuf[OutputChannelSel][j]=600;
		}
	}
	// Order: restore the buffers, redraw the page from them, then store them, so the stored copy
	// matches what is shown.
	private void Set_Default()
	{
			RestoreEQTo_EQ_Buf_From_EQ_Default();
			FlashEQChannelSel();
			SaveEQTo_EQ_Store(OutputChannelSel);
			B_EQSetRecover.setText(R.string.Restore_EQ);
			DataStruct.UI_Type=17;
			FlashChannelGroupingUI();
	}
	
	//--------------------------------------------------------------Frequency
	
	// EQPageFlashFreqSeekBarProgress
	void FlashFreqSeekBarProgress(int freq)
	{
		// Takes the first k whose interval FREQ241[k]..FREQ241[k+1] holds freq and sets progress
		// k+1, so a freq equal to FREQ241[0] gives 1; if no interval matches, the slider keeps its
		// previous position.
		for (int k=0;k<240;k++)
		{
			if (freq>=(int)DataStruct.FREQ241[k]&&freq<=(int)DataStruct.FREQ241[k+1])
			{
				SB_Freq.setProgress(k+1);
				break;
			}
		}
	}
	
	// EQPageCheckEQOneByOneLevel
	private void CheckEQOneByOneLevel()
	{
		for (int i=0;i<31;i++)
		{
			if((i)!=EQ_Num)
			{
				B_ResetEQ[i].setBackgroundResource(R.drawable.eq_resetg_normal);
			}
			else
			{
				B_ResetEQ[i].setBackgroundResource(R.drawable.eq_resetg_press);
				// The scroll bar is one-based: band 0 sets progress 1.
				eq_scoll.setProgress(i+1);
			}
		 }
	}
	
	// EQPageCheckEQBypass
	private void CheckEQByPass()
	{
		// The button shows Bypass_EQ with the pressed look when any band level differs from 600,
		// and Restore_EQ otherwise.
		bool_ByPass = ByEQPass();
		if(bool_ByPass == true)
		{
			B_EQSetRecover.setTextColor(getResources().getColor(R.color.white));
			B_EQSetRecover.setBackground(getResources().getDrawable(R.drawable.setdunit_press));
			B_EQSetRecover.setText(R.string.Bypass_EQ);
		}			
		else if(bool_ByPass == false)
		{
			B_EQSetRecover.setTextColor(getResources().getColor(R.color.text_normal));
			B_EQSetRecover.setBackground(getResources().getDrawable(R.drawable.setdunit_normal));
			B_EQSetRecover.setText(R.string.Restore_EQ);
		}
	}
	
	
	// Returns true as soon as one of the 31 bands of the current channel is not at level 600; all
	// bands at 600 give false.
	private boolean ByEQPass()
	{
		boolean getValue = false ;
	
		for (int i=0;i<31;i++)
		{
			
			if(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level!=600)
			{
				getValue = true ;
			}
		}
	
		return getValue;
	}
	
	// Same test as ByEQPass, but on DataStruct.DataStructStore.
	private boolean ByEQPassStore()
	{
		boolean getValue = false ;
	
		for (int i=0;i<31;i++)
		{
			if(DataStruct.DataStructStore.OUT_CH[OutputChannelSel].EQ[i].level!=600)
			{
				getValue = true ;
			}
		}
		return getValue;
	}
	private void CurrentEditType()
	{
		// Bandwidth accepts decimal input, filtered by a DecimalInputFilter built with 2 and 3.
		edit_EQ_BW.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 2.00
		InputFilter[] filters = { new DecimalInputFilter(2, 3) };
		edit_EQ_BW.setFilters(filters);
		edit_EQ_Freq.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Five characters are enough for the top value of 20000.
		InputFilter[] filtersfreq = { new InputFilter.LengthFilter(5) };
		edit_EQ_Freq.setFilters(filtersfreq);
	}

	/*
	 * Drives an equalizer page for one output channel at a time: listeners on the band buttons, the
	 * vertical band seek bars and the frequency, bandwidth and level sliders write into
	 * RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num] and refresh the labels. After each edit, the
	 * static DataStruct.UI_Type is set to a code and FlashChannelGroupingUI is called.
	 * OutputChannelSel chooses the channel and EQ_Num chooses the band, so a band must be selected
	 * before the three sliders act on it. Set_Recover switches the current channel between a flattened
	 * state and its stored EQ.
	 */

	// Must run after the view arrays, sliders and eq_scoll are assigned, because every loop
	// dereferences them. Only the first 10 of the 31 band rows are shown and wired, numbered 1 to
	// 10.
	private void AddViewEqualizerListen_Pager(){			
		initEQPageSeekBarDialog();
		for(int i = 0; i < 31; i++){
			Lyout_EQItem[i].setVisibility(View.GONE);
		}
		for(int i = 0; i < 10; i++){			
			Lyout_EQItem[i].setVisibility(View.VISIBLE);
			B_ID[i].setText(String.valueOf(i + 1));
			// This maximum is replaced by 240 in the later loop, so the band bars end with a
			// 0..240 range.
			MVS_SeekBar[i].setProgressMax(295);
		}
	
		FlashEQChannelSel();

		for(int temp= 0; temp < 8; temp++){
			for(int i = 0; i < 10; i++){
				// 600 is the level written for progress 120, since level = progress + 480, the
				// middle of the 0..240 range.
				GainBuf[temp][i] =  600;
			}
		}
		edit_EQ_Freq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			    showInput(edit_EQ_Freq);
			}
		});
		// Returning false lets the event reach the button's normal handling. DOWN and MOVE show
		// the pressed look, UP restores the normal look and runs Set_Recover, and any other action
		// such as cancel only restores the look.
		B_EQSetRecover.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						B_EQSetRecover.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_press));
						B_EQSetRecover.setBackgroundResource(R.drawable.setdunit_press);
						break;
					case MotionEvent.ACTION_UP:
						B_EQSetRecover.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_normal));
						B_EQSetRecover.setBackgroundResource(R.drawable.setdunit_normal);
						Set_Recover();
						break;
					case MotionEvent.ACTION_MOVE:
						B_EQSetRecover.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_press));
						B_EQSetRecover.setBackgroundResource(R.drawable.setdunit_press);
						break;
					default:
						B_EQSetRecover.setBackgroundResource(R.drawable.setdunit_normal);
						B_EQSetRecover.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_normal));
						break;
				}
				return false;
			}
		});
		// Same pressed and normal handling; the release opens the confirmation dialog instead of
		// acting at once.
		B_EQSetDefault.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						B_EQSetDefault.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_press));
						B_EQSetDefault.setBackgroundResource(R.drawable.setdunit_press);
						break;
					case MotionEvent.ACTION_UP:
						B_EQSetDefault.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_normal));
						B_EQSetDefault.setBackgroundResource(R.drawable.setdunit_normal);
						showResetDialog();
						break;
					case MotionEvent.ACTION_MOVE:
						B_EQSetDefault.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_press));
						B_EQSetDefault.setBackgroundResource(R.drawable.setdunit_press);
						break;
					default:
						B_EQSetDefault.setBackgroundResource(R.drawable.setdunit_normal);
						B_EQSetDefault.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_normal));
						break;
				}
				return false;
			}
		});
		
		B_EQSetEQMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Flips eq_mode between 1 and 0 and sets the button text, colours and LY_EQ_Mode
				// visibility to match; any other value is left alone, but both refreshes below
				// still run.
				if(RcvDeviceData.OUT_CH[OutputChannelSel].eq_mode==1)
				{
					RcvDeviceData.OUT_CH[OutputChannelSel].eq_mode=0;
					B_EQSetEQMode.setText(R.string.PEQ_MODE);
					bool_EQ_ModeFlag=false;
					B_EQSetEQMode.setBackgroundResource(R.drawable.btn_eq_set_press);
					B_EQSetEQMode.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_press));
					LY_EQ_Mode.setVisibility(View.VISIBLE);
				}else if(RcvDeviceData.OUT_CH[OutputChannelSel].eq_mode==0)
				{
					RcvDeviceData.OUT_CH[OutputChannelSel].eq_mode=1;
					bool_EQ_ModeFlag=true;
					B_EQSetEQMode.setText(R.string.GEQ_MODE);
					B_EQSetEQMode.setBackgroundResource(R.drawable.btn_eq_set_normal);
					B_EQSetEQMode.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_normal));
					LY_EQ_Mode.setVisibility(View.INVISIBLE);
				}
				// UI_Type is static and shared, so it is set just before each
				// FlashChannelGroupingUI call: first code 16, then code 17.
				DataStruct.UI_Type = 16;
				FlashChannelGroupingUI();
				DataStruct.UI_Type = 17;
				FlashChannelGroupingUI();
			}
		});
		SB_BW.setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener(){
			@Override
			public void onProgressChanged(MHS_SeekBar mhs_SeekBar,
					int progress, boolean fromUser) {
				VP_CHS_Pager.setNoScrollOnIntercept(fromUser);
				// The bar is inverted: bw = 295 - progress, so progress 95 stores 200 and progress
				// 0 stores 295.
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw = 295 - progress;
				edit_EQ_BW.setText(ChangeBWValume(295 - progress));
				B_BW[EQ_Num].setText(ChangeBWValume(295-progress));
				DataStruct.UI_Type = 13;
				FlashChannelGroupingUI();
				FlashEQPageUI();
			}
		});
		for(int i = 0; i < 10; i++){	
			// The index is found by comparing view ids and stopping at the first match, so one
			// listener body serves every band.
			B_Gain[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					for(int i=0;i<31;i++)
					{
						if(view.getId()==B_Gain[i].getId())
						{
							EQ_Num=i;
							break;
						}
					}
					setEQColor(EQ_Num);
					FlashEQReset(EQ_Num);
					FlashEQSelItem();
				}
			});
			B_BW[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					for(int i=0;i<31;i++)
					{
						if(view.getId()==B_BW[i].getId())
						{
							EQ_Num=i;
							break;
						}
					}
					setEQColor(EQ_Num);
					FlashEQReset(EQ_Num);
					FlashEQSelItem();
				}
			});
			// The same maximum of 10 is set on every pass, one step per band shown.
			eq_scoll.setProgressMax(10);
			B_ResetEQ[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					for(int i=0;i<31;i++)
					{
						if(view.getId()==B_ResetEQ[i].getId())
						{
							EQ_Num=i;
							break;
						}
					}
					// The scroll position is the band index plus one, so band 0 moves it to 1.
					eq_scoll.setProgress(EQ_Num+1);
					setEQColor(EQ_Num);
					FlashEQReset(EQ_Num);
					FlashEQSelItem();
				}
			});
			B_Freq[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					for(int i=0;i<31;i++)
					{
						if(view.getId()==B_Freq[i].getId())
						{
							EQ_Num=i;
							break;
						}
					}
					setEQColor(EQ_Num);
					FlashEQReset(EQ_Num);
					FlashEQSelItem();
				}
			});
		}			
		SB_Freq.setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener(){
			@Override
			public void onProgressChanged(MHS_SeekBar mhs_SeekBar,
					int progress, boolean fromUser) {
				VP_CHS_Pager.setNoScrollOnIntercept(fromUser);
				// Clamping keeps progress inside 0..240 before it is used as an index into
				// FREQ241.
				if(progress<0){
					progress=0;
				}else if(progress>240){
					progress=240;
				}
				// The table value is truncated to int before storing; the band button shows it
				// with "Hz" added.
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = (int)DataStruct.FREQ241[progress];
				edit_EQ_Freq.setText(String.valueOf((int)DataStruct.FREQ241[progress]));
				B_Freq[EQ_Num].setText(String.valueOf((int)DataStruct.FREQ241[progress])+"Hz");
				DataStruct.UI_Type = 14;
				FlashChannelGroupingUI();
				FlashEQPageUI();
			}
		});
		SB_level.setProgressMax(240);
		SB_level.setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener() {
			@Override
			public void onProgressChanged(MHS_SeekBar mhs_SeekBar,
					int progress, boolean fromUser) {
				VP_CHS_Pager.setNoScrollOnIntercept(fromUser);
				// The level is stored offset by 480, so progress 120 gives 600. The edit box shows
				// ChangeGainValume(level - 480), which is the same progress value the band button
				// shows.
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level = progress+480;
				edit_EQ_Level.setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level - 480));
				B_Gain[EQ_Num].setText(ChangeGainValume(progress));
				CheckEQByPass();
				FlashEQPageUI();
				DataStruct.UI_Type = 15;
				FlashChannelGroupingUI();
				
			}
		});
		for(int i=0;i<8;i++)
		{
		    // The tag holds the channel index, so the shared listener reads it from the clicked
		    // view.
		    B_EQ_Ch[i].setTag(i);
			B_EQ_Ch[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				    // Keeps the channel that was shown before the switch.
				    EqPass=OutputChannelSel;
					OutputChannelSel = (Integer) view.getTag();
					FlashEQChannelSel();    
				}
			});
		}
		for(int i = 0; i < 10; i++){
			// Matches the level slider's 0..240 range, so both controls store levels from 480 to
			// 720.
			MVS_SeekBar[i].setProgressMax(240);
			MVS_SeekBar[i].setOnSeekBarChangeListener(new EQ_SeekBar.OnMSBEQSeekBarChangeListener() {
				@Override
				public void onProgressChanged(EQ_SeekBar mvs_SeekBar,
						int progress, boolean fromUser) {
					for(int i=0;i<31;i++)
					{
						if(mvs_SeekBar.getId()==MVS_SeekBar[i].getId())
						{
							EQ_Num=i;
							break;
						}
					}
					// Records whether the change came from a user drag.
					bool_scroll=fromUser;
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level = progress+480;
					B_Gain[EQ_Num].setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level - 480));
					GainBuf[OutputChannelSel][EQ_Num] =  600;
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level = progress+480;
					B_Gain[EQ_Num].setText(ChangeGainValume(progress));
					// Moving a band bar also selects that band, so the sliders and reset highlight
					// follow it.
					FlashEQReset(EQ_Num);
					FlashEQSelItem();
					FlashEQPageUI();
					DataStruct.UI_Type = 15;
					FlashChannelGroupingUI();
				}
			});
		}	
	}	
	// Uses one dialog fragment and shows it only when it is not already added. The listener is set
	// again on each call, and Set_Default runs only when the callback reports a confirming click.
	// Any exception is printed and the page carries on.
	protected void showResetDialog() {
		try{
			if (alertDialogFragment == null) {
				alertDialogFragment = new AlertDialogFragment();
			}
			if (!alertDialogFragment.isAdded()) {
				alertDialogFragment.show(getFragmentManager(),"alertDialogFragment");
			}
			alertDialogFragment.OnSetOnClickDialogListener(new AlertDialogFragment.SetOnClickDialogListener() {

				@Override
				public void onClickDialogListener(int type, boolean boolClick) {
					
					if (boolClick) {
						Set_Default();
					}
				}
			});
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	// Toggles between bypassing the current channel's EQ (saving it and flattening all bands) and restoring it
	private void Set_Recover()
	{
        // Bypass branch: stores the EQ of all 8 channels, then sets all 31 bands of the current
        // channel to level 600 and changes the label to the restore text.
        if(bool_ByPass)
        {
			bool_ByPass=false;
        	int GL_NUM = RcvDeviceData.OUT_CH[OutputChannelSel].linkgroup_num;
        	int Gmem = 0;
        	for(int i=0;i<8;i++)
    		{
    			if(LinkGroupMem[GL_NUM][i]!=238)
    			{
    				Gmem++;
    			}
    		}
        	for(int i = 0; i < 8; i++){
    			SaveEQTo_EQ_Store(i);
       		}

 		    for(int i = 0; i < 31; i++){
    			RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level = 600;
    		}
    		B_EQSetRecover.setText(R.string.Restore_EQ);			  		    
        }
        else if(!bool_ByPass)
        {
			// Restore branch: copies the stored EQ back into the current channel only and changes
			// the label back to the bypass text.
			bool_ByPass=true;
        	EQ_StoreTo_Cur(OutputChannelSel);
        	B_EQSetRecover.setText(R.string.Bypass_EQ);        	
        }
        // Both branches end by redrawing the channel's EQ and sending code 17.
        FlashEQChannelSel();
		DataStruct.UI_Type = 17;
		FlashChannelGroupingUI();
	}
	// Gives every reset button the normal background, then highlights EQ_Num's button and moves
	// eq_scoll to EQ_Num + 1.
	private void FlashEQReset(int EQ_NUM)
	{
		for(int i=0;i<B_ResetEQ.length;i++)
		{
			B_ResetEQ[i].setBackgroundResource(R.drawable.eq_resetg_normal);	
		}
		eq_scoll.setProgress(EQ_Num+1);
		B_ResetEQ[EQ_Num].setBackgroundResource(R.drawable.eq_resetg_press);			
	}

	void AddEncryptionListener()
	{
		final Dialog Set_Encryption_Dialog = new Dialog(this);
		dialogWindow = Set_Encryption_Dialog.getWindow();
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE); 
		LayoutInflater inflaterSet_EncryptionDialog = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		V_Set_Encryption_Dialog = inflaterSet_EncryptionDialog.inflate(
				R.layout.set_encryption_dialog,
				(ViewGroup) findViewById(R.id.id_llyout_dialog_set_encryption));
		Set_Encryption_Dialog.setContentView(V_Set_Encryption_Dialog);
		B_Encrypt_OK = (Button) V_Set_Encryption_Dialog.findViewById(R.id.id_b_encryption_ok);
		B_Encrypt_Cancle = (Button) V_Set_Encryption_Dialog.findViewById(R.id.id_b_encryption_cancle);
		B_EncryptClean = (Button) V_Set_Encryption_Dialog.findViewById(R.id.id_b_encryption_dclean);
		ET_Encryption = (EditText)V_Set_Encryption_Dialog.findViewById(R.id.id_et_set_encryption);
		final Dialog Set_EncryptionClean_Dialog = new Dialog(this);
		dialogWindow = Set_EncryptionClean_Dialog.getWindow();
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE); 
		LayoutInflater inflaterSet_EncryptionCleanDialog =(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		V_Set_EncryptionClean_Dialog = inflaterSet_EncryptionCleanDialog.inflate(
				R.layout.set_encryption_clean_dialog,(ViewGroup) findViewById(R.id.id_llyout_dialog_set_encryption_clean));
		Set_EncryptionClean_Dialog.setContentView(V_Set_EncryptionClean_Dialog);
		Set_EncryptionClean_Dialog.setTitle(R.string.SetEncryptionClean);
		B_Encrypt_Clean = (Button) V_Set_EncryptionClean_Dialog.findViewById(R.id.id_b_encryption_clean);
		B_Encrypt_CleanCancle = (Button) V_Set_EncryptionClean_Dialog.findViewById(R.id.id_b_encryption_clean_cancle);
		B_Encryption.setOnTouchListener(new View.OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
					if (bool_Encryption) 
					{
						B_Encryption.setBackgroundResource(R.drawable.encryption_normal);
					} 
					else 
					{
						B_Encryption.setBackgroundResource(R.drawable.encryption_press);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (bool_Encryption)
						B_Encryption.setBackgroundResource(R.drawable.encryption_press);
					else
						B_Encryption.setBackgroundResource(R.drawable.encryption_normal);

					if (U0SynDataSucessFlg && (isConnecting && mSocketClient != null|| Mediator.getInstance().getBtConnectStatus() == 4)) 
					{
						if (bool_Encryption) 
						{
							B_EncryptClean.setVisibility(View.VISIBLE);
							Set_Encryption_Dialog
									.setTitle(R.string.Deciphering);
						} 
						else if (bool_Encryption == false) 
						{
							Set_Encryption_Dialog
									.setTitle(R.string.SetEncryption);
						}
						Set_Encryption_Dialog.show();
						ET_Encryption.setText("");
						Set_Encryption_Dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					}
					else
					{
						if (mToast != null) 
						{
							mToast.setText(R.string.off_line_mode);
						} 
						else 
						{
							mToast = Toast.makeText(mContext, R.string.off_line_mode, Toast.LENGTH_LONG);
						}
						mToast.show();						
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (bool_Encryption) 
					{
						B_Encryption.setBackgroundResource(R.drawable.encryption_normal);
					} 
					else 
					{
						B_Encryption.setBackgroundResource(R.drawable.encryption_press);
					}
					break;
				default:
					B_Encryption.setBackgroundResource(R.drawable.encryption_normal);
					break;
				}
				return false;

			}
		});
		//======================输出通道加密设置
		for (int i = 0; i < 4; i++) 
		{
			B_ItemEncryption[i].setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View view) 
				{

					for (int j = 0; j < 4; j++) 
					{
						if (view.getId() == B_ItemEncryption[j].getId()) 
						{
							item = j;
							break;
						}
					}
						if (U0SynDataSucessFlg && (isConnecting && mSocketClient != null|| Mediator.getInstance().getBtConnectStatus() 
								== 4)) 
						{
							if (bool_Encryption) {
								Set_Encryption_Dialog.setTitle(R.string.SetDeciphering);
							} else if (bool_Encryption == false) {
								Set_Encryption_Dialog.setTitle(R.string.SetEncryption);
							}
							Set_Encryption_Dialog.show();
							B_EncryptClean.setVisibility(View.INVISIBLE);
							ET_Encryption.setText("");
							Set_Encryption_Dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						} 
						else 
						{
							if (mToast != null) 
							{
								mToast.setText(R.string.off_line_mode);
							} 
							else 
							{
								mToast = Toast.makeText(mContext,R.string.off_line_mode,
										Toast.LENGTH_LONG);
							}
							mToast.show();
						}
				}
			});
		}

		B_EncryptClean.setOnClickListener(new View.OnClickListener() {//加密设置界面-清除设置
			public void onClick(View v) 
			{
				Set_Encryption_Dialog.cancel();
				Set_EncryptionClean_Dialog.show();
			}
		});

		B_Encrypt_Clean.setOnClickListener(new View.OnClickListener() //加密设置界面-清除设置-清除设置OK
		{
			public void onClick(View v) {
				if (U0SynDataSucessFlg && (isConnecting && mSocketClient != null|| Mediator.getInstance().getBtConnectStatus() == 4)) 
				{
					bool_Encryption = false;
					Set_EncryptionClean_Dialog.cancel();
					FillRecDataStruct(4,0,DataStruct_Init.Output1_init_data,false);	
					FillRecDataStruct(4,1,DataStruct_Init.Output2_init_data,false);	
					FillRecDataStruct(4,2,DataStruct_Init.Output3_init_data,false);	
					FillRecDataStruct(4,3,DataStruct_Init.Output4_init_data,false);	
					FillRecDataStruct(4,4,DataStruct_Init.Output5_init_data,false);	
					FillRecDataStruct(4,5,DataStruct_Init.Output6_init_data,false);	
					FillRecDataStruct(4,6,DataStruct_Init.Output7_init_data,false);	
					FillRecDataStruct(4,7,DataStruct_Init.Output8_init_data,false);								
					ComparedToSendData(false);
					SaveGroupData(0,getResources().getString(R.string.EncryptionSave), 0);
					InitActivityMenu();
					
				} 
				else 
				{
					if (mToast != null) 
					{
						mToast.setText(R.string.off_line_mode);
					} 
					else 
					{
						mToast = Toast.makeText(mContext,R.string.off_line_mode, Toast.LENGTH_LONG);
					}
					mToast.show();
				}

			}
		});
		B_Encrypt_CleanCancle.setOnClickListener(new View.OnClickListener() //加密设置界面-清除设置-清除设置Cancle
		{
			public void onClick(View v) {
				Set_EncryptionClean_Dialog.cancel();
			}
		});

		B_Encrypt_OK.setOnClickListener(new View.OnClickListener() //加密设置界面-加密设置OK 
		{
			public void onClick(View v) {
				if (U0SynDataSucessFlg && (isConnecting && mSocketClient != null || Mediator.getInstance().getBtConnectStatus() == 4)) 
				{
					if (ET_Encryption.getText().length() == 6) 
					{
						String passwd = ET_Encryption.getText().toString();
						byte[] pwd = passwd.getBytes();
						if (bool_Encryption == false) 
						{
							Set_Encryption_Dialog.cancel();
							for (int i = 0; i < Encryption_PasswordBuf.length; i++) 
							{
								Encryption_PasswordBuf[i] = pwd[i];
							}
							bool_Encryption = true;
							B_Encryption.setBackgroundResource(R.drawable.encryption_press);
							for (int i = 0; i < 4; i++) 
							{
								B_ItemEncryption[i].setVisibility(View.VISIBLE);
							}

							// '!' as the first name character marks a channel as encrypted
							for (int i = 0; i < 8; i++) 
							{
								RcvDeviceData.OUT_CH[i].name[0] = '!';
							}
							// the password is kept in the first channel's name from index 2
							for (int i = 0; i < 6; i++) 
							{
								RcvDeviceData.OUT_CH[0].name[i + 2] = (char)pwd[i];
							}
							InitActivityMenu();
							SaveGroupData(0,getResources().getString(R.string.EncryptionSave), 0);
							return;
						} 
						else if (bool_Encryption) 
						{
							bool_PasswordCorrect = true;
							for (int i = 0; i < pwd.length; i++) 
							{
								if (Encryption_PasswordBuf[i] != pwd[i]) 
								{
									bool_PasswordCorrect = false;
								}
							}
							// the unlocked marker is written only once the password has matched
							for (int i = 0; bool_PasswordCorrect && i < 8; i++) 
							{
								RcvDeviceData.OUT_CH[i].name[0] = 0x20;
							}

							if (bool_PasswordCorrect == true) 
							{
								Set_Encryption_Dialog.cancel();
								bool_Encryption = false;
								B_Encryption.setBackgroundResource(R.drawable.encryption_normal);
								for (int i = 0; i < 4; i++) 
								{
									B_ItemEncryption[i].setVisibility(View.GONE);
								}
								InitActivityMenu();		
								SaveGroupData(0,getResources().getString(R.string.EncryptionSave), 0);
								return;
							} 
							else 
							{

								if (mToast != null) 
								{
									mToast.setText(R.string.PasswordIncorrect);
								} 
								else 
								{
									mToast = Toast.makeText(mContext,R.string.PasswordIncorrect, Toast.LENGTH_LONG);
								}
								mToast.show();

							}
						}

					} 
					else 
					{
						if (mToast != null) 
						{
							mToast.setText(R.string.PasswordIncorrect);
						} 
						else 
						{
							mToast = Toast.makeText(mContext,R.string.PasswordIncorrect, Toast.LENGTH_LONG);
						}
						mToast.show();
					}
				} else 
				{
					if (mToast != null) 
					{
						mToast.setText(R.string.off_line_mode);
					} 
					else 
					{
						mToast = Toast.makeText(mContext,R.string.off_line_mode, Toast.LENGTH_LONG);
					}
					mToast.show();
				}

			}
		});

		B_Encrypt_Cancle.setOnClickListener(new View.OnClickListener() //加密设置界面-加密设置Cancle
		{
			public void onClick(View v) 
			{
				Set_Encryption_Dialog.cancel();
			}
		});

		Set_Encryption_Dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface arg0) 
			{
			}
		});

		
		Set_Encryption_Dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface arg0) 
			{
			}
		});

	}

	/*
	 * Decodes one channel's parameter frame from an int array into the shared RcvDeviceData model held
	 * by the activity. FillRecDataStruct picks the input-channel layout (id 3, 112 values) or the
	 * output-channel layout (id 4, 296 values), and skips a 10-value prefix when ReadFromBT is true.
	 * It then walks the array with one running index, so each field takes the next one or two values.
	 * Decoding an output channel also updates the activity's encryption flag and, for channel 0, its
	 * password buffer, so those fields reflect the most recent output frame decoded.
	 */

// Two-byte values arrive low byte first.
public void FillRecDataStruct(int DataStructID,int ChannelID,int[] initData,boolean ReadFromBT)
{
	// Running read position shared by every assignment below; each initData[initDataCnt++]
	// consumes one value, so the order of assignments must match the frame layout exactly.
	int initDataCnt=0;
	// When ReadFromBT is true the first 10 values are skipped, and both length checks add this
	// offset, so an input frame then needs at least 122 values.
	if(ReadFromBT) initDataCnt=10;
	// A null array leaves the model untouched, and so does any id other than 3 or 4.
	if(initData==null) return;
	if(DataStructID==3)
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
	else if (DataStructID==4)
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
        if(RcvDeviceData.OUT_CH[ChannelID].linkgroup_num>AutoLinkGMax) RcvDeviceData.OUT_CH[ChannelID].linkgroup_num=0;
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
 			// Any channel's marker sets the flag; only channel 0, which keeps the password, clears
 			// it (a locked save sends channels 1..7 as zero blocks).
 			if((int)RcvDeviceData.OUT_CH[ChannelID].name[0]==33)//是否进入加密模式
 			{
 				bool_Encryption=true;			
 			}
 			else if(ChannelID==0) //退出加密模式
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

	/*
	 * Converts between the channel settings held in RcvDeviceData and flat arrays of byte-sized ints.
	 * One input or output channel's parameters are packed into ChannelBuf, and the six output delays
	 * are either unpacked from the receive buffer into OUT_CH or packed from OUT_CH into
	 * SoundDelayField. Both delay methods use the same twelve-entry layout of low byte then high byte
	 * per channel, so each undoes the other. RcvDeviceData and both buffers are instance state, so a
	 * buffer keeps whatever the last call wrote until another call overwrites it.
	 */

	// Packs the parameters of the given input (3) or output (4) channel into ChannelBuf, 16-bit values low byte first.
	public void FillSedDataStruct(int DataStructID,int ChannelID)
	{
		// Next free index in ChannelBuf; every write advances it by one, so the order of the
		// statements below fixes the layout.
		int ChCnt = 0;
		switch (DataStructID) 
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
			// The name bytes land at indices 104 to 111, for 112 entries in all.
			for (int i = 0; i < 8; i++)
			{
				ChannelBuf[ChCnt] = RcvDeviceData.IN_CH[ChannelID].name[i];	ChCnt++;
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
	void FillDelayDataBySystemChannel(int [] initData, int dataSize,boolean ReadFromBT,boolean flash)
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
			RcvDeviceData.OUT_CH[0].delay = SoundDelayField[initDataCnt++] + (SoundDelayField[initDataCnt++])*0x100;
			RcvDeviceData.OUT_CH[1].delay = SoundDelayField[initDataCnt++] + (SoundDelayField[initDataCnt++])*0x100;
			RcvDeviceData.OUT_CH[2].delay = SoundDelayField[initDataCnt++] + (SoundDelayField[initDataCnt++])*0x100;
			RcvDeviceData.OUT_CH[3].delay = SoundDelayField[initDataCnt++] + (SoundDelayField[initDataCnt++])*0x100;
			RcvDeviceData.OUT_CH[4].delay = SoundDelayField[initDataCnt++] + (SoundDelayField[initDataCnt++])*0x100;
			RcvDeviceData.OUT_CH[5].delay = SoundDelayField[initDataCnt++] + (SoundDelayField[initDataCnt++])*0x100;	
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
			SoundDelayField[initDataCnt++] = RcvDeviceData.OUT_CH[0].delay & 0x0FF;
			SoundDelayField[initDataCnt++] = RcvDeviceData.OUT_CH[0].delay >> 8 & 0x0FF;

			SoundDelayField[initDataCnt++] = RcvDeviceData.OUT_CH[1].delay & 0x0FF;
			SoundDelayField[initDataCnt++] = RcvDeviceData.OUT_CH[1].delay >> 8 & 0x0FF;

			SoundDelayField[initDataCnt++] = RcvDeviceData.OUT_CH[2].delay & 0x0FF;
			SoundDelayField[initDataCnt++] = RcvDeviceData.OUT_CH[2].delay >> 8 & 0x0FF;

			SoundDelayField[initDataCnt++] = RcvDeviceData.OUT_CH[3].delay & 0x0FF;
			SoundDelayField[initDataCnt++] = RcvDeviceData.OUT_CH[3].delay >> 8 & 0x0FF;

			SoundDelayField[initDataCnt++] = RcvDeviceData.OUT_CH[4].delay & 0x0FF;
			SoundDelayField[initDataCnt++] = RcvDeviceData.OUT_CH[4].delay >> 8 & 0x0FF;

			SoundDelayField[initDataCnt++] = RcvDeviceData.OUT_CH[5].delay & 0x0FF;
			SoundDelayField[initDataCnt++] = RcvDeviceData.OUT_CH[5].delay >> 8 & 0x0FF;

	}

	/*
	 * Runs a control screen that links to a device either over a Wi‑Fi TCP socket or over a Bluetooth
	 * session driven by the Mediator singleton. It also manages the loading and progress dialogs shown
	 * while a link is being made. EQ settings are copied between the live RcvDeviceData model and the
	 * static DataStructBuf, DataStructStore and DataStructDefault snapshots, always 8 output channels
	 * of 31 bands. Connection results are posted to mHandler as Message codes 1, 2, 32 and 224, so
	 * mHandler must be non-null before any connect method runs. The flags below are shared between
	 * these methods and decide which transport is tried next.
	 */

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
	private void ReadFrom_EQ_Buf()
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
		// Endpoint in host:port form, from the setting "device_address", split at the first colon;
		// the checks below reject an empty string or one with nothing after the colon.
		String msgText = getSharedPreferences("settings", MODE_PRIVATE).getString("device_address", "10.10.100.254:8899");
		if (msgText.length() <= 0)
		{
			recvMessageClient = "IP不能为空!";
			Message msg = Message.obtain();
			msg.what = WHAT_IS_CONNECT_ERROR;
			mHandler.sendMessage(msg);
		}
		else 
		{
			int start = msgText.indexOf(":");
			if (start == -1 || (start + 1 >= msgText.length())) {
				recvMessageClient = "IP地址不合法!";
				Message msg = Message.obtain();
				msg.what = WHAT_IS_CONNECT_ERROR;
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
						msg.what = WHAT_IS_CONNECT_RIGHT;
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
					recvMessageClient = "连接IP异常:" + e.toString()
											+ e.getMessage();
					System.out.println("NewSocketClient error-leon");
					Message msg = Message.obtain();
					msg.what = WHAT_IS_CONNECT_ERROR;
					mHandler.sendMessage(msg);
				}
			}
		}
		return bool_res;
	}
	
	// True only when no connect is in progress, Mediator status is not 4, and the Wi‑Fi address
	// matches the AP-mode constant.
	public boolean CheckWifiState()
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
	public boolean CheckBTState()
	{
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		return btAdapter.isEnabled();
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
	// Wi‑Fi is on the AP network. Both remaining paths end in CreateConnectMenu.
	public void LinkButtonCmd() {
		boolean CurWifiConnect = false;
		ErrorInfoCnt = 0;
		if(U0SynDataSucessFlg && mSocketClient != null){
			U0SynDataSucessFlg = false;
			isConnecting = false;
			ManualConnecting = true;
			Message msg = Message.obtain();
			msg.what = WHAT_IS_CONNECT_ERROR;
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
					CurWifiConnect = true;
				}
				else
				{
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
		CreateConnectMenu();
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
            temp = packsize/BT_SEND_DATA_PACK_SIZE;
            if(temp > 0)
            {
                for(i = 0;i<temp;i++)
                {
                    for(j=0; j<BT_SEND_DATA_PACK_SIZE; j++)
                    {
                        BTSendBuf20[j] = btdata[(i*BT_SEND_DATA_PACK_SIZE)+j];
                    }
                    Mediator.getInstance().sendData(BTSendBuf20);
                }
            }
            temp = packsize%BT_SEND_DATA_PACK_SIZE;
            // Clearing the frame first keeps leftover bytes from the previous full frame out of
            // the tail frame's padding.
            for(k=0; k<BT_SEND_DATA_PACK_SIZE; k++)
            {
                BTSendBuf20[k] = 0;
            }
            if(temp > 0)
            {
                for(k=0; k<temp; k++)
                {
                    BTSendBuf20[k] = btdata[((packsize/BT_SEND_DATA_PACK_SIZE)*BT_SEND_DATA_PACK_SIZE)+k];
                }
                Mediator.getInstance().sendData(BTSendBuf20);
            }
        }
    }

    // Returns the number of bonded devices, logging each one's name and address when DEBUG is set.
    public int GetBTPairedList()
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
                        msg.what = WHAT_IS_BT_SCAN;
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
        CheckBTConnectNameAndAddress();//BT CHANNEL

        // Closes a status-4 session once the device is no longer reported connected.
        if(DataStruct.CHS_BT_CONNECTED == false && (Mediator.getInstance().getBtConnectStatus() == 4))
        {
            Mediator.getInstance().closeBTSession(0);
            bool_OpBT = false;
        }

        if(DataStruct.CHS_BT_CONNECTED && mSocketClient==null && CheckBTState() && (Mediator.getInstance().getBtConnectStatus() == 1))
        {
            BT_CON_STATUS = BT_OFF_LINE;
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
			msg.what = WHAT_IS_BT_TIME_OUT;
			mHandler.sendMessageDelayed(msg, 8000);
		}
    }

    private void turnOnBluetooth(){  
    	         Intent requestBluetoothOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);             
    	         // The action is replaced here, so what is launched is the discoverability
    	         // request, visible for 250 s, with its result returned under request code 1313.
    	         requestBluetoothOn.setAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);             
    	         //设置最大可见时间  
    	         requestBluetoothOn.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION,BLUETOOTH_DISCOVERABLE_DURATION);             
    	         //查看此次可见性的请求  
    	         startActivityForResult(requestBluetoothOn, REQUEST_CODE_BLUETOOTH_ON);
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

	/*
	 * Tracks the Bluetooth link to a paired device and prepares the initial data requests sent to it.
	 * CheckBTConnectNameAndAddress polls the adapter and, through an asynchronous profile proxy,
	 * copies the connected device's name and address into DataStruct statics. When a new matching
	 * device appears, it posts message 1 to mHandler. update receives named notifications: connection
	 * status changes become handler messages, and received packets are fed one byte at a time to
	 * ReceiveDataFromDevice. InitLoad writes a series of 0xA2 request headers into SendDeviceData,
	 * handing each to SendDataToDevice, and Call_InitLoadingProgress then reports progress against
	 * SendbufferList's size.
	 */

	public void CheckBTConnectNameAndAddress() {
		// When the check reports no link, all connection state is reset so that the next
		// successful connect can show its prompt again.
		if (false == CheckBTState()) {
			// BT 未连接
			if (bool_FirstStart == false && !BTManualConnect) {
				// Latched on the first disconnected check, but skipped while a manual connection
				// is in progress.
				bool_FirstStart = true;
			}
			bool_OpBT = false;
			DataStruct.BT_ConnectedID_Old = "NULL";
			DataStruct.BT_ConnectedID = "NULL";
			DataStruct.BT_ConnectedName = "NULL";
			DataStruct.CHS_BT_CONNECTED = false;
			BT_CON_STATUS = BT_DISCONNECT;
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
										BT_CON_STATUS = BT_IN_MUSIC;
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
									DataStruct.BT_ConnectedID_Old = "NULL";
									DataStruct.BT_ConnectedID = "NULL";
									DataStruct.BT_ConnectedName = "NULL";
									DataStruct.CHS_BT_CONNECTED = false;
									BT_CON_STATUS = BT_DISCONNECT; // 未连接状态0.
								}
								btAdapter.closeProfileProxy(profile, proxy);
							}
						}, flag);
			} else if (flag == -1) {
				DataStruct.BT_ConnectedID_Old = "NULL";
				DataStruct.BT_ConnectedID = "NULL";
				DataStruct.BT_ConnectedName = "NULL";
				DataStruct.CHS_BT_CONNECTED = false;
				bool_OpBT = false;
				BT_CON_STATUS = BT_DISCONNECT; // 未连接状态0.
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
				msg.what = WHAT_IS_CONNECT_RIGHT;
				mHandler.sendMessage(msg);
			}
			if (status == 1) {
				Message msg = Message.obtain();
				msg.what = WHAT_IS_CONNECT_ERROR;
				mHandler.sendMessage(msg);
			}
		} else if (eventName
				.equals("EventBTDataReceived")) {
			// The whole packet is passed on; it is then handled byte by byte in SaveBTRecBuf.
			SaveBTRecBuf((byte[]) notifyInfo.get("data"));

		}
	}

	private int SaveBTRecBuf(byte[] data) {
		int bufpos = 0;
		// Logs only the packet size, and only when DEBUG is set.
		if (DEBUG) {
			Log.e("##Debug Channel", "BTRec packsize=" + data.length);
		}

		// Each byte is masked to 0–255 before being handed to ReceiveDataFromDevice with length 1;
		// for example, byte -1 goes as 255. The return value counts the bytes processed, which
		// equals data.length.
		for (byte bbuf : data) {
			BTRecBuf[bufpos] = (byte) (bbuf & 0xff);
			ReceiveDataFromDevice(BTRecBuf[bufpos] & 0xff, UART_Type);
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
		// The version reply has set RecallFlag; if the queue has already drained, sThread has
		// cleared it and posted message 3, so no loading dialog is opened.
		if(!RecallFlag) return;
		SetBTConnectStatus(BT_IN_SYNC);
		// The progress total is SendbufferList's size at this moment, so it counts whatever was
		// added since InitLoad last cleared the list.
		LoadingProgress(SendbufferList.size(),
				getResources().getString(R.string.Loading));
	}

	public boolean InitLoad() {
		B_InitLoad = true; // set before the requests are queued, so a quick version reply is not lost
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
			// The channel 0x05 request is added only when MainVolumeFromSystem is set, while the
			// channel 0x06 request that follows is always added.
			if(DataStruct.MainVolumeFromSystem) {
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

		// Always returns true; DeviceVerErrorFlg and U0SynDataSucessFlg were cleared at the start
		// and are not set again here.
		return true;
	}

	/*
	 * Keeps two copies of the device settings, one as read back and one as last sent, and pushes every
	 * difference from the received copy into the sent copy, one group of fields at a time.
	 * ComparedToSendData runs through three system groups, the first input channel, the output delay
	 * table and then per-output groups for eight outputs. For each group that differs it overwrites
	 * the sent copy's fields. When asked to, it then fills the frame header on SendDeviceData and
	 * calls SendDataToDevice(false). All frames share that one object, so each block writes its header
	 * fields just before its own send.
	 */
	/*
	 * The method's shared state lives in public fields, so other code can change RcvDeviceData,
	 * SendDeviceData or SoundDelayField between calls.
	 */

	/*
	 * Copies every group of settings that differs between the received and the sent device data
	 * into the sent data and, when uptodevice is set, sends a frame for each changed group.
	 */
	public void ComparedToSendData(boolean uptodevice) {
		// First system group, treated as a whole: one differing field is enough to copy all eight
		// fields and send one frame with DataType 0x09 and ChannelID 0x02. When uptodevice is
		// false the copy still happens, so a later call will not resend this group unless
		// RcvDeviceData changes again.
		if (SendDeviceData.input_source != RcvDeviceData.input_source || SendDeviceData.aux_mode != RcvDeviceData.aux_mode
				|| SendDeviceData.device_mode != RcvDeviceData.device_mode
				|| SendDeviceData.hi_mode != RcvDeviceData.hi_mode || SendDeviceData.blue_gain != RcvDeviceData.blue_gain
				|| SendDeviceData.aux_gain != RcvDeviceData.aux_gain || SendDeviceData.none4 != RcvDeviceData.none4
				|| SendDeviceData.none6 != RcvDeviceData.none6) {
			// The fields are copied before the header is filled, so SendDeviceData already holds
			// the new values when SendDataToDevice runs.
			SendDeviceData.input_source = RcvDeviceData.input_source;
			SendDeviceData.aux_mode = RcvDeviceData.aux_mode;
			SendDeviceData.device_mode = RcvDeviceData.device_mode;
			SendDeviceData.hi_mode = RcvDeviceData.hi_mode;
			SendDeviceData.blue_gain = RcvDeviceData.blue_gain;
			SendDeviceData.aux_gain = RcvDeviceData.aux_gain;
			SendDeviceData.none4 = RcvDeviceData.none4;
			SendDeviceData.none6 = RcvDeviceData.none6;
			// The header is set in full for each frame because SendDeviceData is shared by every
			// group. A field left unset here would keep whatever the previous group's frame wrote
			// into it.
			if (uptodevice) {
				SendDeviceData.FrameType = 161;
				SendDeviceData.DeviceID = 1;
				SendDeviceData.UserID = 0;
				SendDeviceData.DataType = (byte) 0x09;
				SendDeviceData.ChannelID = 0x02;
				SendDeviceData.DataID = 0x00;
				SendDeviceData.PCFadeInFadeOutFlg = 0x00;
				SendDeviceData.PcCustom = 0x00;
				SendDeviceData.DataLen = 0x08;
				U0SendFrameFlg = 1;
				SendDataToDevice(false);
			}
		}
		// Second system group: seven fields, sent with DataType 0x09 and ChannelID 0x05, using the
		// same copy-then-send pattern.
		if (SendDeviceData.main_vol != RcvDeviceData.main_vol || SendDeviceData.delay_unit != RcvDeviceData.delay_unit
				|| SendDeviceData.noisegate_t != RcvDeviceData.noisegate_t
				|| SendDeviceData.AutoSource != RcvDeviceData.AutoSource
				|| SendDeviceData.AutoSourcedB != RcvDeviceData.AutoSourcedB
				|| SendDeviceData.MainvolMuteFlg != RcvDeviceData.MainvolMuteFlg
				|| SendDeviceData.Streaming != RcvDeviceData.Streaming) {
			SendDeviceData.main_vol = RcvDeviceData.main_vol;
			SendDeviceData.delay_unit = RcvDeviceData.delay_unit;
			SendDeviceData.noisegate_t = RcvDeviceData.noisegate_t;
			SendDeviceData.AutoSource = RcvDeviceData.AutoSource;
			SendDeviceData.AutoSourcedB = RcvDeviceData.AutoSourcedB;
			SendDeviceData.MainvolMuteFlg = RcvDeviceData.MainvolMuteFlg;
			SendDeviceData.Streaming = RcvDeviceData.Streaming;
			if (uptodevice) {
				SendDeviceData.FrameType = 161;
				SendDeviceData.DeviceID = 1;
				SendDeviceData.UserID = 0;
				SendDeviceData.DataType = (byte) 0x09;
				SendDeviceData.ChannelID = 0x05;
				SendDeviceData.DataID = 0x00;
				SendDeviceData.PCFadeInFadeOutFlg = 0x00;
				SendDeviceData.PcCustom = 0x00;
				SendDeviceData.DataLen = 0x08;
				U0SendFrameFlg = 1;
				SendDataToDevice(false);
			}
		}
		// The speaker types of outputs one to eight make up the third system group, sent with
		// DataType 0x09 and ChannelID 0x06. A change in any one of them resends all eight.
		if (SendDeviceData.out1_spk_type != RcvDeviceData.out1_spk_type
				|| SendDeviceData.out2_spk_type != RcvDeviceData.out2_spk_type
				|| SendDeviceData.out3_spk_type != RcvDeviceData.out3_spk_type
				|| SendDeviceData.out4_spk_type != RcvDeviceData.out4_spk_type
				|| SendDeviceData.out5_spk_type != RcvDeviceData.out5_spk_type
				|| SendDeviceData.out6_spk_type != RcvDeviceData.out6_spk_type
				|| SendDeviceData.out7_spk_type != RcvDeviceData.out7_spk_type
				|| SendDeviceData.out8_spk_type != RcvDeviceData.out8_spk_type) {
			SendDeviceData.out1_spk_type = RcvDeviceData.out1_spk_type;
			SendDeviceData.out2_spk_type = RcvDeviceData.out2_spk_type;
			SendDeviceData.out3_spk_type = RcvDeviceData.out3_spk_type;
			SendDeviceData.out4_spk_type = RcvDeviceData.out4_spk_type;
			SendDeviceData.out5_spk_type = RcvDeviceData.out5_spk_type;
			SendDeviceData.out6_spk_type = RcvDeviceData.out6_spk_type;
			SendDeviceData.out7_spk_type = RcvDeviceData.out7_spk_type;
			SendDeviceData.out8_spk_type = RcvDeviceData.out8_spk_type;
			if (uptodevice) {
				SendDeviceData.FrameType = 161;
				SendDeviceData.DeviceID = 1;
				SendDeviceData.UserID = 0;
				SendDeviceData.DataType = (byte) 0x09;
				SendDeviceData.ChannelID = 0x06;
				SendDeviceData.DataID = 0x00;
				SendDeviceData.PCFadeInFadeOutFlg = 0x00;
				SendDeviceData.PcCustom = 0x00;
				SendDeviceData.DataLen = 0x08;
				U0SendFrameFlg = 1;
				SendDataToDevice(false);
			}
		}
		// The bound of 1 limits this section to IN_CH[0]. Both input frames carry DataType 0x03
		// and ChannelID 0x02 and differ only in DataID.
		for (int i = 0; i < 1; i++) {
			// First input group: feedback, polar, mode, mute, delay and Valume, sent with DataID
			// 0x09.
			if (SendDeviceData.IN_CH[i].feedback != RcvDeviceData.IN_CH[i].feedback
					|| SendDeviceData.IN_CH[i].polar != RcvDeviceData.IN_CH[i].polar
					|| SendDeviceData.IN_CH[i].mode != RcvDeviceData.IN_CH[i].mode
					|| SendDeviceData.IN_CH[i].mute != RcvDeviceData.IN_CH[i].mute
					|| SendDeviceData.IN_CH[i].delay != RcvDeviceData.IN_CH[i].delay
					|| SendDeviceData.IN_CH[i].Valume != RcvDeviceData.IN_CH[i].Valume) {
				SendDeviceData.IN_CH[i].feedback = RcvDeviceData.IN_CH[i].feedback;
				SendDeviceData.IN_CH[i].polar = RcvDeviceData.IN_CH[i].polar;
				SendDeviceData.IN_CH[i].mode = RcvDeviceData.IN_CH[i].mode;
				SendDeviceData.IN_CH[i].mute = RcvDeviceData.IN_CH[i].mute;
				SendDeviceData.IN_CH[i].delay = RcvDeviceData.IN_CH[i].delay;
				SendDeviceData.IN_CH[i].Valume = RcvDeviceData.IN_CH[i].Valume;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = (byte) 0x03;
					SendDeviceData.ChannelID = 0x02;
					SendDeviceData.DataID = 0x09;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
			// Noise-gate group of the input, sent with DataID 0x0B. A change in both input groups
			// therefore produces two separate frames, this one second.
			if (SendDeviceData.IN_CH[i].noisegate_t != RcvDeviceData.IN_CH[i].noisegate_t
					|| SendDeviceData.IN_CH[i].noisegate_a != RcvDeviceData.IN_CH[i].noisegate_a
					|| SendDeviceData.IN_CH[i].noisegate_k != RcvDeviceData.IN_CH[i].noisegate_k
					|| SendDeviceData.IN_CH[i].noisegate_r != RcvDeviceData.IN_CH[i].noisegate_r
					|| SendDeviceData.IN_CH[i].noise_config != RcvDeviceData.IN_CH[i].noise_config) {
				SendDeviceData.IN_CH[i].noisegate_t = RcvDeviceData.IN_CH[i].noisegate_t;
				SendDeviceData.IN_CH[i].noisegate_a = RcvDeviceData.IN_CH[i].noisegate_a;
				SendDeviceData.IN_CH[i].noisegate_k = RcvDeviceData.IN_CH[i].noisegate_k;
				SendDeviceData.IN_CH[i].noisegate_r = RcvDeviceData.IN_CH[i].noisegate_r;
				SendDeviceData.IN_CH[i].noise_config = RcvDeviceData.IN_CH[i].noise_config;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = (byte) 0x03;
					SendDeviceData.ChannelID = 0x02;
					SendDeviceData.DataID = 0x0B;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		// Runs only when the static DELAY_SENDREC_COS equals 1. Each output delay is split into
		// bytes: a delay of 0x0123 (291) gives a low byte of 0x23 (35) and a high byte of 0x01
		// (1), compared with SoundDelayField[2k] and [2k+1]. Only outputs 0 to 5 are checked.
		// RcvDeviceData is compared with the table, not with SendDeviceData.
		if (DataStruct.DELAY_SENDREC_COS == 1 && (SoundDelayField[0] != (RcvDeviceData.OUT_CH[0].delay & 0x00ff)
				|| SoundDelayField[1] != (RcvDeviceData.OUT_CH[0].delay >> 8 & 0x00ff)
				|| SoundDelayField[2] != (RcvDeviceData.OUT_CH[1].delay & 0x00ff)
				|| SoundDelayField[3] != (RcvDeviceData.OUT_CH[1].delay >> 8 & 0x00ff)
				|| SoundDelayField[4] != (RcvDeviceData.OUT_CH[2].delay & 0x00ff)
				|| SoundDelayField[5] != (RcvDeviceData.OUT_CH[2].delay >> 8 & 0x00ff)
				|| SoundDelayField[6] != (RcvDeviceData.OUT_CH[3].delay & 0x00ff)
				|| SoundDelayField[7] != (RcvDeviceData.OUT_CH[3].delay >> 8 & 0x00ff)
				|| SoundDelayField[8] != (RcvDeviceData.OUT_CH[4].delay & 0x00ff)
				|| SoundDelayField[9] != (RcvDeviceData.OUT_CH[4].delay >> 8 & 0x00ff)
				|| SoundDelayField[10] != (RcvDeviceData.OUT_CH[5].delay & 0x00ff)
				|| SoundDelayField[11] != (RcvDeviceData.OUT_CH[5].delay >> 8 & 0x00ff))) {
			// Called whether or not uptodevice is set, and always before the header below is
			// filled. Unlike the other groups, this block copies no fields into SendDeviceData
			// itself.
			SendDelayDatabySystemChannel();
			if (uptodevice) {
				SendDeviceData.FrameType = 161;
				SendDeviceData.DeviceID = 1;
				SendDeviceData.UserID = 0;
				SendDeviceData.DataType = 0x09;
				SendDeviceData.ChannelID = 0x40;
				SendDeviceData.DataID = 0x00;
				SendDeviceData.PCFadeInFadeOutFlg = 0x00;
				SendDeviceData.PcCustom = 0x00;
				// DataLen is 0x32 here, which is 50, the same as SoundDelayField's length. Every
				// other frame in this method uses 0x08.
				SendDeviceData.DataLen = 0x32;
				U0SendFrameFlg = 1;
				SendDataToDevice(false);
			}
		}
		// Up to 8 × 31 = 248 frames can go out here. Each differing EQ band is sent on its own,
		// with ChannelID set to the output index and DataID to the band index 0 to 30, so every
		// OUT_CH[i].EQ must hold at least 31 entries.
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 31; j++) {
				if (SendDeviceData.OUT_CH[i].EQ[j].freq != RcvDeviceData.OUT_CH[i].EQ[j].freq
						|| SendDeviceData.OUT_CH[i].EQ[j].level != RcvDeviceData.OUT_CH[i].EQ[j].level
						|| SendDeviceData.OUT_CH[i].EQ[j].bw != RcvDeviceData.OUT_CH[i].EQ[j].bw
						|| SendDeviceData.OUT_CH[i].EQ[j].shf_db != RcvDeviceData.OUT_CH[i].EQ[j].shf_db
						|| SendDeviceData.OUT_CH[i].EQ[j].type != RcvDeviceData.OUT_CH[i].EQ[j].type) {
					SendDeviceData.OUT_CH[i].EQ[j].freq = RcvDeviceData.OUT_CH[i].EQ[j].freq;
					SendDeviceData.OUT_CH[i].EQ[j].level = RcvDeviceData.OUT_CH[i].EQ[j].level;
					SendDeviceData.OUT_CH[i].EQ[j].bw = RcvDeviceData.OUT_CH[i].EQ[j].bw;
					SendDeviceData.OUT_CH[i].EQ[j].shf_db = RcvDeviceData.OUT_CH[i].EQ[j].shf_db;
					SendDeviceData.OUT_CH[i].EQ[j].type = RcvDeviceData.OUT_CH[i].EQ[j].type;
					if (uptodevice) {
						SendDeviceData.FrameType = 161;
						SendDeviceData.DeviceID = 1;
						SendDeviceData.UserID = 0;
						SendDeviceData.DataType = 0x04;
						// Both casts keep their values, since i stays below 8 and j below 31.
						SendDeviceData.ChannelID = (byte) i;
						SendDeviceData.DataID = (byte) j;
						SendDeviceData.PCFadeInFadeOutFlg = 0x00;
						SendDeviceData.PcCustom = 0x00;
						SendDeviceData.DataLen = 0x08;
						U0SendFrameFlg = 1;
						SendDataToDevice(false);
					}
				}
			}
		}
		// The per-output groups use DataIDs from 0x1F (31) upward, just past the last band index
		// 30, so they never share a DataID with an EQ frame on the same ChannelID. This group
		// includes delay, so it is also what brings SendDeviceData's delays in line with
		// RcvDeviceData after the table check above.
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].mute != RcvDeviceData.OUT_CH[i].mute
					|| SendDeviceData.OUT_CH[i].polar != RcvDeviceData.OUT_CH[i].polar
					|| SendDeviceData.OUT_CH[i].gain != RcvDeviceData.OUT_CH[i].gain
					|| SendDeviceData.OUT_CH[i].delay != RcvDeviceData.OUT_CH[i].delay
					|| SendDeviceData.OUT_CH[i].eq_mode != RcvDeviceData.OUT_CH[i].eq_mode
					|| SendDeviceData.OUT_CH[i].spk_type != RcvDeviceData.OUT_CH[i].spk_type) {
				SendDeviceData.OUT_CH[i].mute = RcvDeviceData.OUT_CH[i].mute;
				SendDeviceData.OUT_CH[i].polar = RcvDeviceData.OUT_CH[i].polar;
				SendDeviceData.OUT_CH[i].gain = RcvDeviceData.OUT_CH[i].gain;
				SendDeviceData.OUT_CH[i].delay = RcvDeviceData.OUT_CH[i].delay;
				SendDeviceData.OUT_CH[i].eq_mode = RcvDeviceData.OUT_CH[i].eq_mode;
				SendDeviceData.OUT_CH[i].spk_type = RcvDeviceData.OUT_CH[i].spk_type;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x1F;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		// Group of the h_ and l_ frequency, filter and level fields of output i, sent with DataID
		// 0x20. A change in any of the six sends all of them.
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].h_freq != RcvDeviceData.OUT_CH[i].h_freq
					|| SendDeviceData.OUT_CH[i].h_filter != RcvDeviceData.OUT_CH[i].h_filter
					|| SendDeviceData.OUT_CH[i].h_level != RcvDeviceData.OUT_CH[i].h_level
					|| SendDeviceData.OUT_CH[i].l_freq != RcvDeviceData.OUT_CH[i].l_freq
					|| SendDeviceData.OUT_CH[i].l_filter != RcvDeviceData.OUT_CH[i].l_filter
					|| SendDeviceData.OUT_CH[i].l_level != RcvDeviceData.OUT_CH[i].l_level) {
				SendDeviceData.OUT_CH[i].h_freq = RcvDeviceData.OUT_CH[i].h_freq;
				SendDeviceData.OUT_CH[i].h_filter = RcvDeviceData.OUT_CH[i].h_filter;
				SendDeviceData.OUT_CH[i].h_level = RcvDeviceData.OUT_CH[i].h_level;
				SendDeviceData.OUT_CH[i].l_freq = RcvDeviceData.OUT_CH[i].l_freq;
				SendDeviceData.OUT_CH[i].l_filter = RcvDeviceData.OUT_CH[i].l_filter;
				SendDeviceData.OUT_CH[i].l_level = RcvDeviceData.OUT_CH[i].l_level;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x20;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		// The name is compared and copied element by element over its first eight entries only, so
		// every name array needs at least eight entries, and anything past index 7 is neither
		// checked nor copied.
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].name[0] != RcvDeviceData.OUT_CH[i].name[0]
					|| SendDeviceData.OUT_CH[i].name[1] != RcvDeviceData.OUT_CH[i].name[1]
					|| SendDeviceData.OUT_CH[i].name[2] != RcvDeviceData.OUT_CH[i].name[2]
					|| SendDeviceData.OUT_CH[i].name[3] != RcvDeviceData.OUT_CH[i].name[3]
					|| SendDeviceData.OUT_CH[i].name[4] != RcvDeviceData.OUT_CH[i].name[4]
					|| SendDeviceData.OUT_CH[i].name[5] != RcvDeviceData.OUT_CH[i].name[5]
					|| SendDeviceData.OUT_CH[i].name[6] != RcvDeviceData.OUT_CH[i].name[6]
					|| SendDeviceData.OUT_CH[i].name[7] != RcvDeviceData.OUT_CH[i].name[7]) {
				SendDeviceData.OUT_CH[i].name[0] = RcvDeviceData.OUT_CH[i].name[0];
				SendDeviceData.OUT_CH[i].name[1] = RcvDeviceData.OUT_CH[i].name[1];
				SendDeviceData.OUT_CH[i].name[2] = RcvDeviceData.OUT_CH[i].name[2];
				SendDeviceData.OUT_CH[i].name[3] = RcvDeviceData.OUT_CH[i].name[3];
				SendDeviceData.OUT_CH[i].name[4] = RcvDeviceData.OUT_CH[i].name[4];
				SendDeviceData.OUT_CH[i].name[5] = RcvDeviceData.OUT_CH[i].name[5];
				SendDeviceData.OUT_CH[i].name[6] = RcvDeviceData.OUT_CH[i].name[6];
				SendDeviceData.OUT_CH[i].name[7] = RcvDeviceData.OUT_CH[i].name[7];
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x24;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].h_freq != RcvDeviceData.OUT_CH[i].h_freq
					|| SendDeviceData.OUT_CH[i].h_filter != RcvDeviceData.OUT_CH[i].h_filter
					|| SendDeviceData.OUT_CH[i].h_level != RcvDeviceData.OUT_CH[i].h_level
					|| SendDeviceData.OUT_CH[i].l_freq != RcvDeviceData.OUT_CH[i].l_freq
					|| SendDeviceData.OUT_CH[i].l_filter != RcvDeviceData.OUT_CH[i].l_filter
					|| SendDeviceData.OUT_CH[i].l_level != RcvDeviceData.OUT_CH[i].l_level) {
				SendDeviceData.OUT_CH[i].h_freq = RcvDeviceData.OUT_CH[i].h_freq;
				SendDeviceData.OUT_CH[i].h_filter = RcvDeviceData.OUT_CH[i].h_filter;
				SendDeviceData.OUT_CH[i].h_level = RcvDeviceData.OUT_CH[i].h_level;
				SendDeviceData.OUT_CH[i].l_freq = RcvDeviceData.OUT_CH[i].l_freq;
				SendDeviceData.OUT_CH[i].l_filter = RcvDeviceData.OUT_CH[i].l_filter;
				SendDeviceData.OUT_CH[i].l_level = RcvDeviceData.OUT_CH[i].l_level;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x20;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		// IN1_Vol to IN8_Vol of output i go in one frame with DataID 0x21. IN9_Vol to IN16_Vol
		// follow in a separate frame, so a change in only one half sends just one frame.
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].IN1_Vol != RcvDeviceData.OUT_CH[i].IN1_Vol
					|| SendDeviceData.OUT_CH[i].IN2_Vol != RcvDeviceData.OUT_CH[i].IN2_Vol
					|| SendDeviceData.OUT_CH[i].IN3_Vol != RcvDeviceData.OUT_CH[i].IN3_Vol
					|| SendDeviceData.OUT_CH[i].IN4_Vol != RcvDeviceData.OUT_CH[i].IN4_Vol
					|| SendDeviceData.OUT_CH[i].IN5_Vol != RcvDeviceData.OUT_CH[i].IN5_Vol
					|| SendDeviceData.OUT_CH[i].IN6_Vol != RcvDeviceData.OUT_CH[i].IN6_Vol
					|| SendDeviceData.OUT_CH[i].IN7_Vol != RcvDeviceData.OUT_CH[i].IN7_Vol
					|| SendDeviceData.OUT_CH[i].IN8_Vol != RcvDeviceData.OUT_CH[i].IN8_Vol) {
				SendDeviceData.OUT_CH[i].IN1_Vol = RcvDeviceData.OUT_CH[i].IN1_Vol;
				SendDeviceData.OUT_CH[i].IN2_Vol = RcvDeviceData.OUT_CH[i].IN2_Vol;
				SendDeviceData.OUT_CH[i].IN3_Vol = RcvDeviceData.OUT_CH[i].IN3_Vol;
				SendDeviceData.OUT_CH[i].IN4_Vol = RcvDeviceData.OUT_CH[i].IN4_Vol;
				SendDeviceData.OUT_CH[i].IN5_Vol = RcvDeviceData.OUT_CH[i].IN5_Vol;
				SendDeviceData.OUT_CH[i].IN6_Vol = RcvDeviceData.OUT_CH[i].IN6_Vol;
				SendDeviceData.OUT_CH[i].IN7_Vol = RcvDeviceData.OUT_CH[i].IN7_Vol;
				SendDeviceData.OUT_CH[i].IN8_Vol = RcvDeviceData.OUT_CH[i].IN8_Vol;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x21;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		// Second half of the per-output input levels, sent with DataID 0x22 under the same
		// ChannelID as the first half.
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].IN9_Vol != RcvDeviceData.OUT_CH[i].IN9_Vol
					|| SendDeviceData.OUT_CH[i].IN10_Vol != RcvDeviceData.OUT_CH[i].IN10_Vol
					|| SendDeviceData.OUT_CH[i].IN11_Vol != RcvDeviceData.OUT_CH[i].IN11_Vol
					|| SendDeviceData.OUT_CH[i].IN12_Vol != RcvDeviceData.OUT_CH[i].IN12_Vol
					|| SendDeviceData.OUT_CH[i].IN13_Vol != RcvDeviceData.OUT_CH[i].IN13_Vol
					|| SendDeviceData.OUT_CH[i].IN14_Vol != RcvDeviceData.OUT_CH[i].IN14_Vol
					|| SendDeviceData.OUT_CH[i].IN15_Vol != RcvDeviceData.OUT_CH[i].IN15_Vol
					|| SendDeviceData.OUT_CH[i].IN16_Vol != RcvDeviceData.OUT_CH[i].IN16_Vol) {
				SendDeviceData.OUT_CH[i].IN9_Vol = RcvDeviceData.OUT_CH[i].IN9_Vol;
				SendDeviceData.OUT_CH[i].IN10_Vol = RcvDeviceData.OUT_CH[i].IN10_Vol;
				SendDeviceData.OUT_CH[i].IN11_Vol = RcvDeviceData.OUT_CH[i].IN11_Vol;
				SendDeviceData.OUT_CH[i].IN12_Vol = RcvDeviceData.OUT_CH[i].IN12_Vol;
				SendDeviceData.OUT_CH[i].IN13_Vol = RcvDeviceData.OUT_CH[i].IN13_Vol;
				SendDeviceData.OUT_CH[i].IN14_Vol = RcvDeviceData.OUT_CH[i].IN14_Vol;
				SendDeviceData.OUT_CH[i].IN15_Vol = RcvDeviceData.OUT_CH[i].IN15_Vol;
				SendDeviceData.OUT_CH[i].IN16_Vol = RcvDeviceData.OUT_CH[i].IN16_Vol;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x22;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		// The lim_ fields and linkgroup_num share one frame with DataID 0x23. This is the last
		// group checked, so for an output with several changes its frames go out in the order
		// 0x1F, 0x20, 0x24, 0x21, 0x22, 0x23.
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].lim_t != RcvDeviceData.OUT_CH[i].lim_t
					|| SendDeviceData.OUT_CH[i].lim_a != RcvDeviceData.OUT_CH[i].lim_a
					|| SendDeviceData.OUT_CH[i].lim_r != RcvDeviceData.OUT_CH[i].lim_r
					|| SendDeviceData.OUT_CH[i].lim_mode != RcvDeviceData.OUT_CH[i].lim_mode
					|| SendDeviceData.OUT_CH[i].linkgroup_num != RcvDeviceData.OUT_CH[i].linkgroup_num) {
				SendDeviceData.OUT_CH[i].lim_t = RcvDeviceData.OUT_CH[i].lim_t;
				SendDeviceData.OUT_CH[i].lim_a = RcvDeviceData.OUT_CH[i].lim_a;
				SendDeviceData.OUT_CH[i].lim_r = RcvDeviceData.OUT_CH[i].lim_r;
				SendDeviceData.OUT_CH[i].lim_mode = RcvDeviceData.OUT_CH[i].lim_mode;
				SendDeviceData.OUT_CH[i].linkgroup_num = RcvDeviceData.OUT_CH[i].linkgroup_num;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x23;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
	}

	/*
	 * Turns the fields of SendDeviceData into one framed byte packet and delivers it over a TCP
	 * socket, over Bluetooth, or into a pending queue. Each call clears a shared 416-byte buffer and
	 * writes a fixed 14-byte header. It then picks a payload by FrameType, DataType, UserID, ChannelID
	 * and DataID, and appends an XOR checksum and an end byte. Callers must fill SendDeviceData, and
	 * ChannelBuf, SoundDelayField or the password where the chosen branch reads them, before calling.
	 * The buffer and checksum are instance fields, so overlapping calls would mix their frames.
	 */

	// Builds a frame from SendDeviceData; sends it right away, or queues it in SendbufferList
	public void SendDataToDevice(boolean sendorinsert) {
		// The clear matters: payload bytes that no branch writes stay zero, so they add nothing to
		// the checksum and go out as zeros.
		for (int i = 0; i < 416; i++)
			FrameDataBuf[i] = (byte) 0;

		FrameDataSUM = 0;
		// Type 162 frames carry no payload, which gives a 16-byte frame: header, checksum at
		// offset 14, end byte at offset 15.
		if (SendDeviceData.FrameType == 162)
			SendDeviceData.DataLen = 0;

		// Every frame opens with three HEAD_DATA bytes and then 0xee. These four bytes are left
		// out of the checksum, which starts at offset 4.
		FrameDataBuf[0] = (byte) DataStruct.HEAD_DATA;
		FrameDataBuf[1] = (byte) DataStruct.HEAD_DATA;
		FrameDataBuf[2] = (byte) DataStruct.HEAD_DATA;
		FrameDataBuf[3] = (byte) 0xee;
		FrameDataBuf[4] = (byte) (SendDeviceData.FrameType & 0xff);
		FrameDataBuf[5] = (byte) (SendDeviceData.DeviceID & 0xff);
		FrameDataBuf[6] = (byte) (SendDeviceData.UserID & 0xff);
		FrameDataBuf[7] = (byte) (SendDeviceData.DataType & 0xff);
		FrameDataBuf[8] = (byte) (SendDeviceData.ChannelID & 0xff);
		FrameDataBuf[9] = (byte) (SendDeviceData.DataID & 0xff);
		FrameDataBuf[10] = (byte) (SendDeviceData.PCFadeInFadeOutFlg & 0xff);
		FrameDataBuf[11] = (byte) (SendDeviceData.PcCustom & 0xff);
		// DataLen is split little-endian over offsets 12 and 13; for example, 296 (0x0128) is
		// written as 0x28 then 0x01.
		FrameDataBuf[12] = (byte) (SendDeviceData.DataLen & 0xff);
		FrameDataBuf[13] = (byte) ((SendDeviceData.DataLen >> 8) & 0xff);

		// XOR checksum over the header fields
		FrameDataSUM = (byte) (SendDeviceData.FrameType & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.DeviceID & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.UserID & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.DataType & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.ChannelID & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.DataID & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.PCFadeInFadeOutFlg & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.PcCustom & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.DataLen & 0xff);
		FrameDataSUM ^= (byte) ((SendDeviceData.DataLen >> 8) & 0xff);

		// Payload bytes are filled only for type 161. Any other type sends DataLen bytes straight
		// from the cleared buffer.
		if (SendDeviceData.FrameType == 161) {
				if (SendDeviceData.DataType == 3) {
				// IN
				if (SendDeviceData.UserID == 0) {
					// For UserID 0, a DataLen of 112 sends the whole input block from ChannelBuf.
					// Any other length writes a single eight-byte group chosen by DataID.
					if (SendDeviceData.DataLen == 112) {

						for (int i = 0; i < 112; i++)
							FrameDataBuf[i + 14] = (byte) ChannelBuf[i];
					} else {
						// 发送部分数据
						switch (SendDeviceData.DataID) {
						case 9:
							if (DEBUG)
							System.out.println("Write MUSIC Channel :IN_MISC_ID");
							FrameDataBuf[14] = (byte) (SendDeviceData.IN_CH[0].feedback & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.IN_CH[0].polar & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.IN_CH[0].mode & 0xff);
							FrameDataBuf[17] = (byte) (SendDeviceData.IN_CH[0].mute & 0xff);
							// Sixteen-bit values go low byte first; a delay of 300 (0x012C)
							// becomes 0x2C, 0x01.
							FrameDataBuf[18] = (byte) (SendDeviceData.IN_CH[0].delay & 0xff);
							FrameDataBuf[19] = (byte) ((SendDeviceData.IN_CH[0].delay >> 8) & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.IN_CH[0].Valume & 0xff);
							FrameDataBuf[21] = (byte) ((SendDeviceData.IN_CH[0].Valume >> 8) & 0xff);
							break;
						case 11:
							if (DEBUG)
							    System.out.println("Write MUSIC Channel :IN_NOISEGATE_ID");
							FrameDataBuf[14] = (byte) (SendDeviceData.IN_CH[0].noisegate_t & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.IN_CH[0].noisegate_a & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.IN_CH[0].noisegate_k & 0xff);
							FrameDataBuf[17] = (byte) ((SendDeviceData.IN_CH[0].noisegate_k >> 8) & 0xff);
							FrameDataBuf[18] = (byte) (SendDeviceData.IN_CH[0].noisegate_r & 0xff);
							FrameDataBuf[19] = (byte) ((SendDeviceData.IN_CH[0].noisegate_r >> 8) & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.IN_CH[0].noise_config & 0xff);
							FrameDataBuf[21] = (byte) ((SendDeviceData.IN_CH[0].noise_config >> 8) & 0xff);
							break;
						// Any other DataID leaves offsets 14 to 21 zero.
						default:
							break;
						}
					}
				} else if (SendDeviceData.UserID >= 0x01
						&& SendDeviceData.UserID <= 0x06) {
					// For users 1 to 6, only the full 112-byte block is filled; any other length
					// leaves the payload zero.
					if (SendDeviceData.DataLen == 112) {

						for (int i = 0; i < 112; i++)
							FrameDataBuf[i + 14] = (byte) ChannelBuf[i];

						if (DEBUG)
                        System.out.println("Write MUSIC Channel UserID:"
								+ SendDeviceData.UserID);
					}
				}
			} else if (SendDeviceData.DataType == 4) {
				// OUT
				if (SendDeviceData.UserID == 0) {
					// A full output block fills offsets 14 to 309. The checksum then lands at 310
					// and the end byte at 311, making a 312-byte frame.
					if (SendDeviceData.DataLen == 296) {
						if (bool_Encryption) {
							// With encryption on and UserID 0, only channel 0 gets the block.
							// Other channels send zeros of the same length.
							if (SendDeviceData.ChannelID == 0) {
								for (int i = 0; i < 296; i++)
									FrameDataBuf[i + 14] = (byte) ChannelBuf[i];
							}
						} else if (!bool_Encryption) {
							for (int i = 0; i < 296; i++)
								FrameDataBuf[i + 14] = (byte) ChannelBuf[i];
							// Offset 302 lies inside the copied block, at ChannelBuf index 288.
							// The flag is written after the copy, so it replaces that value, and
							// before the checksum, so the checksum covers it.
							FrameDataBuf[302] = (byte) DataStruct.DecipheringFlag; // 准备被解密
						}
					} else {
						// 发送部分数据
						if (SendDeviceData.DataID < 31) {
							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].freq & 0xff);
							FrameDataBuf[15] = (byte) ((SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].freq >> 8) & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].level & 0xff);
							FrameDataBuf[17] = (byte) ((SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].level >> 8) & 0xff);
							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].bw & 0xff);
							FrameDataBuf[19] = (byte) ((SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].bw >> 8) & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].shf_db & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].type & 0xff);
							// OUT EQ
							if (bool_Encryption) {
								for (int i = 0; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
						} else if (SendDeviceData.DataID == 31) {
							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].mute & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].polar & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].gain & 0xff);
							FrameDataBuf[17] = (byte) ((SendDeviceData.OUT_CH[SendDeviceData.ChannelID].gain >> 8) & 0xff);
							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].delay & 0xff);
							FrameDataBuf[19] = (byte) ((SendDeviceData.OUT_CH[SendDeviceData.ChannelID].delay >> 8) & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].eq_mode & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].spk_type & 0xff);
							if (bool_Encryption) {
								for (int i = 0; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
						} else if (SendDeviceData.DataID == 32) {
							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].h_freq & 0xff);
							// Shift binds tighter than &, so this reads as (h_freq >> 8) & 0xff,
							// the same high byte as the other 16-bit fields.
							FrameDataBuf[15] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].h_freq >> 8 & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].h_filter & 0xff);
							FrameDataBuf[17] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].h_level & 0xff);

							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].l_freq & 0xff);
							FrameDataBuf[19] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].l_freq >> 8 & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].l_filter & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].l_level & 0xff);
							if (bool_Encryption) {
								for (int i = 0; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
							if (DEBUG)
							    System.out.println("Write OUTPUT Channel OUT_XOVER_ID "
											+ "ChannelID :"
											+ SendDeviceData.ChannelID);
						} else if (SendDeviceData.DataID == 33) {
							// Each mix level takes one byte: DataID 33 carries inputs 1 to 8, and
							// DataID 34 carries inputs 9 to 16.
							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN1_Vol & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN2_Vol & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN3_Vol & 0xff);
							FrameDataBuf[17] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN4_Vol & 0xff);
							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN5_Vol & 0xff);
							FrameDataBuf[19] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN6_Vol & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN7_Vol & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN8_Vol & 0xff);
							if (bool_Encryption) {
								for (int i = 0; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
						} else if (SendDeviceData.DataID == 34) {
							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN9_Vol & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN10_Vol & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN11_Vol & 0xff);
							FrameDataBuf[17] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN12_Vol & 0xff);
							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN13_Vol & 0xff);
							FrameDataBuf[19] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN14_Vol & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN15_Vol & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN16_Vol & 0xff);
							if (bool_Encryption) {
								for (int i = 0; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
						} else if (SendDeviceData.DataID == 35) {

							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_t & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_t >> 8 & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_a & 0xff);
							FrameDataBuf[17] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_a >> 8 & 0xff);

							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_r & 0xff);
							FrameDataBuf[19] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_r >> 8 & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_mode & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].linkgroup_num & 0xff);
							if (bool_Encryption) {
								for (int i = 0; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
						} else if (SendDeviceData.DataID == 36) {
							// Sends the first eight entries of the channel name, one byte each, so
							// name must hold at least eight entries.
							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[0] & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[1] & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[2] & 0xff);
							FrameDataBuf[17] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[3] & 0xff);
							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[4] & 0xff);
							FrameDataBuf[19] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[5] & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[6] & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[7] & 0xff);
							if (bool_Encryption) {
								for (int i = 2; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
						}
					}
				} else if (SendDeviceData.UserID >= 0x01
						&& SendDeviceData.UserID <= 0x06) {
					// For users 1 to 6, only the full 296-byte block is filled; other lengths
					// leave the payload zero.
					if (SendDeviceData.DataLen == 296) {

						if (bool_Encryption) {
							for (int i = 0; i < 296; i++)
								FrameDataBuf[i + 14] = (byte) ChannelBuf[i];

							// Only channel 0 carries the encryption flag and password. Other
							// channels send the copied block without a flag byte.
							if (SendDeviceData.ChannelID == 0) {
								// 以密码模式发送
								FrameDataBuf[302] = (byte) DataStruct.EncryptionFlag;// 准备被加密

								// The password overwrites ChannelBuf indices 290 to 295 inside the
								// block. The checksum computed below covers it.
								for (int ikk = 0; ikk < 6; ikk++) {
									FrameDataBuf[ikk + 304] = Encryption_PasswordBuf[ikk];// 加密的密码
								}
							}
						} else if (!bool_Encryption) {
							for (int i = 0; i < 296; i++)
								FrameDataBuf[i + 14] = (byte) ChannelBuf[i];

							FrameDataBuf[302] = (byte) DataStruct.DecipheringFlag; // 准备被解密
						}
						if (DEBUG)
							System.out.println("Write OUTPUT Channel UserID:"
								+ SendDeviceData.UserID + ","
								+ "Channel"
								+ ":"
								+ SendDeviceData.ChannelID);
					}
				}
			} else if (SendDeviceData.DataType == 9) {
				// For DataType 9, ChannelID picks a system group. An unlisted ChannelID leaves the
				// payload zero.
				switch (SendDeviceData.ChannelID) {
				case 0: {
					// Reads from RcvDeviceData rather than SendDeviceData and uses UserID as the
					// row index, so that row must exist and hold at least 16 entries.
					for (int i = 0; i < 16; i++)
						FrameDataBuf[i + 14] = (byte) RcvDeviceData.UserGroup[SendDeviceData.UserID][i];
					if (DEBUG)
					System.out.println("Write SYSTEM Channel GROUP_NAME");
				}
					break;
				case 2: {
					FrameDataBuf[14] = (byte) (SendDeviceData.input_source & 0xff);
					FrameDataBuf[15] = (byte) (SendDeviceData.aux_mode & 0xff);
					FrameDataBuf[16] = (byte) (SendDeviceData.device_mode & 0xff);
					FrameDataBuf[17] = (byte) (SendDeviceData.hi_mode & 0xff);
					FrameDataBuf[18] = (byte) (SendDeviceData.blue_gain & 0xff);
					FrameDataBuf[19] = (byte) (SendDeviceData.aux_gain & 0xff);
					FrameDataBuf[20] = (byte) (SendDeviceData.none4 & 0xff);
					FrameDataBuf[21] = (byte) (SendDeviceData.none6 & 0xff);
				}
					break;
				case 5: {
					FrameDataBuf[14] = (byte) (SendDeviceData.main_vol & 0xff);
					FrameDataBuf[15] = (byte) ((SendDeviceData.main_vol >> 8) & 0xff);
					FrameDataBuf[16] = (byte) (SendDeviceData.delay_unit & 0xff);
					FrameDataBuf[17] = (byte) (SendDeviceData.noisegate_t & 0xff);
					FrameDataBuf[18] = (byte) (SendDeviceData.AutoSource & 0xff);
					FrameDataBuf[19] = (byte) (SendDeviceData.AutoSourcedB & 0xff);
					FrameDataBuf[20] = (byte) ((SendDeviceData.MainvolMuteFlg) & 0xff);
					FrameDataBuf[21] = (byte) (SendDeviceData.Streaming & 0xff);
				}
					break;
				case 0x6:
					FrameDataBuf[14] = (byte) SendDeviceData.out1_spk_type;
					FrameDataBuf[15] = (byte) SendDeviceData.out2_spk_type;
					FrameDataBuf[16] = (byte) SendDeviceData.out3_spk_type;
					FrameDataBuf[17] = (byte) SendDeviceData.out4_spk_type;
					FrameDataBuf[18] = (byte) SendDeviceData.out5_spk_type;
					FrameDataBuf[19] = (byte) SendDeviceData.out6_spk_type;
					FrameDataBuf[20] = (byte) SendDeviceData.out7_spk_type;
					FrameDataBuf[21] = (byte) SendDeviceData.out8_spk_type;
					break;
				case 0x40:
					// Fills offsets 14 to 63. Only the first DataLen payload bytes are checksummed
					// and sent, so a smaller DataLen cuts the field short.
					for (int i = 0; i < 50; i++) {
						FrameDataBuf[i + 14] = (byte) SoundDelayField[i];
					}
					if (DEBUG)
					System.out.println("Write SYSTEM Channel SOUND_FIELD_INFO");
					break;
				default:
					break;
				}
			}
		}
 		
		// Extends the header checksum across exactly DataLen payload bytes, starting at offset 14.
		for (int ikk = 0; ikk < SendDeviceData.DataLen; ikk++)
			FrameDataSUM ^= FrameDataBuf[14 + ikk];// 计算数据的校验和
		
		// The checksum goes at DataLen + 14 and the end byte at DataLen + 15. With DataLen 8 these
		// are offsets 22 and 23, in a 24-byte frame.
		FrameDataBuf[SendDeviceData.DataLen + 16 - 2] = FrameDataSUM;// 存入校验和
		FrameDataBuf[SendDeviceData.DataLen + 16 - 1] = (byte) 0xaa;// 结尾

		// Passing false queues the frame instead of sending it. The copy is needed because the
		// next call overwrites FrameDataBuf, which would otherwise change the queued frame.
		if(!sendorinsert){
			byte[] tempbuffer=new byte[SendDeviceData.DataLen+16];
			for (int i=0;i<SendDeviceData.DataLen+16;i++)
				tempbuffer[i]=FrameDataBuf[i];
			SendbufferList.add(tempbuffer);
		}else if (isConnecting && mSocketClient != null) {
			try {
				OutputStream os = mSocketClient.getOutputStream();
				os.write(FrameDataBuf, 0, SendDeviceData.DataLen + 16);
				os.flush();
			} catch (IOException e) {
				System.out.println("sThread pack(true) send error-leon");
			}

		} else if (mSocketClient == null&&
				Mediator.getInstance().getBtConnectStatus()==4) {
			BT_SendPack(FrameDataBuf,SendDeviceData.DataLen+16);
		}
	}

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
				            msgil.what = WHAT_IS_INIT_LOADING;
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
						    msg.what = WHAT_IS_LEDUP_SOURCE;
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
			case BT_DISCONNECT:
				B_ConnectState.setBackgroundResource(R.drawable.disconnect);
				break;
			case BT_OFF_LINE:
				B_ConnectState.setBackgroundResource(R.drawable.disconnect);
				break;
			case BT_CONNECTED:
				B_ConnectState.setBackgroundResource(R.drawable.connected);
				break;
			case BT_IS_OPEN:
				B_ConnectState.setBackgroundResource(R.drawable.disconnect);
				break;
			case BT_IS_CLOSE:
				B_ConnectState.setBackgroundResource(R.drawable.disconnect);
				break;
			case BT_IN_SYNC:
				B_ConnectState.setBackgroundResource(R.drawable.connected);
				break;		
		}
	}


	// While bool_MenuLocked is true the menu key is ignored in onKeyDown; message 240 is posted to
	// run two seconds later.
	private void SetMenuLock()
	{
		Message msg = Message.obtain();
        msg.what = WHAT_IS_MENU_LOCKED;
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
		if(CheckBTState())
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
	public void exit()
	{
		if (!isExit) 
		{
			isExit = true;
			Toast.makeText(getApplicationContext(), R.string.Again_exit,Toast.LENGTH_SHORT).show();
			Message msg = Message.obtain();
            // Message 255 is posted to run after two seconds; the first call only shows a hint
            // toast.
            msg.what = WHAT_IS_RETURN_EXIT;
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
							msg.what = WHAT_IS_CLOSE_BT;
							mHandler.sendMessageDelayed(msg,2000);
							Message msg_err = Message.obtain();
							msg_err.what = WHAT_IS_CONNECT_ERROR;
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
						SetBTConnectStatus(BT_IS_OPEN);
						LinkButtonCmd_BT(1);
						SetMenuLock();
						bool_OpBT = true;
					}
					else if(BT_CON_STATUS == BT_DISCONNECT)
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
		CreateConnectMenu();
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
