/*
 * Wraps an inflated a_report_detail view tree and exposes ten child views as public typed fields:
 * a back image, title and date text views, four RelativeLayouts, two more text views and a
 * NoScrollViewPager. The static inflate and bind methods all end in the constructor, which casts
 * each field out of the array that mapBindings fills using the id-to-slot table. The root
 * LinearLayout, lacking an id, stays in a private field. No variables or observable fields exist,
 * so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty
 * flag.
 */
package com.example.iplayabc.bookstore.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.iplayabc.bookstore.R;

public class AReportDetailBinding extends ViewDataBinding {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten child ids map to slots 1 to 10, slot 0 being the root, so 11 slots in total.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.a_report_detail_back, 1);
        sViewsWithIds.put(R.id.a_report_detail_title, 2);
        sViewsWithIds.put(R.id.a_report_detail_date_selectl, 3);
        sViewsWithIds.put(R.id.a_report_detail_date_selectr, 4);
        sViewsWithIds.put(R.id.a_report_detail_date, 5);
        sViewsWithIds.put(R.id.a_report_detail_report, 6);
        sViewsWithIds.put(R.id.a_report_detail_report_tx, 7);
        sViewsWithIds.put(R.id.a_report_detail_stat, 8);
        sViewsWithIds.put(R.id.a_report_detail_stat_tx, 9);
        sViewsWithIds.put(R.id.a_report_detail_vp, 10);
    }
    @NonNull
    public final android.widget.ImageView aReportDetailBack;
    @NonNull
    public final android.widget.TextView aReportDetailDate;
    @NonNull
    public final android.widget.RelativeLayout aReportDetailDateSelectl;
    @NonNull
    public final android.widget.RelativeLayout aReportDetailDateSelectr;
    @NonNull
    public final android.widget.RelativeLayout aReportDetailReport;
    @NonNull
    public final android.widget.TextView aReportDetailReportTx;
    @NonNull
    public final android.widget.RelativeLayout aReportDetailStat;
    @NonNull
    public final android.widget.TextView aReportDetailStatTx;
    @NonNull
    public final android.widget.TextView aReportDetailTitle;
    @NonNull
    public final view.NoScrollViewPager aReportDetailVp;
    /**
     * Holds slot 0; the root is not in the id table, so it is private.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1L means every bit is dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AReportDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, matching onFieldChange returning false.
        super(bindingComponent, root, 0);
        // Casts below must follow the table's slots: a_report_detail_vp is slot 10 and
        // a_report_detail_title slot 2, although the fields are declared alphabetically.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.aReportDetailBack = (android.widget.ImageView) bindings[1];
        this.aReportDetailDate = (android.widget.TextView) bindings[5];
        this.aReportDetailDateSelectl = (android.widget.RelativeLayout) bindings[3];
        this.aReportDetailDateSelectr = (android.widget.RelativeLayout) bindings[4];
        this.aReportDetailReport = (android.widget.RelativeLayout) bindings[6];
        this.aReportDetailReportTx = (android.widget.TextView) bindings[7];
        this.aReportDetailStat = (android.widget.RelativeLayout) bindings[8];
        this.aReportDetailStatTx = (android.widget.TextView) bindings[9];
        this.aReportDetailTitle = (android.widget.TextView) bindings[2];
        this.aReportDetailVp = (view.NoScrollViewPager) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag means a later bind on this view fails the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind; until executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings so the flag is read and
        // written consistently.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero, including the initial -1L, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flag together ends the pending state; there is no expression
        // code to run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static AReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // DataBindingUtil inflates the layout and attaches it to root when attachToRoot is
            // true.
            return (AReportDetailBinding)DataBindingUtil.<AReportDetailBinding>inflate(inflater, R.layout.a_report_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull

    public static AReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static AReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through bind, so a wrong layout resource surfaces as the
        // tag exception.
        return bind(inflater.inflate(R.layout.a_report_detail, null, false), bindingComponent);
    }

    @NonNull

    public static AReportDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static AReportDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // For example, a view inflated from a_report carries "layout/a_report_0" and is rejected
        // here with a RuntimeException.
        if (!"layout/a_report_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new AReportDetailBinding(bindingComponent, view);
    }
}
