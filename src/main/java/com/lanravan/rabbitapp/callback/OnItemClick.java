/*
 * Click callback carrying a position plus two untyped Object values.
 */
package com.lanravan.rabbitapp.callback;

public interface OnItemClick {
    void onItemClick(int position, Object obj, Object sign);
}
