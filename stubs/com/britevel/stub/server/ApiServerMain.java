// Stand-in for the app's API server: command-line start of ApiServer for running the app by hand.
package com.britevel.stub.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;

/**
 * Starts {@link ApiServer} on the port of {@code -Dhrt.api.port} (default 18080), prints its base URL and blocks.
 * Lines on standard input: {@code sms} prints the last SMS code issued, {@code sms MOBILE} the code of that mobile,
 * {@code quit} stops the server.
 */
public final class ApiServerMain {

    private ApiServerMain() {
    }

    public static void main(String[] args) throws Exception {
        final ApiServer server = new ApiServer(Integer.getInteger("hrt.api.port", 18080));
        System.out.println("API server: " + server.getBaseUrl());
        System.out.println("start config: " + server.getBaseUrl() + "/api/config/item?key=app_start_config");
        System.out.println("open API: " + server.getBaseUrl() + "/openapi/service.htm");
        System.out.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("sms")) {
                System.out.println("SMS code: " + (words.length > 1 ? server.getSmsCode(words[1]) : server.getLastSmsCode()));
            } else if (words[0].equals("quit")) {
                server.stop();
                return;
            } else if (!words[0].isEmpty()) {
                System.out.println("commands: sms [MOBILE] | quit");
            }
            System.out.flush();
        }
        // no more input (started in the background): serve until the process is ended
        new CountDownLatch(1).await();
    }
}
