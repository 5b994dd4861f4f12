/*
 * Checks that the category screen leads to seedling results for a tapped category, and that its
 * search box, depending on the spinner, opens either a seedling search or a company search. The
 * search helper sets the spinner, submits text with the Enter key and returns the intent that was
 * started.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest extends SeedlingTest {

    /**
     * idle() lets the spinner's selection listener run before Enter is sent, so the search goes to
     * the kind that was chosen.
     */
    private static Intent search(ClassifyActivity activity, int kind, String text) {
        ((Spinner) activity.findViewById(R.id.spinner_classify)).setSelection(kind);
        TestApp.idle();
        EditText box = activity.findViewById(R.id.editTextSearch);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aCategoryOrTheSearchBoxLeadsToSeedlingsOrCompanies() {
        TestApp.signIn("13700000031");
        int gardenId = nursery("樟园", "樟园林业");
        seedling(gardenId, "香樟丁", "乔木", "60", 1);
        seedling(gardenId, "杜鹃戊", "灌木", "6", 1);
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();

        // Row 1 is the 乔木 category. The results hold the tree created under it and leave out the
        // shrub created under 灌木.
        clickRow(classify.findViewById(R.id.recycler_classify), 1);
        Intent byCategory = shadowOf(classify).getNextStartedActivity();
        assertEquals("乔木", byCategory.getStringExtra("classifyName"));
        HomeSearchDetailActivity trees = Robolectric.buildActivity(HomeSearchDetailActivity.class, byCategory).setup().get();
        TestApp.waitUntil(() -> results(trees).contains("香樟丁"));
        assertFalse(results(trees).contains("杜鹃戊"));

        // Kind 0 opens seedling results with the text in SEARCH_INFO; kind 1 opens company search
        // with it in companyInfo.
        Intent bySeedling = search(classify, 0, "杜鹃");
        assertEquals(HomeSearchDetailActivity.class.getName() + " 杜鹃",
                bySeedling.getComponent().getClassName() + " " + bySeedling.getStringExtra("SEARCH_INFO"));
        Intent byCompany = search(classify, 1, "樟园");
        assertEquals(CompanySearchActivity.class.getName() + " 樟园",
                byCompany.getComponent().getClassName() + " " + byCompany.getStringExtra("companyInfo"));
    }
}
