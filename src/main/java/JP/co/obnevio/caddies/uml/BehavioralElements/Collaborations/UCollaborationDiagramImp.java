/*
 * Collaboration-diagram element; its collaboration link, type name and state saving all come from
 * UInteractionDiagramImp.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations;

import unnamed.CollaborationDiagram;

/**
 *  コラボレーション図の実装クラス
 */
public class UCollaborationDiagramImp extends UInteractionDiagramImp implements CollaborationDiagram {

    public static final long serialVersionUID = -2008367232596812570L;

}
