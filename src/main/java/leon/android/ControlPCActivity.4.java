/*
 * Builds the main control screen by binding layout views to fields, wiring their listeners, and
 * switching between a home page and a paged settings area. AddViewFrameworkPage sets up the top
 * bar, bottom tabs, settings button, streaming switch, back button, volume controls and connection
 * popup menu. AddViewHomeInputPage and AddViewDelaySettingsPage bind their own pages, then hand
 * off to listener-setup methods. The fields bool_HighSettings and PageViewNum record whether the
 * paged area is showing and which page title applies, and the back handler reverses what the
 * settings button does. Each setup method must run after its layout is inflated, because listeners
 * are attached directly to the looked-up views.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.KnobView;
import leon.tools.KnobView_PicTwo;
import leon.tools.MHS_SeekBar;
import leon.tools.MVP_ViewPage;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener{
	public RelativeLayout RLyout_Bottom, RLyout_MainLayout;
	private Button B_Inch, B_Hi_Mode, B_CM, B_MS, B_SetDelayStore, B_SetDelay_Unit;

	public LinearLayout LLyout_Back;
	public ImageView IV_BarLogo;
	private LinearLayout B_Back;
	// Device data record created with the activity; the streaming switch writes its Streaming
	// field directly.
	public DataStruct RcvDeviceData = new DataStruct();
	public LinearLayout LLyout_Home;
	// Code for the page whose title is shown: 240 is set on returning home and 248 on entering
	// settings, while the title switch maps 242, 243, 245, 246, 247 and 248 to names.
	private int PageViewNum = 0;
	// Counts entries into the settings area. It only increases and the back handler never resets
	// it, so after the first entry it stays above zero, which is what the 242 title case checks.
	private int idhome = 0;

	public MVP_ViewPage VP_CHS_Pager;
	
	private LinearLayout LYout_InputSource;
	
	private ImageView iV_TopBar_bg;
	private Switch mSwitch;
	
	private KnobView VS_MainValume;
	private MHS_SeekBar VS_MainValumeP;
	private KnobView_PicTwo know_pic;
	private Button B_MainValume, B_MainMute, B_MainVal_SUB, B_MainVal_INC;
	
	private PopupMenu PM_ConMenu;
	private Menu connectMenu;
	MenuInflater menuInflater;
	
	// Each array has six slots, one per bottom tab, but AddViewFrameworkPage fills only indices 0
	// to 3; the rest stay null.
	public ImageView[] IV_ButtomSel = new ImageView[6];
	public ImageView[] IV_ButtomItem = new ImageView[6];
	public TextView[] TV_ButtomItemName = new TextView[6];
	public RelativeLayout[] RLyout_ButtomItem = new RelativeLayout[6];
	
	
	private Button LLyout_HighSettings,LLyout_del_HighSettings;
	// True while the pager and bottom bar are shown instead of the home page; the back button acts
	// only when it is set.
	private boolean bool_HighSettings = false;

	private TextView TV_ViewPageName,TV_Coaxial,TV_Optical;

	private Button B_ConnectState;
	// Index 0 of both user-group arrays is never assigned here; buttons 1 to 6 go into slots 1 to
	// 6.
	private Button B_UserGroup[] = new Button[7];
	private ImageView B_UGbg[]   = new ImageView[7];
	

	private LinearLayout[] LLY_SetDelay_BG  = new LinearLayout[8];
	private TextView[] TV_SetDelayChn = new TextView[8];
	private Button[] B_SetDelay_Inc   = new Button[8];
	private Button[] B_SetDelay_Sub   = new Button[8];
	private MHS_SeekBar[] SB_SetDelay_SeekBar = new MHS_SeekBar[8];
	// Holds 15 entries, but the delay page fills only indices 0 to 7, one per channel.
	private Button[] B_SetDelay_Show  = new Button[15];
	
	
	public void AddViewFrameworkPage()
	{
		/* 初始化底部底部tag */
		RLyout_Bottom = (RelativeLayout)findViewById(R.id.id_rlyout_bottom);
		
		/* 初始化home页面 */
		LLyout_Home = (LinearLayout)findViewById(R.id.id_layout_input);  
		
		/* 初始化主布局 */
		RLyout_MainLayout = (RelativeLayout)findViewById(R.id.id_llyout_main_layout);
		
		/* 初始化top bar背景 */
		iV_TopBar_bg = (ImageView)findViewById(R.id.id_top_bg);
		
		/* 初始化返回按钮 */
		LLyout_Back = (LinearLayout)findViewById(R.id.id_llyout_back);
		/* 初始化返回箭头按钮 */
		B_Back = (LinearLayout)findViewById(R.id.id_llyout_back);
		/* 初始化top bar 上的 logo */
		IV_BarLogo = (ImageView)findViewById(R.id.id_iv_top_bar_logo);
		
		mSwitch = (Switch)findViewById(R.id.switch_def);
		
		
		// Tab index i is given to each listener and becomes the pager page index, so the order
		// here must match the pager's page order: 0 delay, 1 EQ, 2 output, 3 weight.
		RLyout_ButtomItem[0] = (RelativeLayout)findViewById(R.id.id_rlyout_setdelay);
		RLyout_ButtomItem[1] = (RelativeLayout)findViewById(R.id.id_rlyout_eq  );
		RLyout_ButtomItem[2] = (RelativeLayout)findViewById(R.id.id_rlyout_output);
		RLyout_ButtomItem[3] = (RelativeLayout)findViewById(R.id.id_rlyout_weight);
		
		RLyout_ButtomItem[0].setOnClickListener(new BottomTagClickListener(0));
		RLyout_ButtomItem[1].setOnClickListener(new BottomTagClickListener(1));
		RLyout_ButtomItem[2].setOnClickListener(new BottomTagClickListener(2));
		RLyout_ButtomItem[3].setOnClickListener(new BottomTagClickListener(3));
		
		IV_ButtomItem[0] = (ImageView)findViewById(R.id.id_setdelay);
		IV_ButtomItem[1] = (ImageView)findViewById(R.id.id_eq );
		IV_ButtomItem[2] = (ImageView)findViewById(R.id.id_output);
		IV_ButtomItem[3] = (ImageView)findViewById(R.id.id_weight );
		
		IV_ButtomSel[0] = (ImageView)findViewById(R.id.id_click_sel0);
		IV_ButtomSel[1] = (ImageView)findViewById(R.id.id_click_sel1);
		IV_ButtomSel[2] = (ImageView)findViewById(R.id.id_click_sel2);
		IV_ButtomSel[3] = (ImageView)findViewById(R.id.id_click_sel3);
		
		TV_ButtomItemName[0] = (TextView)findViewById(R.id.text_setdelay);
		TV_ButtomItemName[1] = (TextView)findViewById(R.id.text_eq );
		TV_ButtomItemName[2] = (TextView)findViewById(R.id.text_output );
		TV_ButtomItemName[3] = (TextView)findViewById(R.id.text_weight );
		
		B_ConnectState = (Button)findViewById(R.id.id_b_Connect);
		
		
		TV_ViewPageName = (TextView)findViewById(R.id.di_tv_viewpage_name);		
		
		LLyout_HighSettings = (Button)findViewById(R.id.id_llb_high_settings);
		LLyout_del_HighSettings=(Button)findViewById(R.id.id_ly_del_settings);
		LLyout_del_HighSettings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Clicking only opens the rename/store dialog; no state in this class changes
				// here.
				EnterRenameStoreDialog();
				
			}
		});
		// Applies the pressed and normal styling by hand and performs the page switch on
		// ACTION_UP. Returning false leaves the event unconsumed, so the button's default touch
		// handling still runs.
		LLyout_HighSettings.setOnTouchListener(new View.OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction()) 
				{
					case MotionEvent.ACTION_UP:
							LLyout_HighSettings.setTextColor(ControlPCActivity.this.getResources().getColor(R.color.text_color_hightset_normal));
							LLyout_HighSettings.setBackgroundResource(R.drawable.btn_highset_normal);
							
							// Shows the pager and bottom bar and hides the home page and logo; the
							// back handler undoes exactly these steps, so a change here needs a
							// matching change there.
							bool_HighSettings = true;
							RLyout_Bottom.setVisibility(View.VISIBLE);
							VP_CHS_Pager.setVisibility(View.VISIBLE);
							LLyout_Home.setVisibility(View.GONE);			//隐藏home页
							IV_BarLogo.setVisibility(View.GONE);			//隐藏top bar上的logo
							idhome++;
							LLyout_Back.setVisibility(View.VISIBLE);
							
							// Jumps straight to page 2, the output tab, without animation, which
							// matches the 248 title chosen below.
							VP_CHS_Pager.setCurrentItem(2, false);
							
							// The code is set to 248 right before the switch, so the switch always
							// picks the Output title on this path; the other cases matter only if
							// this assignment changes.
							PageViewNum = 248;
							/* 显示相应界面的名称 */
							switch (PageViewNum) 
							{
								case 242: 
									// The SetDelay title is applied only when idhome is positive.
									// On this path idhome was just incremented, so the check
									// always passes.
									if(idhome>0)
									TV_ViewPageName.setText(getResources().getString(R.string.SetDelay));
									break;
								case 246:   
									TV_ViewPageName.setText(getResources().getString(R.string.Equalizer));
									break;
								case 248:  
									TV_ViewPageName.setText(getResources().getString(R.string.Output));
									break;
								case 247:   
									TV_ViewPageName.setText(getResources().getString(R.string.Weight));
									break;
								case 245:TV_ViewPageName.setText(getResources().getString(R.string.About));
									break;
								case 243:    
									TV_ViewPageName.setText(getResources().getString(R.string.XOver));
									break;
							}
						break;
					case MotionEvent.ACTION_MOVE:
						LLyout_HighSettings.setTextColor(ControlPCActivity.this.getResources().getColor(R.color.text_color_hightset_press));
						LLyout_HighSettings.setBackgroundResource(R.drawable.btn_highset_press);
						break;
					case MotionEvent.ACTION_DOWN:
						LLyout_HighSettings.setTextColor(ControlPCActivity.this.getResources().getColor(R.color.text_color_hightset_press));
						LLyout_HighSettings.setBackgroundResource(R.drawable.btn_highset_press);
						break;

					// Any other action, for example ACTION_CANCEL when the gesture is taken away,
					// restores the normal look without switching pages.
					default:
						LLyout_HighSettings.setBackgroundResource(R.drawable.btn_highset_normal);
						LLyout_HighSettings.setTextColor(ControlPCActivity.this.getResources().getColor(R.color.text_color_hightset_normal));
						break;
				}
				return false;
			}
		});
		
		mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The mapping is inverted: checked stores 0 and unchecked stores 1 in Streaming.
				if(isChecked)
				{
					RcvDeviceData.Streaming=0;
				}
				else
				{
					RcvDeviceData.Streaming=1;
				}
			}
		});
		LLyout_Back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Does nothing while the home page is already showing.
				if(bool_HighSettings)
				{
					/* 返回home页面 */
					bool_HighSettings = false;
					RLyout_Bottom.setVisibility(View.GONE);
					VP_CHS_Pager.setVisibility(View.GONE);
					LLyout_Home.setVisibility(View.VISIBLE);			//显示home页
					IV_BarLogo.setVisibility(View.VISIBLE);				//显示top bar上的logo
					LLyout_Back.setVisibility(View.GONE);
					TV_ViewPageName.setText(getResources().getString(R.string.Home));
					// 240 marks the home page. It has no case in the title switch, which is why
					// the Home title is set directly above.
					PageViewNum = 240;
				}
			}
		});
	
		
		/* 获取主音量滑动条 */
		VS_MainValume = (KnobView)findViewById(R.id.id_mcl_seekbar_main_valume);
		/* 获取主音量p滑动条 */
		VS_MainValumeP = (MHS_SeekBar)findViewById(R.id.id_mcl_seekbar_main_p_valume);
		/* 获取主音量旋钮 */
		know_pic=(KnobView_PicTwo)findViewById(R.id.id_kv_sb);
		
		B_MainValume = (Button)findViewById(R.id.id_b_valume);
		/* 获取主mute按键点击位置 */
		B_MainMute   = (Button)findViewById(R.id.id_button_mute_id);
		/* 获取主音量的减按键点击位置 */
		B_MainVal_SUB = (Button)findViewById(R.id.id_b_mainval_sub);
		/* 获取主音量的加按键点击位置 */
		B_MainVal_INC   = (Button)findViewById(R.id.id_b_mainval_inc);
		

		// The popup is anchored to a separate view, not B_ConnectState. The menu is fetched first
		// because inflate adds the items from menu_default into that menu object.
		PM_ConMenu = new PopupMenu(this, findViewById(R.id.id_b_Connect2));
		connectMenu = PM_ConMenu.getMenu();
		menuInflater=getMenuInflater();
		menuInflater.inflate(R.menu.menu_default, connectMenu);
	}
	
	// Click handler for one bottom tab; it keeps the tab index it was built with and uses it for
	// both paging and BottomItemClick.
	public class BottomTagClickListener implements View.OnClickListener
	{		
		private int index = 0;
		
		public BottomTagClickListener(int i)
		{
			index = i;
		}
		
		@Override
		public void onClick(View v) 
		{
			// VPDelayTOut gates paging. When it is false, the pager jumps to this tab and the flag
			// is set, so later taps skip the jump until the flag is cleared again; BottomItemClick
			// runs on every tap either way.
			if(!VPDelayTOut)
			{
				VP_CHS_Pager.setCurrentItem(index,false);
				VPDelayTOut = true;
			}
			BottomItemClick(index);
		}
	}
	
	// Binds the home page input-source views, then attaches their listeners; it uses the
	// activity's findViewById, so the home layout must already be in the window.
	public void AddViewHomeInputPage()
	{
		LYout_InputSource = (LinearLayout)findViewById(R.id.id_ly_inputsource);

		// Each view is stored under the field its lookup assigns; code that uses these two fields
		// must go by the ids bound here.
		TV_Coaxial=(TextView)findViewById(R.id.id_tv_optical);
		TV_Optical=(TextView)findViewById(R.id.id_tv_coaxial);
		
		B_Hi_Mode  = (Button) findViewById(R.id.id_b_freq_div);
		
		B_UserGroup[1]  = (Button) findViewById(R.id.id_b_1);
		B_UserGroup[2]  = (Button) findViewById(R.id.id_b_2);
		B_UserGroup[3]  = (Button) findViewById(R.id.id_b_3);
		B_UserGroup[4]  = (Button) findViewById(R.id.id_b_4);
		B_UserGroup[5]  = (Button) findViewById(R.id.id_b_5);
		B_UserGroup[6]  = (Button) findViewById(R.id.id_b_6);
		
		B_UGbg[1]  = (ImageView) findViewById(R.id.id_b_show1);
		B_UGbg[2]  = (ImageView) findViewById(R.id.id_b_show2);
		B_UGbg[3]  = (ImageView) findViewById(R.id.id_b_show3);
		B_UGbg[4]  = (ImageView) findViewById(R.id.id_b_show4);
		B_UGbg[5]  = (ImageView) findViewById(R.id.id_b_show5);
		B_UGbg[6]  = (ImageView) findViewById(R.id.id_b_show6);
		
		// Listeners are attached only after every field above is set, so the listener code can
		// reference any of them.
		addAddViewHomeInputPageListener();
	}
	
	// Root of the delay settings page. It must be assigned before AddViewDelaySettingsPage runs,
	// since every lookup there goes through it and would throw on null.
	View viewDelaySettings;
	
	// Binds eight channel rows at matching indices 0 to 7, each with a background, label, value
	// button, seek bar and plus and minus buttons, then the unit buttons and save button, and
	// finally attaches listeners.
	public void AddViewDelaySettingsPage()
	{
		LLY_SetDelay_BG[0]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch0);
		LLY_SetDelay_BG[1]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch1);
		LLY_SetDelay_BG[2]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch2);
		LLY_SetDelay_BG[3]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch3);
		LLY_SetDelay_BG[4]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch4);
		LLY_SetDelay_BG[5]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch5);
		LLY_SetDelay_BG[6]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch6);
		LLY_SetDelay_BG[7]= (LinearLayout)viewDelaySettings.findViewById(R.id.id_llyout_ch7);

		TV_SetDelayChn[0]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch0);
		TV_SetDelayChn[1]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch1);
		TV_SetDelayChn[2]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch2);
		TV_SetDelayChn[3]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch3);
		TV_SetDelayChn[4]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch4);
		TV_SetDelayChn[5]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch5);
		TV_SetDelayChn[6]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch6);
		TV_SetDelayChn[7]= (TextView)viewDelaySettings.findViewById(R.id.id_tv_delay_ch7);
		
		B_SetDelay_Show[0]= (Button) viewDelaySettings.findViewById(R.id.id_b_delay_show_ch0);
		B_SetDelay_Show[1]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch1);
		B_SetDelay_Show[2]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch2);
		B_SetDelay_Show[3]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch3);
		B_SetDelay_Show[4]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch4);
		B_SetDelay_Show[5]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch5);
		B_SetDelay_Show[6]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch6);
		B_SetDelay_Show[7]= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_show_ch7);
		
		// Index i of every per-channel array refers to the same channel row, so listener code can
		// use one index across background, label, value, seek bar and buttons.
		SB_SetDelay_SeekBar[0]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch0);
		SB_SetDelay_SeekBar[1]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch1);
		SB_SetDelay_SeekBar[2]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch2);
		SB_SetDelay_SeekBar[3]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch3);
		SB_SetDelay_SeekBar[4]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch4);
		SB_SetDelay_SeekBar[5]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch5);
		SB_SetDelay_SeekBar[6]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch6);
		SB_SetDelay_SeekBar[7]    = (MHS_SeekBar) viewDelaySettings.findViewById(R.id.id_sb_delay_ch7);
		
		B_SetDelay_Inc[0]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch0);
		B_SetDelay_Inc[1]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch1);
		B_SetDelay_Inc[2]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch2);
		B_SetDelay_Inc[3]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch3);
		B_SetDelay_Inc[4]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch4);
		B_SetDelay_Inc[5]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch5);
		B_SetDelay_Inc[6]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch6);
		B_SetDelay_Inc[7]  = (Button)viewDelaySettings.findViewById(R.id.id_button_delay_inc_ch7);
		
		B_SetDelay_Sub[0]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch0);
		B_SetDelay_Sub[1]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch1);
		B_SetDelay_Sub[2]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch2);
		B_SetDelay_Sub[3]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch3);
		B_SetDelay_Sub[4]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch4);
		B_SetDelay_Sub[5]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch5);
		B_SetDelay_Sub[6]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch6);
		B_SetDelay_Sub[7]= (Button)viewDelaySettings.findViewById(R.id.id_button_delay_sub_ch7);

		B_CM  = (Button)viewDelaySettings.findViewById(R.id.id_b_cm);
		B_MS  = (Button)viewDelaySettings.findViewById(R.id.id_b_ms);
		B_Inch  = (Button)viewDelaySettings.findViewById(R.id.id_b_inch);
		B_SetDelay_Unit= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_unit_set);

		B_SetDelayStore= (Button)viewDelaySettings.findViewById(R.id.id_b_delay_save);

		// Called last, for the same reason as on the home page: every field the listeners use is
		// already bound.
		AddViewDelaySettingsPageListener();
	}
	
}
