/*
 * Drives the EQ page of the output channels: 31 bands per channel, each with a frequency, a level
 * stored with an offset of 480 and a bandwidth index. Band values are read from RcvDeviceData, or
 * from DataStruct.DataStructDefault when bool_Encryption is set, and pushed into the sliders,
 * buttons and curve view. FlashEQChannelSel is the full refresh after a channel change; it first
 * forces out-of-range band values into range, then fills every band, then refreshes the selected
 * band and the curve. A dialog with a numeric slider, a text field and inc/sub buttons lets the
 * user type a new centre frequency for the selected band.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.text.DecimalFormat;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.DecimalInputFilter;
import leon.tools.EQ;
import leon.tools.EQ_Scoll_SeekBar;
import leon.tools.EQ_SeekBar;
import leon.tools.MHS_Num_SeekBar;
import leon.tools.MHS_SeekBar;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener
{		
	// Used to pick text size and padding for the dialog slider; left at 0 it falls into the
	// narrowest branch.
	private int ScreenWidth = 0;
	private int ScreenHeight = 0;
	///////////////////////////////////////////////////// EQ_Page//////////////////////////////////////////	
	public 												DataStruct 	RcvDeviceData = new DataStruct();
	private Button[] 									B_Freq;
	private Button[] 									B_Gain;
	private Button[] 									B_BW;
	private Button[] 									B_ResetEQ;
	private EQ_SeekBar[] 								MVS_SeekBar;
	// Indexed as [channel][band]; entries are reset to 600 (the level that shows 0.0 dB) whenever
	// a channel's bands are reloaded or restored.
	private int[][] 									GainBuf;

	private Button 										B_EQSetRecover;
	private Button 										EQPageDialogB_SUB;
	private Button 										EQPageDialogButton;
	private Button 										EQPageDialogB_INC;
	private Dialog 										EQPageSeekBarDialog;
	private View 										V_EQPageSeekBarDialog;
	// Zero-based index of the selected band, 0..30; shown to the user one-based as "EQ1".."EQ31".
	private int 										EQ_Num;
	private TextView 									TV_EQ_Num;
	private EditText 									edit_EQ_Freq;
	private EditText 									edit_EQ_Level;
	private EditText 									edit_EQ_BW;
	private MHS_SeekBar 								SB_Freq;
	private MHS_SeekBar 								SB_level;
	private MHS_SeekBar 								SB_BW;
	
	private EQ_Scoll_SeekBar							eq_scoll;
	private Button[] 									B_EQ_Ch;
	
	private EQ											EQ_EQPage;	
	// Index into OUT_CH and into the eight-element B_EQ_Ch, so it must stay in 0..7.
	private int											OutputChannelSel = 0;
	// When true, the UI shows DataStructDefault values instead of the received values.
	private boolean 									bool_Encryption;
	private							boolean				bool_ByPass;
	
	
	private EditText 									et_eq_dialog_seekbar;
	private String 										etseerbar_eq;
	private MHS_Num_SeekBar 							EQPageDialogSeekBar;
	// Keeps its last value when the dialog text is empty, so confirming an empty field reuses the
	// previous entry.
	private int 										eqseekposition;
	// The dialog confirm button applies a value only when this equals 1.
	private int 										EQ_Flg;
	private int 										pseq = 0;
	
	
	// Direction for EQPressIncSubFlash: 0 is set by the sub button and 1 by the inc button.
	private int 										SYNC_INCSUB = 0;
	private boolean 									B_LongPress = false;
	
	///////////////////////////////////////////////////////////////////////EQ PAGE DialogSEEKBar
	private MHS_Num_SeekBar.OnMSBSeekBarChangeListener 		EQPageDialog_ChangeListener;


	// Builds the frequency dialog once and wires its listeners; the dialog is centred,
	// content-wide and half the screen height.
	private void initEQPageSeekBarDialog()
	{
		EQPageSeekBarDialog = new Dialog(ControlPCActivity.this);
		LayoutInflater inflaterEQPageSeekBarDialog = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		V_EQPageSeekBarDialog = inflaterEQPageSeekBarDialog.inflate(R.layout.seekbar_dialog_eq_page,(ViewGroup)findViewById(R.id.id_llyout_seekbar_dialog_eq_page));
		EQPageSeekBarDialog.setContentView(V_EQPageSeekBarDialog);
		EQPageSeekBarDialog.setTitle(R.string.SetFreq);
		final Resources resources = getResources();
		final DisplayMetrics dm = resources.getDisplayMetrics();
		float fDensity = dm.density;
		int nScreenWidth = dm.widthPixels;
		int nScreenHeight = dm.heightPixels;
		final Window window = EQPageSeekBarDialog.getWindow();
		final WindowManager.LayoutParams lp = window.getAttributes();
		// 设置窗口的相对位置
		lp.gravity = Gravity.CENTER;
		lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.height = nScreenHeight / 2;
		// 设置生效
		EQPageSeekBarDialog.getWindow().setAttributes(lp);
		EQPageDialogB_INC = (Button) V_EQPageSeekBarDialog.findViewById(R.id.id_b_freq_dialog_inc);
		EQPageDialogB_SUB = (Button) V_EQPageSeekBarDialog.findViewById(R.id.id_b_freq_dialog_sub);
		EQPageDialogButton = (Button) V_EQPageSeekBarDialog.findViewById(R.id.id_freq_dialog_button);
		et_eq_dialog_seekbar = (EditText) V_EQPageSeekBarDialog.findViewById(R.id.et_eq_dialog_seekbar);
		EQPageDialogSeekBar = (MHS_Num_SeekBar) V_EQPageSeekBarDialog.findViewById(R.id.id_freq_dialog_seekbar);

		
		// Branch order matters: the 800x1232 case must be tested before the 800..1099 range, or
		// that range would catch it; a width of exactly 600 takes the first branch.
		if (ScreenWidth <= 600) 
		{
			EQPageDialogSeekBar.setTextSize(23);
			EQPageDialogSeekBar.setTextPadding(17, 0);
		} 
		else if (ScreenWidth >= 600 && ScreenWidth < 800) 
		{
			EQPageDialogSeekBar.setTextPadding(67, 0);
			EQPageDialogSeekBar.setTextSize(23);
		} 
		else if (ScreenWidth == 800 && ScreenHeight == 1232)
		{
			EQPageDialogSeekBar.setTextSize(15);
		} 
		else if (ScreenWidth >= 800 && ScreenWidth < 1100)
		{
			EQPageDialogSeekBar.setTextPadding(100, 0);
			EQPageDialogSeekBar.setTextSize(33);
		} 
		else if (ScreenWidth >= 1100 && ScreenWidth < 1500)
		{
			EQPageDialogSeekBar.setTextPadding(132, 0);
			EQPageDialogSeekBar.setTextSize(48);
		} 
		else if (ScreenWidth >= 1500) 
		{
			EQPageDialogSeekBar.setTextPadding(132, 0);
			EQPageDialogSeekBar.setTextSize(48);
		}
		
		EQPageDialogSeekBar.setTextUnit("Hz");
		EQPageDialogSeekBar.setTextColor(Color.WHITE);
		EQPageDialogSeekBar.setMyPadding(10, 10, 10, 10);
		EQPageDialogSeekBar.setImagePadding(0, 1);
		// Range 0..240 matches the 241 steps of FlashFreqSeekBarProgress.
		EQPageDialogSeekBar.setMax(240);
		EQPageDialogSeekBar.SetSeekbarMin(0);
		
		EQPageDialogButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				etseerbar_eq = et_eq_dialog_seekbar.getText().toString();
				if(EQ_Flg==1)
				{
					if(!"".equals(etseerbar_eq))
					{
						// Example: text "1000" gives 1000, which passes the check below and
						// becomes the band frequency.
						eqseekposition =Integer.valueOf(etseerbar_eq) ;
					}
					// a and b are each 1 only inside their bound, so the band is updated only for
					// 20..19999 Hz; anything else just closes the dialog.
					int a = (eqseekposition>19)?1:0; 
					int b = (eqseekposition<20000)?1:0; 
					if((a&b) != 0)
					{
						pseq = eqseekposition;
						Log.e("TAG", pseq+"--eqtag114--");
						// The model is written first, so the slider, text field, band button and
						// curve refreshed after it all show the new value.
						RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = pseq;
						FlashFreqSeekBarProgress(pseq);
						edit_EQ_Freq.setText(String.valueOf(pseq));
						B_Freq[EQ_Num].setText(String.valueOf(pseq) + "Hz");
						DataStruct.UI_Type=14;
						FlashChannelGroupingUI();
						FlashEQPageUI();
					}
					else
					{
						EQPageSeekBarDialog.cancel();
					}
				}
				EQPageSeekBarDialog.cancel();
				
			}
		});

		// The listener field is read now; assigning EQPageDialog_ChangeListener later does not
		// change what the slider uses.
		EQPageDialogSeekBar.setOnSeekBarChangeListener(EQPageDialog_ChangeListener);
		
		EQPageDialogB_SUB.setOnLongClickListener(new View.OnLongClickListener()
		{// 注册onlongclick监听器
					public boolean onLongClick(View v) 
					{
						// A long press only arms the repeat state; the step is taken by
						// EQPressIncSubFlash when the finger lifts.
						SYNC_INCSUB = 0;
						B_LongPress = true;
						// Returning false leaves the long click unconsumed, so the touch listener
						// still sees ACTION_UP.
						return false;
					}
				});
		// Returning false from onTouch keeps the event flowing to the button's own handling, which
		// is what lets the long-click listener fire.
		EQPageDialogB_SUB.setOnTouchListener(new View.OnTouchListener()
		{
					public boolean onTouch(View v, MotionEvent event)
					{
						switch (event.getAction())
						{
							case MotionEvent.ACTION_DOWN:
								EQPageDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button_press);
								break;
	
							case MotionEvent.ACTION_UP:
								SYNC_INCSUB = 0;
								EQPressIncSubFlash();
								EQPageDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);
								B_LongPress = false;
								break;
	
							case MotionEvent.ACTION_MOVE:
								EQPageDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);
								break;
							default:	
								// Any other action, such as ACTION_CANCEL, restores the normal
								// image and clears the long-press flag without stepping.
								EQPageDialogB_SUB.setBackgroundResource(R.drawable.delay_sub_button);
								B_LongPress = false;
								break;
						}
						return false;
					}
				});
		EQPageDialogB_INC.setOnLongClickListener(new View.OnLongClickListener() 
		{// 注册onlongclick监听器
					public boolean onLongClick(View v) 
					{
						SYNC_INCSUB = 1;
						B_LongPress = true;
						return false;
					}
				});
		EQPageDialogB_INC.setOnTouchListener(new View.OnTouchListener() 
		{
					public boolean onTouch(View v, MotionEvent event)
					{
						switch (event.getAction())
						{
							case MotionEvent.ACTION_DOWN:
								EQPageDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button_press);
								break;
	
							case MotionEvent.ACTION_UP:
								SYNC_INCSUB = 1;
								EQPressIncSubFlash();
								EQPageDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);
								B_LongPress = false;
								break;
	
							case MotionEvent.ACTION_MOVE:
								EQPageDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);
								break;
							default:
								EQPageDialogB_INC.setBackgroundResource(R.drawable.delay_inc_button);
								B_LongPress = false;
								break;
						}
						return false;
					}
				});
		
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////

	private String ChangeGainValume(int Value) 
	{
		DecimalFormat df = new DecimalFormat("0.0");
		// Converts a slider position to dB text: 120 gives "0.0", 0 gives "-12.0", 240 gives
		// "12.0"; a step is 0.1 dB.
		String getValue = df.format(0.0-(120-Value)/10.0);
		return getValue;
	}

	private String ChangeBWValume(int BW) 
	{
		// Caps the index at 295 so it stays within what FlashEQChannelSel allows for bw.
		if (BW>295) BW = 295;
		DecimalFormat df = new DecimalFormat("0.000");
		String getValue = df.format(DataStruct.EQ_BW[BW]);
		return getValue;
	}
	
	// CheckEQByPass runs first so the bypass/restore button matches the data before the curve is
	// redrawn.
	private void FlashEQPageUI()
	{
		CheckEQByPass();
		FlashEQOutName();
		//--------------------曲线
		flahEQPic();
	}
	
	private void flahEQPic()
	{
		if(bool_Encryption)
		{
			// With encryption on, the curve shows the default data even though RcvDeviceData may
			// hold other values.
			EQ_EQPage.SetEQData(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel]);
		}
		else
		{
			EQ_EQPage.SetEQData(RcvDeviceData.OUT_CH[OutputChannelSel]);
		}
	}
	private void FlashEQPageChannelSel()
	{
		// Clears all eight channel buttons, then highlights only the selected one.
		for (int i=0;i<8;i++)
		{
			B_EQ_Ch[i].setBackgroundResource(R.drawable.output_normal);
			B_EQ_Ch[i].setTextColor(getResources().getColor(R.color.eq_page_b_text_color_normal));
		}
		B_EQ_Ch[OutputChannelSel].setBackgroundResource(R.drawable.output_press);
		B_EQ_Ch[OutputChannelSel].setTextColor(getResources().getColor(R.color.eq_page_b_text_color_press));
		GetLinkMenb();
		GetLinked();
		changeEQUIColor();
	}
	
	// Full reload for the current channel: fix out-of-range data, fill all 31 bands, then refresh
	// the selected band and the rest of the page.
	private void FlashEQChannelSel()
	{	
		FlashEQPageChannelSel();
		
		for (int i=0;i<31;i++)
		{
			// Valid levels are 480..720, giving slider positions 0..240; anything else is reset to
			// 600, which is 0.0 dB.
			if ((RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level<480)||(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level>720))
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level=600;

			// Bandwidth indexes outside 0..295 become 0.
			if ((RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].bw<0)||(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].bw>295))
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].bw=0;
			
			// Frequencies outside 20..20000 Hz become 20.
			if ((RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].freq<20)||(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].freq>20000))
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].freq=20;

		}
		
		if(bool_Encryption)
		{
			for (int i=0;i<31;i++)
			{
				// Subtracting 480 turns a stored level into a slider position; level 600 maps to
				// 120.
				MVS_SeekBar[i].setProgress(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[i].level-480);
				B_Gain[i].setText(ChangeGainValume(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[i].level-480));
				B_BW[i].setText(ChangeBWValume(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[i].bw));
				B_Freq[i].setText(String.valueOf(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[i].freq) + "Hz");
				// Marks the selected band's reset button; CheckEQOneByOneLevel below sets the same
				// images for both branches.
				if(i!=EQ_Num)
					{ 
						B_ResetEQ[i].setBackgroundResource(R.drawable.eq_resetg_normal);
					}
					else
					{
						B_ResetEQ[i].setBackgroundResource(R.drawable.eq_resetg_press);
					}
			}
			
			// Only the first ten entries of the channel's row are reset here, while
			// RestoreEQTo_EQ_Buf_Form_EQ_Default resets 31.
			for (int i=0;i<10;i++) GainBuf[OutputChannelSel][i]=600;
		}
		else
		{
			for (int i=0;i<31;i++)
			{
				MVS_SeekBar[i].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level-480);
				B_Gain[i].setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level-480));
				B_BW[i].setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].bw));
				B_Freq[i].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].freq) + "Hz");
			}
			
			edit_EQ_Level.setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level-480));
			
			for (int i=0;i<10;i++) GainBuf[OutputChannelSel][i]=600;
		}
		
		CheckEQOneByOneLevel();
		// 检测EQ是否被BYPASS 
		CheckEQByPass();
		FlashEQSelItem();
		FlashEQPageUI();
	}
	
	
	private void FlashEQSelItem()
	{
		// Highlights the selected band's text before the editor fields are filled.
		setEQColor(EQ_Num);
		CurrentEditType();
		
		if(bool_Encryption)
		{
			B_Gain[EQ_Num].setText(ChangeGainValume(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[EQ_Num].level-480));
			TV_EQ_Num.setText("EQ"+(EQ_Num+1));
			edit_EQ_BW.setText(ChangeBWValume(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));
			edit_EQ_Freq.setText(String.valueOf(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq));
			
			FlashFreqSeekBarProgress(DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq);
			// The BW slider runs backwards: index 0 sets progress 295 and index 295 sets progress
			// 0.
			SB_BW.setProgress(295-DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw);
		}
		else
		{
			B_Gain[EQ_Num].setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level-480));
			
			TV_EQ_Num.setText("EQ"+(EQ_Num+1));
			edit_EQ_BW.setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));
			edit_EQ_Freq.setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq));
 
			FlashFreqSeekBarProgress(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq);
			SB_BW.setProgress(295-RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw);
			edit_EQ_Level.setText(String.valueOf(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level-480)));
			// Same level-to-position mapping as the band sliders, so level 600 puts this slider at
			// 120.
			SB_level.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level-480);
			
		}
	}
	private void ResetEQColor()
	{
		for (int i=0;i<31;i++)
		{
			B_Freq[i].setTextColor(getResources().getColor(R.color.eq_page_item_color_normal));
			B_BW[i].setTextColor(getResources().getColor(R.color.eq_page_item_color_normal));
			B_Gain[i].setTextColor(getResources().getColor(R.color.eq_page_item_color_normal));
		}
	}
	private void setEQColor(int EQ)
	{
		ResetEQColor();
		B_Freq[EQ].setTextColor(getResources().getColor(R.color.eq_page_item_color_press));
		B_BW[EQ].setTextColor(getResources().getColor(R.color.eq_page_item_color_press));
		B_Gain[EQ].setTextColor(getResources().getColor(R.color.eq_page_item_color_press));
	}
	/////////
	private void RestoreEQTo_EQ_Buf_Form_EQ_Default()
	{
		// Copies frequency, level, bandwidth, shf_db and type for all 31 bands of the current
		// channel only; the GainBuf row must hold at least 31 entries.
		for (int j=0;j<31;j++)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].EQ[j].freq = DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[j].freq;
			RcvDeviceData.OUT_CH[OutputChannelSel].EQ[j].level = DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[j].level;
			RcvDeviceData.OUT_CH[OutputChannelSel].EQ[j].bw = DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[j].bw;
			RcvDeviceData.OUT_CH[OutputChannelSel].EQ[j].shf_db = DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[j].shf_db;
			RcvDeviceData.OUT_CH[OutputChannelSel].EQ[j].type = DataStruct.DataStructDefault.OUT_CH[OutputChannelSel].EQ[j].type;
			GainBuf[OutputChannelSel][j]=600;
		}
	}
	// Order: restore the buffers, redraw the page from them, then store them, so the stored copy
	// matches what is shown.
	private void Set_Default()
	{
			RestoreEQTo_EQ_Buf_Form_EQ_Default();
			FlashEQChannelSel();
			SaveEQTo_EQ_Store(OutputChannelSel);
			B_EQSetRecover.setText(R.string.Restore_EQ);
			DataStruct.UI_Type=17;
			FlashChannelGroupingUI();
	}
	
	//--------------------------------------------------------------Frequency
	
	// EQPageFlashFreqSeekBarProgress
	void FlashFreqSeekBarProgress(int freq)
	{
		// Takes the first k whose interval FREQ241[k]..FREQ241[k+1] holds freq and sets progress
		// k+1, so a freq equal to FREQ241[0] gives 1; if no interval matches, the slider keeps its
		// previous position.
		for (int k=0;k<240;k++)
		{
			if (freq>=(int)DataStruct.FREQ241[k]&&freq<=(int)DataStruct.FREQ241[k+1])
			{
				SB_Freq.setProgress(k+1);
				break;
			}
		}
	}
	
	// EQPageCheckEQOneByOneLevel
	private void CheckEQOneByOneLevel()
	{
		for (int i=0;i<31;i++)
		{
			if((i)!=EQ_Num)
			{
				B_ResetEQ[i].setBackgroundResource(R.drawable.eq_resetg_normal);
			}
			else
			{
				B_ResetEQ[i].setBackgroundResource(R.drawable.eq_resetg_press);
				// The scroll bar is one-based: band 0 sets progress 1.
				eq_scoll.setProgress(i+1);
			}
		 }
	}
	
	// EQPageCheckEQBypass
	private void CheckEQByPass()
	{
		// The button shows Bypass_EQ with the pressed look when any band level differs from 600,
		// and Restore_EQ otherwise.
		bool_ByPass = ByEQPass();
		if(bool_ByPass == true)
		{
			B_EQSetRecover.setTextColor(getResources().getColor(R.color.white));
			B_EQSetRecover.setBackground(getResources().getDrawable(R.drawable.setdunit_press));
			B_EQSetRecover.setText(R.string.Bypass_EQ);
		}			
		else if(bool_ByPass == false)
		{
			B_EQSetRecover.setTextColor(getResources().getColor(R.color.text_normal));
			B_EQSetRecover.setBackground(getResources().getDrawable(R.drawable.setdunit_normal));
			B_EQSetRecover.setText(R.string.Restore_EQ);
		}
	}
	
	
	// Returns true as soon as one of the 31 bands of the current channel is not at level 600; all
	// bands at 600 give false.
	private boolean ByEQPass()
	{
		boolean getValue = false ;
	
		for (int i=0;i<31;i++)
		{
			
			if(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[i].level!=600)
			{
				getValue = true ;
			}
		}
	
		return getValue;
	}
	
	// Same test as ByEQPass, but on DataStruct.DataStructStore.
	private boolean ByEQPassStore()
	{
		boolean getValue = false ;
	
		for (int i=0;i<31;i++)
		{
			if(DataStruct.DataStructStore.OUT_CH[OutputChannelSel].EQ[i].level!=600)
			{
				getValue = true ;
			}
		}
		return getValue;
	}
	private void CurrentEditType()
	{
		// Bandwidth accepts decimal input, filtered by a DecimalInputFilter built with 2 and 3.
		edit_EQ_BW.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 2.00
		InputFilter[] filters = { new DecimalInputFilter(2, 3) };
		edit_EQ_BW.setFilters(filters);
		edit_EQ_Freq.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Five characters are enough for the top value of 20000.
		InputFilter[] filtersfreq = { new InputFilter.LengthFilter(5) };
		edit_EQ_Freq.setFilters(filtersfreq);
	}
}
