/*
 * Tests ResourceManager's lookups over cities, truck types and places, with XmlUtils' truck type
 * parsing at the end. City and truck type data load on first call. Lookups go by id or by full
 * name, and a city's type list can include types from the default city. Relationship cities are
 * stored per short name and returned after a leading header entry.
 */
package com.selmelix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selmelix.AppTestCase;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class ResourceManagerTest extends AppTestCase {

    /**
     * Wraps model elements in an XML declaration and a trucktypes root, the shape that
     * readXmlByTruckTypes parses.
     */
    private static InputStream xml(String models) throws Exception {
        return new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><trucktypes>" + models
                + "</trucktypes>").getBytes("UTF-8"));
    }

    private static List<String> cities(List<PlaceInfo> places) {
        List<String> names = new ArrayList<String>();
        for (PlaceInfo place : places) {
            names.add(place.getCity());
        }
        return names;
    }

    @Test
    public void citiesAndTruckTypesLoadOnFirstCall() {
        assertEquals(6, ResourceManager.getCities().size());
        assertEquals(3, ResourceManager.getAllTrucktypes().size());
        assertEquals("广州", ResourceManager.getCity("440100").getName());
        // Lookup by name takes the full name with its suffix, while getName returns the short
        // form.
        assertEquals("440100", ResourceManager.getCityByName("广州市").getId());
        assertNull(ResourceManager.getCity(""));

        List<TruckType> shenzhen = ResourceManager.getTruckTypesInCity(ResourceManager.getCity("440300"));
        List<TruckType> beijing = ResourceManager.getTruckTypesInCity(ResourceManager.getCity("110100"));
        assertEquals(Arrays.asList("小货车"), Arrays.asList(shenzhen.get(0).getCarName()));
        assertEquals(2, beijing.size());
        // The second Beijing type has city id 440100; the third test shows such types come from
        // the default city list.
        assertEquals("440100", beijing.get(1).getCityId());
        assertEquals("起步价：60元(含10公里)", beijing.get(1).getStartPriceStr());
    }

    @Test
    public void placesSwitchCityAndRelationshipCities() {
        assertEquals("广州市", ResourceManager.getLocalPlaceInfo().getCity());
        assertNull(ResourceManager.getLocationLatLng());
        ResourceManager.putLocationLatLng(new MidouLatLng());
        assertEquals(MidouLatLng.class, ResourceManager.getLocationLatLng().getClass());
        UserManager.setUserID("u1");
        // The switch city is saved as a PlaceInfo by name and read back as the City with id
        // 440300.
        ResourceManager.putSwitchCityPlaceInfo(new PlaceInfo("广东省", "深圳市", "南山区", "", 113.9, 22.5));
        assertEquals("440300", ResourceManager.getSwitchCity().getId());

        HashMap<String, ArrayList<PlaceInfo>> related = new HashMap<String, ArrayList<PlaceInfo>>();
        related.put("深圳", new ArrayList<PlaceInfo>(Arrays.asList(new PlaceInfo("", "东莞", "", "", 0, 0),
                new PlaceInfo("", "深圳", "", "", 0, 0))));
        ResourceManager.putRelationshipCitys(related);

        // Lookup by the full name finds the entry stored under the short one; after the header
        // entry the queried city comes first, though it was stored second.
        assertEquals(Arrays.asList("发货到", "深圳", "东莞"), cities(ResourceManager.getRelationshipCitys("深圳市")));
        assertNull(ResourceManager.getRelationshipCitys(""));
        assertNull(ResourceManager.getRelationshipCitys("北京"));
    }

    @Test
    public void noDefaultTruckTypesWithoutTheDefaultCity() {
        // Replacing the default city list with one that lacks the usual default city leaves no
        // default truck types.
        PreferencesUtil.getInstance().savaObj("MXApplication_default_cities",
                new ArrayList<City>(Arrays.asList(new City("B", "北京", "beijing", "100000", "110100"))));
        assertEquals(0, ResourceManager.getDefaultTruckTypes().size());
    }

    @Test
    public void truckTypeXmlKeepsDefaultsForMissingTagsAndRejectsBadNumbers() throws Exception {
        // The id outside models is ignored, only the one models element becomes a type, and tags
        // it lacks keep their defaults.
        ArrayList<TruckType> types = XmlUtils.readXmlByTruckTypes(xml("<id>9</id><models><id>5</id>"
                + "<carName>厢式货车</carName><price>6</price></models>"));
        assertEquals(1, types.size());
        assertEquals(5, types.get(0).getId());
        assertEquals("超公里费：6元/公里", types.get(0).getPriceStr());
        assertEquals("45/10公里", types.get(0).getStartPriceStr2());
        assertEquals("最大货物体积：2.0立方", types.get(0).getVolumeStr());
        // A price that is not a number makes the whole read return null rather than skip the
        // entry.
        assertNull(XmlUtils.readXmlByTruckTypes(xml("<models><price>六</price></models>")));

        // The generic parser maps the listed tags to the listed fields by position within each
        // models element.
        List<Object> parsed = XmlUtils.parse(xml("<models><id>7</id><carName>平板车</carName></models>"),
                TruckType.class, Arrays.asList("id", "carName"), Arrays.asList("id", "carName"), "models");
        assertEquals(7, ((TruckType) parsed.get(0)).getId());
        assertEquals("平板车", ((TruckType) parsed.get(0)).getCarName());
    }
}
