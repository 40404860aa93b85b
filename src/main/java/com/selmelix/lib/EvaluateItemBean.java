/*
 * Rating option with a display name and a code, filled by Gson.
 */
package com.selmelix.lib;

/**
 * 评价选项
 */
public class EvaluateItemBean {
	private String name;
	private String code;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
