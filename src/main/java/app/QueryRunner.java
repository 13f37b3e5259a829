/*
 * Sends a query as an HTTP request to the stored server address and wraps the response status in a
 * QueryResult, using status 0 when the request cannot be made.
 */
package app;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.coroutines.Continuation;

import query.Query;
import query.QueryResult;

public final class QueryRunner {
    public static Object run(Query query, Continuation continuation) {
        try {
            // The URL is the server preference with query.text appended; getResponseCode sends the
            // request and blocks until the status arrives.
            HttpURLConnection connection = (HttpURLConnection) new URL(AppState.server.getValue().get() + query.text)
                    .openConnection();
            try {
                return new QueryResult(connection.getResponseCode());
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Any IOException, including a malformed URL or a refused connection, maps to status
            // 0, which succeeded() treats as failure.
            return new QueryResult(0);
        }
    }
}
