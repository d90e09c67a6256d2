/*
 * Runs the actions behind the settings screen's rows, picked by the id given at construction. It
 * reads the contact email and privacy policy URL from the screen's SharedPreferences and launches
 * system, email, web or share screens. Id 1 only asks for confirmation and leaves the clearing to
 * DialogActionListener id 3. Any id above 4 closes the screen.
 */
package com.app.zonadeportivaco.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class SettingsClickListener implements View.OnClickListener {
    public final int id;
    public final ActivitySettings settings;

    public SettingsClickListener(ActivitySettings settings, int id) {
        this.id = id;
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (id) {
            case 0: {
                // From Android O onward the app's own notification settings page can be opened
                // directly. Older versions get the general app details page, addressed by a
                // "package:" URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", settings.getPackageName());
                } else {
                    intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + settings.getPackageName()));
                }
                settings.startActivity(intent);
                return;
            }
            case 1: {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settings, 0)
                        .setTitle(settings.getString(R.string.title_setting_clear_cache));
                builder.setMessage(settings.getString(R.string.msg_clear_cache));
                // Cancel has no listener, so it only closes the dialog.
                builder.setPositiveButton(settings.getString(R.string.dialog_ok), new DialogActionListener(settings, 3));
                builder.setNegativeButton(settings.getString(R.string.dialog_cancel), null);
                builder.show();
                return;
            }
            case 2: {
                // If report_email is missing, the default is an empty string, and either case
                // stops with a toast before any intent is built.
                String email = settings.prefs.sharedPreferences.getString("report_email", "");
                if (email == null || email.isEmpty()) {
                    Toast.makeText(settings, "No hay un correo de contacto configurado", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // versionName is read only to fill in the email body. A NameNotFoundException
                    // here only prints the stack trace, and no email screen opens.
                    String versionName = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
                    // SENDTO with a bare "mailto:" URI limits the choices to email apps, and the
                    // address goes in EXTRA_EMAIL.
                    Intent emailIntent = new Intent("android.intent.action.SENDTO");
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{email});
                    emailIntent.putExtra("android.intent.extra.SUBJECT", "Contacto - " + settings.getString(R.string.app_name));
                    emailIntent.putExtra("android.intent.extra.TEXT", "Device OS : Android \n Device OS version : " + Build.VERSION.RELEASE + "\n App Version : " + versionName + "\n Device Brand : " + Build.BRAND + "\n Device Model : " + Build.MODEL + "\n\nMensaje : ");
                    settings.startActivity(Intent.createChooser(emailIntent, settings.getString(R.string.title_setting_contact)));
                    return;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(settings, "No hay aplicaciones de correo instaladas", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 3: {
                // An empty or missing privacy_policy_url stops here, so ActivityWebView never gets
                // an empty URL.
                String url = settings.prefs.sharedPreferences.getString("privacy_policy_url", "");
                if (url == null || url.isEmpty()) {
                    Toast.makeText(settings, "No hay política de privacidad configurada", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent webIntent = new Intent(settings, ActivityWebView.class);
                webIntent.putExtra("title", settings.getString(R.string.title_setting_privacy));
                webIntent.putExtra("url", url);
                settings.startActivity(webIntent);
                return;
            }
            case 4: {
                // Shares only the app name text.
                BlogUtils.shareText(settings, settings.getString(R.string.app_name));
                return;
            }
            default: {
                settings.finish();
                return;
            }
        }
    }
}
