// stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written from the app's calls
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/** Up to three linked wheels: the second lists options2Items[first], the third options3Items[first][second]. */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wv1 = addWheel();
        wv2 = addWheel();
        wv3 = addWheel();
        // Changing the first wheel resets the second and third to index 0; the library by default
        // keeps their positions, limited to the new lists' sizes.
        wv1.setOnItemSelectedListener(index -> fillSecond(index, 0, 0));
        wv2.setOnItemSelectedListener(index -> fillThird(wv1.getCurrentItem(), index, 0));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wv1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        fillSecond(0, 0, 0);
    }

    /** Moves the wheels to these positions (the second and third follow the first). */
    public void setSelectOptions(int option1, int option2, int option3) {
        wv1.setCurrentItem(option1);
        fillSecond(wv1.getCurrentItem(), option2, option3);
    }

    private void fillSecond(int first, int second, int third) {
        wv2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options2Items == null) return;
        wv2.setAdapter(new ArrayWheelAdapter<>(first < options2Items.size() ? options2Items.get(first) : null));
        wv2.setCurrentItem(second);
        fillThird(first, wv2.getCurrentItem(), third);
    }

    private void fillThird(int first, int second, int third) {
        wv3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        if (options3Items == null) return;
        List<List<T>> cities = first < options3Items.size() ? options3Items.get(first) : null;
        wv3.setAdapter(new ArrayWheelAdapter<>(cities != null && second < cities.size() ? cities.get(second) : null));
        wv3.setCurrentItem(third);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem(), null);
        }
    }
}
