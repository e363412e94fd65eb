package com.te.appwall.utils;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the app wall library's click report (stubs/, see README): the report server is
 * not available here, so nothing is sent.
 */
public class SendDataToServer {

    public static void send(Context context, Map<String, String> values) {
    }
}
