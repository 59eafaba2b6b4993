/*
 * Binds the a_huibeninfo layout to typed fields. The constructor maps the root and six id-tagged
 * views into a seven-slot array and casts each slot to its field; the root is held privately and
 * only the six child views are public. The static inflate and bind methods all end in the
 * constructor. With no variables declared, the dirty-flag methods only record whether a rebind is
 * pending, and executeBindings clears that record.
 */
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
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;

public class AHuibeninfoBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings, with slot 0 reserved for the root; for example, huiben_info_vp
     * maps to 6, so bindings[6] becomes the ViewPager huibenInfoVp.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.huiben_info_back, 1);
        sViewsWithIds.put(R.id.huiben_info_bookname, 2);
        sViewsWithIds.put(R.id.huiben_info_index, 3);
        sViewsWithIds.put(R.id.huiben_info_autoplay, 4);
        sViewsWithIds.put(R.id.huiben_info_autostop, 5);
        sViewsWithIds.put(R.id.huiben_info_vp, 6);
    }
    @NonNull
    public final ImageView huibenInfoAutoplay;
    @NonNull
    public final ImageView huibenInfoAutostop;
    @NonNull
    public final ImageView huibenInfoBack;
    @NonNull
    public final TextView huibenInfoBookname;
    @NonNull
    public final TextView huibenInfoIndex;
    @NonNull
    public final ViewPager huibenInfoVp;

    /**
     * All bits are set at first, so hasPendingBindings reports true before invalidateAll reduces
     * the value to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final LinearLayout mboundView0;

    public AHuibeninfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count, 7, must exceed the largest index in sViewsWithIds, which is 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.huibenInfoAutoplay = (android.widget.ImageView) bindings[4];
        this.huibenInfoAutostop = (android.widget.ImageView) bindings[5];
        this.huibenInfoBack = (android.widget.ImageView) bindings[1];
        this.huibenInfoBookname = (android.widget.TextView) bindings[2];
        this.huibenInfoIndex = (android.widget.TextView) bindings[3];
        this.huibenInfoVp = (android.support.v4.view.ViewPager) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's marker tag, checked earlier by bind, before setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag and requests a rebind, so the first executeBindings pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so each id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means an invalidation that arrives afterwards
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AHuibeninfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AHuibeninfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AHuibeninfoBinding)DataBindingUtil.<AHuibeninfoBinding>inflate(inflater, com.example.iplayabc.bookstore.R.layout.a_huibeninfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AHuibeninfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AHuibeninfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind to check the tag.
        return bind(inflater.inflate(com.example.iplayabc.bookstore.R.layout.a_huibeninfo, null, false), bindingComponent);
    }
    @NonNull
    public static AHuibeninfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AHuibeninfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other tag, including null,
        // throws a RuntimeException that shows the tag.
        if (!"layout/a_huibeninfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AHuibeninfoBinding(bindingComponent, view);
    }
}
