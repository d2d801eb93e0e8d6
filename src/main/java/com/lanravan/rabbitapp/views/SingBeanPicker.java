/*
 * Shows a single NumberPicker of bean titles in an AlertDialog and hands the chosen bean to the
 * handler. Its static setWheel also fills the address wheels in AddressPickTask.
 */
package com.lanravan.rabbitapp.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.lanravan.rabbitapp.bean.ExtendBean;

import java.util.List;

/**
 * A one-wheel picker over the beans' titles; the confirmed bean goes to the handler.
 */
public class SingBeanPicker {

    public interface ResultHandler {
        void handle(ExtendBean item);
    }

    private Context context;
    private ResultHandler handler;
    private List<ExtendBean> list;
    private boolean isLoop = true;

    public SingBeanPicker(Context context, ResultHandler handler, List<ExtendBean> list) {
        this.context = context;
        this.handler = handler;
        this.list = list;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Opens the picker on the given bean (or on the first one if it isn't in the list).
     */
    public void show(ExtendBean selected) {
        String[] titles = new String[list.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = list.get(i).getTitle();
        }
        final NumberPicker wheel = new NumberPicker(context);
        // indexOf uses the beans' equals method, and a result of -1 for a bean that is absent
        // becomes 0.
        setWheel(wheel, titles, Math.max(0, list.indexOf(selected)), isLoop);
        new AlertDialog.Builder(context)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty list still shows one blank entry at index 0, and this check
                        // keeps it from reaching the handler.
                        if (wheel.getValue() < list.size()) {
                            handler.handle(list.get(wheel.getValue()));
                        }
                    }
                })
                .show();
    }

    /**
     * Shows the names on the wheel, on the given index.
     */
    static void setWheel(NumberPicker wheel, String[] names, int value, boolean isLoop) {
        // Clearing the displayed names first lets the range change without clashing with a shorter
        // array from an earlier fill.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // An empty list still gets the range 0 to 0 with a single blank name, because the wheel
        // needs at least one value.
        wheel.setMaxValue(Math.max(0, names.length - 1));
        wheel.setDisplayedValues(names.length == 0 ? new String[]{""} : names);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(isLoop);
        // Keeps the wheel's inner text field from taking focus, so the soft keyboard doesn't open
        // for it.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
}
