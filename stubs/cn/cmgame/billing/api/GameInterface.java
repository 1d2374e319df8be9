// Stand-in for China Mobile's billing SDK, which can't be had here: it charges nothing and answers
// every purchase unpaid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.util.Log;

public class GameInterface {
    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public static void initializeApp(Activity activity) {
        Log.i("GameInterface", "initializeApp");
    }

    public static void doBilling(Activity activity, boolean repeated, boolean useSms, String billingIndex,
            String cpParam, IPayCallback callback) {
        // Answers before returning; the real SDK answers after its dialog.
        callback.onResult(2, billingIndex, null);
    }
}
