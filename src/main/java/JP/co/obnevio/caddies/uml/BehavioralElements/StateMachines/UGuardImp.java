/*
 * Guard model element that adds only a serialization version and a false answer from isSearchable.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import unnamed.Guard;

/**
 *  ガードの実装クラス
 */
public class UGuardImp extends UModelElementImp implements Guard {

    public static final long serialVersionUID = 8071960451271690213L;


    public boolean isSearchable() {
        return false;
    }
}
