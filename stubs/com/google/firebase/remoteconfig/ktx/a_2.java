package com.google.firebase.remoteconfig.ktx;

import com.google.firebase.remoteconfig.RemoteConfig;

/**
 * Stand-in for the remote config's entry point: gives the one RemoteConfig.
 */
public final class a_2 {

    private static final RemoteConfig REMOTE_CONFIG = new RemoteConfig();

    public static RemoteConfig a(com.google.firebase.ktx.a_2 firebase) {
        return REMOTE_CONFIG;
    }
}
