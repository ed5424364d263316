/*
 * A single process-wide observer, built on the application context and registered with
 * TUICallEngine once by createInstance. The inCall flag decides which engine events it acts on. A
 * successful outgoing call or any received call sets inCall, and only then does onCallBegin reset
 * the counter and start the tick. onCallEnd clears the flag, cancels the tick and resets the
 * status to None. All timer work runs through a handler on the main looper.
 */
package com.example.videodating.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.videodating.event.CallBeginEvent;
import com.example.videodating.event.CallEndEvent;
import com.example.videodating.event.CallUserLiveEvent;
import com.example.videodating.event.CallingTimerEvent;
import com.example.videodating.event.StartRemoteViewEvent;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The matching screen's call kit. It places calls through TUICallEngine, answers calls made to this user, keeps
 * TUICallingStatusManager's call status, and posts the call's progress on EventBus: CallBeginEvent and
 * StartRemoteViewEvent when the call begins, CallingTimerEvent with the elapsed seconds each second,
 * CallUserLiveEvent when the other user leaves and CallEndEvent when the call ends. Hang-up goes through
 * TUICallEngine.hangup.
 */
public class MyUICallKitImpl extends TUICallObserver {
    private static MyUICallKitImpl instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from a placed or received call until onCallEnd. Begin, leave and end events that arrive
     * while it is false are ignored.
     */
    private boolean inCall;
    /**
     * Seconds elapsed in the current call. It is reset to 0 in onCallBegin and raised by one
     * before each post, so the first timer event carries 1.
     */
    private int time;
    /**
     * Re-posts itself every 1000 ms for as long as inCall holds; the inCall check ends the chain
     * once the call is over.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!inCall) return;
            // The next run is scheduled before the event is posted, so time spent in subscribers
            // does not push later ticks back.
            handler.postDelayed(this, 1000);
            EventBus.getDefault().post(new CallingTimerEvent(++time));
        }
    };

    private MyUICallKitImpl(Context context) {
        this.context = context;
        TUICallEngine.createInstance(context).addObserver(this);
    }

    public static synchronized MyUICallKitImpl createInstance(Context context) {
        // Only the application context is kept, so the singleton never holds an activity.
        // synchronized stops two threads from each building an instance and registering an
        // observer.
        if (instance == null) instance = new MyUICallKitImpl(context.getApplicationContext());
        return instance;
    }

    public void call(String userId, TUICallDefine.MediaType mediaType) {
        TUICallEngine.createInstance(context).call(userId, mediaType, new TUICommonDefine.Callback() {
            @Override
            public void onSuccess() {
                // inCall is set only once the engine accepts the call request; a failed request
                // leaves the flag false.
                inCall = true;
                TUICallingStatusManager.sharedInstance(context).updateCallStatus(TUICallDefine.Status.Waiting);
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void onCallReceived(String callerId, TUICallDefine.MediaType mediaType) {
        // Every incoming call is accepted at once with no user action. The flag is set before
        // accepting so that onCallBegin is not skipped.
        inCall = true;
        TUICallingStatusManager.sharedInstance(context).updateCallStatus(TUICallDefine.Status.Waiting);
        TUICallEngine.createInstance(context).accept(new TUICommonDefine.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void onCallBegin(String userId, TUICallDefine.MediaType mediaType) {
        if (!inCall) return;
        TUICallingStatusManager.sharedInstance(context).updateCallStatus(TUICallDefine.Status.Accept);
        // The counter restarts here rather than in call(), so time spent waiting for the other
        // side to answer is not counted.
        time = 0;
        EventBus.getDefault().post(new CallBeginEvent());
        EventBus.getDefault().post(new StartRemoteViewEvent());
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onUserLeave(String userId) {
        // Only signals that the other user left; stopping the timer and resetting status are left
        // to onCallEnd.
        if (inCall) EventBus.getDefault().post(new CallUserLiveEvent());
    }

    @Override
    public void onCallEnd(String userId) {
        // The guard turns a repeated end event into a no-op, so CallEndEvent is posted once per
        // call.
        if (!inCall) return;
        inCall = false;
        // removeCallbacks drops a tick already queued, so no further CallingTimerEvent is posted
        // from the queue.
        handler.removeCallbacks(tick);
        TUICallingStatusManager.sharedInstance(context).updateCallStatus(TUICallDefine.Status.None);
        EventBus.getDefault().post(new CallEndEvent());
    }
}
