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
package leon.android;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MCL_SeekBar;

/**
 * Lint warnings for newer-API calls and for Handler inner classes are turned off for the whole
 * class, so they stay hidden for any member added here too.
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener
{
	// 延时
	private Button[] B_SetDelay_Show = new Button[15];
	// Index-aligned with B_SetDelay_Show and LLyout_SetDelay: slot i in all three is bound to an
	// id with the same speaker suffix, e.g. slot 1 to the ..._2_4_5_6 controls.
	private Button[] B_SetDelay_speeker = new Button[15];
	// Public, unlike the delay buttons, so code outside this class can reach the per-speaker rows;
	// its length of 15 matches the 15 lookups in AddViewDelaySettingsPage_Auto.
	public LinearLayout[] LLyout_SetDelay = new LinearLayout[15];
	// Single buttons from the delay page, bound to ids id_b_cm, id_b_ms and id_b_inch.
	private Button B_CM, B_MS, B_Inch;
	// XOver
	private Button[] B_HPFilter = new Button[8];// 高通滤波器种类
	// One entry per crossover channel; index i is bound to the id ending in _ch i, and the ids for
	// this array are spelled "otc".
	private Button[] B_HPOct = new Button[8];
	// B_HPFilter[i], B_HPOct[i] and B_HPFreq[i] share the suffix _ch i, so together they form the
	// high-pass controls of one channel.
	private Button[] B_HPFreq = new Button[8];
	private Button[] B_LPFilter = new Button[8];// 低通滤波器种类
	// The low-pass counterpart of B_HPOct, with the same channel indexing and the same "otc" id
	// spelling.
	private Button[] B_LPOct = new Button[8];
	private Button[] B_LPFreq = new Button[8];

	// Output
	private LinearLayout[] LLY_OutPut = new LinearLayout[8];
	// Bound to id_b_out_coupling_front; the next two use the _rear and _all ids, so the CS field
	// is the all-channel one.
	private Button B_OutputFLRComAdj;
	private Button B_OutputRLRComAdj;
	private Button B_OutputCSComAdj;
	// Public like LLyout_SetDelay; these three layouts pair with the three coupling buttons above
	// through the same front, rear and all id suffixes.
	public LinearLayout LLyout_FLRCom;
	public LinearLayout LLyout_RLRCom;
	public LinearLayout LLyout_AllCom;
	// Bound to id_tv_out_coupling_all, beside the all-channel coupling layout.
	private TextView TV_DAllLink;

	// Bound to id_b_output_save on the output page.
	private Button B_OutputStore;
	private Button[] B_OutPolar = new Button[8];// 相位
	private Button[] B_OutMute = new Button[8];// 静音
	private Button[] B_OutValInc = new Button[8];// 音量+1
	private Button[] B_OutValSub = new Button[8];// 音量-1
	private Button[] B_OutVal = new Button[8];// 音量
	private MCL_SeekBar[] SB_Output_SeekBar = new MCL_SeekBar[8];// 音量
	private Button[] B_OutName = new Button[8];// 通道名称
	private Button B_OUT_Reset;
	private Button B_OUT_Locked;
	// Both this field and B_OUT_Link are assigned from id_d_channel_link, so they hold the same
	// Button instance and a change made through one shows through the other.
	private Button B_OUTLink;
	private Button B_OUT_Link;
	// None of these three views is assigned here; each must be set before its matching Add...
	// method runs.
	View viewDelaySettings;
	View viewXOver;
	View viewOutput;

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
		B_SetDelay_speeker[0] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_1);
		B_SetDelay_speeker[1] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_2_4_5_6);
		B_SetDelay_speeker[2] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_3);
		B_SetDelay_speeker[3] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_7);
		B_SetDelay_speeker[4] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_8_10_11_12);
		B_SetDelay_speeker[5] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_9);
		B_SetDelay_speeker[6] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_13);
		B_SetDelay_speeker[7] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_14_15);
		B_SetDelay_speeker[8] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_16);
		B_SetDelay_speeker[9] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_17_18);
		B_SetDelay_speeker[10] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_19);
		B_SetDelay_speeker[11] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_20_21);
		B_SetDelay_speeker[12] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_22);
		B_SetDelay_speeker[13] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_23);
		B_SetDelay_speeker[14] = (Button) viewDelaySettings.findViewById(R.id.id_b_speaker_24);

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

}
