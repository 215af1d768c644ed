/*
 * Declares the state of a control activity that extends BaseActivity and handles editor actions
 * from text fields. The state is grouped as follows: integer codes for messages and Bluetooth
 * status, default crossover frequency pairs, socket reader and writer fields, serial frame
 * buffers, and many view references. Apart from the field initializers, the only code that runs
 * here is an inner broadcast receiver. It prints the "msg" extra of each broadcast and writes
 * PageViewNum on the enclosing instance, so it shares that field with the activity's own code.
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

/**
 * NewApi stops Lint from flagging calls above the minimum SDK level, and HandlerLeak stops it from
 * flagging non-static Handler inner classes, for the whole class.
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener{
	private static String TAG = "ControlPCActivity";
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
	// The value 20 equals the length of BTSendBuf20, which is sized with a literal 20, so the two
	// stay equal only if both are changed together.
	public static final int BT_SEND_DATA_PACK_SIZE = 20;
	public static final int MAX_Name_Size = 13;
	// This is a static mutable status shared across instances. It holds one of the BT_ values
	// declared below and starts at 0, which is BT_DISCONNECT.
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
	private Toast mToast;

	// The receiver is a non-static inner class, so each instance holds a reference to its
	// ControlPCActivity and can write that activity's private PageViewNum directly.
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
	private boolean BTManualConnect = false;

	private boolean BT_COther = false;
	private static final int BLUETOOTH_DISCOVERABLE_DURATION = 250;
	private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;
	private int BOOL_EQ_BW = 1;
	private boolean bool_OpBT = false;
	private boolean bool_CloseBT = false;

	// The receive buffer is 1024 bytes, much larger than the 20-byte send buffer below.
	private byte[] BTRecBuf = new byte[1024];
	// The length matches BT_SEND_DATA_PACK_SIZE, which is also 20.
	private byte[] BTSendBuf20 = new byte[20];
	public int[] SaveDataBuf_TEST = new int[400];
	public int sumGL = 0;
	private int Screen_Dip = 0;
	private int ScreenWidth = 0;
	private int ScreenHeight = 0;
	private int FifterPopWindowHeight = 0;
	private int OctPopWindowHeight = 0;

	private int FBTCEDT = 15;
	private int FBTCEDT_cnt = 0;
	private boolean BTS_Again = false;
	private boolean bool_BT_ConNormal = false;
	private boolean bool_BT_CTO_Send = false;
	private boolean bool_BT_ConTimeOut = false;
	private boolean bool_FristStart = false;
	// All three thread references start null, so code that checks or joins them must allow for a
	// thread never having been created.
	private Thread sThread = null;
	private Thread rThread = null;
	private Thread tThread = null;
	public int progressDialogStep = 0;
	public int U0RcvFrameFlg = 0;
	public int U0SendFrameFlg = 0;
	public boolean U0SynDataSucessFlg = false;
	public int PcConnectFlg = 0;
	public int PcConnectCnt = 0;
	/******************** 串口通信变量声明 ********************/
	public int ComType = UART_Type; // 0 为USB通信, 1为UART通信

	// The three serial counters and flags all start at zero, so any parsing state begins from a
	// clean start on a new instance.
	public int U0HeadFlg = 0;
	public int U0HeadCnt = 0;
	public int U0DataCnt = 0;
	// The two DataStruct fields are separate objects created at construction time. Changing one
	// does not change the other unless code copies between them.
	public DataStruct RcvDeviceData = new DataStruct();
	public DataStruct SendDeviceData = new DataStruct();
	// ChannelBuf holds 208 * 2 = 416 ints, the same count as FrameDataBuf holds bytes, so an index
	// valid in one is valid in the other.
	public int[] ChannelBuf = new int[208 * 2];
	ArrayList<byte[]> SendbufferList = new ArrayList<byte[]>();
	byte[] FrameDataBuf = new byte[208 * 2];
	// As a byte, any total kept here keeps only its low 8 bits and is signed. For example, 200 +
	// 100 = 300 is stored as 44, and 0x80 reads back as -128.
	byte FrameDataSUM = 0;
	/******************** 串口通信变量声明 ********************/
	MenuInflater menuInflater;
	private int SYNC_INCSUB = 0;
	private boolean B_LongPress = false;

	// PageViewNum starts at 0 and is also set to 0xf6 by the broadcast receiver above, so its
	// value can change whenever a broadcast arrives.
	private int PageViewNum = 0;
	private int page_OutputVa_item = 0;
	private boolean B_InitLoad = false;
	private boolean bool_MainValLP = false;

	private Socket mSocketClient = null;
	// Both message strings start empty rather than null, so calling length() or concatenating them
	// works before any message has been stored.
	private String recvMessageClient = ""; 
	private String recvMessageServer = ""; 
	private boolean isConnecting = false;
	private boolean ManualConnecting = false;

	boolean TcpOffFlg = false;
	public int WifiInfoTimerCnt = 0;
	public int ErrorInfoCnt = 0;
	
	// This is a fixed ten-byte array with every element initialised to -1.
	byte buf[] = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	
	// DeviceVerString stays null until assigned, so any display or comparison must handle null.
	public String DeviceVerString = null;
	public boolean DeviceVerErrorFlg = false;
	private boolean VPDelayTOut = false;
	private int VPDelayTs = 0;
	// Unlike the other counters here, VPDelayTCNT starts at 1, not 0.
	private int VPDelayTCNT = 1;
	

	private int idhome = 0;

	// All four bottom-bar arrays have length 6, so one index in the range 0 to 5 is valid for each
	// of them.
	public ImageView[] IV_ButtomSel = new ImageView[6];
	public ImageView[] IV_ButtomItem = new ImageView[6];
	public TextView[] TV_ButtomItemName = new TextView[6];
	public RelativeLayout[] RLyout_ButtomItem = new RelativeLayout[6];

	private boolean bool_CName_show = false;
	
	private boolean bool_MenuLocked = false;
	
	// The nine flags all start false, as Java does for a new boolean array.
	private boolean[] bool_GroupFrishClick = new boolean[9];
	/**
	 * HighSettings
	 */
	private boolean bool_HighSettings = false;
	
	//Store
	private boolean b_EditGN = false;
	private boolean b_DelGN = false;
	private boolean SaveFlag = false;
	private boolean RecallFlag = false;
	private int LinkGroupNo;
	private int CH_LinkGrupNo;
	// LinkGroupMem has no initializer, so it is null until a row array is allocated and assigned.
	// Indexing it earlier throws a NullPointerException.
	private int[][] LinkGroupMem ;
	
	
	public LinearLayout LLyout_Back;
	public LinearLayout LLyout_AllCom;
	public LinearLayout LLyout_FLRCom;
	public LinearLayout LLyout_RLRCom;
	
	public LinearLayout LLyout_Home;
	public LinearLayout LLyout_UserGroupName;
	public LinearLayout LLyout_UserGroupName_del;

	private Dialog UserGroupDelDialog;
	private View V_UserGSel_Dialog;
	private View V_UserGDel_Dialog;
	private Button B_MainValume;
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
	private Button[] B_UserGroup = new Button[7];
	private ImageView[] B_UGbg = new ImageView[7];
	private Button B_Sure_Set_HD_MCUV;
	private Button B_OUTLink;
	
	private Button B_Delete;
	
	private Button LLyout_HighSettings;
	private Button LLyout_del_HighSettings;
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

	private int MixerPass;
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
	private Button B_OCSPrompt_Sure;
	private Button B_OCTLink_Cancle;
	private Button B_OCTLink_LeftToRight;
	private Button B_OCTLink_LeftToRight_TV;
	private Button B_OCTLink_RightToLeft;
	private Button B_OCTLink_RightToLeft_TV;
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
	private Button B_OutVaPolar;
	private Button B_OutVaSave;
	private Button B_OutVaVal;
	private Button B_OutVaValInc;
	private Button B_OutVaValSub;
	private Button B_OutputCSComAdj;
	private Button B_OutputFLRComAdj;
	private Button B_OutputRLRComAdj;
	private Button B_OutputStore;
	private Button B_Recall;
	private Button B_SetDelayStore;
	private Button B_SetDelay_Unit;
	private Button B_Store;
	private Button B_Stroe;
	private Button B_cancle;
	private Button B_rename_Stroe;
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
	private EQ EQ_EQPage;
	private EditText ET_Encryption;
	private EditText ET_Rename_StoreSel;
	private EditText ET_Rename_UGNane;
	private EditText ET_Set_HD;
	private EditText ET_Set_MCUV;
	private EditText ET_StoreSel;
	private EditText ET_UGNane;
	private ArrayList<String> Filter_list;
	private Button FreqDialogB_INC;
	private Button FreqDialogB_SUB;
	private Button FreqDialogButton;
	private MHS_SeekBar FreqDialogSeekBar;
	private Dialog FreqSeekBarDialog;
	private SyncHorizontalScrollView HSV_EQ;
	private LinearLayout LY_EQ_Mode;
	private ArrayList<String> Oct_list;
	private Dialog OutChannelLinkDialog;
	private ArrayList<String> OutChannelName_list;
	private Button OutValumeDialogButton;
	private MHS_Num_SeekBar OutValumeDialogSeekBar;
	private PopupMenu PM_ConMenu;
	private Dialog RenameStoreDialog;
	private View Rename_StoreDialog;
	private MHS_SeekBar SB_BW;
	private MHS_SeekBar SB_Freq;
	private MHS_SeekBar SB_OutVa_SeekBar;
	private MHS_SeekBar SB_level;
	private int SaveValumeBeforeMute;
	private Button SetDelayDialogB_INC;
	private Button SetDelayDialogB_SUB;
	private Button SetDelayDialogButton;
	private MHS_Num_SeekBar SetDelayDialogSeekBar;
	private Button Set_HD_MCUV;
	private Dialog StoreDialog;
	private TextView TV_Coaxial;
	private TextView TV_CopyRight_Menu;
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
	public View V_OutChannelLink_Dialog;
	public View V_OutChannelLock_Dialog;
	public View V_OutChannelOCSPrompt_Dialog;
	public View V_OutChannelSet_Dialog;
	private View V_OutValumeSeekBarDialog;
	private View V_SetDelaySeekBarDialog;
	private View V_Set_EncryptionClean_Dialog;
	private View V_Set_Encryption_Dialog;
	private View V_Set_HD_MCUV_Dialog;
	private View V_StoreDialog;
	private Button b_test;
	private Menu connectMenu;
	private Window dialogWindow;
	private EditText edit_EQ_BW;
	private EditText edit_EQ_Freq;
	private EditText edit_EQ_Level;
	private EQ_Scoll_SeekBar eq_scoll;
	private int eqseekposition;
	private EditText et_eq_dialog_seekbar;
	private EditText et_freq_dialog_seekbar;
	private int etseekposition;
	private String etseerbar_eq;
	private String etseerbar_output;
	boolean isExit;
	private KnobView_PicTwo know_pic;
	private LinearLayout ly_hfilter;
	private Context mContext;
	private Switch mSwitch;
	private MHS_Num_SeekBar mhs_num_seekbar;
	private MHS_SeekBar mhs_seekbar;
	public ProgressDialog progressDialog;
	private PopupWindow pw;
	private Dialog recoverDialog;
	private View recover_AboutDialog;
	private Button recover_cancle_Button;
	private Button recover_sure_Button;
	private TextView recover_txt_title;
	private LinearLayout rl_eq;
	private int sel;
	View viewAbout;
	View viewDelaySettings;
	View viewEQ;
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
	private int UserGroup = 1;
	private LinearLayout[] LLY_Store = new LinearLayout[7];
	private Button[] btn_store = new Button[7];
	private TextView[] TV_StoreName = new TextView[7];
	private LinearLayout[] LLY_rename_Store = new LinearLayout[7];
	private Button[] btn_rename_store = new Button[7];
	private TextView[] TV_rename_StoreName = new TextView[7];
	// The per-channel delay arrays have length 8, while the delay show, speaker and layout arrays
	// below have length 15. Indexes valid for the second group can therefore be out of range for
	// the first.
	private LinearLayout[] LLY_SetDelay_BG = new LinearLayout[8];
	private TextView[] TV_SetDelayChn = new TextView[8];
	private Button[] B_SetDelay_Inc = new Button[8];
	private Button[] B_SetDelay_Sub = new Button[8];
	private MHS_SeekBar[] SB_SetDelay_SeekBar = new MHS_SeekBar[8];
	private Button[] B_SetDelay_Show = new Button[15];
	private Button[] B_SetDelay_speeker = new Button[15];
	public LinearLayout[] LLyout_SetDelay = new LinearLayout[15];
	// DelayUnit starts at 2, and SoundDelayField reserves 50 ints that all start at zero.
	private int DelayUnit = 2;
	public int[] SoundDelayField = new int[50];
	// The six filter and crossover button arrays each have length 8, the same as the output row
	// arrays declared after them.
	private Button[] B_HPFilter = new Button[8];
	private Button[] B_HPOct = new Button[8];
	private Button[] B_HPFreq = new Button[8];
	private Button[] B_LPFilter = new Button[8];
	private Button[] B_LPOct = new Button[8];
	private Button[] B_LPFreq = new Button[8];
	// ps starts at 20 and pseq at 0.
	private int ps = 20;
	private int pseq = 0;
	private LinearLayout[] LLY_OutPut = new LinearLayout[8];
	private Button[] B_OutPolar = new Button[8];
	private Button[] B_OutMute = new Button[8];
	private Button[] B_OutValInc = new Button[8];
	private Button[] B_OutValSub = new Button[8];
	private Button[] B_OutVal = new Button[8];
	private MCL_SeekBar[] SB_Output_SeekBar = new MCL_SeekBar[8];
	private Button[] B_OutName = new Button[8];
	// Unlike the other flags in this block, bool_OutChFristLock, bool_OutChLeftRight,
	// ldefeat_OutChLink and hdefeat_OutChLink start true.
	private boolean bool_OutChLock = false;
	private boolean bool_OutChFristLock = true;
	private boolean bool_OutChLeftRight = true;
	private boolean bool_OutChLink = false;
	private boolean bool_HLPOCT42 = false;
	private boolean ldefeat_OutChLink = true;
	private boolean hdefeat_OutChLink = true;
	// The output and input channel selections and the connection counters all start at 0.
	private int OutputChannelSel = 0;
	private int inputChannelSel = 0;
	private int ChannelConFLR = 0;
	private int ChannelConRLR = 0;
	private int ChannelConCS = 0;
	private int ChannelConClick = 0;
	// The four buffers in this block each have length 12 and start as zeros.
	public int[] LinkOutChMuteBuf = new int[12];
	public int[] LinkDelayBuf = new int[12];
	private boolean Bool_HLP = false;
	private int[] ChannelNumBuf = new int[12];
	// Assigned in the constructor
	private final int AutoLinkGMax;
	// The arrays from here on have no initializer and stay null until allocated. Reading their
	// length or an element before that throws a NullPointerException.
	private M_Button[] B_OutchSel;
	private Button[] B_OutGroupSel;
	private LinearLayout[] LLY_OLGSel;
	private TextView[] TV_GNList;
	private int[] OCLHadLinkBuf;
	private LinearLayout[] LLyout_OutLink;
	private Button[] B_OutLink;
	private TextView[] TV_OutLink;
	private int LinkChannleBase;
	private int[] ChannelNumList;
	private String[] ChannelName;
	private int[][] ChannelLinkBuf;
	private int ChannelLinkCnt;
	private int[] ChannelLinkMuteBuf;
	private int[] ChannelLinkPolarBuf;
	private int[] ChannelLinkDelayBuf;
	private int OutCha_PopWindowHeight;
	// CH_Mutex is public and two-dimensional, while CH_Mutex0 through CH_Mutex24 below are 25
	// separate private fields. All of them are null until assigned.
	public int[][] CH_Mutex;
	private int[] CH_Mutex0;
	private int[] CH_Mutex1;
	private int[] CH_Mutex2;
	private int[] CH_Mutex3;
	private int[] CH_Mutex4;
	private int[] CH_Mutex5;
	private int[] CH_Mutex6;
	private int[] CH_Mutex7;
	private int[] CH_Mutex8;
	private int[] CH_Mutex9;
	private int[] CH_Mutex10;
	private int[] CH_Mutex11;
	private int[] CH_Mutex12;
	private int[] CH_Mutex13;
	private int[] CH_Mutex14;
	private int[] CH_Mutex15;
	private int[] CH_Mutex16;
	private int[] CH_Mutex17;
	private int[] CH_Mutex18;
	private int[] CH_Mutex19;
	private int[] CH_Mutex20;
	private int[] CH_Mutex21;
	private int[] CH_Mutex22;
	private int[] CH_Mutex23;
	private int[] CH_Mutex24;
	// The seven band arrays are separate from the int constants of the same band names at the top
	// of the class, and they remain null until they are built.
	private int[] HighFreq;
	private int[] MidFreq;
	private int[] LowFreq;
	private int[] MidHighFreq;
	private int[] MidLowFreq;
	private int[] SupperLowFreq;
	private int[] AllFreq;
	private Button[] B_OutVaCHN;
	// clickcnt has no initializer, so it starts at 0 like any int field.
	private int clickcnt;
	// The EQ layout, name and gain arrays start null, and their lengths are fixed only when they
	// are allocated.
	private RelativeLayout[] LLyout_EQ;
	private Button[] B_EQ_Name;
	private TextView[] TV_EQ_Gain100;

}
