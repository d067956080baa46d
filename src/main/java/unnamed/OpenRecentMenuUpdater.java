/*
 * Rebuilds the recent-files section of the File menu. execute calls rebuildMenu, which finds the
 * menu whose action command is "file" and deletes every item after the "Quit" item. It then
 * appends a separator and one numbered item for each entry of AppContext's recent-file list. Each
 * item fires an "OpenPrjSeq%" command that carries its path.
 */
package unnamed;

import java.awt.Color;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * 最近開いたファイルのメニュー項目を新しくするクラス
 *
 *
 */
public class OpenRecentMenuUpdater extends PropertyChangeFilter {

	/**
	 * 最近開いたファイルを更新します。
	 */
	public void execute() {
		rebuildMenu();
	}

	public void rebuildMenu() {
		// メインフレームを取得
		MainFrame mainFrame = AppContext.instance.getMainFrame();

		// メニューバーを取得
		JMenuBar menuBar = mainFrame.getMainMenuBar();

		// メニュー項目を取得
		JMenu fileMenu = null;
		int menuLength = menuBar.getMenuCount();
		for (int i = 0; i < menuLength; i++) {
			// The File menu is identified by its action command, not by its label text.
			if (menuBar.getMenu(i).getActionCommand().equals("file")) {
				fileMenu = menuBar.getMenu(i);
				break;
			}
		}
		// 最近開いたファイルの一覧を取得
		List files = AppContext.instance.getRecentFiles();
		
		// ファイルメニューに表示される、「最近開いたファイル」の表示位置を取得
        int idx = 0;
		int dim = fileMenu.getItemCount();
		for (int k = 0; k < dim; k++) {
			JMenuItem mItem = fileMenu.getItem(k);
			if (mItem != null) {
				if (mItem.getActionCommand() != null) {
					if (mItem.getActionCommand().equals("Quit")) {
						// If no Quit item is found, idx stays 0, and everything after the first
						// item is removed.
						idx = k;
						break;
					}
				}
			}
		}
		for (int j = idx + 1; j < dim; j++) {
            // Each removal shifts the next item into slot idx + 1, so repeatedly removing that
            // slot clears all dim - idx - 1 items after Quit.
            fileMenu.remove(idx + 1);
        }

		// セパレータを挿入
		if (files.size() > 0) {
			fileMenu.addSeparator();
		}

		// 最近開いたファイルの一覧をパースして、メニュー内に追加
		JMenuItem menuItem;
		Color col = new Color(196, 198, 252);
		for (int i = 0; i < files.size(); i++) {
			String file = (String) files.get(i);

			menuItem = createMenuItem(i, file);
			menuItem.setBackground(col);
			fileMenu.add(menuItem);
		}
	}

	private JMenuItem createMenuItem(int i, String filepath) {
		String idx = String.valueOf(i + 1);
		JMenuItem menuItem = new JMenuItem(idx + " " + filepath);
		// CommandDispatcher splits this string at the first "%" into the command name and the file
		// path argument.
		String cmdName = "OpenPrjSeq%" + filepath;
		menuItem.setActionCommand(cmdName);
		menuItem.addActionListener(new EventAction(cmdName));
		// The mnemonic is the first digit of the number, so item 10 gets '1' as item 1 does.
		menuItem.setMnemonic(idx.charAt(0));
		return menuItem;
	}
}
