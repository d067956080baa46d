/*
 * Abstract base for diagram elements that also observe changes; subclasses supply update. Class
 * loading builds single-bit flag sets and a 16-color palette whose entry 0, the background, comes
 * from a resource bundle when it is available. Instances hold an enabled flag that gates
 * applyFlagsToChildren. applyLabelPresentation copies a label presentation's visibility, text,
 * font and bounds onto a text field label.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.LabelPresentation;

import java.awt.Color;
import java.util.BitSet;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

/**
 * DiagramElement を継承し、 Observer インタフェースを実装した抽象クラスです。
 * 
 * 
 */
public abstract class DiagramPresentationBase extends DiagramElement implements Observer {
	
	/**
	 * フラグ。
	 */
	public static final BitSet FLAG_BIT_1 = new BitSet();
	public static final BitSet FLAG_BIT_2 = new BitSet();
	public static final BitSet FLAG_BIT_0 = new BitSet();
	public static final BitSet FLAG_BIT_3 = new BitSet();
	public static final BitSet FLAG_BIT_4 = new BitSet();
	public static final BitSet FLAG_BIT_6 = new BitSet();
	public static final BitSet FLAG_BIT_30 = new BitSet();
	public static final BitSet FLAG_BIT_7 = new BitSet();
	public static final BitSet FLAG_BIT_5 = new BitSet();

	/**
	 *  16色パレットです。先頭は背景色です。
	 */
	public static final Color[] PALETTE;

	// メンバ変数定義  ========================================================
	
	private static ResourceBundle resourceBundle;
	
	/** 有効化フラグ */
	protected boolean enabled = false;
	
	/** ハイライトフラグ */
	protected boolean highlighted = false;
	
	static {
		// Each flag set gets exactly the one bit its name gives, for example FLAG_BIT_30 holds
		// only bit 30.
		FLAG_BIT_0.set(0);
		FLAG_BIT_1.set(1);
		FLAG_BIT_2.set(2);
		FLAG_BIT_3.set(3);
		FLAG_BIT_4.set(4);
		FLAG_BIT_5.set(5);
		FLAG_BIT_6.set(6);
		FLAG_BIT_7.set(7);
		FLAG_BIT_30.set(30);

		// Entries 1 to 15 are fixed colors; entry 0 is filled below, either from the bundle or
		// with white.
		PALETTE = new Color[16];
		PALETTE[1] = Color.WHITE;
		PALETTE[2] = Color.BLACK;
		PALETTE[3] = Color.BLUE;
		PALETTE[4] = Color.RED;
		PALETTE[5] = Color.GREEN;
		PALETTE[6] = Color.GRAY;
		PALETTE[7] = Color.LIGHT_GRAY;
		PALETTE[8] = Color.PINK;
		PALETTE[9] = Color.CYAN;
		PALETTE[10] = Color.MAGENTA;
		PALETTE[11] = Color.ORANGE;
		PALETTE[12] = new Color(255, 255, 153);//薄黄
		PALETTE[13] = new Color(255, 204, 255);//薄ピンク
		PALETTE[14] = new Color(204, 255, 255);//薄シアン
		PALETTE[15] = new Color(153, 204, 255);//薄青
		// A missing bundle leaves resourceBundle null, and the next check turns that into a white
		// background.
		try {
		    resourceBundle = ResourceBundle
		            .getBundle(ResourceNames.getBundleName(), Locale
		                    .getDefault());
		} catch (java.util.MissingResourceException mre) {
		    resourceBundle = null;
		}
		if (resourceBundle == null) {
		    PALETTE[0] = Color.WHITE;
		} else {
		    // All three keys must be present, or a missing key falls back to white. Each value is
		    // parsed as a decimal integer, and Color needs it to lie from 0 to 255; for example,
		    // the strings 240, 240, 255 give new Color(240, 240, 255).
		    try {
		        //予めエクセプションが発生する場合には白背景にする。
						String red = resourceBundle.getString("BackgroundRed");
						String green = resourceBundle.getString("BackgroundGreen");
						String blue = resourceBundle.getString("BackgroundBlue");
		        Color backgroundColor = new Color(
		                Integer.parseInt(red),
		                Integer.parseInt(green),
		                Integer.parseInt(blue));
		        PALETTE[0] = backgroundColor;
				} catch (MissingResourceException mre) {
					PALETTE[0] = Color.WHITE;
				}
		   }
		
		// FLAG_BIT_4 is passed to DiagramElement.setPropagatedFlags once, during class
		// initialization.
		DiagramElement.setPropagatedFlags(FLAG_BIT_4);
        
        //既定のオフセットを5に設定
		LayoutDefaults.setOffset(5.0,5.0);
	}

	/**
	 * 背景色を取得します。
	 */
	public static Color getBackgroundColor() {
		return PALETTE[0];
	}

	/* (non-Javadoc)
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	public abstract void update(Observable o, Object arg);

	/**
	 * 有効化フラグを設定します。
	 * 
	 * @param flag
	 */
	public void setEnabled(boolean flag) {
		this.enabled = flag;
	}

	/**
	 * 有効化フラグを返します。
	 * 
	 * @return 有効化フラグ
	 */
	public boolean isEnabled() {
		return enabled;
	}

 
 	/**
 	 * 子要素にフラグを適用します。有効化されていない場合は何もしません。
 	 * フラグが適用された EditField には印を付け、更新を要求します。
 	 * 
 	 * @param flag
 	 */
 	public void applyFlagsToChildren(BitSet flag) {
 		// A disabled element, which is the state after construction, passes no flags to its
 		// children.
 		if (!enabled)
 			return;
 		
 		List _children = getChildren();
 		for (int i = 0; i < _children.size(); i++) {
	 		// Every child is cast to DiagramElement. Only children whose applyFlags returns true
	 		// and that are EditField instances are marked and set dirty.
	 		if (((DiagramElement) _children.get(i)).applyFlags(flag)) {
	 			if (_children.get(i) instanceof EditField) {
					((EditField)_children.get(i)).setMarked(true);
					((EditField)_children.get(i)).setDirty(true);
	 			}
	 		}
	 	}
	}

	protected static void applyLabelPresentation(
		TextFieldLabel fieldLabel,
		LabelPresentation lPresentation) {
		
		// The presenter is rebuilt only when it refers to a different label presentation; the new
		// one keeps the old element and takes lPresentation, even when that is null.
		if (fieldLabel.getPresenter().getLabelPresentation() != lPresentation) {
		    fieldLabel.setPresenter(new ElementPresenter(
		            fieldLabel.getPresenter().getElement(),
		            lPresentation));
		}
		// A null presentation, a hidden one or an empty label hides and deactivates the field and
		// skips the copy below.
		if (lPresentation == null
			|| !lPresentation.getVisibility()
			|| lPresentation.getLabel().equals("")) {
			fieldLabel.setVisible(false);
			fieldLabel.setActive(false);
			return;
		}
		
		fieldLabel.setVisible(true);
		fieldLabel.setActive(true);
		// The previous label and the label get the same text, so the two are equal after each
		// apply.
		fieldLabel.setPreviousLabel(lPresentation.getLabel());
		fieldLabel.setLabel(lPresentation.getLabel());
		fieldLabel.setFont(lPresentation.getFont());
		fieldLabel.setRect(lPresentation.getRect());
	}
}
