/*
 * Lists the districts whose upid equals a given id, reading them from the bundled city database.
 * Each row becomes a CityInfo built from its id and name. The database is opened and closed on
 * every call.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DistrictDao {
	private CityDbOpener cityDao;

	public DistrictDao(Context context) {
		cityDao = new CityDbOpener(context);
	}

	public List getDistricts(Context context,String up_id) {
		List list = new ArrayList();
		SQLiteDatabase db = cityDao.openDatabase();
		// The id is bound to the placeholder rather than pasted into the SQL; if no rows match,
		// the method returns an empty list.
		Cursor cursor = db.rawQuery("select id, name from district where upid = ?;",new String[]{up_id});
		while (cursor.moveToNext()) {
			String id = cursor.getString(0);
			String name = cursor.getString(1);
			CityInfo info = new CityInfo(id, name);
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}
}
