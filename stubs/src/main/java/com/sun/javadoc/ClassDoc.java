// Stand-in for the javadoc API (com.sun.javadoc) of JDK 1.4, removed from the JDK; only the members this program calls.
package com.sun.javadoc;

public interface ClassDoc extends ProgramElementDoc, Type {
    boolean isAbstract();

    FieldDoc[] fields();

    ConstructorDoc[] constructors();

    MethodDoc[] methods();

    ClassDoc[] interfaces();

    ClassDoc superclass();

    boolean subclassOf(ClassDoc cd);
}
