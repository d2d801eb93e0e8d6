/* Stand-in for the Tencent X5 document reader (it renders through the X5 core, which can't be had here): it takes
 * the document types the reader opens and shows the opened file plainly, by its name, inside the view. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {

    private static final List<String> TYPES = Arrays.asList("doc", "docx", "ppt", "pptx", "xls", "xlsx", "pdf", "txt");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    /**
     * The callback goes unused here; the X5 reader reports actions through it.
     */
    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /**
     * Whether the reader opens files of this extension.
     */
    public boolean preOpen(String fileExt, boolean download) {
        return fileExt != null && TYPES.contains(fileExt.toLowerCase());
    }

    public void openFile(Bundle bundle) {
        TextView page = new TextView(getContext());
        page.setText(new File(bundle.getString("filePath")).getName());
        removeAllViews();
        addView(page);
    }

    public void onStop() {
    }
}
