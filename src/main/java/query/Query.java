/*
 * Carries the text that QueryRunner appends to the server address to form the request URL.
 */
package query;

public final class Query {
    public final String text;

    public Query(String text) {
        this.text = text;
    }
}
