/*
 * Single-method callback handing one untyped item to onPlayStopClick.
 */
package com.lanravan.rabbitapp.callback;

public interface PlayStopClick {
    void onPlayStopClick(Object item);
}
