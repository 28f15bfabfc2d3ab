/*
 * Static helpers behind a private constructor, so the class is never instantiated; each method
 * builds one string or builder from its arguments.
 */
package app.util;

/**
 * Small string-building helpers shared by the store-command listeners.
 */
public final class StringOutlines {
    private StringOutlines() {
    }

    public static String concat(String first, String second, char separator, String third, String fourth) {
        // For example, concat("a", "b", ':', "c", "d") yields "ab:cd".
        return first + second + separator + third + fourth;
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
