/*
 * Draws a horizontal seek bar as two rounded rectangles: a full-length background track and a
 * progress fill. Horizontal touch movement is mapped to an integer progress from 0 to a maximum.
 * Sizes, colors, the thumb drawable and the maximum come from styled attributes read once at
 * construction. onMeasure lays out the track inset by half the thumb width on each side and
 * derives the fill length from the current progress, and drags and setProgress recompute that
 * length and redraw. A registered listener hears about progress only when the value differs from
 * the last one it was given.
 */
package leon.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import leon.android.chs_ydw_dcs480_m8.R;

@SuppressLint("DrawAllocation")
public class EQ_Scoll_SeekBar extends View {

	private final boolean DEBUG = false;
	private final String TAG = "EQ_Scoll_SeekBar";

	private Context mContext = null;
	private AttributeSet mAttrs = null;
	
	private Drawable mThumbDrawable = null;
	private int mThumbHeight = 0;
	private int mThumbWidth = 0;

	// 进度条
	private int[] mThumbNormal = null;  //正常状态
	private int[] mThumbPressed = null; //按下状态
	
	/**
	 * When false, touch events are still consumed but ignored; setProgress turns it back on.
	 */
	private boolean CanTouch = true;
	/**
	 * Set on ACTION_DOWN, so only moves within a gesture that started on this view update
	 * progress.
	 */
	private boolean ThumbTouch = false;
	
	/**
	 * Kept as a float so the progress-to-pixel ratios divide without integer truncation.
	 */
	private float mSeekBarMax = 0;
	private float mThumbX = 0 , mThumbY = 0;
	
	private Paint mhsSeekBarBackgroundPaint = null;
	private Paint mhsSeekbarProgressPaint = null;
	private RectF RectF_mhsbg = null;
	private RectF RectF_mhsprogress = null;
	
	/**
	 * Usable track length in pixels, the view width minus one thumb width; the maximum progress
	 * maps to this length.
	 */
	private float mhsSeekbarLong = 0;
	private int mhsSeekbarWidth = 0;	//进度条宽度（高度）
	private int mhsSeekbarRound = 0;	//进度条圆角
	/**
	 * Pixel length of the fill for the current progress, measured from the track's left edge.
	 */
	private float mhsprogress_set = 0;  //进度长度         

	private int sb_left = 0;		//进度条左边坐标
	private int sb_top = 0;			//进度条上边坐标
	private int sb_right = 0;		//进度条右边坐标
	private int sb_bottom = 0;		//进度条下边坐标

	private int mViewHeight = 0;//控件高度
	private int mViewWidth = 0;	//控件宽度
	
	private int mSeekBarCenterX = 0;
	private int mSeekBarCenterY = 0;
	private int mCurrentProgress = 0;
	/**
	 * Last value passed to the listener, used to suppress repeat callbacks for the same progress.
	 */
	private int old_mCurrentProgress = 0; 

	private OnMSBSeekBarChangeListener mOnMSBSeekBarChangeListener = null;

	public EQ_Scoll_SeekBar(Context context) {
		super(context);

		mContext = context;
		initView();
	}

	public EQ_Scoll_SeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		mAttrs = attrs;
		initView();
	}

	public EQ_Scoll_SeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;
		mAttrs = attrs;
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		
		// attribute indices of R.styleable.mhsb_seekbar:
		// 0 thumb, 1 stroke, 2 round, 3 back color, 4 front color, 5 max
		TypedArray array = mContext.obtainStyledAttributes(mAttrs,R.styleable.mhsb_seekbar);
		// Without the thumb attribute (e.g. the one-argument constructor) the default thumb is used.
		mThumbDrawable = array.hasValue(0) ? array.getDrawable(0) : getResources().getDrawable(R.drawable.thrmb_nornal);
		mThumbWidth = mThumbDrawable.getIntrinsicWidth();
		mThumbHeight = mThumbDrawable.getIntrinsicHeight();

		mThumbNormal = new int[] { -android.R.attr.state_focused,
				-android.R.attr.state_pressed, -android.R.attr.state_selected,
				-android.R.attr.state_checked };
		mThumbPressed = new int[] { android.R.attr.state_focused,
				android.R.attr.state_pressed, android.R.attr.state_selected,
				android.R.attr.state_checked };
		
		mhsSeekbarWidth = (int) array.getDimension(1,5f);	//进度条宽度可自行设置
		mhsSeekbarRound = (int) array.getDimension(2,4f);	//进度条圆角可自行设置
		
		int progressBackgroundColor = array.getColor(3, getResources().getColor(R.color.csb_bg));
		int progressFrontColor = array.getColor(4, getResources().getColor(R.color.text_color_xoverset));
		mSeekBarMax = array.getInteger(5, 60);	//最大进度值可自行设置

		mhsSeekBarBackgroundPaint = new Paint();
		mhsSeekbarProgressPaint = new Paint();

		mhsSeekBarBackgroundPaint.setColor(progressBackgroundColor);
		mhsSeekbarProgressPaint.setColor(progressFrontColor);
		mhsSeekBarBackgroundPaint.setAntiAlias(true);
		mhsSeekbarProgressPaint.setAntiAlias(true);

		array.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Honours exact and at-most specs from the parent, falling back to the suggested minimum
		// when unspecified.
		int height = getDefaultSize(getSuggestedMinimumHeight(),heightMeasureSpec);
		int width = getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec);
		setMeasuredDimension(width, height);
				
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		mViewWidth = width;
		mViewHeight = height;

		// Example: width 300, thumb width 40 and stroke 5 give a track length of 260, left 20,
		// right 280, and a 4-pixel band around the vertical center, because 5/2 is 2 in integer
		// math.
		mSeekBarCenterY = mViewHeight / 2;
		mhsSeekbarLong = mViewWidth - mThumbWidth;
		sb_left = mThumbWidth/2;
		sb_top = mSeekBarCenterY - mhsSeekbarWidth / 2;
		sb_right = (int) (sb_left + mhsSeekbarLong);
		sb_bottom = mSeekBarCenterY + mhsSeekbarWidth / 2;
		// Recomputed here because setProgress before the first layout sees a track length of 0;
		// with max 60 and progress 30 this gives 130.
		mhsprogress_set = (mhsSeekbarLong / mSeekBarMax) * mCurrentProgress;
		RectF_mhsbg = new RectF(sb_left, sb_top, sb_right, sb_bottom);//背景
		RectF_mhsprogress = new RectF(sb_left, sb_top, mhsprogress_set, sb_bottom);
		mThumbX = mhsprogress_set;
		mThumbY = mSeekBarCenterY - (mThumbHeight / 2);	//滑块Y坐标
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		// Adds back the half-thumb inset so the fill ends at sb_left plus the fill length, e.g. 20
		// + 130 = 150 for half progress.
		int p_right = (int) (mhsprogress_set + (mThumbWidth/2));
		RectF_mhsprogress = new RectF(sb_left, sb_top, p_right, sb_bottom);

		// The background is drawn first so the fill paints over it.
		canvas.drawRoundRect(RectF_mhsbg, mhsSeekbarRound, mhsSeekbarRound,mhsSeekBarBackgroundPaint); // 背景
		canvas.drawRoundRect(RectF_mhsprogress, mhsSeekbarRound,mhsSeekbarRound, mhsSeekbarProgressPaint); // 进度条
		
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	
		if(CanTouch){
			// Converted to track-relative X so that 0 is the track's left end.
			float seekTo = event.getX() - sb_left;
			float seekTo_Y  = event.getY();
			
			switch (event.getAction()) {

			// DOWN alone changes nothing; progress only follows the finger on MOVE.
			case MotionEvent.ACTION_DOWN:
				ThumbTouch = true;
				break;
			case MotionEvent.ACTION_MOVE:
				seekTo(seekTo , seekTo_Y , ThumbTouch , true);
				break;
			// Passing isTouched false leaves progress where the last move put it and only flushes
			// a pending listener notification, with isDrag false.
			case MotionEvent.ACTION_UP:
				seekTo(seekTo , seekTo_Y , false , false);
				ThumbTouch = false;
				invalidate();
				break;
			case MotionEvent.ACTION_CANCEL:
			default:
				seekTo(seekTo , seekTo_Y , false , false);
				ThumbTouch = false;
				invalidate();
				break;
			}
		}
		// Returning true keeps this view receiving the rest of the gesture even while touch is
		// disabled.
		return true;
	}

	private void seekTo(float move_x , float move_y , boolean isTouched , boolean isDrag) {
		if(CanTouch){
			if (isTouched) {
				// Inside the band, progress scales linearly: with max 60 and track 260, a relative
				// X of 130 gives 30. An X exactly at either bound matches no branch and keeps the
				// previous progress.
				if(move_x>(mhsSeekbarWidth/4) && move_x<mhsSeekbarLong){
					mCurrentProgress = (int) ((mSeekBarMax * move_x) / (mhsSeekbarLong) );
					System.out.println("BUG seekTo的值为"+mCurrentProgress);
				}else if(move_x > mhsSeekbarLong){
					mCurrentProgress = (int)mSeekBarMax;
					System.out.println("BUG seekTo(11)的值为"+mCurrentProgress);
				}else if(move_x < (mhsSeekbarWidth/4)){
					// Near the left end, progress is twice the offset, clamped so touches left of
					// the track give 0.
					mCurrentProgress = Math.max(0, (int)(2 * move_x));
					System.out.println("BUG seekTo(22)的值为"+mCurrentProgress);
				}
				
				System.out.println("BUG seekTo(44)的值为"+mCurrentProgress);
				// Only a changed value is reported, so repeated moves within one progress step
				// fire no callback.
				if (null != mOnMSBSeekBarChangeListener && mCurrentProgress != old_mCurrentProgress) {
					old_mCurrentProgress = mCurrentProgress;
					mOnMSBSeekBarChangeListener.onProgressChanged(this,mCurrentProgress, isDrag);
				}
				// The fill length follows the integer progress, so the bar moves in steps of track
				// length divided by max rather than smoothly with the finger.
				mhsprogress_set = (mhsSeekbarLong / mSeekBarMax) * mCurrentProgress;
				invalidate();
			} else {
				// Reports a value changed outside a drag, such as by setProgress, once the gesture
				// ends.
				if (null != mOnMSBSeekBarChangeListener && mCurrentProgress != old_mCurrentProgress) {
					old_mCurrentProgress = mCurrentProgress;
					mOnMSBSeekBarChangeListener.onProgressChanged(this,mCurrentProgress, false);
				}
				invalidate();
			}
		}else{
			if (!CanTouch && null != mOnMSBSeekBarChangeListener && mCurrentProgress != old_mCurrentProgress) {
				old_mCurrentProgress = mCurrentProgress;
				
				System.out.println("BUG seekTo(33)的值为"+mCurrentProgress);
				mOnMSBSeekBarChangeListener.onProgressChanged(this, mCurrentProgress, isDrag);
			}
		}
	}
	
	/**
	 * 设置是否可以拖动*/
	public void setTouch(boolean can){
		CanTouch = can;
	}
	
	/**
	 * 设置进度值 */
	public void setProgress(int progress) {
		CanTouch = true;
		// Clamps to 0..max: 75 with max 60 becomes 60, and -3 becomes 0. old_mCurrentProgress is
		// not updated and the listener is not called here.
		progress =  (progress > mSeekBarMax) ? (int) mSeekBarMax : progress;
		mCurrentProgress =  (progress < 0) ? 0 : progress;
		mhsprogress_set = (mhsSeekbarLong / mSeekBarMax) * mCurrentProgress;
		mThumbX = mhsprogress_set;
		invalidate();
	}

	/** 
	 * 获取进度值  * @return
	 */
	public int getProgress() {
		return mCurrentProgress;
	}

	/**
	 * 设置最大进度值 *
	 * @param max
	 */
	public void setProgressMax(int max) {
		// Only stores the new maximum; the fill length is recomputed on the next measure, drag or
		// setProgress.
		mSeekBarMax = max;
	}

	/**
	 * 获取最大进度值
	 * *
	 * @return
	 */
	public int getProgressMax() {
		return (int) mSeekBarMax;
	}

	/**
	 * 设置拖动按钮  
	 * @param thumbId
	 */
	public void setProgressThumb(int thumbId) {
	}

	/**
	 * 设置进度条颜色 *
	 * @param color color
	 */
	public void setProgressBackgroundColor(int color){
		mhsSeekBarBackgroundPaint.setColor(color);
	}
	
	public void setProgressFrontColor(int color){
		mhsSeekbarProgressPaint.setColor(color);
	}
	
	public void setIsShowProgressText(boolean isShow) {
	}

	/**
	 * Called with the new progress and whether it came from a drag move (true) or from the end of
	 * a gesture (false).
	 */
	public interface OnMSBSeekBarChangeListener {
		void onProgressChanged(EQ_Scoll_SeekBar skbProgress, int progress,boolean isDrag);
	}

	/**
	 * Holds one listener; a later call replaces the earlier one, and null stops notifications.
	 */
	public void setOnSeekBarChangeListener(OnMSBSeekBarChangeListener l) {
		mOnMSBSeekBarChangeListener = l;
	}
}
