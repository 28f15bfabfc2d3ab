/*
 * Comparator for Strings in natural compareTo order, which is case-sensitive by UTF-16 code unit.
 * A null argument fails the checks and a non-String argument fails the cast, so both throw.
 */
package app.util;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class StringComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        Intrinsics.checkNotNullParameter(str, "str1");
        Intrinsics.checkNotNullParameter(str2, "str2");
        return str.compareTo(str2);
    }
}
