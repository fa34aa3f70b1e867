/*
 * The package-private constructor adds one mapper to the MergedDataBinderMapper list, and binding
 * lookups are answered from it.
 */
package androidx.databinding;

/**
 * The app's entry for DataBindingUtil, which the data-binding compiler generates in an Android
 * build (this build has no such step): it hands on to the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welvelix.messageultra.DataBinderMapperImpl());
    }
}
