/*
 * Lets the user pick one of nine poster templates in a three-column grid and opens the matching
 * poster editor. initDetailData builds the list as three rows of three, with the middle
 * constructor argument shared within each row and only the first entry marked. Taps move the
 * single selection and record its index in defaultPosition. On confirm, the column
 * (defaultPosition % 3) picks which CreatePoster activity opens, and the chosen item's type goes
 * along as the "type" extra. The stored "isVip" string gates access: "2" may use any template,
 * while other values may use only the first row and otherwise see an upgrade dialog.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.master.home.activity.AddVIPNewActivity;
import com.widget.miaotu.master.miaopu.adapter.SelectPosterTemplateAdapter;
import com.widget.miaotu.master.miaopu.other.bean.PosterTypeBean;
import com.widget.miaotu.master.picker.adapter.SpacingDecoration;
import com.widget.miaotu.master.picker.view.CommonOpenDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectPosterTemplateActivity extends MBaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_select_poster_template)
    RecyclerView recyclerView;

    /**
     * Filled once in initDetailData; defaultPosition indexes into this list.
     */
    private List<PosterTypeBean> posterTypeBeans = new ArrayList<>();
    private SelectPosterTemplateAdapter adapter;
    /**
     * Index of the chosen template; starts at 0 to match the first entry, the only one created
     * with a 1 as its last argument.
     */
    private int defaultPosition = 0;
    /**
     * Read from SharedPreferences in initView, "0" when nothing is stored; only "2" is checked
     * for.
     */
    private String isVip = "0";

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_poster_template;
    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected void initView() {
        tvTitle.setText("生成海报");
        isVip = SPStaticUtils.getString("isVip", "0");
    }

    @Override
    protected void initDetailData() {
        // Three rows of three: the middle argument is the same within a row and goes 0, 1, 2 by
        // row, and getType returns it later for the "type" extra.
        posterTypeBeans.add(new PosterTypeBean(R.mipmap.icon_poster11, 0, 1));
        posterTypeBeans.add(new PosterTypeBean(R.mipmap.icon_poster12, 0, 0));
        posterTypeBeans.add(new PosterTypeBean(R.mipmap.icon_poster13, 0, 0));

        posterTypeBeans.add(new PosterTypeBean(R.mipmap.icon_poster21, 1, 0));
        posterTypeBeans.add(new PosterTypeBean(R.mipmap.icon_poster22, 1, 0));
        posterTypeBeans.add(new PosterTypeBean(R.mipmap.icon_poster23, 1, 0));

        posterTypeBeans.add(new PosterTypeBean(R.mipmap.icon_poster31, 2, 0));
        posterTypeBeans.add(new PosterTypeBean(R.mipmap.icon_poster32, 2, 0));
        posterTypeBeans.add(new PosterTypeBean(R.mipmap.icon_poster33, 2, 0));

        // With three columns, position % 3 is the column and position / 3 the row, which the
        // confirm handler relies on.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpacingDecoration(3, 28));
        adapter = new SelectPosterTemplateAdapter(posterTypeBeans);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Recorded even when the already chosen item is tapped again, where the value does
                // not change.
                defaultPosition = position;
                // Only a tap on an unchosen item rewrites the flags: the tapped item gets 1 and
                // every other item 0, keeping exactly one chosen, then the whole grid is redrawn.
                if (posterTypeBeans.get(position).getSelect() == 0) {
                    for (int i = 0; i < posterTypeBeans.size(); i++) {
                        if (i == position) {
                            posterTypeBeans.get(i).setSelect(1);
                        } else {
                            posterTypeBeans.get(i).setSelect(0);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_back, R.id.tv_select_poster_template_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_select_poster_template_enter:
                // VIP value "2" may open any of the nine positions.
                if (isVip.equals("2")) {   //身份vip 2
                    //goto 新生成海报
                    Log.e("-----------", "isVip:" + isVip);
                    Log.e("-----------", "defaultPosition:" + defaultPosition);
                    // The column picks the editor: position 5 gives 5 % 3 = 2, so
                    // CreatePoster3Activity opens with type 1 from the second row.
                    switch (defaultPosition % 3) {
                        case 0:
                            startActivity(new Intent(mActivity, CreatePoster1Activity.class).putExtra("type", posterTypeBeans.get(defaultPosition).getType()));
                            break;
                        case 1:
                            startActivity(new Intent(mActivity, CreatePoster2Activity.class).putExtra("type", posterTypeBeans.get(defaultPosition).getType()));
                            break;
                        case 2:
                            startActivity(new Intent(mActivity, CreatePoster3Activity.class).putExtra("type", posterTypeBeans.get(defaultPosition).getType()));
                            break;
                    }
                } else {
                    //身份vip 1 0
                    if (defaultPosition > 2) {
                        //进入vip界面
                        CommonOpenDialog
                                .createOpenViopDialog(mActivity)
                                .setOnClickListener(new CommonOpenDialog.OnClickListener() {
                                    @Override
                                    public void onLeftClicked() {
                                        //取消
                                        ToastUtils.showShort("取消");
                                    }

                                    @Override
                                    public void onRightClicked() {
                                        //开通vip
                                        Intent intent = new Intent();
                                        // The stored "newToken" value is appended to the VIP page
                                        // address handed to AddVIPNewActivity as the "url" extra.
                                        intent.putExtra("url", "https://app.example/vip/vip.html?token=" + SPStaticUtils.getString("newToken"));
                                        intent.setClass(mActivity, AddVIPNewActivity.class);
                                        startActivity(intent);
                                    }
                                });
                    } else {
                        Log.e("-----------", "isVip:" + isVip);
                        Log.e("-----------", "defaultPosition:" + defaultPosition);
                        // Same column mapping as the VIP branch; here the position is 0 to 2, so
                        // the type sent is always that of the first row.
                        switch (defaultPosition % 3) {
                            case 0:
                                startActivity(new Intent(mActivity, CreatePoster1Activity.class).putExtra("type", posterTypeBeans.get(defaultPosition).getType()));
                                break;
                            case 1:
                                startActivity(new Intent(mActivity, CreatePoster2Activity.class).putExtra("type", posterTypeBeans.get(defaultPosition).getType()));
                                break;
                            case 2:
                                startActivity(new Intent(mActivity, CreatePoster3Activity.class).putExtra("type", posterTypeBeans.get(defaultPosition).getType()));
                                break;
                        }
                    }
                }
                break;
        }
    }
}
