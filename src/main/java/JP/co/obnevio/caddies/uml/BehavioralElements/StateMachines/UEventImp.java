/*
 * Event model element that adds nothing but a serialization version and a false answer from
 * isSearchable.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import unnamed.Event;

/**
 *  イベントの実装クラス
 */
public class UEventImp extends UModelElementImp implements Event {

    public static final long serialVersionUID = -1432075146357519307L;


    public boolean isSearchable() {
        return false;
    }
}
