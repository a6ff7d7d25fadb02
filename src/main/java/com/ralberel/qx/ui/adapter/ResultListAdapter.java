/*
 * Adapter that shows StringPair entries as key/value rows, with a divider under every row except
 * the last. Rows are recycled through a ResultHolder kept as each view's tag, so getView only
 * looks up child views when it inflates a new row.
 */
package com.ralberel.qx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralberel.qx.ui.R;
import com.ralberel.qx.ui.model.StringPair;

import java.util.List;

public class ResultListAdapter extends BaseAdapter {

	private List items;

	private ResultHolder holder = null;

	public ResultListAdapter(List items) {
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
		if (v != null && holder != null) {
			holder = (ResultHolder) v.getTag();
		} else {
			holder = new ResultHolder();
			v = LayoutInflater.from(vg.getContext()).inflate(
					R.layout.list_item_result, null);
			holder.keyView = (TextView) v.findViewById(R.id.item_key);
			holder.valueView = (TextView) v.findViewById(R.id.item_value);
			holder.dividerLayout = (LinearLayout) v
					.findViewById(R.id.line_layout);
			v.setTag(holder);
		}

		holder.keyView.setText(((StringPair) items.get(i)).getKey());
		holder.valueView.setText(((StringPair) items.get(i)).getValue());
		// Visibility is set in both branches because a recycled row may have come from another
		// position. For example, with 3 items the row at index 2 hides its divider, and if it is
		// reused for index 0 it must show the divider again.
		if (i == items.size() - 1) {
			holder.dividerLayout.setVisibility(View.GONE);
		} else {
			holder.dividerLayout.setVisibility(View.VISIBLE);
		}
		return v;
	}

}
