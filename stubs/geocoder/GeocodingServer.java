package geocoder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the remote JSON geocoding server that com.beldetor.other.MyGeocoder asks (the real
 * server can't be had here). A small local HTTP server that does real look-ups over the place
 * list it ships (places.tsv beside this file):
 * <ul>
 * <li>GET {base}search?q=text&amp;limit=n: the places whose name, street, locality or country hold
 * every word of the text, best first (whole name, then name start, then name, then the rest);</li>
 * <li>GET {base}reverse?lat=x&amp;lon=y&amp;limit=n: the places nearest to the point, nearest first;</li>
 * <li>answers 200 with a JSON array of {"lat", "lon", "address", "locality", "country",
 * "countryCode"}, 400 for a malformed request, and 429 once the look-ups of the current minute
 * pass the quota given to start (0: no quota).</li>
 * </ul>
 * Runs and tests start it with {@link #start(int, int)} on the port of the geocoderServerUrl
 * setting (8765 by default) and stop it with {@link #stop()}; {@link #main} runs it alone.
 */
public final class GeocodingServer {
    public static final int DEFAULT_PORT = 8765;

    private static HttpServer server;
    private static List<Place> places;
    private static int quotaPerMinute;
    private static final Deque<Long> recentLookups = new ArrayDeque<>();

    private GeocodingServer() {
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Geocoding stand-in listening on http://localhost:" + server.getAddress().getPort() + "/");
    }

    public static synchronized void start() throws IOException {
        start(DEFAULT_PORT, 0);
    }

    /** Starts the server on the port (0 picks a free one) with the given look-ups per minute. */
    public static synchronized void start(int port, int quota) throws IOException {
        stop();
        places = loadPlaces();
        quotaPerMinute = quota;
        recentLookups.clear();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/search", exchange -> answer(exchange, GeocodingServer::search));
        server.createContext("/reverse", exchange -> answer(exchange, GeocodingServer::reverse));
        server.start();
    }

    /** The port the running server listens on. */
    public static synchronized int port() {
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private interface Lookup {
        List<Place> run(Map<String, String> query);
    }

    private static void answer(HttpExchange exchange, Lookup lookup) throws IOException {
        int status;
        String body;
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                status = 405;
                body = "{\"error\":\"GET only\"}";
            } else if (!takeQuota()) {
                status = 429;
                body = "{\"error\":\"quota used up\"}";
            } else {
                List<Place> found = lookup.run(parseQuery(exchange.getRequestURI().getRawQuery()));
                status = 200;
                body = toJson(found);
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            body = "{\"error\":\"" + escape(String.valueOf(e.getMessage())) + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized boolean takeQuota() {
        if (quotaPerMinute <= 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        while (!recentLookups.isEmpty() && now - recentLookups.peekFirst() >= 60_000L) {
            recentLookups.removeFirst();
        }
        if (recentLookups.size() >= quotaPerMinute) {
            return false;
        }
        recentLookups.addLast(now);
        return true;
    }

    private static List<Place> search(Map<String, String> query) {
        String text = normalize(required(query, "q"));
        int limit = limit(query);
        String[] words = text.trim().split("[\\s,]+");
        List<Place> matches = new ArrayList<>();
        for (Place place : places) {
            String haystack = normalize(place.name + " " + place.address + " " + place.locality + " " + place.country);
            boolean all = true;
            for (String word : words) {
                if (!word.isEmpty() && !haystack.contains(word)) {
                    all = false;
                    break;
                }
            }
            if (all && !text.trim().isEmpty()) {
                matches.add(place);
            }
        }
        String wanted = text.trim();
        matches.sort(Comparator.comparingInt(place -> rank(normalize(place.name), wanted)));
        return matches.subList(0, Math.min(limit, matches.size()));
    }

    private static int rank(String name, String wanted) {
        if (name.equals(wanted)) {
            return 0;
        }
        if (name.startsWith(wanted)) {
            return 1;
        }
        return name.contains(wanted) ? 2 : 3;
    }

    private static List<Place> reverse(Map<String, String> query) {
        double lat = number(query, "lat", 90);
        double lon = number(query, "lon", 180);
        int limit = limit(query);
        List<Place> sorted = new ArrayList<>(places);
        sorted.sort(Comparator.comparingDouble(place -> distanceMeters(lat, lon, place.lat, place.lon)));
        return sorted.subList(0, Math.min(limit, sorted.size()));
    }

    /** Great-circle distance on a sphere of the Earth's mean radius. */
    static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6_371_008.8 * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    private static String required(Map<String, String> query, String key) {
        String value = query.get(key);
        if (value == null) {
            throw new IllegalArgumentException("missing parameter " + key);
        }
        return value;
    }

    private static double number(Map<String, String> query, String key, double bound) {
        try {
            double value = Double.parseDouble(required(query, key));
            if (Double.isNaN(value) || Math.abs(value) > bound) {
                throw new IllegalArgumentException(key + " out of range");
            }
            return value;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad number for " + key);
        }
    }

    private static int limit(Map<String, String> query) {
        String value = query.get("limit");
        try {
            int limit = value == null ? 1 : Integer.parseInt(value);
            if (limit < 1) {
                throw new IllegalArgumentException("limit must be at least 1");
            }
            return limit;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad limit");
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    private static String normalize(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return plain.toLowerCase(Locale.ROOT).replace('\'', ' ');
    }

    private static String toJson(List<Place> found) {
        StringBuilder json = new StringBuilder("[");
        for (Place place : found) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append("{\"lat\":").append(place.lat)
                    .append(",\"lon\":").append(place.lon)
                    .append(",\"address\":\"").append(escape(place.address))
                    .append("\",\"locality\":\"").append(escape(place.locality))
                    .append("\",\"country\":\"").append(escape(place.country))
                    .append("\",\"countryCode\":\"").append(escape(place.countryCode))
                    .append("\"}");
        }
        return json.append(']').toString();
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** Reads places.tsv: from the geocoder.places property, else found from the working folder up. */
    private static List<Place> loadPlaces() {
        Path file = null;
        String configured = System.getProperty("geocoder.places");
        if (configured != null) {
            file = Paths.get(configured);
        } else {
            for (Path dir = Paths.get("").toAbsolutePath(); dir != null && file == null; dir = dir.getParent()) {
                Path candidate = dir.resolve("stubs/geocoder/places.tsv");
                if (Files.isRegularFile(candidate)) {
                    file = candidate;
                }
            }
        }
        if (file == null) {
            throw new IllegalStateException("stubs/geocoder/places.tsv not found; set -Dgeocoder.places");
        }
        try {
            List<Place> loaded = new ArrayList<>();
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                loaded.add(new Place(f[0], Double.parseDouble(f[1]), Double.parseDouble(f[2]), f[3], f[4], f[5], f[6]));
            }
            return loaded;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static final class Place {
        final String name;
        final double lat;
        final double lon;
        final String address;
        final String locality;
        final String country;
        final String countryCode;

        Place(String name, double lat, double lon, String address, String locality, String country, String countryCode) {
            this.name = name;
            this.lat = lat;
            this.lon = lon;
            this.address = address;
            this.locality = locality;
            this.country = country;
            this.countryCode = countryCode;
        }
    }
}
