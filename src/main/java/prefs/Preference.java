/*
 * Reads and writes one key in the private SharedPreferences file "jas", returning a fixed default
 * while the key is absent.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppState;

public final class Preference {
    private final String key;
    private final Object defaultValue;

    public Preference(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    private SharedPreferences preferences() {
        // AppState.context must be set before any get or set, or this throws NullPointerException.
        return AppState.context.getSharedPreferences("jas", Context.MODE_PRIVATE);
    }

    public Object get() {
        // getAll keeps the stored type, so a Long written by set comes back as a Long; a missing
        // key gives defaultValue.
        Object value = preferences().getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public void set(Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        // Only Long and String are handled: a value of any other non-null type fails the String
        // cast.
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory values at once and writes to disk later, so an immediate get
        // sees the new value.
        editor.apply();
    }
}
