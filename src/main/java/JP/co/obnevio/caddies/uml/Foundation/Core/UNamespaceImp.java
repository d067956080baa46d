/*
 * Adds ownership to a model element: owned elements are reached through NamespaceOwnership links,
 * and the namespace keeps lists of generalizations and specializations. Lookups walk the link
 * vector and unwrap each link's owned element, skipping links that have none. ensureWellFormed
 * adds name-uniqueness checks over those owned elements. The undo snapshot and clone cover the
 * three vectors on top of what the model element already handles.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.CollectionUtil;
import unnamed.ModelElement;
import unnamed.Namespace;
import unnamed.NamespaceOwnership;
import unnamed.Package;

/**
 *  名前空間の実装クラス: packages, classifiers and collaborations own elements through
 *  NamespaceOwnerships and take part in generalizations.
 */
public class UNamespaceImp extends UModelElementImp implements Namespace {

    public static final long serialVersionUID = 6264906017409516236L;

    /**
     * Holds the links, not the elements; getOwnedElements and getAllOwnedElements unwrap them.
     */
    protected Vector ownedElementOwnerships = new Vector();
    protected Vector generalizations = new Vector();
    protected Vector specializations = new Vector();

    public List getOwnedElementOwnerships() {
        return ownedElementOwnerships;
    }

    public void addOwnedElementOwnership(NamespaceOwnership ownership) {
        ownedElementOwnerships.add(ownership);
        setChanged();
    }

    public void removeOwnedElementOwnership(NamespaceOwnership ownership) {
        ownedElementOwnerships.remove(ownership);
        setChanged();
    }

    /** The owned elements of this name; an empty list if there is none. */
    public List getOwnedElements(UName aName) {
        List list = new ArrayList();
        for (int i = 0; i < ownedElementOwnerships.size(); i++) {
            ModelElement e = ((NamespaceOwnership) ownedElementOwnerships.get(i)).getOwnedElement();
            // Links with no owned element are skipped; matching uses each element's hasName.
            if (e != null && e.hasName(aName)) {
                list.add(e);
            }
        }
        return list;
    }

    /**
     * A new list each call, so editing it does not change what this namespace owns.
     */
    public List getAllOwnedElements() {
        List list = new ArrayList();
        for (int i = 0; i < ownedElementOwnerships.size(); i++) {
            ModelElement e = ((NamespaceOwnership) ownedElementOwnerships.get(i)).getOwnedElement();
            if (e != null) {
                list.add(e);
            }
        }
        return list;
    }

    public List getGeneralizations() {
        return generalizations;
    }

    public void addGeneralization(ModelElement generalization) {
        generalizations.add(generalization);
        setChanged();
    }

    public void removeGeneralization(ModelElement generalization) {
        generalizations.remove(generalization);
        setChanged();
    }

    public List getSpecializations() {
        return specializations;
    }

    public void addSpecialization(ModelElement generalization) {
        specializations.add(generalization);
        setChanged();
    }

    public void removeSpecialization(ModelElement generalization) {
        specializations.remove(generalization);
        setChanged();
    }

    /** No two packages, and no two classifiers, of this namespace share a name. */
    public void ensureWellFormed() {
        super.ensureWellFormed();
        // Two owned packages named util throw Package:UniqueNameError. Packages and classifiers
        // are checked separately, so a package and a classifier may share a name, and unnamed
        // elements are never compared.
        ensureUnique(getAllOwnedElements(), Package.class, "Package:UniqueNameError");
        ensureUnique(getAllOwnedElements(), UClassifierImp.class, "Classifier:UniqueNameError");
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("ns_oo", ownedElementOwnerships.clone());
        table.put("ns_gn", generalizations.clone());
        table.put("ns_sp", specializations.clone());
    }

    public void restoreState(Hashtable table) {
        // Own vectors are set first; the superclass restore then marks the element changed.
        ownedElementOwnerships = restoreVector(table, "ns_oo", ownedElementOwnerships);
        generalizations = restoreVector(table, "ns_gn", generalizations);
        specializations = restoreVector(table, "ns_sp", specializations);
        super.restoreState(table);
    }

    public Object clone() {
        UNamespaceImp copy = (UNamespaceImp) super.clone();
        copy.ownedElementOwnerships = CollectionUtil.copy(ownedElementOwnerships);
        copy.generalizations = CollectionUtil.copy(generalizations);
        copy.specializations = CollectionUtil.copy(specializations);
        return copy;
    }
}
