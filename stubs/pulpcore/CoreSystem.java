// Stand-in for the PulpCore engine.
package pulpcore;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class CoreSystem {

	private static final Map<String, String> talkBackFields = new LinkedHashMap<>();

	public static void print(String text) { System.out.println(text); }

	public static void setTalkBackField(String name, String value) {
		talkBackFields.put(name, URLEncoder.encode(name, UTF_8) + "=" + URLEncoder.encode(value, UTF_8));
	}

	// Posts the fields to the path on the game's server, which the setting pulpcore.server names.
	public static void uploadTalkBackFields(String path) {
		String form = String.join("&", talkBackFields.values());
		try {
			URL url = new URL(System.getProperty("pulpcore.server", "http://localhost:8080") + path);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.getOutputStream().write(form.getBytes(UTF_8));
			print("upload " + url + ": " + connection.getResponseCode());
		} catch (IOException e) {
			print("upload failed: " + e);
		}
	}
}
