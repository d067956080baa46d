/*
 * Supplies base defaults: an empty parent name, an empty searchable type string, searchable set to
 * true, and an ensureWellFormed that performs no checks.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import JP.co.obnevio.caddies.uml.util.ExObservable;

import unnamed.ModelElementBase;

/**
 *  モデル要素の基底実装クラス
 */
public class UElementImp extends ExObservable implements ModelElementBase {

    public static final long serialVersionUID = 3529106640158457297L;

    public String getParentName() {
        return "";
    }

    public String getSearchableTypeString() {
        return "";
    }

    public boolean isSearchable() {
        return true;
    }

    public void ensureWellFormed() {
    }
}
