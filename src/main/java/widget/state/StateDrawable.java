/*
 * A drawable container whose children are chosen by view state. Its constant state keeps one state
 * set per child, with index-aligned arrays that grow together. Subclasses implement onStateChange
 * and prepareMutate. mutate calls prepareMutate once before the drawable diverges from shared
 * state.
 */
package widget.state;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

public abstract class StateDrawable extends BaseDrawable {
    private StateDrawable.ConstantState constantState;
    private boolean mutated;

    StateDrawable(StateDrawable.ConstantState constantState) {
        if (constantState != null) {
            this.setConstantState(constantState);
        }

    }

    @Override
    public void applyTheme(android.content.res.Resources.Theme t) {
        super.applyTheme(t);
        this.onStateChange(this.getState());
    }

    @Override
    void setConstantState(BaseDrawable.BaseConstantState state) {
        super.setConstantState(state);
        if (state instanceof StateDrawable.ConstantState) {
            this.constantState = (StateDrawable.ConstantState)state;
        }

    }

    /**
     * Builds a state set from XML attributes, excluding id and drawable. A true boolean gives
     * +resId and false gives -resId. For example, pressed=true and enabled=false give [pressed,
     * -enabled].
     */
    int[] extractStateSet(AttributeSet attrs) {
        int count = attrs.getAttributeCount();
        int[] states = new int[count];
        int j = 0;

        for(int i = 0; i < count; ++i) {
            int attrResId = attrs.getAttributeNameResource(i);
            if (attrResId != 0 && attrResId != android.R.attr.id && attrResId != android.R.attr.drawable) {
                states[j++] = attrs.getAttributeBooleanValue(i, false) ? attrResId : -attrResId;
            }
        }

        // Trims the array to the j entries actually filled.
        return StateSet.trimStateSet(states, j);
    }

    @Override
    public Drawable mutate() {
        // Runs only on the first mutate, and only when the base mutate returned this drawable.
        if (!this.mutated && super.mutate() == this) {
            this.constantState.prepareMutate();
            this.mutated = true;
        }

        return this;
    }

    @Override
    protected abstract boolean onStateChange(int[] stateSet);

    abstract static class ConstantState extends BaseDrawable.BaseConstantState {
        int[][] stateSets;

        ConstantState(StateDrawable.ConstantState orig, StateDrawable owner, Resources res) {
            super(orig, owner, res);
            if (orig != null) {
                // Copying shares the original's array reference instead of duplicating it.
                this.stateSets = orig.stateSets;
            } else {
                this.stateSets = new int[this.getCapacity()][];
            }

        }

        int indexOfStateSet(int[] stateSet) {
            int[][] stateSets = this.stateSets;
            int count = this.getChildCount();

            // Scans in insertion order, so the first matching set wins and catch-all sets should
            // come last. Returns -1 when none match.
            for(int i = 0; i < count; ++i) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public void grow(int oldSize, int newSize) {
            super.grow(oldSize, newSize);
            int[][] ss = new int[newSize][];
            // Carries over the first oldSize sets so each set stays at the same index as its
            // child.
            System.arraycopy(this.stateSets, 0, ss, 0, oldSize);
            this.stateSets = ss;
        }

        int addStateSet(int[] stateSet, Drawable drawable) {
            int pos = this.addChild(drawable);
            // The child's position from addChild is the index of its state set, keeping both
            // arrays aligned.
            this.stateSets[pos] = stateSet;
            return pos;
        }

        @Override
        abstract void prepareMutate();
    }
}
