package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UUninterpreted;

/**
 * 
 * タグ付き値要素のインタフェース
 *
 */
public interface TaggedValueElement extends ModelElement2 {
	/**
	 * タグ名を設定する。
	 *
	 * @param tag UName タグ名
	 */
    void setTag(UName tag);
	/**
	 * タグ名を取得する。
	 *
	 * @return UName タグ名
	 */
    UName getTag();
	/**
	 * タグ値を設定する。
	 *
	 * @param value UUninterpreted タグ値
	 */
    void setValue(UUninterpreted value);
	/**
	 * タグ値を取得する。
	 *
	 * @return UUninterpreted タグ値
	 */
    UUninterpreted getValue();
	/**
	 * この要素が定義されたModelElement要素を取得する。
	 *
	 * @return ModelElement 親のModelElement要素
	 */
	ModelElement getInvTaggedValue();
	/**
	 * この要素が定義されたModelElement要素を設定する。
	 *
	 * @param model 親のModelElement要素
	 */
    void setInvTaggedValue(ModelElement model);
}
