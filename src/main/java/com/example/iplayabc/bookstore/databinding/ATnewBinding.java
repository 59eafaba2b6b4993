/*
 * Holds typed references to the views of the a_tnew layout: a title and two time TextViews, a name
 * EditText, a class NiceSpinner, select-all and next Buttons, a RecyclerView and a back ImageView.
 * The root LinearLayout is kept privately. Each static factory reaches the constructor, which maps
 * the view tree once into ten slots and casts each slot into its field. There are no bound
 * variables, so the flag methods only say whether a rebind is still pending.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;

import org.angmarch.views.NiceSpinner;

public class ATnewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The nine ids map to slots 1 to 9, and slot 0 is the root, which gives the 10 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.tnew_back, 1);
        sViewsWithIds.put(R.id.tnew_title, 2);
        sViewsWithIds.put(R.id.tnew_name, 3);
        sViewsWithIds.put(R.id.tnew_class, 4);
        sViewsWithIds.put(R.id.tnew_stime, 5);
        sViewsWithIds.put(R.id.tnew_etime, 6);
        sViewsWithIds.put(R.id.tnew_select_all, 7);
        sViewsWithIds.put(R.id.tnew_rv, 8);
        sViewsWithIds.put(R.id.tnew_next, 9);
    }
    // views
    @NonNull
    public final ImageView tnewBack;
    @NonNull
    public final NiceSpinner tnewClass;
    @NonNull
    public final TextView tnewEtime;
    @NonNull
    public final EditText tnewName;
    @NonNull
    public final Button tnewNext;
    @NonNull
    public final RecyclerView tnewRv;
    @NonNull
    public final Button tnewSelectAll;
    @NonNull
    public final TextView tnewStime;
    @NonNull
    public final TextView tnewTitle;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock so that no concurrent invalidateAll is
            // lost. No views are updated here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind until executeBindings clears it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings: the flags start at
            // -1, then are set to 1, then to 0.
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

    public ATnewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable local fields, which is consistent with onFieldChange returning
        // false.
        super(bindingComponent, root, 0);
        // Walks the view tree once into 10 slots, placing each view at its index from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, so bind rejects this view on a second
        // attempt.
        this.mboundView0.setTag(null);
        this.tnewBack = (ImageView) bindings[1];
        // The class slot has to hold a NiceSpinner, or this cast throws ClassCastException.
        this.tnewClass = (NiceSpinner) bindings[4];
        this.tnewEtime = (TextView) bindings[6];
        // The name field is the only editable view here. Slots 5 and 6 are TextViews, not
        // EditTexts.
        this.tnewName = (EditText) bindings[3];
        this.tnewNext = (Button) bindings[9];
        this.tnewRv = (RecyclerView) bindings[8];
        // tnewSelectAll and tnewNext are both Buttons, in slots 7 and 9, with the RecyclerView
        // between them in slot 8.
        this.tnewSelectAll = (Button) bindings[7];
        this.tnewStime = (TextView) bindings[5];
        this.tnewTitle = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, after setRootTag has
        // attached the binding to the root.
        invalidateAll();
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The initial -1 keeps hasPendingBindings true until a rebind has run.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public static ATnewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ATnewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.a_tnew into the given parent and returns the binding.
        return (ATnewBinding)DataBindingUtil.<ATnewBinding>inflate(inflater, R.layout.a_tnew, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ATnewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ATnewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind verifies the root tag and
        // constructs the binding.
        return bind(inflater.inflate(R.layout.a_tnew, null, false), bindingComponent);
    }
    @NonNull
    public static ATnewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ATnewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, including an already bound root, causes
        // a RuntimeException that reports the tag.
        if (!"layout/a_tnew_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ATnewBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
