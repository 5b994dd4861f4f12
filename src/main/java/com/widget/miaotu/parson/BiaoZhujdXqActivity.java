/*
 * Shows the details of the user's marked base (contact name, base name, address, phone), read from
 * MyApplication, and toggles which type label and which review-status label are visible.
 * BaseActivity calls OnActCreate, which binds the views and then fills them. The order matters
 * because initData writes to fields that initView assigns. When the status is 3 (failed), the
 * bzxq_shsb label becomes visible and clickable. Clicking it opens BiaoZhuJIdiAcivity and closes
 * this screen. A return carrying result code 100 refreshes the fields from intent extras instead
 * of MyApplication.
 */
package com.widget.miaotu.parson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.widget.miaotu.R;
import com.widget.miaotu.activity.BaseActivity;
import com.widget.miaotu.utils.MyApplication;

/**
 * 标注基地的相关信息的显示
 *
 */
public class BiaoZhujdXqActivity extends BaseActivity implements View.OnClickListener {
    ImageView bzxq_back;
    TextView bzxq_shz, bzxq_yrz, bzxq_shsb;
    TextView my_self_uname, my_self_company, bzxq_hy, bzxq_hy2, bzxq_hy3,
            bzxq_hy4, bzxq_tell, bzxq_address;
    LinearLayout bzxq_sb_linear;
    Intent intent;

    @Override
    public int getLayout() {
        return R.layout.activity_biao_zhujd_xq;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        MyApplication.addActivity(this);
        initView();
        initData();
    }

    public void initView() {
        bzxq_sb_linear = (LinearLayout) findViewById(R.id.bzxq_sb_linear);
        bzxq_back = (ImageView) findViewById(R.id.bzxq_back);
        my_self_uname = (TextView) findViewById(R.id.my_self_uname);
        my_self_company = (TextView) findViewById(R.id.my_self_company);
        bzxq_hy = (TextView) findViewById(R.id.bzxq_hy);
        bzxq_hy2 = (TextView) findViewById(R.id.bzxq_hy2);
        bzxq_hy3 = (TextView) findViewById(R.id.bzxq_hy3);
        bzxq_hy4 = (TextView) findViewById(R.id.bzxq_hy4);
        bzxq_address = (TextView) findViewById(R.id.bzxq_address);
        bzxq_tell = (TextView) findViewById(R.id.bzxq_tell);
        bzxq_shz = (TextView) findViewById(R.id.bzxq_shz);
        bzxq_yrz = (TextView) findViewById(R.id.bzxq_yrz);
        bzxq_shsb = (TextView) findViewById(R.id.bzxq_shsb);
        bzxq_back.setOnClickListener(this);
        // Only the back icon and the failure label get listeners. The failure label is visible
        // only for status 3, so that click path is reachable only then.
        bzxq_shsb.setOnClickListener(this);

    }

    public void initData() {
        my_self_uname.setText(MyApplication.getContactName());
        my_self_company.setText(MyApplication.getBaseName());
        bzxq_address.setText(MyApplication.getBaseAddress());
        bzxq_tell.setText(MyApplication.getBasephone());
        // Exactly one of the four type labels stays visible for types "1" to "4". For example,
        // type "3" shows only bzxq_hy3. A null type or any other value leaves the layout's default
        // visibility untouched.
        if (MyApplication.getType() != null) {
            if (MyApplication.getType().equals("1")) {
                bzxq_hy.setVisibility(View.VISIBLE);
                bzxq_hy2.setVisibility(View.GONE);
                bzxq_hy3.setVisibility(View.GONE);
                bzxq_hy4.setVisibility(View.GONE);
            } else if (MyApplication.getType().equals("2")) {
                bzxq_hy.setVisibility(View.GONE);
                bzxq_hy2.setVisibility(View.VISIBLE);
                bzxq_hy3.setVisibility(View.GONE);
                bzxq_hy4.setVisibility(View.GONE);
            } else if (MyApplication.getType().equals("3")) {
                bzxq_hy.setVisibility(View.GONE);
                bzxq_hy2.setVisibility(View.GONE);
                bzxq_hy3.setVisibility(View.VISIBLE);
                bzxq_hy4.setVisibility(View.GONE);
            } else if (MyApplication.getType().equals("4")) {
                bzxq_hy.setVisibility(View.GONE);
                bzxq_hy2.setVisibility(View.GONE);
                bzxq_hy3.setVisibility(View.GONE);
                bzxq_hy4.setVisibility(View.VISIBLE);
            }
        }
        // Each status value shows one of the three status labels. bzxq_sb_linear is visible only
        // for status "3". Values other than "1", "2" and "3" leave the layout defaults in place.
        String bz = MyApplication.getIsMarked();
        // 1表示待审核，2表示已认证，3表示认证失败
        if (bz.equals("1")) {
            bzxq_yrz.setVisibility(View.GONE);
            bzxq_shsb.setVisibility(View.GONE);
            bzxq_shz.setVisibility(View.VISIBLE);
            bzxq_sb_linear.setVisibility(View.GONE);
        } else if (bz.equals("2")) {
            bzxq_yrz.setVisibility(View.VISIBLE);
            bzxq_shsb.setVisibility(View.GONE);
            bzxq_shz.setVisibility(View.GONE);
            bzxq_sb_linear.setVisibility(View.GONE);
        } else if (bz.equals("3")) {
            bzxq_yrz.setVisibility(View.GONE);
            bzxq_shsb.setVisibility(View.VISIBLE);
            bzxq_shz.setVisibility(View.GONE);
            bzxq_sb_linear.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bzxq_back:
                finish();
                break;
            case R.id.bzxq_shsb:
                intent = new Intent(this, BiaoZhuJIdiAcivity.class);
                startActivity(intent);
                // Finishing after the launch removes this screen from the back stack, so returning
                // from BiaoZhuJIdiAcivity does not land here.
                finish();
                break;
        }
    }

	@Override
	public void onActivityReenter(int resultCode, Intent data) {
		super.onActivityReenter(resultCode, data);
		
		switch (resultCode) {
		case 100:
				my_self_uname.setText(data.getExtras().get("bname").toString());
				my_self_company.setText(data.getExtras().get("bcompany").toString());
				bzxq_tell.setText(data.getExtras().get("bphone").toString());
				bzxq_address.setText(data.getExtras().get("baddress").toString());
				// Shows the label that initData uses for status 1, the pending-review state.
				bzxq_shz.setVisibility(View.VISIBLE);
				// The extra is compared through Object.equals, so a branch matches only when btype
				// was stored as the String "1" to "4". An Integer extra would match none of them.
				if (data.getExtras().get("btype") != null) {
					if (data.getExtras().get("btype").equals("1")) {
						bzxq_hy.setVisibility(View.VISIBLE);
						bzxq_hy2.setVisibility(View.GONE);
						bzxq_hy3.setVisibility(View.GONE);
						bzxq_hy4.setVisibility(View.GONE);
					} else if (data.getExtras().get("btype").equals("2")) {
						bzxq_hy.setVisibility(View.GONE);
						bzxq_hy2.setVisibility(View.VISIBLE);
						bzxq_hy3.setVisibility(View.GONE);
						bzxq_hy4.setVisibility(View.GONE);
					} else if (data.getExtras().get("btype").equals("3")) {
						bzxq_hy.setVisibility(View.GONE);
						bzxq_hy2.setVisibility(View.GONE);
						bzxq_hy3.setVisibility(View.VISIBLE);
						bzxq_hy4.setVisibility(View.GONE);
					} else if (data.getExtras().get("btype").equals("4")) {
						bzxq_hy.setVisibility(View.GONE);
						bzxq_hy2.setVisibility(View.GONE);
						bzxq_hy3.setVisibility(View.GONE);
						bzxq_hy4.setVisibility(View.VISIBLE);
					}
				}
				break;

		default:
			break;
		}
	}
}
