package android.databinding;

import android.view.View;

/**
 * The mapper that the data binding library (1.3.1) creates itself with {@code new
 * DataBinderMapper()}: it hands every call to the app's {@link DataBinderMapperImpl}, made on
 * first use. DataBinderMapperImpl extends this class and overrides the four methods, so there
 * is no loop.
 */
public class DataBinderMapper {
    /** Read by ViewDataBinding: 14 and above keep the binding in a view tag id. */
    public static final int TARGET_MIN_SDK = 19;

    private DataBinderMapper mImpl;

    public DataBinderMapper() {
    }

    private DataBinderMapper impl() {
        if (mImpl == null) {
            mImpl = new DataBinderMapperImpl();
        }
        return mImpl;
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
