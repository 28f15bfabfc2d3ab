/*
 * Holds a location record made of a city name, a Latlng, and the module, poiname and poiaddress
 * strings. All fields are nullable and use plain accessors.
 */
package com.selvanix.yzl.entity;

public final class MapLocationInfo {
    private String cityname;
    private Latlng latlng;
    private String module;
    private String poiaddress;
    private String poiname;

    public final String getCityname() {
        return this.cityname;
    }

    /**
     * Returns the held Latlng instance, not a copy. Because Latlng is mutable, calling setLat or
     * setLng on the result also changes this location.
     */
    public final Latlng getLatlng() {
        return this.latlng;
    }

    public final String getModule() {
        return this.module;
    }

    public final String getPoiaddress() {
        return this.poiaddress;
    }

    public final String getPoiname() {
        return this.poiname;
    }

    public final void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public final void setLatlng(Latlng latlng) {
        this.latlng = latlng;
    }

    public final void setModule(String module) {
        this.module = module;
    }

    public final void setPoiaddress(String poiaddress) {
        this.poiaddress = poiaddress;
    }

    public final void setPoiname(String poiname) {
        this.poiname = poiname;
    }
}
