/*
 * Holds typed references to the views of the a_tnew2 layout: a back ImageView, two NiceSpinner
 * dropdowns from the org.angmarch library, a TextView, a publish Button, a support SearchView, a
 * RecyclerView and the root LinearLayout. The static factories reach the constructor either
 * directly through bind or through DataBindingUtil. The constructor maps the view tree into eight
 * slots and casts each one into a public field. There are no bound variables, so the flag methods
 * only track whether a rebind is pending.
 */
package com.example.iplayabc.bookstore.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;

import org.angmarch.views.NiceSpinner;

public class ATnew2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids take slots 1 to 7 and slot 0 holds the root, which gives the 8 slots requested
        // in the constructor.
        sViewsWithIds.put(R.id.tnew2_back, 1);
        sViewsWithIds.put(R.id.tnew2_leave1, 2);
        sViewsWithIds.put(R.id.tnew2_leave2, 3);
        sViewsWithIds.put(R.id.tnew2_selected, 4);
        sViewsWithIds.put(R.id.tnew2_publish, 5);
        sViewsWithIds.put(R.id.tnew2_search, 6);
        sViewsWithIds.put(R.id.tnew2_rv, 7);
    }
    // views
    @NonNull
    public final LinearLayout tnew2;
    @NonNull
    public final ImageView tnew2Back;
    @NonNull
    public final NiceSpinner tnew2Leave1;
    @NonNull
    public final NiceSpinner tnew2Leave2;
    @NonNull
    public final Button tnew2Publish;
    @NonNull
    public final RecyclerView tnew2Rv;
    @NonNull
    public final SearchView tnew2Search;
    @NonNull
    public final TextView tnew2Selected;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped to 0 under the lock. Nothing is written to the views, so the
            // only effect is that hasPendingBindings returns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 marks the binding dirty. requestRebind then schedules
                // executeBindings to clear it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since the flags go from -1
            // to 1 before being cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public ATnew2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observable local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // 8 slots: the root in slot 0 and one for each of the seven mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.tnew2 = (LinearLayout) bindings[0];
        // Clearing the matched layout tag means a later bind on this root fails the tag check.
        this.tnew2.setTag(null);
        this.tnew2Back = (ImageView) bindings[1];
        // Both spinners have to be NiceSpinner views in the layout, or the cast throws
        // ClassCastException.
        this.tnew2Leave1 = (NiceSpinner) bindings[2];
        this.tnew2Leave2 = (NiceSpinner) bindings[3];
        this.tnew2Publish = (Button) bindings[5];
        this.tnew2Rv = (RecyclerView) bindings[7];
        // The field order here differs from the slot order: the SearchView is slot 6 and the
        // RecyclerView is slot 7, matching sViewsWithIds and not the field list.
        this.tnew2Search = (SearchView) bindings[6];
        this.tnew2Selected = (TextView) bindings[4];
        // Stores this binding on the root, then invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 makes the binding pending as soon as the instance exists, until executeBindings resets
     * it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public static ATnew2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ATnew2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.a_tnew2 through DataBindingUtil, optionally attached to root, using
        // the given component.
        return (ATnew2Binding)DataBindingUtil.<ATnew2Binding>inflate(inflater, R.layout.a_tnew2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ATnew2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ATnew2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes go unused. The result goes to
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.a_tnew2, null, false), bindingComponent);
    }
    @NonNull
    public static ATnew2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ATnew2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root passes. Otherwise a RuntimeException names the
        // tag that was found.
        if (!"layout/a_tnew2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ATnew2Binding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
