package com.draranix.rong;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.RongIMClient;

import unnamed.DeAgreedFriendRequestMessageCreator;

/**
 * The app's own message kind: a friend request was agreed. A tap on it in a conversation opens
 * the delete dialog (RongIMManager.onClickMessage). It carries nothing more.
 */
public class DeAgreedFriendRequestMessage extends RongIMClient.MessageContent implements Parcelable {

	public static final Parcelable.Creator<DeAgreedFriendRequestMessage> CREATOR = new DeAgreedFriendRequestMessageCreator();

	public DeAgreedFriendRequestMessage(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
