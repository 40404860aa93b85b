/*
 * Turns XML streams into Java objects with Android's pull parser, in two ways. parse is generic:
 * it instantiates clazz at each itemElement start tag and fills fields by reflection through
 * setFieldValue, mapping element names to field names by position in two parallel lists.
 * readXmlByTruckTypes is a fixed reader that builds one TruckType per "models" element. Failure
 * handling differs: parse rethrows as RuntimeException and leaves the stream open, while
 * readXmlByTruckTypes returns null and always closes the stream.
 */
package com.selmelix.lib;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlUtils {
	/**
	 * XML解析
	 * 
	 * @param is
	 *            流
	 * @param clazz
	 *            Class类名
	 * @param fields
	 *            字段值
	 * @param elements
	 *            节点元素
	 * @param itemElement
	 *            一个节点标签
	 * @return List
	 */
	public static List<Object> parse(InputStream is, Class<?> clazz, List<String> fields, List<String> elements,
			String itemElement) {
		LogUtil.e("开始解析XML.");
		List<Object> list = new ArrayList<Object>();
		Object item = null;
		try {
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(is, "UTF-8");
			int event = xmlPullParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					if (itemElement.equals(xmlPullParser.getName())) {
						item = clazz.newInstance();
					}

					if (item != null && elements.contains(xmlPullParser.getName())) {
						// elements and fields are matched by index: with elements ["name","age"]
						// and fields ["mName","mAge"], an age tag sets mAge. nextText consumes the
						// child's text and leaves the parser on its end tag, so the following
						// next() moves past that END_TAG without the switch seeing it.
						setFieldValue(item, fields.get(elements.indexOf(xmlPullParser.getName())),
								xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (itemElement.equals(xmlPullParser.getName())) {
						list.add(item);
						item = null;
					}
					break;
				}
				event = xmlPullParser.next();
			}
		} catch (Exception e) {
			LogUtil.e("解析XML异常：" + e.getMessage());
			// Only the message is carried over; the original exception is not attached as the
			// cause.
			throw new RuntimeException("解析XML异常：" + e.getMessage());
		}
		return list;
	}

	/**
	 * 为属性设置值
	 * 
	 * @param obj
	 * @param propertyName
	 * @param value
	 */
	public static void setFieldValue(Object obj, String propertyName, String value) {
		try {
			// getDeclaredField looks only at the object's own class, so a field inherited from a
			// superclass is not found and ends in the RuntimeException below.
			Field field = obj.getClass().getDeclaredField(propertyName);
			field.setAccessible(true);
			String typeStr = field.getType().getName();

			// Only primitive int is converted; any other field type receives the raw String, and
			// field.set throws for non-String types, which also ends in the RuntimeException.
			if ("int".equals(typeStr)) {
				field.setInt(obj, Integer.valueOf(value));
			} else {
				field.set(obj, value);
			}
		} catch (Exception e) {
			throw new RuntimeException();
		}
	}

	public static ArrayList<TruckType> readXmlByTruckTypes(InputStream is) {
		ArrayList<TruckType> lists = null;
		TruckType mode = null;
		try {
			XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
			parser.setInput(is, "UTF-8"); // 设置输入流 并指明编码方式

			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// The parser reports START_DOCUMENT first, so the list exists before any
					// record ends.
					lists = new ArrayList<TruckType>();
					break;
				case XmlPullParser.START_TAG:

					String name = parser.getName();
					// The break moves the loop on to the record's children instead of reading the
					// models tag's own text.
					if (name.equals("models")) {
						mode = new TruckType();
						break;
					}
					if (null == mode) {
						break;
					}

					if (name.equals("id")) {
						// parseInt throws on empty or non-numeric text; the catch below then
						// discards every record and returns null.
						mode.setId(Integer.parseInt(parser.nextText()));
					} else if (name.equals("cartType")) {
						mode.setCartType(Integer.parseInt(parser.nextText()));
					} else if (name.equals("carName")) {
						mode.setCarName(parser.nextText());
					} else if (name.equals("order")) {
						mode.setOrder(Integer.parseInt(parser.nextText()));

					} else if (name.equals("startPrice")) {
						mode.setStartPrice(Integer.parseInt(parser.nextText()));
					} else if (name.equals("startMileage")) {
						mode.setStartMileage(Integer.parseInt(parser.nextText()));
					} else if (name.equals("price")) {
						mode.setPrice(Integer.parseInt(parser.nextText()));
					} else if (name.equals("volume")) {
						mode.setVolume(Integer.parseInt(parser.nextText()));
					} else if (name.equals("volumeRange")) {
						mode.setVolumeRange(parser.nextText());
					} else if (name.equals("carLength")) {
						mode.setCarLength(parser.nextText());
					} else if (name.equals("goodsSize")) {
						mode.setGoodsSize(parser.nextText());
					} else if (name.equals("resName")) {
						mode.setResName(parser.nextText());
					} else if (name.equals("description")) {
						mode.setDescription(parser.nextText());
					} else if (name.equals("cityId")) {
						mode.setCityId(parser.nextText());
					}

					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals("models")) {
						if (null != mode) {
							lists.add(mode);
							mode = null;
						}
					}
					break;
				}

				eventType = parser.next();

			}
			return lists;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}
}
