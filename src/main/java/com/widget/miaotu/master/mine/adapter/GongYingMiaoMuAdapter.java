/*
 * Binds each SeedListGetBean to a row showing picture, name, price, stock and place. The check
 * state is stored on the beans themselves, so it survives rebinding and setFinish can reset it.
 * setFinish(false) shows the check marks and lets taps toggle them. setFinish(true) hides the
 * marks, clears every check and redraws the list.
 */
package com.widget.miaotu.master.mine.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.bean.ImgUrlJavaBean;
import com.widget.miaotu.http.bean.SeedListGetBean;

import java.util.List;

/**
 * My supplied seedlings: picture, name, price, stock and place; in delete mode each row shows its
 * check mark and a tap toggles it.
 */
public class GongYingMiaoMuAdapter extends BaseQuickAdapter<SeedListGetBean, BaseViewHolder> {

    /** True while not in delete mode: the check marks are hidden. */
    private boolean finish = true;
    private final Context context;

    public GongYingMiaoMuAdapter(Context context, int layoutResId, List<SeedListGetBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
        // Leaving delete mode clears every check, so old selections do not reappear the next time
        // delete mode opens.
        if (finish) {
            for (SeedListGetBean bean : getData()) {
                bean.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, SeedListGetBean bean) {
        holder.setGone(R.id.iv_gong_ying_check, finish);
        holder.setImageResource(R.id.iv_gong_ying_check, bean.isCheck() ? R.mipmap.icon_checked : R.mipmap.icon_checked_no);
        holder.setText(R.id.tv_gong_ying_name, bean.getSeedlingName());
        // a negotiable seedling's price is 0 in the owner's list
        boolean negotiable = bean.getPrice() == null || bean.getPrice().isEmpty() || Double.parseDouble(bean.getPrice()) == 0;
        holder.setText(R.id.tv_gong_ying_price, negotiable ? "面议" : "￥" + bean.getPrice());
        holder.setText(R.id.tv_gong_ying_stock, "库存：" + bean.getRepertory());
        holder.setText(R.id.tv_gong_ying_address, (bean.getProvince() == null ? "" : bean.getProvince()) + (bean.getCity() == null ? "" : bean.getCity()));
        // seedlingUrls holds a JSON array of image entries, and only the first entry's t_url is
        // loaded. A null or empty array passes null to GlideUtils.
        List<ImgUrlJavaBean> urls = bean.getSeedlingUrls() == null ? null
                : new Gson().<List<ImgUrlJavaBean>>fromJson(bean.getSeedlingUrls(), new TypeToken<List<ImgUrlJavaBean>>() {
                }.getType());
        GlideUtils.loadUrl(context, urls == null || urls.isEmpty() ? null : urls.get(0).getT_url(), holder.getView(R.id.iv_gong_ying_img));
        // The listener is set again at each bind, so it acts on the bean that this row currently
        // shows. Outside delete mode a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (!finish) {
                bean.setCheck(!bean.isCheck());
                // Only this row's icon is redrawn, and the rest of the list is left as it is.
                holder.setImageResource(R.id.iv_gong_ying_check, bean.isCheck() ? R.mipmap.icon_checked : R.mipmap.icon_checked_no);
            }
        });
    }
}
