/*
 * Keeps two copies of the device settings, one as read back and one as last sent, and pushes every
 * difference from the received copy into the sent copy, one group of fields at a time.
 * ComparedToSendData runs through three system groups, the first input channel, the output delay
 * table and then per-output groups for eight outputs. For each group that differs it overwrites
 * the sent copy's fields. When asked to, it then fills the frame header on SendDeviceData and
 * calls SendDataToDevice(false). All frames share that one object, so each block writes its header
 * fields just before its own send.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;

/**
 * The method's shared state lives in public fields, so other code can change RcvDeviceData,
 * SendDeviceData or SoundDelayField between calls. The annotation silences lint warnings about
 * newer APIs and handler leaks.
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener {
	// Set to 1 just before every SendDataToDevice call made in ComparedToSendData; nothing in that
	// method sets it back to 0.
	public int U0SendFrameFlg = 0;
	// Settings read back from the device. ComparedToSendData only reads this object and treats it
	// as the source for every group it copies.
	public DataStruct RcvDeviceData = new DataStruct();
	// Settings as last sent. Each group's fields are overwritten from RcvDeviceData when they
	// differ, and the same object's header fields (FrameType, DeviceID, DataType, ChannelID,
	// DataID, DataLen and the rest) are rewritten for every outgoing frame.
	public DataStruct SendDeviceData = new DataStruct();
	// Byte table compared with the output delays. Entries 2k and 2k+1 are matched against the low
	// and high byte of OUT_CH[k].delay for k from 0 to 5, so only the first 12 of the 50 entries
	// are checked. ComparedToSendData never writes to it.
	public int[] SoundDelayField = new int[50];

	/*
	 * Copies every group of settings that differs between the received and the sent device data
	 * into the sent data and, when uptodevice is set, sends a frame for each changed group.
	 */
	public void ComparedToSendData(boolean uptodevice) {
		// First system group, treated as a whole: one differing field is enough to copy all eight
		// fields and send one frame with DataType 0x09 and ChannelID 0x02. When uptodevice is
		// false the copy still happens, so a later call will not resend this group unless
		// RcvDeviceData changes again.
		if (SendDeviceData.input_source != RcvDeviceData.input_source || SendDeviceData.aux_mode != RcvDeviceData.aux_mode
				|| SendDeviceData.device_mode != RcvDeviceData.device_mode
				|| SendDeviceData.hi_mode != RcvDeviceData.hi_mode || SendDeviceData.blue_gain != RcvDeviceData.blue_gain
				|| SendDeviceData.aux_gain != RcvDeviceData.aux_gain || SendDeviceData.none4 != RcvDeviceData.none4
				|| SendDeviceData.none6 != RcvDeviceData.none6) {
			// The fields are copied before the header is filled, so SendDeviceData already holds
			// the new values when SendDataToDevice runs.
			SendDeviceData.input_source = RcvDeviceData.input_source;
			SendDeviceData.aux_mode = RcvDeviceData.aux_mode;
			SendDeviceData.device_mode = RcvDeviceData.device_mode;
			SendDeviceData.hi_mode = RcvDeviceData.hi_mode;
			SendDeviceData.blue_gain = RcvDeviceData.blue_gain;
			SendDeviceData.aux_gain = RcvDeviceData.aux_gain;
			SendDeviceData.none4 = RcvDeviceData.none4;
			SendDeviceData.none6 = RcvDeviceData.none6;
			// The header is set in full for each frame because SendDeviceData is shared by every
			// group. A field left unset here would keep whatever the previous group's frame wrote
			// into it.
			if (uptodevice) {
				SendDeviceData.FrameType = 161;
				SendDeviceData.DeviceID = 1;
				SendDeviceData.UserID = 0;
				SendDeviceData.DataType = (byte) 0x09;
				SendDeviceData.ChannelID = 0x02;
				SendDeviceData.DataID = 0x00;
				SendDeviceData.PCFadeInFadeOutFlg = 0x00;
				SendDeviceData.PcCustom = 0x00;
				SendDeviceData.DataLen = 0x08;
				U0SendFrameFlg = 1;
				SendDataToDevice(false);
			}
		}
		// Second system group: seven fields, sent with DataType 0x09 and ChannelID 0x05, using the
		// same copy-then-send pattern.
		if (SendDeviceData.main_vol != RcvDeviceData.main_vol || SendDeviceData.delay_unit != RcvDeviceData.delay_unit
				|| SendDeviceData.noisegate_t != RcvDeviceData.noisegate_t
				|| SendDeviceData.AutoSource != RcvDeviceData.AutoSource
				|| SendDeviceData.AutoSourcedB != RcvDeviceData.AutoSourcedB
				|| SendDeviceData.MainvolMuteFlg != RcvDeviceData.MainvolMuteFlg
				|| SendDeviceData.Streaming != RcvDeviceData.Streaming) {
			SendDeviceData.main_vol = RcvDeviceData.main_vol;
			SendDeviceData.delay_unit = RcvDeviceData.delay_unit;
			SendDeviceData.noisegate_t = RcvDeviceData.noisegate_t;
			SendDeviceData.AutoSource = RcvDeviceData.AutoSource;
			SendDeviceData.AutoSourcedB = RcvDeviceData.AutoSourcedB;
			SendDeviceData.MainvolMuteFlg = RcvDeviceData.MainvolMuteFlg;
			SendDeviceData.Streaming = RcvDeviceData.Streaming;
			if (uptodevice) {
				SendDeviceData.FrameType = 161;
				SendDeviceData.DeviceID = 1;
				SendDeviceData.UserID = 0;
				SendDeviceData.DataType = (byte) 0x09;
				SendDeviceData.ChannelID = 0x05;
				SendDeviceData.DataID = 0x00;
				SendDeviceData.PCFadeInFadeOutFlg = 0x00;
				SendDeviceData.PcCustom = 0x00;
				SendDeviceData.DataLen = 0x08;
				U0SendFrameFlg = 1;
				SendDataToDevice(false);
			}
		}
		// The speaker types of outputs one to eight make up the third system group, sent with
		// DataType 0x09 and ChannelID 0x06. A change in any one of them resends all eight.
		if (SendDeviceData.out1_spk_type != RcvDeviceData.out1_spk_type
				|| SendDeviceData.out2_spk_type != RcvDeviceData.out2_spk_type
				|| SendDeviceData.out3_spk_type != RcvDeviceData.out3_spk_type
				|| SendDeviceData.out4_spk_type != RcvDeviceData.out4_spk_type
				|| SendDeviceData.out5_spk_type != RcvDeviceData.out5_spk_type
				|| SendDeviceData.out6_spk_type != RcvDeviceData.out6_spk_type
				|| SendDeviceData.out7_spk_type != RcvDeviceData.out7_spk_type
				|| SendDeviceData.out8_spk_type != RcvDeviceData.out8_spk_type) {
			SendDeviceData.out1_spk_type = RcvDeviceData.out1_spk_type;
			SendDeviceData.out2_spk_type = RcvDeviceData.out2_spk_type;
			SendDeviceData.out3_spk_type = RcvDeviceData.out3_spk_type;
			SendDeviceData.out4_spk_type = RcvDeviceData.out4_spk_type;
			SendDeviceData.out5_spk_type = RcvDeviceData.out5_spk_type;
			SendDeviceData.out6_spk_type = RcvDeviceData.out6_spk_type;
			SendDeviceData.out7_spk_type = RcvDeviceData.out7_spk_type;
			SendDeviceData.out8_spk_type = RcvDeviceData.out8_spk_type;
			if (uptodevice) {
				SendDeviceData.FrameType = 161;
				SendDeviceData.DeviceID = 1;
				SendDeviceData.UserID = 0;
				SendDeviceData.DataType = (byte) 0x09;
				SendDeviceData.ChannelID = 0x06;
				SendDeviceData.DataID = 0x00;
				SendDeviceData.PCFadeInFadeOutFlg = 0x00;
				SendDeviceData.PcCustom = 0x00;
				SendDeviceData.DataLen = 0x08;
				U0SendFrameFlg = 1;
				SendDataToDevice(false);
			}
		}
		// The bound of 1 limits this section to IN_CH[0]. Both input frames carry DataType 0x03
		// and ChannelID 0x02 and differ only in DataID.
		for (int i = 0; i < 1; i++) {
			// First input group: feedback, polar, mode, mute, delay and Valume, sent with DataID
			// 0x09.
			if (SendDeviceData.IN_CH[i].feedback != RcvDeviceData.IN_CH[i].feedback
					|| SendDeviceData.IN_CH[i].polar != RcvDeviceData.IN_CH[i].polar
					|| SendDeviceData.IN_CH[i].mode != RcvDeviceData.IN_CH[i].mode
					|| SendDeviceData.IN_CH[i].mute != RcvDeviceData.IN_CH[i].mute
					|| SendDeviceData.IN_CH[i].delay != RcvDeviceData.IN_CH[i].delay
					|| SendDeviceData.IN_CH[i].Valume != RcvDeviceData.IN_CH[i].Valume) {
				SendDeviceData.IN_CH[i].feedback = RcvDeviceData.IN_CH[i].feedback;
				SendDeviceData.IN_CH[i].polar = RcvDeviceData.IN_CH[i].polar;
				SendDeviceData.IN_CH[i].mode = RcvDeviceData.IN_CH[i].mode;
				SendDeviceData.IN_CH[i].mute = RcvDeviceData.IN_CH[i].mute;
				SendDeviceData.IN_CH[i].delay = RcvDeviceData.IN_CH[i].delay;
				SendDeviceData.IN_CH[i].Valume = RcvDeviceData.IN_CH[i].Valume;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = (byte) 0x03;
					SendDeviceData.ChannelID = 0x02;
					SendDeviceData.DataID = 0x09;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
			// Noise-gate group of the input, sent with DataID 0x0B. A change in both input groups
			// therefore produces two separate frames, this one second.
			if (SendDeviceData.IN_CH[i].noisegate_t != RcvDeviceData.IN_CH[i].noisegate_t
					|| SendDeviceData.IN_CH[i].noisegate_a != RcvDeviceData.IN_CH[i].noisegate_a
					|| SendDeviceData.IN_CH[i].noisegate_k != RcvDeviceData.IN_CH[i].noisegate_k
					|| SendDeviceData.IN_CH[i].noisegate_r != RcvDeviceData.IN_CH[i].noisegate_r
					|| SendDeviceData.IN_CH[i].noise_config != RcvDeviceData.IN_CH[i].noise_config) {
				SendDeviceData.IN_CH[i].noisegate_t = RcvDeviceData.IN_CH[i].noisegate_t;
				SendDeviceData.IN_CH[i].noisegate_a = RcvDeviceData.IN_CH[i].noisegate_a;
				SendDeviceData.IN_CH[i].noisegate_k = RcvDeviceData.IN_CH[i].noisegate_k;
				SendDeviceData.IN_CH[i].noisegate_r = RcvDeviceData.IN_CH[i].noisegate_r;
				SendDeviceData.IN_CH[i].noise_config = RcvDeviceData.IN_CH[i].noise_config;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = (byte) 0x03;
					SendDeviceData.ChannelID = 0x02;
					SendDeviceData.DataID = 0x0B;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		// Runs only when the static DELAY_SENDREC_COS equals 1. Each output delay is split into
		// bytes: a delay of 0x0123 (291) gives a low byte of 0x23 (35) and a high byte of 0x01
		// (1), compared with SoundDelayField[2k] and [2k+1]. Only outputs 0 to 5 are checked.
		// RcvDeviceData is compared with the table, not with SendDeviceData.
		if (DataStruct.DELAY_SENDREC_COS == 1 && (SoundDelayField[0] != (RcvDeviceData.OUT_CH[0].delay & 0x00ff)
				|| SoundDelayField[1] != (RcvDeviceData.OUT_CH[0].delay >> 8 & 0x00ff)
				|| SoundDelayField[2] != (RcvDeviceData.OUT_CH[1].delay & 0x00ff)
				|| SoundDelayField[3] != (RcvDeviceData.OUT_CH[1].delay >> 8 & 0x00ff)
				|| SoundDelayField[4] != (RcvDeviceData.OUT_CH[2].delay & 0x00ff)
				|| SoundDelayField[5] != (RcvDeviceData.OUT_CH[2].delay >> 8 & 0x00ff)
				|| SoundDelayField[6] != (RcvDeviceData.OUT_CH[3].delay & 0x00ff)
				|| SoundDelayField[7] != (RcvDeviceData.OUT_CH[3].delay >> 8 & 0x00ff)
				|| SoundDelayField[8] != (RcvDeviceData.OUT_CH[4].delay & 0x00ff)
				|| SoundDelayField[9] != (RcvDeviceData.OUT_CH[4].delay >> 8 & 0x00ff)
				|| SoundDelayField[10] != (RcvDeviceData.OUT_CH[5].delay & 0x00ff)
				|| SoundDelayField[11] != (RcvDeviceData.OUT_CH[5].delay >> 8 & 0x00ff))) {
			// Called whether or not uptodevice is set, and always before the header below is
			// filled. Unlike the other groups, this block copies no fields into SendDeviceData
			// itself.
			SendDelayDatabySystemChannel();
			if (uptodevice) {
				SendDeviceData.FrameType = 161;
				SendDeviceData.DeviceID = 1;
				SendDeviceData.UserID = 0;
				SendDeviceData.DataType = 0x09;
				SendDeviceData.ChannelID = 0x40;
				SendDeviceData.DataID = 0x00;
				SendDeviceData.PCFadeInFadeOutFlg = 0x00;
				SendDeviceData.PcCustom = 0x00;
				// DataLen is 0x32 here, which is 50, the same as SoundDelayField's length. Every
				// other frame in this method uses 0x08.
				SendDeviceData.DataLen = 0x32;
				U0SendFrameFlg = 1;
				SendDataToDevice(false);
			}
		}
		// Up to 8 × 31 = 248 frames can go out here. Each differing EQ band is sent on its own,
		// with ChannelID set to the output index and DataID to the band index 0 to 30, so every
		// OUT_CH[i].EQ must hold at least 31 entries.
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 31; j++) {
				if (SendDeviceData.OUT_CH[i].EQ[j].freq != RcvDeviceData.OUT_CH[i].EQ[j].freq
						|| SendDeviceData.OUT_CH[i].EQ[j].level != RcvDeviceData.OUT_CH[i].EQ[j].level
						|| SendDeviceData.OUT_CH[i].EQ[j].bw != RcvDeviceData.OUT_CH[i].EQ[j].bw
						|| SendDeviceData.OUT_CH[i].EQ[j].shf_db != RcvDeviceData.OUT_CH[i].EQ[j].shf_db
						|| SendDeviceData.OUT_CH[i].EQ[j].type != RcvDeviceData.OUT_CH[i].EQ[j].type) {
					SendDeviceData.OUT_CH[i].EQ[j].freq = RcvDeviceData.OUT_CH[i].EQ[j].freq;
					SendDeviceData.OUT_CH[i].EQ[j].level = RcvDeviceData.OUT_CH[i].EQ[j].level;
					SendDeviceData.OUT_CH[i].EQ[j].bw = RcvDeviceData.OUT_CH[i].EQ[j].bw;
					SendDeviceData.OUT_CH[i].EQ[j].shf_db = RcvDeviceData.OUT_CH[i].EQ[j].shf_db;
					SendDeviceData.OUT_CH[i].EQ[j].type = RcvDeviceData.OUT_CH[i].EQ[j].type;
					if (uptodevice) {
						SendDeviceData.FrameType = 161;
						SendDeviceData.DeviceID = 1;
						SendDeviceData.UserID = 0;
						SendDeviceData.DataType = 0x04;
						// Both casts keep their values, since i stays below 8 and j below 31.
						SendDeviceData.ChannelID = (byte) i;
						SendDeviceData.DataID = (byte) j;
						SendDeviceData.PCFadeInFadeOutFlg = 0x00;
						SendDeviceData.PcCustom = 0x00;
						SendDeviceData.DataLen = 0x08;
						U0SendFrameFlg = 1;
						SendDataToDevice(false);
					}
				}
			}
		}
		// The per-output groups use DataIDs from 0x1F (31) upward, just past the last band index
		// 30, so they never share a DataID with an EQ frame on the same ChannelID. This group
		// includes delay, so it is also what brings SendDeviceData's delays in line with
		// RcvDeviceData after the table check above.
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].mute != RcvDeviceData.OUT_CH[i].mute
					|| SendDeviceData.OUT_CH[i].polar != RcvDeviceData.OUT_CH[i].polar
					|| SendDeviceData.OUT_CH[i].gain != RcvDeviceData.OUT_CH[i].gain
					|| SendDeviceData.OUT_CH[i].delay != RcvDeviceData.OUT_CH[i].delay
					|| SendDeviceData.OUT_CH[i].eq_mode != RcvDeviceData.OUT_CH[i].eq_mode
					|| SendDeviceData.OUT_CH[i].spk_type != RcvDeviceData.OUT_CH[i].spk_type) {
				SendDeviceData.OUT_CH[i].mute = RcvDeviceData.OUT_CH[i].mute;
				SendDeviceData.OUT_CH[i].polar = RcvDeviceData.OUT_CH[i].polar;
				SendDeviceData.OUT_CH[i].gain = RcvDeviceData.OUT_CH[i].gain;
				SendDeviceData.OUT_CH[i].delay = RcvDeviceData.OUT_CH[i].delay;
				SendDeviceData.OUT_CH[i].eq_mode = RcvDeviceData.OUT_CH[i].eq_mode;
				SendDeviceData.OUT_CH[i].spk_type = RcvDeviceData.OUT_CH[i].spk_type;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x1F;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		// Group of the h_ and l_ frequency, filter and level fields of output i, sent with DataID
		// 0x20. A change in any of the six sends all of them.
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].h_freq != RcvDeviceData.OUT_CH[i].h_freq
					|| SendDeviceData.OUT_CH[i].h_filter != RcvDeviceData.OUT_CH[i].h_filter
					|| SendDeviceData.OUT_CH[i].h_level != RcvDeviceData.OUT_CH[i].h_level
					|| SendDeviceData.OUT_CH[i].l_freq != RcvDeviceData.OUT_CH[i].l_freq
					|| SendDeviceData.OUT_CH[i].l_filter != RcvDeviceData.OUT_CH[i].l_filter
					|| SendDeviceData.OUT_CH[i].l_level != RcvDeviceData.OUT_CH[i].l_level) {
				SendDeviceData.OUT_CH[i].h_freq = RcvDeviceData.OUT_CH[i].h_freq;
				SendDeviceData.OUT_CH[i].h_filter = RcvDeviceData.OUT_CH[i].h_filter;
				SendDeviceData.OUT_CH[i].h_level = RcvDeviceData.OUT_CH[i].h_level;
				SendDeviceData.OUT_CH[i].l_freq = RcvDeviceData.OUT_CH[i].l_freq;
				SendDeviceData.OUT_CH[i].l_filter = RcvDeviceData.OUT_CH[i].l_filter;
				SendDeviceData.OUT_CH[i].l_level = RcvDeviceData.OUT_CH[i].l_level;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x20;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		// The name is compared and copied element by element over its first eight entries only, so
		// every name array needs at least eight entries, and anything past index 7 is neither
		// checked nor copied.
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].name[0] != RcvDeviceData.OUT_CH[i].name[0]
					|| SendDeviceData.OUT_CH[i].name[1] != RcvDeviceData.OUT_CH[i].name[1]
					|| SendDeviceData.OUT_CH[i].name[2] != RcvDeviceData.OUT_CH[i].name[2]
					|| SendDeviceData.OUT_CH[i].name[3] != RcvDeviceData.OUT_CH[i].name[3]
					|| SendDeviceData.OUT_CH[i].name[4] != RcvDeviceData.OUT_CH[i].name[4]
					|| SendDeviceData.OUT_CH[i].name[5] != RcvDeviceData.OUT_CH[i].name[5]
					|| SendDeviceData.OUT_CH[i].name[6] != RcvDeviceData.OUT_CH[i].name[6]
					|| SendDeviceData.OUT_CH[i].name[7] != RcvDeviceData.OUT_CH[i].name[7]) {
				SendDeviceData.OUT_CH[i].name[0] = RcvDeviceData.OUT_CH[i].name[0];
				SendDeviceData.OUT_CH[i].name[1] = RcvDeviceData.OUT_CH[i].name[1];
				SendDeviceData.OUT_CH[i].name[2] = RcvDeviceData.OUT_CH[i].name[2];
				SendDeviceData.OUT_CH[i].name[3] = RcvDeviceData.OUT_CH[i].name[3];
				SendDeviceData.OUT_CH[i].name[4] = RcvDeviceData.OUT_CH[i].name[4];
				SendDeviceData.OUT_CH[i].name[5] = RcvDeviceData.OUT_CH[i].name[5];
				SendDeviceData.OUT_CH[i].name[6] = RcvDeviceData.OUT_CH[i].name[6];
				SendDeviceData.OUT_CH[i].name[7] = RcvDeviceData.OUT_CH[i].name[7];
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x24;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].h_freq != RcvDeviceData.OUT_CH[i].h_freq
					|| SendDeviceData.OUT_CH[i].h_filter != RcvDeviceData.OUT_CH[i].h_filter
					|| SendDeviceData.OUT_CH[i].h_level != RcvDeviceData.OUT_CH[i].h_level
					|| SendDeviceData.OUT_CH[i].l_freq != RcvDeviceData.OUT_CH[i].l_freq
					|| SendDeviceData.OUT_CH[i].l_filter != RcvDeviceData.OUT_CH[i].l_filter
					|| SendDeviceData.OUT_CH[i].l_level != RcvDeviceData.OUT_CH[i].l_level) {
				SendDeviceData.OUT_CH[i].h_freq = RcvDeviceData.OUT_CH[i].h_freq;
				SendDeviceData.OUT_CH[i].h_filter = RcvDeviceData.OUT_CH[i].h_filter;
				SendDeviceData.OUT_CH[i].h_level = RcvDeviceData.OUT_CH[i].h_level;
				SendDeviceData.OUT_CH[i].l_freq = RcvDeviceData.OUT_CH[i].l_freq;
				SendDeviceData.OUT_CH[i].l_filter = RcvDeviceData.OUT_CH[i].l_filter;
				SendDeviceData.OUT_CH[i].l_level = RcvDeviceData.OUT_CH[i].l_level;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x20;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		// IN1_Vol to IN8_Vol of output i go in one frame with DataID 0x21. IN9_Vol to IN16_Vol
		// follow in a separate frame, so a change in only one half sends just one frame.
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].IN1_Vol != RcvDeviceData.OUT_CH[i].IN1_Vol
					|| SendDeviceData.OUT_CH[i].IN2_Vol != RcvDeviceData.OUT_CH[i].IN2_Vol
					|| SendDeviceData.OUT_CH[i].IN3_Vol != RcvDeviceData.OUT_CH[i].IN3_Vol
					|| SendDeviceData.OUT_CH[i].IN4_Vol != RcvDeviceData.OUT_CH[i].IN4_Vol
					|| SendDeviceData.OUT_CH[i].IN5_Vol != RcvDeviceData.OUT_CH[i].IN5_Vol
					|| SendDeviceData.OUT_CH[i].IN6_Vol != RcvDeviceData.OUT_CH[i].IN6_Vol
					|| SendDeviceData.OUT_CH[i].IN7_Vol != RcvDeviceData.OUT_CH[i].IN7_Vol
					|| SendDeviceData.OUT_CH[i].IN8_Vol != RcvDeviceData.OUT_CH[i].IN8_Vol) {
				SendDeviceData.OUT_CH[i].IN1_Vol = RcvDeviceData.OUT_CH[i].IN1_Vol;
				SendDeviceData.OUT_CH[i].IN2_Vol = RcvDeviceData.OUT_CH[i].IN2_Vol;
				SendDeviceData.OUT_CH[i].IN3_Vol = RcvDeviceData.OUT_CH[i].IN3_Vol;
				SendDeviceData.OUT_CH[i].IN4_Vol = RcvDeviceData.OUT_CH[i].IN4_Vol;
				SendDeviceData.OUT_CH[i].IN5_Vol = RcvDeviceData.OUT_CH[i].IN5_Vol;
				SendDeviceData.OUT_CH[i].IN6_Vol = RcvDeviceData.OUT_CH[i].IN6_Vol;
				SendDeviceData.OUT_CH[i].IN7_Vol = RcvDeviceData.OUT_CH[i].IN7_Vol;
				SendDeviceData.OUT_CH[i].IN8_Vol = RcvDeviceData.OUT_CH[i].IN8_Vol;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x21;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		// Second half of the per-output input levels, sent with DataID 0x22 under the same
		// ChannelID as the first half.
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].IN9_Vol != RcvDeviceData.OUT_CH[i].IN9_Vol
					|| SendDeviceData.OUT_CH[i].IN10_Vol != RcvDeviceData.OUT_CH[i].IN10_Vol
					|| SendDeviceData.OUT_CH[i].IN11_Vol != RcvDeviceData.OUT_CH[i].IN11_Vol
					|| SendDeviceData.OUT_CH[i].IN12_Vol != RcvDeviceData.OUT_CH[i].IN12_Vol
					|| SendDeviceData.OUT_CH[i].IN13_Vol != RcvDeviceData.OUT_CH[i].IN13_Vol
					|| SendDeviceData.OUT_CH[i].IN14_Vol != RcvDeviceData.OUT_CH[i].IN14_Vol
					|| SendDeviceData.OUT_CH[i].IN15_Vol != RcvDeviceData.OUT_CH[i].IN15_Vol
					|| SendDeviceData.OUT_CH[i].IN16_Vol != RcvDeviceData.OUT_CH[i].IN16_Vol) {
				SendDeviceData.OUT_CH[i].IN9_Vol = RcvDeviceData.OUT_CH[i].IN9_Vol;
				SendDeviceData.OUT_CH[i].IN10_Vol = RcvDeviceData.OUT_CH[i].IN10_Vol;
				SendDeviceData.OUT_CH[i].IN11_Vol = RcvDeviceData.OUT_CH[i].IN11_Vol;
				SendDeviceData.OUT_CH[i].IN12_Vol = RcvDeviceData.OUT_CH[i].IN12_Vol;
				SendDeviceData.OUT_CH[i].IN13_Vol = RcvDeviceData.OUT_CH[i].IN13_Vol;
				SendDeviceData.OUT_CH[i].IN14_Vol = RcvDeviceData.OUT_CH[i].IN14_Vol;
				SendDeviceData.OUT_CH[i].IN15_Vol = RcvDeviceData.OUT_CH[i].IN15_Vol;
				SendDeviceData.OUT_CH[i].IN16_Vol = RcvDeviceData.OUT_CH[i].IN16_Vol;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x22;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
		// The lim_ fields and linkgroup_num share one frame with DataID 0x23. This is the last
		// group checked, so for an output with several changes its frames go out in the order
		// 0x1F, 0x20, 0x24, 0x21, 0x22, 0x23.
		for (int i = 0; i < 8; i++) {
			if (SendDeviceData.OUT_CH[i].lim_t != RcvDeviceData.OUT_CH[i].lim_t
					|| SendDeviceData.OUT_CH[i].lim_a != RcvDeviceData.OUT_CH[i].lim_a
					|| SendDeviceData.OUT_CH[i].lim_r != RcvDeviceData.OUT_CH[i].lim_r
					|| SendDeviceData.OUT_CH[i].lim_mode != RcvDeviceData.OUT_CH[i].lim_mode
					|| SendDeviceData.OUT_CH[i].linkgroup_num != RcvDeviceData.OUT_CH[i].linkgroup_num) {
				SendDeviceData.OUT_CH[i].lim_t = RcvDeviceData.OUT_CH[i].lim_t;
				SendDeviceData.OUT_CH[i].lim_a = RcvDeviceData.OUT_CH[i].lim_a;
				SendDeviceData.OUT_CH[i].lim_r = RcvDeviceData.OUT_CH[i].lim_r;
				SendDeviceData.OUT_CH[i].lim_mode = RcvDeviceData.OUT_CH[i].lim_mode;
				SendDeviceData.OUT_CH[i].linkgroup_num = RcvDeviceData.OUT_CH[i].linkgroup_num;
				if (uptodevice) {
					SendDeviceData.FrameType = 161;
					SendDeviceData.DeviceID = 1;
					SendDeviceData.UserID = 0;
					SendDeviceData.DataType = 0x04;
					SendDeviceData.ChannelID = (byte) i;
					SendDeviceData.DataID = 0x23;
					SendDeviceData.PCFadeInFadeOutFlg = 0x00;
					SendDeviceData.PcCustom = 0x00;
					SendDeviceData.DataLen = 0x08;
					U0SendFrameFlg = 1;
					SendDataToDevice(false);
				}
			}
		}
	}
}
