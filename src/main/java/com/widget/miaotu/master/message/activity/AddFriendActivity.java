/*
 * Search screen for adding friends. Each edit of the search box echoes the trimmed text and, if
 * that text is non-empty, sends a searchUserInfo request for page 1 with up to 20 results. A reply
 * whose query no longer matches the box is ignored, so only results for the current text reach the
 * adapter. A status of 100 replaces the adapter's list and shows or hides the two header views
 * depending on whether anything matched; any other status is shown as a toast, and a failed
 * request is only logged.
 */
package com.widget.miaotu.master.message.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.home.search.EditText_Clear;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HeadSearchInfoBean;
import com.widget.miaotu.http.bean.MayBeFriendsBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.message.adapter.AddFriendAdapter;

import java.util.List;

/**
 * 添加好友
 */
public class AddFriendActivity extends MBaseActivity {

    @BindView(R.id.tv_add_friend_back)
    TextView tvBack;

    @BindView(R.id.editText_search)
    EditText_Clear etSearch;

    @BindView(R.id.ll_add_friend_content)
    LinearLayout llFriendContent;

    @BindView(R.id.tv_add_friend_search_content)
    TextView tvShowSearch;

    @BindView(R.id.recycler_add_friend_contact)
    RecyclerView recyclerContent;

    /**
     * Hidden together with view3 when a search returns no matches.
     */
    @BindView(R.id.view4)
    ConstraintLayout consShowSearch;//显示搜索的控制

    @BindView(R.id.view3)
    TextView view3;

    /**
     * Created in initView; search results replace its whole list each time.
     */
    private AddFriendAdapter adapter;
    /**
     * Nothing here changes these values, so every search asks only for the first page of 20
     * matches.
     */
    private int mSearchPage = 1, mSearchPageNum = 20;

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected MVCControl createControl() {
        // No controller; requests go straight through RetrofitFactory.
        return null;
    }

    @Override
    protected void initView() {
        // The back text view simply closes the screen.
        tvBack.setOnClickListener(v -> finish());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and trims it, so whitespace-only input counts as
                // empty; for example "  ab " is searched as "ab".
                String s1 = etSearch.getText().toString().trim();
                tvShowSearch.setText(s1);

                // Empty text hides the result area and sends no request; the adapter keeps
                // whatever list it last showed.
                if (s1.equals("")) {
                    llFriendContent.setVisibility(View.GONE);
                } else {
                    llFriendContent.setVisibility(View.VISIBLE);

                    // One request per text change; responses that arrive after the text has
                    // changed again are dropped in onSuccess.
                    searchFriend(s1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The adapter must exist before setEmptyView runs, because the empty view is attached to
        // it.
        adapter = new AddFriendAdapter();
        recyclerContent.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerContent.setAdapter(adapter);

        // The empty view is what the list shows while the adapter holds no items, for example
        // after a search with zero matches.
        setEmptyView();

    }

    @Override
    protected void initDetailData() {

    }

    /**
     * tempName is captured by the observer and compared with the field when the reply arrives.
     */
    private void searchFriend(String tempName) {
        // The request body carries the query together with the page number and page size.
        RetrofitFactory.getInstence().API()
                .searchUserInfo(new HeadSearchInfoBean(tempName, mSearchPage, mSearchPageNum))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<List<MayBeFriendsBean>>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<List<MayBeFriendsBean>> t) throws Exception {
                        Logger.e(t.toString());
                        // A response for text that is no longer in the field is ignored.
                        if (!tempName.equals(etSearch.getText().toString().trim())) {
                            return;
                        }

                        // Only status 100 is handled as success; every other status shows the
                        // server's message and leaves the list unchanged.
                        if (t.getStatus() == 100) {

                            // Replaces the adapter's list instead of appending to it, so earlier
                            // results never mix with new ones.
                            adapter.setNewInstance(t.getData());
                            // Zero matches hides both header views and leaves the adapter's empty
                            // view in place; one or more matches shows them again.
                            if (t.getData().size() == 0) {
                                consShowSearch.setVisibility(View.GONE);
                                view3.setVisibility(View.GONE);
                            } else {
                                consShowSearch.setVisibility(View.VISIBLE);
                                view3.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable t) throws Exception {
                        // Failures are only logged, so the screen keeps its previous results.
                        Logger.e(t.getMessage());
                    }
                });
    }

    private void setEmptyView() {
        // Inflated with no parent, so the layout root's own size attributes are not applied; the
        // parameters below make it fill the list area.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_add_friend_empty_view, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
    }

}
