package leon.tools;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that can be told to leave touches to its pages: while setNoScrollOnIntercept(true)
 * holds (a seek bar in a page is being dragged) it intercepts nothing, so the drag does not turn
 * into a page swipe. false restores normal paging.
 */
public class MVP_ViewPage extends ViewPager {

	private boolean NoScroll = false;

	public MVP_ViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (NoScroll) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

	public void setNoScrollOnIntercept(boolean noScroll) {
		NoScroll = noScroll;
	}
}
