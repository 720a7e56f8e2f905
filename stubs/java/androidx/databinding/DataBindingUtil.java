// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, not served by the
// registry here). bind(View) reads the root's "layout/<name>_0" tag and asks the app's
// DataBinderMapperImpl (<application package>.DataBinderMapperImpl, with its dependencies) for
// the binding, as the library does.
package androidx.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    @Nullable
    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, null);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the library, which first returns a binding already attached to the root, this
        // stub goes straight to the tag and the mappers on every call.
        Object tagObj = root.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String tag = (String) tagObj;
        for (DataBinderMapper mapper : mappers(root)) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return (T) mapper.getDataBinder(bindingComponent, root, layoutId);
            }
        }
        throw new IllegalArgumentException("View is not a binding layout. Tag: " + tagObj);
    }

    private static synchronized List<DataBinderMapper> mappers(View root) {
        if (sMappers == null) {
            List<DataBinderMapper> mappers = new ArrayList<>();
            String name = root.getContext().getPackageName() + ".DataBinderMapperImpl";
            try {
                add(mappers, (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // No data-binding layouts in this package.
            }
            sMappers = mappers;
        }
        return sMappers;
    }

    private static void add(List<DataBinderMapper> mappers, DataBinderMapper mapper) {
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(mappers, dependency);
        }
    }
}
