package com.widget.miaotu.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

/**
 * 城市: the second tab of CityOptionActivity, the cities of the province chosen on the first tab
 * (all cities while none is chosen). A tap ends the picker with the city as its result.
 */
public class SelectCityActivity extends SelectProviceAcivity {

	@Override
	Cursor regions(SQLiteDatabase db) {
		String province = ((CityOptionActivity) getParent()).province;
		return province == null ? db.rawQuery("select code, name from city", null)
				: db.rawQuery("select code, name from city where pcode=?", new String[] { province });
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((CityOptionActivity) getParent()).choose(names.get(position));
	}
}
