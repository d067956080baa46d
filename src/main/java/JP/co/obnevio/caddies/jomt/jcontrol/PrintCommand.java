/*
 * Prints the active editor's canvas. execute collects the canvas as the only Printable and
 * switches the diagram's print options into printing mode. It then shows the page setup and print
 * dialogs and prints a Book built with the shared page format before leaving printing mode.
 * Workspace updates are suspended while the job prints.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.EditorPane;
import unnamed.ErrorReporter;
import unnamed.PagePrinter;

/**
 * 印刷するコマンド 
 */
public class PrintCommand extends Command {

	/** ページ体裁を表すフォーマット */
	protected static PageFormat pageFormat;
	
	/** Printableのリスト */
	private List printables = new ArrayList();

	/**
	 * コンストラクタ 
	 */
	public PrintCommand() {
		// The logo is shown only when the resources define basic.print_logo.
		PagePrinter.setShowLogo(AppContext.resources.getString("basic.print_logo") != null);
	}

	/**
	 * PrintCommandを実行 
	 */
	public void execute() {
		try {
			EditorPane editor = getCurrentDiagram();
			if (editor == null) {
				return;
			}
			printables.clear();
			addPrintable((Printable) editor.getCanvas());
			PrinterJob job = PrinterJob.getPrinterJob();
			setPrintMode(editor, true);
			doPrint(job);
			setPrintMode(editor, false);
		} catch (Exception ex) {
			ErrorReporter.showError(
				ErrorReporter.errorTitle,
				"tellPrinterErr");
		}
	}

	/**
	 * PrintableをList に追加
	 */
	protected void addPrintable(Printable obj) {
		// execute clears the list first, so each run prints the current diagram once.
		printables.add(obj);
	}

	private Book buildBook() {
		Book book = new Book();
		Iterator it = printables.iterator();
		while (it.hasNext()) {
			Printable p = (Printable) it.next();
			// Every page uses the single static page format chosen in the page dialog.
			book.append(p, pageFormat);
		}
		return book;
	}

	/**
	 * The first call starts from the job's default page turned to landscape. Later calls start
	 * from the format chosen before, which is shared by all PrintCommand instances because the
	 * field is static. If the user cancels, pageDialog returns the format it was given.
	 */
	protected static PageFormat showPageDialog(PrinterJob job) {
		if (pageFormat == null) {
			pageFormat = job.defaultPage();
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
		}
		pageFormat = job.pageDialog(pageFormat);
		return pageFormat;
	}

	protected void doPrint(PrinterJob job) {
		// The book is built after the page dialog so it uses the format just chosen. If
		// printDialog returns false, nothing is printed.
		pageFormat = showPageDialog(job);
		Book book = buildBook();
		job.setPageable(book);
		if (job.printDialog()) {
			AppContext.workspace.suspendUpdates();
			try {
				job.print();
			} catch (Exception ex) {
				ErrorReporter.showError(
					ErrorReporter.errorTitle,
					"tellPrinterErr");
			}
			AppContext.workspace.resumeUpdates();
		}
	}
	
	private EditorPane getCurrentDiagram() {
		return AppContext.workspace.getActiveEditor();
	}

	/**
	 * 印刷モードを設定
	 * @param editor EditorPane
	 * @param mode 印刷モード
	 */
	protected void setPrintMode(EditorPane editor, boolean mode) {
		// The printing flag lives in the diagram view's paint context, so execute sets it before
		// doPrint and clears it afterwards.
		editor.getDiagramView().getPaintContext().getPrintOptions().setPrinting(mode);
	}
	
}
