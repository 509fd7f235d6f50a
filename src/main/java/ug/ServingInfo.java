/*
 * Declares an empty type that ServingApi.getInfo returns; it has no members to call.
 */
package ug;

public interface ServingInfo {}
