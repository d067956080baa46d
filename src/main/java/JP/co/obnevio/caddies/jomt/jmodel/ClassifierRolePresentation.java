/*
 * Models a sequence-diagram lifeline: a head box with a vertical lifeline hanging from its bottom
 * centre, whose client presentations are activations and an optional termination mark. Lifeline
 * geometry is derived from the box: x is the box centre, y starts at the box bottom, and the end
 * is that start plus lifelineLength. Resizing re-centres activations on the lifeline.
 * updateLifeline stretches the lifeline to the lowest activation and moves the termination to the
 * new end. The query methods pick the create-target, destroy-target, topmost or lowest activation,
 * and the two message-reattachment methods build on them. lifelineLength is also saved and
 * restored through the state Hashtable.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;
import JP.co.obnevio.caddies.golf.geom2D.Vec2d;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public class ClassifierRolePresentation extends ObjectPresentation {

    /**
     * Y value that AlignToTop puts the box at; only y changes, x is kept.
     */
    public static final double INITIAL_Y_COORDINATE = 30;

    /**
     * Extra length kept below the lowest activation when there is no termination, so the lifeline
     * runs on past it.
     */
    public final static double LIFELINE_OFFSET = 15;

    /**
     * ロイフライン長
     */
    private double lifelineLength = 0;

    public static final long serialVersionUID = 2251032349573330057L;

    /**
     * Lower bounds on the head box size.
     */
    public double getMinWidth() {
        return 40;
    }

    public double getMinHeight() {
        return 30;
    }

    /**
     * 終了Pを取得します。<br>
     *
     * @return 終了P
     */
    public TerminationPresentation getTermination() {
        TerminationPresentation termP = null;
        // Returns the first TerminationPresentation among the clients, or null if there is none.
        for (Object client : getClients()) {
            if (client instanceof TerminationPresentation) {
                termP = (TerminationPresentation) client;
                break;
            }
        }
        return termP;
    }

    public void resize() {
        super.resize();
        // Runs after the superclass resize because the re-centring reads the new width through
        // getLifelineLocX.
        movePresentationsOnClassifierRole();
    }

    /**
     * ライン終了Pに設定された位置に終了Pを移動します。<br>
     *
     *
     */
    public void updateTermination() {
        TerminationPresentation term = getTermination();
        if (term != null) {
            // Centres the termination on the lifeline end. Example: lifeline x 140, end y 300,
            // termination 20x20 gives location (130, 290).
            double x = getLifelineLocX() - term.getWidth() / 2d;
            double y = getLifelineMaxY() - term.getHeight() / 2d;
            term.setLocation(new Pnt2d(x, y));
        }
    }

    /**
     * ライフライン上のActivationの中心がライフラインに合うよう、子Pを水平に移動します。<br>
     * 生成メッセージの対象Activationはライフライン上、自身の下端に配置します。<br>
     */
    public void movePresentationsOnClassifierRole() {
        double lifelineX = getLifelineLocX();

        List clients = getClients();
        ActivationPresentation classifierRoleAp = null;
        // The first on-lifeline activation is the reference for the shift; without one nothing
        // moves.
        for (Object child : clients) {
            if (child instanceof ActivationPresentation) {
                ActivationPresentation ap = (ActivationPresentation) child;
                if (ap.isOnClassifierRole()) {
                    classifierRoleAp = ap;
                    break;
                }
            }
        }
        if (classifierRoleAp == null) {
            return;
        }
        // Shift that puts the reference activation's centre on the lifeline. Example: box x 100,
        // width 80, so lifelineX is 140; activation at x 130 with width 10 gives deltaX = 140 -
        // 130 - 5 = 5.
        double deltaX = lifelineX - classifierRoleAp.getLocation().x
                - classifierRoleAp.getWidth() / 2;

        for (JomtPresentation child : (List<JomtPresentation>) clients) {
            if (child instanceof ActivationPresentation) {
                ActivationPresentation ap = (ActivationPresentation) child;
                // A create-message target is not shifted. It is placed centred on the lifeline
                // with its top at the box's MaxY.
                if (ap.isTargetApOfCreateMsg()) {
                    ap.setLocation(new Pnt2d(lifelineX - ap.getWidth() / 2,
                            getMaxY()));
                    continue;
                }
            }
            // Every other client, including the termination and the reference activation itself,
            // moves by the same horizontal delta.
            child.move(new Vec2d(deltaX, 0));
        }
    }

    /**
     * 生成メッセージの対象Activationを取得する
     *
     * @return 生成メッセージの対象Activation
     */
    public ActivationPresentation getCreateActivation() {

        ActivationPresentation createAct = null;
        // Returns the first client activation flagged as a create-message target, or null.
        for (Object o : this.getClients()) {
            if (!(o instanceof ActivationPresentation)) {
                continue;
            }
            ActivationPresentation at = (ActivationPresentation) o;
            if (at.isTargetApOfCreateMsg()) {
                createAct = at;
                break;
            }
        }
        return createAct;
    }

    /**
     * 終了メッセージの対象Activationを取得する
     *
     * @return 終了メッセージの対象Activation
     */
    public ActivationPresentation getDestroyActivation() {

        ActivationPresentation destroyAct = null;
        // Returns the first client activation flagged as a destroy-message target, or null.
        for (Object o : this.getClients()) {
            if (!(o instanceof ActivationPresentation)) {
                continue;
            }
            ActivationPresentation at = (ActivationPresentation) o;
            if (at.isTargetApOfDestroyMsg()) {
                destroyAct = at;
                break;
            }
        }
        return destroyAct;
    }

    /**
     * 生成用のActivation以外のライフライン上のActivationの中から一番上のActivationを返す
     *
     * @return
     */
    public ActivationPresentation getTopestNonCreateActivation() {
        ActivationPresentation topAP = null;
        double ay = Double.MAX_VALUE;
        // Minimum location.y over on-lifeline activations, skipping create targets. Returns null
        // if none qualify.
        for (Object o : this.getClients()) {
            if (!(o instanceof ActivationPresentation)) {
                continue;
            }
            ActivationPresentation at = (ActivationPresentation) o;
            if (at.isTargetApOfCreateMsg()) {
                continue;
            }
            if (!at.isOnClassifierRole()) {
                continue;
            }
            if (at.getLocation().y < ay) {
                ay = at.getLocation().y;
                topAP = at;
            }
        }
        return topAP;
    }
    /**
     * 子Pの中から一番上の Activation を返す。生成用のActivationがあればそれを返す。
     *
     * @return
     */
    public ActivationPresentation getTopestActivation() {
        ActivationPresentation topAP = null;
        double ay = Double.MAX_VALUE;
        // Unlike the non-create variant, this does not filter on isOnClassifierRole. The first
        // create target met wins at once, even if a higher activation was seen earlier.
        for (Object o : this.getClients()) {
            if (!(o instanceof ActivationPresentation)) {
                continue;
            }
            ActivationPresentation at = (ActivationPresentation) o;
            if (at.isTargetApOfCreateMsg()) {
                topAP = at;
                break;
            }
            if (at.getLocation().y < ay) {
                ay = at.getLocation().y;
                topAP = at;
            }
        }
        return topAP;
    }
    /**
     * 指定Y座標より上にあるActivationのうち、除外リストに含まれないものを返す。
     */
    public List getActivationTopOfY(double y, List exceptedActivations) {
        List apList = new ArrayList();
        for (Object o : this.getClients()) {
            if (!(o instanceof ActivationPresentation)) {
                continue;
            }
            ActivationPresentation at = (ActivationPresentation) o;
            // Strict comparison, so an activation whose top equals y is excluded.
            // exceptedActivations must not be null because contains is called on it.
            if (at.getLocation().y < y) {
                if (!exceptedActivations.contains(at)) {
                    apList.add(at);
                }
            }
        }
        return apList;
    }

    /**
     * ライフライン上の ActivationPresentation のうち、上端(MinY)が最も下にある ActivationPresentation
     * を返します。
     *
     * @return
     */
    public ActivationPresentation getLowestMinYActivation() {
        ActivationPresentation lowestActPresentation = null;
        // Starting at 0 means only on-lifeline activations with MinY above 0 can be returned;
        // otherwise the result is null.
        double lowestY = 0;

        for (Object o : this.getClients()) {
            if (!(o instanceof ActivationPresentation)) {
                continue;
            }
            ActivationPresentation act = (ActivationPresentation) o;
            if (!act.isOnClassifierRole()) { // ライフライン上にないものは除外
                continue;
            }
            if (act.getMinY() > lowestY) {
                lowestY = act.getMinY();
                lowestActPresentation = act;
            }
        }
        return lowestActPresentation;
    }

    /**
     * Destroy Activation があればそれを、なければ下限（座標値の多い側）がもっとも低いアクティベーションを返す。
     *
     * @return
     */
    public ActivationPresentation getLowestMaxYActivation() {

        ActivationPresentation lowestDestroy = null;
        double lowDestY = 0;

        for (Object o : this.getClients()) {
            if (!(o instanceof ActivationPresentation)) {
                continue;
            }
            ActivationPresentation ap = (ActivationPresentation) o;
            // The first destroy target found is returned at once. Otherwise the result is the
            // activation with the largest MaxY above 0, and it need not be on the lifeline.
            if (ap.isTargetApOfDestroyMsg()) {
                lowestDestroy = ap;
                break;
            }
            if (ap.getMaxY() > lowDestY) {
                lowDestY = ap.getMaxY();
                lowestDestroy = ap;
            }
        }
        return lowestDestroy;
    }

    /**
     * Destroy Activation 以外のライフライン上のActivationから一番下のActivationを返す
     *
     * @return
     */
    public ActivationPresentation getLowestMaxYNonDestroyActivation() {
        ActivationPresentation lowestAct = null;
        double lowestY = 0;
        for (Object o : this.getClients()) {
            if (!(o instanceof ActivationPresentation)) {
                continue;
            }
            ActivationPresentation ap = (ActivationPresentation) o;
            // Skips destroy targets and activations off the lifeline. The largest MaxY above 0
            // wins.
            if (ap.isTargetApOfDestroyMsg()) {
                continue;
            }
            if (!ap.isOnClassifierRole()) {
                continue;
            }
            if (ap.getMaxY() > lowestY) {
                lowestY = ap.getMaxY();
                lowestAct = ap;
            }

        }
        return lowestAct;
    }

    /**
     * 生成用Activationおよび終了用Activationに関するメッセージの付け替えを行います。
     */
    public void moveNormalMsgBlowCreateAboveDestroy() {

        // Create-side reattachment runs before destroy-side reattachment.
        moveActivationBlowCreateAct();
        moveActivationAboveDestroyAct();

    }

    public void moveActivationBlowCreateAct() {
        ActivationPresentation createAct = getCreateActivation();
        if (createAct == null) {
            return;
        }
        // Does nothing when there is no create target or no other on-lifeline activation.
        ActivationPresentation topestNonCreateAct = getTopestNonCreateActivation();
        if (topestNonCreateAct != null) {
            createAct.moveTargetPsOfCreateMsg(topestNonCreateAct);
        }
    }

    /**
     * ライフライン終了Pに接続されたActivationPresentationについて終了メッセージをつなぎ変えるメソッド
     */
    public void moveActivationAboveDestroyAct() {

        TerminationPresentation termP = getTermination();
        if (termP == null) {
            return;
        }
        // Uses the activation related to the termination, not getDestroyActivation, as the source
        // of the destroy message.
        ActivationPresentation destroyAct = termP.getRelatedAp();
        if (destroyAct == null) {
            return;
        }

        ActivationPresentation otherAct = getLowestMaxYNonDestroyActivation();
        if (otherAct != null) {
            destroyAct.moveTargetPsOfDestroyMsg(otherAct);
        }
    }

    /**
     * lifelineLengthを取得します。
     *
     */
    public double getLifelineLength() {
        return lifelineLength;
    }

    /**
     * lifelineLengthを設定します。
     *
     */
    public void setLifelineLength(double lifelineLength) {
        // Marks the Observable as changed so a later notifyObservers reaches observers.
        setChanged();
        this.lifelineLength = lifelineLength;
    }

    /**
     * ロイフラインのX座標値を取得します。<br>
     */
    public double getLifelineLocX() {
        // Horizontal centre of the head box.
        return getLocation().x + getWidth() / 2;
    }

    /**
     * ロイフラインのY座標値を取得します。<br>
     */
    public double getLifelineLocY() {
        // Bottom edge of the head box, where the lifeline starts.
        return getLocation().y + getHeight();
    }

    /**
     * ロイフラインの座標値を取得します。<br>
     */
    public Pnt2d getLifelineLocation() {
        return new Pnt2d(getLifelineLocX(), getLifelineLocY());
    }

    public void update(Observable o, Object arg) {
        // An invalid presentation neither updates nor forwards. Otherwise super gets a null
        // argument and arg is passed on to this object's own observers.
        if (!isValid()) {
            return;
        }
        super.update(o, null);
        notifyObservers(arg);
    }

    /**
     * ライフラインの最小長を取得します。
     *
     */
    public double getLifelineMinLength() {
        // At least 25, raised to the farthest activation bottom below the lifeline start. Example:
        // start y 60 and an activation MaxY of 200 give 140.
        double min = 25;
        double lifelineLocY = getLifelineLocY();
        for (JomtPresentation child : (List<JomtPresentation>) getClients()) {
            if (child instanceof ActivationPresentation) {
                ActivationPresentation ap = (ActivationPresentation) child;
                min = Math.max(ap.getMaxY() - lifelineLocY, min);
            }
        }
        return min;
    }

    public void setDepth(int depth) {

        //自身の子Pの描画順を変更
        List clients = getClients();
        // Each child is set one level below the depth given and notified before this object's own
        // depth is set.
        Iterator i = clients.iterator();
        while (i.hasNext()) {
            JomtPresentation child = (JomtPresentation) i.next();
            child.setDepth(depth - 1);
            child.notifyObservers(null);
        }
        //自身のDepthを設定
        super.setDepth(depth);
    }

    /**
     * AlignToTop process
     *
     */
    public void AlignToTop() {
        setLocation(new Pnt2d(getLocation().x, INITIAL_Y_COORDINATE));
    }

    public Rectangle2d getBoundsRect() {
        Rectangle2d rect = super.getBoundsRect();
        // With a positive length, the bounds are stretched to include the lifeline end point. With
        // 0 or less, only the box counts.
        if (lifelineLength > 0) {
            Pnt2d llp = getLifelineLocation();
            rect.add(llp.x, llp.y + lifelineLength);
        }
        return rect;
    }

    /**
     * 終了Pを含むかどうかを取得します。
     *
     */
    public boolean hasTermination() {
        boolean isExistTermination = false;
        // Scans all clients without stopping early. The result is true if any client is a
        // TerminationPresentation.
        for (Object child : getClients()) {
            if (child instanceof TerminationPresentation) {
                isExistTermination = true;
            }
        }
        return isExistTermination;
    }

    /**
     * Cp と Lifeline の間のマージンを返します。
     *
     */
    public static double getSpaceBetweenCpAndLifeline() {
        return 5;
    }

    /**
     * ライフラインの下限を取得します。
     *
     * @return
     */
    public double getLifelineMaxY() {
        return getLifelineLocY() + getLifelineLength();
    }

    /**
     * ライフライン下限の最小値を取得します。<br>
     *
     */
    public double getMinLifelineMaxY() {
        return getMaxY() + getLifelineMinLength();
    }

    /**
     * ライフラインの下限を更新します。
     *
     */
    public void updateLifeline() {
        // Example with the lifeline starting at y 60 and lowest MaxY 200, so length is 140. With a
        // destroy target the length becomes exactly 140 and the termination follows. With a
        // termination otherwise, the length grows to 140 only if the end is above 200. With no
        // termination it becomes 155 only if the end is above 215. The last two cases never
        // shorten the lifeline.
        ActivationPresentation lowestActivation = getLowestMaxYActivation();
        if (lowestActivation != null) {
            double length = lowestActivation.getMaxY() - getLifelineLocY();
            if (lowestActivation.isTargetApOfDestroyMsg()) {
                setLifelineLength(length);
                updateTermination();
            } else {
                if (getTermination() != null) {
                    if (getLifelineMaxY() < lowestActivation.getMaxY()) {
                        setLifelineLength(length);
                        updateTermination();
                    }
                } else {
                    if (getLifelineMaxY() < lowestActivation.getMaxY()
                            + LIFELINE_OFFSET) {
                        setLifelineLength(length + LIFELINE_OFFSET);
                    }
                }
            }
        }
    }

    public void storeState(Hashtable ht) {
        // The key must match the one restoreState reads.
        ht.put("lifelinelength", new Double(lifelineLength));
        super.storeState(ht);
    }

    public void restoreState(Hashtable ht) {
        setChanged();
        Object o = null;
        // A missing key leaves the current length unchanged.
        if ((o = ht.get("lifelinelength")) != null) {
            lifelineLength = ((Double) o).doubleValue();
        }
        super.restoreState(ht);
    }

    public Object clone() {
        return super.clone();
    }

}
