/*
 * Wires the crossover page of the output channels: for each of eight channels, the high-pass and
 * low-pass filter-type and slope buttons open a dropdown list, and the frequency buttons open a
 * shared seek-bar dialog. A click stores its channel index in OutputChannelSel, and the list-item
 * callback later reads it to write the choice into RcvDeviceData.OUT_CH. The callback then sets
 * DataStruct.UI_Type to a code for the kind of change and calls FlashChannelGroupingUI. Helpers
 * label the channels and repaint polarity, mute and gain from the same OUT_CH data.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MCL_SeekBar;
import leon.tools.MHS_SeekBar;
import leon.tools.PopListViewAdapter;

/*
 * Crossover click listeners for the high-pass and low-pass filter, octave
 * and frequency buttons, plus helpers that label the output channels and
 * refresh polarity, mute and gain displays.
 *
 * Members used here but declared elsewhere in the class:
 *   void FlashFilterType()
 *   void FlashXOverOct()
 *   void FlashXOverFreq()
 *   void FlashFreqDialogSeekBarProgress()
 *   private void InitHLPFreqSeekBarDialog()
 *   public void FlashChannelGroupingUI()
 *   private int GetChannelNum(String channelName)
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements
		TextView.OnEditorActionListener {
	private int FifterPopWindowHeight = 0;
	private int OctPopWindowHeight = 0;
	public DataStruct RcvDeviceData = new DataStruct();
	// Direction for OutputValumeSub_Inc: 0 steps gain down and 1 steps it up; any other value
	// leaves the gain unchanged.
	private int SYNC_INCSUB = 0;
	private int PageViewNum = 0;
	private Button[] B_HPFilter = new Button[8];
	private Button[] B_HPOct = new Button[8];
	private Button[] B_HPFreq = new Button[8];
	private Button[] B_LPFilter = new Button[8];
	private Button[] B_LPOct = new Button[8];
	private Button[] B_LPFreq = new Button[8];
	private Button[] B_OutPolar = new Button[8];
	private Button[] B_OutMute = new Button[8];
	private Button[] B_OutValSub = new Button[8];
	private Button[] B_OutVal = new Button[8];
	private MCL_SeekBar[] SB_Output_SeekBar = new MCL_SeekBar[8];
	private Button[] B_OutName = new Button[8];
	// Index 0..7 of the channel last clicked on any crossover or gain button; it is shared by
	// every listener and popup callback here.
	private int OutputChannelSel = 0;
	private Dialog FreqSeekBarDialog;
	private ArrayList<String> Filter_list;
	private ArrayList<String> Oct_list;
	// Set to true by a high-pass frequency click and to false by a low-pass one, so the shared
	// frequency dialog knows which edge it is editing.
	private boolean Bool_HLP = false;
	// Only one popup is held at a time; each click replaces it, and the item callback dismisses
	// whichever is current.
	private PopupWindow pw;
	private MHS_SeekBar FreqDialogSeekBar;
	
	// Declared without arrays, so these must be assigned with at least eight buttons before the
	// Flash...Name helpers run.
	private Button[] B_OutVaCHN;
	private Button[] B_WeightOutCh;
	private Button[] B_EQ_Ch;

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
						// The low-pass type list uses the fixed height FifterPopWindowHeight,
						// while the high-pass type list wraps its content.
						pw = new PopupWindow(myView,
								ViewGroup.LayoutParams.WRAP_CONTENT,
								FifterPopWindowHeight, true);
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
			B_OutVaCHN[i].setText(String.valueOf("CH" + (i + 1)));

		}
	}
	private void FlashWeithtOutName() {

		for (int i = 0; i < 8; i++) {
			B_WeightOutCh[i].setText(String.valueOf("CH" + (i + 1)));

		}
	}

	private void FlashEQOutName() {

		for (int i = 0; i < 8; i++) {
			B_EQ_Ch[i].setText(String.valueOf("CH" + (i + 1)));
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

		return isDigit||isLetter && str.matches(regex);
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
}
