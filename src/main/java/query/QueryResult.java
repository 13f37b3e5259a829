/*
 * Holds an HTTP status; succeeded is true only for 200, so other 2xx codes and the 0 used for
 * failed requests count as failure.
 */
package query;

import java.net.HttpURLConnection;

import kotlin.coroutines.Continuation;

public final class QueryResult {
    private final int status;

    public QueryResult(int status) {
        this.status = status;
    }

    public Object succeeded(Continuation continuation) {
        return status == HttpURLConnection.HTTP_OK;
    }
}
