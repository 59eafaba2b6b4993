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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;

/**
 * Binding for adapter_studentinfo: one day of a student's tallies, the number fields and the
 * read and thomas toggles. It has no bound variables.
 */
public class AdapterStudentinfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final EditText adapterStudentinfoAnimation;
    public final TextView adapterStudentinfoDate;
    public final EditText adapterStudentinfoJiabo;
    public final EditText adapterStudentinfoListen;
    public final EditText adapterStudentinfoLottery;
    public final ImageView adapterStudentinfoRead;
    public final ImageView adapterStudentinfoThomas;
    public final EditText adapterStudentinfoVideo;
    public final EditText adapterStudentinfoVoice;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1..9 in document order; the constructor casts by the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adapter_studentinfo_date, 1);
        sViewsWithIds.put(R.id.adapter_studentinfo_listen, 2);
        sViewsWithIds.put(R.id.adapter_studentinfo_read, 3);
        sViewsWithIds.put(R.id.adapter_studentinfo_animation, 4);
        sViewsWithIds.put(R.id.adapter_studentinfo_voice, 5);
        sViewsWithIds.put(R.id.adapter_studentinfo_video, 6);
        sViewsWithIds.put(R.id.adapter_studentinfo_lottery, 7);
        sViewsWithIds.put(R.id.adapter_studentinfo_jiabo, 8);
        sViewsWithIds.put(R.id.adapter_studentinfo_thomas, 9);
    }

    public AdapterStudentinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1..9 the id'd views.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adapterStudentinfoAnimation = (EditText) bindings[4];
        this.adapterStudentinfoDate = (TextView) bindings[1];
        this.adapterStudentinfoJiabo = (EditText) bindings[8];
        this.adapterStudentinfoListen = (EditText) bindings[2];
        this.adapterStudentinfoLottery = (EditText) bindings[7];
        this.adapterStudentinfoRead = (ImageView) bindings[3];
        this.adapterStudentinfoThomas = (ImageView) bindings[9];
        this.adapterStudentinfoVideo = (EditText) bindings[6];
        this.adapterStudentinfoVoice = (EditText) bindings[5];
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
     * Returns true for every id, since adapter_studentinfo binds no variables.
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
    public static AdapterStudentinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterStudentinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterStudentinfoBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_studentinfo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterStudentinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterStudentinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent so the root keeps its layout tag for bind().
        return bind(inflater.inflate(R.layout.adapter_studentinfo, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterStudentinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterStudentinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only an unbound adapter_studentinfo root carries this tag; any other view throws.
        if ("layout/adapter_studentinfo_0".equals(view.getTag())) {
            return new AdapterStudentinfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
