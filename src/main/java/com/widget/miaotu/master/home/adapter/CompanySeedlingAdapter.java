/*
 * Renders seedling cards and opens the seedling detail screen when a card is tapped. Each bind
 * sizes the image to half the usable screen width, reads the item's image list and spec list from
 * JSON text, formats the price and picks a quality badge. Before parsing, single quotes in the
 * spec text are turned into double quotes so that Gson can read it. The tap handler passes the
 * item's id and owner user id to HomeTgAndMmActivity as string extras.
 */
package com.widget.miaotu.master.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.common.utils.rclayout.RCImageView;
import com.widget.miaotu.http.bean.HomeMmSpecJavaBean;
import com.widget.miaotu.http.bean.HomeSearchDetailJavaBean;
import com.widget.miaotu.http.bean.ImgUrlJavaBean;
import com.widget.miaotu.master.home.activity.HomeTgAndMmActivity;
import com.widget.miaotu.master.picker.utils.ScreenUtils;

import java.util.List;

public class CompanySeedlingAdapter extends BaseQuickAdapter<HomeSearchDetailJavaBean.SeedlingBaseInfosBean, BaseViewHolder> {

    public CompanySeedlingAdapter() {
        super(R.layout.item_company_seedling);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchDetailJavaBean.SeedlingBaseInfosBean item) {
        RCImageView img = helper.findView(R.id.iv_company_seedling_img);
        /**
         * 根据屏幕分辨率动态设置图片高度
         */
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // Fits two cards per row: 39dp of margins is removed and the rest is halved. For example,
        // a 1080px screen at density 3 gives (1080 - 117) / 2 = 481px.
        layoutParams.height = (ScreenUtils.getScreenWidth(getContext())- ScreenUtils.dp2px(getContext(),39.0F))/2;
        img.setLayoutParams(layoutParams);
        Gson gson = new Gson();
        String seedlingUrls = item.getSeedlingUrls();
        // seedlingUrls is a JSON list of image objects, and only the first one's t_url is shown.
        // When the string is empty, the placeholder replaces a reused card's old picture.
        if (!TextUtils.isEmpty(seedlingUrls)) {
            List<ImgUrlJavaBean> urls = gson.fromJson(seedlingUrls, new TypeToken<List<ImgUrlJavaBean>>() {
            }.getType());
            GlideUtils.loadUrl(getContext(),urls.get(0).getT_url(), helper.getView(R.id.iv_company_seedling_img));
        } else {
            GlideUtils.loadUrl(getContext(), null, img);
        }
        helper.setText(R.id.tv_company_seedling_name, item.getSeedlingName());

        // An empty plant type hides its label entirely rather than leaving a blank one.
        if (!TextUtils.isEmpty(item.getPlantType())) {
            helper.getView(R.id.stv_company_seedling_type).setVisibility(View.VISIBLE);
            helper.setText(R.id.stv_company_seedling_type, item.getPlantType());
        } else {
            helper.getView(R.id.stv_company_seedling_type).setVisibility(View.GONE);
        }
        //解析规格
        List<HomeMmSpecJavaBean> beans = gson.fromJson(item.getSpec().toString().replace("\'", "\""), new TypeToken<List<HomeMmSpecJavaBean>>() {
        }.getType());
        // At most the first two specs are shown. With none, the model text is cleared.
        if (beans.size() > 1) {
            // Each spec is shown as its name, a space, then its interval and unit joined. For
            // example, name Height, interval 1-2 and unit m give "Height 1-2m".
            helper.setText(R.id.tv_company_seedling_model, beans.get(0).getSpecName() + " " + beans.get(0).getInterval() + beans.get(0).getUnit() + " " + beans.get(1).getSpecName() + " " + beans.get(1).getInterval() + beans.get(1).getUnit());
        } else if (beans.size() == 1) {
            helper.setText(R.id.tv_company_seedling_model, beans.get(0).getSpecName() + " " + beans.get(0).getInterval() + beans.get(0).getUnit());
        } else {
            helper.setText(R.id.tv_company_seedling_model, "");
        }
        TextView tv = helper.findView(R.id.tv_company_seedling_price);
        // A zero price shows 面议 in the grey colour instead of a number.
        if (item.getPrice().doubleValue() == 0.0) {
            tv.setText("面议");
            tv.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        } else {
            // Whole prices drop their fraction: the text 25.0 or 25.00 becomes ￥25/株起, while 25.5
            // stays ￥25.5/株起.
            String priceText = String.valueOf(item.getPrice());
            String[] prices=priceText.split("\\.");
            if(prices.length>1){
                if( ("00").equals(prices[1]) || ("0").equals(prices[1])){
                    tv.setText("￥"+ prices[0] + "/株起");
                }else{
                    tv.setText("￥"+ priceText + "/株起");
                }
            }else{
                // A price whose text has no decimal point is shown as the bare number, without the
                // ￥ prefix or the /株起 suffix.
                tv.setText(priceText);
            }

            tv.setTextColor(getContext().getResources().getColor(R.color.color_ff5248));
        }
        // Only quality values 1 and 0 set a badge; any other value leaves whatever image the view
        // already holds.
        if (item.getQuality() == 1) {
            helper.setImageResource(R.id.iv_company_seedling_quilt, R.mipmap.iv_home_jinping);
        } else if (item.getQuality() == 0) {
            helper.setImageResource(R.id.iv_company_seedling_quilt, R.mipmap.iv_home_qinghuo);
        }
        helper.setText(R.id.tv_company_seedling_inventory, "库存" + item.getRepertory());
        // The listener is set again on every bind, so a recycled card always opens its current
        // item.
        helper.itemView.setOnClickListener(v -> {
            goSeedlingDetail(item);
        });

    }

    /**
     * 跳转苗木详情
     */
    private void goSeedlingDetail(HomeSearchDetailJavaBean.SeedlingBaseInfosBean item) {
        // names and values are parallel arrays, so each extra name pairs with the value at the
        // same index; comFrom is always "1" here.
        String[] names = {"comFrom", "TRANSTENT_CONTENT", "userId"};
        String[] values = {"1", item.getId() + "", item.getUserId() + ""};
        IntentUtils.startIntent(getContext(), HomeTgAndMmActivity.class, names, values);
    }
}
