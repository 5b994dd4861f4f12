/*
 * Runs the search screen with two lists. One is the search history, read through SPStaticUtils as
 * a JSON array under HISTORY. The other holds suggestions fetched through HomeSearchControl as the
 * text changes. Each non-empty edit restarts at page 1, and load-more asks for the next page with
 * the same keyword. The control reports back through getHostSearchDataSuc or
 * getHostSearchDataFail. goSearch puts the chosen word at the front of the history and opens
 * HomeSearchDetailActivity with it.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.home.search.EditText_Clear;
import com.widget.miaotu.http.bean.HomeSearchJavaBean;
import com.widget.miaotu.master.mvp.HomeSearchControl;
import com.widget.miaotu.master.mvp.HomeSearchView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The seedling search box: the search history while it is empty, matching seedling names while
 * the user types; a history entry, a name or the keyboard's search key opens the results.
 */
public class HomeSearchActivity extends MBaseActivity implements HomeSearchView {

    /**
     * Preference key under which the history is stored as a JSON array of strings.
     */
    private static final String HISTORY = "search_history";
    private static final int MAX_HISTORY = 10;
    /**
     * Size of each suggestion page; a shorter page means the list has ended.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recyclerView_home_search1)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.recyclerView_home_search2)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.editTextSearch)
    EditText_Clear searchView;
    @BindView(R.id.tv_home_searchHistory_del)
    TextView tvClearHistory;
    @BindView(R.id.ll_home_search_history)
    LinearLayout llRecyclerViewHistory;
    @BindView(R.id.ll_home_search_result)
    LinearLayout llRecyclerViewResult;
    @BindView(R.id.iv_search1_back)
    ImageView iv_search1_back;
    @BindView(R.id.srfl_search1)
    SmartRefreshLayout smartRefreshLayout;

    private BaseQuickAdapter<String, BaseViewHolder> historyAdapter;
    private BaseQuickAdapter<HomeSearchJavaBean, BaseViewHolder> resultAdapter;
    /**
     * Trimmed current text. Load-more reuses it, so later pages belong to the last typed query.
     */
    private String keyword = "";
    /**
     * One-based page of the suggestion list currently loaded.
     */
    private int page = 1;

    @Override
    protected MVCControl createControl() {
        return new HomeSearchControl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        iv_search1_back.setOnClickListener(v -> finish());
        // Both lists use the platform's one-line item layout and show plain text.
        historyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        };
        historyAdapter.setOnItemClickListener((adapter, view, position) -> goSearch(historyAdapter.getItem(position)));
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewHistory.setAdapter(historyAdapter);
        resultAdapter = new BaseQuickAdapter<HomeSearchJavaBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder holder, HomeSearchJavaBean item) {
                holder.setText(android.R.id.text1, item.getName());
            }
        };
        resultAdapter.setOnItemClickListener((adapter, view, position) -> goSearch(resultAdapter.getItem(position).getName()));
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSearch.setAdapter(resultAdapter);
        // Clears the stored history as well as the list on screen.
        tvClearHistory.setOnClickListener(v -> {
            SPStaticUtils.remove(HISTORY);
            historyAdapter.setList(null);
        });
        // Only load-more is enabled; page 1 is fetched by typing.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; getHostSearchDataFail steps it back if that page
            // fails.
            page++;
            ((HomeSearchControl) mControl).search(keyword, page, PAGE_SIZE);
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty and brings back the history.
                keyword = s.toString().trim();
                boolean empty = keyword.isEmpty();
                llRecyclerViewHistory.setVisibility(empty ? View.VISIBLE : View.GONE);
                llRecyclerViewResult.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (!empty) {
                    // Every edit starts over at page 1, so the reply replaces the suggestions
                    // instead of appending to them.
                    page = 1;
                    ((HomeSearchControl) mControl).search(keyword, page, PAGE_SIZE);
                }
            }
        });
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts both the keyboard's search action and a hardware Enter key. Only ACTION_DOWN
            // counts, so one key press opens one search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                goSearch(searchView.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initDetailData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a word saved by goSearch just before leaving shows on
        // return.
        historyAdapter.setList(history());
    }

    private List<String> history() {
        // A missing key defaults to "[]". A stored JSON null parses to null, which becomes an
        // empty list.
        List<String> list = new Gson().fromJson(SPStaticUtils.getString(HISTORY, "[]"), new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Puts the word first in the history (once, at most ten kept) and opens its results.
     */
    private void goSearch(String word) {
        // Empty or null words are refused with a toast and are not saved.
        if (TextUtils.isEmpty(word)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        List<String> list = history();
        // Removing the word first keeps each word once. For example, [b, a, c] searched for c
        // becomes [c, b, a].
        list.remove(word);
        list.add(0, word);
        // Only the first MAX_HISTORY entries are saved, so an eleventh distinct word pushes out
        // the oldest.
        SPStaticUtils.put(HISTORY, new Gson().toJson(list.subList(0, Math.min(list.size(), MAX_HISTORY))));
        startActivity(new Intent(this, HomeSearchDetailActivity.class).putExtra("SEARCH_INFO", word).putExtra("type", ""));
    }

    @Override
    public void getHostSearchDataSuc(List<HomeSearchJavaBean> data) {
        smartRefreshLayout.finishLoadMore();
        // Page 1 replaces the list, and a null reply clears it. Later pages append, and a null
        // reply is skipped.
        if (page == 1) {
            resultAdapter.setList(data);
        } else if (data != null) {
            resultAdapter.addData(data);
        }
        // A null or short page turns off further load-more.
        smartRefreshLayout.setNoMoreData(data == null || data.size() < PAGE_SIZE);
    }

    @Override
    public void getHostSearchDataFail(String s) {
        smartRefreshLayout.finishLoadMore();
        // Undoes the load-more increment so the next attempt asks for the same page; page 1 is
        // never decremented.
        if (page > 1) {
            page--;
        }
        ToastUtils.showShort(s);
    }
}
