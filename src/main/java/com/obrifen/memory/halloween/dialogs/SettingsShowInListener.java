/*
 * Animation listener kept with a SettingsDialog owner. Every callback is empty, so starting,
 * repeating or ending the animation does nothing.
 */
package com.obrifen.memory.halloween.dialogs;

import android.view.animation.Animation;

class SettingsShowInListener implements Animation.AnimationListener { final SettingsDialog owner; SettingsShowInListener(SettingsDialog o) { owner = o; }
@Override public void onAnimationStart(Animation animation) { }
@Override public void onAnimationEnd(Animation animation) { }
@Override public void onAnimationRepeat(Animation animation) { } }
