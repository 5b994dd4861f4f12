/*
 * Shows one community post in full: the author, time, text, images or video, likes and comments.
 * It also lets the user like the post, comment on it, reply to a commenter, or delete their own
 * post. The post id comes in through the launching intent in initView, and loadData fetches the
 * detail and fills every view from the returned CommunitiesDTO. Liking reloads the whole detail. A
 * new comment is instead added to the list locally, and deleting hands off to the community home
 * screen. A layout listener on the root view moves the comment bar above the soft keyboard.
 */
package com.widget.miaotu.master.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.dialog.CommonRemindDialog;
import com.widget.miaotu.common.utils.rclayout.RCImageView;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.CommunityBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.message.adapter.CommunityDetailCommentAdapter;
import com.widget.miaotu.master.message.adapter.CommunityDetailImageClickAdapter;
import com.widget.miaotu.master.message.adapter.NineImageAdapter;
import com.widget.miaotu.master.message.other.bean.HeadCommunityClick;
import com.widget.miaotu.master.message.other.bean.HeadCommunityDetail;
import com.widget.miaotu.master.message.other.bean.HeadDeleteCommunity;
import com.widget.miaotu.master.message.other.bean.HeadSaveCommunityComment;
import com.widget.miaotu.master.message.other.view.ExpandTextView;
import com.widget.miaotu.master.message.other.view.NineGridView;
import com.widget.miaotu.master.picker.adapter.SpacingDecoration;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 社区动态详情
 */
public class CommunityDetailActivity extends MBaseActivity implements ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader, CommunityDetailCommentAdapter.UserComment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_photo)
    RCImageView mIvPhoto;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_detail_time)
    TextView mTvDetailTime;
    @BindView(R.id.ngv_community_photo)
    NineGridView mNgvCommunityPhoto;
    /**
     * praise3 and praise4 are shown only when the viewer is not the author; tv_delete is shown
     * only when the viewer is the author (see loadData).
     */
    @BindView(R.id.iv_community_praise4)
    TextView mTvCommunityPraise4;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.iv_community_praise3)
    TextView mTvCommunityPraise3;
    @BindView(R.id.iv_community_praise2)
    TextView mTvCommunityPraise2;
    /**
     * praise1 carries the like icon and like count, and praise2 carries the comment count.
     */
    @BindView(R.id.iv_community_praise1)
    TextView mTvCommunityPraise1;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_content)
    ExpandTextView mTvContent;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.iv_community_detail_play)
    ImageView mIvCommunityDetailPlay;
    CommunityDetailCommentAdapter mCommentAdapter;
    @BindView(R.id.video_view)
    ImageView mIvVideoView;
    @BindView(R.id.recycler_click)
    RecyclerView mRecyclerClick;
    @BindView(R.id.recycler_comment)
    RecyclerView mRecyclerComment;
    @BindView(R.id.iv_community_detail_star)
    ImageView ivStar;
    /**
     * These defaults are replaced with today's date in initView, and getShowTime compares a post's
     * date against them.
     */
    private int currentYear = 2021;
    private int currentMonth = 2;
    private int currentDay = 1;
    /**
     * Like state as last reported by the server, where 0 means not liked; userClick sends the
     * opposite value.
     */
    private long mClicked = 0;

    //动态ID
    private long communityId;
    private CommunityDetailImageClickAdapter clickAdapter;
    //当前回复评论的userid
    private long commentedUserId = 0;
    /**
     * Seeded from the server count in loadData and raised by one after each comment this screen
     * posts, so the counter updates without a reload.
     */
    private long commentNum;
    private String currentUserId;
    /**
     * Null until the first successful loadData, and replaced wholesale on every reload.
     */
    private CommunityBean.CommunitiesDTO communitiesDTO;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private ImageWatcherHelper helper;
    /**
     * Passed with the post id in the detail request; nothing in this class changes it from 1.
     */
    private int type = 1;

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }


    /**
     * No control object is used; every request goes directly through RetrofitFactory.
     */
    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_detail;

    }

    /**
     * Routes taps on the bar buttons; tapping a button that is hidden for the current viewer does
     * nothing.
     */
    @OnClick({R.id.btn_back, R.id.iv_community_praise1, R.id.iv_community_praise2, R.id.iv_community_praise3, R.id.iv_community_praise4, R.id.tv_send_comment, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.iv_community_praise1: //点赞
                userClick();
                break;
            case R.id.iv_community_praise2: //评论
                // communitiesDTO is set only by a successful loadData, so the comment and send
                // actions wait for the detail to have loaded.
                if (communitiesDTO == null) {
                    break;
                }
                etComment.setHint("回复:" + communitiesDTO.getNickname());
                // A target of 0 means the comment answers the post itself rather than a particular
                // commenter.
                commentedUserId = 0;
                showCommentInput();

                break;

            case R.id.tv_send_comment: //发送评论
                if (communitiesDTO == null) {
                    break;
                }
                commentUser(communitiesDTO.getId());
                break;

            case R.id.tv_delete: //删除社区动态
                // The left button only closes the dialog; the post is deleted only after the right
                // button confirms.
                new CommonRemindDialog(mActivity, R.style.dialog_center, "操作提示", "确认要删除此社区动态?", "取消", "确定", R.color.color_666666, R.color.colorAccent).setOnClickListener(new CommonRemindDialog.OnClickListener() {
                    @Override
                    public void onLeftClicked() {

                    }

                    @Override
                    public void onRightClicked() {
                        deleteCommunity(mActivity, communityId);
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * 获取焦点，弹出软键盘
     */
    private void showCommentInput() {
        // The field must hold focus before showSoftInput, or the keyboard request is ignored.
        etComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Called by the comment adapter when a comment row is tapped, so the next send is a reply
     * aimed at that user.
     */
    @Override
    public void comment(long userId, String nickName) {
        etComment.setHint("回复:" + nickName);
        commentedUserId = userId;
        showCommentInput();
    }

    /**
     * 评论社区动态
     */
    private void commentUser(long communityId) {
        // The text is sent exactly as typed, without trimming.
        String toString = etComment.getText().toString();

        // The comment goes to the post's id together with commentedUserId. A status of 100 with
        // data counts as success, and any other status shows the server message.
        RetrofitFactory.getInstence().API().saveCommunityComment(new HeadSaveCommunityComment(communityId, commentedUserId, toString)).compose(setThread()).subscribe(new BaseObserver<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO>(mActivity) {

            @Override
            protected void onSuccess(BaseEntity<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO> o) throws Exception {
                Logger.e(o.toString());
                if (o.getStatus() == 100) {
                    if (o.getData() != null) {
                        etComment.setText("");
                        CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO data = o.getData();
                        // Inserting at index 0 shows the new comment at the top of the list
                        // without reloading the detail.
                        mCommentAdapter.addData(0, data);
                        // commentedUserId is not reset here, so the next send goes to the same
                        // target until the hint is changed again.
                        etComment.clearFocus();
                        //更新评论数量
                        commentNum++;
                        mTvCommunityPraise2.setText(commentNum + "");
                    }
                } else {
                    ToastUtils.showShort(o.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable e) throws Exception {
                ToastUtils.showShort("网络异常");
            }
        });

    }

    /**
     * 删除社区动态 (here and from the picture and video viewers)
     */
    static void deleteCommunity(Activity activity, long communityId) {
        // Static so other screens can reuse it with their own activity. Errors show a toast and
        // leave the current screen as it is.
        RetrofitFactory.getInstence().API().deleteCommunity(new HeadDeleteCommunity(communityId)).compose(TransformerUi.setThread()).subscribe(new BaseObserver<Object>(activity) {
            @Override
            protected void onSuccess(BaseEntity<Object> o) throws Exception {
                Logger.e(o.toString());
                if (o.getStatus() == 100) {
                    // Opens the user's own community home (the deleted post was theirs) with
                    // refresh=1; being singleTask, an open timeline comes back and the screens
                    // above it close.
                    Intent intent = new Intent(activity, CommunityHomeActivity.class);
                    activity.startActivity(intent.putExtra("refresh", 1).putExtra("userId", SPStaticUtils.getString("userId")));
                } else {
                    ToastUtils.showShort(o.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable e) throws Exception {
                ToastUtils.showShort("网络请求异常");

            }
        });
    }

    /**
     * Toggles the like: with mClicked 0 it sends 1, otherwise 0. On success it calls loadData
     * again so the icon, count and liker list all come from the server.
     */
    private void userClick() {
        RetrofitFactory.getInstence().API().communityClick(new HeadCommunityClick(communityId, mClicked == 0 ? 1 : 0)).compose(TransformerUi.setThread()).subscribe(new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(BaseEntity<Object> o) throws Exception {
                Logger.e(o.toString());
                if (o.getStatus() == 100) {
                    loadData();
                } else {
                    ToastUtils.showShort(o.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable e) throws Exception {
                ToastUtils.showShort("网络请求异常");

            }
        });
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        //获取日期
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 matches the "MM" field that getShowTime
        // parses.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getLong gives 0 when the "id" extra is absent, and that 0 is then used as the
            // post id.
            communityId = extras.getLong("id");
        }
        currentUserId = SPStaticUtils.getString("userId");
        initWatchHelper();
        tvTitle.setText("详情");
        // Registers the keyboard layout listener; the listener stays attached for the life of the
        // activity.
        showInputManager(etComment);
        //点赞列表
        mRecyclerClick.setLayoutManager(new GridLayoutManager(this, 9));
        mRecyclerClick.addItemDecoration(new SpacingDecoration(9, 4));
        clickAdapter = new CommunityDetailImageClickAdapter();
        clickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the tapped liker's profile, passing the user id as a string under
                // "userIdX".
                CommunityBean.CommunitiesDTO.TailsDTO.CommunityClickLikeVODTO item = (CommunityBean.CommunitiesDTO.TailsDTO.CommunityClickLikeVODTO) adapter.getData().get(position);
                startActivity(new Intent(mActivity, FriendsDetailsActivity.class).putExtra("userIdX", String.valueOf(item.getUserId())));
            }
        });
        mRecyclerClick.setAdapter(clickAdapter);

        //评论列表
        mRecyclerComment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the input field and this activity as its UserComment callback, which
        // leads to comment(userId, nickName).
        mCommentAdapter = new CommunityDetailCommentAdapter(etComment, this);
        mRecyclerComment.setAdapter(mCommentAdapter);


    }

    //大图预览
    private void initWatchHelper() {
        //加载图片预览所需配置
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        // Adapts Glide to ImageWatcher: each Glide callback is forwarded to the watcher's
        // LoadCallback so the viewer can show loading, ready and failed states.
        helper = ImageWatcherHelper.with(this, new ImageWatcher.Loader() {

            @Override
            public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
                Glide.with(context)
                        .load(uri).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        lc.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        lc.onLoadFailed(errorDrawable);

                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        lc.onLoadStarted(placeholder);

                    }
                });
            }

        }).setTranslucentStatus(0).setErrorImageRes(R.mipmap.error_picture)
                .setOnPictureLongPressListener(this).setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {

                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float interpolatedRatio, int status) {
                        // Logs each animation step of the viewer with its position, uri, progress
                        // and status.
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + interpolatedRatio + "][" + status + "]");
                    }

                    @Override
                    public void onStateChanged(ImageWatcher iw, int position, Uri uri, int state) {
                    }
                });
    }


    @Override
    protected void initData() {
        // The detail is fetched once at start-up; likes trigger later reloads.
        loadData();

    }

    private void loadData() {
        // The waiting dialog is hidden on both the success and failure paths.
        showWaiteDialog("加载中");
        RetrofitFactory.getInstence().API().getCommunityDetail(new HeadCommunityDetail(communityId, type)).compose(TransformerUi.setThread()).subscribe(new BaseObserver<CommunityBean.CommunitiesDTO>(this) {
            @Override
            protected void onSuccess(BaseEntity<CommunityBean.CommunitiesDTO> baseEntity) throws Exception {
                hideWaiteDialog();

                if (baseEntity.getStatus() == 100) {
                    communitiesDTO = baseEntity.getData();
                    // Resets the local comment count to the server's figure on every load.
                    commentNum = communitiesDTO.getComment();
                    GlideUtils.loadUrl(mActivity, communitiesDTO.getHeadUrl(), mIvPhoto);
                    mTvName.setText(communitiesDTO.getNickname());
                    mTvDetailTime.setText(getShowTime(communitiesDTO.getCreateTime()));
                    mClicked = communitiesDTO.getIsClickLike();
                    Drawable drawable = getResources().getDrawable(mClicked == 0 ? R.mipmap.empty_heart_icon_black : R.mipmap.red_star_icon);
                    // setCompoundDrawables does not size the drawable, so the bounds are set first
                    // or the icon would not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvCommunityPraise1.setCompoundDrawables(drawable, null, null, null);
                    // The text view is hidden for a null or empty body.
                    if (communitiesDTO.getContent() != null && !communitiesDTO.getContent().equals("")) {
                        mTvContent.setVisibility(View.VISIBLE);
                        mTvContent.setText(communitiesDTO.getContent());
                    } else {
                        mTvContent.setVisibility(View.GONE);
                    }
                    // Type 0 hides all media, 1 shows the nine-image grid, and 2 shows the video
                    // cover with a play mark. Any other value leaves visibility as it was.
                    switch (communitiesDTO.getItemType()) {

                        case 0: //文本
                            mNgvCommunityPhoto.setVisibility(View.GONE);
                            mIvVideoView.setVisibility(View.GONE);
                            mIvCommunityDetailPlay.setVisibility(View.GONE);

                            break;
                        case 1: //多图
                            mNgvCommunityPhoto.setVisibility(View.VISIBLE);
                            mIvVideoView.setVisibility(View.GONE);
                            mIvCommunityDetailPlay.setVisibility(View.GONE);

                            mNgvCommunityPhoto.setSingleImageSize(80, 120);
                            // The grid is filled from getFiles, while a tap opens the full-screen
                            // viewer on getImageUriList at the tapped index.
                            if (communitiesDTO.getUrls() != null && communitiesDTO.getImageUriList().size() > 0) {
                                communitiesDTO.getFiles();
                                NineImageAdapter nineImageAdapter = new NineImageAdapter(mActivity, mRequestOptions, mDrawableTransitionOptions, communitiesDTO.getFiles());
                                mNgvCommunityPhoto.setAdapter(nineImageAdapter);
                                mNgvCommunityPhoto.setOnImageClickListener((index, imageView) -> {
                                    helper.show(communitiesDTO.getImageUriList(), index);
                                });
                            }
                            break;

                        case 2: //视频
                            mNgvCommunityPhoto.setVisibility(View.GONE);
                            mIvVideoView.setVisibility(View.VISIBLE);
                            mIvCommunityDetailPlay.setVisibility(View.VISIBLE);
                            // The cover image is loaded from getVideoImageUrl; tapping it opens
                            // PlayVideoActivity with the video url.
                            GlideUtils.loadUrl(mActivity, communitiesDTO.getVideoImageUrl(), mIvVideoView);
                            mIvVideoView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mActivity, PlayVideoActivity.class).putExtra("url", communitiesDTO.getVideoUrl()));
                                }
                            });

                            break;
                    }
                    //登陆用户
                    if (currentUserId != null) {
                        if (currentUserId.equals(String.valueOf(communitiesDTO.getUserId()))) {
                            mTvCommunityPraise3.setVisibility(View.INVISIBLE);
                            mTvCommunityPraise4.setVisibility(View.INVISIBLE);
                            mTvDelete.setVisibility(View.VISIBLE);
                        } else {
                            mTvCommunityPraise3.setVisibility(View.VISIBLE);
                            mTvCommunityPraise4.setVisibility(View.VISIBLE);
                            mTvDelete.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Counts are taken from the server, replacing any local increment made by
                    // commentUser.
                    mTvCommunityPraise1.setText(String.valueOf(communitiesDTO.getClickLike()));
                    mTvCommunityPraise2.setText(String.valueOf(communitiesDTO.getComment()));
                    CommunityBean.CommunitiesDTO.TailsDTO tails = communitiesDTO.getTails();
                    List<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO> commentVO = tails.getCommunityCommentVO();
                    // The star beside the liker list is shown only when there are likers. mLlLike
                    // is visible only when there are comments. In this branch the comment list is
                    // set only when comments exist.
                    if (tails.getCommunityClickLikeVO() == null || tails.getCommunityClickLikeVO().size() == 0) {
                        clickAdapter.setList(tails.getCommunityClickLikeVO());
                        ivStar.setVisibility(View.GONE);
                        if (tails.getCommunityCommentVO() == null || tails.getCommunityCommentVO().size() == 0) {
                            mLlLike.setVisibility(View.INVISIBLE);
                        } else {
                            mLlLike.setVisibility(View.VISIBLE);
                            mCommentAdapter.setList(commentVO);
                        }
                    } else {
                        clickAdapter.setList(tails.getCommunityClickLikeVO());
                        ivStar.setVisibility(View.VISIBLE);
                        if (tails.getCommunityCommentVO() == null || tails.getCommunityCommentVO().size() == 0) {
                            mLlLike.setVisibility(View.INVISIBLE);
                        } else {
                            mLlLike.setVisibility(View.VISIBLE);
                        }

                        // With likers present, the comment list is always replaced, even by an
                        // empty or null list.
                        mCommentAdapter.setList(commentVO);
                    }


                } else {
                    ToastUtils.showShort(baseEntity.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable throwable) throws Exception {
                hideWaiteDialog();
                ToastUtils.showShort("网络出错");

            }
        });

    }

    @Override
    protected void initDetailData() {

    }

    // 显示软键盘
    private void showInputManager(EditText et) {
        // The listener moves ll_comment whenever the visible window height changes, including when
        // the keyboard opens later.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 根据软键盘高度移动评论栏
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The visible display frame ends at the top of the keyboard, so screen height minus
            // its bottom is the keyboard height.
            Rect r = new Rect();
            CommunityDetailActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = ScreenUtils.getScreenHeight();
            int keyboardHeight = screenHeight - r.bottom;
            // A gap above one third of the screen counts as a keyboard, which keeps small gaps
            // such as a navigation bar from moving the bar. For example, a 2000 px screen with
            // r.bottom at 1200 gives 800 > 666, so the bar moves up 800; r.bottom at 1900 gives
            // 100, so it resets.
            boolean isShowKeyboard = (keyboardHeight > (screenHeight / 3));
            if (isShowKeyboard) {//键盘弹出，评论栏上移键盘高度
                // Duration 0 snaps the bar into place instead of animating it.
                ll_comment.animate().translationY(-keyboardHeight).setDuration(0).start();
            } else {//键盘收起，评论栏复位
                ll_comment.animate().translationY(0).start();
            }
        }
    };

    /**
     * Left empty: the helper uses the anonymous loader built in initWatchHelper, not this one.
     */
    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback lc) {
    }

    @Override
    public void onPictureLongPress(ImageView iv, Uri uri, int pos) {
    }


    /**
     * Turns a post's creation time, given in seconds as a string, into a short relative label
     * based on today's date from initView.
     */
    private String getShowTime(String startTime) {
        // Appending "000" turns seconds into milliseconds: "90" becomes 90000.
        long time = Long.parseLong(startTime + "000");
        BigDecimal currentTime = new BigDecimal(System.currentTimeMillis() - Long.valueOf(time));
        // Age in whole seconds, with the fraction dropped by longValue.
        long second = currentTime.divide(new BigDecimal(1000)).longValue();
        // Formats in the device's default time zone, so the date parts match the local Calendar
        // fields.
        String string = new SimpleDateFormat("yyyy-MM-dd-HH-mm").format(Long.parseLong(String.valueOf(time)));
        String[] split = string.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        Integer.parseInt(split[3]);
        Integer.parseInt(split[4]);

        // A different year gives the full year, month and day with padded fields, such as
        // 2020年03月05日.
        if (currentYear != year) {
            return new StringBuffer(split[0]).append("年").append(split[1]).append("月").append(split[2]).append("日").toString();
        } else {//年相等
            if (currentMonth != month) {
                return new StringBuffer(split[1]).append("月").append(split[2]).append("日").toString();

            } else {//年相等,月相等
                if (currentDay != day) {
                    // Only a date exactly one day earlier in the same month shows as "昨天" with
                    // hour and minute. Other days of the month show month and day.
                    if (currentDay - day == 1) {
                        return new StringBuffer("昨天").append(split[3]).append(":").append(split[4]).toString();

                    } else {
                        return new StringBuffer(split[1]).append("月").append(split[2]).append("日").toString();
                    }

                } else {//年相等、月相等、日相等
                    // For a post from today, 90 seconds gives 90 / 60 = 1, so "1分钟前". 7200 seconds
                    // passes the 3601 limit and gives 7200 / 3600 = 2, so "2小时前".
                    if (second < 60) {
                        return "刚刚";
                    } else if (second < 3601) {
                        long minute = second / 60;
                        return minute + "分钟前";
                    } else {
                        long hour2 = second / 3600;
                        return hour2 + "小时前";
                    }


                }


            }

        }
    }

}
