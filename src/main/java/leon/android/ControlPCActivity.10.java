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
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import java.net.Socket;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.KnobView;
import leon.tools.KnobView.OnProgressChangeListener;
import leon.tools.KnobView_PicTwo;
import leon.tools.KnobView_PicTwo.OnKnobView_PicTwo_ProgressChangeListener;
import leon.tools.MHS_SeekBar;

/*
 * 主Activity,负责参数发送和控制
 */
@SuppressLint({"NewApi", "HandlerLeak"})
public class ControlPCActivity extends BaseActivity implements OnEditorActionListener  {


	private TextView TV_CopyRight_Menu;//关于页面，版权机构名
	private TextView TV_SoftVersion_Menu;//关于页面，软件版本号
	private TextView TV_MCU_Version_Menu;//关于页面，固件版本号
	private TextView TV_Optical;//输入源为光纤的文本
	private TextView TV_Coaxial;//输入源为同轴的文本

	// Set to 1 right before SendDataToDevice(false) is called for the factory-reset frame; nothing
	// in this file clears it again.
	public int U0SendFrameFlg=0;
	public boolean U0SynDataSucessFlg=false;//连接同步成功后置位
	// Acts as the live model of the device on this screen: every knob, toggle and mute handler
	// writes its new value into this object, and the same handlers read it back to pick images and
	// labels.
	public DataStruct RcvDeviceData = new DataStruct();//接收消息时存数据的
	// Only the factory-reset handler fills this object's header fields before sending; no other
	// listener here touches it.
	public DataStruct SendDeviceData = new DataStruct();//发送消息时存数据的

	// Created lazily on first use and then reused through setText, so a new refusal message
	// replaces the one already on screen instead of queueing another toast.
	private Toast mToast;
	private Context mContext;


	// Name-entry area of the group options dialog; it is made visible only when b_EditGN becomes
	// true on the first Store release.
	public LinearLayout LLyout_UserGroupName;
	// Delete-name area of the same dialog; every handler in this file hides it and clears b_DelGN
	// at the same time.
	public LinearLayout LLyout_UserGroupName_del;

	private KnobView VS_MainValume;//System Valume
	private MHS_SeekBar VS_MainValumeP;//System Valume

	private KnobView_PicTwo know_pic;

	private Button B_MainVal_INC;//System Valume+
	private Button B_MainVal_SUB;//System Valume-
	private Button B_MainMute;//System Mute Setting
	private Button B_Hi_Mode;
	private Button B_ConnectState;//连接按钮的显示

	private int SYNC_INCSUB=0;//0为Valume-，1为Valume+

	private LinearLayout LYout_InputSource;
	private boolean B_LongPress=false;//长按Val +/-时为真,释放后为假

	private PopupMenu PM_ConMenu;
	// Set to 240 whenever a volume step button is pressed down; no other value is written to it in
	// this file.
	private int PageViewNum = 0;

	private Dialog recoverDialog;//用于恢复出厂设置是再次确认弹出对话框
	private Dialog AboutDialog;//关于对话框
	private Dialog DeleteSureDialog;//删除确认对话框
	private Dialog UserGroupDelDialog;

	private Button recover_sure_Button;//恢复出厂设置对话框的确认按钮
	private Button recover_cancle_Button;
	private Button AboutSure;
	private Button Delete_sure_Button;
	private Button Delete_cancle_Button;
	private View recover_AboutDialog;//恢复出厂设置对话框
	private TextView recover_txt_title;
	private View V_AboutDialog;
	private View Delete_SureDialog;//删除确认对话框的视图
	// Scratch reference reused for each dialog in turn; it is only needed long enough to call
	// requestFeature before that dialog's content view is set.
	private Window dialogWindow;

	// Tracks the same state as B_LongPress: both are set by the long-click listeners and both are
	// cleared on release or cancel of the step buttons.
	private boolean bool_MainValLP=false;

	private Socket mSocketClient = null;//用于连接远程服务器对象
	// Part of the connection test used by the group and mute buttons: the device counts as
	// reachable when this is true and mSocketClient is non-null, or when the Bluetooth status
	// reads 4.
	private boolean isConnecting = false;//用于判断当前是否正在连接服务器

	private View V_UserGSel_Dialog;
	private View V_UserGDel_Dialog;
	private Button B_Store;
	private Button B_Recall;
	private Button B_Delete;
	private Button B_GroupDEL;
	private Button B_GroupDEL_Cancle;
	private EditText ET_UGNane;
	private EditText ET_StoreSel;

	// Indexed 1 to 6 to match group numbers; the loops here start at 1, so slot 0 is never
	// touched.
	private Button[] B_UserGroup = new Button[7];

	// Holds the group chosen by the last tap on a group button; store and delete act on this
	// value, so it must be set before their dialogs open.
	private int UserGroup=1;//存储与读取的组数，默认1~6
	private boolean b_EditGN = false;//此变量用于判断是否正在设置名字
	private boolean b_DelGN = false;//此变量用于判断是否正在删除界面
	// SaveFlag and RecallFlag are only read in this file. While either is true, the menu and mute
	// button refuse to act and show a toast; the group buttons refuse only while SaveFlag is true.
	private boolean SaveFlag = false;//保存过程中为真
	private boolean RecallFlag=false;//读取过程中为真

	// Indexed by group number like B_UserGroup; the group-delete handler clears the entry for the
	// current group.
	private TextView[] TV_StoreName = new TextView[7];
	
	private int SaveValumeBeforeMute;//静音前保存的音量

	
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
				ET_UGNane = (EditText)V_UserGSel_Dialog.findViewById(R.id.id_et_username_edit);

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
}
