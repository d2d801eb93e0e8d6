/*
 * Reads a raw JSON resource into Province beans on a background thread, then shows a dialog with
 * two or three NumberPicker wheels for province, city and, unless hidden, county. The wheels are
 * linked through fill: turning one refills every wheel below it from the item now chosen above.
 * The strings passed to execute preselect items by name until the user first turns a wheel.
 * hideCounty and the callback are read in onPostExecute, so set them before execute.
 */
package com.lanravan.rabbitapp.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.bean.City;
import com.lanravan.rabbitapp.bean.County;
import com.lanravan.rabbitapp.bean.Province;
import com.lanravan.rabbitapp.bean.WheelItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * Loads the provinces, cities and counties (res/raw/address.json) off the main thread, then opens
 * linked wheels for them on the names given to execute (province, city, county). The confirmed
 * place goes to the callback, with a null county when counties are hidden.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    private Activity activity;
    private Callback callback;
    private boolean hideCounty;
    private String[] selected = {};
    private NumberPicker[] wheels = new NumberPicker[3];

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // The names are kept for fill, which compares selected[level] with the item names of each
        // level.
        selected = params;
        try (InputStream in = activity.getResources().openRawResource(R.raw.address)) {
            // The "\A" delimiter matches only the start of input, so next() returns the whole
            // stream as one token.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return new ArrayList<>(JSON.parseArray(json, Province.class));
        } catch (Exception e) {
            // Any read or parse failure gives an empty list, which onPostExecute reports through
            // onAddressInitFailed.
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        if (provinces.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        final List<Province> provinceList = provinces;
        LinearLayout layout = new LinearLayout(activity);
        // Two wheels are built when counties are hidden, otherwise three. An unbuilt slot stays
        // null, which ends fill's loop.
        for (int i = 0; i < (hideCounty ? 2 : 3); i++) {
            final int level = i;
            wheels[i] = new NumberPicker(activity);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Once the user turns a wheel, the names given to execute no longer apply.
                    selected = new String[0];
                    // Only the levels below the turned wheel are refilled, so changing the
                    // province resets both the city and the county wheels.
                    fill(provinceList, level + 1);
                }
            });
            layout.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(provinceList, 0);
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getValue is an index into the level's list, because setWheel gives each
                        // wheel a 0-based range.
                        Province province = provinceList.get(wheels[0].getValue());
                        City city = at(province.getSeconds(), 1);
                        // A province without cities gives a null city, and then a null county as
                        // well.
                        County county = hideCounty || city == null ? null : at(city.getThirds(), 2);
                        callback.onAddressPicked(province, city, county);
                    }
                })
                .show();
    }

    /**
     * Fills the wheel of the level and those below it from the choices above, each on the name
     * given to execute or else on its first item.
     */
    private void fill(List<Province> provinces, int from) {
        List<? extends WheelItem> items = provinces;
        // The loop stops at the first null wheel, so with counties hidden it covers only levels 0
        // and 1.
        for (int level = 0; level < wheels.length && wheels[level] != null; level++) {
            // Levels above from keep their current state but are still walked, so items follows
            // the current choices down to the levels being refilled.
            if (level >= from) {
                String[] names = new String[items.size()];
                int value = 0;
                for (int i = 0; i < names.length; i++) {
                    names[i] = items.get(i).getName();
                    // When several items share a name, the last match wins. For example,
                    // execute("A", "B") puts the province wheel on "A", the city wheel on "B"
                    // among A's cities, and the county wheel on its first item.
                    if (level < selected.length && names[i].equals(selected[level])) {
                        value = i;
                    }
                }
                SingBeanPicker.setWheel(wheels[level], names, value, false);
            }
            // at reads the wheel just set for this level, so the next level's items are the
            // children of the chosen entry. A missing or empty child list gives empty lists below,
            // and setWheel shows those wheels as a single blank entry.
            WheelItem item = at(items, level);
            items = item instanceof Province ? children(((Province) item).getSeconds())
                    : item instanceof City ? children(((City) item).getThirds()) : Collections.<WheelItem>emptyList();
        }
    }

    private <T> T at(List<T> items, int level) {
        // Returns null for a missing or empty list instead of indexing into it.
        return items == null || items.isEmpty() ? null : items.get(wheels[level].getValue());
    }

    private static List<? extends WheelItem> children(List<? extends WheelItem> items) {
        return items == null ? Collections.<WheelItem>emptyList() : items;
    }
}
