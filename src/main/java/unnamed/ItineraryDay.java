/*
 * Holds one itinerary day as serializable strings. The getters expose fields under other names:
 * day as the title, vehicle as traffic, accommodation as hotel, catering as food, and detail as
 * the arrangement. id and tgid are stored with no getter.
 */
package unnamed;

import java.io.Serializable;

/**
 * One day of a tour's itinerary (TourJsonParser).
 */
public class ItineraryDay implements Serializable {

	private String id;
	private String tgid;
	private String day;
	private String vehicle;
	private String accommodation;
	private String catering;
	private String imageUrl;
	private String detail;

	public ItineraryDay(String id, String tgid, String day, String vehicle, String accommodation, String catering,
			String imageUrl, String detail) {
		this.id = id;
		this.tgid = tgid;
		this.day = day;
		this.vehicle = vehicle;
		this.accommodation = accommodation;
		this.catering = catering;
		this.imageUrl = imageUrl;
		this.detail = detail;
	}

	public String getDayTitle() {
		return day;
	}
	public String getTraffic() {
		return vehicle;
	}
	public String getHotel() {
		return accommodation;
	}
	public String getFood() {
		return catering;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getArrange() {
		return detail;
	}
}
