/*
 * A state with a list of subvertexes, added and removed as regions.
 */
package unnamed;

import java.util.List;

public interface CompositeState extends State {
    List getSubvertexes();
    void addSubvertex(Region vertex);
    void removeSubvertex(Region vertex);
    void removeallSubvertexes();
}
