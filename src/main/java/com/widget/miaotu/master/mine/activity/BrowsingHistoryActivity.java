/*
 * Shows the browsing history in pages of 10, with pull-to-refresh, load-more and a manage mode for
 * deleting checked rows. load(n) fetches page n: page 1 replaces the list and later pages append.
 * The page counter only moves after a successful reply. The adapter reports select-all changes
 * through the callback it gets at construction, which keeps allChecked and the icon in step.
 * delete sends the checked ids and then reloads from page 1.
 */
package com.widget.miaotu.master.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.mine.adapter.BrowsingHistoryAdapter;
import com.widget.miaotu.master.mine.bean.BaseHeadPage;
import com.widget.miaotu.master.mine.bean.BrowsingHistoryBean;
import com.widget.miaotu.master.mine.bean.HeadBrowsingHistory;

import java.util.List;

/**
 * The seedlings I looked at, by day, newest first, 10 a page. In manage mode rows are checked
 * (or all at once) and deleted together.
 */
public class BrowsingHistoryActivity extends MBaseActivity {
    /**
     * Page size; a reply with fewer rows than this turns off load-more.
     */
    private static final int NUM = 10;

    private SmartRefreshLayout smart;
    private BrowsingHistoryAdapter adapter;
    private View manageBar;
    private ImageView allCheck;
    private Button btnRight;
    /**
     * Mirrors the select-all icon; set by the select-all row, the adapter callback and every
     * successful load.
     */
    private boolean allChecked;
    /**
     * Last page loaded successfully; load-more asks for page + 1.
     */
    private int page = 1;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browsing_history;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("浏览记录");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        btnRight = findViewById(R.id.btn_right);
        btnRight.setText("管理");
        manageBar = findViewById(R.id.ll_browsing_history_manage);
        allCheck = findViewById(R.id.iv_browsing_history_all);
        // The adapter passes a flag that showAllChecked applies to both allChecked and the icon.
        adapter = new BrowsingHistoryAdapter(isAll -> showAllChecked(isAll));
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) empty.findViewById(R.id.tv_empty_text)).setText("暂无浏览记录");
        adapter.setEmptyView(empty);
        RecyclerView recycler = findViewById(R.id.recycler_browsing_history);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        smart = findViewById(R.id.smart_browsing_history);
        smart.setOnRefreshListener(layout -> load(1));
        smart.setOnLoadMoreListener(layout -> load(page + 1));
        // Flips the adapter's finish flag; when it was true, the manage bar appears and the button
        // reads 完成, otherwise the bar hides and it reads 管理.
        btnRight.setOnClickListener(v -> {
            boolean manage = adapter.isFinish();
            adapter.setFinish(!manage);
            manageBar.setVisibility(manage ? View.VISIBLE : View.GONE);
            btnRight.setText(manage ? "完成" : "管理");
        });
        findViewById(R.id.ll_browsing_history_all).setOnClickListener(v -> {
            // Uses the stored flag, not the icon, so after a reload, which leaves the flag false,
            // a tap checks every row.
            adapter.setCheck(!allChecked);
            showAllChecked(!allChecked);
        });
        findViewById(R.id.tv_browsing_history_delete).setOnClickListener(v -> delete());
    }

    @Override
    protected void initDetailData() {
        // The first load takes the same path as pull-to-refresh.
        load(1);
    }

    private void showAllChecked(boolean all) {
        allChecked = all;
        allCheck.setImageResource(all ? R.mipmap.icon_checked : R.mipmap.icon_checked_no);
    }

    /**
     * One method serves both gestures, so every reply finishes both indicators.
     */
    private void load(int wanted) {
        RetrofitFactory.getInstence().API().getBrowsingHistory(new BaseHeadPage(wanted, NUM))
                .compose(setThread())
                .subscribe(new BaseObserver<List<BrowsingHistoryBean>>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<List<BrowsingHistoryBean>> entity) {
                        smart.finishRefresh();
                        smart.finishLoadMore();
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        // Set only here, so a failed or rejected load-more from page 2 asking for
                        // 3 leaves page at 2, and the next pull asks for 3 again.
                        page = wanted;
                        if (wanted == 1) {
                            // A refresh resets the adapter's previous-time value before the list
                            // is replaced.
                            adapter.setPreTime(null);
                            adapter.setList(entity.getData());
                        } else {
                            adapter.addData(entity.getData());
                        }
                        // With NUM 10, a reply of 10 rows keeps load-more on and a reply of 7
                        // turns it off.
                        smart.setNoMoreData(entity.getData().size() < NUM);
                        // Clears select-all after each load.
                        showAllChecked(false);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // Passing false marks the gesture as failed; the list and page stay as
                        // they were.
                        smart.finishRefresh(false);
                        smart.finishLoadMore(false);
                    }
                });
    }

    private void delete() {
        JSONArray ids = new JSONArray();
        for (BrowsingHistoryBean bean : adapter.getData()) {
            if (bean.isChecked()) {
                ids.add(bean.getId());
            }
        }
        // Nothing checked gives a toast and sends no request.
        if (ids.isEmpty()) {
            ToastUtils.showShort("请选择您要删除的内容");
            return;
        }
        showWaiteDialog("删除中");
        RetrofitFactory.getInstence().API().deleteBrowsingHistory(new HeadBrowsingHistory(ids, 0))
                .compose(setThread())
                .subscribe(new BaseObserver<Object>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity) {
                        hideWaiteDialog();
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        ToastUtils.showShort("已删除");
                        // Reloads from page 1 so the deleted rows disappear and paging starts
                        // over.
                        load(1);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        hideWaiteDialog();
                    }
                });
    }
}
