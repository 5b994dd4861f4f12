package com.widget.miaotu.master.message.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.home.search.EditText_Clear;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HeadSearchInfoBean;
import com.widget.miaotu.http.bean.MayBeFriendsBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.message.adapter.AddFriendAdapter;

import java.util.List;

import io.reactivex.Observable;

import butterknife.BindView;

/**
 * Add friends: people the user may know, or, while a name is typed, the users found by it. There
 * is no phone address book here, so that row is hidden.
 */
public class AddMiaoYouActivity extends MBaseActivity {

    @BindView(R.id.recyclerView_add_miaoyou)
    RecyclerView recyclerView_add_miaoyou;
    @BindView(R.id.editTextSearch_addMiaoyou)
    EditText_Clear editText_clear;
    @BindView(R.id.recyclerView_add_miaoyou_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.ll_add_miaoyou_order)
    LinearLayout ll_add_miaoyou_order;
    @BindView(R.id.qui_top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.ll_mobile_contact)
    LinearLayout ll_mobile_contact;

    private final AddFriendAdapter maybeAdapter = new AddFriendAdapter();
    private final AddFriendAdapter searchAdapter = new AddFriendAdapter();

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_miao_you;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("添加苗友");
        mTopBar.addLeftImageButton(R.mipmap.search_back, View.generateViewId()).setOnClickListener(v -> finish());
        ll_mobile_contact.setVisibility(View.GONE);
        recyclerView_add_miaoyou.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_add_miaoyou.setAdapter(maybeAdapter);
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSearch.setAdapter(searchAdapter);
        editText_clear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString().trim();
                ll_add_miaoyou_order.setVisibility(name.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerViewSearch.setVisibility(name.isEmpty() ? View.GONE : View.VISIBLE);
                if (!name.isEmpty()) {
                    load(RetrofitFactory.getInstence().API().searchUserInfo(new HeadSearchInfoBean(name, 1, 20)), searchAdapter);
                }
            }
        });
    }

    @Override
    protected void initDetailData() {
        load(RetrofitFactory.getInstence().API().mayBeFriends(), maybeAdapter);
    }

    private void load(Observable<BaseEntity<List<MayBeFriendsBean>>> call, AddFriendAdapter adapter) {
        call.compose(setThread()).subscribe(new BaseObserver<List<MayBeFriendsBean>>(this) {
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
}
