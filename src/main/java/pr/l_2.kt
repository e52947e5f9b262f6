package pr

/** A function that takes 1 argument. */
interface l_2<in P1, out R> : hr.c_2<R> {
    /** Invokes the function with the specified argument. */
    public operator fun invoke(p1: P1): R
}
