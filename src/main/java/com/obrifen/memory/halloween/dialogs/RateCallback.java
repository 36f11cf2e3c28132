/*
 * Lets the owner of a RateDialog hear when it is shown and dismissed.
 */
package com.obrifen.memory.halloween.dialogs;

public interface RateCallback {
    void onDismissed();
    void onShown();
}
