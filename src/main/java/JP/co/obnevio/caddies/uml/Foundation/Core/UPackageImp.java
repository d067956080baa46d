/*
 * Makes a namespace that must have a non-empty name to pass ensureWellFormed and that reports
 * Package as its searchable type.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import unnamed.Package;

/**
 *  パッケージの実装クラス
 */
public class UPackageImp extends UNamespaceImp implements Package {

    public static final long serialVersionUID = 4790154212372853010L;

    protected boolean needsName() {
        return true;
    }

    public String getSearchableTypeString() {
        return "Package";
    }
}
