/*
 * Static fields share the game activity and the latest pay listener across billing channels, and
 * OnPayResult forwards each result string to that listener.
 */
package com.sdk.fitfun;

import android.app.Activity;

/**
 * 计费渠道的基类
 */
public abstract class FitfunPay {
    protected static Activity s_gameActivity;
    protected static PayListener s_payListener;

    public interface PayListener {
        void onPayResult(String result);
    }

    protected void OnPayResult(String result) {
        s_payListener.onPayResult(result);
    }
}
