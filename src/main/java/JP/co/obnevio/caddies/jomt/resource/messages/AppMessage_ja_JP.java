/*
 * Supplies the Japanese application messages as a ListResourceBundle, chosen by getBundle for the
 * ja_JP locale. getContents returns the key and text table that the bundle turns into its lookup
 * map.
 */
package JP.co.obnevio.caddies.jomt.resource.messages;

import java.util.ListResourceBundle;

public class AppMessage_ja_JP extends ListResourceBundle {

  /**
   * Shares most keys with the English table so one key yields either language. This table adds
   * failedParse and lacks NoManagementWindowProperty, NoProjectViewProperty and
   * ProjectViewPropertyError, which resolve only through parent bundles. Some texts differ in
   * substance; notFoundToolsJarError here only says the jar was not found.
   */
  public static final Object[][] messageTable = {
    { "askSaveFile", "ファイルの内容が変更されています。保存しますか?" },
    { "askFeedback",
      "Jude使用中に、Exceptionが発生した場合、または、動作がおかしくなった場合、\n"
    + "バグ報告をお寄せください。\n"
    + "あて先 : bugs@support.example　"
    + "バグ内容、jude.logの内容を添付してください。" },
    { "tellNotImported",
      "Java ファイルのインポートができませんでした。ソースが間違っている可能性があります。" },
    { "tellUmeRestrict",
      "Java ファイルのインポートは１回しかできません。(梅バージョンの制限事項です)" },
    { "tellNotForDiagram", "このダイアグラムには対応しておりません" },
    { "tellNotForUsecase", "ユースケース図はテキスト出力できません。" },
    { "tellPrinterErr", "プリンタエラーが発生しました。" },
    { "tellImported", "インポートが正常終了しました。" },
    { "OpenDiagram", "ダイアグラムを開く" },
    { "Update", "更新" },
    { "tellExported", "エクスポートが正常終了しました。" },
    { "tellLoaded", "ロードが正常終了しました。" },
    { "tellOpenFail", "ファイルがオープンできません。" },
    { "tellBadContent", "ファイルの内容が不完全です。" },
    { "tellSaveFail", "ファイルが保存できません。" },
    { "tellNoEncoding", "エンコーディングはサポートされていません。"
    + "CLASSPATHに%JRE_HOME%/lib/charset.jarを追加すると解決する場合があります。" },
    { "sorryNoHelp", "このバージョンではヘルプはサポートされていません。" },
    { "notFoundToolsJarError", "tools.jar が見つかりません" },
    { "failedParse", "パースに失敗しました." },
    { "generalNotSelected", "継承が選択されていません" },
    {"bugReport",
    "Exceptionが発生しました。\n\nバグ内容とjude.logの内容を添付して、\n"
    + "bugs@support.example まで、お送りください。"},
    { "readDefaultModel",
    "新しいプロジェクトにデフォルトのモデルを追加しますか？\n"
      + "（デフォルトのモデルは、カレントフォルダ内の "
      + "JudeDefaultModel.jude です）" },
    { "newClassForType", "指定したクラスを作成しますか？" },
    { "askOverwriteFile", "指定のファイルが既に存在しています。\n上書きしますか？" },
    {"UnsupportedLookAndFeel", "このルック＆フィールは、このシステムでサポートされていません。"}
  };

  public Object[][] getContents() {
    return messageTable;
  }
}
