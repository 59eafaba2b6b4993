package bean;

import java.util.List;

/*
  {"rows": [{"storybook_id": 0, "title": "string", "cover": "string"}]}
  search_huiben returns a bare list of rows.
 */
public class HuibenListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int storybook_id;
        private String title;
        private String cover;
        /**
         * Client only: the book is picked for listening or for recording in a new homework.
         */
        private boolean add_listen;
        private boolean add_record;

        public int getStorybook_id() {
            return storybook_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public boolean isAdd_listen() {
            return add_listen;
        }

        public void setAdd_listen(boolean add_listen) {
            this.add_listen = add_listen;
        }

        public boolean isAdd_record() {
            return add_record;
        }

        public void setAdd_record(boolean add_record) {
            this.add_record = add_record;
        }
    }
}
