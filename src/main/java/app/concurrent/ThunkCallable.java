package app.concurrent;

import rp.a_2;

public interface ThunkCallable extends a_2 {
}
