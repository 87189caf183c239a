/*
 * Starts WeatherServer once per JVM and sends plain HTTP through it as a proxy, so requests keep
 * their own URLs and still reach the local server.
 */
package com.lw.fancylauncher;

import com.sun.net.httpserver.HttpServer;

import weather.WeatherServer;

/**
 * Starts the weather stand-in of stubs/ once on a free port and points the JVM's HTTP proxy at
 * it, so the app's own weather URL reaches it.
 */
public final class WeatherStandIn {
    private static HttpServer server;

    public static synchronized void start() throws Exception {
        // synchronized with the null check makes start() run only once; later calls keep the first
        // server and proxy settings.
        if (server == null) {
            // Port 0 lets the system choose a free port, which is read back from the server's
            // address.
            server = WeatherServer.start(0, WeatherServer.DATA_FILE);
            // These properties apply to http: URLs only; https uses its own https.proxyHost and
            // https.proxyPort.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
    }
}
