/*
 * Keeps Kything.doWork's paused state (last result, label, date) between calls and re-enters
 * doWork with that state when the coroutine is resumed.
 */
package continuation;

import com.jaldania.jas.date.Kything;

import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KythingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Date date;
    private final Kything worker;

    public KythingContinuation(Kything worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set and the low bits of label are kept; this same object is passed
        // back so the saved fields carry over.
        label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
