package unnamed;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.SerialFieldTag;
import com.sun.javadoc.Type;

import java.lang.reflect.Modifier;

/**
 * Impl of FieldDoc.
 *
 */
public class FieldDocImpl extends MemberDocImpl implements FieldDoc {

    /** Field type. */
    public Type fieldType;

    /** Dummy of NO_FIELDS. */
    public static FieldDoc[] NO_FIELDS = {};

    /**
     * コンストラクタ
     * @param moduleName  フィールド名
     * @param modifiers  修飾子
     * @param fieldType  フィールドのタイプ
     * @param owner  属するクラス
     */
    public FieldDocImpl(
        String moduleName,
        int modifiers,
        Type fieldType,
        ClassDoc owner) {

        super(moduleName, modifiers, owner);
        this.fieldType = fieldType;
    }

    // interface FieldDoc

    /**
     * boolean値を返します。（フィールドです。）
     * @return true
     */
    public boolean isField() {
        return true;
    }

    /**
     * transientか否かをboolean値で返します。
     * @return transient か否か
     */
    public boolean isTransient() {
        // Fields built by UmlRootDocBuilder never carry transient or volatile, so these return
        // false for them.
        return Modifier.isTransient(modifiers);
    }

    /**
     * 揮発性か否かをboolean値で返します。
     * @return volatile か否か
     */
    public boolean isVolatile() {
        return Modifier.isVolatile(modifiers);
    }

    /**
     * フィールドのタイプを返します。
     * @return  Type
     */
    public Type type() {
        return fieldType;
    }

    /**
     * serialFieldタグを返します。
     * @return SerialFieldTag[]
     */
    public SerialFieldTag[] serialFieldTags() {
        return super.serialFieldTags();
    }

    /**
     * dummy.
     * @return NULL
     */
    public Object constantValue() {
        // Null means no constant value is known for this field.
        return null;
    }

    /**
     * dummy.
     * @return NULL
     */
    public String constantValueExpression() {
        return null;
    }

}
