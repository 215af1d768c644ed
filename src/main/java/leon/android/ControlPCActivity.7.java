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
package leon.android;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.EQ;
import leon.tools.EQ_Scoll_SeekBar;
import leon.tools.EQ_SeekBar;
import leon.tools.MHS_SeekBar;
import leon.tools.SyncHorizontalScrollView;

/**
 * The annotation silences only the two named Android lint checks for the whole class, so lint does
 * not report API-level or handler warnings for it. It has no effect at runtime.
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements
		TextView.OnEditorActionListener {
	// viewEQPage is the root that every lookup in AddViewEqualizer_Pager searches, so it must
	// already hold the inflated page when that method runs. vieweqChannel is a sub-view of it; it
	// is assigned there and then used as the narrower search root for the channel buttons.
	private View viewEQPage, vieweqChannel;
	// EQ
	private EQ EQ_EQPage;
	// Holds the row containers for the 31 numbered slots, with index k taken from the id suffixed
	// k+1. The array is never created here, so it must be allocated with at least 31 entries
	// first. Otherwise the first store throws NullPointerException if the array is null, or
	// ArrayIndexOutOfBoundsException if it is too short.
	private LinearLayout[] Lyout_EQItem;
	// Holds one EQ_SeekBar per slot, with the same 31-entry indexing and allocation rule as
	// Lyout_EQItem.
	private EQ_SeekBar[] MVS_SeekBar;
	// These six arrays share one declaration but not one size. B_ID, B_Gain, B_BW, B_Freq and
	// B_ResetEQ are filled at indexes 0 to 30, while B_EQ_Ch is filled only at 0 to 7 and so needs
	// just eight entries. For example, B_Freq[4] comes from id_tv_freq_equalizer_one_5.
	private Button[] B_ID, B_Gain, B_BW, B_Freq, B_ResetEQ, B_EQ_Ch;
	// Holds one container per slot, parallel to B_ResetEQ. Both arrays come from ids ending in the
	// same number, so LY_ResetEQ[k] and B_ResetEQ[k] belong to one row.
	private LinearLayout[] LY_ResetEQ;
	private Button B_EQSetRecover, B_EQSetDefault, B_EQSetEQMode;
	// Found once from the page root as an EQ_Scoll_SeekBar. If the layout declares another class
	// for that id, the cast throws ClassCastException during lookup.
	private EQ_Scoll_SeekBar eq_scoll;
	// Both are cast to LinearLayout, so the elements behind id_ly_equalizer_eq_mode and
	// id_rlyout_eq must be of that type or a subclass for the lookup to succeed.
	private LinearLayout LY_EQ_Mode, rl_eq; 
	private TextView TV_EQ_Num;
	private SyncHorizontalScrollView HSV_EQ;
	// These three are the only views that this code registers with the activity as their
	// OnEditorActionListener. Editor actions from them, such as the keyboard's action key,
	// therefore reach this class's onEditorAction.
	private EditText edit_EQ_Freq, edit_EQ_BW, edit_EQ_Level;
	// Three MHS_SeekBar fields are looked up from the page root. Their names pair them with
	// edit_EQ_Freq, edit_EQ_BW and edit_EQ_Level, but the lookup method itself sets up no link
	// between them.
	private MHS_SeekBar SB_Freq, SB_BW, SB_level;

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

}
