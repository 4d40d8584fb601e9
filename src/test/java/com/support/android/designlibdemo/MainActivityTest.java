/*
 * Smoke test of the first screen. It builds MainActivity, lays the catalogue out, reads each row's
 * content text, prints the toolbar title and row names to standard output, and checks the rows
 * against the six expected names in order.
 */
package com.support.android.designlibdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The start: prints what the main screen shows. */
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so the fragment and its list exist
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.item_list);
        // measure(0, 0) passes UNSPECIFIED specs. The 1080 by 5000 layout is tall enough for all
        // six rows to be bound as children, which the loop below relies on, since it only reads
        // children that exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Rows: " + names);
        assertEquals(Arrays.asList("Boleto del cisto", "Boleto lurido", "Leccino", "Lycoperdon",
                "Ovulo", "Porcino rosso"), names);
    }
}
