/*
 * Pages full-screen through an array of image names, with one page view per name inflated up front
 * in the constructor. instantiateItem reuses that prebuilt view, joins a folder chosen by flag to
 * the name to form the image address, and starts an asynchronous BitmapUtils load. destroyItem
 * only detaches the view, so getBitmap can still reach the ImageView of any page. Tapping a page's
 * container finishes the hosting activity.
 */
package com.widget.miaotu.product.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.widget.miaotu.R;
import com.widget.miaotu.utils.DisplayUtils;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ImageBrowserAdapter extends PagerAdapter {

	/**
	 * Holds one prebuilt page per entry of datas, indexed by pager position; datas is only
	 * assigned in the constructor, so the two stay the same length.
	 */
	private ArrayList<View> picViews;
	private Activity context;
	private String[] datas;// 存储图片的数组
	/**
	 * Picks the image folder used in instantiateItem: 0 product, 1 avatar, 2 chat, 3 buyLead, 4
	 * the images root.
	 */
	int flag;
	/**
	 * Only the container of the last inflated page remains referenced here; each page's click
	 * listener is bound inside the loop.
	 */
	LinearLayout ss;
	/**
	 * Shared by all pages and overwritten on every instantiateItem call, just before the load
	 * starts.
	 */
	String uri;

	public ImageBrowserAdapter(Activity context, String[] datas, int flag) {
		super();
		this.context = context;
		this.datas = datas;
		this.flag = flag;
		this.initImgs();
	}

	private void initImgs() {
		picViews = new ArrayList<View>();

		for (int i = 0; i < datas.length; i++) {

			View view = View
					.inflate(context, R.layout.product_item_image_browser, null);
			ss = (LinearLayout) view.findViewById(R.id.ss);
			ss.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					context.finish();
				}
			});

			picViews.add(view);
		}
	}

	@Override
	public int getCount() {
		return datas.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as its key, so identity comparison is
		// enough.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays in picViews, and its image is requested again the next time the page is
		// instantiated.
		container.removeView((View) object);
	}

	@SuppressWarnings("static-access")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = picViews.get(position);
		final ImageView iv_image_browser = (ImageView) view
				.findViewById(R.id.iv_image_browser);

		BitmapUtils bit = new BitmapUtils(context);
		if (flag == 0) {
			uri = "http://app.example:3200/images/product/" + datas[position].toString();
		} else if (flag == 1) {
			uri = "http://app.example:3200/images/avatar/" + datas[position].toString();
		} else if (flag == 2) {
			uri = "http://app.example:3200/images/chat/" + datas[position].toString();
		} else if (flag == 3) {
			uri = "http://app.example:3200/images/buyLead/" + datas[position].toString();
		} else if (flag == 4) {
			uri = "http://app.example:3200/images/" + datas[position].toString();
		}
		bit.display(iv_image_browser, uri, new BitmapLoadCallBack<View>() {

			@Override
			public void onLoadCompleted(View arg0, String arg1, Bitmap arg2,
					BitmapDisplayConfig arg3, BitmapLoadFrom arg4) {
				// The height is scaled to screen width but never drops below screen height; e.g.
				// an 800x1200 bitmap on a 1080x1920 screen gives scale 1.5, hh 1620, which is
				// raised to 1920.
				float scale = (float) ((float) arg2.getHeight() / (float) arg2
						.getWidth());
				int w = DisplayUtils.getScreenWidthPixels(context);
				int h = DisplayUtils.getScreenHeightPixels(context);
				int hh = (int) (scale * w);
				if (hh < h) {
					hh = h;
				}
				ViewGroup.LayoutParams para;
				para = iv_image_browser.getLayoutParams();
				// The existing LayoutParams object is changed in place rather than replaced.
				para.height = hh;
				para.width = w;
				iv_image_browser.setImageBitmap(arg2);

			}

			@Override
			public void onLoadFailed(View arg0, String arg1, Drawable arg2) {
				Toast.makeText(context, "图片加载失败，请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
		container.addView(view);
		return view;
	}
	
	/**
	 * Returns the raw name from datas, not the full address built in instantiateItem.
	 */
	public String getPic(int position){
		return datas[position];
	}
	
	// is null when the Drawable is from ResourceId or has no Bitmap
	public Bitmap getBitmap(int position){
		Bitmap map = null;
		ImageView iv_image_browser = (ImageView) picViews.get(position)
				.findViewById(R.id.iv_image_browser);
		// This reads whatever drawable the view holds now, so before a load completes it may be
		// empty.
		Drawable d = iv_image_browser.getDrawable();
		if (d != null && d instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) d;
			map = bd.getBitmap();
		}
		return map;
	}
	
}
