package com.widget.miaotu.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.widget.miaotu.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The region picker: a panel over the screen with a province column and a city column, read from
 * res/raw/region.json (provinces with their prefecture-level cities). Districts are not in that
 * file, so the area passed back is always "" and option3 is 0.
 */
public class AddresSelectUtils {

    /**
     * The chosen region and the column positions to open the picker on next time; address is the
     * region as one text (the province name is left out where the city bears the same name).
     */
    public interface SelectAddressCallBack {
        void selectAddressBack(String province, String city, String area, String address, int option1, int option2, int option3);
    }

    private static class Province {
        String name;
        List<String> city;

        Province(String name, List<String> city) {
            this.name = name;
            this.city = city;
        }
    }

    private static List<Province> regions;

    /**
     * With the whole-country entry first: province "全国", city "不限".
     */
    public static void selectPICKview(ViewGroup root, Activity activity, SelectAddressCallBack callBack, int option1, int option2, int option3) {
        selectPICKview(root, activity, callBack, option1, option2, option3, true);
    }

    public static void selectPICKview(ViewGroup root, Activity activity, SelectAddressCallBack callBack, int option1, int option2, int option3,
                                      boolean showUnlimited) {
        selectPICKview(root, activity, callBack, option1, option2, option3, showUnlimited, false);
    }

    /**
     * showArea asks for a district column where the region data has districts; this data has none.
     */
    public static void selectPICKview(ViewGroup root, Activity activity, SelectAddressCallBack callBack, int option1, int option2, int option3,
                                      boolean showUnlimited, boolean showArea) {
        List<Province> list = new ArrayList<>();
        if (showUnlimited) {
            list.add(new Province("全国", Collections.singletonList("不限")));
        }
        list.addAll(regions(activity));
        View panel = LayoutInflater.from(activity).inflate(R.layout.pick_address, root, false);
        NumberPicker provinces = panel.findViewById(R.id.np_province);
        NumberPicker cities = panel.findViewById(R.id.np_city);
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).name;
        }
        fill(provinces, names, option1);
        fill(cities, list.get(provinces.getValue()).city.toArray(new String[0]), option2);
        provinces.setOnValueChangedListener((picker, oldValue, newValue) ->
                fill(cities, list.get(newValue).city.toArray(new String[0]), 0));
        panel.setOnClickListener(v -> root.removeView(panel));
        panel.findViewById(R.id.tv_pick_cancel).setOnClickListener(v -> root.removeView(panel));
        panel.findViewById(R.id.tv_pick_ok).setOnClickListener(v -> {
            root.removeView(panel);
            Province province = list.get(provinces.getValue());
            String city = province.city.get(cities.getValue());
            String address = province.name.equals(city) ? city : province.name + city;
            callBack.selectAddressBack(province.name, city, "", address, provinces.getValue(), cities.getValue(), 0);
        });
        root.addView(panel);
    }

    private static void fill(NumberPicker picker, String[] values, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    private static synchronized List<Province> regions(Context context) {
        if (regions == null) {
            try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.region), StandardCharsets.UTF_8)) {
                regions = new Gson().fromJson(reader,
                        new TypeToken<List<Province>>() {
                        }.getType());
            } catch (IOException ignored) {
                // only closing the resource can throw here; the regions are already read
            }
        }
        return regions;
    }
}
