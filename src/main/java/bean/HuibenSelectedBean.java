package bean;

/**
 * Client only: a picture book picked for a new homework, with its row in the book grid and
 * whether it is to be recorded (1) or listened to (2).
 */
public class HuibenSelectedBean {
    private int position;
    private String name;
    private String img;
    private int type;
    /**
     * The storybook_id.
     */
    private int id;

    public HuibenSelectedBean(int position, String name, String img, int type, int id) {
        this.position = position;
        this.name = name;
        this.img = img;
        this.type = type;
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
