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
package leon.android;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MHS_Num_SeekBar;
import leon.tools.MHS_SeekBar;

/**
 * All selection state lives in instance fields, so every listener below reads and changes the same
 * output channel, input row and EQ band.
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener {

	// ========================= 数据类 ====================================================

	/**
	 * 所有设置的数据都在里面
	 * 链接的内容也在里面1
	 */
	public DataStruct RcvDeviceData = new DataStruct();

	// Step direction shared by the long-press handlers and EQPressIncSubFlash: 1 means plus, which
	// raises the frequency or lowers the stored bandwidth, and 0 means minus. Any other value
	// makes EQPressIncSubFlash do nothing.
	private int SYNC_INCSUB = 0;

	// Set true by a long press on a plus or minus button, and cleared when that button's touch
	// ends with ACTION_UP.
	private boolean B_LongPress = false;// 判断长按

	// =============================== 这些是权值需要的 ================================================
	private Button[] B_WeightValInc;// INC加号
	private Button[] B_WeightValSub;// SUB减号
	private Button[] B_WeightVal;// 权值显示按钮，显示值
	private MHS_SeekBar[] SB_Weight_SeekBar;// 权值调节条，分别1到4对应的下标0到3
	private Button[] B_WeightOutCh;// 输出通道选择
	private Button b_OutChSelButton;// 输出通道选择按钮，显示当前输出通道
	// Index into RcvDeviceData.OUT_CH, taken from the tag of the B_WeightOutCh buttons, so it runs
	// from 0 to 7. The label shown to the user is this value plus one.
	private int OutputChannelSel = 0;// 输出通道选择, 输出通道号 - 1
	// WeightIN_ValShow maps 0 to 15 onto IN1_Vol to IN16_Vol and does nothing for any other value.
	private int inputChannelSel = 0;// 输入通道选择,输入通道选择，那个通道响
	// =============================== 权值 ================================================

	// =============================== EQ需要 ================================================
	private Button[] B_Freq;// EQ频率数字按钮

	private Button[] B_BW;// EQ带宽数字按钮
	private MHS_Num_SeekBar EQPageDialogSeekBar;// 弹出的，EQ调节seekbar
	private MHS_SeekBar FreqDialogSeekBar;// 弹出的，频率seekbar
	private MHS_SeekBar SB_BW;// 通道界面的，带宽seekbar
	// EQPressIncSubFlash changes nothing when this is neither 0 nor 1.
	private int EQ_Flg;// 1调频率，0调带宽

	// Index into OUT_CH[OutputChannelSel].EQ, and also into B_Freq and B_BW.
	private int EQ_Num;// 当前EQ段下标

	private EditText edit_EQ_Freq;// eq的频率编辑框
	private EditText edit_EQ_BW;// eq的带宽编辑框

	// =============================== EQ需要 ================================================

	private int MixerPass;// 暂存上一个输出通道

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

}
