/*
 * Shows and edits per-channel output delays and drives two user-group dialogs, one to store,
 * recall or delete a group and one to rename it. Delays live in RcvDeviceData.OUT_CH as sample
 * counts held in 0..384; they are turned into ms, cm or inch text and pushed to a seek bar and a
 * value button per channel. initStoreDialog and initRenameStoreDialog must run before the matching
 * Enter method, because those methods call show() on the dialogs the init methods build. Both
 * dialogs share UserGroup, the selected row 1..6, and read names from RcvDeviceData.UserGroup.
 * Saving and reading go through CheckGroupName, SaveGroupData and ReadGroupData.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.text.DecimalFormat;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MHS_SeekBar;

@SuppressLint({"NewApi", "HandlerLeak"})
public class ControlPCActivity extends BaseActivity implements 
TextView.OnEditorActionListener{
	
	private int PageViewNum=0;
	
	private Dialog UserGroupDelDialog;
	//user group
	private View V_StoreDialog;
	private Dialog StoreDialog;
	private Window dialogWindow ;
	
	// Indexed 1..6 to match the group rows; slot 0 is never filled and never read.
	private LinearLayout[] LLY_rename_Store=new LinearLayout[7] ;
	private Button[] btn_rename_store=new Button[7] ;
	//store text
	private TextView[] TV_rename_StoreName=new TextView[7] ;	
	//SetDelayhannel
	private LinearLayout[] LLY_SetDelay_BG=new LinearLayout[8] ;
	// One seek bar per output channel 0..7; the value buttons are indexed directly by channel, or
	// through GetDelayId when DataStruct.B_SETOUT_NAME is set.
	private MHS_SeekBar[] SB_SetDelay_SeekBar=new MHS_SeekBar[8] ;
	private Button[] B_SetDelay_Show=new Button[15] ;
	
	//0,ms 1,cm 2,inch
	private int DelayUnit=2;
	// Read only by DelaySub and DelayInc in named-output mode, where it is passed to GetDelayId to
	// pick the value button.
	private int ChannelNumBuf[]=new int[12];
	
	// When true, UnitDelayTimeShow takes its unit from RcvDeviceData.delay_unit and prints the
	// value for 0 instead of the real delay.
	private boolean bool_Encryption=false;


    //clamp channel delays and refresh the delay display
	private void FlashDelaySeekBarShow(){
		// Clamps every channel to 0..384 before display, so the seek bars and the unit conversions
		// never see an out-of-range count; for example, -3 becomes 0 and 400 becomes 384.
		for(int channel=0;channel<8;channel++){

			if(RcvDeviceData.OUT_CH[channel].delay < 0)
				RcvDeviceData.OUT_CH[channel].delay=0;
			if(RcvDeviceData.OUT_CH[channel].delay > 384)
				RcvDeviceData.OUT_CH[channel].delay=384;
		}
		UnitDelayTimeShow();
		SetDelayUnit();
	}
    //show delay of every channel in the current unit; encrypted data shows zero
	void UnitDelayTimeShow(){
		// The seek bar still shows the real delay here; only the text is masked. A unit outside
		// 0..2 leaves the button text unchanged.
		if(bool_Encryption){
			for(int channel=0;channel<8;channel++){
				SB_SetDelay_SeekBar[channel].setProgress(RcvDeviceData.OUT_CH[channel].delay);
				switch(RcvDeviceData.delay_unit){
				case 0:
					B_SetDelay_Show[channel].setText(String.valueOf(CountDelayMs(0)));//ms
					break;
				case 1:
					B_SetDelay_Show[channel].setText(String.valueOf(CountDelayCM(0)));//cm
					break;
				case 2:
					B_SetDelay_Show[channel].setText(String.valueOf(CountDelayInch(0)));//inch
					break;
				default:
					break;
				}
			}
		}
		else {
			for(int channel=0;channel<8;channel++){
				SB_SetDelay_SeekBar[channel].setProgress(RcvDeviceData.OUT_CH[channel].delay);
				// The unencrypted path uses the local DelayUnit, not the unit stored in the device
				// data.
				switch(DelayUnit){
				case 0:
					B_SetDelay_Show[channel].setText(String.valueOf(CountDelayMs(RcvDeviceData.OUT_CH[channel].delay)));//ms
					break;
				case 1:
					B_SetDelay_Show[channel].setText(String.valueOf(CountDelayCM(RcvDeviceData.OUT_CH[channel].delay)));//cm
					break;
				case 2:
					B_SetDelay_Show[channel].setText(String.valueOf(CountDelayInch(RcvDeviceData.OUT_CH[channel].delay)));//inch
					break;
				default:
					break;
				}
			}
		}
	}
	//delay text in the current unit
	private String ChannelShowDelay(int timedelay){
		// Returns an empty string when DelayUnit is outside 0..2, so callers then show blank text.
		String delaytimes=new String();

		switch(DelayUnit){
		case 0:
			delaytimes=CountDelayMs(timedelay);
			break;
		case 1:
			delaytimes=CountDelayCM(timedelay);
			break;
		case 2:
			delaytimes=CountDelayInch(timedelay);
			break;
		default:
			break;
		}
		return delaytimes;
	}
	//to CM
	private String CountDelayCM(int num){
		DecimalFormat decimalFormat=new DecimalFormat("0");
		// Treats num as samples at 48000 per second, travelling at 346 m/s, giving centimetres.
		// For example, 48 samples gives 34.6, printed as "35"; 384 gives 276.8, printed as "277".
		float ri= (float)(num*346.0/48000*100);
		return decimalFormat.format(ri);
	}
	//to MS
	private String CountDelayMs(int num){
		DecimalFormat decimalFormat=new DecimalFormat("0.000");
		// The constants cancel to num/48, so the result is milliseconds with three decimals. For
		// example, 1 gives "0.021" and 384 gives "8.000".
		float ri= (float)(num*340.0/48000*100);
		float fr = (float)(ri/34);
		return decimalFormat.format(fr);
	}
	//to inch, rounded
	private String CountDelayInch(int num){
		DecimalFormat decimalFormat=new DecimalFormat("0");
		// Time is in milliseconds (num/48). The speed 331+0.6*25 = 346 m/s gives metres, and then
		// 3.2808*12 converts to inches.
		float Time= (float)(num/48.0);
		float LMT = (float)((331.0+0.6*25)/1000*Time);
		float LFT = (float)(LMT*3.2808*12);
		// Rounding is half-up on only the first decimal. fr truncates to tenths: for 48 samples,
		// LFT is about 13.62, so fr=136, the last digit 6 >= 5, and the result is 14. For 384,
		// fr=1089, giving 109.
		int fr = (int)(LFT*10);
		int ri;
		if((fr%10)>=5){
			ri=fr/10+1;
		}else {
			ri=fr/10;
		}
		
		return decimalFormat.format(ri);
	}
		
	//init delay channel background
	private void FlashSetDelayChannelSel(){
		// Only the unnamed-output layout gets its eight backgrounds reset; in named mode the
		// backgrounds are left as they are.
		if(!DataStruct.B_SETOUT_NAME){
			for(int tt=0;tt<8;tt++)
				LLY_SetDelay_BG[tt].setBackgroundResource(R.drawable.bg_shadow);
		}
	}
	//decrease delay of the selected channel
	private int OutputChannelSel=0;
	
	
	
	// Lowers the selected channel by one sample, flooring at 0. In named mode only the value
	// button found through GetDelayId changes and the seek bar is not touched; otherwise the
	// button and the seek bar at the same index are updated.
	void DelaySub(){
		PageViewNum=242;
		RcvDeviceData.OUT_CH[OutputChannelSel].delay--;
		if(RcvDeviceData.OUT_CH[OutputChannelSel].delay < 0)
			RcvDeviceData.OUT_CH[OutputChannelSel].delay=0;
		if(DataStruct.B_SETOUT_NAME){
			B_SetDelay_Show[GetDelayId(ChannelNumBuf[OutputChannelSel])].setText(String.valueOf(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay)));
		}else {
			B_SetDelay_Show[OutputChannelSel].setText(String.valueOf(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay)));
			SB_SetDelay_SeekBar[OutputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
		}
		
	}
	
	// The mirror of DelaySub: it raises the delay by one sample and caps it at 384, updating the
	// same widgets in each mode.
	void DelayInc(){
		PageViewNum=242;
		RcvDeviceData.OUT_CH[OutputChannelSel].delay++;
		if(RcvDeviceData.OUT_CH[OutputChannelSel].delay > 384)
			RcvDeviceData.OUT_CH[OutputChannelSel].delay=384;
		if(DataStruct.B_SETOUT_NAME){
			B_SetDelay_Show[GetDelayId(ChannelNumBuf[OutputChannelSel])].setText(String.valueOf(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay)));
		}else {
			B_SetDelay_Show[OutputChannelSel].setText(String.valueOf(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay)));
			SB_SetDelay_SeekBar[OutputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
		}
		
	}
	//user group
	public DataStruct RcvDeviceData=new DataStruct();
	
	// The selected group row. The click handlers set it, and it indexes LLY_Store, TV_StoreName
	// and the rename arrays, so it must stay in 1..6. The Enter methods highlight its current
	// value and then reset it to 1.
	private int UserGroup=1;//1-6
		private LinearLayout[] LLY_Store=new LinearLayout[7] ;
			private Button[] btn_store=new Button[7] ;
		//store text
	    private TextView[] TV_StoreName=new TextView[7] ;
		private TextView TV_StoreSel;
		private Button B_Stroe,B_Call,B_Del,B_cancle;
	private EditText ET_StoreSel;
			//rename
			private View Rename_StoreDialog;
			private Dialog RenameStoreDialog;
			
			private EditText ET_Rename_StoreSel;
			private TextView TV_Rename_StoreSel;
			private Button B_rename_Stroe,B_rename_cancle;
	private Context mContext;
	// A single toast is reused, so repeated taps replace its text instead of queuing new toasts.
	private Toast mToast;
	
	// Runs the same sequence as EnterStoreDialog: it shows the dialog, refills the six names,
	// redraws the highlight and loads group 1 into the edit box.
	private void ResetStoreDialg(){
		int CHLen;
		 StoreDialog.show();
		for(int tt=1;tt<=6;tt++){
		   	// Copies a fixed 15 chars of each name, so every RcvDeviceData.UserGroup row must hold
		   	// at least 15 chars.
		   	TV_StoreName[tt].setText(RcvDeviceData.UserGroup[tt],0,15);
		   	TV_StoreName[tt].setBackgroundResource(R.color.nullc);
		}
		for(int tt=1;tt<7;tt++ ){
			LLY_Store[tt].setBackgroundResource(R.color.nullc);
		}
		LLY_Store[UserGroup].setBackgroundResource(R.color.color_dialog_sel);
		UserGroup=1;
	    TV_StoreSel.setText(getResources().getString( R.string.UserName)+String.valueOf(UserGroup));
	    // Name length is the index of the first '\0', capped at 13 when none is found. For
	    // example, "Bass\0..." gives 4, so only "Bass" goes into the edit box.
	    for(CHLen=0;CHLen<13;CHLen++){//group name length
		    if(RcvDeviceData.UserGroup[UserGroup][CHLen]=='\0')
			    break;
	    }
	    ET_StoreSel.setText(RcvDeviceData.UserGroup[UserGroup], 0, CHLen);
	    
	}
	
	void EnterStoreDialog(){
		int CHLen;
		 StoreDialog.show();
		for(int tt=1;tt<=6;tt++){
		   	TV_StoreName[tt].setText(RcvDeviceData.UserGroup[tt],0,15);
		   	TV_StoreName[tt].setBackgroundResource(R.color.nullc);
		}
		for(int tt=1;tt<7;tt++ ){
			LLY_Store[tt].setBackgroundResource(R.color.nullc);
		}
		LLY_Store[UserGroup].setBackgroundResource(R.color.color_dialog_sel);
		UserGroup=1;
	    TV_StoreSel.setText(getResources().getString( R.string.UserName)+String.valueOf(UserGroup));
	    for(CHLen=0;CHLen<13;CHLen++){//group name length
		    if(RcvDeviceData.UserGroup[UserGroup][CHLen]=='\0')
			    break;
	    }
	    ET_StoreSel.setText(RcvDeviceData.UserGroup[UserGroup], 0, CHLen);
	    
	}
	
	
	// The same sequence as EnterStoreDialog, run against the rename dialog's widgets.
	void EnterRenameStoreDialog(){
		int CHLen;
		RenameStoreDialog.show();
		for(int tt=1;tt<=6;tt++){
		   	TV_rename_StoreName[tt].setText(RcvDeviceData.UserGroup[tt],0,15);
		   	TV_rename_StoreName[tt].setBackgroundResource(R.color.nullc);
		}
		for(int tt=1;tt<7;tt++ ){
			LLY_rename_Store[tt].setBackgroundResource(R.color.nullc);
		}
		LLY_rename_Store[UserGroup].setBackgroundResource(R.color.color_dialog_sel);
		UserGroup=1;
		TV_Rename_StoreSel.setText(getResources().getString( R.string.UserName)+String.valueOf(UserGroup));
	    for(CHLen=0;CHLen<13;CHLen++){//group name length
		    if(RcvDeviceData.UserGroup[UserGroup][CHLen]=='\0')
			    break;
	    }
	    // Clears the box before loading the name for group 1.
	    ET_Rename_StoreSel.setText("");
	    ET_Rename_StoreSel.setText(RcvDeviceData.UserGroup[UserGroup], 0, CHLen);
	    
	}
	
	
	// Builds the rename dialog once and wires its listeners; it must run before
	// EnterRenameStoreDialog.
	void initRenameStoreDialog(){
		RenameStoreDialog = new Dialog(ControlPCActivity.this);

		dialogWindow = RenameStoreDialog.getWindow();
		
		
		// requestFeature must be called before setContentView, or the window throws once content
		// has been added.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflaterStoreDialog=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		Rename_StoreDialog = inflaterStoreDialog.inflate(R.layout.main_user_group_dialog,(ViewGroup)findViewById(R.id.id_main_llyout_user_group_dialog));
		 RenameStoreDialog.setContentView(Rename_StoreDialog);
		 
		LLY_rename_Store[1]=(LinearLayout) RenameStoreDialog.findViewById(R.id.id_llyout_Group1);
		LLY_rename_Store[2]=(LinearLayout) RenameStoreDialog.findViewById(R.id.id_llyout_Group2);
		LLY_rename_Store[3]=(LinearLayout) RenameStoreDialog.findViewById(R.id.id_llyout_Group3);
		LLY_rename_Store[4]=(LinearLayout) RenameStoreDialog.findViewById(R.id.id_llyout_Group4);
		LLY_rename_Store[5]=(LinearLayout) RenameStoreDialog.findViewById(R.id.id_llyout_Group5);
		LLY_rename_Store[6]=(LinearLayout) RenameStoreDialog.findViewById(R.id.id_llyout_Group6);
		//storeButton
	    btn_rename_store[1]=(Button) Rename_StoreDialog.findViewById(R.id.id_b_Group1);
	    btn_rename_store[2]=(Button) Rename_StoreDialog.findViewById(R.id.id_b_Group2);
	    btn_rename_store[3]=(Button) Rename_StoreDialog.findViewById(R.id.id_b_Group3);
	    btn_rename_store[4]=(Button) Rename_StoreDialog.findViewById(R.id.id_b_Group4);
	    btn_rename_store[5]=(Button) Rename_StoreDialog.findViewById(R.id.id_b_Group5);
	    btn_rename_store[6]=(Button) Rename_StoreDialog.findViewById(R.id.id_b_Group6);
	  //store text
	    TV_rename_StoreName[1]=(TextView) Rename_StoreDialog.findViewById(R.id.id_tv_Group1);
	    TV_rename_StoreName[2]=(TextView) Rename_StoreDialog.findViewById(R.id.id_tv_Group2);
	    TV_rename_StoreName[3]=(TextView) Rename_StoreDialog.findViewById(R.id.id_tv_Group3);
	    TV_rename_StoreName[4]=(TextView) Rename_StoreDialog.findViewById(R.id.id_tv_Group4);
	    TV_rename_StoreName[5]=(TextView) Rename_StoreDialog.findViewById(R.id.id_tv_Group5);
	    TV_rename_StoreName[6]=(TextView) Rename_StoreDialog.findViewById(R.id.id_tv_Group6);
	    //store control
	    TV_Rename_StoreSel=(TextView) Rename_StoreDialog.findViewById(R.id.id_b_tv_group_sel);
	    ET_Rename_StoreSel=(EditText) Rename_StoreDialog.findViewById(R.id.id_et_groupname_edit);
	    B_rename_Stroe=(Button) Rename_StoreDialog.findViewById(R.id.id_b_group_store);
	    B_rename_cancle=(Button) Rename_StoreDialog.findViewById(R.id.id_b_group_cancle);
	    
        // Installs one listener per row; each listener finds its row by comparing view ids, not by
        // capturing the loop index.
        for(int t=1;t<7;t++){
        	LLY_rename_Store[t].setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View view) {
    				int CHLen;
    				// If no id matches, UserGroup keeps its previous value and that row is
    				// highlighted again.
    				for(int t=1;t<7;t++){
        	        	if(view.getId() == LLY_rename_Store[t].getId()){	
        	        		UserGroup=t;
        	        		break;
        	        	}
    				}
    				for(int t=1;t<7;t++ ){
	        			LLY_rename_Store[t].setBackgroundResource(R.color.nullc);
    				}
    				LLY_rename_Store[UserGroup].setBackgroundResource(R.color.color_dialog_sel);
    				
    				TV_Rename_StoreSel.setText(getResources().getString( R.string.UserName)+String.valueOf(UserGroup));
    				// Uses the same '\0' scan, capped at 13, as the Enter methods to size the name
    				// loaded into the edit box.
    				for(CHLen=0;CHLen<13;CHLen++){//group name length
    	        	    if(RcvDeviceData.UserGroup[UserGroup][CHLen]=='\0')
    	        		    break;
    				}
    				 ET_Rename_StoreSel.setText(RcvDeviceData.UserGroup[UserGroup], 0, CHLen);
    				
    			}
    		});
        }
        B_rename_Stroe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				 // If the name passes CheckGroupName(2), the row label is updated, the group is
				 // saved with mode 3 and the rename dialog closes.
				 if(CheckGroupName(2)){
					 TV_rename_StoreName[UserGroup].setText(ET_Rename_StoreSel.getText().toString());
						SaveGroupData(UserGroup,getResources().getString(R.string.Saving),3);
						RenameStoreDialog.cancel();
				}else {
					// A failed name check shows the SetGroupName toast and leaves the dialog open
					// for correction.
					if(mToast!=null)
					mToast.setText(R.string.SetGroupName);
					else mToast=Toast.makeText(mContext,R.string.SetGroupName, Toast.LENGTH_LONG);
					mToast.show();
				}
				
			}
		});
        B_rename_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				RenameStoreDialog.cancel(); 
			}
		});
	}
	
	
	// Builds the store dialog once, with store, call, delete and cancel buttons; it must run
	// before EnterStoreDialog or ResetStoreDialg.
	void initStoreDialog(){
		StoreDialog = new Dialog(ControlPCActivity.this);

		dialogWindow = StoreDialog.getWindow();
		
		
		// Like the rename dialog, the title feature is requested before the content view is set.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflaterStoreDialog=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		 V_StoreDialog = inflaterStoreDialog.inflate(R.layout.user_group_dialog,(ViewGroup)findViewById(R.id.id_llyout_user_group_dialog));
		 StoreDialog.setContentView(V_StoreDialog);
		 
	     LLY_Store[1]=(LinearLayout) V_StoreDialog.findViewById(R.id.id_llyout_Group1);
	     LLY_Store[2]=(LinearLayout)V_StoreDialog.findViewById(R.id.id_llyout_Group2);
	     LLY_Store[3]=(LinearLayout)V_StoreDialog.findViewById(R.id.id_llyout_Group3);
	     LLY_Store[4]=(LinearLayout)V_StoreDialog.findViewById(R.id.id_llyout_Group4);
	     LLY_Store[5]=(LinearLayout)V_StoreDialog.findViewById(R.id.id_llyout_Group5);
	     LLY_Store[6]=(LinearLayout)V_StoreDialog.findViewById(R.id.id_llyout_Group6);
		//storeButton
	    btn_store[1]=(Button) V_StoreDialog.findViewById(R.id.id_b_Group1);
	    btn_store[2]=(Button) V_StoreDialog.findViewById(R.id.id_b_Group2);
	    btn_store[3]=(Button) V_StoreDialog.findViewById(R.id.id_b_Group3);
	    btn_store[4]=(Button) V_StoreDialog.findViewById(R.id.id_b_Group4);
	    btn_store[5]=(Button) V_StoreDialog.findViewById(R.id.id_b_Group5);
	    btn_store[6]=(Button) V_StoreDialog.findViewById(R.id.id_b_Group6);
	  //store text
	    TV_StoreName[1]=(TextView) V_StoreDialog.findViewById(R.id.id_tv_Group1);
	    TV_StoreName[2]=(TextView) V_StoreDialog.findViewById(R.id.id_tv_Group2);
	    TV_StoreName[3]=(TextView) V_StoreDialog.findViewById(R.id.id_tv_Group3);
	    TV_StoreName[4]=(TextView) V_StoreDialog.findViewById(R.id.id_tv_Group4);
	    TV_StoreName[5]=(TextView) V_StoreDialog.findViewById(R.id.id_tv_Group5);
	    TV_StoreName[6]=(TextView) V_StoreDialog.findViewById(R.id.id_tv_Group6);
	    //store control
	    TV_StoreSel=(TextView) V_StoreDialog.findViewById(R.id.id_b_tv_group_sel);
	    ET_StoreSel=(EditText) V_StoreDialog.findViewById(R.id.id_et_groupname_edit);
	    B_Stroe=(Button) V_StoreDialog.findViewById(R.id.id_b_group_store);
	    B_Call=(Button) V_StoreDialog.findViewById(R.id.id_b_group_call);
	    B_Del=(Button) V_StoreDialog.findViewById(R.id.id_b_group_del);
	    B_cancle=(Button) V_StoreDialog.findViewById(R.id.id_b_group_cancle);
	    
        // The row listeners work the same way as in the rename dialog, but they update the store
        // dialog's own arrays and label.
        for(int t=1;t<7;t++){
        	LLY_Store[t].setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View view) {
    				int CHLen;
    				for(int t=1;t<7;t++){
        	        	if(view.getId() == LLY_Store[t].getId()){	
        	        		UserGroup=t;
        	        		break;
        	        	}
    				}
    				for(int t=1;t<7;t++ ){
	        			LLY_Store[t].setBackgroundResource(R.color.nullc);
    				}
    				LLY_Store[UserGroup].setBackgroundResource(R.color.color_dialog_sel);
    				
    				TV_StoreSel.setText(getResources().getString( R.string.UserName)+String.valueOf(UserGroup));
    				for(CHLen=0;CHLen<13;CHLen++){//group name length
    	        	    if(RcvDeviceData.UserGroup[UserGroup][CHLen]=='\0')
    	        		    break;
    				}
    				 ET_StoreSel.setText(RcvDeviceData.UserGroup[UserGroup], 0, CHLen);
    				
    			}
    		});
        }
        B_Stroe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				 // Passes check mode 1 and save mode 2. Unlike rename, a successful store leaves
				 // the dialog open.
				 if(CheckGroupName(1)){			    		
					 	TV_StoreName[UserGroup].setText(ET_StoreSel.getText().toString());			    		
						SaveGroupData(UserGroup,getResources().getString(R.string.Saving),2);		
				}else {
					if(mToast!=null)
					mToast.setText(R.string.SetGroupName);
					else mToast=Toast.makeText(mContext,R.string.SetGroupName, Toast.LENGTH_LONG);
					mToast.show();
				}
				
			}
		});
        // Recall hands off to ReadGroupData; the dialog stays open.
        B_Call.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ReadGroupData();
			}
		});
        // Delete only opens UserGroupDelDialog, which must be assigned before this button is
        // tapped.
        B_Del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				UserGroupDelDialog.show();
			}
		});
        // Closes the dialog without saving; edits made in the name box are dropped.
        B_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				StoreDialog.cancel(); 
			}
		});
		
	}
	
}
