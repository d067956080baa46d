/*
 * Reimplements the observer list on its own fields so that setChanged is public and changes to the
 * list itself mark the object changed. addObserver, deleteObserver and deleteObservers set the
 * changed flag, and notifyObservers delivers only while that flag is set, clearing it under the
 * lock before calling observers from a snapshot. The observer vector is transient: writeObject
 * streams the Serializable observers and then a null terminator, and readObject rebuilds the list
 * through addObserver. storeState and restoreState save and restore a copy of the list for undo,
 * and clone gives each copy its own vector.
 */
package JP.co.obnevio.caddies.uml.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.undo.StateEditable;

/**
 * 拡張Observableクラス
 * <ul>
 * <li>{@link ExObservable#setChanged}をpublicで公開する</li>
 * </ul>
 *
 */
public class ExObservable extends Observable implements StateEditable,Cloneable,Serializable{

    public static final long serialVersionUID = -4030011647484958863L;
	
    /**
     * 変更状態を示すブール値
     */
    protected boolean		ex_changed = false;
    /**
     * オブザーバーのベクター値
     */
    protected transient Vector		ex_obs = null;

    /**
     * オブザーバーを登録する。
     * 既に登録されているオブザーバーは追加しない。
     * @param	o	オブザーバーオブジェクト
     * */
    public synchronized void addObserver(Observer o) {
        // The vector is created lazily and stays null until the first registration, which is why
        // countObservers, deleteObserver, deleteObservers and notifyObservers all check for null.
        if(ex_obs == null) {
            setChanged();
            ex_obs = new Vector();
        }
        // contains compares with equals, so an observer already in the list is not added again and
        // is notified only once per delivery.
        if(!ex_obs.contains(o)) {
            setChanged();
            ex_obs.addElement(o);
        }
    }

    /**
     * 引数で指定されたオブザーバーをベクター値から削除する。
     * @param	o	オブザーバーオブジェクト
     * */
    public synchronized void deleteObserver(Observer o) {
        if(ex_obs != null) {
            // The flag is set even when o is not registered, so the next notifyObservers call
            // still delivers.
            setChanged();
            ex_obs.removeElement(o);
        }
    }

    /**
     * 変更されている場合、すべてのオブザーバーに通知する。
     */
    public void notifyObservers() {
        notifyObservers(null);
    }

    /**
     * 変更されている場合、すべてのオブザーバーに引数を付けて通知する。
     * 通知の前に変更状態を解除する。
     *
     */
    public void notifyObservers(Object ex) {
		Object[] arrLocal;

		if (ex_obs == null)
			return;
		synchronized (this) {
			if (!ex_changed)
				return;
			// The snapshot and the flag reset happen together under the lock. An observer that
			// adds or removes observers during update does not change this delivery, and a
			// concurrent second call finds the flag cleared and returns.
			arrLocal = ex_obs.toArray();
			ex_changed = false;
		}
		/* ローカルのコピーに逆順で通知する*/
		for (int i = arrLocal.length - 1; i >= 0; i--)
			((Observer) arrLocal[i]).update(this, ex);
    }

    /**
     * すべてのオブザーバーを解除する
     */
    public synchronized void deleteObservers() {
        if(ex_obs != null) {
            setChanged();
            ex_obs.removeAllElements();
        }
    }

    /**
     * 変更ありの状態にする。
     */
    public synchronized void setChanged() {
        ex_changed = true;
    }

    /**
     * 変更状態を初期化する
     */
    protected synchronized void clearChanged() {
        ex_changed = false;
    }

    /**
     * 変更状態を確認する
     */
    public synchronized boolean hasChanged() {
        return ex_changed;
    }

    /**
     * オブザーバーの数を取得する
     */
    public synchronized int countObservers() {
        if(ex_obs == null) {
            return 0;
        }
        return ex_obs.size();
    }

    /**
     * オブザーバーベクター値を取得する。
     */
    public Vector	getObservers() {
        // Returns the internal vector itself rather than a copy, and null if no observer was ever
        // added.
        return ex_obs;
    }
    
    /*------------------------------------------------------------------------*/
    /** このオブジェクトのアンドゥ時点での状態をテーブルに格納する。
     * <ul>
	 * <li>ex_obs（Vector）をクローンし、テーブルに格納する。</li>
     * </ul>
     * ex_obsがnullの場合は何も格納しない。
     *
     * @param table アンドゥ時点でのExObservableの状態を格納する為のテーブル
     */
    /*------------------------------------------------------------------------*/
    public void storeState(Hashtable table) {
    	// The stored clone is shallow: the table gets its own vector, but it holds the same
    	// observer objects.
    	if (ex_obs == null) return;
    	table.put("ex_obs", ex_obs.clone());
    }
    
    /*------------------------------------------------------------------------*/
    /** アンドゥ時点での状態を表すテーブルから、このオブジェクトの状態を復元する。
     * <ul>
	 * <li>テーブルからex_obs（Vector）を復元する。</li>
     * </ul>
     *
     * @param table アンドゥ時点でのExObservableの状態を格納するテーブル
     */
    /*------------------------------------------------------------------------*/
    public void restoreState(Hashtable table) {
        Vector bk = null;
        bk = (Vector)table.get("ex_obs");
        // A missing entry leaves the list unchanged. Otherwise the stored vector is copied, so
        // later changes do not reach the table.
        if(bk != null) {
        	setChanged();
        	this.ex_obs = (Vector) bk.clone();
    	}
    	return;
    }

    /**
     * オブザーバーのうちSerializableなものを書き出し、
     * 最後に終端マーカーとしてnullを書き出す。
     * @param out オブジェクト出力ストリーム
     * @exception IOException
     * @see java.io.Serializable
     *
     */
    private void writeObject(java.io.ObjectOutputStream out)
        throws java.io.IOException {
        // Serializeする
        out.defaultWriteObject();
        // Observable内のベクター
        Vector localobs = null;

        // The clone is taken under the lock so that writing works on a stable copy while other
        // threads register or remove observers.
        synchronized (this){
            if (ex_obs != null) {
                // Clone
                localobs = (Vector)ex_obs.clone();
            }
        }
        // Observableリストをスキャン
        if(localobs != null){
            for (int i=0; i<localobs.size(); i++ ){
                Observer obs = (Observer)localobs.elementAt(i);
                // Observers that are not Serializable are skipped without notice, so a
                // deserialized copy registers only the serializable ones.
                if (obs instanceof java.io.Serializable) {
                    // Push
                    out.writeObject(obs);
                }
            }
        }
        // 終端マーカー
        out.writeObject(null);
    }
    
    /*------------------------------------------------------------------*/
    /**
     * オブザーバリストを読み取る。
     *
     * @param in オブジェクト入力ストリーム
     * @exception IOException
     * @exception ClassNotFoundException
     */
    private void readObject(ObjectInputStream in)
        throws ClassNotFoundException, IOException {

        // This restores ex_changed; ex_obs is transient and therefore starts out null.
        in.defaultReadObject();
        Object obj;
        // 読み取り
        while(null != (obj = in.readObject())){
            // Each observer goes through addObserver, which creates the vector and sets the
            // changed flag. If only the terminator is read, ex_obs stays null and ex_changed keeps
            // its serialized value.
            addObserver((Observer)obj);
        }
    }

    /*----------------------------------------------------------------------*/
	/** クローンの作成
     * @see java.lang.Object#clone()
     */
    /*----------------------------------------------------------------------*/
    public Object clone(){
        ExObservable newObject = null;
    	try{
            newObject = (ExObservable)super.clone();
            if(ex_obs != null){
                // super.clone copies only the field reference, so without this step the copy and
                // the original would share one list and a change to either would show in both.
                newObject.ex_obs = (Vector)ex_obs.clone();
            }
        }
		catch (CloneNotSupportedException e) { 
                // this shouldn't happen, since we are Cloneable
    			throw new InternalError();
        }
		return newObject;
    }
}
