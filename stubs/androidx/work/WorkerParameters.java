// Stand-in for WorkManager's WorkerParameters: WorkManager is the host that runs workers, not rebuilt here.
package androidx.work;

public final class WorkerParameters {
}
