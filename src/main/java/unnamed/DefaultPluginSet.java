/*
 * Builds a composite presentation from three panels for name, visibility and kind, added in that
 * order.
 */
package unnamed;

public class DefaultPluginSet extends CompositePresentation {

    public DefaultPluginSet(){
        
        NamePropertyPanel namePanel = new NamePropertyPanel();
        VisibilityPanel visibilityPanel = new VisibilityPanel();
        KindPanel kindPanel = new KindPanel();

        addPanel(namePanel);
        addPanel(visibilityPanel);
        addPanel(kindPanel);
        
    }
    
}
