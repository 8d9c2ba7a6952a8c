/*
 * Implemented by the Application so JPushReceiver can pass it registration IDs.
 */
package com.qualanex.ext.receiver;

public interface PushRegistrationListener {
    void onRegistrationId(String regId);
}
