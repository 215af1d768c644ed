/*
 * Keeps a local copy of device settings in RcvDeviceData and builds outgoing frames by rewriting
 * the shared SendDeviceData header before each SendDataToDevice call. Group save sends a name
 * frame and then eight channel frames of type 161. Group recall clears SendbufferList and queues
 * type 162 request frames. After queuing, both show LoadingProgress sized by that list. Main
 * volume is kept in 0..66, shown as a dB offset of 60, and mirrored onto three widgets and the
 * mute button.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import java.net.Socket;
import java.util.ArrayList;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.KnobView;
import leon.tools.KnobView_PicTwo;
import leon.tools.MHS_SeekBar;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener {

	private KnobView_PicTwo know_pic;
	private KnobView VS_MainValume;
	private MHS_SeekBar VS_MainValumeP;
	private Button B_MainValume;
	private EditText ET_StoreSel;
	private EditText ET_Rename_StoreSel;
	private EditText ET_UGNane;
	private Button B_MainMute;
	private Menu connectMenu;

	public int U0SendFrameFlg = 0;
	// Save and recall both require this flag; ReadGroupData clears it, so a second recall is
	// refused until it is set true again.
	public boolean U0SynDataSucessFlg = false;
	public DataStruct RcvDeviceData = new DataStruct();
	// One reused frame buffer: every sender overwrites all header fields before SendDataToDevice,
	// so fields left over from an earlier frame are never relied on.
	public DataStruct SendDeviceData = new DataStruct();
	// Its size after queuing is the frame count passed to LoadingProgress.
	ArrayList<byte[]> SendbufferList = new ArrayList<byte[]>();
	private Socket mSocketClient = null;
	private boolean isConnecting = false;
	private Button[] B_UserGroup = new Button[7];
	// Currently selected group, starting at 1; it indexes B_UserGroup (entries 0..6) and is the
	// target of recall.
	private int UserGroup = 1;
	private boolean SaveFlag = false;
	private boolean RecallFlag = false;
	MenuInflater menuInflater;
	private PopupMenu PM_ConMenu;



	// SetNameFrom 1, 2 or 3 takes the name from ET_UGNane, ET_StoreSel or ET_Rename_StoreSel, and
	// 0 only fills a default; in every case a DataType 9, 16-byte frame is then sent for UserID.
	void SetUserGroupName(int UserID,int SetNameFrom){
		int i;
		int cnt;
		String gname = "";
		if(SetNameFrom>0){
			if(SetNameFrom==1)
			{	gname = String.valueOf(ET_UGNane.getText());;}
			else if(SetNameFrom==2)
			{	gname = String.valueOf(ET_StoreSel.getText());;}
			else if(SetNameFrom==3)
			{	gname = String.valueOf(ET_Rename_StoreSel.getText());;}
			// Names are expected to be at most 13 characters, the width used below.
			for(i=0;i<gname.length();i++)
			{
				RcvDeviceData.UserGroup[UserID][i] = gname.charAt(i);
			}
			// Zero-pads the rest of the 13 slots, e.g. "Rock" (4 chars) gets zeros at indices
			// 4..12.
			if(gname.length()<13){
				cnt = 13-gname.length();
				for(i=0;i<cnt;i++)
				{
					RcvDeviceData.UserGroup[UserID][gname.length()+i] = 0;
				}
			}
			// Label length is the first zero in the selected group's row, or 13 if none; that
			// group's button is then relabelled.
			for(cnt = 0;cnt<13;cnt++)
			{if(RcvDeviceData.UserGroup[UserGroup][cnt] == 0){	break;}}
			B_UserGroup[UserGroup].setText(RcvDeviceData.UserGroup[UserGroup],0,cnt);
		}
		else if(SetNameFrom==0)
		{
			boolean haveName = false;
			for(i=0;i<13;i++)
			{
				if(RcvDeviceData.UserGroup[UserGroup][i] != 0){	haveName = true;}
			}
			// When the selected group's row is entirely zero, row UserID gets a one-digit default,
			// e.g. UserID 3 becomes "3" followed by zeros.
			if(!haveName){
				RcvDeviceData.UserGroup[UserID][0] = (char)('0'+UserID);
				for(i=1;i<13;i++)
				{
					RcvDeviceData.UserGroup[UserID][i] = 0;
				}
			}
		}
		SendDeviceData.FrameType = 161;
		SendDeviceData.DeviceID = 0x01;
		SendDeviceData.UserID = UserID;
		SendDeviceData.DataType = 9;
		SendDeviceData.ChannelID = 0;
		SendDeviceData.DataID = 0;
		SendDeviceData.PCFadeInFadeOutFlg=0;
		SendDeviceData.PcCustom = 0;
		SendDeviceData.DataLen = 16;
		SendDataToDevice(false);
	}

	private Toast mToast;
	private Context mContext;
	public void SaveGroupData(int UserID,String showmsg,int SetNameFrom){
		int i;
		// && binds tighter than ||, so this reads: synced AND (socket connected OR Bluetooth
		// status 4).
		if(U0SynDataSucessFlg&&(isConnecting && mSocketClient != null || Mediator.getInstance().getBtConnectStatus() == 4)){
			SaveFlag = true;
			FlashUserGroupSel();
			// Group 0 is saved without touching its name.
			if(UserID!=0){
				SetUserGroupName(UserID,SetNameFrom);
			}
			// Sends one 296-byte frame per channel 0..7, with FillSedDataStruct(4, i) filling
			// channel i's payload.
			for(i=0;i<8;i++)
			{
				SendDeviceData.FrameType = 161;
				SendDeviceData.DeviceID = 0x01;
				SendDeviceData.UserID = (byte)(UserID&0xFF);
				SendDeviceData.DataType = 4;
				SendDeviceData.ChannelID = (byte)(i&0xFF);
				SendDeviceData.DataID = 0;
				SendDeviceData.PCFadeInFadeOutFlg=0;
				SendDeviceData.PcCustom = 0;
				SendDeviceData.DataLen = 296;
				FillSedDataStruct(4,i);
				SendDataToDevice(false);
			}
			LoadingProgress(SendbufferList.size(),getResources().getString(R.string.Saving));
		}
		else{
			// Reuses one Toast so repeated offline attempts replace the text instead of stacking;
			// mContext must be set before the first one.
			if(mToast!=null){
				mToast.setText(R.string.off_line_mode);
			}
			else{
				mToast=Toast.makeText(mContext, R.string.off_line_mode, Toast.LENGTH_LONG);
			}
			mToast.show();
		}
	}

	//根據觸發刪除對應Group顯示
	public void DeleteGroup(int group) {
		int i;
		// Clears 16 entries of the row, matching the 16-byte DataLen of the name frame that
		// follows.
		for(i=0;i<16;i++)
		{
			RcvDeviceData.UserGroup[group][i] = 0;
		}
		SendDeviceData.FrameType = 161;
		SendDeviceData.DeviceID = 0x01;
		SendDeviceData.UserID = group;
		SendDeviceData.DataType = 9;
		SendDeviceData.ChannelID = 0;
		SendDeviceData.DataID = 0;
		SendDeviceData.PCFadeInFadeOutFlg=0;
		SendDeviceData.PcCustom = 0;
		SendDeviceData.DataLen = 16;
		SendDataToDevice(false);
	}

	public void ReadGroupData(){
		int i;
		if(U0SynDataSucessFlg&&(isConnecting && mSocketClient != null || Mediator.getInstance().getBtConnectStatus() == 4)){
			U0SynDataSucessFlg =false;
			RecallFlag = true;
			// Emptying the queue first makes the progress total count only this recall's frames.
			SendbufferList.clear();
			SendbufferList.removeAll(SendbufferList);
			// The first frame sends system settings copied from RcvDeviceData, but with volume 0
			// and the mute flag 0.
			SendDeviceData.main_vol=0;
			SendDeviceData.delay_unit = RcvDeviceData.delay_unit;
			SendDeviceData.noisegate_t = RcvDeviceData.noisegate_t;
			SendDeviceData.AutoSource = RcvDeviceData.AutoSource;
			SendDeviceData.AutoSourcedB = RcvDeviceData.AutoSourcedB;
			SendDeviceData.MainvolMuteFlg=0;
			SendDeviceData.Streaming = RcvDeviceData.Streaming;
			SendDeviceData.FrameType = 161;
			SendDeviceData.DeviceID = 0x01;
			SendDeviceData.UserID = 0;
			SendDeviceData.DataType = 9;
			SendDeviceData.ChannelID = 5;
			SendDeviceData.DataID = 0;
			SendDeviceData.PCFadeInFadeOutFlg=0;
			SendDeviceData.PcCustom = 0;
			SendDeviceData.DataLen = 8;
			U0SendFrameFlg = 1;
			SendDataToDevice(false);

			if("B8".equals("B6S"))
			{
				SendDeviceData.FrameType = 162;
				SendDeviceData.DeviceID = 0x01;
				SendDeviceData.UserID = UserGroup;
				SendDeviceData.DataType = 3;
				SendDeviceData.ChannelID = 2;
				SendDeviceData.DataID = 0;
				SendDeviceData.PCFadeInFadeOutFlg=0;
				SendDeviceData.PcCustom = 0;
				SendDeviceData.DataLen = 8;
				SendDataToDevice(false);
			}
			// Requests channels 0..7 of the selected group as 8-byte type 162 frames.
			for(i=0;i<8;i++)
			{
				SendDeviceData.FrameType = 162;
				SendDeviceData.DeviceID = 0x01;
				SendDeviceData.UserID = UserGroup;
				SendDeviceData.DataType = 4;
				SendDeviceData.ChannelID = i;
				SendDeviceData.DataID = 0;
				SendDeviceData.PCFadeInFadeOutFlg=0;
				SendDeviceData.PcCustom = 0;
				SendDeviceData.DataLen = 8;
				SendDataToDevice(false);
			}
			// An extra channel-64 request is queued only when DELAY_SENDREC_COS is 1.
			if(DataStruct.DELAY_SENDREC_COS==1){
				SendDeviceData.FrameType = 162;
				SendDeviceData.DeviceID = 0x01;
				SendDeviceData.UserID = 0;
				SendDeviceData.DataType = 9;
				SendDeviceData.ChannelID = 64;
				SendDeviceData.DataID = 0;
				SendDeviceData.PCFadeInFadeOutFlg=0;
				SendDeviceData.PcCustom = 0;
				SendDeviceData.DataLen = 8;
				SendDataToDevice(false);
			}
			LoadingProgress(SendbufferList.size(),getResources().getString(R.string.Loading));
			// Records the recalled group as current after its requests are queued.
			DataStruct.CurProID = UserGroup;
		}else{
			if(mToast!=null){
				mToast.setText(R.string.off_line_mode);
			}else{
				mToast=Toast.makeText(mContext, R.string.off_line_mode, Toast.LENGTH_LONG);
			}
			mToast.show();
		}
	}

	void FlashMainValumeWarning(){
	}

	void FlashMainValume()
	{
		// Clamps to 0..66 before any widget sees the value.
		if(RcvDeviceData.main_vol>66){ RcvDeviceData.main_vol = 66;}
		if(RcvDeviceData.main_vol<0){ RcvDeviceData.main_vol = 0;}
		VS_MainValume.setProgress(RcvDeviceData.main_vol);
		setVolumeText();
		VS_MainValumeP.setProgress(RcvDeviceData.main_vol);
		know_pic.setProgress(RcvDeviceData.main_vol);
		if(RcvDeviceData.main_vol==0)
		{	B_MainMute.setBackgroundResource(R.drawable.mute_off);}
		else{	B_MainMute.setBackgroundResource(R.drawable.mute_on);}
		FlashMainValumeWarning();
	}
	private void setVolumeText() {
		// dB is main_vol minus 60, so 66 shows "+6dB", 60 shows "0dB" and 0 shows "-60dB"; only
		// positive values get a "+".
		int valume = Integer.valueOf(RcvDeviceData.main_vol - 60);
		String nname;
		if(valume >0){ 	nname = "+"+valume;	} else { 	nname =  "" + valume;	}
		B_MainValume.setText(nname + "dB");
	}
	// Steps up by one, capped at 66. Any volume change also forces MainvolMuteFlg to 1 and shows
	// mute_on.
	void MainValumeInc(){
		RcvDeviceData.main_vol = RcvDeviceData.main_vol + 1;
		if(RcvDeviceData.main_vol > 66) {
			RcvDeviceData.main_vol = 66;
		}
		VS_MainValume.setProgress(RcvDeviceData.main_vol);
		setVolumeText();
		if(RcvDeviceData.main_vol==0) {
			B_MainMute.setBackgroundResource(R.drawable.mute_off);
		}else {	B_MainMute.setBackgroundResource(R.drawable.mute_on); }
		VS_MainValumeP.setProgress(RcvDeviceData.main_vol);
		know_pic.setProgress(RcvDeviceData.main_vol);
		if(RcvDeviceData.MainvolMuteFlg==0 )
		{ RcvDeviceData.MainvolMuteFlg=1; B_MainMute.setBackgroundResource(R.drawable.mute_on); }
		FlashMainValumeWarning();
	}

	void MainValumeSub(){
		RcvDeviceData.main_vol = RcvDeviceData.main_vol - 1;
		if(RcvDeviceData.main_vol < 0){
			RcvDeviceData.main_vol = 0;
		}
		VS_MainValume.setProgress(RcvDeviceData.main_vol);
		setVolumeText();
		// The zero-volume image is set before the flag check, so with the flag at 0 it is
		// overwritten by mute_on.
		if(RcvDeviceData.main_vol == 0)	{
			B_MainMute.setBackgroundResource(R.drawable.mute_off);
		} else{
			B_MainMute.setBackgroundResource(R.drawable.mute_on);
		}
		if(RcvDeviceData.MainvolMuteFlg==0)
		{ RcvDeviceData.MainvolMuteFlg=1; B_MainMute.setBackgroundResource(R.drawable.mute_on); }
		VS_MainValumeP.setProgress(RcvDeviceData.main_vol);
		know_pic.setProgress(RcvDeviceData.main_vol);
		FlashMainValumeWarning();
	}

	void FlashMainMute()	{
		// Flag 0 shows mute_off and any other value shows mute_on.
		if(RcvDeviceData.MainvolMuteFlg==0) {
			B_MainMute.setBackgroundResource(R.drawable.mute_off);
		} else if ( RcvDeviceData.MainvolMuteFlg!=0){
			B_MainMute.setBackgroundResource(R.drawable.mute_on);
		}
	}

	//BT功能項
	private void CreatConnectMenu(){
		// Clearing first keeps repeated calls from duplicating items; connectMenu and menuInflater
		// must already be assigned.
		connectMenu.clear();
		menuInflater.inflate(R.menu.menu_is_bt_online, connectMenu);
	}

	// The view argument is unused; PM_ConMenu must be created before this is called.
	public void PM_ConMenu(View view) {
		PM_ConMenu.show();
	}
}
