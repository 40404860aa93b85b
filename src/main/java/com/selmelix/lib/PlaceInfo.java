/*
 * Serializable place record. The full constructor sets everything except memo, and only city,
 * province and memo can be changed afterwards.
 */
package com.selmelix.lib;

import java.io.Serializable;

/**
 * 地点信息
 */
public class PlaceInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String province;
	private String city;
	private String district;
	private String address;
	private double longitude;
	private double latitude;
	private String memo;

	/**
	 * Leaves every string null and both coordinates at 0.0.
	 */
	public PlaceInfo() {
	}

	/**
	 * Takes longitude before latitude, the reverse of MidouLatLng's field order; swapping the
	 * arguments compiles but misplaces the point.
	 */
	public PlaceInfo(String province, String city, String district, String address, double longitude,
			double latitude) {
		this.province = province;
		this.city = city;
		this.district = district;
		this.address = address;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
