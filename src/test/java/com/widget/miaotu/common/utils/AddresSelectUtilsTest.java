package com.widget.miaotu.common.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.widget.miaotu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AddresSelectUtilsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup root = activity.findViewById(android.R.id.content);
    private final List<String> picked = new ArrayList<>();

    private void confirm() {
        activity.findViewById(R.id.tv_pick_ok).performClick();
    }

    @Test
    public void theWholeCountryComesFirstUnlessLeftOutAndThePickerReopensOnTheLastChoice() {
        AddresSelectUtils.selectPICKview(root, activity, (p, c, a, address, o1, o2, o3) -> picked.add(p + c + "|" + a + "|" + address), 0, 0, 0);
        confirm();
        AddresSelectUtils.selectPICKview(root, activity, (p, c, a, address, o1, o2, o3) -> picked.add(p + c + "|" + address), 0, 0, 0, false);
        confirm();
        assertEquals("全国不限||全国不限", picked.get(0));
        assertEquals("北京市北京市|北京市", picked.get(1));
        assertNull(activity.findViewById(R.id.np_province));

        AddresSelectUtils.selectPICKview(root, activity, (p, c, a, address, o1, o2, o3) -> picked.add(address + " " + o1 + "," + o2 + "," + o3),
                10, 1, 0, false, true);
        assertEquals("浙江省", ((NumberPicker) activity.findViewById(R.id.np_province)).getDisplayedValues()[10]);
        NumberPicker cities = activity.findViewById(R.id.np_city);
        assertEquals("宁波市", cities.getDisplayedValues()[cities.getValue()]);
        confirm();
        assertEquals("浙江省宁波市 10,1,0", picked.get(2));
    }
}
