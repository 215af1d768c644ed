/*
 * Binds the widgets of three pages of an activity, an about page, an output page and a weight
 * page, each looked up from its own root view held in viewAbout, viewOutput or viewWeight. Each
 * Add method stores every widget it finds in a field or array slot, then hands over to the
 * matching listener method, so the fields are filled before listeners are attached. The root views
 * and the channel arrays must be set before these methods run, because every lookup and array
 * write depends on them.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MCSeekBar;
import leon.tools.MHS_Num_SeekBar;
import leon.tools.MHS_SeekBar;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements
		TextView.OnEditorActionListener {
	private Button Set_HD_MCUV;
	private TextView TV_MCU_Version,TV_SoftVersion,TV_CopyRight;
	private MCSeekBar MC_Valume;
	private Button b_test;
	private MHS_SeekBar mhs_seekbar;
	private MHS_Num_SeekBar mhs_num_seekbar;	
	
	// Root views of the three pages. Each Add method searches only inside its own root, so that
	// root must be assigned before the method is called.
	View viewAbout;
	View viewOutput;
	View viewWeight;
	
	private Button b_OutChSelButton;
	//output page
	private Button B_OutVaPolar, B_OutVaMute,B_OutVaValSub,B_OutVaValInc, B_OutVaVal,B_OutVaHFilter,B_OutVaHOCT,B_OutVaHFreq,B_OutVaLFilter,B_OutVaSave,B_OutVaLOCT,B_OutVaLFreq,B_OutVaLink;
	private MHS_SeekBar SB_OutVa_SeekBar;
	// Holds eight output channel buttons at indexes 0 to 7. The array must already exist with at
	// least eight slots before AddViewOutputVaPage writes into it.
	private Button[] B_OutVaCHN;
	private LinearLayout ly_hfilter;
	private View viewoutputChannel;
	//weight page
	private Button[] B_WeightOutCh;
	private View viewweightChannel;
	// AddViewWeight fills these weight arrays and TV_WeightChn at indexes 0 to 3, so index i of
	// each array refers to the same weight row.
	private LinearLayout[] LLY_Weight;
    private Button[] B_WeightValInc;
    private Button[] B_WeightValSub;
    private Button[] B_WeightVal;
	private MHS_SeekBar[] SB_Weight_SeekBar;
	private TextView[] TV_WeightChn;
	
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
	
}
