package androidx.databinding;

/**
 * Written in place of the class the data-binding compiler generates. The bindings call their
 * binding adapters statically, so the component has no getters.
 */
public interface DataBindingComponent {
}
