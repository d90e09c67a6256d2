/*
 * Launch screen that first runs StreamUtils.checkIntegrity and, when it reports an app name, shows
 * a blocking dialog and skips the rest of setup. Otherwise it creates the label database, two
 * preference stores and the ad manager, picks the splash image and bar style by theme, and runs
 * AppOpenAdCallback after 500 ms. showAppOpenAdOrMain goes straight to MainActivity when ads or
 * the start ad are off; otherwise it asks the application's app-open ad to show. accessDenied is
 * shared state: set by a failed check, it makes both navigation methods return early, and onResume
 * clears it and recreates the activity once the check passes.
 */
package com.app.zonadeportivaco.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.database.sqlite.LabelDatabase;
import com.app.zonadeportivaco.models.Ads;
import com.app.zonadeportivaco.models.App;
import com.app.zonadeportivaco.utils.AdsManager;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.app.zonadeportivaco.utils.CacheHelper;
import com.app.zonadeportivaco.utils.StreamUtils;
import com.appzonadeportivaco.R;
import com.syvarel.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ActivitySplash extends AppCompatActivity {
    public AppPreferences appPrefs;
    public AppPreferences themePrefs;
    public App appConfig;
    public Ads adsConfig;
    public ImageView splashImage;
    public LabelDatabase database;

    public Call configCall = null;
    public Call labelCall = null;
    public List configLabels = new ArrayList();
    public AdsManager adsHelper;
    public boolean accessDenied = false;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        BlogUtils.hideSystemBars(this);
        setContentView(R.layout.activity_splash);

        // lazily set up the disk cache preferences
        if (CacheHelper.prefs == null) {
            CacheHelper.prefs = this.getApplicationContext().getSharedPreferences("api_cache_disk", MODE_PRIVATE);
        }

        // Null means nothing was found; otherwise the returned name is shown to the user.
        String snifferApp = StreamUtils.checkIntegrity(this);
        if (snifferApp != null) {
            accessDenied = true;
            Log.w("ActivitySplash", "\uD83D\uDEAB Acceso denegado al arrancar: " + snifferApp);
            showSnifferWarning(snifferApp);
            // Returning here leaves database, the preferences and adsHelper null, which is why the
            // navigation methods test accessDenied before touching them.
            return;
        }

        Log.d("ActivitySplash", "✔ Chequeo de entrada: OK");

        database = new LabelDatabase(this);
        themePrefs = new AppPreferences(this, 1);
        appPrefs = new AppPreferences(this, 0);
        adsHelper = new AdsManager(this);
        adsHelper.initializeAds();

        splashImage = findViewById(R.id.img_splash);
        if (themePrefs.isDarkTheme()) {
            splashImage.setImageResource(R.drawable.bg_splash_dark);
            BlogUtils.applyDarkBars(this);
        } else {
            splashImage.setImageResource(R.drawable.bg_splash_default);
            BlogUtils.applyLightBars(this);
        }

        // Delays the ad-or-main decision by 500 ms after setup.
        BlogUtils.runDelayed(new AppOpenAdCallback(this), 500);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // re-check after returning, in case the detected app was uninstalled
        if (accessDenied) {
            String snifferApp = StreamUtils.checkIntegrity(this);
            if (snifferApp != null) {
                // The dialog is shown again on every resume while the app is still detected.
                showSnifferWarning(snifferApp);
            } else {
                accessDenied = false;
                Log.d("ActivitySplash", "✔ Sniffer desinstalado — app desbloqueada");
                // recreate reruns onCreate, which now passes the check and performs normal setup.
                recreate();
            }
        }
    }

    public final void showAppOpenAdOrMain() {
        // Must come first, since appPrefs is null when onCreate stopped at the integrity check.
        if (accessDenied) return;
        // The start ad counts as enabled when its key was never saved.
        if (!appPrefs.isAdsEnabled() || !appPrefs.sharedPreferences.getBoolean("app_open_ad_on_start", true)) {
            startMainActivity();
            Log.d("ActivitySplash", "startMainActivity");
            return;
        }
        MyApplication app = (MyApplication) getApplication();
        AppOpenAdCallback adCallback = new AppOpenAdCallback(this);
        AppOpenAd ad = app.appOpenAd;
        // Only when the application holds an ad object is it asked to show, with a fresh
        // AppOpenAdCallback.
        if (ad != null) {
            ad.showAdIfAvailable(this, adCallback);
        }
    }

    public final void showSnifferWarning(String snifferApp) {
        // Not cancelable, so back and outside touches cannot dismiss it; only the button, handled
        // by SplashDialogListener with code 0, closes it.
        new AlertDialog.Builder(this)
                .setTitle("Acceso restringido")
                .setCancelable(false)
                .setMessage("Se detectó una aplicación de captura de red instalada en este dispositivo:" +
                        "\n\n" + snifferApp +
                        "\n\nPor seguridad, Zona Deportiva no puede funcionar en dispositivos con herramientas de intercepción de tráfico." +
                        "\n\nDesinstálala y vuelve a abrir la app.")
                .setPositiveButton("Salir", new SplashDialogListener(this, 0))
                .show();
    }

    public final void startMainActivity() {
        if (accessDenied) return;
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }
}
