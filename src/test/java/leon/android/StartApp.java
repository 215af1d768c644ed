/*
 * Boots the manifest's launcher activity inside Robolectric against a DeviceStandIn on loopback.
 * It connects either over Wi-Fi through the "link" menu or over Bluetooth through BluetoothBridge,
 * then runs the looper for a while. It prints a text summary of the home screen twice, before and
 * after connecting, and saves a PNG of the decor view. The launcher class is resolved from the
 * MAIN/LAUNCHER intent rather than named, so it must be a ControlPCActivity subclass. NATIVE
 * graphics mode and the fixed 360x640dp xxhdpi qualifiers give the screenshot real pixels at a
 * fixed size.
 */
package leon.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import dsp.DeviceStandIn;
import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not part of the test run): runs the manifest's launcher activity in Robolectric, its
 * host here, against the device stand-in, connects as a user would (menu "link" on the device's
 * Wi-Fi, or with -Dstart.bt=true the DSP paired and playing over Bluetooth), keeps it running,
 * prints what the home screen shows and writes target/screen.png. Options: -Dstart.seconds=N
 * (default 5).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = BluetoothBridge.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		DeviceStandIn device = Host.startDevice();
		// Boolean.getBoolean reads the system property start.bt. If it is absent or anything but
		// "true", Wi-Fi is used.
		boolean bluetooth = Boolean.getBoolean("start.bt");
		if (bluetooth) {
			BluetoothBridge.pairWith(device);
		} else {
			Host.bluetooth(true);
		}
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(Host.app().getPackageName());
		// get(0) takes the first match. If the package has no launcher activity, this throws
		// IndexOutOfBoundsException.
		ResolveInfo launcher = Host.app().getPackageManager().queryIntentActivities(main, 0).get(0);
		ControlPCActivity activity = (ControlPCActivity) Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(ControlPCActivity.class), main).setup().get();
		print("started", activity);

		// Only the Wi-Fi path joins the device's network and presses "link" here. The Bluetooth
		// path relies on the pairing made earlier.
		if (!bluetooth) {
			Host.joinDeviceWifi();
			Host.menu(activity, R.id.link);
		}
		Host.waitForSync(activity);
		// Integer.getInteger falls back to 5 when start.seconds is unset or not a number, giving
		// 5000 ms of looper time.
		Host.run(1000L * Integer.getInteger("start.seconds", 5));
		print("connected over " + (bluetooth ? "Bluetooth" : "Wi-Fi") + " to the device stand-in", activity);

		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. A zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so a target folder must already exist
		// there.
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
		device.close();
	}

	private static void print(String when, ControlPCActivity activity) {
		int[] groups = { R.id.id_b_1, R.id.id_b_2, R.id.id_b_3, R.id.id_b_4, R.id.id_b_5, R.id.id_b_6 };
		StringBuilder names = new StringBuilder();
		for (int id : groups) {
			names.append(" [").append(text(activity, id)).append(']');
		}
		// The active source is found by comparing each label's current text colour with the
		// pressed colour. Optical is checked first, and if neither label matches it prints "none
		// lit".
		int lit = activity.getResources().getColor(R.color.text_color_inputsource_press);
		TextView optical = activity.findViewById(R.id.id_tv_optical);
		TextView coaxial = activity.findViewById(R.id.id_tv_coaxial);
		String source = optical.getCurrentTextColor() == lit ? optical.getText().toString()
				: coaxial.getCurrentTextColor() == lit ? coaxial.getText().toString() : "none lit";
		System.out.println("== home screen, " + when + " ==");
		System.out.println("volume: " + text(activity, R.id.id_b_valume));
		// A mute button showing mute_off is reported as muted; any other background is reported as
		// sound on.
		System.out.println("mute: " + (Host.backgroundOf(activity.findViewById(R.id.id_button_mute_id)) == R.drawable.mute_off ? "muted" : "sound on"));
		System.out.println("input source: " + source);
		System.out.println("groups:" + names);
		System.out.println("connection: " + (Host.showsConnected(activity) ? "connected" : "not connected"));
	}

	private static String text(ControlPCActivity activity, int id) {
		// Trimmed because the group button labels may carry padding spaces.
		return ((TextView) activity.findViewById(id)).getText().toString().trim();
	}
}
