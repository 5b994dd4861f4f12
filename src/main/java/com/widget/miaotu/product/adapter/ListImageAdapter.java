/*
 * Binds an array of image names to list rows, each row holding one ImageView that BitmapUtils
 * fills from a folder chosen by flag (1 product, 2 buyLead). The row view and its ImageView are
 * cached through a ViewHolder tag, so recycled rows skip inflation and lookup.
 */
package com.widget.miaotu.product.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.widget.miaotu.R;

public class ListImageAdapter extends BaseAdapter {
	private String[] datas;
	private Context context;
	/**
	 * Shared across rows and set on each getView call before the load starts.
	 */
	String uri;
	int flag;

	public ListImageAdapter(Context context, String[] datas, int flag) {
		this.context = context;
		this.datas = datas;
		this.flag = flag;
	}

	@Override
	public int getCount() {
		return datas.length;
	}

	@Override
	public Object getItem(int position) {
		return datas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.list_item_img, null);
			holder.iv1_image = (ImageView) convertView
					.findViewById(R.id.iv1_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A new BitmapUtils is created for every row bind.
		BitmapUtils bit = new BitmapUtils(context);
		if (flag == 1) {
			uri = "http://app.example:3200/images/product/" + datas[position].toString();
		} else if (flag == 2) {
			uri = "http://app.example:3200/images/buyLead/" + datas[position].toString();
		}
		bit.display(holder.iv1_image, uri);
		return convertView;
	}

	/**
	 * Caches the row's ImageView so recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView iv1_image;
	}
}
