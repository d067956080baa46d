/*
 * Keeps an ordered list of Figure objects and draws them through a shared DrawingContext into an
 * off-screen image; paint copies that image to the screen and then lets each visible figure draw
 * directly on top. createBuffer builds the image from the current size and points the context's
 * Graphics at it, and each buffered drawing method creates it first when it is missing. Drawing
 * walks the list from index 0, while the topmost-only search walks from the end. Selection
 * searches collect matching elements from the selectable figures and send the old and new
 * selection lists to the registered SelectionListeners.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import javax.swing.JPanel;

/**
 * パネル上にFigureを描画するパネル。
 */
public class DiagramPanel extends JPanel implements FigureContainer {
    /** このパネル上のFigureリスト */
    public List shapes = new ArrayList();
    /** 描画コンテキスト */
    protected DrawingContext drawingContext;
    /** OffScreenImage */
    public Image buffer;
    /** 選択変更リスナ */
    public List changeListeners = new ArrayList();
    /** 透明色 */
    public static Color transparent = new Color(0, 0, 0, 0);
    /** クリップを使用するかどうか */
    private boolean useClip = true;

    /**
     * コンストラクタ。
     */
    public DiagramPanel() {
        // A null layout manager means child components keep whatever bounds they are given.
        super(null);
        setBackground(Color.WHITE);
        // The context has no Graphics of its own until createBuffer succeeds.
        drawingContext = new DrawingContext(this);
    }

    /**
     * Figureをリストに追加。
     *
     * @param figure 追加するFigure
     */
    public void addFigure(Figure figure) {
        shapes.add(figure);
    }

    /**
     * Figureをリストから削除。
     *
     * @param figure 削除するFigure
     */
    public void removeFigure(Figure figure) {
        shapes.remove(figure);
    }

    /**
     * 選択状態の変更を監視するリスナを登録。
     *
     * @param listener 選択状態の変更を監視するリスナ
     */
    public void addChangeListener(SelectionListener listener) {
        changeListeners.add(listener);
    }

    /**
     * 選択状態の変更を監視するリスナを削除。
     *
     * @param listener 選択状態の変更を監視するリスナ
     */
    public void removeChangeListener(SelectionListener listener) {
        changeListeners.remove(listener);
    }

    /**
     * このパネル上に描画されているFigureをすべて返す。
     *
     * @return このパネル上に描画されているFigure
     */
    public Figure[] getFigures() {
        // Returns a new array, so later changes to the list do not show up in it.
        return (Figure[]) shapes.toArray(new Figure[shapes.size()]);
    }

    /**
     * このパネルのペイント処理。
     *
     * @param g Graphicsオブジェクト
     */
    public void paint(Graphics g) {
        // バッファを作成
        if (buffer == null) {
            createBuffer();
        }

        // The buffered image goes down first so that the direct drawing of each figure lands on
        // top of it.
        g.drawImage(buffer, 0, 0, this);

        for (int i = 0, size = shapes.size(); i < size; i++) {
            Figure f = (Figure) shapes.get(i);
            if (f.visible) {
                f.drawDirect();
            }
        }
    }

    /**
     * このパネルのアップデート処理。
     *
     * @param g Graphicsオブジェクト
     */
    public void update(Graphics g) {
        // Goes straight to paint, so the buffer copy and the direct figure layer are always drawn
        // together.
        paint(g);
    }

    /**
     * 表示中のFigureを更新する。
     * useClipが有効なら表示範囲をクリップとして設定する。
     */
    public void updateFigures() {
        // バッファを作成
        if (buffer == null) {
            createBuffer();
        }

        for (int i = 0, size = shapes.size(); i < size; i++) {
            Figure f = (Figure) shapes.get(i);

            if (f.visible) {
                // The viewport is read again for each visible figure.
                Viewport bound = drawingContext.getViewport();

                if (useClip) {
                    // With useClip on but no viewport, the clip state is left as it is.
                    if (bound != null) {
                        // The panel's pixel corners (0,0) and (width,height) are mapped into model
                        // space, e.g. if pixel 0 maps to 10 and pixel 400 maps to 210, x is 10 and
                        // w is 200.
                        double x = bound.toModelX(0);
                        double y = bound.toModelY(0);
                        double w = bound.toModelX(getWidth()) - x;
                        double h = bound.toModelY(getHeight()) - y;
                        drawingContext.setClipBounds(x, y, w, h);
                        drawingContext.setClipEnabled(true);
                    }
                } else {
                    drawingContext.setClipEnabled(false);
                }
                f.update(drawingContext);
                // The clip is emptied and switched off after each figure so that the next figure,
                // and any later drawing through the context, does not inherit it.
                drawingContext.setClipBounds(0.0, 0.0, 0.0, 0.0);
                drawingContext.setClipEnabled(false);
            }
        }
    }

    /**
     * DoubleBufferingのためのOffScreenImageを生成する。
     */
    public void createBuffer() {
        int w = getWidth();
        int h = getHeight();
        // Each side is at least 1 pixel; createImage returns null while the panel is not
        // displayable, and then the context keeps its old Graphics.
        buffer = createImage((w < 1) ? 1 : w, (h < 1) ? 1 : h);

        if (buffer == null)
            return;

        Graphics bufferGraphics = buffer.getGraphics();
        // The clip uses the unclamped size, so a zero-sized panel gets an empty clip on its 1x1
        // image.
        bufferGraphics.setClip(0, 0, w, h);
        drawingContext.setGraphics(bufferGraphics);
    }

    /**
     * 表示中のFigureをすべて描画する。
     */
    public void drawAll() {
        // バッファを作成
        if (buffer == null) {
            createBuffer();
        }

        for (int i = 0, size = shapes.size(); i < size; i++) {
            Figure f = (Figure) shapes.get(i);
            // Goes through the context, which normally targets the buffer.
            if (f.visible) f.draw(drawingContext);
        }
    }

    /**
     * 画面に直接Figureを描画し、描画先を元に戻す。
     */
    public void repaintFigures() {
        // The context's current Graphics, normally the buffer's, is saved so it can be restored
        // after drawing on screen.
        Graphics g = drawingContext.graphics;
        Graphics screen = getGraphics();
        drawingContext.setGraphics(screen);
        drawAll();
        // The saved Graphics is put back before the screen Graphics is disposed, so the context
        // never keeps a disposed one.
        drawingContext.setGraphics(g);
        screen.dispose();
    }


    /**
     * ペイント処理の強制的呼び出し。
     */
    public void paintNow() {
        Graphics g = getGraphics();
        // getGraphics returns null while the panel is not displayable, and painting is then
        // skipped.
        if (g != null) {
            paint(g);
            g.dispose();
        }
    }

    /**
     * スクリーンの強制的な書き換え実行。
     * 画面に直接すべてのFigureを描画する。
     */
    public void refreshScreen() {
        // Direct mode is on only for the duration of this one screen redraw.
        drawingContext.setDirectMode(true);

        // 描画開始
        repaintFigures();
        drawingContext.setDirectMode(false);
    }

    /**
     * スクリーンの強制的な書き換え実行。
     * 現在の描画先にすべてのFigureを描画する。
     */
    public void paintOverlay() {
        // Unlike refreshScreen, this draws to whatever Graphics the context already holds.
        drawingContext.setDirectMode(true);
        drawAll();
        drawingContext.setDirectMode(false);
    }

    /**
     * 描画されたイメージをクリアし、子コンポーネントを削除する。
     */
    public void clear() {
        if (buffer == null) {
            createBuffer();
            // If the panel still cannot make an image, nothing is reset or removed.
            if (buffer == null) return;
        }

        DrawingUtil.reset(drawingContext.getTarget());
        clearBuffer();
        // Only child Swing components are removed; the figure list is kept.
        removeAll();
    }

    /**
     * バッファをクリア。
     */
    private void clearBuffer() {
        if (buffer == null) {
            createBuffer();
        }
        drawingContext.graphics.setColor(getBackground());
        // Fills the whole image, including any 1-pixel minimum, with the background colour.
        drawingContext.graphics.fillRect(0, 0, buffer.getWidth(this), buffer.getHeight(this));
    }

    /**
     * 指定された領域内にある選択対象のリストを返す。
     *
     * @param bound 領域
     * @param s 検索条件
     * @param exec trueなら最前面のFigureで見つかったものだけを返す
     * @return 指定された領域内にある選択対象のリスト
     */
    public List findFigures(Rectangle bound, BitSet s, boolean exec) {
        if (exec) {
            // Walks from the last figure, returning the first non-empty match list, or a new empty
            // list if no figure matches.
            for (int i = shapes.size() - 1; i >= 0; i--) {
                Figure f = (Figure) shapes.get(i);
                if (f.selectable) {
                    List al = f.findTopElements(drawingContext.getTarget(), bound, s, true);
                    if ((al != null) && (al.size() > 0)) {
                        return al;
                    }
                }
            }
            return new ArrayList();
        } else {
            // Collects the matches of every selectable figure, in list order.
            List l = new ArrayList();
            for (int i = 0, size = shapes.size(); i < size; i++) {
                Figure f = (Figure) shapes.get(i);
                if (f.selectable) {
                    List al = f.findElements(drawingContext.getTarget(), bound, s);
                    if (al != null && !al.isEmpty()) {
                        l.addAll(al);
                    }
                }
            }

            return l;
        }
    }

    /**
     * 指定された領域内の要素を選択し、選択変更を通知する。
     */
    public void selectFigures(Rectangle bound, BitSet s, boolean exec) {
        // Taken before selecting so that the event can carry both states; earlier selections are
        // not cleared here.
        List oldSelects = getSelectedElements();
        List newSelects = findFigures(bound, s, exec);
        for (int i = 0; i < newSelects.size(); i++) {
            Selectable f = (Selectable) newSelects.get(i);
            f.setSelected(true);
        }
        // Queried again, so the result holds both the earlier and the newly selected elements.
        List selects =  getSelectedElements();

        SelectionEvent event = new SelectionEvent(this, oldSelects, selects);

        fireSelectionChanged(event);
    }

    /**
     * 選択状態が変更が通知されるイベント。
     * すべてのリスナーに通知。
     *
     * @param event 変更が通知されるイベント
     */
    public synchronized void fireSelectionChanged(SelectionEvent event) {
        // Listeners are called in the order they were registered, while holding this panel's lock.
        for (int i = 0; i < changeListeners.size(); i++) {
            SelectionListener listener = (SelectionListener) changeListeners.get(i);
            listener.selectionChanged(event);
        }
    }

    /**
     * すべての情報をリセット。
     */
    public void resetAll() {
        for (int i = 0, size = shapes.size(); i < size; i++) {
            Figure f = (Figure) shapes.get(i);
            f.reset();
        }
    }

    /**
     * このパネルに描画されているFigureリストのうち,
     * 選択状態のもののリストを返す。
     *
     * @return 選択状態のFigureリスト
     */
    public List getSelectedElements() {
        List l = new ArrayList();
        int size = shapes.size();
        for (int i = 0; i < size; i++) {
            Figure f = (Figure) shapes.get(i);
            // Each figure's selected elements are appended in figure order.
            List al = f.getSelectedElements();

            if (al != null && !al.isEmpty()) {
                l.addAll(al);
            }
        }
        return l;
    }

    /**
     * 各Figureから条件に合う要素を集め、nullを除いて返す。
     */
    public List getElementsInSet(BitSet path) {
        List l = new ArrayList();
        int size = shapes.size();
        for (int i = 0; i < size; i++) {
            Figure f = (Figure) shapes.get(i);
            // Null entries in a figure's list are dropped, and a null list is skipped.
            List al = f.getElements(path);

            if (al != null) {
                for (int j = 0; j < al.size(); j++) {
                    if(al.get(j) != null) {
                        l.add(al.get(j));
                    }
                }
            }
        }

        return l;
    }

    public void setColors(Color[] colors) {
        drawingContext.setColors(colors);
    }

    /**
     * RGBに係数を掛け、不透明度を指定した色を返す。
     *
     * @param c 元の色
     * @param a RGBに掛ける係数
     * @param opaque 不透明度(0.0 - 1.0)
     * @return 変換した色
     */
    public static Color blendColor(Color c, float a, float opaque) {
        // A negative factor is raised to 0, which gives black. There is no upper bound: each
        // channel is capped at 255 instead.
        if (a < 0.0f) a = 0.0f;
        if (opaque < 0.0f) opaque = 0.0f;
        // Opacity is clamped to 0..1 and then scaled to an alpha of 0..255.
        if (opaque > 1.0f) opaque = 1.0f;

        // Opacity 0 returns the shared transparent colour, and factor 1 with opacity 1 returns c
        // itself; e.g. (200,100,50), a=1.5, opaque=0.5 gives (255,150,75) with alpha 128.
        return (opaque == 0.0f) ? transparent
                                : ((a == 1.0f) && (opaque == 1.0f))
                                  ? c
                                  : new Color(Math.min(Math.round(c.getRed() * a), 255),
                                              Math.min(Math.round(c.getGreen() * a), 255),
                                              Math.min(Math.round(c.getBlue() * a), 255),
                                              Math.round(255 * opaque));
    }

    public boolean isFocusable() {
        // Lets the panel take keyboard focus so that it receives key events.
        return true;
    }

    protected void processKeyEvent(KeyEvent e) {
        super.processKeyEvent(e);
    }

    public void reshape(int x, int y, int w, int h) {
        // The size is compared before super.reshape, because afterwards the old and new sizes
        // would be equal; a move alone rebuilds nothing.
        boolean changed = (getWidth() != w || getHeight() != h);
        super.reshape(x, y, w, h);
        if (changed) {
            // A new image of the new size is made, then cleared to the background colour, then
            // every figure is drawn into it again.
            createBuffer();
            clear();
            updateFigures();
        }
    }

    /** Draws all figures anew. */
    public void refresh() {
        // Same as a resize without recreating the image.
        clear();
        updateFigures();
    }

    public void updateLayout() {
        revalidate();
    }

    public Figure[] getFigureArray() {
        return this.getFigures();
    }
    
    public void setUseClip(boolean b) {
        // Read by updateFigures to decide whether each figure is clipped to the visible area.
        this.useClip = b;
    }
}
