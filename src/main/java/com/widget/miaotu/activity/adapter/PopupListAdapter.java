/*
 * Binds a list of Base records to rows that show an avatar, contact name, base name, main
 * business, an industry label and the distance from a given location. Clicking a row moves the
 * Baidu map to a point just beside the record's coordinate and shows an info window there; tapping
 * that window opens MyInfoshowActivity with the record's userId. Distance and map actions use
 * location and mBaiduMap, which only the five-argument constructor sets; the three-argument one
 * leaves both null. getView also sets the ListView's item click listener each time it binds a row
 * while the network is connected.
 */
package com.widget.miaotu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.bean.base.Base;
import com.widget.miaotu.bean.base.BaseBean;
import com.widget.miaotu.parson.MyInfoshowActivity;
import com.widget.miaotu.utils.MethodUtil;
import com.widget.miaotu.utils.StringUtils;
import com.widget.miaotu.view.CircularImage;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 功能：底部列表适配值
 *
 */
public class PopupListAdapter extends BaseAdapter{
	/**
	 * The list is kept by reference, so getCount, getItem and getView always read its current
	 * contents.
	 */
	public List<Base> useradapter;
	public Context mContext;
	public ListView mListView;
	public LayoutInflater mInflater;
	String b_id;
	BaiduMap mBaiduMap; 
	boolean flag = false;
	public BDLocation location;
	BaseBean basebean;
	/**
	 * Leaves location and mBaiduMap null, although getView reads location for every non-null
	 * record and the click handler uses mBaiduMap.
	 */
	public PopupListAdapter(List<Base> list, Context context,ListView lv) {
		this.useradapter = list;
		mContext = context;
		mListView = lv;
		mInflater = LayoutInflater.from(context);
	}
	/**
	 * The only constructor that sets the location used for distances and the map used by
	 * showLocation.
	 */
	public PopupListAdapter(List<Base> list, Context context,ListView lv,BDLocation location,BaiduMap mBaidu) {
		this.useradapter = list;
		mContext = context;
		mListView = lv;
		this.location = location;
		mBaiduMap = mBaidu;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return useradapter.size();
	}
	@Override
	public Object getItem(int arg0) {
		return useradapter.get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		// Row ids are simply positions in useradapter.
		return arg0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row is inflated only when there is no view to recycle; the holder stored in the
		// tag saves repeating the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.my_map_popuplist_item, null);
			holder.my_map_img = (CircularImage) convertView.findViewById(R.id.my_map_img);
			holder.my_map_baseName = (TextView) convertView.findViewById(R.id.my_map_baseName);
			holder.my_map_description = (TextView) convertView.findViewById(R.id.my_map_description);
			holder.my_map_subType = (TextView) convertView.findViewById(R.id.my_map_subType);
			holder.my_map_distance = (TextView) convertView.findViewById(R.id.my_map_distance);
			holder.my_map_uname = (TextView) convertView.findViewById(R.id.my_map_uname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Base bb = useradapter.get(position);
		// Replaces the ListView's single click listener each time a row is bound. The listener
		// reads useradapter at click time, so a click always uses the list's current contents.
		// Offline, a toast is shown each time a row is bound.
		if(MethodUtil.isNetworkConnected(mContext)){// 判断有无网络
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View arg1,int position, long arg3) {
					showLocation(useradapter.get(position));
				}
			});
		}else{
			Toast.makeText(mContext, MethodUtil.TOAST_INTERNET, Toast.LENGTH_LONG).show();
		}
		if(bb!=null){
			Base.Coordinate coordinate = bb.coordinate;
			//----------------------------------------------计算距离-----------------------------------------------
			double latitude = Double.valueOf(coordinate.latitude);
			double longitude = Double.valueOf(coordinate.longitude);
			LatLng userPoint = new LatLng(latitude,longitude);
			LatLng mePoint = new LatLng(location.getLatitude(),location.getLongitude());
			// DistanceUtil gives the straight-line distance in meters, and the cast drops the
			// fraction.
			int jj = (int) DistanceUtil.getDistance(userPoint, mePoint);
			BitmapUtils bitmap = new BitmapUtils(mContext);
			if(!StringUtils.isEmpty(bb.avatarImgurl)){
				// The avatar URL is the fixed image path plus the file name stored on the record.
				bitmap.display(holder.my_map_img, "http://app-server.example:3200/images/avatar/"+bb.avatarImgurl);
			}else{
				holder.my_map_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mr3));
			}
			holder.my_map_uname.setText(bb.contactName);
			// For example, jj = 1560 becomes "1.6千米", while jj = 1000 fails the strict test and
			// shows "1000米".
			if(jj>1000){
				DecimalFormat   df   =new DecimalFormat( "0.0");  
				String j =df.format((double)jj/1000);
				holder.my_map_distance.setText(j+"千米");
			}else{
				holder.my_map_distance.setText(jj+"米");
			}
			holder.my_map_baseName.setText(bb.name);
			holder.my_map_description.setText(bb.mainEngage);
			// Type codes "1" to "4" map to the four industry labels; any other value, or null,
			// sets no text here.
			if(bb.type!=null){
				String hy = bb.type;
				if(hy.equals("1")){
					holder.my_map_subType.setText("苗木基地");
				}else if(hy.equals("2")){
					holder.my_map_subType.setText("园林施工");
				}else if(hy.equals("3")){
					holder.my_map_subType.setText("景观设计");
				}else if(hy.equals("4")){
					holder.my_map_subType.setText("园林资材");
				}
			}
		}
		return convertView;
	}
	 /*
     *定位用户位置 
     */
    public void showLocation(final Base base){
    	Base.Coordinate coordinate = base.coordinate;
        // The small offsets (0.0004 latitude, 0.00005 longitude) move the target a little from the
        // record's own point before centering at zoom 12.
        double latitude = Double.valueOf(coordinate.latitude)+0.0004;
        double longitude = Double.valueOf(coordinate.longitude)+0.00005;
        LatLng pt = new LatLng(latitude,longitude);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(pt).zoom(12.0f).build()));
        View view = LayoutInflater.from(mContext).inflate(R.layout.map_info_dial, null);
        ImageView map_info_img = (ImageView) view.findViewById(R.id.map_info_img);
        TextView map_info_baseName=  (TextView) view.findViewById(R.id.map_info_baseName);
        TextView map_info_address = (TextView) view.findViewById(R.id.map_info_address);
        ImageView map_info_xq = (ImageView) view.findViewById(R.id.map_info_xq);
        map_info_baseName.setText(base.name);
        map_info_address.setText(base.address);
        
        // Tapping the window opens the record's detail screen through mContext, with the record's
        // userId passed as info_id.
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
            	Intent intent = new Intent(mContext, MyInfoshowActivity.class);
    			intent.putExtra("info_id",base.userId);
    			mContext.startActivity(intent);
            }
          };
        // The layout filled above is turned into a bitmap for the window, which is placed at pt
        // with a vertical offset of 40.
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), pt, 40, listener);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
        flag = true;
    }
    /**
	 * 获得返回的数据
	 * @param json 
	 * @return
	 */
	public BaseBean getBData(String json){
		// Gson maps the given JSON onto BaseBean through a TypeToken.
		Gson gson=new Gson();
		Type type = new TypeToken<BaseBean>(){}.getType();
		BaseBean base = gson.fromJson(json, type);
		return base;
	}
	/**
	 * Caches one row's child views and is stored in the row's tag for reuse.
	 */
	class ViewHolder {
		CircularImage my_map_img;
		TextView my_map_baseName;
		TextView my_map_description;
		TextView my_map_subType;
		TextView my_map_distance;
		TextView my_map_uname;
	}
}
