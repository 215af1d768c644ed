package leon.tools;

import java.text.DecimalFormat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;

/**
 * Horizontal seek bar like MHS_SeekBar with its value written above the track. The text unit
 * picks the format: "Delay" shows samples at 48 kHz in ms, cm or inch (setDelayUnit 0, 1, 2,
 * worked out as the activity's ChannelShowDelay does), "Hz" shows DataStruct.FREQ241[progress]
 * (or the frequency last given to SetSeekbarFreq, until the user drags), anything else shows the
 * progress followed by the unit, e.g. "12dB". Attributes as MHS_SeekBar (R.styleable.mhsb_seekbar).
 */
public class MHS_Num_SeekBar extends View {

	private Context mContext = null;
	private AttributeSet mAttrs = null;

	private Paint mhsSeekBarBackgroundPaint = null;
	private Paint mhsSeekbarProgressPaint = null;
	private Paint mThumbPaint = null;
	private Paint mTextPaint = null;
	private RectF RectF_mhsbg = new RectF();
	private RectF RectF_mhsprogress = new RectF();

	private int mhsSeekbarWidth = 0;	//进度条宽度（高度）
	private int mhsSeekbarRound = 0;	//进度条圆角
	private int mSeekBarMax = 0;
	private int mSeekBarMin = 0;
	private int mCurrentProgress = 0;
	private boolean ThumbTouch = false;

	private String mTextUnit = "";
	private int mDelayUnit = 0;		// 0 ms, 1 cm, 2 inch
	private int mFreq = -1;			// frequency from SetSeekbarFreq, -1 once the user moves the bar
	private int mTextPaddingX = 0, mTextPaddingY = 0;
	private int mImagePaddingX = 0, mImagePaddingY = 0;

	private OnMSBSeekBarChangeListener mOnMSBSeekBarChangeListener = null;

	public MHS_Num_SeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		mAttrs = attrs;
		initView();
	}

	private void initView() {
		TypedArray array = mContext.obtainStyledAttributes(mAttrs, R.styleable.mhsb_seekbar);
		mhsSeekbarWidth = (int) array.getDimension(1, 5f);
		mhsSeekbarRound = (int) array.getDimension(2, 4f);
		int progressBackgroundColor = array.getColor(3, getResources().getColor(R.color.csb_bg));
		int progressFrontColor = array.getColor(4, getResources().getColor(R.color.text_color_xoverset));
		mSeekBarMax = array.getInteger(5, 60);
		array.recycle();

		mhsSeekBarBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mhsSeekBarBackgroundPaint.setColor(progressBackgroundColor);
		mhsSeekbarProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mhsSeekbarProgressPaint.setColor(progressFrontColor);
		mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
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

	/** Thumb radius: 12 dp, or less when the bar area is lower than the thumb. */
	private float thumbRadius() {
		return Math.max(1f, Math.min((getHeight() - barTop() - getPaddingBottom()) / 2f - 1,
				12 * getResources().getDisplayMetrics().density));
	}

	/** The bar area starts under the text and the image padding. */
	private float barTop() {
		return getPaddingTop() + mTextPaddingY + mTextPaint.getFontSpacing() + mImagePaddingY;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float r = thumbRadius();
		float sb_left = getPaddingLeft() + mImagePaddingX + r;
		float sb_right = getWidth() - getPaddingRight() - r;
		float cy = (barTop() + getHeight() - getPaddingBottom()) / 2f;
		int range = mSeekBarMax - mSeekBarMin;
		float x = sb_left + (range > 0 ? (sb_right - sb_left) * (mCurrentProgress - mSeekBarMin) / range : 0);

		canvas.drawText(valueText(), getPaddingLeft() + mTextPaddingX,
				getPaddingTop() + mTextPaddingY - mTextPaint.ascent(), mTextPaint);
		RectF_mhsbg.set(sb_left, cy - mhsSeekbarWidth / 2f, sb_right, cy + mhsSeekbarWidth / 2f);
		RectF_mhsprogress.set(sb_left, RectF_mhsbg.top, x, RectF_mhsbg.bottom);
		canvas.drawRoundRect(RectF_mhsbg, mhsSeekbarRound, mhsSeekbarRound, mhsSeekBarBackgroundPaint); // 背景
		canvas.drawRoundRect(RectF_mhsprogress, mhsSeekbarRound, mhsSeekbarRound, mhsSeekbarProgressPaint); // 进度条
		mThumbPaint.setColor(ThumbTouch ? mhsSeekbarProgressPaint.getColor() : Color.LTGRAY);
		canvas.drawCircle(x, cy, r, mThumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			ThumbTouch = true;
			seekTo(event.getX(), true);
			break;
		case MotionEvent.ACTION_MOVE:
			seekTo(event.getX(), true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			ThumbTouch = false;
			seekTo(event.getX(), false);
			break;
		default:
			break;
		}
		return true;
	}

	private void seekTo(float move_x, boolean fromUser) {
		float r = thumbRadius();
		float left = getPaddingLeft() + mImagePaddingX + r;
		float length = getWidth() - getPaddingRight() - r - left;
		int range = mSeekBarMax - mSeekBarMin;
		int progress = mSeekBarMin + (length > 0 ? Math.round((move_x - left) * range / length) : 0);
		progress = Math.max(mSeekBarMin, Math.min(mSeekBarMax, progress));
		boolean changed = progress != mCurrentProgress;
		if (changed) {
			mFreq = -1;
		}
		mCurrentProgress = progress;
		invalidate();
		if (null != mOnMSBSeekBarChangeListener && (changed || !fromUser)) {
			mOnMSBSeekBarChangeListener.onProgressChanged(this, mCurrentProgress, fromUser);
		}
	}

	/** 设置进度值: clamped to min..max, no listener call. */
	public void setProgress(int progress) {
		mCurrentProgress = Math.max(mSeekBarMin, Math.min(mSeekBarMax, progress));
		invalidate();
	}

	public void setMax(int max) {
		mSeekBarMax = max;
		setProgress(mCurrentProgress);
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

	public void setOnSeekBarChangeListener(OnMSBSeekBarChangeListener l) {
		mOnMSBSeekBarChangeListener = l;
	}
}
