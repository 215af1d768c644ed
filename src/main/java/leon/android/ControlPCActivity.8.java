/*
 * Drives a multi-page settings screen for per-channel audio values, such as delay, equalizer,
 * output level and weight. The pages sit in a pager, and the bottom bar selects among them.
 * BottomItemClick records the current page in PageViewNum, and FlashButtonLongPressUI reads that
 * code together with SYNC_INCSUB to choose which increment or decrement step to run. Text typed
 * into the EQ fields is parsed, clamped and stored into RcvDeviceData, then echoed back to the
 * seekbars, buttons and curve. InitViewPager must run first, because every other method looks up
 * widgets inside the views it inflates.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MHS_Num_SeekBar;
import leon.tools.MHS_SeekBar;
import leon.tools.MVP_ViewPage;

@SuppressLint({"NewApi", "HandlerLeak"})
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener{
	// Only gates the page-selection println in BottomItemClick.
	public static boolean	DEBUG 			= false;
	public MVP_ViewPage 	VP_CHS_Pager;
	
	// Shared model that the handlers read and write; EQ edits index it as
	// OUT_CH[OutputChannelSel].EQ[EQ_Num].
	public DataStruct RcvDeviceData = new DataStruct();
	
	private TextView	TV_ViewPageName;
	public List<View> LV_CHS_Table;
	View viewWeight;
	View viewHomeInput;
	View viewDelaySettings;
	View viewXOver;
	View viewOutput;
	private View viewEQPage;
	
	// Direction for each long-press step: 0 decrements and 1 increments.
	private int		SYNC_INCSUB = 0;//0=SUB 1 = INC
	private int		sel;
	private boolean B_LongPress = false;
	// Page code set by BottomItemClick (242 delay, 246 EQ, 248 output, 247 weight) and by
	// InitViewPager (240 home); FlashButtonLongPressUI branches on it.
	private int 	PageViewNum = 0;
	
	// On the output page, 0 makes a long press step the volume and 1 makes it step the crossover
	// frequency.
	private int page_OutputVa_item = 0;//0=MainVal 
	private MHS_Num_SeekBar SetDelayDialogSeekBar;
	private MHS_Num_SeekBar EQPageDialogSeekBar;
	
	private boolean bool_MainValLP = false;
	
	private MHS_SeekBar SB_BW;
	private MHS_SeekBar SB_level;
	
	private Socket mSocketClient=null;
	private int idhome=0;//判断执行什么操作
	
	// Sized 6, but BottomItemClick only uses indices 0 to 3.
	public ImageView IV_ButtomSel[] = new ImageView[6];
	public ImageView IV_ButtomItem[] = new ImageView[6];
	public TextView	 TV_ButtomItemName[] = new TextView[6];
	
	// Index 0 is never touched by the methods shown; groups use 1 to 6.
	private Button B_UserGroup[] = new Button[7];
	
	private int UserGroup = 1;
	private int OutputChannelSel = 0;
	private EditText edit_EQ_Level , edit_EQ_BW , edit_EQ_Freq;
	private Button B_Gain[] , B_BW[] , B_Freq[];
	private int EQ_Num;
	private EditText	 ET_UGNane , ET_StoreSel , ET_Rename_StoreSel;
	
	private Button B_Encryption;
	private boolean bool_Encryption ;
	private Button B_ItemEncryption[] ;
	
	// Keeps the bottom bar in step with swipes, since every page change goes through
	// BottomItemClick.
	public class MyOnPageChangeListener implements  ViewPager.OnPageChangeListener {  
        @Override  
        public void onPageSelected(int arg0) {  
        	BottomItemClick(arg0);  
        }  
  
        @Override  
        public void onPageScrolled(int arg0, float arg1, int arg2) {  
        }
  
        @Override  
        public void onPageScrollStateChanged(int arg0) {  
        	// Clears the no-scroll flag on any scroll state change, so the pager intercepts
        	// touches again.
        	VP_CHS_Pager.setNoScrollOnIntercept(false);
        }  
  
    }  

	


	// Read by the frequency branch of onEditorAction; the bandwidth and level branches declare
	// local floats of the same name, so only frequency input persists here.
	private int eqseekposition;
	
	// Always returns true, so the editor action is consumed. Only IME_ACTION_DONE commits a value,
	// and which value depends on which EQ field fired.
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_NULL:
			System.out.println("Done_content: "+v.getText());
			break;
		case EditorInfo.IME_ACTION_SEND:
			System.out.println("send a email: "+v.getText());
			break;
		case EditorInfo.IME_ACTION_DONE:
			
			String eqseerbar_output = String.valueOf(v.getText());
			// The checks treat EQ_BW as running from the largest value at index 0 to the smallest
			// at the end: input above the first entry maps to 0, input below the last maps to the
			// last index, and anything else maps to the first index whose entry is not greater
			// than the input.
			if(v.getId() == edit_EQ_BW.getId()){
				float eqseekposition = 0.0f;
				if(!"".equals(eqseerbar_output))
					eqseekposition = Float.parseFloat(eqseerbar_output);
				int index = 0;
				System.out.println("BUG 转出来的值为" + eqseekposition + "对比的值为" + (eqseekposition > DataStruct.EQ_BW[0]) + "=-=" + DataStruct.EQ_BW[0]);
				if(eqseekposition < DataStruct.EQ_BW[DataStruct.EQ_BW.length - 1]){
					index = DataStruct.EQ_BW.length - 1;
				}else if(eqseekposition > DataStruct.EQ_BW[0]){
					index = 0;
				}else{
					for(int i = 0 ; i < DataStruct.EQ_BW.length ; i ++){
						if(eqseekposition >= DataStruct.EQ_BW[i]){
							index = i;
							break;
						}
					}
				}
				RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw = index;
				System.out.println("BUG =-=转出来的值为" + index);
				// The bar is inverted against the index: bw 0 shows as progress 295, and bw 5
				// shows as 290.
				SB_BW.setProgress( 295 - RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw );
				edit_EQ_BW.setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));
				B_BW[EQ_Num].setText(ChangeBWValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].bw));
				flahEQPic();
				// Each branch sets its own code before the grouping refresh: 13 for bandwidth, 14
				// for frequency, 15 for level.
				DataStruct.UI_Type = 13;
				FlashChannelGroupingUI();
			}else if(v.getId() == edit_EQ_Freq.getId()){
				if(!"".equals(eqseerbar_output))
					eqseekposition = Integer.valueOf(eqseerbar_output).intValue();
				// Stores a value within 20 to 20000 Hz: 15 becomes 20, 25000 becomes 20000, and
				// 1000 is kept. Empty text reuses the previous field value.
				if(eqseekposition > 20 && eqseekposition <= 20000)
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = eqseekposition;
				else if(eqseekposition > 20000)
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = 20000;
				else if(eqseekposition <= 20)
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq = 20;
				//显示在EQ曲线图里
				FlashFreqSeekBarProgress( RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq );
				//显示在DialogSeekBar里
				EQPageDialogSeekBar.setProgress( GetFreqDialogSeekBarIndex(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq) );
				//显示在内部
				edit_EQ_Freq.setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq));
				B_Freq[ EQ_Num ].setText( String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].freq) + "Hz" );
				flahEQPic();
				DataStruct.UI_Type = 14;
				FlashChannelGroupingUI();
			}else if(v.getId() == edit_EQ_Level.getId()){
				// Unparsable text is only logged; the level stays unchanged, and the widgets below
				// still redraw from it.
				try{
					float eqseekposition = 0.0f;
					if(!"".equals(eqseerbar_output))
						eqseekposition = Float.parseFloat(eqseerbar_output);
					// Stored level is tenths of a dB offset by 600, so 3.5 becomes 635. Input
					// above 12 stores 720 (12*60), and input below -12 stores 480 (12*40), which
					// keeps the stored range at 480 to 720.
					if(eqseekposition > 12.0f)
						eqseekposition = 12.0f * 60;
					else if(eqseekposition < -12.0f)
						eqseekposition = 12.0f * 40;
					else
						eqseekposition = eqseekposition * 10 + 600;
					RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level =(int) eqseekposition;
				}catch(Exception e){
					e.printStackTrace();
				}
				// Subtracting 480 maps the stored range onto 0 to 240; for example, 635 becomes
				// progress 155.
				SB_level.setProgress( RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level - 480);
				edit_EQ_Level.setText(ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level - 480));
				B_Gain[ EQ_Num ].setText( ChangeGainValume(RcvDeviceData.OUT_CH[OutputChannelSel].EQ[EQ_Num].level - 480) );
				flahEQPic();
				DataStruct.UI_Type = 15;
				FlashChannelGroupingUI();
			}
			// Runs after any DONE action, even when the id matched none of the three fields.
			hideInput();
			break;
		default:
			break;
		}
		return true;
	}
    public void showInput(EditText et){
    	// Focus comes first so the soft keyboard has a target view to attach to.
    	et.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
    protected void hideInput(){	
	    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    View v = getWindow().peekDecorView();
	    // peekDecorView returns null until the window's decor exists, and the window token is
	    // needed to hide the keyboard.
	    if(null != v){
		    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	    }
	}
    
    // Needs viewDelaySettings, viewOutput, viewEQPage and viewWeight already inflated by
    // InitViewPager. Slots 0 to 3 follow that page order, except that output comes before EQ.
    void AddViewEncryption(){
    	B_Encryption = (Button)findViewById(R.id.id_b_encrypt);
    	
    	B_ItemEncryption[0] = (Button)viewDelaySettings.findViewById(R.id.id_b_encryption_delaysettings);
    	B_ItemEncryption[1] = (Button)viewOutput.findViewById(R.id.id_b_encryption_output_xover);
    	B_ItemEncryption[2] = (Button)viewEQPage.findViewById(R.id.id_b_encryption_eqpage);
    	B_ItemEncryption[3] = (Button)viewWeight.findViewById(R.id.id_b_encryption_weight);
    	AddEncryptionListener();
    }
    
	// Resets all four icons and labels, then highlights sel, stores its page code and title, and
	// refreshes that page. sel must be 0 to 3, because IV_ButtomSel[sel] is indexed before the
	// switch.
	public void BottomItemClick(int sel){//底部按钮  切换Page
		this.sel = sel;
		if(DEBUG)System.out.println("Pagesel=" + sel);
		IV_ButtomItem[0].setImageResource(R.drawable.setdelay);
		IV_ButtomItem[1].setImageResource(R.drawable.eq);
		IV_ButtomItem[2].setImageResource(R.drawable.output);
		IV_ButtomItem[3].setImageResource(R.drawable.weight);
		
		TV_ButtomItemName[0].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar));
		TV_ButtomItemName[1].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar));
		TV_ButtomItemName[2].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar));
		TV_ButtomItemName[3].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar));
		
		for(int i = 0 ; i < 4 ; i ++){
			IV_ButtomSel[i].setVisibility(View.INVISIBLE);
		}
		IV_ButtomSel[sel].setVisibility(View.VISIBLE);
		switch(this.sel){
		case 0:
			PageViewNum = 242;
			TV_ButtomItemName[this.sel].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar_sel));
			IV_ButtomItem[this.sel].setImageResource(R.drawable.setdelay_sel);
			
			// The delay title is only written when idhome is above 0; otherwise the previous title
			// stays.
			if(idhome>0){
				TV_ViewPageName.setText(getResources().getString(R.string.SetDelay));// 设置标题
			}
			
			
			FlashSetDelayChannelSel();
			break;
		case 1:
			PageViewNum = 246;
			TV_ButtomItemName[this.sel].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar_sel));
			IV_ButtomItem[this.sel].setImageResource(R.drawable.eq_sel);
			TV_ViewPageName.setText(getResources().getString(R.string.Equalizer));
			FlashEQChannelSel();
			break;
		case 2:
			PageViewNum = 248;
			TV_ButtomItemName[this.sel].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar_sel));
			IV_ButtomItem[this.sel].setImageResource(R.drawable.output_sel);
			TV_ViewPageName.setText(getResources().getString(R.string.Output));
			FlashOutputVaChSel();
			break;
		case 3:
			PageViewNum = 247;
			TV_ButtomItemName[this.sel].setTextColor(getResources().getColor(R.color.text_color_Bottom_Bar_sel));
			IV_ButtomItem[this.sel].setImageResource(R.drawable.weight_sel);
			TV_ViewPageName.setText(getResources().getString(R.string.Weight));
			FlashWeightPage();
			break;
		}
	}
	
	// Six layouts are inflated, but only four go into the adapter, in the order delay, EQ, output,
	// weight, matching indices 0 to 3 in BottomItemClick.
	public void InitViewPager(){
		VP_CHS_Pager = (MVP_ViewPage) findViewById(R.id.vPager);
		LV_CHS_Table = new ArrayList<View>();
		LayoutInflater LV_CHS_LI = LayoutInflater.from(this);
		ArrayList<View> LV_CHS_list = new ArrayList<View>();
		// The same flag later picks AddViewDelaySettingsPage_Auto, so the layout and its setup
		// method always match.
		if(DataStruct.B_SETOUT_NAME)
			viewDelaySettings = LV_CHS_LI.inflate(R.layout.layout_delaysettings_auto, null);
		else
			viewDelaySettings = LV_CHS_LI.inflate(R.layout.layout_delaysettings, null);
		viewOutput   		= LV_CHS_LI.inflate(R.layout.layout_output_va, null);
		viewEQPage   		= LV_CHS_LI.inflate(R.layout.layout_eq_page, null);
		viewWeight   		= LV_CHS_LI.inflate(R.layout.layout_weigth, null);
		viewHomeInput  		= LV_CHS_LI.inflate(R.layout.layout_input, null);
		viewXOver   		= LV_CHS_LI.inflate(R.layout.layout_xover, null);

		LV_CHS_list.add(viewDelaySettings);
		LV_CHS_list.add(viewEQPage);
		LV_CHS_list.add(viewOutput);
		LV_CHS_list.add(viewWeight);
		
		CHS_PageAdapter myPageAdapter = new CHS_PageAdapter(LV_CHS_list);
		VP_CHS_Pager.setAdapter(myPageAdapter);
		VP_CHS_Pager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		AddViewFrameworkPage();
		AddViewHomeInputPage();
		if(DataStruct.B_SETOUT_NAME)
			AddViewDelaySettingsPage_Auto();
		else
			AddViewDelaySettingsPage();
		AddViewOutputVaPage();
		AddViewEqualizer_Pager();
		AddViewWeight();
		AddViewEncryption();
		VP_CHS_Pager.setCurrentItem(sel,false);
		// Its title and page code are then overwritten by the Home title and code 240, so startup
		// always shows the home state.
		BottomItemClick(sel);
		TV_ViewPageName.setText(getResources().getString(R.string.Home));
		InitActivityMenu();
		SetUserGroupNameDef();
		PageViewNum = 240;
	}
	
	// Refreshes every page from current data, then shows or hides the four per-page encryption
	// buttons according to bool_Encryption.
	public void InitActivityMenu(){
		SetUserGroupName();
		FlashMainValume();
		FlashMainMute();
		FlashDelaySeekBarShow();
		FlashOutputVaChSel();
		FlashWeightPage();
		FlashEQChannelSel();
		
		if(bool_Encryption){
			B_Encryption.setBackgroundResource(R.drawable.encryption_press);
			for(int i = 0 ; i < 4 ; i ++){
				B_ItemEncryption[i].setVisibility(View.VISIBLE);
			}
		}else{
			B_Encryption.setBackgroundResource(R.drawable.encryption_normal);
			for(int i = 0 ; i < 4 ; i ++){
				B_ItemEncryption[i].setVisibility(View.GONE);
			}
		}
		
	}
	
	// Each call performs at most one step. It first asks Mediator for Bluetooth status when there
	// is no socket and CheckBTStata passes, and only then acts if a long press is active.
	public void FlashButtonLongPressUI(){
		if(mSocketClient == null && CheckBTStata()){
			Mediator.getInstance().getBtConnectStatus();
		}
		
		if(B_LongPress){
			if(PageViewNum == 242){
				if(SYNC_INCSUB == 0){
					DelaySub();
				}else if(SYNC_INCSUB == 1){
					DelayInc();
				}
				// After a delay step, the dialog bar is resynced to the new delay of the selected
				// channel.
				SetDelayDialogSeekBar.setProgress( RcvDeviceData.OUT_CH[OutputChannelSel].delay );
			}else if(PageViewNum == 243){
				if(SYNC_INCSUB == 0){
					XOverFreqLongPressSubFlash();
				}else if(SYNC_INCSUB == 1){
					XOverFreqLongPressIncFlash();
				}
			}else if(PageViewNum == 244){
				// no long-press repeat on this page
			}else if(PageViewNum == 248){
				if(page_OutputVa_item == 0){
					OutputVaValumeSub_Inc(false);
				}else if(page_OutputVa_item == 1){
					if(SYNC_INCSUB == 0){
						XOverFreqLongPressSubFlash();
					}else if(SYNC_INCSUB == 1){
						XOverFreqLongPressIncFlash();
					}
				}
			}else if(PageViewNum == 240){
				// On the home page, steps run only while bool_MainValLP is set.
				if(bool_MainValLP){
					if(SYNC_INCSUB == 1){
						MainValumeInc();
					}else if(SYNC_INCSUB == 0){
						MainValumeSub();
					}
				}
			}else if(PageViewNum == 247){
				if(SYNC_INCSUB == 1){
					WeightIN_ValInc();
				}else if(SYNC_INCSUB == 0){
					WeightIN_ValSub();
				}
			}else if(PageViewNum == 246){
				// This branch ignores SYNC_INCSUB.
				EQPressIncSubFlash();
			}
		}
			
	}
	
	// Fills groups 1 to 6 with resource defaults; SetUserGroupName later replaces any group that
	// has stored characters.
	public void SetUserGroupNameDef(){
		B_UserGroup[1].setText(getResources().getString(R.string.Sound_EFF1));
		B_UserGroup[2].setText(getResources().getString(R.string.Sound_EFF2));
		B_UserGroup[3].setText(getResources().getString(R.string.Sound_EFF3));
		B_UserGroup[4].setText(getResources().getString(R.string.Sound_EFF4));
		B_UserGroup[5].setText(getResources().getString(R.string.Sound_EFF5));
		B_UserGroup[6].setText(getResources().getString(R.string.Sound_EFF6));
	}
	
	public void SetUserGroupName(){
		for(int i = 1 ; i < 7 ; i ++){
			if(checkUserGroupByteNull(RcvDeviceData.UserGroup[i])){
				// Always passes a length of 15, so each stored name array must hold at least 15
				// chars.
				B_UserGroup[i].setText(RcvDeviceData.UserGroup[i] , 0 , 15);
			}else{
				switch(i){
				case 1:
					B_UserGroup[i].setText(getResources().getString(R.string.Sound_EFF1));break;
				case 2:
					B_UserGroup[i].setText(getResources().getString(R.string.Sound_EFF2));break;
				case 3:
					B_UserGroup[i].setText(getResources().getString(R.string.Sound_EFF3));break;
				case 4:
					B_UserGroup[i].setText(getResources().getString(R.string.Sound_EFF4));break;
				case 5:
					B_UserGroup[i].setText(getResources().getString(R.string.Sound_EFF5));break;
				case 6:
					B_UserGroup[i].setText(getResources().getString(R.string.Sound_EFF6));break;
				}
			}
		}
	}
	
	void FlashUserGroupNoSel(){
		B_UserGroup[1].setBackgroundResource(R.drawable.mainuse_group);
		B_UserGroup[2].setBackgroundResource(R.drawable.mainuse_group);
		B_UserGroup[3].setBackgroundResource(R.drawable.mainuse_group);
		B_UserGroup[4].setBackgroundResource(R.drawable.mainuse_group);
		B_UserGroup[5].setBackgroundResource(R.drawable.mainuse_group);
		B_UserGroup[6].setBackgroundResource(R.drawable.mainuse_group);
		
	}
	
	// Returns true when any of the first 15 chars is non-zero; an all-zero array returns false,
	// and the caller then falls back to the default name.
	boolean checkUserGroupByteNull(char[] ug){
		boolean b_ret = false;
		for(int i = 0 ; i < 15 ; i ++){
			if(ug[i] != 0x00){
				b_ret = true;
				break;
			}
		}
		return b_ret;
	}
	// Clears all highlights and reloads the names before marking UserGroup. A value outside 1 to 6
	// leaves no group highlighted.
	void FlashUserGroupSel(){
		FlashUserGroupNoSel();
		SetUserGroupName();
		switch(UserGroup){
		case 1:  B_UserGroup[UserGroup].setBackgroundResource(R.drawable.mainuse_group_normallock_normal);break;
		case 2:  B_UserGroup[UserGroup].setBackgroundResource(R.drawable.mainuse_group_normallock_normal);break;
		case 3:  B_UserGroup[UserGroup].setBackgroundResource(R.drawable.mainuse_group_normallock_normal);break;
		case 4:  B_UserGroup[UserGroup].setBackgroundResource(R.drawable.mainuse_group_normallock_normal);break;
		case 5:  B_UserGroup[UserGroup].setBackgroundResource(R.drawable.mainuse_group_normallock_normal);break;
		case 6:  B_UserGroup[UserGroup].setBackgroundResource(R.drawable.mainuse_group_normallock_normal);break;
		}
	}
	
	// Returns true if any of the first 13 chars lies in 0x21 to 0x7f (printable, excluding space).
	// It changes no state.
	boolean CheckAndSetUserGroupName(int UserID){
		boolean haveGroupName = false;
		for(int i = 0 ; i < 13 ; i ++){
			if(RcvDeviceData.UserGroup[UserID][i] >= 0x21 && RcvDeviceData.UserGroup[UserID][i] <= 0x7f)
				haveGroupName = true;
		}
		return haveGroupName;
	}
	
	// check 0, 1 or 2 selects the field; any other value tests an empty string and returns false.
	// Text counts when at least one char is in 0x21 to 0x7f, so three spaces returns false and "
	// a" returns true.
	boolean CheckGroupName(int check){
		boolean b_ret = false;
		String gname = "";
		if(check == 0)
			gname = String.valueOf(ET_UGNane.getText());
		else if(check == 1)
			gname = String.valueOf(ET_StoreSel.getText());
		else if(check == 2)
			gname = String.valueOf(ET_Rename_StoreSel.getText());
		
		if(gname.length() >= 1){
			for(int i = 0 ; i < gname.length() ; i ++){
				if(gname.charAt(i) >= 0x21 && gname.charAt(i) <= 0x7f)
					b_ret = true;
			}
		}else{
			b_ret = false;
		}
		return b_ret;
	}
	
	void ShowEditGroupName(){
		int cnt = 0;
		// Stops at the first zero char, with at most 13 chars; for example, a stored name of four
		// letters followed by zeros gives cnt 4.
		for(cnt = 0 ; cnt < 13 ; cnt ++){
			if(RcvDeviceData.UserGroup[UserGroup][cnt] == 0x00)
				break;
		}
		 ET_UGNane.setText( RcvDeviceData.UserGroup[UserGroup] , 0 , cnt );
	}
}
