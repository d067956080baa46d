package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * テキストのプレゼンテーション: a free text of a diagram.
 */
public class TextPresentation extends LabelPresentation {

    /**
     * Fixed value; changing it makes previously serialized instances of this class fail to
     * deserialize.
     */
    public static final long serialVersionUID = 588507401950587330L;
}
