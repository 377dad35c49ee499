/*
 * Stand-in for KhanService, the service that the app asks: a small HTTP server on this machine
 * that answers from a tab-separated data file (khan.tsv beside it). Its rows are a kind column,
 * then the fields of a ResultEntry, named by its first line.
 * Start: java -cp target/classes service.KhanService PORT [DATA FILE]
 */
package service;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public final class KhanService {

	public static void main(final String[] args) throws IOException {
		final HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/service/khan.tsv");
		System.out.println("KhanService stand-in on port " + server.getAddress().getPort());
	}

	/**
	 * Serves the data file on the port (0: a free one). The query's kind is Subjects (all of
	 * them), Courses or Topics (those whose subject is the parent asked), or Search (the topics
	 * whose name holds the text, ignoring case).
	 */
	public static HttpServer start(final int port, final String data) throws IOException {
		final List<String> rows = Files.readAllLines(Paths.get(data), StandardCharsets.UTF_8);
		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			final Map<String, String> query = new HashMap<>();
			final String raw = exchange.getRequestURI().getRawQuery();
			for (final String pair : (raw == null ? "" : raw).split("&")) {
				final String[] part = pair.split("=", 2);
				query.put(part[0], part.length > 1 ? URLDecoder.decode(part[1], StandardCharsets.UTF_8) : "");
			}
			final String kind = query.get("kind");
			final String parent = query.get("parent");
			final String text = String.valueOf(query.get("text")).toLowerCase();
			final StringBuilder answer = new StringBuilder();
			for (final String row : rows) {
				// columns: kind, subject, name, ...; the first line, the field names, always goes
				final String[] cell = row.split("\t", -1);
				final boolean match = answer.length() == 0
						|| "Subjects".equals(kind) && cell[0].equals("Subject")
						|| "Courses".equals(kind) && cell[0].equals("Course") && cell[1].equals(parent)
						|| "Topics".equals(kind) && cell[0].equals("Topic") && cell[1].equals(parent)
						|| "Search".equals(kind) && cell[0].equals("Topic") && cell[2].toLowerCase().contains(text);
				if (match) {
					answer.append(row.substring(row.indexOf('\t') + 1)).append('\n');
				}
			}
			final byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
