/*
 * Runnable subtype that adds no members of its own.
 */
package vt

interface ResultRunnable:Runnable{

}
