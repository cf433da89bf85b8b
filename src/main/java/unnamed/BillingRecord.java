/*
 * Holds one parsed order record in either of two shapes, chosen by which constructor runs; fields
 * the other shape fills stay null. Several getters alias one field, so screens written with
 * different names read the same value: the id, price, order serial, status and time each have two
 * or more readers. The object changes only through setPayStatus.
 */
package unnamed;

import java.io.Serializable;

/**
 * One record of an order: the order itself (order constructor, whose price is pay_money) or
 * one of its goods (goods constructor). Both come from OrderParser; fields a form lacks stay null.
 */
public class BillingRecord implements Serializable {

	private String id;
	private String number;
	private String type;
	/**
	 * Filled by both constructors, so getPrice and getAmount return whichever price the building
	 * constructor was given.
	 */
	private String price;
	private String name;
	private String imageUrl;
	private String evaluationUid;
	private String comment;
	private String evaluationStatus;
	private String evaluationTime;
	private String isAnonymous;
	private String rank;
	private String goodsImages;
	private String headUrl;
	private String barName;
	private String extension;
	/**
	 * Set only by the order constructor; getOrderSn, getOrderNo, getOrderNumber, getBilling and
	 * getBillingTitle all return it, and it is null for goods records.
	 */
	private String orderSn;
	private String sellerId;
	private String buyerId;
	private String buyerName;
	private String buyerEmail;
	private String status;
	private String addTime;
	private String paymentId;
	private String outTradeSn;
	private String payTime;
	private String payMessage;
	private String finishedTime;
	private String goodsAmount;
	private String couponId;
	private String expiration;

	/**
	 * Goods form: number, type, name and the evaluation fields are set, while orderSn, status,
	 * buyerId, paymentId and the other order fields stay null.
	 */
	public BillingRecord(String id, String number, String type, String price, String name, String imageUrl,
			String evaluationUid, String comment, String evaluationStatus, String evaluationTime,
			String isAnonymous, String rank, String goodsImages, String headUrl, String barName) {
		this.id = id;
		this.number = number;
		this.type = type;
		this.price = price;
		this.name = name;
		this.imageUrl = imageUrl;
		this.evaluationUid = evaluationUid;
		this.comment = comment;
		this.evaluationStatus = evaluationStatus;
		this.evaluationTime = evaluationTime;
		this.isAnonymous = isAnonymous;
		this.rank = rank;
		this.goodsImages = goodsImages;
		this.headUrl = headUrl;
		this.barName = barName;
	}

	/**
	 * Order form: type, name, number and rank stay null, so getType and getScore return null for
	 * records built here; barName and headUrl are shared with the goods form.
	 */
	public BillingRecord(String id, String extension, String orderSn, String barName, String headUrl,
			String sellerId, String buyerId, String buyerName, String buyerEmail, String status,
			String addTime, String paymentId, String outTradeSn, String payTime, String payMessage,
			String finishedTime, String goodsAmount, String couponId, String price, String expiration) {
		this.id = id;
		this.extension = extension;
		this.orderSn = orderSn;
		this.barName = barName;
		this.headUrl = headUrl;
		this.sellerId = sellerId;
		this.buyerId = buyerId;
		this.buyerName = buyerName;
		this.buyerEmail = buyerEmail;
		this.status = status;
		this.addTime = addTime;
		this.paymentId = paymentId;
		this.outTradeSn = outTradeSn;
		this.payTime = payTime;
		this.payMessage = payMessage;
		this.finishedTime = finishedTime;
		this.goodsAmount = goodsAmount;
		this.couponId = couponId;
		this.price = price;
		this.expiration = expiration;
	}

	/**
	 * getId, getGoodsId and getOrderId read the same field; which id it holds depends on the
	 * constructor used.
	 */
	public String getId() {
		return id;
	}
	public String getGoodsId() {
		return id;
	}
	public String getOrderId() {
		return id;
	}
	public String getNumber() {
		return number;
	}
	public String getType() {
		return type;
	}
	public String getGoodsType() {
		return type;
	}
	public String getPrice() {
		return price;
	}
	public String getAmount() {
		return price;
	}
	public String getName() {
		return name;
	}
	public String getGoodsName() {
		return name;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getComment() {
		return comment;
	}
	public String getScore() {
		return rank;
	}
	public String getRating() {
		return rank;
	}
	public String getGoodsImages() {
		return goodsImages;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public String getOrderNo() {
		return orderSn;
	}
	public String getOrderNumber() {
		return orderSn;
	}
	public String getBilling() {
		return orderSn;
	}
	public String getBillingTitle() {
		return orderSn;
	}
	public String getBarName() {
		return barName;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public String getHeadImageUrl() {
		return headUrl;
	}
	public String getBuyerId() {
		return buyerId;
	}
	public String getStatus() {
		return status;
	}
	public String getState() {
		return status;
	}
	public String getTime() {
		return addTime;
	}
	public String getOrderTime() {
		return addTime;
	}
	public String getPayWay() {
		return paymentId;
	}
	/**
	 * Same value as getBuyerId.
	 */
	public String getUid() {
		return buyerId;
	}
	public String getSummary() {
		return extension;
	}
	/**
	 * Only mutator; it replaces the status that getStatus and getState both read, so every holder
	 * of this object sees the change.
	 */
	public void setPayStatus(String status) {
		this.status = status;
	}
}
