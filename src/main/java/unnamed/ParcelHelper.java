/*
 * Wraps a ParcelArrayFactory in a standard Parcelable.Creator. Single objects are created with a
 * null class loader, and arrays are created by size.
 */
package unnamed;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelHelper {
   public static Parcelable.Creator createCreator(ParcelArrayFactory helper) {
      // On API level 13 and above, the factory is also registered with ParcelCompat. The returned
      // adapter is the same either way.
      if (Build.VERSION.SDK_INT >= 13)
         ParcelCompat.registerFactory(helper);
      return new ParcelCreatorAdapter(helper);
   }

   static class ParcelCreatorAdapter implements Parcelable.Creator {
      final ParcelArrayFactory helper;
		
      public ParcelCreatorAdapter(ParcelArrayFactory helper) {
         this.helper = helper;
      }

      @Override
      public Object createFromParcel(Parcel source) {
         return this.helper.createFromParcel(source, null);
      }

      @Override
      public Object[] newArray(int size) {
         return this.helper.createArray(size);
      }
   }
}
