/*
 * Stand-in for the 8-output DSP device (hardware that cannot be had here).
 *
 * A small server on 127.0.0.1 that speaks the app's framed protocol (spec/protocol.md §2-4):
 * it keeps the live and stored channel blocks, group names, system groups and the lock state
 * the app sends, answers each read from that state and acknowledges each write with a 'Q'
 * frame, one reply per frame after a short delay. It serves TCP connections, and any
 * InputStream/OutputStream pair through serve() (the Bluetooth bridge of the tests).
 *
 * Run alone: java stubs/java/dsp/DeviceStandIn.java [--port 8899] [--head 0x55]
 *            [--version DSP8OUT01.0] [--delay-ms 10]
 *
 * Frame kinds (Frame.kind, count(), waitFor()): "read version", "read project", "read io",
 * "read name", "read global", "read spk", "poll", "read sound", "read out", "read in",
 * "write name", "write io", "write global", "write spk", "write sound", "reset",
 * "write out" (296-byte block), "write eq" (DataID 0..30), "write misc" (31: mute, polar,
 * gain, delay), "write xover" (32), "write mix" (33, 34), "write limit" (35: link group),
 * "write chname" (36: lock marker, password), "write in", "read other", "write other".
 * Polls are counted but not kept in frames().
 */
package dsp;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class DeviceStandIn implements Closeable {

	public static final int USERS = 21;
	public static final int OUT_LEN = 296;
	public static final int IN_LEN = 112;

	/** One frame received from the app. */
	public static final class Frame {
		public final int type, device, user, dataType, channel, dataId;
		public final byte[] payload;
		public final String kind;

		Frame(byte[] h, byte[] payload) {
			type = h[0] & 0xff;
			device = h[1] & 0xff;
			user = h[2] & 0xff;
			dataType = h[3] & 0xff;
			channel = h[4] & 0xff;
			dataId = h[5] & 0xff;
			this.payload = payload;
			kind = kindOf(type, dataType, channel, dataId, payload.length);
		}

		public int u8(int p) {
			return payload[p] & 0xff;
		}

		public int u16(int p) {
			return u8(p) | u8(p + 1) << 8;
		}

		@Override
		public String toString() {
			return kind + " user " + user + " type " + dataType + " ch " + channel
					+ " id " + dataId + " len " + payload.length;
		}
	}

	private final int port;
	private final int head;
	private final byte[] version = new byte[11];
	private final int delayMs;
	private ServerSocket server;
	private Thread acceptThread;
	private final List<Socket> clients = new ArrayList<>();
	private volatile PrintStream log;

	// Device state: out[user][channel], user 0 = live, 1..6 = stored groups (up to 20 kept)
	private final byte[][][] out = new byte[USERS][8][OUT_LEN];
	private final byte[][] in = new byte[USERS][IN_LEN];
	private final byte[] io = new byte[8];
	private final byte[] global = new byte[8];
	private final byte[] spk = new byte[8];
	private final byte[] sound = new byte[50];
	private final byte[][] names = new byte[USERS][16];
	private int curGroup;

	private final List<Frame> frames = new ArrayList<>();
	private final Map<String, Integer> counts = new HashMap<>();

	public DeviceStandIn() {
		this(8899, 0x55, "DSP8OUT01.0", 10);
	}

	public DeviceStandIn(int port, int head, String version, int delayMs) {
		this.port = port;
		this.head = head & 0xff;
		for (int i = 0; i < 11 && i < version.length(); i++)
			this.version[i] = (byte) version.charAt(i);
		this.delayMs = delayMs;
		factoryReset();
		for (int u = 1; u <= 6; u++) {
			for (int c = 0; c < 8; c++) {
				defaultOut(out[u][c], c);
				put16(out[u][c], 250, 600 - 40 * u);
			}
			in[u] = in[0].clone();
		}
		setName(1, "Dev Rock");
		setName(2, "Dev Jazz");
		setName(3, "Dev Live");
	}

	// ---- defaults (protocol.md §4.5), also what a factory reset restores ----

	private static final int[] ISO = { 20, 25, 32, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315,
			400, 500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000,
			12500, 16000, 20000 };

	private static void defaultOut(byte[] b, int c) {
		Arrays.fill(b, (byte) 0);
		for (int j = 0; j < 31; j++) {
			put16(b, 8 * j, ISO[j]);
			put16(b, 8 * j + 2, j == 17 ? 630 : 600);	// 1 kHz band at +3 dB
			put16(b, 8 * j + 4, 100);
		}
		b[248] = 1;						// mute: 1 = sound on
		put16(b, 250, 450);				// gain 45
		put16(b, 252, 24 * c);			// delay 0.5 ms steps
		put16(b, 256, 20);				// high pass
		b[259] = 1;
		put16(b, 260, c < 6 ? 20000 : 120);	// low pass, outputs 7 and 8 are subs
		b[263] = 1;
		b[264 + c % 2] = 80;			// IN1 / IN2 weight
		b[266 + c % 2] = 20;			// IN3 / IN4 weight
		b[288] = 0x20;					// not locked
	}

	private synchronized void factoryReset() {
		for (int c = 0; c < 8; c++)
			defaultOut(out[0][c], c);
		Arrays.fill(in[0], (byte) 0);
		int[] f = { 63, 125, 250, 500, 1000, 2000, 4000, 8000, 16000 };
		for (int j = 0; j < 9; j++) {
			put16(in[0], 8 * j, f[j]);
			put16(in[0], 8 * j + 2, 600);
			put16(in[0], 8 * j + 4, 100);
		}
		in[0][75] = 1;
		put16(in[0], 80, 20);
		in[0][83] = 1;
		put16(in[0], 84, 20000);
		in[0][87] = 1;
		copy(new int[] { 8, 0, 3, 1, 0, 0, 0, 0 }, io);		// coaxial, hi mode on
		copy(new int[] { 40, 0, 0, 0, 0, 50, 1, 0 }, global);	// main volume 40, sound on
		copy(new int[] { 3, 9, 2, 8, 15, 18, 21, 24 }, spk);	// no tweeters (1 kHz floor)
		Arrays.fill(sound, (byte) 0);
		for (int c = 0; c < 6; c++)
			mirrorDelay(c);
		for (byte[] n : names)
			Arrays.fill(n, (byte) 0);
		curGroup = 0;
	}

	private void setName(int u, String s) {
		Arrays.fill(names[u], (byte) 0);
		for (int i = 0; i < s.length() && i < 16; i++)
			names[u][i] = (byte) s.charAt(i);
	}

	private void mirrorDelay(int c) {
		sound[2 * c] = out[0][c][252];
		sound[2 * c + 1] = out[0][c][253];
	}

	private static void put16(byte[] b, int p, int v) {
		b[p] = (byte) v;
		b[p + 1] = (byte) (v >> 8);
	}

	private static void copy(int[] v, byte[] b) {
		for (int i = 0; i < v.length; i++)
			b[i] = (byte) v[i];
	}

	// ---- server ----

	public DeviceStandIn start() throws IOException {
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		acceptThread = new Thread(this::acceptLoop, "DeviceStandIn-accept");
		acceptThread.setDaemon(true);
		acceptThread.start();
		return this;
	}

	/** The bound TCP port (the ephemeral one when constructed with port 0). */
	public int getPort() {
		return server.getLocalPort();
	}

	public void setLog(PrintStream log) {
		this.log = log;
	}

	private void acceptLoop() {
		while (true) {
			Socket s;
			try {
				s = server.accept();
				s.setTcpNoDelay(true);
			} catch (IOException e) {
				return;
			}
			synchronized (clients) {
				clients.add(s);
			}
			Thread t = new Thread(() -> {
				try {
					serve(s.getInputStream(), s.getOutputStream());
				} catch (IOException e) {
					// the app or close() dropped the link
				} finally {
					synchronized (clients) {
						clients.remove(s);
					}
					try {
						s.close();
					} catch (IOException e) {
					}
				}
			}, "DeviceStandIn-conn");
			t.setDaemon(true);
			t.start();
		}
	}

	@Override
	public void close() {
		try {
			if (server != null)
				server.close();
		} catch (IOException e) {
		}
		synchronized (clients) {
			for (Socket s : clients) {
				try {
					s.close();
				} catch (IOException e) {
				}
			}
			clients.clear();
		}
	}

	/**
	 * Serves one link until its input ends: parses the app's frames (resyncing on the head
	 * bytes, so 0x00 padding of Bluetooth packets is skipped) and writes one reply per frame.
	 */
	public void serve(InputStream input, OutputStream output) throws IOException {
		InputStream is = new BufferedInputStream(input);
		int hunt = 0;
		while (true) {
			int b = is.read();
			if (b < 0)
				return;
			if (b == 0xEE && hunt == 3) {
				hunt = 0;
				byte[] h = readN(is, 10);
				if (h == null)
					return;
				int len = (h[8] & 0xff) | (h[9] & 0xff) << 8;
				if (len > 400)
					continue;
				byte[] rest = readN(is, len + 2);
				if (rest == null)
					return;
				int sum = 0;
				for (byte x : h)
					sum ^= x & 0xff;
				for (int i = 0; i < len; i++)
					sum ^= rest[i] & 0xff;
				if ((rest[len + 1] & 0xff) != 0xAA || (rest[len] & 0xff) != sum) {
					tally("bad");
					continue;
				}
				byte[] reply = handle(new Frame(h, Arrays.copyOf(rest, len)), h);
				if (delayMs > 0) {
					try {
						Thread.sleep(delayMs);
					} catch (InterruptedException e) {
						return;
					}
				}
				synchronized (output) {
					output.write(reply);
					output.flush();
				}
			} else if (b == head) {
				hunt = Math.min(hunt + 1, 3);
			} else {
				hunt = 0;
			}
		}
	}

	private static byte[] readN(InputStream is, int n) throws IOException {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++) {
			int x = is.read();
			if (x < 0)
				return null;
			b[i] = (byte) x;
		}
		return b;
	}

	// ---- protocol.md §4.4: request -> action -> reply ----

	private synchronized byte[] handle(Frame f, byte[] h) {
		byte[] data = null;
		if (f.type == 0xA2)
			data = read(f);
		else if (f.type == 0xA1)
			write(f);
		byte[] reply = frame(h, data == null ? 'Q' : 'S', data == null ? new byte[0] : data);
		tally(f.kind);
		if (!f.kind.equals("poll")) {
			frames.add(f);
			PrintStream p = log;
			if (p != null)
				p.println("<- " + hex(f, h) + " " + f.kind + "\n-> " + hex(reply));
		}
		notifyAll();
		return reply;
	}

	private byte[] read(Frame f) {
		int u = f.user, c = f.channel;
		if (f.dataType == 9) {
			switch (c) {
			case 0:
				return u < USERS ? names[u].clone() : new byte[16];
			case 2:
				return io.clone();
			case 3:
				byte[] p = new byte[16];
				p[14] = io[0];
				return p;
			case 4:
				return Arrays.copyOf(version, 16);
			case 5:
				return global.clone();
			case 6:
				return spk.clone();
			case 0x34:
				return new byte[] { (byte) curGroup, 0, 0, 0, 0, 0, 0, 0 };
			case 0x40:
				for (int i = 0; i < 6; i++)
					mirrorDelay(i);
				return sound.clone();
			default:
				return null;
			}
		}
		if (f.dataType == 4 && c < 8 && u < USERS) {
			if (u != 0) {
				// recall: the stored group becomes live
				out[0][c] = out[u][c].clone();
				curGroup = u;
				if (c < 6)
					mirrorDelay(c);
			}
			return out[u][c].clone();
		}
		if (f.dataType == 3 && u < USERS)
			return in[u].clone();
		return null;
	}

	private void write(Frame f) {
		int u = f.user, c = f.channel, d = f.dataId, len = f.payload.length;
		if (u >= USERS)
			return;
		if (f.dataType == 4 && c < 8) {
			if (len == OUT_LEN)
				out[u][c] = f.payload.clone();
			else if (len == 8 && d <= 36)
				System.arraycopy(f.payload, 0, out[u][c], 8 * d, 8);
			if (u == 0 && c < 6)
				mirrorDelay(c);
		} else if (f.dataType == 3) {
			if (len == IN_LEN)
				in[u] = f.payload.clone();
			else if (len == 8 && d <= 13)
				System.arraycopy(f.payload, 0, in[u], 8 * d, 8);
		} else if (f.dataType == 9) {
			if (c == 0 && len == 16)
				names[u] = f.payload.clone();
			else if (c == 2 && len == 8)
				System.arraycopy(f.payload, 0, io, 0, 8);
			else if (c == 5 && len == 8)
				System.arraycopy(f.payload, 0, global, 0, 8);
			else if (c == 6 && len == 8)
				System.arraycopy(f.payload, 0, spk, 0, 8);
			else if (c == 0x40 && len == 50) {
				System.arraycopy(f.payload, 0, sound, 0, 50);
				for (int i = 0; i < 6; i++) {
					out[0][i][252] = sound[2 * i];
					out[0][i][253] = sound[2 * i + 1];
				}
			} else if (c == 0x60)
				factoryReset();
		}
	}

	private byte[] frame(byte[] h, int type, byte[] payload) {
		int len = payload.length;
		byte[] b = new byte[len + 16];
		b[0] = b[1] = b[2] = (byte) head;
		b[3] = (byte) 0xEE;
		System.arraycopy(h, 0, b, 4, 8);
		b[4] = (byte) type;
		b[12] = (byte) len;
		b[13] = (byte) (len >> 8);
		System.arraycopy(payload, 0, b, 14, len);
		int sum = 0;
		for (int i = 4; i < len + 14; i++)
			sum ^= b[i] & 0xff;
		b[len + 14] = (byte) sum;
		b[len + 15] = (byte) 0xAA;
		return b;
	}

	static String kindOf(int type, int dataType, int ch, int id, int len) {
		String rw = type == 0xA1 ? "write " : type == 0xA2 ? "read " : "other ";
		if (dataType == 9) {
			switch (ch) {
			case 0: return rw + "name";
			case 2: return rw + "io";
			case 3: return type == 0xA2 ? "poll" : rw + "other";
			case 4: return rw + "version";
			case 5: return rw + "global";
			case 6: return rw + "spk";
			case 0x34: return rw + "project";
			case 0x40: return rw + "sound";
			case 0x60: return type == 0xA1 ? "reset" : rw + "other";
			}
		} else if (dataType == 4) {
			if (type != 0xA1 || len == OUT_LEN)
				return rw + "out";
			if (id < 31)
				return "write eq";
			switch (id) {
			case 31: return "write misc";
			case 32: return "write xover";
			case 33:
			case 34: return "write mix";
			case 35: return "write limit";
			case 36: return "write chname";
			}
		} else if (dataType == 3) {
			return rw + "in";
		}
		return rw + "other";
	}

	private static String hex(Frame f, byte[] h) {
		StringBuilder s = new StringBuilder();
		for (byte x : h)
			s.append(String.format("%02X ", x & 0xff));
		s.append('|');
		for (byte x : f.payload)
			s.append(String.format(" %02X", x & 0xff));
		return s.toString();
	}

	private static String hex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b)
			s.append(String.format("%02X ", x & 0xff));
		return s.toString().trim();
	}

	// ---- observability for tests (protocol.md §4.8) ----

	private static int[] unsigned(byte[] b) {
		int[] v = new int[b.length];
		for (int i = 0; i < b.length; i++)
			v[i] = b[i] & 0xff;
		return v;
	}

	/** System group by ChannelID: 2 = io, 5 = global (main_vol LE16 .. Streaming), 6 = speaker types, 0x40 = delay field. */
	public synchronized int[] system(int channelId) {
		switch (channelId) {
		case 2: return unsigned(io);
		case 5: return unsigned(global);
		case 6: return unsigned(spk);
		case 0x40: return unsigned(sound);
		default: throw new IllegalArgumentException("system channel " + channelId);
		}
	}

	public synchronized int mainVolume() {
		return (global[0] & 0xff) | (global[1] & 0xff) << 8;
	}

	/** 296-byte output block of channel 0..7; user 0 = live, 1..6 = stored group. */
	public synchronized int[] outBlock(int user, int channel) {
		return unsigned(out[user][channel]);
	}

	public synchronized int[] inBlock(int user) {
		return unsigned(in[user]);
	}

	/** Group name up to its first 0 byte ("" when deleted). */
	public synchronized String groupName(int user) {
		StringBuilder s = new StringBuilder();
		for (byte x : names[user]) {
			if (x == 0)
				break;
			s.append((char) (x & 0xff));
		}
		return s.toString();
	}

	/** Last recalled group, 0 = none. */
	public synchronized int currentGroup() {
		return curGroup;
	}

	/** Live output 1 carries the lock marker '!' in name[0]. */
	public synchronized boolean isLocked() {
		return out[0][0][288] == 33;
	}

	/** The six password bytes (live output 1, name[2..7]). */
	public synchronized String password() {
		StringBuilder s = new StringBuilder();
		for (int i = 290; i < 296; i++)
			s.append((char) (out[0][0][i] & 0xff));
		return s.toString();
	}

	private synchronized void tally(String kind) {
		counts.merge(kind, 1, Integer::sum);
	}

	public synchronized int count(String kind) {
		return counts.getOrDefault(kind, 0);
	}

	/** Frames received since the last clearLog(), polls left out. */
	public synchronized List<Frame> frames() {
		return new ArrayList<>(frames);
	}

	public synchronized void clearLog() {
		frames.clear();
		counts.clear();
	}

	/** First logged frame of this kind, waiting for it up to timeoutMs; null on timeout. */
	public Frame waitFor(String kind, long timeoutMs) {
		return waitFor(f -> f.kind.equals(kind), timeoutMs);
	}

	public synchronized Frame waitFor(Predicate<Frame> match, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		int seen = 0;
		while (true) {
			for (; seen < frames.size(); seen++) {
				if (match.test(frames.get(seen)))
					return frames.get(seen);
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0)
				return null;
			try {
				wait(left);
			} catch (InterruptedException e) {
				return null;
			}
			if (seen > frames.size())
				seen = 0;
		}
	}

	public static void main(String[] args) throws Exception {
		int port = 8899, head = 0x55, delay = 10;
		String ver = "DSP8OUT01.0";
		for (int i = 0; i + 1 < args.length; i += 2) {
			String v = args[i + 1];
			switch (args[i]) {
			case "--port": port = Integer.parseInt(v); break;
			case "--head": head = Integer.decode(v); break;
			case "--version": ver = v; break;
			case "--delay-ms": delay = Integer.parseInt(v); break;
			default: throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		DeviceStandIn dev = new DeviceStandIn(port, head, ver, delay);
		dev.setLog(System.out);
		dev.start();
		System.out.println("DSP stand-in on 127.0.0.1:" + dev.getPort() + " head 0x"
				+ Integer.toHexString(head) + " version " + ver);
		dev.acceptThread.join();
	}
}
