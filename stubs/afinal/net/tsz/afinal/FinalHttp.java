// Stand-in for afinal's FinalHttp: HTTP GET and POST (a form, or multipart when files are put) done
// with OkHttp on its own threads; the answer goes to the AjaxCallBack on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FinalHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void get(String url, AjaxCallBack<? extends Object> callBack) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            fail(callBack, e);
            return;
        }
        send(request, callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        Request request;
        try {
            request = new Request.Builder().url(url).post(params.getEntity()).build();
        } catch (IllegalArgumentException e) {
            fail(callBack, e);
            return;
        }
        send(request, callBack);
    }

    // a URL that can't be requested fails like a connection that can't be made
    private void fail(final AjaxCallBack<? extends Object> callBack, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, 0, String.valueOf(e.getMessage()));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void send(Request request, final AjaxCallBack<? extends Object> callBack) {
        final AjaxCallBack<Object> target = (AjaxCallBack<Object>) callBack;
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        target.onFailure(e, 0, String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String message = response.message();
                String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                final String body = text;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            target.onSuccess(body);
                        } else {
                            target.onFailure(new IOException("HTTP " + code + " " + message), code, message);
                        }
                    }
                });
            }
        });
    }
}
