/*
 * Per-user report holding eleven int counters, each named exactly after a key in the sample above.
 * id and user_id are separate fields, and lottery, today_lottery and all_lottery are three
 * independent values; none is computed from another here. Any counter that is never set stays 0.
 */
package bean;

/*
    "id": 0,
  "user_id": 0,
  "listen": 0,
  "animation": 0,
  "read": 0,
  "lottery": 0,
  "grading": 0,
  "cam_show": 0,
  "dubbing": 0,
  "today_lottery": 0,
  "all_lottery": 0
 */
public class UserReportBean {

    /**
     * The record's own id, distinct from user_id below.
     */
    private int id;
    private int user_id;
    private int listen;
    private int animation;
    private int read;
    /**
     * The getter and setter for this field are getRead and setRead.
     */
    private int lottery;
    private int grading;
    private int cam_show;
    private int dubbing;
    /**
     * Stored independently of lottery and all_lottery; this class never sums or compares them.
     */
    private int today_lottery;
    private int all_lottery;

    /**
     * Each accessor simply returns or replaces one field, with no checks, so negative or zero
     * values pass through unchanged.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getListen() {
        return listen;
    }

    public void setListen(int listen) {
        this.listen = listen;
    }

    public int getAnimation() {
        return animation;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getLottery() {
        return lottery;
    }

    public void setLottery(int lottery) {
        this.lottery = lottery;
    }

    public int getGrading() {
        return grading;
    }

    public void setGrading(int grading) {
        this.grading = grading;
    }

    public int getCam_show() {
        return cam_show;
    }

    public void setCam_show(int cam_show) {
        this.cam_show = cam_show;
    }

    public int getDubbing() {
        return dubbing;
    }

    public void setDubbing(int dubbing) {
        this.dubbing = dubbing;
    }

    public int getToday_lottery() {
        return today_lottery;
    }

    public void setToday_lottery(int today_lottery) {
        this.today_lottery = today_lottery;
    }

    public int getAll_lottery() {
        return all_lottery;
    }

    public void setAll_lottery(int all_lottery) {
        this.all_lottery = all_lottery;
    }
}
