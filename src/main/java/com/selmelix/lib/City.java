/*
 * Immutable city record whose five strings are set once in the constructor and read through
 * getters. It is Serializable, so it can pass through Java serialization, for example
 * PreferencesUtil.savaObj.
 */
package com.selmelix.lib;

import java.io.Serializable;

/**
 * 城市，由R.string.cities的JSON填充
 */
public class City implements Serializable {
	private static final long serialVersionUID = 1L;

	private String label;
	private String name;
	private String pinyin;
	private String zip;
	private String id;

	public City(String label, String name, String pinyin, String zip, String id) {
		this.label = label;
		this.name = name;
		this.pinyin = pinyin;
		this.zip = zip;
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public String getName() {
		return name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getZip() {
		return zip;
	}

	public String getId() {
		return id;
	}
}
