package leon.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import dsp.DeviceStandIn;
import leon.android.DataStruct.DataStruct;
import leon.android.chs_ydw_dcs480_m8.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The app's host under Robolectric, for the tests and the start: the phone's Wi-Fi and Bluetooth
 * state as a phone on the DSP's network reports it, the device stand-in, and waits that keep the
 * main looper (and its clock) running while the app's threads work.
 */
final class Host {

	static final String DEVICE_VERSION = "DSP8OUT01.0";

	private Host() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the stand-in on a free port and points the app's device address setting at it. */
	static DeviceStandIn startDevice() throws IOException {
		DeviceStandIn device = new DeviceStandIn(0, DataStruct.HEAD_DATA, DEVICE_VERSION, 10).start();
		app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putString("device_address", "127.0.0.1:" + device.getPort()).commit();
		return device;
	}

	/** The phone joined to the DSP's access point (its own address in the 10.10.100.x subnet). */
	static void joinDeviceWifi() throws IOException {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] { 10, 10, 100, 100 }));
		shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	static void bluetooth(boolean on) {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
	}

	static ControlPCActivity startApp() {
		return Robolectric.buildActivity(ControlPCActivity.class).setup().get();
	}

	/** Runs the main looper, its clock kept with real time, until the condition holds. */
	static boolean waitUntil(BooleanSupplier condition, long millis) {
		long last = System.currentTimeMillis();
		long end = last + millis;
		while (true) {
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - last)));
			last = now;
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	static void run(long millis) {
		waitUntil(() -> false, millis);
	}

	/** Opens the app's menu from the top bar, as a user does, and picks the item. */
	static void menu(ControlPCActivity activity, int itemId) {
		activity.findViewById(R.id.id_b_Connect2).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
		run(50);
	}

	/** A tap as a finger gives it, for views that act on their touch listener: down, then up. */
	static void touch(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 1, 1);
		touch(view, MotionEvent.ACTION_UP, 1, 1);
		run(50);
	}

	/** A finger on the view at (x, y), in the view's own coordinates: one event, the looper left alone. */
	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * A finger held on the view at the point given as fractions of its size, then lifted there: a
	 * tap on a seek bar's track, or a long press (held past the long-press timeout) on a button.
	 */
	static void press(View view, float fx, float fy, long holdMillis) {
		float x = fx * view.getWidth(), y = fy * view.getHeight();
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		run(holdMillis);
		touch(view, MotionEvent.ACTION_UP, x, y);
		run(100);
	}

	/** Opens the settings pager with its button, then the page of a bottom tab (some pages reuse the tab ids). */
	static void openSettings(ControlPCActivity activity, int tabId) {
		touch(activity.findViewById(R.id.id_llb_high_settings));
		run(300);
		touch(activity.findViewById(R.id.id_rlyout_bottom).findViewById(tabId));
		run(300);
	}

	/** Opens the lock dialog with the lock button, types the password and confirms it. */
	static void enterPassword(ControlPCActivity activity, String password) {
		touch(activity.findViewById(R.id.id_b_encrypt));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.id_et_set_encryption)).setText(password);
		dialog.findViewById(R.id.id_b_encryption_ok).performClick();
		run(50);
	}

	/** The synchronised link, as the connect button shows it. */
	static boolean showsConnected(ControlPCActivity activity) {
		return activity.U0SynDataSucessFlg && backgroundOf(activity.findViewById(R.id.id_b_Connect)) == R.drawable.connected;
	}

	static int backgroundOf(View view) {
		Drawable background = view.getBackground();
		return background == null ? 0 : shadowOf(background).getCreatedFromResId();
	}

	/** The app started on the device's Wi-Fi (Bluetooth on), its link synchronised. */
	static ControlPCActivity startSynced() throws IOException {
		bluetooth(true);
		joinDeviceWifi();
		ControlPCActivity activity = startApp();
		waitForSync(activity);
		return activity;
	}

	/** Waits for the link to synchronise (the app opens it by itself once the phone is on the device's Wi-Fi). */
	static void waitForSync(ControlPCActivity activity) {
		if (!waitUntil(() -> showsConnected(activity), 20000)) {
			throw new AssertionError("the link did not synchronise");
		}
	}
}
