/*
 * Static access point for cities, truck types, the last located place and the user's switched
 * city, all stored as objects in PreferencesUtil under fixed keys. Cities are read from
 * preferences on every getCities call and reloaded through ResUtils when missing. Truck types are
 * parsed from the trucktypes.xml asset, saved under a preferences key and then held in static
 * fields. getTruckTypesInCity filters the full list by city id and falls back to the default list,
 * built once from the truck types of the city with id "440100" and saved.
 */
package com.selmelix.lib;

import android.text.TextUtils;
import android.widget.Toast;

import com.lv3.kaixinkill.ui.ResUtils;
import com.selmelix.lib.sdk.MXApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 系统全局用到的静态资源
 */
public class ResourceManager {
    /**
     * 允许的城市
     */
    private static ArrayList<City> mCities;

    /**
     * 默认城市车型资源
     */
    private static ArrayList<TruckType> mDefaultTruckTypes;

    /**
     * 允许的车型资源
     */
    private static ArrayList<TruckType> mAllTrucktypes;

    /**
     * 加载系统配置
     */
    public static void loadCfg() {
        initLocalCities();
        initLocalTrucktypes();
    }

    /**
     * 初始化本地缓存城市配置
     */
    private static void initLocalCities() {
        // getCities re-reads the default-cities key right after calling this to pick up what it
        // loaded.
        ResUtils.initLocalCities();
    }

    /**
     * 初始化本地配置车型
     */
    private static void initLocalTrucktypes() {
        try {
            // An IOException leaves the cached truck types unchanged.
            InputStream in = MXApplication.getContext().getResources()
                    .getAssets().open("trucktypes.xml");
            // Only the preferences copy is replaced; once mAllTrucktypes is non-null,
            // getAllTrucktypes keeps returning the in-memory list without seeing this update.
            ArrayList<TruckType> truckTypes = XmlUtils.readXmlByTruckTypes(in);
            cacheTrucktypes(truckTypes);
            LogUtil.e("读取配置城市计价资源成功  =");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取本地最后一次定位地点
     */
    public static PlaceInfo getLocalPlaceInfo() {
        Object tObject = PreferencesUtil.getInstance().getObj(
                "MXApplication_location_placeinfo");
        // instanceof is false for null too, so a missing or wrongly typed value gives a fresh
        // default PlaceInfo, which is not saved; this method therefore never returns null.
        if(!(tObject instanceof PlaceInfo)){
            tObject = new PlaceInfo
                    ("广东省","广州市","天河区","@东圃",113.404389,23.123344);
        }
        return (PlaceInfo) tObject;
    }

    /**
     * 保存定位地点
     * @param placeInfo 定位地点
     */
    public static void putLocationPlaceInfo(PlaceInfo placeInfo) {
        PreferencesUtil.getInstance().savaObj("MXApplication_location_placeinfo", placeInfo);
    }

    /**
     * 获取本地最后一次定位 的经纬度
     *
     * @return
     */
    public static MidouLatLng getLocationLatLng() {
        Object tObject = PreferencesUtil.getInstance().getObj(
                "MXApplication_location_latlng");
        // Unlike getLocalPlaceInfo there is no default: callers get null when nothing or another
        // type is stored.
        if(!(tObject instanceof MidouLatLng)){
            tObject = null;
        }
        return (MidouLatLng) tObject;
    }

    /**
     * 更新定位经纬度
     */
    public static void putLocationLatLng(MidouLatLng latLng) {
        PreferencesUtil.getInstance().savaObj("MXApplication_location_latlng",
                latLng);
    }

    /**
     * 根据城市编号获取
     */
    public static City getCity(String citycode) {
        ArrayList<City> cities = getCities();
        City city = null;
        if (cities == null || citycode == null || "".equals(citycode)) {
            return city;
        }
        for (City c : cities) {
            if (citycode.equals(c.getId())) {
                // The first city whose id equals citycode wins, and the caller gets a new City
                // copied field by field from it.
                city = new City(c.getLabel(), c.getName(), c.getPinyin(),
                        c.getZip(), c.getId());
                break;
            }
        }
        return city;
    }

    /**
     * 根据城市名称获取
     *
     * @param cityName
     * @return
     */
    public static City getCityByName(String cityName) {
        ArrayList<City> cities = getCities();
        if (cities == null || TextUtils.isEmpty(cityName)) {
            return null;
        }
        // Every occurrence of 市 is removed before the exact comparison with getName, so a name
        // with or without that suffix finds the same city.
        cityName = cityName.replace("市", "");
        for (City c : cities) {
            if (cityName.equals(c.getName()))
                return new City(c.getLabel(), c.getName(), c.getPinyin(),
                        c.getZip(), c.getId());
        }
        return null;
    }

    /**
     * 获取静态资源中配置的所有城市
     *
     * @return
     */
    public static synchronized ArrayList<City> getCities() {
        // Not memoized: preferences are read on every call and the static field is overwritten. A
        // different object type stored under this key makes the cast throw ClassCastException.
        mCities = (ArrayList<City>) PreferencesUtil.getInstance().getObj(
                "MXApplication_default_cities");
        if (mCities == null || mCities.isEmpty()) {
            initLocalCities();
            mCities = (ArrayList<City>) PreferencesUtil.getInstance().getObj(
                    "MXApplication_default_cities");
        }
        if (mCities != null) {
            LogUtil.e("城市资源信息  =" + mCities.toString());
        }
        return mCities;
    }

    /**
     * 获取某城市支持的所有车型
     *
     * @param city
     * @return
     */
    public static ArrayList<TruckType> getTruckTypesInCity(City city) {
        mAllTrucktypes = getAllTrucktypes();
        ArrayList<TruckType> truckTypes = new ArrayList<TruckType>();
        if (mAllTrucktypes != null) {
            for (TruckType truckType : mAllTrucktypes) {
                // city and its id must be non-null, or this throws NullPointerException.
                if (city.getId().equals(truckType.getCityId())) {
                    truckTypes.add(truckType);
                }
            }
            // The default fallback applies only when the full list exists; if no truck types could
            // be loaded at all, the result is an empty list.
            if (truckTypes.size() <= 0) {//没有配置车型归入默认车型
                truckTypes.addAll(getDefaultTruckTypes());
            }
        }
        LogUtil.e("city =" + city.toString() + " / truckTypes=" + truckTypes.toString());
        return truckTypes;
    }

    /**
     * 获取默认城市配置车型
     *
     * @return
     */
    public static synchronized ArrayList<TruckType> getDefaultTruckTypes() {
        if (mDefaultTruckTypes == null) {
            mDefaultTruckTypes = (ArrayList<TruckType>) PreferencesUtil
                    .getInstance().getObj(
                            "MXApplication_trucktypes_guangzhou");
            if (mDefaultTruckTypes == null || mDefaultTruckTypes.isEmpty()) {
                // This can recurse into getTruckTypesInCity. Without the default city the list
                // stays empty.
                City tCity = getCity("440100");
                // Assigning the empty list before calling getTruckTypesInCity is what ends the
                // recursion: if that city has no truck types of its own, getTruckTypesInCity calls
                // back into this method, finds this non-null empty list and adds nothing.
                mDefaultTruckTypes = new ArrayList<TruckType>();
                if (tCity != null) {
                    mDefaultTruckTypes.addAll(getTruckTypesInCity(tCity));
                }
                // Saved even when empty; an empty saved list fails the isEmpty check on a later
                // load with a null static field, so the build is retried then.
                PreferencesUtil.getInstance().savaObj(
                        "MXApplication_trucktypes_guangzhou",
                        mDefaultTruckTypes);
            }
            LogUtil.e("默认城市资源(广州) =" + mDefaultTruckTypes.toString());
        }
        return mDefaultTruckTypes;
    }

    /**
     * 缓存所有车型
     */
    public static void cacheTrucktypes(ArrayList<TruckType> truckTypes) {
        PreferencesUtil.getInstance().savaObj(
                "MXApplication_cfg_trucktypes", truckTypes);
    }

    /**
     * 获取所有城市配置车型
     *
     * @return
     */
    public static synchronized ArrayList<TruckType> getAllTrucktypes() {
        // Loaded from preferences, and from the asset when that is empty, only while the static
        // field is null; after that the same list is returned.
        if (mAllTrucktypes == null) {
            mAllTrucktypes = (ArrayList<TruckType>) PreferencesUtil
                    .getInstance().getObj("MXApplication_cfg_trucktypes");
            if (mAllTrucktypes == null || mAllTrucktypes.isEmpty()) {
                initLocalTrucktypes();
                mAllTrucktypes = (ArrayList<TruckType>) PreferencesUtil
                        .getInstance().getObj("MXApplication_cfg_trucktypes");
            }
        }
        return mAllTrucktypes;
    }

    /**
     * 选择的城市名称 cacheKey
     */
    protected final static String SWITCH_CITY_PREFIX = "switch_city";

    /**
     * 选择的城市名称
     */
    public static void putChooseCityname(String cityPrefix) {
        PreferencesUtil.getInstance().setStringValueAndCommit(
                SWITCH_CITY_PREFIX, cityPrefix);
    }

    /**
     * 获取之前保存的选择的城市名称
     *
     * @return
     */
    public static String getChooseCityname() {
        // Returns "" when no city name has been saved.
        return PreferencesUtil.getInstance().getStringValue(SWITCH_CITY_PREFIX,
                "");
    }

    private final static String USER_SWITCH_CITY = "user_switch_city";
    private static PlaceInfo mSwitchCityPlaceInfo;

    /**
     * 保存切换的城市信息
     *
     * @param city
     */
    public static void putSwitchCityPlaceInfo(PlaceInfo city) {
        mSwitchCityPlaceInfo = city;
        // The key is the string from UserManager.getUserID("-1") followed by user_switch_city, so
        // each id has its own saved place; the in-memory copy is set at once.
        PreferencesUtil.getInstance().savaObj(
                UserManager.getUserID("-1") + USER_SWITCH_CITY, city);
    }

    /**
     * 获取当前切换的城市信息
     *
     * @return
     */
    public static PlaceInfo getSwitchCityPlaceInfo() {
        // Once set, the in-memory value is returned without reading preferences again.
        if (mSwitchCityPlaceInfo != null) {
            return mSwitchCityPlaceInfo;
        } else {
            try {
                mSwitchCityPlaceInfo = (PlaceInfo) PreferencesUtil
                        .getInstance().getObj(
                                UserManager.getUserID("-1") + USER_SWITCH_CITY);
            } catch (Exception e) {
                // A stored object that is not a PlaceInfo fails the cast; the user sees a toast
                // and the method falls back to the located place below.
                Toast.makeText(MXApplication.getContext(), "切换城市失败,请再切换一次!", Toast.LENGTH_SHORT).show();
            }
            if (mSwitchCityPlaceInfo == null) {
                // getLocalPlaceInfo never returns null, so neither does this method.
                mSwitchCityPlaceInfo = getLocalPlaceInfo();
            }
            return mSwitchCityPlaceInfo;
        }
    }

    private final static String USER_SWITCH_CITY_DATALIST = "user_switch_city_data_list";

    /**
     * 保存切换的城市Data集合
     *
     * @param mPlaceInfos
     */
    public static void putSwitchCityDataList(ArrayList<PlaceInfo> mPlaceInfos) {
        PreferencesUtil.getInstance()
                .savaObj(USER_SWITCH_CITY_DATALIST, mPlaceInfos);
    }

    /**
     * 获取切换的城市Data集合
     *
     * @return
     */
    public static ArrayList<PlaceInfo> getSwitchCityDataList() {
        ArrayList<PlaceInfo> mPlaceInfos = null;
        try {
            // Any failure, a bad cast included, is logged and gives null.
            mPlaceInfos = (ArrayList<PlaceInfo>) PreferencesUtil.getInstance()
                    .getObj(USER_SWITCH_CITY_DATALIST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mPlaceInfos;
    }

    /**
     * 选中城市的关联城市
     *
     * @return
     */

    public static ArrayList<PlaceInfo> getRelationshipCitys(String city) {
        if (city == null || "".equals(city)) {
            return null;
        }
        city = city.replace("市", "");
        ArrayList<PlaceInfo> infos = null;
        Object object = PreferencesUtil.getInstance().getObj("relationship_citys");
        if (object != null) {
            HashMap<String, ArrayList<PlaceInfo>> hashMap = (HashMap<String, ArrayList<PlaceInfo>>) object;
            // Map keys are looked up with 市 removed, so they must be saved in that form.
            infos = hashMap.get(city);
            if (infos == null) {
                return null;
            }
            // locInfo is the memoized switch-city object itself, so the setCity and setMemo calls
            // change it for every later caller of getSwitchCityPlaceInfo.
            PlaceInfo locInfo = getSwitchCityPlaceInfo();
            locInfo.setCity(locInfo.getCity().replace("市", ""));
            locInfo.setMemo("true");
            for (int i = 0; i < infos.size(); i++) {
                PlaceInfo info = infos.get(i);
                if (info.getCity().equals(locInfo.getCity())) {
                    // Decrementing i after remove keeps the element that shifted into slot i from
                    // being skipped; with three entries whose second matches, i goes 1, then 0,
                    // then 1 again to check the former third entry.
                    infos.remove(i--);
                }
            }
            infos.add(0, locInfo);
            PlaceInfo info = new PlaceInfo();
            info.setCity("发货到");
            info.setProvince("0");
            // Final order: the header entry with city 发货到 and province "0" first, the current
            // switch city second, then the remaining related cities.
            infos.add(0, info);
        }
        return infos;
    }

    /**
     * 保存关联城市
     *
     * @param mHashMap
     */
    public static void putRelationshipCitys(HashMap<String, ArrayList<PlaceInfo>> mHashMap) {
        PreferencesUtil.getInstance().savaObj("relationship_citys", mHashMap);
    }

    /**
     * 获取切换的城市主体
     *
     * @return
     */
    public static City getSwitchCity() {
        City city = null;
        PlaceInfo tInfo = getSwitchCityPlaceInfo();
        if (tInfo == null) {
            return city;
        }
        String cityName = tInfo.getCity();
        // Null when no configured city matches the switch city's name.
        city = getCityByName(cityName);
        return city;
    }
}
