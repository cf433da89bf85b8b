/*
 * Parcelable creator for DeAgreedFriendRequestMessage. createFromParcel delegates to parse, which
 * builds the message from the parcel, and newArray delegates to createArray, which returns an
 * empty array of the requested length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.draranix.rong.DeAgreedFriendRequestMessage;

public class DeAgreedFriendRequestMessageCreator implements Parcelable.Creator<DeAgreedFriendRequestMessage> {

	@Override
	public DeAgreedFriendRequestMessage createFromParcel(Parcel parcel) {
		return this.parse(parcel);
	}

	@Override
	public DeAgreedFriendRequestMessage[] newArray(int size) {
		return this.createArray(size);
	}
	
	public DeAgreedFriendRequestMessage parse(Parcel parcel) {
		return new DeAgreedFriendRequestMessage(parcel);
	}
	
	public DeAgreedFriendRequestMessage[] createArray(int length) {
		return new DeAgreedFriendRequestMessage[length];
	}

}
