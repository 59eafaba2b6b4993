package bean;

import java.util.List;

/*
  Audio or video series list: {"rows": [{"id": 0, "name": "string", "cover": "string"}]}
 */
public class MusicBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int id;
        private String name;
        private String cover;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
