package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import unnamed.cu;

/** A primitive type of the implementation language. */
public interface UPrimitive extends cu {
}
