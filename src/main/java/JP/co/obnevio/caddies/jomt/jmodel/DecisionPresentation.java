/*
 * Draws a choice pseudostate. It accepts only Decision models whose kind is CHOICE, with a minimum
 * size of 5x5 and a default and initial size of 30x20.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UPseudostateKind;

import unnamed.Decision;
import unnamed.ModelElement;

public class DecisionPresentation extends PseudoStatePresentation {

    public static final long serialVersionUID = 5286162735800455863L;

    protected boolean isValidModel( ModelElement newModel ) {

        // Both the type and the CHOICE kind must match before the superclass check runs. Any other
        // model is rejected.
        if( !( newModel instanceof Decision ) ) {
            return false;
        }
        if( !( ( (Decision)newModel ).getKind().equals(
                UPseudostateKind.CHOICE ) ) ) {
            return false;
        }
        return super.isValidModel( newModel );
    }

    /**
     * return Decision
     */
    public Decision getDecision() {
        return (Decision)getModel();
    }

    /**
     * 幅を設定します。<br>
     *
     * @param w 幅
     */
    public void setWidth( double w ) {
        super.setWidth( w );
    }

    /**
     * 高さを設定します。<br>
     *
     * @param h 高さ
     */
    public void setHeight( double h ) {
        super.setHeight( h );
    }

    /**
     * 最小幅を取得する.<br>
     *
     */
    public double getMinWidth() {
        return 5;
    }

    /**
     * 最小高さを取得する。<br>
     *
     */
    public double getMinHeight() {
        return 5;
    }

    /**
     * デフォルト幅を取得する。<br>
     *
     */
    public double getDefaultWidth() {
        return 30;
    }

    /**
     * デフォルト高さを取得する。<br>
     *
     */
    public double getDefaultHeight() {
        return 20;
    }

    /**
     * 初期幅を取得します。<br>
     *
     */
    public double getInitialWidth() {
        // The initial size is the default size, 30 wide and 20 high.
        return getDefaultWidth();
    }

    /**
     * 初期高さを取得します。<br>
     *
     */
    public double getInitialHeight() {
        return getDefaultHeight();
    }
}
