/*
 * A property card whose only panel is an EmptyPanel, shown where no specific editor applies.
 */
package unnamed;

/**
 * デフォルトのパネルです。
 */
public class EmptyPropertyCard extends CompositePresentation {

    /**
     *  コンストラクタ
     */
    public EmptyPropertyCard() {
        super();
        addPanel(new EmptyPanel());
    }

}
