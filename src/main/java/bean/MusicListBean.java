package bean;

import java.util.List;

/*
  One audio or video series:
  {"name": "string", "cover": "string", "content": [{"name": "string", "url": "string", "duration": 0}]}
 */
public class MusicListBean {
    private String name;
    private String cover;
    private List<ContentBean> content;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String name;
        private String url;
        /**
         * Length in milliseconds.
         */
        private long duration;
        /**
         * Client only: the item the player is on.
         */
        private boolean playing;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public long getDuration() {
            return duration;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }
    }
}
