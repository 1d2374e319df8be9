/*
 * Robolectric tests run GameActivity against the stub billing libraries. They check lifecycle
 * calls through the log, purchase results through a list that the listener fills, and exit through
 * the buttons of the dialog. Each test gets a fresh activity that setup() has already created,
 * started and resumed.
 */
package com.sdk.fitfun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePayListener;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private final List<String> results = new ArrayList<>();
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    /**
     * Sets the SIM serial that the telephony service reports, then buys. The stubs answer inside
     * ShowPay, so the shared list is already filled when it is returned.
     */
    private List<String> buy(String simSerial) {
        shadowOf(game.getSystemService(TelephonyManager.class)).setSimSerialNumber(simSerial);
        results.clear();
        game.ShowPay("alias", "alias1", "prop", results::add);
        return results;
    }

    /**
     * Joins the messages logged under the tag, in order, into a string such as "[onResume,
     * onPause]".
     */
    private String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList().toString();
    }

    @Test
    public void startSetsUpBothSdksAndReportsResumeAndPause() {
        // setup() has already resumed the activity, so this pause appends onPause after onResume.
        controller.pause();
        assertEquals("[init]", log("EgamePay"));
        assertEquals("[initializeApp]", log("GameInterface"));
        assertEquals("[onResume, onPause]", log("EgameAgent"));
    }

    @Test
    public void purchaseBillsThroughTheCarrierThatTheSimSerialNames() {
        assertEquals(List.of("-1"), buy("8986001"));
        assertEquals("购买道具：[alias1] 失败！", ShadowToast.getTextOfLatestToast());
        // Only the first serial's path shows a toast, and it names the billing index. These four
        // serials, null included, each log a failure that names the alias, which gives one toast
        // in total and four matching log lines.
        for (String serial : new String[] {"8986011", "8986021", "89860", null}) {
            assertEquals(List.of("-1"), buy(serial));
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(4, ShadowLog.getLogsForTag("FitfunPay").stream()
                .filter(item -> item.msg.startsWith("道具alias支付失败")).count());
    }

    @Test
    public void resultsReachTheGame() {
        // Set directly because these callbacks are called without going through ShowPay.
        FitfunPay.s_payListener = results::add;
        // Reads the dragon's private callback fields by name, so renaming those fields breaks this
        // test.
        GameInterface.IPayCallback mobile = ReflectionHelpers.getField(game.dragon, "payCallback");
        // Code 1 with "0" passes the billing index on, code 1 with "10" gives "-1" and a timeout
        // toast, and code 3 gives "-1".
        mobile.onResult(1, "index", "0");
        mobile.onResult(1, "index", "10");
        assertEquals("短信计费超时", ShadowToast.getTextOfLatestToast());
        mobile.onResult(3, "index", null);
        EgamePayListener telecom = ReflectionHelpers.getField(game.dragon, "listener");
        // A telecom success passes on the toolsAlias value, and a cancel gives "-1".
        telecom.paySuccess(Map.of("toolsAlias", "alias"));
        telecom.payCancel(Map.of());
        assertEquals(List.of("index", "-1", "-1", "alias", "-1"), results);
    }

    private void backThenClick(int button) {
        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the work that the click queued on the main looper, so its effect is visible before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitDialogCancelKeepsTheGameAndExitFinishesIt() {
        backThenClick(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        backThenClick(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }
}
