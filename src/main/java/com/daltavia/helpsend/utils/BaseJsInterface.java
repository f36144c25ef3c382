/*
 * Bridges JavaScript calls from a WebView to a WebViewEvent. Each bridge method posts a Runnable
 * to a main-looper Handler, and that Runnable forwards the call to whatever event is set when it
 * runs. The event can be set or replaced at any time, and calls that arrive while it is null are
 * dropped.
 */
package com.daltavia.helpsend.utils;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The object web pages reach as appObj; each call is forwarded to the screen on the main thread.
 */
public class BaseJsInterface {

    /**
     * Bridge methods are called off the main thread, so each one hops through this Handler before
     * it reaches the screen.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WebViewEvent mWebViewEvent;

    public void setWebViewEvent(WebViewEvent event) {
        this.mWebViewEvent = event;
    }

    @JavascriptInterface
    public void doCharge(final String money) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebViewEvent != null) {
                    mWebViewEvent.doCharge(money);
                }
            }
        });
    }

    @JavascriptInterface
    public void chargeSuc() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebViewEvent != null) {
                    mWebViewEvent.chargeSuc();
                }
            }
        });
    }

    public interface WebViewEvent {
        void doCharge(String money);

        void chargeSuc();
    }
}
