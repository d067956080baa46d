package unnamed;

import JP.co.obnevio.caddies.uml.BehavioralElements.UseCases.UExtensionPointImp;

/**
 * 拡張点を扱うハンドラです。
 */
public class ExtensionPointHandler extends ModelElementEditor {

    /**
     * インスタンスを作成します。
     */
    public ExtensionPointHandler() {
    }

    /**
     * インスタンスを作成します。
     *
     * @param aDoc コントローラー
     */
    public ExtensionPointHandler(DocumentModel aDoc) {
	super(aDoc);
    }

    /**
     * @see ModelElementEditor
     */
    public void setModelElement(ModelElement2 newValue) {
	// Only an ExtensionPoint or null replaces the field. Any other element keeps the previous
	// extensionPoint, while the base class still receives the new value.
	if ((newValue instanceof ExtensionPoint) || newValue == null) {
	    extensionPoint = (ExtensionPoint) newValue;
	}
	super.setModelElement(newValue);
    }

    /**
     * フィールドの値を読み込みます。
     */
    protected void loadFields() {
	// Requires an extension point to be set.
	setUseCase(extensionPoint.getExtensionPointInv());
    }

    /**
     * 拡張点を作成します。
     */
    public ExtensionPoint createExtensionPoint(UseCase anUseCase) {
	ExtensionPoint x = new UExtensionPointImp();
	// The point is registered with the controller and attached before it becomes the edited
	// element. The back-reference to the use case is set last.
	document.addElement(x);

	attachUseCase(anUseCase, x);
	setModelElement((ModelElement2) x);
	x.setExtensionPointInv(anUseCase);
	return x;
    }

    /**
     * @see ModelElementEditor
     */
    public void delete() {
	// Requires an extension point. The point and its use case are recorded and the links between
	// them are cleared before the base delete removes the point; the use case stays.
	DocumentModel.recordChange(extensionPoint);
	UseCase x = extensionPoint.getExtensionPointInv();
	if (x != null) {
	    DocumentModel.recordChange(x);
	    x.removeExtensionPoint(extensionPoint);
	}
    
	extensionPoint.setExtensionPointInv(null);
	super.delete();
    }

    /**
     * 拡張点
     */
    private ExtensionPoint extensionPoint;
}
