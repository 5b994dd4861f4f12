/*
 * Binds supplier product listings into rows of the ListView shown by ProviderInfoList, formatting
 * each ProviderProduct's size, price, count, place and distance from the current user. Two
 * parallel stores are kept by index: mList supplies what each row displays, while the JSONArray
 * `array` supplies the JSON text passed to detail and edit screens. Rows owned by the signed-in
 * user (user id equal to MyApplication.getId()) show an edit/delete bar, and other rows show the
 * other bottom bar. Deleting asks for confirmation, posts to the server, and only on a success
 * reply removes the same index from both mList and array.
 */
package com.widget.miaotu.product.adapter;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.widget.miaotu.R;
import com.widget.miaotu.bean.base.Base;
import com.widget.miaotu.bean.base.BaseBean;
import com.widget.miaotu.bean.product.ProviderProduct;
import com.widget.miaotu.parson.MyInfoshowActivity;
import com.widget.miaotu.product.ProUpdateActivity;
import com.widget.miaotu.product.ProvideContentActivity;
import com.widget.miaotu.product.ProvideListContentActivity;
import com.widget.miaotu.product.ProviderInfoList;
import com.widget.miaotu.utils.DateUtil;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.view.CircularImage;
import com.widget.miaotu.view.ExitDialog;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderInfoListAdapter extends BaseAdapter {
	/**
	 * Equals the request code 300 that the item-click and edit handlers pass to
	 * startActivityForResult.
	 */
	public static final int PRODUCTFROM_NUM = 300;
	public static final int PRODUCTFROM_LIST = 400;
	private List<ProviderProduct> mList;
	private LayoutInflater mInflater;
	/**
	 * The hosting activity; it inflates rows, starts the detail and edit screens and receives
	 * their results.
	 */
	private ProviderInfoList mContext;
	public ListView mListView;
	BaseBean basebean;
	Base bb;
	Intent intent;
	String b_id;
	/**
	 * Holds one JSON object per product, in the same order as mList; handlers read `array` at a
	 * row's index, so the two must stay aligned.
	 */
	public JSONArray array;

	public ProviderInfoListAdapter(ProviderInfoList mContext,
			List<ProviderProduct> mList, ListView mListView, JSONArray array) {
		this.mContext = mContext;
		this.mList = mList;
		this.mListView = mListView;
		this.array=array;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {

		return mList.size();
	}

	@Override
	public Object getItem(int position) {

		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a fresh view gets its child views looked up once and cached in a
		// ViewHolder tag, and a reused view takes them back from that tag.
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
	
			convertView = mInflater.inflate(R.layout.provider_list_item_lay,
					null);

			holder.provider_list_address = (TextView) convertView
					.findViewById(R.id.provider_list_address);
			holder.provider_list_goodsname = (TextView) convertView
					.findViewById(R.id.provider_list_goodsname);
			holder.provider_list_num = (TextView) convertView
					.findViewById(R.id.provider_list_num);
			holder.provider_list_price = (TextView) convertView
					.findViewById(R.id.provider_list_price);
			holder.provider_list_time = (TextView) convertView
					.findViewById(R.id.provider_list_time);
			holder.provider_list_photo = (CircularImage) convertView
					.findViewById(R.id.provider_list_photo);
			holder.provider_list_cover = (ImageView) convertView
					.findViewById(R.id.provider_list_cover);
			holder.provider_list_uname = (TextView) convertView
					.findViewById(R.id.provider_list_uname);
			holder.provider_list_conmany = (TextView) convertView
					.findViewById(R.id.provider_list_conmany);

			holder.provider_list_gj = (TextView) convertView
					.findViewById(R.id.provider_list_gj);
			holder.provider_list_gf = (TextView) convertView
					.findViewById(R.id.provider_list_gm);
			holder.provider_list_gd = (TextView) convertView
					.findViewById(R.id.provider_list_gd);
			holder.pro_list_br_bottom = (RelativeLayout) convertView
					.findViewById(R.id.pro_list_br_bottom);
			holder.pro_list_zj_bottom = (RelativeLayout) convertView
					.findViewById(R.id.pro_list_zj_bottom);
			holder.provider_list_my_time = (TextView) convertView
					.findViewById(R.id.provider_list_my_time);

			holder.provider_list_edit = (Button) convertView
					.findViewById(R.id.provider_list_edit);
			holder.provider_list_del = (Button) convertView
					.findViewById(R.id.provider_list_del);
			holder.provider_content_jglx = (TextView) convertView
					.findViewById(R.id.provider_content_jglx);
			holder.provider_list_distance = (TextView) convertView
					.findViewById(R.id.provider_list_distance);
			holder.list_user_click = (LinearLayout) convertView
					.findViewById(R.id.list_user_click);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		final ProviderProduct pp = mList.get(position);
		// One item-click listener serves the whole ListView and is set again each time a row is
		// bound. It reads mList and array when tapped, so whichever binding set it last behaves
		// the same.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tap positions are shifted by one, so list position p maps to item p-1. For
				// example, tapping position 3 opens mList item 2 and array entry 2.
				JSONObject joItem = array.optJSONObject(position - 1);

				// The owner of a listing gets the editable detail screen, with the listing's JSON
				// and index, for a result. Anyone else gets the read-only detail screen, which
				// receives only the id.
				if (mList.get(position - 1).user.id.equals(MyApplication
						.getId())) {
					intent = new Intent(mContext, ProvideContentActivity.class);
					intent.putExtra("provider_id", mList.get(position - 1).id);
					intent.putExtra("pro_index", position - 1);
					intent.setAction("listContent");
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("list_item_provider",
							joItem.toString());
					intent.putExtras(mBundle);
					mContext.startActivityForResult(intent, 300);
				} else {
					intent = new Intent(mContext,
							ProvideListContentActivity.class);
					intent.putExtra("provider_id", mList.get(position - 1).id);
					mContext.startActivity(intent);
				}

			}
		});
		BitmapUtils bitmap = new BitmapUtils(mContext);
		// With no user, the name, avatar, profile tap and bottom bars keep whatever a recycled
		// view last showed.
		if (pp.user != null) {
			holder.provider_list_uname.setText(pp.user.name);
			holder.list_user_click.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext,MyInfoshowActivity.class);
					intent.putExtra("info_id", pp.user.id);
					mContext.startActivity(intent);
					
				}
			});
			
			

			if (!StringUtils.isEmpty(pp.user.avatarImgurl)) {
				bitmap.display(
						holder.provider_list_photo,
						"http://api.example:3200/images/avatar/" + pp.user.avatarImgurl);
			}

			else {
				holder.provider_list_photo.setImageDrawable(mContext
						.getResources().getDrawable(R.drawable.mr1));
			}
			// Exactly one of the two bottom bars is made visible. The owner sees the one holding
			// the edit and delete buttons.
			if (pp.user.id.equals(MyApplication.getId())) {
				holder.pro_list_br_bottom.setVisibility(View.GONE);
				holder.pro_list_zj_bottom.setVisibility(View.VISIBLE);

			} else {
				holder.pro_list_br_bottom.setVisibility(View.VISIBLE);
				holder.pro_list_zj_bottom.setVisibility(View.GONE);

			}

		}
		// Stores the product's own toString() text back on the product each time it is bound.
		pp.setSs(mList.get(position).toString());

		holder.provider_list_goodsname.setText(pp.name);

		// The cover uses only the first description image. A missing array, an empty array or an
		// empty first name all fall back to the built-in placeholder drawable.
		if (pp.descriptionImageUrls != null
				&& pp.descriptionImageUrls.length > 0) {
			if (StringUtils.isEmpty(pp.descriptionImageUrls[0])) {
				holder.provider_list_cover.setImageDrawable(mContext
						.getResources().getDrawable(R.drawable.mm));
			} else {
				bitmap.display(
						holder.provider_list_cover,
						"http://api.example:3200/images/product/"
								+ pp.descriptionImageUrls[0]);
			}
		} else {
			holder.provider_list_cover.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.mm));
		}

		// A value of "0" is shown as a bare "0" with no unit; otherwise "cm" is appended, e.g.
		// "12" shows "12cm".
		if ("0".equals(pp.diameter)) {
			holder.provider_list_gj.setText("0");
		} else {
			holder.provider_list_gj.setText(pp.diameter +

			"cm");
		}
		// A range collapses to "0" if either end is "0". Otherwise both ends are joined, e.g. 30
		// and 50 show "30-50cm".
		if ("0".equals(pp.crownFrom) || "0".equals(pp.crownTo)) {
			holder.provider_list_gf.setText("0");

		} else {
			holder.provider_list_gf.setText(pp.crownFrom +

			"-" + pp.crownTo + "cm");
		}
		if ("0".equals(pp.heightFrom) || "0".equals(pp.heightTo)) {
			holder.provider_list_gd.setText("0");
		} else {
			holder.provider_list_gd.setText(pp.heightFrom + "-" + pp.heightTo + "cm");
		}

		// A price of "0" is replaced by a fixed text label; any other value is shown as received.
		if ("0".equals(pp.price)) {
			holder.provider_list_price.setText("面议");

		} else {
			holder.provider_list_price.setText(pp.price);
		}

		// Likewise, a count of "0" shows a fixed text label rather than the number.
		if ("0".equals(pp.count)) {
			holder.provider_list_num.setText("若干");
		} else {
			holder.provider_list_num.setText(pp.count);

		}

		if (pp.location != null) {
			holder.provider_list_address.setText(pp.location.province
					+ pp.location.city);

		} else {
			holder.provider_list_address.setText("");
		}
		if (pp.base != null) {
			holder.provider_list_conmany.setText(pp.base.name);
			if (pp.base.coordinate != null) {
				Base.Coordinate coordinate = pp.base.coordinate;
				// Coordinates arrive as strings; a value that isn't numeric makes Double.valueOf
				// throw while the row is being bound.
				double latitude = Double.valueOf(coordinate.latitude);
				double longitude = Double.valueOf(coordinate.longitude);

				LatLng userPoint = new LatLng(latitude, longitude);
				LatLng mePoint = new LatLng(MyApplication.getMylatitude(),
						MyApplication.getMylongitude());
				// The distance from the product's base to the device's stored position is
				// truncated to whole metres. Above 1000 it is shown in kilometres with one
				// decimal: 2345 m gives 2.345, which is formatted as "2.3" plus the kilometre
				// unit. Exactly 1000 stays "1000" metres.
				int jj = (int) DistanceUtil.getDistance(userPoint, mePoint);
				if (jj > 1000) {
					DecimalFormat df = new DecimalFormat("0.0");
					String j = df.format(jj / 1000.0);
					holder.provider_list_distance.setText(j + "千米");
				} else {
					holder.provider_list_distance.setText(jj + "米");
				}

			} else {
				holder.provider_list_distance.setText("");
			}

		} else {
			holder.provider_list_conmany.setText("");
			holder.provider_list_distance.setText("");
		}

		holder.provider_list_time.setText(DateUtil.getPostTime(pp.createdAt));
		holder.provider_list_my_time.setText(DateUtil.getPostTime(pp.createdAt));
		holder.provider_list_edit.setText("编 辑");
		holder.provider_list_del.setText("删 除");
		holder.provider_list_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The edit handler uses the row's own position with no shift, unlike the
				// item-click handler. The index is also saved through MethodUtil.setSaveProIndex
				// before the edit screen starts for a result.
				JSONObject jo = array.optJSONObject(position);
				Intent intent = new Intent(mContext, ProUpdateActivity.class);
				intent.setAction("pro_list");
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("update_provider", jo.toString());
				intent.putExtras(mBundle);
				MethodUtil.setSaveProIndex(position);

				mContext.startActivityForResult(intent, 300);

			}

		});
		holder.provider_list_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The id and position are captured when the row is bound, and the confirmed delete
				// removes that index.
				showAlertDialog(pp.id, position);

			}
		});
		holder.provider_list_time.setText(DateUtil.getPostTime(pp.createdAt));

		return convertView;
	}

	/**
	 * Caches a row's child views so recycled rows skip repeated findViewById lookups.
	 */
	class ViewHolder {
		TextView provider_list_address;
		TextView provider_list_goodsname;
		TextView provider_list_num;
		TextView provider_list_price;
		TextView provider_list_time;
		CircularImage provider_list_photo;
		ImageView provider_list_cover;
		TextView provider_list_uname;
		TextView provider_list_conmany;

		TextView provider_content_jglx;
		TextView provider_list_gj;
		TextView provider_list_gf;
		TextView provider_list_gd;
		TextView provider_list_my_time;
		Button provider_list_edit;
		Button provider_list_del;
		RelativeLayout pro_list_br_bottom;
		RelativeLayout pro_list_zj_bottom;
		TextView provider_list_distance;
		LinearLayout list_user_click;
		ImageView iv_image;

	}

	// ---删除信息框显示

	public void showAlertDialog(final String id, final int pp) {
		// Builds a two-button confirmation. Only the positive button sends the delete; both
		// buttons dismiss the dialog.
		ExitDialog.Builder builder = new ExitDialog.Builder(mContext);
		builder.setMessage("确定删除这条信息？");
		builder.setTitle("确定删除");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						delProduct(MyApplication.getTocken(),id, pp);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Sends the token and product id as POST body fields. The reply arrives asynchronously through
	 * the callback below.
	 */
	public void delProduct(String token, String id, final int pp) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", token);
		params.addBodyParameter("id", id);
		http.send(HttpRequest.HttpMethod.POST,
				"http://api.example:3200/miaotu-app/api/product/delete", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							// A reply body that is not valid JSON lands in the JSONException
							// branch and shows the network toast.
							JSONObject job = new JSONObject(responseInfo.result);
							String err = job.optString("err");
							// On a success reply the listing is removed at index pp from both
							// mList and array, keeping them aligned, and the list is redrawn. An
							// err value of "-1" instead opens MethodUtil's dialog. Any other error
							// leaves the data unchanged and shows nothing.
							if (StringUtils.errType(job)) {
								Toast.makeText(mContext, "删除成功",
										Toast.LENGTH_SHORT).show();
								// Keeps the parsed reply in basebean.
								basebean = getData(responseInfo.result);
								mList.remove(pp);
								array.remove(pp);
								notifyDataSetChanged();

							} else if (err.equals("-1")) {
								MethodUtil.showEitDialog(mContext);

							}

						} catch (JSONException e) {

							e.printStackTrace();
							Toast.makeText(mContext,
									MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Transport failures only show a toast; the row is not removed.
						Toast.makeText(mContext,
								MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT)
								.show();
					}
				});

	}

	/**
	 * Parses a raw JSON reply into a BaseBean with Gson.
	 */
	public BaseBean getData(String json) {
		Gson gson = new Gson();
		Type type = new TypeToken<BaseBean>() {
		}.getType();
		BaseBean base = gson.fromJson(json, type);
		return base;
	}

	/**
	 * Replaces the display list, or empties the current one when given null. The JSON array is not
	 * changed here, so callers must keep it matching.
	 */
	public void update(List<ProviderProduct> list) {
		if (list != null) {
			mList = list;
		} else {
			mList.clear();
		}
		notifyDataSetChanged();
	}
	/**
	 * Serializes any object to a JSON string with Gson's default settings.
	 */
	public static <T> String objToJson(T obj) {
		Gson gson = new Gson();
		String json = gson.toJson(obj);
		return json;
	}
	/**
	 * Returns null if Gson's output can't be read back as a JSON object.
	 */
	public static <T> JSONObject objToJSONObject(T obj) {
		JSONObject json = null;
		try {
			json = new JSONObject(objToJson(obj));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void update(ProviderProduct product,int index){
		
		if(product != null && array != null){
			JSONObject object;
			try{
				object = objToJSONObject(product);
				array.put(index, object);
				notifyDataSetChanged();
			}catch(JSONException e){
				
			}
		}
	}
	
	/**
	 * Inserts the product's JSON at index by copying the array into a list, inserting, and
	 * rebuilding a new JSONArray. mList is untouched and no redraw is requested, so a caller must
	 * add the matching item to mList itself.
	 */
	public void addPro(ProviderProduct product,int index){
		List<Object> list = MethodUtil.jsonArrayToList(array);
		JSONObject object = ProviderInfoListAdapter.objToJSONObject(product);
		list.add(index, object);
		array = MethodUtil.listToJSONArray(list);
	}
}
