package Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A small ordered key/value holder: key.get(i) belongs to value.get(i).
 */
public class NSDictionary {
    public List<String> key;
    public List<String> value;

    public NSDictionary(String[] keys, String[] values) {
        this.key = new ArrayList<>(Arrays.asList(keys));
        this.value = new ArrayList<>(Arrays.asList(values));
    }

    public int getCount() {
        return key.size();
    }
}
