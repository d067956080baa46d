/*
 * Turns a list of presentations into layout elements and wires their connections. The constructor
 * collects each label presentation as a NodeElement and each path presentation as a PathElement
 * into elements, and stores the matching presentation at the same index of presentationList.
 * Generalization groups go to a separate list. Paths are then joined to their source and target
 * nodes. After that, arrangeNodes or runLayout computes positions, and applyPresentations hands
 * each element its presentation and places the generalization bundle points.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.GeneralizationGroupPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.GeneralizationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.LabelPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.PathPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.RectPresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Presentationを結びつけるためのクラスです。<br>
 * 
 * 各ノード同士の関係や経路情報を定義します。
 * 
 */
public class PresentationLinker {

	private List presentations;
	private List elements;

	private final int STYLE_ALTERNATE = 1;
	private final int STYLE_DEFAULT = 2;
	/**
	 * Fixed to STYLE_DEFAULT, so runLayout builds a DefaultArranger.
	 */
	private final int selectedStyle = STYLE_DEFAULT;

	/**
	 * Kept parallel with elements: the presentation at index i produced the element at index i,
	 * and presentationOf, elementOf and applyPresentations rely on this.
	 */
	private List presentationList = new ArrayList();
	private List groupPresentations = new ArrayList();

	/**
	 * コンストラクタ
	 * 
	 * @param presentations presentation群
	 */
	public PresentationLinker(List presentations) {

		this.presentations = presentations;
		this.elements = new ArrayList();

		// Collection must come first, because linking looks up nodes through the lists it fills.
		collectPresentations();
		linkPaths();
	}

	/**
	 * ノードを配置させます。（レイアウト）
	 */
	public void arrangeNodes(){

		// Only node elements go to the layout service; path elements are skipped.
		List nodes = new ArrayList();
		for (int i = 0; i < elements.size(); i ++){
			Object next = elements.get(i);
			if (next instanceof NodeElement){
				nodes.add(next);
			}
		}
        LayoutService layoutService = new LayoutService(nodes);
        layoutService.run();
	}

	/**
	 * ノードを配置させます。（別レイアウト）
	 */
	public void runLayout(){

		Arrangeable layout = null;
		switch (selectedStyle){
			case STYLE_ALTERNATE:
					layout = new AlternateArranger(elements);
					break;
			default:
					layout = new DefaultArranger(elements);
		}
		layout.apply();
	}

	/**
	 * presentationを適用させます。
	 */
	public void applyPresentations(){

		// Element i receives presentation i, cast to JomtPresentation.
		for (int i = 0; i < elements.size(); i ++){
			PresentationHandler element = (PresentationHandler)elements.get(i);
			UPresentation presentation = (UPresentation)presentationList.get(i);
			element.handlePresentation((JomtPresentation)presentation);
		}

		for (int i = 0; i < groupPresentations.size(); i ++){
			GeneralizationGroupPresentation gtp = (GeneralizationGroupPresentation)
										groupPresentations.get(i);
			layoutGeneralization(gtp);
		}

	}

	/**
	 * 各関係や経路情報を収集します。
	 */
	public void collectPresentations(){

		for (int i = 0; i < presentations.size(); i++){

			Object presentation = presentations.get(i);
			// The node gets its own Pnt2d built from the label's coordinates, rather than the
			// label's point object.
			if (presentation instanceof LabelPresentation){
				LabelPresentation lp = (LabelPresentation)presentation;
				Pnt2d p = lp.getLocation();
				double w = lp.getWidth();
				double h = lp.getHeight();
				Pnt2d location = new Pnt2d(p.x, p.y);
				elements.add(new NodeElement(location, w, h));
				presentationList.add(lp);
			} else if (presentation instanceof PathPresentation){
				elements.add(new PathElement());
				presentationList.add(presentation);
			} else if (presentation instanceof GeneralizationGroupPresentation){
				groupPresentations.add(presentation);
			}

		}
	}

	/**
	 * 各経路リンクを収集します。
	 */
	public void linkPaths(){

		for (int i = 0; i < elements.size(); i ++){
			Object next = elements.get(i);
			if (next instanceof PathElement){
				linkPath((PathElement)next);
			}
		}

	}

    /**
     * 経路の接続情報をセットします。
     * 
     * @param element 経路要素
     */
	private void linkPath(PathElement element){

		// Each path must map to a BinaryRelationPresentation; anything else reaches Assertion.fail
		// before the casts.
		UPresentation pMate = presentationOf(element);
		if (!(pMate instanceof BinaryRelationPresentation)){
			Assertion.fail();
		}

		BinaryRelationPresentation presentation =
			(BinaryRelationPresentation)pMate;
		// Both ends must have been collected as NodeElements. An end missing from presentationList
		// gives index -1 in elementOf.
		NodeElement source = (NodeElement)
			elementOf(presentation.getSourcePresentation());
		element.setSource(source);
		NodeElement target = (NodeElement)
			elementOf(presentation.getTargetPresentation());
		element.setTarget(target);

		// For a generalization, the super and sub nodes are linked as parent and child, and the
		// path is connected to the sub node. Other relations connect the two end nodes to each
		// other.
		if (presentation instanceof GeneralizationPresentation){
			GeneralizationPresentation gp =
					(GeneralizationPresentation)presentation;
			NodeElement top = (NodeElement)
				elementOf(gp.getSuperPresentation());
			NodeElement bottom = (NodeElement)
				elementOf(gp.getSubPresentation());
			top.addSubNode(bottom);
			bottom.addSuperNode(top);
			bottom.connect(element);
			source.addPath(element);
			target.addPath(element);
		} else {
			source.connect((PresentationHandler)target);
			target.connect((PresentationHandler)source);
			// A relation from a node to itself is redirected to the node's loop node and added to
			// that node once instead of twice.
			if (source.equals(target)){
				element.setTarget(source.getLoopNode());
				source.addPath(element);
			} else {
				source.addPath(element);
				target.addPath(element);
			}
		}
	}

    /**
     * PresentationHandler に対応するUPresentation を返します。
     * 
     * @param element PresentationHandler
     * @return UPresentation
     */
	protected UPresentation presentationOf(PresentationHandler element){
		int index = elements.indexOf(element);
		return (UPresentation)presentationList.get(index);
	}

    /**
     * UPresentation に対応するPresentationHandler を返します。
     * 
     * @param presentation
     * @return PresentationHandler
     */
	protected PresentationHandler elementOf(UPresentation presentation){
		// indexOf compares by equals and returns the first match.
		int index = presentationList.indexOf(presentation);
		return (PresentationHandler) elements.get(index);
	}

    /**
     * 汎化エッジに対するレイアウトを行います。
     * 
     * @param gtp 汎化エッジ群
     */
	private void layoutGeneralization(GeneralizationGroupPresentation gtp){

		UPresentation supPres = gtp.getSuperPresentation();
		if (!(supPres instanceof RectPresentation)){
			return;
		}
		RectPresentation superPresentation = (RectPresentation)supPres;
		List subs = gtp.getSharedPresentations();

		// min becomes the smallest top y among the rectangle sub presentations; with none, it
		// stays Double.MAX_VALUE.
		double min = Double.MAX_VALUE;

		for (int i = 0; i < subs.size(); i++){
			UPresentation sup = ((GeneralizationPresentation)
							subs.get(i)).getSubPresentation();
			if (sup instanceof RectPresentation){
				min =
					Math.min(min,
						((RectPresentation)sup).getLocation().y);
			}
		}

		Pnt2d location = superPresentation.getLocation();
		double w = superPresentation.getWidth();
		double h = superPresentation.getHeight();

		// The bundle point is centered horizontally on the super box, halfway down the gap between
		// its bottom edge and the highest sub box. For example, a super box at y 10 with height 40
		// and a sub box at y 100 give dy 50 and a point at y 75.
		double dy = min - (location.y + h);
		gtp.setBundledPoint(new Pnt2d(location.x + w/2.0,
						location.y + h + dy/ 2.0));
	}
}
