/*
 * Builds a demo screen that wires one instance of each x.Studio.UI control to the ui_example
 * layout: a three-button bottom toolbar, a tab view and a dot-indicated slide pager with one page
 * per entry of Items, and two popup context menus, one with a delete action on each row. Every
 * listener appends a short line to Said, so tests can read, in order, what the user did. Items is
 * the one list behind the tab titles, the pages and both menus, and the delete handler shrinks it
 * in place.
 */
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import x.Studio.Ali.R;
import x.Studio.UI.List.Menu.ContextMenu;
import x.Studio.UI.List.Menu.ContextMenuWD;
import x.Studio.UI.xButton;
import x.Studio.UI.xButtonBottomToolbar;
import x.Studio.UI.xSlide;
import x.Studio.UI.xTabView;
import x.Studio.UI.xToast;

/**
 * The example of the x.Studio.UI library, not a screen of the app:
 * mvn -B test -Dtest=AppRunner -Dactivity=UiExample
 */
public class UiExample extends Activity {
    public xButtonBottomToolbar Toolbar;
    public xTabView Tabs;
    public xSlide Slide;
    public ContextMenu Menu;
    public ContextMenuWD MenuWD;
    /**
     * Event log in arrival order, for example "tab 0->2", "menu Two", "delete One"; tests compare
     * it as a whole.
     */
    public final List<String> Said = new ArrayList<>();
    /**
     * Wrapped in an ArrayList because the delete handler removes from it, and a bare Arrays.asList
     * list is fixed-size and throws on remove.
     */
    public final ArrayList<String> Items = new ArrayList<>(Arrays.asList("One", "Two", "Three"));

    /**
     * Makes fresh TextViews, one per item in Items order, so page i shows Items.get(i).
     */
    private ArrayList<View> Pages() {
        ArrayList<View> Pages = new ArrayList<>();
        for (String Item : Items) {
            TextView Page = new TextView(this);
            Page.setText(Item);
            Pages.add(Page);
        }
        return Pages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_example);
        Toolbar = findViewById(R.id.example_toolbar);
        // Casting the first argument fixes the list's element type as xButton, and the generic
        // findViewById calls for the other two take that type.
        Toolbar.Init(Arrays.asList((xButton) findViewById(R.id.example_btn1), findViewById(R.id.example_btn2), findViewById(R.id.example_btn3)));
        // The test expects SelectedId to be this first button before any touch.
        Toolbar.SetSelected(R.id.example_btn1);

        Tabs = findViewById(R.id.example_tabs);
        // Gray and blue are the idle and current title colors the test checks.
        Tabs.InitTabView(getResources().getDisplayMetrics(), null, Items, Color.GRAY, Color.BLUE,
                getResources().getDrawable(R.drawable.start_bottom_remote_s), Pages(), null);
        // The listener receives the new index first and the old one second; a tap from tab 0 to
        // tab 2 logs "tab 0->2".
        Tabs.SetOnSubViewPageChangeListener((Current, Last) -> Said.add("tab " + Last + "->" + Current));

        // Pages() is called again because an Android view can have only one parent and the tab
        // view already holds the first set; the current page's dot uses the _s drawable and the
        // others the plain one.
        Slide = new xSlide(this, Pages(), (ViewGroup) findViewById(R.id.example_dots), (ViewPager) findViewById(R.id.example_pager),
                R.drawable.start_bottom_remote_s, R.drawable.start_bottom_remote);

        Menu = new ContextMenu(this, findViewById(R.id.example_menu));
        // The test still finds "Menu" in the title view after this null title.
        Menu.setTitle(null);
        Menu.SetItem(Items);
        Menu.SetOnItemClickListener((position, id) -> Said.add("menu " + Items.get(position)));
        findViewById(R.id.example_menu).setOnClickListener(v -> Menu.Show());

        MenuWD = new ContextMenuWD(this, findViewById(R.id.example_menu_wd));
        // The test reads the title as "Saved", without the spaces.
        MenuWD.setTitle(" Saved ");
        MenuWD.SetItem(Items);
        MenuWD.SetOnItemClickListener(new ContextMenuWD.OnItemClickListener() {
            public void onItemClick(int position, long id) {
                Said.add("pick " + Items.get(position));
            }

            public void onItemDeleteClick(int position) {
                // remove returns the entry it took out, so deleting row 0 logs "delete One"; the
                // list is then handed back and the shown rows redrawn, dropping the count from 3
                // to 2.
                Said.add("delete " + Items.remove(position));
                MenuWD.SetItem(Items);
                MenuWD.UpdateSubListView();
            }
        });
        findViewById(R.id.example_menu_wd).setOnClickListener(v -> MenuWD.Show());

        xToast.makeText(this, "x.Studio.UI").show();
    }
}
