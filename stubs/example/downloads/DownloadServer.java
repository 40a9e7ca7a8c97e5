/*
 * Stands in for the download server https://downloads.example that nets/DictionaryDownloadTask
 * fetches from (the app reads that address from the setting "download_host"). It serves on
 * 127.0.0.1:
 *   /jpn_eng_v2.zip                          the file of that name in the given folder (the data
 *                                            build writes it to target/downloads);
 *   /file-hosting/ocr/tesseract_trained.zip  tessdata/jpn.traineddata, zipped on first request from
 *                                            Debian's tesseract-ocr-jpn.
 * Start: java example.downloads.DownloadServer [port] [folder]; it prints its base URL.
 */
package example.downloads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class DownloadServer {
    static final File TRAINED_DATA = new File("/usr/share/tesseract-ocr/5/tessdata/jpn.traineddata");
    private static byte[] tessZip;

    private DownloadServer() {
    }

    /** Starts on the given port (0: any free one) and returns the base URL, e.g. http://127.0.0.1:40123 */
    public static String start(int port) throws IOException {
        return start(port, new File("target/downloads"));
    }

    public static String start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/file-hosting/ocr/tesseract_trained.zip")) {
                    send(exchange, tessZip());
                } else if (path.equals("/jpn_eng_v2.zip") && new File(folder, "jpn_eng_v2.zip").isFile()) {
                    File file = new File(folder, "jpn_eng_v2.zip");
                    exchange.sendResponseHeaders(200, file.length());
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(file.toPath(), out);
                    }
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "download-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized byte[] tessZip() throws IOException {
        if (tessZip == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                // The folder entry comes first: the app makes folders only from their own entries.
                zip.putNextEntry(new ZipEntry("tessdata/"));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("tessdata/jpn.traineddata"));
                Files.copy(TRAINED_DATA.toPath(), zip);
                zip.closeEntry();
            }
            tessZip = bytes.toByteArray();
        }
        return tessZip;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File folder = new File(args.length > 1 ? args[1] : "target/downloads");
        // The server's dispatcher thread keeps the process running until it is killed.
        System.out.println(start(port, folder));
    }
}
