/*
 * Builds a poster screen from four user-picked images, a text field and the company QR code, and
 * saves a snapshot of the poster layout as an image. initView reads the poster type from the
 * intent, sets up a two-column image grid backed by selectList, and wires the picker, preview and
 * delete callbacks. The QR code, company name and prompt come from a network call started in
 * initDetailData. Picked images arrive in onActivityResult and replace selectList, and drag moves
 * reorder it in place. The enter button hides the grid's edit controls, waits, draws the layout to
 * a bitmap, saves it and restores the controls.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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
import com.widget.miaotu.master.mine.adapter.FullyGridLayoutManager;
import com.widget.miaotu.master.picker.adapter.SpacingDecoration;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 生成海报页面
 **/
public class CreatePoster2Activity extends MBaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.iv_create_poster_type)
    ImageView ivType;
    @BindView(R.id.iv_create_poster2_miao)
    ImageView ivMiao;

    /**
     * Poster type taken from the intent extra "type"; only 0, 1 and 2 change the decoration
     * images, and any other value leaves them as the layout declares.
     */
    private int type;

    private CreatePosterAdapter adapter;

    /**
     * Single source of truth for the chosen images: the adapter, the picker preselection, the
     * preview and the drag handler all read this same list object, so it is mutated in place
     * rather than reassigned.
     */
    ArrayList<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void initView() {
        // Type 0 hides both decorations; types 1 and 2 show them with their own pair of drawables.
        type = getIntent().getExtras().getInt("type", 0);
        switch (type) {
            case 0:
                ivType.setVisibility(View.INVISIBLE);
                ivMiao.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.mipmap.icon_poster_type1);
                ivMiao.setVisibility(View.VISIBLE);
                ivMiao.setImageResource(R.mipmap.icon_create_poster_miao);
                break;
            case 2:
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.mipmap.icon_poster_type2);
                ivMiao.setVisibility(View.VISIBLE);
                ivMiao.setImageResource(R.mipmap.icon_create_poster_miao2);
                break;
        }

        tvTitle.setText("生成海报");

        // Two-column vertical grid with spacing of 20 between cells; with four images this gives a
        // 2x2 arrangement.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new SpacingDecoration(2, 20));
        // mItemHelper is a field initializer, so it already exists when initView runs and can be
        // attached here.
        mItemHelper.attachToRecyclerView(recycler);
        // The adapter receives selectList itself, a maximum of 4, and the same ItemTouchHelper so
        // both sides act on one list.
        adapter = new CreatePosterAdapter(this, selectList, 4, new CreatePosterAdapter.onClickListener() {
            @Override
            public void onAddClicked() {
                AndPermissionUtils permissionUtils = new AndPermissionUtils();
                permissionUtils.requestPermission(mActivity, new AndPermissionUtils.PermissionsCallBack() {
                    @Override
                    public void permissionsSuc() {
                        // Opens the gallery for 1 to 4 images with a square 1:1 crop and no
                        // camera, preselecting the current list so the result holds the full new
                        // selection.
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .isEnableCrop(true)
                                .isWeChatStyle(true)
                                .showCropGrid(false)
                                .maxSelectNum(4)
                                .selectionData(selectList)
                                .withAspectRatio(1,1)
                                .isCamera(false)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(188);
                    }

                    @Override
                    public void permissionFail(List<String> permissions) {
                        // Only a permanently denied permission leads to the settings dialog; an
                        // ordinary denial does nothing.
                        if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                            // 用自定义的提示语。
                            PermissionDialogUtils.showSettingDialog(mActivity, permissions,
                                    new PermissionDialogUtils.PermissionSetCallback() {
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
            public void onDelete(int position) {
                // Removes from the shared list first, then notifies, so the adapter's count
                // already matches when it animates the removal.
                selectList.remove(position);
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void showImage(int position) {
                // Full-screen preview of the current list, starting at the tapped image, with
                // download turned off.
                PictureSelector.create(mActivity).themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        }, 2, mItemHelper,20);
        recycler.setAdapter(adapter);
    }

    // 去系统授权页
    private void myermission() {
        // Sends the user to the app's permission settings with request code 11, which
        // onActivityResult does not handle.
        AndPermission.with(mActivity)
                .runtime()
                .setting()
                .start(11);
    }

    @Override
    protected void initDetailData() {
        // Loads the QR code data once the view setup is done.
        getCompanyQRCode();
    }

    @Override
    protected MVCControl createControl() {
        // No controller is supplied to the base class.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_poster2;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    /**
     * Drag-only reorder handler: swipe flags are always 0, so onSwiped only logs.
     */
    ItemTouchHelper mItemHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            Log.e("hsjkkk", "getMovementFlags()");
            // A grid manager allows dragging in all four directions; any other manager allows only
            // up and down.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                int large = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                int small = 0;
                return makeMovementFlags(large, small);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            Log.e("hsjkkk", "onMove()");
            int fromPosition = viewHolder.getAdapterPosition();//拖动的position
            int toPosition = target.getAdapterPosition();//目标position
            // Moves the item one step at a time with adjacent swaps, e.g. from 0 to 2: swap(0,1)
            // then swap(1,2), leaving the dragged item at 2 and shifting the others back one. The
            // size checks skip swaps that would reach past the list's end.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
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
            // Notifies with the original positions after the list already matches the new order.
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

        @Override
        public boolean isLongPressDragEnabled() {
            //这个方法是控制是否可以长按拖拽，默认是true
            Log.e("hsjkkk", "isLongPressDragEnabled()");
            // With long press off, a drag has to be started through the helper directly.
            return false;
        }
    });

    @OnClick({R.id.btn_back, R.id.tv_create_poster2_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_create_poster2_enter:
                etContent.clearFocus();
                // Saving needs exactly four images; anything else only shows a toast.
                if (adapter.getListSize() != 4){
                    ToastUtils.showShort("请添加四张图片");
                }else {
                    // Hides the add and close icons so they do not appear in the snapshot.
                    adapter.setShowAdd(false).setShowClose(false);

                    // The 1500 ms delay gives the grid time to redraw without the icons before the
                    // layout is drawn to a bitmap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = drawMeasureView(layout);
                            // On success the app opens the main screen; on either outcome the edit
                            // icons are restored afterwards.
                            if (CommonUtil.saveBitmap(mActivity, bitmap)) {
                                ToastUtils.showShort("保存成功");
                                startActivity(new Intent(mActivity,MainActivity.class));
                            } else {
                                ToastUtils.showShort("保存失败");
                            }
                            adapter.setShowAdd(true).setShowClose(true);
                        }
                    },1500);
                }
                break;
        }
    }

    /**
     * 获取生成海报二维码
     */
    private void getCompanyQRCode() {
        // Runs the QR code request on the threading set by setThread and fills the poster's code
        // image, company name and prompt.
        RetrofitFactory.getInstence().API().getCompanyQrCode()
                .compose(this.setThread())
                .subscribe(new BaseObserver<CompanyQrCodeBean>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<CompanyQrCodeBean> t) throws Exception {
                        // Only status 100 fills the views, and a null data body leaves them
                        // unchanged; any other status shows the server message.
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
        // Removes itself from the recycler's tree observer before capturing, so a later layout
        // pass does not save a second time.
        recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Bitmap bitmap = drawMeasureView(layout);
        if (CommonUtil.saveBitmap(mActivity, bitmap)) {
            ToastUtils.showShort("保存成功");
        } else {
            ToastUtils.showShort("保存失败");
        }

    }

    /**
     * Renders the view at its current laid-out size into an RGB_565 bitmap (2 bytes per pixel, no
     * alpha), e.g. 1080x1920 takes about 4 MB; a view with zero width or height makes createBitmap
     * throw.
     */
    private static Bitmap drawMeasureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the request code used when opening the picker.
        if (requestCode == 188) {
            List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
            // An empty or missing result, such as a cancelled picker, leaves the current images
            // untouched; otherwise the whole list is replaced, since the picker returns the full
            // selection.
            if (mList != null && mList.size() > 0) {
                selectList.clear();
                selectList.addAll(mList);
                adapter.setList(selectList);
            }
        }
    }
}
