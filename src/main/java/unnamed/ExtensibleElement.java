package unnamed;

import java.util.List;

/**
 * 拡張要素をモデリングするインターフェースです。
 */
public interface ExtensibleElement extends Element {

    /**
     * すべての拡張要素を返します。
     * @return 拡張要素のリストです。
     */
    public List getExtendedElements();

    /**
     * 拡張要素を追加します。
     * @param anExtendedElement 拡張要素
     */
    public void addExtendedElement(ModelElement anExtendedElement);


    /**
     * すべての拡張要素を削除します。
     */
    public void removeAllExtendedElements();
    
}
