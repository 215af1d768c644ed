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
 * Vertical fader of one EQ band: 0 at the bottom, max at the top, a rounded track filled from
 * the bottom and a flat cap as thumb, all drawn with Paint. Stroke, corner, colours and max come
 * from R.styleable.mhsb_seekbar. A drag reports fromUser true on each change, the release always
 * reports once with false.
 */
public class EQ_SeekBar extends View {

	private Context mContext = null;
	private AttributeSet mAttrs = null;

	private Paint mhsSeekBarBackgroundPaint = null;
	private Paint mhsSeekbarProgressPaint = null;
	private Paint mThumbPaint = null;
	private RectF RectF_mhsbg = new RectF();
	private RectF RectF_mhsprogress = new RectF();
	private RectF RectF_thumb = new RectF();

	private int mhsSeekbarWidth = 0;	//进度条宽度
	private int mhsSeekbarRound = 0;	//进度条圆角
	private int mSeekBarMax = 0;
	private int mCurrentProgress = 0;
	private boolean ThumbTouch = false;

	private OnMSBEQSeekBarChangeListener mOnMSBEQSeekBarChangeListener = null;

	public EQ_SeekBar(Context context, AttributeSet attrs) {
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

	/** Half height of the cap: 6 dp, or less on a very low view. */
	private float thumbHalf() {
		return Math.max(1f, Math.min(getHeight() / 4f, 6 * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float t = thumbHalf();
		float sb_top = t;
		float sb_bottom = getHeight() - t;
		float cx = getWidth() / 2f;
		float y = sb_bottom - (mSeekBarMax > 0 ? (sb_bottom - sb_top) * mCurrentProgress / mSeekBarMax : 0);
		float capHalfWidth = Math.min(getWidth() / 2f - 1, 3 * t);

		RectF_mhsbg.set(cx - mhsSeekbarWidth / 2f, sb_top, cx + mhsSeekbarWidth / 2f, sb_bottom);
		RectF_mhsprogress.set(RectF_mhsbg.left, y, RectF_mhsbg.right, sb_bottom);
		RectF_thumb.set(cx - capHalfWidth, y - t, cx + capHalfWidth, y + t);
		canvas.drawRoundRect(RectF_mhsbg, mhsSeekbarRound, mhsSeekbarRound, mhsSeekBarBackgroundPaint); // 背景
		canvas.drawRoundRect(RectF_mhsprogress, mhsSeekbarRound, mhsSeekbarRound, mhsSeekbarProgressPaint); // 进度条
		mThumbPaint.setColor(ThumbTouch ? mhsSeekbarProgressPaint.getColor() : Color.LTGRAY);
		canvas.drawRoundRect(RectF_thumb, t / 2, t / 2, mThumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Keeps the band scroll view and the pager from taking the drag.
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			ThumbTouch = true;
			seekTo(event.getY(), true);
			break;
		case MotionEvent.ACTION_MOVE:
			seekTo(event.getY(), true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			ThumbTouch = false;
			seekTo(event.getY(), false);
			break;
		default:
			break;
		}
		return true;
	}

	private void seekTo(float move_y, boolean fromUser) {
		float t = thumbHalf();
		float length = getHeight() - 2 * t;
		int progress = length > 0 ? Math.round((getHeight() - t - move_y) * mSeekBarMax / length) : 0;
		progress = Math.max(0, Math.min(mSeekBarMax, progress));
		boolean changed = progress != mCurrentProgress;
		mCurrentProgress = progress;
		invalidate();
		if (null != mOnMSBEQSeekBarChangeListener && (changed || !fromUser)) {
			mOnMSBEQSeekBarChangeListener.onProgressChanged(this, mCurrentProgress, fromUser);
		}
	}

	/** 设置进度值: clamped to 0..max, no listener call. */
	public void setProgress(int progress) {
		mCurrentProgress = Math.max(0, Math.min(mSeekBarMax, progress));
		invalidate();
	}

	/** 设置最大进度值: the value is clamped into the new range. */
	public void setProgressMax(int max) {
		mSeekBarMax = max;
		setProgress(mCurrentProgress);
	}

	public interface OnMSBEQSeekBarChangeListener {
		void onProgressChanged(EQ_SeekBar mvs_SeekBar, int progress, boolean fromUser);
	}

	public void setOnSeekBarChangeListener(OnMSBEQSeekBarChangeListener l) {
		mOnMSBEQSeekBarChangeListener = l;
	}
}
