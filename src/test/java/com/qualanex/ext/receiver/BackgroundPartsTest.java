/*
 * Four independent checks of background pieces. Push intents are broadcast to the app, and the bus
 * events they cause are recorded. A private-chat link must resolve to the conversation screen and
 * set its title. An in-memory Room database is written and read through raw SQL. Clearing the
 * session must drop the login while keeping the remembered account and phone.
 */
package com.qualanex.ext.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.qsystem.ym.water.R;
import com.qualanex.ext.bean.PushReceiveBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.room.YMDatabase;
import com.qualanex.ext.ui.user.ConversationActivity;
import com.qualanex.toolslibrary.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Jobs 39–40: push receiver, chat link, local database, session rules. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPartsTest {

    /**
     * Public and static so EventBus can build and call its subscriber method by reflection; events
     * are kept in the order they are delivered.
     */
    public static class Events {
        final List<MessageEvent> got = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            got.add(event);
        }
    }

    @Test
    public void pushBroadcastsReachEventsAndTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        Events events = new Events();
        EventBus.getDefault().register(events);
        // This payload carries a yid, while the next one lacks it; the test expects only the
        // payload with a yid to produce an event.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"to_id\":\"7\",\"yid\":\"9\",\"type\":\"receive_invitation\"}"));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"to_id\":\"7\",\"type\":\"receive_invitation\"}"));
        // A registration broadcast sends no bus event; its id is expected to show up in the push
        // log tag instead.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1"));
        // Broadcasts are delivered on the main looper, so it must be idled before unregistering,
        // or no receiver will have run.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(events);
        // Exactly one event: the payload without a yid and the registration broadcast add nothing.
        assertEquals(1, events.got.size());
        assertEquals("RECEIVER_INVITE", events.got.get(0).action);
        assertTrue(events.got.get(0).data instanceof PushReceiveBean);
        assertTrue(ShadowLog.getLogsForTag("push").get(0).msg.contains("reg-1"));
    }

    @Test
    public void chatLinkOpensConversationWithItsTitle() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.qsystem.ym.water/conversation/private?targetId=42&title=null"));
        assertEquals(ConversationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, link).setup().get();
        assertEquals("42", ((TextView) chat.findViewById(R.id.user_top_view_title)).getText().toString());
    }

    @Test
    public void databaseStoresAndReadsGoods() {
        YMDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), YMDatabase.class)
                .allowMainThreadQueries().build();
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("goodid", "5");
        row.put("name", "PP棉滤芯");
        row.put("time", 1L);
        // A raw insert that bypasses any DAO; conflict algorithm 0 means no conflict clause.
        sql.insert("goods", 0, row);
        try (Cursor c = sql.query("SELECT name FROM goods WHERE goodid = ?", new Object[]{"5"})) {
            assertTrue(c.moveToFirst());
            assertEquals("PP棉滤芯", c.getString(0));
        }
        db.close();
    }

    @Test
    public void logoutClearsSessionButKeepsRememberedAccount() {
        AppPrefs.setToken("Bearer t");
        AppPrefs.setRememberedAccount("1");
        AppPrefs.setPhone("13800000000");
        assertTrue(AppPrefs.isLoggedIn());
        // Only the token is expected to go: isLoggedIn turns false while the remembered account
        // and phone survive.
        AppPrefs.clearSession();
        assertFalse(AppPrefs.isLoggedIn());
        assertEquals("1", AppPrefs.getRememberedAccount());
        assertEquals("13800000000", AppPrefs.getPhone());
    }
}
