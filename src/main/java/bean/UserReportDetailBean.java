package bean;

/**
 * Client only: one tile of a daily report, either a time in minutes (isTime) or a 0/1 done flag.
 */
public class UserReportDetailBean {
    private String title;
    private boolean isTime;
    private String date;
    private int num;

    public UserReportDetailBean(String title, boolean isTime, String date, int num) {
        this.title = title;
        this.isTime = isTime;
        this.date = date;
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTime() {
        return isTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
