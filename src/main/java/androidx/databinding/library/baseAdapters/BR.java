package androidx.databinding.library.baseAdapters;

/** Written in place of the class the data-binding compiler generates; holds the ids the code reads. */
public class BR {
  public static final int _all = 0;
}
