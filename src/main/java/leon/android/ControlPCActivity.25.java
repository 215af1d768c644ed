/*
 * Wires up the hidden machine-settings dialog and the weight page for the currently selected
 * output channel. The dialog's store button fills the shared ChannelBuf once per output channel
 * and once for the input side, and copies each fill into DataStruct's static buffers. Its recall
 * button pushes those buffers back through FillRecDataStruct and then rebuilds the menu.
 * FlashWeightPage refreshes the weight page in a fixed order: input panel backgrounds, output
 * channel highlight, value clamping and labels, polarity, then seek bars. All weight refreshes
 * read the same RcvDeviceData.OUT_CH entry chosen by OutputChannelSel.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Service;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MCSeekBar;
import leon.tools.MHS_Num_SeekBar;
import leon.tools.MHS_SeekBar;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener
{
	private Button B_CHM_Save;
	private Button B_CHM_Recall;
	private Button Set_HD_MCUV;
	private TextView TV_Set_HD;
	private EditText ET_Set_HD;
	private TextView TV_Set_MCUV;
	private EditText ET_Set_MCUV;
	private Button B_Sure_Set_HD_MCUV;
	private View V_Set_HD_MCUV_Dialog;
	
	private MCSeekBar MC_Valume;

	private MHS_SeekBar mhs_seekbar;
	private MHS_Num_SeekBar mhs_num_seekbar;
	
	private Button b_test;
	private Button b_OutChSelButton;
	// Only the dialog's confirm button writes this in the code here, setting it to false.
	private boolean BTManualConnect = false;
	// Only the dialog's confirm button writes this in the code here, setting it to true after a
	// new head value and MCU version have been accepted.
	private boolean BT_COther = false;
	private int ScreenWidth = 0;

	// The weight page reads OUT_CH[OutputChannelSel] from this and also clamps its input volumes
	// in place.
	public DataStruct RcvDeviceData = new DataStruct();
	// One scratch buffer shared by every channel: the store handler uses its first 296 entries per
	// output and its first 112 for the input side, so each fill must be copied out before the next
	// overwrites it.
	public int[] ChannelBuf=new int[416];		// 通道数据缓存区
	// The store handler copies all 50 entries into DataStruct.SDF_sbuf, and the recall handler
	// copies them back from there.
	public int[] SoundDelayField=new int[50];	// 延时缓存区

	// Used as an index into OUT_CH and B_WeightOutCh, so it must stay within 0..7 for the eight
	// output buttons.
	private int OutputChannelSel=0;				// 通道选择    从0开始   真实通道号+1
	

	// Reset to 0 when the sixth click opens the dialog, so every further sixth click opens it
	// again.
	private int clickcnt;		// 连续点击6次进入修改机型和MCU软件版本的dialog



	private LinearLayout LLY_Weight[];
	
	// Indexed 0..7 by FlashWeightChannelSel, so it must hold at least eight buttons.
	private Button B_WeightOutCh[];			// 权重处点击输出通道的按钮
	

	// When true, FlashWeightSeekbar shows every weight bar at 0 instead of the stored volumes.
	private boolean bool_Encryption;


	private Button B_WeightVal[];
	

	private MHS_SeekBar SB_Weight_SeekBar[];

	

	// 总音量
	private MCSeekBar.OnMCSeekBarChangeListener MainValumeCCChangeListener;

	private MHS_SeekBar.OnMSBSeekBarChangeListener mhs_ChangeListener;

	private MHS_Num_SeekBar.OnMSBSeekBarChangeListener mhs_num_ChangeListener;

	/**
	 * 添加事件监听
	 */
	void AddAboutPageListener()
	{
		// A new dialog is built on each call, and every listener below captures this instance.
		Dialog Set_HeadData_Version_Dialog = new Dialog(this);
		LayoutInflater inflaterSet_HD_MCUVDialog = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		V_Set_HD_MCUV_Dialog = inflaterSet_HD_MCUVDialog.inflate(R.layout.set_headdata_mcuversions_dialog, (ViewGroup) findViewById(R.id.id_llyout_dialog_set_head_version));
		Set_HeadData_Version_Dialog.setContentView(V_Set_HD_MCUV_Dialog);
		Set_HeadData_Version_Dialog.setTitle(R.string.ChangeMachine);

		B_CHM_Save = (Button) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_b_chm_store));
		B_CHM_Recall = (Button) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_b_chm_recall));
		TV_Set_HD = (TextView) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_b_tv_set_head));
		TV_Set_MCUV = (TextView) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_b_tv_set_version));
		ET_Set_HD = (EditText) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_et_set_head));
		ET_Set_MCUV = (EditText) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_et_set_version));
		B_Sure_Set_HD_MCUV = (Button) (V_Set_HD_MCUV_Dialog.findViewById(R.id.id_b_set_head_version));

		TV_Set_HD.setText(getResources().getString(R.string.SetHeadData));
		TV_Set_MCUV.setText(getResources().getString(R.string.SetVersion));

		// For each output j (0..7), FillSedDataStruct(4, j) runs and the first 296 entries of
		// ChannelBuf are then copied into Output_Sbuf[j]. The input side follows with 112 entries.
		// The copy has to come straight after each fill, because ChannelBuf is reused.
		B_CHM_Save.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				int i = 0;
				for (int j = 0; j < 8; j++)
				{
					FillSedDataStruct(4, j);
					for (i = 0; i < 296; i++) DataStruct.Output_Sbuf[j][i] = ChannelBuf[i];
				}
				FillSedDataStruct(3, 0);
				for (i = 0; i < 112; i++) DataStruct.Input_Sbuf[i] = ChannelBuf[i];

				// SoundDelayField is copied immediately after this call, so the snapshot holds
				// whatever the call leaves in it.
				SendDelayDatabySystemChannel();
				for (i = 0; i < 50; i++) DataStruct.SDF_sbuf[i] = SoundDelayField[i];

				Set_HeadData_Version_Dialog.cancel();
			}
		});

		// Reverses the store step: the dialog closes first, each saved output row is staged in
		// ChannelBuf and passed to FillRecDataStruct, and the input buffer is passed directly. The
		// delay data is restored, then InitActivityMenu redraws the page from the restored state.
		B_CHM_Recall.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Set_HeadData_Version_Dialog.cancel();
				int i = 0;
				for (int j = 0; j < 8; j++)
				{
					for (i = 0; i < 296; i++)
						ChannelBuf[i] = DataStruct.Output_Sbuf[j][i];
					FillRecDataStruct(4, j, ChannelBuf, false);
				}
				FillRecDataStruct(3, 0, DataStruct.Input_Sbuf, false);
				for (i = 0; i < 50; i++)
				{
					SoundDelayField[i] = DataStruct.SDF_sbuf[i];
				}
				InitActivityMenu();
			}
		});

		Set_HD_MCUV.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The dialog opens only on every sixth click; clicks one to five just advance the
				// counter.
				if (++clickcnt >= 6)
				{
					clickcnt = 0;
					Set_HeadData_Version_Dialog.show();
				}
			}
		});

		B_Sure_Set_HD_MCUV.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Nothing happens and the dialog stays open unless both fields are non-empty and
				// the version text has at least 9 characters. The head field must also hold a
				// decimal int, because Integer.parseInt throws NumberFormatException otherwise.
				if (ET_Set_HD.getText().length() > 0 && ET_Set_MCUV.getText().length() > 0)
				{
					if (ET_Set_MCUV.length() >= 9)
					{
						DataStruct.HEAD_DATA = Integer.parseInt(String.valueOf(ET_Set_HD.getText()));
						DataStruct.MCU_Versions = String.valueOf(ET_Set_MCUV.getText());
						Set_HeadData_Version_Dialog.cancel();
						BT_COther = true;
						BTManualConnect = false;
					}
				}
			}
		});

		MC_Valume.setOnMCSeekBarChangeListener(MainValumeCCChangeListener);

		b_test.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});

		mhs_seekbar.setOnSeekBarChangeListener(mhs_ChangeListener);

		// The text size is chosen from the screen width. For example, 600 gives 30, 720 gives 35,
		// 1024 gives 45 and 1200 gives 50. Widths of 1500 or more match no branch, so the bar
		// keeps its existing size.
		if (ScreenWidth <= 600)
		{
			mhs_num_seekbar.setTextSize(30);
		}
		else if (ScreenWidth >= 600 && ScreenWidth < 800)
		{
			mhs_num_seekbar.setTextSize(35);
		}
		else if (ScreenWidth >= 800 && ScreenWidth < 1100)
		{
			mhs_num_seekbar.setTextSize(45);
		}
		else if (ScreenWidth >= 1100 && ScreenWidth < 1500)
		{
			mhs_num_seekbar.setTextSize(50);
		}
		mhs_num_seekbar.setTextUnit("dB");
		mhs_num_seekbar.setTextColor(Color.WHITE);
		mhs_num_seekbar.setMyPadding(10, 10, 10, 10);
		mhs_num_seekbar.setImagePadding(0, 1);
		mhs_num_seekbar.setTextPadding(0, 0);

		mhs_num_seekbar.setOnSeekBarChangeListener(mhs_num_ChangeListener);

	}

	/**
	 * 权重
	 *
	 */
	void FlashInputPolar()
	{

	}

	/**
	 * 权重
	 *
	 */
	void FlashInputVal()
	{
		// Clamps all sixteen input volumes of the selected output to 0..100 and writes the result
		// back into RcvDeviceData. For example, 130 becomes 100 and -5 becomes 0.
		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol = 0;
		}

		if (RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol > 100)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol = 100;
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol < (0))
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol = 0;
		}

		// Only the first four volumes get a label, one for each of the four value buttons.
		B_WeightVal[0].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol));
		B_WeightVal[1].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol));
		B_WeightVal[2].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol));
		B_WeightVal[3].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol));

	}

	/**
	 * 权重
	 */
	void FlashWeightSeekbar()
	{
		
		// The maximum of 100 matches the range FlashInputVal clamps the volumes to.
		SB_Weight_SeekBar[0].setProgressMax(100);
		SB_Weight_SeekBar[1].setProgressMax(100);
		SB_Weight_SeekBar[2].setProgressMax(100);
		SB_Weight_SeekBar[3].setProgressMax(100);
		// In encrypted mode all four bars read 0, and the stored volumes are not shown.
		if (bool_Encryption)
		{
			SB_Weight_SeekBar[0].setProgress(0);
			SB_Weight_SeekBar[1].setProgress(0);
			SB_Weight_SeekBar[2].setProgress(0);
			SB_Weight_SeekBar[3].setProgress(0);
		}
		else if (!bool_Encryption)
		{
			SB_Weight_SeekBar[0].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol);
			SB_Weight_SeekBar[1].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol);
			SB_Weight_SeekBar[2].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol);
			SB_Weight_SeekBar[3].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol);

		}

	}

	/**
	 * 权重
	 *
	 */
	void FlashWeightChannelSel()
	{
		FlashWeithtOutName();

		// Every button is reset to the normal look before the selected one is marked, so a
		// previously chosen channel loses its highlight.
		for (int i = 0; i < 8; i++)	B_WeightOutCh[i].setBackgroundResource(R.drawable.output_normal);
		B_WeightOutCh[OutputChannelSel].setBackgroundResource(R.drawable.output_press);
		
		for (int i = 0; i < 8; i++)	B_WeightOutCh[i].setTextColor(getResources().getColor(R.color.weight_b_channelname_color_normal));
		B_WeightOutCh[OutputChannelSel].setTextColor(getResources().getColor(R.color.weight_b_channelname_color_press));

		GetLinkMenb();
		GetLinked();
		changeweightUIColor();
		// Shows the channel as 1-based; for example, OutputChannelSel 2 gives "CH3".
		b_OutChSelButton.setText("CH" + String.valueOf(OutputChannelSel + 1));

	}

	/**
	 *  权重
	 *
	 */
	void FlashWeightInputChannelSel()
	{
		// All four input panels get the same background, so no input panel is marked as selected.
		for (int i = 0; i < 4; i++) LLY_Weight[i].setBackgroundResource(R.drawable.bg_shadow);		
	}

	/**
	 *  权重
	 *
	 */
	void FlashWeightPage()
	{
		// FlashInputVal runs before FlashWeightSeekbar so the bars receive clamped values;
		// otherwise a stored 130 would reach a bar whose maximum is 100.
		FlashWeightInputChannelSel();
		FlashWeightChannelSel();
		FlashInputVal();
		FlashInputPolar();
		FlashWeightSeekbar();
	}


}
