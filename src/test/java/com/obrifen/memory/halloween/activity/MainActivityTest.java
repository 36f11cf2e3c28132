/*
 * Robolectric tests drive MainActivity through its start screen. They check the intent each
 * difficulty button sends, the settings dialog's save and discard paths, the launches on which the
 * rate prompt appears, and what each rate button does. Each test opens the activity through
 * start(), which also runs the main looper long enough for the delayed prompt. Dialogs are looked
 * up by class among the activity's fragments and count as closed once that lookup gives null.
 * Saved values are read back through a SettingsPrefs built with a null context.
 */
package com.obrifen.memory.halloween.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.obrifen.memory.halloween.R;
import com.obrifen.memory.halloween.core.SettingsPrefs;
import com.obrifen.memory.halloween.dialogs.RateDialog;
import com.obrifen.memory.halloween.dialogs.SettingsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Built without a context, yet it reads the preferences that the dialogs write, which is how
     * the tests see what was saved.
     */
    private final SettingsPrefs prefs = new SettingsPrefs(null);

    private MainActivity start() {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the rate prompt comes 500 ms after the start screen
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /**
     * Gives the first attached fragment of the given class, or null once a dialog has been
     * dismissed and removed.
     */
    private static <T extends Fragment> T dialog(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    private static void click(View root, int id) {
        // findViewById gives null for an id that is not under root, so a wrong root fails here
        // with a NullPointerException.
        root.findViewById(id).performClick();
        // long enough for a dialog's show or hide animation to end
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void startShowsTheStartScreen() {
        MainActivity activity = start();
        assertEquals("Easy", ((Button) activity.findViewById(R.id.main_easy_button)).getText().toString());
        assertEquals("Normal", ((Button) activity.findViewById(R.id.main_normal_button)).getText().toString());
        assertEquals("Hard", ((Button) activity.findViewById(R.id.main_hard_button)).getText().toString());
        assertTrue(activity.findViewById(R.id.main_plus_icon_button).isShown());
        assertTrue(activity.findViewById(R.id.main_menu_icon_button).isShown());
    }

    @Test
    public void eachDifficultyStartsANewGameOfItsSize() {
        MainActivity activity = start();
        // Index i picks the button and the expected size: easy gives 3, normal gives 4 and hard
        // gives 5. Level and score always start at 0.
        int[] buttons = {R.id.main_easy_button, R.id.main_normal_button, R.id.main_hard_button};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity also removes the intent from the queue, so each pass sees
            // only the intent from its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(0, intent.getIntExtra("INTENT_ACTUAL_LEVEL", -1));
            assertEquals(0, intent.getIntExtra("INTENT_ACTUAL_SCORE", -1));
            assertEquals(3 + i, intent.getIntExtra("INTENT_ACTUAL_SIZE", -1));
        }
    }

    @Test
    public void settingsSaveStoresBothBoxesAndTheDialogCanOpenAgain() {
        MainActivity activity = start();
        click(activity.findViewById(android.R.id.content), R.id.main_menu_icon_button);
        View view = dialog(activity, SettingsDialog.class).getView();
        // Sound starts switched on, so one click turns it off.
        assertTrue(((CheckBox) view.findViewById(R.id.settings_sound_checkbox)).isChecked());
        click(view, R.id.settings_sound_checkbox);
        click(view, R.id.settings_timer_checkbox);
        click(view, R.id.settings_save_button);

        // Saving with sound off stores both boxes and also mutes the music stream at once.
        assertFalse(prefs.isSoundOn());
        assertFalse(prefs.isTimerOn());
        assertTrue(((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).isStreamMute(AudioManager.STREAM_MUSIC));
        assertNull(dialog(activity, SettingsDialog.class));

        click(activity.findViewById(android.R.id.content), R.id.main_menu_icon_button);
        view = dialog(activity, SettingsDialog.class).getView();
        // A reopened dialog shows the saved value, not its first state.
        assertFalse(((CheckBox) view.findViewById(R.id.settings_timer_checkbox)).isChecked());
    }

    @Test
    public void settingsCloseAndBackDiscardTheChanges() {
        MainActivity activity = start();
        click(activity.findViewById(android.R.id.content), R.id.main_menu_icon_button);
        View view = dialog(activity, SettingsDialog.class).getView();
        click(view, R.id.settings_timer_checkbox);
        click(view, R.id.settings_dialog_close);
        assertNull(dialog(activity, SettingsDialog.class));

        click(activity.findViewById(android.R.id.content), R.id.main_menu_icon_button);
        SettingsDialog settings = dialog(activity, SettingsDialog.class);
        click(settings.getView(), R.id.settings_sound_checkbox);
        // The back key closes the dialog like the close cross does, and neither one stores the
        // toggled boxes.
        settings.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(dialog(activity, SettingsDialog.class));
        assertTrue(prefs.isSoundOn());
        assertTrue(prefs.isTimerOn());
    }

    @Test
    public void ratePromptComesOnTheChosenStartsUntilRated() {
        List<Integer> shown = new ArrayList<>();
        // Fifteen starts share the same preferences, so the launch count builds up; the prompt
        // appears only on starts 3, 5, 7, 10 and 14.
        for (int n = 1; n <= 15; n++) {
            if (dialog(start(), RateDialog.class) != null) shown.add(n);
        }
        assertEquals(List.of(3, 5, 7, 10, 14), shown);

        // The launch count goes back to 2 and commented is set to true, and together they keep the
        // prompt from the next start.
        prefs.setLaunchCount(2);
        prefs.setCommented(true);
        assertNull(dialog(start(), RateDialog.class));
    }

    @Test
    public void rateRecordsItOpensTheStorePageAndCloses() {
        MainActivity activity = start();
        click(activity.findViewById(android.R.id.content), R.id.main_plus_icon_button);
        click(dialog(activity, RateDialog.class).getView(), R.id.rate_rate_button);

        assertTrue(prefs.isCommented());
        // The store intent is read from the application's queue of started activities.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The id is the package name, so for this package the page is
        // details?id=com.obrifen.memory.halloween.
        assertEquals("market://details?id=com.obrifen.memory.halloween", store.getDataString());
        assertNull(dialog(activity, RateDialog.class));
    }

    @Test
    public void laterCloseAndBackCloseTheRatePromptWithoutRating() {
        MainActivity activity = start();
        // Later and the close cross are each tried on a fresh opening, and then the back key on a
        // third one.
        for (int button : new int[] {R.id.rate_later_button, R.id.rate_dialog_close}) {
            click(activity.findViewById(android.R.id.content), R.id.main_plus_icon_button);
            click(dialog(activity, RateDialog.class).getView(), button);
            assertNull(dialog(activity, RateDialog.class));
        }
        click(activity.findViewById(android.R.id.content), R.id.main_plus_icon_button);
        RateDialog rate = dialog(activity, RateDialog.class);
        assertNotNull(rate);
        rate.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(dialog(activity, RateDialog.class));
        assertFalse(prefs.isCommented());
    }
}
