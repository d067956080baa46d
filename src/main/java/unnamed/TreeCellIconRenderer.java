/*
 * Renders tree nodes with icons chosen from each node's value. Each icon is loaded from a shared
 * resource bundle the first time its getter runs and then cached in a per-renderer field.
 * getTreeCellRendererComponent sets text and colours, then picks an icon in stages, with later
 * stages overriding earlier ones: node shape, special text values, the model element held by an
 * ElementPresenter user object, and finally the root node.
 */
package unnamed;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TreeCellIconRenderer extends DefaultTreeCellRenderer {
    /**
     * Icon fields are transient, so after deserialization they are null and each getter reloads
     * its icon on next use.
     */
    protected transient Icon classIcon;
    protected transient Icon methodIcon;
    protected transient Icon attributeIcon;
    protected transient Icon packageIcon;
    protected transient Icon classDgmIcon;
    protected transient Icon objectDgmIcon;
    protected transient Icon generalizationIcon;
    protected transient Icon associationIcon;
    protected transient Icon dependencyIcon;
    protected transient Icon relationIcon;
    protected transient Icon interfaceIcon;
    protected transient Icon actorIcon;
    protected transient Icon usecaseIcon;
    protected transient Icon usecaseDgmIcon;
    protected transient Icon projectPackageIcon;
    protected transient Icon stateChartDgmIcon;
    protected transient Icon activityDgmIcon;
    protected transient Icon sequenceDgmIcon;
    protected transient Icon classifierRoleIcon;
    protected transient Icon collaborationDgmIcon;
    protected transient Icon controlIcon;
    protected transient Icon entityIcon;
    protected transient Icon boundaryIcon;

    /**
     * Shared by all renderers and fetched once by loadIcon.
     */
    private static ResourceBundle iconBundle;

    /**
     * Every getter below follows this pattern: load by bundle key on the first call, then return
     * the cached field.
     */
    private Icon getClassIcon() {
		if (classIcon == null) {
			classIcon = loadIcon("ClassIcon");
		}
		return classIcon;
	}

	private Icon getMethodIcon() {
		if (methodIcon == null) {
			methodIcon = loadIcon("MethodIcon");
		}
		return methodIcon;
	}

	private Icon getAttributeIcon() {
		if (attributeIcon == null) {
			attributeIcon = loadIcon("AttributeIcon");
		}
		return attributeIcon;
	}

	private Icon getPackageIcon() {
		if (packageIcon == null) {
			packageIcon = loadIcon("PackageIcon");
		}
		return packageIcon;
	}

    private Icon getClassDgmIcon() {
		if (classDgmIcon == null) {
			classDgmIcon = loadIcon("ClassDgmIcon");
		}
		return classDgmIcon;
	}

    private Icon getObjectDgmIcon() {
		if (objectDgmIcon == null) {
			objectDgmIcon = loadIcon("ObjectDgmIcon");
		}
		return objectDgmIcon;

	}

	private Icon getGeneralizationIcon() {
		if (generalizationIcon == null) {
			generalizationIcon = loadIcon("GeneralizationIcon");
		}
		return generalizationIcon;

	}


	private Icon getAssociationIcon() {
		if (associationIcon == null) {
			associationIcon = loadIcon("AssociationIcon");
		}
		return associationIcon;

	}

	private Icon getDependencyIcon(){
	if(dependencyIcon == null){
	dependencyIcon = loadIcon("DependencyIcon");
	}
	return dependencyIcon;
	}

	private Icon getRelationIcon(){
	if(relationIcon == null){
	relationIcon = loadIcon("RelationIcon");
	}
	return relationIcon;
	}

	private Icon getInterfaceIcon() {
		if (interfaceIcon == null) {
			interfaceIcon = loadIcon("InterfaceIcon");
		}
		return interfaceIcon;
	}

	private Icon getActorIcon() {
		if (actorIcon == null) {
			actorIcon = loadIcon("ActorIcon");
		}
		return actorIcon;
	}

	private Icon getUsecaseIcon() {
		if (usecaseIcon == null) {
			usecaseIcon = loadIcon("UsecaseIcon");
		}
		return usecaseIcon;
	}

	private Icon getUsecaseDgmIcon() {
		if (usecaseDgmIcon == null) {
			usecaseDgmIcon = loadIcon("UsecaseDgmIcon");
		}
		return usecaseDgmIcon;
	}

    private Icon getProjectPackageIcon() {
        if (projectPackageIcon == null) {
            projectPackageIcon = loadIcon("ProjectPackageIcon");
        }
        return projectPackageIcon;
    }

	private Icon getStateChartDgmIcon() {
		if (stateChartDgmIcon == null) {
			stateChartDgmIcon = loadIcon("StateChartDgmIcon");
		}
		return stateChartDgmIcon;
	}

	private Icon getActivityDgmIcon() {
		if (activityDgmIcon == null) {
			activityDgmIcon = loadIcon("ActivityDgmIcon");
		}
		return activityDgmIcon;
	}

	private Icon getSequenceDgmIcon() {
		if (sequenceDgmIcon == null) {
			sequenceDgmIcon = loadIcon("SequenceDgmIcon");
		}
		return sequenceDgmIcon;
	}

	private Icon getClassifierRoleIcon() {
		if (classifierRoleIcon == null) {
			classifierRoleIcon = loadIcon("ClassifierRoleIcon");
		}
		return classifierRoleIcon;
	}

	private Icon getCollaborationDgmIcon() {
		if (collaborationDgmIcon == null) {
			collaborationDgmIcon = loadIcon("CollaborationDgmIcon");
		}
		return collaborationDgmIcon;
	}

	private Icon getControlIcon() {
		if (controlIcon == null) {
			controlIcon = loadIcon("ControlIcon");
		}
		return controlIcon;
	}

	private Icon getEntityIcon() {
		if (entityIcon == null) {
			entityIcon = loadIcon("EntityIcon");
		}
		return entityIcon;
	}

	private Icon getBoundaryIcon() {
		if (boundaryIcon == null) {
			boundaryIcon = loadIcon("BoundaryIcon");
		}
		return boundaryIcon;
	}

    /**
     * Fetches the bundle on first use. If ProjectResources returns none, the error is reported and
     * System.exit(1) ends the JVM, so no icon is ever looked up without a bundle.
     */
    private Icon loadIcon(String key) {
        if (iconBundle == null) {
            iconBundle = ProjectResources.getBundle();
            if (iconBundle == null) {
                ErrorReporter
                        .report(
                                ErrorReporter.errorType,
                                "NoProjectViewProperty");
                System.exit(1);
            }
        }

        // A key absent from the bundle makes ResourceBundle.getString throw
        // MissingResourceException.
        return CollectionUtil.loadIcon(iconBundle.
                          getString(key));
    }

    /**
     *
     * getting current rendering component
     * @param tree JTree object of the tree list
     * @param value object of current component
     * @param sel true if component is selected
     * @param expanded true if component is expanded
     * @param leaf true if component is leaf
     * @param row index of row currently focused
     * @param hasFocus true if component has the current focus
     * @return Component object of current component
     */
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean sel, boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus) {

        // Text comes from the tree's own conversion, so the JTree in use decides the label.
        String stringValue = tree.convertValueToText(value, sel, expanded,
                                                       leaf, row, hasFocus);

        setEnabled(tree.isEnabled());

        setText(stringValue);

        if (sel) {
            setForeground(getTextSelectionColor());
        }else {
            setForeground(getTextNonSelectionColor());
        }

        setIcon(getClassIcon());

        // Base icon by node shape, leaf, expanded or collapsed, using DefaultTreeCellRenderer's
        // standard icons.
        if (leaf) {
            setIcon(getLeafIcon());
        }else if(expanded) {
         setIcon(getOpenIcon());
        }else {
            setIcon(getClosedIcon());
        }

        // Text values override the base icon: ".." shows a closed folder and "Relation" gets the
        // relation icon.
        if(stringValue != null) {
            if(stringValue.equals("..")) {
                setIcon(getClosedIcon());
            }
            if(stringValue.equals("Relation")) {
                setIcon(getRelationIcon());
            }
        }


        // Only a DefaultMutableTreeNode whose user object is an ElementPresenter gets an
        // element-specific icon; other values keep the icon chosen above.
        if(value instanceof DefaultMutableTreeNode) {
            Object userObject =
                 ((DefaultMutableTreeNode) value).getUserObject();

            if(userObject != null) {

                if(userObject instanceof ElementPresenter) {

                    ModelElement2 element =
                        ((ElementPresenter) userObject).getElement();

                    // Classifiers test type before stereotype, so a use case or message end with a
                    // stereotype still shows its own icon.
                    if(element instanceof Classifier2) {

                        ModelElement view = ((ModelElement) element).getStereotype();

                        if(element instanceof UseCase) {
                            setIcon(getUsecaseIcon());
                        } else if(element instanceof MessageEnd){
                            setIcon(getClassifierRoleIcon());
                        } else if(view != null) {

                           // Stereotype text is compared exactly, case included; "Interface" or
                           // any unlisted stereotype falls back to the class icon.
                           if(view.toString().equals("interface")) {
                                setIcon(getInterfaceIcon());

                            }

                            else if(view.toString().equals("actor")) {
                                setIcon(getActorIcon());
                            }  else if(view.toString().equals("control")) {
                                setIcon(getControlIcon());
                            } else if(view.toString().equals("entity")){
                                setIcon(getEntityIcon());
                            }else if(view.toString().equals("boundary")){
                                setIcon(getBoundaryIcon());
                            } else {
                                setIcon(getClassIcon());
                            }
                        }else {
                            setIcon(getClassIcon());
                        }

                    } else if (element instanceof Attribute) {
                        setIcon(getAttributeIcon());
                    } else if (element instanceof Operation2) {
                        setIcon(getMethodIcon());
                    } else if (element instanceof Package) {
                        setIcon(getPackageIcon());
                    } else if (element instanceof Diagram) {

                        // Types are tested one by one, not as else-if; the names differ so at most
                        // one matches, and an unknown type keeps the earlier icon. getDiagramType
                        // must not return null, or equals is called on null.
                        String type = ((Diagram) element).getDiagramType();

                        if(type.equals("UseCase Diagram")) {
                            setIcon(getUsecaseDgmIcon());
                        }

                        if(type.equals("Class Diagram")) {
                             setIcon(getClassDgmIcon());
                        }

                        if(type.equals("Object Diagram")) {
                             setIcon(getObjectDgmIcon());
                        }

                        if(type.equals("StateChart Diagram")) {
                             setIcon(getStateChartDgmIcon());
                        }
                        if(type.equals("Activity Diagram")) {
                            setIcon(getActivityDgmIcon());
                        }

                        if (type.equals("Sequence Diagram")) {
                             setIcon(getSequenceDgmIcon());
                        }

                        if (type.equals("Collaboration Diagram")) {
                            setIcon(getCollaborationDgmIcon());
                        }
                    } else if (element instanceof Association2) {
                        // Association2 is tested before Association, so it gets the generalization
                        // icon even where it is also an Association.
                        setIcon(getGeneralizationIcon());
                    } else if (element instanceof Association) {
                        setIcon(getAssociationIcon());
                    } else if (element instanceof Dependency) {
                        setIcon(getDependencyIcon());
                    }
                }

            }

            // The root check comes last, so the root shows the project package icon whatever its
            // user object or text.
            if(((DefaultMutableTreeNode) value).isRoot()) {
                setIcon(getProjectPackageIcon());
            }

        }

        // selected is the inherited field DefaultTreeCellRenderer reads when painting the
        // selection background.
        selected = sel;

        // The same component is returned for every cell, so its state holds only until the next
        // call.
        return this;

    }

}
