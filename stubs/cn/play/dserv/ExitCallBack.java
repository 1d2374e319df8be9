// Stand-in for the carrier's exit check: what CheckTool.exit answers.
package cn.play.dserv;

public interface ExitCallBack {
    void exit();

    void cancel();
}
