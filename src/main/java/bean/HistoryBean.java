/*
 * Read-only model of a past homework list. Each row holds a homework's id, name and class name,
 * its start and end dates as text, and how many of its students finished. Deserialisation fills
 * the fields, and the class offers only getters.
 */
package bean;

import java.util.List;

/*
  {"rows": [{"id": 0, "name": "string", "start": "yyyy-MM-dd", "end": "yyyy-MM-dd",
             "finished": 0, "mem_number": 0, "class_name": "string"}]}
 */
public class HistoryBean {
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
         * Students who have finished, out of mem_number.
         */
        private int finished;
        /**
         * The total that finished is counted out of, so a row with finished 12 and mem_number 30
         * reads as 12 of 30 done.
         */
        private int mem_number;
        private String class_name;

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

        public int getFinished() {
            return finished;
        }

        public int getMem_number() {
            return mem_number;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
