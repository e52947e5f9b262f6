package app.concurrent;

import rp.a_2;

public interface BooleanThunk extends a_2 {
	public boolean getFlag();
}
