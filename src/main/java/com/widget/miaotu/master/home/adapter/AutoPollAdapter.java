/*
 * Feeds a RecyclerView with hot purchase entries as an endless, wrapping list. getItemCount
 * reports Integer.MAX_VALUE, and onBindViewHolder maps each adapter position back into the data
 * list with a modulo, so scrolling keeps cycling through the same entries. Each row is one
 * inflated card, and its view holder finds the card's five text views once and caches them.
 */
package com.widget.miaotu.master.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;
import com.widget.miaotu.http.bean.HomeInitJavaBean;

import java.util.List;

public class AutoPollAdapter
        extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {

    private final Context mContext;
    /**
     * The list is held by reference and must not be empty, because binding divides by its size.
     */
    private final List<HomeInitJavaBean.HotPurchaseBean> mData;

    public AutoPollAdapter(List<HomeInitJavaBean.HotPurchaseBean> data, Context context) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = mLayoutInflater.inflate(R.layout.home_hot_purchase_item, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With 3 entries, position 7 gives 7 % 3 = 1, so the second entry is shown again.
        int realPosition = position % mData.size();
        // Each line is a label string resource followed directly by the raw field value, with no
        // separator added.
        holder.mTvBuyingVarieties.setText(mContext.getResources().getString(R.string.buying_varieties) + mData.get(realPosition).getVarieties());
        holder.mTvSpecifications.setText(mContext.getResources().getString(R.string.specifications) + mData.get(realPosition).getSpecificRequirements());
        holder.mTvSeedlingsUsedAmount.setText(mContext.getResources().getString(R.string.seedlings_used_amount) + mData.get(realPosition).getCount());
        holder.mTvOriginRequirements.setText(mContext.getResources().getString(R.string.origin_requirements) + mData.get(realPosition).getOtherRequirements());
        holder.mTvContactNumber.setText(mContext.getResources().getString(R.string.contact_number) + mData.get(realPosition).getPhone());
    }

    @Override
    public int getItemCount() {
        // Makes the list effectively endless, so scrolling does not reach an end in practice; the
        // real entry count is recovered by the modulo above.
        return Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views are looked up once per inflated card and reused on every rebind of that
         * card.
         */
        TextView mTvBuyingVarieties;
        TextView mTvSpecifications;
        TextView mTvSeedlingsUsedAmount;
        TextView mTvOriginRequirements;
        TextView mTvContactNumber;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mTvBuyingVarieties = (TextView) itemView.findViewById(R.id.tv_buying_varieties);
            mTvSpecifications = (TextView) itemView.findViewById(R.id.tv_specifications);
            mTvSeedlingsUsedAmount = (TextView) itemView.findViewById(R.id.tv_seedlings_used_amount);
            mTvOriginRequirements = (TextView) itemView.findViewById(R.id.tv_origin_requirements);
            mTvContactNumber = (TextView) itemView.findViewById(R.id.tv_contact_number);
        }
    }

}
