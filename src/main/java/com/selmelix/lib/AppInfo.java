/*
 * Version data as received from the server, filled by Gson in the tests and read only through
 * getters. resVersion stays 0 and the strings stay null when the JSON omits them.
 */
package com.selmelix.lib;

import java.io.Serializable;

/**
 * 服务器返回的应用版本信息
 */
public class AppInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String version;
	private String clientDesc;
	private String clientURL;
	private String resURL;
	private int resVersion;

	public String getVersion() {
		return version;
	}

	public String getClientDesc() {
		return clientDesc;
	}

	public String getClientURL() {
		return clientURL;
	}

	public String getResURL() {
		return resURL;
	}

	public int getResVersion() {
		return resVersion;
	}
}
