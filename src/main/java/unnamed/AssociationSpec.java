/*
 * Builds one association between two classifiers found by key in the element map, using the keys,
 * names and items set on RelationshipSpec. It then sets any non-null role names, stores a non-null
 * association name as a stereotype on the new association, and hands the association to each
 * registered listener.
 */
package unnamed;

import java.util.Hashtable;

public class AssociationSpec extends RelationshipSpec {
	/**
	 * コンストラクタ。
	 */
	public AssociationSpec(Package owner) {
		this.owner = owner;
	}

	/* (非 Javadoc)
	 * @see RelationshipSpec#create(java.util.Hashtable)
	 */
	public void create(Hashtable elementMap) {
		// Only the source key is checked here; the target is read from the map without a check.
		if (!elementMap.containsKey(sourceKey)) {
			return;
		}

		Classifier2 source= (Classifier2) elementMap.get(sourceKey);
		Classifier2 target= (Classifier2) elementMap.get(targetKey);

		Document document= AppContext.instance.getActiveProject().doc;
		AssociationBuilder ab =
					new AssociationBuilder(document);
		Association2 assoc= ab.createAssociation((AssociationTarget) source, (AssociationTarget) target);

		if (sourceRoleName != null) {
			ab.setSourceRoleName(sourceRoleName);
		}
		if (targetRoleName != null) {
			ab.setTargetRoleName(targetRoleName);
		}

		// The association name is kept as the name of a new stereotype on the association rather
		// than set on the association itself.
		if (associationName != null) {
			//	ステレオタイプで保存
			StereotypeFactory builder=
					new StereotypeFactory(document);
			builder.createStereotype(assoc);
			builder.setName(associationName);
		}
		
		int legion= items.size();
		for (int i= 0; i < legion; i++) {
			((AssociationListener) items.get(i)).associationCreated(assoc);
		}
	}

}
