/*
 * Holds an address string, a regionId and a list of integers, with plain getters and setters and
 * no checks.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class LatlngAreaInfoEntity {
    private String address;
    private List<Integer> list;
    private Integer regionId;

    public final String getAddress() {
        return this.address;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds to it changes this object's
     * contents.
     */
    public final List<Integer> getList() {
        return this.list;
    }

    public final Integer getRegionId() {
        return this.regionId;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setList(List<Integer> list) {
        this.list = list;
    }

    public final void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }
}
