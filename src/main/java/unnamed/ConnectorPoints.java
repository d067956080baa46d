/*
 * Holds a connector's owner, an ordered list of points, and optional labels at its source and
 * target ends. addPoint appends at the end, while insertPoint puts a point at index 0 and shifts
 * the rest up. The two location getters read from the labels, so each needs its label set first;
 * until then the label is null and the getter throws NullPointerException.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.LabelPresentation;

import java.util.ArrayList;
import java.util.List;

/**
 * コネクタ上の点を扱うクラスです。
 * 
 */
public abstract class ConnectorPoints {

    public ConnectorElement owner;

    public LabelPresentation sourceLabel = null;

    public LabelPresentation targetLabel = null;
    
    /**
     * getPoint casts each entry to Pnt2d, so any other object stored here fails when it is read.
     */
    public List points = new ArrayList();
    
    /**
     * コンストラクタ。
     * 
     * @param owner
     */
    public ConnectorPoints(ConnectorElement owner) {
            this.owner = owner;       
    }

    /**
     * sourceラベルを設定します。
     * 
     * @param labelPresentation
     */
    public void setSourceLabel(LabelPresentation labelPresentation) {
            sourceLabel = labelPresentation;
    }

    /**
     * targetラベルを設定します。
     * 
     * @param labelPresentation
     */
    public void setTargetLabel(LabelPresentation labelPresentation) {
            targetLabel = labelPresentation;
    }

    /**
     * 
     * 点（位置情報）を追加します。
     * @param pnt 点
     */
    public void addPoint(Pnt2d pnt) {
        points.add(pnt);
    }
    
    /**
     * 
     * 点（位置情報）を最初に追加します。
     * @param pnt 点
     */
    public void insertPoint(Pnt2d pnt) {
        points.add(0,pnt);
    }
        
    /**
     * 
     * 点（位置情報）を削除します。
     * @param pnt 点
     */
    public void removePoint(Pnt2d pnt) {
        // Removes only the first entry equal to pnt; an absent point leaves the list unchanged.
        points.remove(pnt);
    }
    
    /**
     * 
     * 点（位置情報）を全て削除します。
     */
    public void clearPoints() {
        points.clear();
    }
    
    /**
     * 
     * 点（位置情報）を返します。
     * @param index 番号
     */
    public Pnt2d getPoint(int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < points.size().
        return (Pnt2d) points.get(index);
    }

    /**
     * sourceラベルの位置を返します。
     * @return position 位置
     */
    public Pnt2d getSourceLocation() {
        return sourceLabel.getLocation();
    }

    /**
     * targetラベルの位置を返します。
     * @return position 位置
     */
    public Pnt2d getTargetLocation() {
        return targetLabel.getLocation();
    }

}
