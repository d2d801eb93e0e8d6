/* Stand-in for the Tencent X5 document reader (it renders through the X5 core, which can't be had here): an
 * empty view that can open no file type, so callers show their own "can't open" state. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /**
     * Without the X5 core no file type can be opened.
     */
    public boolean preOpen(String fileExt, boolean download) {
        return false;
    }

    public void openFile(Bundle bundle) {
    }

    public void onStop() {
    }
}
