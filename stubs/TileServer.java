/*
 * A small stand-in for the map tile service, which can't be had here. Run it as
 * `java stubs/TileServer.java PORT`; it listens on 127.0.0.1 only and draws each answer from the request:
 *   GET /newest/NAME/X/Y/Z/SIZE/png8?QUERY  a SIZE x SIZE PNG tile: a colour from a hash of NAME, a border,
 *                                           the text "Z/X/Y" and NAME; 404 for X or Y outside 0..2^Z-1
 *                                           or a malformed path;
 *   GET /schemes                            the stand-in's own list of scheme names, plain text, one a line;
 *   any other path ending in .png           a 16x16 icon, a filled circle;
 *   anything else                           404.
 * It prints one line per request, "METHOD /path?query".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class TileServer {
    static final String SCHEMES = "normal.day\nterrain.day\nsatellite.day\nhybrid.day\nnormal.day.transit\ntraffic\n";

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 50);
        server.createContext("/", TileServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        System.out.println(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        System.out.flush();
        byte[] body = null;
        String type = "image/png";
        try {
            if (path.equals("/schemes")) {
                body = SCHEMES.getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else if (path.startsWith("/newest/")) {
                body = tile(path.split("/"));
            } else if (path.endsWith(".png")) {
                BufferedImage icon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = icon.createGraphics();
                g.setColor(Color.RED);
                g.fillOval(0, 0, 16, 16);
                body = png(icon);
            }
        } catch (NumberFormatException e) {
            body = null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    // p is "", "newest", NAME, X, Y, Z, SIZE, "png8"
    static byte[] tile(String[] p) throws IOException {
        if (p.length != 8 || !p[7].equals("png8")) {
            return null;
        }
        String name = p[2];
        int x = Integer.parseInt(p[3]), y = Integer.parseInt(p[4]), z = Integer.parseInt(p[5]);
        int size = Integer.parseInt(p[6]);
        if (z < 0 || z > 30 || x < 0 || y < 0 || x >= 1 << z || y >= 1 << z || size < 1 || size > 1024) {
            return null;
        }
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color((name.hashCode() * 0x9E3779B1 >>> 8 & 0x7F7F7F) + 0x707070));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(0, 0, size - 1, size - 1);
        g.drawString(z + "/" + x + "/" + y, 6, size / 2);
        g.drawString(name, 6, size / 2 + 16);
        return png(img);
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
