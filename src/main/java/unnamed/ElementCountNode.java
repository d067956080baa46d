/*
 * A tree node that keeps one counter per element or diagram kind of its children, raising it in
 * insert and lowering it in remove from the child's kind. countElements adds these counters up to
 * find where a new child belongs, which keeps children grouped in a fixed order: packages, the
 * diagram kinds, actors, use cases, interfaces, classes, attributes and then methods. Within most
 * groups a child is placed by its name, compared without regard to case. Every child must be an
 * ElementCountNode with a kind set before it is inserted.
 */
package unnamed;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

/**
 * Tree node that counts its children per element and diagram kind
 */
public class ElementCountNode extends DefaultMutableTreeNode {
    
    // element counts
    protected int classCount = 0;
    /**
     * These counters stay correct only while children are added and removed through insert and
     * remove.
     */
    protected int packageCount = 0;
    protected int useCaseCount = 0;
    protected int actorCount = 0;
    
    // diagram count
    protected int useCaseDiagramCount = 0;
    protected int classDiagramCount = 0;
    protected int objectDiagramCount = 0;
    protected int statechartDiagramCount = 0;
    protected int activityDiagramCount = 0;
    protected int sequenceDiagramCount = 0;
    protected int collaborationDiagramCount = 0;
    
    // member and interface counts
    protected int attributeCount = 0;
    protected int methodCount = 0;
    protected int interfaceCount = 0;
    
    /**
     * Stays null until setKind; insert, remove and the sibling search call equals on it, so it
     * must be set first.
     */
    private String kind = null;
    
    public ElementCountNode() {
        super();
    }
    
    public ElementCountNode(Object aUserObject) {
        super(aUserObject);
    }
    
    public ElementCountNode(Object aUserObject, boolean allowsChildren) {
        super(aUserObject, allowsChildren);
    }
    
    // only the root node accepts a String as its user object
    public void setUserObject(Object aObject) {
        if(aObject instanceof String) {
            // A String given to a node that has a parent is silently ignored and the old user
            // object is kept; a detached node counts as a root and accepts it.
            if(!isRoot()) {
                return;
            }
        } 
        super.setUserObject(aObject);
    }
    
    /**
     * Sets the kind of element this node represents.
     */
    public void setKind(String aKind) {
        kind = aKind;
    }
    
    public String getKind() {
        return kind;
    }
    
    /**
     * Returns the insertion index for the given element among the children,
     * which are grouped by kind.
     */
    public int countElements(ModelObject anElement, String anOwnerKind) {
        // Adds the counts of each group that comes before the owner's kind, e.g. with 2 packages,
        // 1 use case diagram and 1 class diagram already named before the new one, a class diagram
        // goes to index 2+1+1=4; a null kind throws.
        int count = 0;
        if(anOwnerKind.equals("package")) {
            return count + countPrecedingSiblings(anElement, anOwnerKind);
        }
        count += packageCount;
        
        if(anOwnerKind.equals("usecase diagram")) {
            return count + countPrecedingSiblings(anElement, anOwnerKind);
        }
        count += useCaseDiagramCount;
        
        if(anOwnerKind.equals("class diagram")) {
            return count + countPrecedingSiblings(anElement, anOwnerKind);
        }
        count += classDiagramCount;
        
        if(anOwnerKind.equals("object diagram")) {
            return count + countPrecedingSiblings(anElement, anOwnerKind);
        }
        count += objectDiagramCount;
        
        if(anOwnerKind.equals("statechart diagram")) {
            return count + countPrecedingSiblings(anElement, anOwnerKind);
        }
        count += statechartDiagramCount;
        
        if(anOwnerKind.equals("activity diagram")) {
            return count + countPrecedingSiblings(anElement, anOwnerKind);
        }
        count += activityDiagramCount;
        
        if(anOwnerKind.equals("sequence diagram")) {
            return count + countPrecedingSiblings(anElement, anOwnerKind);
        }
        count += sequenceDiagramCount;
        
        if(anOwnerKind.equals("collaboration diagram")) {
            return count + countPrecedingSiblings(anElement, anOwnerKind);
        }
        count += collaborationDiagramCount;
        
        if(anOwnerKind.equals("actor")) {
            return count + countPrecedingSiblings(anElement, anOwnerKind);
        }
        count += actorCount;
        
        if(anOwnerKind.equals("usecase")) {
            return count + countPrecedingSiblings(anElement, anOwnerKind);
        }
        count += useCaseCount;
        
        if(anOwnerKind.equals("interface")) {
            return count + countPrecedingSiblings(anElement, anOwnerKind);
        }
        count += interfaceCount;
        
        if(anOwnerKind.equals("class")) {
            return count + countPrecedingSiblings(anElement, anOwnerKind);
        }
        // Attributes and methods are not placed by name: an attribute goes after the last
        // attribute, and a method goes after the last method.
        count += classCount;
        count += attributeCount;
        
        if(anOwnerKind.equals("attribute")) {
            return count;
        }
        count += methodCount;
        
        if(anOwnerKind.equals("method")) {
            return count;
        }
        // Any other kind gets the sum of all counters, which places it after every counted child.
        return count;
    }
    
    // counts the children of the given kind up to the first one whose name sorts after the element's name
    protected int countPrecedingSiblings(ModelObject anElement, String anOwnerKind) {
        
        // An element without a name goes at the start of its group.
        if(!(anElement instanceof ModelElement)) {
            return 0;
        }
        
        String anElementName = ((ModelElement)anElement).getNameString();
        
        ElementCountNode node = null;
        Object object = null;
        ModelObject element = null;
        int i = 0;
        
        // Counts the siblings of the same kind up to the first one whose name sorts after the new
        // name. Equal names are counted, so a duplicate goes after them; e.g. alpha, Beta, delta
        // with new name Charlie gives 2.
        Enumeration enumeration = children();
        while(enumeration.hasMoreElements()) {
            
            object = enumeration.nextElement();
            
            if(object instanceof ElementCountNode) {
                
                node = (ElementCountNode)object;
                
                if(node.getKind().equals(anOwnerKind)) {
                    
                    // Assumes every child of this kind carries an ElementTreeItem; any other user
                    // object throws ClassCastException.
                    ElementTreeItem item = (ElementTreeItem)node.getUserObject();
                    
                    element = item.getElement();
                    
                    // A sibling without a name never stops the search but is still counted.
                    if(element instanceof ModelElement) {
                        if(((ModelElement)element).getNameString().compareToIgnoreCase(anElementName) > 0) {
                            break;
                        }
                    }
                    i++;
                }
            }
        }
        return i;
    }
    
    public void insert(MutableTreeNode aChild, int index) {
        super.insert(aChild, index);
        // The count is raised after the insert; any child that is not an ElementCountNode throws
        // here, after it has already been inserted.
        incrementCount(((ElementCountNode)aChild).getKind());
    }
    
    public void remove(int index) {
        // The kind is read before super.remove, while the child is still at that index.
        decrementCount(((ElementCountNode)getChildAt(index)).getKind());
        super.remove(index);
    }
    
    private void incrementCount(String kind) {
        // A kind not matched here changes no counter, so such children are left out of the offsets
        // in countElements.
        if(kind.equals("class")) {
            classCount++;
        } else
        if(kind.equals("actor")) {
            actorCount++;
        } else
        if(kind.equals("usecase")) {
            useCaseCount++;
        } else
        if(kind.equals("package")) {
            packageCount++;
        } else
        if(kind.equals("attribute")) {
            attributeCount++;
        } else
        if(kind.equals("method")) {
            methodCount++;
        } else
        if(kind.equals("interface")) {
            interfaceCount++;
        } else
        if(kind.equals("class diagram")) {
            classDiagramCount++;
        } else
        if(kind.equals("object diagram")) {
            objectDiagramCount++;
        } else
        if(kind.equals("usecase diagram")) {
            useCaseDiagramCount++;
        } else
        if(kind.equals("statechart diagram")) {
            statechartDiagramCount++;
        } else
        if(kind.equals("activity diagram")) {
            activityDiagramCount++;
        } else
        if(kind.equals("sequence diagram")) {
            sequenceDiagramCount++;
        } else
        if(kind.equals("collaboration diagram")) {
            collaborationDiagramCount++;
        }
    }
    
    private void decrementCount(String aKind) {
        if(aKind.equals("class")) {
            classCount--;
        } else
        if(aKind.equals("actor")) {
            actorCount--;
        } else
        if(aKind.equals("usecase")) {
            useCaseCount--;
        } else
        if(aKind.equals("package")) {
            packageCount--;
        } else
        if(aKind.equals("attribute")) {
            attributeCount--;
        } else
        if(aKind.equals("method")) {
            methodCount--;
        } else
        if(aKind.equals("interface")) {
            interfaceCount--;
        } else
        if(aKind.equals("class diagram")) {
            classDiagramCount--;
        } else
        if(aKind.equals("object diagram")) {
            objectDiagramCount--;
        } else
        if(aKind.equals("usecase diagram")) {
            useCaseDiagramCount--;
        } else
        if(aKind.equals("statechart diagram")) {
            statechartDiagramCount--;
        } else
        if(aKind.equals("activity diagram")) {
            activityDiagramCount--;
        } else
        if(aKind.equals("sequence diagram")) {
            sequenceDiagramCount--;
        } else
        if(aKind.equals("collaboration diagram")) {
            collaborationDiagramCount--;
        }
    }
}
