/*
 * Shows the images of one community post full screen in a swipeable pager, with the post's time,
 * text, like count and comment count, and lets the user like the post, comment on it, save the
 * current image or delete the whole post. initView reads the post id from the intent extras, then
 * builds the pager and adapter, the top-bar animations and the keyboard layout listener. loadData
 * fetches the post detail and fills the views, the image list and the page count. Liking reloads
 * the detail from the server. Sending a comment only bumps the local comment count.
 */
package com.widget.miaotu.master.message.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.BitMapUtil;
import com.widget.miaotu.common.utils.dialog.CommonRemindDialog;
import com.widget.miaotu.common.utils.other.CommonUtil;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.CommunityBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.message.adapter.CommunityImageShowAdapter;
import com.widget.miaotu.master.message.other.SaveDeleteImageBottomPopup;
import com.widget.miaotu.master.message.other.bean.HeadCommunityClick;
import com.widget.miaotu.master.message.other.bean.HeadCommunityDetail;
import com.widget.miaotu.master.message.other.bean.HeadSaveCommunityComment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈图片浏览
 */

public class CommunityImageShowActivity extends MBaseActivity {
    /**
     * Starts false with both bars shown; each tap on an image flips it in the adapter's layout
     * click.
     */
    private boolean fullScreen;
    private CommunityImageShowAdapter adapter;
    /**
     * Sent with every detail request; nothing here changes it from 0.
     */
    private int type = 0;
    /**
     * Image count of the loaded post, used as the denominator of the "n/total" page label; it is 0
     * when the post has no files.
     */
    private int allPageNum = 0;
    //当前图片位置下标
    private int defaultImageIndex = 0;
    private List<String> imageList = new ArrayList<>();
    private CommunityBean.CommunitiesDTO communitiesDTO;
    /**
     * Like state copied from the server on each load, where 0 means not liked; userClick sends the
     * opposite value.
     */
    private long isClick = 0;//点赞
    private AnimationSet topHideAnimationSet;
    private AnimationSet topShowAnimationSet;
    /**
     * Reset to 0 whenever the comment box is opened from the post, so the comment is sent as a
     * reply to the post itself.
     */
    private long commentedUserId = 0;//评论该朋友圈时被回复的人Id
    /**
     * Read from the intent extra "id" as an int and widened to long; the detail, like and delete
     * requests use it.
     */
    private long communityId;
    /**
     * Seeded from the server on each load and raised by one locally after each successful comment,
     * so the count shows without a reload.
     */
    private long commentNum = 0;

    @BindView(R.id.vp_community_image_show)
    ViewPager2 mVpshow;
    @BindView(R.id.tv_community_image_show_time)
    TextView mTvCommunityImageShowTime;
    @BindView(R.id.iv_community_image_show_back)
    ImageView mIvCommunityImageShowBack;
    @BindView(R.id.iv_community_image_show_comment)
    ImageView mIvCommunityImageShowComment;
    @BindView(R.id.tv_community_image_show_comment_num)
    TextView mTvCommunityImageShowCommentNum;
    @BindView(R.id.iv_community_image_show_click)
    ImageView mIvCommunityImageShowClick;
    @BindView(R.id.tv_community_image_show_click_num)
    TextView mTvCommunityImageShowClickNum;
    @BindView(R.id.iv_community_image_show_more)
    ImageView mIvCommunityImageShowMore;
    @BindView(R.id.tv_community_image_show_page_num)
    TextView mTvCommunityImageShowPageNum;
    @BindView(R.id.cons_community_image_show_top)
    ConstraintLayout mConsTOp;
    @BindView(R.id.cons_community_image_show_bottom)
    ConstraintLayout mConsBottom;
    @BindView(R.id.mRootView)
    ConstraintLayout mRootView;
    @BindView(R.id.tv_community_image_show_content)
    TextView mTvCommunityImageShowContent;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.et_comment)
    EditText etComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_image_show;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.colorAccent;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected void initView() {
        // Must run before initAdapter and loadData, since every request is keyed by this id.
        communityId = getIntent().getExtras().getInt("id");
        initAdapter();
        initAnimationSet();
        initListener();
    }

    private void initAnimationSet() {
        // Fractions are of the bar's own height, so 0 to -1 slides the top bar up by its full
        // height and -1 to 0 brings it back.
        topHideAnimationSet = setAnimationset(0, -1);
        topShowAnimationSet = setAnimationset(-1, 0);
    }


    private void initListener() {
        // Registers the keyboard-tracking layout listener on the root view once, at start-up.
        showInputManager(etComment);
    }

    /**
     * Runs on every layout pass of the root view and moves the comment bar so it sits just above
     * the soft keyboard.
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = ScreenUtils.getScreenHeight();
            // Gap between the full screen height and the bottom of the visible window, which is
            // the keyboard height when it is open.
            int heightDifference = screenHeight - r.bottom;
            // A gap over a third of the screen counts as an open keyboard; e.g. screen 1920 and
            // visible bottom 1000 give 920 > 640, so the bar moves up 920 px at once.
            boolean flag = heightDifference > ScreenUtils.getScreenHeight() / 3;
            if (flag) {
                ll_comment.animate().translationY(-heightDifference).setDuration(0).start();
            } else {
                // Smaller gaps, such as a navigation bar, count as keyboard closed, and the bar is
                // animated back to its resting place.
                ll_comment.animate().translationY(0).start();
            }
        }
    };

    @OnClick({R.id.tv_send_comment, R.id.iv_community_image_show_back, R.id.iv_community_image_show_comment, R.id.iv_community_image_show_comment2, R.id.tv_community_image_show_comment_num, R.id.iv_community_image_show_click, R.id.iv_community_image_show_click2, R.id.tv_community_image_show_click_num, R.id.iv_community_image_show_more, R.id.view3, R.id.view1, 2131296450, 2131296449})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_community_image_show_back:
                finish();
                break;
            case R.id.iv_community_image_show_comment:
            case R.id.view3:
                // Clicks that arrive before the detail has loaded do nothing, since the hint needs
                // the author's nickname.
                if (communitiesDTO == null) {
                    break;
                }
                etComment.setHint("回复:" + communitiesDTO.getNickname());
                commentedUserId = 0;
                ll_comment.setVisibility(View.VISIBLE);
                showCommentInput();
                break;
            case R.id.iv_community_image_show_more:
                // Bottom sheet with a save option and a delete option; it is not destroyed on
                // dismiss, so it is kept for reuse.
                new XPopup.Builder(mActivity).isDestroyOnDismiss(false).asCustom(new SaveDeleteImageBottomPopup(mActivity, "保存图片", new SaveDeleteImageBottomPopup.BottomSaveDeleteClick() {
                    @Override
                    public void save(View view) {
                        // Saves the image on the page now shown, as tracked by defaultImageIndex;
                        // with an empty list it shows a toast instead of downloading.
                        if (imageList != null && imageList.size() > 0) {
                            showWaiteDialog("正在加载...");
                            BitMapUtil.getInstance().returnBitMap(imageList.get(defaultImageIndex), new BitMapUtil.DownLoadFinish() {
                                @Override
                                public void finish(Bitmap bitmap) {
                                    hideWaiteDialog();
                                    // The bitmap is first downloaded from the image URL, then
                                    // written to storage; the loading dialog closes on both
                                    // success and failure.
                                    if (CommonUtil.saveBitmap(CommunityImageShowActivity.this, bitmap)) {
                                        ToastUtils.showShort("保存成功");
                                    } else {
                                        ToastUtils.showShort("保存失败");
                                    }
                                }

                                @Override
                                public void fail() {
                                    ToastUtils.showShort("保存失败");
                                    hideWaiteDialog();
                                }
                            });
                        } else {
                            Toast.makeText(CommunityImageShowActivity.this, "没有图片保存", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void delete(View view) {
                        // The dialog warns that the whole group of photos posted together will be
                        // deleted; only the right button acts, deleting the post by communityId.
                        new CommonRemindDialog(mActivity, R.style.dialog_center, "操作提示", "与这张照片同时发布的一组照片都会被删除。", "取消", "全部删除", R.color.color_666666, R.color.colorAccent).setOnClickListener(new CommonRemindDialog.OnClickListener() {
                            @Override
                            public void onLeftClicked() {
                                Toast.makeText(CommunityImageShowActivity.this, "取消", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onRightClicked() {
                                CommunityDetailActivity.deleteCommunity(mActivity, communityId);
                            }
                        });
                    }
                })).show();
                break;
            case R.id.iv_community_image_show_click:
            case R.id.view1:
                // Same handler for the heart icon and its larger touch area.
                userClick();
                break;
            case R.id.iv_community_image_show_click2:
            case R.id.iv_community_image_show_comment2:
            case R.id.tv_community_image_show_click_num:
            case R.id.tv_community_image_show_comment_num:
                // Like and comment counts open the full post detail page, keyed by the loaded
                // post's id; ignored until the post has loaded.
                if (communitiesDTO == null) {
                    break;
                }
                startActivity(new Intent(this, CommunityDetailActivity.class).putExtra("id", communitiesDTO.getId()));
                break;
            case R.id.tv_send_comment:
                // Uses the id from the loaded detail rather than communityId.
                commentUser(communitiesDTO.getId());
                break;
        }
    }

    private void commentUser(long moretId) {
        String comment = etComment.getText().toString();
        // Posts the typed text with the post id and commentedUserId; an empty text box is still
        // sent as is.
        RetrofitFactory.getInstence().API().saveCommunityComment(new HeadSaveCommunityComment(moretId, commentedUserId, comment))
                .compose(setThread()).subscribe(new BaseObserver<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO>(mActivity) {
            @Override
            protected void onSuccess(BaseEntity<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO> t) throws Exception {
                Logger.e(t.toString());
                // Status 100 is the success code in every response handler here; any other status
                // shows the server's message and leaves the box open with its text.
                if (t.getStatus() == 100) {
                    etComment.setText("");
                    commentNum++;
                    mTvCommunityImageShowCommentNum.setText(commentNum + "");
                    ToastUtils.showShort("评价成功");
                    // Closes the input bar and keyboard only after the server accepts the comment.
                    ll_comment.setVisibility(View.GONE);
                    hideInput();
                } else {
                    ToastUtils.showShort(t.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable throwable) throws Exception {
                ToastUtils.showShort("网络异常");
            }
        });
    }

    /**
     * 显示键盘
     */
    private void showCommentInput() {
        // Focus has to come first; showSoftInput only opens the keyboard for a view that has
        // focus.
        etComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
    }

    //软键盘对上输入框的方法
    private void showInputManager(EditText editText) {
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 点赞
     */
    private void userClick() {
        // Toggles the like: 1 is sent when not liked and 0 when liked.
        RetrofitFactory.getInstence().API().communityClick(new HeadCommunityClick(communityId, isClick == 0 ? 1 : 0))
                .compose(TransformerUi.setThread()).subscribe(new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(BaseEntity<Object> t) throws Exception {
                Logger.e(t.toString());
                if (t.getStatus() == 100) {
                    // On success the whole detail is fetched again to refresh the heart icon, the
                    // count and the isClick state.
                    loadData();
                } else {
                    ToastUtils.showShort(t.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable throwable) throws Exception {
                ToastUtils.showShort("网络请求异常");
            }
        });
    }

    private void initAdapter() {
        // Keeps one page on each side of the current page built, so the next image is ready before
        // the swipe.
        mVpshow.setOffscreenPageLimit(1);
        mVpshow.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the save action pointed at the page the user is viewing.
                defaultImageIndex = position;
                // Page label is one-based, e.g. position 2 of 5 images shows "3/5".
                mTvCommunityImageShowPageNum.setText((position + 1) + "/" + allPageNum);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        adapter = new CommunityImageShowAdapter(this);
        adapter.setLayoutClick(new CommunityImageShowAdapter.LayoutClick() {
            @Override
            public void onClick(int position) {
                // Any tap on an image also closes the comment bar and keyboard.
                ll_comment.setVisibility(View.GONE);
                hideInput();
                // Shown state slides the top bar up and hides the bottom bar; a second tap
                // reverses it. The flag flips after the animation starts.
                if (fullScreen) {
                    mConsTOp.startAnimation(topShowAnimationSet);
                    mConsBottom.setVisibility(View.VISIBLE);
                } else {
                    mConsTOp.startAnimation(topHideAnimationSet);
                    mConsBottom.setVisibility(View.GONE);
                }
                fullScreen = !fullScreen;
            }
        });
        mVpshow.setAdapter(adapter);
    }

    private AnimationSet setAnimationset(float from, float to) {
        // True makes the child animation share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        translateAnimation.setDuration(500);
        // Fill-after keeps the bar at its end position; without it the hidden top bar would jump
        // back into view when the animation ends.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    @Override
    protected void initDetailData() {
        loadData();
    }

    private void loadData() {
        // The image list is emptied before the request, so it stays empty if the request fails or
        // returns an error status.
        showWaiteDialog("");
        imageList.clear();
        RetrofitFactory.getInstence().API().getCommunityDetail(new HeadCommunityDetail(communityId, type))
                .compose(TransformerUi.setThread()).subscribe(new BaseObserver<CommunityBean.CommunitiesDTO>(mActivity) {
            @Override
            protected void onSuccess(BaseEntity<CommunityBean.CommunitiesDTO> t) throws Exception {
                hideWaiteDialog();
                if (t.getStatus() == 100) {
                    communitiesDTO = t.getData();
                    // The local comment counter is reset from the server, which drops any local
                    // increments made since the last load.
                    commentNum = communitiesDTO.getComment();
                    setTime(communitiesDTO.getCreateTime());//发表时间
                    mTvCommunityImageShowContent.setText(communitiesDTO.getContent());//文字内容
                    mTvCommunityImageShowClickNum.setText(String.valueOf(communitiesDTO.getClickLike()));//点赞数
                    mTvCommunityImageShowCommentNum.setText(String.valueOf(communitiesDTO.getComment()));//评论数
                    isClick = communitiesDTO.getIsClickLike();//点赞状态
                    // The heart icon is chosen from the like flag just loaded.
                    mIvCommunityImageShowClick.setImageResource(isClick == 0 ? R.mipmap.empty_heart_icon_white : R.mipmap.red_star_icon);
                    if (communitiesDTO.getFiles() != null) {
                        imageList.addAll(communitiesDTO.getFiles());
                    }
                    // A null file list gives a page count of 0. The adapter still gets the list
                    // from the response, null included.
                    allPageNum = communitiesDTO.getFiles() == null ? 0 : communitiesDTO.getFiles().size();
                    adapter.setImageList(communitiesDTO.getFiles());
                } else {
                    ToastUtils.showShort(t.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable throwable) throws Exception {
                ToastUtils.showShort("网络错误");
                hideWaiteDialog();
            }
        });
    }

    /**
     * 把时间格式化
     */
    private void setTime(String time) {
        // Dashes split the formatted date into fields in a fixed order: year, month, day, hour,
        // minute, second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // The server time is in seconds; appending "000" turns it into milliseconds for the
        // formatter, e.g. "5" becomes 5000.
        String format1 = format.format(Long.parseLong(time + "000"));
        String[] split = format1.split("-");
        StringBuffer stringBuffer = new StringBuffer();
        // Builds the display as year年month月day日, two spaces, then hour:minute; the seconds field
        // is dropped.
        stringBuffer.append(split[0]).append("年").append(split[1]).append("月").
                append(split[2]).append("日").append("  ").append(split[3]).append(":").
                append(split[4]);
        mTvCommunityImageShowTime.setText(stringBuffer.toString());
    }
}
