// Stand-in for the boiler controller's relay server (a server that commands another machine, not to be
// had here). It holds one controller's data, read from a key=value file, and talks the app's protocol:
// each line the app sends is printed; FrameType:AppDataRqst is answered with a SkzpData item of the
// data, CommandToDo:Chart<date> with the file's chart samples of that date, and AppDataToChange sets the
// keys it carries. Start: java stubs/server/relay/RelayServer.java <port> <data file>
package relay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the data file once into a shared key map and a chart list, then run accepts loopback
 * clients until close, giving each its own thread. Each line a client sends is split into
 * Key:Value pairs and answered with a JSON object wrapping a data array. Changes sent by any
 * client go into the shared map, so later AppDataRqst answers to every client show them.
 */
public class RelayServer implements Runnable {
	private final ServerSocket server;
	private final Map<String, String> data = Collections.synchronizedMap(new LinkedHashMap<String, String>());
	private final List<Map<String, String>> chart = new ArrayList<Map<String, String>>();
	private final List<Socket> clients = Collections.synchronizedList(new ArrayList<Socket>());
	/** Every line the app sent, in order. */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	/** Reads the data file: key=value lines; Chart=<TimeStamp>;Key=value;... lines are chart samples. */
	public RelayServer(int port, Path dataFile) throws IOException {
		for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
			int eq = line.indexOf('=');
			if (line.startsWith("#") || eq < 0)
				continue;
			String key = line.substring(0, eq).trim();
			String value = line.substring(eq + 1).trim();
			if (key.equals("Chart")) {
				Map<String, String> sample = new LinkedHashMap<String, String>();
				String[] parts = value.split(";");
				sample.put("TimeStamp", parts[0]);
				for (int i = 1; i < parts.length; i++)
					sample.put(parts[i].substring(0, parts[i].indexOf('=')), parts[i].substring(parts[i].indexOf('=') + 1));
				chart.add(sample);
			} else
				data.put(key, value);
		}
		server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** Stops listening and ends the connections. */
	public void close() throws IOException {
		server.close();
		synchronized (clients) {
			for (Socket c : clients)
				c.close();
		}
	}

	public void run() {
		try {
			while (true) {
				final Socket client = server.accept();
				clients.add(client);
				new Thread(new Runnable() {
					public void run() {
						serve(client);
					}
				}, "relay client").start();
			}
		} catch (IOException e) {
			System.out.println("relay: closed");
		}
	}

	private void serve(Socket client) {
		try (Socket c = client) {
			BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
			OutputStream out = c.getOutputStream();
			for (String line; (line = in.readLine()) != null;) {
				System.out.println("app: " + line);
				received.add(line);
				String answer = answer(pairs(line));
				if (answer != null) {
					out.write(answer.getBytes(StandardCharsets.UTF_8));
					out.flush();
				}
			}
		} catch (IOException e) {
			System.out.println("relay: client gone: " + e.getMessage());
		}
	}

	/** The Key:Value pairs of a line such as {DevId:..,FrameType:AppDataRqst}. */
	private static Map<String, String> pairs(String line) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		String body = line.trim();
		body = body.substring(body.startsWith("{") ? 1 : 0, body.endsWith("}") ? body.length() - 1 : body.length());
		for (String part : body.split(",")) {
			int colon = part.indexOf(':');
			if (colon > 0)
				m.put(part.substring(0, colon).trim(), part.substring(colon + 1).trim());
		}
		return m;
	}

	private String answer(Map<String, String> request) {
		String command = request.get("CommandToDo");
		if (command != null)
			System.out.println("relay: command " + command);
		if ("AppDataToChange".equals(request.get("FrameType"))) {
			for (Map.Entry<String, String> e : request.entrySet()) {
				String k = e.getKey();
				if (!k.equals("DevId") && !k.equals("DevPin") && !k.equals("Token") && !k.equals("FrameType") && !k.equals("CommandToDo"))
					data.put(k, e.getValue());
			}
			return null;
		}
		if (!"AppDataRqst".equals(request.get("FrameType")))
			return null;
		List<String> items = new ArrayList<String>();
		if (command != null && command.startsWith("Chart")) {
			String date = command.substring("Chart".length());
			for (Map<String, String> sample : chart) {
				if (sample.get("TimeStamp").startsWith(date))
					items.add(item("ChartData", sample));
			}
			// A chart request always ends with ChartEnd, or with a lone ChartNoData item when no
			// sample's TimeStamp starts with the date.
			items.add(item(items.isEmpty() ? "ChartNoData" : "ChartEnd", Collections.<String, String>emptyMap()));
		} else {
			synchronized (data) {
				items.add(item("SkzpData", data));
			}
		}
		return "{\n\"data\":[" + String.join(",\n", items) + "]\n}";
	}

	private static String item(String frameType, Map<String, String> values) {
		StringBuilder sb = new StringBuilder("{\"FrameType\":").append(quote(frameType));
		for (Map.Entry<String, String> e : values.entrySet())
			sb.append(',').append(quote(e.getKey())).append(':').append(quote(e.getValue()));
		return sb.append('}').toString();
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) throws IOException {
		RelayServer s = new RelayServer(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("relay: listening on 127.0.0.1:" + s.getPort());
		s.run();
	}
}
