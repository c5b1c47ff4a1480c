/*
 * Runs a modal dialog that either registers new users or deletes existing ones, depending on the
 * call type passed to the constructor ("R" registers, any other value gives the delete layout).
 * The user file is read once through FileUtente at construction, and its names fill column 1 of a
 * one-column grid. Register and delete both check the typed name against the grid, call FileUtente
 * to change the file, and then update the grid in place. Clicking a grid row copies its name into
 * the text field. Closing the dialog reads the file again and may open the user selection dialog.
 */
package zallavo.gtpi.grafica;

import CoffeeTable.Grid.GridAdapter;
import CoffeeTable.Grid.GridAttributes;
import CoffeeTable.Grid.GridEvent;
import CoffeeTable.Grid.JGridPanel;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import zallavo.gtpi.file.FileUtente;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.Utility;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.util.Vector;

public class WinRegUtente extends JDialog {
    
	/**
	 * Dialog width and height in pixels, also used to centre the dialog on screen.
	 */
	int x = 540, y = 290;	
    JFrame owner;    
    JLabel sel;
    JTextField utente;
    JButton jregistra, jelimina, jchiudi;
    JPanel jpa1, jpa2, jpa3;
    JGridPanel grid_utenti;
	/**
	 * Call type from the constructor; "R" picks the register layout and the left-hand grid
	 * position, and anything else picks the delete layout.
	 */
	String scelta = "";
	FileUtente fileUtente = null;
	
	/** static attribute */
	static {		
		// These UIManager defaults are set once, when the class loads, and apply to every table
		// and scroll bar created afterwards in the application, not only this dialog.
		UIManager.put("Table.selectionBackground", new Color(223,223,223));
		UIManager.put("TableHeader.background", new Color(180,180,180));
		UIManager.put("ScrollBar.thumb", new Color(223,223,223));
		UIManager.put("ScrollBar.thumbHighlight", new Color(223,223,223));
    }
     	
    public WinRegUtente(JFrame owner, String tipo_chiamata) {
        super(owner, "Multiutenza - Registrazione nuovo utente", true);
        this.owner = owner;
		scelta = tipo_chiamata;
		// The file must be read before buildGrid runs at the end of the constructor, because the
		// grid is filled from fileUtente's list. A read failure is ignored here.
		try{
		  fileUtente = new FileUtente(this.owner);
		  fileUtente.readFileUte();
		}catch(IOException e){			
		}
	    	if(scelta.equalsIgnoreCase("E")){
	    		setTitle("Multiutenza - Eliminazione utenti registrati");
	    	}
    	setResizable(false);   	
        setSize(x,y);
        // Centres the dialog on the screen size held in Costants by subtracting half the dialog
        // size (270 and 145 pixels).
        setLocation((Costants.RIS_X / 2) - x / 2, (Costants.RIS_Y/2) - y / 2);
       	// A null layout means every component is placed only by its own setBounds call.
       	getContentPane().setLayout(null);
        getContentPane().setBackground(new Color(207,207,207));
        /** oggetti */
    	sel = new JLabel("Inserire il nome utente:");
    	utente = new JTextField();
    	jregistra = new JButton("Registra");
    	jchiudi = new JButton("Chiudi");
    	jelimina = new JButton("Elimina");
    	jpa1 = new JPanel();
    	jpa1.setLayout(null);
    	jpa1.setBackground(new Color(207,207,207));
    	jpa1.setBounds(230, 30, 700,200);
    	jpa2 = new JPanel();
    	jpa2.setLayout(null);
    	jpa2.setBackground(new Color(207,207,207));
    	jpa2.setBounds(1, 5, 600,120);
    	// "R" puts the field and buttons on panel jpa1 to the right and the grid on the left. The
    	// delete layout places them straight on the content pane, with the grid on the right.
    	if(scelta.equalsIgnoreCase("R")){
    	 addJPanel1();
    	 addJPanel2();
    	}else {
    	 addJPanel3();	
    	}
    	String os = System.getProperty("os.name");
    	if(os.equalsIgnoreCase("Mac OS") || os.equalsIgnoreCase("Mac OS X")){
    		createGraficOS();		
    	}
    	// Runs after the layout methods because it writes into grid_utenti, which those methods
    	// create.
    	buildGrid(); 		
    }
        
    /** funzione grafica per Mac OS */
    
    private void createGraficOS() {
    	sel.setFont(new Font("Dialog", Font.PLAIN, 11));
    	jregistra.setFont(new Font("Arial", Font.BOLD, 10));    	
    	jchiudi.setFont(new Font("Arial", Font.BOLD, 10));
    	jelimina.setFont(new Font("Arial", Font.BOLD, 10));
    }
    private void addJPanel1() {
        /** selezione utente*/
    	sel.setBounds(10, 5, 150,20);
    	sel.setForeground(new Color(0,0,64));
    	jpa1.add(sel);
    	utente.setBounds(155, 5, 130,20);
    	utente.setBackground(new Color(217,217,217));
    	utente.setEditable(true);
    	utente.setText("");
    	jpa1.add(utente);
    	/** bottoni */
    	jregistra.setBounds(175, 55, 110, 20);
    	jregistra.setBackground(new Color(45,89,134));		  
    	jregistra.setForeground(Color.white);
    	jregistra.addActionListener(new RegistraUtente(this));
    	jpa1.add(jregistra);   
    	jchiudi.setBounds(175, 165, 110, 20);
    	jchiudi.setBackground(new Color(45,89,134));
    	jchiudi.setForeground(Color.white);
    	jchiudi.addActionListener(new ChiudiUtente(this));
    	jpa1.add(jchiudi); 
    	getContentPane().add(jpa1);
    }
    private void addJPanel2() {
    	/** creo grid */
    	creaGridUtenti();
    	getContentPane().add(grid_utenti);
    }
    private void addJPanel3() {    	
        /** selezione utente*/
    	sel.setBounds(10, 30, 150,20);
    	sel.setForeground(new Color(0,0,64));
    	getContentPane().add(sel);
    	utente.setBounds(150, 30, 130,20);
    	utente.setBackground(new Color(217,217,217));
    	utente.setEditable(true);
    	utente.setText("");
    	getContentPane().add(utente);
    	/** bottoni */
    	jelimina.setBounds(170, 90, 110, 20);
    	jelimina.setBackground(new Color(45,89,134));
    	jelimina.setForeground(Color.white);
    	jelimina.addActionListener(new EliminaUtente(this));
    	getContentPane().add(jelimina);   
    	jchiudi.setBounds(170, 190, 110, 20);
    	jchiudi.setBackground(new Color(45,89,134));
    	jchiudi.setForeground(Color.white);
    	jchiudi.addActionListener(new ChiudiUtente(this));
    	getContentPane().add(jchiudi);
    	/** creo grid */
    	creaGridUtenti();
    	getContentPane().add(grid_utenti);	
    }   
    /**
     * Fills the grid from row 1 and skips empty names and the name "utente" in any case. For
     * example, ["utente", "", "anna"] puts "anna" in row 1.
     */
    private void buildGrid(){
    	Vector element = fileUtente.listUtenti();
    	int j=1;
    	for (int i=0; i<element.size(); i++) {
    		String value = (String)element.elementAt(i);
    		if(value.length()!=0 && !(value.equalsIgnoreCase("utente"))){
    			grid_utenti.setCellText(1, j, value, false);
    			j++;
    		}
    	}	
    }  	
    /** lunghezza campo di testo*/
    private boolean lenghtCampotesto(String campoTesto){
	    // Accepts lengths from 3 to 16 inclusive. "ab" fails, "abc" passes, and a 17-character
	    // name fails.
	    if (campoTesto.length()<=16 && campoTesto.length()>=3)
	    {	     
		    return true;
	    }		
	    return false;
    }   
    protected void registraUtente(){
    	String valore;
    	int j = 1;
    	// Counts the filled rows to find the next free one. j starts at 1 and goes up once per
    	// filled row, so two users in rows 1 and 2 give j = 3. This relies on the filled rows
    	// being contiguous from row 1.
    	int element = grid_utenti.getNumRows();
    	for (int i = 0; i < element; i++) {
    		valore = grid_utenti.getCellText(1, i+1).toString();
    		if(valore.length()!=0 && !(valore.equalsIgnoreCase("utente"))){
    			j++;		
    		}
    	}
    	String value = utente.getText();
    	String valueNoBlank = value.trim();
		// The length check runs on the trimmed and processed value, so surrounding blanks do not
		// count towards the 3 to 16 characters.
		value = Utility.replaceString(valueNoBlank,"");
		boolean esitoControlloLenght = lenghtCampotesto(value);
		if( !esitoControlloLenght )
		{
			MessageBox.warningMessage(this, "Il nome utente deve essere composto\nda almeno 3 caratteri e non più di 16.");
    		utente.setText("");   
    		return;
		}
    	boolean esiste = false;
    	for (int i=0; i<element; i++) {
    		valore = grid_utenti.getCellText(1, i+1).toString();
    		// Duplicates are matched without regard to case, so "Anna" is rejected if "anna" is
    		// already listed.
    		if(valore.equalsIgnoreCase(value)){
    			esiste = true;    			
    		} 	
    	}	
    	if(esiste==false){
    		// The grid is only changed after FileUtente reports success. A false result is
    		// reported as an invalid-character error and leaves the typed text in the field.
    		boolean createUte =fileUtente.regUtente(value);
    		if(createUte){
    			grid_utenti.setCellText(1, j, value, false);
        		grid_utenti.repaintGrid();		
    		}else{
    			MessageBox.errorMessage(this, "Non sono ammessi i seguenti caratteri: \n     \\ / : * ? < > | ");	   				
        		return;
    		}
    	}else{
    		MessageBox.warningMessage(this, "Utente gia' registrato");
    		utente.setText("");
    		return;
    	}
    	utente.setText("");
    }   
    
    private void selezionaRowsGrid(int row){   
		try{
			// Row 0 is ignored, so only real user rows copy a name into the field.
			if(row != 0){
				String row_sel = grid_utenti.getCellText(1, row);
				utente.setText(row_sel);
			}
		}catch(ArrayIndexOutOfBoundsException array){
			System.err.println("Errore di sistema!!!!!!");
		}			
   }
    
   protected void eliminaUtente(){
   	String valore;   	
   	int element = grid_utenti.getNumRows();
   	String value = utente.getText();
   	// The current user is recognised by comparing separator plus name with Costants.NAME_DIR,
   	// ignoring case. That user is refused before any other check.
   	String controllo = Costants.SEPARATOR + value;
   	if(controllo.equalsIgnoreCase(Costants.NAME_DIR)){
   		MessageBox.warningMessage(this, "Non è possibile eliminare l'utente\ncon cui si sta attualmente lavorando.");
   		utente.setText("");
   		grid_utenti.repaintGrid();
   		return;
   	}
		if(value.length()==0){
			MessageBox.warningMessage(this, "Digitare il nome utente \no selezionarlo dalla lista.");
			grid_utenti.repaintGrid();
			return;
    	}
   	boolean esiste = false;
   	int row = 0;
   	// Grid rows are 1-based. If several rows match without regard to case, the last one wins.
   	for (int i=1; i<=element; i++) {
   		valore = grid_utenti.getCellText(1, i).toString();
   		if(valore.equalsIgnoreCase(value)){
   			esiste = true;
   			row=i; 			
   		}  		   		
   	}	
   	if (esiste==true){
   		// The name passed to deleteNameUte is taken from the grid cell, so the file sees the
   		// stored spelling rather than what was typed.
   		String rowDelete = grid_utenti.getCellText(1,row).toString(); 
   		boolean returnDelete =fileUtente.deleteNameUte(rowDelete);
		if(returnDelete){
			MessageBox.warningMessage(this, "Cancellazione effettuata.");	    				
			// The row is removed from the grid only after the file deletion succeeds. A false
			// result is shown as a refusal because processed supplies exist, and the grid stays as
			// it is.
			grid_utenti.deleteRow(row);
			grid_utenti.repaintGrid();
			utente.setText("");	 
			return;
		}else{
			MessageBox.warningMessage(this, "Non è possibile eliminare l'utente\nperchè esistono forniture già elaborate.");
			grid_utenti.repaintGrid();
			utente.setText("");	
			return;
		}		  			
   	}else{
   		MessageBox.warningMessage(this, "Utente non registrato.");
   		utente.setText("");	
   		grid_utenti.repaintGrid();
   		return;
   	}
    }  
    
    protected void chiudiUtente(){
    	try{
    		// The dialog is disposed first. The file is then read again with a fresh FileUtente,
    		// so that users added or deleted here are picked up.
    		dispose();
    		FileUtente ute = new FileUtente(owner);
    		ute.readFileUte();
    		if( !ute.isOnlyUte() ){
    			// The owner must be a WinMain here, or the cast fails. The selection dialog opens
    			// only when isOnlyUte reports false.
    			WinSelUtente winUtente = new WinSelUtente((WinMain)owner, ute.listUtenti());
    			winUtente.setVisible(true);
    		}
    	}catch(IOException e){
    		MessageBox.errorMessage(owner, "Attenzione!\nSi è verificato un errore di sistema\ndurante l'accesso al file di configurazione.");
    	}
    }
   
    private void creaGridUtenti(){
   	// 99 rows and 1 column, so every name lives in column 1.
   	grid_utenti = new JGridPanel(99, 1);
   	grid_utenti.setGridAttributes(new GridAttributes(grid_utenti, new Font("Tahoma",Font.PLAIN, 12), null, null, 0, 0), true);
   	grid_utenti.setHeaderAttributes(new GridAttributes(grid_utenti, new Font("Tahoma",Font.BOLD, 12), null, null, 2, 0), true);
   	grid_utenti.setRowNumbers(true);
   	grid_utenti.setSortEnable(false); 
   	grid_utenti.setCellSelection(false);
   	grid_utenti.setRowSelection(true);
   	grid_utenti.setMultipleSelection(false);
   	grid_utenti.setColWidths("155");
   	String[] items = {"Utenti registrati"};
   	grid_utenti.setColHeaders(items);
   	grid_utenti.setColSelection(false);
   	grid_utenti.setColAttributes(1, new GridAttributes(grid_utenti, null, null, null, 1, 1), true);      
   	grid_utenti.setDemoText(false);
   	grid_utenti.setRowHeaderWidth(20);
   	
   	// A click on a cell forwards its row number to selezionaRowsGrid, which fills the text field.
   	grid_utenti.addGridListener(new GridAdapter() {
   		public void gridCellsClicked(GridEvent e) {
   			selezionaRowsGrid(e.getRow()); 
   		}
   		});   
   	// The grid goes on the left in register mode and on the right in delete mode, where the field
   	// and buttons take the left side.
   	if(scelta.equalsIgnoreCase("R")){
   		grid_utenti.setBounds(20,20, 195, 195);
   	}else {
   		grid_utenti.setBounds(310,20, 195, 195);
   	}
    }    
}
