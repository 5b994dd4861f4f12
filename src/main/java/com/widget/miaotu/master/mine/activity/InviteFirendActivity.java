/*
 * Invite screen. It draws the stored "invite_friends_url" as a QR code in the card, saves the
 * whole card view as a picture, or shares the same URL as a link to WeChat friends or moments. The
 * URL and "logo" are read from shared preferences each time they are used, so this screen makes no
 * request of its own.
 */
package com.widget.miaotu.master.mine.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.other.CommonUtil;
import com.widget.miaotu.common.utils.other.ShareLinkInfo;
import com.widget.miaotu.common.utils.other.ShareUtils;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Invite friends: a card with the QR code of my invite page; save the card as a picture or share
 * the page to WeChat friends or moments.
 */
public class InviteFirendActivity extends MBaseActivity {

    @BindView(R.id.iv_invite_share_ewm)
    ImageView iv_erWeiMa;
    @BindView(R.id.ll_invite_share_bctp)
    LinearLayout llBaoCunTUPian;
    @BindView(R.id.ll_invite_share_wx)
    LinearLayout llShareWx;
    @BindView(R.id.ll_invite_share_pyq)
    LinearLayout llSharePyq;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageButton btn_back;
    @BindView(R.id.fl_saveShareImage)
    RelativeLayout fl_saveShareImage;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_firend;
    }

    @Override
    protected void initView() {
        tvTitle.setText("邀请好友");
        btn_back.setOnClickListener(v -> finish());
        try {
            // A 400 × 400 px code; a WriterException leaves the image empty and shows a toast.
            iv_erWeiMa.setImageBitmap(qrCode(SPStaticUtils.getString("invite_friends_url"), 400));
        } catch (WriterException e) {
            ToastUtils.showShort("二维码生成失败");
        }
    }

    @Override
    protected void initDetailData() {
    }

    /**
     * Encodes text into a size × size BitMatrix and copies it into an opaque black-and-white
     * bitmap of the same size.
     */
    private static Bitmap qrCode(String text, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // Row-major order: the cell at (x, y) goes to y * size + x, so with size 400 the point (3,
        // 2) lands at 803 and the array holds 160,000 pixels.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    @OnClick({R.id.ll_invite_share_bctp, R.id.ll_invite_share_wx, R.id.ll_invite_share_pyq})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_invite_share_bctp:
                // Renders the card at its current size; each side is clamped to 1 because
                // Bitmap.createBitmap rejects 0, which a card not yet laid out would give.
                Bitmap card = Bitmap.createBitmap(Math.max(1, fl_saveShareImage.getWidth()),
                        Math.max(1, fl_saveShareImage.getHeight()), Bitmap.Config.ARGB_8888);
                fl_saveShareImage.draw(new Canvas(card));
                // The toast follows saveBitmap's boolean result.
                ToastUtils.showShort(CommonUtil.saveBitmap(this, card) ? "图片已保存到相册" : "保存失败");
                break;
            case R.id.ll_invite_share_wx:
                // Friends and moments get the same link and differ only in the platform name.
                ShareUtils.shareUrl(Wechat.NAME, inviteLink());
                break;
            case R.id.ll_invite_share_pyq:
                ShareUtils.shareUrl(WechatMoments.NAME, inviteLink());
                break;
            default:
                break;
        }
    }

    /**
     * Built fresh for each share, so a changed stored URL or logo is picked up.
     */
    private ShareLinkInfo inviteLink() {
        return new ShareLinkInfo("邀请您加入苗途", "", "苗木买卖，上苗途", SPStaticUtils.getString("logo"), "",
                SPStaticUtils.getString("invite_friends_url"));
    }
}
