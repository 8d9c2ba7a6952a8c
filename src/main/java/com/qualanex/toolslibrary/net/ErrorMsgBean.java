/*
 * Holds a failure turned into something to show: the message text and whether a retry is offered,
 * plus a special flag that has only a getter.
 */
package com.qualanex.toolslibrary.net;

public class ErrorMsgBean {

    private boolean canRetry;
    private String errorMsg;
    private boolean special;

    public boolean isCanRetry() {
        return canRetry;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSpecial() {
        return special;
    }
}
