/*
 * Model of a student's activity statistics. rows holds one RowsBean per day with a count for each
 * activity, and result holds one total per activity. RowsBean has setters, so the client can label
 * each day and change counts before the rows are sent back. ResultBean has getters only. Field
 * names are also the JSON keys, so renaming one changes both what is parsed and what is sent.
 */
package bean;

import java.util.List;

/*
  {"rows": [{"day": 0, "listen": 0, "animation": 0, "voice": 0, "video": 0, "lottery": 0,
             "jiabo": 0, "read": 0, "thomas": 0}],
   "result": {"listen": 0, "read": 0, "animation": 0, "voice": 0, "video": 0, "lottery": 0,
              "jiabo": 0, "thomas": 0}}
  The rows are sent back unchanged as "data" by commit_info, so the field names are the keys.
 */
public class StudentInfoBean {
    private List<RowsBean> rows;
    private ResultBean result;

    public List<RowsBean> getRows() {
        return rows;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class RowsBean {
        private int day;
        /**
         * Client only: the day as text, set after loading.
         */
        private String date;
        /**
         * Fields are matched by name, so this order, which differs from ResultBean's, has no
         * effect on parsing.
         */
        private int listen;
        private int animation;
        private int voice;
        private int video;
        private int lottery;
        private int jiabo;
        private int read;
        private int thomas;

        public int getDay() {
            return day;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getListen() {
            return listen;
        }

        /**
         * The setters edit the row in place. For example, setListen(3) on a parsed row changes the
         * listen value that is sent back with it.
         */
        public void setListen(int listen) {
            this.listen = listen;
        }

        public int getAnimation() {
            return animation;
        }

        public void setAnimation(int animation) {
            this.animation = animation;
        }

        public int getVoice() {
            return voice;
        }

        public void setVoice(int voice) {
            this.voice = voice;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        public int getLottery() {
            return lottery;
        }

        public void setLottery(int lottery) {
            this.lottery = lottery;
        }

        public int getJiabo() {
            return jiabo;
        }

        public void setJiabo(int jiabo) {
            this.jiabo = jiabo;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public int getThomas() {
            return thomas;
        }

        public void setThomas(int thomas) {
            this.thomas = thomas;
        }
    }

    /**
     * Holds one total per activity, with the same names as a row's counts but no day. It has no
     * setters and no link to rows, so editing the rows never changes these totals.
     */
    public static class ResultBean {
        private int listen;
        private int read;
        private int animation;
        private int voice;
        private int video;
        private int lottery;
        private int jiabo;
        private int thomas;

        public int getListen() {
            return listen;
        }

        public int getRead() {
            return read;
        }

        public int getAnimation() {
            return animation;
        }

        public int getVoice() {
            return voice;
        }

        public int getVideo() {
            return video;
        }

        public int getLottery() {
            return lottery;
        }

        public int getJiabo() {
            return jiabo;
        }

        public int getThomas() {
            return thomas;
        }
    }
}
