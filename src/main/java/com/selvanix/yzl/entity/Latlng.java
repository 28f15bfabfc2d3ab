/*
 * Pairs a latitude and a longitude as nullable Double values that are given in the constructor and
 * can be changed later through the setters; MapLocationInfo holds one.
 */
package com.selvanix.yzl.entity;

public final class Latlng {
    private Double lat;
    private Double lng;

    public Latlng(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLng() {
        return this.lng;
    }

    public final void setLat(Double lat) {
        this.lat = lat;
    }

    public final void setLng(Double lng) {
        this.lng = lng;
    }
}
