/*
 * Single-method callback that receives one result value typed as Object.
 */
package com.lanravan.rabbitapp.callback;

public interface CallbackResult {
    void OnBackResult(Object url);
}
