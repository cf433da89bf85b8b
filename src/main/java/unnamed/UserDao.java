/*
 * Reads and writes the local usersInfo.db through UserDbHelper. Each method opens the database,
 * runs one statement and closes it before returning, so no handle outlives a call. The users and
 * citylist tables are used as single-row stores: their updates have no WHERE clause, and readers
 * keep only the last row the cursor returns, which relies on UserDbHelper.onCreate seeding one row
 * in each. The jsonresult table caches result strings keyed by the fuction column, and the caller
 * chooses between insertJsonResult for a new key and updateJsonResult for an existing one.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserDao {
	private UserDbHelper dbHelper;
	private String selectUserInfoSql = "select * from userInfo;";
	private String insertUserInfoSql = "insert into userInfo (uid,name,portraitUri) values(?,?,?);";
	private String updateUserInfoSql = "update userInfo set name=?,portraitUri=? where uid=?;";
	private String selectUsersSql = "select * from users;";
	/**
	 * Values are bound by position, so the array in updateUser must list them in exactly this
	 * column order. With no WHERE clause, every row in users gets the same values; rong_token,
	 * type and the two base64 columns are left as they were.
	 */
	private String updateUsersSql = "update users set uid=?,username=?,nickname=?,hobby=?,age=?,height=?,weight=?,shape=?,gs_type=?,character=?,blood_type=?,constellation=?,love_status=?,expectancy=?,profession=?,avatar=?,fans=?,last_login_time=?,reg_time=?,pos_province_id=?,pos_province_name=?,pos_city_id=?,pos_city_name=?,pos_district_id=?,pos_district_name=?,label=?,signature=?,explain=?,album=?,groups=?,appointment=?;";
	/**
	 * Same column list as updateUsersSql with uid_base64 and upass_base64 appended, which gives 33
	 * placeholders that updateUserWithBase64 fills in order.
	 */
	private String updateUsersWithBase64Sql = "update users set uid=?,username=?,nickname=?,hobby=?,age=?,height=?,weight=?,shape=?,gs_type=?,character=?,blood_type=?,constellation=?,love_status=?,expectancy=?,profession=?,avatar=?,fans=?,last_login_time=?,reg_time=?,pos_province_id=?,pos_province_name=?,pos_city_id=?,pos_city_name=?,pos_district_id=?,pos_district_name=?,label=?,signature=?,explain=?,album=?,groups=?,appointment=?,uid_base64=?,upass_base64=?;";
	private String selectCityListSql = "select * from citylist;";
	/**
	 * These three statements also lack a WHERE clause, so each overwrites its column in every row
	 * of its table.
	 */
	private String updateAppointmentSql = "update users set appointment=?;";
	private String updateRongTokenSql = "update users set rong_token=?;";
	private String updateCityListSql = "update citylist set citys=?;";
	private String selectRongTokenSql = "select rong_token from users;";
	/**
	 * Matches on fuction only; if no row has that key, the statement changes nothing and creates
	 * no row.
	 */
	private String updateJsonResultSql = "update jsonresult set result=?,time=? where fuction=?;";
	private String insertJsonResultSql = "insert into jsonresult (fuction,name,result,time) values(?,?,?,?);";
	private String selectJsonResultByNameSql = "select result from jsonresult where name=?;";
	private String selectJsonResultByFuctionSql = "select result from jsonresult where fuction=?;";
	private String selectJsonResultNamesSql = "select name from jsonresult;";
	public UserDao(Context context) {
		dbHelper = new UserDbHelper(context);
	}
	
	/**
	 * Returns the users row as a UserInfo2, or null when the table has no rows. Every column is
	 * read by name, and the loop keeps only the last row. Several columns go into differently
	 * named locals (shape to body, hobby to star, gs_type to sex, fans to attention), and the
	 * position in the constructor call decides which field each value lands in. Some slots are
	 * passed null or "#" rather than column data.
	 */
	public UserInfo2 getUserInfo(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		UserInfo2 info = null;
		Cursor cursor=null;
		try {
			cursor = db.rawQuery(selectUsersSql, null);
			while(cursor.moveToNext()){
				String uid = cursor.getString(cursor.getColumnIndex("uid"));
				String username = cursor.getString(cursor.getColumnIndex("username"));
				String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
				String age = cursor.getString(cursor.getColumnIndex("age"));
				String height = cursor.getString(cursor.getColumnIndex("height"));
				String weight = cursor.getString(cursor.getColumnIndex("weight"));
				String body = cursor.getString(cursor.getColumnIndex("shape"));
				String star = cursor.getString(cursor.getColumnIndex("hobby"));
				String sex = cursor.getString(cursor.getColumnIndex("gs_type"));
				String character = cursor.getString(cursor.getColumnIndex("character"));
				String blood_type = cursor.getString(cursor.getColumnIndex("blood_type"));
				String constellation = cursor.getString(cursor.getColumnIndex("constellation"));
				String emotion = cursor.getString(cursor.getColumnIndex("love_status"));
				String often = cursor.getString(cursor.getColumnIndex("expectancy"));
				String job = cursor.getString(cursor.getColumnIndex("profession"));
				String photo = cursor.getString(cursor.getColumnIndex("avatar"));
				String attention = cursor.getString(cursor.getColumnIndex("fans"));
				String last_time = cursor.getString(cursor.getColumnIndex("last_login_time"));
				String create_time = cursor.getString(cursor.getColumnIndex("reg_time"));
				String province_id = cursor.getString(cursor.getColumnIndex("pos_province_id"));
				String location = cursor.getString(cursor.getColumnIndex("pos_province_name"));
				String city_id = cursor.getString(cursor.getColumnIndex("pos_city_id"));
				String city = cursor.getString(cursor.getColumnIndex("pos_city_name"));
				String district_id = cursor.getString(cursor.getColumnIndex("pos_district_id"));
				String district = cursor.getString(cursor.getColumnIndex("pos_district_name"));
				String label = cursor.getString(cursor.getColumnIndex("label"));
				String autograph = cursor.getString(cursor.getColumnIndex("signature"));
				String authentication = cursor.getString(cursor.getColumnIndex("explain"));
				String album = cursor.getString(cursor.getColumnIndex("album"));
				String friends = cursor.getString(cursor.getColumnIndex("groups"));
				String appointment = cursor.getString(cursor.getColumnIndex("appointment"));
				String type = cursor.getString(cursor.getColumnIndex("type"));
				String uid_base64 = cursor.getString(cursor.getColumnIndex("uid_base64"));
				String upass_base64 = cursor.getString(cursor.getColumnIndex("upass_base64"));
				info = new UserInfo2(uid,nickname,username,photo,star,age,sex,height,weight,body,province_id,location,city_id,city,district_id,district,type,autograph,last_time,create_time,attention,character,authentication,blood_type,constellation,emotion,often,job,null,label,album,appointment,"#",friends,null,null,null,null,null);
				info.setUidBase64(uid_base64);
				// A null column leaves the UserInfo2's own upass value untouched instead of
				// setting it to null.
				if(upass_base64 != null){
					info.setUpassBase64(upass_base64);
				}
			}
		} finally {
			cursor.close();
			db.close();
		}
		return info;
	}
	
	/**
	 * Sets appointment on every row of users; with the single seeded row, this updates the current
	 * user.
	 */
	public void updateAppointment(String appointment){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(updateAppointmentSql, new Object[]{appointment});
		} finally {
			db.close();
		}
	}
	
	/**
	 * The time is taken when the update runs. The array order (result, time, function) matches the
	 * placeholders, so the key goes last.
	 */
	public void updateJsonResult(String result,String function){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			String time = CommonUtils.currentTimestamp();
			db.execSQL(updateJsonResultSql, new String[]{result,time,function});
		} finally {
			db.close();
		}
	}
	
	/**
	 * Stores the entry's own time, not the current time. There is no duplicate check, so inserting
	 * the same function twice creates two rows, and getJsonResult then returns the one the cursor
	 * yields last.
	 */
	public void insertJsonResult(JsonResultEntry entry){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(insertJsonResultSql, new String[]{entry.getFunction(),entry.getName(),entry.getResult(),entry.getTime()});
		} finally {
			db.close();
		}
	}
	
	/**
	 * Binds 31 values in updateUsersSql's column order. Because the update has no WHERE clause,
	 * uid is overwritten rather than matched.
	 */
	public void updateUser(UserInfo2 info){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(updateUsersSql, new Object[]{info.getUid(), info.getUsername(),
					info.getNickname(), info.getHobby(),
					info.getAge(), info.getHeight(), info.getWeight(), info.getShape(), info.getGsType(), info.getCharacter(),
					info.getBloodType(), info.getConstellation(), info.getLoveStatus(), info.getExpectancy(), info.getProfession(), info.getAvatar(),
					info.getFans(), info.getLastLoginTime(), info.getRegTime(), info.getProvinceId(), info.getProvinceName(),
					info.getCityId(), info.getCityName(), info.getDistrictId(), info.getDistrictName(), info.getLabel(),
					info.getSignature(), info.getExplain(), info.getAlbum(),info.getGroups(),info.getAppointment()});
		} finally {
			db.close();
		}
	}
	
	/**
	 * Reads name and citys from citylist and keeps the last row; returns null if the table is
	 * empty. On a fresh database the seeded row reads as name "citys" and citys "0" until
	 * updateCityList replaces it.
	 */
	public IdNameItem getCityList(){
		IdNameItem info = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectCityListSql, null);
		while(cursor.moveToNext()){
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String citys = cursor.getString(cursor.getColumnIndex("citys"));
			info = new IdNameItem(name,citys);
		}
		cursor.close();
		db.close();
		return info;
	}
	
	public void updateRongToken(String rong_token){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(updateRongTokenSql, new Object[]{rong_token});
		} finally {
			db.close();
		}
	}
	
	/**
	 * Same as updateUser plus uid_base64 and upass_base64, which fill the final two placeholders
	 * in that order.
	 */
	public void updateUserWithBase64(UserInfo2 info){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(updateUsersWithBase64Sql, new Object[]{info.getUid(), info.getUsername(),
					info.getNickname(), info.getHobby(),
					info.getAge(), info.getHeight(), info.getWeight(), info.getShape(), info.getGsType(), info.getCharacter(),
					info.getBloodType(), info.getConstellation(), info.getLoveStatus(), info.getExpectancy(), info.getProfession(), info.getAvatar(),
					info.getFans(), info.getLastLoginTime(), info.getRegTime(), info.getProvinceId(), info.getProvinceName(),
					info.getCityId(), info.getCityName(), info.getDistrictId(), info.getDistrictName(), info.getLabel(),
					info.getSignature(), info.getExplain(), info.getAlbum(), info.getGroups(), info.getAppointment(), info.getUidBase64(),info.getUpassBase64()});
		} finally {
			db.close();
		}
	}
	
	/**
	 * Returns rong_token from the last users row; null when there is no row or the column has
	 * never been set by updateRongToken.
	 */
	public String getRongToken(){
		String rongToken = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectRongTokenSql, null);
			while(cursor.moveToNext()){
				rongToken = cursor.getString(cursor.getColumnIndex("rong_token"));
			}
			cursor.close();
		} finally {
			db.close();
		}
		return rongToken;
	}
	
	public void updateCityList(String citys){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(updateCityListSql, new Object[]{citys});
		} finally {
			db.close();
		}
	}
	
	
	/**
	 * Returns the cached result for a fuction key, taken from the last matching row. A null result
	 * means no row has that key (or its result is null), in which case updateJsonResult would
	 * change nothing and only insertJsonResult adds the entry.
	 */
	public String getJsonResult(String function){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String jsonResult = null;
		try {
			Cursor cursor = db.rawQuery(selectJsonResultByFuctionSql, new String[]{function});
			while(cursor.moveToNext()){
				jsonResult = cursor.getString(cursor.getColumnIndex("result"));
			}
			cursor.close();
		} finally {
			db.close();
		}
		return jsonResult;
	}
}
