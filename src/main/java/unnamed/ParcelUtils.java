/*
 * Writes nullable values to a Parcel with an int flag in front: 1 followed by the value, or 0
 * alone. Reads check that flag first. Reads must follow the same order and types as the writes, or
 * flags and values fall out of step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {
	
	public static Parcelable readParcelable( Parcel parcel, Class parcelClass ){
		// Any flag other than 1 yields null without reading further.
		if( parcel.readInt() == 1 ){
			// The given class's loader is used to find the Parcelable type being read.
			Parcelable object = parcel.readParcelable( parcelClass.getClassLoader() );
			return object;
		}
		return null;
	}
	
	public static Integer readInteger( Parcel parcel ){
		if( parcel.readInt() == 1 ){
			return parcel.readInt();
		}
		return null;
	}	
	
	public static void writeParcelable( Parcel parcel, Parcelable parcelable ){
		if( parcelable != null ){
			parcel.writeInt( 1 );
			parcel.writeParcelable( parcelable, 0 );
		}
		else{
			parcel.writeInt( 0 );
		}
	}
	
	public static void writeInteger( Parcel parcel, Integer integer ){
		if( integer != null ){
			parcel.writeInt( 1 );
			parcel.writeInt( integer );
		}
		else{
			parcel.writeInt( 0 );
		}
	}
	
	public static void writeString( Parcel parcel, String string ){
		if( string != null ){
			parcel.writeInt( 1 );
			parcel.writeString( string );
		}
		else{
			parcel.writeInt( 0 );
		}
	}
	
	public static String readString( Parcel parcel ){
		if( parcel.readInt() == 1 ){
			return parcel.readString();
		}
		return null;
	}
}
