/*
 * Declares what every model element offers on top of ModelObject, ModelElementBase and the Swing
 * undo StateEditable contract, which stores and restores state through a Hashtable. It covers the
 * name, constraints, supplier and client dependencies, tagged values, namespace ownership, the
 * definition text, stereotypes, presentations, behaviors and the comments that annotate the
 * element.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UUninterpreted;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.StateEditable;

/**
 * <p>Title: Model Element Interface</p>
 * <p>Description: Includes the method declarations common to all
 * model elements.</p>
 */
public interface ModelElement extends ModelObject, StateEditable, ModelElementBase {
    /**
     * The name is exposed both as a UName and as a plain String.
     */
    UName getName();
    String getNameString();
    void setName(UName aName);
    void setNameString(String aName);

    List getConstraints();

    List getSupplierDependencys();
    void addSupplierDependency(Dependency value);
    void removeSupplierDependency(Dependency value);
    List getClientDependencys();
    void addClientDependency(Dependency value);
    void removeClientDependency(Dependency value);

    List getTaggedValue();
    void addTaggedValue(TaggedValue taggedValue);
    void removeTaggedValue(TaggedValue taggedValue);
    NamespaceOwnership getNamespaceOwnership();
    void setNamespaceOwnership(NamespaceOwnership aNamespace);
    List getPackages();

    UUninterpreted getDefinition();
    void setDefinition(UUninterpreted aDefinition);
    /**
     * A single stereotype getter sits beside the list form.
     */
    Stereotype getStereotype();
    List getStereotypes();
    void addStereotype(Stereotype aStereotype);
    void removeStereotype(Stereotype aStereotype);

    void addPresentation(UPresentation aPresentation);
    List getPresentations();
    void removePresentation(UPresentation aPresentation);
    void removeAllPresentations();

    boolean hasName(UName aName);
    Namespace getNamespace();

    String toString();
    void ensureWellFormed();
    void ensureName(ModelElement theElement);

    List getBehavior();
    void addBehavior(Behavior aBehavior);
    void removeBehavior(Behavior aBehavior);

    void addAnnotatedElementInv(Comment value);
    void removeAnnotatedElementInv(Comment value);
    void removeAllAnnotatedElementInv();

    /**
     * Unlike the other list getters, this one declares the concrete ArrayList type.
     */
    public ArrayList getAnnotatedElementInv();
    /**
     * Redeclared so that callers can clone through the interface type.
     */
    public Object clone();
    String getDefinitionString();
}
