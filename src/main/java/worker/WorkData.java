/*
 * Data holder with no fields; EMPTY is a single shared instance.
 */
package worker;

public final class WorkData {
    public static final WorkData EMPTY = new WorkData();
}
