/*
 * Shows one user's profile and lets the viewer act on it. The user id from the intent decides in
 * initView whether the viewer is looking at their own profile, which hides the action buttons.
 * initDetailData fetches the profile, and show stores it in detail and fills the views. Add
 * friend, delete, complain and the call record all go through request. On status 100, request runs
 * a follow-up and fetches the profile again, so the button states follow the server. detail stays
 * null until the first successful fetch, so every handler that needs it checks for null or falls
 * back to a default.
 */
package com.widget.miaotu.master.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.common.utils.ShapeTextView;
import com.widget.miaotu.common.utils.rclayout.RCImageView;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.head.HeadHerUserIdBean;
import com.widget.miaotu.http.bean.head.HeadUserIdBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.other.bean.HeadSaveCallRecordNotSeedlingId;
import com.widget.miaotu.master.home.other.bean.OptsCountBean;
import com.widget.miaotu.master.message.adapter.FriendDetailDynamicAdapter;
import com.widget.miaotu.master.message.other.DeleteComplainFriendDialog;
import com.widget.miaotu.master.message.other.bean.FriendsDetailBean;
import com.widget.miaotu.master.message.other.bean.HeadDeleteFriend;

import butterknife.BindView;
import io.reactivex.Observable;

/**
 * A user's profile (extra "userIdX"): who, company and job, the pictures of the latest posts
 * (a tap opens the user's timeline), and for another user: add as friend, message, call, and
 * delete or complain from the top bar.
 */
public class FriendsDetailsActivity extends MBaseActivity {

    @BindView(R.id.qui_top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.rcv_friend_detail_head)
    RCImageView rcImageViewHead;
    @BindView(R.id.tv_friends_detail_name)
    TextView tvUserName;
    @BindView(R.id.tv_friends_detail_sex)
    ImageView iv_sex;
    @BindView(R.id.stv_friends_detail_rz)
    ShapeTextView stvRenzheng;
    @BindView(R.id.tv_friends_detail_company)
    TextView tvCompany;
    @BindView(R.id.tv_friends_detail_profession)
    TextView tvProfession;
    @BindView(R.id.stv_friends_detail_add_friends)
    ShapeTextView add_friends;
    @BindView(R.id.stv_friends_detail_message)
    ShapeTextView pushMessage;
    @BindView(R.id.stv_friends_detail_call)
    ShapeTextView callPhone;
    @BindView(R.id.ll_friends_jump_company)
    LinearLayout jumpCompany;
    @BindView(R.id.tv_friends_detail_address)
    TextView tvFriendsDetailAddress;
    @BindView(R.id.recycler_friends_details)
    RecyclerView recyclerFriendsDetail;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @BindView(R.id.tv_friends_detail_num)
    TextView tvFriendsDetailNum;

    /**
     * Read from the "userIdX" extra. If the extra is missing it stays null, and the profile is
     * then treated as someone else's.
     */
    private String userId;
    /**
     * The last profile received. Each reload after a successful change replaces it.
     */
    private FriendsDetailBean detail;
    private FriendDetailDynamicAdapter dynamicAdapter;

    /**
     * No controller: every request here goes straight through RetrofitFactory.
     */
    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_details;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userIdX");
        // Compared with the id saved under "userId". For example, if both are "42", the "更多"
        // button is not added and the three action buttons are GONE.
        boolean self = userId != null && userId.equals(SPStaticUtils.getString("userId"));
        mTopBar.setTitle("个人资料");
        mTopBar.addLeftImageButton(R.mipmap.search_back, View.generateViewId()).setOnClickListener(v -> finish());
        if (!self) {
            mTopBar.addRightTextButton("更多", View.generateViewId()).setOnClickListener(v -> showMore());
        }
        int buttons = self ? View.GONE : View.VISIBLE;
        add_friends.setVisibility(buttons);
        pushMessage.setVisibility(buttons);
        callPhone.setVisibility(buttons);
        dynamicAdapter = new FriendDetailDynamicAdapter(this);
        recyclerFriendsDetail.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerFriendsDetail.setAdapter(dynamicAdapter);
        // Any picture tap and the strip itself open the same timeline, whatever the position.
        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> openTimeline());
        llDynamic.setOnClickListener(v -> openTimeline());
        // After the request succeeds, the reload runs show again. The button then takes its text
        // and enabled state from the new isFriend and isApply values.
        add_friends.setOnClickListener(v -> request(RetrofitFactory.getInstence().API().addFriend(new HeadUserIdBean(userId)), () -> ToastUtils.showShort("好友请求已发送")));
        // A tap before the profile has loaded opens the chat with an empty title.
        pushMessage.setOnClickListener(v -> startActivity(new Intent(this, ChatActivity.class)
                .putExtra("userId", userId).putExtra("chartTitle", detail == null ? "" : detail.getNickname())));
        // A tap before the profile has loaded does nothing. callWithinQuota and its callbacks read
        // detail.getPhone().
        callPhone.setOnClickListener(v -> {
            if (detail != null) {
                callWithinQuota();
            }
        });
    }

    /**
     * As the community feed calls: only while today's call quota lasts; the dialer opens once the
     * call is recorded.
     */
    private void callWithinQuota() {
        // The quota is fetched again on every tap and never cached.
        RetrofitFactory.getInstence().API().getOptsCount().compose(setThread()).subscribe(new BaseObserver<OptsCountBean>(this) {
            @Override
            protected void onSuccess(BaseEntity<OptsCountBean> entity) {
                // A status other than 100 shows the server's message. When the status is 100, a
                // positive callCount opens the confirm dialog and a count of zero or less shows
                // the limit toast. Null data shows nothing.
                if (entity.getStatus() != 100) {
                    ToastUtils.showShort(entity.getMessage());
                } else if (entity.getData() != null && entity.getData().getCallCount() > 0) {
                    // The dialer opens only after saveCallRecord returns status 100. Because the
                    // record goes through request, the profile is also reloaded after the call is
                    // logged.
                    IntentUtils.callPhonePop(mActivity, detail.getPhone(), "拨打电话", () -> request(RetrofitFactory.getInstence().API()
                                    .saveCallRecord(new HeadSaveCallRecordNotSeedlingId(userId, SPStaticUtils.getString("mobile"), detail.getPhone())),
                            () -> IntentUtils.openCall(mActivity, detail.getPhone())));
                } else if (entity.getData() != null) {
                    ToastUtils.showShort(R.string.call_phone_limit);
                }
            }

            @Override
            protected void onFail(Throwable e) {
                ToastUtils.showShort("网络异常");
            }
        });
    }

    private void openTimeline() {
        // The timeline screen takes the id under "userId", not "userIdX".
        startActivity(new Intent(this, CommunityHomeActivity.class).putExtra("userId", userId));
    }

    private void showMore() {
        // Before the profile loads, the dialog gets 0 as the friend flag.
        new XPopup.Builder(this).asCustom(new DeleteComplainFriendDialog(this, detail == null ? 0 : detail.getIsFriend(),
                new DeleteComplainFriendDialog.DeleteComplainFriendInterface() {
                    @Override
                    public void deleteFriend() {
                        // Both actions reload the profile afterwards, so show updates the add
                        // button.
                        request(RetrofitFactory.getInstence().API().deleteFriend(new HeadDeleteFriend(userId)), () -> ToastUtils.showShort("已删除好友"));
                    }

                    @Override
                    public void complain() {
                        request(RetrofitFactory.getInstence().API().complainUser(new HeadHerUserIdBean(userId)), () -> ToastUtils.showShort("投诉已提交"));
                    }
                })).show();
    }

    @Override
    protected void initDetailData() {
        // Also called from request after each successful change, so it can run many times over one
        // screen's life.
        RetrofitFactory.getInstence().API().getFriendInfo(new HeadHerUserIdBean(userId))
                .compose(setThread())
                .subscribe(new BaseObserver<FriendsDetailBean>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<FriendsDetailBean> entity) {
                        // Any status other than 100 leaves the current views and detail unchanged.
                        if (entity.getStatus() == 100) {
                            show(entity.getData());
                        } else {
                            ToastUtils.showShort(entity.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

    private void show(FriendsDetailBean bean) {
        // detail is set before the views are filled, so handlers see the new data from now on.
        detail = bean;
        GlideUtils.loadUrl(this, bean.getHeadUrl(), rcImageViewHead);
        tvUserName.setText(bean.getNickname());
        // The icon shows only for "1" or "2". "1" selects the man image and any other value the
        // woman image, which is visible only for "2". For example, "0" hides the icon.
        iv_sex.setVisibility("1".equals(bean.getSex()) || "2".equals(bean.getSex()) ? View.VISIBLE : View.GONE);
        iv_sex.setImageResource("1".equals(bean.getSex()) ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);
        stvRenzheng.setText("1".equals(bean.getIsAuth()) ? "已认证" : "未认证");
        tvCompany.setText(bean.getCompanyName());
        tvProfession.setText(bean.getJobTitle());
        tvFriendsDetailAddress.setText(bean.getAddress());
        // The count is joined with the label text, e.g. 7 gives "7条动态".
        tvFriendsDetailNum.setText(bean.getCommunityNum() + "条动态");
        dynamicAdapter.setList(bean.getImages());
        // isFriend 1 gives "已是苗友", otherwise isApply 1 gives "已申请", otherwise "加为苗友". The button
        // stays clickable only when both values are 0. For example, isFriend 0 with isApply 1
        // shows "已申请" and disables the button.
        add_friends.setText(bean.getIsFriend() == 1 ? "已是苗友" : bean.getIsApply() == 1 ? "已申请" : "加为苗友");
        add_friends.setEnabled(bean.getIsFriend() == 0 && bean.getIsApply() == 0);
    }

    /**
     * Sends a change, then runs done (what the user is told or shown next) and reloads the profile.
     */
    private void request(Observable<BaseEntity<Object>> call, Runnable done) {
        // A status other than 100 shows the server's message and skips both done and the reload. A
        // network failure only shows a toast.
        call.compose(setThread()).subscribe(new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(BaseEntity<Object> entity) {
                if (entity.getStatus() != 100) {
                    ToastUtils.showShort(entity.getMessage());
                    return;
                }
                done.run();
                // Reloads after done, so the follow-up runs before fresh data arrives.
                initDetailData();
            }

            @Override
            protected void onFail(Throwable e) {
                ToastUtils.showShort("网络异常");
            }
        });
    }
}
