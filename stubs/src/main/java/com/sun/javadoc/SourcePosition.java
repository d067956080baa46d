// Stand-in for the javadoc API (com.sun.javadoc) of JDK 1.4, removed from the JDK; only the members this program calls.
package com.sun.javadoc;

public interface SourcePosition {
}
