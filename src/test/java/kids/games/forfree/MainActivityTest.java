/*
 * Robolectric tests that drive MainActivity through its menu, character screens, Home button, back
 * key and user-leaving, checking which theme the activity's mplayer plays, which picture is shown
 * and when ExitActivity is started. Before each test, launch builds a fresh, fully set-up
 * activity. CHARACTERS ties each menu label to the theme, picture view and picture-name prefix
 * that the tests expect. find locates views by their visible text, and a non-null result for
 * "Shinchan" is used as proof that the menu is showing.
 */
package kids.games.forfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // menu text, theme, picture's id, picture names
    static final Object[][] CHARACTERS = {
        {"Shinchan", R.raw.shinchan, R.id.shinchan_img, "sc"},
        {"Motu Patlu", R.raw.motupatlu, R.id.motupatlu_img, "m"},
        {"Doraemon", R.raw.doraemon, R.id.doraemon_img, "d"},
        {"Jungle Book", R.raw.jungle_book, R.id.junglebook_img, "j"},
        {"Shiva", R.raw.shiva, R.id.shiva_img, "s"},
        {"Chota Bheem", R.raw.chotabheem, R.id.cb1, "cb"},
        {"Gattu Battu", R.raw.gattubattu, R.id.gattubattu, "gb"},
        {"Ninja Hatori", R.raw.ninja, R.id.nh1, "nh"},
        {"Selfie with Bajrangi", R.raw.bhajarangi, R.id.sb1, "sb"},
        {"Vir the Robot Boy", R.raw.vir_robo, R.id.cb1, "vr"},
        {"Little Singham", R.raw.little_singum, R.id.ls1, "ls"},
        {"Rudra", R.raw.rudra, R.id.rudra_img, "r"},
    };
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void launch() {
        // The shadow player needs media info for every data source it is given, so answering every
        // source with a default MediaInfo lets any raw theme be loaded and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // and clicks reach their listeners.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case, and
     * only the first match in traversal order is returned.
     */
    View find(String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The drawable must have been made from a resource, and its entry name must be the prefix plus
     * one digit: "sc" builds the pattern sc\d, which accepts sc1 but rejects sc10.
     */
    void assertPicture(Object[] character) {
        ImageView picture = activity.findViewById((int) character[2]);
        int shown = shadowOf(picture.getDrawable()).getCreatedFromResId();
        assertTrue(activity.getResources().getResourceEntryName(shown).matches(character[3] + "\\d"));
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call checks only
     * the next start that has not yet been checked.
     */
    void assertExited() {
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launchShowsMenuFullscreen() {
        Intent start = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        assertNotNull(find("Shinchan"));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void eachMenuButtonOpensItsScreenAndTheme() {
        // All buttons are looked up while the menu is showing, because the loop below never goes
        // back to it between clicks.
        View[] buttons = new View[CHARACTERS.length];
        for (int i = 0; i < buttons.length; i++) buttons[i] = find((String) CHARACTERS[i][0]);
        MediaPlayer previous = null;
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(CHARACTERS[i][1], shadowOf(activity.mplayer).getSourceResId());
            assertTrue(activity.mplayer.isPlaying());
            assertPicture(CHARACTERS[i]);
            // Each newly started theme must have released the player it replaced.
            if (previous != null) assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
            previous = activity.mplayer;
        }
    }

    @Test
    public void pictureTapShowsOwnPictureAndRestartsEndedTheme() {
        for (Object[] character : CHARACTERS) {
            find((String) character[0]).performClick();
            ImageView picture = activity.findViewById((int) character[2]);
            Object before = picture.getDrawable();
            picture.performClick();
            assertNotSame(before, picture.getDrawable());
            assertPicture(character);
            find("Home").performClick();
        }
        find("Rudra").performClick();
        MediaPlayer ended = activity.mplayer;
        // Idling past the length the shadow reports lets the Rudra theme finish on its own.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(ended.isPlaying());
        activity.findViewById(R.id.rudra_img).performClick();
        assertNotSame(ended, activity.mplayer);
        // Tapping the picture after the theme has ended must release the old player and start
        // Rudra on a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());
        assertTrue(activity.mplayer.isPlaying());
        assertEquals(R.raw.rudra, shadowOf(activity.mplayer).getSourceResId());
    }

    @Test
    public void homeShowsMenuAndStopsTheme() {
        find("Doraemon").performClick();
        find("Home").performClick();
        assertNotNull(find("Shinchan"));
        assertFalse(activity.mplayer.isPlaying());
    }

    @Test
    public void backWhilePlayingStopsThemeAndShowsMenu() {
        find("Shiva").performClick();
        activity.onBackPressed();
        assertFalse(activity.mplayer.isPlaying());
        assertNotNull(find("Shinchan"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backWithNothingPlayingExits() {
        activity.onBackPressed();
        assertExited();
        // The first activity is finishing, so a fresh one is launched to check that back after
        // Home also exits.
        launch();
        find("Rudra").performClick();
        find("Home").performClick();
        activity.onBackPressed();
        assertExited();
    }

    @Test
    public void leavingStopsThemeAndExits() {
        find("Gattu Battu").performClick();
        // userLeaving delivers the user-leave callback, as pressing the home key would.
        controller.userLeaving();
        assertFalse(activity.mplayer.isPlaying());
        assertExited();
        Intent exit = new Intent(activity, ExitActivity.class);
        // ExitActivity finishes itself inside onCreate, so it is already finishing once setup
        // returns.
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).setup().get().isFinishing());
    }
}
