/*
 * A ListView with a text header row and a tappable footer row, both reporting to one listener. A
 * downward drag of more than 60 dp that starts while the header row is visible calls onRefresh. A
 * footer tap calls onLoadMore when loading more is enabled. The refreshing and loading flags block
 * repeat calls until stopRefresh or stopLoadMore clears them.
 */
package com.widget.miaotu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a pull-down header and a load-more footer. The header is the list's first row, so
 * the data rows' positions start at 1. Pulling the list down from its top asks the listener to
 * refresh; a tap on the footer asks it to load more.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float PULL_DISTANCE_DP = 60;

    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private String refreshTime;
    /**
     * -1 means the current gesture did not start with the header row visible, so releasing it
     * cannot trigger a refresh.
     */
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context);
        footer = row(context);
        header.setText("下拉刷新");
        footer.setText("查看更多");
        footer.setVisibility(GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The header and footer are added as non-selectable rows in the constructor, before any
        // adapter can be set. The header takes position 0.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
    }

    private static TextView row(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // 12 dp in pixels: at density 2.0 this is 24 px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
        showHeader();
    }

    public void stopRefresh() {
        refreshing = false;
        showHeader();
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void showHeader() {
        // The refreshing text wins. Otherwise the time is appended once setRefreshTime has
        // supplied one.
        header.setText(refreshing ? "正在刷新..." : refreshTime == null ? "下拉刷新" : "下拉刷新  最后更新：" + refreshTime);
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? ev.getRawY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that started away from the top counts as no pull. At density 3 the
                // threshold is 180 px, so a release 200 px below the press refreshes and a release
                // 150 px below does not.
                float pulled = downY < 0 ? 0 : ev.getRawY() - downY;
                downY = -1;
                if (pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density
                        && !refreshing && listener != null) {
                    refreshing = true;
                    showHeader();
                    listener.onRefresh();
                }
                break;
            default:
                break;
        }
        // The event always goes on to ListView, so scrolling and row taps still work during a
        // pull.
        return super.onTouchEvent(ev);
    }
}
