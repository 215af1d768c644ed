package leon.tools;

import java.util.regex.Pattern;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a decimal field hold at most the given number of integer digits and of decimals, e.g.
 * (2, 3) allows "12.345" but not "123" or "1.2345". An edit whose result would break that is
 * refused whole.
 */
public class DecimalInputFilter implements InputFilter {

	private Pattern mPattern = null;

	public DecimalInputFilter(int integerDigits, int decimalDigits) {
		mPattern = Pattern.compile("\\d{0," + integerDigits + "}(\\.\\d{0," + decimalDigits + "})?");
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		if (mPattern.matcher(result).matches()) {
			return null;
		}
		return dest.subSequence(dstart, dend);
	}
}
