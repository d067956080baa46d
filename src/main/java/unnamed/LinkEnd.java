/*
 * Declares what a link end offers: links to an instance, an association end and a link, plus
 * access to and clearing of qualifier values.
 */
package unnamed;

import java.util.List;

public interface LinkEnd extends ModelElement {
    public void setInstance(Instance instance);
    
    public Instance getInstance();
    
    public void setAssociationEnd(AssociationEnd2 assocEnd);
    
    public Link getLink();
    
    public void setLink(Link link);
    
    public List getQualifierValues();
    
    public void removeAllQualifierValues();
}
