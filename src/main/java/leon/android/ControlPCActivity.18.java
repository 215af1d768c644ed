/*
 * Builds and wires the dialog in which the user groups the eight output channels into up to eight
 * link groups, then commits those groups to the device data. Group membership lives in
 * LinkGroupMem: rows 1 to 8 are groups, each row lists channel indexes 0 to 7 packed from the
 * front, and 0xEE marks an empty slot. Each channel button's status is kept in step with those
 * rows: 0 is free, 1 is picked but not yet placed, and 2 is placed in the group recorded by
 * setGroup. The Linking and Join buttons move picked channels into a row, the channel buttons and
 * Delete take them out, and Sure turns the rows into a per-channel group number in OUT_CH.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;
import leon.tools.M_Button;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener{
	
	
	
	// Sure copies each channel's group number into OUT_CH[i].linkgroup_num of this structure.
	public DataStruct RcvDeviceData = new DataStruct();	//实时收到的设备传过来的数据
	
	//output channel  link 
	private Dialog OutChannelLinkDialog;
	
	private  Window dialogWindow ;

    private View  V_OutChannelLinkA_Dialog;

	// Eight channel toggles, index 0 to 7 matching channel index; their status and group fields
	// carry the selection state.
	private M_Button [] B_OutchSel;
	// Indexed 0 to 8 like LLY_OLGSel and TV_GNList, so that index n is group n; index 0 gets no
	// click listener.
	private Button [] B_OutGroupSel;
	private LinearLayout [] LLY_OLGSel;
	private TextView [] TV_GNList;
	private Button B_OutChLinkSure;
	private Button B_OutChLinkCancle;
	private Button B_OutChLinking;
	private Button B_OutChLinkDel;
	private Button B_OutChLinkJoin;
	// Group last tapped in the list (1 to 8); Delete and Join both act on this row.
	private int LinkGroupNo;
	// Set to the index of the channel button just tapped before its status is read.
	private int CH_LinkGrupNo=0 ;

	// Read with rows 1 to 8 and columns 0 to 7; an unused slot holds 0xEE, never 0, because 0 is a
	// valid channel index.
	private int [][]LinkGroupMem;

	// Rebuilt from LinkGroupMem on every Sure, so it never keeps stale groups from an earlier
	// edit.
	private int OCLHadLinkBuf[];//0~7分别代表输出通道1~8，里面的数据表示再联动组中的哪一组(1-8),0代表没有和联动组有连接关系
	

	
	

	
	/**************************************************************************************************************
	* Description : 打开控制台联动设置对话框中的初始化函数
	* Arguments   : None
	* Returns     : None
	**************************************************************************************************************/	
    private void OutChannelLinkAutoInit()
    {
    	
    	OutChannelLinkDialog = new  Dialog(this);
		dialogWindow = OutChannelLinkDialog.getWindow();
		// Window features must be requested before content is set, so this has to come before
		// setContentView.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater_Link_ConfirmDialog = (LayoutInflater) this
				.getSystemService(this.LAYOUT_INFLATER_SERVICE);
		V_OutChannelLinkA_Dialog = inflater_Link_ConfirmDialog.inflate(R.layout.output_link_operation_dialog,
				(ViewGroup) this.findViewById(R.id.id_llyout_dialog_output_link));//找到用于输出连接的Dialog
		
		
		OutChannelLinkDialog.setContentView(V_OutChannelLinkA_Dialog);


		OutChannelLinkDialog.setTitle(R.string.SetLink);

		//找到Dialog里面的所有控件
	    B_OutChLinkSure = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_outputlink_ok);
        B_OutChLinkCancle = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_outputlink_cancle);
        B_OutChLinking =(Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_grouplink);
        B_OutChLinkDel =(Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_grouplink_del);	
        B_OutChLinkJoin =(Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_grouplink_join);	
    	
        B_OutchSel[0] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch1);
        B_OutchSel[1] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch2);
        B_OutchSel[2] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch3);
        B_OutchSel[3] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch4);
        B_OutchSel[4] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch5);
        B_OutchSel[5] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch6);
        B_OutchSel[6] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch7);
        B_OutchSel[7] = (M_Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_output_link_ch8);
        
        B_OutGroupSel[0] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group0);
        B_OutGroupSel[1] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group1);
        B_OutGroupSel[2] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group2);
        B_OutGroupSel[3] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group3);
        B_OutGroupSel[4] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group4);
        B_OutGroupSel[5] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group5);
        B_OutGroupSel[6] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group6);
        B_OutGroupSel[7] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group7);
        B_OutGroupSel[8] = (Button) V_OutChannelLinkA_Dialog.findViewById(R.id.id_b_group8);   
        
        
        LLY_OLGSel[0] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup0);
        LLY_OLGSel[1] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup1);
        LLY_OLGSel[2] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup2);
        LLY_OLGSel[3] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup3);
        LLY_OLGSel[4] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup4);
        LLY_OLGSel[5] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup5);
        LLY_OLGSel[6] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup6);
        LLY_OLGSel[7] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup7);
        LLY_OLGSel[8] = (LinearLayout) V_OutChannelLinkA_Dialog.findViewById(R.id.id_llyout_linkgroup8);             
         
        
        TV_GNList[0] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list0);
        TV_GNList[1] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list1);
        TV_GNList[2] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list2);
        TV_GNList[3] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list3);
        TV_GNList[4] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list4);
        TV_GNList[5] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list5);
        TV_GNList[6] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list6);
        TV_GNList[7] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list7);
        TV_GNList[8] = (TextView) V_OutChannelLinkA_Dialog.findViewById(R.id.id_tv_groupname_list8);                         

		//监听确认按钮
        B_OutChLinkSure.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
            	OutChannelLinkDialog.cancel();//关闭Dialog
            	for(int i=0;i<8;i++)
            		OCLHadLinkBuf[i] = 0;//清空数据，准备重新写入选中通道的数据
            	for(int i=0;i<8;i++)//循环判断8个通道，看看它们是否属于某一组
            	{
            		// Scans all groups and all slots; if a channel somehow sat in two rows, the
            		// higher group number would win because later matches overwrite. Example: row
            		// 3 = {2,5,0xEE,...} gives OCLHadLinkBuf[2]=3 and [5]=3, and every other
            		// channel stays 0.
            		for(int j=1;j<=8;j++)
            		{
            			for(int k=0;k<8;k++)
            			{
            				if(i == LinkGroupMem[j][k])//说明i通道已经存在与某一级联动组之中
            					OCLHadLinkBuf[i] = j;
            			}
            		}
            	}
            	// Runs only after the whole buffer is rebuilt, so EnterAutoLink and changeUIColor
            	// see the final group numbers for all eight channels.
            	for(int i=0;i<8;i++)
            		RcvDeviceData.OUT_CH[i].linkgroup_num = OCLHadLinkBuf[i];//更新数据到结构体
            	EnterAutoLink();//进入自动联动
            	changeUIColor();//更新界面
            }
        });
        
	    B_OutChLinkCancle.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
  
            	OutChannelLinkDialog.cancel();//关闭Dialog
            	FlashLink();//刷新联动组显示
            }
        });	    

	    
	    for(int i=0;i<8;i++)
	    {
			 //输出通道的选中按钮
			 B_OutchSel[i].setOnClickListener(new android.view.View.OnClickListener() {
			        public void onClick(View view) {
			        	 // The inner loop shadows the outer i; it finds which of the eight buttons
			        	 // raised the click by comparing view ids.
			        	 for(int i=0;i<8;i++)
			        	  {
			                  if(view.getId() == B_OutchSel[i].getId()) //判断段按下了哪一个按钮
			                      {CH_LinkGrupNo = i;break;}
			        	  } 

			        	 
			        	 // Each tap moves the status one way: 0 becomes 1 (picked), and 1 or 2
			        	 // goes back to 0, with 2 also removing the channel from its group row.
			        	 if(B_OutchSel[CH_LinkGrupNo].getStatus() == 0) //如果该通道没有被选中
			             {
			        		 B_OutchSel[CH_LinkGrupNo].setStatus(1); //选中
			        		 B_OutchSel[CH_LinkGrupNo].setBackgroundResource(R.drawable.btn_link_sel);
			             }
			             else if(B_OutchSel[CH_LinkGrupNo].getStatus() == 1) //如果该通道已经被选中了
			             {
			            	 B_OutchSel[CH_LinkGrupNo].setStatus(0);; //取消选中
			            	 B_OutchSel[CH_LinkGrupNo].setBackgroundResource(R.drawable.btn_autolink_ch_normal);
			            	 changeUIColor();
			             }
			            else if(B_OutchSel[CH_LinkGrupNo].getStatus() == 2) //如果该通道已经加入联动组
			             {
			            	 B_OutchSel[CH_LinkGrupNo].setStatus(0);; //取消选中
			            	 B_OutchSel[CH_LinkGrupNo].setBackgroundResource(R.drawable.btn_autolink_ch_normal);
			            	
			            	 int group = B_OutchSel[CH_LinkGrupNo].getGroup();//得到所属联动组(1-8)
			            	 for(int j=0;j<8;j++)
							  {
			            		 // Removes the channel and closes the gap so the row stays packed
			            		 // from slot 0. Example: row {1,4,6,0xEE,...} minus channel 4
			            		 // (j=1) shifts slots 1 to 6 down one place and fills slot 7 with
			            		 // 0xEE, giving {1,6,0xEE,...}.
			            		 if(LinkGroupMem[group][j] == CH_LinkGrupNo)
									{
			            			   LinkGroupMem[group][j] = 0xEE;
			            			   for(int k=j;k<8;k++)//j后面的所有通道都前移
			            			   {
			            				   LinkGroupMem[group][k] = (k < 7) ? LinkGroupMem[group][k + 1] : 0xEE;
			            			   }
			            			   for(j=0;j<8;j++)
			            			   {
									   }
			            			   break;
								   }
							  }
							 // Resets the button's group to the same 0xEE marker used for an empty
							 // slot in a row.
							 B_OutchSel[CH_LinkGrupNo].setGroup(0xee);//所属联动组改为0xee
				             FlashUILinkGruop(group);//刷新联动组显示
			            }     
			        }
			    });		    	
	    }

	    
	    B_OutChLinking.setOnTouchListener(new android.view.View.OnTouchListener (){
	    	//输出联动“开始联动”按钮的触摸回调函数
	        public boolean onTouch(View v, MotionEvent event)
	        {

	            // Acts only on ACTION_UP, so one press makes one group; returning false leaves the
	            // event unconsumed.
	            switch(event.getAction())
	           {
	            	case MotionEvent.ACTION_DOWN:  	
	            		break;	   		
	            	case MotionEvent.ACTION_UP:	
	            		int i=0,j=0;
	            		int sel_no = 0;
	            		int Linked_Sel_No = 0;
	            		
	            		// Picks the lowest group whose first slot is empty, so the group takes the
	            		// next free number from 1 to 8; j starts at 0 and stays there when every
	            		// row is in use.
	            		for(i =1;i<=8;i++)//循环8次，找到0xee
	            		{
	            			if(LinkGroupMem[i][0] == 0xee)
	            			{
	            				j = i;//获得第一级为0xee的联动组序号
	            				break;
	            			}
	            		}
	            			
	            		// Picked channels are written in index order from slot 0 and switched to
	            		// status 2, so a channel that is already in a group (status 2) is skipped.
	            		for(i =0;i<8;i++)//循环8次，找到当前被选中的通道号（序号0-7）
	            		{
	            			if(B_OutchSel[i].getStatus() == 1)//选中状态
	            			{	
	            				sel_no = i;//选中通道序号		
		            			LinkGroupMem[j][Linked_Sel_No] = sel_no;//将选中通道写入指定行
		            			B_OutchSel[sel_no].setStatus(2);
		            			B_OutchSel[sel_no].setGroup(j);//联动组步骤改变
		            			Linked_Sel_No++;//选中通道序号++
	            			}
	            		}
	            		FlashUILinkGruop(j);//刷新联动组显示
	            		break;
	           }
	            return false;
	        }
	    });	
	    
	    B_OutChLinkDel.setOnClickListener(new android.view.View.OnClickListener(){
	    	//删除键
	            public void onClick(View view) 
	            {
	            	int i =0;
	            	// Every slot of the current group is checked, not just the packed front, and
	            	// each channel found goes back to free and normal style before its slot is set
	            	// to 0xEE.
	            	for( i=0;i<8;i++)
	            	{
	            		if(LinkGroupMem[LinkGroupNo][i] !=0xee)//如果该位置存有通道
	            		{
	            			B_OutchSel[LinkGroupMem[LinkGroupNo][i]].setBackgroundResource(R.drawable.btn_autolink_ch_normal);//恢复该通道的显示
	            			B_OutchSel[LinkGroupMem[LinkGroupNo][i]].setStatus(0);
	            			B_OutchSel[LinkGroupMem[LinkGroupNo][i]].setGroup(0xee);
	            			LinkGroupMem[LinkGroupNo][i] = 0xee;
	            			
	            		} 
	            	}
	            	// Hides the row and button of the group just emptied; the numbers of the other
	            	// groups stay as they are.
	            	LLY_OLGSel[LinkGroupNo].setVisibility(View.GONE);
	            	B_OutGroupSel[LinkGroupNo].setVisibility(View.GONE);
	            	FlashUILinkGruop(0);//刷新联动组显示
	            	FlashLink();
	            }
	           
	    });
	    
	    B_OutChLinkJoin.setOnClickListener(new android.view.View.OnClickListener(){
	    	//加入键
	            public void onClick(View view) 
	            {
	            	int i =0;
	            	
	            	int j=0;
	            	
	        		{	
		    			 //查找空数组，用于分别记录各个通道
		        		for(i=0;i<8;i++)//循环8次，找到0xee
		        		{
		        			if(LinkGroupMem[LinkGroupNo][i] == 0xee)//找到指定位置
		        			{
		        				j = i;//获得第一个为0xee的序号
		        				break;
		        			}
		        		}
        				
		        		// Same placement as the Linking button but into the group chosen in the
		        		// list rather than a new group, with j counting up from the first free
		        		// slot.
		        		for(i =0;i<8;i++)//循环8次，找到当前被选中的通道
		        		{
		        			if(B_OutchSel[i].getStatus() == 1)
		        			{
		        				LinkGroupMem[LinkGroupNo][j] = i;
		        				B_OutchSel[i].setStatus(2);
		        				B_OutchSel[i].setGroup(LinkGroupNo);
		        				j++;		        								        				
		        			}
		        		}
		        		FlashUILinkGruop(LinkGroupNo);//刷新联动组显示	        		
	        		}
	        	}
	           
	    });	    
	    
 	   // Only rows 1 to 8 get listeners, matching the group numbers stored in LinkGroupMem.
 	   for(int i=1;i<=8;i++)
 	   {
 		   LLY_OLGSel[i].setOnClickListener(new android.view.View.OnClickListener(){
 		            public void onClick(View view) 
 		            {
	                    for(int i=1;i<=8;i++)
	              	    {
	                   	   if(view.getId() == LLY_OLGSel[i].getId()) //判断段按下了哪一个按钮
	                		  {LinkGroupNo = i; break;}
	              	    }

	                    // Every group button is reset to normal style first, so that only the
	                    // tapped group shows as pressed.
	                    for(int i=1;i<=8;i++)
	                    {
	                        B_OutGroupSel[i].setBackgroundResource(R.drawable.outchannelllink_normal);	 
	                    }
	                    B_OutGroupSel[LinkGroupNo].setBackgroundResource(R.drawable.outchannelllink_press);
	                    
 		            }
 		           
 		    });	 		   
 	   }

    }    
    
	
	

    
    
}
