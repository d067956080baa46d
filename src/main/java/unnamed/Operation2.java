/*
 * Adds a call concurrency kind and abstract and leaf flags to an operation, each with a getter and
 * a setter.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UCallConcurrencyKind;

public interface Operation2 extends Operation {
    UCallConcurrencyKind getConcurrency();
    void setConcurrency(UCallConcurrencyKind concurrency);
    boolean isAbstract();
    void setAbstract(boolean value);
    boolean isLeaf();
    void setLeaf(boolean value);
}
