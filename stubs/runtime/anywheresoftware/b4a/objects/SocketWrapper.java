// Stand-in for the B4A runtime's SocketWrapper (no registry serves it): a TCP client socket that
// connects on a background thread and raises <name>_connected(success) on the main thread.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	private Socket socket;
	private String eventName;

	/** Starts over with a new socket. */
	public void Initialize(String eventName) {
		socket = new Socket();
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void Connect(final BA ba, final String host, final int port, final int timeoutMs) {
		final Socket s = socket;
		new Thread(new Runnable() {
			public void run() {
				boolean ok;
				try {
					s.connect(new InetSocketAddress(host, port), timeoutMs);
					ok = true;
				} catch (Exception e) {
					ba.setLastException(e);
					ok = false;
				}
				ba.raiseEventFromDifferentThread(SocketWrapper.this, null, 0, eventName + "_connected", false, new Object[] { ok });
			}
		}, "socket connect").start();
	}

	public void Close() throws IOException {
		if (socket != null)
			socket.close();
	}

	public boolean getConnected() {
		return socket != null && socket.isConnected() && !socket.isClosed();
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}
}
