/*
 * Builds and saves a poster image from exactly nine user-picked square images, a text field and
 * the company's QR code, name and prompt fetched from the server. The images live in selectList,
 * which the grid adapter, the gallery picker's preselection, onActivityResult and the drag
 * callback all read or reorder, so every change to it is followed by an adapter notification. The
 * "type" extra chooses which decoration images appear. On confirm, the add and close controls are
 * hidden, the poster layout is drawn into a bitmap after a delay, the bitmap is saved,
 * MainActivity is opened on success, and the controls are shown again.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.AndPermissionUtils;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.dialog.PermissionDialogUtils;
import com.widget.miaotu.common.utils.other.CommonUtil;
import com.widget.miaotu.common.utils.ui.GlideEngine;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.miaopu.adapter.CreatePosterAdapter;
import com.widget.miaotu.master.miaopu.other.bean.CompanyQrCodeBean;
import com.widget.miaotu.master.picker.adapter.SpacingDecoration;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 创建海报
 */

public class CreatePoster3Activity extends MBaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_create_poster_type)
    ImageView ivType;

    @BindView(R.id.cons_create_poster2_view)
    ConstraintLayout layout;
    @BindView(R.id.recycler_create_poster_img)
    RecyclerView recycler;
    @BindView(R.id.et_create_poster2_content)
    EditText etContent;
    @BindView(R.id.iv_create_poster2_code)
    ImageView ivCode;
    @BindView(R.id.tv_create_poster2_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_create_poster2_Prompt)
    TextView tvPrompt;

    @BindView(R.id.iv_create_poster3_miao)
    ImageView ivMiao;

    private CreatePosterAdapter adapter;

    /**
     * Single source of truth for the chosen images; its order is the order drawn in the grid and
     * so in the saved poster.
     */
    ArrayList<LocalMedia> selectList = new ArrayList<>();
    private int type;
    boolean save = false;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_poster3;
    }

    @Override
    protected void initDetailData() {
        getCompanyQRCode();
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    /**
     * Must run before initDetailData fills views, and relies on mItemHelper already existing,
     * which holds because instance field initializers run during construction, before any
     * lifecycle callback.
     */
    @Override
    protected void initView() {
        type = getIntent().getExtras().getInt("type", 0);
        // Type 0 hides both decoration images, types 1 and 2 show different image pairs, and any
        // other value leaves the views as the layout declares them.
        if (type == 0) {
            ivType.setVisibility(View.INVISIBLE);
            ivMiao.setVisibility(View.INVISIBLE);
        } else if (type == 1) {
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.mipmap.icon_poster_type1);
            ivMiao.setVisibility(View.VISIBLE);
            ivMiao.setImageResource(R.mipmap.icon_create_poster_miao);
        } else if (type == 2) {
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.mipmap.icon_poster_type2);
            ivMiao.setVisibility(View.VISIBLE);
            ivMiao.setImageResource(R.mipmap.icon_create_poster_miao2);
        }
        tvTitle.setText("生成海报");
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with 16 spacing; the adapter below receives the same 3 and 16, so the two
        // should be changed together.
        recycler.addItemDecoration(new SpacingDecoration(3, 16));
        //拖拽排序
        mItemHelper.attachToRecyclerView(recycler);
        // The 9 here matches the picker's maximum and the nine-image check on confirm; the helper
        // is handed over because long-press dragging is disabled in its callback, so drags only
        // begin when something calls startDrag on it.
        adapter = new CreatePosterAdapter(this, selectList, 9, new CreatePosterAdapter.onClickListener() {
            @Override
            public void onAddClicked() {
                new AndPermissionUtils().requestPermission(mActivity, new AndPermissionUtils.PermissionsCallBack() {
                    @Override
                    public void permissionsSuc() {
                        // Opens the gallery for images only, preselects the current list so the
                        // picker returns the full new selection, and crops each image to a 1:1
                        // square; the result comes back under request code 188.
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .isEnableCrop(true) //裁剪模式
                                .isWeChatStyle(true)
                                .showCropGrid(false)
                                .maxSelectNum(9)
                                .selectionData(selectList)
                                .withAspectRatio(1, 1)
                                .isCamera(false)
                                .selectionMode(2)
                                .forResult(188);
                    }

                    @Override
                    public void permissionFail(List<String> permissionName) {
                        // Only a permanently denied permission leads anywhere, namely a dialog
                        // offering the settings screen; an ordinary denial is silently dropped and
                        // the user can tap add again.
                        if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissionName)) {
                            PermissionDialogUtils.showSettingDialog(mActivity, permissionName, new PermissionDialogUtils.PermissionSetCallback() {
                                @Override
                                public void setPermission() {
                                    myermission();
                                }
                            });
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int pos) {
                // Removing from the list before notifying keeps the list size and the adapter's
                // item count in agreement when the grid relayouts.
                selectList.remove(pos);
                adapter.notifyItemRemoved(pos);
            }

            @Override
            public void showImage(int pos) {
                // Previews the tapped image at the same index in selectList.
                PictureSelector.create(mActivity)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(pos, selectList);
            }
        }, 3, mItemHelper, 16);
        recycler.setAdapter(adapter);
    }

    private void myermission() {
        // Opens the app's permission settings with request code 11; onActivityResult has no branch
        // for 11, so returning from settings changes nothing until the user taps add again.
        AndPermission.with(mActivity).runtime().setting().start(11);
    }


    @OnClick({R.id.btn_back, R.id.tv_create_poster2_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_create_poster2_enter:
                // Clearing focus removes the cursor and focus highlight from the text field so
                // they are not drawn into the captured poster.
                etContent.clearFocus();
                // For example, with 8 images a toast is shown and nothing is hidden or captured.
                if (adapter.getListSize() != 9) {
                    ToastUtils.showShort("请添加9张图片");
                    return;
                }
                // Hides the add tile and delete badges so only the images appear in the capture.
                adapter.setShowAdd(false).setShowClose(false);
                // The 1500 ms delay gives the grid time to redraw without the hidden controls
                // before the layout is drawn; capturing right away could still show them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = drawMeasureView(layout);
                        if (CommonUtil.saveBitmap(mActivity, bitmap)) {
                            ToastUtils.showShort("保存成功");
                            startActivity(new Intent(mActivity, MainActivity.class));
                        } else {
                            ToastUtils.showShort("保存失败");
                        }
                        // Restores the controls whether or not saving worked, so the screen stays
                        // editable after a failure.
                        adapter.setShowAdd(true).setShowClose(true);
                    }
                }, 1500);
                break;
        }
    }

    /**
     * Uses the view's current size, so it must be called after layout; a zero width or height
     * makes Bitmap.createBitmap throw. RGB_565 takes 2 bytes per pixel with no alpha, e.g. a 1080
     * by 1920 layout needs 1080 × 1920 × 2 = 4,147,200 bytes.
     */
    private static Bitmap drawMeasureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Only request 188 is handled. Because the picker was seeded with the current list, its result
     * replaces selectList wholesale; a null or empty result, as after cancelling, keeps the
     * existing images.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                List<LocalMedia> listData = PictureSelector.obtainMultipleResult(data);
                if (listData != null && listData.size() > 0) {
                    selectList.clear();
                    selectList.addAll(listData);
                    adapter.setList(selectList);
                }
                break;
        }
    }

    /**
     * A status of 100 fills the QR image, company name and prompt, with null data leaving them
     * untouched; any other status or a failed request only shows a toast, so the poster is saved
     * without those parts.
     */
    private void getCompanyQRCode() {
        RetrofitFactory.getInstence().API()
                .getCompanyQrCode()
                .compose(setThread())
                .subscribe(new BaseObserver<CompanyQrCodeBean>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<CompanyQrCodeBean> t) throws Exception {
                        if (t.getStatus() == 100) {
                            CompanyQrCodeBean bean = t.getData();
                            if (bean != null) {
                                GlideUtils.loadUrl(mActivity, bean.getQrCode(), ivCode);
                                tvCompanyName.setText(bean.getCompanyName());
                                tvPrompt.setText(bean.getPrompt());
                            }
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }


    @Override
    public void onGlobalLayout() {

    }


    //所有Item可交换
    ItemTouchHelper mItemHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        // Grids may drag in all four directions, other layouts only vertically; swipe flags are 0,
        // so items cannot be swiped away.
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //允许上下左右和上下拖动
            Log.e("hsjkkk", "getMovementFlags()");
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            Log.e("hsjkkk", "onMove()");
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    // Swaps that would index past the end of selectList are skipped instead of
                    // throwing.
                    if (i + 1 < selectList.size()) {
                        Collections.swap(selectList, i, i + 1);
                    }
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    if (i < selectList.size()) {
                        Collections.swap(selectList, i, i - 1);
                    }
                }
            }
            // Notified after the list is reordered so the adapter binds the new order; returning
            // true tells the helper the move was accepted.
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            Log.e("hsjkkk", "拖拽完成 方向" + i);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Log.e("hsjkkk", "onSelectedChanged()");
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Log.e("hsjkkk", "clearView()");
        }

        /**
         * 是否支持长按操作
         */
        @Override
        public boolean isLongPressDragEnabled() {
            Log.e("hsjkkk", "isLongPressDragEnabled()");
            // Disables dragging on long press; dragging has to be started explicitly through the
            // helper.
            return false;
        }
    });
}
