package bean;

import java.util.List;

/*
  {"rows": [{"id": 0, "name": "string", "avatar": "string", "date": "string"}]}
 */
public class StudentBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int id;
        private String name;
        private String avatar;
        private String date;
        /**
         * Client only: whether the student is picked for a new homework.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDate() {
            return date;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
