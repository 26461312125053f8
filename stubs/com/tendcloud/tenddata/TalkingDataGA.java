// Stand-in for the TalkingData game analytics SDK, whose server can't be had: it records each
// reported call, name and values, in memory and in order, and logs it.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TalkingDataGA {

    public static final List<String> events = new CopyOnWriteArrayList<>();

    public static void init(Context context, String appId, String channelId) {
        record("init", appId, channelId);
    }

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        record("onEvent", eventId, eventData);
    }

    static void record(String name, Object... values) {
        String event = name + " " + Arrays.toString(values);
        Log.i("TalkingDataGA", event);
        events.add(event);
    }
}
