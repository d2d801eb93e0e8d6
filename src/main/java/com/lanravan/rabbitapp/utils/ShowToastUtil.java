package com.lanravan.rabbitapp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A toast shown for the given time in milliseconds (at most the long toast time).
 */
public class ShowToastUtil {

    public static void showToast(Context context, String msg, int duration) {
        // Always the long length; the posted cancel cuts it to the given time.
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
        // Posted on the main looper, so the cancel runs on the UI thread whichever thread calls
        // this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
