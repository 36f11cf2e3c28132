/*
 * Animation listener kept with a RateDialog owner. Every callback is empty, so running the
 * animation has no effect here.
 */
package com.obrifen.memory.halloween.dialogs;

import android.view.animation.Animation;

class RateShowInListener implements Animation.AnimationListener { final RateDialog owner; RateShowInListener(RateDialog o) { owner = o; }
@Override public void onAnimationStart(Animation animation) { }
@Override public void onAnimationEnd(Animation animation) { }
@Override public void onAnimationRepeat(Animation animation) { } }
