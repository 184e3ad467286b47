/*
 * Wraps the map returned by the Alipay SDK, copying its resultStatus, result and memo entries into
 * read-only fields. A missing key leaves that field null.
 */
package com.dalriria.uyoung.pay.bean;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的返回结果。resultStatus 为 9000 代表支付成功。
 */
public class AlipayPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
