/*
 * Interface for one end of an association, made of get/set pairs for its initial value,
 * visibility, navigability, aggregation, multiplicity, changeability, target scope, owning
 * association and type. Qualifiers and specifications are handled differently, as raw lists with a
 * bulk clear.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UExpression;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;

import java.util.List;

public interface AssociationEnd2 extends ModelElement {

    /**
     * エレメントの初期値について返します。
     */
    public UExpression getInitialValue();
    /**
     * エレメントの初期値について設定します。
     */
    public void setInitialValue(UExpression anExpression);

    /** 可視性
     */
    public UVisibilityKind getVisibility();

    /** 可視性
     */
    public void setVisibility(UVisibilityKind kind);

    public boolean isNavigable();

    public void setNavigable(boolean isNavigable);

    public UAggregationKind getAggregation();

    public void setAggregation(UAggregationKind kind);

    public UMultiplicity getMultiplicity();

    public void setMultiplicity(UMultiplicity um);

    public UChangeableKind getChangeable();

    public void setChangeable(UChangeableKind kind);

    public UScopeKind getTargetScope();

    public void setTargetScope(UScopeKind targetScope);

    public Association getAssociation();

    public void setAssociation(Association i);

    /****
     * 修飾
     */
    public List getQualifiers();

    /**
     * Qualifiers and specifications each have only a raw List getter and a clear-all method. The
     * interface has no method to add or remove a single entry.
     */
    public void removeAllQualifiers();

    public Classifier2 getType();

    public void setType(Classifier2 i);

    public List getSpecifications();

    public void removeAllSpecifications();
}
