/*
 * Settings panel for sound and timer. onCreateView copies both flags from SettingsPrefs into
 * soundOn and timerOn and shows them in checkboxes whose listeners update those copies. Only
 * SettingsSaveListener writes the copies back, so close or back leave the stored values as they
 * were. Entry and exit use the same showAnimated and dismissAnimated pair, scheduled through
 * runWhenReady and guarded by the dismissing flag. The optional SettingsCallback is told when the
 * view is built and when the dialog is dismissed.
 */
package com.obrifen.memory.halloween.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrifen.memory.halloween.R;
import com.obrifen.memory.halloween.core.SettingsPrefs;
import com.obrifen.memory.halloween.deferred.DeferredDialogFragment;

public class SettingsDialog extends DeferredDialogFragment {
	private View dialogBackground;
	private View dialogRoot;
	private boolean dismissing;
	private SettingsCallback callback;
	/**
	 * Working copies edited by the checkbox listeners and read by SettingsSaveListener; they are
	 * package-private for those classes.
	 */
	boolean soundOn, timerOn;
	/**
	 * Kept so SettingsSaveListener can write the edited flags back.
	 */
	SettingsPrefs settings;

	public static SettingsDialog newInstance() {
		return new SettingsDialog();
	}

	public void setCallback(SettingsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);

		a(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// Cleared here so that the first dismissAnimated call on this instance starts the exit
		// animations.
		dismissing = false;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog result = super.onCreateDialog(savedInstanceState);
		// The back key goes through SettingsKeyListener so the dialog animates out instead of
		// closing at once.
		result.setOnKeyListener(new SettingsKeyListener(this));
		return result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		settings = new SettingsPrefs(i());
		if (settings != null) {
			soundOn = settings.isSoundOn();
			timerOn = settings.isTimerOn();
		}
				
		View view = inflater.inflate(R.layout.dialog_settings, container, false);

		close(view);
		
		Typeface typeface = Typeface.createFromAsset(i().getAssets(), "fonts/blownormal.ttf");
		((TextView) view.findViewById(R.id.settings_title)).setTypeface(typeface);
		
		((TextView) view.findViewById(R.id.settings_sound_textview)).setTypeface(typeface);
		CheckBox soundCheckBox = view.findViewById(R.id.settings_sound_checkbox);
		// The state is set before the listener is attached, so loading it does not pass through
		// SoundCheckedListener.
		soundCheckBox.setChecked(soundOn);
		soundCheckBox.setOnCheckedChangeListener(new SoundCheckedListener(this));
		
		((TextView) view.findViewById(R.id.settings_timer_textview)).setTypeface(typeface);
		CheckBox timerCheckBox = view.findViewById(R.id.settings_timer_checkbox);
		timerCheckBox.setChecked(timerOn);
		timerCheckBox.setOnCheckedChangeListener(new TimerCheckedListener(this));

		Button saveButton = view.findViewById(R.id.settings_save_button);
		saveButton.setTypeface(typeface);
		saveButton.setOnClickListener(new SettingsSaveListener(this));
		
		dialogBackground = view.findViewById(R.id.settings_dialog_background);
		dialogRoot = view.findViewById(R.id.settings_dialog_root);

		// Showing is deferred through runWhenReady; the views it animates are looked up just
		// above.
		runWhenReady(new SettingsShowRunnable(this));

		if (callback != null)
			callback.onShown();

		return view;
	}

	private void close(View view) {	
		ImageView close = view.findViewById(R.id.settings_dialog_close);
		close.setOnClickListener(new SettingsCloseListener( this));
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (callback != null)
			callback.onDismissed();
		super.onDismiss(dialog);
	}

	final void showAnimated() {
		dialogBackground.setVisibility(View.VISIBLE);

		Animation animbg = AnimationUtils.loadAnimation(i(), R.anim.more_dialog_fade_in);
		animbg.setAnimationListener(new SettingsShowFadeListener( this));
		dialogBackground.startAnimation(animbg);

		Animation animroot = AnimationUtils.loadAnimation(i(), R.anim.more_dialog_in);
		animroot.setAnimationListener(new SettingsShowInListener( this));
		dialogRoot.startAnimation(animroot);
	}

	/**
	 * The dismissing latch turns repeat requests into no-ops after the first, such as the back key
	 * arriving as both down and up events.
	 */
	final synchronized void dismissAnimated() {
		if (!dismissing) {
			dismissing = true;
			Animation animroot = AnimationUtils.loadAnimation(i(), R.anim.more_dialog_out);
			animroot.setAnimationListener(new SettingsHideOutListener( this));
			dialogRoot.startAnimation(animroot);

			Animation animbg = AnimationUtils.loadAnimation(i(), R.anim.more_dialog_fade_out);
			animbg.setAnimationListener(new SettingsHideFadeListener( this));
			dialogBackground.startAnimation(animbg);
		}
	}
}
