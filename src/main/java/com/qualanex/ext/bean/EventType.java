/*
 * Adds string event keys to those BaseEventType supplies. Code compares or posts events using
 * these constant values.
 */
package com.qualanex.ext.bean;

import com.qualanex.toolslibrary.event.BaseEventType;

public class EventType extends BaseEventType {
    public static final String BIND_BANK_CARD_SUCCESS = "bind_bank_card_success";
    public static final String ORDER_PAY_SUCCESS = "order_pay_success";
    public static final String WITHDRAW_SUCCESS = "withdraw_success";
    /**
     * From here on, each value repeats the constant's own name in upper case, while the three
     * above use lower-case values. Renaming a constant leaves its value unchanged.
     */
    public static final String SHARE_MONEY = "SHARE_MONEY";
    public static final String CHANGE_BUYORDER = "CHANGE_BUYORDER";
    public static final String SHOPCAR = "SHOPCAR";
    public static final String RECEIVER_INVITE = "RECEIVER_INVITE";
    public static final String RECEIVER_INVITE_RESPONSE="RECEIVER_INVITE_RESPONSE";
    public static final String RECEIVER_INVITE_RESPONSE_TO_FILTER="RECEIVER_INVITE_RESPONSE_TO_FILTER";
    public static final String LOCATION_CHANGE="LOCATION_CHANGE";
}
