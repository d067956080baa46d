/*
 * Modal dialog in which the user picks a color for each stereotype of a classifier and ticks which
 * stereotypes to apply. layoutComponents fills a three-column grid from the stereotype names in
 * AppContext properties, one row of header, color button and Apply checkbox per name, then blank
 * padding rows, an All Class Diagrams checkbox and the OK, CANCEL and Restore buttons. Color
 * buttons open ColorChooser and record the choice in colorMap. Once the dialog closes, callers
 * read getResult, isAllSelected and getSelectedColorMap. The color map and both stereotype lists
 * are static, so every instance shares them and they persist from one dialog to the next.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class ColorMapDialog extends JDialog implements ActionListener {
    /**
     * result status from this dialog.
     * initial value is CANCEL.
     */
    private int result = 2;
    /**
     * True only while reset rebuilds the grid, so that addCheckBox and the ALL checkbox put back
     * the existing boxes, with their selection, instead of creating new ones.
     */
    private static boolean restoring = false;

    /**
     * mapping of <Stereotype> to <Color>
     */
    private static HashMap colorMap = new HashMap();

    /**
     * current stereotypes
     */
    private static List stereotypes;

    /**
     * stereotypes of the previous load
     */
    private static List previousStereotypes;

    /**
     * mapping of <Stereotype> to <JCheckBox>
     */
    private Map checkBoxes = new HashMap();

    /**
     * container of the dialog.
     */
    private Container contentPane;

    /**
     * grid panel which appear above South panel in the dialog.
     */
    private JPanel gridPanel = new JPanel();

    public ColorMapDialog( Frame frame )
            throws HeadlessException {
        // The second argument makes the dialog modal, so showing it blocks the caller until one of
        // the three buttons hides it again.
        super( frame, true );

        contentPane = getContentPane();
        layoutComponents();
        setTitle( "Stereotype Color Map for Classifier" );
        // pack computes a preferred size, which setSize then replaces with a fixed 420 by 300.
        pack();
        // set dialog size
        setSize( 420, 300 );
        CollectionUtil.initDialog(this);
    }

    /**
     * stereotypes is emptied in place; loadStereotypes then makes that emptied list
     * previousStereotypes, so no name counts as seen before and every color is reloaded from
     * properties, dropping the colors the user picked.
     */
    public void reset() {
        if( stereotypes != null ) {
            stereotypes.clear();
        }
        gridPanel.removeAll();
        colorMap.clear();
        restoring = true;
        layoutComponents();
        restoring = false;
    }

    private void layoutComponents() {
        contentPane.setLayout( new BorderLayout() );
        // grid panel
        contentPane.add( gridPanel, BorderLayout.CENTER );
        gridPanel.setLayout( new GridLayout( 0, 3 ) );

        Border b = BorderFactory.createLineBorder( Color.BLACK );
        CompoundBorder cb = BorderFactory.createCompoundBorder(
                BorderFactory.createRaisedBevelBorder(), b );

        // i is declared outside the loop so that the padding loop below carries on from the number
        // of stereotype rows.
        int i = 0;
        loadStereotypes();
        for( ; i < stereotypes.size(); i++ ) {
            String stereotype = ( String ) stereotypes.get( i );
            // create stereotype header field
            addStereotypeHeader( gridPanel, stereotype );
            // add stereotype color button
            addColorButton( gridPanel, cb, stereotype );
            // add check box
            addCheckBox( gridPanel, stereotype );
        }

        // add dummy
        for( ; i < AppContext.properties.getInt( "uml.stereotype.num" ) + 1; i++ ) {
            // Pads the grid to uml.stereotype.num + 1 rows in total: with num 3 and two distinct
            // names the list has three entries (the leading empty one plus two), so one blank row
            // is added.
            addLabel( gridPanel, "                " );
            addLabel( gridPanel, "                " );
            addLabel( gridPanel, "                " );
        }

        // add two dummy fields
        addLabel( gridPanel, "                " );
        addLabel( gridPanel, "                " );
        // add last checkbox - select all stereotype
        if( !restoring ) {
            JCheckBox box = new JCheckBox( "All Class Diagrams" );
            box.setActionCommand( "ALL" );
            gridPanel.add( box );
            checkBoxes.put( "ALL", box );
        } else {
            // During reset the existing ALL box is put back with its selection unchanged.
            JCheckBox box = ( JCheckBox ) checkBoxes.get( "ALL" );
            gridPanel.add( box );
        }

        // South panel for the buttons OK, CANCEL & RESTORE
        // OK button 
        JButton okButton = new JButton( "OK" );
        okButton.setActionCommand( "OK" );
        okButton.addActionListener( this );
        // CANCEL button 
        JButton cancelButton = new JButton( "CANCEL" );
        cancelButton.setActionCommand( "CANCEL" );
        cancelButton.addActionListener( this );
        // RESTORE button 
        JButton restoreButton = new JButton( "Restore Properties" );
        restoreButton.setActionCommand( "RESTORE" );
        restoreButton.addActionListener( this );

        JPanel southPanel = new JPanel();
        Container container = contentPane;
        container.add( southPanel, BorderLayout.SOUTH );
        // add the buttons to the south panel
        southPanel.add( okButton );
        southPanel.add( cancelButton );
        southPanel.add( restoreButton );
    }

    private void addLabel( JPanel panel, String name ) {
        JLabel label = new JLabel( name );
        label.setHorizontalAlignment( JLabel.CENTER );
        panel.add( label );
    }

    /**
     * loads all stereotypes from AppContext
     */
    private void loadStereotypes() {
        // The old list is kept so that addColorButton can tell which names already have a color in
        // colorMap; the empty string always comes first and stands for classifiers with no
        // stereotype.
        previousStereotypes = stereotypes;
        stereotypes = new ArrayList();
        stereotypes.add( "" );

        for( int i = 0; i < AppContext.properties.getInt( "uml.stereotype.num" ); i++ ) {
            String name = AppContext.properties.getText(
                    "uml.stereotype.name." + i );
            if( name != null && !"".equals( name ) ) {
                // Names are lowercased and deduplicated, so they never equal the uppercase
                // commands OK, CANCEL and RESTORE or the ALL checkbox key.
                name = name.toLowerCase();
                if( !stereotypes.contains( name ) ) {
                    stereotypes.add( name );
                }
            }
        }
    }

    private void addCheckBox( JPanel panel, String stereotype ) {
        // A new Apply box is created outside reset, and also during reset for a stereotype that
        // has no box yet.
        if( !restoring || !checkBoxes.containsKey( stereotype ) ) {
            JCheckBox box = new JCheckBox( "Apply" );
            box.setActionCommand( stereotype );
            panel.add( box );
            checkBoxes.put( stereotype, box );
        } else {
            panel.add( ( JCheckBox ) checkBoxes.get( stereotype ) );
        }
    }

    private void addColorButton( JPanel panel, Border b, String stereotype ) {
        JButton button = new JButton();
        button.setActionCommand( stereotype );
        Color color;
        // check if the same stereotype existed previously
        if( previousStereotypes != null && previousStereotypes.contains( stereotype ) ) {
            // A stereotype from the previous load keeps its entry in colorMap, which may be a
            // color the user chose; otherwise the stored stereotype color is used, or the
            // uml.color.class color if there is none, and that color is recorded.
            color = ( Color ) colorMap.get( stereotype );
        } else {
            // retrieve a color of current stereotype from cache
            color = AppContext.properties.findStereotypeColor( stereotype );
            if( color == null ) {
                color = AppContext.properties.getColor( 
                        "uml.color.class" );
            }
            // add to colorMap
            colorMap.put( stereotype, color );
        }
        // set background color
        button.setBackground( color );
        // The button's action command is the stereotype name, which actionPerformed then uses as
        // the key into colorMap and checkBoxes.
        button.addActionListener( this );
        button.setBorder( b );

        panel.add( button );
    }

    private void addStereotypeHeader( JPanel panel, String stereotype ) {
        String text;
        if( stereotype.length() == 0 ) {
            text = "no stereotype";
        } else {
            text = "<<" + stereotype + ">>";
        }

        JLabel label = new JLabel( text );
        label.setHorizontalAlignment( JLabel.CENTER );
        panel.add( label );
    }

    public boolean isAllSelected() {
        return ( ( JCheckBox ) checkBoxes.get( "ALL" ) ).isSelected();
    }

    public Map getSelectedColorMap() {
        // Includes only stereotypes whose Apply box is ticked, each mapped to its current color;
        // the empty-string stereotype is included too when ticked.
        Map map = new HashMap();
        // check every stereotype and add it to MAP if selected
        for( int i = 0; i < stereotypes.size(); i++ ) {
            String stereotype = ( String ) stereotypes.get( i );
            JCheckBox box = ( JCheckBox ) checkBoxes.get( stereotype );
            if( box.isSelected() ) {
                Color color = ( Color ) colorMap.get( stereotype );
                map.put( stereotype, color );
            }
        }

        return map;
    }

    public void actionPerformed( ActionEvent event ) {
        String command = event.getActionCommand();

        // result becomes 1 for OK, 2 for CANCEL and 3 for RESTORE, and each of them hides the
        // dialog, which returns control to the caller that showed it.
        if( command.equals( "OK" ) ) {
            // store OK action
            result = 1;
            setVisible( false );
        } else if( command.equals( "CANCEL" ) ) {
            // store Cancel action
            result = 2;
            setVisible( false );
        } else if( command.equals( "RESTORE" ) ) {
            // store restore action
            result = 3;
            setVisible( false );
        } else {
            // Color Button
            ColorChooser chooser = ColorChooser.getInstance();
            // Every other command comes from a color button, because the checkboxes get no
            // listener; only a chooser result of 1 applies a color.
            chooser.showDialog();
            // is user selected a color?
            if( chooser.getResult() != 1 ) {
                return;
            }
            
            // Picking a color also ticks that stereotype's Apply box, so getSelectedColorMap
            // returns the new color without the user ticking it.
            Color color = chooser.getColor();
            // set background color of the button
            ( ( JButton ) event.getSource() ).setBackground( color );
            // save the selected color with stereotype
            colorMap.put( command, color );
            ( ( JCheckBox ) checkBoxes.get( command ) ).setSelected( true );
        }
    }

    public int getResult() {
        return result;
    }
}
