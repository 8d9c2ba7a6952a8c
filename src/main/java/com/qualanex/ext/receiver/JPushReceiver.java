/*
 * Handles JPush broadcast intents by their action string. A registration broadcast hands the
 * registration ID to the Application. A notification-received broadcast parses the JSON extra,
 * builds a PushReceiveBean from to_id and yid, and posts it on EventBus topics chosen by the type
 * field. A notification-opened broadcast parses to_id and type. Custom messages are left
 * unhandled.
 */
package com.qualanex.ext.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualanex.ext.bean.PushReceiveBean;
import com.qualanex.toolslibrary.event.EventBusHelper;
import com.qualanex.toolslibrary.utils.LogUtils;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    private Context context;
    private NotificationManager notificationManager;
    private int counter = 0;
    private PushRegistrationListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Looked up only once per receiver instance and reused for later broadcasts that the same
        // instance handles.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // Assumes the intent carries extras. The ID is passed on to the application, which
            // is the listener.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            // The Application class must implement PushRegistrationListener for this cast to
            // succeed.
            listener = (PushRegistrationListener) context.getApplicationContext();
            if (listener != null) {
                listener.onRegistrationId(regId);
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            //自定义消息不做处理
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // A missing extra or malformed JSON is caught below, where it is only logged and
            // printed.
            String val = bundle.getString("cn.jpush.android.EXTRA");
            LogUtils.log("tag", val);
            try {
                JSONObject json = new JSONObject(val);
                // getString throws JSONException if to_id, yid or type is missing, so such a
                // payload posts no event at all.
                String to_id = json.getString("to_id");
                String yid = json.getString("yid");
                String type = json.getString("type");
                PushReceiveBean bean = new PushReceiveBean();
                bean.setToid(to_id);
                bean.setYid(yid);
                LogUtils.log("tagtype", type);
                // An unknown type posts nothing; for example, type "invitee_refuse" gives one post
                // of the bean to RECEIVER_INVITE_RESPONSE.
                if ("invitee_paid_the_bill".equals(type)) {
                    // Both topics get the same bean instance, RECEIVER_INVITE_RESPONSE first.
                    EventBusHelper.post("RECEIVER_INVITE_RESPONSE", bean);
                    EventBusHelper.post("CHANGE_BUYORDER", bean);
                } else if ("receive_invitation".equals(type)) {
                    // receive_invitation and invitee_selected both post to RECEIVER_INVITE.
                    EventBusHelper.post("RECEIVER_INVITE", bean);
                } else if ("invitee_agree".equals(type)) {
                    LogUtils.log("tagtype", type);
                    EventBusHelper.post("RECEIVER_INVITE_RESPONSE", bean);
                } else if ("invitee_selected".equals(type)) {
                    EventBusHelper.post("RECEIVER_INVITE", bean);
                } else if ("invitee_refuse".equals(type)) {
                    EventBusHelper.post("RECEIVER_INVITE_RESPONSE", bean);
                }

            } catch (Exception e) {
                LogUtils.log("tag", e.toString());
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // Reads the same JSON extra, but only to_id and type are needed; a missing key or bad
            // JSON lands in the catch and is printed.
            String val = bundle.getString("cn.jpush.android.EXTRA");
            //点击通知
            try {
                JSONObject json = new JSONObject(val);
                String to_id = json.getString("to_id");
                String type = json.getString("type");
                if ("invitee_paid_the_bill".equals(type)) {

                } else if ("receive_invitation".equals(type)) {

                } else if ("invitee_agree".equals(type)) {

                } else if ("invitee_selected".equals(type)) {

                } else if ("invitee_refuse".equals(type)) {

                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
