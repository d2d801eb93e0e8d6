package net.solroto.okhttp;

/**
 * Result of one NetUtils request, delivered on the main thread: onSuccess gets the code, the
 * server's message and the parsed data; onFail gets the error code, the method called and the
 * message to show.
 */
public abstract class NetCallBack<T> {

    /**
     * The data may be null: Jobs.login treats a null getModel() as an empty reply.
     */
    public abstract void onSuccess(String code, String msg, ResultModel<T> model);

    public abstract void onFail(String code, String method, String msg);
}
