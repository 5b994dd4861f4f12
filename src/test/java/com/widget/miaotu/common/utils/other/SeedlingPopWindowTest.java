/*
 * Checks the nursery picker popup. Built with a list and the current id, it marks the matching
 * row, dims the host window, and reports a tapped row as its position, name and id.
 */
package com.widget.miaotu.common.utils.other;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;
import com.widget.miaotu.http.bean.SeedListGetBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SeedlingPopWindowTest {

    @Test
    public void marksTheCurrentNurseryAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SeedListGetBean> nurseries = Arrays.asList(
                new SeedListGetBean("全部苗木", "0"), new SeedListGetBean("东苗圃", "12"), new SeedListGetBean("西苗圃", "15"));
        // 12 is the current id, so the row at position 1, with id "12", is the one that should be
        // marked.
        SeedlingPopWindow window = new SeedlingPopWindow(activity, nurseries, 12);
        List<String> chosen = new ArrayList<>();
        window.setOnItemListener((position, name, id) -> chosen.add(position + " " + name + " " + id));

        RecyclerView list = window.getContentView().findViewById(R.id.recycler_nursery_select);
        // Measuring and laying the list out by hand makes the RecyclerView create its rows without
        // being on screen.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(3, list.getChildCount());
        View current = list.getChildAt(1);
        assertEquals(View.VISIBLE, current.findViewById(R.id.iv_date_choose).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.color00B7AA),
                ((TextView) current.findViewById(R.id.tv_date_choose)).getCurrentTextColor());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.iv_date_choose).getVisibility());
        // Building the window is enough to dim the activity to alpha 0.7.
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0.001f);

        list.getChildAt(2).performClick();
        // Only the tapped row is reported, as position 2, its name and id 15.
        assertEquals(Arrays.asList("2 西苗圃 15"), chosen);
    }
}
