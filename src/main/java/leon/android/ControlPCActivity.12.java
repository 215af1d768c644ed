/*
 * Builds the delay settings page. It wires the per-channel delay controls, a popup dialog with a
 * delay seek bar and inc/sub buttons, and three delay-unit buttons. `DataStruct.B_SETOUT_NAME`
 * selects one of two layouts: up to 15 speaker-position views that channel name numbers map to
 * through `GetDelayId`, or 8 fixed channel rows, each with a seek bar and inc/sub buttons. Every
 * control first sets `OutputChannelSel`, then reads or writes
 * `RcvDeviceData.OUT_CH[OutputChannelSel].delay`, and the dialog seek bar is resynced from that
 * value. The view arrays and the `ChannelNumBuf` contents must be filled before
 * `AddViewDelaySettingsPageListener` runs, because it dereferences them straight away.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MHS_Num_SeekBar;
import leon.tools.MHS_SeekBar;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity 
implements TextView.OnEditorActionListener {

	

	// Screen size in pixels; only used to pick the text size and padding of the dialog seek bar.
	private int ScreenWidth = 0;
	private int ScreenHeight = 0;
	private Button SetDelayDialogB_INC;
	private Button SetDelayDialogB_SUB;
	private Button SetDelayDialogButton;
	private MHS_Num_SeekBar SetDelayDialogSeekBar = null;
	
	private View V_SetDelaySeekBarDialog;
	// Holds the per-output-channel values; the listeners below read and write `OUT_CH[n].delay`
	// directly.
	public DataStruct RcvDeviceData = new DataStruct();
	
	// Direction of the last long press: 1 from an inc button, 0 from a sub button.
	private int SYNC_INCSUB = 0;
	// Set true by any long click and cleared on that button's next ACTION_UP or unhandled touch
	// action.
	private boolean B_LongPress = false;
	
	private int PageViewNum = 0;
	// Per-channel rows use 8 entries, while speaker-position views use 15 entries.
	private Button B_SetDelay_Inc[] = new Button[8];
	private Button B_SetDelay_Sub[] = new Button[8];
	private MHS_SeekBar SB_SetDelay_SeekBar[] = new MHS_SeekBar[8];
	private Button B_SetDelay_Show[] = new Button[15];
	private Button B_SetDelay_speeker[] = new Button[15];
	public LinearLayout LLyout_SetDelay[] = new LinearLayout[15];
	
	private Button B_SetDelayStore;
	// Unit code as set by the unit buttons below: 0 for MS, 1 for CM, 2 for Inch; starts in Inch.
	private int DelayUnit = 2;
	// Index 0..7 into `OUT_CH`, overwritten by whichever control was touched last and shared by
	// every handler.
	private int OutputChannelSel = 0;
	
	private Button B_CM;
	private Button B_MS;
	private Button B_Inch;

	private ArrayList<String> DelayUnit_list;
	// Holds channel name numbers; only the first 8 entries are read here, and 0 marks an unused
	// slot.
	private int[] ChannelNumBuf = new int[12];
	
	//Listener
	private MHS_Num_SeekBar.OnMSBSeekBarChangeListener mhsb__Num_ChangeListener;
	
	// Maps an output channel name number to the index of its delay speaker view
	private int GetDelayId(int channelNameId)
	{
		// Any name number not listed, including 0, falls through to index 0. Several names share
		// one index, for example 2, 4, 5 and 6 all give 1, so different channels can land on the
		// same view.
		int id = 0;
		switch(channelNameId)
		{
			case 1:
				id = 0;
				break;
			case 2:
			case 4:
			case 5:
			case 6:
				id = 1;
				break;
			case 3:
				id = 2;
				break;
			case 7:
				id = 3;
				break;
			case 8:
			case 10:
			case 11:
			case 12:
				id = 4;
				break;
			case 9:
				id = 5;
				break;
			case 13:
				id = 6;
				break;
			case 14:
			case 15:
				id = 7;
				break;
			case 16:
				id = 8;
				break;
			case 17:
			case 18:
				id = 9;
				break;
			case 19:
				id = 10;
				break;
			case 20:
			case 21:
				id = 11;
				break;
			case 22:
				id = 12;
				break;
			case 23:
				id = 13;
				break;
			case 24:
				id = 14;
				break;
			default:
				break;
		}
		return id;
		
	}
	void FlashDelaySpeaker()
	{
		// Starts from all positions hidden so that views from a previous mapping don't stay
		// visible.
		HideAllDelaySpeaker();
		for(int i = 0; i < 8; i++){
			// Zero entries are skipped because `GetDelayId(0)` would return 0 and wrongly show
			// view 0. Example: `ChannelNumBuf[0] = 3` makes `LLyout_SetDelay[2]` visible.
			if(ChannelNumBuf[i] != 0){
				LLyout_SetDelay[GetDelayId(ChannelNumBuf[i])].setVisibility(View.VISIBLE);
			}
		}
	}
	
	void HideAllDelaySpeaker()
	{
		for(int i = 0; i < 15; i++){
			// INVISIBLE keeps each view's layout space, so the remaining positions don't shift.
			LLyout_SetDelay[i].setVisibility(View.INVISIBLE);
		}
	}
	
	
	
	// Wires the whole page and creates one delay dialog per call; the anonymous listeners capture
	// that dialog through the final local.
	void AddViewDelaySettingsPageListener()
	{
		final Dialog SetDelaySeekBarDialog;
		int i;
		initStoreDialog();	
		initRenameStoreDialog();
		// The 8 row seek bars only exist in per-channel mode; their max of 384 matches the dialog
		// seek bar.
		if(DataStruct.B_SETOUT_NAME == false)
		{
			for (i = 0; i < 8; i++) {
				SB_SetDelay_SeekBar[i].setProgressMax(384);
			}
			
			FlashSetDelayChannelSel();
		
		}
		else {
			HideAllDelaySpeaker();
		}
		FlashDelaySeekBarShow();

		// The dialog is built on every call, whichever mode is active, because both modes open it.
		SetDelaySeekBarDialog = new Dialog(ControlPCActivity.this);
		LayoutInflater inflaterSeekBarDialogSetDelay = (LayoutInflater)ControlPCActivity.this.
				getSystemService(LAYOUT_INFLATER_SERVICE);
		
		V_SetDelaySeekBarDialog = inflaterSeekBarDialogSetDelay.inflate(R.layout.seekbar_dialog_setdelay, 
				(ViewGroup)ControlPCActivity.this.findViewById(R.id.id_llyout_setdelay_dialog_seekbar));
		SetDelaySeekBarDialog.setContentView(V_SetDelaySeekBarDialog);
		SetDelaySeekBarDialog.setTitle(R.string.SetDelay);
		SetDelayDialogB_INC = (Button) V_SetDelaySeekBarDialog.findViewById(R.id.id_b_setdelay_dialog_inc);
		SetDelayDialogB_SUB = (Button) V_SetDelaySeekBarDialog.findViewById(R.id.id_b_setdelay_dialog_sub);
		SetDelayDialogButton =  (Button)V_SetDelaySeekBarDialog.findViewById(R.id.id_setdelay_dialog_button);
		SetDelayDialogSeekBar = (MHS_Num_SeekBar)V_SetDelaySeekBarDialog.findViewById(R.id.id_setdelay_dialog_seekbar);			
		
		//1232*800;
		if (ScreenWidth <= 600) {
			SetDelayDialogSeekBar.setTextSize(23);
			SetDelayDialogSeekBar.setTextPadding(17, 0);
		} 
		else if(ScreenWidth >= 600 && ScreenWidth < 800)
		{
			SetDelayDialogSeekBar.setTextPadding(65, 0);
			SetDelayDialogSeekBar.setTextSize(28);
		} 
		else if(ScreenWidth == 800 && ScreenHeight == 1232)
		{
			SetDelayDialogSeekBar.setTextSize(15);
		} 
		else if(ScreenWidth >= 800 && ScreenWidth < 1100)
		{
			SetDelayDialogSeekBar.setTextPadding(95, 0);
			SetDelayDialogSeekBar.setTextSize(42);
		} 
		else if(ScreenWidth >= 1100 &&  ScreenWidth < 1500)
		{
			SetDelayDialogSeekBar.setTextPadding(132, 0);
			SetDelayDialogSeekBar.setTextSize(48);
		} 
		else if(ScreenWidth >= 1500)
		{
			SetDelayDialogSeekBar.setTextPadding(132, 0);
			SetDelayDialogSeekBar.setTextSize(48);
		} 
	
		SetDelayDialogSeekBar.setTextUnit("Delay");
		SetDelayDialogSeekBar.setDelayUnit(DelayUnit);
		SetDelayDialogSeekBar.setTextColor(Color.WHITE);
		SetDelayDialogSeekBar.setMyPadding(10, 10, 10, 10);
		SetDelayDialogSeekBar.setImagePadding(0, 1);
		SetDelayDialogSeekBar.setMax(384);
		
		
		
		
		// The dialog's button only closes the dialog; delay changes are written while the user
		// adjusts the controls.
		SetDelayDialogButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				SetDelaySeekBarDialog.cancel();
			}
		});
		
		// Passes the current value of the listener field, so that field must be assigned before
		// this method runs.
		SetDelayDialogSeekBar.setOnSeekBarChangeListener(mhsb__Num_ChangeListener);
		
		// Records direction 0 and the long-press flag; returning false leaves the event
		// unconsumed.
		SetDelayDialogB_SUB.setOnLongClickListener(new OnLongClickListener(){
			@Override
			public boolean onLongClick(View arg0) {
				SYNC_INCSUB = 0;
				B_LongPress = true;
				return false;
			}			
		});
		
		// Returning false lets the button's own touch handling run, which is what detects the long
		// press. Each ACTION_UP applies one `DelaySub` step and then moves the seek bar to the
		// stored delay.
		SetDelayDialogB_SUB.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					SetDelayDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button_press);
					
					break;

				case MotionEvent.ACTION_MOVE:
				
					SetDelayDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);

					break;

				case MotionEvent.ACTION_UP:
					DelaySub();
					SetDelayDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
					SetDelayDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);					
					B_LongPress = false;

					break;

				// Other actions, such as a cancel, restore the normal image and clear the
				// long-press flag without changing the delay.
				default:
					
					
					SetDelayDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);
					B_LongPress = false;
					break;

				}
				return false;
			}			
		});
		
		// Same as the sub button, but records direction 1.
		SetDelayDialogB_INC.setOnLongClickListener(new OnLongClickListener(){

			@Override
			public boolean onLongClick(View arg0) {
				SYNC_INCSUB = 1;
				B_LongPress = true;
				return false;
			}			
		});
		
		// Same sequence as the sub button, but ACTION_UP applies `DelayInc`.
		SetDelayDialogB_INC.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					SetDelayDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button_press);
					
					break;

				case MotionEvent.ACTION_MOVE:
					
					SetDelayDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);

					break;

				case MotionEvent.ACTION_UP:

					
					DelayInc();
					SetDelayDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
					SetDelayDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);										
					B_LongPress = false;

					break;

				default:
					
					
					SetDelayDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);
					B_LongPress = false;
					break;

				}
				return false;
			}			
		});
		

		// Speaker-position mode: both the label and the icon of each of the 15 positions open the
		// dialog.
		if(DataStruct.B_SETOUT_NAME == true)
		{
			for(i = 0; i < 15; i++)
			{
				B_SetDelay_Show[i].setOnClickListener(new OnClickListener(){
					
					@Override
					public void onClick(View view) {
						int sd_num = 0;
						boolean bool_click = false;
						int j = 0;
						// Finds which position was tapped by matching view ids, so the ids in the
						// array must be distinct.
						for(j = 0; j < 15; j++)
						{
							if(view.getId() == B_SetDelay_Show[j].getId()){
								sd_num = j;								
								bool_click = true;
								break;
							}
						}
						
						if(bool_click == true){
							// Selects the first of the 8 channels whose name maps to this
							// position. If none does, `OutputChannelSel` keeps its previous value.
							for(j = 0; j < 8; j++){
								if(GetDelayId(ChannelNumBuf[j]) == sd_num){
									OutputChannelSel = j;
									break;
								}
							}
							
							
							SetDelaySeekBarDialog.show();
							// Unlike the speaker icon handler, the delay is first passed through
							// `ChannelShowDelay` and `Integer.valueOf` before it is set as
							// progress.
							SetDelayDialogSeekBar.setProgress(Integer.valueOf(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay)));
						} else {
							return;
						}
						
					}
				});
				
			}
			
			for(i = 0; i < 15; i++)
			{
				B_SetDelay_speeker[i].setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View view) {
						int sd_num = 0;
						boolean bool_click = false;
						int j = 0;
						for(j = 0; j < 15; j++)
						{
							if(view.getId() == B_SetDelay_speeker[j].getId()){
								sd_num = j;								
								bool_click = true;
								break;
							}
						}
						
						if(bool_click == true){
							for(j = 0; j < 8; j++){
								if(GetDelayId(ChannelNumBuf[j]) == sd_num){
									OutputChannelSel = j;
									break;
								}
							}
							
							
							SetDelaySeekBarDialog.show();
							SetDelayDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
						} else {
							return;
						}
						
					}
				});
				
			}
		}
		else
		{
			// Per-channel mode: row i's label, seek bar and buttons all refer to `OUT_CH[i]`.
			for(i = 0; i < 8; i++)
			{
				B_SetDelay_Show[i].setOnClickListener(new OnClickListener(){
					
					@Override
					public void onClick(View view) {
						// This loop index shadows the outer `i`, which has already finished
						// counting when the click happens.
						for(int i = 0; i < 8; i++)
						{
							if(view.getId() == B_SetDelay_Show[i].getId())
							{
								OutputChannelSel = i;
								break;
							}
							
						}
						
						FlashSetDelayChannelSel();
						SetDelaySeekBarDialog.show();
						// Re-applies the unit because the unit buttons may have changed
						// `DelayUnit` since the dialog was built.
						SetDelayDialogSeekBar.setDelayUnit(DelayUnit);
						SetDelayDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
					}
				});
					
			}
			
			
			int io;
			for(io = 0; io < 8; io++)
			{
				// Dragging a row seek bar writes the progress straight into that channel's delay
				// and refreshes the row label.
				SB_SetDelay_SeekBar[io].setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener(){
	
					@Override
					public void onProgressChanged(MHS_SeekBar mhs_SeekBar,
							int progress, boolean fromUser) {
						for(int i = 0; i < 8; i++)
						{
							if(mhs_SeekBar.getId() == SB_SetDelay_SeekBar[i].getId())
							{
								OutputChannelSel = i;
								break;
							}
						}
						
						// Sets `PageViewNum` before the selection is refreshed and the delay is
						// stored.
						PageViewNum = 242;
						FlashSetDelayChannelSel();
						RcvDeviceData.OUT_CH[OutputChannelSel].delay = progress;
						
						B_SetDelay_Show[OutputChannelSel].setText(String.valueOf(ChannelShowDelay(RcvDeviceData.OUT_CH[OutputChannelSel].delay)));
						
					}				
				});			
			}
			
			
			for(i = 0; i < 8; i++)
			{
				// A long press also selects the channel, so a later step acts on this row.
				B_SetDelay_Inc[i].setOnLongClickListener(new OnLongClickListener(){
	
					@Override
					public boolean onLongClick(View view) {
						for(int i = 0; i < 8; i++)
						{
							if(view.getId() == B_SetDelay_Inc[i].getId())
							{
								OutputChannelSel = i;
								break;
							}
							
						}
						
						SYNC_INCSUB = 1;
						B_LongPress = true;
						
						return false;
					}			
				});
			}
			
			for(i = 0; i < 8; i++)
			{
				B_SetDelay_Inc[i].setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						switch (event.getAction()) {
	
						case MotionEvent.ACTION_DOWN:
							// ACTION_DOWN fixes the selection, so the following MOVE and UP events
							// in the switch act on the same row.
							for(int i = 0; i < 8; i++)
							{
								if(view.getId() == B_SetDelay_Inc[i].getId())
								{
									OutputChannelSel = i;
									break;
								}								
							}
							
							FlashSetDelayChannelSel();
							B_SetDelay_Inc[OutputChannelSel].setBackgroundResource(R.drawable.delay_inc_button_press);
							
							break;
	
						case MotionEvent.ACTION_MOVE:
							B_SetDelay_Inc[OutputChannelSel].setBackgroundResource(R.drawable.weight_inc_button);
	
							break;
	
						case MotionEvent.ACTION_UP:
							DelayInc();
							// After the step, the dialog seek bar is moved to the new value even
							// though the dialog may not be showing.
							SetDelayDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
							B_SetDelay_Inc[OutputChannelSel].setBackgroundResource(R.drawable.weight_inc_button);
							B_LongPress = false;
	
							break;
	
						default:
								B_SetDelay_Inc[OutputChannelSel].setBackgroundResource(R.drawable.weight_inc_button);
								B_LongPress = false;
							break;
	
						}
						return false;
					}			
				});
			}
			
			for(i = 0; i < 8; i++)
			{
				// Mirror of the inc rows, recording direction 0.
				B_SetDelay_Sub[i].setOnLongClickListener(new OnLongClickListener(){
	
					@Override
					public boolean onLongClick(View view) {
						for(int i = 0; i < 8; i++)
						{
							if(view.getId() == B_SetDelay_Sub[i].getId())
							{
								OutputChannelSel = i;
								break;
							}
							
						}
						
						SYNC_INCSUB = 0;
						B_LongPress = true;
						
						return false;
					}			
				});
			}
			
			for(i = 0; i < 8; i++)
			{
				// Same event sequence as the inc rows, but ACTION_UP applies `DelaySub`.
				B_SetDelay_Sub[i].setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						switch (event.getAction()) {
	
						case MotionEvent.ACTION_DOWN:
							for(int i = 0; i < 8; i++)
							{
								if(view.getId() == B_SetDelay_Sub[i].getId())
								{
									OutputChannelSel = i;
									break;
								}								
							}
							
							FlashSetDelayChannelSel();
							B_SetDelay_Sub[OutputChannelSel].setBackgroundResource(R.drawable.delay_sub_button_press);
							
							break;
	
						case MotionEvent.ACTION_MOVE:
							B_SetDelay_Sub[OutputChannelSel].setBackgroundResource(R.drawable.weight_sub_button);
	
							break;
	
						case MotionEvent.ACTION_UP:
							DelaySub();
							SetDelayDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].delay);
							B_SetDelay_Sub[OutputChannelSel].setBackgroundResource(R.drawable.weight_sub_button);
							B_LongPress = false;
	
							break;
	
						default:
								B_SetDelay_Sub[OutputChannelSel].setBackgroundResource(R.drawable.weight_sub_button);
								B_LongPress = false;
							break;
	
						}
						return false;
					}			
				});
			}
			
			
			
			
			
			
			// The store button is wired only in per-channel mode. A press changes its colours, and
			// releasing it opens the store dialog.
			B_SetDelayStore.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {

					case MotionEvent.ACTION_DOWN:
						B_SetDelayStore.setTextColor(getResources().getColor(R.color.text_color_save_press));
						B_SetDelayStore.setBackgroundResource(R.drawable.btn_highset_press);
						break;

					case MotionEvent.ACTION_MOVE:
						B_SetDelayStore.setTextColor(getResources().getColor(R.color.text_color_save_press));
						B_SetDelayStore.setBackgroundResource(R.drawable.btn_highset_press);

						break;

					case MotionEvent.ACTION_UP:
						B_SetDelayStore.setTextColor(getResources().getColor(R.color.text_color_save_normal));
						B_SetDelayStore.setBackgroundResource(R.drawable.btn_save_normal);
						EnterStoreDialog();

						break;

					default:
						B_SetDelayStore.setBackgroundResource(R.drawable.btn_save_normal);
						B_SetDelayStore.setTextColor(getResources().getColor(R.color.text_color_save_normal));
						break;

					}
					return false;
				}
			});

		}
		
		// Each unit button sets its code, then calls `SetDelayUnit`, updates the dialog seek bar's
		// unit and calls `UnitDelayTimeShow`, in that order.
		B_CM.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				DelayUnit = 1;			
				
				SetDelayUnit();
				SetDelayDialogSeekBar.setDelayUnit(DelayUnit);
				UnitDelayTimeShow();
			}
		});

		B_MS.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DelayUnit = 0;
				
				SetDelayUnit();
				SetDelayDialogSeekBar.setDelayUnit(DelayUnit);
				UnitDelayTimeShow();
				
			}
		});

		B_Inch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DelayUnit = 2;		
				
				SetDelayUnit();
				SetDelayDialogSeekBar.setDelayUnit(DelayUnit);
				UnitDelayTimeShow();
			}
		});
		
		
		
		// The list order is CM, MS, Inch, so a list position is not the same as the `DelayUnit`
		// code.
		DelayUnit_list = new ArrayList<String>();
		
		DelayUnit_list.add(ControlPCActivity.this.getResources().getString(R.string.CM));
		DelayUnit_list.add(ControlPCActivity.this.getResources().getString(R.string.MS));
		DelayUnit_list.add(ControlPCActivity.this.getResources().getString(R.string.Inch));
		
	}
	
		
}
