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
 * Output-gain bar (gain/10, 0..60; the max comes from R.styleable.mhsb_seekbar, default 60),
 * drawn and dragged like MHS_SeekBar. Only the never-shown output page uses it.
 */
public class MCL_SeekBar extends View {

	private Context mContext = null;
	private AttributeSet mAttrs = null;

	private Paint mhsSeekBarBackgroundPaint = null;
	private Paint mhsSeekbarProgressPaint = null;
	private Paint mThumbPaint = null;
	private RectF RectF_mhsbg = new RectF();
	private RectF RectF_mhsprogress = new RectF();

	private int mhsSeekbarWidth = 0;	//进度条宽度（高度）
	private int mhsSeekbarRound = 0;	//进度条圆角
	private int mSeekBarMax = 0;
	private int mCurrentProgress = 0;
	private boolean ThumbTouch = false;

	private OnMCLSeekBarChangeListener mOnMCLSeekBarChangeListener = null;

	public MCL_SeekBar(Context context, AttributeSet attrs) {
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

	/** Thumb radius: 12 dp, or less when the view is lower than the thumb. */
	private float thumbRadius() {
		return Math.max(1f, Math.min(getHeight() / 2f - 1, 12 * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float r = thumbRadius();
		float sb_left = r;
		float sb_right = getWidth() - r;
		float cy = getHeight() / 2f;
		float x = sb_left + (mSeekBarMax > 0 ? (sb_right - sb_left) * mCurrentProgress / mSeekBarMax : 0);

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
		float length = getWidth() - 2 * r;
		int progress = length > 0 ? Math.round((move_x - r) * mSeekBarMax / length) : 0;
		progress = Math.max(0, Math.min(mSeekBarMax, progress));
		boolean changed = progress != mCurrentProgress;
		mCurrentProgress = progress;
		invalidate();
		if (null != mOnMCLSeekBarChangeListener && (changed || !fromUser)) {
			mOnMCLSeekBarChangeListener.onProgressChanged(this, mCurrentProgress, fromUser);
		}
	}

	/** 设置进度值: clamped to 0..max, no listener call. */
	public void setProgress(int progress) {
		mCurrentProgress = Math.max(0, Math.min(mSeekBarMax, progress));
		invalidate();
	}

	public interface OnMCLSeekBarChangeListener {
		void onProgressChanged(MCL_SeekBar seekBar, int progress, boolean fromUser);
	}

	public void setOnMCLSeekBarChangeListener(OnMCLSeekBarChangeListener l) {
		mOnMCLSeekBarChangeListener = l;
	}
}
