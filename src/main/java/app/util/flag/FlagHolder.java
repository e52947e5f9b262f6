/*
 * Holds one nullable Boolean, so callers can read and change a flag that is true, false or unset.
 */
package app.util.flag;

import androidx.annotation.Nullable;

public final class FlagHolder {

    private Boolean flag;

    @Nullable
    public final Boolean getFlag() {
        return flag;
    }

    public final void setFlag(@Nullable Boolean flag) {
        this.flag = flag;
    }
}
