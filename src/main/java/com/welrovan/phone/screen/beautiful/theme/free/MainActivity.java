/*
 * Runs a theme app's home screen: a carousel of slide images that advances on a timer, three
 * featured app icons, a list of promoted apps, banner, native and interstitial ads, and a button
 * that hands the theme to a separate launcher app. onCreate wires the views, starts the ad loads,
 * recreates the shared static app lists and then fills them one of two ways. One is the
 * MoreAppsLoader background task, which parses a remote JSON feed and ends in buildAppList. The
 * other reads a bundled banners.json asset and calls buildAppList directly. The carousel relies on
 * a Timer thread posting to a main-thread Handler, and onDestroy cancels that timer; the
 * launcher's install state is rechecked on each Apply click and in onResume.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements InterstitialAdListener {
    /**
     * The Apply click compares this against installedVersionCode: an installed launcher reporting
     * 7 gets the update dialog, while 9 or higher is sent the apply intent.
     */
    int latestVersionCode = 9; // minimum launcher version code needed to apply the theme
    static boolean permissionsGranted = true;
    boolean storagePermissionGranted = false;
    /**
     * slideRunnable wraps slideIndex to 0 when it equals slideCount - 1. With 5, the pager is
     * moved to items 0, 1, 2 and 3, and then back to 0.
     */
    public static int slideCount=5;
    JSONArray categoriesJson;
    JSONArray currentItemsJson;
    JSONObject currentCategoryJson;
    /**
     * Keyed by category name, with the value being the last item parsed for that category, because
     * each put for the same name overwrites the one before.
     */
    public static HashMap<String, AppItem> appsByName;
    /**
     * Boxed flag read by the featured-icon clicks, the list rows and buildAppList to choose
     * between remote and bundled data; onCreate sets it and onBackPressed reassigns it.
     */
    public static Boolean useRemoteData;
    /**
     * Items of the feed category "FULL SCREEN ADS"; onPostExecute scans them for the first app
     * that is not installed.
     */
    public static ArrayList<AppItem> fullScreenAds;
    /**
     * Items of the feed category "TOP3", sorted by AppUtils.sortByOrder; the first three supply
     * the featured icons and their store links.
     */
    public static ArrayList<AppItem> topApps;
    public static ArrayList<AppItem> fullApps;
    public static ArrayList<AppCategory> categories;
    /**
     * Copies of the items in the feed category named "BANNERS"; this is the row source for
     * buildAppList when useRemoteData is true.
     */
    public static ArrayList<AppItem> bannerApps;
    /**
     * Together with pendingAppPackage, holds the title and package of the first full-screen-ad app
     * found not installed; both stay null when there is none.
     */
    static String pendingAppName;
    static String pendingAppPackage;
    /** The more-apps server's address; the start and the tests point it at a server on this machine. */
    public static String moreAppsUrl = "https://moreapps.example/moreapps/all.json";
    /**
     * Filled from PackageInfo.versionCode on each Apply click while the launcher is installed; if
     * the lookup throws, the value from the last successful lookup stays (0 at first).
     */
    int installedVersionCode;
    Boolean launcherInstalled = false;
    List<String> missingPermissions;
    ImageView topApp1Image;
    ImageView topApp2Image;
    ImageView topApp3Image;
    /**
     * The adapter's page count is this array's length, so the pager has four pages.
     */
    Integer[] slideImages = {R.drawable.image1, R.drawable.image2, R.drawable.image3, R.drawable.image4};
    String[] slideImageNames = {"image1", "image2", "image3", "image4"};
    /**
     * Next page index for the carousel; the runnable posts it and then increments it.
     */
    int slideIndex = 0;
    Handler slideHandler;
    Runnable slideRunnable;
    /**
     * The timer first fires after 4000 ms and then repeats every slideInterval (5000 ms).
     */
    long slideStartDelay = 4000;
    final long slideInterval = 5000;
    Timer slideTimer;
    String moreAppsJson;
    AlertDialog updateDialog;
    TextView developerLink;
    Button applyButton;
    String bannersJson;
    public static ArrayList<AppItem> defaultApps;
    ArrayList<ToolApp> toolApps;
    private JazzyViewPager pager;
    AdView bannerAd;
    private InterstitialAd adMobInterstitial;
    Button developerButton;
    /**
     * One package id serves three purposes: the installed check, the store details link, and the
     * target package of the apply intent.
     */
    String launcherPackage="com.welrovan.phone.screen.theme.boost.wallpapers.free";
    /**
     * Set only by the AdMob interstitial's onAdLoaded; onBackPressed and page touches use it to
     * choose between AdMob and the Facebook interstitial.
     */
    boolean interstitialLoaded=false;
    SharedPreferences prefs;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    private NativeAd nativeAd;
    RelativeLayout fbAdLayout;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    public String themeDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Theme";
    private LinearLayout listContainer;



    /**
     * Registers each asset view with the NativeAppInstallAdView, fills in the headline, body, call
     * to action and icon, and then picks a MediaView or an ImageView depending on whether the ad
     * has video. setNativeAd runs last so that it sees the views already assigned.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
                                      NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // These views are registered with the ad view before being filled, so that the ads SDK
        // attributes clicks on them to this ad.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAppInstallAd has a video asset.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);

        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);


            // This branch runs only without video and shows the ad's first image; the media view
            // is hidden instead.
            mainImageView.setImageDrawable(
                    nativeAppInstallAd.getImages().get(0).getDrawable());
        }

        // Comes after every asset view is set and filled, so that the ad is bound to a complete
        // layout.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     Set up the JazzyViewPager
     */
    private void setupPager(JazzyViewPager.TransitionEffect effect) {
        // Each call installs a new ImagePagerAdapter. Picking an effect from the options menu
        // therefore rebuilds the pages as well as changing the transition.
        pager = (JazzyViewPager) findViewById(R.id.jazzy_pager);
        pager.setTransitionEffect(effect);
        pager.setAdapter(new ImagePagerAdapter());
        // The pager opens on the second of the four pages, not the first.
        pager.setCurrentItem(1);
        pager.setPageMargin(30);



    }
    /**
     * Returns true when getPackageInfo succeeds; the platform throws NameNotFoundException for a
     * package that is not installed, and that maps to false.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This activity is the listener, so a load failure reaches onError, which builds and loads a
     * replacement interstitial.
     */
    private void loadFacebookInterstitial() {
        fbInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        fbInterstitial.setAdListener(this);
        fbInterstitial.loadAd();
    }

    /**
     * Adds the permission to the given list whenever it is not granted. It returns false only when
     * the permission is not granted and the platform says no rationale should be shown; an already
     * granted permission returns true and is not added.
     */
    private boolean addMissingPermission(List<String> missingPermissions, String permission){
        if(ContextCompat.checkSelfPermission(MainActivity.this, permission)!= PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(permission);
            boolean shouldWeAsk= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if(!shouldWeAsk)return false;
        }
        return true;
    }

    /**
     * Order matters in onCreate: the ad SDK is initialized before any ad request, the views are
     * looked up before listeners and the pager use them, and the shared lists are recreated before
     * the loader or buildAppList fill them.
     */
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})

    @Override
    protected void onCreate ( Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runtime permission requests exist only from API 23 (Marshmallow), so older devices skip
        // this step.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            try {
                requestRequiredPermissions();
            } catch (Exception e){

            }
        }
        // Initializes the Google Mobile Ads SDK before the native, banner and interstitial
        // requests that follow.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        loadAdMobAppInstallAd();
        loadFacebookInterstitial();

        // Loads the banner; if the view lookup or the load throws, the stack trace is printed and
        // setup carries on.
        try {
            bannerAd = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);

        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            adMobInterstitial = new InterstitialAd(this);
            adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            adMobInterstitial.loadAd(interstitialAdRequest);
        } catch (Exception e){
        }
        //Google Ad Mob Interstitial
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a new interstitial after each one is closed, so that one can be ready
                // for the next back press or page touch.
                AdRequest interstitialAdRequest = new AdRequest.Builder().build();
                adMobInterstitial.loadAd(interstitialAdRequest);

            }
            @Override
            public void onAdLoaded() {
                interstitialLoaded = true;
            }
        });
        // Checked here so that applyButton can read Download or Apply before any click.
        launcherInstalled = isPackageInstalled(launcherPackage, getApplicationContext());
        developerButton = (Button) findViewById(R.id.b4);
        listContainer = (LinearLayout) findViewById(R.id.linear_listview);
        topApp1Image = (ImageView) findViewById(R.id.app1);
        topApp2Image = (ImageView) findViewById(R.id.app2);
        topApp3Image = (ImageView) findViewById(R.id.app3);
        developerLink = (TextView) findViewById(R.id.more);
        setupPager(JazzyViewPager.TransitionEffect.CubeOut);

        applyButton = (Button) findViewById(R.id.btn);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Cached once here; nothing in the shown flow checks it again.
        storagePermissionGranted = hasStoragePermission();
        // Opens the developer's store page with the market scheme; when no app handles that
        // scheme, the catch retries with the web address of the same page.
        developerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Studio"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                    startActivity(intent);

                }
            }
        });
        developerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Studio"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                    startActivity(intent);

                }
            }
        });
        // Of the three assignments to useRemoteData, the last one (isNetworkConnected) decides its
        // value until onBackPressed reassigns it.
        useRemoteData = isNetworkConnected();
        appsByName = new HashMap<>();
        categories = new ArrayList<>();
        topApps = new ArrayList<>();
        fullScreenAds = new ArrayList<>();
        fullApps = new ArrayList<>();
        bannerApps = new ArrayList<>();
        toolApps = new ArrayList<>();
        useRemoteData = AppUtils.isRemoteEnabled(getApplicationContext());
        useRemoteData = isNetworkConnected();
        // The zoom-in animation goes on the three icons before any image loads; onPostExecute
        // attaches it again after the remote icons arrive.
        animateAppIcons();

        if (launcherInstalled) {
            applyButton.setText("Apply");
        } else {
            applyButton.setText("Download");
        }
        // topApps was just recreated empty, so get(0) throws and the catch leaves the icons as
        // they are in the layout; on the remote path, MoreAppsLoader loads them later.
        try {
            Picasso.with(getApplicationContext()).load(topApps.get(0).getImage()).into(topApp1Image);
            Picasso.with(getApplicationContext()).load(topApps.get(1).getImage()).into(topApp2Image);
            Picasso.with(getApplicationContext()).load(topApps.get(2).getImage()).into(topApp3Image);
        } catch (Exception e){

        }

        // Three outcomes. If the launcher is missing, a dialog links to its store page. If its
        // version is below latestVersionCode, a non-cancelable update dialog links to the same
        // page. Otherwise the apply intent goes to the launcher.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rechecked on each click, because the user may have installed or removed the
                // launcher since the screen was built.
                launcherInstalled = isPackageInstalled(launcherPackage, getApplicationContext());
                if (!launcherInstalled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Download Launcher App");
                    builder.setMessage("To apply this theme you need to install Launcher App.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", launcherPackage)));
                            startActivity(intent);
                        }
                    });
                    builder.show();
                } else {
                    try {
                        // With flags 0, only the version is needed here; a missing package leaves
                        // installedVersionCode unchanged.
                        PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(launcherPackage, 0);
                        installedVersionCode = packageInfo.versionCode;
                    } catch (PackageManager.NameNotFoundException exception) {
                    }
                    if (installedVersionCode < latestVersionCode) {
                        updateDialog = new AlertDialog.Builder(MainActivity.this).create();
                        updateDialog.setTitle("Update Launcher App");
                        updateDialog.setCancelable(false);
                        updateDialog.setMessage("Please Update Launcher App to apply this theme.");
                        updateDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", launcherPackage)));
                                    startActivity(intent);
                                } catch (Exception e){

                                }
                            }
                        });
                        updateDialog.show();
                    } else {
                        try {
                            // The action name is the launcher package plus the suffix
                            // ".Launcher.action", and setPackage limits delivery to that package.
                            // NEW_TASK together with CLEAR_TASK starts the launcher in a fresh
                            // task, clearing any task it already has.
                            Intent intent = new Intent("com.welrovan.phone.screen.theme.boost.wallpapers.free.Launcher" + ".action");
                            intent.setPackage(launcherPackage);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Passes this app's own package name under the extra key "data".
                            intent.putExtra("data", getPackageName());
                            startActivity(intent);

                            // The toast appears as soon as startActivity returns without throwing;
                            // if startActivity throws, the catch skips it.
                            Toast.makeText(getApplicationContext(), "Theme Applied Successfully.", Toast.LENGTH_LONG).show();
                        } catch (Exception e){

                        }
                    }
                }
            }

        });
        // When remote data is enabled, MoreAppsLoader fetches and parses off the main thread and
        // calls buildAppList when it finishes. Otherwise the bundled tools list is parsed and the
        // rows are built right here.
        if(AppUtils.isRemoteEnabled(getApplicationContext())) {
            try {
                MoreAppsLoader loader = new MoreAppsLoader();
                loader.execute();
            } catch (Exception e){

            }
        } else {
            try {
                loadToolsFromAssets();
                buildAppList();


            } catch (Exception e){

            }
            // DelayTask only sleeps one second on a background thread; nothing waits for it.
            try {
                DelayTask delayTask = new DelayTask();
                delayTask.execute();
            } catch (Exception e){

            }
        }
        if(fullApps.size() > 0){

        }
        topApp1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remote mode takes the package from topApps by position once that slot is loaded.
                // Otherwise a fixed package is opened for each of the three slots.
                if (useRemoteData && topApps.size() > 0) {
                    openMarket(topApps.get(0).getPackageName());
                } else {
                    openMarket("com.examplestudio.callernameannouncer");
                }
            }
        });
        topApp2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each slot checks that topApps is long enough for its own index, so slot two
                // needs at least two entries before its remote package is used.
                if (useRemoteData && topApps.size() > 1) {
                    openMarket(topApps.get(1).getPackageName());
                } else {
                    openMarket("com.examplestudio.gpsroutefinder");
                }
            }
        });
        topApp3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useRemoteData && topApps.size() > 2) {
                    openMarket(topApps.get(2).getPackageName());
                } else {
                    openMarket("com.examplestudio.flowerphotoframes");
                }
            }
        });
        // Carousel start
        slideHandler = new Handler();
        // Runs on the main thread through slideHandler. Starting from 0, the calls move the pager
        // to 0, 1, 2 and 3, then find index 4 equal to slideCount - 1 and go back to 0.
        slideRunnable = new Runnable() {
            @Override
            public void run() {
                if (slideIndex == slideCount - 1) {
                    slideIndex = 0;
                }
                // Post-increment: the current index is shown, with smooth scrolling, and the next
                // one is stored for the next tick.
                pager.setCurrentItem(slideIndex++, true);
            }
        };
        // Must come after slideHandler and slideRunnable are assigned, because the timer task
        // calls slideHandler.post(slideRunnable).
        startSlideshow();
        if(launcherInstalled) {
        }
    }

    /**
     * Every permission not yet granted goes into showRationale, and only those are requested, with
     * request code 1. The short name goes into missingPermissions when addMissingPermission
     * returns false. Any exception is swallowed, so onCreate continues either way.
     */
    private void requestRequiredPermissions(){
        try {
            missingPermissions= new ArrayList<>();
            List<String> showRationale = new ArrayList<>();
            if (!addMissingPermission(showRationale, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                missingPermissions.add("WRITE_EXTERNAL_STORAGE");
            }
            if (!addMissingPermission(showRationale, Manifest.permission.ACCESS_FINE_LOCATION)) {
                missingPermissions.add("ACCESS_FINE_LOCATION");
            }
            if (!addMissingPermission(showRationale, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                missingPermissions.add("ACCESS_COARSE_LOCATION");
            }
            // A request goes out only if at least one of the three permissions is not granted;
            // both branches request the same list.
            if (showRationale.size() > 0) {
                if (missingPermissions.size() > 0) {
                    String message = "You need to grant access to " + missingPermissions.get(0);
                    for (int i = 1; i < missingPermissions.size(); i++)
                        message = message + ", " + missingPermissions.get(i);
                    ActivityCompat.requestPermissions(this, showRationale.toArray(new String[showRationale.size()]), 1);


                } else {
                    ActivityCompat.requestPermissions(this, showRationale.toArray(new String[showRationale.size()]), 1);
                }
            } else if (!permissionsGranted) {
            }
        } catch (Exception e){

        }
    }


    /**
     * A single check of WRITE_EXTERNAL_STORAGE, used by onCreate to set storagePermissionGranted.
     */
    private boolean hasStoragePermission(){
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Reached only from the AdMob native ad's failure callback. The layout is inflated and added
     * to its container at once, and it is filled only in onAdLoaded. registerViewForInteraction
     * then makes the media view and the call-to-action button the ad's clickable views.
     */
    private void loadFacebookNativeAd() {
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // attachToRoot is false, so the view is inflated with the container's layout params and
        // then added explicitly on the next line.
        nativeAdView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.native_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        nativeAd = new NativeAd(getApplicationContext(), "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Both the container and the wrapper layout become visible only after an ad
                // arrives; on an error they keep the visibility set in the layout.
                nativeAdContainer.setVisibility(View.VISIBLE);
                try {
                    fbAdLayout = (RelativeLayout) findViewById(R.id.adfblay);
                    fbAdLayout.setVisibility(View.VISIBLE);
                } catch (Exception e){
                    e.printStackTrace();
                    nativeAd.unregisterView();
                }
                ImageView nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

                // Title, call to action, icon and media come from the loaded ad; the icon is
                // fetched by the SDK's downloadAndDisplayImage helper.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdCallToAction);
                // Registers the whole container for impressions, with clicks limited to the media
                // view and the button listed above.
                nativeAd.registerViewForInteraction(
                        nativeAdContainer,
                        clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();

    }

    /**
     * A Timer thread may not touch views, so each tick posts slideRunnable to slideHandler, which
     * onCreate created on the main thread. Every call creates a new Timer and stores it in
     * slideTimer for onDestroy to cancel.
     */
    public void startSlideshow(){
        slideTimer = new Timer();
        slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                slideHandler.post(slideRunnable);
            }
        }, slideStartDelay, slideInterval);
    }

    @Override
    protected void onDestroy() {
        // Ends the slideshow's Timer thread, which would otherwise keep posting to this activity.
        slideTimer.cancel();
        super.onDestroy();
    }


    /**
     * Opens the store details page for the given package, with FLAG_ACTIVITY_NEW_TASK; unlike the
     * developer links, there is no web fallback here.
     */
    public void openMarket(String pkg){
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", pkg)));
        store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(store);
    }



    /**
     * Its only work is a one-second sleep in doInBackground; the pre- and post-execute hooks just
     * call super.
     */
    private class DelayTask extends AsyncTask<Void, String, Void> {

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... unused){
            try {
                Thread.sleep(1000);
            } catch(InterruptedException e){
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void unused){
            super.onPostExecute(unused);
        }

    }





    /**
     * Expects banners.json to hold an object with a "tools" array, where every entry has six
     * string keys. A missing key throws JSONException, which ends the loop, but the tools already
     * added stay in toolApps.
     */
    private void loadToolsFromAssets() {
        bannersJson = AssetUtils.readAsset(getApplicationContext(), "banners.json");
        JSONObject apps = null;
        try {
            apps = new JSONObject(bannersJson);
            JSONArray tools = apps.getJSONArray("tools");
            for(int i=0; i < tools.length(); i++){
                JSONObject item = tools.getJSONObject(i);
                ToolApp toolApp = new ToolApp();
                toolApp.setAppName(item.getString("app_name"));
                toolApp.setCategory(item.getString("category"));
                toolApp.setDownloads(item.getString("app_downloads"));
                toolApp.setPackage(item.getString("app_package"));
                toolApp.setRating(item.getString("app_rating"));
                toolApp.setIcon(item.getString("app_icon"));
                toolApps.add(toolApp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, the placeholder FrameLayout is made visible and its content is replaced with a
     * filled app-install ad view. On failure, a Facebook native ad is loaded instead.
     */
    private void loadAdMobAppInstallAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder);

                frameLayout.setVisibility(View.VISIBLE);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                populateAppInstallAd(ad, adView);
                // Clearing the placeholder first means a later load replaces the previous ad
                // rather than stacking a second one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a Facebook native ad.
                try{
                    loadFacebookNativeAd();

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).build();

        // Only one ad is requested; the builder above handles only the app-install format.
        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Inflates one row per item and appends it to listContainer. When useRemoteData is true the
     * rows come from bannerApps, otherwise from toolApps. Rows are only added, never cleared, so
     * each call appends a full new set. Both the row and its button open the same store page.
     */
    public void buildAppList(){
        int max;

        if(useRemoteData) {
            max = bannerApps.size();
        } else {
            max = toolApps.size();
        }
        for(int i = 0; i < max; i++){
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.list_item, null, true);
            TextView textView = (TextView) view.findViewById(R.id.wallpapername);
            ImageView imageView = (ImageView) view.findViewById(R.id.banner);
            ImageView iconimg = (ImageView) view.findViewById(R.id.iconimg);
            Button button = (Button) view.findViewById(R.id.btn);
            button.setText("INSTALL NOW");
            // A final copy of the loop index for the click listeners; each listener reads the list
            // again at click time using this position.
            final int position = i;
            if(useRemoteData) {
                textView.setText(bannerApps.get(i).getTitle());
                Picasso.with(getApplicationContext()).load(bannerApps.get(i).getBanner()).into(imageView);
                Picasso.with(getApplicationContext()).load(bannerApps.get(i).getImage()).into(iconimg);

            } else {
                // In bundled mode the icon string is a drawable resource name. getIdentifier
                // returns 0 when no such drawable exists, and setBackgroundResource(0) then leaves
                // the view with no background.
                String resourceName = toolApps.get(i).getIcon().trim();
                int id = getResources().getIdentifier(resourceName, "drawable", getPackageName());
                imageView.setBackgroundResource(id);
                iconimg.setBackgroundResource(id);
                textView.setText(toolApps.get(i).getAppName());

            }
            // The row is added before its listeners are attached; the order makes no difference,
            // since clicks only happen later on the main thread.
            listContainer.addView(view);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (useRemoteData) {
                        openMarket(bannerApps.get(position).getPackageName());
                    } else {
                        openMarket(toolApps.get(position).getPackage());
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (useRemoteData) {
                        openMarket(bannerApps.get(position).getPackageName());
                    } else {
                        openMarket(toolApps.get(position).getPackage());
                    }
                }
            });

        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when there is no
     * ConnectivityManager, no network array, or no connected entry.
     */
    public boolean isNetworkConnected(){
        ConnectivityManager connectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null){
            return false;
        } else {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if(info != null){
                for(int i = 0; i < info.length; i++){
                    if(info[i].getState() == NetworkInfo.State.CONNECTED){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * One Animation object loaded from R.anim.zoomin is attached to all three icons, so they share
     * its timing.
     */
    public void animateAppIcons(){
        Animation animZoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);

        topApp1Image.setAnimation(animZoomin);
        topApp2Image.setAnimation(animZoomin);
        topApp3Image.setAnimation(animZoomin);
    }



    /**
     * doInBackground fetches and parses the feed into the shared static lists off the main thread.
     * onPostExecute then runs on the main thread to load the icons, pick the pending full-screen
     * app and build the rows. The lists must already exist, as onCreate creates them before
     * execute.
     */
    private class MoreAppsLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        /**
         * Reads item i of the array into an AppItem; every listed key is required. A missing or
         * mistyped key throws JSONException, which ends the whole category loop in doInBackground.
         */
        public AppItem parseApp(int i, JSONArray app) throws JSONException {
            AppItem appItem = new AppItem();
            JSONObject item = app.getJSONObject(i);
            appItem.setTitle(item.getString("name"));
            appItem.setBanner(item.getString("banner"));
            appItem.setCategory(item.getString("category"));
            appItem.setApp(item.getString("app"));
            appItem.setDesc(item.getString("desc"));
            appItem.setDownloads(item.getString("downloads"));
            appItem.setId(item.getString("id"));
            appItem.setImage(item.getString("image"));
            appItem.setWeb(item.getBoolean("is_web"));
            appItem.setOrder(item.getInt("order"));
            appItem.setPackageName(item.getString("package_name"));
            appItem.setRating(item.getString("rating"));
            appItem.setTrackingUrl(item.getString("tracking_url"));
            appItem.setUrl(item.getString("url"));
            return appItem;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // If the fetch throws, nothing is parsed: the lists stay empty and the screen stays up.
                moreAppsJson = HttpUtils.fetch(moreAppsUrl);
            } catch (Exception e){
                return null;
            }

            try {
                // The feed is expected to be a top-level array of categories, each with a "name"
                // and an "items" array.
                categoriesJson = new JSONArray(moreAppsJson);
                boolean bannerCategory = false;
                for (int i = 0; i < categoriesJson.length(); i++) {
                    AppCategory category = new AppCategory();
                    // A new list for each category; the static field keeps only the list of the
                    // last category processed.
                    defaultApps = new ArrayList<>();
                    currentCategoryJson = categoriesJson.getJSONObject(i);
                    currentItemsJson = currentCategoryJson.getJSONArray("items");
                    category.setName(currentCategoryJson.getString("name"));
                    // Routing by name. TOP3, FULL SCREEN ADS and FULL fill their own lists and are
                    // left out of categories, and any other name becomes an AppCategory. For
                    // example, with [TOP3, BANNERS, Games], BANNERS goes into categories and
                    // bannerApps, and Games goes into categories only.
                    if (currentCategoryJson.getString("name").equals("TOP3")) {
                        for (int j = 0; j < currentItemsJson.length(); j++) {
                            topApps.add(parseApp(j, currentItemsJson));
                        }
                        // sortByOrder's return value replaces topApps, so the icons use the sorted
                        // order.
                        topApps = new AppUtils().sortByOrder(topApps);
                    } else if (currentCategoryJson.getString("name").equals("FULL SCREEN ADS")){
                        for (int j = 0; j < currentItemsJson.length(); j++) {
                            fullScreenAds.add(parseApp(j, currentItemsJson));
                        }
                    } else if (currentCategoryJson.getString("name").equals("FULL")){
                        for (int j = 0; j < currentItemsJson.length(); j++) {
                            fullApps.add(parseApp(j, currentItemsJson));
                        }
                    } else {
                        for (int j = 0; j < currentItemsJson.length(); j++) {
                            AppItem app = parseApp(j, currentItemsJson);
                            defaultApps.add(app);
                            // Uses the category name as the key for every item, so after the loop
                            // the entry holds that category's last item.
                            appsByName.put(currentCategoryJson.getString("name"), app);
                            // Set inside the item loop: a BANNERS category with no items never
                            // sets the flag, so bannerApps gets nothing from it.
                            if(currentCategoryJson.getString("name").equals("BANNERS")){
                                bannerCategory = true;
                            }
                        }
                        category.setItems(defaultApps);
                        categories.add(category);
                        // The flag is cleared after copying so that the next category does not
                        // inherit it.
                        if(bannerCategory) {
                            bannerApps.addAll(category.getItems());
                            bannerCategory = false;
                        }
                    }
                }
            } catch (JSONException e){
                // Logs the parse failure; whatever was parsed before it stays in the lists.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void unused){
            try {
                // With fewer than three TOP3 items, get(1) or get(2) throws. For example, with two
                // items the first two icons load, the third call throws, and the catch skips
                // animateAppIcons.
                Picasso.with(getApplicationContext()).load(topApps.get(0).getImage()).into(topApp1Image);
                Picasso.with(getApplicationContext()).load(topApps.get(1).getImage()).into(topApp2Image);
                Picasso.with(getApplicationContext()).load(topApps.get(2).getImage()).into(topApp3Image);
                animateAppIcons();
            } catch (Exception e){
            }

            new AppUtils().sortByOrder(fullScreenAds);

            // Takes the first entry whose package is not installed and stops there; if every app
            // is installed, the pending fields stay as they were.
            for(int i = 0; i < fullScreenAds.size(); i++){
                if(!AppUtils.isInstalled(fullScreenAds.get(i).getPackageName(), getApplicationContext())){
                    pendingAppName = fullScreenAds.get(i).getTitle();
                    pendingAppPackage = fullScreenAds.get(i).getPackageName();
                    break;
                }
            }
            if(fullApps.size() > 0){

            }
            // Runs after parsing, on the main thread; useRemoteData, not the remote-enabled
            // setting, decides whether these rows come from bannerApps or toolApps.
            buildAppList();
        }
    }

    /**
     * With remote data enabled, back does not close the screen: it opens NativeFullScreen and
     * shows an AdMob interstitial if one has loaded, or else the Facebook one. With remote data
     * disabled, back finishes the activity.
     */
    @Override
    public void onBackPressed() {
        useRemoteData = AppUtils.isRemoteEnabled(getApplicationContext());
        if (useRemoteData == true) {
            Intent in = new Intent(this, NativeFullScreen.class);
            startActivity(in);
            if (interstitialLoaded == true) {
                showAdMobInterstitial();
            } else {
                fbInterstitial.show();
                // A new Facebook interstitial replaces the one just shown and starts loading for
                // the next time.
                fbInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
                fbInterstitial.loadAd();
            }
        } else {
            finish();
        }
    }
    /**
     * show is called only when AdMob reports the ad as loaded, so calling this early does nothing.
     */
    public void showAdMobInterstitial(){
        if(adMobInterstitial.isLoaded()){
            adMobInterstitial.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {


    }

    /**
     * A Facebook interstitial error creates and loads a fresh instance in place of the failed one.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        fbInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        fbInterstitial.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    /**
     * The first item toggles fade, and the rest are the effect names from R.array.jazzy_effects;
     * onOptionsItemSelected tells them apart by title alone.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Toggle Fade");
        for (String effect : getResources().getStringArray(R.array.jazzy_effects)) {
            menu.add(effect);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any title other than "Toggle Fade" goes to TransitionEffect.valueOf, so each string in
        // jazzy_effects must exactly match an enum constant name, or valueOf throws
        // IllegalArgumentException.
        if(item.getTitle().toString().equals("Toggle Fade")) {
            pager.setFadeEnabled(!pager.getFadeEnabled());
            Toast.makeText(getApplicationContext(), "fade", Toast.LENGTH_LONG).show();
        }
        else {
            // set the chosen effect
            setupPager(JazzyViewPager.TransitionEffect.valueOf(item.getTitle().toString()));
            Toast.makeText(getApplicationContext(), "clickd", Toast.LENGTH_LONG).show();
        }
        return true;
    }

    /**
     * Supplies one ImageView per slide. instantiateItem records each view with the pager under its
     * position, and destroyItem looks the view up again by that position to remove it.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount(){
            return slideImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView v = new ImageView(MainActivity.this);
            // Touching a page opens MainActivityCube and shows an interstitial, the same way
            // onBackPressed chooses one. The listener returns false, so the touch still reaches
            // the pager for swiping.
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Intent intent = new Intent(getApplicationContext(), MainActivityCube.class);
                    startActivity(intent);
                    if (interstitialLoaded == true) {
                        showAdMobInterstitial();
                    } else {
                        fbInterstitial.show();
                        fbInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
                        fbInterstitial.loadAd();
                    }
                    return false;
                }
            });

            for (int i = position; i < slideImages.length; i++) {
                // The image comes from position, not from the loop variable, so page p shows
                // slideImages[p].
                v.setImageResource(slideImages[position]);
            }
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Records the view under its position so that the pager's transition effects and
            // destroyItem can find it.
            pager.setObjectForPosition(v, position);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pager.findViewFromObject(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A view wrapped in a PagerItemLayout matches through its first child; otherwise the
            // view must be the page object itself.
            if (view instanceof PagerItemLayout) {
                return ((PagerItemLayout) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }
    }




    /**
     * Request code 1 is the one used by requestRequiredPermissions. Grants are counted only when
     * grantResults has as many entries as missingPermissions; the counts are compared, but neither
     * branch acts on the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode){
            case 1:{
                int permissionCount=0;
                if(grantResults.length==missingPermissions.size()){
                    for(int i=0;i<missingPermissions.size();i++){
                        if(grantResults[i]==PackageManager.PERMISSION_GRANTED) permissionCount++;
                    }
                }
                if(permissionCount!=missingPermissions.size()){
                } else {
                }
                break;
            }
        }
    }

    /**
     * Rechecks the launcher on every resume, so coming back from the store page updates the button
     * label.
     */
    @Override
    protected void onResume() {
        super.onResume();
        launcherInstalled = isPackageInstalled(launcherPackage, getApplicationContext());
        // Replaces the default preferences read in onCreate with the private "myAppPrefs" file.
        prefs = getApplicationContext().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
        if(launcherInstalled) {
            applyButton.setText("Apply");
        } else {
            applyButton.setText("Download");
        }

    }

}
