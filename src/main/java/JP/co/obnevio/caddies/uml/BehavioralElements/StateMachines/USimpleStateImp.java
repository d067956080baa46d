/*
 * Simple-state model element; all behaviour comes from UStateImp, plus a serialization version.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import unnamed.SimpleState;

/**
 *  単純状態の実装クラス
 */
public class USimpleStateImp extends UStateImp implements SimpleState {

    public static final long serialVersionUID = 6085049986787290932L;

}
