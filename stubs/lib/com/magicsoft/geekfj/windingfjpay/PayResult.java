/* Stand-in for the windingfjpay helper (com.magicsoft.geekfj.windingfjpay), which no registry serves: only what the app calls. */
package com.magicsoft.geekfj.windingfjpay;

import java.util.Map;

/** Reads an Alipay payV2 result map (keys resultStatus, result, memo). */
public class PayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
