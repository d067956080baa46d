/*
 * Diagram view that keeps a typed reference to its sequence diagram. It can also build a new one
 * for a model element, register it with the manager and link it both ways to a collaboration.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.USequenceDiagramImp;

public class SequenceDiagramView extends DiagramView {
    private SequenceDiagram sequenceDiagram = null;
    
    /**
     * デフォルトコンストラクタ
     */
    public SequenceDiagramView() {
    }

    public SequenceDiagramView(ViewManager viewManager) {
        super(viewManager);
    }

    public SequenceDiagramView(ViewManager viewManager, Diagram linkTarget) {
        super(viewManager, linkTarget);
        setDiagram((BaseElement)linkTarget);
    }

    /**
     * 図を設定します。
     *
     * @param element 設定する図
     */
    public void setDiagram(BaseElement element) {
        // Other elements still go to the superclass but leave the typed reference unchanged.
        if (element instanceof SequenceDiagram) {
            sequenceDiagram = (SequenceDiagram)element;
        }
        super.setDiagram(element);
    }

    /**
     * モデル要素から新しいシーケンス図を生成します。
     * 
     * @param model 生成に用いるモデル要素
     */
    public Diagram createDiagram(ModelElement model) {
        // The diagram is registered with the manager before its collaboration is created and
        // linked, and only then shown in this view.
        SequenceDiagram d = new USequenceDiagramImp();
        manager.addDiagram(d);

        Classifier c = createCollaboration(model); 
        c.setDiagram(d);
        d.setCollaboration(c);
        
        setDiagram((BaseElement)d);
        return d;
    }

}
