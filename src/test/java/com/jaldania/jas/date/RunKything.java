/*
 * Calls Kything.doWork directly with the Robolectric application, an empty WorkerParameters and a
 * bare continuation, and returns whatever doWork returns. It also offers a manual run against a
 * server taken from the server system property.
 */
package com.jaldania.jas.date;

import androidx.work.WorkerParameters;

import app.AppState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RunKything {
    static Object work() {
        // Only the direct return value is used: if doWork suspended, it would return the
        // suspension marker, and the later result would reach resumeWith below, which drops it.
        return new Kything(RuntimeEnvironment.getApplication(), new WorkerParameters())
                .doWork(new Continuation<Object>() {
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    public void resumeWith(Object result) {
                    }
                });
    }

    @Test
    public void run() {
        // Points the worker at the address in the server system property, then prints the result
        // and the stored lastRun; nothing is asserted.
        AppState.server.getValue().set(System.getProperty("server", ""));
        System.out.println(work() + " lastRun=" + AppState.lastRun.getValue().get());
    }
}
