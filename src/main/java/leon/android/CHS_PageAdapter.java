package leon.android;

import java.util.ArrayList;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter over the settings pages the activity inflated once (delay, EQ, output, weight, in
 * tab order). The pages are handed out as they are, never inflated again, since every widget and
 * listener is bound to those instances.
 */
public class CHS_PageAdapter extends PagerAdapter {

	private ArrayList<View> mListViews = null;

	public CHS_PageAdapter(ArrayList<View> listViews) {
		mListViews = listViews;
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = mListViews.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
