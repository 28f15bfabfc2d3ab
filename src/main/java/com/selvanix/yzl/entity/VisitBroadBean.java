/*
 * Carries a list of numeric samples, each made of broadcast, hour and visit values. Both the
 * wrapper and the element type are Serializable, so a whole list can be serialized in one pass.
 */
package com.selvanix.yzl.entity;

import java.io.Serializable;
import java.util.List;

public final class VisitBroadBean implements Serializable {
    /**
     * Null until it is set; callers should not assume an empty list.
     */
    private List<Data> list;

    public final List<Data> getList() {
        return this.list;
    }

    public final void setList(List<Data> list) {
        this.list = list;
    }

    /**
     * Uses boxed Float fields so that a missing value stays null instead of becoming 0.0f.
     */
    public static final class Data implements Serializable {
        private Float broadcast;
        private Float hour;
        private Float visit;

        public final Float getBroadcast() {
            return this.broadcast;
        }

        public final Float getHour() {
            return this.hour;
        }

        public final Float getVisit() {
            return this.visit;
        }

        public final void setBroadcast(Float broadcast) {
            this.broadcast = broadcast;
        }

        public final void setHour(Float hour) {
            this.hour = hour;
        }

        public final void setVisit(Float visit) {
            this.visit = visit;
        }
    }
}
