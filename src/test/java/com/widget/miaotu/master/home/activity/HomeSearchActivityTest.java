package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.master.home.adapter.CompanySeedlingAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.widget.miaotu.master.home.activity.ClassifyActivityTest.results;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        Seller.idle();
    }

    private static HomeSearchDetailActivity open(String keyword, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSearchDetailActivity.class)
                .putExtra("SEARCH_INFO", keyword).putExtra("type", "");
        HomeSearchDetailActivity activity = Robolectric.buildActivity(HomeSearchDetailActivity.class, intent).setup().get();
        TestApp.waitUntil(() -> results(activity).size() == count);
        return activity;
    }

    private static void header(HomeSearchDetailActivity activity, int id, String... names) {
        Seller.click(activity, id);
        TestApp.waitUntil(() -> results(activity).equals(Arrays.asList(names)));
    }

    @Test
    public void suggestionsAndHistoryLeadToResultsSortedAndFiltered() {
        Seller.login("13700000041");
        int gardenId = Seller.nursery("海桐苗圃", "海桐园林");
        Seller.seedling(gardenId, "海桐一", "灌木", "30", 1);
        Seller.seedling(gardenId, "海桐二", "灌木", "10", 0);
        Seller.seedling(gardenId, "海桐三", "灌木", "20", 1);
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        RecyclerView history = search.findViewById(R.id.recyclerView_home_search1);
        RecyclerView suggestions = search.findViewById(R.id.recyclerView_home_search2);
        EditText box = search.findViewById(R.id.editTextSearch);
        box.setText("海桐");
        TestApp.waitUntil(() -> suggestions.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, search.findViewById(R.id.ll_home_search_history).getVisibility());
        Seller.clickRow(suggestions, 1);
        assertEquals("海桐二", shadowOf(search).getNextStartedActivity().getStringExtra("SEARCH_INFO"));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("海桐", shadowOf(search).getNextStartedActivity().getStringExtra("SEARCH_INFO"));

        HomeSearchActivity again = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        RecyclerView kept = again.findViewById(R.id.recyclerView_home_search1);
        assertEquals(2, kept.getAdapter().getItemCount());
        Seller.clickRow(kept, 0);
        assertEquals("海桐", shadowOf(again).getNextStartedActivity().getStringExtra("SEARCH_INFO"));
        Seller.click(again, R.id.tv_home_searchHistory_del);
        assertEquals(0, kept.getAdapter().getItemCount());
        assertTrue(SPStaticUtils.getString("search_history").isEmpty());

        HomeSearchDetailActivity found = open("海桐", 3);
        assertEquals(Arrays.asList("海桐三", "海桐二", "海桐一"), results(found));
        header(found, R.id.ll_search_detail_top1, "海桐二", "海桐三", "海桐一");
        header(found, R.id.ll_search_detail_top1, "海桐一", "海桐三", "海桐二");
        header(found, R.id.ll_search_detail_top2, "海桐一", "海桐三");
        header(found, R.id.ll_search_detail_top3, "海桐三", "海桐一");
    }

    @Test
    public void resultsComeTenAPageAndTheBoutiqueZoneShowsOnlyBoutiqueSeedlings() {
        Seller.login("13700000042");
        int gardenId = Seller.nursery("杨梅苗圃", "杨梅园林");
        for (int i = 1; i <= 12; i++) {
            Seller.seedling(gardenId, "杨梅" + i, "乔木", "" + i, i % 2);
        }
        HomeSearchDetailActivity found = open("杨梅", 10);
        found.onLoadMore(found.findViewById(R.id.srfLayout_SearDetail));
        TestApp.waitUntil(() -> results(found).size() == 12);
        assertEquals("杨梅1", results(found).get(11));

        Intent boutique = new Intent(RuntimeEnvironment.getApplication(), HomeSearchDetailActivity.class).putExtra("SEARCH_INFO", "")
                .putExtra("classifyName", "").putExtra("showQuality", false).putExtra("type", "1");
        HomeSearchDetailActivity zone = Robolectric.buildActivity(HomeSearchDetailActivity.class, boutique).setup().get();
        TestApp.waitUntil(() -> !results(zone).isEmpty());
        assertEquals(Arrays.asList("杨梅11", "杨梅9", "杨梅7"), results(zone).subList(0, 3));
        assertEquals(View.GONE, zone.findViewById(R.id.ll_search_detail_top2).getVisibility());
        RecyclerView list = zone.findViewById(R.id.recyclerView_home_searchDetail);
        ((CompanySeedlingAdapter) list.getAdapter()).getData().forEach(s -> assertEquals(1, s.getQuality()));
    }
}
