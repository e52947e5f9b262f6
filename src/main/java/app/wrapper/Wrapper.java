package app.wrapper;

/**
 * An event posted to the app's reporters and listeners: what kind it is and the data it carries.
 */
public class Wrapper {
    private final int what;
    private final Object data;

    public Wrapper(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
