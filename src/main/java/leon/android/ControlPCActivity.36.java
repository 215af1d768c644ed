/*
 * Turns the fields of SendDeviceData into one framed byte packet and delivers it over a TCP
 * socket, over Bluetooth, or into a pending queue. Each call clears a shared 416-byte buffer and
 * writes a fixed 14-byte header. It then picks a payload by FrameType, DataType, UserID, ChannelID
 * and DataID, and appends an XOR checksum and an end byte. Callers must fill SendDeviceData, and
 * ChannelBuf, SoundDelayField or the password where the chosen branch reads them, before calling.
 * The buffer and checksum are instance fields, so overlapping calls would mix their frames.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.widget.TextView;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

import leon.android.DataStruct.DataStruct;
import leon.tools.EQ;

@SuppressLint({"NewApi", "HandlerLeak"})
public class ControlPCActivity extends BaseActivity implements
		TextView.OnEditorActionListener {
	// Gates only the diagnostic println calls. Because it is static, it switches this logging for
	// every instance at once.
	public static boolean DEBUG = false;
	// Read here only as the source of the 16 group-name bytes sent for DataType 9, ChannelID 0.
	public DataStruct RcvDeviceData = new DataStruct();
	// Filled by the caller before each send: the header fields, DataLen, and the per-channel
	// values that the partial-write branches pick from.
	public DataStruct SendDeviceData = new DataStruct();
	// Holds a whole channel block as ints. Each entry is cast to byte, so only its low 8 bits
	// reach the frame; for example, 0x1FF goes out as 0xFF.
	public int[] ChannelBuf = new int[416];
	// Queue of finished frames, each an exact-length copy, appended when SendDataToDevice is
	// called with false.
	ArrayList<byte[]> SendbufferList = new ArrayList<byte[]>();
	// Scratch frame reused by every call. Its 416 bytes cap DataLen at 400, since the end byte
	// sits at offset DataLen + 15.
	byte[] FrameDataBuf = new byte[416];
	// Running XOR checksum, rebuilt from scratch on every call.
	byte FrameDataSUM = 0;
	// For 296-byte output blocks, chooses between the encryption layout and the deciphering
	// layout.
	private boolean bool_Encryption;
	// Copied into frame offsets 304 to 309 when an encrypted block is sent for users 1 to 6 on
	// channel 0, so it must then hold at least six bytes.
	private byte[] Encryption_PasswordBuf;
	private Socket mSocketClient = null; // TCP/IP消息的socket对象
 	// The direct TCP write happens only while this is true and the socket is non-null.
 	private boolean isConnecting = false;
	// Fifty values copied into the payload for DataType 9, ChannelID 0x40.
	public int[] SoundDelayField = new int[50];

	// Builds a frame from SendDeviceData; sends it right away, or queues it in SendbufferList
	public void SendDataToDevice(boolean sendorinsert) {
		// The clear matters: payload bytes that no branch writes stay zero, so they add nothing to
		// the checksum and go out as zeros.
		for (int i = 0; i < 416; i++)
			FrameDataBuf[i] = (byte) 0;

		FrameDataSUM = 0;
		// Type 162 frames carry no payload, which gives a 16-byte frame: header, checksum at
		// offset 14, end byte at offset 15.
		if (SendDeviceData.FrameType == 162)
			SendDeviceData.DataLen = 0;

		// Every frame opens with three HEAD_DATA bytes and then 0xee. These four bytes are left
		// out of the checksum, which starts at offset 4.
		FrameDataBuf[0] = (byte) DataStruct.HEAD_DATA;
		FrameDataBuf[1] = (byte) DataStruct.HEAD_DATA;
		FrameDataBuf[2] = (byte) DataStruct.HEAD_DATA;
		FrameDataBuf[3] = (byte) 0xee;
		FrameDataBuf[4] = (byte) (SendDeviceData.FrameType & 0xff);
		FrameDataBuf[5] = (byte) (SendDeviceData.DeviceID & 0xff);
		FrameDataBuf[6] = (byte) (SendDeviceData.UserID & 0xff);
		FrameDataBuf[7] = (byte) (SendDeviceData.DataType & 0xff);
		FrameDataBuf[8] = (byte) (SendDeviceData.ChannelID & 0xff);
		FrameDataBuf[9] = (byte) (SendDeviceData.DataID & 0xff);
		FrameDataBuf[10] = (byte) (SendDeviceData.PCFadeInFadeOutFlg & 0xff);
		FrameDataBuf[11] = (byte) (SendDeviceData.PcCustom & 0xff);
		// DataLen is split little-endian over offsets 12 and 13; for example, 296 (0x0128) is
		// written as 0x28 then 0x01.
		FrameDataBuf[12] = (byte) (SendDeviceData.DataLen & 0xff);
		FrameDataBuf[13] = (byte) ((SendDeviceData.DataLen >> 8) & 0xff);

		// XOR checksum over the header fields
		FrameDataSUM = (byte) (SendDeviceData.FrameType & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.DeviceID & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.UserID & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.DataType & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.ChannelID & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.DataID & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.PCFadeInFadeOutFlg & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.PcCustom & 0xff);
		FrameDataSUM ^= (byte) (SendDeviceData.DataLen & 0xff);
		FrameDataSUM ^= (byte) ((SendDeviceData.DataLen >> 8) & 0xff);

		// Payload bytes are filled only for type 161. Any other type sends DataLen bytes straight
		// from the cleared buffer.
		if (SendDeviceData.FrameType == 161) {
				if (SendDeviceData.DataType == 3) {
				// IN
				if (SendDeviceData.UserID == 0) {
					// For UserID 0, a DataLen of 112 sends the whole input block from ChannelBuf.
					// Any other length writes a single eight-byte group chosen by DataID.
					if (SendDeviceData.DataLen == 112) {

						for (int i = 0; i < 112; i++)
							FrameDataBuf[i + 14] = (byte) ChannelBuf[i];
					} else {
						// 发送部分数据
						switch (SendDeviceData.DataID) {
						case 9:
							if (DEBUG)
							System.out.println("Write MUSIC Channel :IN_MISC_ID");
							FrameDataBuf[14] = (byte) (SendDeviceData.IN_CH[0].feedback & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.IN_CH[0].polar & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.IN_CH[0].mode & 0xff);
							FrameDataBuf[17] = (byte) (SendDeviceData.IN_CH[0].mute & 0xff);
							// Sixteen-bit values go low byte first; a delay of 300 (0x012C)
							// becomes 0x2C, 0x01.
							FrameDataBuf[18] = (byte) (SendDeviceData.IN_CH[0].delay & 0xff);
							FrameDataBuf[19] = (byte) ((SendDeviceData.IN_CH[0].delay >> 8) & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.IN_CH[0].Valume & 0xff);
							FrameDataBuf[21] = (byte) ((SendDeviceData.IN_CH[0].Valume >> 8) & 0xff);
							break;
						case 11:
							if (DEBUG)
							    System.out.println("Write MUSIC Channel :IN_NOISEGATE_ID");
							FrameDataBuf[14] = (byte) (SendDeviceData.IN_CH[0].noisegate_t & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.IN_CH[0].noisegate_a & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.IN_CH[0].noisegate_k & 0xff);
							FrameDataBuf[17] = (byte) ((SendDeviceData.IN_CH[0].noisegate_k >> 8) & 0xff);
							FrameDataBuf[18] = (byte) (SendDeviceData.IN_CH[0].noisegate_r & 0xff);
							FrameDataBuf[19] = (byte) ((SendDeviceData.IN_CH[0].noisegate_r >> 8) & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.IN_CH[0].noise_config & 0xff);
							FrameDataBuf[21] = (byte) ((SendDeviceData.IN_CH[0].noise_config >> 8) & 0xff);
							break;
						// Any other DataID leaves offsets 14 to 21 zero.
						default:
							break;
						}
					}
				} else if (SendDeviceData.UserID >= 0x01
						&& SendDeviceData.UserID <= 0x06) {
					// For users 1 to 6, only the full 112-byte block is filled; any other length
					// leaves the payload zero.
					if (SendDeviceData.DataLen == 112) {

						for (int i = 0; i < 112; i++)
							FrameDataBuf[i + 14] = (byte) ChannelBuf[i];

						if (DEBUG)
                        System.out.println("Write MUSIC Channel UserID:"
								+ SendDeviceData.UserID);
					}
				}
			} else if (SendDeviceData.DataType == 4) {
				// OUT
				if (SendDeviceData.UserID == 0) {
					// A full output block fills offsets 14 to 309. The checksum then lands at 310
					// and the end byte at 311, making a 312-byte frame.
					if (SendDeviceData.DataLen == 296) {
						if (bool_Encryption) {
							// With encryption on and UserID 0, only channel 0 gets the block.
							// Other channels send zeros of the same length.
							if (SendDeviceData.ChannelID == 0) {
								for (int i = 0; i < 296; i++)
									FrameDataBuf[i + 14] = (byte) ChannelBuf[i];
							}
						} else if (!bool_Encryption) {
							for (int i = 0; i < 296; i++)
								FrameDataBuf[i + 14] = (byte) ChannelBuf[i];
							// Offset 302 lies inside the copied block, at ChannelBuf index 288.
							// The flag is written after the copy, so it replaces that value, and
							// before the checksum, so the checksum covers it.
							FrameDataBuf[302] = (byte) DataStruct.DecipheringFlag; // 准备被解密
						}
					} else {
						// 发送部分数据
						if (SendDeviceData.DataID < 31) {
							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].freq & 0xff);
							FrameDataBuf[15] = (byte) ((SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].freq >> 8) & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].level & 0xff);
							FrameDataBuf[17] = (byte) ((SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].level >> 8) & 0xff);
							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].bw & 0xff);
							FrameDataBuf[19] = (byte) ((SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].bw >> 8) & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].shf_db & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].EQ[SendDeviceData.DataID].type & 0xff);
							// OUT EQ
							if (bool_Encryption) {
								for (int i = 0; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
						} else if (SendDeviceData.DataID == 31) {
							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].mute & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].polar & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].gain & 0xff);
							FrameDataBuf[17] = (byte) ((SendDeviceData.OUT_CH[SendDeviceData.ChannelID].gain >> 8) & 0xff);
							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].delay & 0xff);
							FrameDataBuf[19] = (byte) ((SendDeviceData.OUT_CH[SendDeviceData.ChannelID].delay >> 8) & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].eq_mode & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].spk_type & 0xff);
							if (bool_Encryption) {
								for (int i = 0; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
						} else if (SendDeviceData.DataID == 32) {
							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].h_freq & 0xff);
							// Shift binds tighter than &, so this reads as (h_freq >> 8) & 0xff,
							// the same high byte as the other 16-bit fields.
							FrameDataBuf[15] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].h_freq >> 8 & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].h_filter & 0xff);
							FrameDataBuf[17] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].h_level & 0xff);

							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].l_freq & 0xff);
							FrameDataBuf[19] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].l_freq >> 8 & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].l_filter & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].l_level & 0xff);
							if (bool_Encryption) {
								for (int i = 0; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
							if (DEBUG)
							    System.out.println("Write OUTPUT Channel OUT_XOVER_ID "
											+ "ChannelID :"
											+ SendDeviceData.ChannelID);
						} else if (SendDeviceData.DataID == 33) {
							// Each mix level takes one byte: DataID 33 carries inputs 1 to 8, and
							// DataID 34 carries inputs 9 to 16.
							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN1_Vol & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN2_Vol & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN3_Vol & 0xff);
							FrameDataBuf[17] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN4_Vol & 0xff);
							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN5_Vol & 0xff);
							FrameDataBuf[19] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN6_Vol & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN7_Vol & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN8_Vol & 0xff);
							if (bool_Encryption) {
								for (int i = 0; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
						} else if (SendDeviceData.DataID == 34) {
							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN9_Vol & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN10_Vol & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN11_Vol & 0xff);
							FrameDataBuf[17] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN12_Vol & 0xff);
							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN13_Vol & 0xff);
							FrameDataBuf[19] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN14_Vol & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN15_Vol & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].IN16_Vol & 0xff);
							if (bool_Encryption) {
								for (int i = 0; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
						} else if (SendDeviceData.DataID == 35) {

							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_t & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_t >> 8 & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_a & 0xff);
							FrameDataBuf[17] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_a >> 8 & 0xff);

							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_r & 0xff);
							FrameDataBuf[19] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_r >> 8 & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].lim_mode & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].linkgroup_num & 0xff);
							if (bool_Encryption) {
								for (int i = 0; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
						} else if (SendDeviceData.DataID == 36) {
							// Sends the first eight entries of the channel name, one byte each, so
							// name must hold at least eight entries.
							FrameDataBuf[14] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[0] & 0xff);
							FrameDataBuf[15] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[1] & 0xff);
							FrameDataBuf[16] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[2] & 0xff);
							FrameDataBuf[17] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[3] & 0xff);
							FrameDataBuf[18] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[4] & 0xff);
							FrameDataBuf[19] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[5] & 0xff);
							FrameDataBuf[20] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[6] & 0xff);
							FrameDataBuf[21] = (byte) (SendDeviceData.OUT_CH[SendDeviceData.ChannelID].name[7] & 0xff);
							if (bool_Encryption) {
								for (int i = 2; i < 8; i++) {
									FrameDataBuf[i + 14] = FrameDataBuf[i + 14];
								}
							}
						}
					}
				} else if (SendDeviceData.UserID >= 0x01
						&& SendDeviceData.UserID <= 0x06) {
					// For users 1 to 6, only the full 296-byte block is filled; other lengths
					// leave the payload zero.
					if (SendDeviceData.DataLen == 296) {

						if (bool_Encryption) {
							for (int i = 0; i < 296; i++)
								FrameDataBuf[i + 14] = (byte) ChannelBuf[i];

							// Only channel 0 carries the encryption flag and password. Other
							// channels send the copied block without a flag byte.
							if (SendDeviceData.ChannelID == 0) {
								// 以密码模式发送
								FrameDataBuf[302] = (byte) DataStruct.EncryptionFlag;// 准备被加密

								// The password overwrites ChannelBuf indices 290 to 295 inside the
								// block. The checksum computed below covers it.
								for (int ikk = 0; ikk < 6; ikk++) {
									FrameDataBuf[ikk + 304] = Encryption_PasswordBuf[ikk];// 加密的密码
								}
							}
						} else if (!bool_Encryption) {
							for (int i = 0; i < 296; i++)
								FrameDataBuf[i + 14] = (byte) ChannelBuf[i];

							FrameDataBuf[302] = (byte) DataStruct.DecipheringFlag; // 准备被解密
						}
						if (DEBUG)
							System.out.println("Write OUTPUT Channel UserID:"
								+ SendDeviceData.UserID + ","
								+ "Channel"
								+ ":"
								+ SendDeviceData.ChannelID);
					}
				}
			} else if (SendDeviceData.DataType == 9) {
				// For DataType 9, ChannelID picks a system group. An unlisted ChannelID leaves the
				// payload zero.
				switch (SendDeviceData.ChannelID) {
				case 0: {
					// Reads from RcvDeviceData rather than SendDeviceData and uses UserID as the
					// row index, so that row must exist and hold at least 16 entries.
					for (int i = 0; i < 16; i++)
						FrameDataBuf[i + 14] = (byte) RcvDeviceData.UserGroup[SendDeviceData.UserID][i];
					if (DEBUG)
					System.out.println("Write SYSTEM Channel GROUP_NAME");
				}
					break;
				case 2: {
					FrameDataBuf[14] = (byte) (SendDeviceData.input_source & 0xff);
					FrameDataBuf[15] = (byte) (SendDeviceData.aux_mode & 0xff);
					FrameDataBuf[16] = (byte) (SendDeviceData.device_mode & 0xff);
					FrameDataBuf[17] = (byte) (SendDeviceData.hi_mode & 0xff);
					FrameDataBuf[18] = (byte) (SendDeviceData.blue_gain & 0xff);
					FrameDataBuf[19] = (byte) (SendDeviceData.aux_gain & 0xff);
					FrameDataBuf[20] = (byte) (SendDeviceData.none4 & 0xff);
					FrameDataBuf[21] = (byte) (SendDeviceData.none6 & 0xff);
				}
					break;
				case 5: {
					FrameDataBuf[14] = (byte) (SendDeviceData.main_vol & 0xff);
					FrameDataBuf[15] = (byte) ((SendDeviceData.main_vol >> 8) & 0xff);
					FrameDataBuf[16] = (byte) (SendDeviceData.delay_unit & 0xff);
					FrameDataBuf[17] = (byte) (SendDeviceData.noisegate_t & 0xff);
					FrameDataBuf[18] = (byte) (SendDeviceData.AutoSource & 0xff);
					FrameDataBuf[19] = (byte) (SendDeviceData.AutoSourcedB & 0xff);
					FrameDataBuf[20] = (byte) ((SendDeviceData.MainvolMuteFlg) & 0xff);
					FrameDataBuf[21] = (byte) (SendDeviceData.Streaming & 0xff);
				}
					break;
				case 0x6:
					FrameDataBuf[14] = (byte) SendDeviceData.out1_spk_type;
					FrameDataBuf[15] = (byte) SendDeviceData.out2_spk_type;
					FrameDataBuf[16] = (byte) SendDeviceData.out3_spk_type;
					FrameDataBuf[17] = (byte) SendDeviceData.out4_spk_type;
					FrameDataBuf[18] = (byte) SendDeviceData.out5_spk_type;
					FrameDataBuf[19] = (byte) SendDeviceData.out6_spk_type;
					FrameDataBuf[20] = (byte) SendDeviceData.out7_spk_type;
					FrameDataBuf[21] = (byte) SendDeviceData.out8_spk_type;
					break;
				case 0x40:
					// Fills offsets 14 to 63. Only the first DataLen payload bytes are checksummed
					// and sent, so a smaller DataLen cuts the field short.
					for (int i = 0; i < 50; i++) {
						FrameDataBuf[i + 14] = (byte) SoundDelayField[i];
					}
					if (DEBUG)
					System.out.println("Write SYSTEM Channel SOUND_FIELD_INFO");
					break;
				default:
					break;
				}
			}
		}
 		
		// Extends the header checksum across exactly DataLen payload bytes, starting at offset 14.
		for (int ikk = 0; ikk < SendDeviceData.DataLen; ikk++)
			FrameDataSUM ^= FrameDataBuf[14 + ikk];// 计算数据的校验和
		
		// The checksum goes at DataLen + 14 and the end byte at DataLen + 15. With DataLen 8 these
		// are offsets 22 and 23, in a 24-byte frame.
		FrameDataBuf[SendDeviceData.DataLen + 16 - 2] = FrameDataSUM;// 存入校验和
		FrameDataBuf[SendDeviceData.DataLen + 16 - 1] = (byte) 0xaa;// 结尾

		// Passing false queues the frame instead of sending it. The copy is needed because the
		// next call overwrites FrameDataBuf, which would otherwise change the queued frame.
		if(!sendorinsert){
			byte[] tempbuffer=new byte[SendDeviceData.DataLen+16];
			for (int i=0;i<SendDeviceData.DataLen+16;i++)
				tempbuffer[i]=FrameDataBuf[i];
			SendbufferList.add(tempbuffer);
		}else if (isConnecting && mSocketClient != null) {
			try {
				OutputStream os = mSocketClient.getOutputStream();
				os.write(FrameDataBuf, 0, SendDeviceData.DataLen + 16);
				os.flush();
			} catch (IOException e) {
				System.out.println("sThread pack(true) send error-leon");
			}

		} else if (mSocketClient == null&&
				Mediator.getInstance().getBtConnectStatus()==4) {
			BT_SendPack(FrameDataBuf,SendDeviceData.DataLen+16);
		}
	}
}
