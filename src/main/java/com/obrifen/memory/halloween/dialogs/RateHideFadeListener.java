package com.obrifen.memory.halloween.dialogs;

import android.view.animation.Animation;

/**
 * The background fades out last; when it has, the dialog is dismissed, so onDismiss tells the
 * callback.
 */
class RateHideFadeListener implements Animation.AnimationListener { final RateDialog owner; RateHideFadeListener(RateDialog o) { owner = o; }
@Override public void onAnimationStart(Animation animation) { }
@Override public void onAnimationEnd(Animation animation) { owner.a(); }
@Override public void onAnimationRepeat(Animation animation) { } }
