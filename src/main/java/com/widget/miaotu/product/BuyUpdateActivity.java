/*
 * Edit screen for a buy lead. It parses the lead from the intent, fills the form from it, and on
 * post checks the input and sends every field back in a POST. FIELDS and KEYS are parallel arrays:
 * index i of one pairs with index i of the other both when filling the form and when building the
 * request, so they must keep equal length and matching order. The lead's id and its picture list
 * come from the parsed JSON, not the form.
 */
package com.widget.miaotu.product;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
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
 * 修改求购: edits the buy lead its list passes in "buy_update" (the row as JSON) and saves it to the
 * server as ProUpdateActivity does a product; its pictures stay. The saved lead is left with
 * MethodUtil.setSaveProInfo, and the list puts it in place of the row it edited when it resumes.
 */
public class BuyUpdateActivity extends BaseActivity implements View.OnClickListener {

	/** The form's fields and the lead's values they edit, in the same order. */
	private static final int[] FIELDS = { R.id.buy_update_goodname, R.id.buy_update_gj, R.id.buy_update_gf1,
			R.id.buy_update_gf2, R.id.buy_update_gd1, R.id.buy_update_gd2, R.id.buy_update_num,
			R.id.buy_update_address, R.id.buy_update_bz };
	/**
	 * Each key names both the value read from the passed lead and the body parameter of the update
	 * request.
	 */
	private static final String[] KEYS = { "name", "diameter", "crownFrom", "crownTo", "heightFrom", "heightTo",
			"count", "address", "description" };

	private JSONObject buy;
	private EditText buy_update_name, buy_update_phone;

	@Override
	public int getLayout() {
		return R.layout.buy_update_activity;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		MyApplication.addActivity(this);
		try {
			buy = new JSONObject(getIntent().getStringExtra("buy_update"));
		} catch (JSONException e) {
			// An unparsable extra leaves an empty object, so every optString below reads as an
			// empty field.
			buy = new JSONObject();
		}
		for (int i = 0; i < FIELDS.length; i++) {
			((EditText) findViewById(FIELDS[i])).setText(buy.optString(KEYS[i]));
		}
		buy_update_name = (EditText) findViewById(R.id.buy_update_name);
		buy_update_phone = (EditText) findViewById(R.id.buy_update_phone);
		JSONArray people = buy.optJSONArray("contactPeople");
		JSONArray phones = buy.optJSONArray("contactPhone");
		// Only the first entry of each contact array is edited; a missing array gives an empty
		// field.
		buy_update_name.setText(people == null ? "" : people.optString(0));
		buy_update_phone.setText(phones == null ? "" : phones.optString(0));
		findViewById(R.id.buy_update_back).setOnClickListener(this);
		findViewById(R.id.buy_update_post).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_update_back:
			finish();
			break;
		case R.id.buy_update_post:
			// Checks run in order: network first, then a non-empty name, then the phone format (11
			// digits starting with 1, such as 13800000000). Only the first failing check is
			// reported.
			String phone = buy_update_phone.getText().toString().trim();
			if (!MethodUtil.isNetworkConnected(this)) {
				Toast.makeText(this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
			} else if (StringUtils.isEmpty(((EditText) findViewById(R.id.buy_update_goodname)).getText().toString())) {
				Toast.makeText(this, "苗木名称不能为空", Toast.LENGTH_SHORT).show();
			} else if (!MethodUtil.isMobileNO1(phone)) {
				Toast.makeText(this, "您输入的电话号码不正确！", Toast.LENGTH_LONG).show();
			} else {
				update(phone);
			}
			break;
		default:
			break;
		}
	}

	public void update(String phone) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", MyApplication.getTocken());
		// The id comes from the passed lead, so the server updates that same lead.
		params.addBodyParameter("id", buy.optString("id"));
		for (int i = 0; i < FIELDS.length; i++) {
			params.addBodyParameter(KEYS[i], ((EditText) findViewById(FIELDS[i])).getText().toString().trim());
		}
		JSONArray images = buy.optJSONArray("descriptionImageUrls");
		// Existing pictures go back unchanged as a JSON array string, or as "[]" when the lead had
		// none.
		params.addBodyParameter("descriptionImageUrls", images == null ? "[]" : images.toString());
		// The contact name and phone are each wrapped as a one-element array, the same shape
		// OnActCreate read them from.
		params.addBodyParameter("contactPeople", new JSONArray().put(buy_update_name.getText().toString().trim()).toString());
		params.addBodyParameter("contactPhone", new JSONArray().put(phone).toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://api.example:3200/miaotu-app/api/buyLead/update", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject job = new JSONObject(responseInfo.result);
							// When errType accepts the answer, the raw answer is stored for the
							// list and the screen closes.
							if (StringUtils.errType(job)) {
								Toast.makeText(BuyUpdateActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
								MethodUtil.setSaveProInfo(responseInfo.result);
								finish();
							} else if ("-1".equals(job.optString("err"))) {
								MethodUtil.showEitDialog(BuyUpdateActivity.this);
							} else {
								Toast.makeText(BuyUpdateActivity.this, job.optString("err"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// An unparsable answer is reported the same way as a network failure.
							e.printStackTrace();
							Toast.makeText(BuyUpdateActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(BuyUpdateActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
					}
				});
	}
}
