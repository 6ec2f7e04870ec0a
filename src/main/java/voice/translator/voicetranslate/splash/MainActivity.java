/*
 * Main menu screen of the translator app, which sends the user to voice chat, text translation,
 * camera or gallery photo translation, a saved-items screen or the store, with interstitial ads in
 * between. onCreate wires the buttons, shows the permission or main layout, loads a native ad or
 * waits for connectivity, shows a privacy dialog, and starts FirstService once overlay permission
 * allows. Photo paths return through onActivityResult, which decodes the bitmap or runs
 * recognizeText and hands the result to Home through static fields in LanguageCodes and
 * ImageUriHolder. Each ad-gated button compares the current epoch seconds with the "mytime" value
 * in adTimeStore, which is rewritten only when an interstitial closes.
 */
package voice.translator.voicetranslate.splash;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import h.e.a.a.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ImageUriHolder;
import unnamed.LanguageCodes;
import unnamed.RecognizerOptions;
import unnamed.TextRecognizerSetup;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.bubbleservice.FirstService;
import voice.translator.voicetranslate.database.Main2Activity;
import voice.translator.voicetranslate.store.PlayStoreActivity;
import voice.translator.voicetranslate.util.AdConfig;
import voice.translator.voicetranslate.util.AllowClickListener;
import voice.translator.voicetranslate.util.AppUtils;
import voice.translator.voicetranslate.util.Helper;
import voice.translator.voicetranslate.util.NotNowClickListener;
import voice.translator.voicetranslate.util.PrivacyPolicySpan;
import voice.translator.voicetranslate.util.RetryClickListener;
import voice.translator.voicetranslate.util.SharedPrefHelper;
import voice.translator.voicetranslate.voicechate.VoiceChatActivity;

/**
 * Most state is public fields, and several are static, so other classes can read what this screen
 * last set up.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so its value belongs to the process and not to this activity instance.
     */
    public static Bitmap pickedImage = null;
    public static SharedPreferences sharedPrefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Holds the "mytime" timestamp, in epoch seconds, that every ad-gated click reads and every
     * closed interstitial rewrites.
     */
    public SharedPrefHelper adTimeStore;
    public Intent pickIntent, cameraIntent;
    public ImageView storeButton;
    public RelativeLayout permissionLayout;
    public RelativeLayout mainLayout;
    /**
     * Request code passed with the runtime permission request for storage and camera.
     */
    public int permissionRequestCode = 10;
    public boolean hasPermissions = false;
    /**
     * Asks for read storage, write storage and camera in a single system dialog, the same three
     * grants that hasStoragePermissions checks.
     */
    public static void requestPermissions(MainActivity act) {
        ActivityCompat.requestPermissions(act, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        }, act.permissionRequestCode);
    }

    /**
     * Any exception in here is caught and dropped, so a failed launch leaves the user on this
     * screen with no message.
     */
    public static void openPlayStore(MainActivity act) {
        try {
            boolean isConnected = Helper.isNetworkAvailable(act);
            if (isConnected) {


                // The market scheme opens the store app's page for this package; the package name
                // comes from the running app, so it stays correct for any build.
                Uri uri = Uri.parse("market://details?id=" + act.getPackageName());
                Intent openPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack once the user leaves it, and
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                openPlayStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    act.startActivity(openPlayStore);
                } catch (ActivityNotFoundException e) {
                    // Fallback when no app handles the market scheme: the same package page as a
                    // web URL, which a browser can open.
                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + act.getPackageName())));
                }
            } else {
                // Shown only when Helper.isNetworkAvailable reports no connection; in that case
                // the store is not opened at all.
                Toast.makeText(act.getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs text recognition on bmp and stores the result in ImageUriHolder.scannedText as one line
     * per block, in top-then-left order. If setup fails, a dialog is shown and recognizedText is
     * left untouched.
     */
    public final void recognizeText(Bitmap bmp) {
        // The options, detector setup and recognizer are created fresh on every call and released
        // in the finally block, so none of them outlives one recognition.
        final RecognizerOptions options = new RecognizerOptions(null);

        final TextRecognizerSetup detector = new TextRecognizerSetup(this, options);
        final TextRecognizer txtRecognizer = new TextRecognizer(detector);

        try {
            // the recognizer is usable only once its native detector is available
            if (detector.create() == null) {
                new AlertDialog.Builder(MainActivity.this)
                        .setMessage("Text recognizer could not be set up on your device")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                dialog.dismiss();

                            }
                        })
                        .show();

                return;
            }

            // The frame's bitmap and metadata fields are set directly, and the width and height
            // are copied into the metadata so the detector knows the image size.
            Frame frame = new Frame(8);
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            frame.bitmap = bmp;
            // The metadata object is cast before use because the field is not declared with the
            // Frame.Metadata type.
            Frame.Metadata metadata = (Frame.Metadata) frame.metadata;
            metadata.width = width;
            metadata.height = height;
            if (frame.bitmap == null) {
                throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
            }
            // Detection returns a SparseArray keyed by block id, which gives no reading order, so
            // the values are copied into a list and sorted below.
            SparseArray<TextBlock> origTextBlocks = txtRecognizer.detect(frame);

            final List<TextBlock> textBlocks = new ArrayList<>();


            // Reads by index with valueAt, so gaps between the keys do not matter and an empty
            // result gives an empty list.
            for (int i = 0; i < origTextBlocks.size(); i++) {
                textBlocks.add(origTextBlocks.valueAt(i));

            }
            // Sorts top to bottom and then left to right by bounding box; for example, boxes at
            // (top 10, left 50), (top 10, left 5) and (top 40, left 0) end up in the order (10,5),
            // (10,50), (40,0).
            Collections.sort(textBlocks, new Comparator<TextBlock>() {
                @Override
                public int compare(TextBlock t1, TextBlock t2) {

                    // A left difference is used only when the tops are exactly equal, so two
                    // blocks whose tops differ by a single pixel are ordered by top alone.
                    int diffOfTops = t1.getBoundingBox().top - t2.getBoundingBox().top;
                    int diffOfLefts = t1.getBoundingBox().left - t2.getBoundingBox().left;

                    if (diffOfTops != 0) {
                        return diffOfTops;
                    }
                    return diffOfLefts;
                }
            });

            StringBuilder detectedText = new StringBuilder();

            for (TextBlock textBlock : textBlocks) {
                // Null blocks and blocks with null text are skipped, so no "null" line is added;
                // if every block is skipped the builder stays empty, and onActivityResult treats
                // that as no text found.
                if (textBlock != null && textBlock.getText() != null) {

                    detectedText.append(textBlock.getText());
                    detectedText.append("\n");

                }



            }
            ImageUriHolder.scannedText = detectedText;


        } finally {


            // The finally block releases the recognizer on every exit, including the early return
            // when setup fails and any exception from detection.
            txtRecognizer.release();

        }


    }

    /**
     * Shows a native ad in adContainer, reusing the ad cached in AdConfig.nativeAd when there is
     * one and otherwise requesting a new one; the container is cleared first, so a stale ad never
     * stays visible while a request is pending.
     */
    public final void loadNativeAd(Activity activity, LinearLayout adContainer) {
        adContainer.removeAllViews();
        String nativeId = AdConfig.nativeAdId;
        AdLoader adLoader = null;
        // The cached ad is static, so a native ad loaded by one screen is shown again by the next
        // without a new request.
        if (AdConfig.nativeAd == null) {

            AdLoader.Builder loaderBuilder = new AdLoader.Builder(activity, nativeId);
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // The ad is cached before it is shown, so a later call reuses it instead of
                    // loading again.
                    AdConfig.nativeAd = unifiedNativeAd;
                    View newView = activity.getLayoutInflater().inflate(R.layout.native_start, null);
                    UnifiedNativeAdView adView = newView.findViewById(R.id.ad_view);
                    populateNativeAdView(AdConfig.nativeAd, adView);
                    adContainer.removeAllViews();
                    adContainer.addView(newView);

                }
            };
            loaderBuilder.forUnifiedNativeAd(nativeAdListener);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdClicked() {

                    // After a click the cache is cleared and this method calls itself, so the
                    // container is emptied and a fresh ad is requested in place of the clicked
                    // one.
                    AdConfig.nativeAd = null;
                    loadNativeAd(activity, adContainer);
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clearing the cache on failure means the next call starts a new request
                    // instead of showing nothing from a stale cache.
                    AdConfig.nativeAd = null;
                }

            };
            loaderBuilder.withAdListener(adListener);
            adLoader = loaderBuilder.build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // Cached path: the layout is inflated and filled the same way as in the load listener
            // above, with no network request.
            View newView = activity.getLayoutInflater().inflate(R.layout.native_start, null);
            UnifiedNativeAdView adView = newView.findViewById(R.id.ad_view);
            populateNativeAdView(AdConfig.nativeAd, adView);
            adContainer.removeAllViews();
            adContainer.addView(newView);
        }

    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * native ad.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {


        // The layout must provide a media view with id ad_media, and the rest of this method
        // assumes it and the other asset views exist.
        MediaView mediaView = adView.findViewById(R.id.ad_media);

        adView.setMediaView(mediaView);



        // The media content is set only after the media view is registered with the ad view.
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        // CENTER_CROP fills the media frame and crops any overflow instead of letting the image
        // letterbox.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        // Set other ad assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Only show the icon if it's available, otherwise collapse it.
        if (nativeAd.getIcon() == null) {

            adView.getIconView().setVisibility(View.GONE);
        } else {

            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing price or store is hidden with INVISIBLE rather than GONE, so the row keeps its
        // space and the layout does not shift; the icon above is collapsed instead.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }


        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }


        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Handles every launch made from this screen: 1234 for the overlay settings page, 0 for the
     * gallery pick, 1 for the camera, and 69 and 96 for crop results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Runs whatever resultCode is returned, because the overlay settings page is opened only
        // to let the user grant the permission, and the service is started once the user comes
        // back from it; O and later require the foreground variant.
        if (requestCode == 1234) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                startForegroundService(serviceIntent);
            else
                startService(serviceIntent);
        }
        // Request codes 0, 1, 69 and 96 are handled only on RESULT_OK; a cancelled pick or capture
        // falls through and does nothing.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Code 0 is the ACTION_PICK launch from photoTranslator. The picked URI comes back
                // in data, and the decoded bitmap is kept in LanguageCodes.pendingBitmap before Home
                // opens.
                case 0://gallery intent result
                    // The URI is stored in AppUtils.imageUri as well, replacing the one that any
                    // earlier camera launch left there.
                    AppUtils.imageUri = data.getData();
                    if (AppUtils.imageUri != null) {

                        try {

                            LanguageCodes.pendingBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), AppUtils.imageUri);

                            Intent i = new Intent(getApplicationContext(), Home.class);
                            startActivity(i);


                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "can't retrieve selected image", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "can't retrieve selected image", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 69: // crop result
                    // The crop output URI arrives as a parcelable extra; if it is missing,
                    // getBitmap is called with null and the later check shows "No Text Found".
                    final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    Bitmap bitmap = null;
                    // cleared first, so text from an earlier image is never taken for this one's
                    ImageUriHolder.scannedText = null;
                    try {
                        // An IOException is only logged, which leaves scannedText at null, so the
                        // check below shows the toast instead of opening Home.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        recognizeText(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The decision depends on ImageUriHolder.scannedText as left by recognizeText.
                    // Empty text, or a null output URI, shows "No Text Found" instead of opening
                    // Home.
                    if (resultUri != null && ImageUriHolder.scannedText != null && !ImageUriHolder.scannedText.toString().equals("")) {
                        Intent i = new Intent(this, Home.class);
                        startActivity(i);
                    } else {
                        Toast.makeText(this, "No Text Found", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 1:
                    // Camera capture writes to the URI created in the camera click handler and
                    // passed as EXTRA_OUTPUT, so the image is read from AppUtils.imageUri and not
                    // from data.
                    if (AppUtils.imageUri != null) {
                        try {

                            LanguageCodes.pendingBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), AppUtils.imageUri);
                            Intent i = new Intent(getApplicationContext(), Home.class);
                            startActivity(i);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "can't retrieve selected image", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(this, "can't retrieve selected image", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 96: // crop error
                    // The crop error travels as a serializable extra; a null value, or one with no
                    // message, is reported with a toast instead of throwing.
                    final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");

                    if (cropError != null) {
                        Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Unexpected error", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
    }

    /**
     * The view ids these buttons are bound to are set in onCreate; sql opens Main2Activity and
     * rate opens the store.
     */
    public ImageView voiceTranslator, languageTranslator, photoTranslator, cameraTranslator,sql,rate;
    public boolean initialReceived;

    public TextView termsText;
    /**
     * Created in onCreate and reused by onActivityResult, so request code 1234 must not arrive
     * before onCreate has run.
     */
    public Intent serviceIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be created before any click handler runs, because each of them reads "mytime"
        // through it.
        adTimeStore = new SharedPrefHelper(getApplicationContext());

        // "MyPref" is kept in a static field for use beyond this instance.
        sharedPrefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        Typeface welcomeTitleFontNexaBold =
                Typeface.createFromAsset(getAssets(), "fonts/nexa_bold.OTF");
        voiceTranslator = findViewById(R.id.voicetranslator);
        languageTranslator = findViewById(R.id.languagetranslator);
        cameraTranslator = findViewById(R.id.camaratranslator);
        photoTranslator = findViewById(R.id.phototranslator);
        sql=findViewById(R.id.sql);
        rate=findViewById(R.id.rate);
        storeButton = findViewById(R.id.store);
        permissionLayout = findViewById(R.id.relative_permission);
        mainLayout = findViewById(R.id.linmain);


        // The initial layout is chosen from the write-storage and camera grants; the click
        // handlers check again through hasStoragePermissions, so a grant made later still lets
        // those buttons work.
        PackageManager pkManager = getPackageManager();
        int hasWriteExternalStoragePermission = pkManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
        int hasReadExternalStoragePermission = pkManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getPackageName());
        int hasCameraPermission = pkManager.checkPermission(Manifest.permission.CAMERA, getPackageName());
        // Both the write-storage and camera grants are needed to show the main layout; otherwise
        // only the permission layout is visible.
        hasPermissions = hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED &&
                hasCameraPermission == PackageManager.PERMISSION_GRANTED;
        if (hasPermissions) {
            permissionLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            permissionLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);

        }
        // Must be assigned before loadNativeAd or the network receiver use it, since both add the
        // ad view to this container.
        adContainer = findViewById(R.id.frame);
        // Online at start: the background check and the native ad load run at once; offline: a
        // blocking dialog is shown and a receiver waits to run them later.
        boolean isConnected = Helper.isNetworkAvailable(getApplicationContext());
        if (isConnected) {
            runBackgroundCheck(MainActivity.this);
            loadNativeAd(MainActivity.this, adContainer);
        } else {
            // The dialog cannot be cancelled, so the user can only leave it through the retry view
            // or through the receiver dismissing it once a connection appears.
            internetDialog = new Dialog(MainActivity.this, R.style.UserDialog);
            internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            internetDialog.setCancelable(false);
            internetDialog.setContentView(R.layout.dialog_internet);
            // Connectivity is checked again here, so the receiver is registered only if the device
            // is still offline at this point.
            boolean isConnec = Helper.isNetworkAvailable(MainActivity.this);
            if (!isConnec) {
                try {
                    networkReceiver = new NetworkReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

                    // It is registered for both Wi-Fi state and connectivity changes, so either a
                    // Wi-Fi toggle or a mobile data change can bring the screen back online.
                    registerReceiver(networkReceiver, filter);

                } catch (Exception e) {
                }
            }
            RelativeLayout imgviews = internetDialog
                    .findViewById(R.id.img_views);
            // The retry view gets this activity both as the context and as the MainActivity it
            // works with.
            imgviews.setOnClickListener(new RetryClickListener(MainActivity.this,MainActivity.this));

            if (!Helper.isNetworkAvailable(MainActivity.this)) {
                internetDialog.show();
            }
            // The background is made transparent after show, so only the inflated layout is
            // visible and not the default dialog frame.
            internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));

        }

        // Starts empty, so a failure while reading the preferences leaves it empty and the privacy
        // dialog is shown.
        String allow = "";
        try {
            // The prefs field of adTimeStore is replaced with the "var_"-plus-package file before
            // the "allow" key is read from it.
            adTimeStore.prefs = adTimeStore.context.getSharedPreferences("var_" + adTimeStore.context.getPackageName(), MODE_PRIVATE);
            allow = adTimeStore.prefs.getString("allow", "");
        } catch (Exception e) {
        }

        // The privacy dialog appears on every launch for as long as the stored "allow" value is
        // empty.
        if (allow.equals(""))
        {
            final Dialog dialog = new Dialog(MainActivity.this,R.style.AlertDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.privacy_layout);
            RelativeLayout allows = dialog.findViewById(R.id.allow);
            RelativeLayout notnow = dialog.findViewById(R.id.notnow);
            allows.setOnClickListener(new AllowClickListener(MainActivity.this,dialog));
            notnow.setOnClickListener(new NotNowClickListener(MainActivity.this,dialog));
            termsText = dialog.findViewById(R.id.txt1);
            String MyText = "Welcome to use Language Translator Services! In order to protect your personal rights and interests, Please carefully real all terms of our Term of Use and ";
            String click = "Privacy Policy";
            SpannableStringBuilder spannable = new SpannableStringBuilder(MyText);
            spannable.append(click);

            // The clickable span covers exactly the appended "Privacy Policy" text, because its
            // start is computed from the total length minus the length of that text.
            spannable.setSpan(new PrivacyPolicySpan(MainActivity.this), spannable.length() - click.length(), spannable.length(), 0);
            // The colour span uses fixed offsets 156 to 170, a range of 14 characters, the same
            // length as "Privacy Policy", so these numbers have to match MyText if it is edited.
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 156, 170,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsText.setMovementMethod(LinkMovementMethod.getInstance());
            termsText.setText(spannable, TextView.BufferType.SPANNABLE);
            dialog.show();

        }


       // Built before the branch below so that both this method and onActivityResult can start it.
       serviceIntent = new Intent(this, FirstService.class);

        // On M and later the service needs the draw-over-apps permission; if it is missing, the
        // settings page is opened and the service is started from onActivityResult under request
        // code 1234.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(MainActivity.this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1234);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    startForegroundService(serviceIntent);
                else
                    startService(serviceIntent);
            }
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                startForegroundService(serviceIntent);
            else
                startService(serviceIntent);
        }
        // Opens PlayStoreActivity directly, with no ad and no network check.
        storeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PlayStoreActivity.class));


            }
        });
        // Same gate as the other ad-gated buttons: an interstitial is shown only when ads are on
        // and the interval has passed, and otherwise VoiceChatActivity opens at once.
        voiceTranslator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converted to whole seconds so it is in the same unit as the "mytime" value
                // stored in onAdClosed.
                long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                // Elapsed seconds since the last closed interstitial; for example, with mytime at
                // 1000 and now at 1090, min is 90, which would pass a 60-second adInterval.
                int min = (int) timeStamp - adTimeStore.getInt("mytime");


                if (AdConfig.showAds) {
                    Log.e("onClickkk: ", "" + min);
                    // adInterval is compared with seconds, so it is read as a number of seconds.
                    if (min >= AdConfig.adInterval) {
                        Dialog adDialog = new Dialog(MainActivity.this);
                        adDialog.setContentView(LayoutInflater.from(MainActivity.this).inflate(R.layout.ad_load_dialog, null));
                        adDialog.setCancelable(false);
                        // The loading dialog cannot be cancelled, so the user waits until the ad
                        // loads or fails, and one of those callbacks dismisses it.
                        adDialog.show();

                        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        InterstitialAd interstitial = new InterstitialAd(MainActivity.this);

                        interstitial.setAdUnitId(AdConfig.interstitialId);
                        // loadAd runs before the listener is attached; the callbacks below decide
                        // what happens after the load.
                        interstitial.loadAd(new AdRequest.Builder().build());

                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdOpened() {

                            }

                            @Override
                            public void onAdClicked() {

                            }

                            // When the load fails the user goes on to the target screen, and
                            // "mytime" is not updated, so the next click tries to show an ad
                            // again.
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                adDialog.dismiss();
                                startActivity(new Intent(MainActivity.this, VoiceChatActivity.class));
                            }

                            @Override
                            public void onAdLoaded() {

                                adDialog.dismiss();
                                // interstitial.show() runs only while the process lifecycle is at
                                // or past STARTED. Otherwise only the dialog is dismissed.
                                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                    interstitial.show();
                                }
                            }

                            @Override
                            public void onAdImpression() {

                            }

                            @Override
                            public void onAdClosed() {
                                long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                // The timestamp is written only here, so the interval counts from
                                // the last ad that was actually closed and not from the last one
                                // requested.
                                adTimeStore.putInt("mytime", (int) timeStamp);

                                startActivity(new Intent(MainActivity.this, VoiceChatActivity.class));
                            }
                        });

                    } else {
                        // Interval not yet reached: the ad is skipped and the timestamp stays as
                        // it was.
                        startActivity(new Intent(MainActivity.this, VoiceChatActivity.class));
                    }

                } else {
                    startActivity(new Intent(MainActivity.this, VoiceChatActivity.class));
                }


            }
        });
        languageTranslator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears text left from an earlier scan and resets the loaded flag, so Home starts
                // from empty input on this path.
                ImageUriHolder.scannedText = null;
                AppUtils.textLoaded = false;


                long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                int min = (int) timeStamp - adTimeStore.getInt("mytime");


                if (AdConfig.showAds) {
                    Log.e("onClickkk: ", "" + min);
                    // Same flow as the voice button, with Home as the target screen every time.
                    if (min >= AdConfig.adInterval) {
                        Dialog adDialog = new Dialog(MainActivity.this);
                        adDialog.setContentView(LayoutInflater.from(MainActivity.this).inflate(R.layout.ad_load_dialog, null));
                        adDialog.setCancelable(false);
                        adDialog.show();

                        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        InterstitialAd interstitial = new InterstitialAd(MainActivity.this);

                        interstitial.setAdUnitId(AdConfig.interstitialId);
                        interstitial.loadAd(new AdRequest.Builder().build());

                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdOpened() {

                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                adDialog.dismiss();
                                startActivity(new Intent(MainActivity.this, Home.class));
                            }

                            @Override
                            public void onAdLoaded() {

                                adDialog.dismiss();
                                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                    interstitial.show();
                                }
                            }

                            @Override
                            public void onAdImpression() {

                            }

                            @Override
                            public void onAdClosed() {
                                long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                adTimeStore.putInt("mytime", (int) timeStamp);

                                startActivity(new Intent(MainActivity.this, Home.class));
                            }
                        });

                    } else {

                        startActivity(new Intent(MainActivity.this, Home.class));
                    }
                } else {
                    startActivity(new Intent(MainActivity.this, Home.class));
                }

            }
        });
        // Needs all three permissions; without them the button only asks for them, and the user
        // has to tap again after granting.
        cameraTranslator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.textLoaded = false;

                if (hasStoragePermissions()) {
                    // The current time in milliseconds plus ".jpg" gives each capture its own
                    // title in the MediaStore entry.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // A MediaStore row is inserted before the camera opens, and its URI is kept in
                    // AppUtils.imageUri so that onActivityResult case 1 can read the photo from
                    // it.
                    AppUtils.imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    cameraIntent = new Intent();
                    cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT the camera writes the full image to that URI instead of
                    // returning it in the result intent.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.imageUri);


                    long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    int min = (int) timeStamp - adTimeStore.getInt("mytime");


                    if (AdConfig.showAds) {
                        Log.e("onClickkk: ", "" + min);
                        if (min >= AdConfig.adInterval) {
                            Dialog adDialog = new Dialog(MainActivity.this);
                            adDialog.setContentView(LayoutInflater.from(MainActivity.this).inflate(R.layout.ad_load_dialog, null));
                            adDialog.setCancelable(false);
                            adDialog.show();

                            adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            InterstitialAd interstitial = new InterstitialAd(MainActivity.this);

                            interstitial.setAdUnitId(AdConfig.interstitialId);
                            interstitial.loadAd(new AdRequest.Builder().build());

                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdOpened() {

                                }

                                @Override
                                public void onAdClicked() {

                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    adDialog.dismiss();
                                    // Request code 1 routes the result to the camera case in
                                    // onActivityResult.
                                    startActivityForResult(cameraIntent, 1);
                                }

                                @Override
                                public void onAdLoaded() {

                                    adDialog.dismiss();
                                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                        interstitial.show();
                                    }
                                }

                                @Override
                                public void onAdImpression() {

                                }

                                @Override
                                public void onAdClosed() {
                                    long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                    adTimeStore.putInt("mytime", (int) timeStamp);

                                    // The camera opens only after the ad is closed, so the ad does
                                    // not cover the capture screen.
                                    startActivityForResult(cameraIntent, 1);
                                }
                            });

                        } else {

                            startActivityForResult(cameraIntent, 1);
                        }
                    } else {
                        startActivityForResult(cameraIntent, 1);
                    }

                } else {
                    requestPermissions(MainActivity.this);
                }

            }
        });
        // Gallery path: it has the same permission and ad gate as the camera, and the picked image
        // comes back under request code 0.
        photoTranslator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.textLoaded = false;

                if (hasStoragePermissions()) {

                    // ACTION_PICK on the external images collection lets the user choose a stored
                    // photo, and its URI is returned in the result data.
                    pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    int min = (int) timeStamp - adTimeStore.getInt("mytime");


                    if (AdConfig.showAds) {
                        Log.e("onClickkk: ", "" + min);
                        if (min >= AdConfig.adInterval) {
                            Dialog adDialog = new Dialog(MainActivity.this);
                            adDialog.setContentView(LayoutInflater.from(MainActivity.this).inflate(R.layout.ad_load_dialog, null));
                            adDialog.setCancelable(false);
                            adDialog.show();

                            adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            InterstitialAd interstitial = new InterstitialAd(MainActivity.this);

                            interstitial.setAdUnitId(AdConfig.interstitialId);
                            interstitial.loadAd(new AdRequest.Builder().build());

                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdOpened() {

                                }

                                @Override
                                public void onAdClicked() {

                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    adDialog.dismiss();
                                    startActivityForResult(pickIntent, 0);
                                }

                                @Override
                                public void onAdLoaded() {

                                    adDialog.dismiss();
                                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                        interstitial.show();
                                    }
                                }

                                @Override
                                public void onAdImpression() {

                                }

                                @Override
                                public void onAdClosed() {
                                    long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                    adTimeStore.putInt("mytime", (int) timeStamp);

                                    startActivityForResult(pickIntent, 0);
                                }
                            });

                        } else {

                            startActivityForResult(pickIntent, 0);
                        }
                    } else {
                        startActivityForResult(pickIntent, 0);
                    }

                } else {
                    requestPermissions(MainActivity.this);
                }

            }
        });
        // Opens Main2Activity behind the same interstitial gate as the other buttons.
        sql.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                int min = (int) timeStamp - adTimeStore.getInt("mytime");


                if (AdConfig.showAds) {
                    Log.e("onClickkk: ", "" + min);
                    if (min >= AdConfig.adInterval) {
                        Dialog adDialog = new Dialog(MainActivity.this);
                        adDialog.setContentView(LayoutInflater.from(MainActivity.this).inflate(R.layout.ad_load_dialog, null));
                        adDialog.setCancelable(false);
                        adDialog.show();

                        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        InterstitialAd interstitial = new InterstitialAd(MainActivity.this);

                        interstitial.setAdUnitId(AdConfig.interstitialId);
                        interstitial.loadAd(new AdRequest.Builder().build());

                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdOpened() {

                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                adDialog.dismiss();
                                // Launched from the application context here, while the other
                                // buttons launch from the activity.
                                startActivity(new Intent(getApplication(), Main2Activity.class));
                            }

                            @Override
                            public void onAdLoaded() {

                                adDialog.dismiss();
                                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                    interstitial.show();
                                }
                            }

                            @Override
                            public void onAdImpression() {

                            }

                            @Override
                            public void onAdClosed() {
                                long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                adTimeStore.putInt("mytime", (int) timeStamp);

                                startActivity(new Intent(getApplication(), Main2Activity.class));
                            }
                        });

                    } else {
                        startActivity(new Intent(getApplication(), Main2Activity.class));
                    }

                } else {
                    startActivity(new Intent(getApplication(), Main2Activity.class));
                }

            }
        });
        // Delegates to openPlayStore, which checks for a network connection before it opens the
        // store.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //rate us
                openPlayStore(MainActivity.this);

            }
        });

    }

    /**
     * Creates a checker for the activity, sets its fields, builds a g_2 task from them and
     * executes it; it is called from onCreate when online and again from the receiver when a
     * connection appears.
     */
    public void runBackgroundCheck(Activity activity) {

        h.e.a.a.b checker = new h.e.a.a.b(activity);
        checker.b_3 = new h.e.a.a.b.b_2() {

        };
        // The task is built from the checker's own fields a and d plus a callback wrapping the
        // checker, so b_3 has to be assigned before this line.
        checker.e = new g_2(checker.a, true, checker.d, null, new h.e.a.a.a(checker));
        checker.e.execute();
    }

    /**
     * Stays null unless onCreate found the device offline, and onDestroy relies on that to decide
     * whether to unregister.
     */
    public NetworkReceiver networkReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only a receiver that was registered, since unregistering an unregistered
        // receiver throws.
        if (networkReceiver != null) unregisterReceiver(networkReceiver);
    }


    /**
     * Inner class so it can reach the dialog, the ad container and the connection flags of the
     * activity that registered it.
     */
    public class NetworkReceiver extends BroadcastReceiver {

        /**
         * Set to false on the first broadcast, after which initialReceived is only ever cleared
         * here and never set again.
         */
        public boolean firstReceive = true;

        @Override
        public void onReceive(Context context, Intent intent) {


            // The first broadcast, which typically arrives as soon as the receiver is registered,
            // marks initialReceived.
            if (firstReceive) {
                firstReceive = false;
                initialReceived = true;
            }
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // The active network may be null when there is no connection, in which case neither
            // flag changes.
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();

            if (activeInfo != null) {

                if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // The flags are only ever set to true and never reset, so they mean a
                    // connection type has been seen, and the call to Helper.isNetworkAvailable
                    // below decides whether the device is online now.
                    wifiConnected = true;
                } else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    mobileConnected = true;
                }
            }

            // Both a seen connection type and a current network check are required, so a broadcast
            // for a dropped connection does not bring the screen back.
            if (((wifiConnected || mobileConnected) && Helper.isNetworkAvailable(context))) {
                initialReceived = false;
                // When this receiver is registered, internetDialog has already been created in
                // onCreate, so dismissing it here is valid.
                internetDialog.dismiss();
                runBackgroundCheck(MainActivity.this);
                loadNativeAd(MainActivity.this, adContainer);


            }

        }
    }

    /**
     * Assigned only on the offline path of onCreate, which is also the only path that registers
     * the receiver that dismisses it.
     */
    public Dialog internetDialog;
    public LinearLayout adContainer;
    /**
     * Written by NetworkReceiver and kept on the activity, so their values last across broadcasts.
     */
    public boolean wifiConnected = false;
    public boolean mobileConnected = false;


    @Override
    public void onBackPressed() {
        // Computed and logged as on the buttons, but only AdConfig.showAds decides whether the
        // exit interstitial is attempted here.
        long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        int min = (int) timeStamp - adTimeStore.getInt("mytime");
        // The back key shows the exit flow instead of finishing this activity: ExitActivity opens
        // after the ad closes or fails, or at once when ads are off.
        if (AdConfig.showAds) {
            Log.e("onClickkk: ", "" + min);

            // The dialog blocks further back presses until the ad callbacks dismiss it.
            Dialog adDialog = new Dialog(MainActivity.this);
            adDialog.setContentView(LayoutInflater.from(MainActivity.this).inflate(R.layout.ad_load_dialog, null));
            adDialog.setCancelable(false);
            adDialog.show();

            adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            InterstitialAd interstitial = new InterstitialAd(MainActivity.this);

            interstitial.setAdUnitId(AdConfig.interstitialId);
            interstitial.loadAd(new AdRequest.Builder().build());

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    adDialog.dismiss();
                    startActivity(new Intent(getApplicationContext(), ExitActivity.class));
                }

                @Override
                public void onAdLoaded() {

                    adDialog.dismiss();
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                        interstitial.show();
                    }
                }

                @Override
                public void onAdImpression() {

                }

                @Override
                public void onAdClosed() {
                    long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    adTimeStore.putInt("mytime", (int) timeStamp);
                    startActivity(new Intent(getApplicationContext(), ExitActivity.class));
                }
            });
        } else {
            startActivity(new Intent(getApplicationContext(), ExitActivity.class));
        }

    }

    /**
     * Checked before the camera or gallery is opened; all three must be granted, or the click
     * handler asks for them instead.
     */
    public boolean hasStoragePermissions() {
        int permission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission3 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);

        // Returns true only if read storage, write storage and camera are all granted, the same
        // set that requestPermissions asks for.
        return permission == PackageManager.PERMISSION_GRANTED
                && permission2 == PackageManager.PERMISSION_GRANTED
                && permission3 == PackageManager.PERMISSION_GRANTED;
    }

}
