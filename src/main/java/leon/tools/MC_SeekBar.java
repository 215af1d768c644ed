package leon.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only the listener type is used: the activity keeps a MainValumeChangeListener of this type
 * that no widget registers, and no layout holds this view.
 */
public class MC_SeekBar extends View {

	public MC_SeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnMC_SeekBarChangeListener {
		void onProgressChanged(MC_SeekBar mcSeekBar, int progress, boolean fromUser);
	}
}
