/*
 * Declares a public class with no fields, no methods and no supertype other than Object.
 */
package com.qualanex.ext.receiver;

public class RongImNotificationReceiver {

}
