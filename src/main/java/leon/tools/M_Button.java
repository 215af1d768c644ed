package leon.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Output-channel button of the link dialog. Status: 0 free, 1 picked, 2 placed in a group.
 * Group: the link group 1..8 it belongs to, 0xEE for none.
 */
public class M_Button extends Button {

	private int mStatus = 0;
	private int mGroup = 0xEE;

	public M_Button(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}

	public int getGroup() {
		return mGroup;
	}

	public void setGroup(int group) {
		mGroup = group;
	}
}
