/*
 * Turns focus changes into CommandEvents that carry this adapter's name and event id. Listeners
 * live in one static EventListenerList shared by all instances. The first adapter created while
 * the list is empty registers the CommandDispatcher singleton. On focus gain a text component's
 * text is saved. On focus loss an event is sent only if that text changed, but always for other
 * components; disabled adapters send nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.event.EventListenerList;
import javax.swing.text.JTextComponent;

/**
 * フォーカスイベントをコマンドイベントとしてリスナに通知します。
 */
public class FocusEventAdapter implements FocusListener {
  /**
   * Because the list is static, a listener added through any adapter gets events from all
   * adapters.
   */
  protected static EventListenerList listenerList = new EventListenerList();
  protected int eventId = 1;
  protected boolean enabled = true;
  private String name = null;

  /**
   * フォーカス取得時のテキストを保持します。
   */
  public String lastText = null;

  /**
   * コンストラクタです。
   */
  public FocusEventAdapter(String cName) {
    this(cName, 1);
  }
  
  public boolean isEnabled() {
		return enabled;
  }
  /**
   * コンストラクタです。
   * 
   * リスナが未登録であれば既定のコントローラを登録します。
   */
  public FocusEventAdapter(String cName, int anEventId) {
    setName(cName);
    // Later adapters find the list non-empty and add nothing, so the dispatcher is registered only
    // once.
    if (listenerList.getListenerCount() < 1) {
      addListener(CommandDispatcher.getInstance());
    }
    eventId = anEventId;
  }

  /**
   * イベント名を設定します。
   */
  protected void setName(String string) {
    name = string;
  }

  /**
   * リスナを登録します。
   * @param listener
   */
  public void addListener(CommandListener listener) {
    listenerList.add(CommandListener.class, listener);
  }

  /* (非 Javadoc)
   * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
   */
  public void focusGained(FocusEvent e) {
		if (e.getComponent() instanceof JTextComponent) {
		  JTextComponent t = (JTextComponent)e.getComponent();
		  lastText = t.getText();
		}
  }

  /* (非 Javadoc)
   * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
   */
  public void focusLost(FocusEvent e) {

	if(e.getComponent() instanceof JTextComponent){
		JTextComponent t = (JTextComponent)e.getComponent();
		
		// If focusGained never saved text, lastText is still null and a non-null text counts as
		// changed, so the event fires.
		if( !t.getText().equals(lastText) ){
			handleFocus( e );
		}
	}else{
		handleFocus( e );
	}
  }

  /**
   * フォーカスイベントを処理します。
   * 
   * @param e
   */
  public void handleFocus(FocusEvent e) {
    if (!isEnabled())
      return;

    // The name set in the constructor is the event's command name, and the event keeps the focus
    // event's source and id.
    CommandEvent actionEvent =
    new CommandEvent(e.getSource(), e.getID(), name,
        -1, eventId);
    fireEvent(actionEvent);
  }

  /**
   * 登録されたリスナにイベントを送信します。
   * 
   * @param anEvent
   */
  protected void fireEvent(CommandEvent anEvent) {
    Object[] l = listenerList.getListenerList();
    // The list stores class and listener in pairs, so the loop steps back two at a time from the
    // last pair and notifies the most recently added listener first.
    for (int i = l.length - 2; i >= 0; i -= 2) {
          if (l[i] == CommandListener.class) {
        ((CommandListener) l[i + 1]).commandPerformed(anEvent);
          }
    }
  }

  /**
   * 有効/無効の設定
   */ 
  public void setEnabled( boolean b ){
	enabled = b;
  }

}
