package com.rendavik.perfectrealpiano.Others;

import android.content.Context;
import android.media.SoundPool;

/**
 * Loads and plays the key sounds: one sound per key, res/raw/key1 (A0) to key88 (C8).
 */
public class ManagerSounds {
    public static final int KEYS_COUNT = 88;
    private static final ManagerSounds instance = new ManagerSounds();
    private SoundPool m_SoundPool;
    private final int[] m_SoundIds = new int[KEYS_COUNT];

    public static ManagerSounds getInstance() {
        return instance;
    }

    /**
     * Loads the sounds once; a later call only reports that loading is finished.
     */
    public void loadSounds(Context context, LoadSoundsListener listener) {
        if (m_SoundPool == null) {
            m_SoundPool = new SoundPool.Builder().setMaxStreams(10).build();
            for (int key = 0; key < KEYS_COUNT; key++) {
                int resId = context.getResources().getIdentifier("key" + (key + 1), "raw", context.getPackageName());
                m_SoundIds[key] = m_SoundPool.load(context, resId, 1);
                listener.onLoadProgress("Loaded sound " + (key + 1) + " of " + KEYS_COUNT);
            }
        }
        listener.onFinishLoading();
    }

    /**
     * Plays the sound of key 0 (A0) to 87 (C8).
     */
    public void playSound(int key) {
        m_SoundPool.play(m_SoundIds[key], 1, 1, 1, 0, 1);
    }

    public interface LoadSoundsListener {
        void onLoadProgress(String log_msg);

        void onFinishLoading();
    }
}
