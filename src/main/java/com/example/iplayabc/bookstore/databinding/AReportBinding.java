/*
 * Wraps an inflated a_report view tree and exposes its eleven id-bearing child views as public
 * typed fields: image and text views, three RelativeLayouts, a SimpleDraweeView, a RecyclerView
 * and a loader. Callers obtain it through the static inflate or bind methods, all of which end in
 * the constructor, where one mapBindings pass fills an array that the fields are cast from. The
 * root LinearLayout has no id, so it is kept only in a private field. With no variables declared,
 * the binding holds just a dirty flag that is set on invalidate and cleared when bindings execute.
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

public class AReportBinding extends ViewDataBinding {

    /**
     * Null because there are no include tags to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Child ids take slots 1 to 11; slot 0 is the root, hence the 12 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.a_report_back, 1);
        sViewsWithIds.put(R.id.a_report_img, 2);
        sViewsWithIds.put(R.id.a_report_name, 3);
        sViewsWithIds.put(R.id.a_report_date_selectl, 4);
        sViewsWithIds.put(R.id.a_report_date_selectr, 5);
        sViewsWithIds.put(R.id.a_report_date, 6);
        sViewsWithIds.put(R.id.a_report_tx1, 7);
        sViewsWithIds.put(R.id.a_report_tx2, 8);
        sViewsWithIds.put(R.id.a_report_rv, 9);
        sViewsWithIds.put(R.id.a_report_loading, 10);
        sViewsWithIds.put(R.id.a_report_commit, 11);
    }
    @NonNull
    public final android.widget.ImageView aReportBack;
    @NonNull
    public final android.widget.RelativeLayout aReportCommit;
    @NonNull
    public final android.widget.TextView aReportDate;
    @NonNull
    public final android.widget.RelativeLayout aReportDateSelectl;
    @NonNull
    public final android.widget.RelativeLayout aReportDateSelectr;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView aReportImg;
    @NonNull
    public final com.tuyenmonkey.mkloader.MKLoader aReportLoading;
    @NonNull
    public final android.widget.TextView aReportName;
    @NonNull
    public final android.support.v7.widget.RecyclerView aReportRv;
    @NonNull
    public final android.widget.TextView aReportTx1;
    @NonNull
    public final android.widget.TextView aReportTx2;
    /**
     * The root sits in slot 0 and has no entry in sViewsWithIds, so it is held privately rather
     * than exposed.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set until invalidateAll replaces the value with 0x1L.
     */
    private long mDirtyFlags = -1L;

    public AReportBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields; onFieldChange below returns false accordingly.
        super(bindingComponent, root, 0);
        // Array length 12 is the root plus the 11 table entries; a slot that disagrees with a cast
        // below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.aReportBack = (android.widget.ImageView) bindings[1];
        this.aReportCommit = (android.widget.RelativeLayout) bindings[11];
        this.aReportDate = (android.widget.TextView) bindings[6];
        this.aReportDateSelectl = (android.widget.RelativeLayout) bindings[4];
        this.aReportDateSelectr = (android.widget.RelativeLayout) bindings[5];
        this.aReportImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.aReportLoading = (com.tuyenmonkey.mkloader.MKLoader) bindings[10];
        this.aReportName = (android.widget.TextView) bindings[3];
        this.aReportRv = (android.support.v7.widget.RecyclerView) bindings[9];
        this.aReportTx1 = (android.widget.TextView) bindings[7];
        this.aReportTx2 = (android.widget.TextView) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After this the root's tag is null, so calling bind on this view again throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind has been requested and has not run yet.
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
        // No observed fields exist, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping under the lock means a concurrent invalidateAll is either consumed here or left
        // pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static AReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // DataBindingUtil handles attaching to root when attachToRoot is true.
            return (AReportBinding)DataBindingUtil.<AReportBinding>inflate(inflater, R.layout.a_report, root, attachToRoot, bindingComponent);
    }
    @NonNull

    public static AReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static AReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the view stays detached and its tag is checked in bind.
        return bind(inflater.inflate(R.layout.a_report, null, false), bindingComponent);
    }

    @NonNull

    public static AReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static AReportBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; for a view with a null tag the exception
        // message ends in "null".
        if (!"layout/a_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new AReportBinding(bindingComponent, view);
    }
}
