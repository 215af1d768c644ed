package leon.android;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.UUID;

import dsp.DeviceStandIn;
import leon.android.DataStruct.DataStruct;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The host's Bluetooth side, for the tests and the start: the phone paired with the DSP and
 * playing through it, and each RFCOMM socket the app opens bridged to the device stand-in (the
 * radio link). Use with @Config(shadows = BluetoothBridge.class) and {@link #pairWith}.
 */
@Implements(BluetoothDevice.class)
public class BluetoothBridge extends ShadowBluetoothDevice {

	static final String ADDRESS = "00:11:22:33:44:55";
	private static volatile DeviceStandIn device;

	/** Adapter on, the DSP bonded and its audio profile connected, as a phone reports it; links go to the stand-in. */
	static void pairWith(DeviceStandIn standIn) {
		device = standIn;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice dsp = adapter.getRemoteDevice(ADDRESS);
		shadowOf(dsp).setName(DataStruct.BT_Paired_Name);
		shadowOf(dsp).setBondState(BluetoothDevice.BOND_BONDED);
		BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
		shadowOf(a2dp).addDevice(dsp, BluetoothProfile.STATE_CONNECTED);
		shadowOf(adapter).setEnabled(true);
		shadowOf(adapter).setBondedDevices(Collections.singleton(dsp));
		shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
		shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
	}

	/** A new socket for each link (the shadow keeps one), its streams served by the stand-in. */
	@Implementation
	protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
		reset();
		BluetoothSocket socket = super.createRfcommSocketToServiceRecord(uuid);
		InputStream fromApp = shadowOf(socket).getOutputStreamSink();
		OutputStream toApp = shadowOf(socket).getInputStreamFeeder();
		Thread link = new Thread(() -> {
			try {
				device.serve(fromApp, toApp);
			} catch (IOException e) {
				// the app closed the link
			}
		}, "BluetoothBridge");
		link.setDaemon(true);
		link.start();
		return socket;
	}
}
