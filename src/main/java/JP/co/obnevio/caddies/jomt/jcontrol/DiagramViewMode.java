/*
 * Reacts to clicks in the element browser. When the selected element is editable in the active
 * project's document, it dispatches a command that opens its property view. On a double click it
 * also dispatches one that opens a diagram editor, if the selection is a Diagram. The constructor
 * registers the mode as a mouse listener on the browser's view component, so clicks there reach
 * mouseClicked.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;

import java.awt.event.MouseEvent;

import javax.swing.undo.StateEditable;

import unnamed.CommandEvent;
import unnamed.ElementBrowser;
import unnamed.ModelElement;
import unnamed.ViewTransform;
import unnamed.AppContext;
import unnamed.Diagram;
import unnamed.DocumentModel;

public class DiagramViewMode extends JomtMode {

    private ElementBrowser diagramView;
    private DocumentModel doc = null;

	/**
	 * コンストラクタ。
	 * @param    a_view エレメントブラウザ。
	 */
    public DiagramViewMode(ElementBrowser a_view) {
        diagramView= a_view;
        diagramView.getElementView().getComponent().addMouseListener(this);
    }

	/**
	 * マウスのボタン1/2 がクリックされたときに呼び出されます。
	 * 編集可能な要素が選択されている場合はプロパティビューを開き、
	 * ダブルクリックされた場合はさらにダイアグラムエディタを開きます。
	 * @param    event マウスイベント。
	 */
    public void mouseClicked(MouseEvent event) {
        // The document is fetched from the active project on each click, so a switch of project
        // takes effect at once.
        doc = AppContext.instance.getActiveProject().doc;

        // Selection is read through the main frame's browser pane, not the diagramView field; with
        // nothing selected, nothing is dispatched.
        Object obj = AppContext.mainFrame.getBrowserPane().getElementBrowser().getSelectedElement();
        if (obj == null) {
			return;
        }
    	// The selection is cast to StateEditable and then to ModelElement, so it must implement
    	// both.
    	if (doc.isEditable((StateEditable)obj)) {
    		// 選択された要素のプロパティビューを開く
    		ModelElement mElem = (ModelElement)obj;
    		OpenPropertyViewCommand  cmd = new OpenPropertyViewCommand ();
            cmd.setPropertyView(mElem);
            CommandEvent cEvent =
                new CommandEvent(
				event.getSource(),
				event.getID(),
				"OpenPropertyView",
				cmd,
				event.getModifiers());
            dispatch(cEvent);
            // On a double click the property view command is dispatched first, then the editor is
            // opened.
            if (event.getClickCount() >= 2) {
                openDiagramEditor(event);
            }
    	}
    }

	/**
	 * ダブルクリックされたときに、選択された図のダイアグラムエディタを
	 * ひらきます。
	 * @param event マウスイベント
	 */
    private void openDiagramEditor(MouseEvent event){

        Object selected = AppContext.mainFrame.getBrowserPane().getElementBrowser().getSelectedElement();
        // Selections other than a Diagram are ignored.
        if ( !(selected instanceof Diagram) ) return;
		Diagram a_dgm = (Diagram)selected;
		// The editor opens with a new default ViewTransform, not a stored one.
		ViewTransform a_vt = new ViewTransform();

		DiagramViewInfo dvi = new DiagramViewInfo(a_dgm, a_vt);

		OpenDiagramEditorCommand cmd = new OpenDiagramEditorCommand();
		cmd.setDiagramViewInfo(dvi);
		CommandEvent cEvent =
			new CommandEvent(
				event.getSource(),
				event.getID(),
				"OpenDiagramEditor",
				cmd,
				event.getModifiers());
		dispatch(cEvent);

    }



}
