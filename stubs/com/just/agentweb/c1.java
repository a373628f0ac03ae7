package com.just.agentweb;

import android.webkit.WebChromeClient;

/**
 * Stand-in for the web-view holder's WebChromeClient (see d_2).
 */
public class c1 extends WebChromeClient {
}
