/*
 * Draws a UML composite state: a name, an optional list of actions, and an inner area enclosing
 * the presentations of its sub-states. The size comes from text measurement and from the bounding
 * box of the sub-state presentations plus padding. The result is combined with the current bounds
 * in getResizeRect, which resize uses for both size and location. setDepth pushes sub-states one
 * level below this state and lowers the depth of their transitions to match; it also sets the
 * depth of any note anchors on the diagram that target them. move shifts the state together with
 * its sub-states, recursing into nested composite states.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Vec2d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import unnamed.AppContext;
import unnamed.CollectionUtil;
import unnamed.CompositeState;
import unnamed.ElementTransition;
import unnamed.ModelElement;
import unnamed.NodePresentation;
import unnamed.Region;
import unnamed.State;

/**
 * 複合状態を表す描画エレメント。
 *
 *
 */
public class CompositeStatePresentation extends StatePresentation {

  /**
   * Vertical and horizontal padding, in drawing units, used by getDefaultHeight and
   * getInternalBodyBlockRect.
   */
  public final static double nameTopOffset = 5;//状態名上余白
  public final static double nameBottomOffset = 3;//状態名下余白
  public final static double actionTopOffset = 3;//状態アクション上余白
  public final static double actionBottomOffset = 10;//状態アクション下余白
  public final static double lineOffset = 0;//水平線余白
  public final static double internalBodyBlockVerticalOffset = 10; //内部領域の垂直方向の余白
  public final static double internalBodyBlockHorizonOffset = 10; //内部領域の水平方向の余白


  public static final long serialVersionUID = -2807843092999751621L;

  /**
   * コンストラクタ。
   */
  public CompositeStatePresentation() {
  }

  /**
   * get CompositeState
   */
  public CompositeState getCompositeState() {
    return (CompositeState)getModel();
  }

  protected boolean isValidModel(ModelElement model) {
    // Only CompositeState models pass, and then only if the superclass check also accepts them.
    if(model instanceof CompositeState &&
      super.isValidModel(model)){
      return true;
    }else{
      return false;
    }
  }

  /**
   * 更新処理
   *
   * @param o    呼び出し元のオブジェクト
   * @param arg  引数
   */
  public void update(Observable o,  Object arg) {
    // Ignores both arguments; it recomputes bounds and marks the state changed without notifying
    // anyone.
    resize();
    setChanged();
  }

  /**
   * サイズ再計算
   */
  public void resize() {
    // Does nothing without a model. The location is read after setSize, so getResizeRect is
    // recomputed against the new size.
    if(getModel() == null){return;}
    setSize(getResizeWidth(),getResizeHeight());
    setLocation(getDefaultLocation());
    resizeContainer();
  }

  public Pnt2d getDefaultLocation(){
    Pnt2d location = new Pnt2d();
    location.set(getResizeRect().getX(),getResizeRect().getY());
    return location;
  }

  /**
   * 最小幅取得
   *
   */
  public double getMinWidth(){
    return 40;
  }

  /**
   * 最小高さを取得する。
   *
   */
  public double getMinHeight(){
    return 30;
  }

  /**
   * デフォルト幅を計算します。<br>
   *
   */
  public double getDefaultWidth(){
    double defaultWidth = 0;
    double padding = 10;
    // Example: name width 50 with actions hidden gives 50 + 2*10 = 70. This is then raised to the
    // inner-area width and to the minimum of 40.
    double namewidth = CollectionUtil.getTextWidth(LabelPresentation.font,getName());
    if(allActionVisibility){
       defaultWidth = Math.max(getActionMaxWidth(),namewidth);
    }else{
      defaultWidth = namewidth;
    }
    defaultWidth += padding * 2;
    return Math.max(Math.max(defaultWidth,getInternalBodyBlockRect().getWidth()),getMinWidth());
  }

  /**
   * デフォルト高さを計算します。<br>
   *
   */
  public double getDefaultHeight(){
    double defaultHeight = 0;
    double textHeight = CollectionUtil.getTextHeight(LabelPresentation.font,getName());
    // Example: text height 12 gives 12 + 5 + 3 = 20 for the name band.
    defaultHeight += textHeight + nameTopOffset;
    defaultHeight += nameBottomOffset;

    if(allActionVisibility){
      double h = actionTopOffset;
      int numOfAction = getNumOfAction();
      if(numOfAction > 0){
        // lineOffset is subtracted once because there is no gap after the last line. Example: 2
        // actions at height 12 give 3 + 24 = 27, plus 10, for a total of 57.
        h += (textHeight + lineOffset) * numOfAction - lineOffset;
      }
      defaultHeight += h + actionBottomOffset;
    }

    return Math.max(Math.max(defaultHeight,getInternalBodyBlockRect().getHeight()),getMinHeight());
  }

  /**
   * 内部状態を囲む領域を返す。<br>
   * 内部状態がない場合、または表示されていない内部状態がある場合は空の領域を返す。<br>
   * 
   * @return 内部領域
   */
  public NodePresentation getInternalBodyBlockRect(){
    NodePresentation internalBodyRect = new NodePresentation();
    double x1=java.lang.Double.POSITIVE_INFINITY;
    double y1=java.lang.Double.POSITIVE_INFINITY;
    double x2=java.lang.Double.NEGATIVE_INFINITY;
    double y2=java.lang.Double.NEGATIVE_INFINITY;

    // Each region's first presentation is used as its box.
    List subregions = getCompositeState().getSubvertexes();
    if(!subregions.isEmpty()) {
      Object[] subRegionArray = subregions.toArray();
      for (int i = 0; i < subRegionArray.length; i++) {
        List presentationList = ((Region)subRegionArray[i]).getPresentations();
        // A region without a presentation aborts the scan and returns the unset rectangle, even if
        // other regions were already measured.
        if(presentationList == null || presentationList.size() == 0){
        	return internalBodyRect;
        }
        StateVertexPresentation sp = (StateVertexPresentation)presentationList.get(0);
        Pnt2d spLoc = sp.getLocation();
        if( spLoc.x < x1){  x1 = spLoc.x; }
        if( spLoc.x + sp.getWidth() > x2){ x2 = spLoc.x + sp.getWidth(); }
        if( spLoc.y < y1){  y1 = spLoc.y; }
        if( spLoc.y + sp.getHeight() > y2){ y2 = spLoc.y + sp.getHeight(); }
      }

      // Example: one sub-state at (100,50) sized 60x40 gives (90,40) to (170,100), so a rectangle
      // 80 wide and 60 high.
      x1 -= internalBodyBlockHorizonOffset;
      y1 -= internalBodyBlockVerticalOffset;
      x2 += internalBodyBlockHorizonOffset;
      y2 += internalBodyBlockVerticalOffset;

      internalBodyRect.setBounds(x1,y1,x2-x1,y2-y1);
    }

    return internalBodyRect;
    
  }

  /**
   * 再計算時に使用する領域を返す。<br>
   * 現在の幅、高さと内部状態を足した領域で自身のサイズが小さければその大きい方を再計算の領域とする。<br>
   * 
   * @return 再計算時サイズ調整領域
   */
  public NodePresentation getResizeRect() {

    NodePresentation internalBodyRect = getInternalBodyBlockRect();
    Pnt2d location = this.getLocation();

    double x1=0;
    double y1=0;
    double x2=0;
    double y2=0;


    // A zero width is taken to mean there are no measured sub-states. The box stays at its
    // location and is sized max(default, current).
    if(internalBodyRect.getWidth() == 0){ //内部状態がない場合
      double maxW = Math.max(getDefaultWidth(), this.getWidth()); //ふつうのサイズと現在サイズで大きい方を使う
      double maxH = Math.max(getDefaultHeight(), this.getHeight());
      internalBodyRect.setBounds(location.x,location.y,maxW,maxH);

      return internalBodyRect;

    }else{
      // Union of the current box and the inner area. Example: box at (80,30) sized 100x50 with
      // inner area (90,40,80,60) gives x 80..180 and y 30..100, a 100x70 box, then raised to the
      // defaults.
      x1 = Math.min(location.x, internalBodyRect.getX());
      y1 = Math.min(location.y, internalBodyRect.getY());
      x2 = Math.max(location.x + getWidth(), internalBodyRect.getX() + internalBodyRect.getWidth());
      y2 = Math.max(location.y + getHeight(), internalBodyRect.getY() + internalBodyRect.getHeight());

      internalBodyRect.setBounds(x1,y1,Math.max(x2-x1, getDefaultWidth()), Math.max(y2-y1, getDefaultHeight()));

      return internalBodyRect;
    }

  }

  /**
   * 再計算時の幅が返されます。<br>
   * 
   */
  public double getResizeWidth(){
    return getResizeRect().getWidth();
  }

  /**
   * 再計算時の高さが返されます。<br>
   *
   */
  public double getResizeHeight(){
    return getResizeRect().getHeight();
  }

  /**
   * 状態アクションの最大幅を返す。<br>
   */
  protected double getActionMaxWidth(){

    double actionMaxWidth = 0;
    // Width of the widest action line as rendered by getDummyDrawingActionStr. Zero when there are
    // no actions.
    List allActionInfos = this.getAllActionInfos();
    for(int i = 0; i < allActionInfos.size(); i++){
      String dummyDrawingActionStr = getDummyDrawingActionStr((String[])allActionInfos.get(i));
      double w = CollectionUtil.getTextWidth(LabelPresentation.font,dummyDrawingActionStr);
      if(w > actionMaxWidth){ actionMaxWidth = w;}

    }

    return actionMaxWidth;

  }

  /**
   * 現在の状態に設定されたActionのリストを返します。<br>
   * 
   * リストの要素は大きさ３のString配列で
   * 添字が
   * 0 = イベント（トリガ）
   * 1 = ガード
   * 2 = アクション
   * を表現しています。設定されていない要素はnullです。
   * @return allActionInfos 現在の設定状態を表現したリスト
   */
  public List getAllActionInfos() {
    State model = (CompositeState)this.model;
    java.util.ArrayList allActionInfos = new java.util.ArrayList();
    // Entry, do and exit come first, in that order, then one entry for each internal transition.
    // The returned list cannot be modified.
    addEntryDoExitActions(model,allActionInfos);
    List internalTransition = model.getInternalTransition();

    for (int i = 0; i < internalTransition.size(); i++) {
      String[] actionInfo = new String[3];
      ElementTransition tran = (ElementTransition) internalTransition.get(i);
      if (tran.getTrigger() != null) {
        actionInfo[0] = tran.getTrigger().getNameString();
      }
      if (tran.getGuard() != null) {
        actionInfo[1] = tran.getGuard().getNameString();
      }
      if (tran.getEffect() != null) {
        actionInfo[2] = tran.getEffect().getNameString();
      }
      allActionInfos.add(actionInfo);
    }

    return java.util.Collections.unmodifiableList(allActionInfos);
  }

  private static void addEntryDoExitActions(State model,ArrayList allActionInfos){
    if (model.getEntry() != null) {
      String[] actionInfo = new String[3];
      actionInfo[0] = "entry";
      actionInfo[1] = null;
      actionInfo[2] = model.getEntry().getNameString();
      allActionInfos.add(actionInfo);
    }
    if (model.getDoActivity() != null) {
      String[] actionInfo = new String[3];
      actionInfo[0] = "do";
      actionInfo[1] = null;
      actionInfo[2] = model.getDoActivity().getNameString();
      allActionInfos.add(actionInfo);
    }
    if (model.getExit() != null) {
      String[] actionInfo = new String[3];
      actionInfo[0] = "exit";
      actionInfo[1] = null;
      actionInfo[2] = model.getExit().getNameString();
      allActionInfos.add(actionInfo);
    }
  }

    public static String getDummyDrawingActionStr(String[] actionInfo){

      // Builds the label shown for one action. Examples: {"entry", null, "init"} gives "entry /
      // init" and {"ev","g","act"} gives "ev [g] / act". An empty or null guard or activity is
      // left out.
      String eventName = actionInfo[0];
      String actionName = actionInfo[1];
      String activityName = actionInfo[2];

      StringBuffer sb = new StringBuffer();
      if (eventName != null) {
        sb.append(eventName);
      }
      if (actionName != null && !actionName.equals("")) {
        sb.append(" [").append(actionName).append("]");
      }
      if (activityName != null && !activityName.equals("")) {
        sb.append(" / ");
        sb.append(activityName);
      }
      return sb.toString();
    }

    /**
     * 現在の状態に設定されたアクションの数を返します。<br>
     */
    public int getNumOfAction(){
      CompositeState model = (CompositeState)getModel();
      int numOfAction = 0;

      // Counts the same items that getAllActionInfos lists, so the height and width calculations
      // agree on the number of lines.
      if (model.getEntry() != null) {
        numOfAction++;
      }
      if (model.getExit() != null) {
        numOfAction++;
      }
      if (model.getDoActivity() != null) {
        numOfAction++;
      }
      List internalTransition = model.getInternalTransition();
      numOfAction += internalTransition.size();

      return numOfAction;
  }

  /**
   * 表示順を設定します。<br>
   * 
   * @param depth 表示順
   */
  public void setDepth(int depth) {
    // Own depth is set and observers are notified before a null model is checked, so that part
    // always happens.
    super.setDepth(depth);

    //自身のDepthを設定
    notifyObservers(null);

    CompositeState model = getCompositeState();

    if(model == null){
      return ;
    }

    // Transitions and note anchors attached to this state are aligned to its new depth.
    setTransitionDepth(model);
    setNoteAnchorsDepth(model);

    List containVertexe = model.getSubvertexes();
    if(!containVertexe.isEmpty()) {
      Object[] containVertexeArray = containVertexe.toArray();
      for (int i = 0; i < containVertexeArray.length; i++) {
        Region containVertex = (Region)containVertexeArray[i];
        List presentationList = containVertex.getPresentations();
        // Regions without a presentation are skipped. Each first presentation is put one level
        // below this state.
        if(presentationList.size() == 0){ continue;}
        StateVertexPresentation sp = (StateVertexPresentation)presentationList.get(0);
        //自身の子Pの描画順を変更
        sp.setDepth(getDepth() -1);
        // For sub-states that are CompositeState, the notify and transition/anchor steps are
        // skipped here.
        if(!(containVertexeArray[i] instanceof CompositeState)){
          sp.notifyObservers(null);
          setTransitionDepth(containVertex);
          setNoteAnchorsDepth(containVertex);
        }
      }
    }

  }

  /**
   * 対象に接続されたノートアンカーの表示順を対象の表示順に合わせます。<br>
   */
  private void setNoteAnchorsDepth(ModelElement model){
    List presentations = model.getPresentations();
    // Reads this element's first presentation depth. Every NoteAnchorPresentation in the current
    // editor's diagram whose target's model is this exact element gets that depth.
    if(presentations.isEmpty()){ return; }
    int targetDepth = ((StateVertexPresentation)model.getPresentations().get(0)).getDepth();

    for(Object diagramElement : AppContext.instance.getEditor().getDiagram().getPresentations()){
      if(!(diagramElement instanceof NoteAnchorPresentation)){
        continue;
      }
      NoteAnchorPresentation noteAnchor = (NoteAnchorPresentation)diagramElement;
      if(noteAnchor.getTargetPresentation() == null){
         continue;
      }
      if(noteAnchor.getTargetPresentation().getModel() == model){
        noteAnchor.setDepth(targetDepth);
        noteAnchor.notifyObservers(null);
      }
    }

  }

  /**
   * StateNodeに接続するトランジションの表示順を設定します。<br>
   */
  protected void setTransitionDepth(Region stateVertex){
    List presentations = stateVertex.getPresentations();
    if(presentations.isEmpty()){ return; }
    // Outgoing and incoming transitions are both capped at the depth of the vertex's first
    // presentation.
    int targetDepth = ((StateVertexPresentation)stateVertex.getPresentations().get(0)).getDepth();
    setIncomingsAndOutgoingsDepth(targetDepth, stateVertex.getOutgoings());
    setIncomingsAndOutgoingsDepth(targetDepth, stateVertex.getIncomings());

  }

  /**
   * targetDepthより大きいトランジションの表示順をtargetDepthに落とします。<br>
   */
  protected void setIncomingsAndOutgoingsDepth(int targetDepth, List incomingsOrOutgoings){
    if(incomingsOrOutgoings.isEmpty()){ return; }
    Object[] transitions = incomingsOrOutgoings.toArray();
      for(int i=0; i < transitions.length; i++){
      ElementTransition transition = (ElementTransition)transitions[i];

      List presentations = transition.getPresentations();
      if(presentations.isEmpty())continue;
      TransitionPresentation tp = (TransitionPresentation)presentations.get(0);
      // Depth only goes down, never up. Example: target 5 turns 7 into 5 but leaves 3 as 3.
      tp.setDepth(Math.min(tp.getDepth(),targetDepth));
      tp.notifyObservers(null);

    }

  }

      /**
       * 移動。<br>
       * 
       * @param movementVec 移動量
       */
      public void move( Vec2d movementVec ) {
        // The vector is added to the location object read from the field, not set through
        // setLocation.
        setChanged();
    Pnt2d aLoc = location;
    aLoc.add(movementVec);
    CompositeState model = getCompositeState();
          List containVertexes = model.getSubvertexes();
          
          Iterator i = containVertexes.iterator();
          while(i.hasNext()) {
            Region containVertex = (Region)i.next();
            List presentationList = containVertex.getPresentations();
            if(presentationList.size() == 0){ continue;}

            // Nested composite states move recursively so their own sub-states follow. Other
            // sub-states are marked changed and shifted through the Pnt2d their getLocation
            // returns. Only each region's first presentation is moved.
            if( containVertex instanceof CompositeState ) {
              ((CompositeStatePresentation)presentationList.get(0)).move( movementVec );
              continue;
            }
         
            ((JomtPresentation)presentationList.get(0)).setChanged();
            Pnt2d temp = ((JomtPresentation)presentationList.get(0)).getLocation();
            temp.add(movementVec);
          }
      }

}
