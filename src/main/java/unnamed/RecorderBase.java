/*
 * Gives subclasses a record helper that sends each command to the CommandDispatcher instance
 * obtained at construction.
 */
package unnamed;

/**
 * コマンドを実行するクラスの抽象基底クラスです。
 */
public abstract class RecorderBase {
    
    protected CommandDispatcher recorder;
	
    /**
     * コンストラクタ。
     */
    public RecorderBase() {
        this.recorder = CommandDispatcher.getInstance();
    }
        
    /**
     * 作られたコマンドを実行します。
     *
     * @param command コマンド
     */
    protected void record(Command command) {
        recorder.execute(command);
    }
}
