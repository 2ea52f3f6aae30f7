// Stand-in for the web servers the app reads from (the comic site and the character-image host),
// which can't be had here. A small HTTP server on this machine that answers requests made through
// it as a proxy (absolute URLs, whatever the host) from files in a folder:
//   /                      -> index.html
//   /archive.php?p=N       -> archive/N.html (N read as a number, as the site reads it)
//   any other path         -> the file at that path
// A file that is not there answers 404.
package site;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StandInSite {
	private final File folder;
	private final ServerSocket server;

	public StandInSite(File folder) throws IOException {
		this.folder = folder;
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this::serve, "stand-in site");
		thread.setDaemon(true);
		thread.start();
	}

	/** Sends the JVM's http requests through this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", server.getInetAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
	}

	public void stop() throws IOException {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.close();
	}

	static String fileFor(URI uri) {
		String path = uri.getPath() == null || uri.getPath().isEmpty() || uri.getPath().equals("/") ? "/index.html" : uri.getPath();
		String query = uri.getQuery();
		if (path.endsWith("archive.php") && query != null && query.startsWith("p="))
			return path.substring(0, path.length() - ".php".length()) + "/" + (long) Double.parseDouble(query.substring(2)) + ".html";
		return path;
	}

	private void serve() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
				String[] request = in.readLine().split(" ");
				for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
				}
				answer(request[1], socket.getOutputStream());
			} catch (IOException e) {
				// the connection or the server was closed
			}
		}
	}

	private void answer(String target, OutputStream out) throws IOException {
		File file;
		try {
			file = new File(folder, fileFor(URI.create(target)));
		} catch (IllegalArgumentException e) {
			file = null;
		}
		String head;
		byte[] body = new byte[0];
		if (file == null || !file.isFile()) {
			head = "HTTP/1.0 404 Not Found\r\n";
		} else {
			body = Files.readAllBytes(file.toPath());
			head = "HTTP/1.0 200 OK\r\nContent-Type: " + (file.getName().endsWith(".html") ? "text/html" : "image/" + file.getName().replaceAll(".*\\.", "")) + "\r\n";
		}
		out.write((head + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}
}
