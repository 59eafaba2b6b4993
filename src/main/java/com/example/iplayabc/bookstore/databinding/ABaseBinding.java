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
import android.widget.FrameLayout;

import com.example.iplayabc.bookstore.R;

import view.NetStateView;

/**
 * Binding for a_base: the frame every activity layout is placed in (childContent), with the
 * network-state view (netstate) over it. It has no bound variables.
 */
public class ABaseBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout childContent;
    public final NetStateView netstate;
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1..2 in document order; the constructor casts by the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.child_content, 1);
        sViewsWithIds.put(R.id.netstate, 2);
    }

    public ABaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1..2 the id'd views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.childContent = (FrameLayout) bindings[1];
        this.netstate = (NetStateView) bindings[2];
        // The root has no id, so it is kept privately; its layout tag is cleared so that a
        // second bind() on it throws.
        this.mboundView0 = (FrameLayout) bindings[0];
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
     * Returns true for every id, since a_base binds no variables.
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
    public static ABaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ABaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ABaseBinding) DataBindingUtil.inflate(inflater, R.layout.a_base, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ABaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ABaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent so the root keeps its layout tag for bind().
        return bind(inflater.inflate(R.layout.a_base, null, false), bindingComponent);
    }

    @NonNull
    public static ABaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ABaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only an unbound a_base root carries this tag; any other view throws.
        if ("layout/a_base_0".equals(view.getTag())) {
            return new ABaseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
