/*
 * Error frame whose constructor sizes the frame, centres it with the Costants resolution and then
 * shows the error text in an OK dialog.
 */
package zallavo.gtpi.grafica;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import zallavo.gtpi.util.Costants;

import java.awt.Color;
import java.awt.Toolkit;

public class MessageBoxFrame extends JFrame {
    int x = 600;
    int y = 110;

    JLabel sel;
    String messaggio;
    
    // parametri icona
    JLabel icona1;
    ImageIcon icon1;

    // costruttore
    public MessageBoxFrame(String errore) {
        super("Messaggio errore");
        messaggio = errore;
        setResizable(false);
        setIconImage(Toolkit.getDefaultToolkit().getImage( Costants.IMAGES_DIR+"logo.gif"));
        setSize(x,y);
        getContentPane().setLayout(null);
        getContentPane().setBackground(new Color(55,89,124));
        // Centring example: with the width of 600 the left edge is RIS_X/2 - 300, and with the
        // height of 110 the top edge is RIS_Y/2 - 55.
        setLocation((Costants.RIS_X/2)-(x/2),(Costants.RIS_Y/2)-(y/2));
        
                
        // The dialog is modal, so the constructor does not return until the user dismisses it.
        MessageBox.errorMessage(this, errore);  
    }

    
}
