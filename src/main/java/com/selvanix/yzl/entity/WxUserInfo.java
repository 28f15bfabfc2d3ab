package com.selvanix.yzl.entity;

import java.util.List;

/**
 * Holds a social-login user profile: nickname, avatar url, location, language, sex and
 * identifiers. WxUserInfoManager caches one instance of this type in memory and persists it as
 * JSON under the key WxUserInfo. All fields are nullable references.
 */
public final class WxUserInfo {
    private String city;
    private String country;
    private String headimgurl;
    private String language;
    private String nickname;
    private String openid;
    /**
     * Declared as List<? extends Object> so that any list can be stored. The getter then exposes
     * it as List<Object>.
     */
    private List<? extends Object> privilege;
    private String province;
    /**
     * Boxed Float, so a numeric code read from JSON keeps null when missing; an integer code 1
     * arrives as 1.0f.
     */
    private Float sex;
    private String unionid;

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getHeadimgurl() {
        return this.headimgurl;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getOpenid() {
        return this.openid;
    }

    /**
     * The cast is unchecked and returns the same list instance, not a copy. Adding to it changes
     * what this object holds, and it returns null if the list was never set.
     */
    public final List<Object> getPrivilege() {
        return (List<Object>) this.privilege;
    }

    public final String getProvince() {
        return this.province;
    }

    public final Float getSex() {
        return this.sex;
    }

    public final String getUnionid() {
        return this.unionid;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setOpenid(String openid) {
        this.openid = openid;
    }

    public final void setPrivilege(List<? extends Object> list) {
        this.privilege = list;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setSex(Float sex) {
        this.sex = sex;
    }

    public final void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
