package app.config;

/** Told the result of a database verification: true when every bundled database checked out. */
public interface FlagListener {
    void onFlagChanged(boolean value);
}
