/*
 * Lists the user's nurseries in a RecyclerView and records a single choice through each bean's
 * isShow flag. On confirm it either opens the add-seedling screen for the chosen nursery or, in
 * mode 1, builds the promotion screen's Intent and hands it to the caller. The beans of the passed
 * list are changed in place, so the caller's list keeps the last choice.
 */
package com.widget.miaotu.common.utils.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.http.bean.NurseryNameBean;
import com.widget.miaotu.master.home.activity.AddMiaoMuActivity;
import com.widget.miaotu.master.home.adapter.DialogNurseryNameAdapter;

import java.util.List;

/**
 * Asks which nursery to use when the user has several. Mode 0 adds a seedling to the chosen one;
 * mode 1 hands the caller an Intent to pick one of its seedlings to promote.
 */
public class AddTreeDialog extends AppCompatDialog {

    /**
     * Receives the Intent of the promotion screen for the chosen nursery, to start it for a result.
     */
    public interface NurserySelectInterface {
        void toNurserySelectExtend(Intent intent);
    }

    private final Activity activity;
    private final List<NurseryNameBean> list;
    private final int mode;
    private final NurserySelectInterface nurserySelectInterface;

    public AddTreeDialog(Activity activity, List<NurseryNameBean> list) {
        // Mode 0 with no callback, so only the add-seedling path is usable from this constructor.
        this(activity, list, 0, null);
    }

    public AddTreeDialog(Activity activity, List<NurseryNameBean> list, int mode, NurserySelectInterface nurserySelectInterface) {
        super(activity, R.style.dialog_center);
        this.activity = activity;
        this.list = list;
        this.mode = mode;
        this.nurserySelectInterface = nurserySelectInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tree);
        // Stretches the dialog window to the full screen width, centred.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);

        RecyclerView recyclerView = findViewById(R.id.rv_add_tree);
        DialogNurseryNameAdapter adapter = new DialogNurseryNameAdapter(activity, list, R.layout.item_dialog_nursery_name);
        adapter.setOnItemClickListener(position -> {
            // Single choice: tapping row 2 of three sets isShow to 0, 1, 0, clearing any earlier
            // pick, then redraws every row.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIsShow(i == position ? 1 : 0);
            }
            adapter.notifyDataSetChanged();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_add_tree_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_add_tree_ok).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        NurseryNameBean chosen = null;
        // The loop has no break, so if several beans arrive flagged, the last flagged one wins. If
        // none is flagged, the dialog stays open and shows a prompt.
        for (NurseryNameBean bean : list) {
            if (bean.getIsShow() == 1) {
                chosen = bean;
            }
        }
        if (chosen == null) {
            ToastUtils.showShort("请选择苗圃");
            return;
        }
        // Dismissed before either screen is started.
        dismiss();
        // Any mode other than 1 takes the add-seedling path. Mode 1 needs a callback, since it is
        // called without a null check, and the caller starts the Intent itself, for example for a
        // result.
        if (mode == 1) {
            Intent intent = new Intent(activity, com.widget.miaotu.master.miaopu.activity.NurserySelectExtendActivity.class);
            intent.putExtra("gardenName", chosen.getTitle());
            intent.putExtra("gardenId", chosen.getId());
            nurserySelectInterface.toNurserySelectExtend(intent);
        } else {
            Intent intent = new Intent(activity, AddMiaoMuActivity.class);
            intent.putExtra("type", "0");
            intent.putExtra("gardenId", chosen.getId());
            activity.startActivity(intent);
        }
    }
}
