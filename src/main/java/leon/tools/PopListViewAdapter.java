package leon.tools;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of a popup list, one per string in list order (the caller stores the clicked position as
 * a device code). Each row is a padded TextView, light text on a dark ground so it reads on the
 * popup's bare background. The int given by the callers (0 for the filter and slope lists, 1 for
 * the channel-name list) asks for no different look, so it is not kept.
 */
public class PopListViewAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<String> mList = null;

	public PopListViewAdapter(Context context, ArrayList<String> list, int type) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		if (tv == null) {
			int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
			tv = new TextView(mContext);
			tv.setPadding(pad, pad, pad, pad);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundColor(Color.DKGRAY);
		}
		tv.setText(mList.get(position));
		return tv;
	}
}
