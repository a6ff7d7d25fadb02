/*
 * Adapter that shows each IdNamePair by its name in a list_item_city row. getItem returns the pair
 * itself, and its position doubles as its id.
 */
package com.ralberel.qx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralberel.qx.ui.R;
import com.ralberel.qx.ui.model.IdNamePair;

import java.util.List;

public class CityListAdapter extends BaseAdapter {

	private Context context;

	private List items;
	
	private TextView textView;

	public CityListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {
		// A new row is inflated on every call and the passed view is not reused, so the textView
		// field only refers to the most recently built row.
		v = LayoutInflater.from(context).inflate(R.layout.list_item_city, null);
		textView = (TextView) v.findViewById(R.id.list_item_name);
		textView.setText(((IdNamePair) items.get(i)).getName());
		return v;
	}

}
