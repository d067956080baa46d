package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import unnamed.Classifier2;

/** A primitive type of the implementation language. */
public interface UPrimitive extends Classifier2 {
}
