package pr

/** A function that takes 4 arguments. */
interface r_2<in P1, in P2, in P3, in P4, out R> : hr.c_2<R>
