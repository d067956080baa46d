/*
 * Base class for the vertices of a state machine. It keeps Vectors of outgoing and incoming
 * transitions and the composite state that contains the vertex. Edits call setChanged, and
 * storeState, restoreState and clone extend the superclass versions with these three fields.
 * getParentName derives a qualified name from the diagram of the first presentation. UStateImp and
 * UStubStateImp build on this class.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.CollectionUtil;
import unnamed.CompositeState;
import unnamed.Diagram;
import unnamed.ElementTransition;
import unnamed.Region;

/**
 *  状態モデルの実装クラス
 */
public class UStateVertexImp extends UModelElementImp implements Region {

    public static final long serialVersionUID = 959703571848299635L;
    /**
     * 状態モデルから遷移の始点側集合を操作する
     */
    protected Vector outgoing = new Vector();
    /**
     * 状態モデルから遷移の終点側集合を操作する
     */
    protected Vector incoming = new Vector();
    /**
     * 状態モデルからコンテナが所属する複合状態を操作する
     */
    protected CompositeState container = null;

    /**
     * 遷移始点側の集合を取り出す
     * @return 遷移
     */

    public List getOutgoings() {
        // Returns the stored Vector, not a copy, so edits through it skip setChanged;
        // UStubStateImp reads its first element when checking well-formedness.
        return outgoing;
    }

    /**
     * 遷移始点側の集合を追加する
     * @param elementTransition
     *                         遷移
     */
    public void addOutgoing(ElementTransition elementTransition) {
        // Vector.add keeps duplicates and insertion order, which matters because UStubStateImp
        // checks only index 0.
        outgoing.add(elementTransition);
        setChanged();
    }

    /**
     * 遷移始点側の集合を削除する
     * @param elementTransition
     *                       遷移
     */
    public void removeOutgoing(ElementTransition elementTransition) {
        // Only the first equal transition is removed.
        outgoing.remove(elementTransition);
        setChanged();
    }

    /**
     * 遷移始点側の集合を全て削除する
     */
    public void removeAllOutgoings() {
        outgoing.clear();
        setChanged();
    }

    /**
     * 遷移終点側の集合を取り出す
     * @return 遷移
     */

    public List getIncomings() {
        return incoming;
    }

    /**
     * 遷移終点側の集合を追加する
     * @param elementTransition
     *                         遷移
     */
    public void addIncoming(ElementTransition elementTransition) {
        incoming.add(elementTransition);
        setChanged();
    }

    /**
     * 遷移終点側の集合を削除する
     * @param elementTransition
     *                       遷移
     */
    public void removeIncoming(ElementTransition elementTransition) {
        incoming.remove(elementTransition);
        setChanged();
    }

    /**
     * 遷移終点側の集合を全て削除する
     */
    public void removeAllIncomings() {
        incoming.clear();
        setChanged();
    }

    /**
     * @return コンテナを返す
     */

    public CompositeState getContainer() {
        return container;
    }

    /**
     * @param container
     */
    public void setContainer(CompositeState container) {
        // Null is accepted; storeState then leaves out key c8.
        this.container = container;
        setChanged();
    }

    /**
     * @see UModelElementImp#storeState
     */
    public void storeState(Hashtable o) {
        super.storeState(o);
        if (outgoing != null) {
            // Shallow clones of the lists go into the table.
            o.put("o4", outgoing.clone());
        }
        if (incoming != null) {
            o.put("i6", incoming.clone());
        }
        if (container != null) {
            o.put("c8", container);
        }
    }

    /**
     * @see UModelElementImp#restoreState
     */
    public void restoreState(Hashtable o) {
        // Unlike UStateImp, the stored Vectors are cloned again here, so the table keeps its own
        // lists and restoring from it twice gives the same result.
        Vector oValue = (Vector) o.get("o4");
        if (oValue != null) {
            outgoing = (Vector) oValue.clone();
        }
        Vector iValue = (Vector) o.get("i6");
        if (iValue != null) {
            incoming = (Vector) iValue.clone();
        }
        // A missing c8 leaves container as it is; no flag exists to clear it.
        CompositeState cValue = (CompositeState) o.get("c8");
        if (cValue != null) {
            container = cValue;
        }
        super.restoreState(o);
    }

    /**
     * @return オブジェクトのコピーを返す
     */
    public Object clone() {
        // container is not copied here, so the copy keeps what super.clone gave it.
        UStateVertexImp stvtx = (UStateVertexImp) super.clone();
        stvtx.incoming = CollectionUtil.copy(this.incoming);
        stvtx.outgoing = CollectionUtil.copy(this.outgoing);
        return stvtx;
    }

    /**
     * 
       最初のプレゼンテーションが属する図のパスと名前から名称文字列を構成します。
       図が無い場合は空文字列を返します。
     */
    public String getParentName() {
        // Only the first presentation counts. Example: if its diagram is named Main with parent
        // path pkg, the result is pkg::Main, and an empty path gives Main. A null or empty
        // presentation list, or a null diagram, gives the empty string.
        List presentations = getPresentations();
        UPresentation pre;
        Diagram parent = null;
        if (presentations != null) {
            if (presentations.size() > 0) {
                pre = (UPresentation) presentations
                        .get(0);
                parent = pre.getDiagram();
            }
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
        return "State";
    }
}
