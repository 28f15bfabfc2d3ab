/*
 * Carries one dated row of values: a date kept as a String and five Float measures, each read and
 * written through its own getter and setter.
 */
package com.selvanix.yzl.entity;

import java.io.Serializable;

/**
 * Every field type here, String and Float, is itself serializable, so instances can go through
 * Java object streams as they are.
 */
public final class SevenDaysDataBean implements Serializable {
    private Float broadcast;
    private String date;
    private Float induct;
    private Float visit;
    private Float visitIn;
    private Float visitOut;

    public final Float getBroadcast() {
        return broadcast;
    }

    public final String getDate() {
        return date;
    }

    public final Float getInduct() {
        return induct;
    }

    public final Float getVisit() {
        return visit;
    }

    public final Float getVisitIn() {
        return visitIn;
    }

    public final Float getVisitOut() {
        return visitOut;
    }

    public final void setBroadcast(Float broadcast) {
        this.broadcast = broadcast;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setInduct(Float induct) {
        this.induct = induct;
    }

    public final void setVisit(Float visit) {
        this.visit = visit;
    }

    public final void setVisitIn(Float visitIn) {
        this.visitIn = visitIn;
    }

    public final void setVisitOut(Float visitOut) {
        this.visitOut = visitOut;
    }
}
