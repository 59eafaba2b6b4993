package com.example.iplayabc.bookstore.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;

/**
 * Binding for f_stat: a week's rates, the editable grading field and the save button. It has
 * no bound variables.
 */
public class FStatBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextView fStatBg;
    public final TextView fStatTx1;
    public final EditText fStatTx2;
    public final TextView fStatTx2End;
    public final TextView fStatTx3;
    public final TextView fStatTx4;
    public final TextView fStatTx5;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1..7 in document order; the constructor casts by the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.f_stat_tx1, 1);
        sViewsWithIds.put(R.id.f_stat_tx2, 2);
        sViewsWithIds.put(R.id.f_stat_tx2_end, 3);
        sViewsWithIds.put(R.id.f_stat_tx3, 4);
        sViewsWithIds.put(R.id.f_stat_tx4, 5);
        sViewsWithIds.put(R.id.f_stat_tx5, 6);
        sViewsWithIds.put(R.id.f_stat_bg, 7);
    }

    public FStatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1..7 the id'd views.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.fStatBg = (TextView) bindings[7];
        this.fStatTx1 = (TextView) bindings[1];
        this.fStatTx2 = (EditText) bindings[2];
        this.fStatTx2End = (TextView) bindings[3];
        this.fStatTx3 = (TextView) bindings[4];
        this.fStatTx4 = (TextView) bindings[5];
        this.fStatTx5 = (TextView) bindings[6];
        // The root has no id, so it is kept privately; its layout tag is cleared so that a
        // second bind() on it throws.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for a full rebind; there are no variables.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for every id, since f_stat binds no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock; there are no expressions to evaluate.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FStatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FStatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FStatBinding) DataBindingUtil.inflate(inflater, R.layout.f_stat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FStatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FStatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent so the root keeps its layout tag for bind().
        return bind(inflater.inflate(R.layout.f_stat, null, false), bindingComponent);
    }

    @NonNull
    public static FStatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FStatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only an unbound f_stat root carries this tag; any other view throws.
        if ("layout/f_stat_0".equals(view.getTag())) {
            return new FStatBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
