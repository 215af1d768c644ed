package leon.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import leon.android.chs_ydw_dcs480_m8.R;

/**
 * Main-volume knob drawn with Paint: a round body with a pointer, and around it a 270 degree arc
 * from the lower left (0) to the lower right (max), filled up to the value. Dragging a finger
 * around the centre turns it; the gap at the bottom is dead, and a jump over half the range is
 * dropped, so the value never flips from max to 0. Colours and arc width come from R.styleable.KNOB (see attrs.xml).
 */
public class KnobView extends View {

	private static final float START_ANGLE = 135;		// 开始角度
	private static final float MAX_SWEEP_ANGLE = 270;	// 最大扫过的角度

	private Context mContext = null;
	private AttributeSet mAttrs = null;

	private Paint PaintBody = null;
	private Paint PaintPointer = null;
	private Paint PaintTrack = null;
	private Paint PaintProgress = null;
	private RectF arcRect = new RectF();

	private float outside_line_width = 0;	// 外部线的宽度
	private int mMax = 100;
	private int mprogress = 0;

	private OnProgressChangeListener mProListener = null;

	public KnobView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		mAttrs = attrs;
		initView();
	}

	private void initView() {
		TypedArray a = mContext.obtainStyledAttributes(mAttrs, R.styleable.KNOB);
		int circle_color = a.getColor(0, 0xFF444444);
		int inside_point_color = a.getColor(3, getResources().getColor(android.R.color.white));
		outside_line_width = a.getDimension(4, 6);
		int outside_line_color_press = a.getColor(7, 0xFF33B5E5);
		int outside_line_color_normal = a.getColor(9, getResources().getColor(android.R.color.darker_gray));
		a.recycle();

		PaintBody = new Paint(Paint.ANTI_ALIAS_FLAG);
		PaintBody.setColor(circle_color);
		PaintPointer = new Paint(Paint.ANTI_ALIAS_FLAG);
		PaintPointer.setColor(inside_point_color);
		PaintPointer.setStrokeCap(Paint.Cap.ROUND);
		PaintTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
		PaintTrack.setStyle(Paint.Style.STROKE);
		PaintTrack.setStrokeCap(Paint.Cap.ROUND);
		PaintTrack.setColor(outside_line_color_normal);
		PaintProgress = new Paint(PaintTrack);
		PaintProgress.setColor(outside_line_color_press);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy) - outside_line_width;
		if (radius <= 0) {
			return;
		}
		float sweep = mMax > 0 ? MAX_SWEEP_ANGLE * mprogress / mMax : 0;
		double pointer = Math.toRadians(START_ANGLE + sweep);

		arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
		PaintTrack.setStrokeWidth(outside_line_width);
		PaintProgress.setStrokeWidth(outside_line_width);
		PaintPointer.setStrokeWidth(Math.max(2f, radius / 12));
		canvas.drawArc(arcRect, START_ANGLE, MAX_SWEEP_ANGLE, false, PaintTrack);
		canvas.drawArc(arcRect, START_ANGLE, sweep, false, PaintProgress);
		canvas.drawCircle(cx, cy, radius * 0.8f, PaintBody);
		canvas.drawLine(cx + (float) Math.cos(pointer) * radius * 0.3f, cy + (float) Math.sin(pointer) * radius * 0.3f,
				cx + (float) Math.cos(pointer) * radius * 0.7f, cy + (float) Math.sin(pointer) * radius * 0.7f, PaintPointer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			if (mProListener != null) {
				mProListener.onStartTrackingTouch(this, mprogress);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			rotateTo(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mProListener != null) {
				mProListener.onStopTrackingTouch(this, mprogress);
			}
			break;
		default:
			break;
		}
		return true;
	}

	/** Turns the knob to the finger's angle around the centre; the bottom gap is ignored. */
	private void rotateTo(float x, float y) {
		double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
		double degrees = ((angle - START_ANGLE) % 360 + 360) % 360;
		if (degrees > MAX_SWEEP_ANGLE) {
			return;
		}
		int progress = (int) Math.round(degrees * mMax / MAX_SWEEP_ANGLE);
		// A jump over half the range means the finger crossed the gap: the value stays.
		if (progress != mprogress && Math.abs(progress - mprogress) <= mMax / 2) {
			mprogress = progress;
			invalidate();
			if (mProListener != null) {
				mProListener.onProgressChanged(true, mprogress);
			}
		}
	}

	public void setMax(int max) {
		mMax = max;
		setProgress(mprogress);
	}

	/** Clamped to 0..max; fires no listener. */
	public void setProgress(int progress) {
		mprogress = Math.max(0, Math.min(mMax, progress));
		invalidate();
	}

	public interface OnProgressChangeListener {
		void onStopTrackingTouch(KnobView view, int progress);

		void onStartTrackingTouch(KnobView view, int progress);

		void onProgressChanged(boolean fromUser, int progress);
	}

	public void setProgressChangeListener(OnProgressChangeListener listener) {
		mProListener = listener;
	}
}
