/*
 * Stand-in for a colour preference library that is not served: a preference whose dialog lists
 * colours, and the one that the user picks is kept as an int under its key.
 */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceFragmentCompat;

public class ColorPreference extends DialogPreference {
    static final int[] COLORS = {0xFF673AB7, 0xFF000000, 0xFFFFFFFF, 0xFFD32F2F, 0xFF1976D2, 0xFF388E3C, 0xFFFBC02D};

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the dialog in which the user picks a colour. */
    public void R0(PreferenceFragmentCompat fragment, int requestCode) {
        String[] names = new String[COLORS.length];
        for (int i = 0; i < COLORS.length; i++) names[i] = String.format("#%08X", COLORS[i]);
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(getTitle())
                .setItems(names, (dialog, which) -> {
                    if (callChangeListener(COLORS[which])) persistInt(COLORS[which]);
                })
                .show();
    }
}
