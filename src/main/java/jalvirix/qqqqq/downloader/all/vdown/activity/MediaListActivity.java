/*
 * Presents a menu of media sources and, before opening the next screen or leaving this one, tries
 * to show a full-screen ad. onCreate starts loading two interstitials, one from the Facebook
 * Audience Network SDK and one from Google Mobile Ads. It also loads a Facebook native banner and,
 * through loadNativeAd, a Facebook native ad with a Google banner fallback. Each button handler
 * and onBackPressed pick whichever interstitial has loaded, keep a progress dialog up for 1500 ms,
 * then show the ad; only the ad's close callback moves on and requests a fresh ad. With no ad
 * ready, the move happens at once. Six of the seven buttons share one intent field aimed at
 * MainActivty and differ only in the "webAddress" extra they put on it.
 */
package jalvirix.qqqqq.downloader.all.vdown.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import jalvirix.qqqqq.downloader.all.vdown.R;

/**
 * The ad objects live in fields so the click listeners, onBackPressed and onDestroy all reach the
 * instances created in onCreate.
 */
public class MediaListActivity extends AppCompatActivity {
    /**
     * Target for six of the seven buttons. It is created once in onCreate and reused, so each
     * click rewrites the same "webAddress" extra instead of building a new intent. The Facebook
     * button's listener declares its own field with this name, which hides this one inside that
     * listener.
     */
    Intent intent;
    /**
     * Placement ID given to the Facebook interstitial constructor in onCreate.
     */
    private static final String FB_FULL = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    /**
     * Google interstitial. Six buttons and onBackPressed check it first; the Facebook button
     * checks it second. A new load is requested after each close so a later tap can show it again.
     */
    InterstitialAd admobfull;
    /**
     * Facebook interstitial, written with its full package name because the imported Google
     * InterstitialAd already uses the short name. It is reloaded after each dismissal and
     * destroyed in onDestroy.
     */
    com.facebook.ads.InterstitialAd fbfull;
    /**
     * Unit ID set on admobfull in onCreate before its first loadAd call.
     */
    private static final String ADMOB_FULL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    /**
     * Receives the rendered native banner once it loads. If loading fails, it gets no child,
     * background or padding.
     */
    LinearLayout nativeBannerLayout;
    NativeBannerAd nativeBannerAd;
    /**
     * Assigned in loadNativeAd. Its onAdLoaded compares the callback's ad with this field to skip
     * any other ad.
     */
    NativeAd nativeAd;
    /**
     * Placement ID read only by loadNativeAd.
     */
    private static final String FB_NATIVE = "YOUR_FB_NATIVE_PLACEMENT_ID";
    /**
     * One dialog shared by every ad path. It is shown when an ad is chosen and dismissed in the
     * delayed runnable just before that ad's show() call.
     */
    ProgressDialog progressDialog;

    /**
     * Sets the layout, starts every ad load and wires the seven buttons. Ads load asynchronously,
     * so a tap made before either interstitial finishes loading takes the direct-navigation branch
     * of its handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_menu);
        // The Up arrow enabled here reaches onOptionsItemSelected, which routes it to
        // onBackPressed so it also passes through an interstitial. getSupportActionBar returns
        // null when the theme supplies no action bar, so this line needs one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Choose Media");
        // Built before any listener is registered, since every ad branch below calls show() on it.
        progressDialog = new ProgressDialog(MediaListActivity.this);
        progressDialog.setMessage("Ads Loading");
        // Starts the Facebook native ad request; loadNativeAd also handles the Google banner
        // fallback on error.
        loadNativeAd();
        // Both interstitials are requested here, at screen creation, so they can finish loading
        // before the first tap.
        fbfull = new com.facebook.ads.InterstitialAd(this, FB_FULL);
        fbfull.loadAd();
        admobfull = new InterstitialAd(this);
        admobfull.setAdUnitId(ADMOB_FULL);
        // A fresh AdRequest is built for this load and again for every reload after a close.
        admobfull.loadAd(new AdRequest.Builder().build());
        AdView mAdView = findViewById(R.id.adView);
        nativeBannerLayout = findViewById(R.id.banner);
        // Uses the banner placement ID held as a constant on StartActivity rather than one
        // declared in this class.
        nativeBannerAd = new NativeBannerAd(this, StartActivity.FB_NATIVE_BANNER);
        nativeBannerAd.loadAd();
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Ad Error", "Facebook Native Banner - Popular Activity");
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Renders a 50 dp high banner view and appends it to the layout. The background
                // drawable and 5 px padding are applied only here, so the frame appears only
                // around a loaded ad.
                View adView = NativeBannerAdView.render(MediaListActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50);
                nativeBannerLayout.addView(adView);
                nativeBannerLayout.setBackgroundResource(R.drawable.adv_shape);
                nativeBannerLayout.setPadding(5, 5, 5, 5);
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        // Shared target for the six non-Facebook buttons, which all open MainActivty with a
        // "webAddress" extra.
        intent = new Intent(this, MainActivty.class);
        // The Facebook button tries the Facebook interstitial first and the Google one second, the
        // reverse of the other six buttons.
        findViewById(R.id.facebook).setOnClickListener(new View.OnClickListener() {
            // This field belongs to the anonymous listener and hides the activity's intent field.
            // As a result, this button opens FbVedioDownload and puts no extra.
            Intent intent = new Intent(MediaListActivity.this, FbVedioDownload.class);
            @Override
            public void onClick(View v) {
                // Set on every tap; repeating it just sets the same flag value again.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Three-way choice: the Facebook ad, then the Google ad, then direct navigation.
                // For example, if the Facebook ad is still loading and the Google ad has loaded,
                // the second branch runs.
                if (fbfull.isAdLoaded()) {
                    Log.e("Load Ad", "Facebook");
                    progressDialog.show();
                    // The listener is replaced on each tap, so the dismiss callback carries this
                    // button's destination. Without this, the shared fbfull would keep whatever
                    // listener another handler set last.
                    fbfull.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Navigation happens only after the user closes the ad. A new load
                            // then starts so a later tap can show an ad. Until it finishes,
                            // isAdLoaded is false and handlers fall through to their next branch.
                            startActivity(intent);
                            fbfull.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Errors on this ad are only logged; nothing in this listener starts
                            // an activity on error.
                            Log.e("Ad Error", "Facebook - StartActivity");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    // new Handler() binds to the calling thread's looper, the main thread in a
                    // click handler, so the runnable runs on the UI thread after 1500 ms. The
                    // dialog stays up for those 1500 ms and is dismissed right before show().
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            fbfull.show();
                        }
                    }, 1500);
                } else if (admobfull.isLoaded()) {
                    Log.e("Load Ad", "AdMob");
                    progressDialog.show();
                    admobfull.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(intent);
                            admobfull.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            // A failure of the reload requested in onAdClosed ends up here and is
                            // only logged. isLoaded then stays false, so later taps skip this ad.
                            super.onAdFailedToLoad(i);
                            Log.e("Ad Error", "AdMob - StartActivity");
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            admobfull.show();
                        }
                    }, 1500);
                } else {
                    // Neither ad is ready, so the next screen opens immediately without the
                    // dialog.
                    Log.e("Load Ad", "No");
                    startActivity(intent);
                }

            }
        });
        // This handler and the five after it share one shape: Google ad first, then Facebook, then
        // direct launch, each putting its own address under "webAddress" on the shared intent.
        findViewById(R.id.instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the activity-level intent that every non-Facebook button shares, not a
                // copy for this button.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (admobfull.isLoaded()) {
                    Log.e("Load Ad", "AdMob");
                    progressDialog.show();
                    admobfull.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The extra is written inside the close callback, right before
                            // startActivity, so the intent carries this button's address. putExtra
                            // with the same key replaces any value a previously tapped button left
                            // there.
                            intent.putExtra("webAddress", "https://www.instagram.com/");
                            startActivity(intent);
                            admobfull.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("Ad Error", "AdMob - StartActivity");
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            admobfull.show();
                        }
                    }, 1500);
                } else if (fbfull.isAdLoaded()) {
                    Log.e("Load Ad", "Facebook");
                    progressDialog.show();
                    fbfull.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            intent.putExtra("webAddress", "https://www.instagram.com/");
                            startActivity(intent);
                            fbfull.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("Ad Error", "Facebook - StartActivity");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            fbfull.show();
                        }
                    }, 1500);
                } else {
                    Log.e("Load Ad", "No");
                    // With no ad ready, the address is put and the screen opens at once, so
                    // MainActivty still receives the "webAddress" extra.
                    intent.putExtra("webAddress", "https://www.instagram.com/");
                    startActivity(intent);
                }

            }
        });
        // Same flow as the handler above; only the address written under "webAddress" differs.
        findViewById(R.id.vimeo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Example: if the previous button's ad was just closed, admobfull is reloading and
                // isLoaded is false, so this tap falls to the Facebook check or straight to
                // navigation.
                if (admobfull.isLoaded()) {
                    Log.e("Load Ad", "AdMob");
                    progressDialog.show();
                    admobfull.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            intent.putExtra("webAddress", "https://vimeo.com/");
                            startActivity(intent);
                            admobfull.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("Ad Error", "AdMob - StartActivity");
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            admobfull.show();
                        }
                    }, 1500);
                } else if (fbfull.isAdLoaded()) {
                    Log.e("Load Ad", "Facebook");
                    progressDialog.show();
                    fbfull.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            intent.putExtra("webAddress", "https://vimeo.com/");
                            startActivity(intent);
                            fbfull.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("Ad Error", "Facebook - StartActivity");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            fbfull.show();
                        }
                    }, 1500);
                } else {
                    Log.e("Load Ad", "No");
                    intent.putExtra("webAddress", "https://vimeo.com/");
                    startActivity(intent);
                }

            }
        });
        // Same Google, then Facebook, then direct flow, with this button's own address.
        findViewById(R.id.google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (admobfull.isLoaded()) {
                    Log.e("Load Ad", "AdMob");
                    progressDialog.show();
                    admobfull.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            intent.putExtra("webAddress", "https://www.google.com");
                            startActivity(intent);
                            admobfull.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("Ad Error", "AdMob - StartActivity");
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            admobfull.show();
                        }
                    }, 1500);
                } else if (fbfull.isAdLoaded()) {
                    Log.e("Load Ad", "Facebook");
                    progressDialog.show();
                    fbfull.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            intent.putExtra("webAddress", "https://www.google.com");
                            startActivity(intent);
                            fbfull.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("Ad Error", "Facebook - StartActivity");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            fbfull.show();
                        }
                    }, 1500);
                } else {
                    Log.e("Load Ad", "No");
                    intent.putExtra("webAddress", "https://www.google.com");
                    startActivity(intent);
                }

            }
        });
        // Same three-branch flow. The address is written in each branch's final step, so the
        // branch taken does not change what MainActivty receives.
        findViewById(R.id.keek).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (admobfull.isLoaded()) {
                    Log.e("Load Ad", "AdMob");
                    progressDialog.show();
                    admobfull.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            intent.putExtra("webAddress", "https://www.k.to/");
                            startActivity(intent);
                            admobfull.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("Ad Error", "AdMob - StartActivity");
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            admobfull.show();
                        }
                    }, 1500);
                } else if (fbfull.isAdLoaded()) {
                    Log.e("Load Ad", "Facebook");
                    progressDialog.show();
                    fbfull.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            intent.putExtra("webAddress", "https://www.k.to/");
                            startActivity(intent);
                            fbfull.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("Ad Error", "Facebook - StartActivity");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            fbfull.show();
                        }
                    }, 1500);
                } else {
                    Log.e("Load Ad", "No");
                    intent.putExtra("webAddress", "https://www.k.to/");
                    startActivity(intent);
                }

            }
        });
        // Same flow again. Tapping this after another button overwrites the earlier "webAddress"
        // value before startActivity, so only this address is sent.
        findViewById(R.id.pintrest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (admobfull.isLoaded()) {
                    Log.e("Load Ad", "AdMob");
                    progressDialog.show();
                    admobfull.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            intent.putExtra("webAddress", "https://in.pinterest.com/");
                            startActivity(intent);
                            admobfull.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("Ad Error", "AdMob - StartActivity");
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            admobfull.show();
                        }
                    }, 1500);
                } else if (fbfull.isAdLoaded()) {
                    Log.e("Load Ad", "Facebook");
                    progressDialog.show();
                    fbfull.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            intent.putExtra("webAddress", "https://in.pinterest.com/");
                            startActivity(intent);
                            fbfull.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("Ad Error", "Facebook - StartActivity");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            fbfull.show();
                        }
                    }, 1500);
                } else {
                    Log.e("Load Ad", "No");
                    intent.putExtra("webAddress", "https://in.pinterest.com/");
                    startActivity(intent);
                }

            }
        });
        // Same three-branch flow with this button's address.
        findViewById(R.id.thumblr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (admobfull.isLoaded()) {
                    Log.e("Load Ad", "AdMob");
                    progressDialog.show();
                    admobfull.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            intent.putExtra("webAddress", "https://www.tumblr.com/");
                            startActivity(intent);
                            admobfull.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("Ad Error", "AdMob - StartActivity");
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            admobfull.show();
                        }
                    }, 1500);
                } else if (fbfull.isAdLoaded()) {
                    Log.e("Load Ad", "Facebook");
                    progressDialog.show();
                    fbfull.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            intent.putExtra("webAddress", "https://www.tumblr.com/");
                            startActivity(intent);
                            fbfull.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("Ad Error", "Facebook - StartActivity");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            fbfull.show();
                        }
                    }, 1500);
                } else {
                    Log.e("Load Ad", "No");
                    intent.putExtra("webAddress", "https://www.tumblr.com/");
                    startActivity(intent);
                }

            }
        });
        // Last of the six MainActivty buttons; same flow and the same shared intent.
        findViewById(R.id.twiter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (admobfull.isLoaded()) {
                    Log.e("Load Ad", "AdMob");
                    progressDialog.show();
                    admobfull.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            intent.putExtra("webAddress", "https://twitter.com/");
                            startActivity(intent);
                            admobfull.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("Ad Error", "AdMob - StartActivity");
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            admobfull.show();
                        }
                    }, 1500);
                } else if (fbfull.isAdLoaded()) {
                    Log.e("Load Ad", "Facebook");
                    progressDialog.show();
                    fbfull.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            intent.putExtra("webAddress", "https://twitter.com/");
                            startActivity(intent);
                            fbfull.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("Ad Error", "Facebook - StartActivity");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            fbfull.show();
                        }
                    }, 1500);
                } else {
                    Log.e("Load Ad", "No");
                    intent.putExtra("webAddress", "https://twitter.com/");
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Requests a Facebook native ad and, if that fails, builds a Google medium-rectangle banner
     * instead. Called once from onCreate. The request object is kept in nativeAd so onDestroy can
     * release it.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, FB_NATIVE);
        // The listener is registered before the loadAd call at the end of this method, so both
        // success and failure reach the callbacks below.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            // Fallback path: a Google AdView is built in code from the banner unit ID in string
            // resources at the 300x250 MEDIUM_RECTANGLE size. Both are set before loadAd.
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Ad Error", "Facebook  - StartActivity");
                AdView mAdView = new AdView(MediaListActivity.this);
                mAdView.setAdUnitId(getString(R.string.ad_banner));
                mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                mAdView.loadAd(new AdRequest.Builder().build());
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Frame and padding are applied only after a successful load, matching how
                        // the native banner is treated in onCreate.
                        mAdView.setBackgroundResource(R.drawable.adv_shape);
                        mAdView.setPadding(5, 5, 5, 5);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.e("Ad Error", "Admob  - StartActivity");
                    }
                });
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Skips the callback when nativeAd is null or the callback refers to a different
                // ad object, so only the current request is rendered.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Renders the loaded native ad at the 300 dp height type.
                View adView = NativeAdView.render(MediaListActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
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
     * Leaving the screen also passes through an interstitial: Google first, then Facebook,
     * otherwise an immediate finish. The activity finishes in the ad's close callback, so it stays
     * open during the 1500 ms delay and while the ad is on screen.
     */
    @Override
    public void onBackPressed() {
        // Example: if both ads are loaded, the Google branch runs, and the Facebook ad stays
        // loaded for a later screen action.
        if (admobfull.isLoaded()) {
            Log.e("Load Ad", "AdMob");
            progressDialog.show();
            admobfull.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Finishing here ties closing the screen to the user dismissing the ad; a new
                    // Google ad load is then requested.
                    finish();
                    admobfull.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("Ad Error", "AdMob - StartActivity");
                }
            });
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                    admobfull.show();
                }
            }, 1500);
        } else if (fbfull.isAdLoaded()) {
            Log.e("Load Ad", "Facebook");
            progressDialog.show();
            fbfull.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    finish();
                    fbfull.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("Ad Error", "Facebook - StartActivity");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                    fbfull.show();
                }
            }, 1500);
        } else {
            // No ad ready, so the screen closes immediately.
            Log.e("Load Ad", "No");
            finish();
        }

    }

    /**
     * Destroys the ads made in onCreate, which hold this screen through their listeners.
     */
    @Override
    protected void onDestroy() {
        nativeAd.destroy();
        nativeBannerAd.destroy();
        fbfull.destroy();
        super.onDestroy();
    }

    /**
     * The Up arrow enabled in onCreate arrives as android.R.id.home. It goes through
     * onBackPressed, so it shows the same interstitial before finishing. Any other item goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
