/*
 * Forwards each property change event to the registered filters and runs a filter's action only
 * when it matches the event. Filters are checked in registration order, and a filter added twice
 * runs twice.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * 登録されたフィルタにPropertyChangeEventを伝播するリスナ。
 * 
 * イベントに合致したフィルタの処理を実行する。
 */
public class PropertyChangeDispatcher implements PropertyChangeListener {
    
    private List listeners;
    
    public PropertyChangeDispatcher() {
        listeners = new ArrayList();
    }

    public void addListener(PropertyChangeFilter filter) {
        listeners.add(filter);
    }
    
    public void propertyChange(PropertyChangeEvent event) {
        for (PropertyChangeFilter filter : (List<PropertyChangeFilter>) listeners) {
            // ここでfilterを吟味する
            if (filter.matches(event)) {
                filter.execute();            
            }
        }
    }

}
