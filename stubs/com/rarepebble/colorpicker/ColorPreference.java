/*
 * Stand-in for a colour preference library that is not served: a preference whose dialog lists
 * colours, and the one that the user picks is kept as an int under its key.
 */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceFragmentCompat;

public class ColorPreference extends DialogPreference {
    static final int[] COLORS = {0xFF673AB7, 0xFF000000, 0xFFFFFFFF, 0xFFD32F2F, 0xFF1976D2, 0xFF388E3C, 0xFFFBC02D};

    private int defaultColor;

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        if (defaultValue != null) defaultColor = (Integer) defaultValue;
    }

    /** Shows the dialog in which the user picks a colour. */
    public void R0(PreferenceFragmentCompat fragment, int requestCode) {
        String[] names = new String[COLORS.length];
        for (int i = 0; i < COLORS.length; i++) names[i] = String.format("#%08X", COLORS[i]);
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(getTitle())
                .setSingleChoiceItems(names, indexOf(getPersistedInt(defaultColor)), (dialog, which) -> {
                    if (callChangeListener(COLORS[which])) persistInt(COLORS[which]);
                    dialog.dismiss();
                })
                .show();
    }

    private static int indexOf(int color) {
        for (int i = 0; i < COLORS.length; i++) if (COLORS[i] == color) return i;
        return -1;
    }
}
