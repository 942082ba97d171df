/*
 * Hosts the settings screen, putting a SettingsFragment in the activity's content view the first
 * time it is created.
 */
package garralix.aviparshan.com.qrcodescanner.Settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import settings.SettingsFragment;

/**
 * Shows the settings, opened from the main screen's menu.
 */
public class PreferenceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
