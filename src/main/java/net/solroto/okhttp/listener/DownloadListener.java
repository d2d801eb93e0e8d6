package net.solroto.okhttp.listener;

import java.io.File;

/**
 * Download target and callbacks: the file is written to dir + name (name starts with "/");
 * every callback runs on the main thread.
 */
public abstract class DownloadListener {

    private String mDestFileDir;
    private String mDestFileName;

    public DownloadListener(String mDestFileDir, String mDestFileName) {
        this.mDestFileDir = mDestFileDir;
        this.mDestFileName = mDestFileName;
    }

    public File getDestFile() {
        // Plain concatenation with no separator added: dir "files" and name "/update.apk" give
        // "files/update.apk".
        return new File(mDestFileDir + mDestFileName);
    }

    public abstract void onUISuccess(File file);

    public abstract void onUIFailure(Exception e);

    public abstract void onUIProgress(Progress progress);
}
