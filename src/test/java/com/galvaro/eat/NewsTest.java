/*
 * Drives the news tab of MainActivity under Robolectric. It checks that the channel list becomes
 * titled pager pages and that a channel's feed keeps asking for pages until the end row appears.
 * It also checks which row layout each item gets, that tapping a row opens its link, and that a
 * reused image row drops pictures from its earlier binding. Both tests start from newsPage and
 * wait on the news pager's adapter before reading anything, because the channel count is only
 * right once loading has finished.
 */
package com.galvaro.eat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvaro.eat.adapter.NewsTabAdapter;
import com.galvaro.eat.fragment.NewsFragment;
import com.galvaro.eat.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The news channels and a channel's feed, a page at a time. */
public class NewsTest extends AppTestBase {

    /**
     * Starts MainActivity through MainActivityTest.startDaysAgo with five days in milliseconds (5
     * × 24 × 60 × 60 × 1000 = 432,000,000; the 5L makes the product a long). It then turns
     * main_container to its second page before the tests look up news_pager.
     */
    private static MainActivity newsPage() {
        MainActivity activity = MainActivityTest.startDaysAgo(5L * 24 * 60 * 60 * 1000);
        ((ViewPager) activity.findViewById(R.id.main_container)).setCurrentItem(1);
        return activity;
    }

    @Test
    public void channelsBecomeTitledFeedPages() throws Exception {
        MainActivity activity = newsPage();
        ViewPager pager = activity.findViewById(R.id.news_pager);
        assertTrue(waitUntil(() -> pager.getAdapter().getCount() == 2));
        assertEquals("国内焦点", pager.getAdapter().getPageTitle(0));
        assertEquals("科技焦点", pager.getAdapter().getPageTitle(1));
        // instantiateItem hands back the fragment for page 1, which must be a feed list; the next
        // line checks that the hosting NewsFragment is held by the activity's fragment manager.
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof NewsListFragment);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewsFragment));

        // The caller's own list, grown and handed back, keeps every page.
        List<Fragment> pages = new ArrayList<>();
        // The adapter is built over the same list that is then grown and passed to UpdateList, so
        // a count of 1 shows that giving the adapter its own list neither drops nor doubles the
        // page.
        NewsTabAdapter tabs = new NewsTabAdapter(activity.getSupportFragmentManager(), pages, new ArrayList<>());
        pages.add(NewsListFragment.newInstance("c1"));
        tabs.UpdateList(pages);
        assertEquals(1, tabs.getCount());
    }

    @Test
    public void feedLoadsEveryPageWithTheRowLayoutPerItemAndOpensLinks() throws Exception {
        MainActivity activity = newsPage();
        ViewPager pager = activity.findViewById(R.id.news_pager);
        assertTrue(waitUntil(() -> pager.getAdapter().getCount() == 2));
        // The feed fragment's root view must be the RecyclerView itself, or this cast fails.
        RecyclerView feed = (RecyclerView) ((NewsListFragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        // Seven items in pages of three: the last row, once shown, asks for pages 2 and 3, then says
        // none is left.
        assertTrue(waitUntil(() -> feed.getAdapter().getItemCount() == 4));
        // Each try scrolls to the current last row, so that showing it can start the next page.
        // Position 7 is the status row once all seven items (indices 0 to 6) are in, and the loop
        // ends when that row shows the no-more text.
        assertTrue(waitUntil(() -> {
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            View last = feed.getLayoutManager().findViewByPosition(7);
            return last != null && "没有更多了".equals(((TextView) last).getText().toString());
        }));
        // The condition never holds and the result is ignored; the call is there only for the time
        // it spends, so that a request still running can finish before the count is read.
        waitUntil(() -> false);
        // 8 is seven items from pages of 3, 3 and 1, plus the status row.
        assertEquals(8, feed.getAdapter().getItemCount());

        // no image, one image of type 0, two, three, one of type 1, a css13 image, none
        int[] types = {1, 0, 1, 1, 2, 0, 1};
        // Only item positions 0 to 6 are checked, not the status row; type 1 serves items with no
        // image, two images and three images alike.
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], feed.getAdapter().getItemViewType(i));
        }
        feed.scrollToPosition(0);
        waitUntil(() -> feed.getLayoutManager().findViewByPosition(0) != null);
        assertEquals("2026-12-14 08:30", ((TextView) feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.news_time)).getText().toString());
        // Position 0 is the item without an image, so its whole img_layout must be GONE.
        assertEquals(View.GONE, feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_layout).getVisibility());

        // Position 2 is the two-image item; a DOWN then an UP at the same instant, at (5, 5)
        // inside the row, counts as a tap.
        View row = feed.getLayoutManager().findViewByPosition(2);
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // Robolectric records the started VIEW intent instead of running it; its data is the
        // tapped item's link.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://news.example.com/c1/3", link.getDataString());

        // A recycled image row shows none of its earlier pictures: the two-image item clears the
        // third slot, and a css13 slot shows the placeholder.
        RecyclerView.ViewHolder holder = feed.getAdapter().createViewHolder(feed, 1);
        ImageView second = holder.itemView.findViewById(R.id.news_img2);
        ImageView third = holder.itemView.findViewById(R.id.news_img3);
        // Puts a picture into the third slot first (resized to 8 pixels) so the bind below has
        // something to clear; Glide loads it asynchronously, hence the wait.
        Glide.with(activity).load(R.mipmap.sc_t).apply(RequestOptions.overrideOf(8)).into(third);
        assertTrue(waitUntil(() -> third.getDrawable() != null));
        feed.getAdapter().bindViewHolder(holder, 2);
        assertNull(third.getDrawable());
        second.setImageResource(R.mipmap.sc_t);
        // Position 3 is the three-image item; its second slot must end with the zwt placeholder,
        // not the sc_t set just before.
        feed.getAdapter().bindViewHolder(holder, 3);
        assertEquals(R.mipmap.zwt, shadowOf(second.getDrawable()).getCreatedFromResId());
    }
}
