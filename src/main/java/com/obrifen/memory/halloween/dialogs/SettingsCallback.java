/*
 * Lets the owner of a SettingsDialog hear when it is shown and dismissed.
 */
package com.obrifen.memory.halloween.dialogs;

public interface SettingsCallback {
    public void onDismissed();
    public void onShown();
}
