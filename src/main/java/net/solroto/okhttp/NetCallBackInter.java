/*
 * Network request lifecycle hooks: start, byte-length progress, success carrying a ResultModel,
 * failure with a message, cancel and finish.
 */
package net.solroto.okhttp;

public interface NetCallBackInter {

        void onProgress(int currentLength, int allLength);

        void onSuccess(String instanceName_, String method_, ResultModel dataModel);

        void onStart();

        void onFinish();

        void onFail(String instanceName_, String method_, String message);

        void onCancel();


}
