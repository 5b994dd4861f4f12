/*
 * Lets a user reset the account password by phone. A code is requested by SMS, checked by the
 * server, and then the new password is posted with the session token. onClick drives the chain:
 * initCode sends the code, and testCode checks it. On a good check, testCode calls initRegister,
 * which validates every field in initEditDate before posting. After a successful SMS request, a
 * TimeCount started there locks the send button for one minute; onDestroy cancels it. On success
 * the new token is saved to MyApplication and SharePreferenceUtil, the chat login is renewed, and
 * the screen closes.
 */
package com.widget.miaotu.parson;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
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
import com.widget.miaotu.utils.SharePreferenceUtil;
import com.widget.miaotu.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPassword extends BaseActivity implements
		android.view.View.OnClickListener {

	ImageView modify_pass_back;
	// 手机号
	EditText modify_pass_phone;
	// 验证码
	EditText modify_pass_code;
	// 新密码
	EditText modify_pass_newpass;
	Button modify_pass_getcode;
	Button modify_pass_post;
	Intent intent;
	/**
	 * Created in initView before any click can start it; onDestroy cancels it so ticks stop
	 * changing the button once the screen is gone.
	 */
	private TimeCount time;
	/**
	 * Last values read from the form by onClick; the request methods receive them again as
	 * parameters with the same names.
	 */
	String phone,ecode,password;
	/**
	 * Preference store keyed by the package name, into which a successful change writes phone,
	 * password, token and the update flag.
	 */
	private SharePreferenceUtil share;

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		MyApplication.addActivity(this);
		share=new SharePreferenceUtil(this, getPackageName());
		initView();
	}

	@Override
	public int getLayout() {
		return R.layout.modify_pass_activity;
	}

	@Override
	protected void onDestroy() {
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	public void initView() {
		// 60000 ms in total with a 1000 ms step, so the button label counts down in whole seconds
		// for one minute.
		time = new TimeCount(60000, 1000);
		modify_pass_back = (ImageView) findViewById(R.id.modify_pass_back);
		modify_pass_phone = (EditText) findViewById(R.id.modify_pass_phone);
		modify_pass_code = (EditText) findViewById(R.id.modify_pass_code);
		modify_pass_newpass = (EditText) findViewById(R.id.modify_pass_newpass);
		modify_pass_getcode = (Button) findViewById(R.id.modify_pass_getcode);
		modify_pass_post = (Button) findViewById(R.id.modify_pass_post);
		modify_pass_back.setOnClickListener(this);
		modify_pass_getcode.setOnClickListener(this);
		modify_pass_post.setOnClickListener(this);
		// Caps the new password field at 12 characters while typing, in addition to the 6 to 12
		// rule checked later in initEditDate.
		modify_pass_newpass.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;  
            private int selectionStart;  
            private int selectionEnd;  
              
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {  
                // Keeps the full current text so afterTextChanged can measure its length.
                temp = s;  
            }  
              
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,  
                    int after) {  
                    
            }  
              
            @Override
            public void afterTextChanged(Editable s) {  
                selectionStart = modify_pass_newpass.getSelectionStart();  
                selectionEnd = modify_pass_newpass.getSelectionEnd();  
                // Past 12 characters, the character just before the caret is removed. For example,
                // typing a 13th character at the end puts the caret at 13 and deletes the range 12
                // to 13, leaving 12.
                if (temp.length() > 12) {  
                    Toast.makeText(ModifyPassword.this, "密码长度设置超出范围", Toast.LENGTH_SHORT).show();  
                    s.delete(selectionStart-1, selectionEnd);  
                    int tempSelection = selectionStart;  
                    // Writes the shortened text back into the field and moves the caret to the
                    // recorded selection start.
                    modify_pass_newpass.setText(s);  
                    modify_pass_newpass.setSelection(tempSelection);  
                      
                }  
            }  
        }); 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_pass_back:
			finish();
			break;
		case R.id.modify_pass_getcode:// 获取验证码
			// The network check comes first, so with no connection neither the phone check nor the
			// request runs.
			if (MethodUtil.isNetworkConnected(this)) {
				phone = modify_pass_phone.getText().toString().trim();
				// Only a phone that passes isMobileNO1 reaches initCode; any other gets an error
				// toast.
				boolean tell = MethodUtil.isMobileNO1(phone);
				if(tell){
					initCode(phone);
				}else{
					Toast.makeText(ModifyPassword.this, "您输入的电话号码不正确！",
							Toast.LENGTH_LONG).show();	
				}
			} else {
				Toast.makeText(this, MethodUtil.TOAST_INTERNET,
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.modify_pass_post:// 修改
			if (MethodUtil.isNetworkConnected(this)) {
				// Only reads the fields here: the code goes to the server in testCode, and the
				// local field rules run later in initRegister.
				phone = modify_pass_phone.getText().toString().trim();
				ecode = modify_pass_code.getText().toString().trim();
				password = modify_pass_newpass.getText().toString().trim();

				testCode(phone, ecode,password);
			} else {
				Toast.makeText(this, MethodUtil.TOAST_INTERNET,
						Toast.LENGTH_LONG).show();
			}

			break;
		default:
			break;
		}
	}

	/*
	 * 检查验证码是否正确
	 */
	public void testCode(final String phone,final String code,final String password) {
		
		// An empty code sends nothing and shows no message; any other code, even of the wrong
		// length, is sent to the server first.
		if (!StringUtils.isEmpty(code)) {
			HttpUtils http = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("phone", phone);
			params.addBodyParameter("sms", code);
			http.send(HttpRequest.HttpMethod.POST,
					"http://app-server.example:3200/miaotu-app/api/validateSms", params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								JSONObject jbo = new JSONObject(
										responseInfo.result);
								// A true result from errType counts as a valid code and moves on
								// to the password change; otherwise the user is told the code is
								// wrong.
								boolean err = StringUtils.errType(jbo);
								if (err) {
									initRegister(phone, code,password);
								} else {
									Toast.makeText(ModifyPassword.this, "验证码输入错误",
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								// An unparseable response is only logged, so the user sees no
								// message.
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(HttpException e, String s) {
							Toast.makeText(ModifyPassword.this,
									MethodUtil.TOAST_INTERNET,
									Toast.LENGTH_LONG).show();
						}

					});
		}
	}
	/**
	 * Logs in to the chat service with the given name and password. On success it loads groups and
	 * conversations on the UI thread; progress and errors are ignored.
	 */
	public void loginHuanXin(String userName, String password) {
		EMChatManager.getInstance().login(userName, password, new EMCallBack() {// 回调
					@Override
					public void onSuccess() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								EMGroupManager.getInstance().loadAllGroups();
								EMChatManager.getInstance()
										.loadAllConversations();
							}
						});
					}

					@Override
					public void onProgress(int progress, String status) {
					}

					@Override
					public void onError(int code, String message) {
					}
				});
	}

	// 修改密码
	public void initRegister(final String register_phone,
			final String register_ecode, final String register_passWord) {
		// These local checks run only after the server has accepted the code; a false result stops
		// here before any request is made.
		boolean ready = initEditDate(register_phone, register_ecode,
				register_passWord);
		if (ready) {
			HttpUtils http = new HttpUtils();
			RequestParams params = new RequestParams();
			// Authenticates with the token held by MyApplication; phone and code are not part of
			// this request.
			params.addBodyParameter("token", MyApplication.getTocken());
			params.addBodyParameter("password", register_passWord);
			http.send(HttpRequest.HttpMethod.POST,
					"http://app-server.example:3200/miaotu-app/api/user/changePwd", params,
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
								JSONObject job = new JSONObject(
										responseInfo.result);
								String err = job.optString("err");
								boolean b = StringUtils.errType(job);
								if (b) {
									// The response carries a new token, which replaces the old one
									// in MyApplication and in preferences.
									String tocken = job.optString("token");
									
									
									MyApplication.setTocken(tocken);
									
									// 存储手机号，密码，tocken
									share.setPhone(register_phone);
									share.setPassWord(register_passWord);
									share.setTocken(tocken);
									share.setUpdate("update");
									// 登录环信
									loginHuanXin(MyApplication.getPhone(),
											 tocken);
									ModifyPassword.this.finish();
									Toast.makeText(ModifyPassword.this, "修改密码成功",
											Toast.LENGTH_SHORT).show();
								} else {
									// An err of -1 opens the dialog from MethodUtil.showEitDialog;
									// any other failure shows nothing.
									if (err.equals("-1")) {
										MethodUtil.showEitDialog(ModifyPassword.this);
									}
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(HttpException e, String s) {
							Toast.makeText(ModifyPassword.this,
									MethodUtil.TOAST_INTERNET,
									Toast.LENGTH_LONG).show();
						}

					});

		}

	}

	/*
	 * 对EditText的的数据和状态判断
	 */
	public boolean initEditDate(String phone, String ecode, String psd) {
		// Checks run in order and stop at the first failure, each with its own toast. The phone
		// must be present and valid, the code present and exactly 5 characters, and the password
		// between 6 and 12 characters inclusive. For example, a 5-character password fails the
		// minimum and a 13-character one fails the maximum.
		if (phone.equals("")) {
			Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_LONG).show();
			return false;
		} else if (!(MethodUtil.isMobileNO1(phone))) {
			Toast.makeText(this, "您输入的电话号码不正确请重新输入！",
					Toast.LENGTH_LONG).show();
			return false;
		} else if (ecode.equals("")) {
			Toast.makeText(this, "您输入的验证码不能为空", Toast.LENGTH_LONG).show();
			return false;
		} else if (ecode.length() != 5) {
			Toast.makeText(this, "你输入的验证码错误", Toast.LENGTH_LONG).show();
			return false;
		} else if (psd.equals("")) {
			Toast.makeText(this, "您输入的密码不能为空", Toast.LENGTH_LONG).show();
			return false;
		}else if(psd.length()<6){
			// A duration of 0 equals Toast.LENGTH_SHORT.
			Toast.makeText(getApplicationContext(), "密码最少六位", 0).show();

			return false;
		}else if(psd.length()>12){
			Toast.makeText(getApplicationContext(), "密码最多12位", 0).show();

			return false;
		}
		 else {
			return true;
		}
	}

	/**
	 * Asks the server to text a code of type pass to the phone. The countdown starts and the sent
	 * message shows only when errType reports true.
	 */
	public void initCode(final String phone) {
		if (!StringUtils.isEmpty(phone)) {
			HttpUtils http = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("type", "pass");
			params.addBodyParameter("phone", phone);
			http.send(HttpRequest.HttpMethod.POST,
					"http://app-server.example:3200/miaotu-app/api/sendSms", params, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						JSONObject jsonObject = new JSONObject(
								responseInfo.result);
						boolean err = StringUtils.errType(jsonObject);
						if (err) {
							// The button stays locked only after a confirmed send, so a failed
							// request lets the user retry at once.
							time.start();
							Toast.makeText(ModifyPassword.this, "验证码已发送", 0)
									.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(HttpException e, String s) {
					Toast.makeText(ModifyPassword.this,
							MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG)
							.show();
				}

			});
		} else {
			Toast.makeText(this, "手机号不能为空", 0).show();
		}
	}

	// 倒计时
	class TimeCount extends CountDownTimer {
		/**
		 * Countdown that keeps the send-code button disabled and shows the seconds left until it
		 * may be pressed again.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Re-enables the button and restores its label so a new code can be requested.
			modify_pass_getcode.setEnabled(true);
			modify_pass_getcode.setText("发送验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			modify_pass_getcode.setEnabled(false);
			// Whole seconds left by integer division; for example, 42750 ms shows 42s. The button
			// is disabled on every tick.
			modify_pass_getcode.setText((millisUntilFinished / 1000) + "s");
		}
	}

}
