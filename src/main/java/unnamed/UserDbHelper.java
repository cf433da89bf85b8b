/*
 * Defines usersInfo.db at version 1 and builds its four tables on first creation. userInfo, users
 * and citylist each get one seed row, so UserDao's whole-table updates always have a row to change
 * and its readers find a row. onCreate runs only when the database file does not yet exist.
 * onUpgrade is empty, so raising the version passed to the constructor would leave existing tables
 * as they are.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbHelper extends SQLiteOpenHelper{
	private String createUserInfoSql = "create table userInfo(uid varchar(50),name varchar(20),portraitUri varchar(100));";
	private String insertDefaultUserInfoSql="insert into userInfo (uid) values(0);";
	private String createUsersSql = "create table users(uid varchar(20),username varchar(100),nickname varchar(100),hobby varchar(500),age varchar(50),height varchar(50),weight varchar(50),shape varchar(100),gs_type varchar(50),character varchar(200),blood_type varchar(50),constellation varchar(50),love_status varchar(50),expectancy varchar(50),profession varchar(100),avatar varchar(100),fans varchar(1000),last_login_time varchar(100),reg_time varchar(100),pos_province_id varchar(50),pos_province_name varchar(100),pos_city_id varchar(50),pos_city_name varchar(100),pos_district_id varchar(50),pos_district_name varchar(100),label varchar(1000),signature varchar(1000),explain varchar(1000),album varchar(1000),groups varchar(1000),appointment varchar(1000),rong_token varchar(100),type varchar(20),uid_base64 varchar(50),upass_base64 varchar(50));";
	/**
	 * Seeds the single users row that UserDao's unconditional updates and last-row reads operate
	 * on.
	 */
	private String insertDefaultUserSql = "insert into users (uid) values(0);";
	/**
	 * SQLite does not enforce varchar lengths; these columns just get TEXT affinity, so result
	 * holds strings longer than the declared 1048576 without truncation.
	 */
	private String createJsonResultSql = "create table jsonresult(fuction varchar(50),name varchar(100),result varchar(1048576),time varchar(50))";
	private String createCityListSql = "create table citylist(id integer primary key autoincrement,name varchar(30),citys varchar(1024))";
	/**
	 * The integer 0 goes into a TEXT-affinity column, so it is stored as the text "0", and
	 * getCityList reads citys as "0" until updateCityList sets it.
	 */
	private String insertCityListSql = "insert into citylist (name,citys) values('citys',0);";
	
	public UserDbHelper(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	
	/**
	 * Uses the file name usersInfo.db, the default cursor factory and schema version 1.
	 */
	public UserDbHelper(Context context){
		this(context,"usersInfo.db",null,1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createUserInfoSql);
		db.execSQL(insertDefaultUserInfoSql);
		db.execSQL(createUsersSql);
		db.execSQL(insertDefaultUserSql);
		db.execSQL(createJsonResultSql);
		db.execSQL(createCityListSql);
		db.execSQL(insertCityListSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
