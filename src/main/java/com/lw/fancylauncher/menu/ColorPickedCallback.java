/*
 * Turns the picker's ARGB result into a hex string and hands it to ThemeDialogBuilder, reading the
 * dialog type, preferences and activity from the ColorPickerListener that created it.
 */
package com.lw.fancylauncher.menu;

import yuku.ambilwarna.AmbilWarnaDialog;

// Applies the color chosen in the picker dialog to the theme or the status bar.
class ColorPickedCallback implements
        AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickerListener host;

    ColorPickedCallback(ColorPickerListener host) {
        this.host = host;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int returnColor) {
        // Masking drops alpha and %06X pads to six uppercase digits, so 0xFF00FF00 becomes
        // "#00FF00" and, after substring(1), "00FF00". Cancelling stores nothing.
        String color = String.format(
                "#%06X", 0xFFFFFF & returnColor);
        if (host.dialogType.equals("ColorsDialog")) {
            ThemeDialogBuilder.setThemeColor(host.prefs,
                    host.activity, color.substring(1));
        } else if (host.dialogType.equals(
                "StatusBarDialog")) {
            ThemeDialogBuilder.setStatusBarColor(
                    host.prefs, host.activity,
                    color.substring(1));
        }
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
