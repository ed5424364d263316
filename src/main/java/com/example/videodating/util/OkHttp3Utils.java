package com.example.videodating.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain OkHttp GET requests whose listener is called on the main thread.
 */
public class OkHttp3Utils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends url with params as its query. A 2xx reply gives onSucess(body); any other reply gives
     * onFailure(body), and a failed connection gives onFailure(message).
     */
    public static void sendGetRequest(String url, Map<String, String> params, ResultListener listener) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean success = response.isSuccessful();
                String body = response.body().string();
                mainHandler.post(() -> {
                    if (success) {
                        listener.onSucess(body);
                    } else {
                        listener.onFailure(body);
                    }
                });
            }
        });
    }
}
