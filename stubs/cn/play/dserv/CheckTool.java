// Stand-in for the carrier's exit check, which can't be had here: a plain dialog asks whether to
// leave the game.
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;

public class CheckTool {
    public static void exit(Activity activity, ExitCallBack callBack) {
        new AlertDialog.Builder(activity).setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> callBack.exit())
                .setNegativeButton("取消", (dialog, which) -> callBack.cancel()).show();
    }
}
