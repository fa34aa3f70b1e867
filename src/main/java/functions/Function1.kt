/*
 * Declares a callable taking one P1 argument and returning R, invoked with call syntax.
 */
package functions

import base.FunctionBase

interface Function1<in P1, out R> : FunctionBase<R> {
    operator fun invoke(p1: P1): R
}
