package pr

/** A function that takes 2 arguments. */
interface p_2<in P1, in P2, out R> : hr.c_2<R> {
    /** Invokes the function with the specified arguments. */
    public operator fun invoke(p1: P1, p2: P2): R
}
