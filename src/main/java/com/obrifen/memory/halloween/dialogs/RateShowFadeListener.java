/*
 * Animation listener holding a RateDialog. Its start, end and repeat callbacks have empty bodies,
 * so they do nothing.
 */
package com.obrifen.memory.halloween.dialogs;

import android.view.animation.Animation;

class RateShowFadeListener implements Animation.AnimationListener { final RateDialog owner; RateShowFadeListener(RateDialog o) { owner = o; }
@Override public void onAnimationStart(Animation animation) { }
@Override public void onAnimationEnd(Animation animation) { }
@Override public void onAnimationRepeat(Animation animation) { } }
