package unnamed;

/**
 * 定位信息（单例）
 */

public class LocationInfo {
	private static volatile LocationInfo instance=null;
	
	private String city=null;
	private String district=null;
	private String address="定位中";
	private double latitude=0;
	private double longitude=0;
	
	//定义为private构造方法，禁止自由创建。
	private LocationInfo(){
		
	}
	/**
	 * 单例公开入口 以及创建
	 * 
	 * @return 单例对象
	 */
	public static LocationInfo getInstance()
	{
	    /*
	        Double-Check Locking
	     */
	    if(instance==null)
	    {
	        synchronized (LocationInfo.class)
	        {
	            if(instance==null)
	            {
	                instance=new LocationInfo();
	            }
	        }
	    }
	    return instance;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}
	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * @return the latitude
	 */
	public double getLatitude() {
		return latitude;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	/**
	 * @return the longitude
	 */
	public double getLongitude() {
		return longitude;
	}
	/**
	 * @param district the district to set
	 */
	public void setDistrict(String district) {
		this.district = district;
	}
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
}
