package com.example.iplayabc.bookstore.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.example.iplayabc.bookstore.R;

/**
 * Binding for a_huiben_list: the back button and the level tabs over their pager of book
 * lists. It has no bound variables.
 */
public class AHuibenListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView huibenBack;
    public final PagerSlidingTabStrip huibenTab;
    public final ViewPager huibentVp;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1..3 in document order; the constructor casts by the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.huiben_back, 1);
        sViewsWithIds.put(R.id.huiben_tab, 2);
        sViewsWithIds.put(R.id.huibent_vp, 3);
    }

    public AHuibenListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1..3 the id'd views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.huibenBack = (ImageView) bindings[1];
        this.huibenTab = (PagerSlidingTabStrip) bindings[2];
        this.huibentVp = (ViewPager) bindings[3];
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
     * Returns true for every id, since a_huiben_list binds no variables.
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
    public static AHuibenListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AHuibenListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AHuibenListBinding) DataBindingUtil.inflate(inflater, R.layout.a_huiben_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AHuibenListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AHuibenListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent so the root keeps its layout tag for bind().
        return bind(inflater.inflate(R.layout.a_huiben_list, null, false), bindingComponent);
    }

    @NonNull
    public static AHuibenListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AHuibenListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only an unbound a_huiben_list root carries this tag; any other view throws.
        if ("layout/a_huiben_list_0".equals(view.getTag())) {
            return new AHuibenListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
