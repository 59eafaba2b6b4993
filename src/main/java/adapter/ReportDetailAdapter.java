package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The report and statistics pages of ReportDetailActivity; the same pager as ClasslistAdapter.
 */
public class ReportDetailAdapter extends ClasslistAdapter {
    public ReportDetailAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
