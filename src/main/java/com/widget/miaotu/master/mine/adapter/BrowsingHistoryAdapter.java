/*
 * Binds browsing-history records to list rows, each showing the seedling image, a spec summary, a
 * classification, a trimmed province and city, stock, a formatted price, the company and badge
 * flags. Rows whose creation time matches the row above share one time header, and only the first
 * row of that group shows it. setFinish toggles a management mode that shows check icons and turns
 * row taps into check toggles; each toggle reports through AllCheckListener whether every record
 * is checked. Outside that mode a tap opens HomeTgAndMmActivity with the seedling and user ids.
 * setCheck marks all records at once, and both setters rebind every row.
 */
package com.widget.miaotu.master.mine.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.bean.HomeMmSpecJavaBean;
import com.widget.miaotu.http.bean.ImgUrlJavaBean;
import com.widget.miaotu.master.home.activity.HomeTgAndMmActivity;
import com.widget.miaotu.master.mine.bean.BrowsingHistoryBean;

import java.util.List;

public class BrowsingHistoryAdapter extends BaseQuickAdapter<BrowsingHistoryBean, BaseViewHolder> {

    /**
     * Read by convert and by each row's click listener when it is tapped, so a change takes effect
     * for taps at once and for icons once setFinish rebinds the rows.
     */
    private boolean finish = true;//true 表示不在管理状态

    /**
     * Overwritten on every bind with the spec text of the row being bound, so it carries nothing
     * from one row to the next.
     */
    private String mStringSpecName;
    /**
     * Per-bind copies of the record's province and city, each with one trailing 省 or 市 stripped
     * before display.
     */
    private String province, city;
    /**
     * Assigned by setPreTime and overwritten with the bound record's creation time at the end of
     * each bind.
     */
    private String preTime;//前一个item时间
    /**
     * Adapter position of the last bound row, -1 before any bind; convert compares the current
     * position with it to choose the scroll-up or scroll-down branch.
     */
    private int prePosition = -1;
    private String TAG = "BrowsingHistoryAdapter";
    private BrowsingHistoryAdapter.AllCheckListener checkListener;//管理状态下单个item点击后回调是否全选

    /**
     * The listener is called on every check toggle in management mode, so it must be non-null
     * whenever that mode is used.
     */
    public BrowsingHistoryAdapter(BrowsingHistoryAdapter.AllCheckListener checkListener) {
        super(R.layout.item_browsing_history);

        this.checkListener = checkListener;
    }

    public void setPreTime(String preTime) {
        this.preTime = preTime;
    }

    public boolean isFinish() {
        return finish;
    }

    /**
     * Switching mode rebinds all rows so the check icons appear or vanish; the records' checked
     * flags are left unchanged.
     */
    public void setFinish(boolean finish) {
        this.finish = finish;
        notifyDataSetChanged();
    }

    /**
     * Sets the same checked flag on every record and then rebinds; it does not call the
     * AllCheckListener.
     */
    public void setCheck(boolean check) {
        for (BrowsingHistoryBean data : getData()) {
            data.setChecked(check);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, BrowsingHistoryBean homeTgBean) {

        Log.e(TAG, "位置: " + holder.getAdapterPosition());

        //浏览历史时间
        TextView tv_browsing_history_time = holder.findView(R.id.tv_browsing_history_time);

        // The first row always shows its time header and hides the divider view1, because no row
        // above it can share its time.
        if (holder.getAdapterPosition() == 0) {
            //是第一个
            tv_browsing_history_time.setVisibility(View.VISIBLE);
            holder.findView(R.id.view1).setVisibility(View.GONE);
            Log.e(TAG, "第一个位置");
        } else {
            //判断是向上滑动还是向下滑动
            if (holder.getAdapterPosition() < prePosition) {
                //向上滑动
                Log.e(TAG, "往上滑");
                // Position is at least 1 here because position 0 was handled above, so index
                // position - 1 is valid; times are compared as exact strings, so two records must
                // carry identical text to share one header.
                if (getData().get(holder.getAdapterPosition() - 1).getCreateTime().equals(homeTgBean.getCreateTime())) {
                    Log.e(TAG, "时间相同");
                    tv_browsing_history_time.setVisibility(View.GONE);
                    holder.findView(R.id.view1).setVisibility(View.GONE);
                } else {
                    Log.e(TAG, "时间不同");
                    tv_browsing_history_time.setVisibility(View.VISIBLE);
                    holder.findView(R.id.view1).setVisibility(View.VISIBLE);
                }

            } else {
                //向下滑动
                Log.e(TAG, "往下滑");
                // Header and divider are hidden when this row's time equals that of the row above
                // it in the data list.
                if (homeTgBean.getCreateTime().equals(getData().get(holder.getAdapterPosition() - 1).getCreateTime())) {
                    tv_browsing_history_time.setVisibility(View.GONE);
                    holder.findView(R.id.view1).setVisibility(View.GONE);
                } else {
                    tv_browsing_history_time.setVisibility(View.VISIBLE);
                    holder.findView(R.id.view1).setVisibility(View.VISIBLE);
                }
            }
        }

        // In management mode the icon reflects the record's own flag; in normal mode it is hidden
        // whatever the flag holds.
        if (finish) {
            holder.findView(R.id.iv_browsing_history_check).setVisibility(View.GONE);
        } else {

            holder.findView(R.id.iv_browsing_history_check).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_browsing_history_check,
                    homeTgBean.isChecked() ? R.mipmap.icon_checked : R.mipmap.icon_checked_no);


        }


        //设置name
        holder.setText(R.id.tv_browsing_history_name,
                homeTgBean.getSeedlingName());

        // Images and specs are stored on the record as JSON array strings and are parsed again on
        // every bind.
        Gson gson = new Gson();

        //初始化图片路径
        List<ImgUrlJavaBean> listImgUrl = gson.fromJson(homeTgBean.getSeedlingUrls(),
                new TypeToken<List<ImgUrlJavaBean>>() {
                }.getType());

        // Only the first image's t_url is loaded; for a null or empty list no load is started.
        if (listImgUrl != null && !listImgUrl.isEmpty()) {

            //设置图片
            GlideUtils.loadUrl(getContext(),
                    listImgUrl.get(0).getT_url(),
                    holder.findView(R.id.iv_browsing_history_img));

        }


        // The off-sale marker shows only for status 3.
        holder.setVisible(R.id.iv_off_sale, homeTgBean.getStatus() == 3);


        //初始化规格参数
        List<HomeMmSpecJavaBean> listSpec = gson.fromJson(homeTgBean.getSpec(),
                new TypeToken<List<HomeMmSpecJavaBean>>() {
                }.getType());

        //最多显示两个规格

        if (listSpec.size() > 1) {
            // With two or more specs only the first two are shown, each as name, space, then
            // interval and unit joined; e.g. specs (height, 1-2, m) and (width, 3, cm) give
            // "height 1-2m width 3cm".
            mStringSpecName = listSpec.get(0).getSpecName() + " "
                    + listSpec.get(0).getInterval() + listSpec.get(0).getUnit() + " "
                    + listSpec.get(1).getSpecName() + " "
                    + listSpec.get(1).getInterval() + listSpec.get(1).getUnit();
        } else if (listSpec.size() == 1) {
            mStringSpecName = listSpec.get(0).getSpecName() + " "
                    + listSpec.get(0).getInterval() + listSpec.get(0).getUnit();
        } else {
            mStringSpecName = "";
        }

        holder.setText(R.id.tv_browsing_history_model, mStringSpecName);

        //根据类型显示展示的类型文字
        if (TextUtils.isEmpty(homeTgBean.getSecondClassify())) {
            holder.setText(R.id.stv_browsing_history_type, homeTgBean.getFirstClassify());
        } else {
            holder.setText(R.id.stv_browsing_history_type, homeTgBean.getSecondClassify());
        }

        province = homeTgBean.getProvince();
        city = homeTgBean.getCity();
        // Only one trailing character is removed from each, e.g. province 江苏省 and city 南京市 display
        // as "江苏 南京".
        if (province.endsWith("省")) {
            province = province.substring(0, province.length() - 1);
        }
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        //添加省，城市
        holder.setText(R.id.tv_browsing_history_area,
                province + " " + city);

        //添加库存
        holder.setText(R.id.tv_browsing_history_inventory,
                "库存" + homeTgBean.getRepertory());

        /**
         * 把字符串转换成数字型，0是面议；有小数点且小数部分为0就只显示整数部分，
         * 有小数点且小数部分有数字就全部显示，均在后面加上/株起进行显示
         */

        boolean price_float = Double.valueOf(homeTgBean.getPrice()) == 0;

        // A price that parses to zero shows 面议 in grey; the price must be numeric text, since
        // Double.valueOf throws NumberFormatException otherwise.
        if (price_float) {

            //面议
            holder.setText(R.id.tv_browsing_history_price, "面议");
        } else {
            String strprice = homeTgBean.getPrice();
            //判断是否有小数点
            String[] pri = strprice.split("\\.");
            if (pri.length > 1) {
                // Only a fraction of exactly 0 or 00 is dropped: 12.00 shows ￥12/株起, while 12.50
                // shows ￥12.50/株起 and 12.000 keeps its full text because only those two fractions
                // are matched.
                if ("00".equals(pri[1]) || "0".equals(pri[1])) {
                    //存在小数点，且小数点为0，截取小数点前的数字
                    strprice = pri[0];
                    holder.setText(R.id.tv_browsing_history_price, "￥" + strprice + "/株起");
                } else {
                    //存在小数点，全部显示
                    holder.setText(R.id.tv_browsing_history_price, "￥" + strprice + "/株起");
                }

            } else {
                //不存在小数点
                holder.setText(R.id.tv_browsing_history_price, "￥" + strprice + "/株起");
            }
        }
        //设置不同的字体颜色
        holder.setTextColor(R.id.tv_browsing_history_price,
                getContext().getResources().getColor(price_float ? R.color.color_666666 : R.color.color_ff5248));

        //发布公司
        holder.setText(R.id.tv_browsing_history_address, homeTgBean.getCompanyName());

        //浏览时间
        tv_browsing_history_time.setText(homeTgBean.getCreateTime());

        //会员、发布企业认证、实名认证、推广

        if (homeTgBean.getIsVip() == 1) {
            // Each badge shows only for its flag value: VIP and promotion when the int is 1,
            // company and real-name authentication when the string is "2".
            holder.findView(R.id.tv_browsing_history_vip).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.tv_browsing_history_vip).setVisibility(View.GONE);
        }
        if (homeTgBean.getCompanyAuth().equals("2")) {
            holder.findView(R.id.tv_browsing_history_company_auth).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.tv_browsing_history_company_auth).setVisibility(View.GONE);
        }
        if (homeTgBean.getNameAuth().equals("2")) {
            holder.findView(R.id.tv_browsing_history_person_auth).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.tv_browsing_history_person_auth).setVisibility(View.GONE);
        }
        if (homeTgBean.getIsPromote() == 1) {
            holder.findView(R.id.tv_browsing_history_extend).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.tv_browsing_history_extend).setVisibility(View.GONE);
        }

        // The listener reads finish when tapped rather than when bound, so a tap follows the
        // current mode even before the row is rebound.
        holder.itemView.setOnClickListener(v -> {
            if (finish) {
                getContext().startActivity(new Intent(getContext(), HomeTgAndMmActivity.class)
                        .putExtra("TRANSTENT_CONTENT", homeTgBean.getSeedlingId() + "")
                        .putExtra("userId", homeTgBean.getUserId() + ""));
            } else {
                if (homeTgBean.isChecked()) {
                    homeTgBean.setChecked(false);
                } else {
                    homeTgBean.setChecked(true);
                }

                // The listener gets true only if every record is checked; e.g. with three records,
                // checking the last unchecked one reports true and unchecking any reports false.
                // The row is then rebound to refresh its icon.
                checkListener.allCheck(isAllCheck());
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

        preTime = homeTgBean.getCreateTime();
        // Recorded after binding so the next convert can tell whether the list is moving up or
        // down.
        prePosition = holder.getAdapterPosition();
    }

    /**
     * @function: 是否全部选中
     */
    private boolean isAllCheck() {
        // Scans the whole list without stopping early; an empty list yields true.
        boolean ischeck = true;
        for (BrowsingHistoryBean datum : getData()) {
            if (!datum.isChecked()) {
                ischeck = false;
            }
        }
        return ischeck;
    }

    /**
     * Receives whether all records are checked after each row toggle in management mode; setCheck
     * does not call it.
     */
    public interface AllCheckListener {
        /**
         * @param isall 是否全选
         * @function: 所有选中
         */
        void allCheck(boolean isall);
    }
}
