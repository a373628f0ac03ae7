package com.google.firebase.ktx;

/**
 * Stand-in for the Firebase entry object handed to the remote config.
 */
public final class a_2 {

    public static final a_2 a = new a_2();
}
