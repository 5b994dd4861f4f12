/*
 * Builds the messages tab from two requests that loadData sends whenever the fragment is resumed
 * or shown while signed in. The conversation answer is split into friend and stranger lists by the
 * isFriend flag. The unread counts of strangers are summed into a badge. showStrangers picks which
 * list the adapter gets. The count answer fills the community and friend-request badges and keeps
 * unLookedCount for the community screen. Every row click checks sign-in first and otherwise opens
 * the login screen.
 */
package com.widget.miaotu.master.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.common.utils.ShapeTextView;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.TokenBeanNew;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.message.activity.AddFriendActivity;
import com.widget.miaotu.master.message.activity.ChatActivity;
import com.widget.miaotu.master.message.activity.CommunityMsgActivity;
import com.widget.miaotu.master.message.activity.YanZhengTixingMessageActivity;
import com.widget.miaotu.master.message.adapter.ConversationAdapter;
import com.widget.miaotu.master.message.other.bean.ConversationBean;
import com.widget.miaotu.master.message.other.bean.MsgCountBean;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The messages tab: chats with friends, and rows for community notifications, friend requests,
 * messages from strangers (a tap shows their chats in the list instead, a second tap goes back)
 * and customer service. Everything here needs a signed-in user.
 */
public class FriendFragment extends BaseFragment {

    @BindView(R.id.top_bar_firend_topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.stv_msg_tongzhixiaoxi)
    ShapeTextView stv_msg_tongzhixiaoxi;
    @BindView(R.id.stv_msg_yanzhengtixing)
    ShapeTextView stv_msg_yanzhengtixing;
    @BindView(R.id.stv_msg_moshengren)
    ShapeTextView stv_moshengren;
    @BindView(R.id.easeConversationList)
    RecyclerView easeConversationList;
    @BindView(R.id.fl_error_item1)
    FrameLayout errorItemContainer;
    @BindView(R.id.tv_yanzhengtixing_detail)
    TextView tv_yanzhengtixing_detail;
    @BindView(R.id.tv_moshengren_detail)
    TextView tv_moshengren_detail;
    @BindView(R.id.ll_fragment_friend_input_phone)
    LinearLayout mLLInputPhone;

    private final ConversationAdapter adapter = new ConversationAdapter();
    /**
     * Rebuilt only by the conversation load, which clears this list and strangerChats before
     * refilling them on each successful answer.
     */
    private final List<ConversationBean> friendChats = new ArrayList<>();
    private final List<ConversationBean> strangerChats = new ArrayList<>();
    /**
     * Toggled by the stranger row, with false meaning friends. Reloads leave it alone, so a reload
     * while strangers are shown keeps showing strangers.
     */
    private boolean showStrangers;
    /**
     * The community unread count from the last successful count request, 0 before one arrives. It
     * is passed as an extra when the community screen opens.
     */
    private long unLookedCount;

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initViewAndData(View view) {
        topBar.setTitle("消息");
        // Unlike the rows in onClicked, this goes through start(), which opens the login screen
        // instead when the user is not signed in.
        mLLInputPhone.setOnClickListener(v -> start(AddFriendActivity.class));
        easeConversationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        easeConversationList.setAdapter(adapter);
        // The position indexes whatever list showChats last handed the adapter, so the same tap
        // opens a friend's or a stranger's chat depending on showStrangers.
        adapter.setOnItemClickListener((a, v, position) -> {
            ConversationBean chat = adapter.getItem(position);
            startActivity(new Intent(getActivity(), ChatActivity.class)
                    .putExtra("userId", String.valueOf(chat.getUserId()))
                    .putExtra("chartTitle", chat.getNickname()));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden behind another tab. Loading is skipped
        // then, and onHiddenChanged loads once the tab is shown.
        if (!isHidden()) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @OnClick({R.id.ll_message_tongzhi, R.id.rl_yanzhengtixing, R.id.ll_sys_moshengren, R.id.ll_firend_zixunkefu})
    public void onClicked(View view) {
        if (!isLogin()) {
            startActivity(new Intent(getActivity(), LoginCodeActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.ll_message_tongzhi:
                startActivity(new Intent(getActivity(), CommunityMsgActivity.class).putExtra("unLookedCount", unLookedCount));
                break;
            case R.id.rl_yanzhengtixing:
                startActivity(new Intent(getActivity(), YanZhengTixingMessageActivity.class));
                break;
            case R.id.ll_sys_moshengren:
                // Only flips the view and redraws from the lists already held; no request is made.
                showStrangers = !showStrangers;
                showChats();
                break;
            case R.id.ll_firend_zixunkefu:
                callCustomerService();
                break;
            default:
                break;
        }
    }

    private void start(Class<?> target) {
        startActivity(new Intent(getActivity(), isLogin() ? target : LoginCodeActivity.class));
    }

    private void showChats() {
        topBar.setTitle(showStrangers ? "陌生人消息" : "消息");
        // The adapter gets a new list built from the chosen one, separate from the two that
        // loadData clears and refills.
        adapter.setList(new ArrayList<>(showStrangers ? strangerChats : friendChats));
    }

    private void loadData() {
        // Not signed in: nothing is fetched, so the badges and the list keep what they last
        // showed.
        if (!isLogin()) {
            return;
        }
        // The two requests run independently and may answer in either order. They update different
        // views, so neither waits for the other.
        RetrofitFactory.getInstence().API().getConversationList()
                .compose(setThread())
                .subscribe(new BaseObserver<List<ConversationBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ConversationBean>> entity) {
                        // The error row is hidden on any answer, including a non-100 status. That
                        // case only toasts the server's message and leaves both lists as they
                        // were.
                        errorItemContainer.setVisibility(View.GONE);
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        // Both lists are emptied first, so a chat that moved between friend and
                        // stranger, or is gone, does not linger.
                        friendChats.clear();
                        strangerChats.clear();
                        int unread = 0;
                        for (ConversationBean chat : entity.getData()) {
                            // Only 1 goes to friends; any other value counts as a stranger. Only
                            // stranger unread counts are summed: two strangers with 3 and 2 unread
                            // give a badge of 5.
                            if (chat.getIsFriend() == 1) {
                                friendChats.add(chat);
                            } else {
                                strangerChats.add(chat);
                                unread += chat.getUnRead();
                            }
                        }
                        showBadge(stv_moshengren, unread);
                        // The preview line uses the first stranger chat in the order the server
                        // sent them.
                        tv_moshengren_detail.setText(strangerChats.isEmpty() ? "暂无陌生人消息"
                                : strangerChats.get(0).getNickname() + ": " + strangerChats.get(0).getContent());
                        showChats();
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        errorItemContainer.setVisibility(View.VISIBLE);
                    }
                });
        RetrofitFactory.getInstence().API().getMessageCount()
                .compose(setThread())
                .subscribe(new BaseObserver<MsgCountBean>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<MsgCountBean> entity) {
                        // A non-100 status leaves the badges, the detail text and unLookedCount
                        // unchanged.
                        if (entity.getStatus() == 100) {
                            MsgCountBean count = entity.getData();
                            unLookedCount = count.getCommunityUnLooked();
                            showBadge(stv_msg_tongzhixiaoxi, unLookedCount);
                            showBadge(stv_msg_yanzhengtixing, count.getVerifyCount());
                            // Only one requester's nickname is shown, even when the count is above
                            // 1.
                            tv_yanzhengtixing_detail.setText(count.getVerifyCount() > 0
                                    ? count.getVerifyNickname() + "请求添加您为苗友" : "暂无好友请求");
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Writes the count as text and shows the badge only above 0. For example, 0 hides it and 4
     * shows "4".
     */
    private static void showBadge(ShapeTextView badge, long count) {
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Customer service is reached by phone; its number comes with the user's profile.
     */
    private void callCustomerService() {
        // The number is fetched again on every tap rather than kept between taps.
        RetrofitFactory.getInstence().API().getUserInfo(new TokenBeanNew(""))
                .compose(setThread())
                .subscribe(new BaseObserver<SMSLoginBeanNew>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<SMSLoginBeanNew> entity) {
                        // A success status with no number falls to the else branch, which toasts
                        // the server's message.
                        if (entity.getStatus() == 100 && !TextUtils.isEmpty(entity.getData().getCustomer())) {
                            IntentUtils.callPhonePop(getActivity(), entity.getData().getCustomer(), "咨询客服", null);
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
}
