/*
 * Shows one user's profile, backed by Firebase. The fields under profile_user/<name> fill the
 * header, a list shows the gallery/main entries whose sender starts with that name, and picked
 * photos are uploaded to Firebase Storage with their download URLs written back to the profile.
 * onCreate picks the profile from the "username" extra or the signed-in user, wires the owner-only
 * dialogs, attaches a live profile listener and builds the list through adapterStart.
 * onPrepareOptionsMenu adds a second live listener for the entry count, and onDestroy detaches
 * both and cleans up the adapter. An upload reaches the screen only through the profile listener,
 * not directly.
 */
package com.support.android.designlibdemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import de.mrapp.android.dialog.MaterialDialog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;

import pl.droidsonroids.gif.GifTextView;

/**
 * Display names act as profile keys. Every owner-only action compares username_current with the
 * signed-in user's display name, and most writes go to profile_user/<username_current>.
 */
public class ProfileActivity extends AppCompatActivity {
    private Toolbar toolbar;
    CardView cardView_expand;
    CardView cardview_nome_cognome;
    CardView cardviewexpand;

    ImageView profile_image;
    RecyclerView recyclerView;

    private StaggeredGridLayoutManager mStaggeredLayoutManager;
    /**
     * Created in adapterStart and replaced each time the list is rebuilt, so it always belongs to
     * the adapter attached last.
     */
    private LinearLayoutManager mLayoutManager;
    FloatingActionButton fab_call;
    /**
     * username_current is the key of the shown profile; onCreate sets it before any listener,
     * refresh or menu callback reads it. copertina holds the cover URL that the profile listener
     * delivered last, and delete_photo uses it.
     */
    String username_current,copertina;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Rebuilt on swipe-to-refresh and cleaned up in onDestroy; both places expect onCreate to have
     * created it through adapterStart.
     */
    FirebaseRecyclerAdapter mFirebaseAdapter;
    ImageView copertina_img;
    TextView username;
    public static final String FCM_MESSAGE_URL = "https://fcm.googleapis.com/fcm/send";
    public static final String SERVER_KEY = "YOUR_SERVER_KEY";
    OkHttpClient mClient = new OkHttpClient();
    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    private DatabaseReference root = FirebaseDatabase.getInstance().getReference().getRoot();
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Parent of all profile nodes. onCreate listens on its child for username_current, and
     * onDestroy removes that listener through the same child path.
     */
    DatabaseReference databaseReference  = database.getReference().getRoot().child("profile_user");
    FirebaseStorage storage = FirebaseStorage.getInstance();

    /**
     * Storage root for uploads; cover and profile photos both go under wallpaper/photo/<display
     * name>.
     */
    StorageReference storageRef = storage.getReferenceFromUrl("gs://YOUR_PROJECT_ID.appspot.com/");
    /**
     * Distinct request codes let onActivityResult tell a cover pick from a profile-photo pick.
     */
    public static int PICK_PHOTO_FOR_AVATAR = 824;
    public static int PICK_PHOTO_FOR_PROFILE = 829;
    private static final int PERMISSION_REQUEST_CODE = 332;
    GifTextView gif_animate;



    /**
     * Gallery query for the shown user, set once in onCreate and reused by the refresh, the menu
     * counter and onDestroy.
     */
    Query ref_query;
    SwipeRefreshLayout mSwipeRefreshLayout;

    GridLayoutManager gridLayoutManager;


    private TextView positive_txt;
    private TextView negative_txt;
    private TextView nome;
    private TextView cognome;
    private TextView indirizzo;
    private TextView cap;
    private TextView city;
    private TextView provincia;
    private TextView tel;
    private TextView cell;
    private TextView azienda;
    private GoogleMap mMap;
    /**
     * Evaluated when the activity object is built, so a user must already be signed in at
     * construction. Only the type dialog uses it, as the key under the profile node.
     */
    private String namegommista = firebaseAuth.getCurrentUser().getDisplayName();
    private TextView type_user;
    TextView status_txt;
    /**
     * Kept so that exactly these listeners can be detached later: onDestroy removes both, and
     * onPrepareOptionsMenu replaces the counter listener.
     */
    private ValueEventListener profileListener, counterListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme call comes before super.onCreate and setContentView, so whatever theme it sets
        // is in place when the layout is inflated.
        UtilsTheme.setAppTheme(this);

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        setContentView(R.layout.activity_profile);
        // Only on API 21 through 23 does the status bar get its own coloured background. The
        // transparent colour set later in onCreate replaces that colour on every version.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bar_api));

        }
        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The animated placeholder stays visible until the profile listener first finds a profile
        // node.
        gif_animate = (GifTextView) findViewById(R.id.gif_animate);
        status_txt = (TextView) findViewById(R.id.status);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty toolbar title leaves the header text to the collapsing toolbar and the username
        // view.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up button is enabled only when a bar exists.
        // Its press arrives in onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        copertina_img = (ImageView) findViewById(R.id.copertina_img);
        copertina_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the owner of the shown profile gets the dialog; other users tapping the
                // cover see nothing.
                if (username_current.equals(firebaseAuth.getCurrentUser().getDisplayName().toString())) {
                    // The dialog lists one label, and the click handler picks its action by
                    // comparing label text. A label changed here must be changed in the matching
                    // branch too.
                    final CharSequence[] items = {"Cambia foto copertina"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            if (items[item].equals("Elimina foto copertina")) {
                                delete_photo(copertina.toString());
                                copertina_img.setImageBitmap(null);

                            } else if (items[item].equals("Cambia foto copertina")) {
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                // The picked image returns to onActivityResult under
                                // PICK_PHOTO_FOR_AVATAR, which uploads it and stores its URL under
                                // copertina.
                                startActivityForResult(intent, PICK_PHOTO_FOR_AVATAR);
                            } else if (items[item].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();
                }

            }
        });
        profile_image = (ImageView) findViewById(R.id.profile_image);
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same owner check as the cover. The picked image returns under
                // PICK_PHOTO_FOR_PROFILE and its URL is stored under profilo.
                if (username_current.equals(firebaseAuth.getCurrentUser().getDisplayName().toString())) {
                    final CharSequence[] items = {"Cambia foto profilo"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            if (items[item].equals("Take Photo")) {


                            } else if (items[item].equals("Cambia foto profilo")) {
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(intent, PICK_PHOTO_FOR_PROFILE);
                            } else if (items[item].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();
                }
            }
        });

        cardview_nome_cognome =(CardView) findViewById(R.id.cardview_nome_cognome);
        // Zero elevation removes the card shadows. cardviewexpand and cardView_expand are looked
        // up by the same id, so both fields refer to one view.
        cardview_nome_cognome.setElevation(0);
        cardviewexpand =(CardView) findViewById(R.id.cardviewexpand);
        cardviewexpand.setElevation(0);
        cardView_expand =(CardView) findViewById(R.id.cardviewexpand);
        cardView_expand.setElevation(0);

        type_user = (TextView) findViewById(R.id.type_user);
        type_user.setText("test test test");
        // Lets any viewer set or check a "type" value. It works under the profile node keyed by
        // namegommista, the signed-in user's name, not under the profile_user node that the rest
        // of the screen uses.
        type_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseDatabase database = FirebaseDatabase.getInstance();
                final DatabaseReference databaseReference  = database.getReference().getRoot().child("profile").child(namegommista);

                // One map per click. Whichever button is pressed puts its own "type" value, and
                // updateChildren changes only that key, so the node's other children are left
                // untouched.
                final Map<String,Object> updates = new HashMap<String,Object>();

                AlertDialog.Builder builder1 = new AlertDialog.Builder(ProfileActivity.this);
                builder1.setMessage("Impostati come..");
                builder1.setCancelable(true);

                builder1.setPositiveButton("USER", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // USER and VENDOR differ only in the stored string and the confirming
                        // toast; the dialog is then cancelled.
                        updates.put("type", "user");
                        databaseReference.updateChildren(updates);
                        Toast.makeText(ProfileActivity.this, "Sei un utente normale, non puoi postare prezzi nelle offerte", Toast.LENGTH_LONG).show();

                        dialog.cancel();

                    }
                });

                builder1.setNegativeButton("VENDOR", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                      updates.put("type", "vendor");
                        databaseReference.updateChildren(updates);
                        Toast.makeText(ProfileActivity.this, "Sei un venditore, ENJOY =D", Toast.LENGTH_LONG).show();

                        dialog.cancel();

                    }
                });

                builder1.setNeutralButton("CHECK VALUE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Reads the node once. A single-value listener detaches itself after it
                        // fires, so nothing needs removal later.
                        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {


                                // Only "user" and "vendor" produce a toast; any other stored value
                                // is read but shows nothing.
                                if (snapshot.hasChild("type")) {
                                    String type_result = (String) snapshot.child("type").getValue();
                                    if (type_result.equals("user")) {
                                        Toast.makeText(ProfileActivity.this, "trovato user standard", Toast.LENGTH_LONG).show();
                                    }
                                    else if (type_result.equals("vendor")) {

                                        Toast.makeText(ProfileActivity.this, "trovato venditore", Toast.LENGTH_LONG).show();
                                    }
                                }

                                else
                                {
                                    Toast.makeText(ProfileActivity.this, "Non trovo il campo type nel DB", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                                Toast.makeText(ProfileActivity.this, ""+error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });

                        dialog.cancel();

                    }
                });

                AlertDialog alert11 = builder1.create();
                alert11.show();

            }

        });

        negative_txt = (TextView) findViewById(R.id.negative);
        
        positive_txt = (TextView) findViewById(R.id.positive);


        fab_call = (FloatingActionButton) findViewById(R.id.call_phone);
        fab_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the owner gets the dialog, even though the button is also left hidden on
                // other profiles.
                if (username_current.equals(firebaseAuth.getCurrentUser().getDisplayName().toString())) {
                AlertDialog.Builder alert = new AlertDialog.Builder(ProfileActivity.this);
                final EditText edittext = new EditText(ProfileActivity.this);
                alert.setMessage("Imposta uno stato");

                alert.setView(edittext);
                    edittext.requestFocus();

                alert.setPositiveButton("SALVA", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        String YouEditTextValue = edittext.getText().toString();

                        // An empty entry writes nothing and shows a toast. Any non-empty text,
                        // even spaces only, is stored.
                        if (YouEditTextValue.length()==0){
                            Toast.makeText(ProfileActivity.this, "Nessuna modifica, testo vuoto.", Toast.LENGTH_LONG).show();

                        }
                        else {

                            String name = firebaseAuth.getCurrentUser().getDisplayName();
                            // The path uses the display name rather than username_current; the two
                            // are equal here because of the owner check above.
                            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().getRoot().child("profile_user").child(name);
                            Map<String, Object> updates = new HashMap<String, Object>();
                            updates.put("status", YouEditTextValue.toString());
                            databaseReference.updateChildren(updates);
                            // The text view changes at once. The live profile listener sets the
                            // same value again when the write comes back.
                            status_txt.setText("" + YouEditTextValue.toString());
                        }


                    }
                });

                alert.setNegativeButton("ANNULLA", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

                AlertDialog dialog = alert.create();
                        // The soft-input mode is set on the created dialog before show, so the
                        // keyboard opens with it. The earlier requestFocus sends typing to the
                        // text field.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                dialog.show();
                }
            }
        });


        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        // Runs after the API-range block above, so this transparent colour replaces the one set
        // there.
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        firebaseAuth.getCurrentUser().getPhotoUrl();

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.grey_bar));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner shows at once, and the rebuild runs 400 ms later through a Handler
                // on the main thread.
                mSwipeRefreshLayout.setRefreshing(true);

                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // cleanup detaches the old adapter from its query before it is dropped.
                        // adapterStart then creates and attaches a fresh adapter over the same
                        // ref_query, so a refresh needs both from onCreate.
                        mFirebaseAdapter.cleanup();
                        mFirebaseAdapter = null;
                        if (mFirebaseAdapter == null) {
                            adapterStart(ref_query);
                            recyclerView.setAdapter(mFirebaseAdapter);
                        }
                        mFirebaseAdapter.notifyDataSetChanged();
                    }
                }, 400);
            }
        });
        nome= (TextView) findViewById(R.id.nome);
        cognome= (TextView) findViewById(R.id.cognome);

        username= (TextView) findViewById(R.id.username);
        //show the profile passed by the caller, or the logged user's own profile.
        Intent it = getIntent();
        if (it != null) {
            Bundle params = it.getExtras();
            if (params != null) {
                // The extra names the profile to show, and the username view displays it exactly
                // as given.
                username_current = params.getString("username");
                username.setText("" + username_current);

                //CHECK IF I AM THE USER CURRENT
                if (username_current.equals(firebaseAuth.getCurrentUser().getDisplayName().toString())) {
                    // The status button is made visible only on one's own profile; other profiles
                    // keep its layout visibility.
                    fab_call.setVisibility(View.VISIBLE);

                }
                    // Orders gallery/main by sender and takes the range from the name up to the
                    // name followed by U+F8FF. That code point sorts after nearly every character,
                    // so every sender that starts with the name matches: for "anna", both "anna"
                    // and "annabel" are included.
                    ref_query = FirebaseDatabase.getInstance().getReference().getRoot().child("gallery").child("main").orderByChild("sender").startAt(username_current).endAt(username_current+"\uf8ff");
                    adapterStart(ref_query);

            } else {
                 // With no extras the signed-in user's own profile is shown. Only this path puts
                 // the name in the collapsing toolbar title.
                 username_current = firebaseAuth.getCurrentUser().getDisplayName().toString();
                collapsingToolbar.setTitle(""+username_current);

                    ref_query = FirebaseDatabase.getInstance().getReference().getRoot().child("gallery").child("main").orderByChild("sender").startAt(username_current).endAt(username_current+"\uf8ff");
                    adapterStart(ref_query);


            }
        }


        //keep the profile data of the shown user up to date.
        profileListener = databaseReference.child(username_current).addValueEventListener(new ValueEventListener() {
            // Fires once with the current data and again after every change under
            // profile_user/<username_current>, including writes made by this screen's dialogs and
            // uploads.
            @Override
            public void onDataChange(final DataSnapshot snapshot) {


                // A missing profile node leaves every view as it is, the animated placeholder
                // included.
                if (snapshot.getValue() != null) {


                    // Each field is set only when present, so a field removed from the database
                    // keeps its last shown text.
                    if (snapshot.hasChild("nome")) {
                        nome.setText("" + snapshot.child("nome").getValue());
                    }
                    if (snapshot.hasChild("cognome")) {
                        cognome.setText("" + snapshot.child("cognome").getValue());
                    }
                    // Without a stored status, a default greeting is shown.
                    if (snapshot.hasChild("status")) {
                        status_txt.setText("" + snapshot.child("status").getValue());
                    }
                    else if (snapshot.child("status")!= null){
                        status_txt.setText("Hey, i'm using Sheet!");

                    }
                    else {
                        status_txt.setText("Hey, i'm using Sheet!");

                    }

                    // The placeholder is hidden once a profile node exists, with or without a
                    // cover. The cover URL is kept in copertina for delete_photo.
                    if (snapshot.hasChild("copertina")) {
                        gif_animate.invalidate();
                        gif_animate.setVisibility(View.GONE);
                        copertina = snapshot.child("copertina").getValue().toString();
                        Glide.with(ProfileActivity.this).load(copertina).into(copertina_img);

                    }
                    else {
                        gif_animate.invalidate();
                        gif_animate.setVisibility(View.GONE);
                    }

                    if (snapshot.hasChild("profilo")) {

                        // Loads the stored profile photo URL into the avatar through Glide, on the
                        // UI thread.
                        ProfileActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                String profilo = snapshot.child("profilo").getValue().toString();
                                Glide.with(ProfileActivity.this).load(profilo).into(profile_image);
                            }
                        });
                    }


                    if (snapshot.getChildrenCount() == 0) {

                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {

            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });


        final NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.nested);

        CardView cve = (CardView) findViewById(R.id.cardviewexpand);
        final ImageView popupupdown = (ImageView) findViewById(R.id.popupcardimage);
        final TextView view1 = (TextView) findViewById(R.id.hello);
        final TextView t2= (TextView) findViewById(R.id.hello2);
        final TextView t3= (TextView)findViewById(R.id.hello3);


        // Toggles the two extra text views, using t2's visibility as the state, and swaps the
        // arrow icon to match.
        cve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (t2.getVisibility() == View.GONE) {

                    // Expanding first jumps 1000 px further down: from scrollY 200 the target is
                    // 1200, which NestedScrollView clamps to its scroll range. Smooth scrolling is
                    // enabled only after this jump, so it affects later scrolls only.
                    int targetScroll = nestedScrollView.getScrollY() +1000;
                    nestedScrollView.scrollTo(0,targetScroll);
                    nestedScrollView.setSmoothScrollingEnabled(true);
                    t2.setVisibility(View.VISIBLE);
                   t3.setVisibility(View.VISIBLE);
                    popupupdown.setImageResource(R.drawable.ic_arrow_up);

                }
                else {
                    t2.setVisibility(View.GONE);
                    t3.setVisibility(View.GONE);
                    popupupdown.setImageResource(R.drawable.ic_arrow_down);

                }
            }
        });

    }
    public void checkEmpty() {
        ref_query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if ((dataSnapshot.getValue() != null) && (dataSnapshot.getChildrenCount() == 0)) {

                }
            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick is handled; a cancelled picker, or a result without data, changes
        // nothing.
        if (requestCode == PICK_PHOTO_FOR_AVATAR && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Uri Selected_Image_Uri = data.getData();

            // The picked image is shown first and then read back from the view as a bitmap. The
            // cast expects setImageURI to have produced a BitmapDrawable.
            copertina_img.setImageURI(Selected_Image_Uri);
            BitmapDrawable drawable = (BitmapDrawable) copertina_img.getDrawable();
            Bitmap bitmap = drawable.getBitmap();


            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 50 in memory, and putBytes uploads the resulting
            // array.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] data_data = baos.toByteArray();

            // A random UUID file name gives each upload its own object, so a new cover never
            // overwrites an earlier file.
            String uuid_random = UUID.randomUUID().toString() + ".jpg";

            UploadTask uploadTask = storageRef.child("wallpaper").child("photo").child(firebaseAuth.getCurrentUser().getDisplayName()).child(uuid_random).putBytes(data_data);
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Handle unsuccessful uploads
                    Toast.makeText(ProfileActivity.this, "Upload fallito, verifica la tua connessione", Toast.LENGTH_LONG).show();
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    // Only after a finished upload is the download URL written under copertina.
                    // The live profile listener then loads it into the cover view.
                    Uri downloadUrl = taskSnapshot.getDownloadUrl();
                    FirebaseDatabase database = FirebaseDatabase.getInstance();
                    DatabaseReference databaseReference = database.getReference().getRoot().child("profile_user").child(username_current);
                    Map<String, Object> updates = new HashMap<String, Object>();
                    updates.put("copertina",downloadUrl.toString());
                    databaseReference.updateChildren(updates);
                    Toast.makeText(ProfileActivity.this, "Profilo aggiornato", Toast.LENGTH_LONG).show();
                }
            });
        }
        else if (requestCode == PICK_PHOTO_FOR_PROFILE && resultCode == Activity.RESULT_OK) {
                // Same flow as the cover branch, but the image goes to profile_image and its URL
                // is written under profilo.
                if (data == null) {
                    return;
                }
                Uri Selected_Image_Uri = data.getData();

                profile_image.setImageURI(Selected_Image_Uri);
                BitmapDrawable drawable = (BitmapDrawable) profile_image.getDrawable();
                Bitmap bitmap = drawable.getBitmap();


                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                byte[] data_data = baos.toByteArray();

                String uuid_random = UUID.randomUUID().toString() + ".jpg";
                UploadTask uploadTask = storageRef.child("wallpaper").child("photo").child(firebaseAuth.getCurrentUser().getDisplayName()).child(uuid_random).putBytes(data_data);
                uploadTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        // Handle unsuccessful uploads
                        Toast.makeText(ProfileActivity.this, "Upload fallito, verifica la tua connessione", Toast.LENGTH_LONG).show();
                    }
                }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        Uri downloadUrl = taskSnapshot.getDownloadUrl();
                        FirebaseDatabase database = FirebaseDatabase.getInstance();
                        DatabaseReference databaseReference = database.getReference().getRoot().child("profile_user").child(username_current);
                        Map<String, Object> updates = new HashMap<String, Object>();
                        // Writing profilo makes the profile listener reload the avatar from the
                        // new URL.
                        updates.put("profilo", downloadUrl.toString());
                        databaseReference.updateChildren(updates);
                        Toast.makeText(ProfileActivity.this, "Profilo aggiornato", Toast.LENGTH_LONG).show();
                    }
                });
            }
    }

    public void sendTextMessage(String destinationAddress, String scAddress, String text,PendingIntent sentIntent, PendingIntent deliveryIntent) {
        String number = "1234567890";
        String message = "Verification message.";
        SmsManager sm = SmsManager.getDefault();
        sm.sendTextMessage(number, null, message, null, null);


    }
    class GetData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            String result = "";
            try {
                URL url = new URL("http://ec.europa.eu/taxation_customs/vies/checkVatService.wsdl");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);

                String postParamaters = "countryCode=IT&vatNumber=00000000000";

                urlConnection.setFixedLengthStreamingMode(postParamaters.getBytes().length);


                PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
                out.print(postParamaters);
                out.close();

                    urlConnection.connect();


                    int statusCode = urlConnection.getResponseCode();

                    if (statusCode == 200) {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        if (in != null) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                            String line = "";
                            while ((line = bufferedReader.readLine()) != null)
                                result += line;
                        }

                        in.close();
                    } else {
                        result = "FAILED READING FUCK";
                    }
            }
            catch (MalformedURLException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                urlConnection.disconnect();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {



                Toast.makeText(ProfileActivity.this, ""+result,Toast.LENGTH_LONG).show();

            super.onPostExecute(result);

        }
        Context context;
    }

    private String readInputStreamToString(HttpURLConnection connection) {
    String result = null;
    StringBuffer sb = new StringBuffer();
    InputStream is = null;

        try {

            is = new BufferedInputStream(connection.getInputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String inputLine = "";
            while ((inputLine = br.readLine()) != null) {
                sb.append(inputLine);
            }
            result = sb.toString();
        } catch (Exception e) {
            Log.i(TAG,"Error reading InputStream");
            result = null;
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException e) {
                    Log.i(TAG,"Error closing InputStream");
                }
            }
        }
        return result;
     };
    private String TAG = "MyAwesomeApp";

    private void call()
    {
        Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "5550100"));

        try{
            startActivity(in);
        }
        catch (ActivityNotFoundException ex){
            Toast.makeText(getApplicationContext(),"Could not find an activity to place the call., testo il secondo metodo",Toast.LENGTH_SHORT).show();

            //second method
            try{
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:5550101"));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);

         
        }
        catch (ActivityNotFoundException ix) {
            }
        } }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // If the request is cancelled,  result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
            }
        }
    }

    /**
     * Resolves a storage reference from a full URL, such as the copertina value read from the
     * profile, and deletes that object. Both listeners are empty, so neither success nor failure
     * reaches the user.
     */
    protected void delete_photo(String url) {


        StorageReference photoRef = storage.getReferenceFromUrl(url);
// Delete the file
        photoRef.delete().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // File deleted successfully
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                // Uh-oh, an error occurred!
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The number_menu item shows how many gallery entries match ref_query.
        final MenuItem counter = menu.findItem(R.id.number_menu);

        // This method can run each time the menu is prepared, so the previous listener is removed
        // first. That way only one counter listener stays live.
        if (counterListener != null) {
            ref_query.removeEventListener(counterListener);
        }
        counterListener = ref_query.addValueEventListener(new ValueEventListener() {
            @Override
            // The `DataSnapshot` contains all post data at the time this event is triggered.
            public void onDataChange(DataSnapshot dataSnapshot) {


                    // When nothing matches, Firebase delivers a null value and the title keeps its
                    // previous text. Otherwise the title shows the count, for example "3" for
                    // three entries.
                    if ((dataSnapshot.getValue() != null)) {

                        if (dataSnapshot.getChildrenCount() == 0){
                            counter.setTitle("NESSUNA FOTO");
                        }

                        else {
                            counter.setTitle(""+dataSnapshot.getChildrenCount());
                        }
                    }


            }
            @Override public void onCancelled(DatabaseError firebaseError) { }
        });
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.menu_profile, menu);
        MenuItem action_edit = menu.findItem(R.id.edit);


        String current = firebaseAuth.getCurrentUser().getDisplayName().toString();
        // Hides the edit item on other users' profiles. This runs after onCreate, so
        // username_current is already set.
        if (!username_current.equals(current))
            {
                action_edit.setVisible(false);
            }
        return true;
    }



    private void updateCounter(final boolean increment) {
        String name = firebaseAuth.getCurrentUser().getDisplayName();

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().getRoot().child("profile_user").child(username_current);
        databaseReference.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                if (mutableData.getValue() != null) {
                    int value = mutableData.getValue(Integer.class);
                    if (increment) {
                        value++;
                        Toast.makeText(ProfileActivity.this, "++", Toast.LENGTH_LONG).show();

                    } else {
                        value--;
                        Toast.makeText(ProfileActivity.this, "--", Toast.LENGTH_LONG).show();
                    }
                    mutableData.setValue(value);
                }
                return Transaction.success(mutableData);

            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {

                Toast.makeText(ProfileActivity.this, "likeTransaction:onComplete:" + databaseError, Toast.LENGTH_LONG).show();
            }
        });

    }
    private void checkUsername(String username) {
        root = FirebaseDatabase.getInstance().getReference().getRoot();

        root.child("profile").child(username).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(final MutableData mutableData) {

                if (mutableData.getValue() == null) {
                    mutableData.setValue(firebaseAuth.getCurrentUser().getUid());
                    return Transaction.success(mutableData);
                } else {
                    return Transaction.abort();
                }

            }

            @Override
            public void onComplete(DatabaseError firebaseError, boolean commited, DataSnapshot dataSnapshot) {
                if (commited) {
                    Toast.makeText(ProfileActivity.this, "commited", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ProfileActivity.this, "valore gia presente!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Claims a single slot. The transaction writes the signed-in user's uid only while the
     * location is empty and aborts otherwise, so a second tap by the same user is refused with a
     * toast.
     */
    private void onStarClicked(DatabaseReference postRef) {

        postRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(final MutableData mutableData) {

                // Firebase may call doTransaction again with fresh server data when its first,
                // cached guess was stale. The decision therefore depends only on mutableData.
                if (mutableData.getValue() == null) {
                    mutableData.setValue(firebaseAuth.getCurrentUser().getUid());
                    return Transaction.success(mutableData);
                } else {
                    return Transaction.abort();
                }


            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                // b is the committed flag: true when the uid was written, false when the slot was
                // already taken or the transaction failed.
                if (b) {
                    Toast.makeText(ProfileActivity.this, "commited", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ProfileActivity.this, "valore gia presente!", Toast.LENGTH_SHORT).show();
                }

                Log.d(TAG, "postTransaction:onComplete:" + databaseError);
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar up button simply closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // A positive vote is stored as positive/<uid>, so each signed-in user can add at most one.
        if (id == R.id.add) {
            String name = firebaseAuth.getCurrentUser().getDisplayName();

            final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().getRoot().child("profile_user").child(username_current);
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    Object positive = snapshot.child("positive").getValue();


                    // The single read only starts the transaction; onStarClicked decides
                    // atomically whether the slot is free.
                    onStarClicked(databaseReference.child("positive").child(firebaseAuth.getCurrentUser().getUid()));
                    if (snapshot.child("positive").hasChild(firebaseAuth.getCurrentUser().getUid())){
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Toast.makeText(ProfileActivity.this, ""+error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

            return true;
        }
        // Negative votes are a single counter with no per-user guard, so every tap adds one.
        if (id == R.id.remove) {
            String name = firebaseAuth.getCurrentUser().getDisplayName();

            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().getRoot().child("profile_user").child(username_current);
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {


                    snapshot.child("negative").getRef().runTransaction(new Transaction.Handler() {
                        @Override
                        public Transaction.Result doTransaction(MutableData mutableData) {
                            // The counter is kept as a string: null counts as 0, so "4" becomes
                            // "5" and a missing value becomes "1". A non-numeric string makes
                            // parseInt throw inside the transaction.
                            String negative = (String) mutableData.getValue();
                            int negative_conv = negative == null ? 0 : Integer.parseInt(negative);
                            int negative_add = negative_conv +1;
                            String value_add = String.valueOf(negative_add);
                            mutableData.setValue(value_add);
                            return Transaction.success(mutableData);
                        }

                        @Override
                        public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                        }
                    });

                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Toast.makeText(ProfileActivity.this, ""+error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            return true;
        }

        // Writes fixed sample values for nome, cognome and username, plus an extra subnode. That
        // subnode's negative entry is separate from the counter the remove item increments.
        if (id == R.id.addchild) {
            String name = firebaseAuth.getCurrentUser().getDisplayName();

            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().getRoot().child("profile_user").child(username_current);

            Map<String, Object> updates = new HashMap<String, Object>();

            updates.put("nome","Mario");
            updates.put("cognome","Rossi");
            updates.put("username","mario_rossi");

            databaseReference.updateChildren(updates);


            //subnode
            DatabaseReference databaseReference_sub = FirebaseDatabase.getInstance().getReference().getRoot().child("profile_user").child(username_current).child("extra");
            Map<String, Object> updates_sub = new HashMap<String, Object>();
            updates_sub.put("extra","01");
            updates_sub.put("negative","0");
            databaseReference_sub.updateChildren(updates_sub);

            return true;

        }
        if (id == R.id.segnala) {
            Toast.makeText(this, "segnala, coming SOON ENJOY =D", Toast.LENGTH_LONG).show();



            String name = firebaseAuth.getCurrentUser().getDisplayName();
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().getRoot().child("profile_user").child(username_current);

            // Sets positive and negative to the string "0". positive then replaces any per-user
            // entries that onStarClicked had written beneath it.
            Map<String, Object> updates = new HashMap<String, Object>();
            updates.put("positive", "0");
            updates.put("negative", "0");
            databaseReference.updateChildren(updates);
            return true;

        }

        if (id == R.id.segnalaprofilo) {
            Toast.makeText(this, "#comingsoon", Toast.LENGTH_LONG).show();

            return true;

        }
        // The edit item is visible only on one's own profile, so writing under username_current
        // here writes the signed-in user's node.
        if (id == R.id.edit){

                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit_profile, null);

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(ProfileActivity.this, R.style.MaterialDialog_Light_Fullscreen_Translucent);


                final TextView nome_edit = (TextView) dialogView.findViewById(R.id.nome_edit);
                final TextView cognome_edit= (TextView) dialogView.findViewById(R.id.cognome_edit);


                dialogBuilder.setCancelable(true);
                dialogBuilder.setTitle(null);
                dialogBuilder.setView(dialogView);

                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String nome,cognome;
                        nome = nome_edit.getText().toString();
                        cognome = cognome_edit.getText().toString();
                        Toast.makeText(ProfileActivity.this, "Nome: "+nome+"\nCognome: "+cognome, Toast.LENGTH_LONG).show();
                        String name = firebaseAuth.getCurrentUser().getDisplayName();
                        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().getRoot().child("profile_user").child(username_current);
                        Map<String, Object> updates = new HashMap<String, Object>();
                        // Empty fields are written as empty strings, with no check, and the
                        // profile listener then shows them.
                        updates.put("nome", nome);
                        updates.put("cognome", cognome);
                        updates.put("username", firebaseAuth.getCurrentUser().getDisplayName());
                        databaseReference.updateChildren(updates);

                    }
                });

                dialogBuilder.setNeutralButton("ANNULLA", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                    }
                });

                MaterialDialog dialog = dialogBuilder.create();
                // Window features must be requested before the dialog's content is shown, so both
                // calls come before show.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

                dialog.show();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes each listener through the same path it was added on. The counter listener exists
     * only once the menu has been prepared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        databaseReference.child(username_current).removeEventListener(profileListener);
        if (counterListener != null) {
            ref_query.removeEventListener(counterListener);
        }
        // cleanup detaches the adapter from ref_query; it expects onCreate to have built an
        // adapter.
        mFirebaseAdapter.cleanup();

    }

    /**
     * Builds a FirebaseRecyclerAdapter that maps each child of the query to a Message and binds it
     * into a message_row holder, then attaches it with a reversed linear layout. A caller
     * replacing an adapter must clean up the old one first, as the refresh does.
     */
    public void adapterStart(final Query ref) {

             mFirebaseAdapter = new FirebaseRecyclerAdapter<Message, AllFragment.MessageViewHolder>(Message.class,
                R.layout.message_row, AllFragment.MessageViewHolder.class, ref) {
            @Override
            protected void populateViewHolder(final AllFragment.MessageViewHolder viewHolder, final Message message, final int position) {
                // Holders are never recycled, so a Glide load or database read started for one row
                // cannot land on a holder rebound to another entry. The cost is a fresh holder for
                // every row.
                viewHolder.setIsRecyclable(false);

                // Each text is set only when present and non-empty; otherwise the view keeps its
                // layout default.
                if (message.getSender() != null && !message.getSender().isEmpty()) {

                    viewHolder.senderTextView.setText(message.getSender());
                }
                if (message.getText() != null && !message.getText().isEmpty()) {

                    viewHolder.hashtagTextView.setText(message.getText());
                }
                if ((message.getLarghezza() != null && message.getAltezza() != null) && (!message.getLarghezza().isEmpty() && !message.getAltezza().isEmpty())) {
                    // Shows width by height, for example "1080x1920" for larghezza 1080 and
                    // altezza 1920.
                    viewHolder.sendfromTextView.setText(message.getLarghezza() + "x" + message.getAltezza());
                }
                if (message.getOra() != null && !message.getOra().isEmpty()) {

                    viewHolder.timeTextView.setText(message.getOra());
                }
                if (message.getData() != null && !message.getData().isEmpty()) {
                    viewHolder.dateTextView.setText(message.getData());
                }
                if (message.getLikecounter() != null && !message.getLikecounter().isEmpty()) {

                    viewHolder.like_counterTextView.setVisibility(View.VISIBLE);
                    viewHolder.like_counterTextView.setText(message.getLikecounter());
                }
                if ((message.getDominant() != null) && !message.getDominant().isEmpty()) {

                    // The dominant colour is stored as a decimal int. Masking to 24 bits and
                    // formatting gives #RRGGBB: -16711936 (0xFF00FF00) becomes "#00FF00", which
                    // parseColor reads as opaque green.
                    int dominantColor = Integer.parseInt(message.getDominant());
                    String hexColor = String.format("#%06X", 0xFFFFFF & dominantColor);

                    viewHolder.relative_down.setBackgroundColor(Color.parseColor(hexColor));
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Looks up the sender's own profile once per bind to show their avatar. It
                        // falls back to the bundled photouser image when there is no profile node
                        // or no profilo.
                        final String usercurrent = message.getSender().toString();
                        DatabaseReference ref_for_profile = FirebaseDatabase.getInstance().getReference().getRoot().child("profile_user").child(usercurrent);

                        ref_for_profile.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if ((dataSnapshot.getValue() != null)) {

                                    if (dataSnapshot.hasChild("profilo")) {
                                          String profilo = dataSnapshot.child("profilo").getValue().toString();
                                        Glide.with(ProfileActivity.this)
                                                .load(profilo)
                                                .animate(android.R.anim.fade_in)
                                                .into(viewHolder.userPhoto);
                                    } else {
                                        viewHolder.userPhoto.setImageResource(R.drawable.photouser);
                                    }
                                } else {
                                    viewHolder.userPhoto.setImageResource(R.drawable.photouser);

                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError firebaseError) {
                            }

                        });
                    }
                });

                viewHolder.userPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // A low-resolution URL is loaded when it is non-empty. Only a null one falls back
                // to getwww, and an empty one loads nothing.
                if (message.getImageUrl_low() != null) {
                    if (!message.getImageUrl_low().isEmpty()) {

                        viewHolder.imageView.setClickable(true);


                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        // Requests the bitmap at a third of the screen in each direction, for
                        // example 360 by 640 on a 1080 by 1920 display.
                        int width = metrics.widthPixels / 3;
                        int height = metrics.heightPixels / 3;


                        Glide.with(ProfileActivity.this).load(message.getImageUrl_low())
                                .asBitmap()
                                .error(R.drawable.ic_back_black)
                                .animate(android.R.anim.fade_in)
                                .into(new SimpleTarget<Bitmap>(width, height) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {


                                        // The row's progress bar is hidden, and the image
                                        // revealed, only once the bitmap is ready.
                                        viewHolder.progressBar.setVisibility(View.GONE);
                                        viewHolder.imageView.setVisibility(View.VISIBLE);


                                        viewHolder.imageView.setImageBitmap(resource);


                                        // Without a stored dominant colour, the footer is tinted
                                        // with the average colour of the loaded bitmap.
                                        if (message.getDominant() == null) {
                                            viewHolder.imageView.setDrawingCacheEnabled(true);

                                            Bitmap bmp = Bitmap.createBitmap(((BitmapDrawable)viewHolder.imageView.getDrawable()).getBitmap());

                                            viewHolder.relative_down.setBackgroundColor(getDominantColor(bmp));

                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        // On a failed load the image view shows the arrow icon.
                                        viewHolder.imageView.setImageResource(R.drawable.ic_arrow_up);
                                    }
                                });
                    }
                } else {

                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    int width = metrics.widthPixels / 3;
                    int height = metrics.heightPixels / 3;


                    // Same load as above but from getwww, without the dominant-colour fallback.
                    Glide.with(ProfileActivity.this).load(message.getwww())
                            .asBitmap()
                            .error(R.drawable.ic_back_black)
                            .animate(android.R.anim.fade_in)
                            .into(new SimpleTarget<Bitmap>(width, height) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {


                                    viewHolder.progressBar.setVisibility(View.GONE);
                                    viewHolder.imageView.setVisibility(View.VISIBLE);

                                    viewHolder.imageView.setImageBitmap(resource);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    viewHolder.imageView.setImageResource(R.drawable.ic_arrow_up);
                                }
                            });
                }



             //Creating a popup menu


                final PopupMenu popupMenu = new PopupMenu(ProfileActivity.this, viewHolder.menu_dot, Gravity.END);

                //Inflating the Popup using xml file
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.color_menu, popupMenu.getMenu());

                // The delete item stays only for the entry's sender or for a user with the fixed
                // moderator display name. An entry with no sender keeps it for everyone.
                if (message.getSender() != null && !message.getSender().isEmpty()) {
                    if (!firebaseAuth.getCurrentUser().getDisplayName().equals("moderator_user")) {
                        if (!message.getSender().equals(firebaseAuth.getCurrentUser().getDisplayName())) {

                            popupMenu.getMenu().removeItem(R.id.menu_green);
                        }
                    }
                }
                //registering popup with OnMenuItemClickListener
                viewHolder.menu_dot.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The popup is built once per bind and only shown on tap, so the item
                        // removal above is already in effect.
                        popupMenu.show();
                    }
                });
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            // Sets the device wallpaper from a copy of the bitmap currently shown
                            // in the row.
                            case R.id.menu_red:

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            Bitmap bmp = Bitmap.createBitmap(((BitmapDrawable) viewHolder.imageView.getDrawable()).getBitmap());
                                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(ProfileActivity.this);

                                            wallpaperManager.setBitmap(bmp);
                                            // The snackbar's text and background are recoloured to
                                            // white on black after show.
                                            Snackbar snackbar = Snackbar.make(viewHolder.view, "Sfondo applicato", 2000);
                                            snackbar.show();

                                            View snackbarView = snackbar.getView();
                                            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                                            textView.setTextColor(getResources().getColor(
                                                    android.R.color.white));
                                            snackbarView.setBackgroundColor(getResources()
                                                    .getColor(android.R.color.black));

                                        } catch (IOException e) {
                                            Toast.makeText(ProfileActivity.this, "err_set_"+e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                break;
                            case R.id.menu_blue:

                                //report abuso
                                final CharSequence[] items = {"Contenuti sessuali espliciti", "Violenza o crimine", "#comingsoon"};
                                // Report dialog: choosing an item toasts its label, and OK toasts
                                // the checked index, which is -1 when nothing was chosen. Nothing
                                // is stored.
                                AlertDialog.Builder builderb = new AlertDialog.Builder(ProfileActivity.this);
                                builderb.setTitle("Segnala");

                                builderb.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item) {
                                        AlertDialog alert = (AlertDialog) dialog;
                                        int selectedPosition = alert.getListView().getCheckedItemPosition();
                                        Toast.makeText(ProfileActivity.this, items[item], Toast.LENGTH_SHORT).show();


                                    }
                                });
                                builderb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        int selectedPosition = ((AlertDialog) dialog).getListView()
                                                .getCheckedItemPosition();
                                        Toast.makeText(ProfileActivity.this, "int " + selectedPosition, Toast.LENGTH_SHORT).show();

                                    }
                                });


                                builderb.show();

                                break;


                            case R.id.menu_green:

                                //delete the postition
                                int pos_del = viewHolder.getAdapterPosition();
                                // getRef maps the holder's current adapter position to its
                                // database key, and the child is removed from the query's
                                // underlying location. The adapter's own listener then drops the
                                // row.
                                String keyDel = getRef(pos_del).getKey();
                                ref.getRef().child(keyDel).removeValue();
                                mFirebaseAdapter.notifyDataSetChanged();

                                break;

                        }
                        return true;

                    }
                });

                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                try {
                                    // The shown bitmap is compressed to JPEG at quality 50 and
                                    // passed as a byte array, together with the row's key and
                                    // dominant colour.
                                    Bitmap bmp = Bitmap.createBitmap(((BitmapDrawable) viewHolder.imageView.getDrawable()).getBitmap());

                                    bmp.compress(Bitmap.CompressFormat.JPEG, 50, stream);

                                    byte[] byteArray = stream.toByteArray();

                                    Intent i = new Intent(ProfileActivity.this, WallPaperActivity.class);
                                    //put the color
                                    if (message.getDominant() != null ){
                                        if (!message.getDominant().isEmpty()) {

                                            i.putExtra("dominant", message.getDominant());
                                        }
                                    }
                                    else {
                                         // A computed colour is passed as a decimal string, the
                                         // same form as a stored dominant value. A stored but
                                         // empty value sends no dominant extra.
                                         int color = getDominantColor(bmp);
                                        String colorstring = String.valueOf(color);
                                        i.putExtra("dominant", colorstring);
                                    }
                                    i.putExtra("byteArray", byteArray);

                                    String key= getRef(viewHolder.getAdapterPosition()).getKey();
                                    // The key comes from getRef at the holder's current position,
                                    // so it follows the row even after earlier rows are removed.
                                    i.putExtra("key", key);
                                    try {

                                        // The names "image" and "profilo" pair these views with
                                        // shared elements in WallPaperActivity for the transition.
                                        Pair<View, String> p1 = Pair.create((View) viewHolder.imageView, "image");
                                        Pair<View, String> p2 = Pair.create((View) viewHolder.userPhoto, "profilo");

                                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                                makeSceneTransitionAnimation(ProfileActivity.this, p1,p2);

                                        startActivity(i, options.toBundle());

                                    } catch (Exception e) {
                                        Toast.makeText(ProfileActivity.this, "errore 032 " + e, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(ProfileActivity.this, "SHEET - ERROR_9825 " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                } catch (OutOfMemoryError o) {
                                    // OutOfMemoryError and other Errors are caught as well, so a
                                    // failed bitmap copy shows a toast instead of ending the app.
                                    Toast.makeText(ProfileActivity.this, "SHEET - ERROR_9823 " + o.getMessage(), Toast.LENGTH_SHORT).show();
                                    o.printStackTrace();
                                    o.getMessage();
                                } catch (AssertionError a) {

                                    Toast.makeText(ProfileActivity.this, "SHEET - ERROR_9822 " + a.getMessage(), Toast.LENGTH_SHORT).show();
                                    a.printStackTrace();
                                    a.getMessage();
                                } catch (Throwable t) {

                                    Toast.makeText(ProfileActivity.this, "SHEET - ERROR_9821 " + t.getMessage(), Toast.LENGTH_SHORT).show();
                                    t.printStackTrace();
                                    t.getMessage();
                                }
                            }
                        });
                    }
                });

                viewHolder.addlike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos_del = viewHolder.getAdapterPosition();
                        String keyDel = getRef(pos_del).getKey();
                        // Reads the row once and toasts its likecounter; ordering a single
                        // location does not change what the snapshot holds.
                        ref.getRef().child(keyDel).orderByChild("likecounter").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {


                                if ((snapshot.hasChild("likecounter"))) {
                                    String counterS = snapshot.child("likecounter").getValue().toString();

                                    Toast.makeText(ProfileActivity.this, "Total download: " + counterS, Toast.LENGTH_SHORT).show();

                                }

                            }

                            @Override
                            public void onCancelled(DatabaseError firebaseError) {

                            }
                        });

                    }
                });

            }

        };


        mLayoutManager = new LinearLayoutManager(this);
        // reverseLayout draws items from the bottom up, so the last child in query order sits at
        // the top.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);


        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mFirebaseAdapter);


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        float yInches= metrics.heightPixels/metrics.ydpi;
        float xInches= metrics.widthPixels/metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
        if (diagonalInches>=6.5) {

        }

    }
    /**
     * Returns the mean colour of all pixels, or 0 for a null bitmap. Each channel is summed over
     * every pixel and divided by the pixel count with integer division.
     */
    public int getDominantColor(Bitmap bitmap) {
        if (bitmap == null)
            return 0;
        int redBucket = 0;
        int greenBucket = 0;
        int blueBucket = 0;
        int alphaBucket = 0;
        boolean hasAlpha = bitmap.hasAlpha();
        int pixelCount = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[pixelCount];
        // getPixels fills the array row by row with a stride equal to the width, which is why a
        // pixel is found at x + y * w.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int y = 0, h = bitmap.getHeight(); y < h; y++) {
            for (int x = 0, w = bitmap.getWidth(); x < w; x++) {
                int color = pixels[x + y * w]; // x + y * width
                // A signed shift plus a mask isolates each colour byte. Alpha uses the unsigned
                // shift so that a high alpha stays within 0 to 255 instead of turning negative.
                redBucket += (color >> 16) & 0xFF; // Color.red
                greenBucket += (color >> 8) & 0xFF; // Color.green
                blueBucket += (color & 0xFF); // Color.blue
                if (hasAlpha) alphaBucket += (color >>> 24); // Color.alpha
            }
        }

        // One opaque red and one opaque blue pixel with no alpha give sums of 255, 0 and 255 over
        // 2 pixels, so argb(255, 127, 0, 127). Each int sum stays exact while width times height
        // is below about 8.4 million, since 255 times that still fits in an int.
        return Color.argb(
                (hasAlpha) ? (alphaBucket / pixelCount) : 255
                , redBucket / pixelCount
                , greenBucket / pixelCount
                , blueBucket / pixelCount);
    }
}
