/*
 * Tests seedling search end to end: live suggestions, a stored history, result ordering and
 * filtering by the header tabs, paging ten at a time, and the boutique zone that shows only
 * seedlings with quality 1. SeedlingTest's seedling helper takes name, category, price and
 * quality, and the tests depend on those values. The header helper clicks a tab and polls until
 * the result names equal the expected list, in order.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest extends SeedlingTest {

    /**
     * The match is exact and ordered, so each click has to give that whole sequence.
     */
    private static void header(HomeSearchDetailActivity activity, int id, String... names) {
        TestApp.click(activity, id);
        TestApp.waitUntil(() -> results(activity).equals(Arrays.asList(names)));
    }

    @Test
    public void suggestionsAndHistoryLeadToResultsSortedAndFiltered() {
        TestApp.signIn("13700000041");
        int gardenId = nursery("海桐苗圃", "海桐园林");
        // The prices are 30, 10 and 20, and the qualities 1, 0 and 1; the tab checks below depend
        // on these values.
        seedling(gardenId, "海桐一", "灌木", "30", 1);
        seedling(gardenId, "海桐二", "灌木", "10", 0);
        seedling(gardenId, "海桐三", "灌木", "20", 1);
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        RecyclerView suggestions = search.findViewById(R.id.recyclerView_home_search2);
        EditText box = search.findViewById(R.id.editTextSearch);
        box.setText("海桐");
        TestApp.waitUntil(() -> suggestions.getAdapter().getItemCount() == 3);
        // While suggestions are shown, the history block is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.ll_home_search_history).getVisibility());
        clickRow(suggestions, 1);
        assertEquals("海桐二", shadowOf(search).getNextStartedActivity().getStringExtra("SEARCH_INFO"));
        // Submitting from the keyboard searches the typed text, not a suggestion.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("海桐", shadowOf(search).getNextStartedActivity().getStringExtra("SEARCH_INFO"));

        // A new screen lists two history entries, the picked suggestion and the typed text, with
        // the typed text in row 0.
        HomeSearchActivity again = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.recyclerView_home_search1);
        assertEquals(2, history.getAdapter().getItemCount());
        clickRow(history, 0);
        assertEquals("海桐", shadowOf(again).getNextStartedActivity().getStringExtra("SEARCH_INFO"));
        TestApp.click(again, R.id.tv_home_searchHistory_del);
        assertEquals(0, history.getAdapter().getItemCount());
        // Deleting clears both the list and the stored history key.
        assertTrue(SPStaticUtils.getString("search_history").isEmpty());

        HomeSearchDetailActivity found = start(HomeSearchDetailActivity.class, "SEARCH_INFO", "海桐", "type", "");
        // With no tab chosen, results come in the reverse of creation order.
        TestApp.waitUntil(() -> results(found).equals(Arrays.asList("海桐三", "海桐二", "海桐一")));
        // The first tap sorts by price going up (10, 20, 30); a second tap reverses the order.
        header(found, R.id.ll_search_detail_top1, "海桐二", "海桐三", "海桐一");
        header(found, R.id.ll_search_detail_top1, "海桐一", "海桐三", "海桐二");
        // This tab drops 海桐二, the only one with quality 0.
        header(found, R.id.ll_search_detail_top2, "海桐一", "海桐三");
        header(found, R.id.ll_search_detail_top3, "海桐三", "海桐一");
    }

    @Test
    public void resultsComeTenAPageAndTheBoutiqueZoneShowsOnlyBoutiqueSeedlings() {
        TestApp.signIn("13700000042");
        int gardenId = nursery("杨梅苗圃", "杨梅园林");
        for (int i = 1; i <= 12; i++) {
            seedling(gardenId, "杨梅" + i, "乔木", "" + i, i % 2);
        }
        HomeSearchDetailActivity found = start(HomeSearchDetailActivity.class, "SEARCH_INFO", "杨梅", "type", "");
        TestApp.waitUntil(() -> results(found).size() == 10);
        // The first page holds ten results, and loading more adds the remaining two. Newest come
        // first, so 杨梅1 is last.
        found.onLoadMore(found.findViewById(R.id.srfLayout_SearDetail));
        TestApp.waitUntil(() -> results(found).size() == 12);
        assertEquals("杨梅1", results(found).get(11));

        // as the home tab's boutique-zone icon opens it
        HomeSearchDetailActivity zone = Robolectric.buildActivity(HomeSearchDetailActivity.class, new Intent(found, HomeSearchDetailActivity.class)
                .putExtra("SEARCH_INFO", "").putExtra("classifyName", "").putExtra("showQuality", false).putExtra("type", "1")).setup().get();
        TestApp.waitUntil(() -> !results(zone).isEmpty());
        // Only odd, quality-1 seedlings appear in the zone, newest first: 11, 9, 7.
        assertEquals(Arrays.asList("杨梅11", "杨梅9", "杨梅7"), results(zone).subList(0, 3));
        // In the zone the second tab is hidden.
        assertEquals(View.GONE, zone.findViewById(R.id.ll_search_detail_top2).getVisibility());
        RecyclerView list = zone.findViewById(R.id.recyclerView_home_searchDetail);
        ((CompanySeedlingAdapter) list.getAdapter()).getData().forEach(s -> assertEquals(1, s.getQuality()));
    }
}
