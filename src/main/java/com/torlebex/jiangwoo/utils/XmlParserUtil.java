/*
 * Builds, while a SAX parser walks a region document, lists of names and maps from code to name
 * for provinces, cities and districts. Each province start adds a new empty set of city and
 * district containers, each city start adds to the containers of the latest province, and each
 * district adds to the latest city's. No state is reset, so one handler instance serves one
 * document. The getters hand out the handler's own collections, not copies.
 */
package com.torlebex.jiangwoo.utils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SAX handler for assets/regions.xml:
 * {@code <root><province name="" code=""><city name="" code=""><district name="" code=""/></city></province></root>}.
 * After parsing, the name lists feed the three-wheel picker and the code maps give the codes at
 * the same positions: cities.get(p) and getCityMap().get(p) belong to provinces.get(p), and
 * districts.get(p).get(c) and getDistrictMap().get(p).get(c) to that city. The maps go from code
 * to name, in document order.
 */
public class XmlParserUtil extends DefaultHandler {
    private static final String PROVINCE = "province";
    private static final String CITY = "city";
    private static final String DISTRICT = "district";
    private static final String NAME = "name";
    private static final String CODE = "code";

    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    private Map<String, String> provinceMap = new LinkedHashMap<>();
    private List<Map<String, String>> cityMap = new ArrayList<>();
    private List<List<Map<String, String>>> districtMap = new ArrayList<>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Parsers without namespace processing may leave localName empty, so the qualified name is
        // used instead.
        String element = localName == null || localName.length() == 0 ? qName : localName;
        // A missing attribute gives null. A null name still goes into the list, and a repeated
        // code overwrites the earlier name in its map, so a map can end up shorter than the list
        // at the same position.
        String name = attributes.getValue(NAME);
        String code = attributes.getValue(CODE);
        if (PROVINCE.equals(element)) {
            provinces.add(name);
            provinceMap.put(code, name);
            // All four containers are added together so that index p means the same province in
            // each of them.
            cities.add(new ArrayList<String>());
            cityMap.add(new LinkedHashMap<String, String>());
            districts.add(new ArrayList<ArrayList<String>>());
            districtMap.add(new ArrayList<Map<String, String>>());
        } else if (CITY.equals(element)) {
            // A city before any province makes last() read index -1 and throw, which ends the
            // parse.
            last(cities).add(name);
            last(cityMap).put(code, name);
            last(districts).add(new ArrayList<String>());
            last(districtMap).add(new LinkedHashMap<String, String>());
        } else if (DISTRICT.equals(element)) {
            last(last(districts)).add(name);
            last(last(districtMap)).put(code, name);
        }
    }

    /**
     * Requires a non-empty list.
     */
    private static <E> E last(List<E> list) {
        return list.get(list.size() - 1);
    }

    public ArrayList<String> getProvinces() {
        return provinces;
    }

    public ArrayList<ArrayList<String>> getCities() {
        return cities;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getDistricts() {
        return districts;
    }

    public Map<String, String> getProvinceMap() {
        return provinceMap;
    }

    public List<Map<String, String>> getCityMap() {
        return cityMap;
    }

    public List<List<Map<String, String>>> getDistrictMap() {
        return districtMap;
    }
}
