/*
 * Holds the shared Context and two lazily built preferences: lastRun defaults to a Long 0 and
 * server to a String.
 */
package app;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import prefs.Preference;

public final class AppState {
    public static Context context;
    /**
     * Lazy only delays building the Preference object; the Context is read at each get or set, so
     * it must be set by then.
     */
    public static final Lazy<Preference> lastRun = LazyKt.lazy(() -> new Preference("lastRun", 0L));
    public static final Lazy<Preference> server = LazyKt.lazy(() -> new Preference("server", ""));
}
