/*
 * Shows one community post's video full screen, with like, comment, save and delete actions around
 * the player. initView reads the post id from the intent extras, builds the player, registers this
 * activity for play-state callbacks, prepares the top-bar slide animations and hooks a layout
 * listener for the keyboard. initDetailData loads the post detail, which fills the text views,
 * sets the like icon and starts playback. A successful like reloads the whole detail, while a
 * successful comment only bumps a local counter. The lifecycle methods pause, resume and finally
 * release the shared videoView.
 */
package com.widget.miaotu.master.message.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.IjkPlayer;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.BitmapVideoSaveUtil;
import com.widget.miaotu.common.utils.PermissionTool;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.CommunityBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.message.other.SaveDeleteImageBottomPopup;
import com.widget.miaotu.master.message.other.bean.HeadCommunityClick;
import com.widget.miaotu.master.message.other.bean.HeadCommunityDetail;
import com.widget.miaotu.master.message.other.bean.HeadSaveCommunityComment;
import com.yanzhenjie.permission.runtime.Permission;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CommunityVideoShowActivity extends MBaseActivity implements OnVideoViewStateChangeListener {

    @BindView(R.id.video_community_image_show)
    IjkVideoView videoView;
    @BindView(R.id.mRootView)
    ConstraintLayout mRootView;
    @BindView(R.id.iv_community_video_show_back)
    ImageView mIvCommunityImageShowBack;
    @BindView(R.id.iv_community_video_show_more)
    ImageView mIvCommunityImageShowMore;
    @BindView(R.id.iv_community_video_show_click)
    ImageView mIvCommunityImageShowClick;
    @BindView(R.id.tv_community_video_show_click_num)
    TextView mTvCommunityImageShowClickNum;
    @BindView(R.id.iv_community_video_show_comment)
    ImageView mIvCommunityImageShowComment;
    @BindView(R.id.tv_community_video_show_comment_num)
    TextView mTvCommunityImageShowCommentNum;
    @BindView(R.id.cons_community_video_show_top)
    ConstraintLayout mConsTOp;
    @BindView(R.id.tv_community_video_show_content)
    TextView mTvCommunityImageShowContent;
    @BindView(R.id.tv_community_video_show_time)
    TextView mTvCommunityImageShowTime;
    @BindView(R.id.tv_community_video_show_page_num)
    TextView mTvCommunityImageShowPageNum;
    @BindView(R.id.cons_community_video_show_bottom)
    ConstraintLayout mConsBottom;
    @BindView(R.id.view_center)
    View viewCenter;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.view_replay)
    View viewReplay;

    /**
     * Post id taken from the "id" extra; used for the detail, like and delete requests, while
     * sending a comment uses the id of the loaded detail instead.
     */
    private int communityId;
    /**
     * Sent with every detail request; nothing in this class changes it from 0.
     */
    private int type = 0;
    /**
     * Like flag copied from the last loaded detail, where 0 means not liked; userClick sends the
     * opposite state, 1 when this is 0 and 0 for any other value.
     */
    private long isClick = 0;
    /**
     * Target user id sent with each comment; it is reset to 0 every time the comment bar is opened
     * from the comment button.
     */
    private long commentedUserId = 0;
    /**
     * Last successfully loaded detail; stays null until the first load returns status 100, which
     * is why most click cases check it before use.
     */
    private CommunityBean.CommunitiesDTO communitiesDTO;
    /**
     * Local comment count, seeded from the detail and incremented after each accepted comment
     * without reloading the post.
     */
    private long commentNum = 0;
    /**
     * True while the top and bottom bars are hidden; starts false, so the first center tap hides
     * them.
     */
    private boolean fullScreen ;
    /**
     * Both slide sets are built once in initAnimationSet and reused on every toggle.
     */
    private AnimationSet topHideAnimationSet;
    private AnimationSet topShowAnimationSet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_video_show;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        // Bundle.getInt returns 0 when the key is missing, so a missing id silently requests post
        // 0.
        communityId = getIntent().getExtras().getInt("id");
        // The player must be configured before the listener is added and before loadData calls
        // startPlay.
        initPlayer();
        videoView.addOnVideoViewStateChangeListener(this);
        initAnimationSet();
        // Besides asking for the keyboard, this registers mLayoutChangeListener, which keeps the
        // comment bar above the keyboard for the activity's lifetime.
        showInputManager(etComment);

    }

    private void initAnimationSet() {
        topHideAnimationSet = setAnimationset(0,-1);
        topShowAnimationSet = setAnimationset(-1,0);

    }

    /**
     * Builds a vertical slide measured in multiples of the view's own height: (0,-1) moves the bar
     * up by its full height out of sight, and (-1,0) brings it back. Each runs 500 ms, and
     * fillAfter keeps the bar drawn at its end position instead of snapping back.
     */
    private AnimationSet setAnimationset(float from,float to) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation timeAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, from,
                Animation.RELATIVE_TO_SELF, to);
        timeAnimation.setDuration(500);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(timeAnimation);
        return animationSet;
    }

    @Override
    protected MVCControl createControl() {
        // No controller is supplied; all requests here go straight through RetrofitFactory.
        return null;
    }


    @Override
    public void onPlayerStateChanged(int playerState) {
        Log.e("onPlayerStateChanged",playerState+"");
    }

    @Override
    public void onPlayStateChanged(int playState) {
        Log.e("onPlayStateChanged",playState+"");
        // The replay overlay is shown only when the play state equals 5 and hidden for every other
        // state, so it disappears again as soon as playback moves on.
        if (playState==5){
            viewReplay.setVisibility(View.VISIBLE);
        }else{
            viewReplay.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_community_video_show_back, R.id.iv_community_video_show_click, R.id.iv_community_video_show_click2, R.id.tv_community_video_show_click_num, R.id.iv_community_video_show_comment, R.id.iv_community_video_show_comment2, R.id.tv_community_video_show_comment_num, R.id.view3, R.id.view1, R.id.iv_community_video_show_more,R.id.tv_send_comment,R.id.view_center,R.id.view_replay, 2131296452, 2131296451})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.view_replay:
                // Tapping the overlay restarts the current video through the player's own refresh.
                videoView.refresh();
                break;
            // The center tap toggles the bars and also closes any open comment bar and keyboard.
            case R.id.view_center:
                //全屏下控制器的显示隐藏
                setTOpBottomShow();
                ll_comment.setVisibility(View.GONE);
                hideInput();
                break;
            // No break here: the heart icon and view1 both fall through to the like toggle.
            case R.id.iv_community_video_show_click:

            case R.id.view1:
                userClick();
                break;
            case R.id.iv_community_video_show_back:
                finish();
                break;
            // The comment icon and view3 share this case; it clears the reply target, shows the
            // bar and focuses the input.
            case R.id.iv_community_video_show_comment:

            case R.id.view3:
                if (communitiesDTO == null) break;
                //评论
                Toast.makeText(mActivity, "左边评论", Toast.LENGTH_SHORT).show();
                etComment.setHint("回复:"+communitiesDTO.getNickname());
                commentedUserId = 0;
                ll_comment.setVisibility(View.VISIBLE);
                showCommentInput();

                break;

            // The counters and the second pair of icons all open the detail screen for the loaded
            // post; nothing happens before the detail has loaded.
            case R.id.tv_community_video_show_click_num:

            case R.id.tv_community_video_show_comment_num:

            case R.id.iv_community_video_show_click2:

            case R.id.iv_community_video_show_comment2:

                if (communitiesDTO == null) break;
                startActivity(new Intent(this,CommunityDetailActivity.class).putExtra("id",communitiesDTO.getId()));
                break;


            // The popup offers saving, which first requests the storage permission group and then
            // downloads the video, and deleting, which goes through
            // CommunityDetailActivity.deleteCommunity with communityId.
            case R.id.iv_community_video_show_more:
                new XPopup.Builder(mActivity).
                        isDestroyOnDismiss(false).
                        asCustom(new SaveDeleteImageBottomPopup(mActivity, "保存视频", new SaveDeleteImageBottomPopup.BottomSaveDeleteClick() {

                            @Override
                            public void save(View view) {
                                PermissionTool.requestPermission(mActivity, new PermissionTool.PermissionQuestListener() {
                                    @Override
                                    public void onGranted() {
                                        if (communitiesDTO == null) return;

                                        // The saved file name is the last path segment of the URL,
                                        // for example "a/b/clip.mp4" gives "clip.mp4"; split drops
                                        // trailing empty strings, so "a/b/" gives "b".
                                        String[] split = communitiesDTO.getVideoUrl().split("/");
                                        String name = split[split.length - 1];
                                        new BitmapVideoSaveUtil(new WeakReference<>(mActivity)).downMp4(communitiesDTO.getVideoUrl(), "images", name);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        Logger.e(permissions.toString());
                                    }

                                    @Override
                                    public String onAlwaysDeniedData() {
                                        // Returning null supplies no text for the always-denied
                                        // case.
                                        return null;
                                    }
                                }, Permission.Group.STORAGE);
                            }

                            @Override
                            public void delete(View view) {
                                CommunityDetailActivity.deleteCommunity(mActivity, communityId);
                            }
                        })).
                        show();
                break;

            case R.id.tv_send_comment:
                // Sends the comment for the post id of the loaded detail, not the communityId
                // extra.
                commentUser(communitiesDTO.getId());
                break;

        }
    }

    /**
     * Sends the input text as typed together with commentedUserId. On status 100 it clears the
     * field, increments commentNum and shows it, then hides the bar and keyboard; any other status
     * shows the server message, and a network failure shows a fixed toast.
     */
    private void commentUser(long communityId) {
        String trim = etComment.getText().toString();
        RetrofitFactory.getInstence().API().
                saveCommunityComment(new HeadSaveCommunityComment(communityId,commentedUserId,trim))
                .compose(setThread()).subscribe(new BaseObserver<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO>(mActivity) {
            @Override
            protected void onSuccess(BaseEntity<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO> bean) throws Exception {
                Logger.e(bean.toString());
                if (bean.getStatus() ==100){
                    etComment.setText("");
                    commentNum++;
                    mTvCommunityImageShowCommentNum.setText(commentNum+"");
                    ToastUtils.showShort("评价成功");
                    ll_comment.setVisibility(View.GONE);
                    hideInput();
                }else{
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            protected void onFail(Throwable e) throws Exception {
                ToastUtils.showShort("网络异常");
            }
        });

    }

    /**
     * Focus is requested first so the input method has a focused view to attach the keyboard to.
     */
    private void showCommentInput(){
        etComment.requestFocus();
        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
    }




    /**
     * Detects the keyboard by comparing the visible window frame with the screen height. For
     * example, with a 2340 px screen and a visible bottom of 1400, 940 px are covered, which is
     * more than 780 (a third), so the comment bar jumps up by 940 px with no animation. A covered
     * height of 140 px counts as no keyboard, and the bar slides back to 0 using the default
     * duration.
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //判断View可见区域
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = ScreenUtils.getScreenHeight();
            //计算被遮挡的高度
            int heightDifference = screenHeight - r.bottom;
            //是否达到键盘高度，true为显示键盘
            boolean isKeyboardShown = heightDifference > screenHeight/3;
            if (isKeyboardShown) {
                ll_comment.animate().
                        translationY(-heightDifference).
                        setDuration(0).
                        start();
            } else {
                ll_comment.animate().
                        translationY(0).
                        start();
            }
        }
    };

    /**
     * Only the top bar is animated; the bottom bar simply switches visibility. The flag is read
     * before being flipped, so its value always describes the state before this tap.
     */
    private void setTOpBottomShow() {

        if (fullScreen) {
            mConsTOp.startAnimation(topShowAnimationSet);
            mConsBottom.setVisibility(View.VISIBLE);
        }else{
            mConsTOp.startAnimation(topHideAnimationSet);
            mConsBottom.setVisibility(View.GONE);
        }
        // Same as negating the flag.
        fullScreen = fullScreen != true;
    }

    /**
     * The parameter shadows the etComment field; initView passes that same field.
     */
    private void showInputManager(EditText etComment) {
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etComment,InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     * Sends the toggled like state rather than reading the icon. On status 100 it reloads the
     * whole detail, which refreshes the count, the icon and isClick, and also calls startPlay
     * again with the post's URL.
     */
    private void userClick() {
        RetrofitFactory.getInstence().API().communityClick(new HeadCommunityClick(communityId, isClick == 0 ? 1 : 0))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> bean) throws Exception {
                        Logger.e(bean.toString());
                        if (bean.getStatus() == 100) {
                            loadData();
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        ToastUtils.showShort("网络请求异常");
                    }
                });

    }

    @Override
    protected void initDetailData() {

        loadData();
    }

    /**
     * The wait dialog is shown before the request and hidden in both the success and failure
     * callbacks, so every path closes it.
     */
    private void loadData() {
        showWaiteDialog("");
        RetrofitFactory.getInstence().API().getCommunityDetail(new HeadCommunityDetail(communityId, type))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<CommunityBean.CommunitiesDTO>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<CommunityBean.CommunitiesDTO> bean) throws Exception {
                        hideWaiteDialog();
                        if (bean.getStatus() == 100) {
                            // The detail is stored first because the click handlers and
                            // commentUser read it afterwards.
                            communitiesDTO = bean.getData();
                            commentNum = communitiesDTO.getComment();
                            setTime(communitiesDTO.getCreateTime());
                            mTvCommunityImageShowContent.setText(communitiesDTO.getContent());
                            mTvCommunityImageShowClickNum.setText(String.valueOf(communitiesDTO.getClickLike()));
                            mTvCommunityImageShowCommentNum.setText(String.valueOf(communitiesDTO.getComment()));
                            isClick = communitiesDTO.getIsClickLike();
                            // A flag of 0 shows the empty white heart; any other value shows the
                            // red icon.
                            mIvCommunityImageShowClick.setImageResource(isClick == 0 ? R.mipmap.empty_heart_icon_white : R.mipmap.red_star_icon);
                            // When PlayerUtils reports network type 4, the center tap area is
                            // shown only if IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK is set; for any
                            // other type it is always shown.
                            if (PlayerUtils.getNetworkType(mActivity)==4){
                                if (!IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK){
                                    viewCenter.setVisibility(View.GONE);
                                }else{
                                    viewCenter.setVisibility(View.VISIBLE);
                                }
                            }else{
                                viewCenter.setVisibility(View.VISIBLE);
                            }
                            startPlay(communitiesDTO.getVideoUrl());
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        ToastUtils.showShort("网络错误");
                        hideWaiteDialog();
                    }
                });
    }

    /**
     * createTime must be decimal epoch seconds: appending "000" turns "1234567890" into
     * 1234567890000 milliseconds, and a non-numeric value makes parseLong throw. The result is
     * formatted in the device time zone, split on "-", and rebuilt as year, month and day with
     * their Chinese unit characters followed by HH:mm, so seconds are dropped.
     */
    private void setTime(String createTime) {

        String mime = createTime+"000";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");//这个是你要转成后的时间的格式
        String sd = sdf.format(Long.parseLong(mime));
        String[] tiems = sd.split("-");
        StringBuffer stringBuffer = new StringBuffer(tiems[0]).append("年").append(tiems[1]).append("月").append(tiems[2]).append("日").append("  ").append(tiems[3]).append(":").append(tiems[4]);
        mTvCommunityImageShowTime.setText(stringBuffer.toString());

    }

    /**
     * The anonymous IjkPlayer calls super.setOptions first so the default options stay in place,
     * then adds the dns_cache_clear format option on top.
     */
    private void initPlayer() {
        //创建控制器
        StandardVideoController controller = new StandardVideoController(this);
        IjkPlayer  ijkPlayer = new IjkPlayer(this) {
            @Override
            public void setOptions() {
                super.setOptions();
                mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            }
        };
        videoView.setPlayerConfig(new PlayerConfig.Builder()

                .setCustomMediaPlayer(ijkPlayer).build()
        );
        videoView.setVideoController(controller);
    }


    /**
     * A null URL leaves the player untouched, so nothing starts playing.
     */
    private void startPlay(String videoUrl) {
        if (videoUrl!=null){
            videoView.setUrl(videoUrl);
            videoView.start();
            videoView.isFullScreen();

        }

    }

    /**
     * Every configuration change re-applies the AutoSize density through refresh.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refresh();
    }

    /**
     * Orientation is derived from the current display metrics, with width not larger than height
     * counting as portrait. The density change is posted to the decor view, and inside that one
     * task the decor is hidden, converted with 420 and the portrait flag, and shown again.
     */
    private void refresh() {
        boolean portrait = getResources().getDisplayMetrics().widthPixels <= getResources().getDisplayMetrics().heightPixels;

        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.post(() -> {
                window.getDecorView().setVisibility(View.GONE);
                AutoSizeCompat.autoConvertDensity(getResources(), 420f, portrait);
                window.getDecorView().setVisibility(View.VISIBLE);
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The null check matters because onDestroy clears videoView.
        if (videoView != null)
            videoView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null)
            videoView.pause();
    }

    /**
     * The activity only handles back itself when videoView.onBackPressed returns false.
     */
    @Override
    public void onBackPressed() {


        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The listener is removed before release, and the field is nulled so the guarded lifecycle
     * calls above skip the player afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.removeOnVideoViewStateChangeListener(this);
            videoView.release();
            videoView = null;
        }
    }

}
