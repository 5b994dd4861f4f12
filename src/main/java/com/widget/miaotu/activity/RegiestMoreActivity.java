/*
 * Collects a real name, a company name and an industry choice after registration, checks them, and
 * posts them with the stored token to the user update endpoint. On a successful reply the JSON is
 * read twice: the "user" object goes to UserBean, and the whole body is parsed by Gson into
 * BaseUser, whose base fields are copied into MyApplication. It then starts MainActivity and calls
 * MyApplication.exitLogin. The progress dialog is created in the request's onStart callback and
 * dismissed in the success, error and failure branches, so the dialog field is only set once a
 * request has started.
 */
package com.widget.miaotu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.bean.UserBean;
import com.widget.miaotu.bean.base.Base;
import com.widget.miaotu.bean.base.BaseBean;
import com.widget.miaotu.bean.base.BaseUser;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.view.CustomProgressDialog;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：注册后收集用户信息
 */
public class RegiestMoreActivity extends BaseActivity implements View.OnClickListener{
	private EditText complete_info_name,complete_info_company;//真实姓名
	private Button complete_info_btn;
	private RadioButton complete_info_mmjd,complete_info_sgqy,complete_info_jgsj,complete_info_ylzb;//行业
	private RadioGroup complete_info_hy;
	/**
	 * Filled by onClick just before uploadData runs; uploadData reads these fields instead of
	 * taking arguments, so it must not be called before they are set.
	 */
	String name,company;//真实姓名,公司名称
	CustomProgressDialog dialog;//加载对话框
	BaseUser buser;//用户实体类
	Base bbase;
	BaseBean basebean;
	
	/**
	 * hy holds the checked radio button id, and checked holds the industry code 1 to 4 sent as
	 * companyType. If no button is checked, getCheckedRadioButtonId gives -1, no branch matches,
	 * and checked keeps its earlier value, which is 0 on first use because int fields start at
	 * zero.
	 */
	int hy,checked;
	Intent intent;
	
	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		MyApplication.addActivity(this);
		initView();
	}
	
	@Override
	public int getLayout() {
		return R.layout.regiest_more_activity;
	}
	
	/**
	 * Only the save button gets a listener; the radio buttons are read through the group when
	 * saving.
	 */
	public void initView(){
		complete_info_name = (EditText) findViewById(R.id.complete_info_name);
		complete_info_company = (EditText) findViewById(R.id.complete_info_company);
		complete_info_hy = (RadioGroup) findViewById(R.id.complete_info_hy);
		complete_info_mmjd = (RadioButton) findViewById(R.id.complete_info_mmjd);
		complete_info_sgqy = (RadioButton) findViewById(R.id.complete_info_sgqy);
		complete_info_jgsj = (RadioButton) findViewById(R.id.complete_info_jgsj);
		complete_info_ylzb = (RadioButton) findViewById(R.id.complete_info_ylzb);
		complete_info_btn = (Button) findViewById(R.id.complete_info_btn);
		complete_info_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.complete_info_btn://保存
			// The network is checked before the fields, so an offline user sees the network toast
			// even when both fields are empty.
			if(MethodUtil.isNetworkConnected(this)){// 判断有无网络
				name = complete_info_name.getText().toString().trim();
				company = complete_info_company.getText().toString().trim();
				hy = complete_info_hy.getCheckedRadioButtonId();
				// Maps the checked id to a code, for example the jgsj button gives 3, which is
				// sent as companyType "3".
				if(hy == R.id.complete_info_mmjd){
					checked = 1;
				}else if(hy == R.id.complete_info_sgqy){
					checked = 2;
				}else if(hy == R.id.complete_info_jgsj){
					checked = 3;
				}else if(hy == R.id.complete_info_ylzb){
					checked = 4;
				}
				// Because of trim, input made only of spaces counts as empty. Name is checked
				// before company, so only the first missing field is reported.
				if(name.equals("")){
					Toast.makeText(this, "请填写真实姓名", Toast.LENGTH_LONG).show();
				}else if(company.equals("")){
					Toast.makeText(this, "请填写公司名称", Toast.LENGTH_LONG).show();
				}else{
					uploadData();
				}
			}else{
				Toast.makeText(this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 收集数据以及保存
	 */
	public void uploadData(){
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// The token is the one stored in MyApplication, for example by the guest login on the
		// splash screen.
		params.addBodyParameter("token", MyApplication.getTocken());//请求参数
		if(MyApplication.getPhone()!=null){
			params.addBodyParameter("", MyApplication.getPhone());
		}
		params.addBodyParameter("name", name);
		params.addBodyParameter("company", company);
		// checked goes out as a string, for example "2" for the sgqy button.
		params.addBodyParameter("companyType", String.valueOf(checked));
		http.send(HttpRequest.HttpMethod.POST,"http://app-server.example:3200/miaotu-app/api/user/updateBasicInfo",params,new RequestCallBack<String>() {
        	@Override
			public void onLoading(long total, long current,boolean isUploading) {//显示当前下载进度比率
        	}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject job = new JSONObject(responseInfo.result);
					// StringUtils.errType decides whether the reply counts as success; a false
					// result takes the retry branch below.
					if(StringUtils.errType(job)){
						dialog.dismiss();
						String token = job.optString("token");//得到token
						JSONObject userJson = job.optJSONObject("user");//得到用户信息数据
						// UserBean gets the "user" object. getData then parses the full response
						// again, and its base part supplies the values stored in MyApplication
						// below.
						UserBean.setDate(userJson);//序列化用户信息
						buser = getData(responseInfo.result);
						bbase = buser.base;
			       		MyApplication.setBaseName(bbase.name);
			       		MyApplication.setBaseAddress(bbase.address);
			       		MyApplication.setType(bbase.type);
			       		MyApplication.setSubType(bbase.subType);
			       		MyApplication.setMainEngage(bbase.mainEngage);
			       		MyApplication.setDescription(bbase.description);
			       		MyApplication.setBusinessId(bbase.businessId);
			       		// A missing validation or marked flag is stored as "0", so MyApplication
			       		// never gets null for these two flags.
			       		if(bbase.isValidated == null){
			       			MyApplication.setIsValidated("0");
			       		}else{
			       			MyApplication.setIsValidated(bbase.isValidated);
			       		}
			       		if(bbase.isMarked == null){
			       			MyApplication.setIsMarked("0");
			       		}else{
			       			MyApplication.setIsMarked(bbase.isMarked);
			       		}
			       		MyApplication.setBavatarImgurl(bbase.avatarImgurl);
						Toast.makeText(RegiestMoreActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
						/** 跳转页面 **/
						intent = new Intent(RegiestMoreActivity.this,MainActivity.class);
						startActivity(intent);
						MyApplication.exitLogin();
					}else{
						dialog.dismiss();
						Toast.makeText(RegiestMoreActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					dialog.dismiss();
					Toast.makeText(RegiestMoreActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onStart() {
				// Runs before the result callbacks, which all call dismiss on this dialog and so
				// depend on it being created here.
				dialog = new CustomProgressDialog(RegiestMoreActivity.this,"正在提交中，请稍后...",R.anim.frame_load);
	    		dialog.show();
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				dialog.dismiss();
				Toast.makeText(RegiestMoreActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * 获得返回的数据
	 * @param json 
	 * @return
	 */
	public BaseUser getData(String json){
		// Gson maps the whole response body onto BaseUser through a TypeToken; onSuccess reads the
		// base field of the result.
		Gson gson=new Gson();
		Type type = new TypeToken<BaseUser>(){}.getType();
		BaseUser base = gson.fromJson(json, type);
		return base;
	}
}
