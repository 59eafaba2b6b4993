/*
 * Wraps an inflated a_record_hw view tree in an object that exposes its root and fourteen child
 * views as typed final fields, so callers reach the image views, progress rings, loader, score
 * text and pager without repeated lookups. The static inflate and bind methods are the entry
 * points, and each path ends in the constructor. The constructor casts every view out of one array
 * that mapBindings fills using the id-to-slot table. The layout declares no variables or observed
 * fields, so the dirty-flag methods only track whether a rebind was requested, and executeBindings
 * just clears that flag.
 */
package com.example.iplayabc.bookstore.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.iplayabc.bookstore.R;

public class ARecordHwBinding extends ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root, so
     * the fourteen entries use 1 to 14 and the array in the constructor is sized 15.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.a_record_hw_back, 1);
        sViewsWithIds.put(R.id.a_record_dot, 2);
        sViewsWithIds.put(R.id.a_record_hw_score, 3);
        sViewsWithIds.put(R.id.a_record_hw_score_tx, 4);
        sViewsWithIds.put(R.id.a_record_hw_playfanyin, 5);
        sViewsWithIds.put(R.id.a_record_vp, 6);
        sViewsWithIds.put(R.id.a_record_loading, 7);
        sViewsWithIds.put(R.id.a_record_hw_record_play_start, 8);
        sViewsWithIds.put(R.id.a_record_hw_record_play_stop, 9);
        sViewsWithIds.put(R.id.a_record_hw_record_play_progress, 10);
        sViewsWithIds.put(R.id.a_record_hw_record_start, 11);
        sViewsWithIds.put(R.id.a_record_hw_record_stop, 12);
        sViewsWithIds.put(R.id.a_record_hw_record_progress, 13);
        sViewsWithIds.put(R.id.a_record_hw_commit, 14);
    }
    @NonNull
    public final android.widget.RelativeLayout aRecordDot;
    @NonNull
    public final android.widget.LinearLayout aRecordHw;
    @NonNull
    public final android.widget.ImageView aRecordHwBack;
    @NonNull
    public final android.widget.ImageView aRecordHwCommit;
    @NonNull
    public final android.widget.ImageView aRecordHwPlayfanyin;
    @NonNull
    public final com.github.lzyzsd.circleprogress.DonutProgress aRecordHwRecordPlayProgress;
    @NonNull
    public final android.widget.ImageView aRecordHwRecordPlayStart;
    @NonNull
    public final android.widget.FrameLayout aRecordHwRecordPlayStop;
    @NonNull
    public final com.github.lzyzsd.circleprogress.DonutProgress aRecordHwRecordProgress;
    @NonNull
    public final android.widget.ImageView aRecordHwRecordStart;
    @NonNull
    public final android.widget.FrameLayout aRecordHwRecordStop;
    @NonNull
    public final android.widget.RelativeLayout aRecordHwScore;
    @NonNull
    public final android.widget.TextView aRecordHwScoreTx;
    @NonNull
    public final com.tuyenmonkey.mkloader.MKLoader aRecordLoading;
    @NonNull
    public final view.NoScrollViewPager aRecordVp;
    /**
     * Starts at -1L, with all bits set, so hasPendingBindings reports pending work even before the
     * constructor's invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    /**
     * Builds the binding over an already inflated root; the 0 passed to super is the count of
     * observed fields, which matches onFieldChange always returning false.
     */
    public ARecordHwBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots are filled by the numbers in sViewsWithIds, so each cast below must use the same
        // slot as the table, e.g. a_record_hw_commit is slot 14 and becomes aRecordHwCommit even
        // though the fields are declared alphabetically.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.aRecordDot = (android.widget.RelativeLayout) bindings[2];
        this.aRecordHw = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapping; a second bind on this same view then
        // sees a null tag and throws.
        this.aRecordHw.setTag(null);
        this.aRecordHwBack = (android.widget.ImageView) bindings[1];
        this.aRecordHwCommit = (android.widget.ImageView) bindings[14];
        this.aRecordHwPlayfanyin = (android.widget.ImageView) bindings[5];
        this.aRecordHwRecordPlayProgress = (com.github.lzyzsd.circleprogress.DonutProgress) bindings[10];
        this.aRecordHwRecordPlayStart = (android.widget.ImageView) bindings[8];
        this.aRecordHwRecordPlayStop = (android.widget.FrameLayout) bindings[9];
        this.aRecordHwRecordProgress = (com.github.lzyzsd.circleprogress.DonutProgress) bindings[13];
        this.aRecordHwRecordStart = (android.widget.ImageView) bindings[11];
        this.aRecordHwRecordStop = (android.widget.FrameLayout) bindings[12];
        this.aRecordHwScore = (android.widget.RelativeLayout) bindings[3];
        this.aRecordHwScoreTx = (android.widget.TextView) bindings[4];
        this.aRecordLoading = (com.tuyenmonkey.mkloader.MKLoader) bindings[7];
        this.aRecordVp = (view.NoScrollViewPager) bindings[6];
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, which later runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded because the flag is written here and read and cleared in executeBindings,
        // possibly from different threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock makes hasPendingBindings return false afterwards;
        // there are no expressions to apply, so nothing else happens.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ARecordHwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static ARecordHwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // Goes through DataBindingUtil, which attaches the inflated view to root when
            // attachToRoot is true.
            return (ARecordHwBinding)DataBindingUtil.<ARecordHwBinding>inflate(inflater, R.layout.a_record_hw, root, attachToRoot, bindingComponent);
    }
    @NonNull

    public static ARecordHwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static ARecordHwBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout params are not applied, then
        // validates the tag through bind.
        return bind(inflater.inflate(R.layout.a_record_hw, null, false), bindingComponent);
    }

    @NonNull

    public static ARecordHwBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static ARecordHwBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout; a view from another layout, or one
        // already bound (tag cleared to null), fails here with a RuntimeException naming the tag
        // it found.
        if (!"layout/a_record_hw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ARecordHwBinding(bindingComponent, view);
    }
}
