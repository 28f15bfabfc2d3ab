package app.util

/**
 * Escapes text so it stays inside a JSON string that is built by hand: backslashes, quotes, line
 * breaks and tabs.
 */
fun jsonEscape(value: String): String = value.replace("\\", "\\\\").replace("\"", "\\\"")
    .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t")
