/*
 * Holds one vehicle-type record: integer pricing values, a capacity figure, Chinese display texts
 * and an image file name, with field defaults describing a small van. XmlUtils.readXmlByTruckTypes
 * creates each instance with the no-argument constructor and then calls setters for whichever
 * child tags a "models" element contains, so any tag left out keeps the default below. The four
 * *Str methods only format current field values into display labels; nothing here computes a fare.
 */
package com.selmelix.lib;

import java.io.Serializable;

public class TruckType implements Serializable {
	private int id = 0;
	/**
	 * Kept as a String while id is an int; the XML reader copies the tag text into it without
	 * parsing.
	 */
	private String cityId = "1";
	private int cartType = 0;
	private int startPrice = 45;// 起步价
	private int startMileage = 10;// 起步里程
	private int price = 4;// 超过公里价格
	/**
	 * Numeric capacity; the volume label shown by getVolumeStr comes from volumeRange, not from
	 * this value.
	 */
	private int volume = 2;
	private String carName = "小面包车";
	private String resName = "car_one.png";
	private String description = "小面包车";
	private int order = 0;
	private String volumeRange = "2.0立方";
	private String carLength = "3.5米以下";
	private String goodsSize = "170*110*100";

	/**
	 * Leaves every default in place, so a record without a goodsSize tag still reports
	 * "170*110*100".
	 */
	public TruckType() {
		super();
	}

	/**
	 * Assigns all fourteen fields in parameter order with no checks; a null string later prints as
	 * "null" in the label methods.
	 */
	public TruckType(int id, String cityId, int cartType, int startPrice, int startMileage, int price, int volume,
			String carName, String resName, String description, int order, String volumeRange, String carLength,
			String goodsSize) {
		super();
		this.id = id;
		this.cityId = cityId;
		this.cartType = cartType;
		this.startPrice = startPrice;
		this.startMileage = startMileage;
		this.price = price;
		this.volume = volume;
		this.carName = carName;
		this.resName = resName;
		this.description = description;
		this.order = order;
		this.volumeRange = volumeRange;
		this.carLength = carLength;
		this.goodsSize = goodsSize;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public int getCartType() {
		return cartType;
	}

	public void setCartType(int cartType) {
		this.cartType = cartType;
	}

	public int getStartPrice() {
		return startPrice;
	}

	public void setStartPrice(int startPrice) {
		this.startPrice = startPrice;
	}

	public int getStartMileage() {
		return startMileage;
	}

	public void setStartMileage(int startMileage) {
		this.startMileage = startMileage;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getVolumeRange() {
		return volumeRange;
	}

	public void setVolumeRange(String volumeRange) {
		this.volumeRange = volumeRange;
	}

	public String getCarLength() {
		return carLength;
	}

	public void setCarLength(String carLength) {
		this.carLength = carLength;
	}

	public String getGoodsSize() {
		return goodsSize;
	}

	public void setGoodsSize(String goodsSize) {
		this.goodsSize = goodsSize;
	}

	@Override
	public String toString() {
		return "TruckType [id=" + id + ", cityId=" + cityId + ", cartType=" + cartType + ", startPrice="
				+ startPrice + ", startMileage=" + startMileage + ", price=" + price + ", volume=" + volume
				+ ", carName=" + carName + ", resName=" + resName + ", description=" + description + ", order=" + order
				+ ", volumeRange=" + volumeRange + ", carLength=" + carLength + ", goodsSize=" + goodsSize + "]";
	}

	public String getVolumeStr() {
		// With the defaults this yields "最大货物体积：2.0立方", the maximum cargo volume label.
		return "最大货物体积：" + getVolumeRange();
	}

	public String getPriceStr() {
		// With the defaults this yields "超公里费：4元/公里", a fee of 4 per kilometre beyond the start
		// mileage.
		return "超公里费：" + getPrice() + "元/公里";
	}

	public String getStartPriceStr() {
		// With the defaults this yields "起步价：45元(含10公里)", the start price together with the
		// mileage it includes.
		return "起步价：" + getStartPrice() + "元(含" + getStartMileage() + "公里)";
	}

	public String getStartPriceStr2() {
		// Short form without a label or currency unit; the defaults give "45/10公里".
		return getStartPrice() + "/" + getStartMileage() + "公里";
	}
}
