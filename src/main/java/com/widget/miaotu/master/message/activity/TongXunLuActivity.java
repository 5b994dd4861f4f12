package com.widget.miaotu.master.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.other.LetterBar;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.MayBeFriendsBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.message.adapter.AddFriendAdapter;

import java.util.List;

import butterknife.BindView;

/**
 * The user's friends (by name, with an A-Z bar), and rows to friend requests, adding friends and
 * people the user may know. There is no phone address book here, so that row is hidden.
 */
public class TongXunLuActivity extends MBaseActivity {

    @BindView(R.id.letter_bar_tongxunlu)
    LetterBar letterBar;
    @BindView(R.id.recyclerView_tongxunlu)
    RecyclerView recyclerView;
    @BindView(R.id.ll_tongxunlu_yztx)
    LinearLayout ll_tongxunlu_yztx;
    @BindView(R.id.qui_top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.ll_add_miaoyou)
    LinearLayout ll_add_miaoyou;
    @BindView(R.id.ll_phone_address_book)
    LinearLayout llPhoneAddressBook;
    @BindView(R.id.ll_maybe_acquaintance)
    LinearLayout llMaybeAcquaintance;

    private final AddFriendAdapter adapter = new AddFriendAdapter();

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tong_xun_lu;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("通讯录");
        mTopBar.addLeftImageButton(R.mipmap.search_back, View.generateViewId()).setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        llPhoneAddressBook.setVisibility(View.GONE);
        ll_tongxunlu_yztx.setOnClickListener(v -> startActivity(new Intent(this, YanZhengTixingMessageActivity.class)));
        ll_add_miaoyou.setOnClickListener(v -> startActivity(new Intent(this, AddMiaoYouActivity.class)));
        llMaybeAcquaintance.setOnClickListener(v -> startActivity(new Intent(this, MaybeAcquaintanceActivity.class)));
        letterBar.setOnTouchingLetterChangedListener(letter -> {
            List<MayBeFriendsBean> friends = adapter.getData();
            for (int i = 0; i < friends.size(); i++) {
                if (friends.get(i).getNickname().toUpperCase().startsWith(letter)) {
                    recyclerView.scrollToPosition(i);
                    return;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        RetrofitFactory.getInstence().API().getFriendList()
                .compose(setThread())
                .subscribe(new BaseObserver<List<MayBeFriendsBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<MayBeFriendsBean>> entity) {
                        if (entity.getStatus() == 100) {
                            adapter.setList(entity.getData());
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

    @Override
    protected void initDetailData() {
    }
}
