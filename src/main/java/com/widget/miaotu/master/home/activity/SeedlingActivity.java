/*
 * Fills a local greenDAO table of seedling names once from getSeedlingNames, then answers every
 * search from that table. Each text change runs search, which refreshes the list and decides
 * whether to offer the typed text as a name. Tapping a row or the typed-text row returns through
 * choose, which sets the result and finishes.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.BaseApplication;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.greedao.SeedlingInfoDao;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.SeedlingInfo;
import com.widget.miaotu.http.retrofit.RetrofitFactory;

import java.util.List;

import butterknife.BindView;

/**
 * Picks a seedling's name from the name dictionary (kept on the phone, fetched once), searched by
 * name, other name or first letter; a name not in it can be used as typed. Returns "name" and
 * "alias".
 */
public class SeedlingActivity extends MBaseActivity {

    @BindView(R.id.rl_seedling_two)
    RelativeLayout rl_seedling_two;
    @BindView(R.id.rl_seedling)
    RelativeLayout rl_seedling;
    @BindView(R.id.rv_list_two)
    RecyclerView rv_list_two;
    @BindView(R.id.editText13)
    EditText editText13;
    @BindView(R.id.imageView60)
    ImageView imageView60;
    @BindView(R.id.cons_seedling_list_show)
    ConstraintLayout consShow;
    @BindView(R.id.tv_search_content_show)
    TextView tvContentShow;

    /**
     * A row returns its base name as "name" and its common names as "alias".
     */
    private final BaseQuickAdapter<SeedlingInfo, BaseViewHolder> adapter =
            new BaseQuickAdapter<SeedlingInfo, BaseViewHolder>(R.layout.item_seedling_name) {
                @Override
                protected void convert(BaseViewHolder holder, SeedlingInfo info) {
                    holder.setText(R.id.tv_seedling_base_name, info.getBaseName());
                    holder.setText(R.id.tv_seedling_common_names, info.getCommonNames());
                    holder.itemView.setOnClickListener(v -> choose(info.getBaseName(), info.getCommonNames()));
                }
            };

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seedling;
    }

    @Override
    protected void initView() {
        imageView60.setOnClickListener(v -> finish());
        rv_list_two.setLayoutManager(new LinearLayoutManager(this));
        rv_list_two.setAdapter(adapter);
        // The typed-text row returns the trimmed text with an empty alias.
        consShow.setOnClickListener(v -> choose(editText13.getText().toString().trim(), ""));
        editText13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches on every edit, using the trimmed text.
                search(s.toString().trim());
            }
        });
    }

    @Override
    protected void initDetailData() {
        SeedlingInfoDao dao = BaseApplication.instance().getDaoSession().getSeedlingInfoDao();
        // A non-empty table counts as already loaded; it is never refreshed here, and the full
        // list is shown.
        if (dao.count() > 0) {
            search("");
            return;
        }
        RetrofitFactory.getInstence().API().getSeedlingNames()
                .compose(setThread())
                .subscribe(new BaseObserver<List<SeedlingInfo>>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SeedlingInfo>> entity) {
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        // Inserts every name in one transaction, then searches with the current
                        // text, so anything typed during the download still applies.
                        dao.insertInTx(entity.getData());
                        search(editText13.getText().toString().trim());
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUtils.showShort("苗木名称加载失败");
                    }
                });
    }

    /** The names matching the text (all of them for no text); the typed name is offered too. */
    private void search(String text) {
        SeedlingInfoDao dao = BaseApplication.instance().getDaoSession().getSeedlingInfoDao();
        // With no text, returns all names sorted by first letter; otherwise a name matches by
        // substring in its base name or common names, or when its first letter equals the
        // uppercased text, so "s" also matches rows under S.
        List<SeedlingInfo> found = text.isEmpty() ? dao.queryBuilder().orderAsc(SeedlingInfoDao.Properties.BeginLetter).list()
                : dao.queryBuilder().whereOr(SeedlingInfoDao.Properties.BaseName.like("%" + text + "%"),
                SeedlingInfoDao.Properties.CommonNames.like("%" + text + "%"),
                SeedlingInfoDao.Properties.BeginLetter.eq(text.toUpperCase())).orderAsc(SeedlingInfoDao.Properties.BeginLetter).list();
        adapter.setList(found);
        // known is true only when some base name equals the text exactly; the typed-text row is
        // then hidden, since that name is already listed.
        boolean known = false;
        for (SeedlingInfo info : found) {
            known |= info.getBaseName().equals(text);
        }
        consShow.setVisibility(text.isEmpty() || known ? View.GONE : View.VISIBLE);
        // The label is set even while the row is hidden, so it matches the text whenever the row
        // shows.
        tvContentShow.setText("使用“" + text + "”");
    }

    private void choose(String name, String alias) {
        // A null alias becomes an empty string, so the caller gets a string in both extras.
        setResult(RESULT_OK, new Intent().putExtra("name", name).putExtra("alias", alias == null ? "" : alias));
        finish();
    }
}
