/*
 * Holds a stack of activities and answers whether an activity of an exact class is currently on
 * it.
 */
package app.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStack {
    public static ActivityStack instance;
    public Stack<Activity> activities = new Stack<>();

    public final boolean containsActivity(Class<?> cls) {
        Intrinsics.checkNotNullParameter(cls, "cls");
        Stack<Activity> stack = this.activities;
        Boolean bool = null;
        if (stack != null) {
            if (!stack.isEmpty()) {
                bool = Boolean.FALSE;
                Iterator<Activity> it = stack.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(it.next().getClass(), cls)) {
                        bool = Boolean.TRUE;
                        break;
                    }
                }
            } else {
                // An empty stack answers false without iterating.
                bool = Boolean.FALSE;
            }
        }
        return bool.booleanValue();
    }
}
