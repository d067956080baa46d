/*
 * Panel view that places a diagram canvas in the center of a BorderLayout panel. refresh goes
 * first to the canvas and then, recursively, to nested diagram panel views. Elements not contained
 * in the current project's document are ignored. dispose releases the canvas before the view.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.JPanel;

/**
 *	図のモデル要素を表示するパネルビューです。
 */
public class DiagramPanelView extends PanelView {
    protected DiagramCanvas diagramPanel = null;
    protected JPanel mainPanel = null;
    protected JPanel sidePanel = null;

    protected static int preferredWidth = 455;
    protected static int preferredHeight = 355;

    /**
     *	コンストラクタです。
     *
     *	@param	inPanel 図のコンテンツ
     */
    public DiagramPanelView(DiagramCanvas inPanel) {
        diagramPanel = inPanel;

        // Runs from the constructor, so diagramPanel must already be assigned, or a null canvas
        // would be added to the panel.
        initPanels();

    }

    /**
     * パネルを初期化します。
     */
    public void initPanels() {
        mainPanel = new JPanel(new BorderLayout());
        sidePanel = new JPanel();

        // Uses the string form of BorderLayout's center constraint, so the canvas fills all free
        // space.
        mainPanel.add("Center", diagramPanel);

        //-----< View部のコンポーネントに追加 >----------------------
        addComponent(mainPanel);

    } //		initPanels

    /**
     *  リフレッシュ処理です。
     *  サブビューにもリフレッシュを通知します。
     */
    public void refresh(BaseElement element) {

        AppProjectData apd = ProjectManager.instance.getCurrentProject();
        // Elements outside the current project's document are skipped entirely, so neither the
        // canvas nor any subview sees them.
        if (!apd.doc.contains(element)) {
            return;
        }

        if (diagramPanel != null) {
            diagramPanel.refresh((ModelElement)element);
        }

        List subViewList = getSubViews();

        // Only subviews that are DiagramPanelViews get the refresh, each applying the same
        // document check in turn.
        for (int i = 0; i < subViewList.size(); ++i) {
            View sv = (View)subViewList.get(i);

            if (sv instanceof DiagramPanelView) {
                DiagramPanelView panelView = (DiagramPanelView)sv;
                panelView.refresh(element);
            }
        }
    } //		refresh

    /**
     *  コンテンツを返します。
     */
    public DiagramCanvas getContent() {
        return diagramPanel;
    }


    /**
     *  破棄処理です。
     */
    public void dispose() {
        if (diagramPanel != null) {
            diagramPanel.dispose();
            // Once this is null, isEditable can no longer be called, so it must not run after
            // dispose.
            diagramPanel = null;
        }

        disposeView();
    }


    /**
     * 編集可能かどうかを返します。
     */
    public boolean isEditable() {
        return diagramPanel.isEditable();
    }

    /*
     * フォーカス取得時にも focusLost の処理を行います。
    */
    public void focusGained(FocusEvent e) {
            super.focusLost(e);
    }
}
