package com.rendavik.perfectrealpiano.Others;

import android.content.Context;

/**
 * Loads and plays the key sounds.
 */
public class ManagerSounds {
    private static final ManagerSounds instance = new ManagerSounds();

    public static ManagerSounds getInstance() {
        return instance;
    }

    public void loadSounds(Context context, LoadSoundsListener listener) {
    }

    public interface LoadSoundsListener {
        void onLoadProgress(String log_msg);

        void onFinishLoading();
    }
}
