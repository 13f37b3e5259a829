/*
 * A WorkManager coroutine worker runs one query and, when the query's result reports success,
 * stores the start time of the run in the last-run preference. It skips the query when the stored
 * time falls on the same local calendar day. doWork is a resumable state machine: a
 * KythingContinuation holds a label naming the next resume point, plus the run's Date. Each call
 * to QueryRunner.run or QueryResult.succeeded may suspend and later re-enter doWork with that
 * label. Labels 1 and 2 serve a run with no stored time (value zero), and labels 3 and 4 serve a
 * run on a new day.
 */
package com.jaldania.jas.date;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import app.AppState;
import app.QueryRunner;

import continuation.KythingContinuation;

import java.util.Date;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import prefs.Preference;

import query.Query;
import query.QueryResult;

import strings.StringCipher;

import worker.WorkData;
import worker.WorkSuccess;

public final class Kything extends CoroutineWorker {
    /**
     * A null context or null parameters object is rejected by the Kotlin null check after the
     * superclass has been constructed.
     */
    public Kything(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, StringCipher.decode("", ""));
        Intrinsics.checkNotNullParameter(workerParameters, StringCipher.decode("", ""));
    }

    /**
     * Runs the query at most once per calendar day; the time of the last
     * successful run is stored so that later runs on the same day are skipped.
     */
    @Override
    public final Object doWork(Continuation continuation) {
        // A continuation of this worker's own state type with the top bit of its label set marks a
        // resumption, so the bit is cleared and the saved state is reused. Any other continuation
        // is wrapped in a fresh state whose label starts at 0.
        KythingContinuation state;
        resolveState:
        {
            if (continuation instanceof KythingContinuation) {
                state = (KythingContinuation) continuation;
                int label = state.label;
                if ((label & Integer.MIN_VALUE) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resolveState;
                }
            }
            state = new KythingContinuation(this, continuation);
        }
        // On resumption, result holds the value the suspended call produced, or a failure that
        // throwOnFailure rethrows.
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        finish:
        {
            Date date;
            secondCheckDone:
            {
                secondQueryDone:
                {
                    firstCheckDone:
                    {
                        // Labels 1 and 3 resume after a query ran, and 2 and 4 resume after
                        // succeeded returned. Each restores the saved date and falls into the code
                        // that follows its labelled block.
                        if (label != 0) {
                            if (label != 1) {
                                if (label != 2) {
                                    if (label != 3) {
                                        if (label != 4) {
                                            // Any label outside 0 to 4 means the state machine was
                                            // resumed in a state it never sets.
                                            throw new IllegalStateException(StringCipher.decode("",
                                                    ""));
                                        }
                                        date = state.date;
                                        ResultKt.throwOnFailure(result);
                                        break secondCheckDone;
                                    }
                                    date = state.date;
                                    ResultKt.throwOnFailure(result);
                                    break secondQueryDone;
                                }
                                date = state.date;
                                ResultKt.throwOnFailure(result);
                                break firstCheckDone;
                            }
                            date = state.date;
                            ResultKt.throwOnFailure(result);
                        } else {
                            ResultKt.throwOnFailure(result);
                            date = new Date();
                            // A stored value of zero is treated as never run, so the query runs
                            // without any date comparison.
                            long lastRunTime = ((Number) AppState.lastRun.getValue().get()).longValue();
                            if (lastRunTime != 0L) {
                                Date lastRunDate = new Date(lastRunTime);
                                // Day of month, month and year are compared in local time. For
                                // example, a last run at 23:50 on the 4th and a current time of
                                // 00:10 on the 5th differ in getDate, so the query runs.
                                if (lastRunDate.getDate() != date.getDate() || lastRunDate.getMonth() != date.getMonth()
                                        || lastRunDate.getYear() != date.getYear()) {
                                    Query query = new Query(StringCipher.decode("", ""));
                                    // The date is saved in the state before each call that may
                                    // suspend, so the resumed branch can restore it.
                                    state.date = date;
                                    state.label = 3;
                                    result = QueryRunner.run(query, state);
                                    if (result == suspended) {
                                        return suspended;
                                    }
                                    break secondQueryDone;
                                }
                                // When both times fall on the same calendar day, no query runs and
                                // nothing is stored.
                                break finish;
                            }
                            Query query = new Query(StringCipher.decode("", ""));
                            state.date = date;
                            state.label = 1;
                            result = QueryRunner.run(query, state);
                            if (result == suspended) {
                                return suspended;
                            }
                        }
                        // The query's result object is then asked whether it succeeded, and that
                        // call may also suspend.
                        QueryResult queryResult = (QueryResult) result;
                        state.date = date;
                        state.label = 2;
                        result = queryResult.succeeded(state);
                        if (result == suspended) {
                            return suspended;
                        }
                    }
                    if ((Boolean) result) {
                        Preference lastRun = AppState.lastRun.getValue();
                        // The stored time is the moment captured when this run started, not when
                        // the query finished.
                        long time = date.getTime();
                        lastRun.set(new Long(time));
                    }
                    break finish;
                }
                QueryResult queryResult = (QueryResult) result;
                state.date = date;
                state.label = 4;
                result = queryResult.succeeded(state);
                if (result == suspended) {
                    return suspended;
                }
            }
            if ((Boolean) result) {
                Preference lastRun = AppState.lastRun.getValue();
                long time = date.getTime();
                lastRun.set(new Long(time));
            }
        }
        // Success with empty data is returned on every path that completes, including a skipped
        // day or a query result that did not succeed.
        WorkSuccess success = new WorkSuccess(WorkData.EMPTY);
        StringCipher.decode("", "");
        return success;
    }
}
