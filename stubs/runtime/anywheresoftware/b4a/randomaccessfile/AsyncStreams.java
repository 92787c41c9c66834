// Stand-in for the B4A runtime's AsyncStreams (no registry serves it): a background reader that raises
// <name>_newdata(bytes) on the main thread for each piece read, and a writer thread for Write.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
	private ExecutorService writer;
	private InputStream in;
	private OutputStream out;

	public void Initialize(final BA ba, final InputStream in, OutputStream out, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_newdata";
		if (writer != null)
			writer.shutdown();
		this.in = in;
		this.out = out;
		writer = Executors.newSingleThreadExecutor();
		Thread reader = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[8192];
				try {
					int n;
					while ((n = in.read(buffer)) > 0) {
						byte[] piece = new byte[n];
						System.arraycopy(buffer, 0, piece, 0, n);
						ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, event, false, new Object[] { piece });
					}
				} catch (Exception e) {
					BA.LogInfo("stream closed: " + e);
				}
			}
		}, "asyncstreams reader");
		reader.setDaemon(true);
		reader.start();
	}

	public boolean IsInitialized() {
		return writer != null;
	}

	/** Closes both streams; Write may not be called again until the next Initialize. */
	public void Close() throws IOException {
		writer.shutdown();
		writer = null;
		in.close();
		out.close();
	}

	public void Write(final byte[] data) {
		final OutputStream o = out;
		writer.execute(new Runnable() {
			public void run() {
				try {
					o.write(data);
					o.flush();
				} catch (Exception e) {
					BA.LogInfo("write failed: " + e);
				}
			}
		});
	}
}
