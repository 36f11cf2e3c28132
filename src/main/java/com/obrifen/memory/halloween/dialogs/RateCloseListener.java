/*
 * Close icon click handler; it hands the dismissal to RateDialog.runWhenReady instead of calling
 * it directly.
 */
package com.obrifen.memory.halloween.dialogs;

import android.view.View;

class RateCloseListener implements View.OnClickListener { final RateDialog owner; RateCloseListener(RateDialog o) { owner = o; } @Override public void onClick(View v) { owner.runWhenReady(new RateCloseDismiss(this)); } }
