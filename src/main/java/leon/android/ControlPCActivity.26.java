/*
 * Steps one mixing weight of the device data up or down by one and then shows the new value on
 * screen. OutputChannelSel picks the entry in RcvDeviceData.OUT_CH, and inputChannelSel picks both
 * which of its sixteen per-input fields changes and which seek bar and button show it. Each step
 * clamps the value to 0..100 and writes that clamped value to the seek bar and the button label.
 * It then sets the static DataStruct.UI_Type to 18 and calls FlashChannelGroupingUI. Both widget
 * arrays must be assigned before either method runs, because they start out null.
 */
package leon.android;

import android.annotation.SuppressLint;
import android.widget.Button;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.tools.MHS_SeekBar;

/**
 * Turns off the NewApi and HandlerLeak lint checks for the whole class; it has no effect when the
 * app runs.
 */
@SuppressLint({"NewApi", "HandlerLeak"})   
public class ControlPCActivity extends BaseActivity implements TextView.OnEditorActionListener {
	
	// Holds the values that the increment and decrement methods edit in place. It is created along
	// with the activity, so OUT_CH exists before any step runs. It is public, so other code can
	// read or replace it; a replaced object is what later steps will edit.
	public DataStruct RcvDeviceData = new DataStruct();
	
	// Indexes RcvDeviceData.OUT_CH and starts at 0. Neither method checks it against the array
	// length. A value outside the array fails with ArrayIndexOutOfBoundsException before any
	// widget is touched.
	private int OutputChannelSel = 0;
	// Chooses the field INn_Vol with n = inputChannelSel + 1, and also indexes both widget arrays.
	// Only 0..15 match a switch case. Any other value changes no data and touches no widget.
	// UI_Type is still set to 18 and the refresh still runs.
	private int inputChannelSel = 0;
	
	// Indexed by input channel only, not by output channel. One bar per input is reused, and it
	// shows whichever output channel OutputChannelSel points at. It stays null until assigned; it
	// needs an element at every inputChannelSel index that is used, so 16 bars cover all cases.
	private MHS_SeekBar[] SB_Weight_SeekBar;
	
	// Parallel to SB_Weight_SeekBar, with the same index. Each button's text is the decimal form
	// of the same stored value the matching bar shows. It is also null until assigned.
	private Button[] B_WeightVal;
	
	/*
	 * Raises the weight of the selected input channel on the selected output channel
	 * by one (capped at 100), updates its seek bar and label, then refreshes the UI.
	 */
	void WeightIN_ValInc(){
		
        // Field names are one-based while the selector is zero-based. For example, inputChannelSel
        // = 2 reaches case 2 and changes IN3_Vol, and the widgets at index 2 are updated.
        switch (inputChannelSel)
        {
        case 0:
            // Increments first and clamps after, so the stored value never stays above 100.
            // Starting at 100, it becomes 101 and is then set back to 100; pressing again at the
            // top still rewrites the widgets with 100. The clamp is only at the top. A value
            // already below 0, such as -5, becomes -4 and is left there.
            RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol = 100;
            }
            // The widgets are read from the stored field after clamping, not from a local copy.
            // This keeps the seek bar position and the stored value the same, even when the clamp
            // fired.
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol);
            // String.valueOf turns the stored number into its decimal text. A stored 57 shows as
            // "57", and no unit or padding is added.
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol));
            break;
        case 1:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol));
            break;
        case 2:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol));
            break;
        case 3:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol));
            break;
        case 4:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol));
            break;
        case 5:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol));
            break;
        case 6:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol));
            break;
        case 7:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol));
            break;
        case 8:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol));
            break;
        case 9:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol));
            break;
        case 10:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol));
            break;
        case 11:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol));
            break;
        case 12:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol));
            break;
        case 13:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol));
            break;
        case 14:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol));
            break;

        // Last case: the selector value 15 maps to IN16_Vol. Nothing handles 16 or higher, so
        // those values fall through the switch with no change.
        case 15:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol++;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol > 100)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol = 100;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol));
            break;
        }
        // UI_Type is static, so this write is seen by every DataStruct user, not just
        // RcvDeviceData. It runs after the switch whether or not a case matched, and it runs on
        // every press, even when the value was already at the limit.
        DataStruct.UI_Type = 18;
        // Called only after UI_Type has been set, so anything this call reads from UI_Type already
        // sees 18. Swapping these two lines would run the refresh with whatever value UI_Type held
        // before.
        FlashChannelGroupingUI();
	}

	/*
	 * Lowers the weight of the selected input channel on the selected output channel
	 * by one (floored at 0), updates its seek bar and label, then refreshes the UI.
	 */
	void WeightIN_ValSub(){
		
        // Uses the same zero-based selector mapping as WeightIN_ValInc: case k changes IN(k+1)_Vol
        // and the widgets at index k. Any value outside 0..15 changes nothing in the switch.
        switch (inputChannelSel)
        {
        case 0:
            // Decrements first and floors after, so the stored value never stays below 0. Starting
            // at 0, it becomes -1 and is then set back to 0. Only the lower bound is enforced
            // here. A stored 150 becomes 149 and stays above 100 until more decrements bring it
            // down.
            RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol = 0;
            }
            // The floored field, not a pre-decrement copy, drives the widgets, so a press at 0
            // redisplays 0 on both the bar and the label.
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol);
            // The label shows the same value as the bar, in decimal. After a step from 1 down to
            // 0, the text reads "0".
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN1_Vol));
            break;
        case 1:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN2_Vol));
            break;
        case 2:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN3_Vol));
            break;
        case 3:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN4_Vol));
            break;
        case 4:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN5_Vol));
            break;
        case 5:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN6_Vol));
            break;
        case 6:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN7_Vol));
            break;
        case 7:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN8_Vol));
            break;
        case 8:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN9_Vol));
            break;
        case 9:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN10_Vol));
            break;
        case 10:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN11_Vol));
            break;
        case 11:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN12_Vol));
            break;
        case 12:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN13_Vol));
            break;
        case 13:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN14_Vol));
            break;
        case 14:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN15_Vol));
            break;

        // Last decrement case: the selector value 15 maps to IN16_Vol. Each case repeats the step
        // for its own field, so a change in the clamp rule must be made in every case and in both
        // methods.
        case 15:
            RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol--;
            if (RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol < 0)
            {
                RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol = 0;
            }
            SB_Weight_SeekBar[inputChannelSel].setProgress(RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol);
            B_WeightVal[inputChannelSel].setText(String.valueOf(RcvDeviceData.OUT_CH[OutputChannelSel].IN16_Vol));
            break;
        }
        // The same static write as in the increment path. It happens even for an unmatched
        // selector or a value already at the floor, so every press ends with UI_Type at 18.
        DataStruct.UI_Type = 18;
        // Runs after UI_Type is set, in the same order as in WeightIN_ValInc. Both step methods
        // therefore leave the same shared state before the refresh, whichever direction the value
        // moved.
        FlashChannelGroupingUI();
	}
		
}
