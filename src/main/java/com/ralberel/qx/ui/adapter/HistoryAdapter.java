/*
 * Adapter that lists HistoryRecord entries as rows showing the city name, person name and ID card
 * number. setItems swaps in a new list and calls notifyDataSetChanged so the list redraws. getView
 * reuses a recycled row's HistoryHolder to skip repeated view lookups.
 */
package com.ralberel.qx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralberel.qx.ui.R;
import com.ralberel.qx.ui.model.HistoryRecord;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

	private List items;

	/**
	 * Shared across getView calls. It is null only before the first row is built, which forces the
	 * first call to inflate a row.
	 */
	private HistoryHolder holder = null;
	
	public HistoryAdapter(List items) {
		this.items = items;
	}
	
	public void setItems(List items){
		this.items = items;
		notifyDataSetChanged();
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
		// A recycled view always carries the holder set by setTag below, since every row this
		// adapter inflates is tagged.
		if (v != null && holder != null) {
			holder = (HistoryHolder) v.getTag();
		} else {
			holder = new HistoryHolder();
			v = LayoutInflater.from(vg.getContext()).inflate(
					R.layout.list_item_history, null);
			holder.cityNameView = (TextView) v.findViewById(R.id.city_name);
			holder.nameView = (TextView) v.findViewById(R.id.list_item_name);
			holder.idCardView = (TextView) v.findViewById(R.id.idcard_no);
			v.setTag(holder);
		}
		
		holder.cityNameView.setText(((HistoryRecord)items.get(i)).getCityName());
		holder.idCardView.setText(((HistoryRecord)items.get(i)).getIdCard());
		holder.nameView.setText(((HistoryRecord)items.get(i)).getName());
		
		return v;
	}

}
