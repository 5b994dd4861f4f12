/*
 * Filter state is kept partly in the views (six range boxes and two radio groups) and partly in
 * fields (province, city and the picker positions). The region picker writes the fields, 重置 clears
 * both views and fields, and 确定 reads everything, closes the drawer and passes ten strings to the
 * callback in a fixed order.
 */
package com.widget.miaotu.master.home.other;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.DrawerPopupView;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.AddresSelectUtils;

/**
 * Right-side filter drawer of the promoted seedlings: ranges of diameter, height and crown, a
 * region, quality (type: "" any, "1" 精品, "0" 青货) and plant type. 确定 hands them over and
 * closes; 重置 clears them.
 */
public class NewExtendShaixuanPopupView extends DrawerPopupView {

    public interface DataChangeCallBack {
        void selectChangeData(String diameterFloor, String diameterUpper, String heightFloor, String heightUpper,
                              String crownFloor, String crownUpper, String province, String city, String type, String plantType);
    }

    /**
     * The order matters: 确定 passes r[0] to r[5] as diameter floor and upper, height floor and
     * upper, then crown floor and upper, so reordering this array changes which argument each box
     * feeds.
     */
    private static final int[] RANGES = {R.id.et_sx_diameter_floor, R.id.et_sx_diameter_upper, R.id.et_sx_height_floor,
            R.id.et_sx_height_upper, R.id.et_sx_crown_floor, R.id.et_sx_crown_upper};

    private final DataChangeCallBack callBack;
    /**
     * An empty province and city mean no region filter.
     */
    private String province = "";
    private String city = "";
    /**
     * The picker positions are remembered so that reopening the picker starts at the last choice;
     * 重置 sets them back to 0.
     */
    private int option1;
    private int option2;

    public NewExtendShaixuanPopupView(@NonNull Context context, DataChangeCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_new_extend_shaixuan;
    }

    @Override
    protected void onCreate() {
        TextView region = findViewById(R.id.tv_sx_region);
        region.setOnClickListener(v -> {
            // The context is cast to Activity, so the drawer must be built with an Activity; the
            // picker is attached to that activity's content view.
            Activity activity = (Activity) getContext();
            AddresSelectUtils.selectPICKview((ViewGroup) activity.findViewById(android.R.id.content), activity,
                    (p, c, area, address, o1, o2, o3) -> {
                        option1 = o1;
                        option2 = o2;
                        // A city of 不限 clears both province and city and shows 全国; otherwise both
                        // are kept and the full address is shown.
                        boolean anywhere = "不限".equals(c);
                        province = anywhere ? "" : p;
                        city = anywhere ? "" : c;
                        region.setText(anywhere ? "全国" : address);
                    }, option1, option2, 0);
        });
        findViewById(R.id.tv_sx_reset).setOnClickListener(v -> {
            for (int id : RANGES) {
                ((EditText) findViewById(id)).setText("");
            }
            province = "";
            city = "";
            option1 = 0;
            option2 = 0;
            region.setText("全国");
            ((RadioGroup) findViewById(R.id.rg_sx_type)).check(R.id.rb_sx_type_any);
            ((RadioGroup) findViewById(R.id.rg_sx_plant_type)).check(R.id.rb_sx_plant_any);
        });
        findViewById(R.id.tv_sx_confirm).setOnClickListener(v -> {
            String[] r = new String[RANGES.length];
            for (int i = 0; i < r.length; i++) {
                // Each box is trimmed, so an empty or blank box passes an empty string for that
                // bound.
                r[i] = ((EditText) findViewById(RANGES[i])).getText().toString().trim();
            }
            int type = ((RadioGroup) findViewById(R.id.rg_sx_type)).getCheckedRadioButtonId();
            int plant = ((RadioGroup) findViewById(R.id.rg_sx_plant_type)).getCheckedRadioButtonId();
            // The drawer closes before the callback runs.
            dismiss();
            // The quality button for good maps to "1", green maps to "0", and any other button
            // maps to "". For plant type, the any button gives "" and any other checked button
            // gives its label text.
            callBack.selectChangeData(r[0], r[1], r[2], r[3], r[4], r[5], province, city,
                    type == R.id.rb_sx_type_good ? "1" : type == R.id.rb_sx_type_green ? "0" : "",
                    plant == R.id.rb_sx_plant_any ? "" : ((RadioButton) findViewById(plant)).getText().toString());
        });
    }
}
