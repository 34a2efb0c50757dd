/*
 * Drives UiExample under Robolectric and checks each control by its visible effects: toolbar
 * selection and redraw, tab taps with their colors and change reports, the slide's indicator dots,
 * and both popup menus with their click and delete reports. JUnit makes a new test instance per
 * method, so the field initializer builds a fresh activity and Said starts empty in each test.
 * Touch fakes a touch event and Shown forces a layout so list rows exist as child views.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import x.Studio.Ali.R;

/** The x.Studio.UI controls, as the example joins them. */
@RunWith(RobolectricTestRunner.class)
public class UiExampleTest {
    private final UiExample example = Robolectric.setupActivity(UiExample.class);

    /**
     * Sends one synthetic event at (5, 5), inside the view; a tap needs a DOWN followed by an UP.
     */
    private static void Touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
    }

    private static ListView Shown(View menu) {
        ListView list = menu.findViewById(R.id.contextMenuList);
        // Without a measure and layout pass the list has no child rows and getChildAt returns
        // null; 1000 px is room for every row here.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        return list;
    }

    @Test
    public void toolbarSelectionFollowsTheTouchedButton() {
        assertEquals(R.id.example_btn1, example.Toolbar.SelectedId);
        View first = example.findViewById(R.id.example_btn1);
        View second = example.findViewById(R.id.example_btn2);
        // Clears the flag so the check below sees only a redraw caused by the touch.
        shadowOf(first).clearWasInvalidated();
        Touch(second, MotionEvent.ACTION_DOWN);
        Touch(second, MotionEvent.ACTION_UP);
        assertEquals(R.id.example_btn2, example.Toolbar.SelectedId);
        // the button that lost the selection is drawn again in its plain look
        assertTrue(shadowOf(first).wasInvalidated());
        // The toast was shown by onCreate; its text sits in the tvMsg view of the custom toast
        // layout.
        assertEquals("x.Studio.UI", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMsg)).getText().toString());
    }

    @Test
    public void tabTitleTapMovesThePagerAndTellsTheChange() {
        // Child 0 of the tab view is the row of titles; its child 2 is the third title, "Three".
        ViewGroup titles = (ViewGroup) example.Tabs.getChildAt(0);
        titles.getChildAt(2).performClick();
        // Idling a second lets the pager's posted scroll work finish before the index is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, example.Tabs.getCurrentIndex());
        assertEquals("Three", ((TextView) example.Tabs.getCurrentSubView()).getText().toString());
        assertEquals(Arrays.asList("tab 0->2"), example.Said);
        assertEquals(Color.BLUE, ((TextView) titles.getChildAt(2)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) titles.getChildAt(0)).getCurrentTextColor());
        // a second change within the cursor's 300 ms: one title lit, the change told from page 2
        titles.getChildAt(1).performClick();
        titles.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two taps before idling add only one entry, "tab 2->0"; the tap on title 1 is not
        // reported as a change of its own.
        assertEquals(Arrays.asList("tab 0->2", "tab 2->0"), example.Said);
        assertEquals(Color.GRAY, ((TextView) titles.getChildAt(2)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) titles.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void slideIndicatorFollowsThePage() {
        ViewGroup dots = example.findViewById(R.id.example_dots);
        // One dot per page: three items give three dots.
        assertEquals(3, dots.getChildCount());
        ((ViewPager) example.findViewById(R.id.example_pager)).setCurrentItem(2);
        // Moving the pager to page 2 gives that dot the _s drawable and page 0's dot the plain
        // one.
        assertEquals(R.drawable.start_bottom_remote_s, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.start_bottom_remote, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void contextMenusShowItemsAndReportClicksAndDeletes() {
        example.findViewById(R.id.example_menu).performClick();
        // The click opens a popup window, and its content view is the menu's layout.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Menu", ((TextView) menu.findViewById(R.id.contextMenuTitle)).getText().toString());
        ListView list = Shown(menu);
        assertEquals(3, list.getCount());
        // Row 1 is "Two"; after the click the menu is expected to close.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(example.Menu.isShowing());
        example.findViewById(R.id.example_menu_wd).performClick();
        View wd = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Saved", ((TextView) wd.findViewById(R.id.contextMenuTitle)).getText().toString());
        list = Shown(wd);
        // Deletes row 0, "One", leaving "Two" and "Three" in Items.
        list.getChildAt(0).findViewById(R.id.wd_item_delete).performClick();
        // Laid out again because the adapter now has one row fewer.
        list = Shown(wd);
        assertEquals(2, list.getCount());
        // Row 1 is now "Three", hence "pick Three" in the log.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(Arrays.asList("menu Two", "delete One", "pick Three"), example.Said);
        // an empty list leaves no items; the shown list goes blank
        example.MenuWD.Show();
        // SetItem returns true for an empty list.
        assertTrue(example.MenuWD.SetItem(new ArrayList<String>()));
        example.MenuWD.UpdateSubListView();
        assertEquals(0, Shown(wd).getCount());
        // With null, SetItem returns false and does not throw.
        assertFalse(example.Menu.SetItem(null));
    }
}
