package com.widget.miaotu.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.widget.miaotu.R;
import com.widget.miaotu.activity.BaseActivity;
import com.widget.miaotu.other.adapter.SelectProviceAdapter;
import com.widget.miaotu.parson.db.DBManager;
import com.widget.miaotu.utils.MyApplication;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 省份: the first tab of CityOptionActivity, the provinces of the region database. A tap shows the
 * province's cities on the second tab (SelectCityActivity, which lists its rows the same way).
 */
public class SelectProviceAcivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ListView select_provice_list;
	/** The codes and names of the listed regions, row by row. */
	final List<String> codes = new ArrayList<String>();
	final List<String> names = new ArrayList<String>();

	@Override
	public int getLayout() {
		return R.layout.select_provice_activity;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		MyApplication.addActivity(this);
		select_provice_list = (ListView) findViewById(R.id.select_provice_list);
		select_provice_list.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		DBManager dbm = new DBManager(this);
		dbm.openDatabase();
		Cursor cursor = regions(dbm.getDatabase());
		codes.clear();
		names.clear();
		while (cursor.moveToNext()) {
			codes.add(cursor.getString(0));
			names.add(new String(cursor.getBlob(1), Charset.forName("GBK")));
		}
		cursor.close();
		dbm.closeDatabase();
		select_provice_list.setAdapter(new SelectProviceAdapter(this, names, select_provice_list));
	}

	/** The regions this tab lists: code, then name. */
	Cursor regions(SQLiteDatabase db) {
		return db.rawQuery("select code, name from province", null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((CityOptionActivity) getParent()).showCities(codes.get(position));
	}
}
