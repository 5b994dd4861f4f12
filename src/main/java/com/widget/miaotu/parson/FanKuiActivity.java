/*
 * Collects a suggestion and a contact phone and posts them with the stored token to the
 * feedBack/post endpoint. Submitting first checks connectivity and that both trimmed fields are
 * non-empty. The request's onStart shows a progress dialog, and the failure, success and
 * parse-error paths dismiss it. On success the screen closes. An err of "-1" opens
 * MethodUtil.showEitDialog, and any other error or an unparsable reply shows a failure toast.
 */
package com.widget.miaotu.parson;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.widget.miaotu.view.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class FanKuiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created anew in each request's onStart, so the field always refers to the dialog of the
     * latest submission.
     */
    CustomProgressDialog dialog;
    private ImageView imageview;// 返回上一级
    private EditText suggest_edit, phone_edit;// 填写的建议 和电话，
    private Button fankui_tijiao;// 提交意见


    @Override
    public int getLayout() {
        return R.layout.fan_kui_activity;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        imageview = (ImageView) findViewById(R.id.fankui_back);
        suggest_edit = (EditText) findViewById(R.id.fankui_yijian_edit);
        phone_edit = (EditText) findViewById(R.id.fankui_phone_edit);
        fankui_tijiao = (Button) findViewById(R.id.fankui_tijiao);
        fankui_tijiao.setOnClickListener(this);
        imageview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fankui_back:
                finish();
                break;
            case R.id.fankui_tijiao:
                if (MethodUtil.isNetworkConnected(this)) {
                    String sug = suggest_edit.getText().toString().trim();
                    String phone = phone_edit.getText().toString().trim();
                    // Emptiness is judged on trimmed text. A field holding only spaces counts as
                    // empty.
                    if (sug.equals("")) {
                        Toast.makeText(this, "请填写建议或问题", Toast.LENGTH_SHORT).show();
                    } else if (phone.equals("")) {
                        Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                    } else {
                        // The untrimmed text is what gets sent. For example, " 123 " passes the
                        // check and is posted with its spaces.
                        upDate(suggest_edit.getText().toString(), phone_edit.getText().toString());
                    }
                } else {
                    Toast.makeText(this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    private void upDate(String suggest_text, String phone_num) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", MyApplication.getTocken());
        params.addBodyParameter("description", suggest_text);
        params.addBodyParameter("phone", phone_num);
        http.send(HttpRequest.HttpMethod.POST, "http://api.example:3200/miaotu-app/api/feedBack/post", params,
                new RequestCallBack<String>() {

            // Left empty, so no upload progress is shown beyond the dialog.
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Dismisses the dialog only if one was created; a failure reported before onStart
                // would leave the field null.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(FanKuiActivity.this, MethodUtil.TOAST_INTERNET, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                dialog = new CustomProgressDialog(FanKuiActivity.this, "正在提交中", R.anim.frame_load);
                dialog.show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject job = null;
                // The dialog is dismissed before parsing, so it closes whether the reply succeeds,
                // fails or cannot be parsed.
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    job = new JSONObject(responseInfo.result);
                    String err = job.optString("err");
                    if (StringUtils.errType(job)) {
                        dialog.dismiss();
                        Toast.makeText(FanKuiActivity.this, "建议提交成功", Toast.LENGTH_SHORT).show();
                        FanKuiActivity.this.finish();
                    } else if (err.equals("-1")) {

                        MethodUtil.showEitDialog(FanKuiActivity.this);
                    } else {
                        Toast.makeText(FanKuiActivity.this, "建议提交失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FanKuiActivity.this, "建议提交失败", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
}
