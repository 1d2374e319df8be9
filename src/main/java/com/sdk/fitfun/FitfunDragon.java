/*
 * Routes in-game purchases to one of two billing SDKs, chosen from the SIM serial, and forwards
 * some lifecycle and exit events. initialize sets up both EgamePay and GameInterface on the shared
 * s_gameActivity. ShowPay picks a path through getNumType, and each path reports back through its
 * own callback field. That callback calls OnPayResult with the item's identifier on success or
 * "-1" otherwise. callExit hands closing to CheckTool, which finishes the activity only through
 * its exit callback.
 */
package com.sdk.fitfun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 龙计费
 */
public class FitfunDragon extends FitfunPay {
    protected void initialize(Bundle savedInstanceState) {
        EgamePay.init(s_gameActivity);
        GameInterface.initializeApp(s_gameActivity);
    }

    protected void saveInstanceState(Bundle outState) {
    }

    protected void newIntent(Intent intent) {
    }

    protected void activityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void restart() {
    }

    protected void start() {
    }

    /**
     * Resume and pause are the only lifecycle events passed on, both to EgameAgent; the other
     * hooks are empty here.
     */
    protected void resume() {
        EgameAgent.onResume(s_gameActivity);
    }

    protected void pause() {
        EgameAgent.onPause(s_gameActivity);
    }

    protected void stop() {
    }

    protected void destroy() {
    }

    protected void callExit() {
        // cancel does nothing, so the game keeps running when the user declines to quit.
        CheckTool.exit(s_gameActivity, new ExitCallBack() {
            public void exit() {
                s_gameActivity.finish();
            }

            public void cancel() {
            }
        });
    }

    /**
     * Always reports channel 0.
     */
    protected int getChannelID() {
        return 0;

    }

    protected void ShowPay(String alias, String billingIndex, String propName) {
        // Type 0 bills through GameInterface with billingIndex. Every other type goes through EgamePay
        // with alias, including 2 for a missing or short serial.
        if (getNumType() == 0) {
            GameInterface.doBilling(s_gameActivity, true, true, billingIndex, null, payCallback);
        } else {
            // The Egame path names the item by the toolsAlias key, and the listener below reads
            // that same key back to report the result.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("toolsAlias", alias);
            params.put("priority", "sms");
            EgamePay.pay(s_gameActivity, params, listener);
        }

    }

    /**
     * Success reports the alias itself, so the caller gets back the same string it passed to
     * ShowPay; cancel and failure both become "-1".
     */
    private EgamePayListener listener = new EgamePayListener() {

        @Override
        public void payCancel(Map<String, String> params) {
            Log.e("FitfunPay", "道具" + params.get("toolsAlias") + "支付取消");
            FitfunDragon.this.OnPayResult("-1");
        }

        @Override
        public void payFailed(Map<String, String> params, int errorInt) {
            Log.e("FitfunPay", "道具" + params.get("toolsAlias") + "支付失败 错误代码:" + errorInt);
            FitfunDragon.this.OnPayResult("-1");
        }

        @Override
        public void paySuccess(Map<String, String> params) {
            Log.i("FitfunPay", "道具" + params.get("toolsAlias") + "支付成功");
            FitfunDragon.this.OnPayResult(params.get("toolsAlias"));
        }
    };

    /**
     * Callback for the GameInterface path. Result code 1 means success unless obj reads "10",
     * which is reported as an SMS billing timeout. Code 2 means failure, and any other code counts
     * as cancellation. Every branch also shows a short Toast with the message.
     */
    private GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

        @Override
        public void onResult(int resultCode, String billingIndex, Object obj) {
            String result = "";
            switch (resultCode) {
                case 1:
                    // Example: resultCode 1 with obj "10" reports "-1", not billingIndex.
                    if ("10".equals(obj.toString())) {
                        result = "短信计费超时";
                        OnPayResult("-1");
                    } else {
                        result = "购买道具：[" + billingIndex + "] 成功！";
                        OnPayResult(billingIndex);
                    }
                    break;
                case 2:
                    result = "购买道具：[" + billingIndex + "] 失败！";
                    OnPayResult("-1");
                    break;
                default:
                    result = "购买道具：[" + billingIndex + "] 取消！";
                    OnPayResult("-1");
                    break;
            }
            Toast.makeText(s_gameActivity, result, Toast.LENGTH_SHORT).show();
        }
    };

    // Carrier type from the SIM serial (ICCID) prefix: 898600 -> 0, 898601 -> 1, otherwise 2
    public int getNumType() {
        TelephonyManager telephonyManager = (TelephonyManager) s_gameActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String simSerial = telephonyManager.getSimSerialNumber();
        // A null or short serial yields 2, which sends ShowPay down the EgamePay path.
        if (simSerial == null || simSerial.length() < 6) {
            return 2;
        }
        String prefix = simSerial.substring(0, 6);
        int code = Integer.parseInt(prefix);
        if (code == 898601) {
            return 1;
        }
        if (code == 898600) {
            return 0;
        }
        return 2;
    }
}
