/*
 * Declares a callable taking no arguments and returning R, invoked with call syntax.
 */
package functions

import base.FunctionBase

interface Function0<out R> : FunctionBase<R> {
    operator fun invoke(): R
}
