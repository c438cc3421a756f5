// Stand-in for the picker library's options picker (com.bigkoo.pickerview.OptionsPickerView): a
// modal picker with up to three wheels. With three lists the wheels are linked: the second shows
// the entries under the first's choice, the third those under the second's (province, city,
// district). "确定" reports the chosen indices (0 for a wheel not in use).
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Built on platform NumberPicker wheels instead of the picker library's own wheel views. Each
 * setter here refills all three wheels at once, and so does show().
 */
public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private ArrayList<String> items1;
    private ArrayList<ArrayList<String>> items2;
    private ArrayList<ArrayList<ArrayList<String>>> items3;
    private boolean cyclic1;
    private boolean cyclic2;
    private boolean cyclic3;
    private int select1;
    private int select2;
    private int select3;
    private OnOptionsSelectListener onOptionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addWheel("options1");
        wheel2 = addWheel("options2");
        wheel3 = addWheel("options3");
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel2(newVal, 0);
                fillWheel3(newVal, 0, 0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel3(wheel1.getValue(), newVal, 0);
            }
        });
        fillWheels();
    }

    public void setPicker(ArrayList<String> options1Items) {
        setPicker(options1Items, null, null, false);
    }

    /**
     * The lists are always read as linked (each entry of the second list belongs to the entry of
     * the first at the same index, and so on), which is the only form the app passes.
     */
    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fillWheels();
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
        fillWheels();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select1 = option1;
        select2 = option2;
        select3 = option3;
        fillWheels();
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        onOptionsSelectListener = listener;
    }

    @Override
    public void show() {
        fillWheels();
        super.show();
    }

    @Override
    protected void onConfirm() {
        int option1 = clamp(wheel1.getValue(), size(items1));
        int option2 = clamp(wheel2.getValue(), size(level2(option1)));
        int option3 = clamp(wheel3.getValue(), size(level3(option1, option2)));
        select1 = option1;
        select2 = option2;
        select3 = option3;
        if (onOptionsSelectListener != null) {
            onOptionsSelectListener.onOptionsSelect(option1, option2, option3);
        }
    }

    private void fillWheels() {
        int option1 = clamp(select1, size(items1));
        fill(wheel1, items1, option1, cyclic1);
        fillWheel2(option1, select2);
        fillWheel3(option1, clamp(select2, size(level2(option1))), select3);
    }

    private void fillWheel2(int option1, int selected) {
        fill(wheel2, level2(option1), selected, cyclic2);
    }

    private void fillWheel3(int option1, int option2, int selected) {
        fill(wheel3, level3(option1, option2), selected, cyclic3);
    }

    private List<String> level2(int option1) {
        if (items2 == null || option1 >= items2.size()) {
            return null;
        }
        return items2.get(option1);
    }

    private List<String> level3(int option1, int option2) {
        if (items3 == null || option1 >= items3.size()) {
            return null;
        }
        ArrayList<ArrayList<String>> under1 = items3.get(option1);
        if (under1 == null || option2 >= under1.size()) {
            return null;
        }
        return under1.get(option2);
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
