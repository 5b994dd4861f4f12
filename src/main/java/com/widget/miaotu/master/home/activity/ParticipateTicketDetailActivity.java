/*
 * Opens a voting page in a web view for the project and activity ids passed in the intent extras.
 * A back icon closes the screen.
 */
package com.widget.miaotu.master.home.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.QDWebView;

/**
 * 参与投票的最详情页
 */
public class ParticipateTicketDetailActivity extends MBaseActivity {
    @BindView(R.id.webView_participate_ticket_detail)
    QDWebView webView;
    @BindView(R.id.iv_participate_ticket_detail_back)
    ImageView ivBack;

    private String projectId;
    private String activityId;
    private String activityName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_participate_ticket_detail;
    }

    @Override
    protected void initView() {
        // The intent must carry extras. Without them, the getString calls below would be made on a
        // null bundle.
        Bundle bundle = getIntent().getExtras();
        projectId  = bundle.getString("projectId");  //项目id
        activityId = bundle.getString("activityId");  //活动id
        activityName = bundle.getString("activityName");  //活动标题

        ivBack.setOnClickListener(view ->{
            onBackPressed();
        });

        // The ids are appended to the query string as they are. A missing id is written as the
        // text "null".
        webView.loadUrl("https://vote.example/vote/voter/voter.html?projectId=" + projectId + "&activityId=" + activityId + "&&platform=Android");
    }

    /**
     * Nothing to load here, because the web page fetches its own content.
     */
    @Override
    protected void initDetailData() {

    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }
}
