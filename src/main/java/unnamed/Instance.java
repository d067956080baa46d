/*
 * Model element holding link ends, classifiers and slots, each list changed through paired add and
 * remove methods.
 */
package unnamed;

import java.util.List;

public interface Instance extends ModelElement {
    void addLinkEnd(LinkEnd end);
    void removeLinkEnd(LinkEnd end);
    List getLinkEnds();
    List getAllClassifiers();
    void addClassifier(Classifier2 classifier);
    void removeClassifier(Classifier2 classifier);
    List getAllSlots();
    void addSlot(AttributeLink slot);
    void removeSlot(AttributeLink slot);
}
