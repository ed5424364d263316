// Stand-in for TUIKit's TUIVideoView (com.tencent.qcloud.tuikit): the view a call's video renders into. A plain
// FrameLayout that remembers what TUICallEngine renders in it: "camera" for the local preview, the user id of a
// remote video, or null.
package com.tencent.qcloud.tuikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TUIVideoView extends FrameLayout {
    private String source;

    public TUIVideoView(Context context) {
        super(context);
    }

    public TUIVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TUIVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
