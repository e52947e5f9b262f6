package app.concurrent;

import rp.l_2;

public interface ValueCollector extends l_2 {
}
