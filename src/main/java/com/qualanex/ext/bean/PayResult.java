/*
 * Wraps the result map of an Alipay payment call, keeping only resultStatus and result.
 */
package com.qualanex.ext.bean;

import java.util.Map;

/**
 * The map Alipay's PayTask.payV2 returns: "resultStatus" ("9000" = paid), "result", "memo".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A key missing from the map leaves its field null, and a null map throws
     * NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
