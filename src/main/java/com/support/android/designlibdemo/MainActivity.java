/*
 * Hosts the catalogue. The activity inflates its layout and toolbar, places a CheeseListFragment
 * in the container, and opens ProfileActivity from the profile menu item. Back is handed to the
 * fragment while the fragment's sv is not iconified; otherwise the activity handles it. The search
 * therefore closes before the screen does.
 */
package com.support.android.designlibdemo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends AppCompatActivity {

    /**
     * The hypotenuse of a right triangle with the given sides: the radius that a circular reveal
     * needs to cover a view of that width and height.
     */
    public static float hypo(int a, int b) {
        // Example: sides 3 and 4 give 5.0. Math.hypot computes this without overflow of the
        // intermediate squares.
        return (float) Math.hypot(a, b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new CheeseListFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_profile) {
            startActivity(new Intent(this, ProfileActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        CheeseListFragment list = (CheeseListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // Both the fragment and its sv may be null, so each is checked before use. Only a
        // non-iconified sv sends back to the fragment.
        if (list != null && list.sv != null && !list.sv.isIconified()) {
            list.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
