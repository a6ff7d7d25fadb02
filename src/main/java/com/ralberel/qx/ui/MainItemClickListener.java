/*
 * Handles taps on the history list. A tap on a record copies its city, name and ID card into the
 * activity's fields and inputs, adjusts the layout and reruns the query with the current token; a
 * tap on the last position, the clear-all footer, asks for confirmation through
 * ClearHistoryConfirmListener and ClearHistoryCancelListener.
 */
package com.ralberel.qx.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralberel.qx.ui.model.HistoryRecord;
import com.ralberel.qx.ui.util.AppUtils;

class MainItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ListView listView = (ListView) parent;
        // getCount includes the footer, so with three records the count is 4: positions 0 to 2 are
        // records and 3 is the footer.
        if (position < listView.getCount() - 1) {
            HistoryRecord record = (HistoryRecord) listView.getItemAtPosition(position);
            activity.cityId = record.getCityId();
            activity.selectedCity = record.getCityName();
            activity.cityInput.setText(record.getCityName());
            activity.nameInput.setText(record.getName());
            activity.idCardInput.setText(record.getIdCard());
            activity.updateLayoutForCity(activity.selectedCity);
            activity.search(activity.cityId, record.getIdCard(), record.getName(), activity.token);
        } else {
            // 点击清理查询历史记录
            AppUtils.showConfirmDialog(activity.context, R.string.is_del_all,
                    R.string.warm_hint, R.string.yes,
                    R.string.no, new ClearHistoryConfirmListener(this),
                    new ClearHistoryCancelListener(this));
        }
    }

}
