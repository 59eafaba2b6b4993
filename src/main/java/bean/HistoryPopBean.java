package bean;

/*
  One item of a student's past homework:
  {"type": 1, "title": "string", "score": 0, "storybook_id": 0, "item_id": 0}
  type 1 is a recording, 2 a listening; score 0 means not scored.
 */
public class HistoryPopBean {
    private int type;
    private String title;
    private int score;
    private int storybook_id;
    private int item_id;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public int getStorybook_id() {
        return storybook_id;
    }

    public int getItem_id() {
        return item_id;
    }
}
