/*
 * Draws an image that the user turns by dragging around its center, and maps that turn onto an
 * integer progress through ratio, with drags kept between 0 and 250 degrees. The constructor reads
 * style attributes and builds the paints. onMeasure derives the center and radii from the smaller
 * side and scales the image once, and the first onSizeChanged centers the image and gives it its
 * starting turn. Touches flow through WheelTouchListener to rotateWheel, which post-rotates the
 * shared image matrix and updates totalDegree and sweepAngle, while setProgress sets the same
 * state from the other side. getProgress reads progress back from sweepAngle and can snap it to
 * 120.
 */
package leon.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import leon.android.chs_ydw_dcs480_m8.R;

public class KnobView_PicTwo extends ImageView {
	private Context mContext = null;
	private AttributeSet mAttrs = null;
	/**
	 * Sizes measured in onMeasure; after that only their smaller side, min, is used.
	 */
	private int WIND_HEIGHT = 0;
	private int WIND_WIDTH = 0;

	private RectF rect; // 底部波纹的外切矩形
	private RectF arcRect; // 弯曲最大角度的外切矩形
	private Paint progressBgPaint;//
	private Paint progressPaint;// 填充的Paint
	private Paint progressPaint2;// 填充的Paint
	private Paint progressPaintL;// 填充的Paint
	private Drawable thumb;
	private Drawable left;
	private Drawable right;
	private Paint paint; // 圆圈画笔
	private Bitmap imageOriginal;//
	private Matrix matrix;
	private int thumbHalfWidth;//
	/**
	 * Both stay 0 until the first onSizeChanged sets them to min. setAngle and setProgressAngle
	 * skip the matrix while they are 0, and onSizeChanged uses the zero to run its setup once.
	 */
	private int wheelHeight;//
	private int wheelWidth;//
	/**
	 * Smaller measured side; the center and every radius derive from it, so the knob is a circle
	 * in the top-left min by min square.
	 */
	private int min;//
	private float centerX;//
	private float centerY;//
	private float radius;//
	private float pic_radius;// 图片半径
	private float thumbRadius;//
	/**
	 * Current turn in degrees, kept in 0..250 by drags; the image is rotated by this on top of the
	 * 250 degree base turn applied in onSizeChanged.
	 */
	private float totalDegree;//
	/**
	 * onMeasure can run many times and postScale multiplies into the matrix, so running the scale
	 * again would compound it.
	 */
	private boolean bool_matrix = false;// 防止重复赋值
	private int progressWidth = 10;//
	/**
	 * Computed once from the starting progressWidth of 10, giving 40; onMeasure later changes
	 * progressWidth but not this.
	 */
	private int shadowWidth = progressWidth * 4;//
	int drawableWidth = 0;//
	int drawableHeight = 0;//
	private RotateChangeListener listener;

	private float drawableRadius = 0;//
	private static final float PROGRESS_RATIO = 0.08f;// 进度条宽度 = 半径*0.08
	private static final float PROG_RATIO = 0.70f;// 图片半径 = 半径*0.7

	private static final float START_ANGLE = 135;// 开始角度
	private static final float MAX_SWEEP_ANGLE = 250;// 最大扫过的角度

	private float ratio = 0;// 比例 = MAX_SWEEP_ANGLE / max
	private float InsideRadius = 0; // 内部点的半径
	private float OutsideRadius = 0; // 外部点的半径
	private float inside_line_width = 0;// 内部线的宽度
	private float inside_point_radius = 0; // 内部小点的半径
	private float outside_point_radius = 0; // 外部小点的半径
	private int inside_point_color = 0; // 内部小点的颜色
	private int outside_point_color_press = 0; // 外部小点的按下颜色
	private int outside_point_color_normal = 0; // 外部小点的正常颜色
	private int outside_line_color_press = 0; // 外部线的按下颜色
	private int outside_line1_color_press = 0; // 外部线1的按下颜色
	private int outside_line_color_normal = 0; // 外部线的正常颜色
	/**
	 * Angle that progress maps to through ratio; after a drag it equals totalDegree.
	 */
	private float sweepAngle = 0;// 扫过的角度
	private boolean touchable = true;// 是否可触
	private int mMax = 100;// 默认100
	private int mprogress = 0;// 默认0

	// 内部小点和线的画笔
	private Paint PaintInsidePoint;
	// 外部小点的画笔
	private Paint PaintOutsidePointNormal;

	private Paint PaintOutsidePointPress;

	private Drawable mBgDrawable = null;

	/**
	 * This is the only constructor, so an AttributeSet is needed; init reads styled attributes
	 * from it before the paints take their colors.
	 */
	public KnobView_PicTwo(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.mContext = context;
		this.mAttrs = attrs;
		init(mContext);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void init(Context context) {
		// With ScaleType.MATRIX, ImageView draws the image through the matrix built here and in
		// onMeasure and onSizeChanged.
		setScaleType(ScaleType.MATRIX);
		if (matrix == null) {
			matrix = new Matrix();
		} else {
			matrix.reset();
		}
		setOnTouchListener(new WheelTouchListener());
		// Must run before the paints below, because they take their colors from the fields it
		// fills.
		initView();
		thumb = getResources().getDrawable(R.drawable.thrmb_nornal);
		thumbHalfWidth = thumb.getIntrinsicWidth() / 2;
		int thumbHalfHeight = thumb.getIntrinsicHeight() / 2;
		// Bounds centered on (0, 0) put the drawable's middle at the canvas's current origin when
		// drawn.
		thumb.setBounds(-thumbHalfWidth, -thumbHalfHeight, thumbHalfWidth, thumbHalfHeight);

		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#e8e8e8"));

		progressBgPaint = new Paint();
		progressBgPaint.setStyle(Paint.Style.STROKE);
		progressBgPaint.setColor(this.getResources().getColor(R.color.color_grey));
		progressBgPaint.setAntiAlias(true);
		progressBgPaint.setStrokeCap(Paint.Cap.ROUND);

		progressPaint = new Paint();
		progressPaint.setColor(outside_line_color_normal); // 进度条颜色
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint2 = new Paint();
		progressPaint2.setColor(outside_line_color_press); // 进度条按下颜色
		progressPaint2.setStyle(Paint.Style.STROKE);
		progressPaint2.setAntiAlias(true);
		progressPaint2.setStrokeCap(Paint.Cap.ROUND);
		progressPaintL = new Paint();
		progressPaintL.setColor(outside_line1_color_press);
		progressPaintL.setStyle(Paint.Style.STROKE);
		progressPaintL.setAntiAlias(true);
		progressPaintL.setStrokeCap(Paint.Cap.ROUND);
		PaintInsidePoint = new Paint();
		PaintInsidePoint.setColor(inside_point_color);
		PaintInsidePoint.setAntiAlias(true);
		// Uses progressWidth while it is still 10; the rescaled value from onMeasure is not
		// applied to this paint.
		PaintInsidePoint.setStrokeWidth(progressWidth);
		PaintInsidePoint.setStrokeCap(Paint.Cap.ROUND);

		PaintOutsidePointPress = new Paint();
		PaintOutsidePointPress.setColor(outside_point_color_press);
		PaintOutsidePointPress.setAntiAlias(true);

		PaintOutsidePointNormal = new Paint();
		PaintOutsidePointNormal.setColor(outside_point_color_normal);
		PaintOutsidePointNormal.setAntiAlias(true);
		// MAX_SWEEP_ANGLE is a float, so this is float division: 250 / 100 gives 2.5 degrees per
		// step.
		ratio = MAX_SWEEP_ANGLE / mMax;
		mBgDrawable = getResources().getDrawable(R.drawable.chs_master_vol_indicator_bg);
		// The image size is read only when the view has a source image. The cast requires that
		// image to be a BitmapDrawable.
		Drawable d = getDrawable();
		if (d != null) {
			this.imageOriginal = ((BitmapDrawable) d).getBitmap();
			drawableWidth = imageOriginal.getWidth();
			drawableHeight = imageOriginal.getHeight();

			invalidate();
		}
	}

	/**
	 * Reads the KNOB styleable by index, skipping 0 and 4; absent dimensions default to 4, 2 and 2
	 * pixels and absent colors to white or dark gray.
	 */
	private void initView() {
		// 获取自定义属性
		TypedArray a = mContext.obtainStyledAttributes(mAttrs, R.styleable.KNOB);
		// 获取内部小点的宽
		inside_point_radius = a.getDimension(1, 4);
		// 获取外部小点的宽
		outside_point_radius = a.getDimension(2, 2);
		// 获取内部小点的颜色
		inside_point_color = a.getColor(3,
				getResources().getColor(android.R.color.white));
		// 获取外部小点的按下的颜色
		outside_point_color_press = a.getColor(5,
				getResources().getColor(android.R.color.darker_gray));
		// 获取外部小点的正常的颜色
		outside_point_color_normal = a.getColor(6,
				getResources().getColor(android.R.color.darker_gray));
		outside_line_color_press = a.getColor(7,
				getResources().getColor(android.R.color.darker_gray));
		outside_line1_color_press = a.getColor(8,
				getResources().getColor(android.R.color.darker_gray));
		outside_line_color_normal = a.getColor(9,
				getResources().getColor(android.R.color.darker_gray));
		inside_line_width = a.getDimension(10, 2);

		// 使用完之后回收
		a.recycle();
	}

	public void setRotateChangeListener(RotateChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		WIND_HEIGHT = getDefaultSize(getSuggestedMinimumHeight(),
				heightMeasureSpec);
		WIND_WIDTH = getDefaultSize(getSuggestedMinimumWidth(),
				widthMeasureSpec);
		// Example: a 400 by 600 view gives min 400, center (200, 200), progressWidth 16, radius
		// 160, pic_radius 140, InsideRadius 50 and OutsideRadius 140.
		min = Math.min(WIND_WIDTH, WIND_HEIGHT);

		// min / 2 is integer division, so an odd side such as 401 gives 200.
		centerX = min / 2;
		centerY = min / 2;
		drawableRadius = min / 2;
		progressWidth = (int) (drawableRadius * PROGRESS_RATIO);
		System.out.println("BUG 当前原的半径" + progressWidth);
		radius = drawableRadius * 0.8f;
		thumbRadius = radius;
		pic_radius = drawableRadius * PROG_RATIO;// 图片半径
		InsideRadius = (float) (drawableRadius * 0.25);
		OutsideRadius = (float) (drawableRadius * 0.70);
		if (!bool_matrix) {
			bool_matrix = true;
			// Scales the image to span 2 * pic_radius on each axis, so a 140 pixel image with
			// pic_radius 140 is scaled by 2. Each axis is scaled on its own, so a non-square image
			// becomes square.
			float scaleWidth = pic_radius * 2 / drawableWidth;
			float scaleHeight = pic_radius * 2 / drawableHeight;
			matrix.postScale(scaleWidth, scaleHeight);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Runs only on the first size change; later size changes keep the stroke widths, offset
		// and rects from the first min.
		if ((wheelHeight == 0) || (wheelWidth == 0)) {

			wheelHeight = min;
			wheelWidth = min;
			progressBgPaint.setStrokeWidth(progressWidth);
			progressPaint.setStrokeWidth(progressWidth);// 设置进度条画笔的宽度
			// Integer division: progressWidth 16 gives 5.
			progressPaint2.setStrokeWidth(progressWidth / 3);// 设置进度条画笔的宽度
			progressPaintL.setStrokeWidth(progressWidth / 3);// 设置进度条画笔的宽度
			// With min 400 the margin is 200 * 0.3 = 60, which moves the 280 pixel image to
			// 60..340, centered on 200.
			float margin = (min / 2) * (1 - PROG_RATIO);
			matrix.postTranslate(margin, margin);
			setImageMatrix(matrix);

			// Post operations apply after the scale and translate, so this pivot is the view
			// center. The image starts turned 250 degrees past the angle an earlier setProgress
			// stored in totalDegree.
			matrix.postRotate(MAX_SWEEP_ANGLE + totalDegree, (float) wheelWidth / 2,
					(float) wheelHeight / 2);
			setImageMatrix(matrix);
			if (listener != null) {

				// Reports the starting turn with fromUser false.
				listener.onRotateChange(totalDegree, false);
			}
			arcRect = new RectF(centerX - radius, centerY - radius,
					centerX + radius, centerY + radius);
			// In the example, 160 + 40 gives 200, so rect reaches the edges of the 400 square.
			float shadowRadius = radius + shadowWidth;
			rect = new RectF(centerX - shadowRadius, centerY - shadowRadius,
					centerX + shadowRadius, centerY + shadowRadius);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// super.onDraw has already drawn the image through the matrix, so this drawable is painted
		// over it.
		drawDrawBg(canvas);// 底色
		drawDrawables(canvas);
		canvas.translate(centerX, centerY);
	}

	/**
	 * Draws an arc between 260 degrees (START_ANGLE + 125) and the current angle 135 + sweepAngle,
	 * measured clockwise from the right-hand horizontal. sweepAngle 200 draws 260..335 with
	 * progressPaint2, and sweepAngle 50 draws from 185 sweeping 75 up to 260 with progressPaintL.
	 * It needs arcRect from onSizeChanged.
	 */
	private void drawProgress(Canvas canvas) {
		if (sweepAngle >= 125) {

			canvas.drawArc(arcRect, 260, sweepAngle - 125, false,
					progressPaint2);
		} else {
			canvas.drawArc(arcRect, sweepAngle + 135, 125 - sweepAngle, false,
					progressPaintL);

		}
	}

	private void drawDrawBg(Canvas canvas) {
		System.out.println("BUG 最辛苦的值为" + drawableRadius + "cnete=" + centerX + "xy=" + centerY);
		// The drawableRadius square around the center, inset by a fixed 60 pixels; with min 400
		// that is 60..340, the same area as the image.
		mBgDrawable.setBounds((int) (centerX - drawableRadius + 60),
				(int) (centerY- drawableRadius + 60),
				(int) (centerX+ drawableRadius - 60),
				(int) (centerY + drawableRadius - 60));
		mBgDrawable.draw(canvas);
	}

	private void drawDrawables(Canvas canvas) {
		drawThumb(canvas);
	}

	/**
	 * Finds the point at START_ANGLE + sweepAngle on the thumbRadius circle; at sweepAngle 0 that
	 * is 135 degrees, below and left of center on screen.
	 */
	private void drawThumb(Canvas canvas) {
		float realAngle = START_ANGLE + sweepAngle;
		double arcStartX = thumbRadius
				* Math.cos(Math.toRadians(realAngle)) + centerX;
		double arcStartY = thumbRadius
				* Math.sin(Math.toRadians(realAngle)) + centerY;
	}

	/**
	 * Places mMax dots on the OutsideRadius circle, starting at 325 degrees and stepping back by
	 * ratio; with max 100 the last dot is at 77.5. Dots with index up to mprogress are drawn again
	 * in the press color over the normal one. Positions are offsets from the origin, so the canvas
	 * must already be translated to the center.
	 */
	private void drawOutsidePointPbg(Canvas canvas) {
		for (int i = 0; i < mMax; i++) {
			float[] f = calculatePointerPosition(325
					- i * ratio, OutsideRadius);
			canvas.drawCircle(f[0], f[1], outside_point_radius,
					PaintOutsidePointNormal);
			if (i <= mprogress) {
				canvas.drawCircle(f[0], f[1], outside_point_radius,
						PaintOutsidePointPress);
			}

		}
	}

	private void drawInsidePoint(Canvas canvas) {
		// Subtracting sweepAngle moves the dot the opposite way to calculatePointerPosition's
		// angle as progress grows.
		float[] p = calculatePointerPosition(316
				- sweepAngle, InsideRadius);
		canvas.drawCircle(p[0], p[1], inside_point_radius, PaintInsidePoint);
	}

	private void drawInsideLine(Canvas canvas) {
		float[] p1 = calculatePointerPosition(316 - sweepAngle,
				InsideRadius);
		float[] p2 = calculatePointerPosition(316 - sweepAngle,
				OutsideRadius);
		canvas.drawLine(p1[0], p1[1], p2[0], p2[1], PaintInsidePoint);
	}

	/**
	 * Returns an offset from the origin, not from the view center: x = sin(angle) * Radius and y =
	 * cos(angle) * Radius, so on screen 0 points down and 90 points right. Angle 90 with Radius 50
	 * gives (50, 0).
	 */
	private float[] calculatePointerPosition(float angle, float Radius) {
		float x = (float) Math.sin(Math.toRadians(angle)) * Radius;
		float y = (float) Math.cos(Math.toRadians(angle)) * Radius;
		return new float[] { x, y };
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	/**
	 * Applies one drag step. getAngle grows counterclockwise, so a positive step means the finger
	 * moved clockwise on screen, and postRotate turns the image clockwise by it.
	 */
	private void rotateWheel(float degrees) {
		float rawDegrees = degrees;

		// getAngle jumps between 0 and 360 when the finger crosses the right-hand horizontal.
		// Folding makes a move from 5 to 355 a step of +10 instead of -350.
		if (degrees > 300) {
			degrees -= 360;
		} else if (degrees < -300) {
			degrees += 360;
		}

		float curDegrees = degrees + totalDegree;
		// Moves that would leave the range 0..250 degrees are clamped, so the knob lands on the end.
		if ((curDegrees > MAX_SWEEP_ANGLE) || curDegrees < 0) {
			// Example: totalDegree 245 and a step of 10 give 255, which is clamped to 250, so the
			// image turns only 5.
			curDegrees = (curDegrees < 0) ? 0 : MAX_SWEEP_ANGLE;
			rawDegrees = curDegrees - totalDegree;
		}

		// The unfolded (or clamped) step is used here; a 358 degree turn and a -2 degree turn give
		// the same matrix.
		matrix.postRotate(rawDegrees, (float) wheelWidth / 2, (float) wheelHeight / 2);
		setImageMatrix(matrix);

		totalDegree = curDegrees;
		totalDegree %= 360;
		if (totalDegree < 0) {
			totalDegree += 360;
		}
		sweepAngle = totalDegree;
		invalidate();

		if (listener != null) {
			listener.onRotateChange(totalDegree, true);
		}

		if (mProListener != null) {
			// getProgress may snap to 120 and turn the image again before the value is reported.
			mProListener.onProgressChanged(this, true, getProgress());
		}

	}

	private void setAngle(float angle) {
		setAngle(angle, false);
	}

	/**
	 * Sets the turn to |angle| modulo 360 and rotates the image by the difference. Before the
	 * first onSizeChanged it only stores totalDegree, which onSizeChanged adds to the base turn,
	 * and no listener is told. Otherwise the progress listener is always told, and the rotation
	 * listener only when callback is true.
	 */
	private void setAngle(float angle, boolean callback) {
		float thisDeg = Math.abs(angle) % 360 - totalDegree;
		totalDegree = Math.abs(angle) % 360;
		if ((wheelWidth == 0) || (wheelHeight == 0)) {
			return;
		}
		matrix.postRotate(thisDeg, wheelWidth / 2, wheelHeight / 2);
		setImageMatrix(matrix);
		if ((listener != null) && (callback)) {
			listener.onRotateChange(totalDegree, false);
		}

		if (mProListener != null) {
			mProListener.onProgressChanged(this, false, getProgress());
		}

	}

	/**
	 * Returns the touch direction in degrees from 0 up to 360, counterclockwise from the
	 * right-hand horizontal, with y flipped so up is positive. A touch straight above the center
	 * gives 90, and one below-left with y / hypot = -0.5 gives -(-30) + 180 = 210.
	 */
	private double getAngle(double xTouch, double yTouch) {
		double x = xTouch - (wheelWidth / 2d);
		double y = wheelHeight - yTouch - (wheelHeight / 2d);
		double agl = 0;
		switch (getQuadrant(x, y)) {
		case 1:
			agl = Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
			break;

		case 2:
			agl = 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
			break;

		case 3:
			agl = -Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI + 180;
			break;

		case 4:
			agl = 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
			break;
		default:
			break;
		}
		return agl;
	}

	/**
	 * atan of y over x in screen coordinates gives only -90..90, so opposite directions give the
	 * same value.
	 */
	private double getAngle2(double xTouch, double yTouch) {
		double x = xTouch - (wheelWidth / 2d);
		double y = yTouch - (wheelHeight / 2d);
		return Math.toDegrees(Math.atan(y / x));
	}

	/**
	 * Zero counts as non-negative, so points on an axis fall in quadrant 1, 2 or 4, never 3.
	 */
	private static int getQuadrant(double x, double y) {
		if (x >= 0) {
			return y >= 0 ? 1 : 4;
		} else {
			return y >= 0 ? 2 : 3;
		}
	}

	private boolean isTouchWheel(int x, int y) {
		// True only strictly inside radius min / 2 around (wheelWidth / 2, wheelHeight / 2).
		return getTouchRadius(x, y) < min / 2;
	}

	private double getTouchRadius(int x, int y) {
		int xLen = x - wheelWidth / 2;
		int yLen = y - wheelHeight / 2;
		return Math.hypot(xLen, yLen);
	}

	private void requestDisallowInterceptTouchEvent() {
		ViewParent viewParent = getParent();
		if (viewParent != null) {
			viewParent.requestDisallowInterceptTouchEvent(true);
		}
	}

	public void setMax(int max) {
		// setMax(100) gives ratio 2.5 degrees per step, so progress reaches max at 250 degrees.
		mMax = max;
		ratio = MAX_SWEEP_ANGLE / mMax;

	}

	public int getMax() {
		return mMax;

	}

	/**
	 * Converts progress to an angle through ratio and turns the image, with no clamping and no
	 * listener call. With ratio 2.5, progress 40 gives 100 degrees.
	 */
	public void setProgress(int progress) {
		mprogress = progress;
		sweepAngle = ratio * mprogress;
		setProgressAngle(sweepAngle);
		invalidate();
	}

	/**
	 * Works like setAngle but never notifies; before sizing it only stores totalDegree.
	 */
	private void setProgressAngle(float angle) {
		float thisDeg = Math.abs(angle) % 360 - totalDegree;
		totalDegree = Math.abs(angle) % 360;
		if ((wheelWidth == 0) || (wheelHeight == 0)) {
			return;
		}
		matrix.postRotate(thisDeg, wheelWidth / 2, wheelHeight / 2);
		setImageMatrix(matrix);

	}

	public int getProgress() {

		mprogress = (int) (sweepAngle / ratio); // 需要转化成从0开始
		// 116~124 之间吸附到 120
		if (125 > mprogress && 230 / 2 < mprogress) {
			mprogress = 120;
			setProgress(mprogress);
		}

		return mprogress;
	}

	private class WheelTouchListener implements OnTouchListener {
		/**
		 * getAngle of the last handled touch; each MOVE measures its step from here.
		 */
		private double startAngle;

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only touches within min / 2 of the view center start a gesture, and only while
				// the knob is touchable.
				if (isTouchWheel((int) event.getX(), (int) event.getY())) {
					if (!touchable) {
						// Returning false lets the event fall through to the view's own
						// onTouchEvent.
						return false;
					}
					startAngle = getAngle(event.getX(), event.getY());
					if (listener != null) {
						listener.onRotateChangeStart(totalDegree);
					}
					if (mProListener != null) {
						mProListener.onStartTrackingTouch(
								KnobView_PicTwo.this, getProgress());
					}
				} else {
					return false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				double currentAngle = getAngle(event.getX(), event.getY());
				rotateWheel((float) (startAngle - currentAngle));
				// startAngle advances even when rotateWheel stops at an end, so the part of a step
				// past an end is lost rather than saved up.
				startAngle = currentAngle;
				break;
			case MotionEvent.ACTION_UP:
				if (listener != null) {
					listener.onRotateChangeEnd(totalDegree);
				}
				if (mProListener != null) {
					mProListener.onStopTrackingTouch(KnobView_PicTwo.this,
							getProgress());
				}
				break;
			default:
				break;
			}
			// Each handled event, DOWN included, asks the parent not to intercept, and returning
			// true consumes it.
			requestDisallowInterceptTouchEvent();
			return true;
		}
	}

	public void setProgressChangeListener(
			OnKnobView_PicTwo_ProgressChangeListener listener) {
		this.mProListener = listener;
	}

	private OnKnobView_PicTwo_ProgressChangeListener mProListener;

	/**
	 * onRotateChange gets fromUser true from drags, and false from onSizeChanged and setAngle.
	 */
	public interface RotateChangeListener {
		void onRotateChange(float totalDegree, boolean fromUser);

		void onRotateChangeStart(float startDegree);// 开始

		void onRotateChangeEnd(float endDegree);// 结束
	}

	/**
	 * onProgressChanged fires from drags with fromUser true and from setAngle with false;
	 * setProgress never calls it.
	 */
	public interface OnKnobView_PicTwo_ProgressChangeListener {

		public void onProgressChanged(KnobView_PicTwo seekBar, boolean fromUser,
				int progress);

		public void onStartTrackingTouch(KnobView_PicTwo seekBar, int progress);

		public void onStopTrackingTouch(KnobView_PicTwo seekBar, int progress);
	}

}
