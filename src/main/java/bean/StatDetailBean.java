/*
 * Per-class statistics record made up of a name, a student count and six rate values. Each field
 * name matches a key in the sample above exactly, including the underscores, so renaming a field
 * would break any mapping done by name. Fields that are never set stay at their defaults: 0 for
 * the numbers and null for class_name.
 */
package bean;

/*
     "class_name": "string",
      "student_count": 0,
      "report_rate": 0,
      "grading_rate": 0,
      "grading_rate_locked": 0,
      "cam_show_rate": 0,
      "dubbing_rate": 0,
      "listen_fulfill_rate": 0
 */
public class StatDetailBean {
    private String class_name;
    /**
     * The count is an int, while every rate below is a double.
     */
    private int student_count;
    /**
     * The sample shows 0, but the type is double so fractional values fit; nothing in this class
     * limits the range.
     */
    private double report_rate;
    private double grading_rate;
    /**
     * A separate value from grading_rate; both are stored and returned independently.
     */
    private double grading_rate_locked;
    private double cam_show_rate;
    private double dubbing_rate;
    private double listen_fulfill_rate;

    public int getStudent_count() {
        return student_count;
    }

    public void setStudent_count(int student_count) {
        this.student_count = student_count;
    }

    public double getReport_rate() {
        return report_rate;
    }

    public void setReport_rate(double report_rate) {
        this.report_rate = report_rate;
    }

    public double getGrading_rate() {
        return grading_rate;
    }

    public void setGrading_rate(double grading_rate) {
        this.grading_rate = grading_rate;
    }

    public double getGrading_rate_locked() {
        return grading_rate_locked;
    }

    public void setGrading_rate_locked(double grading_rate_locked) {
        this.grading_rate_locked = grading_rate_locked;
    }

    public double getCam_show_rate() {
        return cam_show_rate;
    }

    public void setCam_show_rate(double cam_show_rate) {
        this.cam_show_rate = cam_show_rate;
    }

    public double getDubbing_rate() {
        return dubbing_rate;
    }

    public void setDubbing_rate(double dubbing_rate) {
        this.dubbing_rate = dubbing_rate;
    }

    public double getListen_fulfill_rate() {
        return listen_fulfill_rate;
    }

    public void setListen_fulfill_rate(double listen_fulfill_rate) {
        this.listen_fulfill_rate = listen_fulfill_rate;
    }

    /**
     * The accessor is named getClass_name, so it does not clash with Object.getClass().
     */
    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
