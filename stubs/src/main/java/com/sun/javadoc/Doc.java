// Stand-in for the javadoc API (com.sun.javadoc) of JDK 1.4, removed from the JDK; only the members this program calls.
package com.sun.javadoc;

public interface Doc {
    String name();

    String commentText();

    Tag[] tags();

    Tag[] tags(String tagName);

    boolean isInterface();

    boolean isOrdinaryClass();

    boolean isError();

    boolean isException();
}
