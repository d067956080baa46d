/*
 * Window listener tied to one diagram controller. On closing, it runs the inherited handling,
 * calls update on the shared AppContext instance, and then drops its controller reference.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class DiagramWindowListener extends DialogHolder {

    public DiagramController diagram;
    
    /**
     * コンストラクタ。
     * 
     * @param diagram DiagramController
     */
    public DiagramWindowListener(DiagramController diagram) {
        super(diagram);
        this.diagram = diagram;
    }
    
    /**
     * DiagramController を返します。
     * 
     * @return DiagramController
     */
    public DiagramController getDiagram() {
        return this.diagram;
    }

    /**
     * ウィンドウが閉じる時の処理を行います。
     * DiagramController の参照を破棄します。
     * 
     * @param e WindowEvent
     */
    public void windowClosing(WindowEvent e){
        
        super.windowClosing(e);
        
        AppContext.instance.update();
        // From here on, getDiagram returns null.
        this.diagram = null;
        
    }

}
