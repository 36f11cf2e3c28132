/*
 * Animation listener bound to a RateDialog. All three callbacks are empty, so the animation it
 * watches triggers nothing here.
 */
package com.obrifen.memory.halloween.dialogs;

import android.view.animation.Animation;

class RateHideOutListener implements Animation.AnimationListener { final RateDialog owner; RateHideOutListener(RateDialog o) { owner = o; }
@Override public void onAnimationStart(Animation animation) { }
@Override public void onAnimationEnd(Animation animation) { }
@Override public void onAnimationRepeat(Animation animation) { } }
