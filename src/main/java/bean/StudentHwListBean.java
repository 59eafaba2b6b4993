/*
 * Read-only model of one student's homework list. Each row has the homework id and name, start and
 * end dates as yyyy-MM-dd text, and a finished flag.
 */
package bean;

import java.util.List;

/*
  {"rows": [{"id": 0, "name": "string", "start": "yyyy-MM-dd", "end": "yyyy-MM-dd",
             "finished": false}]}
 */
public class StudentHwListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int id;
        private String name;
        private String start;
        private String end;
        /**
         * A plain boolean for this one student, unlike the finished count in HistoryBean.
         */
        private boolean finished;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
