/*
 * Two-tab province-then-city picker built on TabHost, where each tab hosts its own activity
 * launched by an intent. Tab tags are the indexes "0" and "1", and selectTabBottom uses them to
 * recolour the labels whenever the tab changes. showCities records the province and switches to
 * the second tab, and choose ends the picker. Every exit returns result code 100 with a "city"
 * extra, which is an empty string when the user backs out, so a cancel can be told apart from a
 * pick.
 */
package com.widget.miaotu.other;

import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.widget.miaotu.R;
import com.widget.miaotu.utils.MyApplication;

/**
 * 选择省份和城市的activity
 * */
public class CityOptionActivity extends TabActivity implements View.OnClickListener {
	ImageView city_option_back;// 返回键
	TabHost mTabHost;// 选项卡视图
	/**
	 * titles and objects are parallel arrays: index i gives tab i both its label and the activity
	 * class launched as its content.
	 */
	private String[] titles = { "省份", "城市" };
	private Object[] objects = { SelectProviceAcivity.class,
			SelectCityActivity.class };
	boolean flag = false;
	/** The province code chosen on the first tab, whose cities the second tab lists. */
	String province;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.addActivity(this);
		setContentView(R.layout.activity_city_option);
		initTab();
		initView();
	}

	public void initView() {
		city_option_back = (ImageView) findViewById(R.id.city_option_back);
		city_option_back.setOnClickListener(this);
	}

	/**
	 * 初始化选项卡
	 * */
	@TargetApi(Build.VERSION_CODES.DONUT)
	public void initTab() {
		mTabHost = getTabHost();
		// A null divider drawable leaves no separator between the custom tab indicators.
		mTabHost.getTabWidget().setDividerDrawable(null);
		for (int i = 0; i < titles.length; i++) {
			// The tag is the index as a string ("0", "1"), which selectTabBottom parses back to an
			// index to match tab widget children.
			TabHost.TabSpec spec = mTabHost.newTabSpec("" + i);
			View localView = LayoutInflater.from(this).inflate(
					R.layout.product_tab, null);
			RelativeLayout tabtyle_text = (RelativeLayout) this
					.findViewById(R.id.product_tab_linear);
			TextView textview = (TextView) localView
					.findViewById(R.id.product_tab_text);
			textview.setText(titles[i]);
			// Every label starts white, and only the first label, which belongs to the initial
			// current tab, gets the highlight colour.
			textview.setTextColor(Color.parseColor("#ffffff"));
			if (i == 0) {
				// 第一次加载颜色
				textview.setTextColor(Color.parseColor("#55C9C4"));
			}
			spec.setIndicator(localView);
			Intent intent = new Intent(this, (Class<?>) objects[i]);
			spec.setContent(intent);
			mTabHost.addTab(spec);
		}
		mTabHost.setCurrentTab(0);
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String arg0) {
				selectTabBottom(arg0);
			}
		});

	}

	/**
	 * 设置tab的点击底部变化
	 * */
	private void selectTabBottom(String currentTab) {
		TabWidget tabWidget = mTabHost.getTabWidget();
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			TextView textView = (TextView) tabWidget.getChildAt(i)
					.findViewById(R.id.product_tab_text);
			// Tag "1" parses to 1, so switching to the city tab highlights child 1 and turns child
			// 0 white.
			if (new Integer(currentTab) == i) {
				textView.setTextColor(Color.parseColor("#55C9C4"));
			} else {
				textView.setTextColor(Color.parseColor("#ffffff"));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city_option_back:
			Intent intent = getIntent();
			// An empty city marks a cancelled pick; result code 100 is the same one that choose
			// uses.
			intent.putExtra("city", "");
			setResult(100, intent);
			finish();
			break;
		default:
			break;
		}
	}

	/** The first tab's choice: the second tab shows its cities. */
	void showCities(String code) {
		province = code;
		mTabHost.setCurrentTab(1);
	}

	/** The second tab's choice ends the picker with the city in "city" (back sends ""). */
	void choose(String city) {
		Intent intent = getIntent();
		intent.putExtra("city", city);
		setResult(100, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Returns the same cancel result as the back icon, so the hardware back key and the icon
		// hand back identical data.
		Intent intent = getIntent();
		intent.putExtra("city", "");
		setResult(100, intent);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
