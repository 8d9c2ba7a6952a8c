/*
 * Opens the FAQ fragment inside ContainerActivity and checks its list and its retry path. open
 * builds the container with an intent naming CommonQuestionFragment, idles the main looper, and
 * returns the list. row returns a row's view only when the list has a holder for that position, so
 * callers wait for it to be non-null. One test taps the second question and builds
 * RichTextActivity from the resulting intent to check its title and the HTML given to the WebView.
 * The other removes the questions from the server catalogue before opening the page and restores
 * them before tapping the reload view.
 */
package com.qualanex.ext.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.common.RichTextActivity;
import com.qualanex.toolslibrary.base.ContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 12: the FAQ list opens a question's answer; a failed load offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class CommonQuestionFragmentTest {
    private final StubServer server = Backend.start();

    @Before
    public void login() {
        Backend.login("13800000000");
    }

    /** As the home tile's startPage(CommonQuestionFragment.class) opens it. */
    private RecyclerView open() {
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.newIntent(RuntimeEnvironment.getApplication(), CommonQuestionFragment.class, null)).setup().get();
        // Lets main-looper work posted with a delay of up to 300 ms run before the list is
        // returned.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return activity.findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView list, int i) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        // Null when the position has no bound view yet, for example before the adapter is filled
        // or before layout has run.
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void listOpensAnswer() {
        RecyclerView list = open();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3 && row(list, 0) != null);
        assertEquals("如何绑定设备？", rowText(list, 0));

        row(list, 1).performClick();
        Intent detail = shadowOf((ContainerActivity) list.getContext()).getNextStartedActivity();
        assertEquals(RichTextActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
        assertEquals(2, detail.getIntExtra("type", 0));

        RichTextActivity rich = Robolectric.buildActivity(RichTextActivity.class, detail).setup().get();
        WebView web = rich.findViewById(R.id.rich_text_webView);
        Backend.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("积分如何获得？", ((TextView) rich.findViewById(R.id.user_top_view_title)).getText().toString());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("积分"));
    }

    @Test
    public void failedLoadOffersRetry() {
        // remove returns the element it took out, which is kept so the same data can be added back
        // before the retry.
        JsonElement questions = server.state().cat.remove("questions");
        RecyclerView list = open();
        // With the questions missing, the first row is the error row that holds the reload view.
        Backend.waitFor(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.re_load) != null);
        server.state().cat.add("questions", questions);
        row(list, 0).findViewById(R.id.re_load).performClick();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3 && row(list, 2) != null);
        assertEquals("提现多久到账？", rowText(list, 2));
    }
}
