package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: it merges the mapper of each module with binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.belravel.nba.mobileapp.DataBinderMapperImpl());
    }
}
