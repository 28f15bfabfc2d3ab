/*
 * Holds the fields of an OAuth token result: access and refresh tokens, expiry, scope, and
 * openid/unionid identifiers. The snake_case field names let a field-based JSON mapper match keys
 * spelled the same way. The accessors keep those names, as in getAccess_token.
 */
package com.selvanix.yzl.entity;

public final class WxOauth {
    private String access_token;
    /**
     * Stored as a Double, so an integer expiry in the source arrives as, for example, 7200.0, and
     * is null when absent.
     */
    private Double expires_in;
    private String openid;
    /**
     * Kept alongside access_token; nothing in this type checks whether either one has expired.
     */
    private String refresh_token;
    private String scope;
    private String unionid;

    public final String getAccess_token() {
        return this.access_token;
    }

    public final Double getExpires_in() {
        return this.expires_in;
    }

    public final String getOpenid() {
        return this.openid;
    }

    public final String getRefresh_token() {
        return this.refresh_token;
    }

    public final String getScope() {
        return this.scope;
    }

    public final String getUnionid() {
        return this.unionid;
    }

    public final void setAccess_token(String accessToken) {
        this.access_token = accessToken;
    }

    public final void setExpires_in(Double expiresIn) {
        this.expires_in = expiresIn;
    }

    public final void setOpenid(String openid) {
        this.openid = openid;
    }

    public final void setRefresh_token(String refreshToken) {
        this.refresh_token = refreshToken;
    }

    public final void setScope(String scope) {
        this.scope = scope;
    }

    public final void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
