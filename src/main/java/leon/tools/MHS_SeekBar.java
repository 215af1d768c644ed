package leon.tools;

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

import leon.android.chs_ydw_dcs480_m8.R;

/**
 * Horizontal seek bar drawn with Paint: a rounded track, the part up to the value filled, and a
 * round thumb that takes the fill colour while pressed. Stroke, corner, colours and max come from
 * R.styleable.mhsb_seekbar (indices as in EQ_Scoll_SeekBar); the thumb drawable is not used.
 * A drag reports fromUser true on each change, and the release always reports once with false,
 * so the pager that listens can take its swipes back. MCL_SeekBar, MCSeekBar and MHS_Num_SeekBar
 * are this bar with their own listener types; MHS_Num_SeekBar also sets the bar area (barArea)
 * and a minimum.
 */
public class MHS_SeekBar extends View {

	private Context mContext = null;
	private AttributeSet mAttrs = null;

	private Paint mhsSeekBarBackgroundPaint = null;
	private Paint mhsSeekbarProgressPaint = null;
	private Paint mThumbPaint = null;
	private RectF RectF_mhsbg = new RectF();
	private RectF RectF_mhsprogress = new RectF();
	private RectF RectF_area = new RectF();

	private int mhsSeekbarWidth = 0;	//进度条宽度（高度）
	private int mhsSeekbarRound = 0;	//进度条圆角
	private int mSeekBarMax = 0;
	protected int mSeekBarMin = 0;
	protected int mCurrentProgress = 0;
	private boolean ThumbTouch = false;

	// Recorded only: the caller never resets the high-pass limit and reuses this bar for the
	// low-pass side, and changeUISeekbar clamps the frequencies itself.
	private int mHP_MaxP = 0;
	private int mLP_MinP = 0;

	private OnMSBSeekBarChangeListener mOnMSBSeekBarChangeListener = null;

	public MHS_SeekBar(Context context, AttributeSet attrs) {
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
	}

	/** The area the track and thumb take: here the whole view. */
	protected void barArea(RectF area) {
		area.set(0, 0, getWidth(), getHeight());
	}

	/** Thumb radius: 12 dp, or less when the bar area (set just before) is lower than the thumb. */
	private float thumbRadius() {
		return Math.max(1f, Math.min(RectF_area.height() / 2f - 1, 12 * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		barArea(RectF_area);
		float r = thumbRadius();
		float sb_left = RectF_area.left + r;
		float sb_right = RectF_area.right - r;
		float cy = RectF_area.centerY();
		int range = mSeekBarMax - mSeekBarMin;
		float x = sb_left + (range > 0 ? (sb_right - sb_left) * (mCurrentProgress - mSeekBarMin) / range : 0);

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
			// Keeps the scroll view or pager above from taking the drag.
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
		barArea(RectF_area);
		float r = thumbRadius();
		float length = RectF_area.width() - 2 * r;
		int range = mSeekBarMax - mSeekBarMin;
		int progress = mSeekBarMin + (length > 0 ? Math.round((move_x - RectF_area.left - r) * range / length) : 0);
		progress = Math.max(mSeekBarMin, Math.min(mSeekBarMax, progress));
		boolean changed = progress != mCurrentProgress;
		if (changed) {
			onSeekChanged();
		}
		mCurrentProgress = progress;
		invalidate();
		if (null != mOnMSBSeekBarChangeListener && (changed || !fromUser)) {
			mOnMSBSeekBarChangeListener.onProgressChanged(this, mCurrentProgress, fromUser);
		}
	}

	/** A drag has moved the value; called before the listener hears of it. */
	protected void onSeekChanged() {
	}

	/** 设置进度值: clamped to min..max, no listener call. */
	public void setProgress(int progress) {
		mCurrentProgress = Math.max(mSeekBarMin, Math.min(mSeekBarMax, progress));
		invalidate();
	}

	/** 设置最大进度值: the value is clamped into the new range. */
	public void setProgressMax(int max) {
		mSeekBarMax = max;
		setProgress(mCurrentProgress);
	}

	public void setHP_MaxP(int position) {
		mHP_MaxP = position;
	}

	public void setLP_MinP(int freq) {
		mLP_MinP = freq;
	}

	public interface OnMSBSeekBarChangeListener {
		void onProgressChanged(MHS_SeekBar mhs_SeekBar, int progress, boolean fromUser);
	}

	public void setOnSeekBarChangeListener(OnMSBSeekBarChangeListener l) {
		mOnMSBSeekBarChangeListener = l;
	}
}
