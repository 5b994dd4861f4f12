/*
 * Lists nurseries with their on-sale and off-sale counts and two actions per row. The edit action
 * opens BaseInfoDemandTechAddActivity with type "1" and the nursery id as a string. The preview
 * action first saves the nursery's id, position and name through SPStaticUtils. It then calls the
 * GoToSeedling callback with index 1 and the total of both counts.
 */
package com.widget.miaotu.master.miaopu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.master.home.activity.BaseInfoDemandTechAddActivity;

import java.util.List;

public class ManagerQiuGouMiaoMuAdapater extends BaseQuickAdapter<GardenListBean, BaseViewHolder> {

    private final Context mContext;


    public ManagerQiuGouMiaoMuAdapater(Context context, int layoutResId, List<GardenListBean> data, GoToSeedling mGoToSeedling) {
        super(layoutResId, data);
        this.mContext = context;
        this.mGoToSeedling = mGoToSeedling;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GardenListBean gardenListBean) {
        baseViewHolder.setText(R.id.tv_nursery_name, gardenListBean.getGardenName());
        baseViewHolder.setText(R.id.tv_sale, gardenListBean.getSellNum() + "");

        baseViewHolder.setText(R.id.tv_off_sale, gardenListBean.getSoldOutNum() + "");

        baseViewHolder.getView(R.id.tv_edit_nursery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.putExtra("id", gardenListBean.getId() + "");
                intent.setClass(mContext, BaseInfoDemandTechAddActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity,
                // such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });


        baseViewHolder.getView(R.id.tv_preview_nursery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When no callback was supplied, nothing happens, and the values are not saved
                // either.
                if (mGoToSeedling != null) {
                    SPStaticUtils.put("garden_id", gardenListBean.getId());
                    // getItemPosition looks up this bean in the adapter's current data to find its
                    // position.
                    SPStaticUtils.put("garden_position", getItemPosition(gardenListBean));
                    SPStaticUtils.put("garden_name", gardenListBean.getGardenName());
                    // The count passed is on-sale plus off-sale: 5 on sale and 3 off sale pass 8.
                    mGoToSeedling.goToSeedling(1, gardenListBean.getSellNum() + gardenListBean.getSoldOutNum());
                }
            }
        });
    }

    /**
     * Assigned in the constructor and may be null, which the preview click checks for.
     */
    private GoToSeedling mGoToSeedling;

    public interface GoToSeedling {
        void goToSeedling(int index, int counts);
    }

}
