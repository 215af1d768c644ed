package leon.android;

import java.util.HashMap;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's activities: subscribes each one to the Bluetooth session ({@link Mediator})
 * while it lives, so that the session's reports reach {@link #update(HashMap)}.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mediator.getInstance().init(getApplicationContext());
		Mediator.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		Mediator.getInstance().unregister(this);
		super.onDestroy();
	}

	/** A report of the Bluetooth session: "name" and an "info" map. */
	public void update(HashMap<String, Object> notification) {
	}
}
