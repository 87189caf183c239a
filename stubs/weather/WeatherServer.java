package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A small stand-in for the weather service that WeatherHelper asks, which can't be had here.
 * It answers GET /data/2.5/weather?q=CITY&units=metric&APPID=ANY from its own data file of
 * "city,condition,temperature in Celsius" lines, matched ignoring case, and 404 for a city it
 * doesn't hold. Run it with: java stubs/weather/WeatherServer.java [port] [data file]
 */
public class WeatherServer {
    public static final String DATA_FILE = "stubs/weather/cities.csv";

    /**
     * Starts the server on 127.0.0.1 and the given port (0 for a free one).
     */
    public static HttpServer start(int port, String dataFile) throws IOException {
        final Map<String, String[]> cities = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] fields = line.split(",");
            if (fields.length == 3) {
                cities.put(fields[0].trim().toLowerCase(Locale.ROOT), fields);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/weather", exchange -> answer(exchange, cities));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, Map<String, String[]> cities) throws IOException {
        String city = "";
        String query = exchange.getRequestURI().getRawQuery();
        // Only q is read. Units and APPID are ignored, so the temperature is always the file's
        // Celsius value, while the real service rejects a bad APPID with 401.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("q=")) {
                city = URLDecoder.decode(pair.substring(2), "UTF-8");
            }
        }
        String[] found = cities.get(city.trim().toLowerCase(Locale.ROOT));
        int status = found == null ? 404 : 200;
        // The reply holds only name, weather main and main temp; the real service adds cod 200,
        // coordinates, wind and more.
        String body = found == null ? "{\"cod\":\"404\",\"message\":\"city not found\"}"
                : "{\"name\":\"" + found[0].trim() + "\",\"weather\":[{\"main\":\"" + found[1].trim()
                + "\"}],\"main\":{\"temp\":" + found[2].trim() + "}}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("Weather stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }
}
