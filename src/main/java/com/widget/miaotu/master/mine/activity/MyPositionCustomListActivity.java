/*
 * Lets the user pick a job position or a professional title, chosen by the "type" extra, from a
 * sectioned list loaded from the server, or type a custom one. Sections are flattened into one
 * list of strings, and a separate index list marks which rows are headings. The adapter reads that
 * index list to choose a heading or a choice layout. Tapping a choice or confirming typed text
 * ends in choose, which sets the result and closes the screen.
 */
package com.widget.miaotu.master.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.mine.adapter.PositionContentViewHolder;
import com.widget.miaotu.master.mine.adapter.PositionHeadViewHolder;
import com.widget.miaotu.master.mine.bean.PositionBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import io.reactivex.Observable;

/**
 * Picks a position type (or a professional title) from a list in sections, or takes the one typed
 * in; returns it as the "name" extra.
 */
public class MyPositionCustomListActivity extends MBaseActivity {
    /**
     * Values for the "type" extra. Any value other than TYPE_TITLE_LABEL, including no extra at
     * all, gives the position list.
     */
    public static final String TYPE_POSITION = "position";
    public static final String TYPE_TITLE_LABEL = "title_label";

    @BindView(R.id.rv_position_list)
    RecyclerView rvPositionList;
    @BindView(R.id.et_input_customname)
    EditText etInputCustomname;
    @BindView(R.id.iv_position_clear)
    ImageView ivPositionClear;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btn_right;

    /** Section headings and choices in list order; a heading is marked by its index in heads. */
    private final List<String> rows = new ArrayList<>();
    /**
     * Indexes into rows that hold a heading. Two sections with 2 and 3 names give rows
     * heading,a,b,heading,c,d,e and heads [0, 3].
     */
    private final List<Integer> heads = new ArrayList<>();

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_position_custom_list;
    }

    @Override
    protected void initView() {
        // The same check is repeated in initDetailData to choose the request, so the title and the
        // data always agree.
        boolean titleLabel = TYPE_TITLE_LABEL.equals(getIntent().getStringExtra("type"));
        tvTitle.setText(titleLabel ? "专业职称" : "职位类型");
        btn_right.setText("确定");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ivPositionClear.setOnClickListener(v -> etInputCustomname.setText(""));
        // Typed text is trimmed first, so input made only of spaces counts as empty and shows a
        // toast instead of being returned.
        btn_right.setOnClickListener(v -> {
            String name = etInputCustomname.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请选择或输入");
            } else {
                choose(name);
            }
        });
        rvPositionList.setLayoutManager(new LinearLayoutManager(this));
        rvPositionList.setAdapter(new PositionAdapter());
    }

    @Override
    protected void initDetailData() {
        Observable<BaseEntity<List<PositionBean>>> request = TYPE_TITLE_LABEL.equals(getIntent().getStringExtra("type"))
                ? RetrofitFactory.getInstence().API().getTitleLabelList()
                : RetrofitFactory.getInstence().API().getPositionList();
        request.compose(setThread()).subscribe(new BaseObserver<List<PositionBean>>(mActivity) {
            @Override
            protected void onSuccess(BaseEntity<List<PositionBean>> entity) {
                // Status 100 marks success. Any other status shows the server's message and leaves
                // the list empty.
                if (entity.getStatus() != 100) {
                    ToastUtils.showShort(entity.getMessage());
                    return;
                }
                for (PositionBean section : entity.getData()) {
                    // The heading's index is the row count before the heading is added, which is
                    // its position once it is appended.
                    heads.add(rows.size());
                    rows.add(section.getTitle());
                    rows.addAll(section.getNames());
                }
                // This relies on initView having already set the PositionAdapter, otherwise
                // getAdapter would be null.
                rvPositionList.getAdapter().notifyDataSetChanged();
            }

            @Override
            protected void onFail(Throwable e) {
                ToastUtils.showShort("加载失败");
            }
        });
    }

    private void choose(String name) {
        // The caller reads the choice from the "name" extra with RESULT_OK. Leaving with back
        // keeps the activity's default cancelled result.
        setResult(RESULT_OK, new Intent().putExtra("name", name));
        finish();
    }

    private class PositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // View type 0 is a heading and 1 is a choice. contains scans the whole heads list for
            // each row.
            return heads.contains(position) ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return viewType == 0
                    ? new PositionHeadViewHolder(inflater.inflate(R.layout.item_position_head, parent, false))
                    : new PositionContentViewHolder(inflater.inflate(R.layout.item_position_content, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String text = rows.get(position);
            if (holder instanceof PositionHeadViewHolder) {
                ((PositionHeadViewHolder) holder).tv_me_index_info_head_title.setText(text);
            } else {
                ((PositionContentViewHolder) holder).tv_position_list.setText(text);
                // Tapping a choice returns it at once, without touching the input field.
                holder.itemView.setOnClickListener((View v) -> choose(text));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
