/*
 * Shows one conversation and sends new messages to the same user. initView reads the partner's id
 * from the intent and wires the list and the send button. initDetailData loads the whole message
 * list, and each accepted send calls it again. A counter tags each load so that only the answer of
 * the latest one is applied.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.head.HeadUserIdBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.message.adapter.ChatAdapter;
import com.widget.miaotu.master.message.other.bean.ChatMessageBean;
import com.widget.miaotu.master.message.other.bean.HeadSendMessage;

import java.util.List;

/**
 * A private chat with one user (extras "userId", and "chartTitle" for the title): the messages
 * so far, and an input to send more.
 */
public class ChatActivity extends MBaseActivity {

    private final ChatAdapter adapter = new ChatAdapter();
    private RecyclerView recyclerView;
    private EditText etMessage;
    private String userId;
    /**
     * Incremented by each load. A load keeps its own number and drops its answer if a newer load
     * has started since.
     */
    private int loadSeq;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        // Read once here and used by both the load and the send request; a missing extra leaves it
        // null.
        userId = getIntent().getStringExtra("userId");
        QMUITopBarLayout topBar = findViewById(R.id.qui_top_bar);
        topBar.setTitle(getIntent().getStringExtra("chartTitle"));
        topBar.addLeftImageButton(R.mipmap.search_back, View.generateViewId()).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.rv_chat);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        etMessage = findViewById(R.id.et_chat);
        findViewById(R.id.tv_chat_send).setOnClickListener(v -> send());
    }

    @Override
    protected void initDetailData() {
        // For example, the first load takes 1, then a send starts load 2; if load 1 answers last,
        // its seq 1 no longer equals loadSeq 2, so it is ignored.
        final int seq = ++loadSeq;
        RetrofitFactory.getInstence().API().getChatMessageList(new HeadUserIdBean(userId))
                .compose(setThread())
                .subscribe(new BaseObserver<List<ChatMessageBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ChatMessageBean>> entity) {
                        if (seq != loadSeq) {
                            return;
                        }
                        if (entity.getStatus() == 100) {
                            adapter.setList(entity.getData());
                            // Jumps to the last row so the newest message is visible after each
                            // load.
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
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

    private void send() {
        // Trimmed first, so input of only spaces counts as empty and is never sent.
        String content = etMessage.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.showShort("消息不能为空");
            return;
        }
        RetrofitFactory.getInstence().API().sendChatMessage(new HeadSendMessage(userId, content))
                .compose(setThread())
                .subscribe(new BaseObserver<ChatMessageBean>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<ChatMessageBean> entity) {
                        if (entity.getStatus() == 100) {
                            // The input is cleared only once the server accepts, so a failed or
                            // refused send keeps the text for another try.
                            etMessage.setText("");
                            // the whole conversation again: only the newest load is shown, so an older one can't drop it
                            initDetailData();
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
