/*
 * Adapts home banner entries for the banner widget: each page is an ImageView built in code that
 * loads the banner's image. A tap passes the bound banner to the callback given to the
 * constructor.
 */
package com.widget.miaotu.master.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.bean.HomeInitJavaBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The home banner's pictures; a tap hands the banner to the callback, which opens its target.
 */
public class BannerImageAdapter extends BannerAdapter<HomeInitJavaBean.BannerBean, BannerImageAdapter.ImageHolder> {

    public interface BannerClickCallBack {
        void jumpWeb(HomeInitJavaBean.BannerBean bannerBean);
    }

    private final BannerClickCallBack callBack;

    public BannerImageAdapter(List<HomeInitJavaBean.BannerBean> banners, BannerClickCallBack callBack) {
        super(banners);
        this.callBack = callBack;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Built in code, with no layout, filling the page and cropped to its centre.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeInitJavaBean.BannerBean banner, int position, int size) {
        GlideUtils.loadUrl(holder.itemView.getContext(), banner.getImageUrl(), (ImageView) holder.itemView);
        // Set on every bind, so a recycled view reports the banner it currently shows.
        holder.itemView.setOnClickListener(v -> callBack.jumpWeb(banner));
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(ImageView view) {
            super(view);
        }
    }
}
