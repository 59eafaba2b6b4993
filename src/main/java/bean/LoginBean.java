package bean;

/**
 * Login reply (token and userInfo), also the JWT payload (id, type, name, school_name) and an
 * entry of the locally saved "phones" list (phone, type, select).
 */
public class LoginBean {
    private String token;
    private UserInfoBean userInfo;
    private int id;
    /**
     * 1 is a teacher; any other value is a student.
     */
    private int type;
    private String name;
    private String school_name;
    private String phone;
    /**
     * Client only: marks the saved account that is in use.
     */
    private boolean select;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class UserInfoBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
