/*
 * start() may be called repeatedly. The port is picked once per JVM, the server process is
 * launched only when none runs, and the base URL is published in the tile.server.url system
 * property for the code under test. stop() kills the process but keeps the port, so a restart
 * serves the same URL. A daemon thread copies each printed line into lines, and requests() returns
 * a snapshot.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/* Test helper: runs the tile-service stand-in stubs/TileServer.java on a free port of 127.0.0.1 and keeps its request lines. */
public final class StubServer {
    /**
     * Synchronized because the reader thread appends while tests read. It is never cleared, so it
     * holds lines from every start in this JVM.
     */
    private static final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    private static int port;
    private static Process process;

    public static synchronized String start() {
        try {
            run();
        } catch (Exception e) {
            throw new IllegalStateException("the tile stand-in did not start", e);
        }
        String url = "http://127.0.0.1:" + port + "/";
        System.setProperty("tile.server.url", url);
        return url;
    }

    private static void run() throws Exception {
        if (port == 0) {
            // The socket only finds a free number and is closed at once so the child process can
            // bind it.
            try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                port = s.getLocalPort();
            }
            Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        }
        if (process == null) {
            // The running JDK's launcher runs the single source file; the relative path needs the
            // project root as working directory.
            Process p = process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/TileServer.java", "" + port).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Thread reader = new Thread(() -> {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                    for (String line; (line = r.readLine()) != null; ) {
                        lines.add(line);
                    }
                } catch (IOException e) {
                }
            });
            reader.setDaemon(true);
            reader.start();
            // a connect, not a GET, so that waiting adds no request line
            for (int i = 0; ; i++) {
                try (Socket s = new Socket("127.0.0.1", port)) {
                    break;
                } catch (IOException e) {
                    // Up to 201 tries 100 ms apart, about 20 seconds, stopping early if the child
                    // has died.
                    if (!p.isAlive() || i == 200) {
                        throw e;
                    }
                    Thread.sleep(100);
                }
            }
        }
    }

    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            try {
                // Waits so that the port is free before a later start binds it again.
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            process = null;
        }
    }

    public static List<String> requests() {
        return new ArrayList<>(lines);
    }
}
