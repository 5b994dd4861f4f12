/*
 * Shows one vote event as three swipeable pages (voting list, event detail, ranking) under a tab
 * bar, and handles the back, share and apply taps from the header. initDetailData reads the event
 * id, type and state from the launching intent before it builds the pages, because each page is
 * constructed with those values. Sharing asks a server for an image for the event and passes the
 * resulting bitmap to a Wechat share. Applying opens a web page that carries the stored user id
 * and token, or opens the login screen when the user is not logged in.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.mob.MobSDK;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.CommonUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.common.utils.dialog.SharePopup;
import com.widget.miaotu.common.utils.home.EditViewWithDel;
import com.widget.miaotu.common.utils.other.ShareUtils;
import com.widget.miaotu.common.utils.taglayout.BaseFragmentAdapter;
import com.widget.miaotu.master.home.fragment.VoteDetailFragment;
import com.widget.miaotu.master.home.fragment.VoteListFragment;
import com.widget.miaotu.master.home.fragment.VoteRankingListFragment;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VoteActivity extends MBaseActivity {

    @BindView(R.id.tabs_manager_vote)
    QMUITabSegment voteTabSegment;
    @BindView(R.id.pager_manager_vote)
    ViewPager voteViewPage;
    @BindView(R.id.et_vote_search)
    EditViewWithDel mEtVoteSearch;
    @BindView(R.id.iv_vote_apply)
    ImageView ivVoteApply;
    private QMUITabBuilder builder;
    private List<Fragment> mFragments;
    /**
     * Event id from the intent extra businessId, or 0 when the extra is absent. It feeds all three
     * pages, the apply URL and the share request.
     */
    private int businessId;
    /**
     * Event type, used only in the share request, both in its query and in its path parameter.
     */
    private int type;
    /**
     * Passed only to the voting list page.
     */
    private int state;

    @Override
    protected MVCControl createControl() {
        // No controller is supplied; the screen's one network call is made directly in shareEvent.
        return null;
    }

    @Override
    protected void initDetailData() {
        businessId = getIntent().getIntExtra("businessId", 0);
        type = getIntent().getIntExtra("businessType", 0);
        state = getIntent().getIntExtra("businessState", 0);
        // Must follow the three reads above, because the fragments receive businessId and state
        // when they are constructed.
        initTabAndPager();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote;
    }

    @OnClick({R.id.iv_my_vote_back, R.id.iv_share_vote, R.id.iv_vote_apply})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_my_vote_back:
                finish();
                break;
            case R.id.iv_share_vote:
                // The popup's two callbacks map to share codes: "0" for the Wechat chat target and
                // "1" for WechatMoments. shareEvent branches on that string.
                new XPopup.Builder(this)
                        .enableDrag(true)
                        .isThreeDrag(false)
                        .asCustom(new SharePopup(this, new SharePopup.CallBackShareType() {
                            @Override
                            public void shareWeiXin() {
                                shareEvent("0");
                            }

                            @Override
                            public void sharePengYouQuan() {
                                shareEvent("1");
                            }
                        }))
                        .show();
                break;
            case R.id.iv_vote_apply:
                // The apply page needs the user id and token from SPStaticUtils in its query, so a
                // user who is not logged in is sent to LoginCodeActivity instead.
                if (isLogin()) {
                    String url = "https://vote.example/mt/vote/apply/apply.html" +
                            "?userId=" + SPStaticUtils.getString("userId") +
                            "&businessId=" + businessId +
                            "&token=" + SPStaticUtils.getString("newToken") +
                            "&platform=Android";
                    IntentUtils.gotoWebView(mActivity, url);
                } else {
                    startActivity(new Intent(mActivity, LoginCodeActivity.class));
                }
                break;
        }
    }


    /**
     * 初始化tab切换和fragment数据
     */
    private void initTabAndPager() {
        mFragments = new ArrayList<>();
        // The order here must match the order of the addTab calls below, because the tab bar maps
        // each tab index to the pager page at the same index.
        mFragments.add(new VoteListFragment(businessId,state));
        mFragments.add(new VoteDetailFragment(businessId + ""));
        mFragments.add(new VoteRankingListFragment(businessId + ""));

        //配置适配器
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, mFragments.size());
        voteViewPage.setAdapter(adapter);
        // A limit of 3 covers both neighbours of any of the three pages, so no fragment is torn
        // down while the user switches tabs.
        voteViewPage.setOffscreenPageLimit(3);
        builder = voteTabSegment.tabBuilder();
        builder.setSelectColor(Color.parseColor("#00B3AA"));
        builder.setNormalColor(Color.parseColor("#333333"));

        voteTabSegment.addTab(builder.setText("参与投票").build(MobSDK.getContext()));
        voteTabSegment.addTab(builder.setText("活动详情").build(MobSDK.getContext()));
        voteTabSegment.addTab(builder.setText("排行榜").build(MobSDK.getContext()));

        // Passing false keeps the three tabs added above rather than taking tab titles from the
        // adapter.
        voteTabSegment.setupWithViewPager(voteViewPage, false);
        voteTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        voteTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {
                // Double-tapping a tab clears the count badge on that tab; the other three
                // callbacks do nothing.
                voteTabSegment.clearSignCountView(index);
            }
        });
    }

    private void shareEvent(String s) {
        // The stored authorization value is sent as the token header, not in the query.
        String token = SPStaticUtils.getString("authorization");
        OkHttpClient client = new OkHttpClient();
        String url = "https://api.example/zmh/wechat/getActCode?" +
                "appid=APP_ID_PLACEHOLDER&appsecret=APP_SECRET_PLACEHOLDER" +
                "&type=" + type + "&id=" + businessId +
                "&path=" + Uri.encode("pages/activity/detail/detail?id=" + businessId + "&type=" + type);
        Request request = new Request.Builder().header("token", token)
                .url(url)
                .get()
                .build();

        // enqueue runs the call off the main thread, and both callbacks below run on an OkHttp
        // worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                ToastUtils.showShort("请求异常");
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The JSON field content is turned into a bitmap by CommonUtils.getBitMBitmap. A
                // code of "0" shares it to Wechat, and any other code shares it to WechatMoments.
                String content = JSONObject.parseObject(response.body().string()).getString("content");
                if (s.equals("0")) {
                    ShareUtils.shareBitmap(CommonUtils.getBitMBitmap(content), Wechat.NAME);
                } else {
                    ShareUtils.shareBitmap(CommonUtils.getBitMBitmap(content), WechatMoments.NAME);
                }
            }
        });
    }
}
