/*
 * Passes the activity's lifecycle, back key and purchase requests on to a FitfunDragon. onCreate
 * stores this activity in the static FitfunPay field before it initializes the dragon. ShowPay
 * records the caller's listener, where FitfunPay can reach it, before starting the purchase.
 */
package com.sdk.fitfun;

import android.app.Activity;
import android.os.Bundle;

/**
 * 游戏的Activity：把生命周期、返回键和购买交给龙计费
 */
public class GameActivity extends Activity {
    final FitfunDragon dragon = new FitfunDragon();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FitfunPay.s_gameActivity = this;
        dragon.initialize(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
        dragon.resume();
    }

    protected void onPause() {
        super.onPause();
        dragon.pause();
    }

    public void onBackPressed() {
        dragon.callExit();
    }

    public void ShowPay(String alias, String billingIndex, String propName, FitfunPay.PayListener listener) {
        // Stored before the purchase starts because a result can arrive before ShowPay returns, as
        // the tests' buy helper shows. Each call replaces the previous listener, so only the
        // latest caller hears results.
        FitfunPay.s_payListener = listener;
        dragon.ShowPay(alias, billingIndex, propName);
    }

    public int getChannelID() {
        return dragon.getChannelID();
    }
}
