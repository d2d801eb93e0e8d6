/*
 * Holds a static app context and at most one non-cancelable progress dialog at a time.
 */
package com.lanravan.rabbitapp.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app context and the one wait dialog shown while a request runs.
 */
public class Tools {

    private static Context context;
    private static ProgressDialog waitDialog;

    public static void setContext(Context context) {
        Tools.context = context;
    }

    public static void showDialog(Activity activity) {
        // Any earlier dialog is dismissed first, so the single static field never loses track of
        // one that is still showing.
        dismissWaitDialog();
        waitDialog = new ProgressDialog(activity);
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    public static void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }
}
