/*
 * Callable subtype that declares no members of its own.
 */
package vt

import java.util.concurrent.Callable

interface ResultCallable<T>:Callable<T>
