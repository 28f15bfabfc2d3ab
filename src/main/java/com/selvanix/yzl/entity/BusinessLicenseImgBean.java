/*
 * Holds an image's ext, id, name, path and site. It has getters but no setters or constructor, so
 * its fields stay null unless filled by reflection.
 */
package com.selvanix.yzl.entity;

public final class BusinessLicenseImgBean {

	private String ext;
	private Integer id;
	private String name;
	private String path;
	private String site;

	public final String getExt() {
		return ext;
	}

	public final Integer getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getPath() {
		return path;
	}

	public final String getSite() {
		return site;
	}
}
