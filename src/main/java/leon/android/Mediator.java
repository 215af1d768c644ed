/*
 * Singleton that owns one Bluetooth socket and passes its events to the subscribed activities.
 * openBTSession sets the status to 2 and connects on a new thread; on success it stores the socket
 * and its stream, reports 4, then reads until the stream ends or the session is replaced. sendData
 * writes through the stored stream, and closeBTSession clears both fields before closing and
 * reports 1. Observers are called on whichever thread raised the event.
 */
package leon.android;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

/**
 * The app's Bluetooth data session with the DSP: one RFCOMM (serial port profile) socket.
 * Status 1 = idle, 2 = opening, 4 = session open; each change and each block of received bytes
 * is reported to the registered activities.
 */
public class Mediator {

	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static Mediator instance = null;

	/**
	 * The copy-on-write list lets activities register or unregister while a notification loop is
	 * iterating.
	 */
	private final List<BaseActivity> observers = new CopyOnWriteArrayList<BaseActivity>();
	private Context mContext = null;
	/**
	 * These three are volatile because the connect thread writes them while other threads read
	 * them.
	 */
	private volatile int BtConnectStatus = 1;
	private volatile BluetoothSocket mSocket = null;
	private volatile OutputStream mOutStream = null;

	public static synchronized Mediator getInstance() {
		if (instance == null) {
			instance = new Mediator();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context;
	}

	public void register(BaseActivity activity) {
		observers.add(activity);
	}

	public void unregister(BaseActivity activity) {
		observers.remove(activity);
	}

	public int getBtConnectStatus() {
		return BtConnectStatus;
	}

	/** Opens the session to the device with that address; mode 1 = asked by the user or the app. */
	public synchronized void openBTSession(int mode, final String mac) {
		// Only the idle status starts a connect, so calls made while opening or open are ignored;
		// synchronized makes this check and the set atomic.
		if (BtConnectStatus != 1) {
			return;
		}
		BtConnectStatus = 2;
		new Thread(new Runnable() {
			public void run() {
				BluetoothSocket socket = null;
				try {
					BluetoothAdapter adapter = ((BluetoothManager) mContext
							.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
					socket = adapter.getRemoteDevice(mac).createRfcommSocketToServiceRecord(SPP_UUID);
					socket.connect();
					mSocket = socket;
					mOutStream = socket.getOutputStream();
					setStatus(4);
					readLoop(socket);
				} catch (IOException | IllegalArgumentException e) {
					if (mSocket == null) {
						closeQuietly(socket);
						setStatus(1);
					}
				}
			}
		}).start();
	}

	private void readLoop(BluetoothSocket socket) throws IOException {
		InputStream in = socket.getInputStream();
		byte[] buf = new byte[256];
		int len;
		// The loop ends when a close clears or replaces mSocket, or when read returns -1 at end of
		// stream.
		while (mSocket == socket && (len = in.read(buf)) > 0) {
			HashMap<String, Object> info = new HashMap<String, Object>();
			// The bytes are copied because the next read reuses buf.
			info.put("data", Arrays.copyOf(buf, len));
			notifyObservers("EventBTDataReceived", info);
		}
		if (mSocket == socket) {
			closeBTSession(0);
		}
	}

	/** Writes one packet; the caller may reuse the array at once. */
	public void sendData(byte[] data) {
		// Reading the field once means a concurrent close cannot null it between the check and the
		// write.
		OutputStream out = mOutStream;
		if (out == null) {
			return;
		}
		try {
			out.write(Arrays.copyOf(data, data.length));
			out.flush();
		} catch (IOException e) {
			closeBTSession(0);
		}
	}

	/** Closes the open session, if any, and reports the idle status. */
	public synchronized void closeBTSession(int mode) {
		BluetoothSocket socket = mSocket;
		if (socket == null) {
			return;
		}
		// The fields are cleared before closing, so the read loop sees mSocket != socket and does
		// not close the session a second time.
		mSocket = null;
		mOutStream = null;
		closeQuietly(socket);
		setStatus(1);
	}

	private void closeQuietly(BluetoothSocket socket) {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
	}

	private void setStatus(int status) {
		BtConnectStatus = status;
		HashMap<String, Object> info = new HashMap<String, Object>();
		info.put("status", status);
		notifyObservers("EventBTConnectStatusChanged", info);
	}

	private void notifyObservers(String name, HashMap<String, Object> info) {
		HashMap<String, Object> notification = new HashMap<String, Object>();
		notification.put("name", name);
		notification.put("info", info);
		for (BaseActivity observer : observers) {
			observer.update(notification);
		}
	}
}
