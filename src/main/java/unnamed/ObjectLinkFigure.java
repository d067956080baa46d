/*
 * Draws an object link on a diagram as a line outline plus three text labels: the link name and
 * the role names of connections 0 and 1. The constructor wraps the ObjectLinkPresentation in an
 * ElementPresenter, builds the child figures in initFigures and copies state over in
 * refreshFromPresentation; each later Observable notification repeats that refresh while the
 * presentation reports itself valid. Children are kept one depth level below the figure.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectLinkPresentation;

import java.util.BitSet;
import java.util.Observable;

public class ObjectLinkFigure extends DiagramPresentationBase {

	protected LineFigure outlineFigure;	 
	protected TextFieldLabel nameFigure;
	protected TextFieldLabel roleAFigure;
	protected TextFieldLabel roleBFigure;	
   
	protected ObjectLinkPresentation presentation;
    
    /**
     * Style values shared by every instance and read only by applyStyles.
     */
    private static int outlineLineWidth=2;
    private static int nameLineWidth=2;
    private static int roleLineWidth=2;
    private static int textInset=2;
    private static int outlineInset=7;

    /**
     * setPresenter must precede initFigures, which reads the presentation back through
     * getPresenter, and refreshFromPresentation needs the child figures that initFigures creates.
     */
    public ObjectLinkFigure(ObjectLinkPresentation presentation) {
        super();
 
        this.presentation=presentation;
        setPresenter(new ElementPresenter(presentation.getModel(),presentation));
        
        initFigures();
        refreshFromPresentation();
    }

    public void initFigures () {
        ObjectLinkPresentation linkP=(ObjectLinkPresentation)getPresenter().getPresentation();
                
        outlineFigure = new LineFigure();
        outlineFigure.setPresenter(getPresenter());
        BitSet outlineFlags = new BitSet();
        outlineFlags.or(FLAG_BIT_0);
        outlineFlags.or(FLAG_BIT_3);	   
        
        outlineFigure.setFlags(outlineFlags);
        outlineFigure.addFigureListener((FigureListener)outlineFigure);	    
        outlineFigure.addFigureListener((FigureListener)this);	    
        addFigure(outlineFigure);

        // 3つのラベルで同じフラグを使う。
        BitSet labelFlags = new BitSet();
        labelFlags.or(FLAG_BIT_2);
        labelFlags.or(FLAG_BIT_6);
        labelFlags.or(FLAG_BIT_30);

        nameFigure=new TextFieldLabel();        
        ElementPresenter namePresenter=new ElementPresenter(linkP.getModel(),linkP.getNamePresentation());        
		nameFigure.setPresenter(namePresenter);     
		nameFigure.setFlags(labelFlags);
		// This -2 depth is provisional; refreshFromPresentation resets every label to one below
		// the figure's own depth.
		nameFigure.setDepth(-2);
		nameFigure.setAlignment(0.0F);
		addFigure(nameFigure);
        
        roleAFigure=new TextFieldLabel();
        roleAFigure.setFlags(labelFlags);
        // Role A is tied to connection 0 and role B to connection 1 of the link, the same indices
        // refreshFromPresentation reads the role names from.
        ElementPresenter roleAPresenter=new ElementPresenter((((Link)(linkP.getModel())).getConnection(0)),(linkP.getRoleAPresentation()));
        roleAFigure.setPresenter(roleAPresenter);            
		roleAFigure.setDepth(-2);
		roleAFigure.setAlignment(0.0F);
        addFigure(roleAFigure);
        
        roleBFigure=new TextFieldLabel();
        roleBFigure.setFlags(labelFlags);
        ElementPresenter roleBPresenter=new ElementPresenter((((Link)(linkP.getModel())).getConnection(1)),(linkP.getRoleBPresentation()));
        roleBFigure.setPresenter(roleBPresenter);            
		roleBFigure.setDepth(-2);
        roleBFigure.setAlignment(0.0F);
        addFigure(roleBFigure);
        
        // Both setters are overridden below to forward to outlineFigure, so they must run after it
        // is created.
        setVisible(true);
        setSelected(false);
        
        applyStyles();
        applyLayers ();
    }
    
    /** スタイルを適用する　サブクラス化可　*/	
	public void applyStyles () {
	    
	    outlineFigure.setInset(outlineInset);              
	    
	    // 線の太さ
	    outlineFigure.setLineWidth(outlineLineWidth);
	    outlineFigure.setPadding(nameLineWidth);
	    outlineFigure.setMargin(roleLineWidth);
	    nameFigure.setPadding(textInset);
	    nameFigure.setMargin(roleLineWidth);
	    roleAFigure.setPadding(textInset);
	    roleAFigure.setMargin(roleLineWidth);
	    roleBFigure.setPadding(textInset);
	    roleBFigure.setMargin(roleLineWidth);
	};

	public void applyLayers () {
	    // Only a highlighted figure moves itself to layer 8; otherwise its own layer is left as it
	    // was, while the outline always gets layer 3 and the labels layer 1.
	    if (highlighted)
	        setLayer(8);
	    outlineFigure.setLayer(3);
	    nameFigure.setLayer(1);
	    roleAFigure.setLayer(1);
	    roleBFigure.setLayer(1);
	    
	};

    /**
     * Example: at depth 5 the outline and all three labels go to depth 4.
     */
    public void updateDepths() {
        int d=getDepth();
        outlineFigure.setDepth(d-1);
        nameFigure.setDepth(d-1);
        roleAFigure.setDepth(d-1);
        roleBFigure.setDepth(d-1);
    }
    
    public void refreshFromPresentation() {
    	// モデルを取得する
        ObjectLinkPresentation linkP=(ObjectLinkPresentation)getPresenter().getPresentation();
        Link link=(Link)(linkP.getModel());
                
		// Depth is re-read from the presentation on every refresh, so updateDepths has to follow
		// setDepth.
		setDepth(linkP.getDepth());
		updateDepths();

		updateOutline();
		
		applyLabelPresentation(nameFigure, linkP.getNamePresentation());
						
        // rolename入れる
		applyLabelPresentation(roleAFigure, linkP.getRoleAPresentation());
	 	// setText runs after applyLabelPresentation, so the label shows the connection's current
	 	// name.
	 	String roleAString = link.getConnection(0).getNameString();	 	
	 	roleAFigure.setText(roleAString);
        
		applyLabelPresentation(roleBFigure, linkP.getRoleBPresentation());
	 	String roleBString = link.getConnection(1).getNameString();	 	
	 	roleBFigure.setText(roleBString);
        
	    updateDepths();
	}
		

    /**
     * Both arguments are ignored; any notification causes a full refresh.
     */
    public void update(Observable o, Object obj) {
        // 無効な場合は何もしない
        if ( ! presentation.isValid()) {
            return;
        }    

        refreshFromPresentation();
    }
    
	// モデルから図の幾何学的情報を更新する
    public void updateOutline() {
        
        // Outer points are preferred, with all points as the fallback when they are null.
        Pnt2d[] points=presentation.getOuterPoints();
        if( points == null )
        	points=presentation.getAllPoints();

		if( points != null )
	        outlineFigure.setPoints(points);
	 	
	 	outlineFigure.setPoints(points);
    }

	// 選択状態を設定
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		outlineFigure.setSelected(selected);
	}	

	// 図の可視性を設定する
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		outlineFigure.setVisible(visible);

	}
}
