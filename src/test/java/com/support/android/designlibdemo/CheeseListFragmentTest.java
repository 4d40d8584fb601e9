/*
 * Drives the catalogue screen under Robolectric through a running MainActivity and its
 * CheeseListFragment. Each test calls start() to build and idle the activity, then acts on the
 * fragment's views and checks names, span counts, toasts, dialogs, started intents or stored
 * preferences. List contents are polled with awaitNames rather than read at once, and row() lays
 * the list out on demand so a row exists before it is clicked. Toasts, popup menus and on-screen
 * texts are read through the Screen helper.
 */
package com.support.android.designlibdemo;

import static com.support.android.designlibdemo.Screen.await;
import static com.support.android.designlibdemo.Screen.idle;
import static com.support.android.designlibdemo.Screen.popupMenu;
import static com.support.android.designlibdemo.Screen.texts;
import static com.support.android.designlibdemo.Screen.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheeseListFragmentTest {
    /**
     * The six catalogue names in the order the adapter shows them with no search. Tests compare
     * whole lists against this one, so order matters.
     */
    private static final List<String> ALL = Arrays.asList("Boleto del cisto", "Boleto lurido",
            "Leccino", "Lycoperdon", "Ovulo", "Porcino rosso");

    /**
     * All three fields are set by start(). A test may call start() again to begin a fresh
     * activity, which replaces all three.
     */
    private MainActivity activity;
    private CheeseListFragment fragment;
    private RecyclerView list;

    private void start() {
        // setup() runs create, start and resume. idle() then runs main-looper work posted during
        // setup before the fragment and list are looked up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        fragment = (CheeseListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The list is looked up on the activity, so it belongs to whichever fragment view is in
        // the container at this moment.
        list = (RecyclerView) activity.findViewById(R.id.item_list);
    }

    private static void idleFor(int millis) {
        // Advances the paused main looper's clock by the given time and runs whatever falls due,
        // such as delayed posts and animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<String> names() {
        List<String> names = new ArrayList<String>();
        // Reads the adapter's current data rather than the views on screen, so the result reflects
        // a filter as soon as the adapter holds the new list, even before layout.
        for (QuizObject mushroom : ((CheeseListFragment.SimpleItemRecyclerViewAdapter) list.getAdapter()).getStudentist()) {
            names.add(mushroom.getWord());
        }
        return names;
    }

    /** The list is filtered on a worker thread: waits until it shows the expected names. */
    private void awaitNames(final List<String> expected) {
        await("names " + expected, new Screen.Condition() {
            @Override
            public boolean holds() {
                return names().equals(expected);
            }
        });
    }

    private void search(String text) {
        // Submit is false, so this only changes the query text. The filtering the tests wait for
        // must come from reacting to text changes.
        fragment.sv.setQuery(text, false);
    }

    /** The row that shows the given position, laid out. */
    private View row(int position) {
        // RecyclerView creates no holders until it is measured and laid out, so this forces a 480
        // by 2000 pass. findViewHolderForAdapterPosition returns null for a position outside that
        // area, which would then throw here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private MenuItem menuItem(int id) {
        // Goes through the toolbar's menu; findItem returns null for an id that is not currently
        // in it.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private void select(int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private int spans() {
        // Assumes the list uses a GridLayoutManager. In the tests below, 1 span is the list look
        // and 2 spans the grid look.
        return ((GridLayoutManager) list.getLayoutManager()).getSpanCount();
    }

    private int appBarOffset() {
        AppBarLayout appBar = (AppBarLayout) activity.findViewById(R.id.appbar);
        // Reads the offset applied by the AppBarLayout behavior: 0 when fully expanded, negative
        // when partly or fully scrolled away.
        return ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams())
                .getBehavior()).getTopAndBottomOffset();
    }

    @Test
    public void searchKeepsTheMatchingRowsInOrder() {
        start();
        search("b");
        awaitNames(Arrays.asList("Boleto del cisto", "Boleto lurido"));
        search("ci");
        awaitNames(Arrays.asList("Boleto del cisto", "Leccino", "Porcino rosso"));
        search("zz");
        awaitNames(new ArrayList<String>());
        search("");
        awaitNames(ALL);
    }

    @Test
    public void listViewMadeAgainShowsEachMushroomOnce() {
        start();
        // commitNow runs each transaction synchronously, so the checks below see its result
        // without idling.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The old list went away with the detached view, so the new one is looked up again.
        list = (RecyclerView) activity.findViewById(R.id.item_list);
        assertEquals(ALL, names());
    }

    @Test
    public void pullToRefreshClearsTheSearch() throws Exception {
        start();
        search("b");
        awaitNames(Arrays.asList("Boleto del cisto", "Boleto lurido"));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swiperefresh);
        Screen.pullToRefresh(swipe);
        assertTrue(swipe.isRefreshing());
        idleFor(700);
        awaitNames(ALL);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void listToGridSwitchesColumnsAndMorphsTheIcon() {
        start();
        Drawable listIcon = menuItem(R.id.action_list_to_grid).getIcon();
        select(R.id.action_list_to_grid);
        assertEquals(2, spans());
        assertNotSame(listIcon, menuItem(R.id.action_list_to_grid).getIcon());
        idleFor(1000);
        Drawable gridIcon = menuItem(R.id.action_list_to_grid).getIcon();
        select(R.id.action_list_to_grid);
        assertEquals(1, spans());
        assertNotSame(gridIcon, menuItem(R.id.action_list_to_grid).getIcon());
    }

    @Test
    public void orderSwitchesColumns() {
        start();
        select(R.id.action_order);
        assertEquals(2, spans());
        select(R.id.action_order);
        assertEquals(1, spans());
    }

    @Test
    public void voiceSearchNeedsARecogniserAndReportsItsResult() {
        start();
        select(R.id.action_search_voice);
        assertEquals("No audio recorder present.", toast());

        Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        ResolveInfo recogniser = new ResolveInfo();
        recogniser.activityInfo = new ActivityInfo();
        recogniser.activityInfo.packageName = "speech.example";
        recogniser.activityInfo.name = "speech.example.Recogniser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(speech, recogniser);
        select(R.id.action_search_voice);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.getAction());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertEquals("Finish!", toast());

        select(R.id.action_search_voice);
        started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals("Splash Failed!", toast());
    }

    @Test
    public void tapOpensTheDetailOfThatMushroom() {
        start();
        row(0).performClick();
        idle();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals(ContextCompat.getColor(activity, android.R.color.holo_green_dark),
                ((ColorDrawable) toolbar.getBackground()).getColor());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Cardolin'e murdegu", intent.getStringExtra("scentifico"));

        CheeseDetailActivity detail = Robolectric.buildActivity(CheeseDetailActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("Boleto del cisto", "Cardolin'e murdegu", "famiglia boleto del cisto",
                "Leccinum ", "nomi comuni boleto del cisto", "latino boleto del cisto",
                "cappello boleto del cisto", "imenio boleto del cisto", "gambo boleto del cisto",
                "carne boleto del cisto", "spore boleto del cisto", "basidi boleto del cisto",
                "cistidi boleto del cisto"), texts(detail.getWindow().getDecorView()));
        assertTrue(hasPictureNamed(detail.getWindow().getDecorView(), "myImage"));
    }

    /**
     * Depth-first search of the view tree for an ImageView with that transition name and a
     * drawable set. A match without a drawable does not count, so a true result also shows that
     * the image bytes decoded.
     */
    private static boolean hasPictureNamed(View view, String name) {
        if (view instanceof ImageView) {
            return name.equals(view.getTransitionName()) && ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasPictureNamed(group.getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }

    private AlertDialog choiceDialog() {
        // getLatestDialog returns the last dialog created. Asserting isShowing ensures it is still
        // on screen rather than an earlier, dismissed dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void longPressAndRedItemOfferTheSuggestions() throws Exception {
        start();
        row(1).performLongClick();
        AlertDialog dialog = choiceDialog();
        ListView items = dialog.getListView();
        assertEquals(3, items.getCount());
        assertEquals("Sugg. traduzione", items.getItemAtPosition(1));
        // performItemClick fires the list's item-click listener as a tap on that position would.
        items.performItemClick(items.getChildAt(1), 1, 1);
        assertEquals("sugg traduzione, coming soon", toast());

        popupMenu(row(2).findViewById(R.id.dots)).getMenu().performIdentifierAction(R.id.menu_red, 0);
        dialog = choiceDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Leccino"));
        // A null view is passed, so the choice is made by position alone.
        dialog.getListView().performItemClick(null, 2, 2);
        assertEquals("sugg correzione, coming soon", toast());
    }

    @Test
    public void blueAndGreenRowMenuItems() throws Exception {
        start();
        popupMenu(row(3).findViewById(R.id.dots)).getMenu().performIdentifierAction(R.id.menu_blue, 0);
        assertEquals("blu", toast());
        popupMenu(row(3).findViewById(R.id.dots)).getMenu().performIdentifierAction(R.id.menu_green, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AddCountryActivity add = Robolectric.buildActivity(AddCountryActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("Lycoperdon"), texts(add.getWindow().getDecorView()));
    }

    @Test
    public void selectedMushroomIsReportedByItsPicture() {
        start();
        View row = row(4);
        row.findViewById(R.id.avatar).performClick();
        assertEquals("Unselected: Ovulo", toast());
        row.findViewById(R.id.chkSelected).performClick();
        row.findViewById(R.id.avatar).performClick();
        assertEquals("Selected: Ovulo", toast());
    }

    @Test
    public void checkBoxIsKeptForItsMushroomAcrossStartsAndSearches() {
        start();
        search("ci");
        awaitNames(Arrays.asList("Boleto del cisto", "Leccino", "Porcino rosso"));
        ((CheckBox) row(1).findViewById(R.id.checkbox)).performClick();
        assertTrue(activity.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getBoolean("1", false));

        // The second start builds a new activity that reads the same preferences, so the checked
        // state must outlive the first activity.
        start();
        assertEquals(ALL, names());
        for (int position = 0; position < ALL.size(); position++) {
            // The first argument names the mushroom in any failure message.
            assertEquals(ALL.get(position), "Leccino".equals(ALL.get(position)),
                    ((CheckBox) row(position).findViewById(R.id.checkbox)).isChecked());
        }
    }

    @Test
    public void miniButtonsScrollToTheEndsAndMoveTheAppBar() {
        start();
        activity.findViewById(R.id.fabminidue).performClick();
        idleFor(3000);
        GridLayoutManager layout = (GridLayoutManager) list.getLayoutManager();
        assertEquals(ALL.size() - 1, layout.findLastCompletelyVisibleItemPosition());
        assertTrue(appBarOffset() < 0);
        activity.findViewById(R.id.fabmini).performClick();
        idleFor(3000);
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
        assertEquals(0, appBarOffset());
    }

    @Test
    public void touchOnTheListPageRevealsAndSaysUnpress() {
        start();
        // The band above the list is the part of the page that the list leaves to it.
        View page = fragment.getView();
        // ACTION_DOWN alone shows no toast; the toast comes with ACTION_UP. Both events must be
        // reported as handled at the point 10, 4.
        assertTrue(page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 4, 0)));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 4, 0)));
        assertEquals("unpress", toast());
    }

    @Test
    public void backClosesTheSearchFirst() {
        start();
        menuItem(R.id.action_search2).expandActionView();
        assertFalse(fragment.sv.isIconified());
        activity.onBackPressed();
        assertTrue(fragment.sv.isIconified());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expandToolbarShowsTheAppBarWhole() {
        start();
        ((AppBarLayout) activity.findViewById(R.id.appbar)).setExpanded(false, false);
        idleFor(100);
        assertTrue(appBarOffset() < 0);
        fragment.expandToolbar();
        assertEquals(0, appBarOffset());
    }
}
