package query;

import kotlin.coroutines.Continuation;

public final class QueryResult {
    private final int status;

    public QueryResult(int status) {
        this.status = status;
    }

    public Object succeeded(Continuation continuation) {
        return status == 200;
    }
}
