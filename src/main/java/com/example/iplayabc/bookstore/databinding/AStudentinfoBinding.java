/*
 * Holds typed references to the views of the a_studentinfo layout so callers can reach them
 * without searching the view tree: fourteen views found by id plus the root LinearLayout. Every
 * static inflate and bind method ends in the constructor. The constructor has mapBindings walk the
 * view tree once into a slot array whose indices come from sViewsWithIds, then casts each slot
 * into its field. The class holds no bound variables, so the dirty-flag methods only record
 * whether a rebind is still pending.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;

public class AStudentinfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, so the indices run from 1 to 14, one below the 15 passed to mapBindings.
        sViewsWithIds.put(R.id.studentinfo_back, 1);
        sViewsWithIds.put(R.id.studentinfo_name, 2);
        sViewsWithIds.put(R.id.studentinfo_commit, 3);
        sViewsWithIds.put(R.id.studentinfo_readall, 4);
        sViewsWithIds.put(R.id.studentinfo_thomasall, 5);
        sViewsWithIds.put(R.id.studentinfo_rv, 6);
        sViewsWithIds.put(R.id.studentinfo_listen, 7);
        sViewsWithIds.put(R.id.studentinfo_read, 8);
        sViewsWithIds.put(R.id.studentinfo_animation, 9);
        sViewsWithIds.put(R.id.studentinfo_voice, 10);
        sViewsWithIds.put(R.id.studentinfo_video, 11);
        sViewsWithIds.put(R.id.studentinfo_lottery, 12);
        sViewsWithIds.put(R.id.studentinfo_jiabo, 13);
        sViewsWithIds.put(R.id.studentinfo_thomas, 14);
    }
    // views
    @NonNull
    public final TextView studentinfoAnimation;
    @NonNull
    public final ImageView studentinfoBack;
    @NonNull
    public final Button studentinfoCommit;
    @NonNull
    public final TextView studentinfoJiabo;
    @NonNull
    public final TextView studentinfoListen;
    @NonNull
    public final TextView studentinfoLottery;
    @NonNull
    public final TextView studentinfoName;
    @NonNull
    public final TextView studentinfoRead;
    @NonNull
    public final TextView studentinfoReadall;
    @NonNull
    public final RecyclerView studentinfoRv;
    @NonNull
    public final TextView studentinfoThomas;
    @NonNull
    public final TextView studentinfoThomasall;
    @NonNull
    public final TextView studentinfoVideo;
    @NonNull
    public final TextView studentinfoVoice;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock so that a concurrent invalidateAll is
            // not lost. No views are written here, so the only effect is that hasPendingBindings
            // turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending. requestRebind then schedules
                // executeBindings, which resets the flags to 0.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true right after construction, because mDirtyFlags starts at -1 and the
            // constructor sets it to 1. It stays true until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled here, and the value passed in is neither checked nor stored.
        boolean variableSet = true;
        return variableSet;
    }

    public AStudentinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that there are no observable local fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // The tree is walked once into 15 slots: the tagged root lands in slot 0, and each id in
        // sViewsWithIds lands at its mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has matched it, so a later bind call
        // on this same view fails its tag check.
        this.mboundView0.setTag(null);
        // Each cast has to match the view type the layout gives that id. A mismatch, for example a
        // TextView in slot 6, throws ClassCastException here.
        this.studentinfoAnimation = (TextView) bindings[9];
        this.studentinfoBack = (ImageView) bindings[1];
        this.studentinfoCommit = (Button) bindings[3];
        this.studentinfoJiabo = (TextView) bindings[13];
        this.studentinfoListen = (TextView) bindings[7];
        this.studentinfoLottery = (TextView) bindings[12];
        this.studentinfoName = (TextView) bindings[2];
        this.studentinfoRead = (TextView) bindings[8];
        this.studentinfoReadall = (TextView) bindings[4];
        this.studentinfoRv = (RecyclerView) bindings[6];
        this.studentinfoThomas = (TextView) bindings[14];
        this.studentinfoThomasall = (TextView) bindings[5];
        this.studentinfoVideo = (TextView) bindings[11];
        this.studentinfoVoice = (TextView) bindings[10];
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Java runs this initializer after super returns and before the rest of the constructor body,
     * so the binding counts as pending from the start; invalidateAll then replaces -1 with 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public static AStudentinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AStudentinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and builds this binding from
        // the result.
        return (AStudentinfoBinding)DataBindingUtil.<AStudentinfoBinding>inflate(inflater, R.layout.a_studentinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AStudentinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AStudentinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root element's layout_ attributes
        // are not applied to any container. bind then checks the tag and constructs the binding.
        return bind(inflater.inflate(R.layout.a_studentinfo, null, false), bindingComponent);
    }
    @NonNull
    public static AStudentinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AStudentinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's root tag, such as a view from
        // another layout or a root that is already bound (its tag was cleared). The
        // RuntimeException reports the tag that was found.
        if (!"layout/a_studentinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AStudentinfoBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
