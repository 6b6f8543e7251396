package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates, as the data-binding compiler generates it:
 * it merges the app module's mapper (com.calrizo.common.DataBinderMapperImpl), which the runtime
 * loads by package name on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.calrizo.common");
    }
}
