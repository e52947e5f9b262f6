package pr

/** A function that takes 5 arguments. */
interface s_2<in P1, in P2, in P3, in P4, in P5, out R> : hr.c_2<R>
