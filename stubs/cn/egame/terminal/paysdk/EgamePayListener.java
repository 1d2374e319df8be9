// Stand-in for China Telecom's billing SDK: the listener that EgamePay.pay answers.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
    void payCancel(Map<String, String> params);

    void payFailed(Map<String, String> params, int errorInt);

    void paySuccess(Map<String, String> params);
}
