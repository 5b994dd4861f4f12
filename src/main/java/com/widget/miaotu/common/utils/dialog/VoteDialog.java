/*
 * Keeps the chosen count in a field that the minus and plus buttons clamp between 1 and the
 * tickets left, and shows it. Confirm passes the count to the callback and leaves the dialog open.
 */
package com.widget.miaotu.common.utils.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.widget.miaotu.R;
import com.widget.miaotu.master.home.other.bean.TicketsBean;

/**
 * Shows the votes left today and lets the user choose how many of them to cast (at least one).
 */
public class VoteDialog extends AppCompatDialog {

    public interface VoteInterface {
        void vote(int tickets);
    }

    private VoteInterface voteInterface;
    private int count = 1;

    public VoteDialog(Context context, TicketsBean tickets) {
        super(context, R.style.dialog_center);
        setContentView(R.layout.dialog_vote);
        // The upper bound is never below 1, so with 0 tickets left the count stays at 1.
        int max = Math.max(1, tickets.getTicketNum());
        ((TextView) findViewById(R.id.tv_vote_tickets)).setText("今日剩余" + tickets.getTicketNum() + "票");
        TextView tvCount = findViewById(R.id.tv_vote_count);
        findViewById(R.id.tv_vote_minus).setOnClickListener(v -> tvCount.setText(String.valueOf(count = Math.max(1, count - 1))));
        // With 3 left, plus goes 1, 2, 3, 3, and minus from 1 stays at 1. The count text is only
        // rewritten on taps, so its first value comes from the layout.
        findViewById(R.id.tv_vote_plus).setOnClickListener(v -> tvCount.setText(String.valueOf(count = Math.min(max, count + 1))));
        findViewById(R.id.tv_vote_confirm).setOnClickListener(v -> {
            if (voteInterface != null) {
                voteInterface.vote(count);
            }
        });
    }

    public VoteDialog setVoteInterface(VoteInterface voteInterface) {
        this.voteInterface = voteInterface;
        return this;
    }
}
