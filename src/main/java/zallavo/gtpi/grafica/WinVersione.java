/*
 * Shows a fixed-size modal information dialog made of one image label and a "Chiudi" button that
 * disposes it. All sizes and positions come from an 800 by 600 reference area rather than from
 * Costants.
 */
package zallavo.gtpi.grafica;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import zallavo.gtpi.util.Costants;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class WinVersione extends JDialog {
	
	int hfd = 600, wfd = 800;//Utilizzata 600 x 800
	ImageIcon icona_info_screen;
	JLabel jlicona_info_screen;	
	JButton jbchiudi;
	/**
	 * Half the reference area: x = 400 and y = 300.
	 */
	int x = wfd * 1/2, y = hfd * 1/2;
	
    public WinVersione(JFrame owner) {
        	super(owner, "Informazioni sull'applicazione", true);
	        setResizable(false);   	
	        // The dialog is 400 by 330 and is placed at ((800 − 400) / 2, (600 − 300) / 2), which
	        // is (200, 150).
	        setSize(x,330);   		
	        setLocation((wfd - x)/ 2, (hfd - y) / 2);
	       	getContentPane().setLayout(null);
	    
	        icona_info_screen = new ImageIcon(Costants.IMAGES_DIR + "Info_screen.gif");
	        jlicona_info_screen = new JLabel(icona_info_screen);
	        jbchiudi = new JButton("Chiudi");	        	        
	        // Integer arithmetic puts the button at (266, 225): 400 × 2 / 3 = 266 and 300 × 3 / 4
	        // = 225.
	        jbchiudi.setBounds((wfd - 400)*2/3, (hfd - 300)*3/4, 80, 30);
	        jbchiudi.setBackground(new Color(183,183,183));		  
	        jbchiudi.setForeground(new Color(0,0,102));
	        jbchiudi.addMouseListener(new MouseAdapter() {
	            public void mousePressed(MouseEvent e) {
	            	dispose();
	            	}});
	        // The button is added before the image label, so with a null layout it sits above the
	        // image in the z-order and stays visible.
	        getContentPane().add(jbchiudi);
	        jlicona_info_screen.setBounds(0,0,x,y);
	        getContentPane().add(jlicona_info_screen);
     }  
    
    	private static final boolean DEBUG_ON = false;
}
