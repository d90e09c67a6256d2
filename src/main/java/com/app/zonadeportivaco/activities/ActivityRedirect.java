package com.app.zonadeportivaco.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.appzonadeportivaco.R;

/**
 * Shown by the splash instead of the app when the config suspends it or asks for a newer version:
 * the config's redirect_url (saved by AdsManager.saveAppToPrefs into "blog_setting") with a
 * button that opens it. Without a URL the button stays hidden.
 */
public class ActivityRedirect extends AppCompatActivity {

    public String redirectUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redirect);

        // Preferences kind 1 are "blog_setting". The "" default makes a missing key hide the
        // button.
        redirectUrl = new AppPreferences(this, 1).sharedPreferences.getString("redirect_url", "");
        TextView urlView = findViewById(R.id.txt_redirect_url);
        Button openButton = findViewById(R.id.btn_redirect);
        urlView.setText(redirectUrl);
        if (redirectUrl.isEmpty()) {
            openButton.setVisibility(View.GONE);
        } else {
            // Opens the URL in whichever app handles ACTION_VIEW for it.
            openButton.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl))));
        }
    }
}
