/*
 * Supplies the Japanese (ja_JP) wording for the UML modelling error messages, as a
 * ListResourceBundle keyed by short identifiers such as "Classifier:LeafError" or
 * "DestroyMessageCannotBeSelf". Because of the _ja_JP suffix, ResourceBundle.getBundle can pick
 * this class for a Japanese locale when code asks for the UmlMessage base name. getString with a
 * key then returns the paired text, and a key absent from the table raises
 * MissingResourceException. Some distinct keys map to identical text, such as
 * Package:UniqueNameError, Classifier:UniqueNameError and SameNameForbidden, so callers may use
 * either key. The StubStateInSubmachineState text contains an embedded newline, so whatever
 * displays it receives two lines.
 */
package JP.co.obnevio.caddies.jomt.resource.messages;

import java.util.ListResourceBundle;

/**
 * UML エラーメッセージ (日本語)
 *
 */
public class UmlMessage_ja_JP extends ListResourceBundle {

    /**
     * メッセージリソースを返します。
     *
     * @return メッセージリソース
     */
    public Object[][] getContents() {
        // Returns the shared static table itself rather than a copy. ListResourceBundle calls this
        // method once, on the first lookup, and copies each pair into its own map, so an edit to
        // the table after that first lookup is not seen by an already loaded bundle. Each row must
        // be a two-element pair: the key must be a String, or loading throws ClassCastException,
        // and a null key or value fails with NullPointerException. If a key appears twice, the
        // later row replaces the earlier one, so a new key should be checked against the existing
        // ones.
        return messages;
    }

    /**
     * メッセージリソース (キーとメッセージの組)
     */
    public static final Object[][] messages = {

        {"GeneralExists", "その汎化は既に存在します。"},
        {"GeneralDetected", "循環汎化:サブクラスからの汎化は許されていません。"},
        {"InheritMulti", "クラスの多重継承は許されていません。"},
        {"ModelElement:NoNameError", "名前を入力してください。"},
        {"Package:UniqueNameError", "同じ名前のモデルが既に存在しています。"},
        {"Classifier:UniqueNameError", "同じ名前のモデルが既に存在しています。"},
        {"Attribute:UniqueNameError", "同じ名前の属性が既に存在しています。"},
        {"Classifier:MultiInheritance", "多重継承は、許可されていません。"},
        {"Classifier:RoopError", "継承関係のループが見つかりました。"},
        {"Classifier:LeafError", "リーフ要素は、子の要素を持つべきではありません。"},
        {"AttributeType", "属性の型を入力してください。"},
        {"ParameterType", "パラメータの型を入力してください。"},
        {"Parameter:UniqueName", "同じ名前の引数がすでにあります。"},
        {"MultiInvalid", "多重度が不正です。"},
        {"ClassInvalid", "クラス名が不正です。(指定されたクラスが見つかりません)"},
        {"KnobBadLocate", "ノブの位置が不正です。"},
        {"DefaultModify", "デフォルトパッケージは編集できません。"},
        {"DefaultDelete", "デフォルトパッケージは削除できません。"},
        {"DefaultRename", "デフォルトパッケージの名前は変更できません。"},
        {"SameNameForbidden", "同じ名前のモデルが既に存在しています。"},

        {"AssociateInvalid", "関連が不当です。"},
        {"DependInvalid", "依存が不当です。"},
        {"ExtendInvalid", "Extend が不当です。"},
        {"InheritInvalid", "Inheritance が不当です。"},
        {"IncludeInvalid", "Include が不当です。"},
        {"AnchorInvalid", "Note Anchor が不当です。"},
        {"RealizeInvalid", "Realization が不当です。"},
        {"RefineInvalid", "Refinement が不当です。"},
        {"TransitionInvalid", "Transition が不当です。"},

        {"ParentMessageInvalid", "ReturnMessage に BranchMessage は指定できません。"},
        {"MessageInvalid", "Message が不当です。"},
        {"CreateMessageInvalid", "CreateMessage が不当です。"},
        {"DestroyMessageInvalid", "DestroyMessage が不当です。"},
        {"ReturnMessageInvalid", "ReturnMessage が不当です。"},
        {"InitialStateExists","既に初期状態が存在しています。"},
        {"InitialStateTransitionInvalid","初期状態は、入力となる遷移をもってはいけません。"},
        {"InitialStateTransitionHasNoTrigger","初期状態からの出力遷移は、トリガをもってはいけません。"},
        {"FinalTransitionInvalid","終了状態は、exit をもってはいけません。"},
        {"ForkTransitionInvalid","フォークは、一つしか入力遷移をもてません。"},
        {"ForkTransitionHasNoTrigger","フォークからの出力遷移は、イベントを持つべきではありません。"},
        {"ForkTransitionHasNoGuard","フォークからの出力遷移は、ガードを持つべきではありません。"},
        {"JoinTransitionInvalid","ジョインは、一つしか出力遷移をもてません。"},
        {"JoinTransitionHasNoTrigger","ジョインからの出力遷移は、イベントを持つべきではありません。"},
        {"JoinTransitionHasNoGuard","ジョインからの出力遷移は、ガードを持つべきではありません。"},
        {"MergeTransitionInvalid","マージは、一つしか出力遷移をもてません。"},
        {"MergeTransitionHasNoTrigger","マージからの出力遷移は、イベントを持つべきではありません。"},
        {"MergeTransitionHasNoGuard","マージからの出力遷移は、ガードを持つべきではありません。"},
        {"DecisionTransitionInvalid","デシジョンは、一つしか入力遷移をもてません。"},
        {"DecisionTransitionHasNoTrigger","デシジョンからの出力遷移は、イベントを持つべきではありません。"},
        {"ActionStateTransitionHasNoTrigger","アクション状態からの出力遷移は、イベントを持つべきではありません。"},
        {"StubTransitionInvalid","スタブ状態は、スタブ状態への遷移を持つべきではありません。"},
        {"StubStateInSubmachineState","スタブ状態は、サブマシーン状態の中にのみ作成可能です。\n"+
                                      "サブマシーン状態を図に描く場合は、ツリーからステートチャートをドラッグ＆ドロップします。"},
        {"SubmachineStateForbidToSelf", "サブマシーン状態を自分自身の図上に描くことはできません。"},
        {"HistoryExists", "複合状態内には、一つだけしかヒストリを持てません。"},
        {"HistoryOrInitialExists", "ヒストリ、または、開始状態が存在します。"},
        {"MultiMoveWithSwimlane", "スイムレーンと他のモデルは同時に移動できません。"},
        {"MessageInvalidSenderReceiver", "Message の Sender または Receiver が不当です。"},

        {"CreateMessageTop", "CreateMessage は他のメッセージより上に作成してください。"},
        {"MessageCannotBelowTermination", "Messageは、Terminationより上に作成してください。"},
        {"DestroyMessageLowest", "DestroyMessage は他のメッセージより下に作成してください。"},
        {"DestroyMessageCannotBeNested", "DestroyMessageを、入れ子にすることはできません。"},
        {"DestroyMessageCannotBeSelf", "DestroyMessageを自分自身に送ることはできません。"},
        {"ReturnMessageHasNoActivator", "ReturnMessage は、activator のない activation に作成できません。"},
        {"ReturnMessageExists", "ReturnMessage は、１つのActivationに１つだけ作成することができます。"},
        {"TerminationExists", "Terminationは、１つのインスタンスに１つだけ作成することができます。"},
        {"SemanticsError", "セマンティクスエラーがおきました"},
        {"StructuralError", "構造エラーがおきました"},
        {"InitialStateCopyForbidden", "開始状態が存在しているため、貼り付けることができません。"},
        {"HistoryStateCopyForbidden", "履歴が存在しているため、貼り付けることができません。"},
        {"StubStateCopyForbidden", "スタブ状態は、サブマシーン状態と共にコピーされる必要があります。"}

    };
}
