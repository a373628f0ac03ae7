package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push-notification client: keeps what it is given and sends nothing.
 */
public final class g2 {

    public static Context context;
    public static Boolean requiresPrivacyConsent;
    public static String appId;

    /** Initialises the client with the application context. */
    public static void A0(Context context) {
        g2.context = context;
    }

    public static void B1(Boolean value) {
        requiresPrivacyConsent = value;
    }

    /** Sets the app id. */
    public static void m1(String appId) {
        g2.appId = appId;
    }
}
