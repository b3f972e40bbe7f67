package androidx.databinding;

/**
 * The app's merged data-binding mapper, which the data-binding compiler would generate:
 * DataBindingUtil instantiates it by name. The app's mapper brings in the SDK's and the support
 * library's through its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selvelix.app.DataBinderMapperImpl());
    }
}
