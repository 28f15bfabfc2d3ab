/*
 * Holds one region's code, id and name, plus child, the next level's result. child stays null
 * until setChild is called, and the three-argument constructor leaves it null too.
 */
package com.selvanix.yzl.entity;

/**
 * One region level (province, city or district). child holds the next level once it is loaded.
 */
public final class ReginBean {
    private String code;
    /**
     * Boxed, so a region without an id reads back as null.
     */
    private Integer id;
    private String name;
    private ReginResultBean child;

    public ReginBean() {
    }

    public ReginBean(String code, Integer id, String name) {
        this.code = code;
        this.id = id;
        this.name = name;
    }

    public final String getCode() {
        return this.code;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final ReginResultBean getChild() {
        return this.child;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setChild(ReginResultBean child) {
        this.child = child;
    }
}
