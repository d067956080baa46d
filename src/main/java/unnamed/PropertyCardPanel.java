/*
 * Shows a property editor for the selected model element as cards in a CardLayout. There is a
 * "default" placeholder card plus one CompositePresentation per card class, which getPanel creates
 * on first need and keeps under its class name. showElement lets createPanelFor pick the card from
 * the element's runtime type, lets the current card refuse the switch through canSwitchPanel, then
 * activates, populates and shows the chosen card. As a listener on the active project's document,
 * it falls back to the placeholder when a kind-2 edit unit matches the editable of the current
 * card. After dispose has released all cards and the listener, the panel is unusable.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.model.EntityStoreEvent;
import JP.co.obnevio.caddies.jomt.jmodel.Project;
import JP.co.obnevio.caddies.jomt.jmodel.TerminationPresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.undo.StateEditable;

/**
 * 裏側の PropertyPanel を内包するカードパネル。
 */

public class PropertyCardPanel extends DiagramCanvas
    implements EntityStoreListener, ChangeListener {

    /** メインとなるレイアウトマネージャ */
    private CardLayout layout = null;

    /** Presentationのリスト */
    protected List childPanels = null;

    /** 選択されている要素のプレゼンテーション */
    protected CompositePresentation currentPanel = null;

    /** 現在開いているドキュメント */
    protected DocumentModel document = null;

    /** 要素が選択されていないときに表示されるプレースホルダ */
    protected static JPanel placeholderPanel = null;

    /** 現在開いているプロジェクト */
    private Project project = null;

    /** 現在選択されている要素 */
    private ModelElement currentElement = null;

    /** クラス名ごとに生成したパネル */
    private Map panelsByName = new HashMap();

    /** Class.forName で解決したパネルクラスのキャッシュ */
    public static Class useCaseCardClass;
    /**
     * Like the field above, each of these is filled by loadClass on first use. Because loadClass
     * falls back to EmptyPropertyCard.class, a field may end up holding that class.
     */
    public static Class messageEndCardClass;
    public static Class classifierInStateCardClass;
    public static Class classCardClass;
    public static Class objectCardClass;
    public static Class linkCardClass;
    public static Class attributeCardClass;
    public static Class operationCardClass;
    public static Class packageCardClass;
    public static Class associationCardClass;
    public static Class dependencyCardClass;
    public static Class generalizationCardClass;
    public static Class stateMachineDiagramCardClass;
    public static Class activityDiagramCardClass;
    public static Class diagramCardClass;
    public static Class instanceCardClass;
    public static Class classifierRoleCardClass;
    public static Class compositeStateCardClass;
    public static Class transitionCardClass;
    public static Class actionStateCardClass;
    public static Class stateCardClass;
    public static Class submachineStateCardClass;
    public static Class partitionCardClass;
    public static Class stubStateCardClass;
    public static Class returnMessageCardClass;
    public static Class messageCardClass;
    public static Class emptyCardClass;

    /**
     *  コンストラクタ
     *
     * @param project
     */
    public PropertyCardPanel(Project project) {
        super();
        layout = new CardLayout();
        setLayout(layout);
        childPanels = new ArrayList();

        //プロジェクトのドキュメントに対してリスナを追加
        document = AppContext.instance.getActiveProject().doc;
        // The listener goes on the document of AppContext's active project, not on the project
        // argument; dispose removes it again.
        document.addListener(this);

        // プレースホルダを構築
        placeholderPanel = new JPanel();
        JLabel label = new JLabel(" No Selection ");
        placeholderPanel.add("Center", label);

        // The placeholder is registered under "default", the name showDefaultCard shows.
        // CardLayout displays the first card added, so it is visible at start.
        add("default", placeholderPanel);
        currentPanel = null;
        this.project = project;
    }

    /**
     * 変更を通知します。
     *
     * @param event 変更イベント
     */
    public void entityStoreChanged(EntityStoreEvent event) {
        EditUnit[] planned = event.getEntityEditUnit();
        for (int i = 0; i < planned.length; i++) {
            refreshForEditUnit(planned[i]);
        }
    }

    protected void refreshForEditUnit(EditUnit unit) {
        // Only kind-2 units are considered. currentPanel is left set, so canSwitchPanel still
        // consults that card afterwards.
        if (unit.getKind() == 2) {
            StateEditable editable = unit.getEditable();
            if (currentPanel == null) {
                return;
            }
            if (editable.equals(currentPanel.getEditable())) {
                showDefaultCard();
            }
        }
    }

    /**
     * 現在選択している要素を再表示します。
     */
    public void refresh() {
        // Re-shows the last element passed to showElement, including one that was stored but not
        // displayed because the panel had no size yet.
        showElement(currentElement);
    }

    /**
     * 要素を表示します。
     *
     * @param element 表示したい ModelElement
     */
    public void showElement(ModelElement element) {
        if (element == null) {
            return;
        }
        // The ModelUpdate event fires before any check, so it runs even when no card switch
        // follows.
        new EventAction("ModelUpdate")
                .actionPerformed(
                        new ActionEvent(this, 0, null));
        // Stored before the size and switch checks, so a later refresh can show it once the panel
        // is laid out.
        currentElement = element;

        // While the panel has zero size, no card is built or shown.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // If the current card refuses to deactivate, the switch is abandoned, but currentElement
        // already points at the new element.
        if (!canSwitchPanel()) {
            return;
        }

        CompositePresentation panel = createPanelFor(element);
        if (panel == null) {
            return;
        }

        // The old card is deactivated before the new one is activated; when both are the same
        // card, it is deactivated and then reactivated.
        if (currentPanel != null) {
            currentPanel.setActive(false);
        }

        currentPanel = panel;
        currentPanel.setActive(true);
        // populate runs after createPanelFor has called setModelElement, so the card shows the new
        // element.
        currentPanel.populate();
        if (layout != null) {
            if (panel.getClass() != null) {
                // The card name is the class name, matching the name under which getPanel added
                // the card.
                layout.show(this, panel.getClass().getName());
            }
        }
    }

    /**
     * 与えられた要素に対応する適切な CompositePresentation を生成します。
     *
     * @param element ModelElement
     * @return CompositePresentation
     */
    public CompositePresentation createPanelFor(ModelElement element) {
        // The element actually handed to the card; some branches replace it with a related
        // element.
        ModelElement newElem = element;
        CompositePresentation panel = null;
        // instanceof 判定は上から順に行い、最初に真になったところで
        // パネルを決めるため、順序を変えると意図通りに動かない。

        if (element instanceof Classifier2) {
            if (element instanceof UseCase) {
                panel = getPanel(useCaseCardClass == null ? (useCaseCardClass = loadClass("UseCasePropertyCard")) : useCaseCardClass);
            } else if (element instanceof MessageEnd) {
                panel = getPanel(messageEndCardClass == null ? (messageEndCardClass = loadClass("ClassifierRolePropertyCard")) : messageEndCardClass);
            } else if (element instanceof Invariant) {
                // An Invariant's card edits the first entry of getTypeInv, so that list must not
                // be empty.
                newElem = (ModelElement) ((Classifier2) element)
                        .getTypeInv().get(0);
                panel = getPanel(classifierInStateCardClass == null ? (classifierInStateCardClass = loadClass("ClassifierInStatePropertyCard")) : classifierInStateCardClass);
            } else {
                panel = getPanel(classCardClass == null ? (classCardClass = loadClass("ClassPropertyCard")) : classCardClass);
            }
        } else if (element instanceof ClassModel) {
            panel = getPanel(objectCardClass == null ? (objectCardClass = loadClass("ObjectPropertyCard")) : objectCardClass);
        } else if (element instanceof Link) {
            // Link and LinkEnd share one cache field and so share one card.
            panel = getPanel(linkCardClass == null ? (linkCardClass = loadClass("z")) : linkCardClass);
        } else if (element instanceof LinkEnd) {
            panel = getPanel(linkCardClass == null ? (linkCardClass = loadClass("z")) : linkCardClass);
        } else if (element instanceof Attribute) {
            panel = getPanel(attributeCardClass == null ? (attributeCardClass = loadClass("AttributePropertyCard")) : attributeCardClass);
        } else if (element instanceof Operation2) {
            panel = getPanel(operationCardClass == null ? (operationCardClass = loadClass("OperationPropertyCard")) : operationCardClass);
        } else if (element instanceof Package) {
            panel = getPanel(packageCardClass == null ? (packageCardClass = loadClass("PackagePropertyCard")) : packageCardClass);
        } else if (element instanceof Association) {
            panel = getPanel(associationCardClass == null ? (associationCardClass = loadClass("AssociationPropertyCard")) : associationCardClass);
            // Associations open on tab 0 of the association card.
            panel.setSelectedIndex(0);
        } else if (element instanceof AssociationEnd2) {
            panel = getPanel(associationCardClass == null ? (associationCardClass = loadClass("AssociationPropertyCard")) : associationCardClass);
            Association association =
                ((AssociationEnd2) element).getAssociation();
            // Ends are compared by identity: connection 0 opens tab 1 and connection 1 opens tab
            // 2. An end matching neither keeps the card's previous tab.
            if (association.getConnection(0) == element) {
                panel.setSelectedIndex(1);
            } else if (association.getConnection(1) == element) {
                panel.setSelectedIndex(2);
            }
            panel.setModelElement(association);
            // Returns early so that the common setModelElement below does not replace the
            // association with the end.
            return panel;
        } else if (element instanceof Dependency) {
            panel = getPanel(dependencyCardClass == null ? (dependencyCardClass = loadClass("DependencyPropertyCard")) : dependencyCardClass);
        } else if (element instanceof Association2) {
            panel = getPanel(generalizationCardClass == null ? (generalizationCardClass = loadClass("GeneralizationPropertyCard")) : generalizationCardClass);
        } else if (element instanceof Diagram) {
            if (element instanceof StateMachineDiagram) {
                panel = getPanel(stateMachineDiagramCardClass == null ? (stateMachineDiagramCardClass = loadClass("cC")) : stateMachineDiagramCardClass);
            } else if (element instanceof ActivityDiagram) {
                panel = getPanel(activityDiagramCardClass == null ? (activityDiagramCardClass = loadClass("bR")) : activityDiagramCardClass);
            } else {
                panel = getPanel(diagramCardClass == null ? (diagramCardClass = loadClass("iD")) : diagramCardClass);
            }
        } else if (element instanceof Instance) {
            panel = getPanel(instanceCardClass == null ? (instanceCardClass = loadClass("in")) : instanceCardClass);
        } else if (element instanceof ClassifierRole) {
            panel = getPanel(classifierRoleCardClass == null ? (classifierRoleCardClass = loadClass("cN")) : classifierRoleCardClass);
        } else if (element instanceof ElementTransition) {
            // When getInternalTransitionInv is set, the compositeStateCardClass card opens on index 2
            // and edits that object instead of the transition.
            if (((ElementTransition) element).getInternalTransitionInv() != null) {
                panel = getPanel(compositeStateCardClass == null ? (compositeStateCardClass = loadClass("bI")) : compositeStateCardClass);
                panel.setSelectedIndex(2);
                newElem = ((ElementTransition) element).getInternalTransitionInv();
            } else {
                panel = getPanel(transitionCardClass == null ? (transitionCardClass = loadClass("TransitionPropertyCard")) : transitionCardClass);
            }
        } else if (element instanceof SimpleState) {
            if (element instanceof MarkerFigure) {
                panel = getPanel(actionStateCardClass == null ? (actionStateCardClass = loadClass("cV")) : actionStateCardClass);
            } else if (element instanceof ObjectFlowState) {
                // ObjectFlowState shares the card class, and its cache field, with the Invariant
                // branch.
                panel = getPanel(classifierInStateCardClass == null ? (classifierInStateCardClass = loadClass("ClassifierInStatePropertyCard")) : classifierInStateCardClass);
            } else {
                panel = getPanel(stateCardClass == null ? (stateCardClass = loadClass("StatePropertyCard")) : stateCardClass);
            }
        } else if (element instanceof CompositeState) {
            if (element instanceof SubmachineState) {
                panel = getPanel(submachineStateCardClass == null ? (submachineStateCardClass = loadClass("SubmachineStatePropertyCard")) : submachineStateCardClass);
            } else {
                panel = getPanel(compositeStateCardClass == null ? (compositeStateCardClass = loadClass("bI")) : compositeStateCardClass);
            }
        } else if (element instanceof Partition) {
            panel = getPanel(partitionCardClass == null ? (partitionCardClass = loadClass("j")) : partitionCardClass);

        } else if (element instanceof StubState) {
            panel = getPanel(stubStateCardClass == null ? (stubStateCardClass = loadClass("bN")) : stubStateCardClass);
        } else if (element instanceof Message) {
            Message mes = (Message) element;
            // Only the message's first presentation decides which card is used.
            if (!mes.getPresentations().isEmpty()) {
                // 終端のプレゼンテーションに対してはパネルを表示しない
                if (mes.getPresentations().get(0)  instanceof TerminationPresentation) {
                    return  null;
                }
                if (((UPresentation) mes.getPresentations().get(0)).getDiagram() instanceof SequenceDiagram) {

                    if (mes.isReturnMsg()) {
                        panel = getPanel(returnMessageCardClass == null ? (returnMessageCardClass = loadClass("g")) : returnMessageCardClass);
                    } else {
                        panel = getPanel(messageCardClass == null ? (messageCardClass = loadClass("fw")) : messageCardClass);
                    }
                } else {
                    // Messages outside sequence diagrams get the EmptyPropertyCard, which holds only
                    // an EmptyPanel.
                    panel = getPanel(emptyCardClass == null ? (emptyCardClass = loadClass("EmptyPropertyCard")) : emptyCardClass);
                }
            } else {
                // A message that no diagram shows gets no panel.
                return null;
            }
        } else if (element instanceof Parameter2) {
            panel = getPanel(operationCardClass == null ? (operationCardClass = loadClass("OperationPropertyCard")) : operationCardClass);
            // Parameters open tab 1 of the operation card, which edits the parameter's owning
            // behavioral feature.
            panel.setSelectedIndex(1);
            newElem = ((Parameter2) element).getBehavioralFeature();
        } else if (element instanceof Action) {
            Action act = (Action) element;
            // Actions owned as a MarkerFigure's entry, used as an effect, or tied to a message get
            // no panel.
            if (act.getEntryInv() instanceof MarkerFigure
                    || act.getEffectInv() != null || act.getMessage() != null) {
                return null;
            }
            // The last non-null owner wins in the order entry, exit, do-activity. For example, an
            // action with both an exit owner and a do-activity owner edits the do-activity owner
            // on tab 1.
            if (act.getEntryInv() != null) {
                newElem = act.getEntryInv();
            }
            if (act.getExitInv() != null) {
                newElem = act.getExitInv();
            }
            if (act.getDoActivityInv() != null) {
                newElem = act.getDoActivityInv();
            }

            panel = getPanel(compositeStateCardClass == null ? (compositeStateCardClass = loadClass("bI")) : compositeStateCardClass);
            panel.setSelectedIndex(1);
        } else {
            // Element types not listed get no panel, and showElement then keeps the current card.
            return null;
        }
        // Reached by every branch that did not return early, so the card always gets its element
        // here.
        panel.setModelElement(newElem);
        return panel;
    }

    /**
     * Panelを返します。
     * @param cls 作成するパネルのクラス
     * @return 生成したパネル。クラス生成に失敗した場合は null を返します。
     */
    protected CompositePresentation getPanel(Class cls) {
        // Cards are cached by class name. A new card is added to the layout under that name and
        // recorded in the map and in childPanels. If instantiation fails, the stack trace is
        // printed and null is returned; nothing is cached, so the next call tries again.
        CompositePresentation panel =
            (CompositePresentation) panelsByName.get(cls.getName());
        if (panel == null) {
            try {
                panel = (CompositePresentation) cls.newInstance();
                add(cls.getName(), panel);
                panelsByName.put(cls.getName(), panel);
                childPanels.add(panel);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return panel;
    }

    /**
     * プレースホルダのカードを表示します。
     */
    private void showDefaultCard() {
        layout.show(this, "default");
    }

    /**
     *  すべてのパネルをクリーンアップします。
     *  このメソッドを呼び出したあとにはパネル構成は完全にクリアされます。
     *
     */
    public void dispose() {
        // Each created card is disposed before the references are dropped.
        if (childPanels != null) {
            for (int i = 0; i < childPanels.size(); i++) {
                ((CompositePresentation) childPanels.get(i)).dispose();
            }
        }
        layout = null;
        childPanels = null;
        // Must run before document is set to null below, because the listener is removed through
        // that reference.
        document.removeListener(this);
        document = null;
        currentPanel = null;
        project = null;
        removeAll();
    }

    /**
     * 現在選択されている要素のプレゼンテーションを返します。
     *
     * @return 現在選択されている要素のプレゼンテーション
     */
    public CompositePresentation getCurrentPanel() {
        return currentPanel;
    }

    /**
     * パネルを切替え可能な場合はtrue、不可能な場合はfalseを返す。
     *
     * @return パネルを切替え可能な場合はtrue、不可能な場合はfalse。
     */
    public boolean canSwitchPanel() {
        // Switching is always allowed when no card is current; otherwise the current card decides.
        if (currentPanel == null || currentPanel.canDeactivate()) {
            return true;
        }
        return false;
    }

    public void stateChanged(ChangeEvent e) {
    }

    /**
     * Unlike the other loadClass methods here, a missing or unloadable class falls back to
     * EmptyPropertyCard.class, so createPanelFor shows an empty card instead of failing. The
     * fallback is stored in the static cache field, so that name is not tried again.
     */
    public static Class loadClass(String s)
     {
         try {
             return Class.forName("unnamed." + s);
         } catch (ClassNotFoundException | LinkageError e) {
             return EmptyPropertyCard.class;
         }
     }

}
