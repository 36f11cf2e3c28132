/*
 * Later button click handler; it passes the dismissal through RateDialog.runWhenReady rather than
 * calling it directly.
 */
package com.obrifen.memory.halloween.dialogs;

import android.view.View;

class RateLaterListener implements View.OnClickListener { final RateDialog owner; RateLaterListener(RateDialog o) { owner = o; } @Override
public void onClick(View v) { owner.runWhenReady(new RateLaterDismiss(this)); } }
