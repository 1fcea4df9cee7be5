/*
 * Creates one shared instance on first request and, on the first getAudioManager call, caches the
 * system audio service fetched through the context that AppConfig holds.
 */
package com.melvelio.shellbusiness.yuntongxun.audio;

import android.content.Context;
import android.media.AudioManager;

import com.melvelio.shellbusiness.yuntongxun.common.AppConfig;

public class AudioManagerProvider {

    private static AudioManagerProvider instance;

    private AudioManagerProvider() {

    }

    public static AudioManagerProvider getInstance() {
        if (instance == null) {
            instance = new AudioManagerProvider();
        }
        return instance;
    }


    /**
     * Filled lazily by getAudioManager and then reused for every later call.
     */
    private AudioManager audioManager = null;

    public final AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) AppConfig.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;

    }
}
