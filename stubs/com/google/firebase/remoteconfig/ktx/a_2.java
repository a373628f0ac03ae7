package com.google.firebase.remoteconfig.ktx;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.RemoteConfig;

/**
 * Stand-in for the remote config's entry point: gives the one RemoteConfig.
 */
public final class a_2 {

    private static final RemoteConfig REMOTE_CONFIG = new RemoteConfig();

    public static RemoteConfig a(Firebase firebase) {
        return REMOTE_CONFIG;
    }
}
