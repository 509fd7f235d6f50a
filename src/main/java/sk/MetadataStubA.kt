/*
 * Declares an empty internal class with no members or behavior.
 */
package sk

internal class MetadataStubA
