/*
 * Runs the app's main screen: a five-page view pager driven by a bottom bar, plus a banner ad, a
 * shared interstitial preload, runtime permission prompts, an in-app update check and an exit
 * rating sheet. onCreate checks that the required views exist and builds the binding. It then
 * wires the tab views, may request permissions, starts ad loads when their conditions hold, asks
 * the update service for update info, and finally sets the adapter on page 2. selectTab is static
 * and works through the static viewPager that onCreate assigns, so it only works after onCreate
 * has run. Permission denials raise a persisted count that onCreate and onResume read to decide
 * between requesting again and showing the settings dialog.
 */
package voice.translator.voicetranslate.Ads;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import unnamed.ActivityCallback;
import unnamed.ActivityClickListener;
import unnamed.ActivityStartBinding;
import unnamed.AdManager;
import unnamed.AdResultCallback;
import unnamed.AdsManager;
import unnamed.AppStateManager;
import unnamed.BannerAdListener;
import unnamed.BaseActivity;
import unnamed.ContextModule;
import unnamed.DataHolder;
import unnamed.DialogDismissListener;
import unnamed.DialogLaterClickListener;
import unnamed.FiveStarClickListener;
import unnamed.LanguageCodes;
import unnamed.MainExecutors;
import unnamed.ManagerProvider;
import unnamed.PageChangeListener;
import unnamed.PermissionDialogClickListener;
import unnamed.RateClickListener;
import unnamed.RatingStarClickListener;
import unnamed.ResultTask;
import unnamed.ReviewComponent;
import unnamed.ReviewComponentHolder;
import unnamed.ReviewListener;
import unnamed.ReviewManager;
import unnamed.ReviewManagerImpl;
import unnamed.ServiceConnector;
import unnamed.ServiceLogger;
import unnamed.ServiceRunnable;
import unnamed.StartPagerAdapter;
import unnamed.TaskResults;
import unnamed.TaskSource;
import unnamed.UpdateException;
import unnamed.UpdateService;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.util.CustomViewPager;
import voice.translator.voicetranslate.util.Helper;

@SuppressLint("StaticFieldLeak")
public class StartActivity extends BaseActivity {

    /**
     * Static so that selectTab can reach the pager without an instance. It is reassigned on every
     * onCreate, so it always points at the most recently created activity's pager.
     */
    @SuppressLint("StaticFieldLeak")
    public static CustomViewPager viewPager;
    /**
     * The tab layouts, icons and labels on the next lines are resolved by findViewById in onCreate
     * and stay null until then.
     */
    public LinearLayout cameraLayout, galleryLayout, voiceLayout, settingLayout;
    public RelativeLayout textTransLayout;
    public ActivityStartBinding binding;
    public ImageView cameraIcon, readImageIcon, voiceIcon, settingIcon;
    public TextView cameraText, readImageText, voiceText, settingText;
    /**
     * Mirrors the persisted denial count. It is reloaded from preferences in onCreate and
     * onResume, and onRequestPermissionsResult raises and saves it after each denial.
     */
    public int permissionCount = 0;
    /**
     * onRequestPermissionsResult matches against this code and ignores results carrying any other
     * code.
     */
    public final int permissionRequestCode = 1001;
    /**
     * Set when the settings dialog is shown. showPermissionSettingsDialog returns early and
     * onResume skips the check while it is true, so repeated triggers do not stack dialogs.
     */
    public boolean isPermissionDialogShowing = false;
    public final String logTag = "startactivity=====";
    /**
     * Holds the permissions denied in the latest result only, because it is cleared at the start
     * of each result callback.
     */
    public final ArrayList<String> deniedPermissions = new ArrayList<>();
    /**
     * resetFlags clears all of these. Within this class only isInitialized is set back to true, at
     * the very end of onCreate.
     */
    public boolean isInterstitialShown, isRatingDialogShown, isExitDialogShown, isInitialized, isBannerLoaded;
    public int starChoice = 0;
    public final int requestLimit = 11;
    /**
     * Obtained from the shared review component in onCreate. Its concrete type is cast to
     * ReviewManagerImpl there for listener registration and the update request.
     */
    public ReviewManager reviewManager;

    /**
     * Maps a tab name, ignoring case, to a pager index: camera 0, gallery 1, texttrans 2, voice 3,
     * setting 4. It also marks that tab's icon and label as selected and every other one as
     * unselected. An unrecognised name changes nothing, and a null name throws from
     * equalsIgnoreCase.
     */
    @SuppressLint("SetTextI18n")
    public static void selectTab(StartActivity homeActivity, String tabName) {

        if (tabName.equalsIgnoreCase("camera")) {
            viewPager.setCurrentItem(0);
            homeActivity.cameraIcon.setImageResource(R.drawable.v_select_camera);
            homeActivity.readImageIcon.setImageResource(R.drawable.v_unselect_read_image);
            homeActivity.voiceIcon.setImageResource(R.drawable.v_unselect_voice);
            homeActivity.settingIcon.setImageResource(R.drawable.v_unselect_setting);
            homeActivity.cameraText.setTextColor(ContextCompat.getColor(homeActivity, R.color.select_color));
            homeActivity.readImageText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));
            homeActivity.voiceText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));
            homeActivity.settingText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));

        } else if (tabName.equalsIgnoreCase("gallery")) {
            viewPager.setCurrentItem(1);
            homeActivity.cameraIcon.setImageResource(R.drawable.v_unselect_camera);
            homeActivity.readImageIcon.setImageResource(R.drawable.v_select_read_image);
            homeActivity.voiceIcon.setImageResource(R.drawable.v_unselect_voice);
            homeActivity.settingIcon.setImageResource(R.drawable.v_unselect_setting);
            homeActivity.cameraText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));
            homeActivity.readImageText.setTextColor(ContextCompat.getColor(homeActivity, R.color.select_color));
            homeActivity.voiceText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));
            homeActivity.settingText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));

        } else if (tabName.equalsIgnoreCase("texttrans")) {
            // The text page has no icon or label among the four managed here, so every one of them
            // is shown unselected.
            viewPager.setCurrentItem(2);
            homeActivity.cameraIcon.setImageResource(R.drawable.v_unselect_camera);
            homeActivity.readImageIcon.setImageResource(R.drawable.v_unselect_read_image);
            homeActivity.voiceIcon.setImageResource(R.drawable.v_unselect_voice);
            homeActivity.settingIcon.setImageResource(R.drawable.v_unselect_setting);
            homeActivity.cameraText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));
            homeActivity.readImageText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));
            homeActivity.voiceText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));
            homeActivity.settingText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));


        } else if (tabName.equalsIgnoreCase("voice")) {
            viewPager.setCurrentItem(3);
            homeActivity.cameraIcon.setImageResource(R.drawable.v_unselect_camera);
            homeActivity.readImageIcon.setImageResource(R.drawable.v_unselect_read_image);
            homeActivity.voiceIcon.setImageResource(R.drawable.v_select_voice);
            homeActivity.settingIcon.setImageResource(R.drawable.v_unselect_setting);
            homeActivity.cameraText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));
            homeActivity.readImageText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));
            homeActivity.voiceText.setTextColor(ContextCompat.getColor(homeActivity, R.color.select_color));
            homeActivity.settingText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));

        } else if (tabName.equalsIgnoreCase("setting")) {
            viewPager.setCurrentItem(4);
            homeActivity.cameraIcon.setImageResource(R.drawable.v_unselect_camera);
            homeActivity.readImageIcon.setImageResource(R.drawable.v_unselect_read_image);
            homeActivity.voiceIcon.setImageResource(R.drawable.v_unselect_voice);
            homeActivity.settingIcon.setImageResource(R.drawable.v_select_setting);
            homeActivity.cameraText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));
            homeActivity.readImageText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));
            homeActivity.voiceText.setTextColor(ContextCompat.getColor(homeActivity, R.color.unselect_color));
            homeActivity.settingText.setTextColor(ContextCompat.getColor(homeActivity, R.color.select_color));
        }
    }

    public final boolean hasAllPermissions() {
        boolean permissionGranted = false;

        // API 33 and above checks READ_MEDIA_IMAGES and POST_NOTIFICATIONS; lower versions check
        // the external storage pair instead. CAMERA is checked in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = {
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.CAMERA
            };
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return permissionGranted;
                } else {
                    permissionGranted = true;
                }
            }
        } else {
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return permissionGranted;
                } else {
                    permissionGranted = true;
                }
            }
        }
        return permissionGranted;
    }

    /**
     * Uses an indefinite snackbar on the coordinator frame, so it stays until the user acts on it.
     * Mode 0 of ActivityClickListener handles the Install action.
     */
    public final void showUpdateSnackbar() {
        FrameLayout rootLayout = findViewById(R.id.coordinatorLayout_main);
        Snackbar snackbar = Snackbar.make(rootLayout, "New app is ready!", Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("Install", new ActivityClickListener(this, 0));

        snackbar.setActionTextColor(getResources().getColor(R.color.hovor));
        snackbar.show();
    }

    /**
     * onCreate calls this just before setting isInitialized, so a recreated activity starts with
     * every flag cleared.
     */
    public final void resetFlags() {
        isInterstitialShown = false;
        isRatingDialogShown = false;
        isExitDialogShown = false;
        isInitialized = false;
        isBannerLoaded = false;
    }

    /**
     * Shows a non-cancelable dialog that also ignores outside touches, so the user must choose one
     * of the two buttons. Both buttons share PermissionDialogClickListener, with mode 0 for
     * Settings and mode 1 for Cancel.
     */
    public final void showPermissionSettingsDialog() {
        if (isPermissionDialogShowing) {
            return;
        }

        Log.d(logTag, "showPermissionSettingsDialog: ");
        isPermissionDialogShowing = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.permission_denied));
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.some_permissions_are_permanently_denied_please_enable_them_in_the_app_settings));

        builder.setPositiveButton(getResources().getString(R.string.settings), new PermissionDialogClickListener(this, 0));

        builder.setNegativeButton(getResources().getString(R.string.cancel), new PermissionDialogClickListener(this, 1));

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The dismiss listener is attached after show(). It takes the activity, presumably so that
        // it can act on the showing flag.
        dialog.setOnDismissListener(new DialogDismissListener(this));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBackPressed() {
        if (isFinishing()) return;
        if (preferences.getRattingDone()) {
            finishAffinity();
            return;
        }

        if (LanguageCodes.exitDialogShown) {
            finishAffinity();
            return;
        }

        // The static flag is set before the sheet is built, so a quick second back press finishes
        // the task instead of opening a second sheet.
        LanguageCodes.exitDialogShown = true;

        @SuppressLint("InflateParams")
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetTheme);
        dialog.setContentView(R.layout.dialog_main_exit);
        dialog.show();

        // The rating and star views are looked up in the dialog's own content, which exists once
        // setContentView and show() have run.
        TextView btnRate = dialog.findViewById(R.id.btn_rate);
        TextView btnLater = dialog.findViewById(R.id.btn_later);
        ImageView star1 = dialog.findViewById(R.id.star_1);
        ImageView star2 = dialog.findViewById(R.id.star_2);
        ImageView star3 = dialog.findViewById(R.id.star_3);
        ImageView star4 = dialog.findViewById(R.id.star_4);
        ImageView star5 = dialog.findViewById(R.id.star_5);

        // Stars 1 to 4 share one listener class with indexes 0 to 3, and star 5 uses its own
        // class. Every listener receives all five stars and the rate button, so it can redraw the
        // whole row and update the button.
        star1.setOnClickListener(new RatingStarClickListener(this, btnRate, star1, star2, star3, star4, star5, 0));
        star2.setOnClickListener(new RatingStarClickListener(this, btnRate, star1, star2, star3, star4, star5, 1));
        star3.setOnClickListener(new RatingStarClickListener(this, btnRate, star1, star2, star3, star4, star5, 2));
        star4.setOnClickListener(new RatingStarClickListener(this, btnRate, star1, star2, star3, star4, star5, 3));
        star5.setOnClickListener(new FiveStarClickListener(this, btnRate, star1, star2, star3, star4, star5));

        // Mode 1 of the Later listener handles dismissal. The Rate listener receives the dialog
        // itself so that it can close it.
        btnLater.setOnClickListener(new DialogLaterClickListener(this, 1));
        btnRate.setOnClickListener(new RateClickListener(this, dialog));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_start, null, false);

        // Every required view must exist; the first missing one is reported, 0 means all were found
        int id;
        // Leaving the labelled block with break keeps id set to the view that is missing. For
        // example, if cameraLay is absent, id still holds R.id.cameraLay and the exception below
        // names it.
        requiredViews:
        {
            id = R.id.art;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.bannerView;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.bottomview;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.cameraLay;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.container_frame_layout;
            FrameLayout containerFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerFrameLayout == null) break requiredViews;
            id = R.id.coordinatorLayout_main;
            FrameLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) break requiredViews;
            id = R.id.galleryLay;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.no_int_ll;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.read_image;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.relative_bottom1;
            FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) break requiredViews;
            id = R.id.setting;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.settingLay;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.textTransLay;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.titalno;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.tran_camera;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.txt_camera;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.txt_imggg;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.txt_setting;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.txt_voice;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.view_pager;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.voiceLay;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;
            id = R.id.voice_tran;
            if (ViewBindings.findChildViewById(rootView, id) == null) break requiredViews;

            // The binding is built only after every lookup has succeeded. It needs the container,
            // coordinator and bottom frames found above, and then id is set to 0 to mark success.
            binding = new ActivityStartBinding((LinearLayout) rootView, containerFrameLayout, coordinatorLayout, bottomLayout, 1);
            id = 0;
        }
        if (id != 0) {
            // getResourceName turns the numeric id into its resource name for the error message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The layout must be attached before the findViewById calls below, or they would all
        // return null.
        setContentView(rootView);

        cameraIcon = findViewById(R.id.tran_camera);
        readImageIcon = findViewById(R.id.read_image);
        voiceIcon = findViewById(R.id.voice_tran);
        settingIcon = findViewById(R.id.setting);

        viewPager = findViewById(R.id.view_pager);

        cameraText = findViewById(R.id.txt_camera);
        readImageText = findViewById(R.id.txt_imggg);
        voiceText = findViewById(R.id.txt_voice);
        settingText = findViewById(R.id.txt_setting);

        cameraLayout = findViewById(R.id.cameraLay);
        galleryLayout = findViewById(R.id.galleryLay);
        voiceLayout = findViewById(R.id.voiceLay);
        textTransLayout = findViewById(R.id.textTransLay);
        settingLayout = findViewById(R.id.settingLay);

        // A stored count of exactly 1 skips the runtime request; onResume shows the settings
        // dialog in that case instead. Below Android M no runtime request is made at all.
        permissionCount = preferences.getPermissionCount();

        if (permissionCount != 1 && !hasAllPermissions()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(
                        new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.POST_NOTIFICATIONS,
                                Manifest.permission.CAMERA
                        },
                        permissionRequestCode
                );
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        },
                        permissionRequestCode
                );
            }
        }

        // The banner is set up only when a network is available and a banner id is configured.
        // Otherwise the binding's banner area is hidden.
        if (Helper.isNetworkAvailable(this)) {
            if (!LanguageCodes.bannerAdId.equals("")) {
                String bannerAdId = LanguageCodes.bannerAdId;
                DataHolder bannerCallback = new DataHolder(this, 2);
                AdManager.getInstance();
                AdsManager adsManager = AdsManager.getInstance();
                AdResultCallback resultCallback = new AdResultCallback(bannerCallback, 0);
                FrameLayout bannerContainer = findViewById(R.id.banner_container);
                FrameLayout shimmerContainer = findViewById(R.id.shimmer_container_banner);
                // The shimmer placeholder is shown right away and sized to the ad's height, so the
                // layout does not jump when the ad arrives.
                shimmerContainer.setVisibility(View.VISIBLE);
                try {
                    AdView adView = new AdView(this);
                    adView.setAdUnitId(bannerAdId);
                    bannerContainer.addView(adView);
                    Display defaultDisplay = getWindowManager().getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(metrics);
                    // adaptive banner sized to the screen width in dp
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (metrics.widthPixels / metrics.density));
                    int height = adSize.getHeight();
                    // Converts the ad height from dp to px, rounding by adding 0.5 before the
                    // cast. For example, 50 dp at density 2.75 gives 137.5 + 0.5 = 138 px.
                    shimmerContainer.getLayoutParams().height =
                            (int) (height * Resources.getSystem().getDisplayMetrics().density + 0.5F);
                    adView.setAdSize(adSize);
                    adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // The listener receives both containers, the ad view and the ad id, so it can
                    // swap the shimmer for the ad and report the outcome through resultCallback.
                    adView.setAdListener(new BannerAdListener(adsManager, resultCallback, bannerContainer,
                            shimmerContainer, adView, bannerAdId));
                    adView.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ((FrameLayout) binding.bannerLayout).setVisibility(View.GONE);
            }

        } else {
            ((FrameLayout) binding.bannerLayout).setVisibility(View.GONE);
        }

        ReviewComponent component;
        // Creates the shared review component once, under a lock on the holder class, so every
        // later activity reuses the same one. It prefers the application context and falls back to
        // this activity if that context is null.
        synchronized (ReviewComponentHolder.class) {
            if (ReviewComponentHolder.component == null) {
                Context applicationContext = getApplicationContext();
                Context context = applicationContext == null ? this : applicationContext;
                ReviewComponentHolder.component = new ReviewComponent(new ContextModule(context, 5, false));
            }
            component = ReviewComponentHolder.component;
        }
        reviewManager = (ReviewManager) ((ManagerProvider) component.managerProvider).get();
        ((ReviewManagerImpl) reviewManager).registerListener(reviewListener);

        // ask the update service for the update info of this package
        ReviewManagerImpl managerImpl = (ReviewManagerImpl) reviewManager;
        String packageName = managerImpl.context.getPackageName();
        UpdateService updateService = managerImpl.updateService;
        ServiceConnector connector = updateService.connector;
        ResultTask updateInfoTask;
        // With no service connector, the task fails at once with an UpdateException and is logged
        // under the PlayCore tag when that level is loggable. Otherwise the request is posted to
        // the connector's handler and the task completes later.
        if (connector == null) {
            ServiceLogger logger = UpdateService.logger;
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", ServiceLogger.format(logger.tag, "onError(%d)", new Object[]{-9}));
            }
            updateInfoTask = TaskResults.forException(new UpdateException(-9));
        } else {
            UpdateService.logger.log("requestUpdateInfo(%s)", new Object[]{packageName});
            TaskSource taskSource = new TaskSource();
            ServiceRunnable request = new ServiceRunnable(updateService, taskSource, packageName, taskSource);
            connector.getHandler().post(new ServiceRunnable(connector, taskSource, taskSource, request, 2));
            updateInfoTask = taskSource.task;
        }
        // In both branches the outcome reaches ActivityCallback mode 21 on the main thread.
        updateInfoTask.addListener(MainExecutors.mainThread, new ActivityCallback(this, 21));

        // Swiping is turned off, so pages change only through code such as the bottom-bar
        // listeners or selectTab.
        viewPager.setPagingEnabled(false);

        // Loads the interstitial at most once per process. The load is skipped while another one
        // is flagged in progress or when the shared holder already has an ad. The new holder is
        // stored in LanguageCodes so that other screens can use the same ad.
        if (!LanguageCodes.interstitialLoading) {
            Log.e("NNNNNNNN", "JJJJ_LOAD loadAdInterstitial: splash loading inter jj01");
            Log.e("JJJJJ_Adutils", "ClickWithAdsssss: ilklgiliguilkguilk 555 " + LanguageCodes.interstitialAdId);

            if (LanguageCodes.interstitialHolder.value == null) {
                LanguageCodes.interstitialLoading = true;
                AdManager.getInstance();
                String interstitialAdId = LanguageCodes.interstitialAdId;
                DataHolder dataHolder = new DataHolder(2, false);
                AdsManager.getInstance().loadInterstitial(this, interstitialAdId, new AdResultCallback(dataHolder, 1));
                LanguageCodes.interstitialHolder = dataHolder;
            }
        }

        // Each tab layout gets its own mode number, 1 to 5, on one shared listener class; the
        // update snackbar uses mode 0.
        cameraLayout.setOnClickListener(new ActivityClickListener(this, 1));
        galleryLayout.setOnClickListener(new ActivityClickListener(this, 2));
        textTransLayout.setOnClickListener(new ActivityClickListener(this, 3));
        voiceLayout.setOnClickListener(new ActivityClickListener(this, 4));
        settingLayout.setOnClickListener(new ActivityClickListener(this, 5));

        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        FragmentManager FM = getSupportFragmentManager();
        // Page 2 is the same index that selectTab uses for texttrans, so the pager opens on the
        // text page. This call does not go through selectTab.
        StartPagerAdapter pagerAdapter = new StartPagerAdapter(FM, 1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(2);

        // isInitialized is set only after resetFlags, so it ends up true while every other flag
        // ends up false.
        resetFlags();

        isInitialized = true;
    }

    public final ReviewListener reviewListener = new ReviewListener(this);

    /**
     * Any denied entry raises the count, saves it and shows the settings dialog. An empty result
     * array, which comes from an interrupted request, is treated the same way. For example, a
     * first denial moves the count from 0 to 1, so the next onCreate skips the request and
     * onResume shows the dialog. A second denial moves it to 2, and requests resume.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Clearing first keeps denials from an earlier callback from leaking into this one.
        deniedPermissions.clear();

        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0) {
                // Loops over permissions and indexes grantResults with the same index, relying on
                // the platform giving both arrays the same length.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
                if (deniedPermissions.size() != 0) {
                    permissionCount++;
                    preferences.savePermissionCount(permissionCount);
                    showPermissionSettingsDialog();
                }
            } else {
                permissionCount++;
                preferences.savePermissionCount(permissionCount);
                showPermissionSettingsDialog();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Marks the app as resumed in the process-wide state manager before checking permissions.
        AppStateManager.getInstance().resumed = true;
        // Reloads the count because the result callback or another screen may have changed the
        // stored value since onCreate.
        permissionCount = preferences.getPermissionCount();
        if (!isPermissionDialogShowing && permissionCount == 1) {
            if (!hasAllPermissions()) {
                showPermissionSettingsDialog();
            }
        }
    }

}
