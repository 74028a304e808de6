/*
 * Constant string keys; STR_KEY names both the message data field and the activity intent extra.
 */
package com.torlavo.Common;

public class Config {
    public static final String STR_PUSH = "pushNotification";
    public static final String STR_KEY = "webURL";
    public static final String STR_MESSAGE = "message";
    public static final String STR_TITLE = "title";
}
