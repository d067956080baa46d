/*
 * Turns command requests into jobs through one shared instance. getInstance creates the instance
 * lazily, and enqueueCommand hands command name strings to its CommandQueue. execute builds a
 * CommandJob with createJob and runs it at once on the calling thread. While the last context-menu
 * click point set by setLastPoint is non-null, it is given to every command that createJob builds.
 */
package unnamed;

import java.awt.Point;

/**
 * コマンドをディスパッチするためのクラス。
 * シングルトンとして設計する。
 *
 *
 */
public class CommandDispatcher implements CommandListener {

    /** シングルトンなインスタンス */
    private static CommandDispatcher instance;

    /** コマンドキュー */
    private CommandQueue commandQueue;

    /** コンテキストメニューの最終のクリック位置 */
    private Point lastPoint;

    /**
     * 内部で使用するためコンストラクタは非公開。
     */
    private CommandDispatcher() {
        commandQueue = new CommandQueue();
        lastPoint = null;
    }

    /**
     * 自分自身を返します。
     *
     * @return 自分自身。
     */
    public static CommandDispatcher getInstance() {
        // Created on the first call and returned unchanged on every later call.
        if (instance == null) {
            instance = new CommandDispatcher();
        }
        return instance;
    }

    /**
     * コマンドをキューに格納します。
     *
     * @param cmd キューに格納するコマンド。
     */
    public void enqueueCommand(String cmd) {
        commandQueue.enqueue(cmd);
    }

    /**
     * コマンドを実行します。
     *
     * @param request 実行するコマンドリクエスト
     */
    public void execute(CommandRequest request) {
        CommandJob job = createJob(request);
        // An unknown command name yields no job, and the request is then silently dropped.
        if (job == null) {
            return;
        }
        job.run();
    }

    /**
     * 実行用コマンドの生成・格納を行います。
     *
     * @param request CommandRequest
     * @return 生成した CommandJob
     */
    protected CommandJob createJob(CommandRequest request) {
        Command gof = null;

        // リクエストにコマンドがなければコマンド名から生成する
        String str = request.getCommandName();
        // A command already attached to the request is used as is, and its name is not parsed.
        gof = request.getCommand();
        if (gof == null) {
            // Text before the first "%" names the command and the text after it becomes its
            // argument. For example, "OpenPrjSeq%x.prj" gives command "OpenPrjSeq" with argument
            // "x.prj"; "a%b%c" gives argument "b" only.
            String[] strs = str.split("%");
            gof = CommandQueue.createCommand(strs[0]);
            if (gof == null) {
                return null;
            }
            if (strs.length > 1) {
                gof.setArgument(strs[1]);
            }
        }
        if (lastPoint != null) {
            gof.setLocation(lastPoint);
        }
        CommandJob job = new CommandJob(gof);
        job.setRequest(request);
        // Request mode 1 becomes job mode 0 and request mode 2 becomes job mode 1; any other mode
        // leaves the job's own default.
        switch (request.getMode()) {
        case 1:
            job.setMode(0);
            break;
        case 2:
            job.setMode(1);
            break;
        }
        return job;
    }

    /**
     * コンテキストメニューの最終のクリック位置を設定します。
     *
     * @param point クリック位置
     */
    public Point getLastPoint() {
        return lastPoint;
    }

    /**
     * Passing null stops createJob from setting a location on later commands.
     */
    public void setLastPoint(Point point) {
        lastPoint = point;
    }
}
