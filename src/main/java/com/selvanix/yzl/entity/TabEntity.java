/*
 * Holds a tab title, subtitle and an untyped payload, fixed at construction since no setters
 * exist; getTabTitle and getTabSubtitle read the two strings.
 */
package com.selvanix.yzl.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TabEntity {
    private Object any;
    private String subtitle;
    private String title;

    public TabEntity(String title, String subtitle, Object any) {
        this.title = title;
        this.subtitle = subtitle;
        this.any = any;
    }

    public final Object getAny() {
        return this.any;
    }

    public final String getTabSubtitle() {
        return this.subtitle;
    }

    public final String getTabTitle() {
        return this.title;
    }

    // Default-arguments constructor: bit 2 nulls the subtitle, bit 4 nulls the payload
    public TabEntity(String title, String subtitle, Object any, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 gives (title, null, null) and mask 2 keeps the payload; bit 1 is not
        // tested, so title always passes through.
        this(title, (mask & 2) != 0 ? null : subtitle, (mask & 4) != 0 ? null : any);
    }
}
