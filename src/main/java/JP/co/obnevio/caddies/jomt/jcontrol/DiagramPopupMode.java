/*
 * Handles mouse input on a diagram canvas in a popup-and-pan mode. A right click picks a context
 * menu from the clicked figure's presentation type and from the current selection. A right-button
 * drag or a wheel turn becomes a scroll offset scaled to model units, and every press also calls
 * selectAt. The menu path runs from mouseClicked to showPopupMenu, which fetches a named popup
 * from the editor and sets its check states, enabled states and submenu contents from the model
 * before showing it. Right-button press and release bracket a drag: they share dragStart and swap
 * between the hand and default cursors.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Vec2d;
import JP.co.obnevio.caddies.jomt.jmodel.ActionStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ActivationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.AssociationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.CompositeStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.FinalStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.InitialStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.MessageCLPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.NoteAnchorPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.NotePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectClassPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectFlowStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectLinkPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.PackagePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.PseudoStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.RectPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.SimpleStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.StubStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.SubmachineStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.SwimlanePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.TerminationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.TextPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.UseCasePresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import unnamed.Selectable;
import unnamed.AssociationEnd2;
import unnamed.ModelElement2;
import unnamed.EditField;
import unnamed.CommandEvent;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import unnamed.CompositeStateFigure;
import unnamed.CommandDispatcher;
import unnamed.Classifier2;
import unnamed.MessageEnd;
import unnamed.StructuralFeature;
import unnamed.ProjectResources;
import unnamed.DiagramPresentationBase;
import unnamed.ClassDiagram;
import unnamed.ViewTransform;
import unnamed.CollectionUtil;
import unnamed.StateMachineDiagram;
import unnamed.ElementPresenter;
import unnamed.ActionFigure;
import unnamed.ClassifierFigure;
import unnamed.ElementTransition;
import unnamed.ObjectPresentation3;
import unnamed.Association;
import unnamed.Operation;

/**
 * 概要図のポップアップメニューを表示するモードクラス。
 */
public class DiagramPopupMode extends DiagramMode {

    /** ドラッグが始まったポイントを保持するメンバ変数。 */
	private Point dragStart = null;

    /** スクロールする差分量を保持しておくクラス。 */
	private Vec2d scrollOffset = new Vec2d();

    /** ハンドカーソル */
    private static Cursor handCursor;

    /** デフォルトカーソル */
    private static Cursor defaultCursor;

    /** ドラッグ位置の保持に再利用するポイント */
    private Point dragPointBuffer = new Point();

    /**
     * Creates the predefined hand cursor on first use and caches it in a static field, so every
     * instance of this mode shares one Cursor object.
     */
    private Cursor getHandCursor() {
        if (handCursor == null) {
            handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        }
        return handCursor;
    }

    /**
     * Caches the platform default cursor in a static field the same way; it is restored when the
     * right button is released.
     */
    private Cursor getDefaultCursor() {
        if (defaultCursor == null) {
            defaultCursor = Cursor.getDefaultCursor();
        }
        return defaultCursor;
    }

	/**
	 * マウスのボタンがクリックされたときに呼び出されます。
	 * マウスが右ボタンでクリックされた場合は、選択状態に応じた
	 * ポップアップメニューを表示します。
	 * @param event マウスイベント。
	 */
    @Override
	public void mouseClicked(final MouseEvent event) {
        // Only a right click without Shift opens a menu; any other click, including Shift with the
        // right button, returns with nothing shown or selected.
        if (!SwingUtilities.isRightMouseButton(event) || event.isShiftDown()) {
            return;
        }

        // The hit area built from the event is used to find the figures under the pointer and, in
        // the single-selection path, to reselect them.
        Rectangle r = getEventRectangle(event);

        // fs holds the figures hit by that area and all holds the current selection; comparing the
        // two decides between the plural menu and the single-figure menu.
        List fs = pane.findFigures(r, DiagramPresentationBase.FLAG_BIT_0, true);
        List all = pane.getSelectedElements();

        // With more than one figure selected, a click on a figure opens a plural-selection
        // menu. With at most one, the single-figure path below is used.
        if (all != null && all.size() > 1) {
            // A right click on empty canvas while several figures are selected shows the default
            // popup and leaves the selection as it is.
            if (fs == null || fs.isEmpty()) {
                showPopupMenu(event, (ActionFigure)null);
            } else {
                final Selectable leader;
                // With a single hit figure, that figure leads; with several, getLeadElement
                // chooses the leader from the hits.
                if (fs.size() == 1) {
                    leader = (Selectable) fs.get(0);
                } else if (fs.size() >= 1) {
                    leader = (Selectable) DiagramMode.getLeadElement(fs);
                } else {
                    leader = null;
                }

                // The plural menu is shown only when equals finds the leader among the hit
                // figures. With one hit this is always true; otherwise it depends on what
                // getLeadElement returns. If no match is found, nothing is shown and the method
                // returns.
                boolean enable = false;
                for (int k = 0; k < fs.size(); ++k) {
                    if (fs.get(k).equals(leader)) {
                        enable = true;
                        break;
                    }
                }

                // These three flags scan every selected figure, not just the hit ones, looking
                // at what each ActionFigure holds.
                boolean enbClassifierSelect = false;
                for (int j = 0; j < all.size(); ++j) {
                    if (all.get(j) instanceof ActionFigure) {
                        ActionFigure af = (ActionFigure) all.get(j);
                        if (af.getContent() instanceof ClassifierFigure) {
                            enbClassifierSelect = true;
                            break;
                        }
                    }
                }

                boolean enbObjectSelect = false;
                for (int j = 0; j < all.size(); ++j) {
                    if (all.get(j) instanceof ActionFigure) {
                        ActionFigure af = (ActionFigure) all.get(j);
                        if (af.getContent() instanceof ObjectPresentation3) {
                            enbObjectSelect = true;
                            break;
                        }
                    }
                }

                // ステートマシン用呼ばれるのでそのチェック
                boolean enbStateMachineCompositeFig = false;
                for (int j = 0; j < all.size(); ++j) {
                    if (all.get(j) instanceof ActionFigure) {
                        ActionFigure af = (ActionFigure) all.get(j);
                        if (af.getContent() instanceof CompositeStateFigure) {
                            enbStateMachineCompositeFig = true;
                            break;
                        }
                    }
                }

                // Menu choice order: a class diagram always gets PluralSelectNoDelDgmPopup,
                // whatever is selected. A state machine diagram gets PluralStateSelectPopup only
                // when a composite state is selected. On other diagrams the object flag wins over
                // the classifier flag, so selecting one object and one class there gives
                // PluralObjectClassSelectPopup.
                if (enable) {
                    JPopupMenu menu = null;
                    if (editor.getDiagram() instanceof ClassDiagram) {
                        menu = editor.getPopupMenu("PluralSelectNoDelDgmPopup");

                    } else if (editor.getDiagram() instanceof StateMachineDiagram) {
                        if (enbStateMachineCompositeFig) {
                            menu = editor.getPopupMenu("PluralStateSelectPopup");
                        } else {
                            menu = editor.getPopupMenu("PluralSelectNoDelDgmPopup");
                        }
                    } else if (enbObjectSelect) {
                        menu = editor.getPopupMenu("PluralObjectClassSelectPopup");
                    } else if (enbClassifierSelect) {
                        menu = editor.getPopupMenu("PluralClassSelectPopup");
                    } else {
                        menu = editor.getPopupMenu("PluralSelectPopup");
                    }
                    // Shows the menu at the click position in the source component's coordinates,
                    // then calls afterMenuShown on the editor. This path returns without calling
                    // showPopupMenu, so it does not record a last point in CommandDispatcher.
                    menu.show(event.getComponent(), event.getX(), event.getY());
                    editor.afterMenuShown();
                }
                return ;
            }
        } else if (fs != null && fs.isEmpty()) {
            // At most one figure is selected and nothing is under the pointer, so the default
            // popup is shown and the selection is unchanged.
            showPopupMenu(event, (ActionFigure)null);
        } else {
            // 仕様変更
            // 右クリックして、フィギュアは、右クリックした図形のみ選択される。
            // そのフィギュアを右クリックしたのであれば、そのフィギュアのポップアップを表示する
            editor.clearSelection();
            // This branch is also reached when fs is null. The selection is cleared and rebuilt
            // from the hit area so only the clicked figures stay selected, and the first of them
            // decides the menu. If the reselect finds nothing, the default popup is used.
            editor.selectFigures(r, DiagramPresentationBase.FLAG_BIT_0, true);
            List selectedFigures = pane.getSelectedElements();
            if (selectedFigures != null && selectedFigures.size() > 0) {
                ActionFigure actionfigure = (ActionFigure) selectedFigures.get(0);
                showPopupMenu(event, actionfigure);
            } else {
                showPopupMenu(event, (ActionFigure)null);
            }
        }
    }

    /**
     * マウスのボタンが押されたときに呼び出されます。
     * 右ボタンの場合はドラッグ開始位置を記録し、ハンドカーソルに切り替えます。
     * @param event マウスイベント。
     */
    @Override
    public void mousePressed(final MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            // dragStart points at the reusable buffer rather than a new Point, so a press
            // allocates nothing; mouseDragged then moves this same object.
            dragStart = dragPointBuffer;
            dragStart.setLocation(event.getX(), event.getY());
            // The hand cursor shows for the length of the right-button drag and is swapped back in
            // mouseReleased.
            pane.setCursor(getHandCursor());
        }
        // Selection runs on every press, whatever the button, after any drag start has been
        // recorded.
        selectAt(event,true);
    }

    /**
     * マウスのボタンが離されたときに呼び出されます。
     * 右ボタンの場合はドラッグを終了し、デフォルトカーソルに戻します。
     * @param event マウスイベント。
     */
    @Override
    public void mouseReleased(final MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            // Clearing dragStart ends the drag; the buffer it pointed to is kept for the next
            // press.
            dragStart = null;
            pane.setCursor(getDefaultCursor());
        }
    }

    /**
     * Turns a wheel step into a vertical scroll by faking a pointer move. The "after" y is the
     * pointer y minus scroll amount times rotation times 20 pixels, and x is unchanged.
     */
    public void mouseWheelMoved(MouseWheelEvent e) {
        Point p0 = e.getPoint();
        int x0 = p0.x;
        int y0 = p0.y - e.getScrollAmount() * e.getWheelRotation() * 20;
        // Example: scroll amount 3, rotation 1 and scale 2 give y0 = y - 60, so scrollDiagram
        // computes a y offset of (y - (y - 60)) / 2 = 30 and an x offset of 0. A negative rotation
        // scrolls the other way.
        scrollDiagram(editor.getTransform(), x0, y0, p0.x, p0.y);
        // Refresh, layout update and repaint follow every scroll, in this order, here and in
        // mouseDragged.
        editor.getCanvas().refresh();
        editor.getCanvas().updateLayout();
        editor.getCanvas().repaint();
    }

    /**
     * Flattens a popup into one array of menu elements at every depth, so items inside cascading
     * submenus can be found by action command.
     */
    private MenuElement[] getAllSubElements(final JPopupMenu menu) {
        MenuElement[] elem0 = menu.getSubElements();
        // The loop bound reads elem0.length on each pass, and elem0 is replaced by a longer array
        // inside the loop, so appended elements are visited too; that is how nested levels are
        // reached. For a JMenu the sub-element is its popup menu, whose items are then appended. A
        // plain JMenuItem has no sub-elements and adds nothing.
        for (int i = 0; i < elem0.length; i++) {
            MenuElement[] elem1 = elem0[i].getSubElements();
            if (elem1.length > 0) {
                for (int j = 0; j < elem1.length; j++) {
                    MenuElement[] elem2 = elem1[j].getSubElements();
                    elem0 = concatElements(elem0, elem2);
                }
            }
        }
        return elem0;
    }

    /**
     * Returns a new array holding src1 followed by src2, leaving both inputs unchanged. For
     * lengths 4 and 3 the result has 7 slots, with the second array starting at index 4.
     */
    private MenuElement[] concatElements(final MenuElement[] src1, final MenuElement[] src2) {
        MenuElement[] dst = new MenuElement[src1.length + src2.length];
        for (int i = 0; i < src1.length; i++) {
            dst[i] = src1[i];
        }
        for (int i = 0; i < src2.length; i++) {
            dst[src1.length + i] = src2[i];
        }
        return dst;
    }

    /**
     * Sets the check or radio state of the first item with that action command. A command not in
     * the menu is silently ignored, so the same calls can run on menus that lack some items.
     */
    private void setMenuItemSelected(final MenuElement[] elements, final String str, final boolean selected) {
        JMenuItem item = findMenuItem(elements, str);
        if (item != null) {
            item.setSelected(selected);
        }
    }

    /**
     * Works like setMenuItemSelected but sets the enabled state; absent items are ignored.
     */
    private void setMenuItemEnabled(final MenuElement[] elements, final String str, final boolean enabled) {
        JMenuItem item = findMenuItem(elements, str);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    /**
	 * 右クリックされたフィギュアに応じたポップアップメニューを表示する。
	 * @param event マウスイベント
	 * @param f 対象のフィギュア(無ければnull)
	 */
    private void showPopupMenu(final MouseEvent event, final ActionFigure f) {
    	// The click point, in component pixels, is stored with CommandDispatcher before any menu
    	// is chosen, so commands run from the menu can use the point where it was opened.
    	CommandDispatcher.getInstance().setLastPoint(
    				new Point(event.getX(), event.getY()));
    	JPopupMenu menu = null;
    	if(f == null){
    		menu = editor.getPopupMenu("DefaultPopup");
    	}else {
    		// 概要図上でRightClickされたPresentationを取得
    		ElementPresenter pr = f.getPresenter();
    		// The cast assumes every figure reaching here has a JomtPresentation. The instanceof
    		// chain below takes the first branch that matches, so its order decides the menu for a
    		// presentation that matches several types.
    		JomtPresentation jPres = (JomtPresentation)pr.getPresentation();
    		// ClassifierPresentation
    		if(jPres instanceof ClassifierPresentation){
    			ClassifierPresentation cPres = (ClassifierPresentation)jPres;

    			// hasio stays false for use cases and for classifiers without a stereotype.
    			boolean hasio = false;
                if (jPres instanceof UseCasePresentation) {
                    menu = editor.getPopupMenu("UseCasePopup");
                } else {
                    // Only the exact stereotype strings accepted by hasIconStereotype switch to
                    // the icon variant of the class menu.
                    String stereotype = cPres.getStereotype();
    				if (stereotype != null) {
                        hasio = hasIconStereotype(stereotype);
                    }

                    if (hasio) {
                        menu = editor.getPopupMenu("ClassHasIconPopup");
                    } else {
                        menu = editor.getPopupMenu("ClassPopup");
                    }
    				// The delete submenus and the visibility submenu are rebuilt only for
    				// classifiers that are not use cases. They are rebuilt each time the menu
    				// opens, so they list the model's current attributes and operations.
    				populateDeleteMenus(cPres,menu);
    				populateVisibilityMenu(event,menu);
    			}
    			// These check states are applied to whichever classifier menu was chosen, use case
    			// included; items absent from that menu are skipped.
    			MenuElement[] elements = getAllSubElements(menu);
    			setMenuItemSelected(elements,"ChangeAutoResizeMode",
    								cPres.getAutoResize());
    			setMenuItemSelected(elements,"SetAttributeVisible",
    								cPres.getAllAttributeVisibility());
    			setMenuItemSelected(elements,"SetMethodVisible",
    								cPres.getAllOperationVisibility());
    			setMenuItemSelected(elements,"SetMethodParameterVisible",
    								cPres.getParameterVisibility());
    			setMenuItemSelected(elements,"SetAttributeTypeVisible",
    								cPres.getAttributeTypeVisibility());
    			setMenuItemSelected(elements,"SetAttributeInitValueVisible",
    								cPres.getAttributeInitValueVisibility());
    			setMenuItemSelected(elements,"SetReturnTypeVisible",
    								cPres.getReturnTypeVisibility());
    			setMenuItemSelected(elements,"SetParameterTypeVisible",
    								cPres.getParameterTypeVisibility());
    			// ユースケース名を楕円内に表示
    			if (jPres instanceof UseCasePresentation) {
    				setMenuItemSelected(elements, "SetUseCaseNameInOval",
    					((UseCasePresentation)cPres).isWithinOvalName());
    			}
    			///// PackagePresentation
    		} else if(jPres instanceof PackagePresentation){
    			menu = editor.getPopupMenu("PackagePopup");
    			PackagePresentation pPres = (PackagePresentation)jPres;
    			MenuElement[] elements = getAllSubElements(menu);
    			setMenuItemSelected(elements,"ChangeAutoResizeMode",
    								pPres.getAutoResize());
    			///// NotePresentation
    		}else if(jPres instanceof NotePresentation){
    			menu = editor.getPopupMenu("NotePopup");
    			NotePresentation nPres = (NotePresentation)jPres;
    			MenuElement[] elements = getAllSubElements(menu);
    			setMenuItemSelected(elements,"ChangeAutoResizeMode",
    								nPres.getAutoResize());
    			/////  ObjectClassPresentation
    		}else if(jPres instanceof ObjectClassPresentation){
    			ObjectClassPresentation ocPres = (ObjectClassPresentation)jPres;
    			menu = editor.getPopupMenu("ObjectClassPopup");
    			MenuElement[] elements = getAllSubElements(menu);
    			setMenuItemSelected(elements,"ChangeAutoResizeMode",
    								ocPres.getAutoResize());
    			setMenuItemSelected(elements,"SetObjectAttributeVisible",
    								ocPres.getAllAttributeVisibility());
    			setMenuItemSelected(elements,"SetClassifierVisibleForObject",
    								ocPres.getClassifierVisibility());
    			setMenuItemSelected(elements,"SetObjectNameVisibilityForObject",
    								ocPres.getNameVisibility());
    			setMenuItemSelected(elements,"SetObjectAttributeValueVisible",
    								ocPres.getValueVisibility());
    			setMenuItemSelected(elements,"ChangeAutoResizeMode",
    								ocPres.getAutoResize());
    			///// SimpleStatePresentation
    		}else if(jPres instanceof SimpleStatePresentation){
    			// Action states and object-flow states get their own menus; any other simple state
    			// falls through to SimpleStatePopup.
    			if(jPres instanceof ActionStatePresentation){
    				menu = editor.getPopupMenu("ActionStatePopup");
    				ActionStatePresentation asPres = (ActionStatePresentation)jPres;
    				MenuElement[] elements = getAllSubElements(menu);
    				setMenuItemSelected(elements,"ChangeAutoResizeMode",
    									asPres.getAutoResize());
    			}else if(jPres instanceof ObjectFlowStatePresentation){
    				menu = editor.getPopupMenu("ObjectFlowStatePopup");
    				ObjectFlowStatePresentation osPres =(ObjectFlowStatePresentation)jPres;
    				MenuElement[] elements = getAllSubElements(menu);
    				setMenuItemSelected(elements,"ChangeAutoResizeMode",
    									osPres.getAutoResize());
    			}else{
    				menu = editor.getPopupMenu("SimpleStatePopup");
    				SimpleStatePresentation sstPres = (SimpleStatePresentation)jPres;
    				MenuElement[] elements = getAllSubElements(menu);
    				setMenuItemSelected(elements,"ChangeAutoResizeMode",
    									sstPres.getAutoResize());
    			}
    			///// CompositeStatePresentation
    		}else if(jPres instanceof CompositeStatePresentation){
    			CompositeStatePresentation cstPres =
    				(CompositeStatePresentation)jPres;
    			// Submachine states get their own menu; both variants then take the auto-resize
    			// and action-visibility check states.
    			if(cstPres instanceof SubmachineStatePresentation){
    				menu = editor.getPopupMenu("SubmachineStatePopup");
    			}else{
    				menu = editor.getPopupMenu("CompositeStatePopup");
    			}
    			MenuElement[] elements = getAllSubElements(menu);
    			setMenuItemSelected(elements,"ChangeAutoResizeMode",
    								cstPres.getAutoResize());
    			setMenuItemSelected(elements,"SetActionVisible",
    								cstPres.getAllActionVisibility());
    		}else if(jPres instanceof InitialStatePresentation){
    			// These node kinds only pick a menu; no item state is set.
    			menu = editor.getPopupMenu("InitialStatePopup");
    		}else if(jPres instanceof PseudoStatePresentation){
    			menu = editor.getPopupMenu("PseudoStatePopup");
    		}else if(jPres instanceof StubStatePresentation){
    			menu = editor.getPopupMenu("StubStatePopup");
    		}else if(jPres instanceof FinalStatePresentation){
    			menu = editor.getPopupMenu("FinalStatePopup");
    		}else if(jPres instanceof SwimlanePresentation){
    			menu = editor.getPopupMenu("SwimlanePopup");
    			///// ClassifierRolePresentation
    		}else if(jPres instanceof ClassifierRolePresentation){
    			ClassifierRolePresentation crPres = (ClassifierRolePresentation)jPres;
                String prestype = null;
    			// The model is cast to MessageEnd to reach its base classifier. A null base or an
    			// empty stereotype list leaves prestype null, which later yields the non-icon
    			// menu.
    			Classifier2 base = ((MessageEnd)crPres.getModel()).getBase();
    			if (base != null) {
    				List stereotypes = base.getStereotypes();
    				if (stereotypes.size() != 0) {
                        // Only the first stereotype counts, taken through toString.
                        prestype = stereotypes.get(0).toString();
                    }
                }

                // Unlike classes, "interface" does not select the icon menu here: a base whose
                // first stereotype is "interface" gets ClassifierRolePopup.
                boolean hasio = hasObjectIconStereotype(prestype);
                if (hasio) {
                    menu = editor.getPopupMenu("ClassifierRoleHasIconPopup");
                } else {
                    menu = editor.getPopupMenu("ClassifierRolePopup");
                }

                MenuElement[] elements = getAllSubElements(menu);
                setMenuItemSelected(elements, "ChangeAutoResizeMode",
                        crPres.getAutoResize());
                setMenuItemSelected(elements, "SetBaseVisibleForObject",
                        crPres.getBaseVisibility());
                setMenuItemSelected(elements, "SetNameVisibleForObject",
                        crPres.getNameVisibility());
            } else if (jPres instanceof ObjectPresentation) {
                ObjectPresentation oPres = (ObjectPresentation) jPres;
                String prestype = null;

                // Applies the same first-stereotype rule as for classifier roles, on the object's
                // base classifier.
                Classifier2 base = ((MessageEnd) oPres.getModel()).getBase();
                if (base != null) {
                    List stereotypes = base.getStereotypes();
                    if (stereotypes.size() != 0) {
                        prestype = stereotypes.get(0).toString();
                    }
                }

                boolean hasio = hasObjectIconStereotype(prestype);

                if (hasio) {
                    menu = editor.getPopupMenu("ObjectHasIconPopup");
                } else {
                    menu = editor.getPopupMenu("ObjectPopup");
                }

                MenuElement[] elements = getAllSubElements(menu);
                setMenuItemSelected(elements, "ChangeAutoResizeMode",
                        oPres.getAutoResize());
                setMenuItemSelected(elements, "SetBaseVisibleForObject",
                        oPres.getBaseVisibility());
                setMenuItemSelected(elements, "SetNameVisibleForObject",
                        oPres.getNameVisibility());
            } else if (jPres instanceof TextPresentation) {
                menu = editor.getPopupMenu("TextPopup");
            } else if (jPres instanceof TerminationPresentation) {
                menu = editor.getPopupMenu("TerminationPopup");
            } else if (jPres instanceof ActivationPresentation) {
                menu = editor.getPopupMenu("ActivationPopup");
            } else if (jPres instanceof RectPresentation) {
                // Message CL presentations are tested first so they get their own menu; other rect
                // presentations get RectPopup with no item state set.
                if (jPres instanceof MessageCLPresentation) {
    				menu = editor.getPopupMenu("MessageCLPopup");
                    MessageCLPresentation mclPres = (MessageCLPresentation)jPres;
                    MenuElement[] elements = getAllSubElements(menu);
                    setMenuItemSelected(elements,"SetMethodParameterVisible",
    									mclPres.getParameterVisibility());
                } else {
                    menu = editor.getPopupMenu("RectPopup");
                }
            } else if (jPres instanceof BinaryRelationPresentation) {
    			if(jPres instanceof NoteAnchorPresentation){
    				menu = editor.getPopupMenu("NoteAnchorPopup");
    				BinaryRelationPresentation brPres =
    					(BinaryRelationPresentation)jPres;
    				MenuElement[] elements = getAllSubElements(menu);
    				setMenuItemSelected(elements,"SetRightAngleConstraint",
    									brPres.isRightAngleConstraint());
    			}else if(jPres instanceof MessagePresentation){
    				menu = editor.getPopupMenu("MessagePopup");
    				MessagePresentation mPres = (MessagePresentation)jPres;
    				MenuElement[] elements = getAllSubElements(menu);
    				setMenuItemSelected(elements,"SetMethodParameterVisible",
    									mPres.getParameterVisibility());
    				// The branch-message item's enabled state is written on every showing: off for
    				// a return message, on otherwise.
    				if (mPres.isReturnMsgPresentation()) {
                        setMenuItemEnabled(elements, "CreateBranchMessageMode", false);
                    } else {
                        setMenuItemEnabled(elements, "CreateBranchMessageMode", true);
                    }
    			}else if(jPres instanceof ObjectLinkPresentation){
    				menu = editor.getPopupMenu("ObjectLinkPopup");
    			} else {
    				// Any other binary relation is classified by its model element: associations
    				// first, then transitions, then the generic relation menu.
    				ElementPresenter elePres  = f.getPresenter();
    				UPresentation presentation = elePres.getPresentation();
    				ModelElement2 mElem = elePres.getElement();
    				if (mElem instanceof Association && presentation instanceof BinaryRelationPresentation) {
    					menu = editor.getPopupMenu("AssociationPopup");
    					Association assoc = (Association)mElem;
    					BinaryRelationPresentation rel = (BinaryRelationPresentation)presentation;
    					MenuElement[] elements = getAllSubElements(menu);
    					setMenuItemSelected(elements,"SetRightAngleConstraint",
    										rel.isRightAngleConstraint());
    					if (presentation instanceof AssociationPresentation) {
    						setMenuItemSelected(elements,"SetAssociationNameDirectionVisible",
    											((AssociationPresentation)rel).getNameDirectionVisible());
    					}
    					// The click is mapped from view pixels to model coordinates with the
    					// editor's transform, so it can be compared with the relation's end
    					// points.
    					ViewTransform trns = editor.getTransform();
    					double x = trns.toModelX(event.getX());
    					double y = trns.toModelY(event.getY());
    					Pnt2d pt = new Pnt2d(x,y);
    					// The end nearer the click is chosen from the two end points, so
    					// right-clicking near one end sets the navigable and aggregation radios
    					// for that end.
    					AssociationEnd2 assocEnd = CollectionUtil.findNearestEnd(assoc,pt,rel.getSourceEndPnt(),rel.getTargetEndPnt());
    					setAggregationItems(menu,assocEnd);
    				} else if (mElem instanceof ElementTransition && presentation instanceof BinaryRelationPresentation ) {
    					menu = editor.getPopupMenu("TransitionPopup");
    					BinaryRelationPresentation rel = (BinaryRelationPresentation)presentation;
    					MenuElement[] elements = getAllSubElements(menu);
    					setMenuItemSelected(elements,"SetRightAngleConstraint",
    										rel.isRightAngleConstraint());
    				} else {
    					// Fallback for any other binary relation; only the right-angle check is
    					// set.
    					menu = editor.getPopupMenu("RelationPopup");
    					BinaryRelationPresentation rel = (BinaryRelationPresentation)presentation;
    					MenuElement[] elements = getAllSubElements(menu);
    					setMenuItemSelected(elements,"SetRightAngleConstraint",
    										rel.isRightAngleConstraint());
    				}
    			}
    		}
    	}
    	// menu stays null for presentation types that no branch matches, and then nothing is
    	// shown.
    	if(menu != null){
    		menu.show(event.getComponent(), event.getX(), event.getY());
    	}
    }


    /**
	 * 属性と操作の削除用サブメニューを組み立てる。
	 *
	 * @param cPres ClassifierPresentation
	 * @param menu JPopupMenu
	 */
    private void populateDeleteMenus(final ClassifierPresentation cPres, final JPopupMenu menu) {
    	// Only the popup's direct sub-elements are searched, so both delete submenus must sit at
    	// its top level.
    	MenuElement[] elements = menu.getSubElements();
    	// 属性リストを組み立てる
    	JMenuItem delAtrrItem = findSubMenu(elements, "deleteAttribute");
    	// Old entries are removed before refilling, so entries from an earlier opening do not pile
    	// up.
    	delAtrrItem.removeAll();
    	Classifier2 baseElem = (Classifier2)cPres.getModel();
    	List attributeList = baseElem.getStructuralFeatures();
    	if (attributeList.size() > 0) {
            for (int i = 0; i < attributeList.size(); i++) {
                StructuralFeature attr = (StructuralFeature) attributeList.get(i);
                // Each entry's action command ends with the attribute's position in
                // getStructuralFeatures at build time. The third attribute, index 2, gets
                // "DeleteFromModel%attribute2".
                JMenuItem item = createMenuItem(attr.getNameString(), "DeleteFromModel%attribute" + i);
                delAtrrItem.add(item);
            }
        } else {
            // An empty attribute list shows one disabled "none" entry instead of an empty submenu.
            delAtrrItem.add(this.createNoneItem());
        }

        // 操作リストを組み立てる
        JMenuItem delMethItem = findSubMenu(elements, "deleteMethod");
        delMethItem.removeAll();
        List methodList = baseElem.getBehavioralFeatures();
        if (methodList.size() > 0) {
            for (int j = 0; j < methodList.size(); j++) {
                Operation oper = (Operation) methodList.get(j);
                // Operations use the same index scheme with the "method" prefix, for example
                // "DeleteFromModel%method0" for the first.
                JMenuItem item = createMenuItem(oper.getNameString(), "DeleteFromModel%method" + j);
                delMethItem.add(item);
            }
        } else {
            // A classifier with no operations gets the same disabled placeholder.
            delMethItem.add(this.createNoneItem());
        }
    }

    /**
     * 操作の可視性のサブメニューを組み立てる: it is for the operation under the pointer, and off
     * elsewhere.
     */
    private void populateVisibilityMenu(final MouseEvent event, final JPopupMenu menu) {
        JMenuItem visibilityItem = findSubMenu(menu.getSubElements(), "visibility");
        visibilityItem.removeAll();
        // The text field under the pointer is looked up among all figures at the click point in
        // model coordinates; its presenter's element is the candidate operation.
        EditField text = findText(pane.getFigures(), toModel(event));
        final ModelElement2 operation = text == null ? null : text.getPresenter().getElement();
        // The submenu is enabled only when that element is an Operation. A click anywhere else
        // leaves it disabled, though its items are still built.
        visibilityItem.setEnabled(operation instanceof Operation);
        // names and kinds are paired by index and must keep the same length and order; index 2
        // shows "package" for PACKAGE_PRIVATE.
        String[] names = {"public", "protected", "package", "private"};
        final UVisibilityKind[] kinds = {UVisibilityKind.PUBLIC, UVisibilityKind.PROTECTED,
            UVisibilityKind.PACKAGE_PRIVATE, UVisibilityKind.PRIVATE};
        for (int i = 0; i < names.length; i++) {
            final UVisibilityKind kind = kinds[i];
            JMenuItem item = new JMenuItem(names[i]);
            item.setActionCommand("ModOperationVisibility");
            // Each listener captures the operation found now and its own kind. Choosing an item
            // later dispatches a ModOperationVisibility command for the operation that was under
            // the pointer when the menu opened.
            item.addActionListener(e -> {
                ModOperationVisibilityCommand cmd = new ModOperationVisibilityCommand();
                cmd.operation = (Operation) operation;
                cmd.visibility = kind;
                dispatch(new CommandEvent(e.getSource(), e.getID(), "ModOperationVisibility", cmd, 0));
            });
            visibilityItem.add(item);
        }
    }

    @Override
    public void mouseDragged(final MouseEvent event) {
        // Drags with any button other than the right one are ignored here.
        if (!SwingUtilities.isRightMouseButton(event)) {
            return;
        }

        int x0 = event.getX();
        int y0 = event.getY();
        // dragStart must have been set by a right-button press before dragging. The scroll uses
        // the movement since the last drag event, not since the press.
        scrollDiagram(editor.getTransform(), x0, y0, dragStart.x, dragStart.y);
        editor.getCanvas().refresh();
        editor.getCanvas().updateLayout();
        editor.getCanvas().repaint();
        // Moving dragStart to the current point makes each event scroll only by its own increment.
        // Dragging right by 10 pixels at scale 1 gives an x offset of -10.
        dragStart.setLocation(x0, y0);

        // Marks the event consumed, so later listeners that check isConsumed can skip it.
        event.consume();
    }

    /**
     * 図をスクロールさせるメソッド。
     * @param        a_trns  スクロールの比率を決定するview座標系とemf座標系の変換
     * @param        a_after_x スクロール後の全体のｘ
     * @param        a_after_y スクロール後の全体のｙ
     * @param        a_before_x スクロール前の全体のｘ
     * @param        a_before_y  スクロール前の全体のｙ
     */
    protected void scrollDiagram(final ViewTransform a_trns, final int a_after_x, final int a_after_y, final int a_before_x, final int a_before_y) {
        //変化がなければ帰る
        if (a_before_x == a_after_x && a_before_y == a_after_y) {
            // Zero movement returns early, so editor.scroll is not called with a zero offset.
            return;
        }

        //ポインタの位置の差からスクロールのオフセット値を算出
        scrollOffset.x = (a_before_x - a_after_x) / a_trns.getScale();
        // The offset is before minus after, divided by the view scale to turn pixels into model
        // units: at scale 2, a 40-pixel move becomes 20. The same scrollOffset object is filled
        // and passed on every call.
        scrollOffset.y = (a_before_y - a_after_y) / a_trns.getScale();
        //スクロールを実行
        editor.scroll(scrollOffset);
    }

    /**
     * JMenuitemの検索
     * @param elements JMenuItemリスト
     * @param str アクションコマンドの名前
     * @return 対応するJMenuitem(無ければnull)。
     */
    private JMenuItem findMenuItem(final MenuElement[] elements, final String str) {
        // Linear search that returns the first match, or null when nothing matches. Non-JMenuItem
        // elements, such as the popups inside submenus, are skipped.
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] instanceof JMenuItem) {
                JMenuItem item = (JMenuItem) elements[i];
                if (item.getActionCommand().equals(str)) {
                    return item;
                }
            }
        }
        return null;
    }

	/**
     * NavigableとAggregationを設定するpopup menuのラジオボタンの設定を行うメソッド。
     * @param       menu javax.swing.JPopupMenu
     * @param       aend AssociationEnd2
     */
    private void setAggregationItems(final JPopupMenu menu, final AssociationEnd2 aend) {
    	// The flattened list is needed because these radio items may sit inside submenus.
    	MenuElement[] elements = this.getAllSubElements(menu);

    	// set Navigable-property
    	JMenuItem miNavi = findMenuItem(elements, "ModifyNavigable");
        // The navigable and aggregation items are used without a null check, so the menu passed in
        // must contain all four commands.
        miNavi.setSelected(aend.isNavigable());

    	// set Aggregation-property
    	UAggregationKind aggregation = aend.getAggregation();
    	// Exactly one aggregation item is selected: AGGREGATE and COMPOSITE map to their own
    	// items, and every other kind maps to AggregationNone.
    	if (aggregation.equals(UAggregationKind.AGGREGATE)) {
    		JMenuItem miAggreg = findMenuItem(elements, "AggregationAggregate");
            miAggreg.setSelected(true);
    	} else if (aggregation.equals(UAggregationKind.COMPOSITE)) {
    		JMenuItem miAggreg = findMenuItem(elements, "AggregationComposite");
            miAggreg.setSelected(true);
    	} else {
    		JMenuItem miAggreg = findMenuItem(elements, "AggregationNone");
            miAggreg.setSelected(true);
    	}
    }

    /**
     * アイコン表示するステレオタイプを持っているかどうかの判定を行う。
     * @param prestype 判定対象のPresentationに関するステレオタイプ状況
     * @return interface actor control boundary entityいずれかを持つ時true
     */
    private boolean hasIconStereotype(final String prestype) {
        // Null means no stereotype and gives false.
        if (prestype == null) {
            return false;
        }
        // Matches are exact and case-sensitive: "interface" gives true, "Interface" gives false.
        if (prestype.equals("interface") || prestype.equals("actor") || prestype.equals("control")
                || prestype.equals("boundary") || prestype.equals("entity")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * オブジェクト用としてアイコン表示するステレオタイプを持っているかどうかの判定を行う。
     * @param prestype 判定対象のPresentationに関するステレオタイプ状況
     * @return actor control boundary entityいずれかを持つ時true
     */
    private boolean hasObjectIconStereotype(final String prestype) {
        if (prestype == null) {
            return false;
        }
        // Applies the same rule as hasIconStereotype but without "interface"; it is used for
        // classifier roles and objects.
        if (prestype.equals("actor") || prestype.equals("control") || prestype.equals("boundary") || prestype.equals("entity")) {
            return true;
        } else {
            return false;
        }
    }

    /** "none"メニューアイテムを生成する */
    protected JMenuItem createNoneItem() {
        // The entry text comes from the "none" resource. The entry is disabled so it cannot be
        // chosen, and it has its own background colour to stand apart.
        JMenuItem none = new JMenuItem(getResourceString("none"));
        none.setBackground(new Color(196, 198, 252));
        none.setEnabled(false);
        return none;
    }

    /** 国際化対応 */
    protected static String getResourceString(String name) {
        // Looks the key up in the shared ProjectResources instance.
        return ProjectResources.getInstance().getString(name);
    }
}
