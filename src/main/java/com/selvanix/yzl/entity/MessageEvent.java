/*
 * Carries an action of type MessageEventAction together with an optional payload of any type. Both
 * values can be replaced after construction.
 */
package com.selvanix.yzl.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageEvent {
    private MessageEventAction action;
    private Object any;

    public MessageEvent(MessageEventAction action, Object any) {
        this.action = action;
        this.any = any;
    }

    public MessageEvent(MessageEventAction action) {
        // Delegates with a null payload, giving the same result as the three-argument form with
        // mask bit 2 set.
        this(action, null);
    }

    // Default-argument constructor: when bit 2 of the mask is set, any defaults to null.
    public MessageEvent(MessageEventAction action, Object any, int mask, DefaultConstructorMarker marker) {
        this(action, (mask & 2) != 0 ? null : any);
    }

    public final MessageEventAction getAction() {
        return this.action;
    }

    /**
     * Typed Object, so a receiver must cast to whatever type the sender stored, checking with
     * instanceof first.
     */
    public final Object getAny() {
        return this.any;
    }

    public final void setAction(MessageEventAction action) {
        this.action = action;
    }

    public final void setAny(Object any) {
        this.any = any;
    }
}
