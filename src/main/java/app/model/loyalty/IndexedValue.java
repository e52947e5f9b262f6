/*
 * Pairs a value of any type with an int position, both set in the constructor and read through
 * getters.
 */
package app.model.loyalty;

public class IndexedValue<T> {

    T value;
    int index;
    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }
}
