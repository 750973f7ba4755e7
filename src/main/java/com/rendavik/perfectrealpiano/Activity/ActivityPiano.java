package com.rendavik.perfectrealpiano.Activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendavik.perfectrealpiano.Others.ItemRecord;
import com.rendavik.perfectrealpiano.Others.ManagerSounds;
import com.rendavik.perfectrealpiano.Others.PianoTracksTools;
import com.rendavik.perfectrealpiano.Others.ScrollLockedView;
import com.rendavik.perfectrealpiano.Others.TextCustomView;
import com.rendavik.perfectrealpiano.R;

import java.util.Vector;

/**
 * The piano keyboard: 88 keys, key 0 is A0 and key 87 is C8. It records key hits and plays back
 * the track chosen in the album.
 */
public class ActivityPiano extends AppCompatActivity {
    private static final int WHITE_KEYS = 52;
    private static final String[] NOTES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
    /** How long a played back key shows pressed. */
    private static final long PRESS_TIME = 200;
    /**
     * Milliseconds in one unit of a hit's time: hundredths of a second, as the track files keep
     * them; a file holds times of up to about three hours.
     */
    private static final long TIME_UNIT = 10;

    View[] keys;
    private TextView m_Record, m_Stop;
    /** The hits of the running recording, null when not recording. */
    private Vector<ItemRecord> m_Records;
    private long m_RecordStart;
    private final Handler m_Handler = new Handler();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuildKeyboard();
        if (ActivityAlbum.bFileLoading) {
            ActivityAlbum.bFileLoading = false;
            PlayTrack();
        }
    }

    public void onResume() {
        super.onResume();
        if (ActivitySetting.bConfigurationChanged) {
            BuildKeyboard();
        }
    }

    public void onDestroy() {
        m_Handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Lays out the screen anew, so the keys follow the current settings and a fresh
     * ScrollLockedView starts unlocked.
     */
    private void BuildKeyboard() {
        ActivitySetting.bConfigurationChanged = false;
        setContentView(R.layout.piano_activity);
        m_Record = findViewById(R.id.piano_record);
        m_Record.setOnClickListener(v -> OnRecordClick());
        m_Stop = findViewById(R.id.piano_stop);
        m_Stop.setOnClickListener(v -> StopPlayback());
        if (ActivitySetting.bShowFullKeyboard) {
            ((ScrollLockedView) findViewById(R.id.piano_scroll)).setScrollingDisabled();
        }

        FrameLayout keyboard = findViewById(R.id.piano_keyboard);
        int width = getResources().getDisplayMetrics().widthPixels
                / (ActivitySetting.bShowFullKeyboard ? WHITE_KEYS : ActivitySetting.nOptionsKeysCount);
        int blackHeight = getResources().getDisplayMetrics().heightPixels * 2 / 5;
        keys = new View[ManagerSounds.KEYS_COUNT];
        int whites = 0;
        for (int id = 0; id < keys.length; id++) {
            // Key 0 is A0, MIDI note 21.
            String name = NOTES[(id + 21) % 12] + ((id + 21) / 12 - 1);
            boolean black = name.contains("#");
            FrameLayout key = new FrameLayout(this);
            key.setBackgroundResource(black ? R.drawable.piano_key_black : R.drawable.piano_key_white);
            key.setOnTouchListener(new KeyTouch(id));

            TextCustomView label = new TextCustomView(this);
            label.setText(name);
            label.setTextSize(10);
            label.setTextColor(black ? Color.WHITE : Color.BLACK);
            label.setGravity(Gravity.CENTER);
            label.setVisibility(ActivitySetting.bOptionsSubtitles ? View.VISIBLE : View.INVISIBLE);
            key.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

            FrameLayout.LayoutParams params;
            if (black) {
                // Straddles the line between the white keys around it, drawn above them.
                params = new FrameLayout.LayoutParams(width * 2 / 3, blackHeight);
                params.leftMargin = whites * width - width / 3;
                keyboard.addView(key, params);
            } else {
                // One pixel narrower than its slot, so white keys stay apart. Inserted before the
                // black keys so those stay on top.
                params = new FrameLayout.LayoutParams(width - 1, ViewGroup.LayoutParams.MATCH_PARENT);
                params.leftMargin = whites * width;
                keyboard.addView(key, whites++, params);
            }
            keys[id] = key;
        }
    }

    private void PressKey(int id) {
        ManagerSounds.getInstance().playSound(id);
        keys[id].setPressed(true);
    }

    class KeyTouch implements View.OnTouchListener {
        private final int id;

        KeyTouch(int id) {
            this.id = id;
        }

        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    PressKey(id);
                    if (m_Records != null) {
                        m_Records.add(new ItemRecord(id, (SystemClock.uptimeMillis() - m_RecordStart) / TIME_UNIT));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    break;
            }
            return true;
        }
    }

    /**
     * The first tap starts recording, the second stops it and asks for the track's name.
     */
    private void OnRecordClick() {
        if (m_Records == null) {
            m_Records = new Vector<ItemRecord>();
            m_RecordStart = SystemClock.uptimeMillis();
            m_Record.setText(R.string.piano_record_stop);
            return;
        }
        final Vector<ItemRecord> records = m_Records;
        long duration = SystemClock.uptimeMillis() - m_RecordStart;
        final String total = duration / 60000 + ":" + String.format("%02d", duration / 1000 % 60);
        m_Records = null;
        m_Record.setText(R.string.piano_record);

        final EditText name = new EditText(this);
        // The name is one line of the track file's header.
        name.setSingleLine();
        new AlertDialog.Builder(this)
                .setTitle(R.string.piano_track_name)
                .setView(name)
                .setPositiveButton(R.string.ok, (dialog, which) ->
                        new PianoTracksTools(this).SaveTrackToFile(name.getText().toString(), total, records))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Plays ActivityAlbum.fTrack: each record's key sounds and shows pressed at its time.
     */
    private void PlayTrack() {
        PianoTracksTools tools = new PianoTracksTools(this);
        if (!tools.LoadTrack()) {
            return;
        }
        ((TextView) findViewById(R.id.piano_track_name)).setText(tools.g_loadedTrackName);
        m_Stop.setVisibility(View.VISIBLE);
        long end = 0;
        for (final ItemRecord record : tools.g_loadedTrackData) {
            m_Handler.postDelayed(() -> {
                PressKey(record.id);
                m_Handler.postDelayed(() -> keys[record.id].setPressed(false), PRESS_TIME);
            }, record.time * TIME_UNIT);
            end = Math.max(end, record.time * TIME_UNIT);
        }
        m_Handler.postDelayed(this::StopPlayback, end + PRESS_TIME);
    }

    private void StopPlayback() {
        m_Handler.removeCallbacksAndMessages(null);
        for (View key : keys) {
            key.setPressed(false);
        }
        m_Stop.setVisibility(View.GONE);
    }
}
