/*
 * Draws a UML association as a polyline with end markers, plus name, stereotype, multiplicity and
 * role labels and a small direction triangle beside the name. The constructor wraps the
 * association presentation in a presenter, createFigures builds the child figures, and
 * updateFigures then copies the presentation state into them. createFigures must run first because
 * the update methods use the child fields directly. As an observer, update reruns updateFigures
 * whenever the presentation is valid. End styles come from each end's aggregation kind and
 * navigability, and the triangle's side comes from the name direction flag and the horizontal
 * order of the two end points.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.AssociationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.LabelPresentation;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind;

import java.util.BitSet;
import java.util.Observable;

/**
 * 関連
 */
public class AssociationFigure extends DiagramPresentationBase {

	protected ArrowPolyline connectionLine;
	protected ArrowHead arrowHead;
	protected TextFieldLabel nameText;
	protected TextFieldLabel stereotypeText;
	protected TextFieldLabel multiplicityAText;
	protected TextFieldLabel multiplicityBText;
	protected TextFieldLabel roleAText;
	protected TextFieldLabel roleBText;

	/**
	 * ラインの種類
	 */
	private static int lineStyle = 1;

	/**
	 * ラインの幅
	 */
	private static int lineWidth = 2;

	/**
	 * テキストのマージン
	 */
	private static int textGap = 2;

	/**
	 * 選択時の余裕
	 */
	private static int selectionMargin = 7;

	/**
	 * ラベル間のギャップ
	 */
	private static int labelGap = 2;

	/**
	 * コンストラクタ
	 *
	 * @param presentation 関連表現のモデル
	 */
	public AssociationFigure(AssociationPresentation presentation) {
		// Every update method later reads the AssociationPresentation back through this presenter
		// via getPresenter.
		ElementPresenter p = new ElementPresenter(presentation.getModel(), presentation);
		setPresenter(p);
		createFigures();
		updateFigures();
	}

	/**
	 * 線、矢印、各ラベルの図形を生成する
	 *
	 */
	public void createFigures() {
		  ElementPresenter p = getPresenter();
		  AssociationPresentation ap = (AssociationPresentation)p.getPresentation();

		connectionLine = new ArrowPolyline();
		connectionLine.setPresenter(p);
		BitSet cf = new BitSet();
		cf.or(FLAG_BIT_0);
		cf.or(FLAG_BIT_3);
		connectionLine.applyFlags(cf);
		connectionLine.setDepth(-3);
		// The line is registered as a listener on itself, and this figure as a second listener, so
		// both receive the line's figure events.
		connectionLine.addListener((FigureListener)connectionLine);
		connectionLine.addListener((FigureListener)this);
		addChild(connectionLine);

		BitSet tf = new BitSet();
		tf.or(FLAG_BIT_2);
		tf.or(FLAG_BIT_6);
		tf.or(FLAG_BIT_30);
		nameText = new TextFieldLabel();
		// The name label shares the association model but carries the name label presentation, and
		// the arrow head below reuses this presenter.
		ElementPresenter p2 = new ElementPresenter(ap.getModel(), ap.getNamePresentation());
		nameText.setPresenter(p2);
		nameText.applyFlags(tf);
		nameText.setDepth(-2);
		nameText.setMiterLimit(0.0F);
		addChild(nameText);

		// The arrow head is built only while the field is null, so a second call to createFigures
		// keeps the existing arrow even though it creates new label objects.
		if(arrowHead == null) {
			Pnt2d[] pnt = new Pnt2d[3];
			pnt[0] = new Pnt2d();
			pnt[1] = new Pnt2d();
			pnt[2] = new Pnt2d();
			arrowHead = new ArrowHead();
			arrowHead.setPoints(pnt);
			arrowHead.setArrowSize(2);
			arrowHead.setClosed(true);
			// The arrow is a child of the name label, not of this figure. Its three new points get
			// their positions in updateArrowHead.
			nameText.addChild(arrowHead);
			arrowHead.setPresenter(p2);
		}
		arrowHead.setVisible(true);

		stereotypeText = new TextFieldLabel();
		ElementPresenter p5 = new ElementPresenter(ap.getModel().getStereotype(),
						ap.getStereotypePresentation())	;
		stereotypeText.setPresenter(p5);
		stereotypeText.applyFlags(tf);
		stereotypeText.setDepth(-2);
		stereotypeText.setMiterLimit(0.0F);
		addChild(stereotypeText);

		multiplicityAText = new TextFieldLabel();
		multiplicityAText.applyFlags(tf);
		// End A labels are built on connection 0 and end B labels on connection 1, the same ends
		// that updateEndStyles styles as 0 and 1.
		ElementPresenter p6 =
			new ElementPresenter(((Association)ap.getModel()).getConnection(0),
			ap.getMultiplicityAPresentation());
		multiplicityAText.setPresenter(p6);
		multiplicityAText.setDepth(-2);
		// Multiplicity labels are set not to wrap; the role labels keep the default.
		multiplicityAText.setWrapped(false);
		multiplicityAText.setMiterLimit(0.0F);
		addChild(multiplicityAText);

		multiplicityBText = new TextFieldLabel();
		multiplicityBText.applyFlags(tf);
		ElementPresenter p7 =
			new ElementPresenter(((Association)ap.getModel()).getConnection(1),
			ap.getMultiplicityBPresentation());
		multiplicityBText.setPresenter(p7);
		multiplicityBText.setDepth(-2);
		multiplicityBText.setWrapped(false);
		multiplicityBText.setMiterLimit(0.0F);
		addChild(multiplicityBText);

		roleAText = new TextFieldLabel();
		roleAText.applyFlags(tf);
		ElementPresenter p8 =
			new ElementPresenter(((Association)ap.getModel()).getConnection(0),
			ap.getRoleAPresentation());
		roleAText.setPresenter(p8);
		roleAText.setDepth(-2);
		roleAText.setMiterLimit(0.0F);
		addChild(roleAText);

		roleBText = new TextFieldLabel();
		roleBText.applyFlags(tf);
		ElementPresenter p9 =
			new ElementPresenter(((Association)ap.getModel()).getConnection(1),
			ap.getRoleBPresentation());
		roleBText.setPresenter(p9);
		roleBText.setDepth(-2);
		roleBText.setMiterLimit(0.0F);
		addChild(roleBText);

		// 塗り潰しの色等を設定
		applyStyles();
		// updateLayers must run only after all children exist, because it sets the layer on each
		// child field.
		updateLayers();
	}

	public void applyStyles() {
		// 塗り潰すフラグ
		arrowHead.setFilled(true);
		// 線幅の指定
		arrowHead.setLineWidth(lineWidth);
		// 塗り潰す際の色を指定
		arrowHead.setFillColor(lineWidth);
		// ラベルの色
		nameText.setFillColor(labelGap);
		nameText.setMargin(textGap);

		connectionLine.setInset(selectionMargin);
		// 描画の線の種類
		connectionLine.setLineStyle(lineStyle);
		connectionLine.setFillColor(lineWidth);
		connectionLine.setMargin(textGap);

		stereotypeText.setFillColor(labelGap);
		stereotypeText.setMargin(textGap);

		multiplicityAText.setFillColor(labelGap);
		multiplicityAText.setMargin(textGap);

		multiplicityBText.setFillColor(labelGap);
		multiplicityBText.setMargin(textGap);

		roleAText.setFillColor(labelGap);
		roleAText.setMargin(textGap);

		roleBText.setFillColor(labelGap);
		roleBText.setMargin(textGap);
	}

	/**
	 * 各図形のレイヤを設定する
	 *
	 */
	public void updateLayers() {
		// Only a highlighted figure is moved to layer 8; otherwise its own layer is left
		// unchanged. The line always goes to layer 3, and the arrow and every label go to layer 1.
		if(highlighted) {
			setLayer(8);
		}
		connectionLine.setLayer(3);
		nameText.setLayer(1);
		arrowHead.setLayer(1);
		stereotypeText.setLayer(1);
		multiplicityAText.setLayer(1);
		multiplicityBText.setLayer(1);
		roleAText.setLayer(1);
		roleBText.setLayer(1);
	}

	/**
	 * 各図形の深さを自身の深さに合わせる
	 */
	public void updateDepths() {
		// Children sit just below this figure's depth. For example, a depth of 10 gives the line
		// 8 and every label and the arrow 9.
		int depth = getDepth();
		connectionLine.setDepth(depth - 2);
		arrowHead.setDepth(depth - 1);
		nameText.setDepth(depth - 1);
		stereotypeText.setDepth(depth - 1);
		multiplicityAText.setDepth(depth - 1);
		multiplicityBText.setDepth(depth - 1);
		roleAText.setDepth(depth - 1);
		roleBText.setDepth(depth - 1);
	}

	/**
	 * 関連表現の内容を図形に反映する。
	 */
	public void updateFigures() {
		ElementPresenter p = getPresenter();
		AssociationPresentation ap = (AssociationPresentation)p.getPresentation();
		Association model = (Association)ap.getModel();
		//ZDepth
		setDepth(ap.getDepth());
		updateDepths();
		updateEndStyles();
		DiagramPresentationBase.applyLabelPresentation(nameText , ap.getNamePresentation());
		DiagramPresentationBase.applyLabelPresentation(
			multiplicityAText,
			ap.getMultiplicityAPresentation());
		DiagramPresentationBase.applyLabelPresentation(
			multiplicityBText,
			ap.getMultiplicityBPresentation());
		DiagramPresentationBase.applyLabelPresentation(roleAText, ap.getRoleAPresentation());
		// Role text is read from the names of the association's end 0 and end 1, the same ends the
		// role presenters were built on.
		String tmpString = model.getConnection(0).getNameString();
		roleAText.setText(tmpString);
		DiagramPresentationBase.applyLabelPresentation(roleBText, ap.getRoleBPresentation());
		tmpString = model.getConnection(1).getNameString();
		roleBText.setText(tmpString);
		updateStereotype();
		updateDepths();
		updateArrowHead();
	}

	/**
	 * 名前ラベルの横に表示する向きの矢印を更新する
	 */
	private void updateArrowHead() {
		ElementPresenter p = getPresenter();
		AssociationPresentation ap = (AssociationPresentation)p.getPresentation();

		Pnt2d movedLoc = ap.getNamePresentation().getMovedLocation();
		double fWidth = ap.getNamePresentation().getWidth();
		Pnt2d[] pnt = arrowHead.getPoints();

		// The triangle sits left of the name, with its tip 14 units out, when the direction is
		// LEFT and the source lies right of the target, or when the direction is not LEFT and it
		// does not; otherwise it sits right of the name, past its width. For moved location (100,
		// 50), the left case gives tip (86, 57) and base (96, 52)-(96, 62); with width 40, the
		// right case gives base (144, 52)-(144, 62) and tip (154, 57).
		if(ap.getNameDirectionReverse() == AssociationPresentation.LEFT) {
			if(ap.getSourceEndPnt().x > ap.getTargetEndPnt().x) {
				pnt[0].set(movedLoc.getX() - 14.0, movedLoc.getY() + 7.0);
				pnt[1].set(movedLoc.getX() - 4.0, movedLoc.getY() + 2.0);
				pnt[2].set(movedLoc.getX() - 4.0, movedLoc.getY() + 12.0);
			} else {
				pnt[0].set(movedLoc.getX() + fWidth + 4.0, movedLoc.getY() + 2.0);
				pnt[1].set(movedLoc.getX() + fWidth + 4.0, movedLoc.getY() + 12.0);
				pnt[2].set(movedLoc.getX() + fWidth + 14.0, movedLoc.getY() + 7.0);
			}
		} else {
			if(ap.getSourceEndPnt().x > ap.getTargetEndPnt().x) {
				pnt[0].set(movedLoc.getX() + fWidth + 4.0, movedLoc.getY() + 2.0);
				pnt[1].set(movedLoc.getX() + fWidth + 4.0, movedLoc.getY() + 12.0);
				pnt[2].set(movedLoc.getX() + fWidth + 14.0, movedLoc.getY() + 7.0);
			} else {
				pnt[0].set(movedLoc.getX() - 14.0, movedLoc.getY() + 7.0);
				pnt[1].set(movedLoc.getX() - 4.0, movedLoc.getY() + 2.0);
				pnt[2].set(movedLoc.getX() - 4.0, movedLoc.getY() + 12.0);
			}
		}
		arrowHead.setPoints(pnt);
		// 塗り潰すフラグ
		arrowHead.setFilled(true);
		// 線幅の指定
		arrowHead.setLineWidth(lineWidth);
		// 塗り潰す際の色を指定
		arrowHead.setFillColor(lineWidth);
		// Visibility follows the presentation's direction flag and overrides the true value set in
		// createFigures.
		arrowHead.setVisible(ap.getNameDirectionVisible());
	}

	public void update(Observable o, Object arg) {
		ElementPresenter p = getPresenter();
		AssociationPresentation ap = (AssociationPresentation)p.getPresentation();
		// An invalid presentation is skipped entirely, so the figures stay as they were last
		// drawn.
		if(!ap.isValid()) {
			return;
		}
		updateFigures();
	}

	/*
	 * 線の端の形状と点列を更新する
	 */
	public void updateEndStyles() {
		ElementPresenter p = connectionLine.getPresenter();
		AssociationPresentation ap = (AssociationPresentation)p.getPresentation();

		// 集約を確認
		if (ap.getAggregationKindA().equals(UAggregationKind.AGGREGATE)) {
			connectionLine.setArrowStyle(0, 3);
		}
		else if (ap.getAggregationKindA().equals(UAggregationKind.COMPOSITE)) {
			connectionLine.setArrowStyle(0, 4);
		}
		else {
			connectionLine.setArrowStyle(0, 0);
		}

		if (ap.getAggregationKindB().equals(UAggregationKind.AGGREGATE)) {
			connectionLine.setArrowStyle(1, 3);
		}
		else if (ap.getAggregationKindB().equals(UAggregationKind.COMPOSITE)) {
			connectionLine.setArrowStyle(1, 4);
		}
		else {
			connectionLine.setArrowStyle(1, 0);
		}

		// 双方向の場合は、矢印を追加しない
		if(!(ap.isNavigableA() && ap.isNavigableB())) {
			if(ap.isNavigableA()) {
				connectionLine.setArrowStyle(0, 1);
			}
			if(ap.isNavigableB()) {
				connectionLine.setArrowStyle(1, 1);
			}
		}

		// Outer points are used first, with a fallback to all points when the presentation returns
		// null.
		Pnt2d pnt[] = ap.getOuterPoints();
		if(pnt == null) {
			pnt = ap.getAllPoints();
		}
		if(pnt != null) {
			connectionLine.setPoints(pnt);
		}

		connectionLine.setPoints(pnt);
	}

	/**
	 * ステレオタイプの更新
	 */
	protected void updateStereotype() {

		ElementPresenter p = getPresenter();
		AssociationPresentation ap = (AssociationPresentation)p.getPresentation();
		LabelPresentation st_lp = ap.getStereotypePresentation();
		if(ap.getModel().getStereotype() == null) {
			stereotypeText.setTextVisible(false);
			stereotypeText.setVisible(false);
			return;
		}

		// The presenter is rebuilt only when the label presentation or the stereotype object
		// differs by identity, so an unchanged stereotype keeps its presenter.
		if(stereotypeText.getPresenter().getPresentation() == st_lp
				&& stereotypeText.getPresenter().getElement() == ap.getModel()
						.getStereotype()) {
		} else {
			ElementPresenter pp = new ElementPresenter(ap.getModel().getStereotype(),
					st_lp);
			stereotypeText.setPresenter(pp);
		}
		// The label is shown only for a non-null, visible presentation whose label text is not
		// empty; in every other case both the text and the figure are hidden.
		if(st_lp != null && st_lp.getVisibility() && !st_lp.getLabel().equals("")) {

			stereotypeText.setTextVisible(true);
			stereotypeText.setVisible(true);

			stereotypeText.setLabelText(st_lp.getLabel());
			stereotypeText.setText(ap.getModel().getStereotype().getNameString());
			stereotypeText.setFont(st_lp.getFont());

			stereotypeText.setRect(st_lp.getRect());
		} else {
			stereotypeText.setTextVisible(false);
			stereotypeText.setVisible(false);
		}
	}

	/**
	 * 可視/非可視の設定
	 *
	 * @param b 可視とする場合はtrue
	 * @see unnamed.DiagramPresentationBase#setVisible(boolean)
	 */
	public void setVisible(boolean b) {
		// Besides the superclass call, the connection line is set directly to the same visibility.
		super.setVisible(b);
		connectionLine.setVisible(b);
	}
}
