/*
 * Holds one coupon as raw strings set by a single 13-argument constructor. Getters alias fields:
 * getId and getCouponId return id, three getters return man, two return jian and two return
 * shopHead.
 */
package unnamed;

import java.io.Serializable;

/**
 * A coupon of a shop (CouponParser): spend at least man, get jian off.
 */
public class Coupon implements Serializable {

	private String id;
	private String limitType;
	private String uid;
	private String startTime;
	private String status;
	private String shopName;
	/**
	 * Stored as a string; callers must parse it before comparing it with a spend amount.
	 */
	private String man;
	private String jian;
	private String ctime;
	private String endTime;
	private String shopHead;
	private String isExpiration;
	private String shopUid;

	/**
	 * Argument order follows field order; all are String, so a misordered call still compiles.
	 */
	public Coupon(String id, String limitType, String uid, String startTime, String status, String shopName,
			String man, String jian, String ctime, String endTime, String shopHead,
			String isExpiration, String shopUid) {
		this.id = id;
		this.limitType = limitType;
		this.uid = uid;
		this.startTime = startTime;
		this.status = status;
		this.shopName = shopName;
		this.man = man;
		this.jian = jian;
		this.ctime = ctime;
		this.endTime = endTime;
		this.shopHead = shopHead;
		this.isExpiration = isExpiration;
		this.shopUid = shopUid;
	}

	public String getId() {
		return id;
	}
	public String getCouponId() {
		return id;
	}
	public String getLimitType() {
		return limitType;
	}
	public String getUid() {
		return uid;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getStatus() {
		return status;
	}
	public String getShopName() {
		return shopName;
	}
	public String getLimitAmount() {
		return man;
	}
	public String getMinAmount() {
		return man;
	}
	public String getUseLimit() {
		return man;
	}
	/**
	 * getAmount and getMoneyAmount both return jian, the discount string.
	 */
	public String getAmount() {
		return jian;
	}
	public String getMoneyAmount() {
		return jian;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getShopHead() {
		return shopHead;
	}
	public String getShopHeadUrl() {
		return shopHead;
	}
	/**
	 * Returns isExpiration as stored; no date check against endTime happens here.
	 */
	public String getOverdueState() {
		return isExpiration;
	}
}
