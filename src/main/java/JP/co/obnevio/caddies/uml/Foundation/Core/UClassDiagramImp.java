/*
 * Marks a class diagram, reporting "Class Diagram" as its diagram type and "Diagram" as its
 * searchable type.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import unnamed.ClassDiagram;

/**
 *  クラス図の実装クラス
 */
public class UClassDiagramImp extends UModelElementImp implements ClassDiagram {

    public static final long serialVersionUID = 1817354063307532614L;

    public String getDiagramType() {
        return "Class Diagram";
    }

    public String getSearchableTypeString() {
        return "Diagram";
    }
}
