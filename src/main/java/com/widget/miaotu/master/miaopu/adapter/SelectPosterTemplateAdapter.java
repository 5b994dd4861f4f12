/*
 * Shows poster template choices from the list passed in, each with its preview image and a
 * selection icon.
 */
package com.widget.miaotu.master.miaopu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.master.miaopu.other.bean.PosterTypeBean;

import java.util.List;

public class SelectPosterTemplateAdapter extends BaseQuickAdapter<PosterTypeBean, BaseViewHolder> {
    public SelectPosterTemplateAdapter(List<PosterTypeBean> posterTypeBeans) {
        super(R.layout.item_select_poster_template,posterTypeBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterTypeBean item) {
        // The preview comes from the bean's resource id. A select value of 0 shows the unselected
        // icon, and any other value shows the selected one.
        helper.setImageResource(R.id.iv_select_poster_template_img,item.getResourceId())
                .setImageResource(R.id.iv_select_poster_template_select,
                        item.getSelect()==0?R.mipmap.icon_poster_selected_no:R.mipmap.icon_poster_selected);
        ImageView iv_template_type = helper.findView(R.id.iv_select_poster_template_type);

    }
}
