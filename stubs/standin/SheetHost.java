// Stand-in for the config-sheet host (docs.google.com) and the video thumbnail host (img.youtube.com):
// one HTTPS server on this machine's port 443 that the JVM's hosts file and trust store settings point the app at.
// It answers a sheet of stubs/sheets/<spreadsheet id>/<sheet>.csv as CSV with each cell quoted, and stubs/vi/<video id>.png.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SheetHost {
	
	private static final Pattern SHEET = Pattern.compile("/spreadsheets/d/([^/]+)/gviz/tq");
	private static final Pattern THUMBNAIL = Pattern.compile("/vi/([^/]+)/hqdefault\\.jpg");
	private static HttpsServer server;
	
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		char[] _password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore _keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream _in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			_keys.load(_in, _password);
		}
		KeyManagerFactory _keyManagers = KeyManagerFactory.getInstance("SunX509");
		_keyManagers.init(_keys, _password);
		SSLContext _ssl = SSLContext.getInstance("TLS");
		_ssl.init(_keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(_ssl));
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange _exchange) throws IOException {
				String _path = _exchange.getRequestURI().getPath();
				String _sheetName = "";
				for (String _param : String.valueOf(_exchange.getRequestURI().getQuery()).split("&")) {
					if (_param.startsWith("sheet=")) {
						_sheetName = _param.substring(6);
					}
				}
				Matcher _sheet = SHEET.matcher(_path);
				Matcher _thumbnail = THUMBNAIL.matcher(_path);
				File _file = null;
				String _type = "image/png";
				if (_sheet.matches()) {
					// Answers CSV whatever tqx asks for; Google's gviz endpoint gives CSV only for
					// out:csv and otherwise a JavaScript response.
					_file = new File("stubs/sheets/" + _sheet.group(1) + "/" + _sheetName + ".csv");
					_type = "text/csv";
				}
				else if (_thumbnail.matches()) {
					// Answers this .jpg path with a PNG file typed image/png, where the real
					// thumbnail host sends JPEG.
					_file = new File("stubs/vi/" + _thumbnail.group(1) + ".png");
				}
				byte[] _body = "Not found".getBytes(StandardCharsets.UTF_8);
				int _status = 404;
				if (_file != null && _file.isFile()) {
					_status = 200;
					_body = Files.readAllBytes(_file.toPath());
					if (_type.equals("text/csv")) {
						_body = quoteCells(new String(_body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
					}
				}
				_exchange.getResponseHeaders().set("Content-Type", _status == 200 ? _type : "text/plain");
				_exchange.sendResponseHeaders(_status, _body.length);
				try (OutputStream _out = _exchange.getResponseBody()) {
					_out.write(_body);
				}
			}
		});
		server.start();
	}
	
	private static String quoteCells(String _csv) {
		ArrayList<String> _rows = new ArrayList<>();
		for (String _line : _csv.split("\n")) {
			_rows.add("\"" + _line.replace("\"", "\"\"").replace(",", "\",\"") + "\"");
		}
		return String.join("\n", _rows);
	}
}
