// Stand-in for afinal's AjaxCallBack: receives the result of a FinalHttp request on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onSuccess(T t) {
    }

    /** errorNo: the HTTP status code, or 0 when no answer came (connection failed). */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
