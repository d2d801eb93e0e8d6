package net.solroto.okhttp.listener;

/**
 * Upload callbacks, on the main thread: onUISuccess gets the raw reply body.
 */
public abstract class UploadListener {

    /**
     * The body arrives as unparsed text.
     */
    public abstract void onUISuccess(String response);

    public abstract void onUIFailure(Exception e);

    public abstract void onUIProgress(Progress progress);
}
