// Stand-in for WorkManager's CoroutineWorker: WorkManager is the host that runs workers, not rebuilt here.
package androidx.work;

import android.content.Context;

import kotlin.coroutines.Continuation;

public abstract class CoroutineWorker {
    /**
     * Ignores both arguments, unlike WorkManager's, which keeps them.
     */
    public CoroutineWorker(Context context, WorkerParameters workerParameters) {
    }

    public abstract Object doWork(Continuation continuation);
}
