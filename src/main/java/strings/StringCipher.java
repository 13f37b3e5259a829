/*
 * decode returns text unchanged and never reads key.
 */
package strings;

public final class StringCipher {
    public static String decode(String text, String key) {
        return text;
    }
}
