/*
 * Wires the output-channel page of a settings activity: every control edits the entry
 * RcvDeviceData.OUT_CH[OutputChannelSel], updates its own button text or image, then sets the
 * static DataStruct.UI_Type and calls FlashChannelGroupingUI. Polarity and mute toggle between 0
 * and 1, a 0–60 seek bar sets gain in steps of ten, popup lists pick filter type and slope level,
 * and a shared dialog edits the high or low frequency. Eight channel buttons change
 * OutputChannelSel, which every handler reads when it fires, so each one acts on the channel
 * selected last.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.util.ArrayList;

import leon.android.DataStruct.DataStruct;
import leon.android.DataStruct.MacCfg;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MHS_SeekBar;
import leon.tools.PopListViewAdapter;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener {

	// Holds per-channel output settings in OUT_CH; every handler below indexes it with
	// OutputChannelSel, which the channel buttons set to a value from 0 to 7.
	public DataStruct RcvDeviceData = new DataStruct();

	private Dialog OutChannelLinkDialog;
	private Dialog FreqSeekBarDialog;

	private MHS_SeekBar SB_OutVa_SeekBar;
	private MHS_SeekBar FreqDialogSeekBar;

	private Button B_OutVaMute;
	private Button B_OutVaSave;
	private Button B_OutVaPolar;
	private Button B_OutVaLink;

	private Button B_OutVaVal;
	private Button B_OutVaValInc;
	private Button B_OutVaValSub;
	private Button B_OutVaHOCT;
	private Button B_OutVaHFilter;
	// Shared by all four popup lists; each open replaces it, and an item click dismisses whatever
	// popup this field holds at that moment.
	private PopupWindow pw;
	private Button B_OutVaHFreq;
	private Button B_OutVaLFilter;
	private Button B_OutVaLOCT;
	private Button B_OutVaLFreq;

	private LinearLayout ly_hfilter;
	private ArrayList<String> Oct_list;
	private ArrayList<String> Filter_list;

	private Button[] B_OutVaCHN;

	// Set to 1 by the increase button and 0 by the decrease button on every touch and long click,
	// before OutputVaValumeSub_Inc runs on release.
	private int SYNC_INCSUB = 0;
	private boolean B_LongPress = false;
	private int PageViewNum = 0;
	private int page_OutputVa_item = 0;

	// Receives the previous OutputChannelSel each time a channel button is clicked.
	private int OutputPass;
	
	// Cleared when the low filter list's Off entry is chosen and set again for any other entry;
	// the h flag below does the same for the high filter list.
	private boolean ldefeat_OutChLink = true;
	private boolean hdefeat_OutChLink = true;

	private int OutputChannelSel = 0;
	// True while the frequency dialog was opened from the high frequency button, false when opened
	// from the low one.
	private boolean Bool_HLP = false;

	// Precondition: all buttons, ly_hfilter, Oct_list, Filter_list and B_OutVaCHN (at least eight
	// entries) must already be assigned, because every listener is attached without null checks.
	private void AddOutputVaPageListener()
	{
		// These run first so FreqSeekBarDialog and OutChannelLinkDialog exist before any handler
		// calls show on them.
		InitHLPFreqSeekBarDialog();
		OutChannelLinkAutoInit();
		initStoreDialog();
		
		//OutPutPage
		B_OutVaPolar.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view) {

				// Any value of 1 or more goes to 0 and only exactly 0 goes to 1, so a negative
				// value changes nothing but still triggers the refresh below.
				if (RcvDeviceData.OUT_CH[OutputChannelSel].polar >= 1)//polar N change to 0
				{
				RcvDeviceData.OUT_CH[OutputChannelSel].polar = 0;
				B_OutVaPolar.setBackgroundResource(R.drawable.bg_shadow);
				B_OutVaPolar.setText(R.string.Polar_P);
				B_OutVaPolar.setTextColor(getResources().getColor(R.color.output_channel_Polar_P_text_color));
				}
				else if (RcvDeviceData.OUT_CH[OutputChannelSel].polar == 0)// polar 0 change to N
				{
					RcvDeviceData.OUT_CH[OutputChannelSel].polar = 1;
					B_OutVaPolar.setBackgroundResource(R.drawable.bg_shadow_press);
					B_OutVaPolar.setText(R.string.Polar_N);
					B_OutVaPolar.setTextColor(getResources().getColor(R.color.output_channel_Polar_N_text_color));
				}


				DataStruct.UI_Type = 9;
				FlashChannelGroupingUI();
			}});
		
		B_OutVaMute.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view) {

				// A nonzero mute becomes 0 with the display and seek bar forced to 0; a zero mute
				// becomes 1 and the display returns to the stored gain, e.g. gain 350 shows 35.
				if (RcvDeviceData.OUT_CH[OutputChannelSel].mute >= 1)// Mute  change to unMue
				{
					RcvDeviceData.OUT_CH[OutputChannelSel].mute = 0;
					B_OutVaMute.setText(R.string.unMute);
					B_OutVaVal.setText(String.valueOf(0));
					SB_OutVa_SeekBar.setProgress(0);
				}
				else if (RcvDeviceData.OUT_CH[OutputChannelSel].mute == 0)// unmute change to Mute
				{
					RcvDeviceData.OUT_CH[OutputChannelSel].mute = 1;
					B_OutVaMute.setText(R.string.Mute);
					B_OutVaVal.setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10));
					SB_OutVa_SeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10);
				}
				DataStruct.UI_Type = 8;
				FlashChannelGroupingUI();
			}});
		
		// Returning false lets Android still deliver the normal click; the hold is only flagged
		// here, and the step is taken on release.
		B_OutVaValInc.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View view)
			{
				SYNC_INCSUB=1;
				page_OutputVa_item = 0;
				B_LongPress = true;
				return false;
			}});
		
		// Returns false so the long-click listener above still receives the gesture; ACTION_UP
		// always applies one OutputVaValumeSub_Inc and ends the long press.
		B_OutVaValInc.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View view, MotionEvent event)
			{
						SYNC_INCSUB=1;
				switch(event.getAction())
				{

				case MotionEvent.ACTION_DOWN:
					B_OutVaValInc.setBackgroundResource(R.drawable.delay_inc_button_press);
					break;
					
				case MotionEvent.ACTION_MOVE:
					B_OutVaValInc.setBackgroundResource(R.drawable.delay_inc_button_press);
					break;

				case MotionEvent.ACTION_UP:
					B_OutVaValInc.setBackgroundResource(R.drawable.weight_inc_button);
						OutputVaValumeSub_Inc(false);
					B_LongPress = false;
					break;
				default:
					// Any other action, such as a cancel, clears the long-press flag without
					// applying a step.
					B_LongPress = false;
					B_OutVaValInc.setBackgroundResource(R.drawable.weight_inc_button);
					break;
				}
				return false;
			}});
		
		B_OutVaValSub.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View view)
			{
				SYNC_INCSUB=0;
				B_LongPress = true;
				page_OutputVa_item = 0;
				return false;
			}});
		
		// Mirrors the increase button with SYNC_INCSUB 0, so OutputVaValumeSub_Inc runs with the
		// direction of the button last touched.
		B_OutVaValSub.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View view, MotionEvent event)
			{
				SYNC_INCSUB=0;
				switch(event.getAction())
				{

				case MotionEvent.ACTION_DOWN:
					B_OutVaValSub.setBackgroundResource(R.drawable.delay_sub_button_press);
					break;
					
				case MotionEvent.ACTION_MOVE:
					B_OutVaValSub.setBackgroundResource(R.drawable.delay_sub_button);
					break;

				case MotionEvent.ACTION_UP:
					B_OutVaValSub.setBackgroundResource(R.drawable.delay_sub_button);
						OutputVaValumeSub_Inc(false);
					B_LongPress = false;
					break;
				default:
					B_OutVaValSub.setBackgroundResource(R.drawable.delay_sub_button);
					B_LongPress = false;
					break;
				}


				return false;
			}});
		
		// Progress runs 0 to 60 and is stored as gain times ten, so full scale stores 600.
		SB_OutVa_SeekBar.setProgressMax(60);
		SB_OutVa_SeekBar.setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener()
		{

			public void onProgressChanged(MHS_SeekBar mvs_SeekBar,int progress,boolean fromUser)
			{
				// Example: progress 35 stores gain 350 and shows "35"; progress 0 stores gain 0
				// and forces mute to 0, while any nonzero progress forces mute to 1.
				RcvDeviceData.OUT_CH[OutputChannelSel].gain = progress * 10;
					if (RcvDeviceData.OUT_CH[OutputChannelSel].gain == 0)
					{
					RcvDeviceData.OUT_CH[OutputChannelSel].mute = 0;
						B_OutVaMute.setText(R.string.unMute);
					}
					else
					{
					RcvDeviceData.OUT_CH[OutputChannelSel].mute = 1;
						B_OutVaMute.setText(R.string.Mute);
				}
				

				String sp = String	.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10);

				B_OutVaVal.setText(sp);
				

				DataStruct.UI_Type = 7;
				FlashChannelGroupingUI();
				
			}
		});
		
		B_OutVaHFilter.setOnClickListener(new OnClickListener()
		{

			public void onClick(View view) {

				// The filter type list opens only when h_level is nonzero; at level 0 a tap does
				// nothing.
				if (RcvDeviceData.OUT_CH[OutputChannelSel].h_level != 0) {
					ly_hfilter.getBottom();
					View myView = getLayoutInflater().inflate(R.layout.pop, null);
	
					// Sized to the width of ly_hfilter and dropped below it; the true argument
					// makes the popup focusable so a tap outside closes it.
					pw = new PopupWindow(myView, ly_hfilter.getWidth(),
							LayoutParams.WRAP_CONTENT, true);
					pw.setFocusable(true);
					pw.showAsDropDown(ly_hfilter);
					ListView lv = (ListView) myView.findViewById(R.id.lv_pop);
					lv.setAdapter(new PopListViewAdapter(ControlPCActivity.this, Filter_list,
								0));
					lv.setOnItemClickListener(new OnItemClickListener() {
	
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							pw.dismiss();
							// Entries 0 to 2 are stored as h_filter and clear flag 7 of
							// MacCfg.num; entry 3 sets that flag and leaves h_filter as it was.
							if (position < 3) {
								RcvDeviceData.OUT_CH[OutputChannelSel].h_filter = position;
								MacCfg.num[7] = 0;
							} else {
								MacCfg.num[7] = 1;
							}
							change10(MacCfg.num);
							setHPFilter();
							
							// Choosing Off resets h_freq to 20 and refreshes with code 3, then
							// still reaches the code 1 refresh below, so FlashChannelGroupingUI
							// runs twice.
							if (position == 3)// filter Off
							{
								hdefeat_OutChLink = false;
								RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20;
								
								DataStruct.UI_Type = 3;
								FlashChannelGroupingUI();
							}
							else
							{
								hdefeat_OutChLink = true;
								}
							
							DataStruct.UI_Type = 1;
							FlashChannelGroupingUI();
						}
					});
				}
			}
		});
		
		B_OutVaHOCT.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view) {
				View myView = getLayoutInflater().inflate(R.layout.pop, null);
				pw = new PopupWindow(myView, B_OutVaHOCT.getWidth(),
						LayoutParams.WRAP_CONTENT, true);
				pw.setFocusable(true);
				pw.showAsDropDown(B_OutVaHOCT);
				ListView lv = (ListView) myView.findViewById(R.id.lv_pop);
				lv.setAdapter(new PopListViewAdapter(ControlPCActivity.this, Oct_list, 0));
				lv.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						pw.dismiss();

						// The list position is stored directly as h_level, so the order of
						// Oct_list decides which level each entry writes.
						RcvDeviceData.OUT_CH[OutputChannelSel].h_level = position;
						B_OutVaHOCT.setText(Oct_list.get(position));
						B_OutVaHOCT.setTextColor(getResources().getColor(R.color.text_color_xoverset));
						
						
						DataStruct.UI_Type = 2;
						FlashChannelGroupingUI();
					}
				});
			}
		});

		B_OutVaHFreq.setOnClickListener(new OnClickListener()
		{

			public void onClick(View view) {
				
				// Bool_HLP and page_OutputVa_item are set before the dialog opens, so they already
				// hold this button's choice while it is shown.
				Bool_HLP = true;
				page_OutputVa_item = 1;
				PageViewNum = 248;
				FreqSeekBarDialog.show();
				FlashFreqDialogSeekBarProgress();
				// The range is set to 240 after FlashFreqDialogSeekBarProgress, and the current
				// h_freq is converted to a position by GetFreqDialogSeekBarIndex.
				FreqDialogSeekBar.setProgressMax(240);
				FreqDialogSeekBar.setProgress(GetFreqDialogSeekBarIndex(RcvDeviceData.OUT_CH[OutputChannelSel].h_freq));
				// Also passes the position of the current l_freq to setHP_MaxP, which the low
				// frequency button never does.
				FreqDialogSeekBar.setHP_MaxP(GetFreqDialogSeekBarIndex(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq));
				}

		});
		
		B_OutVaLFilter.setOnClickListener(new OnClickListener()
		{

			public void onClick(View view) {

				if (RcvDeviceData.OUT_CH[OutputChannelSel].l_level != 0) {
					View myView = getLayoutInflater().inflate(R.layout.pop, null);
	
					pw = new PopupWindow(myView, B_OutVaLFilter.getWidth(),
							LayoutParams.WRAP_CONTENT, true);
					pw.setFocusable(true);
					pw.showAsDropDown(B_OutVaLFilter);
					ListView lv = (ListView) myView.findViewById(R.id.lv_pop);
					lv.setAdapter(new PopListViewAdapter(ControlPCActivity.this, Filter_list,
								0));
					lv.setOnItemClickListener(new OnItemClickListener() {
	
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							pw.dismiss();
							// Same scheme as the high filter list, using l_filter and flag 6 of
							// MacCfg.num.
							if (position < 3) {
								RcvDeviceData.OUT_CH[OutputChannelSel].l_filter = position;
								MacCfg.num[6] = 0;
	
							} else {
								MacCfg.num[6] = 1;
							}
							change10(MacCfg.num);
							setLPFilter();
							
							// Off resets l_freq to 20000 and refreshes with code 6, then again
							// with code 4 below.
							if (position == 3)// filter Off
							{
								ldefeat_OutChLink = false;
								RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 20000;
								DataStruct.UI_Type = 6;
								FlashChannelGroupingUI();
							}
							else
							{
								ldefeat_OutChLink = true;
							}
							
							DataStruct.UI_Type = 4;
							FlashChannelGroupingUI();
							} 
				
						});
				}
			}
		});

		
		B_OutVaLOCT.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view) {
				View myView = getLayoutInflater().inflate(R.layout.pop, null);
				pw = new PopupWindow(myView, B_OutVaLOCT.getWidth(),
						LayoutParams.WRAP_CONTENT, true);
				pw.setFocusable(true);
				pw.showAsDropDown(B_OutVaLOCT);
				ListView lv = (ListView) myView.findViewById(R.id.lv_pop);
				lv.setAdapter(new PopListViewAdapter(ControlPCActivity.this, Oct_list, 0));
				lv.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						pw.dismiss();
					
						// Stored as l_level; a level of 0 makes the low filter type button above
						// do nothing.
						RcvDeviceData.OUT_CH[OutputChannelSel].l_level = position;
						B_OutVaLOCT.setText(Oct_list.get(position));
						B_OutVaLOCT.setTextColor(getResources().getColor(R.color.text_color_xoverset));
						
						DataStruct.UI_Type = 5;
						FlashChannelGroupingUI();
					}
				});
			}
		});

		B_OutVaLFreq.setOnClickListener(new OnClickListener()
		{

			public void onClick(View view) {

				// Opens the same dialog as the high frequency button, with Bool_HLP false, and
				// loads l_freq without calling setHP_MaxP.
				Bool_HLP = false;
				page_OutputVa_item = 1;
				PageViewNum = 248;
				FreqSeekBarDialog.show();
				FlashFreqDialogSeekBarProgress();
				FreqDialogSeekBar.setProgressMax(240);
				FreqDialogSeekBar.setProgress(GetFreqDialogSeekBarIndex(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq));
			}

		});
		
		B_OutVaSave.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_OutVaSave.setTextColor(getResources().getColor(
							R.color.text_color_save_press));
					break;

				case MotionEvent.ACTION_MOVE:
					B_OutVaSave.setTextColor(getResources().getColor(
							R.color.text_color_save_press));
					break;

				// Only the release opens the store dialog; a cancel or other action just restores
				// the normal look.
				case MotionEvent.ACTION_UP:
					B_OutVaSave.setTextColor(getResources().getColor(
							R.color.text_color_save_normal));
					B_OutVaSave.setBackgroundResource(R.drawable.bg_shadow);

					EnterStoreDialog();
					
					break;

				default:
					B_OutVaSave
							.setBackgroundResource(R.drawable.bg_shadow);
					B_OutVaSave.setTextColor(getResources().getColor(
							R.color.text_color_save_normal));
					break;
				}
				
					return false;
				}
		});
		
		B_OutVaLink.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_OutVaLink.setTextColor(getResources().getColor(
							R.color.text_color_autolink_press));
					break;

				case MotionEvent.ACTION_MOVE:
					B_OutVaLink.setTextColor(getResources().getColor(
							R.color.text_color_autolink_press));
					break;

				// On release the link dialog is shown before InitOutLinkSettingsViews fills its
				// views.
				case MotionEvent.ACTION_UP:
					B_OutVaLink.setTextColor(getResources().getColor(
							R.color.text_color_autolink_normal));
					B_OutVaLink.setBackgroundResource(R.drawable.bg_shadow);
					OutChannelLinkDialog.show();
					InitOutLinkSettingsViews();
					
					break;

				default:
					B_OutVaLink
							.setBackgroundResource(R.drawable.bg_shadow);
					B_OutVaLink.setTextColor(getResources().getColor(
							R.color.text_color_autolink_normal));
					break;
				}

				return false;
			}
		});
		
		// The listener cannot capture the changing loop variable j, so each button carries its own
		// index as a tag and the click reads it back from the view.
		for (int j = 0; j < 8; j++) {
			B_OutVaCHN[j].setTag(j);
			B_OutVaCHN[j].setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					// The old channel is kept in OutputPass before the switch, and the pressed
					// background is set after FlashOutputVaChSel, so it is the last style applied
					// to the new button.
					OutputPass = OutputChannelSel;
					OutputChannelSel = ((Integer) view.getTag()).intValue();

					FlashOutputVaChSel();
					B_OutVaCHN[OutputChannelSel]
							.setBackgroundResource(R.drawable.output_press);
				}
			});

		}
			
	}
}
