/*
 * Read-only model of the picture book index. groups lists the group names, and levels holds level
 * entries keyed by group id. Only the "1" key is mapped, so parsing drops the levels of any other
 * group.
 */
package bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
  {"groups": [{"name": "string"}], "levels": {"1": [{"id": 0, "name": "string"}]}}
  "levels" is keyed by group id; the app reads only group 1.
 */
public class HuibenIndexBean {
    private List<GroupsBean> groups;
    private LevelsBean levels;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public LevelsBean getLevels() {
        return levels;
    }

    public static class GroupsBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class LevelsBean {
        /**
         * SerializedName maps the JSON key "1", which is not a valid Java field name, onto this
         * field.
         */
        @SerializedName("1")
        private List<_$1Bean> _$1;

        public List<_$1Bean> get_$1() {
            return _$1;
        }

        public static class _$1Bean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
