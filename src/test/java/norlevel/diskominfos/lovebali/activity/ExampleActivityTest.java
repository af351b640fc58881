/*
 * Drives ExampleActivity under Robolectric against the replacement server that Host.setUp returns,
 * checking the loading, refresh and load-more views and the size of the list's adapter. Each test
 * builds a new activity through start and waits on the asynchronous loads with Host.waitFor. The
 * list size is read through count, so a list that has no adapter yet counts as empty.
 */
package norlevel.diskominfos.lovebali.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.Host;
import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The MVP destination list (ExampleActivity, its presenter and model) against the replacement
 * server's 22 English destinations, ten a page.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {
    /**
     * Kept so a test can switch request failures on and off before or between activity launches.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = Host.setUp();
    }

    /**
     * setup carries the activity through create, start and resume, with an explicit intent naming
     * the activity itself.
     */
    private ExampleActivity start() {
        return Robolectric.buildActivity(ExampleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExampleActivity.class)).setup().get();
    }

    /**
     * A null adapter counts as zero, as in the failing first load where no adapter is ever set;
     * the waits poll this number.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void showsTheFirstPageAndAppendsPagesOnScrollingToTheEndUntilTheLast() {
        ExampleActivity a = start();
        RecyclerView list = a.findViewById(R.id.recyclerPlace);
        View more = a.findViewById(R.id.imgLoadMoreLoading);
        // 22 rows at ten a page arrive as 10, then 10, then 2.
        Host.waitFor(() -> count(list) == 10);
        assertEquals(View.GONE, a.findViewById(R.id.viewLoading).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.viewRefresh).getVisibility());
        assertTrue(Host.visibleTexts(list).contains("Tanah Lot Temple"));

        // A scroll far past the end reaches the last row and asks for the next page; the load-more
        // indicator is visible before the reply arrives.
        list.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, more.getVisibility());
        // 10 + 10 = 20 rows once the second page is appended, with the indicator hidden again.
        Host.waitFor(() -> count(list) == 20 && more.getVisibility() == View.GONE);
        list.scrollBy(0, 100000);
        // The third page brings the remaining 2, for 22 in all.
        Host.waitFor(() -> count(list) == 22 && more.getVisibility() == View.GONE);
        list.scrollBy(0, 100000);
        Host.waitFor(() -> Host.visibleTexts(list).contains("Menjangan Island"));

        // Page 3 of 3 was the last: scrolling on at the end asks for nothing more.
        list.scrollBy(0, 100000);
        assertEquals(View.GONE, more.getVisibility());
        Host.waitFor(() -> true);
        assertEquals(22, count(list));
    }

    @Test
    public void failuresShowTheRefreshViewOrAppendNothing() {
        // With the first load failing, the refresh view shows, the loading view hides, and no
        // adapter is set.
        server.failNextRequests(true);
        ExampleActivity failed = start();
        Host.waitFor(() -> failed.findViewById(R.id.viewRefresh).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.findViewById(R.id.viewLoading).getVisibility());
        assertNull(((RecyclerView) failed.findViewById(R.id.recyclerPlace)).getAdapter());

        // A failing next page hides its progress and leaves the first page as it was.
        server.failNextRequests(false);
        ExampleActivity a = start();
        RecyclerView list = a.findViewById(R.id.recyclerPlace);
        View more = a.findViewById(R.id.imgLoadMoreLoading);
        Host.waitFor(() -> count(list) == 10);
        // Failure is switched on only after the first page arrived, so only the next-page request
        // fails.
        server.failNextRequests(true);
        list.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, more.getVisibility());
        Host.waitFor(() -> more.getVisibility() == View.GONE);
        assertEquals(10, count(list));
        // A failed next page does not bring up the refresh view that a failed first load shows.
        assertEquals(View.GONE, a.findViewById(R.id.viewRefresh).getVisibility());
    }
}
