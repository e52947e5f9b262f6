package pr

/** A function that takes 0 arguments. */
interface a_2<out R> : hr.c_2<R> {
    /** Invokes the function with no arguments. */
    public operator fun invoke(): R
}
