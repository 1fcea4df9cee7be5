/*
 * Reads the vibrate and sound settings once, in the constructor, and when sound is on prepares a
 * MediaPlayer for a bundled raw sound at low volume. playAlert starts that player, preparing a new
 * one if the earlier one was released, and then vibrates if vibration is on. Completion rewinds
 * the player so the next start plays from the beginning. Errors other than a died media server,
 * and close, release the player and null the field, which is what makes playAlert prepare again.
 * The methods that touch mediaPlayer are synchronized on this object.
 */
package com.melvelio.shellbusiness.yuntongxun.audio;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import com.melvelio.shellbusiness.R;

import java.io.Closeable;

/**
 * Plays the alert sound and vibrates, depending on the user's settings.
 */
public class SoundPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {

    private static final String TAG = "b";

    private final Activity activity;
    private boolean vibrateEnabled;
    private boolean soundEnabled;
    private Vibrator vibrator;

    private MediaPlayer mediaPlayer;

    public SoundPlayer(Activity activity) {
        this.activity = activity;
        mediaPlayer = null;
        loadSoundSettings();
    }

    /**
     * Later changes to either setting take effect only in a new instance, because this runs only
     * from the constructor; both default to true when unset.
     */
    private synchronized void loadSoundSettings() {
        this.vibrateEnabled = AppSettings.getBoolean(App.getContext(), "setting_vibrate", true);
        this.soundEnabled = AppSettings.getBoolean(App.getContext(), "setting_sound", true);
        LogUtils.debugMessage(this.soundEnabled + " ");
        if (soundEnabled && mediaPlayer == null) {
            // While this activity is in front, the hardware volume keys adjust the music stream.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            prepareMediaPlayer(activity);
        }
    }

    public synchronized void playAlert() {
        if (soundEnabled) {
            // A player kept from an earlier alert is reused; onCompletion has already rewound it.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            } else {
                prepareMediaPlayer(activity);
                // prepareMediaPlayer nulls the field on failure, so this check stops a start on a
                // released player.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        }
        if (vibrateEnabled) {
            vibrate();
        }
    }

    private void vibrate() {
        if (vibrator == null) {
            vibrator = (Vibrator) App.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Starts at once, vibrates 400 ms, pauses 200 ms, vibrates 400 ms; the repeat index -1
        // plays the pattern once.
        long[] pattern = {0, 400, 200, 400};
        vibrator.vibrate(pattern, -1);
    }


    private void prepareMediaPlayer(Context context) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(
                    R.raw.bongo);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
            } finally {
                // The descriptor is closed once the data source is set, whether or not
                // setDataSource succeeded.
                file.close();
            }
            // Applied to both the left and right channels; 1.0 would be full volume.
            final float volume = 0.10f;
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
        } catch (Exception ioe) {
            Log.w(TAG, ioe);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinding here lets playAlert call start again without preparing a new player.
        mp.seekTo(0);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int i) {
        // On MEDIA_ERROR_SERVER_DIED the player is kept; every other error releases it so
        // playAlert builds a new one.
        if (what != MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            mp.release();
            mediaPlayer = null;
        }
        // Returning true marks the error as handled, so the completion listener is not called for
        // it.
        return true;
    }

    @Override
    public synchronized void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
