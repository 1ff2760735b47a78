/*
 * Parses key={value} items separated by semicolons and keeps only the resultStatus and result
 * values.
 */
package com.norlano.GasApp.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The string PayTask.pay returns: resultStatus={9000};result={...};memo={...}
 */
public class PayResult {

    /**
     * Captures a word key and a lazily matched value up to a "}" that is followed by ";key={" or
     * the end of input. A value may therefore contain "}" or line breaks (DOTALL).
     */
    private static final Pattern ITEM = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // A null input leaves both fields null.
        if (rawResult == null) {
            return;
        }
        Matcher m = ITEM.matcher(rawResult);
        // Other keys are skipped, and a repeated key keeps its last value.
        while (m.find()) {
            if (m.group(1).equals("resultStatus")) {
                resultStatus = m.group(2);
            } else if (m.group(1).equals("result")) {
                result = m.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
