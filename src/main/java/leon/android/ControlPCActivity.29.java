/*
 * Drives an equalizer page for one output channel at a time: listeners on the band buttons, the
 * vertical band seek bars and the frequency, bandwidth and level sliders write into
 * RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num] and refresh the labels. After each edit, the
 * static DataStruct.UI_Type is set to a code and FlashChannelGroupingUI is called.
 * OutputChannelSel chooses the channel and EQ_Num chooses the band, so a band must be selected
 * before the three sliders act on it. Set_Recover switches the current channel between a flattened
 * state and its stored EQ.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.EQ_Scoll_SeekBar;
import leon.tools.EQ_SeekBar;
import leon.tools.MHS_SeekBar;
import leon.tools.MVP_ViewPage;

@SuppressLint({"NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener
{
	private EQ_Scoll_SeekBar			eq_scoll;
	public MVP_ViewPage					VP_CHS_Pager;	
	// Holds the parameters every listener edits; labels are rebuilt from it and it is the data
	// FlashChannelGroupingUI runs after.
	public DataStruct					RcvDeviceData=new DataStruct();
	// Index into OUT_CH, from 0 to 7, taken from the tags set on B_EQ_Ch.
	private int OutputChannelSel=0;	
	private int[][] LinkGroupMem;
	private AlertDialogFragment alertDialogFragment;
	private Button B_EQSetDefault;
	private Button B_EQSetEQMode;
	private Button B_EQSetRecover;
	private Button B_Gain[];
	private Button B_Freq[];
	private Button B_BW[];
	private Button B_ID[];
	private Button B_ResetEQ[];
	private Button B_EQ_Ch[];
	private LinearLayout[] Lyout_EQItem;
	private EQ_SeekBar[] MVS_SeekBar;
	private int [][]GainBuf;
	// The band the sliders act on; each band control's listener sets it by matching the clicked
	// view's id against its array.
	private int EQ_Num;
	private MHS_SeekBar SB_Freq;
	private MHS_SeekBar SB_BW;
	private MHS_SeekBar SB_level;
	private EditText edit_EQ_Freq;
	private EditText edit_EQ_BW;
	private EditText edit_EQ_Level;
	private boolean bool_scroll;
	// Chooses the Set_Recover branch; it starts false, so the first press saves the EQ and
	// flattens the bands.
	private boolean bool_ByPass;
	private int EqPass;
	private LinearLayout LY_EQ_Mode;
	// Mirrors eq_mode: true when the mode was switched to 1, false when switched to 0.
	private boolean bool_EQ_ModeFlag;
	// Must run after the view arrays, sliders and eq_scoll are assigned, because every loop
	// dereferences them. Only the first 10 of the 31 band rows are shown and wired, numbered 1 to
	// 10.
	private void AddViewEqualizerListen_Pager(){			
		initEQPageSeekBarDialog();
		for(int i = 0; i < 31; i++){
			Lyout_EQItem[i].setVisibility(View.GONE);
		}
		for(int i = 0; i < 10; i++){			
			Lyout_EQItem[i].setVisibility(View.VISIBLE);
			B_ID[i].setText(String.valueOf(i + 1));
			// This maximum is replaced by 240 in the later loop, so the band bars end with a
			// 0..240 range.
			MVS_SeekBar[i].setProgressMax(295);
		}
	
		FlashEQChannelSel();

		for(int temp= 0; temp < 8; temp++){
			for(int i = 0; i < 10; i++){
				// 600 is the level written for progress 120, since level = progress + 480, the
				// middle of the 0..240 range.
				GainBuf[OutputChannelSel][i] =  600;
			}
		}
		edit_EQ_Freq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			    showInput(edit_EQ_Freq);
			}
		});
		// Returning false lets the event reach the button's normal handling. DOWN and MOVE show
		// the pressed look, UP restores the normal look and runs Set_Recover, and any other action
		// such as cancel only restores the look.
		B_EQSetRecover.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						B_EQSetRecover.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_press));
						B_EQSetRecover.setBackgroundResource(R.drawable.setdunit_press);
						break;
					case MotionEvent.ACTION_UP:
						B_EQSetRecover.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_normal));
						B_EQSetRecover.setBackgroundResource(R.drawable.setdunit_normal);
						Set_Recover();
						break;
					case MotionEvent.ACTION_MOVE:
						B_EQSetRecover.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_press));
						B_EQSetRecover.setBackgroundResource(R.drawable.setdunit_press);
						break;
					default:
						B_EQSetRecover.setBackgroundResource(R.drawable.setdunit_normal);
						B_EQSetRecover.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_normal));
						break;
				}
				return false;
			}
		});
		// Same pressed and normal handling; the release opens the confirmation dialog instead of
		// acting at once.
		B_EQSetDefault.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						B_EQSetDefault.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_press));
						B_EQSetDefault.setBackgroundResource(R.drawable.setdunit_press);
						break;
					case MotionEvent.ACTION_UP:
						B_EQSetDefault.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_normal));
						B_EQSetDefault.setBackgroundResource(R.drawable.setdunit_normal);
						showResetDialog();
						break;
					case MotionEvent.ACTION_MOVE:
						B_EQSetDefault.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_press));
						B_EQSetDefault.setBackgroundResource(R.drawable.setdunit_press);
						break;
					default:
						B_EQSetDefault.setBackgroundResource(R.drawable.setdunit_normal);
						B_EQSetDefault.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_normal));
						break;
				}
				return false;
			}
		});
		
		B_EQSetEQMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Flips eq_mode between 1 and 0 and sets the button text, colours and LY_EQ_Mode
				// visibility to match; any other value is left alone, but both refreshes below
				// still run.
				if(RcvDeviceData.OUT_CH[OutputChannelSel].eq_mode==1)
				{
					RcvDeviceData.OUT_CH[OutputChannelSel].eq_mode=0;
					B_EQSetEQMode.setText(R.string.PEQ_MODE);
					bool_EQ_ModeFlag=false;
					B_EQSetEQMode.setBackgroundResource(R.drawable.btn_eq_set_press);
					B_EQSetEQMode.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_press));
					LY_EQ_Mode.setVisibility(View.VISIBLE);
				}else if(RcvDeviceData.OUT_CH[OutputChannelSel].eq_mode==0)
				{
					RcvDeviceData.OUT_CH[OutputChannelSel].eq_mode=1;
					bool_EQ_ModeFlag=true;
					B_EQSetEQMode.setText(R.string.GEQ_MODE);
					B_EQSetEQMode.setBackgroundResource(R.drawable.btn_eq_set_normal);
					B_EQSetEQMode.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_normal));
					LY_EQ_Mode.setVisibility(View.INVISIBLE);
				}
				// UI_Type is static and shared, so it is set just before each
				// FlashChannelGroupingUI call: first code 16, then code 17.
				DataStruct.UI_Type = 16;
				FlashChannelGroupingUI();
				DataStruct.UI_Type = 17;
				FlashChannelGroupingUI();
			}
		});
		SB_BW.setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener(){
			@Override
			public void onProgressChanged(MHS_SeekBar mhs_SeekBar,
					int progress, boolean fromUser) {
				VP_CHS_Pager.setNoScrollOnIntercept(fromUser);
				// The bar is inverted: bw = 295 - progress, so progress 95 stores 200 and progress
				// 0 stores 295.
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw = 295 - progress;
				edit_EQ_BW.setText(ChangeBWValume(295 - progress));
				B_BW[EQ_Num].setText(ChangeBWValume(295-progress));
				DataStruct.UI_Type = 13;
				FlashChannelGroupingUI();
				FlashEQPageUI();
			}
		});
		for(int i = 0; i < 10; i++){	
			// The index is found by comparing view ids and stopping at the first match, so one
			// listener body serves every band.
			B_Gain[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					for(int i=0;i<31;i++)
					{
						if(view.getId()==B_Gain[i].getId())
						{
							EQ_Num=i;
							break;
						}
					}
					setEQColor(EQ_Num);
					FlashEQReset(EQ_Num);
					FlashEQSelItem();
				}
			});
			B_BW[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					for(int i=0;i<31;i++)
					{
						if(view.getId()==B_BW[i].getId())
						{
							EQ_Num=i;
							break;
						}
					}
					setEQColor(EQ_Num);
					FlashEQReset(EQ_Num);
					FlashEQSelItem();
				}
			});
			// The same maximum of 10 is set on every pass, one step per band shown.
			eq_scoll.setProgressMax(10);
			B_ResetEQ[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					for(int i=0;i<31;i++)
					{
						if(view.getId()==B_ResetEQ[i].getId())
						{
							EQ_Num=i;
							break;
						}
					}
					int[] location = new int[2];
					B_ResetEQ[EQ_Num].getLocationOnScreen(location);
					int x = location[0];  
					int y = location[1];  					
					// The scroll position is the band index plus one, so band 0 moves it to 1.
					eq_scoll.setProgress(EQ_Num+1);
					setEQColor(EQ_Num);
					FlashEQReset(EQ_Num);
					FlashEQSelItem();
				}
			});
			B_Freq[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					for(int i=0;i<31;i++)
					{
						if(view.getId()==B_Freq[i].getId())
						{
							EQ_Num=i;
							break;
						}
					}
					setEQColor(EQ_Num);
					FlashEQReset(EQ_Num);
					FlashEQSelItem();
				}
			});
		}			
		SB_Freq.setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener(){
			@Override
			public void onProgressChanged(MHS_SeekBar mhs_SeekBar,
					int progress, boolean fromUser) {
				VP_CHS_Pager.setNoScrollOnIntercept(fromUser);
				// Clamping keeps progress inside 0..240 before it is used as an index into
				// FREQ241.
				if(progress<0){
					progress=0;
				}else if(progress>240){
					progress=240;
				}
				// The table value is truncated to int before storing; the band button shows it
				// with "Hz" added.
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = (int)DataStruct.FREQ241[progress];
				edit_EQ_Freq.setText(String.valueOf((int)DataStruct.FREQ241[progress]));
				B_Freq[EQ_Num].setText(String.valueOf((int)DataStruct.FREQ241[progress])+"Hz");
				DataStruct.UI_Type = 14;
				FlashChannelGroupingUI();
				FlashEQPageUI();
			}
		});
		SB_level.setProgressMax(240);
		SB_level.setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener() {
			@Override
			public void onProgressChanged(MHS_SeekBar mhs_SeekBar,
					int progress, boolean fromUser) {
				VP_CHS_Pager.setNoScrollOnIntercept(fromUser);
				// The level is stored offset by 480, so progress 120 gives 600. The edit box shows
				// ChangeGainValume(level - 480), which is the same progress value the band button
				// shows.
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level = progress+480;
				edit_EQ_Level.setText(String.valueOf(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level - 480)));
				B_Gain[EQ_Num].setText(ChangeGainValume(progress));
				CheckEQByPass();
				FlashEQPageUI();
				DataStruct.UI_Type = 15;
				FlashChannelGroupingUI();
				
			}
		});
		for(int i=0;i<8;i++)
		{
		    // The tag holds the channel index, so the shared listener reads it from the clicked
		    // view.
		    B_EQ_Ch[i].setTag(i);
			B_EQ_Ch[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				    // Keeps the channel that was shown before the switch.
				    EqPass=OutputChannelSel;
					OutputChannelSel = (Integer) view.getTag();
					FlashEQChannelSel();    
				}
			});
		}
		for(int i = 0; i < 10; i++){
			// Matches the level slider's 0..240 range, so both controls store levels from 480 to
			// 720.
			MVS_SeekBar[i].setProgressMax(240);
			MVS_SeekBar[i].setOnSeekBarChangeListener(new EQ_SeekBar.OnMSBEQSeekBarChangeListener() {
				@Override
				public void onProgressChanged(EQ_SeekBar mvs_SeekBar,
						int progress, boolean fromUser) {
					for(int i=0;i<31;i++)
					{
						if(mvs_SeekBar.getId()==MVS_SeekBar[i].getId())
						{
							EQ_Num=i;
							break;
						}
					}
					// Records whether the change came from a user drag.
					bool_scroll=fromUser;
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level = progress+480;
					B_Gain[EQ_Num].setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level - 480));
					GainBuf[OutputChannelSel][EQ_Num] =  600;
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level = progress+480;
					B_Gain[EQ_Num].setText(ChangeGainValume(progress));
					// Moving a band bar also selects that band, so the sliders and reset highlight
					// follow it.
					FlashEQReset(EQ_Num);
					FlashEQSelItem();
					FlashEQPageUI();
					DataStruct.UI_Type = 15;
					FlashChannelGroupingUI();
				}
			});
		}	
	}	
	// Uses one dialog fragment and shows it only when it is not already added. The listener is set
	// again on each call, and Set_Default runs only when the callback reports a confirming click.
	// Any exception is printed and the page carries on.
	protected void showResetDialog() {
		try{
			if (alertDialogFragment == null) {
				alertDialogFragment = new AlertDialogFragment();
			}
			if (!alertDialogFragment.isAdded()) {
				alertDialogFragment.show(getFragmentManager(),"alertDialogFragment");
			}
			alertDialogFragment.OnSetOnClickDialogListener(new AlertDialogFragment.SetOnClickDialogListener() {

				@Override
				public void onClickDialogListener(int type, boolean boolClick) {
					
					if (boolClick) {
						Set_Default();
					}
				}
			});
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	// Toggles between bypassing the current channel's EQ (saving it and flattening all bands) and restoring it
	private void Set_Recover()
	{
        // Bypass branch: stores the EQ of all 8 channels, then sets all 31 bands of the current
        // channel to level 600 and changes the label to the restore text.
        if(bool_ByPass)
        {
			bool_ByPass=false;
        	int GL_NUM = RcvDeviceData.OUT_CH[OutputChannelSel].linkgroup_num;
        	int Gmem = 0;
        	for(int i=0;i<8;i++)
    		{
    			if(LinkGroupMem[GL_NUM][i]!=238)
    			{
    				Gmem++;
    			}
    		}
        	for(int i = 0; i < 8; i++){
    			SaveEQTo_EQ_Store(i);
       		}

 		    for(int i = 0; i < 31; i++){
    			RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level = 600;
    		}
    		B_EQSetRecover.setText(R.string.Restore_EQ);			  		    
        }
        else if(!bool_ByPass)
        {
			// Restore branch: copies the stored EQ back into the current channel only and changes
			// the label back to the bypass text.
			bool_ByPass=true;
        	EQ_StoreTo_Cur(OutputChannelSel);
        	B_EQSetRecover.setText(R.string.Bypass_EQ);        	
        }
        // Both branches end by redrawing the channel's EQ and sending code 17.
        FlashEQChannelSel();
		DataStruct.UI_Type = 17;
		FlashChannelGroupingUI();
	}
	// Gives every reset button the normal background, then highlights EQ_Num's button and moves
	// eq_scoll to EQ_Num + 1.
	private void FlashEQReset(int EQ_NUM)
	{
		for(int i=0;i<B_ResetEQ.length;i++)
		{
			B_ResetEQ[i].setBackgroundResource(R.drawable.eq_resetg_normal);	
		}
		eq_scoll.setProgress(EQ_Num+1);
		B_ResetEQ[EQ_Num].setBackgroundResource(R.drawable.eq_resetg_press);			
	}
}
