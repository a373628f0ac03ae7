package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for a web-view holder over android.webkit.WebView: builds the WebView into a parent,
 * goes back through its history and passes the activity's lifecycle on to it.
 * The progress indicator's colour and height are taken and not drawn.
 */
public final class d_2 {

    private final WebView webView;

    d_2(WebView webView) {
        this.webView = webView;
    }

    public static c_2 q(Activity activity) {
        return new c_2(activity);
    }

    public WebCreator l() {
        return new WebCreator();
    }

    public WebLifeCycle m() {
        return new WebLifeCycle();
    }

    /** Goes back in the page's history; false when there is none. */
    public boolean b() {
        if (!webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    public static final class c_2 {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private WebChromeClient chromeClient;

        c_2(Activity activity) {
            this.activity = activity;
        }

        public c_2 J(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /** The progress indicator's colour and height. */
        public c_2 a(int color, int height) {
            return this;
        }

        public c_2 b(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public f_2 a() {
            return new f_2(this);
        }
    }

    public static final class f_2 {

        private final c_2 builder;
        private WebView webView;

        f_2(c_2 builder) {
            this.builder = builder;
        }

        /** Builds the WebView into its parent. */
        public f_2 b() {
            webView = new WebView(builder.activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            if (builder.chromeClient != null) {
                webView.setWebChromeClient(builder.chromeClient);
            }
            builder.parent.addView(webView, builder.params);
            return this;
        }

        public d_2 a() {
            return new d_2(webView);
        }
    }

    public final class WebCreator {

        public WebView a() {
            return webView;
        }
    }

    public final class WebLifeCycle {

        public void a() {
            webView.onResume();
        }

        public void c() {
            webView.onPause();
        }

        public void b() {
            webView.destroy();
        }
    }
}
