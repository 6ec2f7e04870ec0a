package voice.translator.voicetranslate.database;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import g.b.k.g_2;
import g.b.k.h_2;

import h.f.b.b.l0.q_2;
import h.f.b.d.a.c;
import h.f.b.d.a.d;
import h.f.b.d.a.e_2;
import h.f.b.d.a.m_2;
import h.f.b.d.a.u.i_2;
import h.f.b.d.j.a.ab;
import h.f.b.d.j.a.ak2;
import h.f.b.d.j.a.f5;
import h.f.b.d.j.a.hj2;
import h.f.b.d.j.a.pj2;
import h.f.b.d.j.a.sj2;
import h.f.b.d.j.a.wi2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.translator.shared.notes.DatabaseHelper;
import app.translator.shared.notes.Note;
import app.translator.shared.notes.NotesAdapter;
import app.translator.shared.util.AppGlobals;
import app.translator.shared.util.EditState;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.splash.Home;

/**
 * Lists saved notes in reverse of the order getAllNotes returns, offers a clear-all action, and
 * shows a native ad that is cached across visits.
 */
public class Main2Activity extends h_2 {

    /**
     * Static, so every new instance overwrites it with its own view and it outlives the activity
     * that set it.
     */
    public static LinearLayout emptyNotesView;
    public RecyclerView recyclerView;

    public List<Note> notes = new ArrayList<>();
    public NotesAdapter mAdapter;
    public DatabaseHelper dbHelper;
    public ImageView backButton;
    public ImageView deleteButton;
    public TextView createNewText;

    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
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

        LinearLayout adContainerFlot = this.findViewById(R.id.google_native_banner);
        loadNativeAd(this, adContainerFlot);

        dbHelper = new DatabaseHelper(this);
        notes.addAll(dbHelper.getAllNotes());
        // Reverses in place before the adapter is built, so the adapter receives the reversed
        // order.
        Collections.reverse(notes);

        // The clear-all handler below empties this same notes list and then notifies this adapter;
        // keep the two steps paired.
        mAdapter = new NotesAdapter(this, notes);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // Emptiness is decided by a separate row count on the notes table, not by the size of the
        // list.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM notes", null);
        int count = cursor.getCount();
        cursor.close();

        // Zero rows shows the empty placeholder; any rows hide it with GONE, so it takes no space.
        emptyNotesView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        deleteButton = findViewById(R.id.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirmation dialog with only a positive button; it is cancelable, so dismissing
                // it deletes nothing.
                g_2.a builder = new g_2.a(Main2Activity.this);
                builder.a.h = "Are you sure you want to clear history?";
                builder.a.k = true;
                builder.a.i = "Yes";
                builder.a.j = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();

                        Bundle bundle = new Bundle();

                        bundle.putString("Main2Activity", "Creation_Item_Delete");
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        // Removes every row in one statement; the in-memory list is cleared right
                        // after so the screen matches the table.
                        db.execSQL("DELETE FROM notes");
                        db.close();
                        notes.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                };
                builder.a().show();
                emptyNotesView.setVisibility(notes.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            }
        });

        createNewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the shared edit state before opening Home, so no previously selected note
                // is carried into it.
                EditState.currentItem = null;
                EditState.editing = false;
                startActivity(new Intent(Main2Activity.this, Home.class));
            }
        });
    }

    /**
     * Shows AppGlobals.historyNativeAd if one is cached, otherwise requests one. The container is
     * emptied first, so a stale ad is never shown while a request is pending.
     */
    public static void loadNativeAd(Activity mActivity, final LinearLayout adContainerFlot) {

        View adView = null;

        adContainerFlot.removeAllViews();

        if (AppGlobals.historyNativeAd == null) {
            d adLoader = null;
            String sGoogleId = AppGlobals.historyNativeAdId;

            h.f.b.b.l0.a.m(mActivity, "context cannot be null");
            sj2 adSingleton = sj2.j;
            ab newAdRequest = new ab();
            hj2 adClientFactory = adSingleton.b;
            ak2 builder1 = null;
            if (adClientFactory == null) {
                throw null;
            }
            builder1 = (ak2)new pj2(adClientFactory, mActivity, "YOUR_HISTORY_NATIVE_AD_UNIT_ID", newAdRequest).b(mActivity, false);

            i_2.a nativeAdListener = new i_2.a() {
                @Override
                public void c(i_2 unifiedNativeAd) {
                    // Caches the loaded ad, so later calls render it at once without a new
                    // request.
                    AppGlobals.historyNativeAd = unifiedNativeAd;

                    View adView = mActivity.getLayoutInflater().inflate(R.layout.google_native_banner_vv, null);
                    UnifiedNativeAdView adView2 = adView.findViewById(R.id.ad_view);
                    Main2Activity.populateNativeAdView(AppGlobals.historyNativeAd, adView2);

                    adContainerFlot.removeAllViews();
                    adContainerFlot.addView(adView);
                }
            };
            try {
                builder1.b2(new f5(nativeAdListener));
            } catch (RemoteException e) {
                q_2.o3("Failed to add google native ad listener", e);
            }

            try {
                builder1.Y1(new wi2(new c() {
                    @Override
                    public void s(m_2 error) {
                        // On failure the cache stays null, so the next call to this method tries
                        // again.
                        AppGlobals.historyNativeAd = null;
                    }

                    @Override
                    public void onAdClicked() {
                        // A clicked ad is dropped and a fresh one is requested into the same
                        // container.
                        AppGlobals.historyNativeAd = null;
                        loadNativeAd(mActivity, adContainerFlot);
                    }
                }));
            } catch (RemoteException e) {
                q_2.o3("Failed to set AdListener.", e);
            }
            try {
                adLoader = new d(mActivity, builder1.l3());
            } catch (RemoteException e) {
                q_2.g3("Failed to build AdLoader.", e);
            }

            e_2 adRequest = new e_2.a().a();
            adLoader.a(adRequest);

        } else {

            adView = mActivity.getLayoutInflater().inflate(R.layout.google_native_banner_vv, null);
            UnifiedNativeAdView adView2 = adView.findViewById(R.id.ad_view);
            populateNativeAdView(AppGlobals.historyNativeAd, adView2);

            adContainerFlot.removeAllViews();
            adContainerFlot.addView(adView);
        }
    }

    /**
     * Registers the media, headline, body and call-to-action views and fills their text.
     * setNativeAd comes last, after every asset view is set.
     */
    public static void populateNativeAdView(i_2  nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        if (adView.getMediaView() == null) {
            mediaView.setMediaContent(nativeAd.d());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        TextView headTextView = adView.findViewById(R.id.ad_headline);
        TextView ad_notification_view = adView.findViewById(R.id.ad_notification_view);
        TextView bodyTextView = adView.findViewById(R.id.ad_body);
        Button buttonCta = adView.findViewById(R.id.ad_call_to_action);

        adView.setHeadlineView(headTextView);
        adView.setBodyView(bodyTextView);
        adView.setCallToActionView(buttonCta);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        ((TextView) adView.getBodyView()).setText(nativeAd.a());
        ((Button) adView.getCallToActionView()).setText(nativeAd.b());

        adView.setNativeAd(nativeAd);
    }

}
