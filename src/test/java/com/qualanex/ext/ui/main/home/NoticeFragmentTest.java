/*
 * Opens the notice list the way the home page does, through ContainerActivity hosting
 * NoticeFragment, then follows one notice into RichTextActivity and back. The test pages the list
 * by scrolling and opens the first row. It waits for the web view to receive the notice body and
 * checks that the stub recorded the read. Then it pauses and resumes the list so that it reloads
 * and drops the unread marker for that row only.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 11: the notice list pages and opens a notice, which the server then counts as read. */
@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {
    private final StubServer server = Backend.start();

    @Before
    public void login() {
        Backend.login("13800000000");
    }

    /**
     * Works only while the row at that adapter position is bound; otherwise there is no holder,
     * which is why the test waits for one before calling it.
     */
    private static <V extends View> V cell(RecyclerView list, int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void listPagesAndDetailMarksRead() {
        // As HomePageFragment.startPage(NoticeFragment.class) opens it.
        ActivityController<ContainerActivity> page = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.newIntent(RuntimeEnvironment.getApplication(), NoticeFragment.class, null)).setup();
        RecyclerView list = page.get().findViewById(R.id.recyclerView);
        // Advances the clock 300 ms so the delayed first load can start.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("公告", ((TextView) page.get().findViewById(R.id.user_top_view_title)).getText().toString());
        assertEquals("端午节放假安排", ((TextView) cell(list, 0, R.id.message_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, cell(list, 0, R.id.read_state_iv).getVisibility());

        // Scrolling far past the end triggers load more. The total of 12 means the second page
        // brings 2 more notices after the first 10.
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Row 0 has no view holder while scrolled out of view, so the test scrolls back and waits
        // for it to be bound again.
        list.scrollToPosition(0);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(RichTextActivity.class.getName(), detail.getComponent().getClassName());
        // The first row is notice 12, and the detail is opened with type 1.
        assertEquals("12", detail.getStringExtra("id"));
        assertEquals(1, detail.getIntExtra("type", 0));

        RichTextActivity rich = Robolectric.buildActivity(RichTextActivity.class, detail).setup().get();
        WebView web = rich.findViewById(R.id.rich_text_webView);
        // The body arrives asynchronously, so the test waits until the web view has received data
        // through loadDataWithBaseURL.
        Backend.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("端午节"));
        // The stub's read set under key 1 now holds notice 12, so opening the detail is what marks
        // it read.
        assertTrue(server.state().readNotices.get(1).contains("12"));

        // Back on the list, it reloads and the notice no longer carries the unread marker.
        page.pause().resume();
        // The resumed list reloads after the same 300 ms delay as the first load.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && cell(list, 0, R.id.read_state_iv).getVisibility() == View.GONE);
        // Only the opened notice changes; the next row still shows its unread marker.
        assertEquals(View.VISIBLE, cell(list, 1, R.id.read_state_iv).getVisibility());
    }
}
