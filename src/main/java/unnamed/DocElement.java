/*
 * Base implementation of the javadoc Doc interface for a named element. Sorting compares collation
 * keys of the name, built from one shared default-locale Collator and cached on first use. Tags
 * are kept in one array, and the typed tag accessors filter it by tag name through findTags. Every
 * is* query answers false unless a subclass overrides it.
 */
package unnamed;

import com.sun.javadoc.Doc;
import com.sun.javadoc.ParamTag;
import com.sun.javadoc.SeeTag;
import com.sun.javadoc.SerialFieldTag;
import com.sun.javadoc.SourcePosition;
import com.sun.javadoc.Tag;
import com.sun.javadoc.ThrowsTag;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * ドキュメント要素をモデリングするための基底クラスです。
 *
 * @see Doc
 */
public abstract class DocElement implements Doc {

    public DocElement(String name) {
        this.name = name;
    }

    public void setTags(Tag[] tags) {
        tagArray = tags;

    }

    /**
     * Throws ClassCastException when the argument is not a DocElement. Names that collate as equal
     * under the default locale compare as 0.
     */
    public int compareTo(Object object) {
        return getSortKey().compareTo(((DocElement) object).getSortKey());
    }

    public CollationKey getSortKey() {
        // The key is computed once and never reset, so a name changed after the first comparison
        // keeps sorting by its old key.
        if (sortKey == null) {
            sortKey = collator.getCollationKey(name());
        }
        return sortKey;
    }

    public boolean isClass() {
        return false;
    }

    public boolean isConstructor() {
        return false;
    }

    public boolean isError() {
        return false;
    }

    public boolean isException() {
        return false;
    }

    public boolean isField() {
        return false;
    }

    public boolean isIncluded() {
        return false;
    }

    public boolean isInterface() {
        return false;
    }

    public boolean isMethod() {
        return false;
    }

    public boolean isOrdinaryClass() {
        return false;
    }

    public String name() {
        return name;
    }

    public String toString() {
        return name();
    }

    public String commentText() {
        return comment;
    }

    public SeeTag[] seeTags() {
        List list = findTags("@see");
        // The array store needs every tag named "@see" to be a SeeTag, or it throws
        // ArrayStoreException. SimpleTag.create chooses its class from these same names.
        return (SeeTag[]) list.toArray(new SeeTag[list.size()]);
    }

    public ThrowsTag[] throwsTags() {
        List list = findTags("@throws");
        return (ThrowsTag[]) list.toArray(new ThrowsTag[list.size()]);
    }

    public ParamTag[] paramTags() {
        List list = findTags("@param");
        return (ParamTag[]) list.toArray(new ParamTag[list.size()]);
    }

    public SerialFieldTag[] serialFieldTags() {
        List list = findTags("@serialField");
        return (SerialFieldTag[]) list.toArray(new SerialFieldTag[list.size()]);
    }

    public Tag[] tags() {
        return tagArray;
    }

    public Tag[] tags(String s) {
        List list = findTags(s);
        return (Tag[]) list.toArray(new Tag[list.size()]);
    }

    /**
     * Matching uses the exact, case-sensitive name including the @, and returns an empty list when
     * nothing matches. tagArray must not be null, so setTags(null) makes this method throw
     * NullPointerException.
     */
    public List findTags(String s) {
        List list = new ArrayList();
        for (int i = 0; i < tagArray.length; i++) {
            if (tagArray[i].name().equals(s)) {
                list.add(tagArray[i]);
            }
        }

        return list;
    }

    /**
     * Always returns one Text tag with empty text, whatever the comment is. inlineTags, by
     * contrast, wraps the whole comment text in one Text tag.
     */
    public Tag[] firstSentenceTags() {
        return (new Tag[]{
            SimpleTag.create("Text", "")
        });
    }

    public Tag[] inlineTags() {
        return (new Tag[]{
            SimpleTag.create("Text", commentText())
        });
    }

    public SourcePosition position() {
        return null;
    }

    public void setRawCommentText(String string) {
        rawCommentText = string;
    }

    public String getRawCommentText() {
        return rawCommentText;
    }

    /**
     * Filled once by the static block when the class loads, and shared by every instance.
     */
    public static Collator collator;
    public CollationKey sortKey;
    public String name;
    public String comment;
	/**
	 * Starts as the shared empty array, so findTags works before setTags is called.
	 */
	public Tag[] tagArray = SimpleTag.EMPTY_TAGS;
    public String rawCommentText;

    static {
        collator = Collator.getInstance(Locale.getDefault());
    }
}
