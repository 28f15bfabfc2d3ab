/*
 * Holds one account record: a boxed Integer id, a name and an address-contact string, each null
 * until set and changed only through plain getters and setters.
 */
package com.selvanix.yzl.entity;

public final class Account {

	private String addressContact;
	private Integer id;
	private String name;

	public final String getAddressContact() {
		return addressContact;
	}

	public final Integer getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final void setAddressContact(String addressContact) {
		this.addressContact = addressContact;
	}

	public final void setId(Integer id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}
}
