package leon.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import leon.android.DataStruct.DataStruct;

/**
 * Response curve of one output's 31 EQ bands: each band is a peaking filter (RBJ biquad at
 * 48 kHz) at its freq, with gain (level-600)/10 dB and a bandwidth of DataStruct.EQ_BW[bw] octaves; the dB values
 * are summed at the 241 frequencies of DataStruct.FREQ241. The x axis is logarithmic from 20 Hz
 * to 20 kHz, the y axis spans -15..+15 dB, with grid lines every 6 dB and at 100 Hz, 1 kHz and
 * 10 kHz. Redrawn on every SetEQData.
 */
public class EQ extends View {

	private static final double SAMPLE_RATE = 48000;
	private static final float DB_RANGE = 15;

	private DataStruct.Out_CH mOutCh = null;

	private Paint mGridPaint = null;
	private Paint mCurvePaint = null;
	private Path mCurvePath = new Path();

	public EQ(Context context, AttributeSet attrs) {
		super(context, attrs);

		float density = getResources().getDisplayMetrics().density;
		mGridPaint = new Paint();
		mGridPaint.setColor(Color.GRAY);
		mGridPaint.setStrokeWidth(1);
		mCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCurvePaint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
		mCurvePaint.setStyle(Paint.Style.STROKE);
		mCurvePaint.setStrokeWidth(2 * density);
	}

	/** The channel whose EQ is drawn. */
	public void SetEQData(DataStruct.Out_CH ch) {
		mOutCh = ch;
		invalidate();
	}

	private float freqToX(double freq) {
		return (float) (getWidth() * Math.log(freq / 20) / Math.log(1000));
	}

	private float dbToY(double db) {
		double y = getHeight() / 2f * (1 - db / DB_RANGE);
		return (float) Math.max(0, Math.min(getHeight(), y));
	}

	/** Gain in dB of one band's peaking filter at the given frequency. */
	private static double bandDb(DataStruct.EQ_Band band, double freq) {
		double gain = (band.level - 600) / 10.0;
		if (gain == 0 || band.freq <= 0 || band.freq >= SAMPLE_RATE / 2
				|| band.bw < 0 || band.bw >= DataStruct.EQ_BW.length || DataStruct.EQ_BW[band.bw] <= 0) {
			return 0;
		}
		double A = Math.pow(10, gain / 40);
		double w0 = 2 * Math.PI * band.freq / SAMPLE_RATE;
		double alpha = Math.sin(w0) * Math.sinh(Math.log(2) / 2 * DataStruct.EQ_BW[band.bw] * w0 / Math.sin(w0));
		double c = -2 * Math.cos(w0);
		double w = 2 * Math.PI * freq / SAMPLE_RATE;
		double num = magnitude2(1 + alpha * A, c, 1 - alpha * A, w);
		double den = magnitude2(1 + alpha / A, c, 1 - alpha / A, w);
		return 10 * Math.log10(num / den);
	}

	/** |b0 + b1 e^-jw + b2 e^-2jw|^2 */
	private static double magnitude2(double b0, double b1, double b2, double w) {
		double re = b0 + b1 * Math.cos(w) + b2 * Math.cos(2 * w);
		double im = b1 * Math.sin(w) + b2 * Math.sin(2 * w);
		return re * re + im * im;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int db = -12; db <= 12; db += 6) {
			canvas.drawLine(0, dbToY(db), getWidth(), dbToY(db), mGridPaint);
		}
		for (int f = 100; f <= 10000; f *= 10) {
			canvas.drawLine(freqToX(f), 0, freqToX(f), getHeight(), mGridPaint);
		}

		mCurvePath.reset();
		for (int i = 0; i < DataStruct.FREQ241.length; i++) {
			double freq = DataStruct.FREQ241[i];
			double db = 0;
			if (mOutCh != null) {
				for (int b = 0; b < mOutCh.EQ.length; b++) {
					db += bandDb(mOutCh.EQ[b], freq);
				}
			}
			if (i == 0) {
				mCurvePath.moveTo(freqToX(freq), dbToY(db));
			} else {
				mCurvePath.lineTo(freqToX(freq), dbToY(db));
			}
		}
		canvas.drawPath(mCurvePath, mCurvePaint);
	}
}
