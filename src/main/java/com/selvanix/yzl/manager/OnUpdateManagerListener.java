/*
 * Single-method callback that hands a CheckUpdateBean to its implementer.
 */
package com.selvanix.yzl.manager;

import com.selvanix.yzl.entity.CheckUpdateBean;

public interface OnUpdateManagerListener {
    void check(CheckUpdateBean updateBean);
}
