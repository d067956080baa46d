/*
 * Final-state model element; all behaviour comes from UStateImp, plus a serialization version.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import unnamed.FinalState;

/**
 *  終了状態の実装クラス
 */
public class UFinalStateImp extends UStateImp implements FinalState {

    public static final long serialVersionUID = -2301844390478102163L;

}
