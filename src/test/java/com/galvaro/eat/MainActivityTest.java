/*
 * Drives MainActivity under Robolectric. It checks that the first-launch time is stored once, and
 * that the time since then decides between one page and two tabbed pages. It also checks that Back
 * goes first to the shown BackHandleFragment, then to the back stack, then closes the activity.
 */
package com.galvaro.eat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galvaro.eat.fragment.BackHandleFragment;
import com.galvaro.eat.fragment.MenuFragment;
import com.galvaro.eat.utils.UserUtis;
import com.galvaro.eat.view.FragmentTabHost;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The first-launch time, the main screen's pages and tabs, and Back. */
public class MainActivityTest extends AppTestBase {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Overwrites the stored launch time so the activity sees the given age, then creates, starts
     * and resumes it with setup().
     */
    static MainActivity startDaysAgo(long millisAgo) {
        UserUtis.setTime(String.valueOf(System.currentTimeMillis() - millisAgo));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstLaunchTimeIsStoredOnceAndKept() {
        String first = UserUtis.getTime();
        // The application stores the time at startup, so it lies within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(first)) < 60_000);
        UserUtis.setTime("1000");
        // A second onCreate must not replace an existing time.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("1000", UserUtis.getTime());
    }

    @Test
    public void underFourDaysShowsOnePageWithoutTabsAndAsksPermissions() {
        // One minute short of four days is still the single-page case.
        MainActivity activity = startDaysAgo(4 * DAY - 60_000);
        ViewPager pager = activity.findViewById(R.id.main_container);
        assertEquals(View.GONE, activity.findViewById(R.id.tabhost).getVisibility());
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MenuFragment));
        // Exactly these two permissions, in this order, must be the last requested.
        assertEquals(Arrays.asList("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void fromFourDaysTabsAndPagerFollowEachOther() {
        // Exactly four days is enough for the tabs.
        MainActivity activity = startDaysAgo(4 * DAY);
        ViewPager pager = activity.findViewById(R.id.main_container);
        FragmentTabHost tabHost = activity.findViewById(R.id.tabhost);
        assertEquals(View.VISIBLE, tabHost.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        // Tab tags are the page indexes as strings; switching either side must move the other.
        tabHost.setCurrentTab(1);
        assertEquals("1", tabHost.getCurrentTabTag());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals("0", tabHost.getCurrentTabTag());
    }

    /**
     * Takes every Back, so the back stack must stay untouched while it is the reported page.
     */
    public static class ConsumingFragment extends BackHandleFragment {
        @Override
        public boolean onBackPressed() {
            return true;
        }
    }

    @Test
    public void backGoesToTheShownFragmentThenTheBackStackThenClosesTheActivity() {
        MainActivity activity = startDaysAgo(0);
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment page = manager.getFragments().stream().filter(f -> f instanceof MenuFragment).findFirst().get();
        ConsumingFragment consuming = new ConsumingFragment();
        manager.beginTransaction().add(consuming, "consuming").addToBackStack(null).commit();
        manager.executePendingTransactions();
        // Setting the hint makes it report itself to the activity as the shown page.
        consuming.setUserVisibleHint(true);
        activity.onBackPressed();
        manager.executePendingTransactions();
        assertEquals(1, manager.getBackStackEntryCount());

        // MenuFragment keeps the default false, so Back falls through and pops the added entry.
        page.setUserVisibleHint(true);
        activity.onBackPressed();
        manager.executePendingTransactions();
        assertFalse(activity.isFinishing());
        assertEquals(0, manager.getBackStackEntryCount());
        // With an empty back stack Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
