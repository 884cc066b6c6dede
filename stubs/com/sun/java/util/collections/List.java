// Stand-in for the outside collections back-port com.sun.java.util.collections.List: the
// java.util.List type under the old package name.
package com.sun.java.util.collections;

/**
 * An ordered collection; all of java.util.List.
 */
public interface List extends java.util.List
{
}
