/*
 * Exercises ProfileActivity under Robolectric against the database returned by
 * FirebaseDatabase.getInstance(). Tests seed posts and profiles with gallery(), start the activity
 * with or without a username extra, and check views, dialogs, started intents and what read()
 * finds stored afterwards. Before each test, system properties name the signed-in user and a fresh
 * storage folder; one test changes the user before starting. Pictures are small one-colour PNGs in
 * a temporary folder, so a loaded picture can be identified by its pixel colour. Rows and pictures
 * arrive asynchronously and are polled with await.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.mrapp.android.dialog.MaterialDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * h2000dp gives a tall screen so every gallery row is laid out at once. row() and senders() rely
 * on this, because they only see attached children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = ProfileActivityTest.Wallpaper.class)
public class ProfileActivityTest {

    /** Robolectric's own shadow of WallpaperManager cannot load on SDK 35: this one keeps the bitmap. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Static so tests can read the bitmap without a handle on the shadow instance. It keeps
         * the last bitmap set, even across tests in the same JVM.
         */
        static Bitmap bitmap;

        /**
         * Replaces only setBitmap. The wallpaper test reads a pixel of the stored bitmap to
         * confirm the row's own picture was applied.
         */
        @Implementation
        protected void setBitmap(Bitmap wallpaper) {
            bitmap = wallpaper;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ProfileActivity activity;

    @Before
    public void signIn() throws Exception {
        // Both properties are set before any activity starts. A test that changes firebase.user
        // must also do so before start.
        System.setProperty("firebase.user", "anna");
        System.setProperty("firebase.storage", folder.newFolder("storage").getPath());
    }

    private static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    private static Map<String, Object> map(Object... pairs) {
        // Arguments run key, value, key, value. An odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException, and keys must be Strings. HashMap equality ignores
        // order, so results compare with read() regardless of key order.
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** What is stored at path now, read as the app reads it. */
    private static Object read(String path) {
        // A one-element array lets the anonymous listener write the result. idle() runs the
        // main-looper delivery before the value is returned, and a path with nothing stored reads
        // as null.
        final Object[] value = {null};
        db(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    private Uri picture(int color) throws Exception {
        // 40 by 20 matches the larghezza and altezza stored for p1. Later checks rely on that
        // width and on the single colour surviving the load.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so every pixel reads back as the exact colour drawn; the quality value
        // does not affect PNG output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /**
     * p1 belongs to the signed-in user and has every field. p2's sender has a name beginning with
     * that user's name, and p2 lacks sizes, times and dominant colour. p3 belongs to the user who
     * also gets a status and a photo. Only two profiles are stored, so p2's sender has none unless
     * a test adds it.
     */
    private void gallery() throws Exception {
        db("gallery/main/p1").setValue(map("sender", "anna", "text", "#porcini", "larghezza", "40",
                "altezza", "20", "ora", "10:30", "data", "01/10/2026", "likecounter", "7",
                "dominant", String.valueOf(Color.BLUE), "imageUrl_low", picture(Color.BLUE).toString()));
        db("gallery/main/p2").setValue(map("sender", "annalisa", "text", "#ovuli",
                "imageUrl_low", picture(Color.RED).toString()));
        db("gallery/main/p3").setValue(map("sender", "bruno", "text", "#chiodini",
                "imageUrl_low", picture(Color.GREEN).toString()));
        db("profile_user/anna").setValue(map("nome", "Anna", "cognome", "Bianchi"));
        db("profile_user/bruno").setValue(map("nome", "Bruno", "status", "Nel bosco",
                "profilo", picture(Color.YELLOW).toString()));
    }

    private ProfileActivity start(Intent intent) {
        // idle() after setup lets the database listeners deliver the profile and posts before the
        // test reads views.
        activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * A GlideBitmapDrawable marks a picture that came through Glide, as opposed to a placeholder
     * or a resource drawable.
     */
    private void awaitLoaded(String what, final int viewId) {
        await(what, new Screen.Condition() {
            @Override
            public boolean holds() {
                return ((ImageView) activity.findViewById(viewId)).getDrawable() instanceof GlideBitmapDrawable;
            }
        });
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView recycler() {
        // Idles first so pending adapter updates are applied before children are read.
        idle();
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        return recycler;
    }

    /**
     * Searches only attached children, so the row must be on screen; the AssertionError names the
     * missing sender.
     */
    private AllFragment.MessageViewHolder row(String sender) {
        RecyclerView recycler = recycler();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            AllFragment.MessageViewHolder holder = (AllFragment.MessageViewHolder) recycler.getChildViewHolder(recycler.getChildAt(i));
            if (holder.senderTextView.getText().toString().equals(sender)) {
                return holder;
            }
        }
        throw new AssertionError("no row of " + sender);
    }

    private List<String> senders() {
        List<String> senders = new ArrayList<String>();
        RecyclerView recycler = recycler();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            senders.add(((AllFragment.MessageViewHolder) recycler.getChildViewHolder(recycler.getChildAt(i))).senderTextView.getText().toString());
        }
        // Sorted, so the assertions check which posts are listed, not their order.
        Collections.sort(senders);
        return senders;
    }

    @Test
    public void ownProfileOpensFromTheCatalogue() throws Exception {
        gallery();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_profile);
        start(shadowOf(main).getNextStartedActivity());
        assertEquals("anna", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle());
        assertEquals("Anna", text(R.id.nome));
        assertEquals("Bianchi", text(R.id.cognome));
        assertEquals("Hey, i'm using Sheet!", text(R.id.status));
        assertEquals(Arrays.asList("anna", "annalisa"), senders());
    }

    @Test
    public void profileByNameShowsThatUser() throws Exception {
        gallery();
        start(new Intent().putExtra("username", "bruno"));
        assertEquals("bruno", text(R.id.username));
        assertEquals("Bruno", text(R.id.nome));
        assertEquals("Nel bosco", text(R.id.status));
        assertEquals(Arrays.asList("bruno"), senders());
        awaitLoaded("bruno's photo", R.id.profile_image);
    }

    private AlertDialog dialog() {
        // idle() first, so a dialog shown through a posted call exists before it is fetched. The
        // result is null when no dialog was created.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void statusIsSavedUnlessEmpty() {
        start(null);
        activity.findViewById(R.id.call_phone).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Nessuna modifica, testo vuoto.", toast());
        assertNull(read("profile_user/anna/status"));

        activity.findViewById(R.id.call_phone).performClick();
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(android.R.id.custom).findFocus()).setText("A funghi");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("A funghi", read("profile_user/anna/status"));
        assertEquals("A funghi", text(R.id.status));
    }

    /**
     * Taps the picture, picks the one item offered and returns the given picture as chosen, by
     * its path: ImageView reads file and content addresses through ImageDecoder, which
     * Robolectric's legacy graphics cannot run.
     */
    private void changePicture(int viewId, String item, Uri picture) {
        Uri chosen = Uri.parse(picture.getPath());
        activity.findViewById(viewId).performClick();
        AlertDialog dialog = dialog();
        // The dialog offers a single item whose label names which picture is changing, so position
        // 0 is both that label and the choice.
        assertEquals(item, dialog.getListView().getItemAtPosition(0).toString());
        dialog.getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result carries the chosen address as the intent's data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals("Profilo aggiornato", toast());
    }

    private void assertUploadedAndShown(String field, final int viewId) {
        // The stored value is a file address. Its path must lie inside the temporary storage
        // folder and the file must be non-empty, which shows the bytes were copied there.
        String address = (String) read("profile_user/anna/" + field);
        File uploaded = new File(Uri.parse(address).getPath());
        assertTrue(uploaded.getPath(), uploaded.getPath().startsWith(System.getProperty("firebase.storage")));
        assertTrue(uploaded.length() > 0);
        // The view must then reload through Glide from the stored address.
        awaitLoaded(field + " loaded from its address", viewId);
    }

    @Test
    public void coverIsUploadedAndShown() throws Exception {
        start(null);
        changePicture(R.id.copertina_img, "Cambia foto copertina", picture(Color.CYAN));
        assertUploadedAndShown("copertina", R.id.copertina_img);
    }

    @Test
    public void photoIsUploadedAndShown() throws Exception {
        start(null);
        changePicture(R.id.profile_image, "Cambia foto profilo", picture(Color.MAGENTA));
        assertUploadedAndShown("profilo", R.id.profile_image);
    }

    @Test
    public void othersPicturesCannotBeChanged() {
        start(new Intent().putExtra("username", "bruno"));
        activity.findViewById(R.id.copertina_img).performClick();
        activity.findViewById(R.id.profile_image).performClick();
        assertNull(dialog());
    }

    private void typeDialog(int button) {
        activity.findViewById(R.id.type_user).performClick();
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
    }

    @Test
    public void typeIsSetAndCheckedForTheSignedInUser() {
        start(new Intent().putExtra("username", "bruno"));
        typeDialog(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Non trovo il campo type nel DB", toast());
        typeDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("user", read("profile/anna/type"));
        typeDialog(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("trovato user standard", toast());
        typeDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Sei un venditore, ENJOY =D", toast());
        assertEquals("vendor", read("profile/anna/type"));
        typeDialog(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("trovato venditore", toast());
    }

    @Test
    public void arrowCardShowsAndHidesTheExtraLines() {
        start(null);
        View card = activity.findViewById(R.id.cardviewexpand);
        card.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hello2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hello3).getVisibility());
        card.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.hello2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.hello3).getVisibility());
    }

    private String menuTitle(int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id).getTitle().toString();
    }

    @Test
    public void menuCountsPostsAndEditsTheOwnProfile() throws Exception {
        gallery();
        start(null);
        assertEquals("2", menuTitle(R.id.number_menu));
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.edit).isVisible());
        shadowOf(activity).clickMenuItem(R.id.edit);
        // The edit dialog is a MaterialDialog rather than an AlertDialog, so it is cast to that
        // type to reach its fields and buttons.
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.nome_edit)).setText("Annina");
        ((EditText) edit.findViewById(R.id.cognome_edit)).setText("Verdi");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Whole-node comparison: the save writes a username equal to the signed-in user, and any
        // other extra key would fail this check.
        assertEquals(map("nome", "Annina", "cognome", "Verdi", "username", "anna"), read("profile_user/anna"));
        assertEquals("Annina", text(R.id.nome));
    }

    @Test
    public void menuHidesEditOnOthersProfiles() {
        start(new Intent().putExtra("username", "bruno"));
        assertFalse(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.edit).isVisible());
    }

    @Test
    public void menuVotesAndSampleProfile() {
        db("profile_user/anna/nome").setValue("Anna");
        start(null);
        shadowOf(activity).clickMenuItem(R.id.remove);
        assertEquals("1", read("profile_user/anna/negative"));
        shadowOf(activity).clickMenuItem(R.id.add);
        assertEquals("commited", toast());
        shadowOf(activity).clickMenuItem(R.id.add);
        assertEquals("valore gia presente!", toast());
        // After both adds, positive holds a single entry whose key and value are the voter's id.
        assertEquals(map("nome", "Anna", "negative", "1", "positive", map("uid-anna", "uid-anna")),
                read("profile_user/anna"));

        shadowOf(activity).clickMenuItem(R.id.addchild);
        assertEquals("Mario", read("profile_user/anna/nome"));
        assertEquals(map("extra", "01", "negative", "0"), read("profile_user/anna/extra"));
        shadowOf(activity).clickMenuItem(R.id.segnala);
        assertEquals("0", read("profile_user/anna/positive"));
        assertEquals("0", read("profile_user/anna/negative"));
        // Counting up from the reset value "0", two removes give "2".
        shadowOf(activity).clickMenuItem(R.id.remove);
        shadowOf(activity).clickMenuItem(R.id.remove);
        assertEquals("2", read("profile_user/anna/negative"));
        shadowOf(activity).clickMenuItem(R.id.segnalaprofilo);
        assertEquals("#comingsoon", toast());
        // The up arrow uses the platform id android.R.id.home and closes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullToRefreshRebuildsTheGallery() throws Exception {
        gallery();
        start(null);
        RecyclerView.Adapter before = recycler().getAdapter();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swiperefresh);
        Screen.pullToRefresh(swipe);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotSame(before, recycler().getAdapter());
        assertEquals(Arrays.asList("anna", "annalisa"), senders());
        assertFalse(swipe.isRefreshing());
    }

    private void awaitPicture(final AllFragment.MessageViewHolder row) {
        await("the row's picture", new Screen.Condition() {
            @Override
            public boolean holds() {
                // The picture view turns visible once its bitmap has loaded, so visibility marks
                // the end of the load.
                return row.imageView.getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void galleryRowShowsThePost() throws Exception {
        gallery();
        // Gives p2's sender a photo, so that row's avatar must change from the placeholder once
        // the photo loads.
        db("profile_user/annalisa/profilo").setValue(picture(Color.BLACK).toString());
        start(null);
        AllFragment.MessageViewHolder row = row("anna");
        assertEquals("#porcini", row.hashtagTextView.getText().toString());
        assertEquals("40x20", row.sendfromTextView.getText().toString());
        assertEquals("10:30", row.timeTextView.getText().toString());
        assertEquals("01/10/2026", row.dateTextView.getText().toString());
        assertEquals("7", row.like_counterTextView.getText().toString());
        assertEquals(Color.BLUE, ((ColorDrawable) row.relative_down.getBackground()).getColor());
        // getCreatedFromResId tells which resource a drawable came from: here, the placeholder for
        // a sender with no stored photo.
        assertEquals(R.drawable.photouser, shadowOf(row.userPhoto.getDrawable()).getCreatedFromResId());
        awaitPicture(row);
        // Pixel (1, 1) holds the colour the file was drawn with, which tells this post's picture
        // apart from the others.
        assertEquals(Color.BLUE, ((BitmapDrawable) row.imageView.getDrawable()).getBitmap().getPixel(1, 1));

        final AllFragment.MessageViewHolder other = row("annalisa");
        awaitPicture(other);
        assertEquals("no dominant colour is stored: it is the picture's", Color.RED,
                ((ColorDrawable) other.relative_down.getBackground()).getColor());
        await("the sender's photo", new Screen.Condition() {
            @Override
            public boolean holds() {
                return other.userPhoto.getDrawable() != null
                        && shadowOf(other.userPhoto.getDrawable()).getCreatedFromResId() != R.drawable.photouser;
            }
        });
    }

    @Test
    public void rowMenuSetsWallpaperReportsAndDeletes() throws Exception {
        gallery();
        start(null);
        AllFragment.MessageViewHolder row = row("anna");
        awaitPicture(row);
        popupMenu(row.menu_dot).getMenu().performIdentifierAction(R.id.menu_red, 0);
        idle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Sfondo applicato"));
        // The shadow above captured the bitmap; its pixel is p1's colour, so the row's own picture
        // was applied.
        assertEquals(Color.BLUE, Wallpaper.bitmap.getPixel(1, 1));

        popupMenu(row.menu_dot).getMenu().performIdentifierAction(R.id.menu_blue, 0);
        AlertDialog report = dialog();
        assertEquals(3, report.getListView().getCount());
        report.getListView().performItemClick(null, 1, 1);
        assertEquals("Violenza o crimine", toast());

        assertNull("others' posts cannot be deleted", popupMenu(row("annalisa").menu_dot).getMenu().findItem(R.id.menu_green));
        // p0 sorts before p1 by key and shifts p1 down one position. Deleting through the same
        // holder must still remove p1, leaving p0 and p2.
        db("gallery/main/p0").setValue(map("sender", "anna", "text", "#nuovo"));
        idle();
        popupMenu(row.menu_dot).getMenu().performIdentifierAction(R.id.menu_green, 0);
        idle();
        assertNull(read("gallery/main/p1"));
        assertEquals(Arrays.asList("anna", "annalisa"), senders());
    }

    @Test
    public void moderatorMayDeleteAnyPost() throws Exception {
        System.setProperty("firebase.user", "moderator_user");
        gallery();
        start(new Intent().putExtra("username", "bruno"));
        popupMenu(row("bruno").menu_dot).getMenu().performIdentifierAction(R.id.menu_green, 0);
        idle();
        assertNull(read("gallery/main/p3"));
    }

    @Test
    public void tapOnAPictureOpensItOnItsColour() throws Exception {
        gallery();
        start(null);
        AllFragment.MessageViewHolder row = row("anna");
        awaitPicture(row);
        row.imageView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("p1", intent.getStringExtra("key"));
        WallPaperActivity wallpaper = Robolectric.buildActivity(WallPaperActivity.class, intent).setup().get();
        View picture = ((ViewGroup) wallpaper.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("image", picture.getTransitionName());
        assertEquals(Color.BLUE, ((ColorDrawable) picture.getBackground()).getColor());
        // A width of 40 shows the whole bitmap reached the new screen through the byte array.
        assertEquals(40, ((BitmapDrawable) ((ImageView) picture).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void likeButtonTellsTheCount() throws Exception {
        gallery();
        start(null);
        AllFragment.MessageViewHolder row = row("anna");
        row.addlike.performClick();
        assertEquals("Total download: 7", toast());
        db("gallery/main/p0").setValue(map("sender", "anna", "likecounter", "3"));
        idle();
        row.addlike.performClick();
        assertEquals("a post added ahead moves the row", "Total download: 7", toast());
    }

    @Test
    public void leftProfileNoLongerListens() {
        db("profile_user/anna/nome").setValue("Anna");
        // Built through the controller so the test can drive pause, stop and destroy itself.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        activity = controller.get();
        idle();
        assertEquals("Anna", text(R.id.nome));
        // After destroy, a change to the stored name must not reach the views: the name stays as
        // first loaded.
        controller.pause().stop().destroy();
        db("profile_user/anna/nome").setValue("Annina");
        idle();
        assertEquals("Anna", text(R.id.nome));
    }

    @Test
    public void roundButtonShowsASnackbar() {
        // The round button shows a snackbar. idle() lets it join the view tree before its text is
        // searched for.
        start(null);
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Replace with your own action"));
    }
}
