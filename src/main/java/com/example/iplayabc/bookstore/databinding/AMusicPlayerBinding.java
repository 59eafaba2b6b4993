/*
 * Exposes the a_music_player layout's thirteen views as typed fields. Among them are a
 * SimpleDraweeView, an AppCompatSeekBar, time and title TextViews, several ImageView buttons, and
 * a RelativeLayout named musicPlayLoading, all under a RelativeLayout root. Construction goes
 * through bind() or DataBindingUtil.inflate. bind() requires the root tag
 * "layout/a_music_player_0" before calling the constructor. The constructor runs mapBindings once
 * over the tree, using sViewsWithIds to place each id in its slot of a thirteen-element array, and
 * casts each slot into its field. No variables are bound, so the dirty-flag methods only record
 * whether a rebind is pending and never set view content.
 */
package com.example.iplayabc.bookstore.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AMusicPlayerBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the mapped array: the root view, whose layout tag is cleared in the constructor.
     */
    public final RelativeLayout aMusicPlayer;
    public final ImageView musicPlayBack;
    public final SimpleDraweeView musicPlayBg;
    public final TextView musicPlayEndTime;
    public final ImageView musicPlayLast;
    public final ImageView musicPlayList;
    public final RelativeLayout musicPlayLoading;
    public final ImageView musicPlayNext;
    public final ImageView musicPlayPause;
    public final ImageView musicPlayPlay;
    public final AppCompatSeekBar musicPlayProgress;
    public final TextView musicPlayStartTime;
    public final TextView musicPlayTitle;
    /**
     * -1 has all bits set, so the binding reports pending work until executeBindings() resets it.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Twelve id-to-slot pairs, numbered 1 to 12. Slot numbers follow this put order, not the
        // order of the field declarations.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.music_play_bg, 1);
        sViewsWithIds.put(R.id.music_play_back, 2);
        sViewsWithIds.put(R.id.music_play_title, 3);
        sViewsWithIds.put(R.id.music_play_pause, 4);
        sViewsWithIds.put(R.id.music_play_play, 5);
        sViewsWithIds.put(R.id.music_play_start_time, 6);
        sViewsWithIds.put(R.id.music_play_progress, 7);
        sViewsWithIds.put(R.id.music_play_end_time, 8);
        sViewsWithIds.put(R.id.music_play_list, 9);
        sViewsWithIds.put(R.id.music_play_last, 10);
        sViewsWithIds.put(R.id.music_play_next, 11);
        sViewsWithIds.put(R.id.music_play_loading, 12);
    }

    public AMusicPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observable fields to the base class, so it registers no change listeners and
        // onFieldChange() never gets a change to act on.
        super(bindingComponent, root, 0);
        // The array size 13 must exceed the highest slot used, 12, which is
        // R.id.music_play_loading. A smaller size would leave no room for that view's slot.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.aMusicPlayer = (RelativeLayout) bindings[0];
        this.aMusicPlayer.setTag(null);
        this.musicPlayBack = (ImageView) bindings[2];
        // Slot 1 holds the SimpleDraweeView because R.id.music_play_bg was mapped to 1. Every cast
        // here relies on the view at that id having the matching type in the layout.
        this.musicPlayBg = (SimpleDraweeView) bindings[1];
        this.musicPlayEndTime = (TextView) bindings[8];
        this.musicPlayLast = (ImageView) bindings[10];
        this.musicPlayList = (ImageView) bindings[9];
        this.musicPlayLoading = (RelativeLayout) bindings[12];
        this.musicPlayNext = (ImageView) bindings[11];
        this.musicPlayPause = (ImageView) bindings[4];
        this.musicPlayPlay = (ImageView) bindings[5];
        // R.id.music_play_progress was mapped to 7, so the AppCompatSeekBar comes from
        // bindings[7].
        this.musicPlayProgress = (AppCompatSeekBar) bindings[7];
        this.musicPlayStartTime = (TextView) bindings[6];
        this.musicPlayTitle = (TextView) bindings[3];
        // Attaches this binding to the root through the base class, after the plain tag was
        // cleared above.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets one bit, since the layout has no variables needing their own flags.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is pending, whether the value is -1 from construction or 1
            // after invalidateAll().
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id and keeps nothing, because the layout declares no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears the flag under the lock. No views are written, because nothing is bound.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AMusicPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AMusicPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns this binding type for R.layout.a_music_player.
        return (AMusicPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.a_music_player, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AMusicPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no layout params come from a container. The result then
        // goes to bind() for the tag check.
        return bind(inflater.inflate(R.layout.a_music_player, null, false), bindingComponent);
    }

    @NonNull
    public static AMusicPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AMusicPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag string passes. A null tag or another layout's tag leads to the
        // exception below.
        if ("layout/a_music_player_0".equals(view.getTag())) {
            return new AMusicPlayerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
