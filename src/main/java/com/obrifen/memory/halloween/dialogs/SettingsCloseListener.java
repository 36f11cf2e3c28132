/*
 * Close icon click handler; it schedules the dismissal through runWhenReady and leaves unsaved
 * checkbox changes unwritten.
 */
package com.obrifen.memory.halloween.dialogs;

import android.view.View;

class SettingsCloseListener implements View.OnClickListener { final SettingsDialog owner; SettingsCloseListener(SettingsDialog o) { owner = o; } @Override public void onClick(View v) { owner.runWhenReady(new SettingsCloseDismiss( this)); } }
