package bean;

/*
  One student of a past homework:
  {"id": 0, "name": "string", "avatar": "string", "finished": 0, "date": "string"}
  id is the student's user id.
 */
public class HistoryDetailBean {
    private int id;
    private String name;
    private String avatar;
    /**
     * 0 while the student has not finished.
     */
    private int finished;
    private String date;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFinished() {
        return finished;
    }

    public String getDate() {
        return date;
    }
}
