/*
 * Binds the a_listen_audio layout to typed fields, covering the root, the back button, a pager,
 * score views, a loader and the play controls. The constructor maps the root and nine id-tagged
 * views into a ten-slot array and casts each slot to the field's class, including library widgets
 * and the NoScrollViewPager from the view package. The static inflate and bind methods all end in
 * the constructor. The layout declares no variables, so the dirty-flag methods only record whether
 * a rebind is pending.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.tuyenmonkey.mkloader.MKLoader;

import view.NoScrollViewPager;

public class AListenAudioBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot after the root's slot 0; for example,
     * a_record_hw_record_play_progress maps to 9, so bindings[9] is cast to DonutProgress.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a_record_hw_back, 1);
        sViewsWithIds.put(R.id.a_record_dot, 2);
        sViewsWithIds.put(R.id.a_record_vp, 3);
        sViewsWithIds.put(R.id.a_record_hw_score, 4);
        sViewsWithIds.put(R.id.a_record_hw_score_tx, 5);
        sViewsWithIds.put(R.id.a_record_loading, 6);
        sViewsWithIds.put(R.id.a_record_hw_record_play_start, 7);
        sViewsWithIds.put(R.id.a_record_hw_record_play_stop, 8);
        sViewsWithIds.put(R.id.a_record_hw_record_play_progress, 9);
    }
    @NonNull
    public final RelativeLayout aRecordDot;
    /**
     * The root, taken from slot 0 and exposed publicly, unlike the root in some other bindings.
     */
    @NonNull
    public final LinearLayout aRecordHw;
    @NonNull
    public final ImageView aRecordHwBack;
    @NonNull
    public final DonutProgress aRecordHwRecordPlayProgress;
    @NonNull
    public final ImageView aRecordHwRecordPlayStart;
    @NonNull
    public final FrameLayout aRecordHwRecordPlayStop;
    @NonNull
    public final RelativeLayout aRecordHwScore;
    @NonNull
    public final TextView aRecordHwScoreTx;
    @NonNull
    public final MKLoader aRecordLoading;
    /**
     * Declared as the NoScrollViewPager class from the view package, so the view in slot 3 must be
     * of that type for the cast to succeed.
     */
    @NonNull
    public final NoScrollViewPager aRecordVp;

    /**
     * Begins with all bits set; invalidateAll then leaves only bit 0, and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AListenAudioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root plus nine ids. The count must stay above the highest index, 9, or
        // slot 9 would not fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.aRecordDot = (android.widget.RelativeLayout) bindings[2];
        this.aRecordHw = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag, which bind verified, before setRootTag records this
        // binding on the root.
        this.aRecordHw.setTag(null);
        this.aRecordHwBack = (android.widget.ImageView) bindings[1];
        // Each cast matches the class declared for the view in the layout; a different class there
        // would cause a ClassCastException at this point.
        this.aRecordHwRecordPlayProgress = (com.github.lzyzsd.circleprogress.DonutProgress) bindings[9];
        this.aRecordHwRecordPlayStart = (android.widget.ImageView) bindings[7];
        this.aRecordHwRecordPlayStop = (android.widget.FrameLayout) bindings[8];
        this.aRecordHwScore = (android.widget.RelativeLayout) bindings[4];
        this.aRecordHwScoreTx = (android.widget.TextView) bindings[5];
        this.aRecordLoading = (com.tuyenmonkey.mkloader.MKLoader) bindings[6];
        this.aRecordVp = (view.NoScrollViewPager) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked on this, the same lock used by hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables; every id is accepted with nothing stored, and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under one lock, so an invalidation after this point is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AListenAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AListenAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AListenAudioBinding)DataBindingUtil.<AListenAudioBinding>inflate(inflater, com.example.iplayabc.bookstore.R.layout.a_listen_audio, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AListenAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AListenAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then calls bind, which checks the root tag.
        return bind(inflater.inflate(com.example.iplayabc.bookstore.R.layout.a_listen_audio, null, false), bindingComponent);
    }
    @NonNull
    public static AListenAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AListenAudioBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as this layout's root; anything else, including a view with
        // no tag, throws a RuntimeException that includes the tag found.
        if (!"layout/a_listen_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AListenAudioBinding(bindingComponent, view);
    }
}
