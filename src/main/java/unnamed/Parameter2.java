/*
 * Declares a parameter model element with a getter and setter each for its direction kind, owning
 * operation and classifier type. ModelElementFactory filters parameters on getKind.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;

public interface Parameter2 extends ModelElement {

    public UParameterDirectionKind getKind();

    public void setKind(UParameterDirectionKind kind_);

    public Operation getBehavioralFeature();

    public void setBehavioralFeature(Operation behavioralFeature_);

    public Classifier2 getType();

    public void setType(Classifier2 type_);

}
