// Stand-in for TUICallEngine (com.tencent.qcloud.tuikit.tuicallengine): an in-process 1:1 call engine. A call that
// is placed is answered and begins; hang-up ends it; camera and remote views render into TUIVideoView.
// receiveCall and remoteHangup let a test act as the other user of the call.
package com.tencent.qcloud.tuikit.tuicallengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.TUIVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Allows one call at a time, tracked in peer. call reports success immediately and posts the
 * callee's answer to the main looper, which begins the call only if the same peer is still
 * current. end clears peer and every remote view before onCallEnd fires. The camera and
 * remote-view methods only set a TUIVideoView source string and render no media.
 */
public class TUICallEngine {
    private static TUICallEngine instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TUICallObserver> observers = new ArrayList<>();
    private final Map<String, TUIVideoView> remoteViews = new HashMap<>();
    private TUIVideoView localView;
    private String peer;
    private TUICallDefine.MediaType mediaType;

    public static synchronized TUICallEngine createInstance(Context context) {
        if (instance == null) instance = new TUICallEngine();
        return instance;
    }

    public void addObserver(TUICallObserver observer) {
        observers.add(observer);
    }

    public void call(String userId, TUICallDefine.MediaType mediaType, TUICommonDefine.Callback callback) {
        if (peer != null) {
            callback.onError(-1, "already in a call");
            return;
        }
        peer = userId;
        this.mediaType = mediaType;
        callback.onSuccess();
        // The callee answers.
        handler.post(() -> {
            if (userId.equals(peer)) begin();
        });
    }

    /** The user callerId calls the logged-in user; for tests. */
    public void receiveCall(String callerId, TUICallDefine.MediaType mediaType) {
        if (peer != null) return;
        peer = callerId;
        this.mediaType = mediaType;
        for (TUICallObserver o : new ArrayList<>(observers)) o.onCallReceived(callerId, mediaType);
    }

    public void accept(TUICommonDefine.Callback callback) {
        if (peer == null) {
            callback.onError(-1, "no call");
            return;
        }
        callback.onSuccess();
        begin();
    }

    public void hangup(TUICommonDefine.Callback callback) {
        if (peer == null) {
            callback.onError(-1, "no call");
            return;
        }
        end();
        callback.onSuccess();
    }

    /** The other user leaves the call; for tests. */
    public void remoteHangup() {
        if (peer == null) return;
        for (TUICallObserver o : new ArrayList<>(observers)) o.onUserLeave(peer);
        end();
    }

    public void openCamera(TUICommonDefine.Camera camera, TUIVideoView videoView, TUICommonDefine.Callback callback) {
        localView = videoView;
        videoView.setSource("camera");
        callback.onSuccess();
    }

    public void closeCamera() {
        if (localView != null) localView.setSource(null);
        localView = null;
    }

    public void startRemoteView(String userId, TUIVideoView videoView, TUICommonDefine.Callback callback) {
        remoteViews.put(userId, videoView);
        videoView.setSource(userId);
        if (callback != null) callback.onSuccess();
    }

    public void stopRemoteView(String userId) {
        TUIVideoView view = remoteViews.remove(userId);
        if (view != null) view.setSource(null);
    }

    private void begin() {
        for (TUICallObserver o : new ArrayList<>(observers)) o.onCallBegin(peer, mediaType);
    }

    private void end() {
        String left = peer;
        peer = null;
        for (TUIVideoView view : remoteViews.values()) view.setSource(null);
        remoteViews.clear();
        for (TUICallObserver o : new ArrayList<>(observers)) o.onCallEnd(left);
    }
}
