/*
 * Binds the a_history_detail layout to typed fields. The constructor walks the inflated tree once,
 * places the root and six id-tagged views into an array by slot, and casts each slot to its field.
 * The static inflate and bind methods are the entry points, and each one ends in the constructor,
 * either directly or through DataBindingUtil. The layout declares no variables, so the dirty-flag
 * methods only track whether a rebind is pending.
 */
package com.example.iplayabc.bookstore.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;

public class AHistoryDetailBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the ids take slots 1 to 6; for example, a_history_detail_rv lands in bindings[6] and becomes
     * aHistoryDetailRv.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a_history_detail_back, 1);
        sViewsWithIds.put(R.id.a_history_detail_name, 2);
        sViewsWithIds.put(R.id.a_history_detail_data, 3);
        sViewsWithIds.put(R.id.a_history_detail_progress, 4);
        sViewsWithIds.put(R.id.a_history_detail_class, 5);
        sViewsWithIds.put(R.id.a_history_detail_rv, 6);
    }
    @NonNull
    public final LinearLayout aHistoryDetail;
    @NonNull
    public final ImageView aHistoryDetailBack;
    @NonNull
    public final TextView aHistoryDetailClass;
    @NonNull
    public final TextView aHistoryDetailData;
    @NonNull
    public final TextView aHistoryDetailName;
    @NonNull
    public final TextView aHistoryDetailProgress;
    @NonNull
    public final RecyclerView aHistoryDetailRv;

    /**
     * Starts with every bit set, so the binding counts as pending from the moment it is built.
     * invalidateAll narrows it to bit 0, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AHistoryDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six registered ids. The count must cover the highest slot
        // index, 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.aHistoryDetail = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag, which bind checked, before setRootTag attaches this
        // binding to the root.
        this.aHistoryDetail.setTag(null);
        this.aHistoryDetailBack = (android.widget.ImageView) bindings[1];
        this.aHistoryDetailClass = (android.widget.TextView) bindings[5];
        this.aHistoryDetailData = (android.widget.TextView) bindings[3];
        this.aHistoryDetailName = (android.widget.TextView) bindings[2];
        this.aHistoryDetailProgress = (android.widget.TextView) bindings[4];
        this.aHistoryDetailRv = (android.support.v7.widget.RecyclerView) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this, as hasPendingBindings and executeBindings do, so the flag read and reset
        // stay consistent across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is accepted without storing anything and true
        // is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change is never reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so an invalidateAll that arrives
            // afterwards starts a fresh pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AHistoryDetailBinding)DataBindingUtil.<AHistoryDetailBinding>inflate(inflater, com.example.iplayabc.bookstore.R.layout.a_history_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.example.iplayabc.bookstore.R.layout.a_history_detail, null, false), bindingComponent);
    }
    @NonNull
    public static AHistoryDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AHistoryDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. Any other view, such as the root of a different
        // layout, is rejected with a RuntimeException naming the tag it found.
        if (!"layout/a_history_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AHistoryDetailBinding(bindingComponent, view);
    }
}
