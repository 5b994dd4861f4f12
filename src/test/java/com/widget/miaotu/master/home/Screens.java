package com.widget.miaotu.master.home;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.widget.miaotu.TestApp;



import static org.robolectric.Shadows.shadowOf;

/** Helpers of the events and news tests: sign in through the real login requests, wait, read lists. */
final class Screens {
    private Screens() {
    }

    /** The view of the pager's page at this index, once it is made. */
    static View page(ViewPager pager, int index) {
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        TestApp.waitUntil(() -> page.getView() != null);
        return page.getView();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at this position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String loadedUrl(View webView) {
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }
}
