/*
 * Robolectric tests play PlayFragment inside PlayActivity, which is started by an intent carrying
 * size, level and score. The helpers read the fragment's fields directly. Each cell's entry in
 * cardStates keeps the pair id at index 1, and findAllPairs taps only the cells whose index 2 is
 * zero. Cells are found by a view id built from their column and row. tap waits until secondCard
 * is null again after two picks. The tests cover the board layout, matches and mismatches, the
 * countdown and pausing it, the timer and sound settings, the result dialog for each ending, and
 * high scores.
 */
package com.obrifen.memory.halloween.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrifen.memory.halloween.R;
import com.obrifen.memory.halloween.activity.PlayActivity;
import com.obrifen.memory.halloween.core.CardColor;
import com.obrifen.memory.halloween.core.ColorRotator;
import com.obrifen.memory.halloween.core.SettingsPrefs;
import com.obrifen.memory.halloween.core.SoundPlayer;
import com.obrifen.memory.halloween.dialogs.PlayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayFragmentTest {
    /**
     * With no context this reads and writes the same preferences the game uses, so a setting put
     * here before play() is what the fragment sees.
     */
    private final SettingsPrefs prefs = new SettingsPrefs(null);

    private static ActivityController<PlayActivity> play(int size, int level, int score) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("INTENT_ACTUAL_LEVEL", level)
                .putExtra("INTENT_ACTUAL_SCORE", score)
                .putExtra("INTENT_ACTUAL_SIZE", size);
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        // Runs the tasks already due on the main looper without moving the clock, so the board is
        // built before the test reads it.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static PlayFragment fragment(ActivityController<PlayActivity> controller) {
        return (PlayFragment) controller.get().getFragmentManager().findFragmentById(R.id.play_fragment);
    }

    private static View cell(PlayFragment fragment, int col, int row) {
        // A cell's view id is col * 100 + row, so column 2, row 1 is view 201. This works only
        // while rows stay below 100.
        return fragment.rootView.findViewById(col * 100 + row);
    }

    /** Taps two cells, given as {col, row}, and waits for the match check that follows. */
    private static void tap(PlayFragment fragment, int[] first, int[] second) throws InterruptedException {
        cell(fragment, first[0], first[1]).performClick();
        cell(fragment, second[0], second[1]).performClick();
        // Polls up to 100 times, 100 ms apart, so about ten seconds in all. Thread.sleep lets real
        // time pass, which idling the looper alone does not.
        for (int i = 0; i < 100 && fragment.secondCard != null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // the flip back takes 500 ms
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The cells, as {col, row}, of the card whose pair id is pairId; the other card when skip is one. */
    private static int[] find(PlayFragment fragment, int pairId, int[] skip) {
        // Scans column by column and skips the cell given in skip. Every pair id sits on exactly
        // two cells, so passing the first card's cell gives its partner.
        for (int col = 0; col < fragment.cardStates.length; col++) {
            for (int row = 0; row < fragment.cardStates[col].length; row++) {
                boolean skipped = skip != null && skip[0] == col && skip[1] == row;
                if (!skipped && fragment.cardStates[col][row][1] == pairId) return new int[] {col, row};
            }
        }
        // Null only when no cell, apart from the skipped one, has this pair id.
        return null;
    }

    private static void findAllPairs(PlayFragment fragment) throws InterruptedException {
        for (int col = 0; col < fragment.cardStates.length; col++) {
            for (int row = 0; row < fragment.cardStates[col].length; row++) {
                // A matched partner found later in the scan must no longer be zero here, or it
                // would be tapped a second time.
                if (fragment.cardStates[col][row][2] == 0) {
                    int[] first = {col, row};
                    tap(fragment, first, find(fragment, fragment.cardStates[col][row][1], first));
                }
            }
        }
    }

    private static PlayDialog resultDialog(PlayActivity activity) {
        // Gives the first PlayDialog attached to the activity, or null while no result has been
        // shown.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof PlayDialog) return (PlayDialog) fragment;
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachSizeLaysOutItsBoardOfPairsFaceDown() {
        // Each row is {size, columns, rows}. Size 3 makes a 2 by 3 board of 6 cells, size 4 makes
        // 3 by 4, and size 5 makes 4 by 5, which is 20 cells and 10 pairs.
        int[][] shapes = {{3, 2, 3}, {4, 3, 4}, {5, 4, 5}};
        for (int[] shape : shapes) {
            PlayFragment fragment = fragment(play(shape[0], 0, 0));
            // The counts are indexed by pair id, so every id on these boards must be below 24.
            int[] counts = new int[24];
            for (int col = 0; col < shape[1]; col++) {
                for (int row = 0; row < shape[2]; row++) {
                    ViewGroup cell = (ViewGroup) cell(fragment, col, row);
                    // Each cell has been measured and is square.
                    assertTrue(cell.getWidth() > 0 && cell.getWidth() == cell.getHeight());
                    // A new card shows the back drawable in its first child.
                    assertEquals(fragment.cardBack, ((android.widget.ImageView) cell.getChildAt(0)).getDrawable());
                    counts[fragment.cardStates[col][row][1]]++;
                }
            }
            // Each pair id appears on exactly two cells or on none.
            for (int count : counts) assertTrue(count == 0 || count == 2);
            // No cell exists one column past the last, so the board is no wider than stated.
            assertNull(cell(fragment, shape[1], 0));
        }
    }

    @Test
    public void aPairIsRemovedAndScoresTen() throws Exception {
        PlayFragment fragment = fragment(play(4, 0, 0));
        int[] first = {0, 0};
        int[] second = find(fragment, fragment.cardStates[0][0][1], first);
        tap(fragment, first, second);

        assertEquals(View.INVISIBLE, cell(fragment, first[0], first[1]).getVisibility());
        assertEquals(View.INVISIBLE, cell(fragment, second[0], second[1]).getVisibility());
        // Score text is padded to three characters, so 10 shows as " 10" and 0 shows as "  0".
        assertEquals(" 10", text(fragment.rootView, R.id.play_score_right));
        assertTrue(playedSound(R.raw.right_answer));
        assertFalse(playedSound(R.raw.wrong_answer));
    }

    @Test
    public void twoDifferentCardsTurnBackFaceDown() throws Exception {
        PlayFragment fragment = fragment(play(4, 0, 0));
        int[] first = {0, 0};
        int[] second = find(fragment, fragment.cardStates[0][0][1], first);
        // If the partner is at (1,0), (0,1) is picked instead, and otherwise (1,0) is. Either way
        // the second card is not the partner, so the pair cannot match.
        int[] other = second[0] == 1 && second[1] == 0 ? new int[] {0, 1} : new int[] {1, 0};
        tap(fragment, first, other);

        for (int[] slot : new int[][] {first, other}) {
            ViewGroup cell = (ViewGroup) cell(fragment, slot[0], slot[1]);
            assertEquals(View.VISIBLE, cell.getVisibility());
            // After a mismatch the front child is gone and the second child shows the back again.
            assertEquals(View.GONE, cell.getChildAt(0).getVisibility());
            assertEquals(View.VISIBLE, cell.getChildAt(1).getVisibility());
            assertEquals(fragment.cardBack, ((android.widget.ImageView) cell.getChildAt(1)).getDrawable());
        }
        assertEquals(0, fragment.score);
        assertTrue(playedSound(R.raw.wrong_answer));
        assertFalse(playedSound(R.raw.right_answer));
    }

    private static boolean playedSound(int resId) throws Exception {
        // Reads SoundPlayer's private static pool by reflection and asks Robolectric's SoundPool
        // shadow whether that resource was played.
        java.lang.reflect.Field pool = SoundPlayer.class.getDeclaredField("pool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(resId);
    }

    @Test
    public void timeFallsWithTheLevelAndRunsOutIntoGameOver() {
        // Each row is {size, level, starting seconds}: size 3 at level 2 starts with 100, size 4
        // at level 1 with 180, and size 5 at level 3 with 210.
        int[][] starts = {{3, 2, 100}, {4, 1, 180}, {5, 3, 210}};
        for (int[] start : starts) {
            assertEquals(start[2], fragment(play(start[0], start[1], 0)).timeLeft);
        }
        ActivityController<PlayActivity> controller = play(3, 0, 0);
        PlayFragment fragment = fragment(controller);
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        // Size 3 at level 0 starts at 120, and 3.5 s later three whole ticks have passed, which
        // leaves 117.
        assertEquals(117, fragment.timeLeft);
        assertEquals(117, fragment.timerProgress.getProgress());
        assertEquals("117", text(fragment.rootView, R.id.play_timer_text));

        // each tick waits for the next frame, so 117 ticks take a little longer than 117 s
        ShadowLooper.idleMainLooper(125, TimeUnit.SECONDS);
        View result = resultDialog(controller.get()).getView();
        assertEquals("Game over", text(result, R.id.dialog_play_title_up));
        // The timer text stays padded to three characters once it reaches 0.
        assertEquals("  0", text(fragment.rootView, R.id.play_timer_text));
    }

    @Test
    public void leavingStopsTheCountdownAndComingBackStartsIt() {
        ActivityController<PlayActivity> controller = play(3, 0, 0);
        PlayFragment fragment = fragment(controller);
        controller.pause();
        // While paused, 5 s pass and no tick is counted.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(120, fragment.timeLeft);

        // After resuming and regaining focus, 2.5 s bring two ticks, so 120 becomes 118.
        controller.resume().windowFocusChanged(true);
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(118, fragment.timeLeft);
    }

    @Test
    public void timerOffShowsNoTimerAndNeverRunsOut() {
        // The setting is stored before play(), so the fragment reads it as it starts.
        prefs.setTimerOn(false);
        PlayFragment fragment = fragment(play(3, 0, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.SECONDS);
        assertEquals(View.GONE, fragment.rootView.findViewById(R.id.play_timer_root).getVisibility());
        // Even after 200 s no result dialog appears, since with the timer off nothing counts down.
        assertNull(resultDialog((PlayActivity) fragment.getActivity()));
    }

    @Test
    public void soundOffMutesMusicOnThePlayScreenOnlyAndBackFinishesIt() {
        prefs.setSoundOn(false);
        ActivityController<PlayActivity> controller = play(3, 0, 0);
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // Sound off mutes the music stream while the play screen is in front, and pausing lifts
        // the mute again.
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        controller.pause();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // Back finishes the play activity.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aWonRoundOffersTheNextLevelWithItsScore() throws Exception {
        // With the timer off the score comes only from pairs. Size 3 has three pairs at 10 each,
        // which makes the 30 checked below.
        prefs.setTimerOn(false);
        ActivityController<PlayActivity> controller = play(3, 0, 0);
        findAllPairs(fragment(controller));

        View result = resultDialog(controller.get()).getView();
        // Level 0 won shows as "Level 1", so the title counts levels from one.
        assertEquals("Level 1", text(result, R.id.dialog_play_title_up));
        assertEquals("completed", text(result, R.id.dialog_play_title_bottom));
        assertEquals("30", text(result, R.id.dialog_play_score_value));
        CardColor color = ColorRotator.currentColor();
        // Going to the next level moves ColorRotator on to another color.
        result.findViewById(R.id.dialog_play_next_level_root).performClick();
        assertNotEquals(color, ColorRotator.currentColor());

        // The next round keeps the size, adds one to the level, carries the score and finishes
        // this activity.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("INTENT_ACTUAL_LEVEL", -1));
        assertEquals(30, next.getIntExtra("INTENT_ACTUAL_SCORE", -1));
        assertEquals(3, next.getIntExtra("INTENT_ACTUAL_SIZE", -1));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void withTheTimerTheTimeLeftDrainsIntoTheScoreFirst() {
        ActivityController<PlayActivity> controller = play(4, 0, 40);
        PlayFragment fragment = fragment(controller);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Whatever time is left after 5 s is expected to be added to the starting score of 40.
        int expected = 40 + fragment.timeLeft;
        // With the timer on, a won round does not show the dialog right away.
        fragment.endGame(true);
        ShadowLooper.idleMainLooper();
        assertNull(resultDialog(controller.get()));

        // Within the next 5 s the time runs down to 0, and only then does the dialog show the sum.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, fragment.timeLeft);
        assertEquals(String.valueOf(expected), text(resultDialog(controller.get()).getView(), R.id.dialog_play_score_value));
    }

    @Test
    public void theTenthLevelWonWinsTheGameAndGoesBackToTheStart() {
        prefs.setTimerOn(false);
        // Level 9 is the tenth level counting from 0, so winning it ends the game.
        ActivityController<PlayActivity> controller = play(5, 9, 500);
        fragment(controller).endGame(true);
        ShadowLooper.idleMainLooper();

        View result = resultDialog(controller.get()).getView();
        assertEquals("Congratulations", text(result, R.id.dialog_play_title_up));
        result.findViewById(R.id.dialog_play_next_level_root).performClick();
        // No further round is started, and the activity only finishes.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void onlyAPremiumPlayerKeepsABetterScoreForItsBoardSize() {
        // Non-premium runs first. A premium run first would already have stored 70 for the medium
        // board and spoiled the 0 check.
        for (boolean premium : new boolean[] {false, true}) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().putBoolean("SHARED_IS_PREMIUM", premium).commit();
            ActivityController<PlayActivity> controller = play(4, 2, 70);
            // A lost size-4 round with score 70 is enough to set the medium high score.
            fragment(controller).endGame(false);
            ShadowLooper.idleMainLooper();

            View badge = resultDialog(controller.get()).getView().findViewById(R.id.dialog_play_highscore);
            assertEquals(premium ? View.VISIBLE : View.GONE, badge.getVisibility());
            assertEquals(premium ? 70 : 0, prefs.getHighscoreMedium());
            // Only the board size that was played gets a new high score.
            assertEquals(0, prefs.getHighscoreEasy());
        }
    }
}
