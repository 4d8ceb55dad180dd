package com.eltavan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Fills the grid's cells, each inflated from the row layout it is given, with its item's title.
 */
public class NewsRowAdapter3 extends ArrayAdapter<Item> {

	private final Activity activity;
	private final int row;

	public NewsRowAdapter3(Activity act, int resource, List<Item> arrayList) {
		super(act, resource, arrayList);
		activity = act;
		row = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled cell is reused as it is, and only its title is rewritten, so the row layout
		// must contain R.id.title.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(row, parent, false);
		}
		((TextView) view.findViewById(R.id.title)).setText(getItem(position).getTitle());
		return view;
	}
}
