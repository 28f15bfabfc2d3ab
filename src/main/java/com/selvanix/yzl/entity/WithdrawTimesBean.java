/*
 * Holds one value, named withdrawalMonthQty, as a String, so callers must parse it before doing
 * arithmetic.
 */
package com.selvanix.yzl.entity;

public final class WithdrawTimesBean {
    private String withdrawalMonthQty;

    public final String getWithdrawalMonthQty() {
        return withdrawalMonthQty;
    }

    public final void setWithdrawalMonthQty(String withdrawalMonthQty) {
        this.withdrawalMonthQty = withdrawalMonthQty;
    }
}
