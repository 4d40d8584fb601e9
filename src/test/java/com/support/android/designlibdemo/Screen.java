/*
 * Lets Robolectric tests act on the app's screens as a user would. Work posted to the main looper
 * runs only when idle flushes it, so the waiting and toast helpers flush before they look. The
 * popup and refresh helpers reach listeners through reflection instead of touch events.
 */
package com.support.android.designlibdemo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the tests of both screens do as a user would. */
final class Screen {

    private Screen() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits, in real time, for work of other threads (the list's filter, Glide's loads) to reach
     * the main thread.
     */
    static void await(String what, Condition condition) {
        // Gives up after 10 seconds of wall time; if the condition still fails then, the assertion
        // fails with the message what.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            idle();
            SystemClock.sleep(10);
        }
        assertTrue(what, condition.holds());
    }

    interface Condition {
        boolean holds();
    }

    static String toast() {
        // Flushing first counts a toast that has been posted but not yet shown.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown in the view and below it, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // Depth first: a ViewGroup adds its children's texts in child order, and a view of neither
        // kind adds nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The popup menu that a row's dots button shows, to pick an item from it. */
    static PopupMenu popupMenu(View dots) throws Exception {
        View.OnClickListener listener = shadowOf(dots).getOnClickListener();
        // Reads the local popupMenu that the anonymous click listener captured; a listener with no
        // such captured variable makes getDeclaredField throw NoSuchFieldException.
        Field popup = listener.getClass().getDeclaredField("val$popupMenu");
        popup.setAccessible(true);
        return (PopupMenu) popup.get(listener);
    }

    /** Pulls the layout down as far as it starts a refresh. */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // Calls the listener held in the private mListener directly, so no drag runs and the
        // layout's refreshing state is left alone; with no listener set this throws
        // NullPointerException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
