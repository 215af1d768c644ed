package leon.tools;

import java.text.DecimalFormat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import leon.android.DataStruct.DataStruct;

/**
 * Horizontal seek bar like MHS_SeekBar with its value written above the track. The text unit
 * picks the format: "Delay" shows samples at 48 kHz in ms, cm or inch (setDelayUnit 0, 1, 2,
 * worked out as the activity's ChannelShowDelay does), "Hz" shows DataStruct.FREQ241[progress]
 * (or the frequency last given to SetSeekbarFreq, until the user drags), anything else shows the
 * progress followed by the unit, e.g. "12dB". Track, thumb, drag and attributes are MHS_SeekBar's,
 * in the padded area under the text and with a minimum.
 */
public class MHS_Num_SeekBar extends MHS_SeekBar {

	private Paint mTextPaint = null;

	private String mTextUnit = "";
	private int mDelayUnit = 0;		// 0 ms, 1 cm, 2 inch
	private int mFreq = -1;			// frequency from SetSeekbarFreq, -1 once the user moves the bar
	private int mTextPaddingX = 0, mTextPaddingY = 0;
	private int mImagePaddingX = 0, mImagePaddingY = 0;

	public MHS_Num_SeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
	}

	/** The value as text in the current unit. */
	private String valueText() {
		int n = mCurrentProgress;
		if ("Delay".equals(mTextUnit)) {
			if (mDelayUnit == 1) {
				return new DecimalFormat("0").format((float) (n * 346.0 / 48000 * 100)) + "cm";
			} else if (mDelayUnit == 2) {
				// Inches, rounded half up on the first decimal.
				float LMT = (float) ((331.0 + 0.6 * 25) / 1000 * (float) (n / 48.0));
				float LFT = (float) (LMT * 3.2808 * 12);
				int fr = (int) (LFT * 10);
				return String.valueOf((fr % 10) >= 5 ? fr / 10 + 1 : fr / 10) + "inch";
			}
			return new DecimalFormat("0.000").format((float) (n / 48.0)) + "ms";
		} else if ("Hz".equals(mTextUnit)) {
			if (mFreq >= 0) {
				return mFreq + "Hz";
			}
			return (n < DataStruct.FREQ241.length ? (int) DataStruct.FREQ241[n] : n) + "Hz";
		}
		return n + mTextUnit;
	}

	/** The bar area starts under the text and the image padding. */
	private float barTop() {
		return getPaddingTop() + mTextPaddingY + mTextPaint.getFontSpacing() + mImagePaddingY;
	}

	@Override
	protected void barArea(RectF area) {
		area.set(getPaddingLeft() + mImagePaddingX, barTop(),
				getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawText(valueText(), getPaddingLeft() + mTextPaddingX,
				getPaddingTop() + mTextPaddingY - mTextPaint.ascent(), mTextPaint);
		super.onDraw(canvas);
	}

	@Override
	protected void onSeekChanged() {
		mFreq = -1;
	}

	public void setMax(int max) {
		setProgressMax(max);
	}

	public void SetSeekbarMin(int min) {
		mSeekBarMin = min;
		setProgress(mCurrentProgress);
	}

	/** The frequency to show in "Hz" mode, exact rather than the nearest FREQ241 step. */
	public void SetSeekbarFreq(int freqHz) {
		mFreq = freqHz;
		invalidate();
	}

	public void setTextSize(int size) {
		mTextPaint.setTextSize(size);
		invalidate();
	}

	/** Offset of the value text from the top left of the padded area. */
	public void setTextPadding(int x, int y) {
		mTextPaddingX = x;
		mTextPaddingY = y;
		invalidate();
	}

	public void setTextUnit(String unit) {
		mTextUnit = unit;
		invalidate();
	}

	public void setDelayUnit(int unit) {
		mDelayUnit = unit;
		invalidate();
	}

	public void setTextColor(int color) {
		mTextPaint.setColor(color);
		invalidate();
	}

	public void setMyPadding(int left, int top, int right, int bottom) {
		setPadding(left, top, right, bottom);
	}

	/** Extra room for the bar: x from the left edge, y under the text. */
	public void setImagePadding(int x, int y) {
		mImagePaddingX = x;
		mImagePaddingY = y;
		invalidate();
	}

	public interface OnMSBSeekBarChangeListener {
		void onProgressChanged(MHS_Num_SeekBar mhs_SeekBar, int progress, boolean fromUser);
	}

	public void setOnSeekBarChangeListener(final OnMSBSeekBarChangeListener l) {
		super.setOnSeekBarChangeListener(l == null ? null : new MHS_SeekBar.OnMSBSeekBarChangeListener() {
			@Override
			public void onProgressChanged(MHS_SeekBar mhs_SeekBar, int progress, boolean fromUser) {
				l.onProgressChanged(MHS_Num_SeekBar.this, progress, fromUser);
			}
		});
	}
}
