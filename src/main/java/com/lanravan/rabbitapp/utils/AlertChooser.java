/*
 * Builds the sheet entirely in code, as a vertical white LinearLayout of centred TextView rows.
 * The Builder collects texts and listeners in two parallel lists. show() passes the Builder to the
 * private constructor, which reads those lists once to build the rows. Rows are never rebuilt, so
 * Builder changes made after show() do not reach a sheet that is already open.
 */
package com.lanravan.rabbitapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice sheet at the bottom of the screen: an optional title, one row per item and a negative
 * row last. A tap on a row calls its listener with the sheet, which the listener dismisses.
 */
public class AlertChooser extends Dialog {

    /**
     * Receives the sheet itself so a handler can dismiss it. The row index is not passed, so each
     * item needs its own listener.
     */
    public interface OnItemClickListener {
        void OnItemClick(AlertChooser chooser);
    }

    private AlertChooser(Context context, Builder builder) {
        super(context);
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (builder.title != null) {
            // The null listener leaves the title row without a click handler, so tapping it does
            // nothing.
            addRow(content, builder.title, Color.parseColor("#999999"), null);
        }
        // addItem grows items and listeners together, so index i picks the matching text and
        // listener.
        for (int i = 0; i < builder.items.size(); i++) {
            addRow(content, builder.items.get(i), Color.parseColor("#333333"), builder.listeners.get(i));
        }
        if (builder.negativeItem != null) {
            addRow(content, builder.negativeItem, Color.parseColor("#333333"), builder.negativeListener);
        }
        setContentView(content);
        Window window = getWindow();
        // Bottom gravity plus a full-width, content-high layout makes the sheet span the screen
        // width and sit at the lower edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void addRow(LinearLayout content, CharSequence text, int color, final OnItemClickListener listener) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(color);
        // With no unit argument, the size is in sp.
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        // Converts 14 dp to pixels and truncates. Density 2.0 gives 28 px, and density 1.5 gives
        // 21 px.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        // A row built with a null listener gets no click handler and does not close the sheet when
        // tapped.
        if (listener != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItemClick(AlertChooser.this);
                }
            });
        }
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static class Builder {
        private Context context;
        private CharSequence title;
        private List<CharSequence> items = new ArrayList<>();
        private List<OnItemClickListener> listeners = new ArrayList<>();
        private CharSequence negativeItem;
        private OnItemClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder addItem(CharSequence item, OnItemClickListener listener) {
            items.add(item);
            listeners.add(listener);
            return this;
        }

        public Builder setNegativeItem(CharSequence item, OnItemClickListener listener) {
            negativeItem = item;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call builds and shows a new AlertChooser from the current builder state.
         */
        public AlertChooser show() {
            AlertChooser chooser = new AlertChooser(context, this);
            chooser.show();
            return chooser;
        }
    }
}
