/*
 * Click callback carrying two int positions and one untyped Object.
 */
package com.lanravan.rabbitapp.callback;

public interface OnItemClick1 {
    void onItemClick(int position, int position1, Object obj);
}
