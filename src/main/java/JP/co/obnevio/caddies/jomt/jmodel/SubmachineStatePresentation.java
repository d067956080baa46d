/*
 * Submachine-state presentation; only a serialization version on top of
 * CompositeStatePresentation.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * サブマシン状態のプレゼンテーション.
 */
public class SubmachineStatePresentation extends CompositeStatePresentation {

    public static final long serialVersionUID = 922825415561817216L;
}
