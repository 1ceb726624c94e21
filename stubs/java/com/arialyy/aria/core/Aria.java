// Stand-in for the Aria download library (com.arialyy.aria): the app pauses and resumes a download by its address; DownServer waits while one is paused.
package com.arialyy.aria.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Aria {
    private static final Set<String> PAUSED = Collections.synchronizedSet(new HashSet<String>());

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver();
    }

    public static class DownloadReceiver {
        public DownloadTarget load(String url) {
            return new DownloadTarget(url);
        }
    }

    public static class DownloadTarget {
        private final String url;

        DownloadTarget(String url) {
            this.url = url;
        }

        public void pause() {
            PAUSED.add(url);
        }

        public void resume() {
            PAUSED.remove(url);
        }

        public boolean isPaused() {
            return PAUSED.contains(url);
        }
    }
}
