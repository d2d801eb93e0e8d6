/*
 * Callback carrying only an int position through onItemDelectClick.
 */
package com.lanravan.rabbitapp.callback;

public interface OnItemDelectClick {
    void onItemDelectClick(int position);
}
