package unnamed;

/**
 * デフォルトのパネルです。
 */
public class cp extends CompositePresentation {

    /**
     *  コンストラクタ
     */
    public cp() {
        super();
        // Its only content is an EmptyPanel, so it shows no fields.
        addPanel(new EmptyPanel());
    }

}
