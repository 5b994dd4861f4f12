/*
 * Shows a city picker: a header with two fixed type options and a grid of hot cities sits above an
 * alphabetical city list, with a letter side bar for jumping through that list. The current city
 * comes from the launching intent's "city" extra and is used to mark the matching options as
 * selected. Every pick puts the chosen name under "city" and a code under "type" (0 for 全国, 1 for
 * the other type option, 2 for any concrete city), sets RESULT_OK and finishes. Two network
 * requests fill the hot-city grid and the lettered list.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.adapter.HotCityAdapter;
import com.widget.miaotu.master.home.adapter.SortAdapter;
import com.widget.miaotu.master.home.adapter.TypeAdapter;
import com.widget.miaotu.master.home.other.SideBar;
import com.widget.miaotu.master.home.other.bean.CityInitDesc;
import com.widget.miaotu.master.home.other.bean.HotCityBean;
import com.widget.miaotu.master.home.other.bean.SortModel;
import com.widget.miaotu.master.home.other.bean.TextBean;
import com.widget.miaotu.master.picker.adapter.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class CommunityCitySelectActivity extends MBaseActivity {

    public static final int CITY_SELECT_RESULT_FRAG = 50;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city_select_current)
    TextView tvCurrent;
    /**
     * Handed to the side bar in initListener.
     */
    @BindView(R.id.dialog)
    TextView mDialog;
    @BindView(R.id.sidebar)
    SideBar mSideBar;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;

    /**
     * Filled by dealWithData and shared by reference with SortAdapter. It is only appended to,
     * never cleared, so a repeated response would add its cities a second time.
     */
    private List<SortModel> sourceDateList = new ArrayList<>();
    private SortAdapter adapter;
    private String city;
    private int type;

    /**
     * Looked up from the inflated header view in addHead rather than bound by ButterKnife, because
     * they live in the header layout, not the activity layout.
     */
    RecyclerView recyclerType;
    RecyclerView recyclerHotCity;

    private TypeAdapter typeAdapter;
    /**
     * Holds exactly the two type options added in initView, each flagged selected when it equals
     * the incoming city.
     */
    private List<TextBean> typeDatas = new ArrayList<>();

    private HotCityAdapter hotCityAdapter;
    /**
     * Empty until the hot-city response arrives.
     */
    private List<TextBean> hotCityDatas = new ArrayList<>();

    @Override
    protected MVCControl createControl() {
        // No controller is used; requests go straight through RetrofitFactory in initDetailData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_city_select;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        city = getIntent().getStringExtra("city");
        tvTitle.setText("城市选择");
        tvCurrent.setText(city);
        adapter = new SortAdapter(mActivity, sourceDateList);
        sortListView.setAdapter(adapter);
        // Calling equals on the literal keeps both flags false when no city extra was passed.
        typeDatas.add(new TextBean("全国", "全国".equals(city)));
        typeDatas.add(new TextBean("我的苗友", "我的苗友".equals(city)));
        // typeDatas is already filled at this point, so the TypeAdapter built in addHead receives
        // both options.
        initListener();
        addHead();
    }

    private void addHead() {
        View headView = LayoutInflater.from(this).inflate(R.layout.head_city_select, null, false);
        recyclerType = headView.findViewById(R.id.recycler_type);
        recyclerType.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recyclerType.addItemDecoration(new SpacingDecoration(3, 20));

        recyclerHotCity = headView.findViewById(R.id.recycler_hot_city);
        recyclerHotCity.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recyclerHotCity.addItemDecoration(new SpacingDecoration(3, 20));

        // Only two strings can arrive here, so 全国 maps to type 0 and the other option to type 1.
        typeAdapter = new TypeAdapter(mActivity, typeDatas, new ItemClick() {
            @Override
            public void onItemClick(String content) {
                Intent data = new Intent();
                data.putExtra("city", content);
                data.putExtra("type", "全国".equals(content) ? 0 : 1);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // Any hot city is a concrete city, so it always returns type 2.
        hotCityAdapter = new HotCityAdapter(mActivity, hotCityDatas, new ItemClick() {
            @Override
            public void onItemClick(String content) {
                Intent data = new Intent();
                data.putExtra("city", content);
                data.putExtra("type", 2);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        recyclerType.setAdapter(typeAdapter);
        recyclerHotCity.setAdapter(hotCityAdapter);
        // The header is added as not selectable, so taps on it never reach the list's item
        // listener. It still occupies list position 0, which is why list positions and adapter
        // positions differ by the header count.
        sortListView.addHeaderView(headView, null, false);
    }

    /**
     * Leaves without calling setResult, so no city is returned from here.
     */
    @OnClick(R.id.top_back)
    public void onViewClicked(View v) {
        onBackPressed();
    }

    private void initListener() {
        mSideBar.setTextView(mDialog);
        // A letter becomes the adapter position of its first city, then is shifted by the header
        // count. For example, if the first "B" city is adapter item 5 and there is one header, the
        // list scrolls to position 6. A result of -1 means the letter has no cities, and nothing
        // moves.
        mSideBar.setOnTouchingLetterChangedListener(
                new SideBar.OnTouchingLetterChangedListener() {

                    @Override
                    public void onTouchingLetterChanged(String s) {
                        int position = adapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                        }
                    }
                });

        // Because the header cannot be selected, position is at least 1 here. Tapping the first
        // city gives position 1, which maps to adapter item 0.
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long l) {
                // the list has a header view, so shift by one
                String name = ((SortModel) adapter.getItem(position - 1)).getName();
                Intent data = new Intent();
                data.putExtra("city", name);
                data.putExtra("type", 2);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }


    /**
     * The two requests are independent and either may finish first; each one updates only its own
     * adapter. Failures and non-success statuses show a toast and leave that part of the screen
     * unchanged.
     */
    @Override
    protected void initDetailData() {
        //热门城市
        RetrofitFactory.getInstence().API()
                .getHotCity()
                .compose(setThread())
                .subscribe(new BaseObserver<HotCityBean>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<HotCityBean> t) throws Exception {
                        // Only status 100 is handled as success; any other status shows the
                        // server's message instead.
                        if (t.getStatus() == 100) {
                            HotCityBean data = t.getData();
                            if (data != null) {
                                for (String str : data.getHotCity()) {
                                    // Each hot city is flagged selected when it matches the
                                    // current city, so the grid highlights it as the type options
                                    // do.
                                    hotCityDatas.add(new TextBean(str, str.equals(city)));
                                }
                                // Passes the same list object the adapter was built with, after
                                // filling it.
                                hotCityAdapter.setData(hotCityDatas);
                            }
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        ToastUtils.showShort(e.getMessage());
                    }
                });

        //城市信息字母排序
        RetrofitFactory.getInstence().API()
                .getCityByInitialDesc()
                .compose(setThread())
                .subscribe(new BaseObserver<CityInitDesc>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<CityInitDesc> t) throws Exception {
                        if (t.getStatus() == 100) {
                            // The list must be filled before updateListView is called so that the
                            // adapter sees the new rows.
                            dealWithData(t.getData());
                            adapter.updateListView(sourceDateList);
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * 处理数据
     */
    private void dealWithData(CityInitDesc cityInitDesc) {
        // Buckets are read in fixed order A to Z, and each entry is tagged with its bucket letter,
        // so the list comes out grouped by initial in alphabetical order without any sorting.
        // Cities inside a bucket keep the order of the response, and missing buckets are skipped.
        // A response with only B and D would yield all B cities, then all D cities.
        if (cityInitDesc.getA() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getA()) {
                sourceDateList.add(new SortModel(letter.getCity(), "A"));
            }
        }
        if (cityInitDesc.getB() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getB()) {
                sourceDateList.add(new SortModel(letter.getCity(), "B"));
            }
        }
        if (cityInitDesc.getC() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getC()) {
                sourceDateList.add(new SortModel(letter.getCity(), "C"));
            }
        }
        if (cityInitDesc.getD() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getD()) {
                sourceDateList.add(new SortModel(letter.getCity(), "D"));
            }
        }
        if (cityInitDesc.getE() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getE()) {
                sourceDateList.add(new SortModel(letter.getCity(), "E"));
            }
        }
        if (cityInitDesc.getF() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getF()) {
                sourceDateList.add(new SortModel(letter.getCity(), "F"));
            }
        }
        if (cityInitDesc.getG() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getG()) {
                sourceDateList.add(new SortModel(letter.getCity(), "G"));
            }
        }
        if (cityInitDesc.getH() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getH()) {
                sourceDateList.add(new SortModel(letter.getCity(), "H"));
            }
        }
        if (cityInitDesc.getI() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getI()) {
                sourceDateList.add(new SortModel(letter.getCity(), "I"));
            }
        }
        if (cityInitDesc.getJ() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getJ()) {
                sourceDateList.add(new SortModel(letter.getCity(), "J"));
            }
        }
        if (cityInitDesc.getK() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getK()) {
                sourceDateList.add(new SortModel(letter.getCity(), "K"));
            }
        }
        if (cityInitDesc.getL() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getL()) {
                sourceDateList.add(new SortModel(letter.getCity(), "L"));
            }
        }
        if (cityInitDesc.getM() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getM()) {
                sourceDateList.add(new SortModel(letter.getCity(), "M"));
            }
        }
        if (cityInitDesc.getN() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getN()) {
                sourceDateList.add(new SortModel(letter.getCity(), "N"));
            }
        }
        if (cityInitDesc.getO() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getO()) {
                sourceDateList.add(new SortModel(letter.getCity(), "O"));
            }
        }
        if (cityInitDesc.getP() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getP()) {
                sourceDateList.add(new SortModel(letter.getCity(), "P"));
            }
        }
        if (cityInitDesc.getQ() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getQ()) {
                sourceDateList.add(new SortModel(letter.getCity(), "Q"));
            }
        }
        if (cityInitDesc.getR() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getR()) {
                sourceDateList.add(new SortModel(letter.getCity(), "R"));
            }
        }
        if (cityInitDesc.getS() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getS()) {
                sourceDateList.add(new SortModel(letter.getCity(), "S"));
            }
        }
        if (cityInitDesc.getT() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getT()) {
                sourceDateList.add(new SortModel(letter.getCity(), "T"));
            }
        }
        if (cityInitDesc.getU() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getU()) {
                sourceDateList.add(new SortModel(letter.getCity(), "U"));
            }
        }
        if (cityInitDesc.getV() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getV()) {
                sourceDateList.add(new SortModel(letter.getCity(), "V"));
            }
        }
        if (cityInitDesc.getW() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getW()) {
                sourceDateList.add(new SortModel(letter.getCity(), "W"));
            }
        }
        if (cityInitDesc.getX() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getX()) {
                sourceDateList.add(new SortModel(letter.getCity(), "X"));
            }
        }
        if (cityInitDesc.getY() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getY()) {
                sourceDateList.add(new SortModel(letter.getCity(), "Y"));
            }
        }
        if (cityInitDesc.getZ() != null) {
            for (CityInitDesc.CityLetter letter : cityInitDesc.getZ()) {
                sourceDateList.add(new SortModel(letter.getCity(), "Z"));
            }
        }
        // Prints the assembled list to standard output.
        System.out.println(sourceDateList);
    }


    /**
     * Callback passed to TypeAdapter and HotCityAdapter that carries the tapped text. Both
     * implementations in this class turn it into the activity result and finish.
     */
    public interface ItemClick {
        void onItemClick(String content);
    }
}
