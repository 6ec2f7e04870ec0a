/*
 * Shows the saved note history in a list and hosts a native ad above it. onCreate loads every row
 * from HistoryStore into notes, reverses that order, and hands the list to NotesAdapter; the
 * empty-state view is toggled from a separate row count. The delete button clears the notes table
 * and the in-memory list together after a confirmation, and the create button resets the shared
 * EditState before opening Home. The ad helpers are static and keep one loaded ad in
 * AppGlobals.historyNativeAd, so later calls bind it again instead of making a new request.
 */
package voice.translator.voicetranslate.database;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.translator.shared.util.AppGlobals;
import app.translator.shared.util.EditState;

import unnamed.HistoryStore;
import unnamed.NoteEntry;
import unnamed.NotesAdapter;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.splash.Home;

public class Main2Activity extends AppCompatActivity {

    /**
     * Static, so one reference is shared across instances of this activity; each onCreate
     * reassigns it.
     */
    public static LinearLayout emptyNotesView;
    public RecyclerView recyclerView;

    /**
     * Backing list for the adapter; filled once in onCreate and emptied when history is cleared.
     */
    public List<NoteEntry> notes = new ArrayList<>();
    public NotesAdapter mAdapter;
    public HistoryStore dbHelper;
    public ImageView backButton;
    public ImageView deleteButton;
    public TextView createNewText;

    @Override
    public void onBackPressed() {
        // Back handling is delegated to BackPressHandler; the toolbar back icon below routes
        // through here too.
        BackPressHandler.handle(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main2);

        recyclerView = findViewById(R.id.recycler_view);
        emptyNotesView = findViewById(R.id.empty_notes_view);
        backButton = findViewById(R.id.back);
        createNewText = findViewById(R.id.create_new);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The container is filled before the list is built; when no ad is cached the request
        // completes asynchronously and fills it later.
        LinearLayout adContainerFlot = this.findViewById(R.id.google_native_banner);
        loadNativeAd(this, adContainerFlot);

        dbHelper = new HistoryStore(this);
        notes.addAll(dbHelper.getAllNotes());
        // Reverses the order getAllNotes returned, e.g. rows A, B, C are listed as C, B, A.
        Collections.reverse(notes);

        mAdapter = new NotesAdapter(this, notes);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // The empty view is decided by counting rows in the notes table directly, not from the
        // size of notes; the cursor is needed only for its count and is closed at once.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM notes", null);
        int count = cursor.getCount();
        cursor.close();

        emptyNotesView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        deleteButton = findViewById(R.id.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is deleted until the user confirms; setCancelable(true) lets back or an
                // outside tap dismiss the dialog with no change.
                AlertDialog.Builder builder = new AlertDialog.Builder(Main2Activity.this);
                builder.setMessage("Are you sure you want to clear history?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();

                        // Removes every row of the notes table, then clears the in-memory list and
                        // notifies the adapter so the screen matches the now empty table.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        db.execSQL("DELETE FROM notes");
                        db.close();
                        notes.clear();
                        mAdapter.notifyDataSetChanged();
                        emptyNotesView.setVisibility(notes.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                builder.create().show();
            }
        });

        createNewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the shared edit state means whatever reads EditState next sees no
                // current item and editing turned off.
                EditState.currentItem = null;
                EditState.editing = false;
                startActivity(new Intent(Main2Activity.this, Home.class));
            }
        });
    }

    /**
     * Fills adContainerFlot with the ad cached in AppGlobals.historyNativeAd, or requests a new
     * one when the cache is empty. The container is cleared first, so it stays empty while a
     * request is in flight. A loaded ad is stored in the cache before it is bound; a failed load
     * leaves the cache null so the next call tries again; a click drops the cached ad and
     * immediately requests a replacement into the same container.
     */
    public static void loadNativeAd(Activity mActivity, final LinearLayout adContainerFlot) {

        View adView = null;

        adContainerFlot.removeAllViews();

        if (AppGlobals.historyNativeAd == null) {
            AdLoader adLoader = null;
            String sGoogleId = AppGlobals.historyNativeAdId;

            AdLoader.Builder builder1 = new AdLoader.Builder(mActivity, sGoogleId);

            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    AppGlobals.historyNativeAd = unifiedNativeAd;

                    View adView = mActivity.getLayoutInflater().inflate(R.layout.google_native_banner_vv, null);
                    UnifiedNativeAdView adView2 = adView.findViewById(R.id.ad_view);
                    Main2Activity.populateNativeAdView(AppGlobals.historyNativeAd, adView2);

                    // Clearing again before adding keeps a single ad view in the container on this
                    // path.
                    adContainerFlot.removeAllViews();
                    adContainerFlot.addView(adView);
                }
            };
            builder1.forUnifiedNativeAd(nativeAdListener);

            builder1.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        AppGlobals.historyNativeAd = null;
                    }

                    @Override
                    public void onAdClicked() {
                        // A clicked ad is not reused: emptying the cache first makes the recursive
                        // call take the request branch.
                        AppGlobals.historyNativeAd = null;
                        loadNativeAd(mActivity, adContainerFlot);
                    }
                });
            adLoader = builder1.build();

            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);

        } else {

            // Cached path: the same ad object is bound synchronously to a freshly inflated view on
            // each call.
            adView = mActivity.getLayoutInflater().inflate(R.layout.google_native_banner_vv, null);
            UnifiedNativeAdView adView2 = adView.findViewById(R.id.ad_view);
            populateNativeAdView(AppGlobals.historyNativeAd, adView2);

            adContainerFlot.removeAllViews();
            adContainerFlot.addView(adView);
        }
    }

    /**
     * Binds the media, headline, body and call-to-action assets of nativeAd to the matching child
     * views of adView. Each view is registered with adView before its text is set, and setNativeAd
     * runs last, after all asset views are registered.
     */
    public static void populateNativeAdView(UnifiedNativeAd  nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        TextView headTextView = adView.findViewById(R.id.ad_headline);
        TextView ad_notification_view = adView.findViewById(R.id.ad_notification_view);
        TextView bodyTextView = adView.findViewById(R.id.ad_body);
        Button buttonCta = adView.findViewById(R.id.ad_call_to_action);

        adView.setHeadlineView(headTextView);
        adView.setBodyView(bodyTextView);
        adView.setCallToActionView(buttonCta);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        adView.setNativeAd(nativeAd);
    }

}
