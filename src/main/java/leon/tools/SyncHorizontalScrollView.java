package leon.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view around the EQ band rows. The activity only looks it up; it scrolls as
 * a plain HorizontalScrollView.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
