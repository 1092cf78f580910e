/*
 * Reads the map returned by an Alipay payment call and keeps its resultStatus, result and memo
 * entries as fields. A caller then reads resultStatus to decide whether the payment succeeded.
 */
package com.tortalor.baselayer.pay;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class PayAliResult implements Serializable {

    private String resultStatus;
    private String result;
    private String memo;

    public PayAliResult(Map<String, String> rawResult) {
        if (rawResult == null) return;

        // Keys are matched exactly and any other keys are skipped; a key missing from the map
        // leaves its field null. For example, {"resultStatus":"9000","memo":""} sets resultStatus
        // and memo, and result stays null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus"))
                resultStatus = rawResult.get(key);
            else if (TextUtils.equals(key, "result"))
                result = rawResult.get(key);
            else if (TextUtils.equals(key, "memo"))
                memo = rawResult.get(key);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

}
