/*
 * Animated dialog with rate and later buttons. onCreateView inflates the layout, wires the close,
 * rate and later buttons, stores the background and root views and schedules showAnimated through
 * runWhenReady. Close, later and the back key schedule dismissAnimated the same way. The optional
 * RateCallback hears onShown when the view is built and onDismissed when the dialog is dismissed.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.obrifen.memory.halloween.R;
import com.obrifen.memory.halloween.deferred.DeferredDialogFragment;

public class RateDialog extends DeferredDialogFragment {
	private View dialogBackground;
	private View dialogRoot;
	/**
	 * May be null, in which case both notifications are skipped. It must be set before
	 * onCreateView for onShown to be delivered.
	 */
	private RateCallback callback;
	/**
	 * Latch that lets only the first of several dismiss requests start the out animations;
	 * a(Bundle) clears it.
	 */
	private boolean dismissing;

	public static RateDialog newInstance() {
		return new RateDialog();
	}

	public void setCallback(RateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);

		a(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dismissing = false;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog result = super.onCreateDialog(savedInstanceState);
		// Installed on the Dialog itself so the back key is intercepted before the default
		// handling closes the dialog.
		result.setOnKeyListener(new RateKeyListener(this));
		return result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_rate, container, false);

		Typeface typeface = Typeface.createFromAsset(i().getAssets(), "fonts/blownormal.ttf");
		((TextView) view.findViewById(R.id.rate_title)).setTypeface(typeface);
		((TextView) view.findViewById(R.id.rate_text)).setTypeface(typeface);

		ImageView close = view.findViewById(R.id.rate_dialog_close);
		close.setOnClickListener(new RateCloseListener(this));

		Button rate = view.findViewById(R.id.rate_rate_button);
		rate.setTypeface(typeface);
		rate.setOnClickListener(new RateRateListener( this));

		Button later = view.findViewById(R.id.rate_later_button);
		later.setTypeface(typeface);
		later.setOnClickListener(new RateLaterListener( this));

		dialogBackground = view.findViewById(R.id.rate_dialog_background);
		// Both views must be assigned before showAnimated or dismissAnimated runs, because those
		// methods use them without null checks.
		dialogRoot = view.findViewById(R.id.rate_dialog_root);

		runWhenReady(new RateShowRunnable( this));

		if (callback != null)
			callback.onShown();

		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (callback != null)
			callback.onDismissed();
		super.onDismiss(dialog);
	}

	final void showAnimated() {
		// The background is made visible before its fade-in starts; the background and root
		// animations start together, each with its own listener.
		dialogBackground.setVisibility(View.VISIBLE);

		Animation animbg = AnimationUtils.loadAnimation(i(), R.anim.more_dialog_fade_in);
		animbg.setAnimationListener(new RateShowFadeListener( this));
		dialogBackground.startAnimation(animbg);

		Animation animroot = AnimationUtils.loadAnimation(i(), R.anim.more_dialog_in);
		animroot.setAnimationListener(new RateShowInListener( this));
		dialogRoot.startAnimation(animroot);
	}

	/**
	 * synchronized plus the dismissing latch means a second request does nothing, such as the back
	 * key's up event arriving after its down event.
	 */
	final synchronized void dismissAnimated() {
		if (!dismissing) {
			dismissing = true;
			Animation animroot = AnimationUtils.loadAnimation(i(), R.anim.more_dialog_out);
			animroot.setAnimationListener(new RateHideOutListener( this));
			dialogRoot.startAnimation(animroot);

			Animation animbg = AnimationUtils.loadAnimation(i(), R.anim.more_dialog_fade_out);
			animbg.setAnimationListener(new RateHideFadeListener( this));
			dialogBackground.startAnimation(animbg);
		}
	}
}
