/*
 * Password reset screen: the user enters a phone number, requests an SMS code, and submits that
 * code with a new password. A successful code request starts a 60-second countdown that keeps the
 * code button disabled. A successful reset stores phone, password and token in shared preferences
 * and the application object, logs into the chat service with the phone and returned token, and
 * logs into the app server with the new password. That login stores the user data, asks for the
 * user's base profile, opens MainActivity and calls MyApplication.exitLogin. All requests run
 * asynchronously, and each JSON reply is judged with StringUtils.errType.
 */
package com.widget.miaotu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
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
import com.widget.miaotu.master.other.login.LoginCodeActivity;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.SharePreferenceUtil;
import com.widget.miaotu.utils.StringUtils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener {
	private Button codeBtn, makeBtn, backBtn;

	private EditText foName, foPass, foCode;
	/**
	 * Started only by initCode after the server confirms an SMS was sent, and cancelled in
	 * onDestroy so no further ticks update the button once the screen is destroyed.
	 */
	private TimeCount time;
	private Context mContext;
	/**
	 * Written only after a successful reset.
	 */
	private  SharePreferenceUtil share;

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		mContext = this;
		MyApplication.addActivity(this);
		// Preferences are opened under the package name.
		share = new SharePreferenceUtil(this,this.getPackageName());
		initView();
	}

	@Override
	public int getLayout() {
		return R.layout.forget_pass_activity;
	}

	@Override
	protected void onDestroy() {
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	private void initView() {
		// 60000 ms total with 1000 ms ticks; for example, 45300 ms left gives 45300 / 1000 = 45,
		// shown as "45s".
		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
		foName =(EditText) findViewById(R.id.et_username_Forget);
		foPass = (EditText) findViewById(R.id.et_password_Forget);
		foCode = (EditText) findViewById(R.id.et_Testcode_Forget);
		codeBtn = (Button) findViewById(R.id.get_TextCode_forget);
		backBtn =(Button) findViewById(R.id.back_forget);
		makeBtn =(Button) findViewById(R.id.forgetmake_btn);
		codeBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		makeBtn.setOnClickListener(this);
		// Caps the new-password field at 12 characters while typing; the submit check enforces the
		// same upper bound again.
		foPass.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;// 变化后的文本
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps the full text after the change, which afterTextChanged measures.
				temp = s;

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = foPass.getSelectionStart();
				selectionEnd = foPass.getSelectionEnd();
				// Over 12 characters, the single character before the cursor is removed and the
				// text is written back with the cursor position restored.
				if (temp.length() > 12) {
					Toast.makeText(ForgetPassActivity.this, "密码长度设置超出范围",
							Toast.LENGTH_SHORT).show();
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					foPass.setText(s);
					foPass.setSelection(tempSelection);// 恢复光标位置
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_TextCode_forget:
			// The network is checked first, then the phone format, and only then is an SMS code
			// requested.
			if (MethodUtil.isNetworkConnected(this)) {
				String userName = foName.getText().toString().trim();
				boolean check = MethodUtil.isMobileNO1(userName);
				if (check == true) {
					initCode(userName);
				} else {
					Toast.makeText(mContext,"您输入的电话号码不正确！", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, MethodUtil.TOAST_INTERNET,
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.back_forget:
			// Returns to the code-login screen and closes this one.
			Intent intent = new Intent(mContext, LoginCodeActivity.class);
			startActivity(intent);

			finish();
			break;
		case R.id.forgetmake_btn:
			// Checks run in a fixed order and stop at the first failure with a toast: phone
			// present, phone format, code present, code exactly 5 characters, password present,
			// password 6 to 12 characters; for example, a valid phone and code with a 5-character
			// password stops at the minimum-length check.
			if (MethodUtil.isNetworkConnected(this)) {
				String foUser = foName.getText().toString().trim();
				String passWord = foPass.getText().toString().trim();
				String codeNum = foCode.getText().toString().trim();
				if (foUser.equals("")) {
					Toast.makeText(this, "请填写电话号码", Toast.LENGTH_SHORT)
							.show();
				} else {

					boolean check = MethodUtil.isMobileNO1(foUser);
					if (check == true) {
						if (codeNum.equals("")) {
							Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT)
									.show();
						} else {
							// Only a code of exactly 5 characters is sent to the server.
							if (codeNum.length() == 5) {
								if (passWord.equals("")) {
									Toast.makeText(this, "请填写密码",
											Toast.LENGTH_SHORT).show();
								} else {
									// Both bounds are inclusive, so 6 and 12 characters are
									// accepted.
									if (passWord.length() >= 6) {
										if (passWord.length() <= 12) {

											initForget(foUser, passWord,codeNum);
										} else {
											Toast.makeText(getApplicationContext(),
															"密码最多12位",
															Toast.LENGTH_SHORT)
													.show();
										}
									} else {
										Toast.makeText(getApplicationContext(),
														"密码最少六位",
														Toast.LENGTH_SHORT)
												.show();
									}
								}
							} else {
								Toast.makeText(this, "验证码填写错误",
										Toast.LENGTH_SHORT).show();
							}

						}

					} else {
						Toast.makeText(this, "您输入的电话号码不正确!", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(this, MethodUtil.TOAST_INTERNET,
						Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}

	}

	/******** 倒计时类 *********/
	class TimeCount extends CountDownTimer {
		/**
		 * First argument is the total duration, second the tick interval, both in milliseconds.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Re-enables the button and restores its label once the countdown ends.
			codeBtn
					.setEnabled(true);
			codeBtn.setText("发送验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick keeps the button disabled and shows the whole seconds left.
			codeBtn.setEnabled(false);
			codeBtn
					.setText(millisUntilFinished / 1000 + "s");
		}
	}

	/**
	 * Starts an asynchronous chat-service login; progress and errors are ignored, and only success
	 * does further work.
	 */
	public void loginHuanXin(final String username, final String password) {
		EMChatManager.getInstance().login(username, password, new EMCallBack() {

					@Override
					public void onSuccess() {
						// Loading of local groups and conversations is posted to the UI thread
						// through runOnUiThread.
						runOnUiThread(new Runnable() {
							@Override

							public void run() {
								// ** 第一次登录或者之前logout后，加载所有本地群和回话
								// ** manually load all local groups and conversations
								EMGroupManager.getInstance().loadAllGroups();
								EMChatManager.getInstance().loadAllConversations();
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
	/**
	 * Posts phone, new password and SMS code to the reset endpoint; the reply decides whether
	 * credentials are saved and the follow-up logins run.
	 */
	public void initForget(final String foUser, final String passWord, String code) {
	    /* 访问接口 */
		HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", foUser);
        params.addBodyParameter("password", passWord);
        params.addBodyParameter("sms",code);
        http.send(HttpRequest.HttpMethod.POST,
                "http://app-server.example:3200/miaotu-app/api/forgetPwd",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try{
                            JSONObject jsonObject = new JSONObject(
                                    responseInfo.result);
                            String err = jsonObject.optString("err");
                            // errType alone decides success; the err text is not consulted in this
                            // branch.
                            Boolean issuccess = StringUtils.errType(jsonObject);
                            if (issuccess) {
                               // The token from the reply goes into MyApplication and, below, into
                               // preferences together with phone and password.
                               String tocken =  jsonObject.optString("token");
                               MyApplication.setTocken(tocken);
                                share.setPhone(foUser);
                                share.setPassWord(passWord);
                                share.setTocken(tocken);
                                // After storing credentials, the chat login (phone plus new token)
                                // and the app-server login (phone plus new password) are started
                                // back to back and run independently.
                                share.setUpdate("update");

                                //和环信服务器建立连接
                                loginHuanXin(foUser,tocken);
                                //和miatu服务器建立连接
                                initLogin(foUser,passWord);
                            }else {
                                // Every failure reported by errType is shown as a wrong code,
                                // whatever the server's reason.
                                Toast.makeText(ForgetPassActivity.this,
                                        "验证码输入错误", Toast.LENGTH_SHORT).show();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            // A reply that is not valid JSON is reported with the same message as
                            // a network failure.
                            Toast.makeText(ForgetPassActivity.this, MethodUtil.TOAST_INTERNET,
                                    Toast.LENGTH_LONG).show();
                        }

                    }


                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(ForgetPassActivity.this, MethodUtil.TOAST_INTERNET,
                                Toast.LENGTH_LONG).show();
                    }

                });
	}

	/**
	 * An empty phone number shows a toast and sends nothing; otherwise an SMS request of type
	 * "forget" is posted.
	 */
	public void initCode(String foUser) {
		if (!StringUtils.isEmpty(foUser)) {
			HttpUtils http = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("type", "forget");
			params.addBodyParameter("phone", foUser);
			http.send(HttpRequest.HttpMethod.POST,
					"http://app-server.example:3200/miaotu-app/api/sendSms",
                    params, new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try { // json解析
								JSONObject jsonObject = new JSONObject(
										responseInfo.result);
								String err = jsonObject.optString("err");
								Boolean issuccess = StringUtils
										.errType(jsonObject);
								if (issuccess) {
									// The countdown starts only after the server confirms, so a
									// failed request leaves the button usable.
									time.start();
									Toast.makeText(ForgetPassActivity.this,
											"验证码已发送", Toast.LENGTH_SHORT).show();
								} else {
									// Only the user-does-not-exist error gets its own message;
									// other server errors show nothing.
									if (err.equals("该用户不存在")) {
										Toast.makeText(ForgetPassActivity.this,
												"该用户不存在，请先注册",
												Toast.LENGTH_SHORT).show();
									}
								}

							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(ForgetPassActivity.this, MethodUtil.TOAST_INTERNET,
										Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Toast.makeText(ForgetPassActivity.this,
									MethodUtil.TOAST_INTERNET,
									Toast.LENGTH_LONG).show();
						}
					});
		} else {
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
		}
	}

    /**
     * Logs in with the new password; a reply that errType rejects is silently ignored.
     */
    public  void initLogin(final String phoneStr ,final  String  passStr){
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", phoneStr);
        params.addBodyParameter("password", passStr);
        http.send(HttpRequest.HttpMethod.POST,
                "http://app-server.example:3200/miaotu-app/api/login",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try { // json解析
                            JSONObject job = new JSONObject(responseInfo.result);
                            Boolean issuccess = StringUtils.errType(job);
                            if (issuccess) {
                                String st = job.optString("token");
                                JSONObject js = job.optJSONObject("user");
                                // The user object is stored and the token set before the base
                                // profile is requested with MyApplication.getBaseId(); that
                                // request runs asynchronously while MainActivity opens.
                                UserBean.setDate(js);
                                MyApplication.setTocken(st);
                                getBaseinfo(MyApplication.getBaseId());
                                Intent intent = new Intent(ForgetPassActivity.this, MainActivity.class);
                                startActivity(intent);
                                Toast.makeText(ForgetPassActivity.this, "修改密码成功", Toast.LENGTH_SHORT).show();
                                MyApplication.exitLogin();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ForgetPassActivity.this, MethodUtil.TOAST_INTERNET,
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(ForgetPassActivity.this, MethodUtil.TOAST_INTERNET,
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    BaseBean basebean;
    Base bb;
    /**
     * Parses the whole reply into a BaseBean through Gson, using a TypeToken to obtain the target
     * type.
     */
    public BaseBean getData(String json){
        Gson gson = new Gson();
        Type type = new TypeToken<BaseBean>() {}.getType();
        BaseBean base = gson.fromJson(json, type);
        return base;
    }

    /**
     * Fetches the base profile with a GET that carries the id in the query string.
     */
    public  void getBaseinfo(String id){
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET,
                "http://app-server.example:3200/miaotu-app/api/base/get?id=" + id, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            Boolean isSuccess = StringUtils.errType(jsonObject);
                            // On success, each field of the parsed base is copied into
                            // MyApplication.
                            if (isSuccess) {
                                basebean = getData(responseInfo.result);
                                bb = basebean.base;
                                MyApplication.setBaseName(bb.name);
                                MyApplication.setBaseAddress(bb.address);
                                MyApplication.setType(bb.type);
                                MyApplication.setSubType(bb.subType);
                                MyApplication.setMainEngage(bb.mainEngage);
                                MyApplication.setDescription(bb.description);
                                MyApplication.setBusinessId(bb.businessId);
                                MyApplication.setContactName(bb.contactName);
                                MyApplication.setBasephone(bb.phone);
                                // The address is stored a second time through
                                // setAddresscomponents.
                                MyApplication.setAddresscomponents(bb.address);
                                // A missing isValidated or isMarked is stored as "0" rather than
                                // null.
                                if(bb.isValidated == null){
                                    MyApplication.setIsValidated("0");
                                }else {
                                    MyApplication.setIsValidated(bb.isValidated);
                                }
                                if(bb.isMarked == null){
                                    MyApplication.setIsMarked("0");
                                }else {
                                    MyApplication.setIsMarked(bb.isMarked);
                                }
                                MyApplication.setBavatarImgurl(bb.avatarImgurl);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ForgetPassActivity.this, MethodUtil.TOAST_INTERNET,
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A failed profile request shows a short network toast and leaves the
                        // stored values as they were.
                        Toast.makeText(ForgetPassActivity.this,
                                MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
                    }

                });
    }
}
