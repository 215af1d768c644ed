/*
 * Builds the output page of an eight-channel controller screen and attaches every listener on it,
 * with each change written into RcvDeviceData. AddOutputPageListener first picks a setup path from
 * DataStruct.B_SETOUT_NAME and DataStruct.LinkMODE. It then refreshes the views, builds a gain
 * dialog and wires the gain sliders, value buttons, step buttons, polarity, mute, store and name
 * buttons. Every listener finds its channel by matching the view id against its button array and
 * stores that index in OutputChannelSel. The writes that follow in the same listener use that
 * shared index, so the lookup must run first.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.util.ArrayList;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MCL_SeekBar;
import leon.tools.MHS_Num_SeekBar;
import leon.tools.PopListViewAdapter;

@SuppressLint({"NewApi", "HandlerLeak"})
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener {
	
    /* For device screen resolution */
    private int ScreenWidth = 0;
    private int ScreenHeight = 0;


	/* Array for receiving device configuration informations */
	public DataStruct RcvDeviceData = new DataStruct();
	
		// Written by both the long-click and touch listeners of the step buttons just before
		// OutputValumeSub_Inc(false) is called on release, so it always matches the button last
		// touched.
		private int SYNC_INCSUB = 0;//0:DECValume, 1:INCVlame
		// Set true by a long click on either step button and cleared on ACTION_UP or any unlisted
		// touch action; ACTION_DOWN and ACTION_MOVE leave it unchanged.
		private boolean B_LongPress = false;
	
	/* Views */
	private Button B_OutputStore;
	// All per-channel arrays are indexed 0 to 7 by output channel and must be filled before
	// AddOutputPageListener runs, because every loop there dereferences all eight entries.
	private Button[]       B_OutPolar = new Button[8];
	private Button[]       B_OutMute = new Button[8];
	private Button[]       B_OutValInc = new Button[8];
	private Button[]       B_OutValSub = new Button[8];
	private Button[]       B_OutVal = new Button[8];
	private MCL_SeekBar[]  SB_Output_SeekBar = new MCL_SeekBar[8];
	private Button[]       B_OutName = new Button[8];
	private View            V_OutValumeSeekBarDialog;
	private Button          OutValumeDialogButton;
	private MHS_Num_SeekBar OutValumeDialogSeekBar;
	private ArrayList<String> OutChannelName_list;
	private PopupWindow 	pw;
	
	/* About output all grouping or (High/mid/low) grouping */
	private boolean bool_OutChLock = false;
	// Shared by every listener as the current channel; each handler overwrites it by id lookup
	// before reading OUT_CH, so the value left by one listener is never trusted by the next.
	private int OutputChannelSel = 0;
	// Holds the channel number picked from the name popup for each output; only indexes 0 to 7 are
	// written here, although the array has twelve slots.
	private int ChannelNumBuf[] = new int[12];
	private TextView TV_DAllLink;

	
	/* About output grouping */
	private int[] HighFreq;
	// Each grouping array lists channel numbers whose crossover preset is applied when chosen by
	// name; entries equal to 238 are skipped as unused.
	private int[] MidFreq;
	private int[] LowFreq;
	
	private int[] MidHighFreq;
	private int[] MidLowFreq;
	private int[] SupperLowFreq;
	private int[] AllFreq;
	
	/* Pop window for output channel name */
	private int OutCha_PopWindowHeight;
	// Filled by CheckChannelNum for the selected output and read up to the first 238, scanning at
	// most 26 entries.
	private int[] ChannelNumList;
	
    //############################################################################################//	
	
	private MHS_Num_SeekBar.OnMSBSeekBarChangeListener mhsb_Num_OutValume_ChangeListener;
	
	
	void AddOutputPageListener(){
	
		/* Get view */
		if(DataStruct.B_SETOUT_NAME)
		{
			// Name-setting mode takes priority: the link-mode setup below runs only when
			// B_SETOUT_NAME is false.
			SetOutputNAme();
		}
		else if (DataStruct.LinkMODE == 0)
		{
			// Link mode 0 also sets the all-or-sub grouping label to match B_LinkDAll; any
			// LinkMODE other than 0 or 1 skips both setup calls.
			OutChannelLinkDoubleInit();
			if (DataStruct.B_LinkDAll)
			{
				TV_DAllLink.setText(R.string.GroupingOfAll);
			}
			else if (!DataStruct.B_LinkDAll)
			{
				TV_DAllLink.setText(R.string.GroupingOfSub);
			}
		}
		else if (DataStruct.LinkMODE == 1)
		{
			OutChannelLinkAutoInit();
		}
				
		// Refreshes gain, polarity, mute and link views from the current data before any listener
		// exists, so the page starts in step with RcvDeviceData.
		FlashOutputChannelValume();
		FlashPolar();
		FlashMute();
		FlashLink();
		
		
		/* Init view */		
		Dialog OutValumeSeekBarDialog = new Dialog(ControlPCActivity.this);
		// The dialog view is inflated against the root found by id, then used as the dialog
		// content; it is built once here and reused by every value button.
		LayoutInflater inflaterOutValumeSeekBarDialog = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		V_OutValumeSeekBarDialog = inflaterOutValumeSeekBarDialog.inflate(R.layout.seekbar_valume_dialog, 
				           (ViewGroup) findViewById(R.id.id_llyout_valume_dialog_seekbar));
		OutValumeSeekBarDialog.setContentView(V_OutValumeSeekBarDialog);	
		OutValumeSeekBarDialog.setTitle(R.string.SetValume);
		OutValumeDialogButton = (Button) V_OutValumeSeekBarDialog.findViewById(R.id.id_valume_dialog_button);
		OutValumeDialogSeekBar = (MHS_Num_SeekBar) V_OutValumeSeekBarDialog.findViewById(R.id.id_valume_dialog_seekbar);	
		//Determine the layout of device by screen resolution
		if(ScreenWidth <= 600)
		{
			OutValumeDialogSeekBar.setTextSize(23);
			OutValumeDialogSeekBar.setTextPadding(17, 0);
		}
		else if((ScreenWidth >= 600) && (ScreenWidth < 800))
		{
			OutValumeDialogSeekBar.setTextPadding(65, 0);
			OutValumeDialogSeekBar.setTextSize(28);
		}
		else if((ScreenWidth == 800) && (ScreenHeight == 1232))
		{
			// This exact 800 by 1232 case must stay ahead of the 800 to 1100 range, otherwise that
			// range would claim it and this size would never apply.
			OutValumeDialogSeekBar.setTextSize(15);
		}
		else if((ScreenWidth >= 800) && (ScreenWidth < 1100))
		{
			OutValumeDialogSeekBar.setTextPadding(95, 0);
			OutValumeDialogSeekBar.setTextSize(45);
		}
		else if((ScreenWidth >= 1100) && (ScreenWidth < 1500))
		{
			OutValumeDialogSeekBar.setTextPadding(132, 0);
			OutValumeDialogSeekBar.setTextSize(48);
		}
		else if(ScreenWidth >= 1500)
		{
			OutValumeDialogSeekBar.setTextPadding(132, 0);
			OutValumeDialogSeekBar.setTextSize(48);
		}
		OutValumeDialogSeekBar.setTextUnit("dB");
		OutValumeDialogSeekBar.setTextColor(Color.WHITE);
		OutValumeDialogSeekBar.setMyPadding(10, 10, 10, 10);
		OutValumeDialogSeekBar.setImagePadding(0, 1);
		// The dialog button only closes the dialog; the gain itself is applied through the seek
		// bar listener, not on close.
		OutValumeDialogButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				OutValumeSeekBarDialog.cancel();
			}
		});		
		
		/* Set listener */
		OutValumeDialogSeekBar.setOnSeekBarChangeListener(mhsb_Num_OutValume_ChangeListener);
		
		// Presses show the pressed look on DOWN and MOVE; the store dialog opens only on
		// ACTION_UP. Returning false leaves the event unconsumed so normal button handling still
		// runs.
		B_OutputStore.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					B_OutputStore.setTextColor(getResources().getColor(R.color.text_color_save_press));
					B_OutputStore.setBackgroundResource(R.drawable.btn_highset_press);
					break;
				case MotionEvent.ACTION_UP:
					B_OutputStore.setTextColor(getResources().getColor(R.color.text_color_save_normal));
					B_OutputStore.setBackgroundResource(R.drawable.btn_save_normal);
					ControlPCActivity.this.EnterStoreDialog();
					break;
				case MotionEvent.ACTION_MOVE:
					B_OutputStore.setTextColor(getResources().getColor(R.color.text_color_save_press));
					B_OutputStore.setBackgroundResource(R.drawable.btn_highset_press);
					break;
				default:
					B_OutputStore.setBackgroundResource(R.drawable.btn_save_normal);
					B_OutputStore.setTextColor(getResources().getColor(R.color.text_color_save_normal));
					break;
				}
				return false;
			}
		});
		
		// One listener per gain slider. Gain is stored as ten times the slider value, so progress
		// 35 becomes gain 350, and the value button shows "35".
		for(int io=0; io<8; io++)
		{
			SB_Output_SeekBar[io].setOnMCLSeekBarChangeListener(new MCL_SeekBar.OnMCLSeekBarChangeListener(){
				@Override
				public void onProgressChanged(MCL_SeekBar seekBar, int progress, boolean fromUser) {
					//Get output channel
					for(int i=0; i<8; i++)
					{
						if(seekBar.getId() == SB_Output_SeekBar[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}	
					FlashOutputChannelSel();
					RcvDeviceData.OUT_CH[OutputChannelSel].gain = progress*10;
					String sp = String.valueOf(progress);
					B_OutVal[OutputChannelSel].setText(sp);
					// Moving a slider forces mute from 0 to 1 and shows the mute-on image; a mute
					// already at 1 or above is left as is.
					if (RcvDeviceData.OUT_CH[OutputChannelSel].mute == 0)
					{
						RcvDeviceData.OUT_CH[OutputChannelSel].mute = 1;
						B_OutMute[OutputChannelSel].setBackgroundResource(R.drawable.output_mute_on);
					}
					// UI_Type is set before FlashChannelGroupingUI, so the grouping refresh knows
					// a gain change caused it; polarity uses 9 below.
					DataStruct.UI_Type = 7;
					ControlPCActivity.this.FlashChannelGroupingUI();
					
				}
				
			});
		}		

		
		/* Set polar */
		for (int i=0; i<8; i++)
		{
			B_OutPolar[i].setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutPolar[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}	
					FlashOutputChannelSel();
			
					// Polarity toggles: any value of 1 or more becomes 0 with the P label, and 0
					// becomes 1 with the N label. A negative value matches neither branch and
					// stays unchanged.
					if(RcvDeviceData.OUT_CH[OutputChannelSel].polar >= 1)
					{
						RcvDeviceData.OUT_CH[OutputChannelSel].polar = 0;
						B_OutPolar[OutputChannelSel].setBackgroundResource(R.drawable.btn_output_polar_n);
						B_OutPolar[OutputChannelSel].setText(R.string.Polar_P);
						//Polar_P_TextColor
						B_OutPolar[OutputChannelSel].setTextColor(getResources().getColor(R.color.output_channel_Polar_P_text_color));
					}
					else if(RcvDeviceData.OUT_CH[OutputChannelSel].polar == 0)
					{
						RcvDeviceData.OUT_CH[OutputChannelSel].polar = 1;
						B_OutPolar[OutputChannelSel].setBackgroundResource(R.drawable.btn_output_polar_p);
						B_OutPolar[OutputChannelSel].setText(R.string.Polar_N);
						//Polar_N_TextColor
						B_OutPolar[OutputChannelSel].setTextColor(getResources().getColor(R.color.output_channel_Polar_N_text_color));
					}
			
					DataStruct.UI_Type = 9;
					ControlPCActivity.this.FlashChannelGroupingUI();
				}
				
			});
		}
		
		/* Set mute */
		for (int i=0; i<8; i++)
		{
			B_OutMute[i].setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutMute[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}
					FlashOutputChannelSel();
					// Mute toggles the same way: 1 or above becomes 0 with the off image, and 0
					// becomes 1 with the on image. Unlike gain and polarity, no grouping refresh
					// follows here.
					if(RcvDeviceData.OUT_CH[OutputChannelSel].mute >= 1)
					{
						RcvDeviceData.OUT_CH[OutputChannelSel].mute = 0;
						B_OutMute[OutputChannelSel].setBackgroundResource(R.drawable.output_mute_off_sel);
					}
					else if(RcvDeviceData.OUT_CH[OutputChannelSel].mute == 0)
					{
						RcvDeviceData.OUT_CH[OutputChannelSel].mute = 1;
						B_OutMute[OutputChannelSel].setBackgroundResource(R.drawable.output_mute_on);
					}

				}
				
			});
		}
		
		
		
		for (int i=0; i<8; i++)
		{
			// A long click only records the channel, the direction (0) and the long-press flag;
			// returning false leaves the event unconsumed, so the touch listener still sees the
			// later ACTION_UP.
			B_OutValSub[i].setOnLongClickListener(new View.OnLongClickListener(){
				@Override
				public boolean onLongClick(View v) {
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutValSub[i].getId())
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

		
		for (int i=0; i<8; i++)
		{
			// The decrease step is applied once, on ACTION_UP, through OutputValumeSub_Inc(false).
			// B_LongPress is cleared only after that call, so the call still sees a long press
			// that was held.
			B_OutValSub[i].setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutValSub[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}
					FlashOutputChannelSel();
					
					SYNC_INCSUB = 0;
					
					switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						B_OutValSub[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_sub_press);
						break;
					case MotionEvent.ACTION_UP:
						B_OutValSub[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_sub);
						OutputValumeSub_Inc(false);
						
						B_LongPress = false;
						break;
					case MotionEvent.ACTION_MOVE:
						B_OutValSub[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_sub);
						break;
					default:
						B_OutValSub[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_sub);
						B_LongPress = false;
						break;
					}

					return  false;
				}
			});
		}
		
		for(int io=0; io<8; io++)
		{
			// Opens the shared dialog for the tapped channel and loads it with gain divided by
			// ten, the reverse of the slider scaling; a gain of 350 shows as 35, and 355 also
			// shows as 35 through integer division.
			B_OutVal[io].setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutVal[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}
					FlashOutputChannelSel();
					OutValumeSeekBarDialog.show();
					OutValumeDialogSeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].gain/10);
				}
			});
		}

		
		
		for (int i=0; i<8; i++)
		{
			// Mirrors the decrease long click with direction 1, so the same step routine raises
			// the value on release.
			B_OutValInc[i].setOnLongClickListener(new View.OnLongClickListener(){
				@Override
				public boolean onLongClick(View v) {
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutValInc[i].getId())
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
		
		
		
		// Same press, release and step flow as the decrease buttons, with direction set to 1 on
		// every touch event before the switch.
		for (int i=0; i<8; i++)
		{
			B_OutValInc[i].setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					for(int i=0; i<8; i++)
					{
						if(v.getId() == B_OutValInc[i].getId())
						{
							OutputChannelSel = i;
							break;
						}
					}
					FlashOutputChannelSel();
					
					SYNC_INCSUB = 1;
					
					switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						B_OutValInc[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_inc_press);
						break;
					case MotionEvent.ACTION_UP:
						B_OutValInc[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_inc);
						OutputValumeSub_Inc(false);
						B_LongPress = false;
						break;
					case MotionEvent.ACTION_MOVE:
						B_OutValInc[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_inc);
						break;
					default:
						B_LongPress = false;
						B_OutValInc[OutputChannelSel].setBackgroundResource(R.drawable.output_valume_inc);
						break;
					}		

					return false;
				}
			});
		}

		
		// Output channel name selection
		OutChannelName_list = new ArrayList<String>();
		// Name buttons get click listeners only in name-setting mode, and a click does nothing
		// while bool_OutChLock is true.
		if(DataStruct.B_SETOUT_NAME)
		{
			for (int i=0; i<8; i++)
	        {
				B_OutName[i].setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						int ch_cnt = 0;
						System.out.println("CH_NAME ch_cnt:" );
						if(!bool_OutChLock)
						{
							for(int i=0; i<8; i++)
							{
								if(v.getId() == B_OutName[i].getId())
								{
									OutputChannelSel = i;
									break;
								}
							}
							// CheckChannelNum fills ChannelNumList for this output before the
							// scan. If no 238 appears in the first 26 entries, ch_cnt stays 0 and
							// the popup opens with an empty list.
							CheckChannelNum(OutputChannelSel);
							// 238 marks the end of the channel list
							for(int i=0; i<26; i++)
							{
								if(ChannelNumList[i] == 238)
								{
									ch_cnt = i;
									break;
								}
							}
							OutChannelName_list.clear();
							for(int i=0; i<ch_cnt; i++)
							{
								OutChannelName_list.add(GetChannelName(ChannelNumList[i]));
							}
							
							// Under twelve names, the popup is shrunk by one twelfth of the full
							// height per missing row, plus one 120th as margin. With height 1200
							// and 5 names: 1200 - 100*7 + 10 = 510. Twelve or more use the full
							// height.
							int hightpop = 0;
							if(ch_cnt < 12)
							{
								hightpop = OutCha_PopWindowHeight - (OutCha_PopWindowHeight/12)*(12-ch_cnt)
										 + OutCha_PopWindowHeight/120;
							}
							else
							{
								hightpop = OutCha_PopWindowHeight;
							}
							
							
							//Set pop view window							
							View myView = getLayoutInflater().inflate(R.layout.pop_outchannel_name, null);
							// A new focusable popup is made on every click and dropped below the
							// tapped name button; pw always points to the latest one, which the
							// item listener dismisses.
							pw = new PopupWindow(myView, ViewGroup.LayoutParams.WRAP_CONTENT, hightpop, true);
							pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.xoverfo_bg));
							pw.setFocusable(true);
							pw.showAsDropDown(B_OutName[OutputChannelSel]);

							
							ListView lv = (ListView)myView.findViewById(R.id.lv_pop_out_channel_name);
							lv.setAdapter(new PopListViewAdapter(ControlPCActivity.this, OutChannelName_list, 1));
							lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
							{
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id)
								{
									// The popup closes first, then the chosen name is shown and
									// its channel number is stored both in ChannelNumBuf and in
									// the speaker type field for the same output.
									pw.dismiss();
									B_OutName[OutputChannelSel].setText(OutChannelName_list.get(position));
									ChannelNumBuf[OutputChannelSel] = GetChannelNum(OutChannelName_list.get(position));
									// Maps output index 0 to 7 onto the separate out1 to out8
									// speaker type fields; any other index writes none of them.
									switch (OutputChannelSel)
									{
									case 0:
										RcvDeviceData.out1_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 1:
										RcvDeviceData.out2_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 2:
										RcvDeviceData.out3_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 3:
										RcvDeviceData.out4_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 4:
										RcvDeviceData.out5_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 5:
										RcvDeviceData.out6_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 6:
										RcvDeviceData.out7_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									case 7:
										RcvDeviceData.out8_spk_type = GetChannelNum(OutChannelName_list.get(position));
										break;
									}

									// Each group sets a fixed crossover pair when the chosen
									// number is in it. The loops run in a fixed order, so if a
									// number appears in several groups, the last matching group,
									// up to AllFreq, decides the frequencies.
									for(int i=0; i<HighFreq.length; i++)
									{
										if((HighFreq[i] != 238) && (ChannelNumBuf[OutputChannelSel] == HighFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 2200;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 20000;
										}
									}
									for(int i=0; i<MidFreq.length; i++)
									{
										if((MidFreq[i] != 238) && (ChannelNumBuf[OutputChannelSel] == MidFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 600;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 1500;
										}
									}
									for(int i=0; i<LowFreq.length; i++)
									{
										if((LowFreq[i] != 238) && (ChannelNumBuf[OutputChannelSel] == LowFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 500;
										}
									}
									for(int i=0; i<MidHighFreq.length; i++)
									{
										if((MidHighFreq[i] != 238) && (ChannelNumBuf[OutputChannelSel] == MidHighFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 600;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 20000;
										}
									}
									for(int i=0; i<MidLowFreq.length; i++)
									{
										if((MidLowFreq[i] != 238) && (ChannelNumBuf[OutputChannelSel] == MidLowFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 1600;
										}
									}
									for(int i=0; i<SupperLowFreq.length; i++)
									{
										if((SupperLowFreq[i] != 238) && (ChannelNumBuf[OutputChannelSel] == SupperLowFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 150;
										}
									}
									for(int i=0; i<AllFreq.length; i++)
									{
										if((AllFreq[i] != 238) && (ChannelNumBuf[OutputChannelSel] == AllFreq[i]))
										{
											RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20;							
											RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 20000;
										}
									}
									// The first list entry, whatever its number, resets both
									// filter types to 0, both levels to 1 and the frequencies to
									// 20 and 20000, overriding any group preset set above.
									if(position == 0)
									{
										RcvDeviceData.OUT_CH[OutputChannelSel].h_filter = 0;							
										RcvDeviceData.OUT_CH[OutputChannelSel].l_filter = 0;
										RcvDeviceData.OUT_CH[OutputChannelSel].h_level = 1;
										RcvDeviceData.OUT_CH[OutputChannelSel].l_level = 1;
										RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20;							
										RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 20000;
									}

									//Flush grouping output items
									FlashOutChannelName();
									FlashFilterType();
									FlashXOverOct();
									FlashXOverFreq();									

								}
							});
						}
						
					}
				});
	        }
		}
	}


}
