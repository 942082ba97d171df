/*
 * Builds a preference screen from an XML resource and attaches two click handlers. One handler
 * sends a plain-text share through a chooser. The other asks a manager from d_2 for a b_2 and,
 * only when that task succeeds, passes it to the manager again along with the current activity.
 * Color preferences open through R0 instead of the default dialog, and all outcomes are reported
 * with short toasts.
 */
package settings;

import W0.a_2;
import W0.b_2;
import W0.c_2;
import W0.d_2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.tasks.Task;
import com.rarepebble.colorpicker.ColorPreference;

public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The screen must be loaded before the lookups below, which search its hierarchy. When a
        // key is not found, findPreference yields null and that listener is simply not attached.
        setPreferencesFromResource(2132017153, rootKey);
        setHasOptionsMenu(true);

        Preference shareAppPref = findPreference(getString(2131820668));
        if (shareAppPref != null) {
            shareAppPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { // Opens a chooser to share a text
                @Override
                public boolean onPreferenceClick(Preference pref) {
                    try {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(2131820814));
                        // If no activity can take the chooser, startActivity throws
                        // ActivityNotFoundException. The catch shows a toast and returns false,
                        // marking the click as unhandled.
                        startActivity(Intent.createChooser(sharingIntent, getResources().getString(2131820813)));
                        return true;
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getContext(), 2131820811, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            });
        }

        Preference launchFlowPref = findPreference(getString(2131820667));
        if (launchFlowPref != null) {
            launchFlowPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { // Requests the flow info, then launches the flow
                private void onLaunchComplete(Task<Void> launchTask) {
                    Toast.makeText(getContext(), getString(2131820830), Toast.LENGTH_SHORT).show();
                }

                private void onRequestComplete(c_2 manager, Task<b_2> requestTask) {
                    if (requestTask.isSuccessful()) {
                        b_2 info = requestTask.getResult();
                        // The launch starts only when requestTask.isSuccessful() holds. Its
                        // callback shows the same message whatever launchTask holds.
                        manager.b(requireActivity(), info).addOnCompleteListener(launchTask -> onLaunchComplete(launchTask));
                    } else {
                        // The failure is cast to a_2 before c() is read, so this branch expects
                        // that exception type. The code is appended straight after the message
                        // text.
                        int errorCode = ((a_2) requestTask.getException()).c();
                        Toast.makeText(getContext(), getString(2131820633) + errorCode, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public boolean onPreferenceClick(Preference pref) {
                    try {
                        // A new manager is built on each click and handed to onRequestComplete, so
                        // the launch goes through the same manager that made the request.
                        c_2 manager = d_2.a(requireContext());
                        // This returns true at once and the result arrives later through the
                        // listener. Only an ActivityNotFoundException thrown synchronously here
                        // reaches the catch.
                        manager.a().addOnCompleteListener(requestTask -> onRequestComplete(manager, requestTask));
                        return true;
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getContext(), 2131820810, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            });
        }
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // R0 handles color preferences, receiving this fragment and 0, and they never reach super.
        // Only other preference types get the default dialog handling.
        if (preference instanceof ColorPreference) {
            ColorPreference colorPref = (ColorPreference) preference;
            colorPref.R0(this, 0);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }
}
