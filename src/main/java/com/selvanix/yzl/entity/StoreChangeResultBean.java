package com.selvanix.yzl.entity;

public final class StoreChangeResultBean {
    private Integer employeeId;
    /**
     * orgId is a String here but an Integer in Store and StaffBean, so comparisons need a
     * conversion.
     */
    private String orgId;

    public final Integer getEmployeeId() {
        return this.employeeId;
    }

    public final String getOrgId() {
        return this.orgId;
    }

    public final void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public final void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
