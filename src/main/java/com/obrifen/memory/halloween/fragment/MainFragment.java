/*
 * Drives the main menu: it builds a start screen with three difficulty buttons, a plus icon and a
 * menu icon, and each click goes to a listener that holds this fragment. A launch counter in
 * SettingsPrefs decides when a rate dialog is scheduled. showRateDialog and showSettingsDialog
 * hide the overlay and the remove-ad label before adding their dialogs, each with a callback back
 * to this fragment. Lifecycle overrides forward to an optional helper and swallow its exceptions,
 * and r passes one runnable through the inherited deferred queue.
 */
package com.obrifen.memory.halloween.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.af;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrifen.memory.halloween.R;
import com.obrifen.memory.halloween.core.ColorRotator;
import com.obrifen.memory.halloween.core.SettingsPrefs;
import com.obrifen.memory.halloween.deferred.DeferredFragment;
import com.obrifen.memory.halloween.dialogs.RateDialog;
import com.obrifen.memory.halloween.dialogs.SettingsDialog;

public class MainFragment extends DeferredFragment {
    private View rootView;
    private boolean initialized;
    private Button easyButton;
    private Button normalButton;
    private Button hardButton;
    private ImageView plusButton;
    private ImageView menuButton;
    /**
     * Blocks a second settings dialog: showSettingsDialog returns early while this is true, and
     * within this class only a(Bundle) sets it back to false.
     */
    boolean transitioning;
    private SettingsPrefs prefs;
    private boolean adsRemoved = false;
    private com.google.android.gms.a.b adHelper;
    FrameLayout overlayLayout;
    private String purchaseToken = null;
    private boolean rewardPending;
    private boolean removeAdPending;
    TextView removeAdLabel;
    private String premiumSku = "premium_2";
    private boolean premiumChecked = false;
    private boolean premiumPending = false;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        d(true);

        // Picks a random starting card color in the shared rotator each time a(Bundle) runs.
        ColorRotator.randomizeIndex();

        i().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // If i() returns null here, SettingsPrefs falls back to ContextHolder's context.
        prefs = new SettingsPrefs(i());

        initialized = false;
        transitioning = false;
        rewardPending = false;
        removeAdPending = false;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // The font is loaded from assets on every view creation and shared by the three buttons
        // and the label.
        Typeface typeface = Typeface.createFromAsset(i().getAssets(), "fonts/blownormal.ttf");

        easyButton = rootView.findViewById(R.id.main_easy_button);
        easyButton.setTypeface(typeface);
        easyButton.setOnClickListener(new StartGameClickListener(this));

        normalButton = rootView.findViewById(R.id.main_normal_button);
        normalButton.setTypeface(typeface);
        normalButton.setOnClickListener(new StartSize4LevelClickListener(this));

        hardButton = rootView.findViewById(R.id.main_hard_button);
        hardButton.setTypeface(typeface);
        hardButton.setOnClickListener(new StartSize5LevelClickListener(this));

        plusButton = rootView.findViewById(R.id.main_plus_icon_button);
        plusButton.setOnClickListener(new PlusClickListener(this));

        menuButton = rootView.findViewById(R.id.main_menu_icon_button);
        menuButton.setOnClickListener(new MenuClickListener(this));

        removeAdLabel = rootView.findViewById(R.id.remove_ad_view);
        // The label starts hidden; the dialog methods only dim it if it has become visible.
        removeAdLabel.setVisibility(View.GONE);
        removeAdLabel.setTypeface(typeface);

        return rootView;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        // The stored count is read before it is incremented, so starting from 0 the third call of
        // d sees 2 and schedules the task.
        int count = prefs.getLaunchCount();
        boolean commented = prefs.isCommented();

        // On selected launch counts, schedule a delayed task unless already commented
        if (count == 2 && !commented) {
            // Handler() binds to the calling thread's Looper, so the task runs on that thread 500
            // ms later.
            new Handler().postDelayed(new ShowRateDialogTask(this), 500);
        }

        if (count == 4 && !commented) {
            new Handler().postDelayed(new ShowRateDialogTask(this), 500);
        }

        if (count == 6 && !commented) {
            new Handler().postDelayed(new ShowRateDialogTask(this), 500);
        }

        if (count == 9 && !commented) {
            new Handler().postDelayed(new ShowRateDialogTask(this), 500);
        }

        if (count == 13 && !commented) {
            new Handler().postDelayed(new ShowRateDialogTask(this), 500);
        }

        // At most one task is scheduled per call, since the count matches at most one of 2, 4, 6,
        // 9 and 13; every call increments the stored count, including calls that schedule.
        prefs.setLaunchCount(count + 1);
    }

    @Override
    public void t() {
        if (adHelper != null) {
            try {
                // Each helper call is guarded by a null check and a catch that discards any
                // exception, so a failure there never stops the lifecycle call; here it runs
                // before super.t.
                this.adHelper.a();
            } catch (Exception e) {

            }
        }
        super.t();
    }

    @Override
    public void r() {
        super.r();
        if (this.adHelper != null) {
            try {
                this.adHelper.d();
            } catch (Exception e) {

            }
        }
        // super.r has just set ready, so this runs at once when o() is true and otherwise waits in
        // the queue.
        runWhenReady(new MainNoOpRunnable(this));
    }

    @Override
    public void s() {
        if (this.adHelper != null) {
            try {
                this.adHelper.c();
            } catch (Exception e) {

            }
        }
        super.s();
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
    }

    final void showRateDialog() {
        // Unlike showSettingsDialog, this has no transitioning guard, so each call adds a new rate
        // dialog.
        if (i() != null) {
            if (this.overlayLayout != null) {
                overlayLayout.setVisibility(View.GONE);
            }
            if (removeAdLabel.getVisibility() == View.VISIBLE) {
                removeAdLabel.setVisibility(View.INVISIBLE);
            }
            MainShowControlsCallback callback = new MainShowControlsCallback(this);
            RateDialog dialog = RateDialog.newInstance();
            dialog.setCallback(callback);

            af transaction = i().f().a();
            transaction.a(dialog, null);
            transaction.b();
        }
    }

    final void showSettingsDialog() {
        if (i() != null && !this.transitioning) {
            this.transitioning = true;
            if (this.overlayLayout != null) {
                overlayLayout.setVisibility(View.GONE);
            }
            if (removeAdLabel.getVisibility() == View.VISIBLE) {
                removeAdLabel.setVisibility(View.INVISIBLE);
            }

            MainSettingsCallback callback = new MainSettingsCallback(this);
            SettingsDialog dialog = SettingsDialog.newInstance();
            dialog.setCallback(callback);

            af transaction = i().f().a();
            transaction.a(dialog, null);
            transaction.b();
        }
    }
}
