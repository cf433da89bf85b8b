package com.draranix.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a list shows: each data row as its adapter builds and lays it out (headers and footers left out). */
final class ListRows {

	private ListRows() {
	}

	static List<View> rows(ListView list) {
		List<View> rows = new ArrayList<View>();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), 0);
			row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
			rows.add(row);
		}
		return rows;
	}

	static List<View> all(View root, int id) {
		List<View> found = new ArrayList<View>();
		if (root != null && root.getId() == id) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) root).getChildAt(i), id));
			}
		}
		return found;
	}

	/** The texts that the list's rows show in the views of this id. */
	static List<String> texts(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		for (View row : rows(list)) {
			for (View v : all(row, id)) {
				texts.add(((TextView) v).getText().toString());
			}
		}
		return texts;
	}
}
