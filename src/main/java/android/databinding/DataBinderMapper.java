package android.databinding;

import android.view.View;

/**
 * The mapper that DataBindingUtil creates: it hands every lookup to DataBinderMapperImpl, made on
 * first use (making it here in the constructor would recurse, as the Impl extends this class).
 */
public class DataBinderMapper {
    /** The manifest's minSdkVersion, read by ViewDataBinding. */
    public static final int TARGET_MIN_SDK = 16;
    private DataBinderMapper impl;

    private DataBinderMapper impl() {
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
