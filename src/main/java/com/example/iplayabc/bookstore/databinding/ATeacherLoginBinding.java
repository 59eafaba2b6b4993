/*
 * Holds typed references to the views of the a_teacher_login layout: the root LinearLayout, two
 * inner LinearLayouts, two EditTexts, a ListView and a Button. Every static inflate or bind method
 * leads to the constructor. The constructor maps the view tree once into a seven-slot array and
 * casts each slot into its field. There are no bound variables, so the dirty-flag methods only
 * record whether a rebind is still pending.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.iplayabc.bookstore.R;

public class ATeacherLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // This is the id-to-slot table for mapBindings. Indices 1 to 6 leave slot 0 for the root.
        sViewsWithIds.put(R.id.phone, 1);
        sViewsWithIds.put(R.id.login_phone, 2);
        sViewsWithIds.put(R.id.password, 3);
        sViewsWithIds.put(R.id.login_password, 4);
        sViewsWithIds.put(R.id.login_lv, 5);
        sViewsWithIds.put(R.id.login, 6);
    }
    // views
    @NonNull
    public final Button login;
    @NonNull
    public final ListView loginLv;
    @NonNull
    public final EditText loginPassword;
    @NonNull
    public final EditText loginPhone;
    @NonNull
    public final LinearLayout loginactivity;
    @NonNull
    public final LinearLayout password;
    @NonNull
    public final LinearLayout phone;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock. No view is written here, so the only
            // result is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending. requestRebind schedules
                // executeBindings, which sets the flags back to 0.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run, because the flags start
            // at -1 and are then set to 1.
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

    public ATeacherLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means there are no observable local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // 7 is the root in slot 0 plus the six mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.login = (Button) bindings[6];
        this.loginLv = (ListView) bindings[5];
        this.loginPassword = (EditText) bindings[4];
        this.loginPhone = (EditText) bindings[2];
        // Unlike the other three layouts, this one exposes its root as a public field. Its layout
        // tag is cleared after mapping, so bind rejects this view afterwards.
        this.loginactivity = (LinearLayout) bindings[0];
        this.loginactivity.setTag(null);
        // password and phone are LinearLayout containers, separate from the EditTexts
        // loginPassword and loginPhone. Swapping slot indices between them would fail the cast.
        this.password = (LinearLayout) bindings[3];
        this.phone = (LinearLayout) bindings[1];
        // Attaches this binding to the root so that DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 keeps the binding pending from construction until invalidateAll and then executeBindings
     * run.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public static ATeacherLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ATeacherLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, attaching only if attachToRoot is true,
        // and returns the binding.
        return (ATeacherLoginBinding)DataBindingUtil.<ATeacherLoginBinding>inflate(inflater, R.layout.a_teacher_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ATeacherLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ATeacherLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before constructing.
        return bind(inflater.inflate(R.layout.a_teacher_login, null, false), bindingComponent);
    }
    @NonNull
    public static ATeacherLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ATeacherLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException that shows the found tag whenever the view is not this
        // layout's tagged root.
        if (!"layout/a_teacher_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ATeacherLoginBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
