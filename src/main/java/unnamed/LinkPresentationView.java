/*
 * Keeps a LineFigure in step with a LinkPresentation model. The constructor sets up a presenter
 * and builds the figure with fixed flags and class-wide defaults. refresh then copies depth and
 * points from the presentation, and update repeats refresh on each observed change while the
 * presentation is valid. The visibility and highlight setters forward to both the base view and
 * the figure.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.LinkPresentation;

import java.util.BitSet;
import java.util.Observable;

/**
 * 継承線やリンクなどのビューです。
 */
public class LinkPresentationView extends DiagramPresentationBase {

    /**
     * インスタンスを構築します。
     */
    public LinkPresentationView() {
    }

    /**
     * インスタンスを構築します。
     *
     * @param aPresentation 図要素
     */
    public LinkPresentationView(LinkPresentation aPresentation) {
	presentation = aPresentation;
	setPresenter(new ElementPresenter(presentation.getModel(), presentation));
	// initLayout must come before refresh, because refresh writes into shapeView, which initLayout
	// creates.
	initLayout();
	refresh();
    }

    /**
     * 図形の初期化を行います。
     */
    public void initLayout() {
	shapeView = new LineFigure();
	shapeView.setStartOffset(getStartOffset());
	BitSet bitSet = new BitSet();
	bitSet.or(DiagramPresentationBase.FLAG_BIT_0);
	bitSet.or(DiagramPresentationBase.FLAG_BIT_3);
	shapeView.setFlags(bitSet);
	shapeView.setPresenter(getPresenter());
	// The figure is registered as a listener of itself, and this view is registered as well, so
	// both receive its events.
	shapeView.addFigureListener(((FigureListener) (shapeView)));
	shapeView.addFigureListener(((FigureListener) (this)));
	setFigure(shapeView);
	setVisible(true);
	// These overrides forward to shapeView, so they can only run after shapeView has been assigned
	// above.
	setHighlighted(true);
	applyDefaults();
	updateArrowStyle();
    }

    /**
     * Apply any defaults to the view.
     */
    public void applyDefaults() {
	shapeView.setMargin(margin);
	shapeView.setStartOffset(startOffset);
	shapeView.setLineStyle(lineStyle);
	shapeView.setCornerRadius(cornerSize);
    }

    /**
     * 線の幅を更新します。
     */
    public void updateArrowStyle() {
	if (highlighted) {
	    setLineWidth(8);
	}
	shapeView.setLineWidth(3);
    }

    /**
     * 重なりのインデックスを更新します。
     */
    public void updateZOrder() {
	// The line sits one level below this view's depth; for example, depth 10 puts the figure at 9.
	shapeView.setDepth(getDepth() - 1);
    }

    /**
     * リンクの要素に表現を合わせます。
     */
    public void refresh() {
	// presentation must be set; with the no-argument constructor it stays null until assigned.
	setDepth(presentation.getDepth());
	updatePoints();
	updateZOrder();
    }

    /**
     * リンクの表現が変更されたことを知らせます。
     *
     * @param theChanged 変更された対象
     * @param newValue 変更された値
     */
    public void update(Observable theChanged, Object newValue) {
	// Changes for an invalid presentation are ignored, and the last drawn state stays on screen.
	if (!presentation.isValid()) {
	    return;
	}
	refresh();
    }

    /**
     * 頂点を更新します。
     */
    public void updatePoints() {
	// Outer points are preferred, and all points are used only when the outer points are null.
	Pnt2d thePoints[] = presentation.getOuterPoints();
	if (thePoints == null) {
	    thePoints = presentation.getAllPoints();
	}
	if (thePoints != null) {
	    shapeView.setPoints(thePoints);
	}
	shapeView.setPoints(thePoints);
    }

    /**
     * 強調表示にします。
     *
     * @param isHighlighted true の場合強調表示にある
     */
    public void setHighlighted(boolean isHighlighted) {
	super.setHighlighted(isHighlighted);
	shapeView.setHighlighted(isHighlighted);
    }

    /**
     * 可視状態にします。
     *
     * @param isVisible true の場合可視状態にある
     */
    public void setVisible(boolean isVisible) {
	super.setVisible(isVisible);
	shapeView.setVisible(isVisible);
    }

    /**
     * 繋がりです。
     */
    protected LineFigure shapeView;
    /**
     * 繋がるもと
     */
    protected LinkPresentation presentation;
    /**
     * Static, so every instance shares these defaults, which applyDefaults copies onto the figure.
     */
    private static int startOffset = 2;
    private static int lineStyle = 2;
    private static int cornerSize = 2;
    private static int margin = 7;
}
