/*
 * Holds two String values, code and id, and implements Serializable so that Java serialization can
 * write it whole.
 */
package com.selvanix.yzl.entity;

import java.io.Serializable;

public final class RegisterBean implements Serializable {
    private String code;
    private String id;

    public final String getCode() {
        return this.code;
    }

    public final String getId() {
        return this.id;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
