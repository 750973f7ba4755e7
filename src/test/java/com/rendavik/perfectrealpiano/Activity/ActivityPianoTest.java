/*
 * Robolectric tests that drive the piano, album and settings screens the way a user would,
 * checking played sounds, pressed keys, saved tracks and key layout. setUp resets the static flags
 * these activities share, empties the saved-track folder and reports no active network, so each
 * test starts from the same state. openPiano reaches the piano through the home screen's tile, and
 * record saves a take through the naming dialog; the album tests then read those files back. Sound
 * checks read the private SoundPool of the ManagerSounds singleton through Robolectric's shadow.
 * Time only moves when idle advances the main looper.
 */
package com.rendavik.perfectrealpiano.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendavik.perfectrealpiano.Others.ItemAlbum;
import com.rendavik.perfectrealpiano.Others.ManagerSounds;
import com.rendavik.perfectrealpiano.Others.TextCustomView;
import com.rendavik.perfectrealpiano.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ActivityPianoTest {
    // Key ids count from A0: C4, E4 and G4.
    private static final int C4 = 39, E4 = 43, G4 = 46;

    @Before
    public void setUp() {
        // These static flags are read by the activities and are not tied to one test, so they are
        // put back to known values here: 11 white keys, no labels and no full keyboard.
        ActivitySetting.nOptionsKeysCount = 11;
        ActivitySetting.bOptionsSubtitles = false;
        ActivitySetting.bShowFullKeyboard = false;
        ActivitySetting.bConfigurationChanged = false;
        ActivityAlbum.bFileLoading = false;
        // Fixes the locale so that expected texts, such as the settings row and the album
        // durations, match the English forms.
        Locale.setDefault(Locale.ENGLISH);
        // listFiles gives null when the folder does not exist yet, which is why there is an
        // empty-array fallback. Deleting old tracks lets the album tests count only their own
        // recordings.
        File[] tracks = new File(Environment.getExternalStorageDirectory(), "Piano tracks").listFiles();
        for (File track : tracks == null ? new File[0] : tracks) track.delete();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Reads the pool field by reflection, since ManagerSounds offers no way to see what was
     * played; the shadow records each resource that was played.
     */
    static ShadowSoundPool sounds() throws Exception {
        Field pool = ManagerSounds.class.getDeclaredField("m_SoundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(ManagerSounds.getInstance()));
    }

    /**
     * Key ids start at 0 but the raw sound names start at 1, so C4 (39) is looked up as raw
     * resource key40.
     */
    static boolean played(int key) throws Exception {
        return sounds().wasResourcePlayed(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("key" + (key + 1), "raw", "com.rendavik.perfectrealpiano"));
    }

    /** Opens the piano from the home screen's tile, the way the app does. */
    static ActivityController<ActivityPiano> openPiano() throws Exception {
        // setup() takes the activity through create, start and resume, so the tile's click handler
        // is live.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.piano).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Clearing before the piano is built means only sounds from the piano onward are counted.
        sounds().clearPlayed();
        return Robolectric.buildActivity(ActivityPiano.class, next).setup();
    }

    static void touch(View key, int action) {
        // Builds an event at point (0, 0) with zero times and sends it through the view's normal
        // touch dispatch.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static void idle(long millis) {
        // Robolectric's main looper runs delayed work only when its clock is advanced, and this is
        // also the time the recording sees pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Records the keys gap milliseconds apart and saves the recording under name. */
    static void record(String name, long gap, int... keys) throws Exception {
        ActivityPiano piano = openPiano().get();
        // The first click starts recording; the second click below stops it and asks for a name.
        piano.findViewById(R.id.piano_record).performClick();
        for (int key : keys) {
            touch(piano.keys[key], MotionEvent.ACTION_DOWN);
            touch(piano.keys[key], MotionEvent.ACTION_UP);
            // The idle after each key, including the last one, sets the track length: three keys
            // 1000 ms apart give 3000 ms.
            idle(gap);
        }
        piano.findViewById(R.id.piano_record).performClick();
        // The latest dialog is the naming one, and its custom view is the name field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the OK button, so the track is saved before the caller goes on.
        idle(0);
    }

    @Test
    public void touchedKeyPlaysItsSoundAndShowsPressed() throws Exception {
        View key = openPiano().get().keys[C4];
        touch(key, MotionEvent.ACTION_DOWN);
        // Only the touched key's sound is played, not another key's.
        assertTrue(played(C4));
        assertFalse(played(E4));
        // The pressed state follows the finger: it is set on down and cleared on up.
        assertTrue(key.isPressed());
        touch(key, MotionEvent.ACTION_UP);
        assertFalse(key.isPressed());
    }

    @Test
    public void savedRecordingsAreListedInTheAlbumNewestFirst() throws Exception {
        record("First", 1000, C4);
        // Three 1000 ms gaps make 3 s, which shows as 0:03 below.
        record("Second", 1000, C4, E4, G4);
        ListView list = Robolectric.buildActivity(ActivityAlbum.class).setup().get().findViewById(R.id.listview_list);
        // There are exactly two rows because setUp emptied the track folder.
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the later save, so the list runs newest first.
        ItemAlbum newest = (ItemAlbum) list.getAdapter().getItem(0);
        assertEquals("Second", newest.name);
        assertEquals("0:03", newest.duration);
        assertEquals("First", ((ItemAlbum) list.getAdapter().getItem(1)).name);
    }

    @Test
    public void albumRowOpensThePianoPlayingTheRecordedKeysInOrder() throws Exception {
        // G4 at 700 s lies past what one character keeps in the track file.
        record("Song", 350000, C4, E4, G4);
        ActivityAlbum album = Robolectric.buildActivity(ActivityAlbum.class).setup().get();
        ListView list = album.findViewById(R.id.listview_list);
        // Three gaps of 350000 ms make 1050 s, which is 17 minutes 30 seconds.
        assertEquals("17:30", ((ItemAlbum) list.getAdapter().getItem(0)).duration);
        list.performItemClick(null, 0, 0);
        // Drops anything played before the piano opens, so the checks below see only playback.
        sounds().clearPlayed();
        ActivityPiano piano = Robolectric.buildActivity(ActivityPiano.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        assertFalse(ActivityAlbum.bFileLoading);
        assertEquals("Song", ((TextView) piano.findViewById(R.id.piano_track_name)).getText().toString());
        // Playback starts at once with the first note, while the second note waits its 350 s.
        assertTrue(played(C4) && !played(E4));
        idle(350000);
        assertTrue(played(E4) && !played(G4));
        // During playback the sounding key shows as pressed and the previous key is released.
        assertTrue(piano.keys[E4].isPressed() && !piano.keys[C4].isPressed());
        idle(350000);
        assertTrue(played(G4));
    }

    @Test
    public void aSubtitleHiddenWhileItsKeyIsNarrowShowsAgainOnceTheKeyIsWide() {
        // Turns subtitles on, so that the key's width is left to decide whether the label shows.
        ActivitySetting.bOptionsSubtitles = true;
        FrameLayout key = new FrameLayout(RuntimeEnvironment.getApplication());
        TextCustomView label = new TextCustomView(key.getContext());
        key.addView(label);
        // The 40 by 20 bitmap is as large as the wider pass, so both draws fit.
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        // Goes narrow first, then wide: the label hidden at 10 px must come back at 40 px, so
        // hiding has to be undone and not kept.
        for (int width : new int[]{10, 40}) {
            key.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
            key.layout(0, 0, width, 20);
            key.draw(canvas);
            assertEquals(width < 18 ? View.INVISIBLE : View.VISIBLE, label.getVisibility());
        }
    }

    /**
     * Taps a settings row and picks an item in the dialog it opens. Because a choice relaunches
     * settings, it returns the new settings activity.
     */
    private static ActivitySetting choose(ActivitySetting setting, int row, int item) {
        ListView list = setting.findViewById(R.id.listview_list);
        // Gives performItemClick a real row view from the adapter, with the row number as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return Robolectric.buildActivity(ActivitySetting.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns a row's secondary text, which is the current value of that setting.
     */
    private static String row(ActivitySetting setting, int row) {
        ListView list = setting.findViewById(R.id.listview_list);
        ItemAdapter item = (ItemAdapter) list.getAdapter().getItem(row);
        return item.secondary;
    }

    @Test
    public void settingsChangesReachThePianoOnResume() throws Exception {
        ActivityController<ActivityPiano> piano = openPiano();
        int width = piano.get().getResources().getDisplayMetrics().widthPixels;
        // With the default 11 white keys, each key is the screen width divided by 11, less 1 px;
        // key 3 carries the C1 label.
        assertEquals(width / 11 - 1, piano.get().keys[3].getLayoutParams().width);
        assertEquals(View.INVISIBLE, ((ViewGroup) piano.get().keys[3]).getChildAt(0).getVisibility());
        // The piano is paused while the settings change, so resume is where it has to pick them
        // up.
        piano.pause();

        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        // Row 1, item 0 sets 8 white keys on screen.
        setting = choose(setting, 1, 0);
        assertEquals("White keys on screen: 8", row(setting, 1));
        // Row 2, item 0 turns labels on, as the visible C1 label below shows.
        setting = choose(setting, 2, 0);
        piano.resume();
        // Resume reads the changed-configuration flag and resets it.
        assertFalse(ActivitySetting.bConfigurationChanged);
        // The width follows the new count: screen width / 8 − 1.
        assertEquals(width / 8 - 1, piano.get().keys[3].getLayoutParams().width);
        TextView label = (TextView) ((ViewGroup) piano.get().keys[3]).getChildAt(0);
        assertEquals("C1", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());

        piano.pause();
        // Row 3, item 0 puts all 52 white keys across the screen.
        choose(setting, 3, 0);
        piano.resume();
        assertEquals(width / 52 - 1, piano.get().keys[3].getLayoutParams().width);
        View scroll = piano.get().findViewById(R.id.piano_scroll);
        // With the whole keyboard on screen, the scroll view refuses touch.
        assertFalse(scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
    }

    @Test
    public void languageChoiceRestartsSettingsShowingTheNewLanguage() {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        // Row 0 is the language; item 1 restarts settings, and the language row then reads polski.
        assertEquals("polski", row(choose(setting, 0, 1), 0));
    }

    @Test
    public void albumShareOffersTheFileAndDeleteAsksAndOnlyOkDeletesAndReloads() throws Exception {
        // A single recording gives one row, so deleting it leaves the album empty.
        record("Song", 1000, C4);
        ActivityAlbum album = Robolectric.buildActivity(ActivityAlbum.class).setup().get();
        ListView list = album.findViewById(R.id.listview_list);
        File track = new File(((ItemAlbum) list.getAdapter().getItem(0)).path);
        // One row view serves both delete attempts; its buttons carry the album's listeners.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.loadtrack_item_changebar).performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The track is offered through the app's content provider by file name, together with a
        // read grant.
        assertEquals("content://com.rendavik.perfectrealpiano.provider/tracks/" + track.getName(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        View delete = row.findViewById(R.id.loadtrack_item_removebar);
        delete.performClick();
        // Cancel keeps the file and starts no reload.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(track.exists());
        assertNull(shadowOf(album).getNextStartedActivity());

        delete.performClick();
        // OK deletes the file and restarts the album.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(track.exists());
        ActivityAlbum reloaded = Robolectric.buildActivity(ActivityAlbum.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        // The reloaded album has no tracks left, so it shows its empty-state view.
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.nullcreation).getVisibility());
    }
}
