/*
 * Lets the user edit an existing supplier product: the launching intent carries the product as
 * JSON, which Gson parses to prefill the form, and a photo grid backed by the static Bimp lists
 * collects new pictures. On submit the fields are checked in a fixed order. With no new photos,
 * uploadPro posts at once. Otherwise updateImage uploads each photo, and the reply that completes
 * the set sends the collected URLs through mHandler to uploadPro. uploadPro puts the new URLs
 * before the existing ones, posts the update, and on success either opens the detail screen or
 * returns the reply as the activity result; onDestroy resets the shared Bimp state.
 */
package com.widget.miaotu.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.widget.miaotu.R;
import com.widget.miaotu.bean.map.BiaoZhuListItem;
import com.widget.miaotu.bean.product.ProviderBean;
import com.widget.miaotu.bean.product.ProviderProduct;
import com.widget.miaotu.parson.adapter.BiaoZhuXiaAdapter;
import com.widget.miaotu.parson.db.DBManager;
import com.widget.miaotu.selectimage.PhotoActivity;
import com.widget.miaotu.selectimage.TestPicActivity;
import com.widget.miaotu.selectutil.Bimp;
import com.widget.miaotu.selectutil.FileUtils;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.view.CustomProgressDialog;
import com.widget.miaotu.view.EditChanged;
import com.widget.miaotu.view.MyRadioGroup;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @类描述： 更新产品信息
 *
 */
public class ProUpdateActivity extends Activity implements
		PopupWindow.OnDismissListener, View.OnClickListener {
	int checked1,checked2;
	EditText post_pro_goodname,post_pro_gj,post_pro_gf,post_pro_gf2,post_pro_gd,post_pro_gd2,post_pro_price,post_pro_num,post_pro_name,post_pro_phone,post_pro_address,post_pro_bz,post_pro_gs,post_pro_ml;
	RadioButton post_pro_fdm,post_pro_rqm,post_pro_ysm,post_pro_zcj,post_pro_sdj,post_pro_ljm,post_pro_sdm,post_pro_yzm,post_pro_qwj;
	RadioGroup post_pro_radio2;
	MyRadioGroup post_pro_radio_zzlx;
	ImageView post_pro_back;
	Button post_pro_post;
	ProviderProduct pro;
	ProviderBean provider;
	/**
	 * Snapshot of the form taken in onClick just before validation; uploadPro and its success
	 * callback read these strings rather than the views, so they hold the values of the last
	 * submit.
	 */
	String goodsname,gj,gd1,gd2,gf1,gf2,zzlx,num,price,address,name,phone,bz,jglx,gs,ml;
	String describe;
	/**
	 * Progress dialog shared by the image uploads and the update request; it is created by
	 * whichever request starts first.
	 */
	CustomProgressDialog dialog;
	Intent intent;
	/**
	 * Maximum number of characters the product-name watcher allows.
	 */
	int text_num = 8;
	/**
	 * Set once the progress dialog has been shown, so the failure paths only dismiss a dialog that
	 * exists and uploadPro does not open a second one over the upload dialog.
	 */
	boolean flag = false;
	private Spinner spinner1 = null;
	private Spinner spinner2 = null;
	private String province = null;
	private String city = null;
	/**
	 * True only when launched with action "pro_list"; it decides whether a successful update
	 * starts the detail screen or returns its data through setResult.
	 */
	boolean up_list = false;
	public JSONArray json123 = new JSONArray();
	EditText post_pro_time;
	/**
	 * Picture URLs the product already had; uploadPro appends them after any newly uploaded URLs.
	 */
	private ArrayList<String> lanurl;
	private SQLiteDatabase db;
	private DBManager dbm;

	/**
	 * Message 1 is posted from a worker thread once every selected photo has a URL; it carries the
	 * URL list under key "ln" and runs uploadPro on the main thread.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Bundle b = msg.getData();
				name123 = b.getStringArrayList("ln");
				uploadPro(name123);
				break;
			}
			super.handleMessage(msg);
		}

	};
	private GridView noScrollgridview;
	private GridAdapter adapter;
	/**
	 * Request code for the camera intent, matched again in onActivityResult.
	 */
	private static final int TAKE_PICTURE = 0x000000;
	List<String> list = new ArrayList<String>();
	ArrayList<String> name123;
	String ll = null;
	/**
	 * URLs returned by the upload endpoint, in the order the replies arrive; onClick clears it
	 * before each round, and its size is compared with Bimp.drr to spot the last reply.
	 */
	public ArrayList<String> imageurlL = new ArrayList<String>();
	/**
	 * File the camera is asked to write; photo() sets it and onActivityResult adds it to Bimp.drr.
	 */
	private String path = "";

	/**
	 * initView parses the launching intent and fills the form; selectimage then wires the photo
	 * grid, whose adapter starts loading any paths already in Bimp.drr.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.post_provide_pro_activity);
		MyApplication.addActivity(this);
		initView();
		selectimage();
	}

	/**
	 * The action decides the payload shape: "pro_list" and "pro_listcon" carry a bare
	 * ProviderProduct, while "pro_content" carries a ProviderBean whose product is used.
	 * Everything after this reads pro without a check, so the intent must use one of these actions
	 * and carry the "update_provider" extra.
	 */
	public void initView() {
		intent = getIntent();
		if(intent.getAction().equals("pro_list")){//从供应产品列表进入
			up_list = true;
			if(intent.getStringExtra("update_provider") != null){
				pro = getDataList(intent.getStringExtra("update_provider"));
			}
		}else if(intent.getAction().equals("pro_listcon")){
			if(intent.getStringExtra("update_provider") != null){
				pro = getDataList(intent.getStringExtra("update_provider"));
			}
		}else if( intent.getAction().equals("pro_content")){
			String prop = intent.getStringExtra("update_provider");
			provider = setdate(prop);
			pro=provider.product;
		}
		// an edit keeps the product's pictures; new uploads are sent before them
		if (pro.descriptionImageUrls != null) {
			lanurl = new ArrayList<String>(Arrays.asList(pro.descriptionImageUrls));
		}
		post_pro_goodname = (EditText) findViewById(R.id.post_pro_goodname);
		post_pro_gj = (EditText) findViewById(R.id.post_pro_gj1);
		post_pro_gf = (EditText) findViewById(R.id.post_pro_gf1);
		post_pro_gf2 = (EditText) findViewById(R.id.post_pro_gf2);
		post_pro_gd = (EditText) findViewById(R.id.post_pro_gd1);
		post_pro_gd2 = (EditText) findViewById(R.id.post_pro_gd2);
		post_pro_price = (EditText) findViewById(R.id.post_pro_price);
		post_pro_num = (EditText) findViewById(R.id.post_pro_num);
		post_pro_name = (EditText) findViewById(R.id.post_pro_name);
		post_pro_name.setText(MyApplication.getName());
		post_pro_phone = (EditText) findViewById(R.id.post_pro_phone);
		post_pro_phone.setText(MyApplication.getPhone());
		post_pro_bz = (EditText) findViewById(R.id.post_pro_bz);
		post_pro_address = (EditText) findViewById(R.id.post_pro_address);
		post_pro_post = (Button) findViewById(R.id.post_pro_post);
		post_pro_back = (ImageView) findViewById(R.id.post_pro_back);
		post_pro_radio_zzlx = (MyRadioGroup) findViewById(R.id.post_pro_radio_zzlx);
		post_pro_fdm = (RadioButton) findViewById(R.id.post_pro_fdm);
		post_pro_rqm = (RadioButton) findViewById(R.id.post_pro_rqm);
		post_pro_ysm = (RadioButton) findViewById(R.id.post_pro_ysm);
		post_pro_goodname.setText(pro.name);
		// Replaces the account name and phone set a few lines above with the product's first
		// contact, so contactPeople and contactPhone must each hold at least one entry.
		post_pro_name.setText(pro.contactPeople[0]);
		post_pro_phone.setText(pro.contactPhone[0]);
		post_pro_num.setText(pro.count);
		post_pro_price.setText(pro.price);
		post_pro_gj.setText(pro.diameter);
		post_pro_gf.setText(pro.crownFrom);
		post_pro_gf2.setText(pro.crownTo);
		post_pro_gd.setText(pro.heightFrom);
		post_pro_gd2.setText(pro.heightTo);
		post_pro_address.setText(pro.address);
		post_pro_bz.setText(pro.description);
		// Preselects the growing-type radio that matches the stored type string. An unmatched
		// string checks nothing, but zzlx keeps it, so the same type is sent back unless the user
		// picks another.
		if(pro.type!=null){
			zzlx= pro.type;
			if(zzlx.equals("圃地苗")){
				post_pro_radio_zzlx.check(R.id.post_pro_fdm);
			}else if(zzlx.equals("容器苗")){
				post_pro_radio_zzlx.check(R.id.post_pro_rqm);
			}else if(zzlx.equals("野生苗")){
				post_pro_radio_zzlx.check(R.id.post_pro_ysm);
			}
		}
		// Registered after the preselection above, so only user choices reach it; each of the
		// three buttons maps back to the same type string that the preselection matched.
		post_pro_radio_zzlx.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(MyRadioGroup group, int checkedId) {
				if (checkedId == R.id.post_pro_fdm) {
					zzlx = "圃地苗";
				}else if (checkedId == R.id.post_pro_rqm) {
					zzlx = "容器苗";
				}else if (checkedId == R.id.post_pro_ysm) {
					zzlx = "野生苗";
				}
			}
		});
		post_pro_back.setOnClickListener(this);
		post_pro_post.setOnClickListener(this);
		post_pro_price.addTextChangedListener(new EditChanged(post_pro_price));

		// Caps the product name at text_num characters. When an edit makes it longer, the
		// character just before the cursor is removed and the shortened text is set back. That
		// setText re-enters this watcher, but the text is then within the limit, so the check does
		// not fire again.
		post_pro_goodname.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				temp = arg0;
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
				selectionStart = post_pro_goodname.getSelectionStart();
				selectionEnd = post_pro_goodname.getSelectionEnd();
				if (temp.length() > text_num) {
					Toast.makeText(ProUpdateActivity.this, "不能再输入文字...", 0).show();
					arg0.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					post_pro_goodname.setText(arg0);
					post_pro_goodname.setSelection(tempSelection);
				}
			}
		});
	}

	
	/**
	 * The post button needs a network connection, then copies every field and validates them in
	 * order. The first empty or invalid field shows its own toast and stops the submit, and the
	 * phone must also pass MethodUtil.isMobileNO1.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.post_pro_post:
			if (MethodUtil.isNetworkConnected(ProUpdateActivity.this)) {
				goodsname = post_pro_goodname.getText().toString();
				gj = post_pro_gj.getText().toString();
				gf1 = post_pro_gf.getText().toString();
				gf2 = post_pro_gf2.getText().toString();
				gd1 = post_pro_gd.getText().toString();
				gd2 = post_pro_gd2.getText().toString();
				num = post_pro_num.getText().toString();
				price = post_pro_price.getText().toString();
				address = post_pro_address.getText().toString();
				name = post_pro_name.getText().toString();
				phone = post_pro_phone.getText().toString();
				bz = post_pro_bz.getText().toString();
				
				if (goodsname.trim().equals("")) {
					Toast.makeText(ProUpdateActivity.this, "商品名字不能为空····", 0).show();
				} else if (price.equals("")) {
					Toast.makeText(ProUpdateActivity.this, "价格不能为空····", 0).show();
				} else if (num.equals("")) {
					Toast.makeText(ProUpdateActivity.this, "产品数量不能为空····", 0).show();
				} else if (gj.equals("")) {
					Toast.makeText(ProUpdateActivity.this, "杆径不能为空····", 0).show();
				} else if (gf1.equals("")) {
					Toast.makeText(ProUpdateActivity.this, "起始冠幅不能为空····", 0).show();
				} else if (gf2.equals("")) {
					Toast.makeText(ProUpdateActivity.this, "结束冠幅不能为空····", 0).show();
				} else if (gd1.equals("")) {
					Toast.makeText(ProUpdateActivity.this, "起始高度不能为空····", 0).show();
				} else if (gd2.equals("")) {
					Toast.makeText(ProUpdateActivity.this, "结束高度不能为空····", 0).show();
				} else if (address.equals("")) {
					Toast.makeText(ProUpdateActivity.this, "苗源所在地不能为空····", 0).show();
				} else if (phone.trim().equals("")) {
					Toast.makeText(ProUpdateActivity.this, "联系电话不能为空····", 0).show();
				} else if (!MethodUtil.isMobileNO1(phone)) {//验证电话号码是否正确
					Toast.makeText(ProUpdateActivity.this, "您输入的电话号码不正确！", Toast.LENGTH_LONG).show();
				} else if (name.trim().equals("")) {
					Toast.makeText(ProUpdateActivity.this, "联系人不能为空····", 0).show();
				} else {
					// Each selected photo is uploaded from the compressed copy that
					// GridAdapter.loading saved under FileUtils.SDPATH, using the same base name
					// with a ".JPEG" extension. For example, ".../IMG_1.jpg" is sent as SDPATH +
					// "IMG_1.JPEG". All uploads start together, so their replies can arrive in any
					// order.
					if(Bimp.drr.size() !=0){
						// Cleared so that a repeated submit counts only this round's URLs against
						// Bimp.drr.
						imageurlL.clear();
						for (int i=0;i<Bimp.drr.size();i++) {
							String Str = Bimp.drr.get(i).substring(
									Bimp.drr.get(i).lastIndexOf("/") + 1,
									Bimp.drr.get(i).lastIndexOf("."));
							updateImage(FileUtils.SDPATH + Str + ".JPEG");
							list.add(FileUtils.SDPATH + Str + ".JPEG");
						}						
					}else{
						uploadPro(null);
					}
				}
			}else{
				Toast.makeText(ProUpdateActivity.this, MethodUtil.TOAST_INTERNET, 1).show();
			}
			
			break;
		case R.id.post_pro_back:
			finish();
			break;
		}
	}
	
	/**
	 * Sends one file as the multipart field "image". Each success adds the returned URL to
	 * imageurlL, and only the reply that brings the count up to Bimp.drr.size() moves on to
	 * uploadPro. A failed upload shows a toast, and no product update is sent for that round.
	 */
	public void updateImage(String pathImage) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("image", new File(pathImage));
		http.send(HttpRequest.HttpMethod.POST,
				"http://api.example:3200/miaotu-app/api/product/uploadImage",
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						// Several uploads start at once, so a new dialog is made only when none is
						// showing.
						if (dialog == null || !dialog.isShowing()) {
							dialog = new CustomProgressDialog(ProUpdateActivity.this,
									"正在发布，请稍后...", R.anim.frame_load);
							dialog.show();
						}
						flag = true;
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						
						try {
							JSONObject jobj = new JSONObject(responseInfo.result);
							String err = jobj.optString("err");
							// optString turns a JSON null "err" into the text "null", so only a
							// reply with an explicit null err counts as success. A reply without
							// err yields an empty string and is handled as a failure.
							if(err.equals("null")){
								ll = jobj.optString("imageUrl");
								imageurlL.add(ll);
								// With three selected photos, the first two replies give false and
								// the third gives true. The list is copied here so the worker
								// thread sends a fixed snapshot of the URLs.
								final boolean done = imageurlL.size() == Bimp.drr.size();
								final ArrayList<String> urls = new ArrayList<String>(imageurlL);
							
								// 全部图片上传完成后再提交产品信息
								Thread thread = new Thread(new Runnable() {
									@Override
									public void run() {
										Message message = new Message();
										if (done) {
											message.what = 1;
											Bundle b = new Bundle();
											b.putStringArrayList("ln", urls);
											message.setData(b);
											mHandler.sendMessage(message);
										}
									}
								});
								thread.start();
							} else {
								if (flag) {
									dialog.dismiss();
								}
								Toast.makeText(ProUpdateActivity.this, "发布失败", 0).show();
							}
									
						}
					 catch (JSONException e) {
							e.printStackTrace();
							if (flag) {
								dialog.dismiss();
							}
							Toast.makeText(ProUpdateActivity.this, "发布失败", 0).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (flag) {
							dialog.dismiss();
						}
						Toast.makeText(ProUpdateActivity.this, MethodUtil.TOAST_INTERNET, 1).show();
					}
				});
	}
	
	/**
	 * image holds this round's uploaded URLs, or null when no photo was picked. The merged array
	 * supplies both coverImageUrl, taken from its first entry, and the full descriptionImageUrls
	 * list.
	 */
	public void uploadPro(ArrayList<String> image){
		JSONArray imageJson = new JSONArray();
		
		if (image != null) {
			for (int i = 0; i < image.size(); i++) {
				imageJson.put(image.get(i));
			}
		}
		if(lanurl!=null){
			for(int i=0;i<lanurl.size();i++){
				imageJson.put(lanurl.get(i));
			}
		}
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		JSONObject json = new JSONObject();
		try {
			json.put("streetNumber", "106");
			json.put("street", "惠河南街");
			json.put("district", "朝阳区");
			json.put("city", "北京市");
			json.put("province", "北京市");
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		JSONObject jsonsheng = new JSONObject();
		// The location field is sent only when both province and city have been chosen; NUL
		// characters are stripped from their names first.
		if (province != null && city != null) {
			try {
				jsonsheng.put("province", province.replace("\0", "").toString());
				jsonsheng.put("city", city.replace("\0", "").toString());
				params.addBodyParameter("location", jsonsheng.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		// The server takes the contact name and phone as JSON arrays, so each is wrapped as a
		// one-element array.
		JSONArray namearr = new JSONArray();
		namearr.put(name);
		JSONArray phonearr = new JSONArray();
		phonearr.put(phone);
		// The session token authorises the call, and id names the product being changed.
		params.addBodyParameter("token", MyApplication.getTocken());
		params.addBodyParameter("id", pro.id);
		params.addBodyParameter("name", goodsname);
		params.addBodyParameter("diameter", gj);//杆茎
		params.addBodyParameter("crownFrom", gf1);//冠幅
		params.addBodyParameter("crownTo", gf2);
		params.addBodyParameter("heightFrom", gd1);
		params.addBodyParameter("heightTo", gd2);
		params.addBodyParameter("address", address);
		params.addBodyParameter("pole", gs);//杆身
		params.addBodyParameter("description", bz);
		params.addBodyParameter("count", num);
		params.addBodyParameter("price", price);
		params.addBodyParameter("type", zzlx);
		params.addBodyParameter("priceType", jglx);
		params.addBodyParameter("time", ml);
		// With no new and no existing pictures the array is empty, so get(0) throws. The exception
		// is caught and the request goes out without a cover image.
		try {
			params.addBodyParameter("coverImageUrl", imageJson.get(0).toString());
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		params.addBodyParameter("descriptionImageUrls", imageJson.toString());
		params.addBodyParameter("contactPhone", phonearr.toString());
		params.addBodyParameter("contactPeople", namearr.toString());
		http.send(HttpRequest.HttpMethod.POST, "http://api.example:3200/miaotu-app/api/product/update", params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						// Skipped when the upload callbacks have already shown the dialog.
						if(!flag){
							dialog = new CustomProgressDialog(ProUpdateActivity.this,
									"正在发布，请稍后...", R.anim.frame_load);
							dialog.show();
							flag = true;
						}
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ProviderBean p ;
						try {
							JSONObject job = new JSONObject(responseInfo.result);
							String err = job.optString("err");
							// StringUtils.errType decides success. On success the reply is parsed
							// back into pro, and the new values and image list are copied into an
							// intent for ProvideContentActivity.
							if(StringUtils.errType(job)){
								if(flag){
									dialog.dismiss();
								}
								p = setdate(responseInfo.result);
								pro=p.product;
								Toast.makeText(ProUpdateActivity.this, "修改成功", 0).show();
								Intent intent = new Intent(ProUpdateActivity.this,ProvideContentActivity.class);
								intent.putExtra("json", responseInfo.result);
								intent.putExtra("provider_id", p.product.id);
								intent.putExtra("goodsname", goodsname);
								intent.putExtra("gj", gj);
								intent.putExtra("gd", gd1);
								intent.putExtra("gd2", gd2);
								intent.putExtra("gf", gf1);
								intent.putExtra("gf2", gf2);
								intent.putExtra("zzlx",zzlx);
								intent.putExtra("price", price);
								intent.putExtra("num", num);
								intent.putExtra("bz", bz);
								intent.putExtra("lxr", name);
								intent.putExtra("lxdh", phone);
								intent.putExtra("mydz", address);
								intent.putStringArrayListExtra("mm", image);
								intent.putExtra("images", imageJson.toString());
								// Both branches save the raw reply through
								// MethodUtil.setSaveProInfo. A launch from the list starts the
								// detail screen with action "updatelistContent", while other
								// launches hand the intent back with result code 200 and action
								// "updateContent".
								if(up_list){
									intent.setAction("updatelistContent");
									intent.putExtra("list_update",true);
									MethodUtil.setSaveProInfo(responseInfo.result);
									startActivity(intent);
								}else{
									intent.setAction("updateContent");
									MethodUtil.setSaveProInfo(responseInfo.result);
									setResult(200,intent);
								}
								finish();
							}else if(err.equals("-1")){
								MethodUtil.showEitDialog(ProUpdateActivity.this); 
							}else{
								if(flag){
									dialog.dismiss();
								}
								Toast.makeText(ProUpdateActivity.this, "修改失败", 0).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if(flag){
								dialog.dismiss();
							}
							Toast.makeText(ProUpdateActivity.this, "修改失败", 0).show();
						}
						
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (flag) {
							dialog.dismiss();
						}
						Toast.makeText(ProUpdateActivity.this, MethodUtil.TOAST_INTERNET, 1).show();
					}
				});
	}
	
	/*
	 * 把json转换成ProviderBean
	 */

	public ProviderBean setdate(String json) {

		// Parses a full ProviderBean; it is used for the "pro_content" payload and for the update
		// reply.
		Gson gson = new Gson();
		Type type = new TypeToken<ProviderBean>() {
		}.getType();
		ProviderBean jsonBean = (ProviderBean) gson.fromJson(json, type);
		return jsonBean;
	}
	/*
	 * 把json转换成ProviderProduct
	 */

	public ProviderProduct getDataList(String json) {

		// Parses a bare ProviderProduct, the payload form of the two list actions.
		Gson gson = new Gson();
		Type type = new TypeToken<ProviderProduct>() {
		}.getType();
		ProviderProduct provider = (ProviderProduct) gson.fromJson(json, type);
		return provider;
	}
	
	@Override
	public void onDismiss() {

	}
	
	/**
	 * The grid shows one cell per bitmap in Bimp.bmp plus a trailing add cell. Tapping that last
	 * cell, whose index equals Bimp.bmp.size(), opens the camera and gallery popup.
	 */
	public void selectimage(){
		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
				if (arg2 == Bimp.bmp.size()) {
					new PopupWindows(ProUpdateActivity.this, noScrollgridview);	
				} else {
					Intent intent = new Intent(ProUpdateActivity.this, PhotoActivity.class);
					intent.putExtra("ID", arg2);
				}
			}
		});
	}
	
	/**
	 * Displays the bitmaps in Bimp.bmp, the static list that loading() fills from the paths in
	 * Bimp.drr, followed by an add tile.
	 */
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater; // 视图容器
		private int selectedPosition = -1;// 选中的位置
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		/**
		 * One extra cell for the add tile after the photos.
		 */
		public int getCount() {
			return (Bimp.bmp.size() + 1);
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_published_grida,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The add tile takes the cell after the last photo, and it is hidden when that cell is
			// index 5, meaning five photos are already shown.
			if (position ==Bimp.bmp.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.post_imp));
				if (position == 5) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(Bimp.bmp.get(position));
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * Lets the loader thread refresh the grid on the main thread.
		 */
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * Processes the paths in Bimp.drr from index Bimp.max onward. Each one is shrunk by
		 * Bimp.revitionImageSize, added to Bimp.bmp, saved under its base name (which onClick
		 * depends on), and then max is advanced. For example, with three paths and max at 1,
		 * indices 1 and 2 are loaded. An IOException still advances max so the loop ends, but that
		 * path gets no bitmap.
		 */
		public void loading() {
			new Thread(new Runnable() {
				public void run() {
					while (Bimp.max != Bimp.drr.size()) {
						try {
							String path = Bimp.drr.get(Bimp.max);
							Bitmap bm = Bimp.revitionImageSize(path);
							Bimp.bmp.add(bm);
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							FileUtils.saveBitmap(bm, "" + newStr);
							Bimp.max += 1;
							System.out.println(path + "=====");
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						} catch (IOException e) {
							e.printStackTrace();
							Bimp.max += 1;
						}
					}
					// A final refresh is sent even when nothing new was loaded, which redraws the
					// grid after a reset.
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			}).start();
		}
	}
	

	
	/**
	 * Builds and immediately shows a full-screen bottom popup with camera, gallery and cancel
	 * choices. The empty BitmapDrawable background together with outside-touchable lets a tap
	 * outside close it.
	 */
	public class PopupWindows extends PopupWindow {

		public PopupWindows(Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.post_item_popupwindows,null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			bt1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					photo();
					dismiss();
				}
			});
			// The gallery screen receives "imageCount" set to "product" and adds its choices to
			// Bimp.drr; onResume then loads them.
			bt2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(ProUpdateActivity.this,
							TestPicActivity.class);
					intent.putExtra("imageCount", "product");
					startActivity(intent);
					dismiss();
				}
			});
			bt3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});

		}
	}
	
	/**
	 * Bimp is static and shared with the photo screens, so its lists, its counter and the
	 * compressed-file directory are reset here; the next screen that uses them starts empty.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FileUtils.deleteDir();
		Bimp.bmp.clear();
		Bimp.max = 0;
		Bimp.drr.clear();
		adapter.notifyDataSetChanged();
		adapter.update();
	}
	/**
	 * Returning from the camera or the gallery leaves new paths in Bimp.drr; update() loads any
	 * path past Bimp.max into the grid.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.update();
		}
	}
	/**
	 * Stores the shot on external storage when it is mounted, otherwise under the system root
	 * directory, in a file named after the current time in milliseconds. The path is kept so
	 * onActivityResult can record it.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		StringBuffer sDir = new StringBuffer();
		//判断是否有SD卡
		if (hasSDcard()) 
		{
			sDir.append(Environment.getExternalStorageDirectory() + "/" + "MyPicture" + "/");
		} 
		else 
		{
			String dataPath = Environment.getRootDirectory().getPath();
			sDir.append(dataPath + "/" + "MyPicture" + "/");
		}
		File fileDir = new File(sDir.toString());
		if (!fileDir.exists()) 
		{
			fileDir.mkdirs();
		}
		File file = new File(fileDir,String.valueOf(System.currentTimeMillis()) + ".jpg");
		path = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	public static boolean hasSDcard() 
	{
		// Only the MEDIA_MOUNTED state counts as usable external storage.
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) 
		{
			return true;
		} 
		else 
		{
			return false;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
			// A resultCode of -1 is RESULT_OK. A shot is kept only while fewer than five paths are
			// held, and the next onResume loads it into the grid.
			if (Bimp.drr.size() < 5 && resultCode == -1) {
				Bimp.drr.add(path);
			}
			break;
		}

	}
	
	/**
	 * Loads every row of the province table into spinner1. The name comes from blob column 2
	 * decoded as GBK, and the code comes from column "code". The loop stops on the last row, which
	 * is then read once more after the loop so that it is included. Any exception leaves the list
	 * with the rows read so far.
	 */
	public void initSpinner1Date(){
		dbm = new DBManager(this);
		dbm.openDatabase();
		db = dbm.getDatabase();
		List<BiaoZhuListItem> list = new ArrayList<BiaoZhuListItem>();
		try {
			String sql = "select * from province";
			Cursor cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				byte[] bytes = cursor.getBlob(2);
				String name = new String(bytes, "gbk");
				BiaoZhuListItem myListItem = new BiaoZhuListItem();
				myListItem.setName(name);
				myListItem.setPcode(code);
				list.add(myListItem);
				cursor.moveToNext();
			}
			String code = cursor.getString(cursor.getColumnIndex("code"));
			byte[] bytes = cursor.getBlob(2);
			String name = new String(bytes, "gbk");
			BiaoZhuListItem myListItem = new BiaoZhuListItem();
			myListItem.setName(name);
			myListItem.setPcode(code);
			list.add(myListItem);
		} catch (Exception ex) {
		}
		dbm.closeDatabase();
		db.close();
		BiaoZhuXiaAdapter myAdapter = new BiaoZhuXiaAdapter(this,list);
		spinner1.setAdapter(myAdapter);
		spinner1.setOnItemSelectedListener(new SpinnerOnSelectedListener1());
	}
	
	/**
	 * Same row handling as initSpinner1Date, but limited to the cities whose pcode matches the
	 * chosen province, filling spinner2.
	 */
	public void initSpinner2(String pcode){
		dbm = new DBManager(this);
		dbm.openDatabase();
		db = dbm.getDatabase();
		List<BiaoZhuListItem> list = new ArrayList<BiaoZhuListItem>();
		try {
			String sql = "select * from city where pcode=?";
			Cursor cursor = db.rawQuery(sql, new String[] { pcode });
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				byte[] bytes = cursor.getBlob(2);
				String name = new String(bytes, "gbk");
				BiaoZhuListItem myListItem = new BiaoZhuListItem();
				myListItem.setName(name);
				myListItem.setPcode(code);
				list.add(myListItem);
				cursor.moveToNext();
			}
			String code = cursor.getString(cursor.getColumnIndex("code"));
			byte[] bytes = cursor.getBlob(2);
			String name = new String(bytes, "gbk");
			BiaoZhuListItem myListItem = new BiaoZhuListItem();
			myListItem.setName(name);
			myListItem.setPcode(code);
			list.add(myListItem);
		} catch (Exception ex) {
		}
		dbm.closeDatabase();
		db.close();
		BiaoZhuXiaAdapter myAdapter = new BiaoZhuXiaAdapter(this,list);
		spinner2.setAdapter(myAdapter);
		spinner2.setOnItemSelectedListener(new SpinnerOnSelectedListener2());
	}
	/**
	 * Records the chosen province name, which uploadPro sends, and reloads spinner2 with that
	 * province's cities.
	 */
	class SpinnerOnSelectedListener1 implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,int position, long id) {
			province = ((BiaoZhuListItem)adapterView.getItemAtPosition(position)).getName();
			String pcode = ((BiaoZhuListItem)adapterView.getItemAtPosition(position)).getPcode();
			initSpinner2(pcode);
		}
		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			
		}
	}
	/**
	 * Records the chosen city name; uploadPro adds a location only when both this and the province
	 * are set.
	 */
	class SpinnerOnSelectedListener2 implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,int position, long id) {
			city = ((BiaoZhuListItem)adapterView.getItemAtPosition(position)).getName().toString();
		}
		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		
		}
	}
}
