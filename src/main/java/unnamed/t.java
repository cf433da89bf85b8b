/*
 * Abstract type declaring int-returning methods a and b, plus Fragment-taking overloads that
 * return t so calls can be chained.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class t {

	public abstract int a();

	public abstract t a(int containerViewId, Fragment fragment);

	public abstract t a(int containerViewId, Fragment fragment, String tag);

	public abstract t a(Fragment fragment);

	public abstract t a(Fragment fragment, String tag);

	public abstract int b();

	public abstract t b(Fragment fragment);

	public abstract t c(Fragment fragment);

	public abstract t d(Fragment fragment);

	public abstract t e(Fragment fragment);
}
