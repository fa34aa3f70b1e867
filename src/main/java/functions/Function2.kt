/*
 * Declares a callable taking two arguments, P1 and P2, and returning R via invoke.
 */
package functions

import base.FunctionBase

interface Function2<in P1, in P2, out R> : FunctionBase<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
