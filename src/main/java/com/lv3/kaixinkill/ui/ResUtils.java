/*
 * Provides static UI helpers: it loads a JSON city list from a string resource into preferences,
 * plays an activity transition, and lays out evaluation items as checkboxes in rows that wrap
 * inside a container. The layout path measures each item's text with a Paint set to the checkbox
 * text size. It keeps adding to the current horizontal row while the item fits in the remaining
 * width. Otherwise it trims the row's last right margin and starts a new row. Every checkbox it
 * creates is appended to the caller's list, tagged with the item's code.
 */
package com.lv3.kaixinkill.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lv3.kaixinkill.R;
import com.selmelix.lib.City;
import com.selmelix.lib.EvaluateItemBean;
import com.selmelix.lib.LogUtil;
import com.selmelix.lib.PreferencesUtil;
import com.selmelix.lib.SystemSession;
import com.selmelix.lib.sdk.MXApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ResUtils {


	/**
	 * SDK level parsed from the string form of the build version; zoom_out re-reads it if it is 0.
	 */
	public static int version = Integer.valueOf(android.os.Build.VERSION.SDK);

	/**
	 * Gson needs the TypeToken to keep the generic ArrayList<City> type so elements become City
	 * objects; the parsed list is copied into a new list and saved under a fixed preferences key.
	 */
	public static void initLocalCities() {
		Resources res = MXApplication.getContext().getResources();
		String cityStr = res.getString(R.string.cities);
		Type listType = new TypeToken<ArrayList<City>>() {
		}.getType();
		ArrayList<City> cities = new ArrayList<City>();
		cities.addAll(new Gson().fromJson(cityStr, listType));
		PreferencesUtil.getInstance().savaObj("MXApplication_default_cities", cities);
		LogUtil.e("读取全国城市信息成功 =" + cities.toString());
	}

	/**
	 * Casts the context to Activity, so callers must pass an Activity; the transition is applied
	 * only on ECLAIR or later.
	 */
	public static void zoom_out(Context context) {
		if (version == 0) {
			version = Integer.valueOf(android.os.Build.VERSION.SDK);
		}
		if (version >= android.os.Build.VERSION_CODES.ECLAIR) {
			((Activity) context).overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
		}

	}

	// 创建CheckBox添加到线性流布局中，一行放不下时换行
	public static void addStarItemView(Context context, ViewGroup container_request, int textMarginsStar,
			int linearLayoutMarginsStar, List<EvaluateItemBean> evaluateItemBeans, ArrayList<CheckBox> checkBoxList,
			boolean isEnable) {

		// Row width is the screen width minus the container's horizontal padding, so the wrapping
		// assumes the container spans the full screen width.
		int tempVisibleWidthStar = SystemSession.getScreenWidth() - container_request.getPaddingRight() - container_request.getPaddingLeft();
		LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
		Paint paintTextView = new Paint();
		// This sample checkbox is inflated only to read its compound padding and text size; it is
		// never added to the layout.
		CheckBox textViewExample = (CheckBox) layoutInflater.inflate(R.layout.item_checkbox, null);
		// Left plus right compound padding is added to every measured text width to estimate an
		// item's width.
		int textViewMarginsStar = textViewExample.getCompoundPaddingLeft() + textViewExample.getCompoundPaddingRight();
		LayoutParams textViewTempParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Every item gets textMarginsStar on its right; resetStarTextViewMarginsRight later
		// removes it from the last item of each row.
		textViewTempParams.setMargins(0, 0, textMarginsStar, 0);
		paintTextView.setTextSize(textViewExample.getTextSize());

		LinearLayout currentLineStar = new LinearLayout(context);
		// The first row has no top margin; rows created later use lineParamsTempStar, which adds
		// linearLayoutMarginsStar above them.
		currentLineStar.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		currentLineStar.setOrientation(LinearLayout.HORIZONTAL);

		container_request.addView(currentLineStar);

		LayoutParams lineParamsTempStar = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		lineParamsTempStar.setMargins(0, linearLayoutMarginsStar, 0, 0);

		int myTempWidth = tempVisibleWidthStar;

		for (int i = 0; i < evaluateItemBeans.size(); i++) {
			EvaluateItemBean evaluateItem = evaluateItemBeans.get(i);
			// Estimated width is the text width plus compound padding; the item's right margin is
			// subtracted separately below.
			float eleWidth = paintTextView.measureText(evaluateItem.getName()) + textViewMarginsStar;
			// Strict comparison: an item exactly as wide as the remaining space goes to a new row.
			if (myTempWidth > eleWidth) {
				addStarItemView(layoutInflater, currentLineStar, textViewTempParams, evaluateItem, checkBoxList, isEnable);
			} else {
				// The finished row loses its trailing right margin before the next row starts.
				resetStarTextViewMarginsRight(currentLineStar);

				currentLineStar = new LinearLayout(context);
				currentLineStar.setLayoutParams(lineParamsTempStar);
				currentLineStar.setOrientation(LinearLayout.HORIZONTAL);

				addStarItemView(layoutInflater, currentLineStar, textViewTempParams, evaluateItem, checkBoxList, isEnable);

				container_request.addView(currentLineStar);
				// Reset to the full width; the subtraction below then charges the first item of
				// the new row. An item wider than a whole row still gets a row of its own, and the
				// negative remainder forces the next item to wrap too.
				myTempWidth = tempVisibleWidthStar;
			}
			// Adding 0.5 before the int cast rounds the result, e.g. 300 - 120.4 + 0.5 = 180.1
			// gives 180, and with a margin of 10 the next item must be narrower than 170.
			myTempWidth = (int) (myTempWidth - eleWidth + 0.5F) - textMarginsStar;
		}
		// The last row is trimmed too, since the loop trims a row only when it wraps.
		resetStarTextViewMarginsRight(currentLineStar);
	}

	/**
	 * Replaces the last child's params with plain WRAP_CONTENT ones, which drops its right margin;
	 * an empty group is left unchanged, and any exception, such as a last child that is not a
	 * CheckBox, is printed and ignored.
	 */
	private static void resetStarTextViewMarginsRight(ViewGroup viewGroup) {
		try {
			if (viewGroup.getChildCount() > 0) {
				CheckBox checkBox = (CheckBox) viewGroup.getChildAt(viewGroup.getChildCount() - 1);
				LayoutParams textViewTempParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				checkBox.setLayoutParams(textViewTempParams);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A checkbox with an empty name is hidden, but it is still tagged, added to checkBoxList and
	 * placed in the row; the caller has already counted only its padding width.
	 */
	private static void addStarItemView(LayoutInflater layoutInflater, ViewGroup viewGroup, ViewGroup.LayoutParams params, EvaluateItemBean evaluateItem, ArrayList<CheckBox> checkBoxList, boolean isEnable) {
		CheckBox temp = (CheckBox) layoutInflater.inflate(R.layout.item_checkbox, null);
		temp.setEnabled(isEnable);
		if (TextUtils.isEmpty(evaluateItem.getName()))
			temp.setVisibility(View.GONE);
		else {
			temp.setVisibility(View.VISIBLE);
			temp.setText(evaluateItem.getName());
		}
		temp.setTag(evaluateItem.getCode());
		checkBoxList.add(temp);
		viewGroup.addView(temp, params);
	}

}
