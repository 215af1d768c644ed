/*
 * Refreshes the output-channel page from the received device buffer RcvDeviceData. It clamps the
 * selected channel's gain, mute, polarity, filter type, slope level, crossover frequencies and
 * speaker types, and writes the corrected values back into the buffer before showing them on
 * buttons and the seek bar. FlashOutputVaChSel is the full refresh for the channel in
 * OutputChannelSel and hands highlighting, link state and filter labels to helpers.
 * OutputVaValumeSub_Inc steps the gain in the direction held by SYNC_INCSUB and re-derives mute.
 * Every method indexes OUT_CH with OutputChannelSel, so it must stay within 0..7.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.widget.Button;
import android.widget.TextView;
import java.util.ArrayList;

import leon.android.DataStruct.DataStruct;
import leon.android.DataStruct.MacCfg;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.MHS_SeekBar;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener
{

	/************* Output **************/
	private Button[] B_OutVaCHN;
	private Button B_OutVaMute;
	private MHS_SeekBar SB_OutVa_SeekBar;
	// Indexed by h_level and l_level after they are clamped to 0..3, so it needs at least four
	// entries.
	private ArrayList<String> Oct_list;
	private Button B_OutVaPolar;
	private Button B_OutVaLOCT;
	private Button B_OutVaHOCT;
	private Button B_OutVaLFreq;
	private Button B_OutVaHFreq;
	private Button B_OutVaLFilter;
	private Button B_OutVaHFilter;
	// Indexed by filter type after clamping to 0..4, and at index 3 when a MacCfg flag forces it,
	// so it needs at least five entries.
	private ArrayList<String> Filter_list;
	private Button B_OutVaVal;
	private Button B_OutVaLink;
	
	/**
	 * 接收到的设备数据缓冲
	 */
	public DataStruct RcvDeviceData = new DataStruct();
	// When true, the filter area shows fixed placeholder labels and the channel's filter fields
	// are neither read nor clamped.
	private boolean bool_Encryption;
	/** Seekbar同步递增or递减 */
	private int SYNC_INCSUB = 0;
	/** 输出低通滤波 defeat 状态 */
	private boolean ldefeat_OutChLink = true;
	/** 输出高通滤波 defeat 状态 */
	private boolean hdefeat_OutChLink = true;
	/** 输出通道选择 */
	private int OutputChannelSel = 0;
	// Only slots 0..7 are filled, one per output speaker type.
	private int[] ChannelNumBuf = new int[12];
	
	/** 输出通道 联动按钮状态UI 根据组联动 */
	private void FlashLink()
	{
		// The link button shows active whenever the summed linkgroup_num of the eight channels is
		// nonzero.
		int sumGL = 0;
		// 通道组联动显示UI
		for (int i = 0; i < 8; i++)
			sumGL = sumGL + RcvDeviceData.OUT_CH[i].linkgroup_num;

		if (sumGL == 0)
			setLinkBtnState(false);
		else
			setLinkBtnState(true);	
	}
	
	/** 输出音量按步长递增或递减，并刷新音量与静音UI */
	void OutputVaValumeSub_Inc(boolean sbs)
	{
		// When sbs is true the gain is left as is and only the volume and mute UI are redrawn from
		// it.
		if (sbs == false)
		{
			if (SYNC_INCSUB == 0)
			{
				// Raw gain moves in steps of 10, which is one displayed unit because the display
				// divides by 10; for example gain 5 becomes -5 and is clamped to 0.
				RcvDeviceData.OUT_CH[OutputChannelSel].gain = RcvDeviceData.OUT_CH[OutputChannelSel].gain - 10;
				if (RcvDeviceData.OUT_CH[OutputChannelSel].gain < 0)
					RcvDeviceData.OUT_CH[OutputChannelSel].gain = 0;
			}
			else if (SYNC_INCSUB == 1)
			{
				RcvDeviceData.OUT_CH[OutputChannelSel].gain = RcvDeviceData.OUT_CH[OutputChannelSel].gain + 10;
				// The cap of 600 gives a displayed maximum of 60; for example 595 + 10 = 605 is
				// cut back to 600.
				if (RcvDeviceData.OUT_CH[OutputChannelSel].gain > 600)
					RcvDeviceData.OUT_CH[OutputChannelSel].gain = 600;
			}
		}
		SB_OutVa_SeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10);
		B_OutVaVal.setText(Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10));
		// Mute follows the displayed volume rather than a separate toggle: gain 9 gives 9 / 10 =
		// 0, so mute is set to 0 and the button reads unMute. Any nonzero display sets mute to 1.
		if ((RcvDeviceData.OUT_CH[OutputChannelSel].gain / 10) == 0)
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].mute = 0;
			B_OutVaMute.setText(R.string.unMute);
		}
		else
		{
			RcvDeviceData.OUT_CH[OutputChannelSel].mute = 1;
			B_OutVaMute.setText(R.string.Mute);
		}
		// The shared static UI_Type is set before FlashChannelGroupingUI runs.
		DataStruct.UI_Type = 7;
		FlashChannelGroupingUI();
	}
	
	private void FlashOutputVaChBSel()
	{
		// 响应通道按钮 UI
		for (int i = 0; i < 8; i++)
		{
			// Every channel button is reset first, so only the selected one ends up with the
			// pressed look.
			B_OutVaCHN[i].setBackgroundResource(R.drawable.output_normal);
			B_OutVaCHN[i].setTextColor(getResources().getColor(R.color.eq_page_b_text_color_normal));
		}
		B_OutVaCHN[OutputChannelSel].setBackgroundResource(R.drawable.output_press);
		B_OutVaCHN[OutputChannelSel].setTextColor(getResources().getColor(R.color.eq_page_b_text_color_press));

		// 根据通道更新联动按钮UI
		GetLinkMenb();
		GetLinked();
		changeUIColor();
	}
	
	/** 输出通道切换 刷新UI */
	void FlashOutputVaChSel()
	{
		decimalToBinary(RcvDeviceData.OUT_CH[OutputChannelSel].lim_mode);
		FlashOutputVaChBSel();
		FlashOutName();
		FlashLink();
		// 复制输出通道扬声器型号
		if (RcvDeviceData.out1_spk_type < 0 || RcvDeviceData.out1_spk_type > 24)
			RcvDeviceData.out1_spk_type = 0;
		if (RcvDeviceData.out2_spk_type < 0 || RcvDeviceData.out2_spk_type > 24)
			RcvDeviceData.out2_spk_type = 0;
		if (RcvDeviceData.out3_spk_type < 0 || RcvDeviceData.out3_spk_type > 24)
			RcvDeviceData.out3_spk_type = 0;
		if (RcvDeviceData.out4_spk_type < 0 || RcvDeviceData.out4_spk_type > 24)
			RcvDeviceData.out4_spk_type = 0;
		if (RcvDeviceData.out5_spk_type < 0 || RcvDeviceData.out5_spk_type > 24)
			RcvDeviceData.out5_spk_type = 0;
		if (RcvDeviceData.out6_spk_type < 0 || RcvDeviceData.out6_spk_type > 24)
			RcvDeviceData.out6_spk_type = 0;
		if (RcvDeviceData.out7_spk_type < 0 || RcvDeviceData.out7_spk_type > 24)
			RcvDeviceData.out7_spk_type = 0;
		if (RcvDeviceData.out8_spk_type < 0 || RcvDeviceData.out8_spk_type > 24)
			RcvDeviceData.out8_spk_type = 0;
		ChannelNumBuf[0] = RcvDeviceData.out1_spk_type;
		ChannelNumBuf[1] = RcvDeviceData.out2_spk_type;
		ChannelNumBuf[2] = RcvDeviceData.out3_spk_type;
		ChannelNumBuf[3] = RcvDeviceData.out4_spk_type;
		ChannelNumBuf[4] = RcvDeviceData.out5_spk_type;
		ChannelNumBuf[5] = RcvDeviceData.out6_spk_type;
		ChannelNumBuf[6] = RcvDeviceData.out7_spk_type;
		ChannelNumBuf[7] = RcvDeviceData.out8_spk_type;
		for (int i = 0; i < 4; i++)
		{
			if (ChannelNumBuf[i] < 0)
				ChannelNumBuf[i] = 0;
			if (ChannelNumBuf[i] > 24)
				ChannelNumBuf[i] = 0;
		}

		// 更新极性按钮状态
		if (RcvDeviceData.OUT_CH[OutputChannelSel].polar == 0)
		{
			B_OutVaPolar.setBackgroundResource(R.drawable.bg_shadow);
			B_OutVaPolar.setText(R.string.Polar_P);
			B_OutVaPolar.setTextColor(getResources().getColor(R.color.output_channel_Polar_P_text_color));
		}
		else if (RcvDeviceData.OUT_CH[OutputChannelSel].polar >= 1)
		{
			// Any polar value above 1 is normalised to 1. A negative value matches neither branch
			// and leaves the button unchanged.
			RcvDeviceData.OUT_CH[OutputChannelSel].polar = 1;
			B_OutVaPolar.setBackgroundResource(R.drawable.bg_shadow_press);
			B_OutVaPolar.setText(R.string.Polar_N);
			B_OutVaPolar.setTextColor(getResources().getColor(R.color.output_channel_Polar_N_text_color));
		}

		// 更新Mute UI
		if (RcvDeviceData.OUT_CH[OutputChannelSel].mute != 0 && ((RcvDeviceData.OUT_CH[OutputChannelSel].gain/ 10) != 0))
		{
			if (RcvDeviceData.OUT_CH[OutputChannelSel].mute >= 1)
			{
				B_OutVaMute.setText(R.string.Mute);
				B_OutVaVal.setText(Integer.toString(RcvDeviceData.OUT_CH[OutputChannelSel].gain/ 10));
				SB_OutVa_SeekBar.setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].gain/ 10);
			}
		}
		else
		{
			B_OutVaMute.setText(R.string.unMute);
			B_OutVaVal.setText(Integer.toString(0));
			SB_OutVa_SeekBar.setProgress(0);
		}

		// 更新滤波UI
		if (bool_Encryption)
		{
			// Placeholder labels span the full 20 Hz to 20000 Hz range.
			B_OutVaHFilter.setText("NULL");
			B_OutVaLFilter.setText("NULL");
			B_OutVaHOCT.setText(Oct_list.get(0));
			B_OutVaLOCT.setText(Oct_list.get(0));
			B_OutVaHFreq.setText(Integer.toString(20) + "Hz");
			B_OutVaLFreq.setText(Integer.toString(20000) + "Hz");
		}
		else if (!bool_Encryption)
		{
			// Filter types outside 0..4 are reset to 0 so the Filter_list lookups in setHPFilter
			// and setLPFilter stay in range.
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_filter > 4)
				RcvDeviceData.OUT_CH[OutputChannelSel].h_filter = 0;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_filter > 4)
				RcvDeviceData.OUT_CH[OutputChannelSel].l_filter = 0;

			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_filter < 0)
				RcvDeviceData.OUT_CH[OutputChannelSel].h_filter = 0;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_filter < 0)
				RcvDeviceData.OUT_CH[OutputChannelSel].l_filter = 0;
			// hdefeat_OutChLink is true unless the high-pass type is 3 or MacCfg.num[7] equals 1.
			// Both flags must be set before DefeatTrueOrfalse reads them.
			if ((RcvDeviceData.OUT_CH[OutputChannelSel].h_filter != 3)
					&& MacCfg.num[7] != 1)
			{
				hdefeat_OutChLink = true;
			}
			else
				hdefeat_OutChLink = false;
			if ((RcvDeviceData.OUT_CH[OutputChannelSel].l_filter != 3)
					&& MacCfg.num[6] != 1)
			{
				ldefeat_OutChLink = true;
			}
			else
				ldefeat_OutChLink = false;
			DefeatTrueOrfalse();

			// The labels are set only after the filter types are clamped, so the list index is
			// valid.
			setHPFilter();
			setLPFilter();
			// Slope levels are clamped to 0..3 before they index Oct_list.
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_level > 3)
				RcvDeviceData.OUT_CH[OutputChannelSel].h_level = 3;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_level > 3)
				RcvDeviceData.OUT_CH[OutputChannelSel].l_level = 3;

			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_level < 0)
				RcvDeviceData.OUT_CH[OutputChannelSel].h_level = 0;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_level < 0)
				RcvDeviceData.OUT_CH[OutputChannelSel].l_level = 0;
			B_OutVaHOCT
					.setText(Oct_list.get(RcvDeviceData.OUT_CH[OutputChannelSel].h_level));
			B_OutVaLOCT
					.setText(Oct_list.get(RcvDeviceData.OUT_CH[OutputChannelSel].l_level));

			// Both cutoffs are clamped to 20..20000 Hz. The low-pass cutoff is then raised to at
			// least the high-pass one; for example h_freq 5000 with l_freq 3000 stores and shows
			// l_freq 5000.
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_freq > 20000)
				RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20000;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_freq > 20000)
				RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 20000;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_freq < 20)
				RcvDeviceData.OUT_CH[OutputChannelSel].h_freq = 20;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].l_freq < 20)
				RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = 20;
			if (RcvDeviceData.OUT_CH[OutputChannelSel].h_freq > RcvDeviceData.OUT_CH[OutputChannelSel].l_freq)
			{
				RcvDeviceData.OUT_CH[OutputChannelSel].l_freq = RcvDeviceData.OUT_CH[OutputChannelSel].h_freq;
			}
			B_OutVaHFreq.setText(Integer
					.toString(RcvDeviceData.OUT_CH[OutputChannelSel].h_freq) + "Hz");
			B_OutVaLFreq.setText(Integer
					.toString(RcvDeviceData.OUT_CH[OutputChannelSel].l_freq) + "Hz");
		}
	}

	// The flag only chooses the text color; the button's other state is untouched.
	private void setLinkBtnState(boolean Link)
	{
		if (Link)
		{
			B_OutVaLink.setTextColor(getResources().getColor(R.color.output_Link_press_text_color));
		}
		else
		{
			B_OutVaLink.setTextColor(getResources().getColor(R.color.output_Link_normal_text_color));
		}
	}

	private void setLPFilter()
	{
		// When MacCfg.num[6] is 1 the label always shows entry 3, whatever l_filter holds, which
		// matches the ldefeat test for type 3.
		if ((MacCfg.num[6]) == 1)
		{
			B_OutVaLFilter.setText(Filter_list.get(3));
		}
		else
		{
			B_OutVaLFilter.setText(Filter_list
					.get(RcvDeviceData.OUT_CH[OutputChannelSel].l_filter));
		}
	}

	private void setHPFilter()
	{
		// When MacCfg.num[7] is 1 the label always shows entry 3, whatever h_filter holds, which
		// matches the hdefeat test.
		if (MacCfg.num[7] == 1)
		{
			B_OutVaHFilter.setText(Filter_list.get(3));
		}
		else
		{
			B_OutVaHFilter.setText(Filter_list
					.get(RcvDeviceData.OUT_CH[OutputChannelSel].h_filter));
		}
	}
}
