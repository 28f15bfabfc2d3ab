/*
 * Holds the state and settings of one bell record: identifiers, a position, network and status
 * values, volume and interval settings, and lists of sensors and string codes. Sensor is a nested
 * pair of a sensor_no string and an Integer type. Every field is nullable, and the setters store
 * values exactly as given.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class OpenBellInfoBean {
    private String bellNo;
    private String customCode;
    /**
     * A boxed Integer that may be null. No range or unit is enforced here.
     */
    private Integer interval;
    /**
     * Latitude and longitude are kept as two separate Doubles rather than a Latlng. new
     * Latlng(getLat(), getLng()) builds the paired form when one is needed.
     */
    private Double lat;
    private Double lng;
    /**
     * Kept as a String, so numeric comparisons need parsing first.
     */
    private String networkSignal;
    /**
     * Same name and type as the single field of OnlineStatusBean.
     */
    private Integer onlineStatus;
    private List<String> pasterCodeList;
    private Integer playStatus;
    private Integer promptStatus;
    private List<Sensor> sensorList;
    /**
     * Stored apart from sensorList, and nothing keeps the two in step. A sensorList of three
     * entries with sensorNum 2 is accepted as is.
     */
    private Integer sensorNum;
    /**
     * Kept as a String, so compareTo orders versions character by character. Under that ordering
     * "10" sorts before "9".
     */
    private String softVersion;
    private List<String> titleCodeList;
    /**
     * A String here, while Sensor.type is an Integer. Values of the two cannot be compared
     * directly.
     */
    private String type;
    private Integer volumeLevel;

    /**
     * One sensor entry. Its field keeps the snake_case name sensor_no, so its accessors are
     * getSensor_no and setSensor_no.
     */
    public static final class Sensor {
        private String sensor_no;
        private Integer type;

        public final String getSensor_no() {
            return this.sensor_no;
        }

        public final Integer getType() {
            return this.type;
        }

        public final void setSensor_no(String sensor_no) {
            this.sensor_no = sensor_no;
        }

        public final void setType(Integer type) {
            this.type = type;
        }
    }

    public final String getBellNo() {
        return this.bellNo;
    }

    public final String getCustomCode() {
        return this.customCode;
    }

    public final Integer getInterval() {
        return this.interval;
    }

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLng() {
        return this.lng;
    }

    public final String getNetworkSignal() {
        return this.networkSignal;
    }

    public final Integer getOnlineStatus() {
        return this.onlineStatus;
    }

    /**
     * Returns the stored list reference, or null when unset, not a copy.
     */
    public final List<String> getPasterCodeList() {
        return this.pasterCodeList;
    }

    public final Integer getPlayStatus() {
        return this.playStatus;
    }

    public final Integer getPromptStatus() {
        return this.promptStatus;
    }

    /**
     * Returns the stored list, or null when unset. Its length may differ from getSensorNum.
     */
    public final List<Sensor> getSensorList() {
        return this.sensorList;
    }

    public final Integer getSensorNum() {
        return this.sensorNum;
    }

    public final String getSoftVersion() {
        return this.softVersion;
    }

    public final List<String> getTitleCodeList() {
        return this.titleCodeList;
    }

    public final String getType() {
        return this.type;
    }

    public final Integer getVolumeLevel() {
        return this.volumeLevel;
    }

    public final void setBellNo(String bellNo) {
        this.bellNo = bellNo;
    }

    public final void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    public final void setInterval(Integer interval) {
        this.interval = interval;
    }

    public final void setLat(Double lat) {
        this.lat = lat;
    }

    public final void setLng(Double lng) {
        this.lng = lng;
    }

    public final void setNetworkSignal(String networkSignal) {
        this.networkSignal = networkSignal;
    }

    public final void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public final void setPasterCodeList(List<String> pasterCodeList) {
        this.pasterCodeList = pasterCodeList;
    }

    public final void setPlayStatus(Integer playStatus) {
        this.playStatus = playStatus;
    }

    public final void setPromptStatus(Integer promptStatus) {
        this.promptStatus = promptStatus;
    }

    public final void setSensorList(List<Sensor> sensorList) {
        this.sensorList = sensorList;
    }

    public final void setSensorNum(Integer sensorNum) {
        this.sensorNum = sensorNum;
    }

    public final void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public final void setTitleCodeList(List<String> titleCodeList) {
        this.titleCodeList = titleCodeList;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVolumeLevel(Integer volumeLevel) {
        this.volumeLevel = volumeLevel;
    }
}
