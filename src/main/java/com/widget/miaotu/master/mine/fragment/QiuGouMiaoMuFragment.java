/*
 * Lists the user's collected seedlings or purchase requests, 10 rows a page, with pull-to-refresh
 * and load-more. The type comes from the fragment arguments and picks both the server query and
 * how each row is parsed. Rows arrive as raw JSON and are only turned into SeedListGetBean or
 * QiuGouSquareListBean when a row is bound. load() serves both gestures: page 1 replaces the list,
 * and any later page is appended. The current page number changes only when a load succeeds.
 */
package com.widget.miaotu.master.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.QiuGouSquareListBean;
import com.widget.miaotu.http.bean.SeedListGetBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.activity.HomeTgAndMmActivity;
import com.widget.miaotu.master.mine.bean.HeadCollectionList;

import java.util.List;

import butterknife.BindView;

/**
 * A page of my collection: the seedlings (type 1) or the purchase requests (type 2) I keep, 10 a
 * page; a seedling row opens its detail.
 */
public class QiuGouMiaoMuFragment extends BaseFragment {
    public static final int TYPE_SUPPLY = 1;
    public static final int TYPE_PURCHASE = 2;
    /**
     * Page size sent to the server, and also the end marker: a page shorter than this means there
     * is nothing more to load.
     */
    private static final int NUM = 10;

    @BindView(R.id.recyclerView_QiuGouMiaoMu)
    RecyclerView recyclerView;
    @BindView(R.id.srl_qiuQouMiaoMu)
    SmartRefreshLayout srl_qiuQouMiaoMu;

    private final Gson gson = new Gson();
    private int type;
    /**
     * Number of the last page that loaded, so load-more can ask for the one after it.
     */
    private int page = 1;
    /**
     * Rows are kept as JsonElement because the same list call returns seedlings or purchase
     * requests depending on type; convert parses each row into the matching bean as it is shown.
     */
    private final BaseQuickAdapter<JsonElement, BaseViewHolder> adapter =
            new BaseQuickAdapter<JsonElement, BaseViewHolder>(R.layout.item_collection) {
                @Override
                protected void convert(BaseViewHolder holder, JsonElement row) {
                    // Type 1 gives seedling rows; any other value is parsed as a purchase request.
                    if (type == TYPE_SUPPLY) {
                        SeedListGetBean seedling = gson.fromJson(row, SeedListGetBean.class);
                        holder.setText(R.id.tv_collection_name, seedling.getSeedlingName());
                        holder.setText(R.id.tv_collection_detail, seedling.getGardenName() + "  库存" + seedling.getRepertory());
                        // The listener is set again on every bind, so a reused holder opens the
                        // detail of the row it now shows, passing comFrom "1", the seedling id and
                        // its owner's userId.
                        holder.itemView.setOnClickListener(v -> IntentUtils.startIntent(getContext(), HomeTgAndMmActivity.class,
                                new String[]{"comFrom", "TRANSTENT_CONTENT", "userId"},
                                new String[]{"1", seedling.getId() + "", seedling.getUserId()}));
                    } else {
                        QiuGouSquareListBean purchase = gson.fromJson(row, QiuGouSquareListBean.class);
                        holder.setText(R.id.tv_collection_name, purchase.getVarieties());
                        holder.setText(R.id.tv_collection_detail, purchase.getCount() + "  " + purchase.getAddress());
                    }
                }
            };

    /**
     * The fragment must be built here, because initViewAndData reads "type" from these arguments
     * and would find none otherwise.
     */
    public static QiuGouMiaoMuFragment newInstance(int type) {
        QiuGouMiaoMuFragment fragment = new QiuGouMiaoMuFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_qiu_gou_miao_mu;
    }

    @Override
    protected void initViewAndData(View view) {
        // type is set before the first load() and before any row is bound, since both read it.
        type = getArguments().getInt("type");
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) empty.findViewById(R.id.tv_empty_text)).setText("暂无收藏");
        // The adapter shows this view whenever its list is empty, including after a first page
        // with no rows.
        adapter.setEmptyView(empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A refresh always starts again from page 1 and replaces the list, whatever page was
        // reached before.
        srl_qiuQouMiaoMu.setOnRefreshListener(layout -> load(1));
        srl_qiuQouMiaoMu.setOnLoadMoreListener(layout -> load(page + 1));
        load(1);
    }

    private void load(int wanted) {
        RetrofitFactory.getInstence().API().getCollectionList(new HeadCollectionList(type, wanted, NUM))
                .compose(setThread())
                .subscribe(new BaseObserver<List<JsonElement>>(getFragmentContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<JsonElement>> entity) {
                        // The same callback serves refresh and load-more, so both indicators are
                        // ended before the status check, and the spinner stops even when the
                        // server refuses.
                        srl_qiuQouMiaoMu.finishRefresh();
                        srl_qiuQouMiaoMu.finishLoadMore();
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        // page moves only on success. If page is 2 and load(3) fails, the next
                        // load-more asks for page 3 again.
                        page = wanted;
                        if (wanted == 1) {
                            adapter.setList(entity.getData());
                        } else {
                            adapter.addData(entity.getData());
                        }
                        // With NUM at 10, a page of 7 rows turns load-more off. A full page of 10
                        // leaves it on; if the next page then comes back empty, its size of 0
                        // turns it off.
                        srl_qiuQouMiaoMu.setNoMoreData(entity.getData().size() < NUM);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // Passing false ends both indicators as failed, and the list and page stay
                        // as they were.
                        srl_qiuQouMiaoMu.finishRefresh(false);
                        srl_qiuQouMiaoMu.finishLoadMore(false);
                    }
                });
    }
}
