/*
 * Declares a callable taking three typed arguments and returning R via the invoke operator.
 */
package functions

import base.FunctionBase

interface Function3<in P1, in P2, in P3, out R> : FunctionBase<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
