/*
 * Shows a set of image strings in a swipeable pager, with an "n/total" counter and a button that
 * saves the visible page's bitmap. initView binds the views and then calls initData, which reads
 * the launching intent's action to choose where the strings come from and which image kind to pass
 * on. setData then builds the adapter for that kind, wires the counter and jumps to the starting
 * page. The fields datas and position are filled by initData and read later by setData, the page
 * listener and onClick.
 */
package com.widget.miaotu.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.widget.miaotu.R;
import com.widget.miaotu.activity.BaseActivity;
import com.widget.miaotu.bean.product.BuyBean;
import com.widget.miaotu.bean.product.BuyProduct;
import com.widget.miaotu.bean.product.ProviderBean;
import com.widget.miaotu.bean.product.ProviderProduct;
import com.widget.miaotu.product.adapter.ImageBrowserAdapter;
import com.widget.miaotu.utils.DisplayUtils;
import com.widget.miaotu.utils.MyApplication;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 图片显示activity 
 * 查看图片是从其它activity跳转至此activity查看 查看图片的action也有多种
 * */
public class ImageBrowserActivity extends BaseActivity implements
		View.OnClickListener {

	private ViewPager vp_image_brower;
	private TextView tv_image_index;
	private ImageBrowserAdapter adapter;
	private int position;
	private Button btn_save;
	private String[] datas;
	private ProviderProduct pro;
	private ProviderBean provider;
	private Intent intent;
	private BuyBean buybean;
	private BuyProduct buy_product;
	int imageKind = 0; // 判断传递的是什么类型的图片。从而调用不同的加载图片的方法。0是商品图片，1是用户头像，2是本地头像，3是买家图片
	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		MyApplication.addActivity(this);
		initView();
	}

	@Override
	public int getLayout() {
		return R.layout.image_browser_activity;
	}

	/**
	 * Each action string picks one source: "a" and "e" parse a JSON extra into a bean and take its
	 * descriptionImageUrls, "aa" and "b" read the "pro_image" string array, "ee" and "g" read the
	 * "buy_image" string array, "c" and "d" wrap one string extra in a one-element array, and "f"
	 * uses "default.jpg" with kind 4. Only the array-based actions read "position", so "c", "d"
	 * and "f" start at page 0.
	 */
	private void initData() {
		intent = getIntent();
		if (intent.getAction().equals("a")) {
			position = getIntent().getIntExtra("position", 0);
			intent = getIntent();
			String prop = intent.getStringExtra("pro_image");
			provider = getdate(prop);
			pro = provider.product;
			datas = pro.descriptionImageUrls;
			imageKind = 0;
			setData(imageKind);
		}else if(intent.getAction().equals("aa")){
			Intent it2 = getIntent();
			it2.getExtras();
			Bundle bundle1 = it2.getExtras();
			position = getIntent().getIntExtra("position", 0);
			datas = bundle1.getStringArray("pro_image");
			imageKind = 0;
			setData(imageKind);
		} else if (intent.getAction().equals("b")) {
			Intent it1 = getIntent();
			it1.getExtras();
			Bundle bundle = it1.getExtras();
			position = getIntent().getIntExtra("position", 0);
			datas = bundle.getStringArray("pro_image");
			imageKind = 0;
			setData(imageKind);

	    } else if (intent.getAction().equals("c")) {
			intent = getIntent();
			datas = new String[1];
			datas[0] = intent.getStringExtra("user_image");
			imageKind = 1;
			setData(imageKind);
		} else if (intent.getAction().equals("d")) {
			 datas =new String[1];
			 datas[0] = intent.getStringExtra("chat_left_image");
			imageKind = 2;
			setData(imageKind);
        }else if(intent.getAction().equals("e")){
        	position = getIntent().getIntExtra("position", 0);
			intent = getIntent();
			String prop = intent.getStringExtra("buy_image");
			buybean = getBuydata(prop);
			buy_product = buybean.buyLead;
			datas = buy_product.descriptionImageUrls;
			imageKind = 3;
			setData(imageKind);
        }else if(intent.getAction().equals("ee")){
			Intent it4 = getIntent();
		    it4.getExtras();
			Bundle bundle2 = it4.getExtras();
			position = getIntent().getIntExtra("position", 0);
			datas = bundle2.getStringArray("buy_image");
			imageKind = 3;
			setData(imageKind);
        }else if (intent.getAction().equals("f")) {
			datas =new String[1];
			datas[0] = "default.jpg";
			imageKind = 4;
			setData(imageKind);
      }
        else if(intent.getAction().equals("g")){
        	Intent it5 = getIntent();
		    it5.getExtras();
			
			Bundle bundle3 = it5.getExtras();
			position = getIntent().getIntExtra("position", 0);
			datas = bundle3.getStringArray("buy_image");
			imageKind = 3;
			setData(imageKind);
        }

	}
	
	/**
	 * Gson parses the whole JSON string into a BuyBean, using a TypeToken to supply the target
	 * type; "e" then reads its buyLead.
	 */
	public BuyBean getBuydata(String json) {
		Gson gson = new Gson();
		Type type = new TypeToken<BuyBean>() {
		}.getType();
		BuyBean jsonBean = gson.fromJson(json, type);

		return jsonBean;
	}
	
	/**
	 * Same Gson parsing as getBuydata, but into a ProviderBean, whose product holds the image URLs
	 * used by action "a".
	 */
	public ProviderBean getdate(String json) {
		Gson gson = new Gson();
		Type type = new TypeToken<ProviderBean>() {
		}.getType();
		ProviderBean jsonBean = gson.fromJson(json, type);

		return jsonBean;
	}
	/**
	 * The views must be bound before initData runs, because every branch of initData ends in
	 * setData, which uses the pager and counter.
	 */
	private void initView() {
		vp_image_brower = (ViewPager) findViewById(R.id.vp_image_brower);
		tv_image_index = (TextView) findViewById(R.id.tv_image_index);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		initData();

	}

	/**
	 * A new adapter is built on every call from the current datas and the given kind. The counter
	 * is shown only when there is more than one image: position 2 of 5 images shows "3/5", while a
	 * single image hides it.
	 */
	private void setData(int imageKind) {

		adapter = new ImageBrowserAdapter(this, datas , imageKind);
		vp_image_brower.setAdapter(adapter);
		if (datas.length > 1) {
			
			tv_image_index.setVisibility(View.VISIBLE);
			tv_image_index.setText(position + 1 + "/" + datas.length);
			
		} else {
			tv_image_index.setVisibility(View.GONE);
		}

		vp_image_brower.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				// Pages are zero-based, so selecting page 0 of 4 shows "1/4".
				tv_image_index.setText(arg0 + 1 + "/" + datas.length);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// The counter text was already set from position above, so it is correct on the first page
		// shown.
		vp_image_brower.setCurrentItem(position);

	}

	@Override
	public void onClick(View v) {
		// The pic string of the visible page is read before the switch, so it is fetched on every
		// click, whichever view was clicked.
		String data = adapter.getPic(vp_image_brower.getCurrentItem());
		switch (v.getId()) {
		case R.id.btn_save:
			Bitmap bitmap = adapter.getBitmap(vp_image_brower.getCurrentItem());
			if (bitmap != null) {
				// The file is named "img-" plus the adapter's pic string for the visible page.
				// Nothing is saved until that page's bitmap exists, and an IOException is
				// printed and reported to the user.
				String fileName = "img-" + data;
				try {
					DisplayUtils.saveFile(this, bitmap, fileName);
				} catch (IOException e) {

					e.printStackTrace();
					Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
				}
			}

			break;

		default:
			break;
		}
	}
}
