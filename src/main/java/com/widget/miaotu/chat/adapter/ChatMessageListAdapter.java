/*
 * BaseAdapter that turns a list of ChatsBean into two-sided chat rows. Each row layout contains
 * both a "mine" block and a "friend" block, and getView shows one of them: a message whose
 * fromUserId equals MyApplication.getId() uses the mine block, with the avatar and name from
 * MyApplication. Any other message uses the friend block, whose avatar and nickname are fetched
 * over HTTP by getUserMsg for the single touserId given to the constructor. Text is HTML-escaped,
 * then spaces and newlines are turned into markup and the result goes through Html.fromHtml. Image
 * messages are loaded by URL through the shared BitmapUtils.
 */
package com.widget.miaotu.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.widget.miaotu.R;
import com.widget.miaotu.bean.UserBean;
import com.widget.miaotu.bean.chat.ChatsBean;
import com.widget.miaotu.parson.MyInfoshowActivity;
import com.widget.miaotu.product.ImageBrowserActivity;
import com.widget.miaotu.utils.DateUtil;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.view.CircularImage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageListAdapter extends BaseAdapter {

	/**
	 * getCount, getItem, getView and the friend-image click handler all index into this list, so
	 * it must not be null once the adapter is attached.
	 */
	List<ChatsBean> l;//聊天列表数据对象
	Context context;
	LayoutInflater lfInflater;
	/**
	 * A single receiver id for the whole adapter. It is used both to fetch the friend's profile
	 * and as the extra when the friend avatar is clicked.
	 */
	String touserId;//接收人id
	
	/**
	 * One BitmapUtils instance loads avatars and chat images for every row.
	 */
	BitmapUtils bit;
	int expression_wh = -1;//表情宽高值dimen,初始值-1，初始化后为默认宽高值
	
	public ChatMessageListAdapter(List<ChatsBean> list,Context context,String touserId) {
		this.l=list;
		this.context = context;
		this.lfInflater = LayoutInflater.from(this.context);
		this.touserId = touserId;
		
		bit = new BitmapUtils(context);
		
		// getDimension returns pixels as a float, and the cast drops the fraction, so 36.75
		// becomes 36.
		expression_wh = (int) context.getResources().getDimension(R.dimen.chat_expression_wh);
	}
	
	/**
	 * Only swaps the reference. getCount and getView read the new list the next time the list view
	 * asks for rows.
	 */
	public void setL(List<ChatsBean> l) {
		this.l = l;
	}

	@Override
	public int getCount() {
		return l.size();
	}

	@Override
	public Object getItem(int position) {
		return l.get(position);
	}

	/**
	 * The id is just the position, so ids shift whenever items are inserted or removed before a
	 * row.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Spaces become &nbsp; and newlines become <br/>, e.g. "a b\nc" gives "a&nbsp;b<br/>c". A null
	 * str throws.
	 */
	public static String replaceSpaceToCode(String str) {
		return str.replace(" ", "&nbsp;").replace("\n", "<br/>");
	}
	
	/**
	 * 表情展示控件
	 */
	 final Html.ImageGetter imageGetter_resource = new Html.ImageGetter() {

        // source must be a decimal resource id string, because parseInt throws
        // NumberFormatException otherwise. The drawable gets square bounds of expression_wh by
        // expression_wh, and without bounds an image span would draw at zero size.
        @Override
        public Drawable getDrawable(String source) {
        	//将此处的source值作为资源ID使用
            int rId = Integer.parseInt(source);
            //使用ID，通过getResource获取Drawable
            Drawable d = context.getResources().getDrawable(rId);
            //此处根据情况自己决定是否设置大小等属性
            d.setBounds(0, 0, expression_wh, expression_wh);
            return d;
        }
    };
	
	/**
	 * Recycles rows with the ViewHolder pattern. Because a recycled row may have shown the other
	 * side before, each side's branch sets the visibility of both blocks and of the text or image
	 * views it uses.
	 */
	@Override
	public View getView(final int position, View cv, ViewGroup parent) {
		ChatsBean chatsBean = (ChatsBean) l.get(position);
		
		ViewHolder holder;
		if(cv==null){
			// Inflating with a null root means the layout parameters on the item's root element
			// are not applied from a parent.
			cv = lfInflater.inflate(R.layout.chat_msg_listview_item, null);
			holder = new ViewHolder();
			holder.rl_msg_friend = (RelativeLayout) cv.findViewById(R.id.rl_msg_friend);
			holder.rl_msg_mine = (RelativeLayout) cv.findViewById(R.id.rl_msg_mine);
			
			holder.raiv_faceico_friend = (CircularImage) cv.findViewById(R.id.raiv_faceico_friend);
			holder.raiv_faceico_mine = (CircularImage) cv.findViewById(R.id.raiv_faceico_mine);
			holder.tv_msg_content_friend = (TextView) cv.findViewById(R.id.tv_msg_content_friend);
			holder.tv_msg_content_mine = (TextView) cv.findViewById(R.id.tv_msg_content_mine);
			holder.tv_mine_nickname = (TextView) cv.findViewById(R.id.tv_mine_nickname);
			holder.tv_friend_nickname = (TextView) cv.findViewById(R.id.tv_friend_nickname);
			
			holder.my_Image=(ImageView) cv.findViewById(R.id.tv_msg_content_mine_Image);
			holder.friend_Image=(ImageView) cv.findViewById(R.id.tv_msg_content_friend_Image);
			
			holder.my_chat_time_text = (TextView) cv.findViewById(R.id.my_chat_time_text);
			holder.friend_chat_time_text = (TextView) cv.findViewById(R.id.friend_chat_time_text);
			
			
			
			
			// Storing the holder as the tag lets later calls with a recycled cv skip every
			// findViewById.
			cv.setTag(holder);
		}else{
			holder = (ViewHolder) cv.getTag();
		}
		
		// fromUserId must not be null, or equals throws. For example, if MyApplication.getId() is
		// "42" and the message's fromUserId is "42", the mine block is shown.
		if(chatsBean.fromUserId.equals(MyApplication.getId())){//自己发送的消息
			holder.rl_msg_friend.setVisibility(View.GONE);
			holder.rl_msg_mine.setVisibility(View.VISIBLE);
			//自已的头像
			bit.display(holder.raiv_faceico_mine,
					"http://miaotu.example:3200/images/avatar/" + MyApplication.getAvatarImgurl());
			
			// imageUrl is checked before text, so a message that carries both shows only the
			// image.
			if (chatsBean.imageUrl!=null) {
				holder.tv_msg_content_mine.setVisibility(View.GONE);
				holder.my_Image.setVisibility(View.VISIBLE);
				bit.display(holder.my_Image,
						"http://miaotu.example:3200/images/chat/" +chatsBean.imageUrl);
			}else if(chatsBean.text!=null){
				holder.tv_msg_content_mine.setVisibility(View.VISIBLE);
				holder.my_Image.setVisibility(View.GONE);
				holder.tv_msg_content_mine.setText(Html.fromHtml(ChatMessageListAdapter.replaceSpaceToCode(TextUtils.htmlEncode(chatsBean.text))));
			}
			//时间
			holder.my_chat_time_text.setText(DateUtil.getChatPostTime(chatsBean.createdAt));
			//用户名
			holder.tv_mine_nickname.setText(MyApplication.getName());
			
		}else{
			holder.rl_msg_friend.setVisibility(View.VISIBLE);
			holder.rl_msg_mine.setVisibility(View.GONE);
			
			// Unlike the mine branch, the friend time is set before the content views.
			holder.friend_chat_time_text.setText(DateUtil.getChatPostTime(chatsBean.createdAt));
			//别人的头像
			getUserMsg(touserId,holder);
			if(chatsBean.imageUrl!=null){
				holder.tv_msg_content_friend.setVisibility(View.GONE);
				holder.friend_Image.setVisibility(View.VISIBLE);
				bit.display(holder.friend_Image, 
						"http://miaotu.example:3200/images/chat/" +chatsBean.imageUrl);
			}else{
				holder.tv_msg_content_friend.setVisibility(View.VISIBLE);
				holder.friend_Image.setVisibility(View.GONE);
				// Encode first, then insert &nbsp; and <br/>. Reversing the order would escape the
				// inserted tags, e.g. "a\nb" would show "a&lt;br/&gt;b" literally.
				holder.tv_msg_content_friend.setText(Html.fromHtml(ChatMessageListAdapter.replaceSpaceToCode(TextUtils.htmlEncode(chatsBean.text))));
			}
		}
		//右面图片
		holder.my_Image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ImageBrowserActivity.class);
				intent.setAction("d");
			}
		});
		//左面图片
		holder.friend_Image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ImageBrowserActivity.class);
				intent.setAction("d");
				intent.putExtra("chat_left_image", l.get(position).imageUrl);
				context.startActivity(intent);
			}
		});
		//自己的头像
		holder.raiv_faceico_mine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//进入自已的信息
				Intent intent = new Intent(context, MyInfoshowActivity.class);
				intent.putExtra("info_id", MyApplication.getId());
				context.startActivity(intent);
			}
		});
		
		//别人的头像
				holder.raiv_faceico_friend.setOnClickListener(new View.OnClickListener() {
					// Every friend row opens the same profile, because the id comes from the
					// adapter's touserId and not from the message.
					@Override
					public void onClick(View v) {
						//进入对方的信息
						Intent intent = new Intent(context, MyInfoshowActivity.class);
						intent.putExtra("info_id",touserId);//ChatMessageListAdapter的成员变量
						context.startActivity(intent);
					}
				});
		// The same cv is returned whether it was just inflated or recycled.
		return cv;
	}
	/**
	 * Builds a new HttpUtils for each call and sends a GET to the user endpoint with the id
	 * appended. On success it checks the response with StringUtils.errType, reads the "user"
	 * object, builds a UserBean from it, and then sets the friend avatar and nickname on the
	 * holder passed in. onFailure is empty, so after a failed request the row keeps whatever
	 * avatar and name it already showed.
	 */
	public void getUserMsg(String id,final ViewHolder holder){
		//获取对方的头像和昵称
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET,
				"http://miaotu.example:3200/miaotu-app/api/user/get?id="+id, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						
						try {
							// A body that is not valid JSON throws JSONException here, which is
							// caught below and only printed.
							JSONObject json = new JSONObject(responseInfo.result);
							if(StringUtils.errType(json)){//验证是否正确
								// optJSONObject returns null when "user" is missing or not an
								// object, and that null is passed straight to
								// UserBean.setUserDate.
								JSONObject userJson = json.optJSONObject("user");//找到user对象
								UserBean userBean = UserBean.setUserDate(userJson);//对user对象继续解析，查询name和icon
								
								//设置头像和昵称
								BitmapUtils bit = new BitmapUtils(context);
								bit.display(holder.raiv_faceico_friend,
										"http://miaotu.example:3200/images/avatar/" + userBean.getAvatarImgurl());
								holder.tv_friend_nickname.setText(userBean.getName());
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}

	/**
	 * Caches the views of one row. It holds both the friend and the mine views because a single
	 * layout contains both blocks and getView picks one by visibility.
	 */
	class ViewHolder{
		RelativeLayout rl_msg_friend;//好友消息模板
		RelativeLayout rl_msg_mine;//我的消息模板
		
		CircularImage raiv_faceico_friend;//朋友头像
		CircularImage raiv_faceico_mine;//我的头像
		TextView tv_msg_content_friend;//朋友消息内容
		TextView tv_msg_content_mine;//我的消息内容
		TextView tv_mine_nickname;//右面消息的用户名
		TextView tv_friend_nickname;//左面消息的用户名
		ImageView my_Image;//图片
		ImageView friend_Image;
		
		TextView my_chat_time_text;//我的消息时间
		TextView friend_chat_time_text;//好友的消息时间
	}
}
