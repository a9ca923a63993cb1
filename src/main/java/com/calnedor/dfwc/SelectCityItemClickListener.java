/*
 * Returns the tapped city to the caller of SelectCity: the chosen name goes into the result intent
 * under the key city, with RESULT_OK, and the screen closes.
 */
package com.calnedor.dfwc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class SelectCityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCity activity;

    SelectCityItemClickListener(SelectCity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent data = new Intent();
        Bundle b = new Bundle();

        // The row position indexes activity.cities directly, the same list the adapter was given.
        b.putString("city", activity.cities.get(i).getName());
        data.putExtras(b);

        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
