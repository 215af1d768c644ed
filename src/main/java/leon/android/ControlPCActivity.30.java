package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.net.Socket;

import leon.android.DataStruct.DataStruct;
import leon.android.DataStruct.DataStruct_Init;
import leon.android.chs_ydw_dcs480_m8.R;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener
{

	public boolean U0SynDataSucessFlg = false;	
	public DataStruct RcvDeviceData = new DataStruct();   
	private Socket mSocketClient = null;
	private boolean isConnecting = false;
	private Window dialogWindow;
	private Button B_Encryption;
	private View V_Set_Encryption_Dialog;
	private EditText ET_Encryption;
	private Button B_Encrypt_OK;
	private Button B_Encrypt_Cancle;
	private byte[] Encryption_PasswordBuf;    //输入密码存放处
	private boolean bool_Encryption;// 加密状态
	private boolean bool_PasswordCorrect;
    private Toast    mToast;    
    private Context mContext;
    private Button[] B_ItemEncryption;
	private int item = 0;
	private Button B_EncryptClean;
    private View V_Set_EncryptionClean_Dialog;
    private Button B_Encrypt_Clean;
    private Button B_Encrypt_CleanCancle;

	void AddEncryptionListener()
	{
		final Dialog Set_Encryption_Dialog = new Dialog(this);
		dialogWindow = Set_Encryption_Dialog.getWindow();
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE); 
		LayoutInflater inflaterSet_EncryptionDialog = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		V_Set_Encryption_Dialog = inflaterSet_EncryptionDialog.inflate(
				R.layout.set_encryption_dialog,
				(ViewGroup) findViewById(R.id.id_llyout_dialog_set_encryption));
		Set_Encryption_Dialog.setContentView(V_Set_Encryption_Dialog);
		B_Encrypt_OK = (Button) V_Set_Encryption_Dialog.findViewById(R.id.id_b_encryption_ok);
		B_Encrypt_Cancle = (Button) V_Set_Encryption_Dialog.findViewById(R.id.id_b_encryption_cancle);
		B_EncryptClean = (Button) V_Set_Encryption_Dialog.findViewById(R.id.id_b_encryption_dclean);
		ET_Encryption = (EditText)V_Set_Encryption_Dialog.findViewById(R.id.id_et_set_encryption);
		final Dialog Set_EncryptionClean_Dialog = new Dialog(this);
		dialogWindow = Set_EncryptionClean_Dialog.getWindow();
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE); 
		LayoutInflater inflaterSet_EncryptionCleanDialog =(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		V_Set_EncryptionClean_Dialog = inflaterSet_EncryptionCleanDialog.inflate(
				R.layout.set_encryption_clean_dialog,(ViewGroup) findViewById(R.id.id_llyout_dialog_set_encryption_clean));
		Set_EncryptionClean_Dialog.setContentView(V_Set_EncryptionClean_Dialog);
		Set_EncryptionClean_Dialog.setTitle(R.string.SetEncryptionClean);
		B_Encrypt_Clean = (Button) V_Set_EncryptionClean_Dialog.findViewById(R.id.id_b_encryption_clean);
		B_Encrypt_CleanCancle = (Button) V_Set_EncryptionClean_Dialog.findViewById(R.id.id_b_encryption_clean_cancle);
		B_Encryption.setOnTouchListener(new View.OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
					if (bool_Encryption) 
					{
						B_Encryption.setBackgroundResource(R.drawable.encryption_normal);
					} 
					else 
					{
						B_Encryption.setBackgroundResource(R.drawable.encryption_press);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (bool_Encryption)
						B_Encryption.setBackgroundResource(R.drawable.encryption_press);
					else
						B_Encryption.setBackgroundResource(R.drawable.encryption_normal);

					if (U0SynDataSucessFlg && (isConnecting && mSocketClient != null|| Mediator.getInstance().getBtConnectStatus() == 4)) 
					{
						if (bool_Encryption) 
						{
							B_EncryptClean.setVisibility(View.VISIBLE);
							Set_Encryption_Dialog
									.setTitle(R.string.Deciphering);
						} 
						else if (bool_Encryption == false) 
						{
							Set_Encryption_Dialog
									.setTitle(R.string.SetEncryption);
						}
						Set_Encryption_Dialog.show();
						ET_Encryption.setText("");
						Set_Encryption_Dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					}
					else
					{
						if (mToast != null) 
						{
							mToast.setText(R.string.off_line_mode);
						} 
						else 
						{
							mToast = Toast.makeText(mContext, R.string.off_line_mode, Toast.LENGTH_LONG);
						}
						mToast.show();						
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (bool_Encryption) 
					{
						B_Encryption.setBackgroundResource(R.drawable.encryption_normal);
					} 
					else 
					{
						B_Encryption.setBackgroundResource(R.drawable.encryption_press);
					}
					break;
				default:
					B_Encryption.setBackgroundResource(R.drawable.encryption_normal);
					break;
				}
				return false;

			}
		});
		//======================输出通道加密设置
		for (int i = 0; i < 4; i++) 
		{
			B_ItemEncryption[i].setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View view) 
				{

					for (int j = 0; j < 4; j++) 
					{
						if (view.getId() == B_ItemEncryption[j].getId()) 
						{
							item = j;
							break;
						}
					}
						if (U0SynDataSucessFlg && (isConnecting && mSocketClient != null|| Mediator.getInstance().getBtConnectStatus() 
								== 4)) 
						{
							if (bool_Encryption) {
								Set_Encryption_Dialog.setTitle(R.string.SetDeciphering);
							} else if (bool_Encryption == false) {
								Set_Encryption_Dialog.setTitle(R.string.SetEncryption);
							}
							Set_Encryption_Dialog.show();
							B_EncryptClean.setVisibility(View.INVISIBLE);
							ET_Encryption.setText("");
							Set_Encryption_Dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						} 
						else 
						{
							if (mToast != null) 
							{
								mToast.setText(R.string.off_line_mode);
							} 
							else 
							{
								mToast = Toast.makeText(mContext,R.string.off_line_mode,
										Toast.LENGTH_LONG);
							}
							mToast.show();
						}
				}
			});
		}

		B_EncryptClean.setOnClickListener(new View.OnClickListener() {//加密设置界面-清除设置
			public void onClick(View v) 
			{
				Set_Encryption_Dialog.cancel();
				Set_EncryptionClean_Dialog.show();
			}
		});

		B_Encrypt_Clean.setOnClickListener(new View.OnClickListener() //加密设置界面-清除设置-清除设置OK
		{
			public void onClick(View v) {
				if (U0SynDataSucessFlg && (isConnecting && mSocketClient != null|| Mediator.getInstance().getBtConnectStatus() == 4)) 
				{
					bool_Encryption = false;
					Set_EncryptionClean_Dialog.cancel();
					FillRecDataStruct(4,0,DataStruct_Init.Output1_init_data,false);	
					FillRecDataStruct(4,1,DataStruct_Init.Output2_init_data,false);	
					FillRecDataStruct(4,2,DataStruct_Init.Output3_init_data,false);	
					FillRecDataStruct(4,3,DataStruct_Init.Output4_init_data,false);	
					FillRecDataStruct(4,4,DataStruct_Init.Output5_init_data,false);	
					FillRecDataStruct(4,5,DataStruct_Init.Output6_init_data,false);	
					FillRecDataStruct(4,6,DataStruct_Init.Output7_init_data,false);	
					FillRecDataStruct(4,7,DataStruct_Init.Output8_init_data,false);								
					ComparedToSendData(false);
					SaveGroupData(0,getResources().getString(R.string.EncryptionSave), 0);
					InitActivityMenu();
					
				} 
				else 
				{
					if (mToast != null) 
					{
						mToast.setText(R.string.off_line_mode);
					} 
					else 
					{
						mToast = Toast.makeText(mContext,R.string.off_line_mode, Toast.LENGTH_LONG);
					}
					mToast.show();
				}

			}
		});
		B_Encrypt_CleanCancle.setOnClickListener(new View.OnClickListener() //加密设置界面-清除设置-清除设置Cancle
		{
			public void onClick(View v) {
				Set_EncryptionClean_Dialog.cancel();
			}
		});

		B_Encrypt_OK.setOnClickListener(new View.OnClickListener() //加密设置界面-加密设置OK 
		{
			public void onClick(View v) {
				if (U0SynDataSucessFlg && (isConnecting && mSocketClient != null || Mediator.getInstance().getBtConnectStatus() == 4)) 
				{
					if (ET_Encryption.getText().length() == 6) 
					{
						String passwd = ET_Encryption.getText().toString();
						byte[] pwd = passwd.getBytes();
						if (bool_Encryption == false) 
						{
							Set_Encryption_Dialog.cancel();
							for (int i = 0; i < Encryption_PasswordBuf.length; i++) 
							{
								Encryption_PasswordBuf[i] = pwd[i];
							}
							bool_Encryption = true;
							B_Encryption.setBackgroundResource(R.drawable.encryption_press);
							for (int i = 0; i < 4; i++) 
							{
								B_ItemEncryption[i].setVisibility(View.VISIBLE);
							}

							// '!' as the first name character marks a channel as encrypted
							for (int i = 0; i < 8; i++) 
							{
								RcvDeviceData.OUT_CH[i].name[0] = '!';
							}
							// the password is kept in the first channel's name from index 2
							for (int i = 0; i < 6; i++) 
							{
								RcvDeviceData.OUT_CH[0].name[i + 2] = (char)pwd[i];
							}
							InitActivityMenu();
							SaveGroupData(0,getResources().getString(R.string.EncryptionSave), 0);
							return;
						} 
						else if (bool_Encryption) 
						{
							bool_PasswordCorrect = true;
							for (int i = 0; i < pwd.length; i++) 
							{
								if (Encryption_PasswordBuf[i] != pwd[i]) 
								{
									bool_PasswordCorrect = false;
								}
							}
							for (int i = 0; i < 8; i++) 
							{
								RcvDeviceData.OUT_CH[i].name[0] = 0x20;
							}

							if (bool_PasswordCorrect == true) 
							{
								Set_Encryption_Dialog.cancel();
								bool_Encryption = false;
								B_Encryption.setBackgroundResource(R.drawable.encryption_normal);
								for (int i = 0; i < 4; i++) 
								{
									B_ItemEncryption[i].setVisibility(View.GONE);
								}
								InitActivityMenu();		
								SaveGroupData(0,getResources().getString(R.string.EncryptionSave), 0);
								return;
							} 
							else 
							{

								if (mToast != null) 
								{
									mToast.setText(R.string.PasswordIncorrect);
								} 
								else 
								{
									mToast = Toast.makeText(mContext,R.string.PasswordIncorrect, Toast.LENGTH_LONG);
								}
								mToast.show();

							}
						}

					} 
					else 
					{
						if (mToast != null) 
						{
							mToast.setText(R.string.PasswordIncorrect);
						} 
						else 
						{
							mToast = Toast.makeText(mContext,R.string.PasswordIncorrect, Toast.LENGTH_LONG);
						}
						mToast.show();
					}
				} else 
				{
					if (mToast != null) 
					{
						mToast.setText(R.string.off_line_mode);
					} 
					else 
					{
						mToast = Toast.makeText(mContext,R.string.off_line_mode, Toast.LENGTH_LONG);
					}
					mToast.show();
				}

			}
		});

		B_Encrypt_Cancle.setOnClickListener(new View.OnClickListener() //加密设置界面-加密设置Cancle
		{
			public void onClick(View v) 
			{
				Set_Encryption_Dialog.cancel();
			}
		});

		Set_Encryption_Dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface arg0) 
			{
			}
		});

		
		Set_Encryption_Dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface arg0) 
			{
			}
		});

	}

};
