// Stand-in for the modified TUIKit's EventBusForString (com.tencent.qcloud.tuicore): an EventBus event named by a
// string. CALLING_CALL asks the chat screen to start a paid video call; CALLING_TIMER marks each started minute of
// a chat video call.
package com.tencent.qcloud.tuicore;

public class EventBusForString {
    public static final String CALLING_CALL = "calling_call";
    public static final String CALLING_TIMER = "calling_timer";

    private final String event;

    public EventBusForString(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
