// Stand-in for TUICallKit (com.tencent.qcloud.tuikit.tuicallkit): places a 1:1 call through TUICallEngine and keeps
// TUICallingStatusManager's call status. As the app's modified TUIKit did, it posts EventBusForString CALLING_TIMER
// when the call begins and at the start of each further minute (the chat screen bills per minute).
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuicore.EventBusForString;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;

import org.greenrobot.eventbus.EventBus;

public class TUICallKit extends TUICallObserver {
    private static TUICallKit instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean inCall;
    private final Runnable minute = new Runnable() {
        @Override
        public void run() {
            if (!inCall) return;
            handler.postDelayed(this, 60_000);
            EventBus.getDefault().post(new EventBusForString(EventBusForString.CALLING_TIMER));
        }
    };

    private TUICallKit(Context context) {
        this.context = context;
        TUICallEngine.createInstance(context).addObserver(this);
    }

    public static synchronized TUICallKit createInstance(Context context) {
        if (instance == null) instance = new TUICallKit(context.getApplicationContext());
        return instance;
    }

    /**
     * This stub starts the call through TUICallEngine but opens no call screen, unlike TUICallKit,
     * which shows its own calling UI.
     */
    public void call(String userId, TUICallDefine.MediaType mediaType) {
        TUICallEngine.createInstance(context).call(userId, mediaType, new TUICommonDefine.Callback() {
            @Override
            public void onSuccess() {
                inCall = true;
                TUICallingStatusManager.sharedInstance(context).updateCallStatus(TUICallDefine.Status.Waiting);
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
        minute.run();
    }

    @Override
    public void onCallEnd(String userId) {
        if (!inCall) return;
        inCall = false;
        handler.removeCallbacks(minute);
        TUICallingStatusManager.sharedInstance(context).updateCallStatus(TUICallDefine.Status.None);
    }
}
