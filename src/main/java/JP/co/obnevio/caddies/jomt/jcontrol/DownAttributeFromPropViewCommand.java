package JP.co.obnevio.caddies.jomt.jcontrol;

import unnamed.ClassBuilder;
import unnamed.Attribute;

/**
 * 属性一覧を下げる編集コマンドクラス。
 */
public class DownAttributeFromPropViewCommand
    extends EditAttributeFromPropViewCommand {

    /**
     * 属性を移動させる。
     * @param attr 移動する属性
     * @param cb 属性の並びを変更するビルダ
     */
    protected void moveDown(final Attribute attr, final ClassBuilder cb) {
        // The builder does the reordering.
        cb.moveAttributeDown(attr);
    }

}
