/*
 * Binds the a_main layout's views to typed public fields: eight images, two TextViews, a bottom
 * LinearLayout, and the LinearLayout root. An instance comes from DataBindingUtil.inflate or from
 * bind(), and bind() refuses any root whose tag is not "layout/a_main_0". On construction,
 * mapBindings fills an eleven-slot array in a single pass over the tree, with the root in slot 0
 * and the ten ids of sViewsWithIds in slots 1 to 10. The fields are then cast from those slots.
 * The dirty flag is the only mutable state, and executeBindings() just clears it, because no
 * variable or observable is bound.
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

public class AMainBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout mainActivity;
    public final LinearLayout mainBottom;
    public final ImageView mainDay;
    public final ImageView mainExit;
    public final TextView mainHasHomework;
    public final ImageView mainHomework;
    public final ImageView mainListen;
    public final ImageView mainOther;
    public final ImageView mainRead;
    public final TextView mainVersion;
    public final ImageView mainWatch;
    /**
     * Begins with every bit set, so the binding is seen as pending even before invalidateAll()
     * sets it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Each put pairs a view id with an array slot. The numbers must stay unique and below the
        // size passed to mapBindings, or a view lands in the wrong field or beyond the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_version, 1);
        sViewsWithIds.put(R.id.main_homework, 2);
        sViewsWithIds.put(R.id.main_has_homework, 3);
        sViewsWithIds.put(R.id.main_day, 4);
        sViewsWithIds.put(R.id.main_exit, 5);
        sViewsWithIds.put(R.id.main_read, 6);
        sViewsWithIds.put(R.id.main_listen, 7);
        sViewsWithIds.put(R.id.main_watch, 8);
        sViewsWithIds.put(R.id.main_other, 9);
        sViewsWithIds.put(R.id.main_bottom, 10);
    }

    public AMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 11 covers the root plus ten ids. For example, R.id.main_bottom is mapped to 10,
        // so mainBottom reads bindings[10].
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mainActivity = (LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping, so it no longer reads "layout/a_main_0".
        this.mainActivity.setTag(null);
        this.mainBottom = (LinearLayout) bindings[10];
        this.mainDay = (ImageView) bindings[4];
        this.mainExit = (ImageView) bindings[5];
        this.mainHasHomework = (TextView) bindings[3];
        this.mainHomework = (ImageView) bindings[2];
        this.mainListen = (ImageView) bindings[7];
        this.mainOther = (ImageView) bindings[9];
        this.mainRead = (ImageView) bindings[6];
        this.mainVersion = (TextView) bindings[1];
        this.mainWatch = (ImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here, since there are no variables whose changes would need
            // separate bits.
            this.mDirtyFlags = 1;
        }
        // Asks the base class to schedule executeBindings(). With no variables, the only result is
        // the flag returning to 0.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, either -1 after construction or 1 after invalidateAll(), means a
            // rebind is still outstanding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without keeping the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock stops invalidateAll() on another thread from interleaving
            // with the reset.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AMainBinding) DataBindingUtil.inflate(inflater, R.layout.a_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes the root through bind(), so a layout whose root tag
        // differs throws instead of returning a binding.
        return bind(inflater.inflate(R.layout.a_main, null, false), bindingComponent);
    }

    @NonNull
    public static AMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with no tag or another layout's tag falls through to the exception below, whose
        // message includes the tag found.
        if ("layout/a_main_0".equals(view.getTag())) {
            return new AMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
