package leon.tools;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Output-gain bar (gain/10, 0..60; the max comes from R.styleable.mhsb_seekbar, default 60):
 * an MHS_SeekBar with its own listener type. Only the never-shown output page uses it.
 */
public class MCL_SeekBar extends MHS_SeekBar {

	public MCL_SeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnMCLSeekBarChangeListener {
		void onProgressChanged(MCL_SeekBar seekBar, int progress, boolean fromUser);
	}

	public void setOnMCLSeekBarChangeListener(final OnMCLSeekBarChangeListener l) {
		setOnSeekBarChangeListener(l == null ? null : new OnMSBSeekBarChangeListener() {
			@Override
			public void onProgressChanged(MHS_SeekBar mhs_SeekBar, int progress, boolean fromUser) {
				l.onProgressChanged(MCL_SeekBar.this, progress, fromUser);
			}
		});
	}
}
