/*
 * Shows a category screen with a three-column grid of fixed plant categories and a spinner-driven
 * search box. Tapping a grid item opens HomeSearchDetailActivity with that category's name.
 * Pressing Enter in the search box opens either HomeSearchDetailActivity or CompanySearchActivity,
 * chosen by the spinner position kept in type. initView builds both adapters from hard-coded lists
 * and installs all listeners.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.master.home.adapter.ClassifyBreedAdapter;
import com.widget.miaotu.master.message.other.bean.ClassifyBreedBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyActivity extends MBaseActivity {


    @BindView(R.id.spinner_classify)
    Spinner spinner;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.editTextSearch)
    EditText etSearch;
    @BindView(R.id.recycler_classify)
    RecyclerView recyclerClassify;
    private ClassifyBreedAdapter adapter;

    /**
     * Rows for the spinner's SimpleAdapter, filled by getDat; each map holds an "image" resource
     * id and a "text" label.
     */
    List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    List<ClassifyBreedBean> classifyBreedBeans = new ArrayList<>();
    /**
     * Spinner position: 0 means the first row (nursery-stock search), and any other value means
     * the second (company search).
     */
    private int type = 0;
    final String[] arr = {"苗木", "企业"};
    final String[] testCompanyData = {"示例", "示例公司", "示例", "示例"};
    final List<String> testCompanyData2 = new ArrayList<String>();


    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify;
    }

    /**
     * Returning null means the screen uses no controller from the base class.
     */
    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected void initView() {


        for (String s : testCompanyData) {
            testCompanyData2.add(s);
        }

        tvTitle.setText("分类");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With nine categories from initBreedData and three columns, the grid shows three full
        // rows.
        recyclerClassify.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ClassifyBreedAdapter();
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, which is the classifyBreedBeans
                // list passed to setList below.
                ClassifyBreedBean classifyBreedBean = (ClassifyBreedBean) adapter.getData().get(position);
                Intent intent = new Intent(mActivity, HomeSearchDetailActivity.class);
                intent.putExtra("classifyName", classifyBreedBean.getName());
                // An empty type extra goes alongside the category name, as the keyword search
                // below also sends.
                intent.putExtra("type", "");
                startActivity(intent);

            }
        });
        recyclerClassify.setAdapter(adapter);
        // Fills the list before setList so the adapter receives all nine items at once.
        initBreedData();
        adapter.setList(classifyBreedBeans);


        // This local adapter shadows the field of the same name; the field keeps the grid adapter.
        SimpleAdapter adapter = new SimpleAdapter(this, getDat(), //数据源
                R.layout.item_classify_spanner, //xml实现
                new String[]{"image", "text"}, //映射字段
                new int[]{R.id.iv_classify_spanner, R.id.tv_classify_spanner}
        );


        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //获取选中的值
                type = position;
                // Position 0 is the first map added by getDat, so the hint and the Enter handler
                // both follow that order.
                if (type == 0)//苗木
                    etSearch.setHint("请输入苗木名称");
                else {
                    etSearch.setHint("请输入企业名称");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //若无选中则触发本方法
                type = 0;
                etSearch.setHint("请输入苗木名称");

            }
        });


        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one Enter press search once, rather than again on key
                // up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // The text is sent as typed, so an empty box still opens the search screen
                    // with an empty query.
                    String s = etSearch.getText().toString();
                    if (type == 0)//苗木
                    {
                        Intent intent = new Intent(mActivity, HomeSearchDetailActivity.class);
                        intent.putExtra("SEARCH_INFO", s);
                        intent.putExtra("type", "");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, CompanySearchActivity.class);
                        intent.putExtra("companyInfo", s);
                        startActivity(intent);

                    }

                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default Enter handling.
                return false;
            }
        });
    }

    @Override
    protected void initDetailData() {

    }


    private void initBreedData() {
        classifyBreedBeans.add(new ClassifyBreedBean(R.mipmap.icon_classify_item1, "地被"));
        classifyBreedBeans.add(new ClassifyBreedBean(R.mipmap.icon_classify_item2, "乔木"));
        classifyBreedBeans.add(new ClassifyBreedBean(R.mipmap.icon_classify_item3, "盆栽"));
        classifyBreedBeans.add(new ClassifyBreedBean(R.mipmap.icon_classify_item4, "灌木"));

        classifyBreedBeans.add(new ClassifyBreedBean(R.mipmap.icon_classify_item5, "造型"));
        classifyBreedBeans.add(new ClassifyBreedBean(R.mipmap.icon_classify_item6, "时花"));
        classifyBreedBeans.add(new ClassifyBreedBean(R.mipmap.icon_classify_item7, "盆景"));
        classifyBreedBeans.add(new ClassifyBreedBean(R.mipmap.icon_classify_item8, "观赏花"));

        classifyBreedBeans.add(new ClassifyBreedBean(R.mipmap.icon_classify_item9, "草类"));

    }

    /**
     * Appends two rows to data on each call and returns that same list. Their order sets which
     * spinner position means which search.
     */
    private List<Map<String, Object>> getDat() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("image", R.mipmap.icon_nursery_classify);
        map.put("text", "苗木");
        data.add(map);

        map = new HashMap<String, Object>();
        map.put("image", R.mipmap.icon_company_classify);
        map.put("text", "企业");
        data.add(map);

        return data;
    }

}
