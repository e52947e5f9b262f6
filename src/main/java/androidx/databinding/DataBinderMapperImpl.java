package androidx.databinding;

/**
 * Written in place of the class the data-binding compiler generates: DataBindingUtil reaches the
 * mappers of the app and of the in-tree map module through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fenbetec.mtrmobile.DataBinderMapperImpl());
    addMapper(new com.zenmeria.pmpmapsdk.DataBinderMapperImpl());
  }
}
