package leon.tools;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Bar of the about page, which nothing shows: an MHS_SeekBar with its own listener type, with
 * its max from R.styleable.mhsb_seekbar (default 60).
 */
public class MCSeekBar extends MHS_SeekBar {

	public MCSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnMCSeekBarChangeListener {
		void onProgressChanged(MCSeekBar mcSeekBar, int progress, boolean fromUser);
	}

	public void setOnMCSeekBarChangeListener(final OnMCSeekBarChangeListener l) {
		setOnSeekBarChangeListener(l == null ? null : new OnMSBSeekBarChangeListener() {
			@Override
			public void onProgressChanged(MHS_SeekBar mhs_SeekBar, int progress, boolean fromUser) {
				l.onProgressChanged(MCSeekBar.this, progress, fromUser);
			}
		});
	}
}
