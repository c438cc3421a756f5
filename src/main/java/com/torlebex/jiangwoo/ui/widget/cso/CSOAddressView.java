/*
 * Builds a horizontal row of three NumberPickers for province, city and district. It fills them
 * from the region data that XmlParserUtil collects while a SAX parser reads assets/regions.xml,
 * and value-change listeners keep the lower wheels in step with the upper ones. The lists are
 * indexed in parallel: cities.get(p) holds the cities of province p, and districts.get(p).get(c)
 * holds the districts of city c within it. The code getters turn wheel positions back into region
 * codes through the parser's maps, which is why the parser object is kept after loading.
 */
package com.torlebex.jiangwoo.ui.widget.cso;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.utils.XmlParserUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Province / city / district picker of the space order flow: three linked wheels side by side,
 * filled from assets/regions.xml. Changing the province resets the city and district wheels to
 * their first entry, changing the city resets the district wheel. The getters return the region
 * codes of the current selection ("" when the region file could not be read).
 */
public class CSOAddressView extends LinearLayout {

    private LogUtil logUtil;
    private XmlParserUtil xmlParserUtil;

    /**
     * These stay empty when loading fails; init and every getter check provinces before indexing
     * into the other lists.
     */
    private List<String> provinces = new ArrayList<>();
    private List<ArrayList<String>> cities = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    public CSOAddressView(Context context) {
        super(context);
        init(context);
    }

    public CSOAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CSOAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        logUtil = LogUtil.getLogger(CSOAddressView.class);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        provincePicker = addPicker(context);
        cityPicker = addPicker(context);
        districtPicker = addPicker(context);

        // Must come before the listeners are set and before the first setValues, since both read
        // the loaded lists.
        loadRegions(context);

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // For example, turning to province 3 loads cities.get(3) and the districts of its
                // first city, with both wheels at position 0.
                setValues(cityPicker, cities.get(newVal));
                setValues(districtPicker, districts.get(newVal).get(0));
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reads the province wheel's current value, so the districts come from the same
                // province whose cities the city wheel now shows.
                setValues(districtPicker, districts.get(provincePicker.getValue()).get(newVal));
            }
        });

        // Skipped when nothing loaded, because setValues on an empty list would set a max value of
        // -1, which NumberPicker rejects.
        if (provinces.size() > 0) {
            setValues(provincePicker, provinces);
            setValues(cityPicker, cities.get(0));
            setValues(districtPicker, districts.get(0).get(0));
        }
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so no keyboard opens and entries
        // cannot be typed.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // A width of 0 with weight 1 gives the three wheels equal thirds of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * A parse failure is only logged and leaves the wheels empty.
     */
    private void loadRegions(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("regions.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            xmlParserUtil = new XmlParserUtil();
            parser.parse(inputStream, xmlParserUtil);
            inputStream.close();

            provinces = xmlParserUtil.getProvinces();
            cities = xmlParserUtil.getCities();
            // The lists are replaced only after a complete parse; on any Throwable the earlier
            // empty lists stay.
            districts = xmlParserUtil.getDistricts();
        } catch (Throwable e) {
            logUtil.e(e.toString());
        }
    }

    private void setValues(NumberPicker picker, List<String> values) {
        // The old names are dropped first: NumberPicker checks them against the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The list must not be empty. For five names the range becomes 0 to 4.
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[values.size()]));
        picker.setValue(0);
    }

    public String getSelectedProvinceCode() {
        if (provinces.size() == 0) {
            return "";
        }
        // The wheel position indexes the map's keys, so this relies on the keys iterating in the
        // same order as the province names. A new list is built on every call.
        return new ArrayList<>(xmlParserUtil.getProvinceMap().keySet()).get(provincePicker.getValue());
    }

    public String getSelectedCityCode() {
        if (provinces.size() == 0) {
            return "";
        }
        // City codes are found through the map entry for the current province position, and that
        // entry's keys are then indexed by the city wheel's position.
        return new ArrayList<>(xmlParserUtil.getCityMap().get(provincePicker.getValue()).keySet())
                .get(cityPicker.getValue());
    }

    public String getSelectedDistrictCode() {
        if (provinces.size() == 0) {
            return "";
        }
        return new ArrayList<>(xmlParserUtil.getDistrictMap().get(provincePicker.getValue())
                .get(cityPicker.getValue()).keySet()).get(districtPicker.getValue());
    }
}
