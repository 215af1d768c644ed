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
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.EQ_SeekBar;
import leon.tools.MCL_SeekBar;
import leon.tools.MCSeekBar;
import leon.tools.MC_SeekBar;
import leon.tools.MHS_Num_SeekBar;
import leon.tools.MHS_SeekBar;
import leon.tools.MVP_ViewPage;
import leon.tools.M_Button;

/**
 * Lint warnings for NewApi and HandlerLeak are suppressed for the whole class, which includes the
 * anonymous Handler declared below.
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener {
	// Static switch for the extra System.out traces in the Bluetooth send path; the TCP path
	// prints its messages regardless.
	public static boolean DEBUG = false;

	// Static status shared across the app; message 32 starts a Bluetooth scan only when this is
	// neither 2 nor 6.
	public static int BT_CON_STATUS = 0;

	// 连接超时及退出变量
	private boolean bool_OpBT = false;
	// Cleared back to false by message 207.
	private boolean bool_CloseBT = false;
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
	private boolean bool_BT_CTO_Send = false;
	// Set by message 224 when there is no socket and the link never reached normal; message 3
	// clears it once synchronization succeeds.
	private boolean bool_BT_ConTimeOut = false;

	// Set true by message 3 after a successful synchronization.
	private boolean bool_FristStart = false;
	// 进度条
	public int progressDialogStep = 0;
	// 接收与发送标记
	public int U0RcvFrameFlg = 0;
	// Message 3 sets this to 1 when SendDeviceData already holds a prepared frame, so the idle
	// branch of sRunnable keeps that header instead of overwriting it; the loop resets it to 0
	// after sending. U0RcvFrameFlg above is cleared before every send, and the sender spins until
	// it becomes nonzero.
	public int U0SendFrameFlg = 0;
	// 数据同步
	public boolean U0SynDataSucessFlg = false;
	// Reset to 0 by message 1 together with the other link state.
	public int U0HeadFlg = 0;
	// 定义接收结构体
	public DataStruct RcvDeviceData = new DataStruct();
	// 定义发送结构体
	public DataStruct SendDeviceData = new DataStruct();
	// 发送列表
	ArrayList<byte[]> SendbufferList = new ArrayList<byte[]>();
	// 当前显示页
	private int PageViewNum = 0;

	// SOCKET
	private Socket mSocketClient = null;
	// 接受字符
	private String recvMessageClient = "";
	// True only from message 2 until message 1; the TCP send and receive branches do nothing while
	// it is false.
	private boolean isConnecting = false;

	// Reset to false just before sRunnable calls NewSocketClient.
	boolean TcpOffFlg = false;

	// Incremented by every message 5 tick (about each 110 ms) and wrapped to 0 after passing 10,
	// so it cycles through 0..10.
	public int WifiInfoTimerCnt = 0;

	// Counts link failures; message 1 increments it and clamps it at 3, and message 3 resets it to
	// 0.
	public int ErrorInfoCnt = 0;

	// Device version text placed in the version-error toast that message 1 shows when
	// DeviceVerErrorFlg is set.
	public String DeviceVerString = null;

	public boolean DeviceVerErrorFlg = false;

	// While VPDelayTOut is true, tRunnable increments VPDelayTs each pass and clears both once
	// VPDelayTs reaches VPDelayTCNT; with VPDelayTCNT at 1 the flag lasts a single pass of about
	// 110 ms.
	private boolean VPDelayTOut = false;
	private int VPDelayTs = 0;
	private int VPDelayTCNT = 1;

	// Cleared by message 240.
	private boolean bool_MenuLocked = false;

	// Indexed by UserGroup; when message 14 finds the current group's entry set, it clears entries
	// 1 through 6 and calls ReadGroupData.
	private boolean bool_GroupFrishClick[] = new boolean[9];
	private int UserGroup = 1;
	// If still true when the loading dialog reaches 100% in message 6, a save-success toast is
	// shown and the flag is cleared; message 1 also clears it.
	private boolean SaveFlag = false;
	// On the Bluetooth path, when the queue empties before synchronization has succeeded, a set
	// RecallFlag is cleared and message 3 is posted.
	private boolean RecallFlag = false;

	private MHS_SeekBar[] SB_SetDelay_SeekBar = new MHS_SeekBar[8];
	private Button[] B_SetDelay_Show = new Button[15];
	// Holds 0x14; the frequency dialog listener declares a local ps that hides this field inside
	// its method.
	private int ps = 0x14;

	private Button[] B_OutVal = new Button[8];
	private MCL_SeekBar[] SB_Output_SeekBar = new MCL_SeekBar[8];
	// Index of the output channel that every per-channel listener reads and writes in
	// RcvDeviceData.OUT_CH.
	private int OutputChannelSel = 0;

	// Coupling flags for three channel groups; message 1 resets any that equals 1 and restores the
	// normal backgrounds of the coupling buttons and layouts.
	private int ChannelConFLR = 0;
	private int ChannelConRLR = 0;
	private int ChannelConCS = 0;

	// The delay listener passes ChannelNumBuf[OutputChannelSel] through GetDelayId to pick which
	// delay label to update.
	private int[] ChannelNumBuf = new int[12];

	// Link-group arrays below are sized AutoLinkGMax + 1, giving 9 slots.
	private final int AutoLinkGMax = 8;

	private M_Button[] B_OutchSel = new M_Button[8];
	private Button[] B_OutGroupSel = new Button[AutoLinkGMax + 1];
	private LinearLayout[] LLY_OLGSel = new LinearLayout[AutoLinkGMax + 1];
	private TextView[] TV_GNList = new TextView[AutoLinkGMax + 1];
	private int LinkGroupNo = 1;
	private int CH_LinkGrupNo = 0;
	// 9 × 8 table: one row per link-group slot and one column per output channel.
	private int[][] LinkGroupMem = new int[AutoLinkGMax + 1][8];
	private int[] OCLHadLinkBuf = { 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee, 0xee,
			0xee };

	private LinearLayout[] LLyout_OutLink = new LinearLayout[8];
	private Button[] B_OutLink = new Button[8];
	private TextView[] TV_OutLink = new TextView[8];

	private int LinkChannleBase = 0;

	private int[] ChannelNumList = new int[13 * 2];

	private String[] ChannelName = new String[25];

	private int[][] ChannelLinkBuf = new int[5][2];
	private int ChannelLinkCnt = 0;
	private int[] ChannelLinkMuteBuf = new int[12];
	private int[] ChannelLinkPolarBuf = new int[12];
	private int[] ChannelLinkDelayBuf = new int[12];

	private int OutCha_PopWindowHeight = 0;
	// Has 25 rows, matching the 25 lists CH_Mutex0 to CH_Mutex24 below, all of which end with
	// 0xee.
	public int[][] CH_Mutex = new int[25][];
	private int[] CH_Mutex0 = { 0x00, 0xee };
	private int[] CH_Mutex1 = { 0x01, 0x04, 0x06, 0x0a, 0x0c, 0xee };
	private int[] CH_Mutex2 = { 0x02, 0x04, 0x05, 0x06, 0x0a, 0x0b, 0x0c, 0xee };
	private int[] CH_Mutex3 = { 0x03, 0x05, 0x06, 0x0b, 0x0c, 0xee };

	private int[] CH_Mutex4 = { 0x01, 0x02, 0x04, 0x05, 0x06, 0x07, 0x08, 0x0b, 0x0c, 0xee };
	private int[] CH_Mutex5 = { 0x02, 0x03, 0x04, 0x05, 0x06, 0x08, 0x09, 0x0a, 0x0c, 0xee };
	private int[] CH_Mutex6 = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0a, 0x0b, 0xee };
	private int[] CH_Mutex7 = { 0x04, 0x06, 0x07, 0x0a, 0x0c, 0xee };
	private int[] CH_Mutex8 = { 0x04, 0x05, 0x06, 0x08, 0x0a, 0x0b, 0x0c, 0xee };
	private int[] CH_Mutex9 = { 0x05, 0x06, 0x09, 0x0b, 0x0c, 0xee };
	private int[] CH_Mutex10 = { 0x01, 0x02, 0x05, 0x06, 0x07, 0x08, 0x0a, 0x0b, 0x0c, 0xee };
	private int[] CH_Mutex11 = { 0x02, 0x03, 0x04, 0x06, 0x08, 0x09, 0x0a, 0x0b, 0x0c, 0xee };
	private int[] CH_Mutex12 = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x07, 0x08, 0x09, 0x0a, 0x0b, 0x0c, 0xee };

	private int[] CH_Mutex13 = { 0x0d, 0x0f, 0x12, 0xee };
	private int[] CH_Mutex14 = { 0x0e, 0x0f, 0x12, 0xee };
	private int[] CH_Mutex15 = { 0x0d, 0x0e, 0x0f, 0x10, 0x11, 0xee };
	private int[] CH_Mutex16 = { 0x0f, 0x10, 0x12, 0xee };
	private int[] CH_Mutex17 = { 0x0f, 0x11, 0x12, 0xee };
	private int[] CH_Mutex18 = { 0x0d, 0x0e, 0x10, 0x11, 0x12, 0xee };
	private int[] CH_Mutex19 = { 0x13, 0x15, 0xee };
	private int[] CH_Mutex20 = { 0x14, 0x15, 0xee };
	private int[] CH_Mutex21 = { 0x13, 0x14, 0x15, 0xee };
	private int[] CH_Mutex22 = { 0x16, 0x18, 0xee };
	private int[] CH_Mutex23 = { 0x17, 0x18, 0xee };
	private int[] CH_Mutex24 = { 0x16, 0x17, 0x18, 0xee };

	// Each of these lists also ends with 0xee, like the CH_Mutex lists.
	private int[] HighFreq = { 0x01, 0x07, 0x0d, 0x10, 0x13, 0xee };
	private int[] MidFreq = { 0x02, 0x08, 0xee };
	private int[] LowFreq = { 0x03, 0x09, 0x0e, 0x11, 0x14, 0xee };
	private int[] MidHighFreq = { 0x04, 0x0a, 0xee };
	private int[] MidLowFreq = { 0x05, 0x0b, 0xee };
	private int[] SupperLowFreq = { 0x16, 0x17, 0x18, 0xee };

	// Shown while the send queue drains; message 6 advances it, completes it and then drops the
	// reference.
	public ProgressDialog progressDialog;

	private MHS_SeekBar SB_level;
	private MHS_SeekBar SB_BW;
	// Message 6 writes the percent into TV_LoadShow and cancels this dialog when the queue is
	// empty.
	private Dialog LoadingDialog;

	private TextView[] TV_EQ_Gain1K = new TextView[8];
	private TextView[] TV_EQ_Gain10K = new TextView[8];
	private EQ_SeekBar[] SB_EQ_100 = new EQ_SeekBar[8];
	private EQ_SeekBar[] SB_EQ_1K = new EQ_SeekBar[8];
	private EQ_SeekBar[] SB_EQ_10K = new EQ_SeekBar[8];

	private TextView[] TV_WeightChn = new TextView[4];
	private LinearLayout[] LLY_Weight = new LinearLayout[4];
	private Button[] B_WeightValInc = new Button[4];
	private Button[] B_WeightValSub = new Button[4];
	private Button[] B_WeightVal = new Button[4];
	private MHS_SeekBar[] SB_Weight_SeekBar = new MHS_SeekBar[4];
	private Button[] B_WeightOutCh = new Button[8];
	// Selects which value the EQ dialog bar edits: 1 frequency, 0 bandwidth, 2 level.
	private int EQ_Flg = 0;

	// 31 slots each, indexed by EQ_Num, the band currently being edited.
	private Button[] B_Gain = new Button[31];
	private Button[] B_Freq = new Button[31];
	private Button[] B_BW = new Button[31];
	private Button[] B_ID = new Button[31];
	private Button[] B_ResetEQ = new Button[31];
	private LinearLayout[] LY_ResetEQ = new LinearLayout[31];
	private Button[] B_EQ_Ch = new Button[8];
	private LinearLayout[] Lyout_EQItem = new LinearLayout[31];
	private EQ_SeekBar[] MVS_SeekBar = new EQ_SeekBar[31];

	// Sized 8 by 31, matching the 8 output channels and the 31 band rows.
	private int[][] GainBuf = new int[8][31];
	private int EQ_Num = 0;
	private boolean bool_EQ_ModeFlag = false;
	private boolean bool_ByPass = false;
	private boolean bool_scroll = false;

	private boolean bool_PasswordCorrect = false;
	private boolean bool_Encryption = false;
	private byte Encryption_PasswordBuf[] = new byte[6];

	private Button[] B_ItemEncryption = new Button[4];
	private int item = 0;

	private EditText edit_EQ_Freq;
	private EditText edit_EQ_Level;
	private EditText edit_EQ_BW;

	boolean isExit;

	private Context mContext;
	private Toast mToast;

	private Button B_MainMute;
	private Button B_OutputFLRComAdj;
	private Button B_OutputRLRComAdj;
	private Button B_OutputCSComAdj;
	public LinearLayout LLyout_FLRCom;
	public LinearLayout LLyout_RLRCom;
	public LinearLayout LLyout_AllCom;
	public MVP_ViewPage VP_CHS_Pager;

	public TextView TV_LoadShow;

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
						.setText(String.valueOf(ChannelShowDelay(progress)));
			} else {
				SB_SetDelay_SeekBar[OutputChannelSel].setProgress(progress);
				B_SetDelay_Show[OutputChannelSel].setText(
						String.valueOf(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay)));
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
							// posts message 1, but the loop has no break and leaves only when
							// U0RcvFrameFlg turns nonzero.
							while (U0RcvFrameFlg == 0) {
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
										msg.what = 1;
										mHandler.sendMessage(msg);
									}
								}
							}

							// removing FrameFlg == 1
							SendbufferList.remove(0);
							// delay or out UI
							if (progressDialogStep > 0) {
								// While a progress dialog is active, message 6 carries the number
								// of frames still queued.
								Message msg = Message.obtain();
								msg.what = 6;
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
								while (U0RcvFrameFlg == 0) {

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
											msg.what = 1;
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
						msg.what = 1;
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
									msg.what = 1;
									mHandler.sendMessage(msg);
									break;
								}
							}
						}

						// removing FrameFlg == 1
						if (SendbufferList.size() > 0)
							SendbufferList.remove(0);
						// Message 3, which marks synchronization done, is posted only here, when
						// the last queued frame leaves before sync has succeeded and RecallFlag is
						// set.
						if (SendbufferList.isEmpty() && !U0SynDataSucessFlg) {
							if (RecallFlag) {
								RecallFlag = false;
								Message msgss = Message.obtain();
								msgss.what = 3;
								mHandler.sendMessage(msgss);
							}
						}
						// delay or out UI
						if (progressDialogStep > 0) {
							Message msg = Message.obtain();
							msg.what = 6;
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
											msg.what = 1;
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
					// CheckWifiStata passes and Mediator reports status 1.
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (CheckWifiStata() && Mediator.getInstance().getBtConnectStatus() == 1) {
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
						if (count > 0) {
							for (int i = 0; i < count; i++) {
								// Masking with 0xff turns a signed byte into 0..255; byte -1
								// becomes 255.
								int value = buffer[i] & 0xff;
								ReceiveDataFromDevice(value, 1);
							}
						}
					} catch (Exception e) {
						// A read error stores its text in recvMessageClient and posts message 1.
						recvMessageClient = "接收异常:" + e.getMessage();
						Message msg = Message.obtain();
						msg.what = 1;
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
					msg.what = 13;
					msg.arg1 = 0;
					mHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					System.out.println("tThread timer error-jonas");
				}

				FBTCEDT_cnt++;
				if (FBTCEDT_cnt >= FBTCEDT) {
					FBTCEDT_cnt = 0;
					Message msg = Message.obtain();
					msg.what = 205;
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
			if (msg.what != 0) {
				if (msg.what == 1) {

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

					SetBTConnectStatus(1);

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

					CreatConnectMenu();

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

					CreatConnectMenu();
					invalidateOptionsMenu();

				} else if (msg.what == 2) {
					// Code 2 marks the TCP link as up, which lets the send and receive branches
					// run, then calls InitLoad.
					isConnecting = true;
					InitLoad();

				} else if (msg.what == 13) {
					FlashButtonLongPressUI();

				} else if (msg.what == 205) {
					FlashBTConnectedMusicChannel();

				} else if (msg.what == 206) {
					Call_InitLoadingProgress();

				} else if (msg.what == 3) {
					// Code 3 marks synchronization complete, copies the global settings from the
					// received state into SendDeviceData, and sends them as an 0xa1 frame with
					// DataLen 8.
					SetBTConnectStatus(2);
					ComparedToSendData(false);
					U0SynDataSucessFlg = true;
					bool_BT_ConNormal = true;
					bool_BT_ConTimeOut = false;
					bool_FristStart = true;
					InitActivityMenu();
					if (mToast != null)
						mToast.setText(R.string.SynDataSucess);
					else
						mToast = Toast.makeText(mContext, R.string.SynDataSucess, Toast.LENGTH_SHORT);
					mToast.show();
					CreatConnectMenu();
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
				} else if (msg.what == 6) {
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

				} else if (msg.what == 8) {
					SetBTConnectStatus(1);

				} else if (msg.what == 255) {
					isExit = false;
				} else if (msg.what == 207) {
					bool_CloseBT = false;
				} else if (msg.what == 11) {
					for (int i = 0; i < 8; i++) {
						B_EQ_Name[i].setText("CH" + String.valueOf(i + 1));
					}
				} else if (msg.what == 14) {
					// Group data is read only when the current group's first-click flag is set,
					// and the flags for groups 1 to 6 are cleared first.
					if (bool_GroupFrishClick[UserGroup]) {
						for (int i = 1; i <= 6; i++) {
							bool_GroupFrishClick[i] = false;
						}

						ReadGroupData();
						return;
					}
				} else if (msg.what == 224) {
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
				} else if (msg.what == 240) {
					bool_MenuLocked = false;
				} else if (msg.what == 32) {
					if (ControlPCActivity.BT_CON_STATUS != 2 && ControlPCActivity.BT_CON_STATUS != 6) {
						startScanBluetooth();
					}
				}
			}
		}
	};

	// Sets the starting values of AllFreq, clickcnt and the eight-slot EQ view arrays when the
	// activity object is created, before onCreate runs.
	public ControlPCActivity() {
		AllFreq = new int[] { 0x00, 0x06, 0x0c, 0x0f, 0x12, 0x15, 0xee };
		B_OutVaCHN = new Button[8];
		clickcnt = 0;
		LLyout_EQ = new RelativeLayout[8];
		B_EQ_Name = new Button[8];
		TV_EQ_Gain100 = new TextView[8];
	}

}
