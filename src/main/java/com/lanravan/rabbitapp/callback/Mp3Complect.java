/*
 * Single-method callback with no arguments and no return value, a bare notification.
 */
package com.lanravan.rabbitapp.callback;

public interface Mp3Complect  {
    void Mp3ComplectNotify();
}
