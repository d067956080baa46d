/*
 * Editor view for an association. The constructor adds a header panel and two endpoint panels in
 * that order. setModel gives the model to the header, then gives each connection to the endpoint
 * panel at the same index. The model must be an Association with at most two connections.
 */
package unnamed;

import java.util.List;

public class ConnectionEditorView extends ModelPropertyView {
    private ConnectionHeaderPanel headerPanel = null;
    private EndpointPanel[] endpointViews = new EndpointPanel[2];

    /**
     * デフォルトコンストラクタ
     */
    public ConnectionEditorView() {
        headerPanel = new ConnectionHeaderPanel();
        addPanel(headerPanel);
        
        for (int i = 0; i < 2; i++){
            endpointViews[i] = new EndpointPanel();
            addPanel(endpointViews[i]);
        }
    }
    
    public void setModel(ModelElement model) {
        this.model = model;
        headerPanel.setModel(model);
        
        List edge = ((Association) model).getConnections();
        // A third connection would index past the two-element endpointViews array.
        for (int i = 0; i < edge.size(); i++){
            endpointViews[i].setLinkEnd((LinkEnd)edge.get(i));
        }
    }
}
