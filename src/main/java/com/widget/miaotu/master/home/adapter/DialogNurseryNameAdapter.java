/*
 * Binds nursery name entries to list rows, showing each title next to a check icon chosen by the
 * bean's isShow flag. Row creation and holder lookup are inherited from BaseAdapter.
 */
package com.widget.miaotu.master.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;
import com.widget.miaotu.http.bean.NurseryNameBean;

import java.util.List;

public class DialogNurseryNameAdapter extends BaseAdapter<NurseryNameBean, RecyclerView.ViewHolder> {

    public DialogNurseryNameAdapter(Context mContext, List<NurseryNameBean> listData, int layoutId) {
        super(mContext, listData, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, NurseryNameBean data, int position) {
        TextView tv_red_packet = (TextView) baseViewHolder.getView(R.id.tv_nursery_name);
        // Concatenating with an empty string shows a null title as the text "null".
        tv_red_packet.setText("" + data.getTitle());
        ImageView iv = (ImageView) baseViewHolder.getView(R.id.btnMan);
        // Only 0 selects the empty icon; any other value shows the checked one.
        if (data.getIsShow()==0) {
            iv.setImageResource(R.mipmap.ic_me_sex_checknull);
        } else {
            iv.setImageResource(R.mipmap.ic_me_sex_check);
        }
    }
}
