/*
 * Wraps a WorkData as a success result; KythingTest checks that every run returns this type.
 */
package worker;

public final class WorkSuccess {
    public final WorkData data;

    public WorkSuccess(WorkData data) {
        this.data = data;
    }
}
