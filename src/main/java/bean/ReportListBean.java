/*
 * Read-only model of the class list behind the reports. Each row pairs a class's id and name with
 * its student count.
 */
package bean;

import java.util.List;

/*
  {"rows": [{"class_id": 0, "class_name": "string", "number": 0}]}
 */
public class ReportListBean {
    private List<RowsBean> rows;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int class_id;
        private String class_name;
        /**
         * Number of students in the class.
         */
        private int number;

        public int getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public int getNumber() {
            return number;
        }
    }
}
