/*
 * Read-only model of a class's daily report. It holds two of today's rates and one entry per
 * student with user id, name, avatar and a reported flag.
 */
package bean;

import java.util.List;

/*
  {"today_report_rate": 0, "today_grading_rate": 0,
   "students": [{"user_id": 0, "name": "string", "avatar": "string", "reported": false}]}
 */
public class ReportDetailBean {
    /**
     * Rates are percentages (0..100).
     */
    private double today_report_rate;
    /**
     * Uses the same 0..100 scale as today_report_rate. It is a double so that fractional rates
     * such as 66.7 keep their decimals.
     */
    private double today_grading_rate;
    private List<StudentsBean> students;

    public double getToday_report_rate() {
        return today_report_rate;
    }

    public double getToday_grading_rate() {
        return today_grading_rate;
    }

    public List<StudentsBean> getStudents() {
        return students;
    }

    public static class StudentsBean {
        private int user_id;
        private String name;
        private String avatar;
        private boolean reported;

        public int getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isReported() {
            return reported;
        }
    }
}
