/*
 * Use-case diagram element that adds only fixed strings: the diagram type "UseCase Diagram" and
 * the search type "Diagram".
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.UseCases;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import unnamed.Diagram;

/**
 *  ユースケース図の実装クラス
 */
public class UUseCaseDiagramImp extends UModelElementImp implements Diagram {

    public static final long serialVersionUID = -6093437180355542087L;

    public String getDiagramType() {
        return "UseCase Diagram";
    }

    public String getSearchableTypeString() {
        return "Diagram";
    }
}
