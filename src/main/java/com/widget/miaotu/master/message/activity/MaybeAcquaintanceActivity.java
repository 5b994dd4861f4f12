/*
 * Lists the people the user may know in one request and one vertical list. All row taps are
 * handled by AddFriendAdapter itself.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.MayBeFriendsBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.message.adapter.AddFriendAdapter;

import java.util.List;

/**
 * All the people the user may know; a tap opens the profile, where they can be added.
 */
public class MaybeAcquaintanceActivity extends MBaseActivity {

    /**
     * Created with the activity and given its data in initDetailData. Before that the list is
     * empty.
     */
    private final AddFriendAdapter adapter = new AddFriendAdapter();

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maybe_acquaintance;
    }

    @Override
    protected void initView() {
        // The views are found directly by id and not through bound fields.
        QMUITopBarLayout topBar = findViewById(R.id.qui_top_bar);
        topBar.setTitle("可能认识的人");
        topBar.addLeftImageButton(R.mipmap.search_back, View.generateViewId()).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_maybe_acquaintance);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initDetailData() {
        // The whole list comes in one call, with no paging and no refresh.
        RetrofitFactory.getInstence().API().mayBeFriends()
                .compose(setThread())
                .subscribe(new BaseObserver<List<MayBeFriendsBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<MayBeFriendsBean>> entity) {
                        if (entity.getStatus() == 100) {
                            // Replaces the adapter's contents in one step. A status other than 100
                            // leaves the list as it was.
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
}
