/*
 * Shows the user's active promotions (status 1) as a paged list with pull-to-refresh and
 * load-more, and lets the user start a new promotion. initViewAndData reads the stored VIP flag,
 * wires the add button and refresh listener, builds the list, then calls requestData for page 1.
 * requestData fills the list and also stores the server's remaining promotion count, which
 * openExtend checks. With uses left, openExtend calls miaomuJumpType to pick a nursery; with none,
 * it builds a VIP-related dialog. A successful creation comes back through onActivityResult, which
 * decrements the count and triggers a refresh.
 */
package com.widget.miaotu.master.miaopu;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.common.utils.dialog.AddTreeDialog;
import com.widget.miaotu.common.utils.dialog.CommonRemindEnableDialog;
import com.widget.miaotu.common.utils.dialog.ExtendSuccessDIalog;
import com.widget.miaotu.common.utils.dialog.VipAPPDialog;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.bean.NurseryNameBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.home.activity.AddVIPNewActivity;
import com.widget.miaotu.master.home.activity.BaseInfoDemandTechAddActivity;
import com.widget.miaotu.master.miaopu.activity.MarketingManagementActivity;
import com.widget.miaotu.master.miaopu.activity.NurserySelectExtendActivity;
import com.widget.miaotu.master.miaopu.adapter.MarketingMangementAdapter;
import com.widget.miaotu.master.miaopu.other.bean.BaseHeadStatusPage;
import com.widget.miaotu.master.miaopu.other.bean.ExtendingBean;

import java.util.ArrayList;
import java.util.List;

public class ExtendingFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.smart_extending)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_extending)
    RecyclerView recyclerView;

    @BindView(R.id.tv_add_extend)
    TextView tvAddExtend;

    /**
     * Button inside the empty view, assigned in initRecycler; requestData writes its label, so
     * initRecycler must run before the first response, which initViewAndData's call order ensures.
     */
    private TextView tvEmptyOpen;
    private MarketingMangementAdapter adapter;
    /**
     * Raw list reused for the nursery choices built in miaomuJumpType; it is cleared on each
     * successful response so entries from earlier taps do not pile up.
     */
    private List mdata = new ArrayList();
    /**
     * Request code for both nursery-selection launches; onActivityResult does not compare it and
     * looks only at resultCode and the status extra.
     */
    public final static int EXTEND_CODE = 199;
    /**
     * 1-based page index sent with each request; reset to 1 on refresh, raised on load-more and
     * lowered again if a load-more fails.
     */
    private int page = 1;
    /**
     * Page size sent to the server; the end-of-list check in requestData uses the literal 10, so
     * the two must change together.
     */
    private int num = 10;
    /**
     * Status filter sent to the server; this fragment asks for 1, while FinishedFragment asks the
     * same endpoint for 0.
     */
    private int status = 1;
    /**
     * True for a refresh and false for a load-more; the response handlers read it to choose
     * between replacing and appending rows, and which spinner to stop.
     */
    private boolean mRefresh = true;

    private int isPromote = 0;
    /**
     * Remaining promotions as last reported by the server; it stays 0 until the first response
     * arrives, so an early tap takes openExtend's no-uses branch.
     */
    private int promoteCount = 0;//推广次数
    /**
     * Read from shared preferences in initViewAndData with a default of "0"; only the value "2"
     * selects the reminder dialog in openExtend.
     */
    private String isVip = "0";//当前用户是否是VIP
    private String TAG = "ExtendingFragment";

    @Override
    protected void initViewAndData(View view) {
        isVip = SPStaticUtils.getString("isVip", "0");
        tvAddExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openExtend();
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        initRecycler();
        requestData();
    }

    private void openExtend() {

        // With no uses left, a user whose flag is "2" gets the reminder dialog; anyone else gets
        // the VIP dialog, whose click opens AddVIPNewActivity with a page address carrying the
        // stored token.
        if (promoteCount == 0) {
            if (isVip.equals("2")) {
                CommonRemindEnableDialog commonRemindDialog = new CommonRemindEnableDialog(getActivity(), R.style.dialog_center,
                        R.color.color_333333, "推广苗木次数已用完!", "会员用户每月可将5条供应苗木设置为推广苗木", "知道了", R.color.colorAccent);
                commonRemindDialog.setOnClickListener(new CommonRemindEnableDialog.OnClickListener() {
                    @Override
                    public void onButtonClicked() {
                    }
                });
            } else {
                VipAPPDialog vipAPPDialog = new VipAPPDialog(getActivity(), R.style.dialog_center);
                vipAPPDialog.setOnClickListener(new VipAPPDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        intent.putExtra("url","https://app.example/vip/vip.html?token=" + SPStaticUtils.getString("newToken"));
                        intent.setClass(getActivity(),AddVIPNewActivity.class);
                        startActivity(intent);
                    }
                });
            }
        } else {
            //打开创建推广
            miaomuJumpType();
        }

    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MarketingMangementAdapter();
        // Inflated without a parent because the adapter attaches it; its button runs the same
        // openExtend flow as the header button, so an empty list still offers a way to start.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_extend, null, false);
        tvEmptyOpen = emptyView.findViewById(R.id.tv_empty_extend_open);
        tvEmptyOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openExtend();
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the user's nurseries and routes by their count. None opens
     * BaseInfoDemandTechAddActivity with type "0" to fill in basic info. Exactly one opens
     * NurserySelectExtendActivity for that nursery, and several show AddTreeDialog to choose one.
     * Only the last two wait for a result under EXTEND_CODE. A status other than 100, or a
     * failure, just closes the loading dialog.
     */
    private void miaomuJumpType() {
        showWaiteDialog("正在加载...");
        RetrofitFactory.getInstence().API()
                .gardenList()
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<List<GardenListBean>>(getFragmentContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<GardenListBean>> t) throws Exception {
                        hideWaiteDialog();
                        if (t.getStatus() == 100) {
                            mdata.clear();
                            List<GardenListBean> data = t.getData();
                            if (data != null) {
                                for (GardenListBean bean : data) {
                                    // Each nursery becomes an entry holding its name and its id as
                                    // a string, which is what AddTreeDialog receives.
                                    mdata.add(new NurseryNameBean(bean.getGardenName(),
                                            "" + bean.getId(), 0));
                                }
                                if (mdata.size() == 0) {
                                    //没有苗圃，跳转填写基本信息
                                    Intent intent = new Intent();
                                    intent.putExtra("type", "0");
                                    intent.setClass(getFragmentContext(), BaseInfoDemandTechAddActivity.class);
                                    startActivity(intent);
                                } else if (mdata.size() == 1) {
                                    //只有一个苗圃，直接进入选择推广苗木页
                                    Intent intent = new Intent();
                                    // Reads from data rather than mdata; with exactly one nursery
                                    // both describe the same entry.
                                    intent.putExtra("gardenName", data.get(0).getGardenName());
                                    intent.putExtra("gardenId", String.valueOf(data.get(0).getId()));
                                    intent.setClass(getFragmentContext(), NurserySelectExtendActivity.class);
                                    startActivityForResult(intent, EXTEND_CODE);
                                } else {
                                    //多个苗圃，弹窗选择苗圃
                                    new AddTreeDialog(getActivity(),
                                            mdata, 1, new AddTreeDialog.NurserySelectInterface() {
                                        @Override
                                        public void toNurserySelectExtend(Intent intent) {
                                            // The dialog builds the intent; starting it from the
                                            // fragment delivers the result to this fragment's
                                            // onActivityResult.
                                            startActivityForResult(intent, EXTEND_CODE);
                                        }
                                    }).show();
                                }
                            } else {
                                //没有苗圃，跳转填写基本信息
                                Intent intent = new Intent();
                                intent.putExtra("type", "0");
                                intent.setClass(getFragmentContext(), BaseInfoDemandTechAddActivity.class);
                                startActivity(intent);
                            }

                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        hideWaiteDialog();

                    }
                });
    }

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_extending;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, and its response replaces the whole list.
        mRefresh = true;
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A load-more asks for the following page, for example page 2 then 3, and its response is
        // appended.
        mRefresh = false;
        page++;
        requestData();
    }

    /**
     * Stops whichever spinner the current request started; both the success and the failure
     * handler call it, so neither outcome leaves the layout spinning.
     */
    private void finishLoadLoadMore() {
        if (mRefresh) {
            smartRefreshLayout.finishRefresh(true);
        } else {
            smartRefreshLayout.finishLoadMore(true);

        }
    }

    /**
     * Loads one page of status-1 promotions and, from the same response, the remaining promotion
     * count that drives the button labels and openExtend.
     */
    private void requestData() {
        showWaiteDialog("加载中");

        RetrofitFactory.getInstence().API()
                .getPromoteListByStatus(new BaseHeadStatusPage(page, status, num))
                .compose(setThread())
                .subscribe(new BaseObserver<ExtendingBean>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<ExtendingBean> t) throws Exception {
                        hideWaiteDialog();
                        finishLoadLoadMore();
                        if (t.getStatus() == 100) {
                            if (t.getData() != null) {

                                ExtendingBean data = t.getData();
                                //判断vip及推广次数
                                isPromote = data.getIsPromote();
                                // Refreshed from the server on every successful response,
                                // replacing the local decrement made in onActivityResult.
                                promoteCount = data.getPromoteCount();

                                if (promoteCount > 0) {
                                    tvAddExtend.setText("新增推广(可推广" + promoteCount + "次)");
                                } else {
                                    tvAddExtend.setText("新增推广");
                                }

                                // The next line reports this page's size to the host by casting
                                // getActivity(), so the fragment must be hosted by
                                // MarketingManagementActivity. The number passed is the size of
                                // this page alone.
                                List<ExtendingBean.PromoteListBean> promoteList = data.getPromoteList();

                                ((MarketingManagementActivity) getActivity()).setExtendingNum(true, promoteList == null ? 0 : promoteList.size());

                                if (promoteList != null && promoteList.size() != 0) {
                                    tvAddExtend.setVisibility(View.VISIBLE);
                                    if (mRefresh) {
                                        adapter.setList(promoteList);
                                    } else {
                                        adapter.addData(promoteList);
                                    }
                                    // Fewer than 10 rows marks the last page. With 23 promotions
                                    // the pages return 10, 10 and 3, and the third turns load-more
                                    // off.
                                    if (promoteList.size() < 10) {
                                        smartRefreshLayout.setNoMoreData(true);
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        smartRefreshLayout.setNoMoreData(false);
                                        smartRefreshLayout.setEnableLoadMore(true);
                                    }
                                } else {
                                    // An empty load-more page only ends paging. An empty first
                                    // page hides the header button and clears the list so the
                                    // empty view shows. It also puts the count label on the empty
                                    // view's button instead.
                                    if (!mRefresh) {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                        smartRefreshLayout.setNoMoreData(true);
                                    } else {
                                        tvAddExtend.setVisibility(View.GONE);
                                        adapter.setList(new ArrayList<>());
                                        if (promoteCount > 0) {
                                            tvEmptyOpen.setText("新增推广(可推广" + promoteCount + "次)");
                                        } else {
                                            tvEmptyOpen.setText("新增推广");
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showShort("data 为 null");
                            }
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        hideWaiteDialog();
                        finishLoadLoadMore();
                        if (!mRefresh) {
                            // Undoes the page++ from onLoadMore so the next load-more retries the
                            // same page; if page 3 fails it drops back to 2, and the next attempt
                            // asks for 3 again.
                            page--;
                        }
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * autoRefresh runs onRefresh, which reloads the list and the count from the server; meanwhile
     * the dialog and label use the locally decremented count.
     */
    private void extendSuccess() {
        smartRefreshLayout.autoRefresh();
        new ExtendSuccessDIalog(getActivity(), promoteCount).show();
        if (promoteCount > 0) {
            tvAddExtend.setText("新增推广(可推广" + promoteCount + "次)");
        } else {
            tvAddExtend.setText("新增推广");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "ExtendingFragment onActivityResult");
        //推广创建成功
        if (resultCode == 100 && data != null && "success".equals(data.getStringExtra("status"))) {
            promoteCount--;
            extendSuccess();
        }

    }
}
