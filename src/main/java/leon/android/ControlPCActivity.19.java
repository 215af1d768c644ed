/*
 * Handles the output-channel coupling controls of the PC-mode screen and the helpers behind them.
 * Each of three coupling toggles (front, rear, all or subwoofer) either switches itself off at
 * once or opens one shared dialog. The dialog shows a subset of six link rows, and the user picks
 * a base channel there. Confirming sets the matching ChannelCon flags, presses the toggle's
 * backgrounds and calls FlashOutputChannelSel. ChannelConClick and LinkChannleBase carry the
 * pending choice from the toggle click to the Sure button, and the static DataStruct.B_LinkDAll
 * decides what "all" covers. The helpers map channel numbers 0–24 to speaker names and back, trim
 * the choosable numbers using CH_Mutex, and find left/right output pairs that can be linked.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;

/**
 * PC-Mode Control Activity class.
 */
@SuppressLint({"NewApi", "HandlerLeak"})
public class ControlPCActivity extends BaseActivity implements
          TextView.OnEditorActionListener {

    /** DataStruct instance. */
    public DataStruct RcvDeviceData = new DataStruct();
    /** O-Channel names buttons. */
    private Button B_OutName[] = new Button[8];

    /** Output channel link layouts. */
    private LinearLayout[] LLyout_OutLink;
    /** Output channel link buttons. */
    private Button[] B_OutLink;
    /** Output channel link text views. */
    private TextView[] TV_OutLink;
    /** Output channel link dialog view. */
    public View V_OutChannelLink_Dialog;
    /** Cancel button. */
    private Button B_OCTLink_Cancle;
    /** Sure button. */
    private Button B_OCTLink_Sure;
    /** Output all coupling control layout. */
    public LinearLayout LLyout_AllCom;
    /** O-Channel front coupling control button. */
    private Button B_OutputFLRComAdj;
    /** O-Channel  front coupling control layout. */
    public LinearLayout LLyout_FLRCom;
    /** O-Channel  rear coupling control layout. */
    public LinearLayout LLyout_RLRCom;
    /** O-Channel rear coupling control button. */
    private Button B_OutputRLRComAdj;
    /** O-Channel all coupling control button. */
    private Button B_OutputCSComAdj;
    /** Base channel of the link. */
    private int LinkChannleBase;
    /** The front coupling enable flag. */
    private int ChannelConFLR = 0;
    /** The rear coupling enable flag. */
    private int ChannelConRLR = 0;
    /** The all coupling enable flag. */
    private int ChannelConCS = 0;
    /** The clicked coupling type (0 front, 1 rear, 2 all). */
    private int ChannelConClick = 0;
    /** The speaker types of the outputs. */
    private int[] ChannelNumBuf= new int[12];
    /** The output speaker channel number list. */
    private int[] ChannelNumList;
    /** The output speaker channel name. */
    private String[] ChannelName;
    /** The output channel link buffer. */
    private int[][] ChannelLinkBuf;
    /** The number of output channel links. */
    private int ChannelLinkCnt;
    /** The channel coupling locked array. */
    public int[][] CH_Mutex;

    /**
     * Initialize the output channel link dialog.
     */
    private void OutChannelLinkDoubleInit() {

        // The dialog is a final local so the anonymous listeners below can capture it. All three
        // coupling handlers reuse this one instance, retitling it and choosing the visible rows
        // before each show.
        final Dialog OutChannelLinkOptDialog = new Dialog(this);
        // "layout_inflater" is the service name behind Context.LAYOUT_INFLATER_SERVICE, so this
        // yields the activity's LayoutInflater.
        LayoutInflater inflate_OCTLink_ConfirmDialog =
                (LayoutInflater) getSystemService("layout_inflater");
        // Every row, button and text lookup below searches this view, so it must be inflated and
        // stored before them.
        V_OutChannelLink_Dialog = inflate_OCTLink_ConfirmDialog.inflate(
                            R.layout.outchannellink_operation_dialog,
                            (ViewGroup)findViewById(R.id.id_llyout_outchannellink));
        OutChannelLinkOptDialog.setContentView(V_OutChannelLink_Dialog);
        // This is only the initial title; each coupling handler sets its own title right before
        // showing the dialog.
        OutChannelLinkOptDialog.setTitle(R.string.LinkBase);

        // Rows 0–5 are the selectable base channels. Row index i pairs with B_OutLink[i] and
        // TV_OutLink[i], and the handlers rely on that shared index.
        LLyout_OutLink[0] = (LinearLayout)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_llyout_link_ch0);
        LLyout_OutLink[1] = (LinearLayout)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_llyout_link_ch1);
        LLyout_OutLink[2] = (LinearLayout)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_llyout_link_ch2);
        LLyout_OutLink[3] = (LinearLayout)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_llyout_link_ch3);
        LLyout_OutLink[4] = (LinearLayout)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_llyout_link_ch4);
        LLyout_OutLink[5] = (LinearLayout)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_llyout_link_ch5);

        // These buttons carry the selection highlight only; selection itself is made by clicking
        // the surrounding row layout.
        B_OutLink[0] = (Button)V_OutChannelLink_Dialog.findViewById(R.id.id_b_linkch0);
        B_OutLink[1] = (Button)V_OutChannelLink_Dialog.findViewById(R.id.id_b_linkch1);
        B_OutLink[2] = (Button)V_OutChannelLink_Dialog.findViewById(R.id.id_b_linkch2);
        B_OutLink[3] = (Button)V_OutChannelLink_Dialog.findViewById(R.id.id_b_linkch3);
        B_OutLink[4] = (Button)V_OutChannelLink_Dialog.findViewById(R.id.id_b_linkch4);
        B_OutLink[5] = (Button)V_OutChannelLink_Dialog.findViewById(R.id.id_b_linkch5);
        // The text of rows 4 and 5 is rewritten by the all-coupling handler, because those rows
        // are labelled differently depending on DataStruct.B_LinkDAll.
        TV_OutLink[0] = (TextView)V_OutChannelLink_Dialog.findViewById(R.id.id_tv_linkch0);
        TV_OutLink[1] = (TextView)V_OutChannelLink_Dialog.findViewById(R.id.id_tv_linkch1);
        TV_OutLink[2] = (TextView)V_OutChannelLink_Dialog.findViewById(R.id.id_tv_linkch2);
        TV_OutLink[3] = (TextView)V_OutChannelLink_Dialog.findViewById(R.id.id_tv_linkch3);
        TV_OutLink[4] = (TextView)V_OutChannelLink_Dialog.findViewById(R.id.id_tv_linkch4);
        TV_OutLink[5] = (TextView)V_OutChannelLink_Dialog.findViewById(R.id.id_tv_linkch5);

        // Cancel and Sure are the dialog's only exits that change the toggle state; Cancel leaves
        // everything as it was.
        B_OCTLink_Cancle = (Button)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_b_octlink_cancle);
        B_OCTLink_Sure = (Button)V_OutChannelLink_Dialog.
                                        findViewById(R.id.id_b_octlink_sure);

        // Every row gets the same listener body, which works out which row was clicked from the
        // view id instead of capturing the loop index.
        for (int i = 0; i < 8; i++) {

            LLyout_OutLink[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The clicked view's id is matched against each row's id, and the first match
                    // becomes the base. For example, tapping the id_llyout_link_ch3 row sets
                    // LinkChannleBase to 3.
                    for (int i = 0; i < 8; i++) {
                        if (v.getId() == LLyout_OutLink[i].getId()) {
                            LinkChannleBase = i;
                            break;
                        }
                    }
                    // All buttons are reset to normal before the chosen one is pressed, so exactly
                    // one button shows as selected.
                    for (int i = 0; i < 8; i++) {
                        B_OutLink[i].setBackgroundResource(R.drawable.outchannelllink_normal);
                    }
                    B_OutLink[LinkChannleBase].
                             setBackgroundResource(R.drawable.outchannelllink_press);
                }
            });
        }

        // Sure applies the coupling named by ChannelConClick, which the toggle that opened the
        // dialog set. LinkChannleBase holds the row last chosen, but this handler does not read it
        // directly.
        B_OCTLink_Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; the flag and background updates below happen in the
                // activity's own views.
                OutChannelLinkOptDialog.cancel();

                switch (ChannelConClick) {

                    case 0: // front  coupling click
                        ChannelConFLR = 1;
                        B_OutputFLRComAdj.
                                     setBackgroundResource(R.drawable.out_coupling_press);
                        LLyout_FLRCom.
                                     setBackgroundResource(R.drawable.btn_link_t_press);
                        break;

                    case 1: // rear coupling click
                        ChannelConRLR = 1;
                        B_OutputRLRComAdj.
                                    setBackgroundResource(R.drawable.out_coupling_press);
                        LLyout_RLRCom.
                             setBackgroundResource(R.drawable.btn_link_t_press);
                        break;

                    case 2: //global coupling click
                        // With B_LinkDAll set, confirming "all" also turns on the front and rear
                        // flags, so all three toggles show pressed. Without it, only the all/sub
                        // toggle changes.
                        if (DataStruct.B_LinkDAll) {
                            ChannelConCS = 1;
                            ChannelConRLR = 1;
                            ChannelConFLR = 1;
                            B_OutputFLRComAdj.
                                        setBackgroundResource(R.drawable.out_coupling_press);
                            B_OutputRLRComAdj.
                                        setBackgroundResource(R.drawable.out_coupling_press);
                            B_OutputCSComAdj.
                                       setBackgroundResource(R.drawable.out_coupling_press);
                            LLyout_FLRCom.
                                        setBackgroundResource(R.drawable.btn_link_t_press);
                            LLyout_RLRCom.
                                        setBackgroundResource(R.drawable.btn_link_t_press);
                            LLyout_AllCom.
                                        setBackgroundResource(R.drawable.btn_link_t_press);
                        } else if (!DataStruct.B_LinkDAll) {
                            ChannelConCS = 1;
                            B_OutputCSComAdj.
                                    setBackgroundResource(R.drawable.out_coupling_press);
                            LLyout_AllCom.
                                    setBackgroundResource(R.drawable.btn_link_t_press);
                        }
                        break;

                    default:
                        break;
                }
                // FlashOutputChannelSel runs only after the flags are updated, so it sees the new
                // coupling state.
                FlashOutputChannelSel();
            }
        });

        // Cancel only closes the dialog. No flag or background changes, so the toggle stays off
        // and can be clicked again to retry.
        B_OCTLink_Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutChannelLinkOptDialog.cancel();
            }
        });

        // front coupling
        LLyout_FLRCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This records which coupling a later Sure should confirm; it is set even when the
                // click turns coupling off.
                ChannelConClick = 0;

                // The flag works as a toggle. When on, one click turns it off without the dialog;
                // when off, the dialog opens to choose a base.
                if (ChannelConFLR == 1) {
                    ChannelConFLR = 0;
                    // Here FlashOutputChannelSel is called right after the flag is cleared and
                    // before the backgrounds are reset, which is the reverse of the Sure path.
                    FlashOutputChannelSel();
                    B_OutputFLRComAdj.
                                    setBackgroundResource(R.drawable.out_coupling_normal);
                    LLyout_FLRCom.
                                    setBackgroundResource(R.drawable.btn_link_t_normal);

                } else if (ChannelConFLR == 0) {
                    // Base 0 is preselected to match button 0 being pressed below, so confirming
                    // without touching a row keeps base 0.
                    LinkChannleBase = 0;
                    OutChannelLinkOptDialog.setTitle(R.string.FrontCoupling);
                    OutChannelLinkOptDialog.show();

                    // All rows are hidden first and then only rows 0 and 1 are shown, so only the
                    // front pair can be picked.
                    for (int i = 0; i < 8; i++) {
                        LLyout_OutLink[i].setVisibility(View.GONE);
                    }
                    LLyout_OutLink[0].setVisibility(View.VISIBLE);
                    LLyout_OutLink[1].setVisibility(View.VISIBLE);

                    B_OutLink[0].
                                setBackgroundResource(R.drawable.outchannelllink_press);
                    B_OutLink[1].
                                setBackgroundResource(R.drawable.outchannelllink_normal);
                }
            }
        });

        // rear coupling
        LLyout_RLRCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rear toggle mirrors the front one, using rows 2 and 3 with base 2
                // preselected.
                ChannelConClick = 1;

                if (ChannelConRLR == 1) {
                    ChannelConRLR = 0;
                    FlashOutputChannelSel();
                    B_OutputRLRComAdj.
                                setBackgroundResource(R.drawable.out_coupling_normal);
                    LLyout_RLRCom.
                                setBackgroundResource(R.drawable.btn_link_t_normal);

                } else if (ChannelConRLR == 0) {
                    LinkChannleBase = 2;
                    OutChannelLinkOptDialog.setTitle(R.string.RearCoupling);
                    OutChannelLinkOptDialog.show();

                    for (int i = 0; i < 8; i++) {
                        LLyout_OutLink[i].setVisibility(View.GONE);
                    }
                    LLyout_OutLink[2].setVisibility(View.VISIBLE);
                    LLyout_OutLink[3].setVisibility(View.VISIBLE);
                    B_OutLink[2].
                               setBackgroundResource(R.drawable.outchannelllink_press);
                    B_OutLink[3].
                               setBackgroundResource(R.drawable.outchannelllink_normal);
                }
            }
        });

        // all / subwoofer coupling
        LLyout_AllCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For all/sub coupling, DataStruct.B_LinkDAll decides whether the toggle spans
                // every output or only rows 4 and 5.
                ChannelConClick = 2;

                // Turning off under B_LinkDAll clears all three flags and resets all six
                // backgrounds, which undoes exactly what Sure's case 2 set in that mode.
                if (ChannelConCS == 1) {
                    if (DataStruct.B_LinkDAll) {
                            ChannelConCS = 0;
                            ChannelConFLR = 0;
                            ChannelConRLR = 0;
                            FlashOutputChannelSel();
                            B_OutputCSComAdj.
                                   setBackgroundResource(R.drawable.out_coupling_normal);
                            B_OutputFLRComAdj.
                                   setBackgroundResource(R.drawable.out_coupling_normal);
                            B_OutputRLRComAdj.
                                   setBackgroundResource(R.drawable.out_coupling_normal);
                            LLyout_FLRCom.
                                   setBackgroundResource(R.drawable.btn_link_t_normal);
                            LLyout_RLRCom.
                                   setBackgroundResource(R.drawable.btn_link_t_normal);
                            LLyout_AllCom.
                                   setBackgroundResource(R.drawable.btn_link_t_normal);
                    } else if (!DataStruct.B_LinkDAll) {
                            ChannelConCS = 0;
                            FlashOutputChannelSel();
                            B_OutputCSComAdj.
                                   setBackgroundResource(R.drawable.out_coupling_normal);
                            LLyout_AllCom.
                                   setBackgroundResource(R.drawable.btn_link_t_normal);
                    }
                } else if (ChannelConCS == 0) {
                    // When turning on with B_LinkDAll, every row is shown with base 0 preselected,
                    // and rows 4 and 5 get the LinkBaseCh5/Ch6 labels. Otherwise only rows 4 and 5
                    // show, with base 4 and the ...D labels. The labels are rewritten on every
                    // show because both modes share those two rows.
                    if (DataStruct.B_LinkDAll) {
                        LinkChannleBase = 0;
                        OutChannelLinkOptDialog.setTitle(R.string.AllCoupling);
                        OutChannelLinkOptDialog.show();

                        for (int i = 0; i < 8; i++) {
                            LLyout_OutLink[i].setVisibility(View.VISIBLE);
                            B_OutLink[i].
                                     setBackgroundResource(R.drawable.outchannelllink_normal);
                        }
                            B_OutLink[0].
                                  setBackgroundResource(R.drawable.outchannelllink_press);
                        TV_OutLink[4].setText(getResources().
                                                 getText(R.string.LinkBaseCh5));
                        TV_OutLink[5].setText(getResources().
                                                 getText(R.string.LinkBaseCh6));
                    } else if (!DataStruct.B_LinkDAll) {
                        LinkChannleBase = 4;
                        OutChannelLinkOptDialog.setTitle(R.string.SubCoupling);
                        OutChannelLinkOptDialog.show();

                        for (int i = 0; i < 8; i++) {
                            LLyout_OutLink[i].setVisibility(View.GONE);
                        }
                        LLyout_OutLink[4].setVisibility(View.VISIBLE);
                        LLyout_OutLink[5].setVisibility(View.VISIBLE);

                        B_OutLink[4].
                                   setBackgroundResource(R.drawable.outchannelllink_press);
                        B_OutLink[5].
                                   setBackgroundResource(R.drawable.outchannelllink_normal);
                        TV_OutLink[4].setText(getResources().
                                                  getText(R.string.LinkBaseCh5D));
                        TV_OutLink[5].setText(getResources().
                                                  getText(R.string.LinkBaseCh6D));
                    }
                }
            }
        });
    }

    /**
     * Get output Name by channel number.
     *
     * @param channel The output channel number
     * @return The channel name at channel.
     */
    private String GetChannelName(int channel) {
        // The literal "NULL" is returned only for numbers outside 0–24; number 0 itself returns
        // the R.string.NULL resource.
        String rs = "NULL";
        // Numbers 1–6 and 7–12 list the same six speaker kinds in the same order, so a right-side
        // number is its left-side match plus 6 (2 and 8). Likewise 13–15 and 16–18 differ by 3.
        // CheckChannelCanLink depends on these offsets.
        switch (channel) {
            case 0:
                rs = getResources().getString(R.string.NULL);
                break;
            case 1:
                rs = getResources().getString(R.string.FL_Tweeter);
                break;
            case 2:
                rs = getResources().getString(R.string.FL_Midrange);
                break;
            case 3:
                rs = getResources().getString(R.string.FL_Woofer);
                break;

            case 4:
                rs = getResources().getString(R.string.FL_M_T);
                break;
            case 5:
                rs = getResources().getString(R.string.FL_M_WF);
                break;
            case 6:
                rs = getResources().getString(R.string.FL_Full);
                break;
            case 7:
                rs = getResources().getString(R.string.FR_Tweeter);
                break;
            case 8:
                rs = getResources().getString(R.string.FR_Midrange);
                break;
            case 9:
                rs = getResources().getString(R.string.FR_Woofer);
                break;
            case 10:
                rs = getResources().getString(R.string.FR_M_T);
                break;
            case 11:
                rs = getResources().getString(R.string.FR_M_WF);
                break;
            case 12:
                rs = getResources().getString(R.string.FR_Full);
                break;
            case 13:
                rs = getResources().getString(R.string.RL_Tweeter);
                break;
            case 14:
                rs = getResources().getString(R.string.RL_Woofer);
                break;

            case 15:
                rs = getResources().getString(R.string.RL_Full);
                break;
            case 16:
                rs = getResources().getString(R.string.RR_Tweeter);
                break;
            case 17:
                rs = getResources().getString(R.string.RR_Woofer);
                break;
            case 18:
                rs = getResources().getString(R.string.RR_Full);
                break;
            case 19:
                rs = getResources().getString(R.string.C_Tweeter);
                break;
            case 20:
                rs = getResources().getString(R.string.C_Woofer);
                break;
            case 21:
                rs = getResources().getString(R.string.C_Full);
                break;
            case 22:
                rs = getResources().getString(R.string.L_Subweeter);
                break;

            case 23:
                rs = getResources().getString(R.string.R_Subweeter);
                break;
            case 24:
                rs = getResources().getString(R.string.Subweeter);
                break;
            default:
                break;
        }

        return rs;
    }

    /**
     * Get channel number by channel name.
     *
     * @param channelName The output channel name
     * @return The channel number at channelName.
     */
    private int GetChannelNum(String channelName) {

        // This is a linear search over ChannelName[0..24] with an exact equals match, and the
        // first hit wins. A name that is not found also returns 0, so it cannot be told apart from
        // index 0. ChannelName needs at least 25 entries, and channelName must not be null.
        int channel = 0;
        for (int i = 0; i <= 24; i++) {
            if (channelName.equals(ChannelName[i])) {
                channel = i;
                break;
            }
        }

        return channel;
    }

    /**
     * Build the list of channels that can be used, removing those that
     * are mutually exclusive with the other outputs' speaker types.
     *
     * @param channel The output channel number
     */
    private void CheckChannelNum(int channel) {

        int outChannalNum;

        // The list starts as the identity 0–24; entries are then removed for speaker types that
        // clash with other outputs.
        for (outChannalNum = 0; outChannalNum <= 24; outChannalNum++) {
            ChannelNumList[outChannalNum] = outChannalNum;
        }
        // Slot 25 holds 238, which the loops below treat as "no entry". Each removal shifts slot
        // 25 into slot 24 while slot 25 keeps 238, so removed numbers leave 238s at the tail.
        ChannelNumList[25] = 238;

        // The speaker types of outputs 1–8 are copied into slots 0–7; slots 8–11 of ChannelNumBuf
        // are not used here.
        ChannelNumBuf[0] = RcvDeviceData.out1_spk_type;
        ChannelNumBuf[1] = RcvDeviceData.out2_spk_type;
        ChannelNumBuf[2] = RcvDeviceData.out3_spk_type;
        ChannelNumBuf[3] = RcvDeviceData.out4_spk_type;

        ChannelNumBuf[4] = RcvDeviceData.out5_spk_type;
        ChannelNumBuf[5] = RcvDeviceData.out6_spk_type;
        ChannelNumBuf[6] = RcvDeviceData.out7_spk_type;
        ChannelNumBuf[7] = RcvDeviceData.out8_spk_type;

        // The output being edited (channel) is skipped so its own current type does not exclude
        // anything. Outputs whose type is 0 exclude nothing either.
        for (outChannalNum = 0; outChannalNum < 8; outChannalNum++) {
            if (outChannalNum != channel) {
                if (ChannelNumBuf[outChannalNum] > 0 ) {
                    // j starts at 1, so number 0 is never removed and is always choosable.
                    for (int j = 1; j <= 25; j++) {

                        if (ChannelNumList[j] != 238) { // exist the list
                            for (int k = 0; k < 12; k++) {
                                // The CH_Mutex row is indexed by the other output's speaker type
                                // and holds up to 12 excluded numbers, with 238 entries skipped.
                                // CH_Mutex needs a row for every type value an output can report.
                                if (CH_Mutex[ChannelNumBuf[outChannalNum]][k] != 238) {
                                    // A match removes the entry by shifting slots j+1..25 left one
                                    // place. The j-- makes the next j pass re-examine the value
                                    // that moved into slot j. For example, if 3 is excluded, the
                                    // list becomes 0,1,2,4,…,24,238,238.
                                    if (ChannelNumList[j]
                                         == CH_Mutex[ChannelNumBuf[outChannalNum]][k]) {
                                        int offset = j;
                                        for (int l = 0; l < 25 - j; l++) {
                                            ChannelNumList[offset]
                                                              = ChannelNumList[offset + 1];
                                            offset++;
                                            }
                                        j--;
                                    }
                                }
                            }
                        }// end if (ChannelNumList[j] != 238)

                    }
                }
            }
        }
    }

    /**
     * Find the output channel pairs that can be linked and store them in the link buffer.
     *
     * @return The number of channel pairs which can be linked.
     */
    private int CheckChannelCanLink() {

        // inc counts the pairs found and is also the next free row of ChannelLinkBuf.
        int inc = 0;
        ChannelLinkCnt = 0;

        // All five rows are first filled with 238, so rows past the returned count read as empty.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 2; j++) {
                ChannelLinkBuf[i][j] =  238;
            }
        }

        for (int i = 0; i < 8; i++) {
            // Each output's button text is turned back into its number. This only works if the
            // button texts come from the same strings as ChannelName.
            int channelNameNum = GetChannelNum(B_OutName[i].getText().toString());
            // Only numbers 0–18, 22 and 23 can start a pair. Number 0 passes this test but matches
            // no branch below, so it never links.
            if ((channelNameNum >= 0 && channelNameNum <= 18)
                  || channelNameNum == 22 || channelNameNum == 23) {
                // Looking only at j > i checks each unordered pair of outputs once; the branches
                // below handle either order of left and right.
                for (int j = i + 1; j < 8; j++) {
                    int channelNameNumEls
                                    = GetChannelNum(B_OutName[j].getText().toString());

                    // Front pairs need a difference of exactly 6, and the left-side output always
                    // goes in column 0. For example, if output 1 shows number 8 and output 5 shows
                    // number 2, the second branch stores {5, 1}.
                    if (channelNameNum >= 1 && channelNameNum <= 6
                            && channelNameNumEls >= 7 && channelNameNumEls <= 12) {
                        if ((channelNameNumEls - channelNameNum) == 6) {
                            ChannelLinkBuf[inc][0] = i;
                            ChannelLinkBuf[inc][1] = j;
                            inc++;
                        }
                    } else if (channelNameNum >= 7 && channelNameNum <= 12
                            && channelNameNumEls >= 1 && channelNameNumEls <= 6) {
                        if ((channelNameNum - channelNameNumEls) == 6) {
                            ChannelLinkBuf[inc][0] = j;
                            ChannelLinkBuf[inc][1] = i;
                            inc++;
                        }
                    }else if (channelNameNum >= 13 && channelNameNum <= 15
                            && channelNameNumEls >= 16 && channelNameNumEls <= 18) {
                        if ((channelNameNumEls - channelNameNum) == 3) {
                            ChannelLinkBuf[inc][0] = i;
                            ChannelLinkBuf[inc][1] = j;
                            inc++;
                        }
                    } else if (channelNameNum >= 16 && channelNameNum <= 18
                            && channelNameNumEls >= 13 && channelNameNumEls <= 15) {
                        if ((channelNameNum - channelNameNumEls) == 3) {
                            ChannelLinkBuf[inc][0] = j;
                            ChannelLinkBuf[inc][1] = i;
                            inc++;
                        }
                    } else if (channelNameNum == 22 && channelNameNumEls == 23) {

                            ChannelLinkBuf[inc][0] = i;
                            ChannelLinkBuf[inc][1] = j;
                            inc++;

                    } else if (channelNameNum == 23 && channelNameNumEls == 22) {
                            ChannelLinkBuf[inc][0] = j;
                            ChannelLinkBuf[inc][1] = i;
                            inc++;
                    }
                }
            }
        }
        // The count is kept in ChannelLinkCnt as well as returned, so other code can read it
        // without calling this again.
        ChannelLinkCnt = inc;
        return inc;
    }
}
