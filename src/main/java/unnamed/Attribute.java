/*
 * Extends StructuralFeature with an initial value expression, a link to an association end, and a
 * list of attribute links that can be added and removed.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UExpression;

import java.util.List;

/**
 * UMLの属性を表すインタフェース。<br>
 */
public interface Attribute extends StructuralFeature {

    public UExpression getInitialValue();

    public void setInitialValue(UExpression expression);

    public void setAssociationEnd(AssociationEnd2 assEnd2);
    
    public void addAttributeLink(AttributeLink attLink);

    public void removeAttributeLink(AttributeLink attLink);

    public List getAllAttributeLinks();
}
