/*
 * Serializable holder pairing one BillingRecord with an untyped list. The no-argument constructor
 * leaves both null, and nothing here sets them afterwards.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class OrdersList implements Serializable{

	public OrdersList(){};
	
	
	
	
	public OrdersList(BillingRecord orders, List list) {
		super();
		this.orders = orders;
		this.list = list;
	}




	private BillingRecord orders;
	private List list;
	public BillingRecord getOrders() {
		return orders;
	}
	public List getList() {
		return list;
	}
	
	@Override
	public String toString() {
		return "OrdersList [orders=" + orders + ", list=" + list + "]";
	}
	
	
}
