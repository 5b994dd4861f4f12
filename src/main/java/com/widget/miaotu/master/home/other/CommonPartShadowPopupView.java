/*
 * An XPopup partial-shadow drop-down that lists the given titles in a vertical RecyclerView. The
 * same title list backs the rows and is used to look up the tapped title. The callback is optional
 * and set separately.
 */
package com.widget.miaotu.master.home.other;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.PartShadowPopupView;
import com.widget.miaotu.R;

import java.util.ArrayList;

/**
 * Drop-down list of names under its anchor; a tapped name closes it and goes to the callback.
 */
public class CommonPartShadowPopupView extends PartShadowPopupView {

    public interface HYDoSomeCallBack {
        void onPopDismiss(String title);
    }

    /**
     * Kept by reference and shared with the list's adapter, so positions in the adapter index into
     * it directly.
     */
    private final ArrayList<String> titles;
    private HYDoSomeCallBack callBack;

    public CommonPartShadowPopupView(@NonNull Context context, ArrayList<String> titles) {
        super(context);
        this.titles = titles;
    }

    public void setCallbackDoSome(HYDoSomeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_common_part_shadow;
    }

    @Override
    protected void onCreate() {
        RecyclerView list = findViewById(R.id.recycler_part_shadow);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over the same titles list, so the position in the click below
        // points to the title that was shown.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ask_buy_search, titles) {
            @Override
            protected void convert(BaseViewHolder holder, String title) {
                holder.setText(R.id.tv_item_ask_buy_search, title);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The popup closes before the callback runs, so the callback sees it already
            // dismissing.
            dismiss();
            // Without a callback a tap only closes the popup.
            if (callBack != null) {
                callBack.onPopDismiss(titles.get(position));
            }
        });
        list.setAdapter(adapter);
    }
}
