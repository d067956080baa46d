/*
 * Base class holding a root document reference and the platform line separator for subclasses.
 */
package JP.co.obnevio.caddies.doclets;

import com.sun.javadoc.RootDoc;

public class RedDoclet {

    /**
     * ルートドキュメント
     */
    protected RootDoc rootDoc = null;

    /**
     * 改行区切り文字列
     */
    protected static final String lineSeparator =
            System.getProperty("line.separator");

}
