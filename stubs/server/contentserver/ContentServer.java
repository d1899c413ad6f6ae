/*
 * Each line of map.txt is split at its first whitespace, and lines starting with # are skipped.
 * Every mapped host becomes a subject name of a key pair that the JDK keytool makes, exports and
 * imports into the trust store. Both listeners start in the constructor. Each request URL is
 * rebuilt from the scheme, the Host header without :80 or :443, and the raw path and query, so the
 * map must use the same raw form.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the content servers the app calls (JDK only). It serves the files of a content
 * folder on this machine's loopback address, http on port 80 and https on port 443, picking each
 * file by the full request URL through the folder's map.txt: one line a URL, a space and the
 * file's path inside the folder. A URL the map lacks gets 404.
 *
 * At start it makes a certificate for the host names of the map and a trust store holding it,
 * and prints the trust store's path: give it to the app's JVM as -Djavax.net.ssl.trustStore
 * (password "changeit"), with -Djdk.net.hosts.file=stubs/hosts.
 *
 * Run: java stubs/server/contentserver/ContentServer.java CONTENT_FOLDER
 */
public class ContentServer {

	static final String PASSWORD = "changeit";

	final File folder;
	final Map<String, String> files = new LinkedHashMap<String, String>();
	final File trustStore;
	private HttpServer http;
	private HttpsServer https;

	public ContentServer(File folder) throws Exception {
		this.folder = folder;
		TreeSet<String> hosts = new TreeSet<String>();
		for (String line : Files.readAllLines(new File(folder, "map.txt").toPath())) {
			String[] entry = line.trim().split("\\s+", 2);
			if (entry.length == 2 && !entry[0].startsWith("#")) {
				files.put(entry[0], entry[1]);
				hosts.add(entry[0].replaceFirst("^\\w+://", "").replaceFirst("[:/?].*$", ""));
			}
		}
		File keys = Files.createTempDirectory("content-server").toFile();
		File keyStore = new File(keys, "server.p12");
		File certificate = new File(keys, "server.cer");
		trustStore = new File(keys, "truststore.p12");
		StringBuilder names = new StringBuilder();
		for (String host : hosts) {
			names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
		}
		keytool("-genkeypair", "-alias", "content", "-keyalg", "RSA", "-keysize", "2048",
				"-validity", "30", "-dname", "CN=" + (hosts.isEmpty() ? "localhost" : hosts.first()),
				"-ext", names.length() == 0 ? "SAN=dns:localhost" : names.toString(),
				"-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);
		keytool("-exportcert", "-alias", "content", "-keystore", keyStore.getPath(),
				"-storepass", PASSWORD, "-file", certificate.getPath());
		keytool("-importcert", "-noprompt", "-alias", "content", "-file", certificate.getPath(),
				"-keystore", trustStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);

		KeyStore serverKeys = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(keyStore);
		serverKeys.load(in, PASSWORD.toCharArray());
		in.close();
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(serverKeys, PASSWORD.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);

		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		http.createContext("/", exchange -> serve(exchange, "http"));
		https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", exchange -> serve(exchange, "https"));
		http.start();
		https.start();
	}

	private static void keytool(String... arguments) throws Exception {
		String[] command = new String[arguments.length + 1];
		command[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
		System.arraycopy(arguments, 0, command, 1, arguments.length);
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		process.getInputStream().readAllBytes();
		if (process.waitFor() != 0) {
			throw new IllegalStateException("keytool " + arguments[0] + " failed");
		}
	}

	private void serve(HttpExchange exchange, String scheme) throws java.io.IOException {
		String host = exchange.getRequestHeaders().getFirst("Host");
		host = host == null ? "" : host.replaceFirst(":(80|443)$", "");
		String url = scheme + "://" + host + exchange.getRequestURI().getRawPath()
				+ (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery());
		String name = files.get(url);
		File file = name == null ? null : new File(folder, name);
		if (file == null || !file.isFile()) {
			System.out.println("404 " + url);
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		String type = URLConnection.guessContentTypeFromName(file.getName());
		exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		exchange.sendResponseHeaders(200, file.length());
		OutputStream out = exchange.getResponseBody();
		Files.copy(file.toPath(), out);
		out.close();
	}

	public File getTrustStore() {
		return trustStore;
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
	}

	public static void main(String[] args) throws Exception {
		ContentServer server = new ContentServer(new File(args[0]));
		System.out.println("Content server on 127.0.0.1 ports 80 and 443, serving " + server.folder);
		System.out.println("Trust store: " + server.trustStore + " (password " + PASSWORD + ")");
	}
}
