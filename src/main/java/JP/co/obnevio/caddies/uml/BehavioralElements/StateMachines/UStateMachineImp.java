/*
 * Implements a state machine model element. It holds its context element, top state, diagram, a
 * Vector of transitions and a Vector of submachine states that refer to it. Setters and list edits
 * call setChanged. storeState adds the non-null fields to a Hashtable snapshot after the
 * superclass entries, and restoreState reads them back before calling the superclass. clone
 * duplicates the diagram, top state and lists, and getParentName builds a qualified name from the
 * context's path.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.CollectionUtil;
import unnamed.Diagram;
import unnamed.ElementTransition;
import unnamed.ModelElement;
import unnamed.State;
import unnamed.StateMachine;
import unnamed.SubmachineState;

/**
 *  状態マシンの実装クラス
 */
public class UStateMachineImp extends UModelElementImp implements StateMachine {

    public static final long serialVersionUID = 9137036643939225196L;
    /**
     * 状態マシンのコンテキストとなるモデル要素
     */
    protected ModelElement context = null;
    /**
     * 状態マシンの最上位の状態
     */
    protected State top = null;
    /**
     * 状態マシンの遷移の集合
     */
    protected Vector transition = new Vector();
    /**
     * この状態マシンを参照するサブマシン状態の集合
     */
    protected Vector submachineInv = new Vector();
    
    /**
     * Diagram for this machine; it is saved under d12 and, unlike context, cloned by clone.
     */
    private Diagram diagram = null;
    
    /**
     * 状態図を返す
     * @return 状態図
     */
    public Diagram getDiagram() {
        return diagram;
    }
    /**
     * 状態図を設定する
     * @param diagram　状態図
     */
    public void setDiagram(Diagram diagram) {
        // setChanged runs before the assignment here, the reverse of the other setters; both
        // happen within the same call.
        setChanged();
        this.diagram = diagram;
    }
    

    /**
     * コンテキストを取り出す
     * @return コンテキスト
     */
    public ModelElement getContext() {
        return context;
    }

    /**
     * コンテキストを選択する
     * @param modelElement
     *         コンテキスト
     */
    public void setContext(ModelElement modelElement) {
        context = modelElement;
        setChanged();
    }

    /**
     * 状態マシンの最上位状態を取り出す
     * @return state
     *               最上位状態
     */
    public State getTop() {
        return top;
    }

    /**
     * 状態マシンの最上位状態を選択する
     * @param state
     *              最上位状態
     */
    public void setTop(State state) {
        top = state;
        setChanged();
    }

    /**
     * 状態マシンの遷移集合を取り出す
     * @return 遷移
     */
    public List getTransitions() {
        // Returns the stored Vector itself; changes made through it do not call setChanged.
        return transition;
    }

    /**
     * 状態マシンの遷移集合を追加する
     * @param elementTransition
     *                         遷移
     */
    public void addTransition(ElementTransition elementTransition) {
        // Duplicates are kept, and removeTransition drops only the first equal element.
        transition.add(elementTransition);
        setChanged();
    }

    /**
     * 状態マシンの遷移集合を削除する
     * @param elementTransition
     *                         遷移
     */
    public void removeTransition(ElementTransition elementTransition) {
        transition.remove(elementTransition);
        setChanged();
    }

    /**
     * 状態マシンから全ての遷移集合を削除する
     */
    public void removeAllTransitions() {
        transition.clear();
        setChanged();
    }

    /**
     * 状態マシンのsubmachine集合を取り出す
     * @return submachineInv
     *                 subマシンの集合
     */
    public List getSubmahinceInvs() {
        // Returns the live submachine Vector, like getTransitions.
        return submachineInv;
    }

    /**
     * 状態マシンからsubmacine集合を追加する
     * @param submachineState
     */
    public void addSubmahinceInv(SubmachineState submachineState) {
        submachineInv.add(submachineState);
        setChanged();
    }

    /**
     * 状態マシンからsubmachine集合を削除する
     * @param submachineState
     *                  subマシン
     */
    public void removeSubmahinceInv(SubmachineState submachineState) {
        submachineInv.remove(submachineState);
        setChanged();
    }

    /**
     *  状態マシンに対する全てのsubmacine集合を削除する
     */
    public void removeAllSubmahinceInvs() {
        submachineInv.clear();
        setChanged();
    }

    /**
     * @see UModelElementImp#storeState
     */
    public void storeState(Hashtable o) {
        super.storeState(o);
        // Null fields are left out of the table, so restoreState cannot clear them: a field that
        // was null at snapshot time keeps whatever value it holds when restored.
        if (diagram != null) {
            o.put("d12", diagram);
        }
        if (context != null) {
            o.put("c7", context);
        }
        if (top != null) {
            o.put("t4", top);
        }
        // The Vectors are shallow-cloned so that later edits to this machine's lists leave the
        // snapshot as it was.
        if (transition != null) {
            o.put("t5", transition.clone());
        }
        if (submachineInv != null) {
            o.put("s10", submachineInv.clone());
        }
    }

    /**
     * @see UModelElementImp#restoreState
     */
    public void restoreState(Hashtable o) {
        // setChanged is called first, even when the table holds none of this class's keys.
        setChanged();
        Diagram dgrm = (Diagram) o.get("d12");
        if (dgrm != null) {
            diagram = dgrm;
        }
        ModelElement mdlelem = (ModelElement) o.get("c7");
        if (mdlelem != null) {
            context = mdlelem;
        }
        State state = (State) o.get("t4");
        if (state != null) {
            top = state;
        }
        // The table's Vector becomes the live list without being copied.
        Vector trns = (Vector) o.get("t5");
        if (trns != null) {
            transition = trns;
        }
        Vector smi = (Vector) o.get("s10");
        if (smi != null) {
            submachineInv = smi;
        }
        super.restoreState(o);
    }

    /**
     * @return オブジェクトのコピーを返す
     */
    public Object clone() {
        // context is not touched here, so the copy keeps what super.clone gave it, while diagram
        // and top are cloned so that the copy owns them.
        UStateMachineImp stmchn = (UStateMachineImp) super.clone();
        if (diagram != null) {
            stmchn.diagram = (Diagram) diagram.clone();
        }
        // CollectionUtil.copy supplies the copy's submachine and transition lists.
        stmchn.submachineInv = CollectionUtil.copy(this.submachineInv);
        if (top != null) {
            stmchn.top = (State) top.clone();
        }
        stmchn.transition = CollectionUtil.copy(this.transition);
        return stmchn;
    }

    /**
     * 
       contextのパスと名前から名称文字列を構成します。
       contextが無い場合は空文字列を返します。
     */
    public String getParentName() {
        // Example: a context named Order whose own getParentName returns shop::model gives
        // shop::model::Order; a null or empty path gives just Order; with no context the result is
        // the empty string.
        ModelElement parent = null;
        if (getContext() != null) {
            parent = getContext();
        }
        if (parent != null) {
            String parentName = parent.getNameString();
            String parentPath = parent.getParentName();
            if ((parentPath != null)
                    && (!parentPath.equals(""))) {
                parentName = parentPath + "::"
                        + parentName;
            }
            return parentName;
        } else {
            return "";
        }
    }

    /**
     * 
       検索種別文字列を返します。
     */
    public String getSearchableTypeString() {
        // Fixed type label used for searching; UStateVertexImp returns State for vertices.
        return "StateMachine";
    }
}
