/*
 * Builds the output-channel dialogs (reset, lock, link and a prompt) and wires their buttons to
 * the activity's channel state. The flags bool_OutChLock and bool_OutChLink are shared by every
 * handler: they are set together when a link is confirmed and cleared together on reset or unlink,
 * and clearing the lock also clears the link. Edits go into RcvDeviceData, and some of them into
 * DataStruct.DataStructBuf as well, before the Flash* refresh calls and, for links,
 * ComparedToSendData and SaveGroupData. SetOutputNAme must run after B_OUT_Reset, B_OUT_Locked,
 * B_OUT_Link and every B_OutName slot are assigned.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements
		TextView.OnEditorActionListener {

	// Button fields set inside SetOutputNAme from the inflated dialog views; B_OUT_Reset,
	// B_OUT_Locked and B_OUT_Link are only read here, so they must be assigned before
	// SetOutputNAme runs or registering their listeners throws NullPointerException.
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

	// Root views returned by the inflater calls in SetOutputNAme; the dialog buttons are found
	// through these views rather than through the activity layout, because the buttons live inside
	// the dialogs.
	public View V_OutChannelSet_Dialog, V_OutChannelLock_Dialog;
	public View V_OutChannelLink_Dialog, V_OutChannelOCSPrompt_Dialog;


	// Per-instance device data that the reset, default and link handlers change in place; only
	// some link fields are mirrored into the static DataStruct.DataStructBuf.
	public DataStruct RcvDeviceData = new DataStruct();

	// Kept only so the link dialog's window can drop its title bar before content is set.
	private Window dialogWindow;

	// OUTPUT 设定界面OUTPUT 名
	private Button[] B_OutName = new Button[8];

	// OUTPUT 界面通道锁定状态
	private boolean bool_OutChLock = false;

	// Read only when a link is confirmed: true copies from ChannelLinkBuf[i][0] to [i][1], false
	// the other way round; each time the link dialog opens it is reset to true.
	private boolean bool_OutChLeftRight = true;// LINK 方向: true 为左到右

	// Set only by confirming a link; cleared by unlinking, by reset or default, and by unlocking.
	private boolean bool_OutChLink = false;// OUTPUT界面处理 LINK

	// 各输出通道的 spk_type
	private int[] ChannelNumBuf = new int[12];

	// 可链接的通道对及其数量
	private int[][] ChannelLinkBuf;
	// Number of valid rows in ChannelLinkBuf, each row holding two output indices in 0..7; the
	// link confirm handler reads this many rows, and zero means nothing is copied.
	private int ChannelLinkCnt;
	
	// Creates each dialog once per call and captures it in the listeners, so show and cancel reuse
	// that same instance; calling this again would create new dialogs and replace every listener.
	void SetOutputNAme()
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

						RcvDeviceData.OUT_CH[k].h_freq = 20;
						RcvDeviceData.OUT_CH[k].l_freq = 20000;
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
}
