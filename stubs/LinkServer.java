// A stand-in for the links server behind the app's Server_URL, which cannot be had here. It serves,
// on Server_URL's port and path, the XML document of a data file (stubs/links.xml, or the file named
// on the command line), read afresh on each request. Run from the project root:
//   java stubs/LinkServer.java [file]

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkServer {
	public static void main(String[] args) throws Exception {
		Path data = Path.of(args.length > 0 ? args[0] : "stubs/links.xml");
		Matcher m = Pattern.compile("name=\"Server_URL\">([^<]+)<")
				.matcher(Files.readString(Path.of("src/main/res/values/strings.xml")));
		m.find();
		URI url = URI.create(m.group(1).trim());
		HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			exchange.getRequestBody().readAllBytes();
			byte[] body = Files.readAllBytes(data);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("Serving " + data + " at " + url);
	}
}
