/*
 * Declares an empty final class whose only use shown is as the parameter type of a ServingManager
 * constructor.
 */
package ug;

public final class ServingUtils {}
