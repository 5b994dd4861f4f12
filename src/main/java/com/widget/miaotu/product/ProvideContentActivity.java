/*
 * Detail screen for one item, taken from JSON handed over in the intent or, when neither JSON
 * extra is present, fetched by id with a GET. Whatever the source, the object goes through
 * fillData, which writes each labelled line, hides lines with empty values, records the picture
 * names and loads the first one as the cover. BuyContentActivity changes only the package-visible
 * fields in its constructor, which sets the server path segment, the id extra, the answer key and
 * how the viewer is started. A tap on the cover hands the recorded picture names to the picture
 * viewer.
 */
package com.widget.miaotu.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.widget.miaotu.R;
import com.widget.miaotu.activity.BaseActivity;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应详情: one supply product. The list passes its row ("list_item_provider", JSON), the editor the
 * answer of its save ("json", the product under "product"); where only the id ("provider_id") is
 * passed, the product is fetched from the server. Tapping the picture opens the picture viewer.
 * ProvideListContentActivity (another user's product) and the buy lead screens show theirs the same way.
 */
public class ProvideContentActivity extends BaseActivity implements View.OnClickListener {

	/** The item's name in the server's paths, answers and picture addresses. */
	String kind = "product";
	/**
	 * The intent extra that holds the id used by getData.
	 */
	String idExtra = "provider_id";
	/** How the picture viewer is opened for this kind: its action and the extra with the pictures. */
	String imageAction = "b";
	String imageExtra = "pro_image";

	private ImageView provide_content_cover;
	private TextView provide_content_name, provide_content_price, provide_content_num, provide_content_gj,
			provide_content_gf, provide_content_gd, provide_content_type, provide_content_address,
			provide_content_lxr, provide_content_bz;
	/**
	 * Stays empty until fillData runs, so a tap on the cover before data arrives opens nothing.
	 */
	private String[] images = new String[0];

	@Override
	public int getLayout() {
		return R.layout.provide_content_activity;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		MyApplication.addActivity(this);
		findViewById(R.id.provide_content_back).setOnClickListener(this);
		provide_content_cover = (ImageView) findViewById(R.id.provide_content_cover);
		provide_content_cover.setOnClickListener(this);
		provide_content_name = (TextView) findViewById(R.id.provide_content_name);
		provide_content_price = (TextView) findViewById(R.id.provide_content_price);
		provide_content_num = (TextView) findViewById(R.id.provide_content_num);
		provide_content_gj = (TextView) findViewById(R.id.provide_content_gj);
		provide_content_gf = (TextView) findViewById(R.id.provide_content_gf);
		provide_content_gd = (TextView) findViewById(R.id.provide_content_gd);
		provide_content_type = (TextView) findViewById(R.id.provide_content_type);
		provide_content_address = (TextView) findViewById(R.id.provide_content_address);
		provide_content_lxr = (TextView) findViewById(R.id.provide_content_lxr);
		provide_content_bz = (TextView) findViewById(R.id.provide_content_bz);

		Intent intent = getIntent();
		try {
			// The extras are tried in order (the list row JSON, then the save answer, then the
			// id), and the first one present is used.
			if (intent.getStringExtra("list_item_provider") != null) {
				fillData(new JSONObject(intent.getStringExtra("list_item_provider")));
			} else if (intent.getStringExtra("json") != null) {
				// The save answer wraps the item under the kind key, for example "product" or
				// "buyLead".
				fillData(new JSONObject(intent.getStringExtra("json")).optJSONObject(kind));
			} else {
				getData(intent.getStringExtra(idExtra));
			}
		} catch (JSONException e) {
			// A malformed JSON extra is only logged, and the screen is left unfilled.
			e.printStackTrace();
		}
	}

	public void getData(String id) {
		HttpUtils http = new HttpUtils();
		// The path is built from kind, so a buy lead screen requests buyLead/get and a product
		// screen requests product/get.
		http.send(HttpRequest.HttpMethod.GET, "http://api.example:3200/miaotu-app/api/" + kind + "/get?id=" + id,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject json = new JSONObject(responseInfo.result);
							if (StringUtils.errType(json)) {
								// A successful answer carries the item under the kind key, as the
								// save answer does.
								fillData(json.optJSONObject(kind));
							} else {
								Toast.makeText(ProvideContentActivity.this, json.optString("err"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(ProvideContentActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(ProvideContentActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** Shows the item; a line whose value the item lacks is hidden. A "0" price or count shows as 面议 / 若干. */
	public void fillData(JSONObject item) {
		provide_content_name.setText(item.optString("name"));
		// Example: price "0" shows 价格：面议, price "120" shows 价格：120, and an empty price hides the
		// line.
		line(provide_content_price, "价格：", "0".equals(item.optString("price")) ? "面议" : item.optString("price"));
		line(provide_content_num, "数量：", "0".equals(item.optString("count")) ? "若干" : item.optString("count"));
		line(provide_content_gj, "杆径：", size(item.optString("diameter"), ""));
		line(provide_content_gf, "冠幅：", size(item.optString("crownFrom"), item.optString("crownTo")));
		line(provide_content_gd, "高度：", size(item.optString("heightFrom"), item.optString("heightTo")));
		line(provide_content_type, "种植类型：", item.optString("type"));
		line(provide_content_address, "buyLead".equals(kind) ? "用苗地：" : "苗源所在地：", item.optString("address"));
		// Name and phone are joined by a space and trimmed, so when one is missing the other shows
		// without a stray space, and when both are missing the line is hidden.
		line(provide_content_lxr, "联系人：", (first(item, "contactPeople") + " " + first(item, "contactPhone")).trim());
		line(provide_content_bz, "备注：", item.optString("description"));
		JSONArray urls = item.optJSONArray("descriptionImageUrls");
		// The array is sized from urls; with no urls its length is 0 and the loop never reads
		// urls.
		images = new String[urls == null ? 0 : urls.length()];
		for (int i = 0; i < images.length; i++) {
			images[i] = urls.optString(i);
		}
		if (images.length > 0) {
			// The cover is the first picture, addressed under a folder named after kind.
			new BitmapUtils(this).display(provide_content_cover, "http://api.example:3200/images/" + kind + "/" + images[0]);
		}
	}

	private static void line(TextView view, String label, String value) {
		view.setText(label + value);
		// The label is always set, but visibility depends only on the value; a label with an empty
		// value is hidden.
		view.setVisibility(StringUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
	}

	/** A size in cm, "from-to" when there is an end. */
	private static String size(String from, String to) {
		// Example: from "100" and to "150" give 100-150cm; from "80" and to "" give 80cm; both
		// empty give "", which hides the line.
		String range = StringUtils.isEmpty(to) ? from : from + "-" + to;
		return StringUtils.isEmpty(range) ? "" : range + "cm";
	}

	private static String first(JSONObject item, String name) {
		JSONArray values = item.optJSONArray(name);
		// Only the first value is shown; a missing or empty array yields an empty string.
		return values == null ? "" : values.optString(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.provide_content_back:
			finish();
			break;
		case R.id.provide_content_cover:
			// Before pictures are loaded, or when the item has none, a tap does nothing.
			if (images.length > 0) {
				Intent intent = new Intent(this, ImageBrowserActivity.class);
				// The action and the extra name differ by kind so the viewer knows which set it
				// received; it always opens at the first picture.
				intent.setAction(imageAction);
				intent.putExtra(imageExtra, images);
				intent.putExtra("position", 0);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
