/*
 * Runs a local HTTP server that answers each request with a chosen status and counts the requests,
 * then points the server preference at it and calls Kything through RunKything several times. The
 * test expects that a 500 leaves lastRun at 0, a 200 stores the current time, and a second run
 * within a day sends nothing. Backdating lastRun by a day must bring one more request.
 */
package com.jaldania.jas.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.format.DateUtils;

import app.AppState;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.Preference;

import worker.WorkSuccess;

@RunWith(RobolectricTestRunner.class)
public class KythingTest {
    private int status;
    private int requests;

    private void run() {
        // Every run must return WorkSuccess, whether or not its query succeeded.
        assertTrue(RunKything.work() instanceof WorkSuccess);
    }

    @Test
    public void queriesAtMostOncePerDayAndStoresSuccess() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // server preference is set.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            // A length of -1 sends headers with no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        Preference lastRun = AppState.lastRun.getValue();
        AppState.server.getValue().set("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Taken before any run, so a time stored by a successful run must be no earlier than this.
        long before = System.currentTimeMillis();
        try {
            status = 500;
            run();
            assertEquals(1, requests);
            // A 500 reply must leave lastRun at its default 0L.
            assertEquals(0L, lastRun.get());

            status = 200;
            run();
            assertEquals(2, requests);
            long time = (Long) lastRun.get();
            // After a 200, lastRun must hold a time taken during this test, between before and
            // now.
            assertTrue(time >= before && time <= System.currentTimeMillis());

            run();
            // Within a day of a success no request is sent, so the count stays at 2.
            assertEquals(2, requests);

            // Moving the stored time back one day leaves at least a full day elapsed, so the next
            // run queries again and stores a fresh time.
            lastRun.set(time - DateUtils.DAY_IN_MILLIS);
            run();
            assertEquals(3, requests);
            assertTrue((Long) lastRun.get() >= before);
        } finally {
            server.stop(0);
        }
        // With the server stopped the connection fails and QueryResult gets 0, so lastRun must
        // stay 0 while the run still returns WorkSuccess.
        lastRun.set(0L);
        run();
        assertEquals(0L, lastRun.get());
    }
}
