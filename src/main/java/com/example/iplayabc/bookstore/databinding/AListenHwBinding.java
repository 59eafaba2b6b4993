/*
 * Holds typed references to the views of the a_listen_hw layout, so callers never search the view
 * tree themselves. The inflate() factories either inflate that layout through DataBindingUtil or
 * inflate it without a parent and pass the result to bind(). bind() checks that the root's tag
 * reads "layout/a_listen_hw_0" and then calls the constructor. The constructor asks mapBindings to
 * walk the tree once, putting the root in slot 0 and each view listed in sViewsWithIds in its
 * mapped slot, then copies those slots into the public fields. The layout declares no variables,
 * so a rebind only clears the dirty flag and changes no view.
 */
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;

import view.NoScrollViewPager;

public class AListenHwBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout aListenHw;
    public final ImageView huibenInfoAutoplay;
    public final ImageView huibenInfoAutostop;
    public final ImageView huibenInfoBack;
    public final TextView huibenInfoBookname;
    public final TextView huibenInfoIndex;
    public final NoScrollViewPager huibenInfoVp;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the first
     * executeBindings() clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Maps a view resource id to its slot in the array that mapBindings returns. Slot 0 is
        // kept for the root, so the six entries fill slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.huiben_info_back, 1);
        sViewsWithIds.put(R.id.huiben_info_bookname, 2);
        sViewsWithIds.put(R.id.huiben_info_index, 3);
        sViewsWithIds.put(R.id.huiben_info_autoplay, 4);
        sViewsWithIds.put(R.id.huiben_info_autostop, 5);
        sViewsWithIds.put(R.id.huiben_info_vp, 6);
    }

    public AListenHwBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 is the root plus the six mapped views. For example, R.id.huiben_info_vp is
        // mapped to 6, so bindings[6] is the NoScrollViewPager cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.aListenHw = (LinearLayout) bindings[0];
        // Clears the plain tag, so it no longer equals the layout string that bind() checks.
        this.aListenHw.setTag(null);
        this.huibenInfoAutoplay = (ImageView) bindings[4];
        this.huibenInfoAutostop = (ImageView) bindings[5];
        this.huibenInfoBack = (ImageView) bindings[1];
        this.huibenInfoBookname = (TextView) bindings[2];
        this.huibenInfoIndex = (TextView) bindings[3];
        this.huibenInfoVp = (NoScrollViewPager) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind once every field is assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
     * Ignores both arguments and reports true, because this layout has no variables to store.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is the only effect. hasPendingBindings() then returns false until
            // invalidateAll() runs again.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AListenHwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AListenHwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AListenHwBinding) DataBindingUtil.inflate(inflater, R.layout.a_listen_hw, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AListenHwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AListenHwBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind(), which throws if
        // the root lacks the expected tag.
        return bind(inflater.inflate(R.layout.a_listen_hw, null, false), bindingComponent);
    }

    @NonNull
    public static AListenHwBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AListenHwBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails this check, and the exception message shows the tag that
        // was actually found.
        if ("layout/a_listen_hw_0".equals(view.getTag())) {
            return new AListenHwBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
