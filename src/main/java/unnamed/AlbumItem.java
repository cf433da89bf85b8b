/*
 * Immutable pair of a photo's id and image URL, set in the constructor and only read afterwards.
 */
package unnamed;

import java.io.Serializable;

/**
 * One photo of a user's album (PicListParser).
 */
public class AlbumItem implements Serializable {

	private String id;
	private String imageUrl;

	public AlbumItem(String id, String imageUrl) {
		this.id = id;
		this.imageUrl = imageUrl;
	}

	public String getId() {
		return id;
	}
	public String getImageUrl() {
		return imageUrl;
	}
}
