/*
 * Prints a diagram through Printable. print reserves two text lines of header space, fits the
 * diagram's bounding box to the page with computeFit and paints it through paintPage. It then
 * writes a header line with the diagram name and type on the left, the current date and time
 * toward the right, and a half-size logo at the top right when showLogo is set. paintPage
 * temporarily swaps the first figure's transform and the drawing context's graphics, redraws the
 * figures and restores both.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;
import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Calendar;

import javax.swing.ImageIcon;

/**
 * ページ プリンター。
 */
public class PagePrinter extends DiagramPanel implements Printable {

    /**
     * 図を追加します。
     */
    public void addFigure(Figure aFigure) {
        super.addFigure(aFigure);
        if (aFigure instanceof DiagramModel) {
            // The last DiagramModel added becomes the printed diagram. setAutoFit and print need
            // one to have been added, or they throw NullPointerException.
            diagramView = (DiagramModel) aFigure;
        }
    }

    /**
     * デフォルトの拡大縮小率を設定します。
     */
    public void setAutoFit(boolean value) {
        diagramView.setAutoFit(value);
    }

    /**
     * @see Printable
     */
    public int print(Graphics g, PageFormat pf, int index)
            throws PrinterException {
        double pageW = pf.getImageableWidth();
        double pageH = pf.getImageableHeight();
        Font font = new Font("Serif", Font.PLAIN, 10);
        double textHeight = CollectionUtil.getTextHeight(font, "A");
        // Two text heights are reserved for the header. With a text height of 12, the drawable
        // height loses 24 and computeFit moves the diagram origin down by 24.
        double yMargin = textHeight * 2.0D;
        pageH -= yMargin;
        double pageX = Math.round(pf.getImageableX());
        double pageY = Math.round(pf.getImageableY());
        double x = pageX;
        // The header baseline sits one text height below the top of the imageable area.
        double y = pageY + textHeight;
        // The gap between header items is the width of three X characters.
        double xDelta = CollectionUtil.getTextWidth(font, "XXX");
        ViewTransform t = computeFit(pageW, pageH, yMargin, pageX, pageY);
        paintPage(g, t, new Rectangle2d(pageX, pageY, pageX + pageW,
                pageY + pageH));
        g.setFont(font);
        DiagramViewInfo info = diagramView.getViewInfo();
        String s = info.getDiagramName();
        g.drawString(s, (int) x, (int) y);
        x += CollectionUtil.getTextWidth(font, s) + xDelta;
        s = info.getDiagramType();
        g.drawString(s, (int) x, (int) y);
        Calendar now = Calendar.getInstance();
        // The date is built as year/month/day, adding 1 because Calendar months start at 0. No
        // number is zero-padded, so a time of 9:05:03 prints as 9:5:3.
        s = new StringBuffer().append(Integer.toString(
                now.get(Calendar.YEAR))).append("/").toString();
        s = new StringBuffer().append(s).append(Integer.toString(
                now.get(Calendar.MONTH) + 1)).append("/").toString();
        s = new StringBuffer().append(s).append(Integer.toString(
                now.get(Calendar.DATE))).toString();
        String time = Integer.toString(now.get(Calendar.HOUR_OF_DAY));
        time = new StringBuffer().append(time).append(":").toString();
        time = new StringBuffer().append(time).append(Integer.toString(
                now.get(Calendar.MINUTE))).append(":").toString();
        time = new StringBuffer().append(time).append(Integer.toString(
                now.get(Calendar.SECOND))).toString();
        ImageIcon icon = CollectionUtil.loadIcon("jude_min.gif");
        double scale = 0.5D;
        // The date and time are right-aligned. Their start x is the page's right edge minus both
        // widths, two gaps and the width of the half-size icon.
        x = pageX + pageW - CollectionUtil.getTextWidth(font, s) - xDelta -
                CollectionUtil.getTextWidth(font, time) - xDelta -
                ((double) icon.getIconWidth() * scale);
        g.drawString(s, (int) x, (int) y);
        x += xDelta + CollectionUtil.getTextWidth(font, s);
        g.drawString(time, (int) x, (int) y);

        if (showLogo) {
            x = pf.getImageableX() + pf.getImageableWidth() -
                (double) icon.getIconWidth() * scale;
            y = pf.getImageableY();
            g.drawImage(icon.getImage(), (int) x, (int) y,
                    (int) ((double) icon.getIconWidth() * scale),
                    (int) ((double) icon.getIconHeight() * scale), null);
        }
        // Returns PAGE_EXISTS for every page index, so each index renders the same page.
        return PAGE_EXISTS;
    }

    /**
     * pageRect の内容を印刷します。
     */
    public void paintPage(Graphics printGraphics, ViewTransform t,
                          Rectangle2d pageRect) {
        // The first figure's transform is used, so getFigures must not be empty.
        ViewTransform viewT = getFigures()[0].getTransform();
        Graphics oldContext = drawingContext.getGraphics();
        int oldOriginX = viewT.getOriginX();
        int oldOriginY = viewT.getOriginY();
        double oldScale = viewT.getScale();
        double oldTX = viewT.getTranslateX();
        double oldTY = viewT.getTranslateY();
        GraphicsSaver gs = new GraphicsSaver();
        gs.save((Graphics2D) printGraphics);
        // The print scale, origin and translation are copied into the view transform for the
        // redraw, and the old values saved above are put back afterwards, so the on-screen view is
        // left as it was.
        viewT.setScale(t.getScale());
        viewT.setOrigin(t.getOriginX(), t.getOriginY());
        viewT.setTranslate(t.getTranslateX(), t.getTranslateY());
        drawingContext.setGraphics(printGraphics);
        // pageRect's width and height are converted as coordinates and x and y are subtracted,
        // matching print, which passes the right and bottom edges in those slots.
        double x = t.toUserX((int) pageRect.x);
        double y = t.toUserY((int) pageRect.y);
        double w = t.toUserX((int) pageRect.width) - x;
        double h = t.toUserY((int) pageRect.height) - y;
        drawingContext.setClip(x, y, w, h);
        // Panel clipping is switched off and the context made transparent only while drawing to
        // the printer.
        setUseClip(false);
        drawingContext.setTransparent(true);
        updateFigures();
        drawingContext.setTransparent(false);
        setUseClip(true);
        drawingContext.setGraphics(oldContext);
        viewT.setScale(oldScale);
        viewT.setOrigin(oldOriginX, oldOriginY);
        viewT.setTranslate(oldTX, oldTY);
        gs.restore((Graphics2D) printGraphics);
    }

    private ViewTransform computeFit(double pageWidth, double pageHeight,
                                     double yMargin, double pageX, double pageY) {
        double tx = 0.0D;
        double ty = 0.0D;
        double scale = 1.0D;
        int originX = 0;
        int originY = 0;
        // The bounds cover every presentation in the diagram.
        Rectangle2D boundingBox = PresentationBounds.boundsOf(null,
                diagramView.getViewInfo().getDiagram().getPresentations());
        tx = boundingBox.getMinX();
        ty = boundingBox.getMinY();
        double sx = pageWidth / boundingBox.getWidth();
        double sy = pageHeight / boundingBox.getHeight();
        // Uses the smaller page-to-box ratio and never scales above 1. For example, a 500 by 700
        // page and a 1000 by 700 box give sx 0.5 and sy 1, so the scale is 0.5.
        scale = sx < sy ?
                Math.min(1.0D, pageWidth / boundingBox.getWidth()) :
                Math.min(1.0D, pageHeight / boundingBox.getHeight());
        // The origin is the rounded imageable corner moved down by the header margin. The
        // translation puts the box's top-left corner at that origin.
        originX = (int) Math.round(pageX);
        originY = (int) Math.round(pageY + yMargin);
        ViewTransform t = new ViewTransform();
        t.setTranslate(tx, ty);
        t.setScale(scale);
        t.setOrigin(originX, originY);
        return t;
    }

    /**
     * Translates by x and y at scale 1 with origin 0,0; w and h do not affect the result.
     */
    public static ViewTransform createIdentityTransform(double x, double y,
                                                        double w, double h) {
        ViewTransform t = new ViewTransform();
        t.setTranslate(x, y);
        t.setScale(1.0D);
        t.setOrigin(0, 0);
        return t;
    }

    public static void setShowLogo(boolean flag) {
        showLogo = flag;
    }

    private DiagramModel diagramView;
    /**
     * Static, so setShowLogo affects every printer instance.
     */
    private static boolean showLogo = true;
}
