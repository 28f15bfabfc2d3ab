/*
 * Wraps a list of Account records, stored as the reference given and null until set.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class AccountInfo {

	private List<Account> list;

	public final List<Account> getList() {
		return list;
	}

	public final void setList(List<Account> list) {
		this.list = list;
	}
}
