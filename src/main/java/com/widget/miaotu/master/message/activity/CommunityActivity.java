/*
 * Shows the community feed: a paginated list of posts with a header row for the user's profile,
 * the unread-message badge and the city filter. On start, initDetailData builds the image viewer,
 * creates the shared list, starts the feed and the "may know" requests, sets up the refresh
 * listeners and then builds the adapter around that same list. Feed pages are rendered through
 * showData, which runs only after both requests have come back. After that, refresh, load-more and
 * city changes all change page, mRefresh and mCommunityData, and then notify the adapter. Taps on
 * a row's children like a post, comment on it, call the author, chat, delete the post or play its
 * video. The comment bar is moved above the soft keyboard by a global layout listener.
 */
package com.widget.miaotu.master.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.githang.statusbar.StatusBarCompat;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.common.utils.dialog.CommonRemindDialog;
import com.widget.miaotu.common.utils.other.CommonUtil;
import com.widget.miaotu.common.utils.other.FastUtils;
import com.widget.miaotu.common.utils.rclayout.RCImageView;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.CommunityBean;
import com.widget.miaotu.http.bean.MayBeFriendsBean;
import com.widget.miaotu.http.bean.head.HeadCommunityIndex;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.home.activity.CommunityCitySelectActivity;
import com.widget.miaotu.master.home.other.bean.HeadSaveCallRecordNotSeedlingId;
import com.widget.miaotu.master.home.other.bean.OptsCountBean;
import com.widget.miaotu.master.message.adapter.CommunityAdapter;
import com.widget.miaotu.master.message.other.bean.HeadCommunityClick;
import com.widget.miaotu.master.message.other.bean.HeadDeleteCommunity;
import com.widget.miaotu.master.message.other.bean.HeadSaveCommunityComment;
import com.widget.miaotu.master.message.other.view.CommunityInputDialog;
import com.widget.miaotu.master.message.other.view.ScrollSpeedLinearLayoutManger;
import com.widget.miaotu.master.message.other.view.SpaceDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements CommunityAdapter.Click so the adapter can report a reply target through Commend. It
 * also implements the ImageWatcher long-press and loader interfaces, whose methods here have empty
 * bodies.
 */
public class CommunityActivity extends MBaseActivity implements CommunityAdapter.Click, ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader {

    /**
     * The header views on this and the next two lines are looked up in initHead and filled in
     * showData.
     */
    ImageView ivCommunityMsgHead;
    TextView tvCommunityMsgNum;
    ConstraintLayout viewCommunityMsg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_community)
    RecyclerView mRecyclerCommunity;
    @BindView(R.id.community_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_send_comment)
    TextView mTvSendComment;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    /**
     * Created in initData2 and passed by reference to the adapter in initAdapter, so every clear,
     * add or remove here changes what the adapter shows once it is notified.
     */
    private List<CommunityBean.CommunitiesDTO> mCommunityData;
    private CommunityAdapter mCommunityAdapter;
    private TextView tvCommunityName;
    TextView tvCommunityTypeName;
    private CommunityInputDialog communityInputDialog;
    private ScrollSpeedLinearLayoutManger layoutManger;
    /**
     * One-based page number sent to the server. Load-more raises it before the request, and a
     * failed load-more lowers it again so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * Page size. A page with fewer items than this marks the list as having no more data.
     */
    private int mPageNum = 10;
    /**
     * True for a refresh or a city change and false for load-more. It decides which indicator is
     * finished, whether a failed page is rolled back, and whether the "may know" row is inserted.
     */
    private boolean mRefresh = true;
    private RxPermissions rxPermissions;
    ImageWatcherHelper helper;
    /**
     * Sent with typeName in every feed request and replaced by the result of the city selection
     * screen.
     */
    private int type = 0;
    /**
     * The item the user last acted on, set by a child click or by Commend. commentUser does
     * nothing while this is null, and chat reads its user id and nickname.
     */
    private CommunityBean.CommunitiesDTO commentEdBean;
    private int commentPosition;
    /**
     * Last feed response. It is stored even when it cannot yet be rendered, so that
     * loadMaybeFriend can render it once the suggestions arrive.
     */
    private CommunityBean bean;

    private List<MayBeFriendsBean> mayBeFriendsBeans = new ArrayList<>();
    /**
     * Row index that a successful comment is appended to by addCommunityComment.
     */
    private int itemPosition;
    RCImageView ivCommunityHead;//用户头像
    private long commentCommunityId;//评论行为 被评论id
    private long commentCommunityUserId;//被评论人id
    /**
     * Unread count taken from the last rendered response and passed to the message screen when the
     * badge is tapped.
     */
    private long unLookedCount;
    /**
     * City name sent as the feed filter. It is replaced in initView by the saved city without a
     * trailing "市", and later by the city screen's result.
     */
    private String typeName = "全国";
    private String nickName;
    private String userId;
    private String headUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected void initView() {
        toolbar.setTitle("社区首页");
        toolbar.setNavigationIcon(R.mipmap.search_back);
        //导航栏图标点击返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Any item in this menu opens the publish screen, because the listener below does not
        // check which item was tapped.
        toolbar.inflateMenu(R.menu.menu);
        //设置菜单内容项点击事件
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(new Intent(mActivity, CommunityPublishActivity.class));
                return false;
            }
        });
        // Registers the keyboard layout listener on the root view once, at setup, so the comment
        // bar follows the keyboard for the life of the screen.
        showInputManager(mEtComment);
        // Sends the text using the post id and user id stored by the last comment tap or Commend
        // call. A user id of 0 means a comment on the post itself.
        mTvSendComment.setOnClickListener(view -> {
            //评论请求
            commentUser(commentCommunityId, commentCommunityUserId);
        });

        // Cached once here. clickUser parses userId as a long, so the stored value must be a
        // decimal number for likes to update locally.
        userId = SPStaticUtils.getString("userId");
        nickName = SPStaticUtils.getString("user_name");
        headUrl = SPStaticUtils.getString("heed_image_url");
        String city = SPStaticUtils.getString("city");
        // Examples: "杭州市" becomes "杭州", "北京" stays "北京", and a null or empty city keeps the
        // default "全国".
        if (city != null && city.length() > 0)
            typeName = "市".equals(String.valueOf(city.charAt(city.length() - 1))) ? city.substring(0, city.length() - 1) : city;
    }

    @Override
    protected void initCView() {
        super.initCView();
        // Applied after the base class has set up its views, so the accent status bar color wins
        // over any earlier setting.
        StatusBarCompat.setStatusBarColor(mActivity, R.color.colorAccent, true);
    }

    private void initCommunityInputBord() {
    }

    @Override
    public void hideInput() {
        View view = getWindow().peekDecorView();
        CommonUtil.hideSoftInput(mActivity, view);
    }

    @Override
    protected void initDetailData() {
        //提前加载数据
        initViews();
        // Order matters: initViews must create helper and initData2 must create mCommunityData
        // before initAdapter hands both to the adapter. The refresh listeners set up in
        // refreshData use the adapter only when they fire later.
        initData2();
        refreshData();
        initAdapter();
        setListener();
        initRxBus();
    }

    private void initRxBus() {

    }

    private void setListener() {
        // Any touch on the list hides the comment bar and the keyboard. Returning false leaves the
        // touch unconsumed, so the list still scrolls normally.
        mRecyclerCommunity.setOnTouchListener((view, event) -> {
            mLlComment.setVisibility(View.GONE);
            hideInput();
            return false;
        });
    }

    private void initAdapter() {
        // The header is inflated without a parent and wired in initHead before it is added to the
        // adapter.
        View viewHead = LayoutInflater.from(this).inflate(R.layout.item_community_head, null);
        initHead(viewHead);
        mCommunityAdapter = new CommunityAdapter(communityInputDialog, helper, mCommunityData, null, mLlComment, mEtComment, this);
        layoutManger = new ScrollSpeedLinearLayoutManger(this);
        mRecyclerCommunity.setLayoutManager(layoutManger);
        layoutManger.setSpeedSlow();
        mCommunityAdapter.addHeaderView(viewHead);
        mRecyclerCommunity.addItemDecoration(new SpaceDecoration(this));
        mRecyclerCommunity.setAdapter(mCommunityAdapter);
        mCommunityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps within the fast-click window are dropped with a toast before any
                // state changes.
                if (FastUtils.isFastClick(view)) {
                    ToastUtils.showShort("您点太快啦!我可能跟不上您的速度");
                    return;
                }
                // Stored for every branch, because chat and the comment flow read it later,
                // outside this callback.
                commentEdBean = ((CommunityBean.CommunitiesDTO) adapter.getData().get(position));
                switch (view.getId()) {
                    case R.id.tv_delete:
                        new CommonRemindDialog(mActivity, R.style.dialog_center, "操作提示", "确认要删除此社区动态?", "取消", "确定", R.color.color_666666, R.color.colorAccent)
                                .setOnClickListener(new CommonRemindDialog.OnClickListener() {
                                    @Override
                                    public void onLeftClicked() {
                                        Toast.makeText(CommunityActivity.this, "取消", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onRightClicked() {
                                        // Runs only after the dialog's confirm button. On server
                                        // success deleteCommunity removes the row at this position
                                        // from the adapter.
                                        deleteCommunity(mCommunityData.get(position).getId(), position);
                                    }
                                });
                        break;
                    case R.id.iv_photo: //头像
                    case R.id.tv_name:
                    case R.id.tv_detail_time:
                        Intent intent = new Intent();
                        // The profile screen receives the author's id as a string under "userIdX".
                        // The avatar, name and time views all open the same screen.
                        intent.putExtra("userIdX", String.valueOf(mCommunityData.get(position).getUserId()));
                        intent.setClass(mActivity, FriendsDetailsActivity.class);
                        startActivity(intent);

                        break;
                    case R.id.iv_community_praise1://点赞
                        // Sends the opposite of the current state. Example: isClick 0 sends 1
                        // (like), and isClick 1 sends 0 (unlike).
                        clickUser(commentEdBean.getId(), commentEdBean.getIsClick() == 0 ? 1 : 0, position);
                        break;
                    case R.id.iv_community_praise2://评论
                        mEtComment.setHint("回复:" + commentEdBean.getNickname());
                        commentCommunityId = commentEdBean.getId();
                        // 0 marks this as a comment on the post rather than a reply to another
                        // user, unlike the ids set in Commend.
                        commentCommunityUserId = 0; //评论0
                        mLlComment.setVisibility(View.VISIBLE);
                        showCommentInput();
                        // Remembered so that the success callback in commentUser appends the new
                        // comment to this row.
                        itemPosition = position;
                        break;
                    case R.id.iv_community_praise3:
                        getCallTime(mCommunityData.get(position));
                        break;
                    case R.id.iv_community_praise4:
                        chat();
                        break;
                    case R.id.video_view:
                        Intent playVideoIntent = new Intent(mActivity, PlayVideoActivity.class);
                        CommunityBean.CommunitiesDTO item = (CommunityBean.CommunitiesDTO) adapter.getItem(position);
                        // Fails right away with an exception if the adapter has no item at this
                        // position, rather than starting the player with no item.
                        Objects.requireNonNull(item);
                        playVideoIntent.putExtra("url", item.getVideoUrl());
                        startActivity(playVideoIntent);
                        break;
                }
            }
        });
    }

    private void showCommentInput() {
        // Focus must move to the field before showSoftInput, or the keyboard has no view to attach
        // to. Flag 1 is SHOW_IMPLICIT.
        mEtComment.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtComment, 1);
    }

    private void showInputManager(EditText editText) {
        // The listener runs on every layout pass of the root view, including the one caused by the
        // keyboard opening or closing.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 1);
    }

    //键盘弹出时将评论栏上移到键盘上方
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = ScreenUtils.getScreenHeight();
            // Keyboard height is the part of the screen below the visible frame, less a fixed
            // 17px. Example: a screen 2000 tall with visible bottom 1200 gives 783.
            int keyboardHeight = screenHeight - (r.bottom) - 17;
            // Only a gap larger than a third of the screen counts as a keyboard. Example: 783 >
            // 666 is shown, while a 60px navigation bar gap is not.
            boolean isShow = keyboardHeight > screenHeight / 3;
            if (isShow) {
                // Duration 0 moves the bar at once to sit on the keyboard. The reset below uses
                // the default animation length.
                mLlComment.animate().translationY(-keyboardHeight).setDuration(0).start();
            } else {//键盘收起
                mLlComment.animate().translationY(0).start();
            }
        }
    };

    //查询剩余拨打次数后拨打电话
    private void getCallTime(CommunityBean.CommunitiesDTO commentEdBean) {
        // Asks the server how many calls remain. With status 100 and a positive count, it shows
        // the call popup, and choosing to call goes through saveUserCallRecord. A null body does
        // nothing, and a zero count shows the limit message.
        RetrofitFactory.getInstence().API()
                .getOptsCount()
                .compose(setThread())
                .subscribe(new BaseObserver<OptsCountBean>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<OptsCountBean> t) throws Exception {
                        if (t.getStatus() == 100) {
                            OptsCountBean optsCountBean = t.getData();
                            if (optsCountBean != null) {
                                if (optsCountBean.getCallCount() > 0) {

                                    IntentUtils.callPhonePop(mActivity,
                                            commentEdBean.getPhone(),
                                            "拨打电话",
                                            new IntentUtils.SaveCallRecord() {
                                                @Override
                                                public void save() {
                                                    saveUserCallRecord(commentEdBean);
                                                }
                                            }
                                    );

                                } else {
                                    ToastUtils.showShort(R.string.call_phone_limit);
                                }
                            }
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    //保存拨打电话记录
    private void saveUserCallRecord(CommunityBean.CommunitiesDTO commentEdBean) {
        // Records the call with the callee's user id, the caller's saved mobile and the target
        // phone. The dialer opens only when the server answers with status 100.
        RetrofitFactory.getInstence().API()
                .saveCallRecord(new HeadSaveCallRecordNotSeedlingId("" + commentEdBean.getUserId(),//受电人
                        SPStaticUtils.getString("mobile"),//拨打人
                        commentEdBean.getPhone()))
                .compose(setThread())
                .subscribe(new BaseObserver<Object>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t) throws Exception {
                        if (t.getStatus() == 100) {
                            IntentUtils.openCall(mActivity, commentEdBean.getPhone());
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    //开启私聊界面
    private void chat() {
        // Uses the item from the most recent child click, which was stored just before this call.
        Intent intent = new Intent(mActivity, ChatActivity.class);
        intent.putExtra("userId", "" + commentEdBean.getUserId());
        intent.putExtra("chartTitle", commentEdBean.getNickname());
        startActivity(intent);
    }

    //点赞或取消点赞，并更新列表状态
    private void clickUser(long participantId, int clickType, int position) {
        // On success it updates the item in place instead of reloading. Example: liking a post
        // with 5 likes makes it 6 and appends the user to the likers, and unliking makes it 4 and
        // removes the user.
        RetrofitFactory
                .getInstence()
                .API()
                .communityClick(new HeadCommunityClick(participantId, clickType))
                .compose(setThread())
                .subscribe(new BaseObserver<Object>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t) throws Exception {
                        if (t.getStatus() == 100) {
                            CommunityBean.CommunitiesDTO item = mCommunityData.get(position);
                            long count = item.getClickLike();
                            if (clickType == 0) {
                                count -= 1;

                                //从点赞列表中删除自己
                                List<CommunityBean.CommunitiesDTO.TailsDTO.CommunityClickLikeVODTO> clVoList = item.getTails().getCommunityClickLikeVO();
                                for (int i = 0; i < clVoList.size(); ++i) {
                                    // Only the first liker whose id matches the parsed user id is
                                    // removed, and the loop stops there.
                                    if (clVoList.get(i).getUserId() == Long.parseLong(userId)) {
                                        item.getTails().getCommunityClickLikeVO().remove(i);
                                        break;
                                    }
                                }
                                System.out.println("");
                            } else {
                                count += 1;
                                //在点赞列表中添加自己的id、名称、头像
                                item.getTails().getCommunityClickLikeVO().add(
                                        new CommunityBean.CommunitiesDTO.TailsDTO.CommunityClickLikeVODTO(Long.parseLong(userId), nickName, headUrl));
                            }
                            item.setIsClick(clickType);
                            item.setClickLike(count);
                            // Puts the changed item back at the same position so the adapter
                            // redraws that row.
                            mCommunityAdapter.setData(position, item);
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * Deletes on the server and then removes the row at the given adapter position. Any failure
     * shows a generic network message.
     */
    private void deleteCommunity(long communityId, int position) {
        RetrofitFactory.getInstence().API()
                .deleteCommunity(new HeadDeleteCommunity(communityId))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t) throws Exception {
                        Logger.e(t.toString());
                        if (t.getStatus() == 100) {
                            mCommunityAdapter.remove(position);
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

    @Override
    public void Commend(int itemPosition, int position, CommunityBean.CommunitiesDTO bean) {
        ToastUtils.showShort("回复:" + bean.getNickname());
        commentPosition = position;
        commentEdBean = bean;
        this.itemPosition = itemPosition;
        commentCommunityId = bean.getId();
        commentCommunityUserId = bean.getTails().getCommunityCommentVO().get(commentPosition).getUserId();
        System.out.println("");
    }

    private void commentUser(long communityId, long commentedUserId) {
        //评论请求
        if (commentEdBean != null) {
            String message = mEtComment.getText().toString();
            // Only an exactly empty string is rejected, so text made only of spaces is sent.
            if (message.equals(""))
                ToastUtils.showShort("评论不能为空");
            else {
                RetrofitFactory.getInstence().API()
                        .saveCommunityComment(new HeadSaveCommunityComment(communityId, commentedUserId, message))
                        .compose(setThread())
                        .subscribe(new BaseObserver<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO>(mActivity) {
                            @Override
                            protected void onSuccess(BaseEntity<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO> t) throws Exception {
                                Logger.e(t.toString());
                                if (t.getStatus() == 100) {
                                    if (t.getData() != null) {
                                        // Clears and hides the bar only when the server returns
                                        // the new comment. With status 100 and no data, the bar
                                        // and its text stay as they are.
                                        mEtComment.setText("");
                                        mLlComment.setVisibility(View.GONE);
                                        CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO data = t.getData();
                                        mCommunityAdapter.addCommunityComment(data, itemPosition);
                                    }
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
        }
    }

    private void initViews() {
        // The image viewer loads through Glide. Each of Glide's three target callbacks is passed
        // on to the viewer's LoadCallback, so the viewer's loading, error and ready states follow
        // Glide's.
        helper = ImageWatcherHelper.with(this, new ImageWatcher.Loader() {
            @Override
            public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
                Glide.with(context)
                        .load(uri)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                lc.onResourceReady(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                lc.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                lc.onLoadStarted(placeholder);
                            }
                        });
            }
        }).setTranslucentStatus(0)//状态栏高度 需要传入
                .setErrorImageRes(R.mipmap.error_picture) //加载失败 显示图片
                .setOnPictureLongPressListener(CommunityActivity.this)
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag) {
                        // Logs every animation frame of the viewer's open and close transitions.
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + actionTag + "]");
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) {

                    }
                });

        // Only creates the RxPermissions object. No permission is requested here.
        getPermissions();

        // The handler keeps only a weak reference to the activity. onDestroy clears its queue.
        myHandler = new MyHandler(CommunityActivity.this);
    }

    boolean first = true;

    /**
     * The list is created only here. Refresh and city changes clear it in place, so the adapter's
     * reference stays valid.
     */
    private void initData2() {
        mCommunityData = new ArrayList<>();
        loadCommunityData();
        loadMaybeFriend();

    }

    /**
     * Rendering waits for both flags. Nothing in this class resets them, so once both are true,
     * each later feed response is rendered as soon as it arrives. Until the suggestions request
     * succeeds, feed responses are stored in bean but not shown.
     */
    boolean loadCommunityData = false;
    boolean loadMaybeFriend = false;
    private void loadCommunityData() {
        RetrofitFactory.getInstence().API()
                .getCommunityIndex(new HeadCommunityIndex(page, mPageNum, type, typeName))
                .compose(setThread())
                .subscribe(new BaseObserver<CommunityBean>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<CommunityBean> t) throws Exception {
                        if (t.getStatus() == 100) {
                            bean = t.getData();
                            if (bean != null) {
                                loadCommunityData = true;
                                // Example: if the feed returns first, this sets its flag and skips
                                // rendering. When the suggestions arrive, loadMaybeFriend sets the
                                // second flag and renders the stored bean.
                                if (loadCommunityData && loadMaybeFriend)
                                    showData(bean);
                            }
                        } else {
                            // Only a failed load-more gives the page number back. A refresh stays
                            // on page 1.
                            if (!mRefresh) page--;
                            ToastUtils.showShort(t.getMessage());
                        }
                        //刷新或加载更多完成
                        refreshOrLoadMoreFinish();
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        Log.e("CommunityActivity", throwable.toString());
                        if (!mRefresh) page--;
                        refreshOrLoadMoreFinish();
                        ToastUtils.showShort("网络异常");
                    }
                });
    }


    //获取可能认识的好友
    private void loadMaybeFriend() {
        RetrofitFactory.getInstence()
                .API()
                .mayBeFriends()
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<List<MayBeFriendsBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<MayBeFriendsBean>> t) throws Exception {
                        hideWaiteDialog();
                        if (t.getStatus() == 100) {
                            // A null list is replaced by an empty one, so showData can safely
                            // check its size.
                            if (t.getData() == null) {
                                mayBeFriendsBeans = new ArrayList<>();
                            } else {
                                mayBeFriendsBeans = t.getData();
                            }
                            loadMaybeFriend = true;
                            if (loadCommunityData && loadMaybeFriend)
                                showData(bean);
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        hideWaiteDialog();
                        ToastUtils.showShort("网络错误");
                    }
                });
    }

    private void refreshOrLoadMoreFinish() {
        // Stops whichever indicator the current request came from, based on mRefresh.
        if (mRefresh) {
            smartRefreshLayout.finishRefresh(true);
        } else {
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    private void refreshData() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Load-more will not fire while the items do not fill the screen, so a short first page
        // does not trigger page 2 by itself.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and redrawn before the request starts, so it stays blank
                // until page 1 is rendered.
                mRefresh = true;
                page = 1;
                mCommunityData.clear();
                mCommunityAdapter.notifyDataSetChanged();
                loadCommunityData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefresh = false;
                // The page is raised before the request. loadCommunityData lowers it again if the
                // request fails.
                page++;
                loadCommunityData();
            }
        });

    }

    /**
     * Looks up the header views and wires their clicks. The name shows the saved user name, or
     * "用户名" if none is saved.
     */
    private void initHead(View viewHead) {
        ivCommunityHead = viewHead.findViewById(R.id.iv_community_head);
        tvCommunityTypeName = viewHead.findViewById(R.id.tv_community_type_name);
        viewCommunityMsg = viewHead.findViewById(R.id.view_community_msg);
        ivCommunityMsgHead = viewHead.findViewById(R.id.iv_community_msg_head);
        tvCommunityMsgNum = viewHead.findViewById(R.id.tv_community_msg_num);
        tvCommunityName = viewHead.findViewById(R.id.tv_community_name);
        tvCommunityName.setText(SPStaticUtils.getString("user_name", "用户名"));
        ivCommunityHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, FriendsDetailsActivity.class);
                intent.putExtra("userIdX", SPStaticUtils.getString("userId"));
                startActivity(intent);
            }
        });
        viewCommunityMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the count from the last render and hides the badge at once without asking
                // the server again.
                startActivity(new Intent(mActivity, CommunityMsgActivity.class).
                        putExtra("unLookedCount", unLookedCount));
                viewCommunityMsg.setVisibility(View.GONE);
            }
        });
        tvCommunityTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 50 is matched in onActivityResult. The current city and type are
                // passed so the picker can start from them.
                startActivityForResult(new Intent(mActivity, CommunityCitySelectActivity.class).
                        putExtra("city", typeName).
                        putExtra("type", type), 50);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled result or one without data leaves the filter and list unchanged.
                if (data == null) {
                    return;
                }
                typeName = data.getStringExtra("city");
                type = data.getIntExtra("type", 0);
                tvCommunityTypeName.setText(typeName);

                mRefresh = true;
                page = 1;
                // Changing city or type restarts from page 1 with an empty list and load-more on
                // again, as a pull-to-refresh does.
                mCommunityData.clear();
                mCommunityAdapter.notifyDataSetChanged();
                // Clears any earlier no-more-data state, which a pull-to-refresh does not do on
                // its own.
                smartRefreshLayout.setNoMoreData(false);
                loadCommunityData();
            }
        }
    }

    private void getPermissions() {
        rxPermissions = new RxPermissions(this);
    }

    private void showData(CommunityBean communityBean) {
        // Passes the suggestions to the adapter on every render and reloads the header avatar from
        // the saved image URL.
        mCommunityAdapter.setFriendsBeans(mayBeFriendsBeans);
        CommunityBean.CommunityMessageUnLookedDTO communityMessageUnLookedDTO = communityBean.getCommunityMessageUnLooked();
        //设置个人头像

        GlideUtils.loadUrl(this, SPStaticUtils.getString("heed_image_url"), ivCommunityHead);

        // The assignment stores the count for the badge click. Example: 3 shows the badge with
        // "3条新消息", and 0 hides it.
        if ((unLookedCount = communityMessageUnLookedDTO.getUnLookedCount()) > 0) {
            viewCommunityMsg.setVisibility(View.VISIBLE);
            GlideUtils.loadUrl(this, communityMessageUnLookedDTO.getHeadUrl(), ivCommunityMsgHead);
            tvCommunityMsgNum.setText(communityMessageUnLookedDTO.getUnLookedCount() + "条新消息");
        } else {
            viewCommunityMsg.setVisibility(View.GONE);
        }
        List<CommunityBean.CommunitiesDTO> communitiesDTOList = communityBean.getCommunities();
        // An empty page on a refresh empties the list. On a load-more it only marks the end of the
        // data.
        if (communitiesDTOList == null || communitiesDTOList.size() == 0) {
            //没有更多数据
            if (mRefresh) {
                mCommunityData.clear();
                mCommunityAdapter.notifyDataSetChanged();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                smartRefreshLayout.setNoMoreData(true);
            }
        } else {
            // Example: 7 items with a page size of 10 marks the end, but the 7 items are still
            // appended below.
            if (communitiesDTOList.size() < mPageNum) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                smartRefreshLayout.setNoMoreData(true);
            }
            mCommunityData.addAll(communitiesDTOList);
            if (mRefresh && mayBeFriendsBeans.size() > 0) {
                // The "may know" row (a type-3 item) goes in at index 3 (at the end of a shorter
                // list), only on a refresh and only when there are suggestions. After this insert,
                // every later index in mCommunityData sits one past the server's order.
                mCommunityData.add(Math.min(3, mCommunityData.size()), new CommunityBean.CommunitiesDTO(3));//可能认识的人
            }
            mCommunityAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onPictureLongPress(ImageView v, Uri uri, int pos) {
    }

    @Override
    public void onBackPressed() {
        // While the image viewer is open, it handles the back press to close itself. Otherwise the
        // normal back behavior runs.
        if (!helper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback lc) {

    }

    @Override
    public void click(long userId, String userName) {
    }

    public void updateEditTextBodyVisible(int visibility) {
    }

    /**
     * Builds a listener that pads contentView at the bottom by the keyboard's height. The height
     * is the display height minus the bottom of the visible frame. Example: 2000 - 1200 gives
     * 800px of padding, and 0 removes the padding.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView,
                                                                            final View contentView) {

        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //应用可以显示的区域。此处包括应用占用的区域，
                //包括标题栏不包括状态栏
                Rect displayFrame = new Rect();
                decorView.getWindowVisibleDisplayFrame(displayFrame);

                //键盘顶部的隐藏高度，如果键盘没有弹起则为0
                int displayHight = decorView.getContext().getResources().getDisplayMetrics().heightPixels - displayFrame.bottom;

                if (displayHight != 0) {
                    // Padding is set only when it changes, because setPadding causes another
                    // layout pass that would call this listener again.
                    if (contentView.getPaddingBottom() != displayHight) {
                        //设置内容区域底部的padding值为键盘的高度
                        contentView.setPadding(0, 0, 0, displayHight);
                    }
                } else { // 键盘隐藏

                    if (contentView.getPaddingBottom() != 0) {

                        contentView.setPadding(0, 0, 0, 0);

                    }

                }

            }

        };

    }

    private MyHandler myHandler;


    /**
     * Holds the activity only through a weak reference, so queued messages do not keep a finished
     * screen in memory. handleMessage only calls the base class.
     */
    private class MyHandler extends Handler {

        private WeakReference<Activity> mActivity;

        private Bitmap bitmap;


        private MyHandler(Activity activity) {

            mActivity = new WeakReference<>(activity);

        }


        @Override

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message for this handler.
        myHandler.removeCallbacksAndMessages(null);

    }

}
