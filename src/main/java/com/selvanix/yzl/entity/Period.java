/*
 * Describes a time span by a band name, a start and end Long and a stage number. All four are set
 * in the constructor and can be replaced through setters. Nothing checks that startAt is at or
 * before endAt, or that either one is non-null.
 */
package com.selvanix.yzl.entity;

public final class Period {
    private String bandName;
    private Long startAt;
    private Long endAt;
    private Integer stageNumber;

    public Period(String bandName, Long startAt, Long endAt, Integer stageNumber) {
        this.bandName = bandName;
        this.startAt = startAt;
        this.endAt = endAt;
        this.stageNumber = stageNumber;
    }

    public final String getBandName() {
        return this.bandName;
    }

    /**
     * Computing endAt - startAt unboxes both values and throws NullPointerException if either is
     * null. With startAt 1000 and endAt 4000 the difference is 3000 in whatever unit the values
     * use.
     */
    public final Long getEndAt() {
        return this.endAt;
    }

    public final Integer getStageNumber() {
        return this.stageNumber;
    }

    public final Long getStartAt() {
        return this.startAt;
    }

    public final void setBandName(String bandName) {
        this.bandName = bandName;
    }

    public final void setEndAt(Long endAt) {
        this.endAt = endAt;
    }

    public final void setStageNumber(Integer stageNumber) {
        this.stageNumber = stageNumber;
    }

    public final void setStartAt(Long startAt) {
        this.startAt = startAt;
    }
}
