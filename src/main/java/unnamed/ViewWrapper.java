package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class ViewWrapper extends FrameLayout {

	public ViewWrapper(Context context) { super(context); }

	/** Creates a ViewWrapper containing the given wrapped view */
	static ViewGroup wrap(View viewToWrap) {
		final ViewWrapper parent = new ViewWrapper(viewToWrap.getContext());

		// Move any layout parameters to the wrapping FrameLayout
		ViewGroup.LayoutParams layoutParams = viewToWrap.getLayoutParams();
		if (layoutParams != null) {
			parent.setLayoutParams(layoutParams);
		}

		// Make wrapped view fill its parent (wrapping FrameLayout)
		viewToWrap.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		parent.addView(viewToWrap);
		return parent;
	}

	/**
	 * Restores only this view's own state, not that of its children.
	 */
	@Override
	protected void dispatchRestoreInstanceState(SparseArray container) {
		dispatchThawSelfOnly(container);
	}

	/**
	 * Saves only this view's own state, not that of its children.
	 */
	@Override
	protected void dispatchSaveInstanceState(SparseArray container) {
		dispatchFreezeSelfOnly(container);
	}
}
