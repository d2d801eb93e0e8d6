package net.solroto.okhttp.listener;

/**
 * Bytes done of a transfer and its total (-1 when the server gives no length).
 */
public class Progress {

    private long currentBytes;
    private long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        // Reads as current/total, for example "512/-1" when the length is unknown.
        return currentBytes + "/" + totalBytes;
    }
}
