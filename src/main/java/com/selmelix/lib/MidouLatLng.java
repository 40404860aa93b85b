/*
 * Mutable latitude and longitude pair in public fields, both 0.0 until set.
 */
package com.selmelix.lib;

import java.io.Serializable;

/**
 * 经纬度
 */
public class MidouLatLng implements Serializable {
	private static final long serialVersionUID = 1L;

	public double latitude;
	public double longitude;
}
