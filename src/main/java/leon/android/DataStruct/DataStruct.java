package leon.android.DataStruct;

/**
 * Device model: one frame header, the system settings, the user-group names and the input and
 * output channels, as FillRecDataStruct fills them and FillSedDataStruct packs them. The static
 * part holds the product settings, the EQ snapshots and the frequency and bandwidth tables.
 * 16-bit values are held whole; the frames carry them low byte first.
 */
public class DataStruct {

	// Frame header, in frame order after the 3 x HEAD_DATA, 0xEE preamble.
	public int FrameType;
	public int DeviceID;
	public int UserID;		// 0 = live, 1..6 = user group
	public int DataType;	// 3 = input, 4 = output, 9 = system
	public int ChannelID;
	public int DataID;
	public int PCFadeInFadeOutFlg;
	public int PcCustom;
	public int DataLen;
	public int CheckSum;
	public int FrameEnd;
	// Received frame body: header at [0..9], payload from [10].
	public int[] DataBuf;

	// System channel 2
	public int input_source;	// 7 = optical, 8 = coaxial
	public int aux_mode;
	public int device_mode;
	public int hi_mode;
	public int blue_gain;
	public int aux_gain;
	public int none4;
	public int none6;
	// System channel 5
	public int main_vol;		// 0..66, 60 = 0 dB
	public int delay_unit;		// 0 = ms, 1 = cm, 2 = inch
	public int noisegate_t;
	public int AutoSource;
	public int AutoSourcedB;
	public int MainvolMuteFlg;	// 1 = sound on, 0 = muted
	public int Streaming;
	// System channel 6: speaker position codes 0..24
	public int out1_spk_type;
	public int out2_spk_type;
	public int out3_spk_type;
	public int out4_spk_type;
	public int out5_spk_type;
	public int out6_spk_type;
	public int out7_spk_type;
	public int out8_spk_type;

	// User-group names, NUL-padded; rows 1..6 are the six groups.
	public char[][] UserGroup;

	public Out_CH[] OUT_CH;
	public In_CH[] IN_CH;

	// One EQ band; level 600 = 0 dB in 0.1 dB steps, bw indexes EQ_BW.
	public static class EQ_Band {
		public int freq;
		public int level;
		public int bw;
		public int shf_db;
		public int type;
	}

	public static class Out_CH {
		public EQ_Band[] EQ;
		public int mute;		// 1 = sound on, 0 = muted
		public int polar;
		public int gain;		// 0..600
		public int delay;		// 0..384 samples
		public int eq_mode;		// 0 = PEQ, 1 = GEQ
		public int spk_type;
		public int h_freq;
		public int h_filter;
		public int h_level;
		public int l_freq;
		public int l_filter;
		public int l_level;
		public int IN1_Vol, IN2_Vol, IN3_Vol, IN4_Vol, IN5_Vol, IN6_Vol, IN7_Vol, IN8_Vol;
		public int IN9_Vol, IN10_Vol, IN11_Vol, IN12_Vol, IN13_Vol, IN14_Vol, IN15_Vol, IN16_Vol;
		public int lim_t;
		public int lim_a;
		public int lim_r;
		public int lim_mode;		// bit 6 = low-pass off, bit 7 = high-pass off
		public int linkgroup_num;	// 0 = none, 1..8
		public char[] name;			// name[0] == 33 marks encryption

		public Out_CH() {
			EQ = new EQ_Band[31];
			for (int i = 0; i < EQ.length; i++) EQ[i] = new EQ_Band();
			name = new char[8];
		}
	}

	public static class In_CH {
		public EQ_Band[] EQ;
		public int feedback;
		public int polar;
		public int mode;
		public int mute;
		public int delay;
		public int Valume;
		public int h_freq;
		public int h_filter;
		public int h_level;
		public int l_freq;
		public int l_filter;
		public int l_level;
		public int noisegate_t;
		public int noisegate_a;
		public int noisegate_k;
		public int noisegate_r;
		public int noise_config;
		public int lim_t;
		public int lim_a;
		public int lim_r;
		public int cliplim;
		public int lim_rate;
		public int lim_mode;
		public int comp_swi;
		public byte[] name;

		public In_CH() {
			EQ = new EQ_Band[9];
			for (int i = 0; i < EQ.length; i++) EQ[i] = new EQ_Band();
			name = new byte[8];
		}
	}

	public DataStruct() {
		DataBuf = new int[416];
		UserGroup = new char[21][16];
		OUT_CH = new Out_CH[8];
		for (int i = 0; i < OUT_CH.length; i++) OUT_CH[i] = new Out_CH();
		IN_CH = new In_CH[1];
		for (int i = 0; i < IN_CH.length; i++) IN_CH[i] = new In_CH();
	}

	// Product settings
	public static int HEAD_DATA = 0x55;				// frame preamble byte, 0..255
	public static String MCU_Versions = "DSP8OUT01";	// first 9 chars of the device version
	public static String BT_Paired_Name = "DSP-8OUT";
	public static String BT_Paired_3X_Name = "DSP-8OUT-3X";
	public static boolean B_SETOUT_NAME = false;
	public static int LinkMODE = 1;					// 1 = link groups
	public static boolean B_LinkDAll = false;
	public static int DELAY_SENDREC_COS = 0;			// 1 = delay table on system channel 0x40
	public static boolean MainVolumeFromSystem = true;
	public static boolean HW_MUTE = false;
	public static int EncryptionFlag = 33;				// name[0] of an encrypted group
	public static int DecipheringFlag = 0x20;

	// Code of the last edited parameter, for link propagation.
	public static int UI_Type = 0;
	public static int CurProID = 0;
	public static int input_sourcetemp = 0;

	// Bluetooth link state; "NULL" means none.
	public static boolean CHS_BT_CONNECTED = false;
	public static String BT_ConnectedID = "NULL";
	public static String BT_ConnectedID_Old = "NULL";
	public static String BT_ConnectedName = "NULL";
	public static String BT_GetName = "NULL";
	public static String BT_GetID = "NULL";

	// EQ snapshots: buffer, store (bypass) and the defaults.
	public static DataStruct DataStructBuf = new DataStruct();
	public static DataStruct DataStructStore = new DataStruct();
	public static DataStruct DataStructDefault = new DataStruct();
	// Machine-settings snapshot: output and input blocks and the delay table.
	public static int[][] Output_Sbuf = new int[8][296];
	public static int[] Input_Sbuf = new int[112];
	public static int[] SDF_sbuf = new int[50];

	// 1/24-octave steps from 20 Hz to 20 kHz; every 8th entry is a 31-band GEQ centre.
	public static double[] FREQ241 = {
		20.0, 20.6, 21.1, 21.7, 22.4, 23.0, 23.6, 24.3,
		25.0, 25.8, 26.6, 27.4, 28.3, 29.2, 30.1, 31.0,
		32.0, 32.9, 33.8, 34.8, 35.8, 36.8, 37.8, 38.9,
		40.0, 41.1, 42.3, 43.5, 44.7, 46.0, 47.3, 48.6,
		50.0, 51.5, 53.0, 54.5, 56.1, 57.8, 59.5, 61.2,
		63.0, 64.9, 66.9, 68.9, 71.0, 73.1, 75.4, 77.6,
		80.0, 82.3, 84.6, 87.0, 89.4, 92.0, 94.6, 97.2,
		100.0, 102.8, 105.7, 108.7, 111.8, 115.0, 118.2, 121.6,
		125.0, 128.9, 133.0, 137.1, 141.4, 145.9, 150.4, 155.1,
		160.0, 164.5, 169.2, 174.0, 178.9, 183.9, 189.1, 194.5,
		200.0, 205.7, 211.5, 217.5, 223.6, 229.9, 236.4, 243.1,
		250.0, 257.3, 264.9, 272.6, 280.6, 288.8, 297.3, 306.0,
		315.0, 324.5, 334.4, 344.5, 355.0, 365.7, 376.8, 388.2,
		400.0, 411.3, 422.9, 434.9, 447.2, 459.9, 472.9, 486.2,
		500.0, 514.7, 529.7, 545.3, 561.2, 577.7, 594.6, 612.1,
		630.0, 649.1, 668.8, 689.0, 709.9, 731.4, 753.6, 776.5,
		800.0, 822.6, 845.9, 869.8, 894.4, 919.7, 945.7, 972.5,
		1000, 1028, 1057, 1087, 1118, 1150, 1182, 1216,
		1250, 1289, 1330, 1371, 1414, 1459, 1504, 1551,
		1600, 1645, 1692, 1740, 1789, 1839, 1891, 1945,
		2000, 2057, 2115, 2175, 2236, 2299, 2364, 2431,
		2500, 2573, 2649, 2726, 2806, 2888, 2973, 3060,
		3150, 3245, 3344, 3445, 3550, 3657, 3768, 3882,
		4000, 4113, 4229, 4349, 4472, 4599, 4729, 4862,
		5000, 5147, 5297, 5453, 5612, 5777, 5946, 6121,
		6300, 6491, 6688, 6890, 7099, 7314, 7536, 7765,
		8000, 8226, 8459, 8698, 8944, 9197, 9457, 9725,
		10000, 10283, 10574, 10873, 11180, 11497, 11822, 12156,
		12500, 12892, 13296, 13712, 14142, 14585, 15042, 15514,
		16000, 16453, 16918, 17396, 17889, 18395, 18915, 19450,
		20000
	};

	// Bandwidth in octaves, widest first: 4.0 * 12^(-i/168), so index 168 is 1/3 octave.
	public static double[] EQ_BW = {
		4.0000, 3.9413, 3.8834, 3.8264, 3.7702, 3.7149, 3.6603, 3.6066,
		3.5536, 3.5014, 3.4500, 3.3994, 3.3495, 3.3003, 3.2518, 3.2041,
		3.1570, 3.1107, 3.0650, 3.0200, 2.9757, 2.9320, 2.8889, 2.8465,
		2.8047, 2.7636, 2.7230, 2.6830, 2.6436, 2.6048, 2.5665, 2.5289,
		2.4917, 2.4551, 2.4191, 2.3836, 2.3486, 2.3141, 2.2801, 2.2467,
		2.2137, 2.1812, 2.1491, 2.1176, 2.0865, 2.0559, 2.0257, 1.9959,
		1.9666, 1.9378, 1.9093, 1.8813, 1.8536, 1.8264, 1.7996, 1.7732,
		1.7472, 1.7215, 1.6962, 1.6713, 1.6468, 1.6226, 1.5988, 1.5753,
		1.5522, 1.5294, 1.5069, 1.4848, 1.4630, 1.4415, 1.4204, 1.3995,
		1.3790, 1.3587, 1.3388, 1.3191, 1.2997, 1.2807, 1.2619, 1.2433,
		1.2251, 1.2071, 1.1894, 1.1719, 1.1547, 1.1377, 1.1210, 1.1046,
		1.0884, 1.0724, 1.0566, 1.0411, 1.0258, 1.0108, 0.9959, 0.9813,
		0.9669, 0.9527, 0.9387, 0.9249, 0.9114, 0.8980, 0.8848, 0.8718,
		0.8590, 0.8464, 0.8340, 0.8217, 0.8097, 0.7978, 0.7861, 0.7745,
		0.7631, 0.7519, 0.7409, 0.7300, 0.7193, 0.7087, 0.6983, 0.6881,
		0.6780, 0.6680, 0.6582, 0.6486, 0.6390, 0.6296, 0.6204, 0.6113,
		0.6023, 0.5935, 0.5848, 0.5762, 0.5677, 0.5594, 0.5512, 0.5431,
		0.5351, 0.5272, 0.5195, 0.5119, 0.5044, 0.4970, 0.4897, 0.4825,
		0.4754, 0.4684, 0.4615, 0.4548, 0.4481, 0.4415, 0.4350, 0.4286,
		0.4223, 0.4161, 0.4100, 0.4040, 0.3981, 0.3922, 0.3865, 0.3808,
		0.3752, 0.3697, 0.3643, 0.3589, 0.3536, 0.3485, 0.3433, 0.3383,
		0.3333, 0.3284, 0.3236, 0.3189, 0.3142, 0.3096, 0.3050, 0.3005,
		0.2961, 0.2918, 0.2875, 0.2833, 0.2791, 0.2750, 0.2710, 0.2670,
		0.2631, 0.2592, 0.2554, 0.2517, 0.2480, 0.2443, 0.2407, 0.2372,
		0.2337, 0.2303, 0.2269, 0.2236, 0.2203, 0.2171, 0.2139, 0.2107,
		0.2076, 0.2046, 0.2016, 0.1986, 0.1957, 0.1928, 0.1900, 0.1872,
		0.1845, 0.1818, 0.1791, 0.1765, 0.1739, 0.1713, 0.1688, 0.1663,
		0.1639, 0.1615, 0.1591, 0.1568, 0.1545, 0.1522, 0.1500, 0.1478,
		0.1456, 0.1435, 0.1414, 0.1393, 0.1372, 0.1352, 0.1332, 0.1313,
		0.1293, 0.1274, 0.1256, 0.1237, 0.1219, 0.1201, 0.1184, 0.1166,
		0.1149, 0.1132, 0.1116, 0.1099, 0.1083, 0.1067, 0.1052, 0.1036,
		0.1021, 0.1006, 0.0991, 0.0977, 0.0962, 0.0948, 0.0934, 0.0920,
		0.0907, 0.0894, 0.0881, 0.0868, 0.0855, 0.0842, 0.0830, 0.0818,
		0.0806, 0.0794, 0.0782, 0.0771, 0.0759, 0.0748, 0.0737, 0.0727,
		0.0716, 0.0705, 0.0695, 0.0685, 0.0675, 0.0665, 0.0655, 0.0645,
		0.0636, 0.0627, 0.0617, 0.0608, 0.0599, 0.0591, 0.0582, 0.0573,
		0.0565, 0.0557, 0.0549, 0.0540, 0.0533, 0.0525, 0.0517, 0.0509
	};
}
