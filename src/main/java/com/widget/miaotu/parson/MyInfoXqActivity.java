/*
 * Shows one user's profile in detail, either the signed-in user's own or someone else's. The
 * intent extra "info_xq_id" picks the path. If it equals MyApplication's id, the views are filled
 * from MyApplication's cached fields and the edit button is shown. Otherwise a user request runs,
 * and its base id drives a second base request that fills the company fields and the validation
 * status. Editing opens MyInfoModifyActivity, and a result code of 200 copies the returned extras
 * back into the views.
 */
package com.widget.miaotu.parson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.widget.miaotu.R;
import com.widget.miaotu.activity.BaseActivity;
import com.widget.miaotu.bean.UserBean;
import com.widget.miaotu.bean.base.Base;
import com.widget.miaotu.bean.base.BaseBean;
import com.widget.miaotu.product.ImageBrowserActivity;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.utils.ValidateHelper;
import com.widget.miaotu.view.CircularImage;
import com.widget.miaotu.view.CustomProgressDialog;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back image and the edit button, whose ids are told apart in
 * onClick; the avatar gets its own anonymous listeners.
 */
public class MyInfoXqActivity extends BaseActivity implements OnClickListener {
	private ImageView person_info_xq_back;
	private CircularImage person_info_xq_photo;
	private TextView person_info_xq_uname, person_info_xq_company, person_info_xq_hy, person_info_xq_rz, person_info_xq_address,
			person_info_xq_tell, person_info_xq_phone, person_info_xq_zy, person_info_xq_jj, person_info_xq_uemail,
			person_info_xq_zw;
	/**
	 * Holds the incoming intent until initView reads the id, then is overwritten by each outgoing
	 * Intent built in the click handlers.
	 */
	Intent intent;
	UserBean user;
	/**
	 * id is the profile being shown, taken from the launching intent; b_id is the base id read
	 * from the fetched user and passed to getBaseData.
	 */
	String id, b_id;
	private Button my_info_xq_edit;
	/**
	 * Created and shown in getData's onStart, then dismissed in that request's onSuccess or
	 * onFailure.
	 */
	CustomProgressDialog dialog;
	/**
	 * bbean and bbase keep the last parsed base response; bbase is the nested base object whose
	 * fields fill the company views.
	 */
	BaseBean bbean;
	Base bbase;

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		MyApplication.addActivity(this);
		initView();
	}

	@Override
	public int getLayout() {
		return R.layout.my_info_xq_activity;
	}

	@Override
	protected void onResume() {
		// Runs again when the screen returns from the edit screen, so a changed avatar name in
		// MyApplication is redrawn; the null check skips this if the views were never bound.
		super.onResume();
		if (person_info_xq_photo != null) {
			// Only the viewer's own profile reloads here; another user's avatar is set once from
			// the user response.
			if (ValidateHelper.isNotEmptyString(id) && id.equals(MyApplication.getId())) {
				BitmapUtils bit = new BitmapUtils(MyInfoXqActivity.this);
				bit.display(person_info_xq_photo, "http://app-server.example:3200/images/avatar/" + MyApplication.getAvatarImgurl());
			}
		}
	}

	private void initView(){
		person_info_xq_back = (ImageView) findViewById(R.id.person_info_xq_back);
		person_info_xq_photo = (CircularImage) findViewById(R.id.person_info_xq_photo);
		person_info_xq_uname = (TextView) findViewById(R.id.person_info_xq_uname);
		person_info_xq_company = (TextView) findViewById(R.id.person_info_xq_company);
		person_info_xq_hy = (TextView) findViewById(R.id.person_info_xq_hy);
		person_info_xq_rz = (TextView) findViewById(R.id.person_info_xq_rz);
		person_info_xq_address = (TextView) findViewById(R.id.person_info_xq_address);
		person_info_xq_tell = (TextView) findViewById(R.id.person_info_xq_tell);
		person_info_xq_phone = (TextView) findViewById(R.id.person_info_xq_phone);
		person_info_xq_zy = (TextView) findViewById(R.id.person_info_xq_zy);
		person_info_xq_jj = (TextView) findViewById(R.id.person_info_xq_jj);
		person_info_xq_uemail = (TextView) findViewById(R.id.person_info_xq_uemail);
		person_info_xq_zw = (TextView) findViewById(R.id.person_info_xq_zw);
		my_info_xq_edit = (Button) findViewById(R.id.my_info_xq_edit);
		person_info_xq_back.setOnClickListener(this);
		my_info_xq_edit.setOnClickListener(this);
		// initView expects the launching intent to carry "info_xq_id"; the comparison with
		// MyApplication's id chooses between the remote fetch and the cached fill.
		intent = getIntent();
		id = intent.getStringExtra("info_xq_id");
		if (!id.equals(MyApplication.getId())) {
			// The edit button is hidden for other users, so onClick's edit branch can only run on
			// the viewer's own profile.
			my_info_xq_edit.setVisibility(View.GONE);
			getData(id);
		} else {
			my_info_xq_edit.setVisibility(View.VISIBLE);
			fillData();
		}
	}

	/**
	 * Fills every view from MyApplication's cached fields with no network call. The literal text
	 * "null" marks a missing value. If the avatar is "null", a click opens ImageBrowserActivity
	 * with action "f" and no image extra. Otherwise the avatar is drawn, and a click passes its
	 * name as "user_image" with action "c".
	 */
	public void fillData() {
		BitmapUtils bit = new BitmapUtils(MyInfoXqActivity.this);
		if (MyApplication.getAvatarImgurl().equals("null")) {
			person_info_xq_photo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(MyInfoXqActivity.this, ImageBrowserActivity.class);
					intent.setAction("f");
					startActivity(intent);
				}
			});
		} else {
			bit.display(person_info_xq_photo, "http://app-server.example:3200/images/avatar/" + MyApplication.getAvatarImgurl());
			person_info_xq_photo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(MyInfoXqActivity.this, ImageBrowserActivity.class);
					intent.putExtra("user_image", MyApplication.getAvatarImgurl());
					intent.setAction("c");
					startActivity(intent);
				}
			});
		}

		person_info_xq_uname.setText(MyApplication.getName());
		// A missing phone blanks the text but keeps the view. The telephone, email and job views
		// are hidden instead, whether the value is "" or "null"; for example, a telephone of "123"
		// is shown and "null" hides the view.
		if (MyApplication.getPhone().equals("null")) {
			person_info_xq_tell.setText("");
		} else {
			person_info_xq_tell.setText(MyApplication.getPhone());
		}
		if (MyApplication.getTelephone().equals("")) {
			person_info_xq_phone.setVisibility(View.GONE);
		} else {
			if (MyApplication.getTelephone().equals("null")) {
				person_info_xq_phone.setVisibility(View.GONE);
			} else {
				person_info_xq_phone.setText(MyApplication.getTelephone());
			}
		}
		if (MyApplication.getEmail().equals("")) {
			person_info_xq_uemail.setVisibility(View.GONE);
		} else {
			if (MyApplication.getEmail().equals("null")) {
				person_info_xq_uemail.setVisibility(View.GONE);
			} else {
				person_info_xq_uemail.setText(MyApplication.getEmail());
			}
		}
		if (MyApplication.getJob().equals("")) {
			person_info_xq_zw.setVisibility(View.GONE);
		} else {
			if (MyApplication.getJob().equals("null")) {
				person_info_xq_zw.setVisibility(View.GONE);
			} else {
				person_info_xq_zw.setText(MyApplication.getJob());
			}
		}

		person_info_xq_company.setText(MyApplication.getBaseName());
		person_info_xq_address.setText(MyApplication.getBaseAddress());
		person_info_xq_zy.setText(MyApplication.getMainEngage());
		person_info_xq_jj.setText(MyApplication.getDescription());
		// Type codes "1" to "4" map to industry labels; any other code leaves the layout's text
		// unchanged.
		if (MyApplication.getType() != null) {
			String hy = MyApplication.getType();
			if (hy.equals("1")) {
				person_info_xq_hy.setText("苗木企业");
			} else if (hy.equals("2")) {
				person_info_xq_hy.setText("施工企业");
			} else if (hy.equals("3")) {
				person_info_xq_hy.setText("景观设计");
			} else if (hy.equals("4")) {
				person_info_xq_hy.setText("园林资材");
			}

		}
		// A null validation value counts as "0". Codes "0" to "3" each set a status label, and
		// anything else leaves the text as laid out.
		String rz = "0";
		if (MyApplication.getIsValidated() == null) {
			rz = "0";
		} else {
			rz = MyApplication.getIsValidated();
		}
		if (rz.equals("2")) {
			person_info_xq_rz.setText("已认证");
		} else if (rz.equals("1")) {
			person_info_xq_rz.setText("待审核");
		} else if (rz.equals("3")) {
			person_info_xq_rz.setText("审核失败");
		} else if (rz.equals("0")) {
			person_info_xq_rz.setText("未认证");
		}
	}

	/**
	 * Fetches another user's record with a GET to the user API. The progress dialog lives only for
	 * this request. On success, when StringUtils.errType accepts the response, the "user" object
	 * becomes a UserBean through UserBean.setUserDate. That fills the name, contact fields and
	 * avatar, and the company fields are left to getBaseData, which is chained at the end.
	 */
	public void getData(String id) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, "http://app-server.example:3200/miaotu-app/api/user/get?id=" + id,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						dialog.dismiss();
						Toast.makeText(MyInfoXqActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onStart() {
						dialog = new CustomProgressDialog(MyInfoXqActivity.this, "正在加载中，请稍后...", R.anim.frame_load);
						dialog.show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						dialog.dismiss();
						try {
							JSONObject json = new JSONObject(arg0.result);
							if (StringUtils.errType(json)) {
								JSONObject userJson = json.optJSONObject("user");
								// user is a field because the avatar click listener below reads
								// user.getAvatarImgurl() later, when it is clicked.
								user = UserBean.setUserDate(userJson);
								b_id = user.getBaseId();
								BitmapUtils bit = new BitmapUtils(MyInfoXqActivity.this);
								if (user.getAvatarImgurl().equals("null")) {
									person_info_xq_photo.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											intent = new Intent(MyInfoXqActivity.this, ImageBrowserActivity.class);
											intent.setAction("f");
											startActivity(intent);
										}
									});
								} else {
									bit.display(person_info_xq_photo,
											"http://app-server.example:3200/images/avatar/" + user.getAvatarImgurl());
									person_info_xq_photo.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											intent = new Intent(MyInfoXqActivity.this, ImageBrowserActivity.class);
											intent.putExtra("user_image", user.getAvatarImgurl());
											intent.setAction("c");
											startActivity(intent);
										}
									});
								}
								person_info_xq_uname.setText(user.getName());
								if (user.getPhone().equals("null")) {
									person_info_xq_tell.setText("");
								} else {
									person_info_xq_tell.setText(user.getPhone());
								}
								if (user.getTelephone().equals("")) {
									person_info_xq_phone.setVisibility(View.GONE);
								} else {
									if (user.getTelephone().equals("null")) {
										person_info_xq_phone.setVisibility(View.GONE);
									} else {
										person_info_xq_phone.setText(user.getTelephone());
									}
								}
								if (user.getEmail().equals("")) {
									person_info_xq_uemail.setVisibility(View.GONE);
								} else {
									if (user.getEmail().equals("null")) {
										person_info_xq_uemail.setVisibility(View.GONE);
									} else {
										person_info_xq_uemail.setText(user.getEmail());
									}
								}
								if (user.getJob().equals("")) {
									person_info_xq_zw.setVisibility(View.GONE);
								} else {
									if (user.getJob().equals("null")) {
										person_info_xq_zw.setVisibility(View.GONE);
									} else {
										person_info_xq_zw.setText(user.getJob());
									}
								}
								// The base request starts only after the user parsed, because it
								// needs the base id from that user.
								getBaseData(b_id);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(MyInfoXqActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
						}
					}

				});
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen. Edit needs a network connection; without one, only the toast is
		// shown.
		switch (v.getId()) {
		case R.id.person_info_xq_back:
			finish();
			break;
		case R.id.my_info_xq_edit:
			if (MethodUtil.isNetworkConnected(this)) {
				intent = new Intent(MyInfoXqActivity.this, MyInfoModifyActivity.class);
				// Builds a UserBean from MyApplication's cached fields and passes it as the
				// "MyUser" extra with request code 200; the result comes back through
				// onActivityResult.
				UserBean user = new UserBean();
				user.setId(MyApplication.getId());
				user.setJob(MyApplication.getJob());
				user.setName(MyApplication.getName());
				user.setSex(MyApplication.getSex());
				user.setEmail(MyApplication.getEmail());
				user.setPhone(MyApplication.getPhone());
				user.setTelephone(MyApplication.getTelephone());
				user.setAvatarImgurl(MyApplication.getAvatarImgurl());
				intent.putExtra("MyUser", user);
				startActivityForResult(intent, 200);
			} else {
				Toast.makeText(this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 200:
			person_info_xq_uname.setText(data.getExtras().get("name").toString());
			// "avatar" only flags that the avatar changed; the new image name itself is read from
			// "photo".
			if (data.getExtras().get("avatar") != null) {
				BitmapUtils bit = new BitmapUtils(MyInfoXqActivity.this);
				bit.display(person_info_xq_photo, "http://app-server.example:3200/images/avatar/" + data.getExtras().get("photo"));
				// The photo name is captured in a final local so the new click listener opens the
				// updated image rather than the cached one.
				final String photo = data.getExtras().get("photo") + "";
				person_info_xq_photo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						intent = new Intent(MyInfoXqActivity.this, ImageBrowserActivity.class);
						intent.putExtra("user_image", photo);
						intent.setAction("c");
						startActivity(intent);
					}
				});
			}
			// Job, email and phone are set VISIBLE again when non-empty, since fillData may have
			// hidden them; a null or "" value hides the view.
			if (data.getExtras().get("job") != null) {
				if (data.getExtras().get("job").equals("")) {
					person_info_xq_zw.setVisibility(View.GONE);
				} else {
					person_info_xq_zw.setVisibility(View.VISIBLE);
					person_info_xq_zw.setText(data.getExtras().get("job").toString());
				}
			} else {
				person_info_xq_zw.setVisibility(View.GONE);
			}
			person_info_xq_company.setText(data.getExtras().get("company").toString());
			person_info_xq_address.setText(data.getExtras().get("companyaddress").toString());
			if (data.getExtras().get("email") != null) {
				if (data.getExtras().get("email").equals("")) {
					person_info_xq_uemail.setVisibility(View.GONE);
				} else {
					person_info_xq_uemail.setVisibility(View.VISIBLE);
					person_info_xq_uemail.setText(data.getExtras().get("email").toString());
				}
			} else {
				person_info_xq_uemail.setVisibility(View.GONE);
			}
			person_info_xq_zy.setText(data.getExtras().get("zy").toString());
			person_info_xq_jj.setText(data.getExtras().get("jj").toString());
			if (data.getExtras().get("phone") != null) {
				if (data.getExtras().get("phone").equals("")) {
					person_info_xq_phone.setVisibility(View.GONE);
				} else {
					person_info_xq_phone.setVisibility(View.VISIBLE);
					person_info_xq_phone.setText(data.getExtras().get("phone").toString());
				}
			} else {
				person_info_xq_phone.setVisibility(View.GONE);
			}

			// Maps the returned industry code "1" to "4" to a label; any other code leaves the
			// current label unchanged.
			String hy = data.getExtras().get("hy").toString();
			if (hy.equals("1")) {
				person_info_xq_hy.setText("苗木基地");
			} else if (hy.equals("2")) {
				person_info_xq_hy.setText("园林施工");
			} else if (hy.equals("3")) {
				person_info_xq_hy.setText("景观设计");
			} else if (hy.equals("4")) {
				person_info_xq_hy.setText("园林资材");
			}
			break;
		}
	}

	/**
	 * Parses the whole base response with Gson into a BaseBean through a TypeToken; the caller
	 * reads the nested base object from it.
	 */
	public BaseBean getBData(String json) {
		Gson gson = new Gson();
		Type type = new TypeToken<BaseBean>() {
		}.getType();
		BaseBean base = gson.fromJson(json, type);
		return base;
	}

	/**
	 * Loads the base record for the given id and fills the company, address, main business,
	 * description, industry and validation views. No progress dialog is shown for this request.
	 * The body is parsed twice: once as a JSONObject for the StringUtils.errType check, and then
	 * with Gson through getBData.
	 */
	private void getBaseData(String id) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, "http://app-server.example:3200/miaotu-app/api/base/get?id=" + id,
				new RequestCallBack<String>() {

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(MyInfoXqActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							if (StringUtils.errType(jsonObject)) {
								bbean = getBData(responseInfo.result);
								bbase = bbean.base;
								// These values replace whatever the layout showed, because getData
								// leaves the company fields unset for other users.
								person_info_xq_company.setText(bbase.name);
								person_info_xq_address.setText(bbase.address);
								person_info_xq_zy.setText(bbase.mainEngage);
								person_info_xq_jj.setText(bbase.description);
								if (bbase.type != null) {
									String hy = bbase.type;
									if (hy.equals("1")) {
										person_info_xq_hy.setText("苗木企业");
									} else if (hy.equals("2")) {
										person_info_xq_hy.setText("施工企业");
									} else if (hy.equals("3")) {
										person_info_xq_hy.setText("景观设计");
									} else if (hy.equals("4")) {
										person_info_xq_hy.setText("园林资材");
									}

								}
								// A null isValidated counts as "0" before the status is chosen.
								String rz = "0";
								if (bbase.isValidated == null) {
									rz = "0";
								} else {
									rz = bbase.isValidated;
								}
								// Other users only see the verified badge; the owner sees the full review status
								if(!bbase.userId.equals(MyApplication.getId())){
									// For another user's base, only "2" shows a label. For
									// example, "1" hides the status view entirely instead of
									// showing a pending label.
									if (rz.equals("2")) {
										person_info_xq_rz.setText("已认证");
									}else{
										person_info_xq_rz.setVisibility(View.GONE);
									}
								}else{
									if (rz.equals("2")) {
										person_info_xq_rz.setText("已认证");
									} else if (rz.equals("1")) {
										person_info_xq_rz.setText("待审核");
									} else if (rz.equals("3")) {
										person_info_xq_rz.setText("审核失败");
									} else if (rz.equals("0")) {
										person_info_xq_rz.setText("未认证");
									} 
								}
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
