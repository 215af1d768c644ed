package leon.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import leon.android.chs_ydw_dcs480_m8.R;

/**
 * Confirmation dialog for resetting the current output's EQ to its defaults. OK reports
 * (BUTTON_POSITIVE, true), Cancel (BUTTON_NEGATIVE, false). The activity sets the listener after
 * show() and again on every use of the same instance, so it is read when a button is pressed.
 */
public class AlertDialogFragment extends DialogFragment {

	private SetOnClickDialogListener mListener = null;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mListener != null) {
					mListener.onClickDialogListener(which, which == DialogInterface.BUTTON_POSITIVE);
				}
			}
		};
		return new AlertDialog.Builder(getActivity())
				.setMessage(R.string.reset_eq_message)
				.setPositiveButton(android.R.string.ok, click)
				.setNegativeButton(android.R.string.cancel, click)
				.create();
	}

	public void OnSetOnClickDialogListener(SetOnClickDialogListener l) {
		mListener = l;
	}

	public interface SetOnClickDialogListener {
		void onClickDialogListener(int type, boolean boolClick);
	}
}
