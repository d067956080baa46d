/*
 * Simple-state presentation; it adds only a serialization version to StatePresentation.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * 単純状態のプレゼンテーション.
 */
public class SimpleStatePresentation extends StatePresentation {

    public static final long serialVersionUID = 753797189935607061L;
}
