/*
 * Shows a list of mushroom entries (QuizObject) in a RecyclerView, with a search box that filters
 * them by name, a switch between one and two columns, floating buttons that jump to the first or
 * last row, pull-to-refresh that clears the filter, and per-row checkboxes. onCreateView builds
 * the master list into dictionaryWords and copies it into filteredList. The inner adapter holds
 * filteredList as both mValues and stList, so CustomFilter rewrites that one list in place and
 * then notifies the adapter. Query text from the SearchView set up in onCreateOptionsMenu drives
 * the filter, and the menu actions change the span count of the shared gridLayoutManager. Tapping
 * a row packs every field and a JPEG of its image into an Intent for CheeseDetailActivity; the
 * row's popup menu and a long press open a choice dialog.
 */
package com.support.android.designlibdemo;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.yarolegovich.lovelydialog.LovelyChoiceDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Most fields are filled in onCreateView and onCreateOptionsMenu. The handlers that use mAdapter,
 * gridLayoutManager or sv therefore depend on those methods having run first.
 */
public class CheeseListFragment extends Fragment {


    /**
     * Reassigned on every clicklong call, so it always holds the builder for the dialog opened
     * most recently.
     */
    LovelyChoiceDialog lovelyChoiceDialog;
    /**
     * getmic starts recognition with REQUEST_CODE. Both constants hold 1234, so a result with that
     * code is handled by whichever branch onActivityResult tests first.
     */
    public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
    public static final int REQUEST_CODE = 1234;


    /**
     * The list the adapter displays. It is the same object as the adapter's mValues and stList,
     * and publishResults clears and refills it.
     */
    private List<QuizObject> filteredList;
    /**
     * The full, unfiltered entries that every filter pass reads from. It is the listViewItems
     * object itself, because getListItemData returns that field.
     */
    private List<QuizObject> dictionaryWords;
    private EditText searchBox;
    private SimpleItemRecyclerViewAdapter mAdapter;
    AppBarLayout.Behavior behavior;
    FloatingActionButton floatingActionButtonMini, floatingActionButtonMiniDue;
    FloatingActionButton faborder;
    Button btn;
    SimpleAdapter simpleAdapter;
    SearchView sv;
    /**
     * Only the action_order case reads and flips this flag; the action_list_to_grid case decides
     * from gridLayoutManager's span count instead.
     */
    private boolean isGrid = false;
    private boolean userSearch = false;
    private StaggeredGridLayoutManager mStaggeredLayoutManager;
    /**
     * Created with one column in onCreateView; the menu actions move it between one and two
     * columns without swapping layout managers.
     */
    GridLayoutManager gridLayoutManager;
    private MenuItem mSearchActionVoice;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the latest query text, written on every change in onQueryTextChange.
     */
    String newTextdef = "";
    /**
     * Sent as the "stage_id" extra on the speech intent; nothing shown here changes it from 0.
     */
    private Integer mStageId = 0;
    private CardView cardView;
    /**
     * Kept so that onPause can remove exactly the listener instance that onResume added to the
     * root view.
     */
    private View.OnLayoutChangeListener rootLayoutListener;

    /**
     * Final backing list. getListItemData clears it and refills it with the same six entries each
     * time it runs.
     */
    private final List<QuizObject> listViewItems = new ArrayList<QuizObject>();

    /**
     * Called each time the fragment's view is built. It creates the data, styles and animates the
     * list, wires the activity's floating buttons and the pull-to-refresh, and enables the options
     * menu.
     */
    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater
                .inflate(R.layout.fragment_cheese_list, container, false);


        // Two separate lists are needed: filtering clears the displayed list and rebuilds it from
        // dictionaryWords, which must keep every entry.
        dictionaryWords = getListItemData();
        filteredList = new ArrayList<QuizObject>();
        filteredList.addAll(dictionaryWords);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.item_list);

        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_UNDEFINED:
                Log.d("my orient", "ORIENTATION_UNDEFINED");
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                Log.d("my orient", "ORIENTATION_PORTRAIT");
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.d("my orient", "ORIENTATION_LANDSCAPE");
                break;
            case Configuration.ORIENTATION_SQUARE:
                Log.d("my orient", "ORIENTATION_SQUARE");
                break;

            default:
                Log.d("my orient", "default val");
        }


        // Asks for a 32-bit window format with dithering, which affects how the gradient
        // background below is drawn.
        getActivity().getWindow().setFormat(PixelFormat.RGBA_8888);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);

        recyclerView.setBackgroundDrawable(new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.RED, Color.parseColor("#f2bf26")}));


        // Red at the top fading to yellow at the bottom. This is the background the list keeps,
        // because setting a background replaces any earlier one.
        recyclerView.setBackgroundDrawable(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.RED, Color.parseColor("#f2bf26")}));


        // Slides the list up from one parent height below into place over 1000 ms, slowing down as
        // it arrives. The X deltas are 0, so the movement is vertical only.
        Animation a1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_SELF, 0.00f);
        a1.setDuration(1000);
        a1.setInterpolator(AnimationUtils.
                loadInterpolator(getActivity(), android.R.anim.decelerate_interpolator));
        recyclerView.startAnimation(a1);


        // The same slide, but starting one parent height above. Starting it on the same view
        // replaces the animation started just before.
        Animation a2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_SELF, 0.00f);
        a2.setDuration(1000);
        a2.setInterpolator(AnimationUtils.
                loadInterpolator(getActivity(), android.R.anim.decelerate_interpolator));
        recyclerView.startAnimation(a2);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The 700 ms change animation is what plays when onOptionsItemSelected marks every row
        // changed after switching columns.
        recyclerView.getItemAnimator().setChangeDuration(700);


        //type of layout manager

        {
            // A GridLayoutManager with one span looks like a plain list; setSpanCount(2) later
            // turns it into two columns on the same manager.
            gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            recyclerView.setLayoutManager(gridLayoutManager);


        }

        recyclerView.hasFixedSize();


        // on scroll listener RECYCLE VIEW
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        assert recyclerView != null;
        // The adapter is given filteredList itself, not a copy, so the filter's in-place edits are
        // what the adapter shows.
        mAdapter = new SimpleItemRecyclerViewAdapter(filteredList);

        recyclerView.setAdapter(mAdapter);


        //floating action button
        floatingActionButtonMini = (FloatingActionButton) getActivity().findViewById(R.id.fabmini);
        // This button lives in the activity's layout, found through getActivity rather than the
        // fragment's view. A tap scrolls the list to the first row and expands the app bar with
        // animation.
        floatingActionButtonMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RecyclerView relectureRV = (RecyclerView) getActivity().findViewById(R.id.item_list);
                relectureRV.smoothScrollToPosition(0);


                AppBarLayout abl = (AppBarLayout) getActivity().findViewById(R.id.appbar);
                abl.setExpanded(true, true);
            }
        });


        /// go to down
        floatingActionButtonMiniDue = (FloatingActionButton) getActivity().findViewById(R.id.fabminidue);
        floatingActionButtonMiniDue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final RecyclerView nsv = (RecyclerView) getActivity().findViewById(R.id.item_list);
                // This is the root view height minus the fragment height. For example, a root of
                // 1920 px and a fragment of 1850 px give 70, so the list scrolls; a fragment
                // squeezed to 1000 px gives 920, so it does not.
                int keyHeight = getView().getRootView()
                        .getHeight() - getView().getHeight();
                // SCROLL TO THE LAST ITEM ONLY WHILE THE KEYBOARD IS HIDDEN,
                // THEN COLLAPSE THE TOOLBAR

                if (keyHeight < 100) {
                    nsv.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                }

                AppBarLayout abl = (AppBarLayout) getActivity().findViewById(R.id.appbar);
                // The app bar collapses whether or not the scroll above ran.
                abl.setExpanded(false, true);
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setColorSchemeColors(Color.BLACK);
        // A pull shows the spinner for 650 ms, then runs the filter with an empty string. That
        // refills filteredList with every entry from dictionaryWords, sorted. The search field's
        // text is left as it is.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mSwipeRefreshLayout.setRefreshing(true);
                        ( new Handler()).postDelayed(new Runnable() {
                            @Override public void run() {
                                mAdapter.getFilter().filter("");
                                if (mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        },650);
                    }
                }
        );
        // Without this call the fragment would not receive onCreateOptionsMenu,
        // onPrepareOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true);
        return view;

    }


    /**
     * Sets the app bar's behavior offset to 0, its fully shown position, at once and without
     * animation. It does nothing when the app bar's layout params carry no Behavior.
     */
    public void expandToolbar() {
        AppBarLayout abl = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) abl.getLayoutParams();
        behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.setTopAndBottomOffset(0);

        }
    }


    /**
     * Opens a choice dialog with the entry's color resource as the top color and its word as the
     * title. The choices come from R.array.option.
     */
    private void clicklong(String nome, int colore) {

        final String[] items = getResources().getStringArray(R.array.option);


        lovelyChoiceDialog = new LovelyChoiceDialog(getActivity());
        lovelyChoiceDialog
                .setTopColorRes(colore)
                .setTitle("" + nome)
                .setIcon(R.drawable.ic_border_color_white_48dp)
                .setItems(items, new LovelyChoiceDialog.OnItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        // The choice is matched by its exact text, so a changed entry in
                        // R.array.option matches no branch and the tap does nothing.
                        if (item == null) {
                            Toast.makeText(getActivity(), "Item == NULL", Toast.LENGTH_SHORT).show();
                        } else if (item.equals("Sugg. generale")) {
                            Toast.makeText(getActivity(), "sugg. generale, coming soon", Toast.LENGTH_SHORT).show();
                        } else if (item.equals("Sugg. traduzione")) {
                            Toast.makeText(getActivity(), "sugg traduzione, coming soon", Toast.LENGTH_SHORT).show();
                        } else if (item.equals("Sugg. correzione")) {
                            Toast.makeText(getActivity(), "sugg correzione, coming soon", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        Dialog lid = lovelyChoiceDialog.create();

        Window window = lid.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // windowAnimations picks the enter and exit animation style of the dialog window. It is
        // set on the dialog from create and again on the one from show.
        wlp.windowAnimations = R.style.DialogAnimation;

        Dialog lidd = lovelyChoiceDialog.show();
        Window window2 = lidd.getWindow();
        WindowManager.LayoutParams wlp2 = window2.getAttributes();
        wlp2.windowAnimations = R.style.DialogAnimation;
    }

    /**
     * Runs each time the menu is about to be shown, including after invalidateOptionsMenu.
     * findItem returns null when an id is absent, and the calls that follow would then throw, so
     * the menu must contain both action_search_voice and action_order.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mSearchActionVoice = menu.findItem(R.id.action_search_voice);


        mSearchActionVoice.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM |
                MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        mSearchActionVoice = menu.findItem(R.id.action_search_voice);


        MenuItem order = menu.findItem(R.id.action_order);
        order.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM |
                MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

    }

    /**
     * No menu is inflated here, so action_search2 and the other ids must already be in the menu
     * when this runs. A new SearchView is built each time and becomes the item's action view.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.findItem(R.id.action_search_voice);


        MenuItem searchItem = menu.findItem(R.id.action_search2);
        // The activity is cast to MainActivity. The SearchView is built with the action bar's
        // themed context so that it picks up the bar's styling.
        sv = new SearchView(((MainActivity) getActivity()).getSupportActionBar()
                .getThemedContext());
        MenuItemCompat.setShowAsAction(searchItem, MenuItem.SHOW_AS_ACTION_IF_ROOM
                | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setActionView(searchItem, sv);
        sv.setQueryHint("Cerca..");

        // search_close_btn and search_src_text are the AppCompat SearchView's own child ids for
        // its close icon and its text field.
        ImageView closeButton = (ImageView) sv.findViewById(R.id.search_close_btn);
        closeButton.setEnabled(true);

        // Returning true from both callbacks lets the item expand and collapse normally.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;  // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;  // Return true to expand action view
            }
        });


        final EditText searchEditText_styled = (EditText) sv.findViewById(R.id.search_src_text);

        // When the text field loses focus, the search collapses and the menu is invalidated, so
        // onPrepareOptionsMenu runs again and resets the action items.
        searchEditText_styled.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    sv.setQueryHint(null);
                    sv.onActionViewCollapsed();
                    searchEditText_styled.clearFocus();
                    sv.clearFocus();
                    getActivity().invalidateOptionsMenu();
                }
            }
        });


        sv.setOnSearchClickListener(
                new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {

                    }
                }
        );


        // Performs the same reset as losing focus. Returning false keeps SearchView's default
        // close handling of clearing the text and iconifying.
        sv.setOnCloseListener(
                new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        sv.setQueryHint(null);
                        sv.onActionViewCollapsed();
                        searchEditText_styled.clearFocus();
                        sv.clearFocus();
                        getActivity().invalidateOptionsMenu();
                        return false;
                    }
                }

        );
        sv.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {

                        // Returning true marks the submit as handled, so SearchView takes no
                        // default action. Results already follow each keystroke.
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        newTextdef = newText.toString();
                        mAdapter.getFilter().filter(newText);


                        return false;
                    }
                }
        );
    }


    /**
     * Launches free-form speech recognition with the prompt "Parla ora". The result comes back
     * through onActivityResult with REQUEST_CODE.
     */
    private void getmic() {

        PackageManager mPackageManager = getActivity().getPackageManager();
        List<ResolveInfo> activities = mPackageManager.queryIntentActivities
                (new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        // An empty list means no installed activity handles ACTION_RECOGNIZE_SPEECH, and starting
        // the intent would then throw ActivityNotFoundException, so a toast is shown instead.
        if (activities.size() == 0) {
            Toast.makeText(getActivity(), "No audio recorder present.", Toast.LENGTH_LONG).show();
        } else {
            /// set speech recognizer
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Parla ora");
            intent.putExtra("stage_id", mStageId);
            startActivityForResult(intent, REQUEST_CODE);
        }

    }

    /**
     * Branches on the request code first and the result code second. Each branch only shows a
     * toast for success or failure.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE) {
            if (resultCode == getActivity().RESULT_OK) {
                Toast.makeText(getActivity(), "Finish!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "Splash Failed!", Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == VOICE_RECOGNITION_REQUEST_CODE) {
            if (resultCode == getActivity().RESULT_OK) {
                // EXTRA_RESULTS holds the recognizer's candidate phrases, best match first.
                ArrayList<String> results = data.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS);
                Toast.makeText(getActivity(), "Hai detto " + results, Toast.LENGTH_SHORT).show();


                results.get(1);

            } else {
                Toast.makeText(getActivity(), "Sto riscontrando problemi. Riprova o verifica le tue impostazioni di rete!", Toast.LENGTH_LONG).show();

            }
        }

    }

    /**
     * Adds a touch listener to the fragment's root view. Touching the view starts a circular
     * reveal from the finger position.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Coordinates are relative to the touched view v, so the reveal is centred
                        // where the finger landed.
                        int cx = (int) event.getX();
                        int cy = (int) event.getY();

                        // The end radius comes from MainActivity.hypo applied to the view's width
                        // and height. ViewAnimationUtils exists from API 21.
                        float finalRadius = MainActivity.hypo(view.getWidth(),view.getHeight());

                        Animator anim = ViewAnimationUtils.createCircularReveal(v, cx, cy,
                                0, finalRadius);
                        anim.setInterpolator(new DecelerateInterpolator(2f));
                        anim.setDuration(2000);


                        anim.start();


                        // Returning true for ACTION_DOWN claims the gesture, which is what lets
                        // the matching ACTION_UP reach this listener.
                        return true;
                    case MotionEvent.ACTION_UP:

                        Toast.makeText(getActivity(), "unpress", Toast.LENGTH_SHORT).show();

                    return true;

                    default:
                        // Other actions, such as ACTION_MOVE and ACTION_CANCEL, are not consumed.
                        return false;
                }
            }
        });


        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

            }
        });


        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView().getRootView();
        // A new listener is added on each resume and stored in rootLayoutListener, so the pause
        // that follows removes exactly that one.
        view.addOnLayoutChangeListener(rootLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

            }
        });



    }

    @Override
    public void onPause() {
        super.onPause();
        // getView is non-null here because onPause runs while the view still exists. Removal needs
        // the same instance that was added.
        getView().getRootView().removeOnLayoutChangeListener(rootLayoutListener);
    }


    /// back pressed on fragment
    public void onBackPressed() {
        // Fragment has no back-press callback, so this runs only when called directly. When the
        // search is expanded, it iconifies it, installs a close listener without the menu
        // invalidation, and returns early.
        if (sv != null) {


            if (!sv.isIconified()) {
                sv.setIconified(true);

                final EditText searchEditText_styled = (EditText) sv.findViewById(R.id.search_src_text);
                sv.setOnCloseListener(
                        new SearchView.OnCloseListener() {
                            @Override
                            public boolean onClose() {
                                sv.onActionViewCollapsed();
                                searchEditText_styled.clearFocus();
                                sv.clearFocus();


                                return false;
                            }
                        }
                );
                return;
            } else if (sv.isIconified() == true) {

            }
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Flips isGrid and moves between one and two columns. No rows are marked changed in
            // this case.
            case R.id.action_order:
                if (isGrid == false) {
                    isGrid = true;

                    gridLayoutManager.setSpanCount(2);
                } else {
                    isGrid = false;
                    gridLayoutManager.setSpanCount(1);

                }
                return true;
            case R.id.action_list_to_grid:
                // The icon must be an Animatable drawable or this cast throws. A tap is ignored
                // while the morph animation is still running.
                if (!((Animatable) item.getIcon()).isRunning()) {
                    // The current span count decides the direction. The icon is replaced with the
                    // matching animated vector before it is started.
                    if (gridLayoutManager.getSpanCount() == 1) {
                        item.setIcon(AnimatedVectorDrawableCompat.create(getActivity(), R.drawable.avd_list_to_grid));

                        gridLayoutManager.setSpanCount(2);
                    } else {
                        item.setIcon(AnimatedVectorDrawableCompat.create(getActivity(), R.drawable.avd_grid_to_list));

                        gridLayoutManager.setSpanCount(1);
                    }

                    ((Animatable) item.getIcon()).start();

                    // Every row is marked changed so DefaultItemAnimator runs its 700 ms change
                    // animation while the rows move into the new column layout.
                    mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                }

                return true;

            case R.id.action_search_voice:
                getmic();

                return true;

        }

        // Ids not handled here go to the superclass, which by default reports them as not handled.
        return super.onOptionsItemSelected(item);

    }


    private void animate3(View imagesToGo, int pos) {
        Animation animationFadeIn;
        // Loads the platform fade_in animation and stretches it to 2000 ms.
        animationFadeIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        animationFadeIn.setDuration(2000);
        imagesToGo.startAnimation(animationFadeIn);

    }

// ///////////////////////////////////////// animation


    private void animate(View view, int position) {
        // Uses the platform slide_in_left animation, shortened to 500 ms.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
        animation.setDuration(500);
        view.startAnimation(animation); //view will slide to right


    }


    private void animate2(View view, int position) {

        // Cancelling first and resetting alpha to 0 makes each call restart the fade rather than
        // stacking another animation on the view.
        view.animate().cancel();
        view.setAlpha(0f);
        view.animate().alpha(1.0f).setDuration(200);
    }


    /**
     * Returns listViewItems itself, not a copy, so any caller holds the same list that the next
     * call clears.
     */
    private List<QuizObject> getListItemData() {


        // Each QuizObject takes a colour resource id first and a drawable second. The third
        // argument runs 1 to 4, then 11 and 12, and need not be consecutive; rows are ordered by
        // word, not by it. The getResources() calls for Boleto lurido need the fragment attached,
        // which holds inside onCreateView. The list is emptied first, since the field outlives the
        // fragment's view and onCreateView runs again each time the view is made again.
        listViewItems.clear();
        listViewItems.add(new QuizObject(android.R.color.holo_green_dark, R.drawable.leccino, 1, "Leccino", "Leccinum lepidum"
                , "Leccinellum", "famiglia leccino", "nomi comuni leccino", "latino leccino", "cappello leccino",
                "imenio leccino", "gambo leccino", "carne leccino", "spore leccino", "basidi leccino", "cistidi leccino", false));
        listViewItems.add(new QuizObject(android.R.color.holo_green_dark, R.drawable.boletodelcisto, 2, "Boleto del cisto", "Cardolin'e murdegu", "Leccinum ", "famiglia boleto del cisto", "nomi comuni boleto del cisto", "latino boleto del cisto",
                "cappello boleto del cisto", "imenio boleto del cisto", "gambo boleto del cisto", "carne boleto del cisto", "spore boleto del cisto", "basidi boleto del cisto", "cistidi boleto del cisto", false));

        listViewItems.add(new QuizObject(android.R.color.holo_red_dark, R.drawable.boletolurido, 3, "Boleto lurido", "Boletus luridus", "Boletus", "famiglia boleto lurido", "nomi comuni boleto lurido", "latino boleto lurido",
                getResources().getString(R.string.cappello_boleto_lurido), getResources().getString(R.string.imenio_boleto_lurido), getResources().getString(R.string.gambo_boleto_lurido), getResources().getString(R.string.carne_boleto_lurido), getResources().getString(R.string.spore_boleto_lurido), getResources().getString(R.string.basidi_boleto_lurido), getResources().getString(R.string.cistidi_boleto_lurido), false));
        listViewItems.add(new QuizObject(android.R.color.holo_red_light, R.drawable.lycoperdon, 4, "Lycoperdon", "Lycoperdon perlatum Pers.", "Lycoperdon","famiglia lycoperdon","nomi comuni lycoperdon", "latino lycoperdon", "cappello lycoperdon", "imenio lycoperdon", "gambo lycoperdon", "carne lycoperdon", "spore lycoperdon", "basidi lycoperdon", "cistidi lycoperdon", false));
        listViewItems.add(new QuizObject(android.R.color.holo_green_dark, R.drawable.ovulo, 11, "Ovulo", "Amanita caesarea", "Amanita caesarea","famiglia ovulo","nomi comuni ovuli","latino amanita casarea",
                "cappello ovulo","imenio ovulo","gambo ovulo","carne ovulo","spore ovulo","basidi ovulo","cistidi ovulo"   , false));

        listViewItems.add(new QuizObject(android.R.color.holo_red_dark, R.drawable.porcinorosso, 12, "Porcino rosso", "Boletus pinophilus", "Boletus","famiglia porcino rosso","nomi comuni porcino rosso", "latino porcino rosso",
                "cappello porcino rosso","imenio porcino rosso","gambo porcino rosso","carne porcino rosso","spore porcino rosso","basidi porcino rosso","cistidi porcino rosso"   , false));
          return listViewItems;
    }


    /**
     * An inner class, so it reads the fragment's filteredList and dictionaryWords and calls
     * getActivity and clicklong directly. Rows come from mValues; getFilter hands out the one
     * CustomFilter made in the constructor.
     */
    public class SimpleItemRecyclerViewAdapter
            extends RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder> implements  Filterable {

        /**
         * Applied to each new row in onCreateViewHolder. Its value is copied from
         * mTypedValue.resourceId when a ViewHolder is built.
         */
        private int mBackground;
        private final TypedValue mTypedValue = new TypedValue();
        /**
         * mValues and stList are the same list passed to the constructor, so a change made through
         * either one is seen by the other.
         */
        private List<QuizObject> mValues;
        private CustomFilter mFilter;
        private List<QuizObject> stList;




        /**
         * Creating the CustomFilter also sorts filteredList by word, and this is that same list.
         * The rows are therefore alphabetical from the start: Boleto del cisto, Boleto lurido,
         * Leccino, Lycoperdon, Ovulo, Porcino rosso.
         */
        public SimpleItemRecyclerViewAdapter(List<QuizObject> items) {
            this.mValues = items;
            mFilter = new CustomFilter(SimpleItemRecyclerViewAdapter.this);
            stList = items;
        }


        /**
         * Returns stList, which is filteredList itself, so callers see the current filtered rows.
         */
        public List<QuizObject> getStudentist() {

            return stList;
        }

        private boolean getFromSP(String id) {
            // Keys are the mushroom's id as text ("1", "2", ...), so a saved check belongs to a
            // QuizObject and follows it through a search. This method and saveInSp must use the
            // same preferences name.
            SharedPreferences sp = getActivity().getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
            // Falls back to false when nothing has been saved yet for this id.
            boolean isChecked = sp.getBoolean(id, false);
            return isChecked;
        }

        //Save value to SP
        private void saveInSp(String id, boolean isChecked) {
            // commit writes to storage before returning, on the calling thread, here the main
            // thread.
            SharedPreferences sp = getActivity().getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(id, isChecked);
            editor.commit();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates item_list_content_new without attaching it, as RecyclerView requires;
            // RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_content_new, parent, false);
            view.setBackgroundResource(mBackground);
            return new ViewHolder(view);
        }



        /**
         * Runs for every row shown, including recycled views, so every listener and the popup menu
         * are replaced on each bind. Listeners capture position at bind time; notifyDataSetChanged
         * after filtering rebinds all rows, so those positions stay current.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // chkSelected reflects the entry's in-memory selected flag. The tag carries the
            // QuizObject so the click handler can update that entry.
            holder.chkSelected.setChecked(stList.get(position).isSelected());

            holder.chkSelected.setTag(stList.get(position));

            holder.chkSelected.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    QuizObject contact = (QuizObject) cb.getTag();

                    // The click has already toggled the box, so isChecked is the new state written
                    // back to the entry.
                    contact.setSelected(cb.isChecked());
                    stList.get(position).setSelected(cb.isChecked());   //Setting selected value

                    Toast.makeText(v.getContext(), "Clicked on Checkbox: " + cb.getText() + " is " + cb.isChecked(), Toast.LENGTH_LONG).show();
                }
            });
            final ArrayList<String> checkedSelection = new ArrayList<String>();
            // Adds the checkbox label to the per-bind checkedSelection list when checked and
            // removes it when unchecked.
            holder.chkSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    // if checked add the selected title to cSelection..
                    if (isChecked) {
                        checkedSelection.add(holder.chkSelected.getText().toString());
                        // else remove it.
                    } else {
                        checkedSelection.remove(holder.chkSelected.getText().toString());
                    }
                }
            });

            // Tapping the avatar reports whether the entry at this position is selected, using the
            // flag that chkSelected sets.
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String data = "";


                    List<QuizObject> stList = mAdapter.getStudentist();

                         QuizObject singlestudent = stList.get(position);
                        if (singlestudent.isSelected()) {

                            data = data + "\n" + singlestudent.getWord().toString();

                            Toast.makeText(
                                    getActivity(),
                                    "Selected: " + singlestudent.getWord().toString(),
                                    Toast.LENGTH_SHORT).show();

                        }else if (singlestudent.isSelected() == false){


                            Toast.makeText(
                                    getActivity(),
                                    "Unselected: " + singlestudent.getWord().toString(),
                                    Toast.LENGTH_SHORT).show();

                        }
                    for(int i = 0 ; i < stList.size();i++){



                }
            }

        });


                // The entry's id, not its position, is the preferences key, so the same id is read
                // and written whatever the row's place in the filtered list.
                final Integer currentCheckBoxIndex = mValues.get(position).getId();

//Initialize chkbox from SP before attaching the listener
            holder.cxb.setOnCheckedChangeListener(null);
            // The listener was detached just before this call, so restoring the saved value does
            // not trigger a listener left from the entry this recycled view showed before, which
            // would write under that entry's key.
            holder.cxb.setChecked(getFromSP(String.valueOf(currentCheckBoxIndex)));

//when check or uncheck store that value to SP
            holder.cxb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                    // Each check change saves under the entry id. For example, checking Ovulo
                    // stores true under key "11".
                    holder.cxb.setTag(currentCheckBoxIndex);
                    String PosToString = String.valueOf(currentCheckBoxIndex);
                    saveInSp(PosToString, isChecked);
                }
            });
            holder.cxb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so isChecked is the new state. The
                    // toast shows the tag, which is the entry id.
                    boolean isChecked = ((CheckBox) v).isChecked();
                    if (!isChecked) {
                        Toast.makeText(getActivity(), "Unselected: "
                                + v.getTag() + "\nID: " + v.getId(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Selected:: "
                                + v.getTag() + "\nID" + v.getId(), Toast.LENGTH_SHORT).show();
                    }

                }

            });


            // Setting the tag at bind time lets the click toast show the id before any check
            // change has set it.
            holder.cxb.setTag(currentCheckBoxIndex);

            // Each call cancels the previous one on the same view, so binding with six entries
            // makes six calls but leaves one 200 ms fade-in.
            for (int i = 0; i < getItemCount(); i++) {
                animate2(holder.mView, i);
            }



            // The text, image and id fields all come from mValues at this position.
            holder.mItem = mValues.get(position);
            holder.mIdView.setText(String.valueOf(mValues.get(position).getId()));
            holder.meaning.setText(String.valueOf(mValues.get(position).getMeaning()));

            holder.mContentView.setText(mValues.get(position).getWord());
            holder.mImageView.setImageResource(mValues.get(position).getImageId());
            // A new popup is built on each bind, anchored to the row's dots button and aligned
            // right. Its items come from R.menu.color_menu.
            final PopupMenu popupMenu = new PopupMenu(getActivity(), holder.btn, Gravity.RIGHT);

            final MenuInflater inflater = popupMenu.getMenuInflater();
            inflater.inflate(R.menu.color_menu, popupMenu.getMenu());
            holder.btn.setTag(position);
            holder.btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    popupMenu.show();

                }
            });
            // Red opens the same choice dialog as a long press. Blue shows a toast. Green opens
            // AddCountryActivity with the entry's word under "nome_main".
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.menu_red:
                            // show the choice dialog
                            String nome = mValues.get(position).getWord();
                            int immaginecolore = mValues.get(position).getColor();
                            clicklong(nome, immaginecolore);

                            break;
                        case R.id.menu_blue:
                            Toast.makeText(getActivity(), "blu", Toast.LENGTH_SHORT).show();

                            break;
                        case R.id.menu_green:

                            String nome3 = mValues.get(position).getWord();
                            Intent add_mem = new Intent(getActivity(), AddCountryActivity.class);

                            add_mem.putExtra("nome_main", nome3);

                            startActivity(add_mem);

                            break;
                    }
                    return true;
                }
            });
            holder.placeImage.setImageResource(mValues.get(position).getImageId());
            int colors = mValues.get(position).getColor();
            int value = ContextCompat.getColor(getActivity(), colors);
            // ContextCompat.getColor returns ARGB, and %06X pads but never truncates. An opaque
            // color such as 0xFF336699 therefore formats as "#FF336699", eight digits including
            // alpha.
            final String hexColor = String.format("#%06X", value);

            // The strip background, avatar border and avatar shadow all take the entry's color
            // resource.
            holder.linearcolored.setBackgroundColor(getResources().getColor(mValues.get(position).getColor()));
            holder.mImageView.setBorderColor(getResources().getColor(mValues.get(position).getColor()));
            holder.mImageView.setShadowColor(getResources().getColor(mValues.get(position).getColor()));
            holder.mImageView.setShadowRadius(2.0f);



            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            holder.mView.setOnLongClickListener(
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            String nome = mValues.get(position).getWord();
                            int immaginecolore = mValues.get(position).getColor();
                            clicklong(nome, immaginecolore);



                            return true;
                        }
                    }
            );



            // Opens the detail screen. It gathers every text field of the entry, tints the
            // activity toolbar, encodes the image and starts CheeseDetailActivity with a
            // shared-element transition.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    String nome = mValues.get(position).getWord();
                    String genere = mValues.get(position).getDescription();
                    int immagine = mValues.get(position).getImageId();
                    String nomescentifico = mValues.get(position).getMeaning();


                    String famiglia = mValues.get(position).getFamiglia();
                    int immaginecolore = mValues.get(position).getColor();
                    String nomicomuni = mValues.get(position).getNomicomuni();
                    String latino = mValues.get(position).getLatino();
                    String cappello = mValues.get(position).getCappello();
                    String imenio = mValues.get(position).getImenio();
                    String gambo = mValues.get(position).getGambo();
                    String carne = mValues.get(position).getCarne();
                    String spore = mValues.get(position).getSpore();
                    String basidi = mValues.get(position).getBasidi();
                    String cistidi = mValues.get(position).getCistidi();


                    Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
                    // The toolbar keeps this color after the detail screen opens, until another
                    // row tap changes it.
                    toolbar.setBackgroundColor(getResources().getColor(immaginecolore));


                    // The resource image is decoded at full size and re-encoded as JPEG at quality
                    // 80. The whole byte array travels in the Intent, so its size counts toward
                    // the limit on extras.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                            immagine);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    byte[] byteArray = stream.toByteArray();


                    Context context = v.getContext();
                    Intent intent = new Intent(context, CheeseDetailActivity.class);
                    intent.putExtra("", "" + nome);
                    intent.putExtra("scentifico", nomescentifico);
                    intent.putExtra("famiglia", famiglia);

                    intent.putExtra("genere", genere);
                    // "border" carries the color resource id, not a resolved color value.
                    intent.putExtra("border", immaginecolore);

                    intent.putExtra("nomicomuni", nomicomuni);

                    intent.putExtra("latino",latino);
                    intent.putExtra("cappello",cappello);
                    intent.putExtra("imenio", imenio );
                    intent.putExtra("gambo", gambo);
                    intent.putExtra("carne", carne);
                    intent.putExtra("spore", spore);
                    intent.putExtra("basidi", basidi);
                    intent.putExtra("cistidi", cistidi);


                    intent.putExtra("image", byteArray);


                    try{
                    View p = holder.mContentView;
                    View circlep = holder.mImageView;
                    View rects = getActivity().findViewById(android.R.id.statusBarBackground);
                    View navBar = getActivity().findViewById(android.R.id.navigationBarBackground);


                        // Only this pair is passed to the transition. The row view is matched by
                        // the name "myImage", which the detail screen's shared view must also use.
                        Pair<View, String> imagePair = Pair.create(holder.mView, "myImage");

                        Pair<View, String> p2 = Pair.create(circlep, "myCircleImage");
                        Pair<View, String> Tp = Pair.create(p, "myText");

                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(getActivity(),
                                        imagePair);

                        startActivity(intent, options.toBundle());
                    }catch (Exception e){
                        Toast.makeText(getActivity(), "errore 032 "+e, Toast.LENGTH_SHORT).show();

                    }

                }
            });


        }

        /**
         * Looks up the row's child views once, so that binding does not search the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;


            public final TextView mIdView, meaning;
            public String mBoundString;
            public final TextView mContentView;
            public final CircularImageView mImageView;
            public QuizObject mItem;
            public ImageView placeImage;
            final LinearLayout linearcolored;
            public final Button btn;
            public final CheckBox cxb;


            ViewHolder holder = null;
            public String nomicomunii;
            public QuizObject singlestudent;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mIdView = (TextView) view.findViewById(R.id.id);
                meaning = (TextView) view.findViewById(R.id.meaning);


                mImageView = (CircularImageView) view.findViewById(R.id.avatar);
                linearcolored = (LinearLayout) view.findViewById(R.id.placeNameHolder);
                btn = (Button) view.findViewById(R.id.dots);
                cxb = (CheckBox) view.findViewById(R.id.checkbox);
                placeImage = (ImageView) view.findViewById(R.id.placeImage);
                mContentView = (TextView) view.findViewById(R.id.content);

                // Copies the outer adapter's mTypedValue.resourceId into mBackground, the value
                // onCreateViewHolder applies to new rows.
                mBackground = mTypedValue.resourceId;
                this.chkSelected = (CheckBox) view.findViewById(R.id.chkSelected);

                if (view == null) {
                    Toast.makeText(getActivity(), "errore durante il caricamento dei dati", Toast.LENGTH_SHORT).show();

                }

            }

            public CheckBox chkSelected;



            @Override
            public String toString() {
                // Appends the row's displayed word, which helps when a holder is logged.
                return super.toString() + " '" + mContentView.getText() + "'";
            }
        }

        /**
         * Returns the position as the id, so an entry's id changes whenever filtering moves it.
         */
        @Override
        public long getItemId(int position) {

            return position;

        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }


        /**
         * Its constructor sorts the displayed list by word. performFiltering builds matches from
         * dictionaryWords, and publishResults writes them back into the shared list sorted again.
         */
        public class CustomFilter extends Filter {
            private SimpleItemRecyclerViewAdapter mAdapter;


            private CustomFilter(SimpleItemRecyclerViewAdapter mAdapter) {
                super();
                this.mAdapter = mAdapter;

                // Sorts in place by word, which is case sensitive since compareTo orders capitals
                // before lower case. Every word needs to be non-null for compareTo to work.
                Collections.sort(filteredList, new Comparator<QuizObject>() {
                    @Override
                    public int compare(QuizObject o1, QuizObject o2) {
                        String name1 = o1.getWord();
                        String name2 = o2.getWord();

                        return name1 == null ? -1 : name1.compareTo(name2);
                    }
                    });

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // This runs on the filter's worker thread, so the matches go into a new list of
                // the same name here: the adapter's filteredList (mValues and stList) is read on
                // the main thread, and publishResults copies results.values into it there.
                final List<QuizObject> filteredList = new ArrayList<QuizObject>();
                final FilterResults results = new FilterResults();

                // The constraint must be non-null, since length is read directly. An empty query
                // returns every entry in dictionaryWords order.
                if (constraint.length() == 0) {
                    filteredList.addAll(dictionaryWords);
                }else if(constraint.length() == 1 ){
                    final String filterPattern =

                            constraint.toString().toLowerCase().trim();
                    for (final QuizObject mWords : dictionaryWords) {
                        if (mWords.getWord().toLowerCase().startsWith(filterPattern)) {
                            filteredList.add(mWords);
                        }
                    }
                } else if(constraint.length() >= 2 ){
                    String s =
                    constraint.toString().toLowerCase();
                    for (int i=0;i<dictionaryWords.size();i++) {
                        if (dictionaryWords.get(i).getWord().toLowerCase().contains(s)) {
                            filteredList.add(dictionaryWords.get(i));
                        }
                    }
                }
                System.out.println("Count Number " + filteredList.size());
                results.values = filteredList;
                results.count = filteredList.size();
                return results;


            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                if (results.count > 0) {

                }

                filteredList.clear();
                filteredList.addAll((List<QuizObject>) results.values);
                // Sorting is needed here because dictionaryWords keeps insertion order. An empty
                // query would otherwise put Leccino first instead of Boleto del cisto.
                Collections.sort(filteredList, new Comparator<QuizObject>() {
                    @Override
                    public int compare(QuizObject o1, QuizObject o2) {
                        String name1 = o1.getWord();
                        String name2 = o2.getWord();

                        return name1 == null ? -1 : name1.compareTo(name2);


                    }
                });
                // Rebinds every row, which also refreshes the positions captured by each row's
                // listeners.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

}
