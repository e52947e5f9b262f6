package pr

/** A function that takes 3 arguments. */
interface q_2<in P1, in P2, in P3, out R> : hr.c_2<R> {
    /** Invokes the function with the specified arguments. */
    public operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
