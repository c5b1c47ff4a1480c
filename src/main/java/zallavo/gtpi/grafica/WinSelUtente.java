/*
 * Runs a modal dialog that lets the user pick a registered user from a combo box. The constructor
 * filters the given names into utenti, loads them into the combo box, and ends the whole program
 * if the window is closed or "Esci" is pressed. setScelta stores the chosen user in the shared
 * Costants fields and retitles the owner window, provided a file at Costants.getPathSer() exists;
 * otherwise it shows an error and the dialog stays open.
 */
package zallavo.gtpi.grafica;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;

import zallavo.gtpi.util.Costants;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

public class WinSelUtente extends JDialog {
	
	int x = 380, y = 200;
	JLabel  jlabel;
    JButton jbok, jbchiudi;
    JComboBox jcomboutente;  
    Vector utenti = new Vector();
	/**
	 * Main window whose title setScelta updates after a successful choice.
	 */
	WinMain _owner;	
	/** static attribute */
	static {		
		// These combo box colours are set once, when the class loads, and apply to every combo box
		// created afterwards.
		UIManager.put("ComboBox.background", new Color(207,207,207));
		UIManager.put("ComboBox.foreground", new Color(0,0,64));
		UIManager.put("ComboBox.selectedBackground", new Color(255,255,255));
    }
    
    public WinSelUtente(WinMain owner, Vector ute) {
        super(owner, "Avvisi telematici 2007", true);
        this._owner = owner;
    	setResizable(false);   	
        setSize(x,y);
        setLocation((Costants.RIS_X / 2) - x / 2, (Costants.RIS_Y/2) - y / 2);
       	getContentPane().setLayout(null);
        getContentPane().setBackground(new Color(207,207,207));
        /** label, bottoni */
        jlabel = new JLabel("Selezionare un utente:");
        jbok = new JButton("OK");
        jbchiudi = new JButton("Esci");  
        //MAC OS
        String os = System.getProperty("os.name"); 
        if(os.equalsIgnoreCase("Mac OS") || os.equalsIgnoreCase("Mac OS X")){
        	createGraficOS();		
        }         
        addJLabel();
        addJButton();
        // Must run before caricaUtenti, which fills the combo box from the filtered utenti field.
        controlloVettore(ute);
        caricaUtenti();
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
            	// Closing this dialog ends the JVM rather than returning to the owner window.
            	System.exit(0);
            	}});
     }
     
     /** funzione grafica per Mac OS */
     
     private void createGraficOS() {
     	jbok.setFont(new Font("Arial", Font.BOLD, 10));
     	jbchiudi.setFont(new Font("Arial", Font.BOLD, 10));
     	jlabel.setFont(new Font("Dialog", Font.PLAIN, 11));
     }
     /**
      * Drops the name "utente" in any case and keeps every other entry, including empty ones. Each
      * element must be a String or the cast fails.
      */
     private void controlloVettore(Vector ute){
     	Vector newUser = new Vector();
    	for(int i=0; i<ute.size(); i++){
    		String utente = (String)ute.elementAt(i);
    		if(!utente.equalsIgnoreCase("utente")){
    		  	newUser.addElement(utente);		
    		}
    	}
    	utenti = newUser;
     }
    private void addJButton() {
    	jbok.setBounds(270, 40, 80, 20);
    	jbok.setForeground(Color.white);
    	jbok.setBackground(new Color(45,89,134));		  
    	jbok.addActionListener(new Utente(this));		  
    	getContentPane().add(jbok);		
    	
    	jbchiudi.setBounds(270, 110, 80, 20);
    	jbchiudi.setForeground(Color.white);
    	jbchiudi.setBackground(new Color(45,89,134));		  
    	// Esci listens for a mouse press, not an action event, and it ends the JVM.
    	jbchiudi.addMouseListener(new MouseAdapter() {
    		public void mousePressed(MouseEvent e) {
    			System.exit(0);
    			}});
    	getContentPane().add(jbchiudi);
    }
    private void addJLabel() {
    	//JLabel
    	jlabel.setBounds(10, 10, 250, 20);
    	jlabel.setFont(new Font("Tahoma", java.awt.Font.BOLD, 12));
    	jlabel.setForeground(new Color(0,0,64));
    	getContentPane().add(jlabel);
    }
    private void caricaUtenti(){
   	 jcomboutente = new JComboBox();  	  	
   	 for(int i=0; i<utenti.size(); i++)
   		jcomboutente.addItem(utenti.elementAt(i));
   	 jcomboutente.setBounds(10, 40, 220, 20);
   	 jcomboutente.setEditable(false);
   	 // No more than five names show at once; longer lists scroll.
   	 jcomboutente.setMaximumRowCount(5);
   	 getContentPane().add(jcomboutente);   	 
    }    
    protected void setScelta(){
    	String utente_scelto = (String)jcomboutente.getSelectedItem();	
    	// NAME_DIR is assigned before the existence check and stays changed even when the check
    	// fails.
    	Costants.NAME_DIR = Costants.SEPARATOR + utente_scelto;    	
    	if(esisteUtente(utente_scelto)){
        	Costants.MULTI_UTENTE = true;        	
        	Costants.TITOLO_UTENTE = "      Utente: " + utente_scelto;   
        	this.dispose();
        	_owner.setTitle("Avvisi telematici - Dichiarazioni 2007" + Costants.TITOLO_UTENTE);
    	}else{
    		MessageBox.errorMessage(this, "Attenzione !\nL'utente selezionato non esiste.\nLa sua cartella è stata cancellata senza utilizzare la funzione \n'Elimina Utente' dell'applicazione.");
    	}
    }
    private boolean esisteUtente(String ute){
    	// Returns true only if a file or directory exists at the path Costants.getPathSer() gives
    	// at the moment of the call.
    	File file = new File(Costants.getPathSer());
    	if(file.exists()){
	    	return true;	    	
    	}
    	return false;
    }
}
