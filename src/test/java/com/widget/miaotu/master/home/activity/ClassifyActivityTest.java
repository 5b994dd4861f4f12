package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.master.home.adapter.CompanySeedlingAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        Seller.idle();
    }

    static List<String> results(HomeSearchDetailActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_home_searchDetail);
        List<String> names = new ArrayList<>();
        ((CompanySeedlingAdapter) list.getAdapter()).getData().forEach(s -> names.add(s.getSeedlingName()));
        return names;
    }

    private static void search(ClassifyActivity activity, int kind, String text) {
        ((Spinner) activity.findViewById(R.id.spinner_classify)).setSelection(kind);
        Seller.idle();
        EditText box = activity.findViewById(R.id.editTextSearch);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void aCategoryOrTheSearchBoxLeadsToSeedlingsOrCompanies() {
        Seller.login("13700000031");
        int gardenId = Seller.nursery("樟园", "樟园林业");
        Seller.seedling(gardenId, "香樟丁", "乔木", "60", 1);
        Seller.seedling(gardenId, "杜鹃戊", "灌木", "6", 1);
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();

        Seller.clickRow(classify.findViewById(R.id.recycler_classify), 1);
        Intent byCategory = shadowOf(classify).getNextStartedActivity();
        assertEquals("乔木", byCategory.getStringExtra("classifyName"));
        HomeSearchDetailActivity trees = Robolectric.buildActivity(HomeSearchDetailActivity.class, byCategory).setup().get();
        TestApp.waitUntil(() -> results(trees).contains("香樟丁"));
        assertFalse(results(trees).contains("杜鹃戊"));

        search(classify, 0, "杜鹃");
        Intent bySeedling = shadowOf(classify).getNextStartedActivity();
        assertEquals(HomeSearchDetailActivity.class.getName(), bySeedling.getComponent().getClassName());
        assertEquals("杜鹃", bySeedling.getStringExtra("SEARCH_INFO"));

        search(classify, 1, "樟园");
        Intent byCompany = shadowOf(classify).getNextStartedActivity();
        assertEquals(CompanySearchActivity.class.getName(), byCompany.getComponent().getClassName());
        assertTrue("樟园".equals(byCompany.getStringExtra("companyInfo")));
    }
}
