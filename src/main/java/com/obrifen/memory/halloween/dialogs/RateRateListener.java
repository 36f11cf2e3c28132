package com.obrifen.memory.halloween.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obrifen.memory.halloween.core.SettingsPrefs;

/**
 * The rate button records that the player has rated, opens the app's store page and dismisses.
 */
class RateRateListener implements View.OnClickListener { final RateDialog owner; RateRateListener(RateDialog o) { owner = o; } @Override
public void onClick(View v) {
	new SettingsPrefs(owner.i()).setCommented(true);
	owner.a(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.i().getPackageName())));
	owner.dismissAnimated();
} }
