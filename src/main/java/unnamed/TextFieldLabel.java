/*
 * Edit field whose editor wraps a single-line Swing text field; setting self state 1 centers the
 * text.
 */
package unnamed;

import javax.swing.JTextField;

public class TextFieldLabel extends EditField {

    public TextFieldLabel() {
        super();
    }
    
    public TextFieldLabel(ElementPresenter elementPresenter) {
        super(elementPresenter);
    }

    /**
     * 編集用のテキストフィールドとエディタを生成します。
     */
    protected void createEditor() {
        // Existing components are reused, so repeated calls create each one only once. The editor
        // is sized one column narrower than getColumnWidth, for example 9 columns when the width
        // is 10.
        if (textComponent == null) {
            textComponent = new JTextField();
        }
		if (fieldEditor == null) {
			fieldEditor=new FieldEditor();
			fieldEditor.setComponent(textComponent);
			fieldEditor.setColumns(getColumnWidth() - 1);	
		}
		setEditing(false);
    }

    /**
     * 値が1の場合はアライメントをセンタリング指定になるように
     * javax.Swing.JTextFieldに指示します。
     * 
     * @param isSelf
     */
    @Override
    public void setSelfState(int isSelf) {
        super.setSelfState(isSelf);
        
        if (isSelf == 1) {
            setAlignment(JTextField.CENTER);
        }
    }
    
    /**
     * アライメントを調整します。
     * 
     * @param alignment
     */
    private void setAlignment(int alignment) {
 		// Before createEditor has made the text component, alignment requests have no effect.
 		if (textComponent != null) {
			((JTextField) textComponent).setHorizontalAlignment(alignment);
		}       
    }
}
