/*
 * Runs Request against an HTTP server bound to the loopback address on a free port, and against a
 * port where nothing listens. The asynchronous onResponce callback becomes a blocking call through
 * a CompletableFuture. The first test checks that parameters are URL-encoded as name=value pairs
 * in order, joined by &, and that the whole body is handed on. The second checks the error string
 * when the connection fails.
 */
package com.minotra;

import static org.junit.Assert.assertEquals;

import com.minotra.network.Params;
import com.minotra.network.Request;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Request sends a GET to a server on this machine (loopback only). */
public class NetworkTest {

    private static String get(String url, Params... params) throws Exception {
        final CompletableFuture<String> response = new CompletableFuture<>();
        new Request(url, params) {
            @Override
            public void onResponce(String result) {
                response.complete(result);
            }
        }.start();
        // Waits at most ten seconds; a callback that never comes fails with TimeoutException
        // instead of hanging the run.
        return response.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void getSendsEncodedParamsAndHandsOnTheBody() throws Exception {
        // Port 0 lets the system pick a free port, read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api", exchange -> {
            // The raw, still-encoded query is echoed back, so the test sees exactly what Request
            // sent.
            byte[] body = ("query " + exchange.getRequestURI().getRawQuery() + "\nOK").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
            // The space becomes %20, ć becomes its UTF-8 bytes %C4%87 and the slash in mg/dL
            // becomes %2F.
            assertEquals("query name=Ana%20Petrovi%C4%87&unit=mg%2FdL\nOK",
                    get(url, new Params("name", "Ana Petrović"), new Params("unit", "mg/dL")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noServerGivesConnectionError() throws Exception {
        int port;
        // Opening and then closing a socket yields a port that was free a moment ago and has no
        // listener when Request connects.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        assertEquals("Error|Please check your internet connection", get("http://127.0.0.1:" + port + "/api", new Params("a", "1")));
    }
}
