/*
 * Binds community feed items to four layouts chosen by each item's type: text only, image grid,
 * video cover, and a horizontal strip of possible acquaintances. For the first three types,
 * convert then fills a shared section with praise and comment counts, liker names, the comment
 * list, avatar, nickname, content, location and a relative post time from getShowTime. The host
 * passes in the image viewer, the comment bar and its EditText, so a tap on a comment's reply
 * opens that shared bar with a reply hint and reports the positions through Click.
 * addCommunityComment and setFriendsBeans feed data in from outside; friendsBeans is only read
 * when an acquaintance item is bound.
 */
package com.widget.miaotu.master.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.BitMapUtil;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.SpanUtils;
import com.widget.miaotu.common.utils.bean.TextMovementMethod;
import com.widget.miaotu.common.utils.other.CommonUtil;
import com.widget.miaotu.common.utils.rclayout.RCImageView;
import com.widget.miaotu.common.widget.NineGridTestLayout;
import com.widget.miaotu.http.bean.CommunityBean;
import com.widget.miaotu.http.bean.MayBeFriendsBean;
import com.widget.miaotu.master.message.activity.CommunityActivity;
import com.widget.miaotu.master.message.activity.FriendsDetailsActivity;
import com.widget.miaotu.master.message.activity.MaybeAcquaintanceActivity;
import com.widget.miaotu.master.message.other.SaveDeleteImageBottomPopup;
import com.widget.miaotu.master.message.other.view.CommentsView;
import com.widget.miaotu.master.message.other.view.CommunityInputDialog;
import com.widget.miaotu.master.message.other.view.ExpandTextView;
import com.widget.miaotu.master.picker.utils.ScreenUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * The item's getItemType value selects the layout registered in the constructor: 0 text, 1 image,
 * 2 video, 3 acquaintances.
 */
public class CommunityAdapter extends BaseMultiItemQuickAdapter<CommunityBean.CommunitiesDTO, BaseViewHolder> {

    /**
     * These starting values are replaced in the constructor by the device date at the time the
     * adapter is built, and getShowTime compares each post's date against them.
     */
    private int currentYear = 2021;
    private int currentMonth = 2;
    private int currentDay = 1;

    private ImageWatcherHelper helper;
    private ImageWatcher imageWatcher;
    private EditText etComment;
    private LinearLayout llComment;
    private RequestOptions requestOptions;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private Click click;
    private String currentUserId;
    private CommunityInputDialog dialog;
    private List<MayBeFriendsBean> friendsBeans;

    /**
     * Stored by reference and handed to the nested acquaintance adapter on the next bind of a type
     * 3 item; setting it alone does not redraw anything.
     */
    public void setFriendsBeans(List<MayBeFriendsBean> friendsBeans) {
        this.friendsBeans = friendsBeans;
    }

    /**
     * The constructor reads the user id from SPStaticUtils once; later binds use that value to
     * decide whether the delete button or the extra actions are shown.
     */
    public CommunityAdapter(CommunityInputDialog dialog, ImageWatcherHelper helper, List<CommunityBean.CommunitiesDTO> data, ImageWatcher imageWatcher, LinearLayout llComment, EditText etComment, Click click) {
        super(data);
        //动态加载布局
        addItemType(0, R.layout.item_community_text);
        addItemType(1, R.layout.item_community_image);
        addItemType(2, R.layout.item_community_video);
        addItemType(3, R.layout.item_community_maybe_acquaintance);
        this.helper = helper;
        this.imageWatcher = imageWatcher;
        this.llComment = llComment;
        this.etComment = etComment;
        this.mRequestOptions = new RequestOptions().centerCrop();
        this.mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        this.click = click;
        currentUserId = SPStaticUtils.getString("userId");
        this.dialog = dialog;

        // Calendar.MONTH counts from zero, so one is added to match the MM field that getShowTime
        // parses.
        Calendar instance = Calendar.getInstance();
        currentYear = instance.get(Calendar.YEAR);
        currentMonth = instance.get(Calendar.MONTH) + 1;
        currentDay = instance.get(Calendar.DAY_OF_MONTH);

        // Taps on these child views go to the host's child click listener, not to handlers in this
        // adapter.
        addChildClickViewIds(R.id.iv_photo, R.id.tv_name, R.id.tv_detail_time
                , R.id.iv_community_praise1, R.id.iv_community_praise2,
                R.id.iv_community_praise3, R.id.iv_community_praise4, R.id.tv_delete, R.id.video_view);
    }

    //针对当前位置进行添加内容
    public void addCommunityComment(CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO vodto, int itemPosition) {
        // itemPosition must be a valid index into getData(), and the item's tails and comment list
        // must be non-null. The new comment is inserted at index 0, so it shows first, and setData
        // rebinds that row.
        CommunityBean.CommunitiesDTO data = getData().get(itemPosition);
        data.getTails().getCommunityCommentVO().add(0, vodto);
        setData(itemPosition, data);
    }

    private void setTextLeftIcon(TextView textView, int resId) {
        Drawable nav_up = getContext().getDrawable(resId);
        // setCompoundDrawables does not size the drawable itself, so its bounds are set to its
        // intrinsic minimum size; without them it would not appear.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        textView.setCompoundDrawables(nav_up, null, null, null);
    }

    /**
     * @param helper the view holder of the item
     * @param item   the data item bean
     */
    @Override
    protected void convert(BaseViewHolder helper, CommunityBean.CommunitiesDTO item) {
        // Null items are skipped, which leaves the recycled view showing whatever it was bound to
        // before.
        if (null == item) {
            return;
        }

        switch (item.getItemType()) {
            case 0:    //只有文字
                break;
            case 1:
                NineGridTestLayout array = helper.getView(R.id.ngv_community_photo);
                List<String> files = item.getFiles();
                // This sets the long-press listener on the single shared ImageWatcherHelper each
                // time an image item is bound. The listener only uses the pressed uri, so the one
                // set last serves every item.
                this.helper.setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView v, Uri uri, int pos) {
                        new XPopup.Builder(getContext())
                                .isDestroyOnDismiss(false)
                                .asCustom(new SaveDeleteImageBottomPopup(getContext(), "保存图片", false, new SaveDeleteImageBottomPopup.BottomSaveDeleteClick() {
                                    @Override
                                    public void save(View v) {
                                        ((CommunityActivity)getContext()).showWaiteDialog("保存图片中...");
                                        // The bitmap is downloaded from the pressed image's uri,
                                        // and the waiting dialog is hidden on both the failure and
                                        // the finish path before the result toast.
                                        BitMapUtil.getInstance().returnBitMap(uri.toString(), new BitMapUtil.DownLoadFinish() {
                                            @Override
                                            public void fail() {
                                                ToastUtils.showShort("保存失败");
                                                ((CommunityActivity)getContext()).hideWaiteDialog();
                                            }

                                            @Override
                                            public void finish(Bitmap bitmap) {
                                                ((CommunityActivity)getContext()).hideWaiteDialog();
                                                if(CommonUtil.saveBitmap(getContext(),bitmap)){
                                                    ToastUtils.showShort("保存成功");
                                                }else{
                                                    ToastUtils.showShort("保存失败");
                                                }
                                            }
                                        });
                                    }

                                    // The popup is built with its delete option turned off (the
                                    // false argument), and this callback has no body.
                                    @Override
                                    public void delete(View v) {
                                    }
                                }))
                                .show();
                    }
                });
                // When the file list is null or empty, the grid's URLs and click listener are not
                // updated for this item.
                if (null != files && files.size() > 0) {
                    array.setUrlList(files);
                    array.setImageClickListener((index, urlList) -> {
                        // The viewer opens at the tapped index over item.getImageUriList(), a
                        // separate list from the URLs drawn in the grid.
                        this.helper.show(item.getImageUriList(), index);
                    });
                }
                break;
            case 2:
                GlideUtils.loadUrl(getContext(), item.getVideoImageUrl(), helper.getView(R.id.video_view));
                break;
            case 3:
                helper.findView(R.id.tv_community_more_maybe_acquaintance).setOnClickListener(v -> {
                    getContext().startActivity(new Intent(getContext(), MaybeAcquaintanceActivity.class));
                });
                // The arrow and the "more" text open the same acquaintance screen.
                helper.findView(R.id.view_right_arrow).setOnClickListener(v -> {
                    getContext().startActivity(new Intent(getContext(), MaybeAcquaintanceActivity.class));
                });
                RecyclerView view = helper.findView(R.id.recycler_acquaintance);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(RecyclerView.HORIZONTAL);
                view.setLayoutManager(manager);
                // Views are recycled, so the decoration is only added when none exists, which
                // keeps the spacing from stacking. Every child except the last gets a 10dp right
                // gap.
                if (view.getItemDecorationCount() == 0) view.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        if(parent.getChildAdapterPosition(view)!=state.getItemCount()-1){
                            outRect.right = ScreenUtils.dp2px(getContext(),10);
                        }
                    }
                });
                // A new nested adapter is created on each bind and filled with friendsBeans as it
                // is at that moment.
                CommunityAcquaintanceAdapter adapter = new CommunityAcquaintanceAdapter();
                view.setAdapter(adapter);
                adapter.setList(friendsBeans);
                // The early return skips the shared praise, comment, avatar and time binding
                // below, which acquaintance items don't have.
                return;
        }

        TextView praiseIcon = helper.findView(R.id.iv_community_praise1);
        // When no user id is stored, the visibility of these views is left unchanged.
        if (currentUserId != null) {
            // The item's numeric user id is turned into a string to compare with the stored one.
            // The owner sees delete, and other users see the two extra action views.
            if (currentUserId.equals(String.valueOf(item.getUserId()))) {
                helper.getView(R.id.iv_community_praise3).setVisibility(View.INVISIBLE);
                helper.getView(R.id.iv_community_praise4).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_community_praise3).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_community_praise4).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_delete).setVisibility(View.INVISIBLE);
            }
        }

        helper.setText(R.id.iv_community_praise1, String.valueOf(item.getClickLike()));
        helper.setText(R.id.iv_community_praise2, String.valueOf(item.getComment()));
        // An isClick of 0 shows the empty heart; any other value shows the red star.
        setTextLeftIcon(praiseIcon, item.getIsClick() == 0 ? R.mipmap.empty_heart_icon_black : R.mipmap.red_star_icon);

        //评论相关
        final TextView praiseContent = helper.getView(R.id.praise_content);
        praiseContent.setMovementMethod(new TextMovementMethod());
        CommentsView comments = (CommentsView) helper.getView(R.id.rv_comment);
        LinearLayout llLike = helper.getView(R.id.ll_like);
        // getTails() must be non-null here for every non-acquaintance item.
        List<CommunityBean.CommunitiesDTO.TailsDTO.CommunityClickLikeVODTO> likeList = item.getTails().getCommunityClickLikeVO();
        List<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO> community = item.getTails().getCommunityCommentVO();
        // Tapping a liker's name in the praise text opens that user's detail page. The Commend
        // callback has no body because the praise text never calls it.
        SpannableStringBuilder span = SpanUtils.makePraiseSpan(getContext(), likeList, new Click() {
            @Override
            public void click(long userId, String userName) {
                getContext().startActivity(new Intent(getContext(), FriendsDetailsActivity.class).putExtra("userIdX", userId + ""));
            }

            @Override
            public void Commend(int itemPositon, int position, CommunityBean.CommunitiesDTO bean) {

            }
        });
        // The whole like and comment block shows if either list is non-empty. The view_like
        // divider between them appears only when both are non-empty.
        if ((likeList != null && likeList.size() > 0) || (community != null && community.size() > 0)) {
            llLike.setVisibility(View.VISIBLE);

            if (likeList != null && likeList.size() > 0 && community != null && community.size() > 0) {
                helper.findView(R.id.view_like).setVisibility(View.VISIBLE);
            } else {
                helper.findView(R.id.view_like).setVisibility(View.GONE);
            }

            if (likeList != null && likeList.size() > 0) {
                praiseContent.setVisibility(View.VISIBLE);
                praiseContent.setText(span);
            } else {
                praiseContent.setVisibility(View.GONE);
            }

            if (community != null && community.size() > 0) {
                comments.setVisibility(View.VISIBLE);
                comments.setList(community);
                comments.setOnCommentListener(new CommentsView.CommentListener() {
                    @Override
                    public void Comment2(int position, CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO bean, String user_id) {
                        // The shared comment box is cleared first. Replying to your own comment
                        // only shows a toast and leaves the comment bar as it was.
                        etComment.setText("");
                        if (user_id.equals(currentUserId)) {
                            ToastUtils.showShort("不能评论自己");
                        } else {
                            llComment.setVisibility(View.VISIBLE);
                            etComment.setHint("回复:" + bean.getNickname());
                            etComment.requestFocus();    //取得焦点
                            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
                            if (click != null) {
                                // This reports the holder's layout position minus one, the
                                // comment's index, and the item, so the host knows which post and
                                // comment the reply targets.
                                click.Commend(helper.getLayoutPosition() - 1, position, item);
                            }
                        }
                    }
                });
                // setList is followed by notifyDataSetChanged, so the comment view redraws with
                // this item's list.
                comments.notifyDataSetChanged();
            } else {
                comments.setVisibility(View.GONE);
            }
        } else {
            llLike.setVisibility(View.GONE);
            helper.findView(R.id.view_like).setVisibility(View.GONE);
        }

        //显示头像
        RCImageView iv_photo = helper.getView(R.id.iv_photo);
        GlideUtils.loadUrl(getContext(), item.getHeadUrl(), iv_photo);

        // A null or empty nickname leaves the name view's text unchanged.
        if (item.getNickname() != null && !item.getNickname().equals("")) {
            helper.setText(R.id.tv_name, item.getNickname());
        }
        ExpandTextView text = helper.getView(R.id.tv_content);
        if (item.getContent() == null || "".equals(item.getContent())) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(item.getContent());
        }
        helper.setText(R.id.tv_detail_time, item.getProvince() + item.getCity());
        helper.setText(R.id.tv_time, getShowTime(item.getCreateTime()));
    }

    /**
     * Takes a creation time in seconds as a digit string and turns it into milliseconds by
     * appending three zeros. A null or non-numeric value makes parseLong throw
     * NumberFormatException.
     */
    private String getShowTime(String time) {
        String appendTime = time + "000";
        long aLong = Long.parseLong(appendTime);
        long now = System.currentTimeMillis();
        // Gives the age in whole seconds, truncated. Dividing a long by 1000 always ends, so
        // BigDecimal does not throw here.
        long result = (new BigDecimal(now - Long.valueOf(aLong))).divide(new BigDecimal(1000)).longValue();
        // The "昨天" text takes the 24-hour clock. Formatting uses the device's default time zone.
        String dateformat1 = "yyyy-MM-dd-HH-mm";
        SimpleDateFormat fmt1 = new SimpleDateFormat(dateformat1);
        String date = fmt1.format(Long.parseLong(String.valueOf(aLong)));//时间戳转yyyy-MM-dd-HH-mm
        // With the fixed pattern, split gives year, month, day, hour and minute at indexes 0 to 4.
        String[] split = date.split("-");
        Integer year = Integer.parseInt(split[0]);
        Integer month = Integer.parseInt(split[1]);
        Integer day = Integer.parseInt(split[2]);

        Integer.parseInt(split[3]);
        Integer.parseInt(split[4]);
        // Any other year shows the full date as year年month月day日.
        if (currentYear != year) {
            return new StringBuffer(split[0]).append("年").append(split[1]).append("月").append(split[2]).append("日").toString();
        }

        // On the same day, under 60 seconds shows 刚刚, under 3601 shows minutes, and anything later
        // shows hours. For example, 125 seconds gives 2分钟前, 3600 gives 60分钟前 and 7300 gives 2小时前.
        if (currentMonth == month) {
            if (currentDay == day) {
                if (result < 60) {
                    return "刚刚";
                } else if (result < 3601) {
                    return (result / 60) + "分钟前";
                } else {
                    return (result / 3600) + "小时前";
                }
            } else if (currentDay - day == 1) {
                return new StringBuffer("昨天").append(split[3]).append(":").append(split[4]).toString();
            } else {
                return new StringBuffer(split[1]).append("月").append(split[2]).append("日").toString();
            }
        } else {
            return new StringBuffer(split[1]).append("月").append(split[2]).append("日").toString();
        }
    }

    /**
     * The host implements this to open user pages and learn which post and comment a reply
     * targets.
     */
    public interface Click {
        void click(long userId,String userName);

        void Commend(int itemPositon, int position, CommunityBean.CommunitiesDTO dto);

    }
}
