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
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MHS_SeekBar;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener {


	// Free-text frequency entry in the dialog; its contents are parsed when the confirm button is
	// clicked.
	private EditText et_freq_dialog_seekbar;
	public DataStruct   RcvDeviceData = new DataStruct();

	private MHS_SeekBar FreqDialogSeekBar;
	private MHS_SeekBar.OnMSBSeekBarChangeListener mhsb_Num_FreqDialog_ChangeListener;


	private Button FreqDialogButton;
	private Button FreqDialogB_SUB;
	private Button FreqDialogB_INC;
	private Button B_CM;
	private Button B_MS;
	private Button B_Inch;
	private Button B_OutVaHFreq;
	private Button B_OutVaLFreq;
	// Set by either step button's long click and cleared on every touch event other than DOWN and
	// MOVE.
	private boolean B_LongPress = false;
	private boolean bool_Encryption ;

	private Dialog FreqSeekBarDialog;
	private Window dialogWindow;
	private View V_FreqSeekBarDialog;

	private int DelayUnit = 2; // 0=Millisecond 1=Centimeters 2=Inch
	// Frequency parsed from the dialog text box; reset to 0 after each confirm, so an empty box on
	// the next confirm starts from 0 rather than the last entry.
	private int  etseekposition;
	// Step direction recorded on long press: 0 for the subtract button, 1 for the increment
	// button.
	private int  SYNC_INCSUB = 0;

	// One button per output channel, indexed like RcvDeviceData.OUT_CH, so all these arrays assume
	// eight channels.
	private Button[] B_HPFilter = new Button[8];
	private Button[] B_HPOct = new Button[8];
	private Button[] B_HPFreq = new Button[8];
	private Button[] B_LPFilter = new Button[8];
	private Button[] B_LPOct = new Button[8];
	private Button[] B_LPFreq = new Button[8];

	private ArrayList<String> Filter_list;
	private ArrayList<String> Oct_list;

	// Index into RcvDeviceData.OUT_CH of the channel the dialog is editing.
	private int OutputChannelSel = 0;
	// True when the dialog edits the high-pass frequency (h_freq), false for the low-pass
	// frequency (l_freq).
	private boolean Bool_HLP = false;
	private String etseerbar_output;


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
				B_LPFilter[i].setText(new String("NULL"));
				B_HPFilter[i].setText(new String("NULL"));
				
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
						B_LPFilter[i].setText(new String("NULL"));
					}
					if (RcvDeviceData.OUT_CH[i].h_level == 0) {
						B_HPFilter[i].setText(new String("NULL"));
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

		Resources resources = getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		float density = dm.density;
		int widthPixels = dm.widthPixels;
		int heightPixels = dm.heightPixels;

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
				// Integer.valueOf throws NumberFormatException on non-numeric text; empty text
				// leaves etseekposition at its reset value of 0.
				etseerbar_output = et_freq_dialog_seekbar.getText().toString();
				if (!"".equals(etseerbar_output)) {
					etseekposition = Integer.valueOf(etseerbar_output);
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
	
}
