/*
 * Holds code, name, id, createTime and an isDelete Integer for one entry, with one getter and
 * setter per field and no logic.
 */
package com.selvanix.yzl.entity;

public final class SuggestType {
    private String code;
    private Integer createTime;
    private Integer id;
    private Integer isDelete;
    private String name;

    public final String getCode() {
        return this.code;
    }

    public final Integer getCreateTime() {
        return this.createTime;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the Integer stored by setDelete rather than a boolean, so a null check comes before
     * any comparison.
     */
    public final Integer isDelete() {
        return this.isDelete;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public final void setDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
