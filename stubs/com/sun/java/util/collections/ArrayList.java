// Stand-in for the outside collections back-port com.sun.java.util.collections.ArrayList: the
// java.util.ArrayList class under the old package name.
package com.sun.java.util.collections;

/**
 * A list in a growable array; all of java.util.ArrayList.
 */
public class ArrayList extends java.util.ArrayList implements List
{
}
