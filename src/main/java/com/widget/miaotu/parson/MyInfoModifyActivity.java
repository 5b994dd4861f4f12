/*
 * Lets the signed-in user edit their profile and avatar, and sends the changes to the server. On
 * creation the form is filled from a UserBean passed in the starting intent and from values cached
 * in MyApplication. The company type is kept as a number from 1 to 4 and shown through a
 * four-button radio group. A new avatar comes either as a camera thumbnail in onActivityResult or
 * as a picked path in onPhotoDone; either way it is written to a file and uploaded at once through
 * upImage, apart from the profile save. Tapping save copies every field into instance fields and
 * validates them, then initData posts them; on success it refreshes the MyApplication cache and
 * returns the edited values with result code 200.
 */
package com.widget.miaotu.parson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.widget.miaotu.R;
import com.widget.miaotu.activity.BaseActivity;
import com.widget.miaotu.bean.UserBean;
import com.widget.miaotu.listner.OnAlbumCallback;
import com.widget.miaotu.selectimage.TestPicActivity;
import com.widget.miaotu.selectutil.Bimp;
import com.widget.miaotu.selectutil.FileUtils;
import com.widget.miaotu.utils.ImageUtils;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.utils.ValidateHelper;
import com.widget.miaotu.view.CircularImage;
import com.widget.miaotu.view.CustomProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoModifyActivity extends BaseActivity implements View.OnClickListener,OnAlbumCallback{
	/**
	 * Request codes for startActivityForResult; onActivityResult only matches CAMERA_REQUEST_CODE,
	 * which the camera button in PopupWindows sends.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;
	public static String uid;
	private String[] items = new String[] { "选择本地图片", "拍照" };
	UserBean user;
	private ImageView my_info_modify_back;
	private Button my_info_modify_save;
	private CircularImage my_info_modify_photo;
	private EditText my_info_modify_name;
	private EditText my_info_modify_zw;
	private EditText my_info_modify_company;
	private EditText my_info_modify_address;
	private EditText my_info_modify_tell;
	private EditText my_info_modify_phone;
	private EditText my_info_modify_email;
	private EditText my_info_modify_zy;
	private EditText my_info_modify_jj;
	private RadioGroup modify_radiogroup;
	private RadioButton modify_radiobutton1;
	private RadioButton modify_radiobutton2;
	private RadioButton modify_radiobutton3;
	private RadioButton modify_radiobutton4;
	private LinearLayout modify_header;
	/**
	 * Scratch value with two meanings: initUser stores the numeric company type here, while the
	 * radio listener and the save path store a view id; only the view id read on save is mapped
	 * into checked.
	 */
	int hy;
	String name ;
	String zw ;
	String company ;
	String address ;
	String tel ;
	String phone ;
	String email ;
	String zy ;
	String jj ;
	/**
	 * Company type from 1 to 4, set on save from the checked radio button; if none is checked it
	 * keeps its previous value (0 before any save); it is sent as companyType and cached in
	 * MyApplication.
	 */
	int checked;
	/**
	 * File path of the latest camera capture, set in onActivityResult and returned as the "avatar"
	 * extra; it stays null when no photo was taken in this session.
	 */
	String avatar;
	Intent intent;
	/**
	 * Created lazily by the save request's onStart and reused by later saves.
	 */
	CustomProgressDialog dialog;
	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		MyApplication .addActivity(this);
		initView();
	}
	
	@Override
	public int getLayout() {
		return R.layout.my_info_modify_activity;
	}
	/**
	 * Listeners are registered before initUser runs, so the check() calls in initUser also fire
	 * the radio listener. For example, a stored type "2" sets hy to 2, then
	 * check(modify_radiobutton2) fires the listener, which replaces hy with that button's view id.
	 */
	public void initView() {
		modify_header= (LinearLayout) findViewById(R.id.modify_header);
		
		my_info_modify_back = (ImageView) findViewById(R.id.my_info_modify_back);
		my_info_modify_save = (Button) findViewById(R.id.my_info_modify_save);
		my_info_modify_photo = (CircularImage) findViewById(R.id.my_info_modify_photo);
		my_info_modify_name = (EditText) findViewById(R.id.my_info_modify_name);
		my_info_modify_zw = (EditText) findViewById(R.id.my_info_modify_zw);
		my_info_modify_company = (EditText) findViewById(R.id.my_info_modify_company);
		my_info_modify_address = (EditText) findViewById(R.id.my_info_modify_address);
		my_info_modify_tell = (EditText) findViewById(R.id.my_info_modify_tell);
		my_info_modify_phone = (EditText) findViewById(R.id.my_info_modify_phone);
		my_info_modify_email = (EditText) findViewById(R.id.my_info_modify_email);
		my_info_modify_zy = (EditText) findViewById(R.id.my_info_modify_zy);
		my_info_modify_jj = (EditText) findViewById(R.id.my_info_modify_jj);
		modify_radiogroup = (RadioGroup) findViewById(R.id.modify_radiogroup);
		modify_radiobutton1 = (RadioButton) findViewById(R.id.modify_radiobutton1);
		modify_radiobutton2 = (RadioButton) findViewById(R.id.modify_radiobutton2);
		modify_radiobutton3 = (RadioButton) findViewById(R.id.modify_radiobutton3);
		modify_radiobutton4 = (RadioButton) findViewById(R.id.modify_radiobutton4);
		
		// A tap on the header hides the soft keyboard (see onClick).
		modify_header .setOnClickListener(this);
		my_info_modify_back.setOnClickListener(this);
		my_info_modify_photo.setOnClickListener(this);
		my_info_modify_save.setOnClickListener(this);
		modify_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				hy = checkedId;
			}
		});
		
		initUser();
		
	}
	/**
	 * Requires the starting intent to carry a UserBean under "MyUser". Server fields that hold the
	 * literal text "null" leave their box empty. Name, job, company, address, main business and
	 * description come from MyApplication; telephone, phone and email come from the bean.
	 */
	public void initUser() {
		intent = getIntent();
		user = (UserBean) intent.getSerializableExtra("MyUser");
		BitmapUtils bit = new BitmapUtils(this);
		// BitmapUtils loads the avatar asynchronously from the server's avatar folder plus the
		// stored file name.
		if (user.getAvatarImgurl() != null) {
			bit.display(my_info_modify_photo, "http://api.example:3200/images/avatar/" + user.getAvatarImgurl());
		}
		my_info_modify_name	.setText(MyApplication.getName());
		if(!user.getJob().equals("null")){
			my_info_modify_zw	.setText(MyApplication.getJob());
		}
		// The bean's telephone fills the phone box; on save the phone box is sent as "telephone".
		if(!user.getTelephone().equals("null")){
			my_info_modify_phone.setText(user.getTelephone());
		}
		if(user.getPhone().equals("null")){
			my_info_modify_tell	.setText("");
		}else{
			my_info_modify_tell	.setText(user.getPhone());
		}
		if(!user.getEmail().equals("null")){
			my_info_modify_email.setText(user.getEmail());
		}
		my_info_modify_company.setText(MyApplication.getBaseName());
		my_info_modify_address.setText(MyApplication.getBaseAddress());
		my_info_modify_zy.setText(MyApplication.getMainEngage());
		my_info_modify_jj		.setText(MyApplication.getDescription());
		// The type is cached as a decimal string; "1" to "4" each select a button, and any other
		// number leaves the group unchanged.
		if(MyApplication.getType()!=null){
			hy = Integer.valueOf(MyApplication.getType());
			if(hy ==1){
				modify_radiogroup.check(R.id.modify_radiobutton1);
			}else if(hy==2){
				modify_radiogroup.check(R.id.modify_radiobutton2);
			}else if(hy==3){
				modify_radiogroup.check(R.id.modify_radiobutton3);
			}else if(hy==4){
				modify_radiogroup.check(R.id.modify_radiobutton4);
			}
		} 
		
	}
	/**
	 * Passed to showTakeSinglePhoto when the avatar is tapped.
	 */
	private ArrayList<String> defaultList = new ArrayList<String>();
	private ArrayList<String> imageList = new ArrayList<String>();
	private int addPhotoMaxNum = 6;

	@Override
	public void onPhotoDone(String bmp) {
		
	}

	@Override
	public void onPhotoDone(ArrayList<String> bmps) throws IOException {
		// 选择图片回调
		if (ValidateHelper.isNotEmptyCollection(bmps)) {
			String path = bmps.get(0);
			if (ValidateHelper.isNotEmptyString(path)) {
				BitmapUtils bit = new BitmapUtils(this);
				bit.display(my_info_modify_photo, path);
				Bitmap bitmap = Bimp.revitionImageSize(path);
				String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
				FileUtils.saveBitmap(bitmap, "" + newStr);
				upImage(FileUtils.SDPATH +newStr+".JPEG");
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_info_modify_back:
			finish();
			break;
		case R.id.modify_header:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.my_info_modify_photo:
			showTakeSinglePhoto(this, defaultList);
			break;
		case R.id.my_info_modify_save:
			//获取值
			 name = my_info_modify_name.getText().toString().trim();
			 zw = my_info_modify_zw.getText().toString();
			 company = my_info_modify_company.getText().toString().trim();
			 address = my_info_modify_address.getText().toString();
			 tel = my_info_modify_tell.getText().toString();
			 phone = my_info_modify_phone.getText().toString();
			 email = my_info_modify_email.getText().toString();
			 zy = my_info_modify_zy.getText().toString();
			 jj = my_info_modify_jj.getText().toString();
			 // Maps the checked view id to the numeric type: modify_radiobutton3 gives checked =
			 // 3.
			 hy = modify_radiogroup.getCheckedRadioButtonId();
			if (hy == R.id.modify_radiobutton1) {
				checked = 1;
			}else if (hy == R.id.modify_radiobutton2) {
				checked = 2;
			}else if (hy == R.id.modify_radiobutton3) {
				checked = 3;
			}else if (hy == R.id.modify_radiobutton4) {
				checked = 4;
			}
			// Email is optional, but a non-empty email must pass MethodUtil.isEmail before name
			// and company are checked; both branches require name and company before initData is
			// called.
			if(!email.equals("")){
				if (MethodUtil.isEmail(email)) {
					if(name.equals("")){
						Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
					}else if(company.equals("")){
						Toast.makeText(this, "公司名称不能为空", Toast.LENGTH_SHORT).show();
					}else{
						initData();
					}
				}else {
					Toast.makeText(this, "邮箱输入不正确,请重新 输入", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(name.equals("")){
					Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
				}else if(company.equals("")){
					Toast.makeText(this, "公司名称不能为空", Toast.LENGTH_SHORT).show();
				}else{
					initData();
				}
			}
			break;
		}
	}	
	
	@Override
	protected void onDestroy() {
		// Clears the shared Bimp selection lists and calls FileUtils.deleteDir, the same helper
		// whose SDPATH holds the scaled copies from onPhotoDone, so the next picker session starts
		// empty.
		super.onDestroy();
		Bimp.drr.clear();
		Bimp.bmp.clear();
		FileUtils.deleteDir();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 拍照返回
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case CAMERA_REQUEST_CODE:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// A camera intent without EXTRA_OUTPUT returns only a small thumbnail Bitmap
					// under the "data" extra, so this is what gets saved and uploaded.
					Bitmap bm =(Bitmap) extras.getParcelable("data");
					Uri uri = saveBitmap(bm);
					// The uploaded file is the PNG that saveBitmap wrote, not the camera's own
					// file.
					avatar = uri.getPath(); 
					my_info_modify_photo.setImageBitmap(bm);
					upImage(avatar);
				} 
			}
			break;
		default:break;
		}
	}
	
	/**
	 * Decodes the image behind a content URI, then re-saves it through saveBitmap; it returns null
	 * if the stream cannot be opened or read.
	 */
	private Uri convertUri(Uri uri) {
		InputStream is;
		Uri result = null;
		try {
			is = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			result = saveBitmap(bitmap);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Each call creates a folder in external storage named from the current second (pattern
	 * IMG_yyyyMMdd_HHmmss.jpg) and writes imgt1.png inside it. It returns that file's URI, or null
	 * if writing fails; calls in different seconds never share a folder.
	 */
	private Uri saveBitmap(Bitmap bm) {
		Uri uri = null;
		if (bm == null) {
			Log.e("ldg", "bm  is null");
		}
		File tmpDir = new File(Environment.getExternalStorageDirectory(),getPhotoFileName());
		if (!tmpDir.exists()) {
			tmpDir.mkdir();
		}
		File img = new File(tmpDir, "imgt1.png");
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(img);
			// 压缩图片，避免内存溢出
			ImageUtils.compressImage(bm).compress(Bitmap.CompressFormat.PNG, 85, fos);
			fos.flush();
			fos.close();
			uri = Uri.fromFile(img);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return uri;

	}

	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quotes make "IMG" literal text instead of date pattern letters.
		SimpleDateFormat dateFormat =new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}
	
	/**
	 * Posts the values the save path copied into the instance fields, so those fields must be
	 * filled first. The three base fields are always sent empty. The token comes from
	 * MyApplication.
	 */
	public void initData() {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", MyApplication.getTocken());
		params.addBodyParameter("name", name);
		params.addBodyParameter("job", zw);
		params.addBodyParameter("company", company);
		params.addBodyParameter("companyAddress", address);
		params.addBodyParameter("telephone", phone);
		params.addBodyParameter("email", email);
		params.addBodyParameter("companyType", String.valueOf(checked));
		params.addBodyParameter("mainEngage", zy);
		params.addBodyParameter("description", jj);
		params.addBodyParameter("base", "");
		params.addBodyParameter("basePL", "");
		params.addBodyParameter("baseCL", "");
		http.send(HttpRequest.HttpMethod.POST, "http://api.example:3200/miaotu-app/api/user/updateInfo", params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						// A single dialog is created on first use and shown only if it is not
						// already visible, so repeated saves reuse it.
						if(dialog ==null){
			        		dialog =new CustomProgressDialog(MyInfoModifyActivity.this, "正在提交中，请稍后...",
									R.anim.frame_load);
			        	}
			        	if (!dialog.isShowing()) {
			        		dialog.show();
			        	}
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dialog.dismiss();
						try {
							JSONObject job = new JSONObject(responseInfo.result);
							String err = job.optString("err");
							// StringUtils.errType decides success. An err of "-1" opens
							// MethodUtil.showEitDialog instead of the failure toast; any other
							// failure shows the failure toast.
							boolean state = StringUtils.errType(job);
							if (state == true) {
								job.optString("token");
								JSONObject userJob = job.optJSONObject("user");
								// Updates the static UserBean data from the returned user object,
								// then refreshes the MyApplication fields this form edits.
								UserBean.setDate(userJob);
								MyApplication.setBaseName(company);
								MyApplication.setBaseAddress(address);
								MyApplication.setType(String.valueOf(checked));
								MyApplication.setMainEngage(zy);
								MyApplication.setDescription(jj);
								Toast.makeText(MyInfoModifyActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
								
								// Returns the edited values to the caller. setResult(200) must run
								// before finish() for the caller to receive them.
								intent= new Intent(MyInfoModifyActivity.this, MyInfoXqActivity.class);
								intent.putExtra("photo", MyApplication.getAvatarImgurl());
								intent.putExtra("avatar", avatar);
								intent.putExtra("name", name);
								intent.putExtra("job", zw);
								intent.putExtra("company", company);
								intent.putExtra("companyaddress", address);
								intent.putExtra("email", email);
								intent.putExtra("phone", phone);
								intent.putExtra("zy", zy);
								intent.putExtra("jj", jj);
								intent.putExtra("hy", String.valueOf(checked));
								setResult(200, intent);
								finish();
							}else if(err.equals("-1")){
								MethodUtil.showEitDialog(MyInfoModifyActivity .this);
							}else{
								Toast.makeText(MyInfoModifyActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(MyInfoModifyActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onLoading(long total, long current, boolean isUploading) {
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Dismisses the dialog before showing the network error toast, so it does
						// not stay on screen.
						dialog.dismiss();
						 Toast.makeText(MyInfoModifyActivity .this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Sends the image file as a multipart body with the token in the query string, separately from
	 * the profile save. On success it refreshes UserBean; an err of "-1" opens the same dialog as
	 * the save. Other server errors show nothing; only a network failure shows a toast.
	 */
	public void upImage(String picturePath) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("avatar", new File(picturePath));
		http.send(HttpRequest.HttpMethod.POST,"http://api.example:3200/miaotu-app/api/user/uploadAvatar"+"?token="+MyApplication.getTocken(),
				params, new RequestCallBack<String>() {
					// 开始上传
					@Override
					public void onStart() {
					}
					// 上传中
					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}
					// 上传成功
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject job = new JSONObject(responseInfo.result);
							String err = job.optString("err");
							boolean state = StringUtils.errType(job);
							if (state == true) {
								job.optString("token");
								JSONObject userJob = job.optJSONObject("user");
								UserBean.setDate(userJob);
								Toast.makeText(MyInfoModifyActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
							}else if(err.equals("-1")){
								MethodUtil.showEitDialog(MyInfoModifyActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// 上传失败
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(MyInfoModifyActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
	// 头像弹窗
		public class PopupWindows extends PopupWindow {
			@SuppressWarnings("deprecation")
			public PopupWindows(Context mContext, View parent) {
				View view = View.inflate(mContext, R.layout.post_item_popupwindows, null);
				view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_ins));
				LinearLayout ll_popup = (LinearLayout) view .findViewById(R.id.ll_popup);
				ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.push_bottom_in_2));
				setWidth(LayoutParams.FILL_PARENT);
				setHeight(LayoutParams.FILL_PARENT);
				// A background drawable is set so that, together with setOutsideTouchable, a touch
				// outside the content closes the popup.
				setBackgroundDrawable(new BitmapDrawable());
				setFocusable(true);
				setOutsideTouchable(true);
				setContentView(view);
				showAtLocation(parent, Gravity.BOTTOM, 0, 0);
				update();
				Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
				Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
				Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
				bt1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intentFromCapture = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// The result returns through onActivityResult with CAMERA_REQUEST_CODE;
						// the popup is dismissed after launching.
						startActivityForResult(intentFromCapture,CAMERA_REQUEST_CODE);
						dismiss();
					}
				});
				bt2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// TestPicActivity is started without a request code, so onActivityResult
						// never sees its result.
						Intent intent = new Intent(MyInfoModifyActivity.this,
								TestPicActivity.class);
						intent.putExtra("imageCount", "user");
						startActivity(intent);
						dismiss();
					}
				});
				bt3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
		}
	
}
