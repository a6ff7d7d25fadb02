/*
 * Handles a tap in the city popup: it closes the popup, makes the chosen IdNamePair the activity's
 * current city, shows it in the city field and a toast, and switches the top panel layout for that
 * city.
 */
package com.ralberel.qx.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralberel.qx.ui.model.IdNamePair;
import com.ralberel.qx.ui.util.AppUtils;

class CityPopupItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;
    final PopupWindow window;

    CityPopupItemClickListener(MainActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        window.dismiss();
        IdNamePair selectedCity = (IdNamePair) ((ListView) parent).getItemAtPosition(position);
        // The code becomes the id that search sends, and the name decides the input rule and
        // layout branches in MainActivity.
        activity.cityId = selectedCity.getCode();
        activity.selectedCity = selectedCity.getName();
        activity.cityInput.setText(activity.selectedCity);
        AppUtils.showShortToast(activity.context, activity.getText(R.string.tip_has_selected)
                + activity.selectedCity);
        activity.updateLayoutForCity(activity.selectedCity);
    }

}
