/*
 * Plays one local voice file at a time and animates the tapped bubble icon while it plays, with
 * all state held in static fields shared across the app. play toggles: a call while playing stops,
 * otherwise it records the bubble direction, starts the MediaPlayer through startPlaying and, only
 * if a player exists afterwards, starts the icon animation. Playback ends in stopPlaying, called
 * either directly or from the completion listener, which releases the player and restores the idle
 * icon.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.finalteam.toolsfinal.d_2;

import com.melvelio.shellbusiness.R;

import java.io.File;

/**
 * 音频播放类
 *
 *
 */
public class VoicePlayer {
    private static MediaPlayer mediaPlayer;
    private static boolean playing = false;
    private static boolean isSender;
    private static AnimationDrawable animation;
    private static ImageView animationView;

    /**
     * 停止播放
     */
    public static void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // animation is only ever set, never cleared, so after the first playback this branch runs
        // on every stop and resets the last animationView to the idle icon chosen by isSender.
        if (animation != null) {
            if (isSender) {
                animationView.setImageResource(R.drawable.chat_sender_voice_playing_no);
            } else {
                animationView.setImageResource(R.drawable.chat_receiver_voice_playing_no);
            }
            animation.stop();
        }

        playing = false;
    }

    /**
     * 开始播放音频文件
     */
    public static void startPlaying(String url, Context context) {
        // Rejects a null context, a url failing the d_2.b check, or a path with no file on disk,
        // returning before any player is created.
        if (context == null || d_2.b(url) || !new File(url).exists()) {
            LogUtils.errorMessage("参数为空");
            return;
        }

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        mediaPlayer = new MediaPlayer();
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();

            // 监听录音播放完毕
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // The player is released and nulled before stopPlaying runs, so stopPlaying skips
                // its own stop and release and only resets the icon and the playing flag.
                public void onCompletion(MediaPlayer mp) {
                    // 将音频播放控件置空
                    mediaPlayer.release();
                    mediaPlayer = null;
                    // 将播放时的demo图片置位录音播放图片
                    stopPlaying();
                }
            });

            playing = true;
            mediaPlayer.start();
        } catch (Exception e) {
            // 播放失败时释放播放器
            LogUtils.errorMessage("播放失败");
            mediaPlayer.release();
            mediaPlayer = null;
            playing = false;
        }
    }

    /**
     * 播放开始的动画
     */
    private static void startAnimation() {
        try {
            if (isSender) {
                animationView.setImageResource(R.anim.voice_to_icon);
            } else {
                animationView.setImageResource(R.anim.voice_from_icon);
            }
            animation = (AnimationDrawable) animationView.getDrawable();
            animation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void play(String url, Context context, ImageView voiceView, boolean sender) {
        if (playing) {
            stopPlaying();

        } else {
            // isSender must be set before starting, because stopPlaying, which the completion
            // listener can trigger, picks the idle icon from it.
            isSender = sender;
            playing = true;
            startPlaying(url, context);
            // A null player here means startPlaying rejected its input or failed to prepare; the
            // flag is reset and no animation starts.
            if (mediaPlayer == null) {
                playing = false;
                return;
            }
            animationView = voiceView;
            startAnimation();
        }
    }


}
