package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for the Firebase app: initialising keeps the context, nothing is sent.
 */
public final class c_2 {

    public static Context context;

    public static void n(Context context) {
        c_2.context = context;
    }
}
