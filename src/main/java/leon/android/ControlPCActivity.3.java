/*
 * Sets up the main control screen and fills the shared device data with defaults before any page
 * is shown. onCreate loads the layout and hands off to initView, which measures the screen to size
 * the popups, starts three worker threads from the runnable fields, and runs InitDataStruct before
 * InitViewPager. Once the menu is built, it links and locks the menu if
 * DataStruct.CHS_BT_CONNECTED is already true, registers the broadcast receiver, and asks for
 * Bluetooth when CheckBTStata is false. InitDataStruct writes the static DataStruct buffers and
 * RcvDeviceData, loads 25 channel names, and pads each channel's mutex list into a fixed 12-slot
 * CH_Mutex row.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.DataStruct.DataStruct_Init;
import leon.android.chs_ydw_dcs480_m8.R;

/**
 * Silences lint warnings about newer-API calls and Handler leaks for the whole class.
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener{
	// Only gates the thread-id print in initView.
	public static boolean DEBUG = false;
	
	private CHS_Broad_BroadcastReceiver CHS_Broad_Receiver;
	private Context mContext;
	
	// Filled by GetScreenSizeAndSetPopWindow; densityDpi and raw pixel sizes, not dp.
	private int Screen_Dip = 0;
	private int ScreenWidth = 0;
	private int ScreenHeight = 0;	
	
	// Both heights are derived from ScreenHeight by integer division, so they change whenever
	// GetScreenSizeAndSetPopWindow runs.
	private int FifterPopWindowHeight = 0;
	private int OctPopWindowHeight = 0;
	
	// Started in initView in the order r, s, t, each from the runnable field of the same letter;
	// nothing shown here stops or joins them.
	private Thread sThread = null;
	private Thread rThread = null;
	private Thread tThread = null;
	
    // Receives the device-level defaults in InitDataStruct, such as input source 7 and main volume
    // 66.
    public DataStruct RcvDeviceData = new DataStruct();
	
    // Java starts every element at 0, and nothing shown writes it before InitDataStruct copies all
    // 50 values into DataStruct.SDF_sbuf.
    public int[] SoundDelayField = new int[50];

    // Indexed 0 to 24, the same range as the CH_Mutex rows, so a name and its mutex row share an
    // index.
    private String[] ChannelName;
    
    private int OutCha_PopWindowHeight;
    
    // After InitDataStruct, holds 25 rows of exactly 12 ints; 0xEE fills every slot past a
    // channel's own list.
    public int[][] CH_Mutex;
    
    // Source lists for CH_Mutex rows 0 to 24; only the first 12 entries of each are ever copied.
    private int[] CH_Mutex0;
    private int[] CH_Mutex1;
    private int[] CH_Mutex2;
    private int[] CH_Mutex3;
    private int[] CH_Mutex4;
    private int[] CH_Mutex5;
    private int[] CH_Mutex6;
    private int[] CH_Mutex7;
    private int[] CH_Mutex8;
    private int[] CH_Mutex9;
    private int[] CH_Mutex10;
    private int[] CH_Mutex11;
    private int[] CH_Mutex12;
    private int[] CH_Mutex13;
    private int[] CH_Mutex14;
    private int[] CH_Mutex15;
    private int[] CH_Mutex16;
    private int[] CH_Mutex17;
    private int[] CH_Mutex18;
    private int[] CH_Mutex19;
    private int[] CH_Mutex20;
    private int[] CH_Mutex21;
    private int[] CH_Mutex22;
    private int[] CH_Mutex23;
    private int[] CH_Mutex24;
    private Runnable sRunnable;
    private Runnable rRunnable;
    Runnable tRunnable;
    
    // Registered in initView for the action string
    // "android.intent.action.CHS_Broad_BroadcastReceiver".
    public class CHS_Broad_BroadcastReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the "msg" extra and prints its string form.
			String msg = intent.getExtras().get("msg").toString();
			System.out.println("msg:"+msg);
			
			// Set to 246 on every broadcast, whatever the message says.
			PageViewNum = 246;
			msg.equals("BoardCast_FlashEQUI");
		} 		
    }
	
    
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_layout);  
        mContext = this;
        initView();
    }  
    
    // Order matters: the data structures are filled before the view pager is built, and the
    // receiver is registered only after the menu exists.
    private void initView() {     
    	GetScreenSizeAndSetPopWindow();
    	// Each thread runs the runnable held in its field when this line executes.
    	rThread = new Thread(rRunnable);
    	rThread.start();
        sThread = new Thread(sRunnable);
        sThread.start();
        tThread = new Thread(tRunnable);
        tThread.start();
    	
    	//Fill the DataStruct Struct 
    	InitDataStruct();  	
    	// Runs after InitDataStruct, so the pages are built once the default buffers are in place.
    	InitViewPager();
    	
    	System.out.println("CHS_BT_CONNECTED:"+DataStruct.CHS_BT_CONNECTED);
    	
    	// Sends link command 1 and locks the menu only when a Bluetooth link already exists at
    	// startup.
    	if(DataStruct.CHS_BT_CONNECTED == true)
    	{
    		LinkButtonCmd_BT(1);
    	    SetMenuLock();
    	}
    	
    	if(DEBUG == true)
    	{
    		// Thread ids are long; the int cast is only used for printing.
    		int IdNum = (int) Thread.currentThread().getId();
        	System.out.println("onCreate thread:"+IdNum);
    	}
    	
    	InitActivityMenu();
    	
    	CHS_Broad_Receiver = new CHS_Broad_BroadcastReceiver();
		IntentFilter CHS_Broad_filter = new IntentFilter();  
		CHS_Broad_filter.addAction("android.intent.action.CHS_Broad_BroadcastReceiver");  
		// Registered with the activity context, so it receives only while this registration
		// stands.
		this.registerReceiver(CHS_Broad_Receiver, CHS_Broad_filter); 
		
		SetUserGroupNameDef();
		
		// Prompts to turn on Bluetooth when CheckBTStata reports it off; startup carries on either
		// way.
		if(CheckBTStata() == false)
		{
			ShowOpenBTDialog();
		}  
    }  
    
    // Resets every channel, EQ, delay and group value to the built-in defaults.
    public void InitDataStruct()
    {
    	// Type 3 index 0 loads the input defaults; type 4 with indexes 0 to 7 loads outputs 1 to
    	// 8, all with the flag false.
    	FillRecDataStruct(3,0,DataStruct_Init.Input_init_musicdata,false);
    	FillRecDataStruct(4,0,DataStruct_Init.Output1_init_data,false);
    	FillRecDataStruct(4,1,DataStruct_Init.Output2_init_data,false);
    	FillRecDataStruct(4,2,DataStruct_Init.Output3_init_data,false);
    	FillRecDataStruct(4,3,DataStruct_Init.Output4_init_data,false);
    	FillRecDataStruct(4,4,DataStruct_Init.Output5_init_data,false);
    	FillRecDataStruct(4,5,DataStruct_Init.Output6_init_data,false);
    	FillRecDataStruct(4,6,DataStruct_Init.Output7_init_data,false);
    	FillRecDataStruct(4,7,DataStruct_Init.Output8_init_data,false);         	
    	
    	// The default EQ set is saved before the store copy and the eight per-output buffers, all
    	// taken from the data just filled.
    	SaveEQTo_EQ_Default();
		SaveEQTo_EQ_Store();
		
		for(int i=0;i<8;i++) SaveEQTo_EQ_Buf(i);
		
		// Each output copies exactly 296 values, so every OutputN_init_data array needs at least
		// 296 entries.
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[0][i] = DataStruct_Init.Output1_init_data[i];//output 1
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[1][i] = DataStruct_Init.Output2_init_data[i];//output 2
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[2][i] = DataStruct_Init.Output3_init_data[i];//output 3
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[3][i] = DataStruct_Init.Output4_init_data[i];//output 4
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[4][i] = DataStruct_Init.Output5_init_data[i];//output 5
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[5][i] = DataStruct_Init.Output6_init_data[i];//output 6
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[6][i] = DataStruct_Init.Output7_init_data[i];//output 7
		for(int i=0;i<296;i++) DataStruct.Output_Sbuf[7][i] = DataStruct_Init.Output8_init_data[i];//output 8
		
		for(int i=0;i<50;i++) DataStruct.SDF_sbuf[i] = SoundDelayField[i];
    	
		RcvDeviceData.input_source = 7;
		RcvDeviceData.aux_mode = 0;
		RcvDeviceData.device_mode = 3;
		RcvDeviceData.AutoSource = 0;
		RcvDeviceData.main_vol = 66;
		RcvDeviceData.delay_unit = 0;
		RcvDeviceData.noisegate_t = 0;
		RcvDeviceData.AutoSourcedB = 50;
		RcvDeviceData.MainvolMuteFlg = 1;
		
		RcvDeviceData.out1_spk_type = 0;
		RcvDeviceData.out2_spk_type = 0;
		RcvDeviceData.out3_spk_type = 0;
		RcvDeviceData.out4_spk_type = 0;
		RcvDeviceData.out5_spk_type = 0;
		RcvDeviceData.out6_spk_type = 0;
		RcvDeviceData.out7_spk_type = 0;
		RcvDeviceData.out8_spk_type = 0;
		
		// Clears all 21 user groups of 16 bytes each.
		for(int i=0;i<21;i++)
		{
			for(int j=0;j<16;j++)
			{
				RcvDeviceData.UserGroup[i][j] =  (byte)0x00;
			}
		}
    	
    	// The fixed slot order is front-left, front-right, rear-left, rear-right, centre, then the
    	// three subwoofer names, ending at index 24.
    	ChannelName[0] = getResources().getString(R.string.NULL); 
    	ChannelName[1] = getResources().getString(R.string.FL_Tweeter); 
    	ChannelName[2] = getResources().getString(R.string.FL_Midrange); 
    	ChannelName[3] = getResources().getString(R.string.FL_Woofer); 
    	ChannelName[4] = getResources().getString(R.string.FL_M_T); 
    	ChannelName[5] = getResources().getString(R.string.FL_M_WF); 
    	ChannelName[6] = getResources().getString(R.string.FL_Full); 
    	
    	ChannelName[7] = getResources().getString(R.string.FR_Tweeter); 
    	ChannelName[8] = getResources().getString(R.string.FR_Midrange); 
    	ChannelName[9] = getResources().getString(R.string.FR_Woofer); 
    	ChannelName[10] = getResources().getString(R.string.FR_M_T); 
    	ChannelName[11] = getResources().getString(R.string.FR_M_WF); 
    	ChannelName[12] = getResources().getString(R.string.FR_Full); 
    	
    	ChannelName[13] = getResources().getString(R.string.RL_Tweeter); 
    	ChannelName[14] = getResources().getString(R.string.RL_Woofer); 
    	ChannelName[15] = getResources().getString(R.string.RL_Full); 
    	
    	ChannelName[16] = getResources().getString(R.string.RR_Tweeter); 
    	ChannelName[17] = getResources().getString(R.string.RR_Woofer); 
    	ChannelName[18] = getResources().getString(R.string.RR_Full); 
    	
    	ChannelName[19] = getResources().getString(R.string.C_Tweeter); 
    	ChannelName[20] = getResources().getString(R.string.C_Woofer); 
    	ChannelName[21] = getResources().getString(R.string.C_Full);
    	
    	ChannelName[22] = getResources().getString(R.string.L_Subweeter); 
    	ChannelName[23] = getResources().getString(R.string.R_Subweeter); 
    	ChannelName[24] = getResources().getString(R.string.Subweeter); 
    	
    	// Each channel's mutex row holds 12 entries, padded with 0xEE after its own list
    	int le = CH_Mutex0.length;
    	// Every row is allocated before any is filled, so rows whose source list is short still
    	// end up with 12 slots.
    	for(int i=0;i<25;i++) CH_Mutex[i] = new int[12];
    	// For example, a three-entry CH_Mutex0 {a,b,c} gives row 0 as a, b, c followed by nine
    	// 0xEE.
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[0][i] = CH_Mutex0[i];
    		else CH_Mutex[0][i] = 0xEE;
    	}
    	
    	le = CH_Mutex1.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[1][i] = CH_Mutex1[i];
    		else CH_Mutex[1][i] = 0xEE;
    	}   	
    	
    	le = CH_Mutex2.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[2][i] = CH_Mutex2[i];
    		else CH_Mutex[2][i] = 0xEE;
    	}  	
    	
    	le = CH_Mutex3.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[3][i] = CH_Mutex3[i];
    		else CH_Mutex[3][i] = 0xEE;
    	} 
    	
    	le = CH_Mutex4.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[4][i] = CH_Mutex4[i];
    		else CH_Mutex[4][i] = 0xEE;
    	} 
    	
    	le = CH_Mutex5.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[5][i] = CH_Mutex5[i];
    		else CH_Mutex[5][i] = 0xEE;
    	}
    	
    	le = CH_Mutex6.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[6][i] = CH_Mutex6[i];
    		else CH_Mutex[6][i] = 0xEE;
    	}
    	
    	le = CH_Mutex7.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[7][i] = CH_Mutex7[i];
    		else CH_Mutex[7][i] = 0xEE;
    	}
    	
    	le = CH_Mutex8.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[8][i] = CH_Mutex8[i];
    		else CH_Mutex[8][i] = 0xEE;
    	}
    	
    	le = CH_Mutex9.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[9][i] = CH_Mutex9[i];
    		else CH_Mutex[9][i] = 0xEE;
    	}
    	
    	le = CH_Mutex10.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[10][i] = CH_Mutex10[i];
    		else CH_Mutex[10][i] = 0xEE;
    	}
    	
    	le = CH_Mutex11.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[11][i] = CH_Mutex11[i];
    		else CH_Mutex[11][i] = 0xEE;
    	}
    	
    	le = CH_Mutex12.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[12][i] = CH_Mutex12[i];
    		else CH_Mutex[12][i] = 0xEE;
    	}
    	
    	le = CH_Mutex13.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[13][i] = CH_Mutex13[i];
    		else CH_Mutex[13][i] = 0xEE;
    	}
    	
    	le = CH_Mutex14.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[14][i] = CH_Mutex14[i];
    		else CH_Mutex[14][i] = 0xEE;
    	}
    	
    	le = CH_Mutex15.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[15][i] = CH_Mutex15[i];
    		else CH_Mutex[15][i] = 0xEE;
    	}
    	
    	le = CH_Mutex16.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[16][i] = CH_Mutex16[i];
    		else CH_Mutex[16][i] = 0xEE;
    	}
    	
    	le = CH_Mutex17.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[17][i] = CH_Mutex17[i];
    		else CH_Mutex[17][i] = 0xEE;
    	}
    	
    	le = CH_Mutex18.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[18][i] = CH_Mutex18[i];
    		else CH_Mutex[18][i] = 0xEE;
    	}
    	
    	le = CH_Mutex19.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[19][i] = CH_Mutex19[i];
    		else CH_Mutex[19][i] = 0xEE;
    	}
    	
    	le = CH_Mutex20.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[20][i] = CH_Mutex20[i];
    		else CH_Mutex[20][i] = 0xEE;
    	}
    	
    	le = CH_Mutex21.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[21][i] = CH_Mutex21[i];
    		else CH_Mutex[21][i] = 0xEE;
    	}
    	
    	le = CH_Mutex22.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[22][i] = CH_Mutex22[i];
    		else CH_Mutex[22][i] = 0xEE;
    	}
    	
    	le = CH_Mutex23.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[23][i] = CH_Mutex23[i];
    		else CH_Mutex[23][i] = 0xEE;
    	}
    	
    	le = CH_Mutex24.length;
    	for(int i=0;i<12;i++)
    	{
    		if(i<le) CH_Mutex[24][i] = CH_Mutex24[i];
    		else CH_Mutex[24][i] = 0xEE;
    	}
    }
    
    
    // Stores the display size and derives the popup heights that the rest of the screen uses.
    private void GetScreenSizeAndSetPopWindow()
    {
    	DisplayMetrics dm = this.getResources().getDisplayMetrics();
    	
    	Screen_Dip = dm.densityDpi;
    	ScreenWidth = dm.widthPixels;
    	ScreenHeight = dm.heightPixels;
    	
    	System.out.println("Screen Dip:"+Screen_Dip);
    	System.out.println("Screen Width:"+ScreenWidth);
    	System.out.println("Screen Height:"+ScreenHeight);
    	
    	// Worked for a 1232-pixel height: 616-61=555, then 555/8*4=276 (not 277, since the /8
    	// truncates first); the filter height is 205+3=208 and the output-channel height is
    	// 616-24=592.
    	OctPopWindowHeight = ScreenHeight/2-ScreenHeight/20;
    	OctPopWindowHeight = OctPopWindowHeight/8*4;
    	FifterPopWindowHeight = ScreenHeight/6+ScreenHeight/360;
    	OutCha_PopWindowHeight = ScreenHeight/2 - ScreenHeight/50;
    	
    	// Only on an 800x1232 screen are both heights cut to about 55%: the filter height goes 208
    	// to 104+10=114 and the octave height 276 to 138+13=151.
    	if(ScreenWidth == 800 && ScreenHeight ==1232)
    	{
    		FifterPopWindowHeight = (FifterPopWindowHeight/2)+(FifterPopWindowHeight/20);
    		OctPopWindowHeight = (OctPopWindowHeight/2)+(OctPopWindowHeight/20);
    	}
    }
}
