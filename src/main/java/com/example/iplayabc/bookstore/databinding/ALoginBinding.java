/*
 * Gives typed access to the views of the a_login layout: two EditText inputs, a ListView, a Button
 * and an MKLoader, under a FrameLayout root. Callers get an instance from inflate() or bind(). The
 * parentless paths run through bind(), which only builds the object when the root's tag is
 * "layout/a_login_0". The constructor calls mapBindings once to gather the root and seven mapped
 * views into an eight-slot array, then assigns them to the final fields. With no variables in the
 * layout, invalidateAll(), hasPendingBindings() and executeBindings() only track whether a rebind
 * is pending and never update a view.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.iplayabc.bookstore.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class ALoginBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MKLoader aLoginLoading;
    @NonNull
    public final Button login;
    @NonNull
    public final ListView loginLv;
    @NonNull
    public final EditText loginPassword;
    @NonNull
    public final EditText loginPhone;
    @NonNull
    public final FrameLayout loginactivity;
    @NonNull
    public final LinearLayout password;
    @NonNull
    public final LinearLayout phone;
    /**
     * -1 sets every bit, so hasPendingBindings() is true from the moment the object exists.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone, 1);
        sViewsWithIds.put(R.id.login_phone, 2);
        sViewsWithIds.put(R.id.password, 3);
        sViewsWithIds.put(R.id.login_password, 4);
        sViewsWithIds.put(R.id.login_lv, 5);
        sViewsWithIds.put(R.id.login, 6);
        sViewsWithIds.put(R.id.a_login_loading, 7);
    }

    public ALoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange() always returns false.
        super(bindingComponent, root, 0);
        // Eight slots: slot 0 is the FrameLayout root and slots 1 to 7 hold the ids mapped above.
        // For example, R.id.login_lv at 5 becomes loginLv.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.aLoginLoading = (MKLoader) bindings[7];
        this.login = (Button) bindings[6];
        this.loginLv = (ListView) bindings[5];
        this.loginPassword = (EditText) bindings[4];
        this.loginPhone = (EditText) bindings[2];
        this.loginactivity = (FrameLayout) bindings[0];
        // Removes the plain tag from the root once the views are mapped, so it no longer matches
        // the string bind() looks for.
        this.loginactivity.setTag(null);
        this.password = (LinearLayout) bindings[3];
        this.phone = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction, with flags -1 and then 1, until executeBindings() sets
            // the flags to 0.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and discards the value, since the layout binds nothing.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ALoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil. The four-argument overload then
        // hands inflation and binding to DataBindingUtil with the a_login layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ALoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ALoginBinding) DataBindingUtil.inflate(inflater, R.layout.a_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ALoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ALoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.a_login, null, false), bindingComponent);
    }

    @NonNull
    public static ALoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ALoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/a_login_0".equals(view.getTag())) {
            return new ALoginBinding(bindingComponent, view);
        }
        // Thrown for any root whose tag is missing or differs, such as a view inflated from
        // another layout.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
