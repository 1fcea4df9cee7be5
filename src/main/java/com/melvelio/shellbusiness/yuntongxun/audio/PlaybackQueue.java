/*
 * Tracks playback entries, each pairing a key with a NotificationHelper, and stops them one at a
 * time or all together. stopEntry matches by key and uses the key's hashCode as the notification
 * id to cancel. stopAll cancels every notification on each entry's helper and then empties the
 * list. Request is a plain holder whose constructor sets four of its six fields.
 */
package com.melvelio.shellbusiness.yuntongxun.audio;

import cn.com.zallaro.shellbusiness.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class PlaybackQueue {


    private static PlaybackQueue instance;

    public static PlaybackQueue getInstance() {

        if (instance == null) {
            instance = new PlaybackQueue();
        }
        return instance;
    }


    /**
     * Shared by stopEntry and stopAll, which walk it in insertion order.
     */
    private List<PlaybackEntry> entries = new ArrayList<>();


    public static class Request {
        public String key;
        public String title;
        public String url;
        public String type;
        public String source;
        public String token;

        /**
         * type and source are not set here and stay null until assigned directly.
         */
        public Request(String key, String title, String url, String token) {
            this.key = key;
            this.title = title;
            this.url = url;
            this.token = token;
        }
    }


    public static class PlaybackEntry {
        private String key;

        private NotificationHelper player;

        public String getKey() {
            return key;
        }


        public NotificationHelper getPlayer() {
            return player;
        }

    }


    public void stopEntry(String key) {
        PlaybackEntry playbackEntry = null;
        // Only the first entry with a matching key is taken; a later duplicate stays in the list.
        for (PlaybackEntry entry : entries) {
            if (entry.getKey().equals(key)) {
                playbackEntry = entry;
                break;
            }
        }

        entries.remove(playbackEntry);
        if (playbackEntry != null) {
            // The notification id is the key's String.hashCode, so an entry must have been shown
            // under that same id for this to cancel it.
            playbackEntry.getPlayer().cancel(playbackEntry.getKey().hashCode());
        }
    }

    public void stopAll() {
        for (PlaybackEntry entry : entries) {
            entry.getPlayer().cancelAll();
        }
        // Clearing after the loop avoids changing the list while it is being iterated.
        entries.clear();
    }


}
