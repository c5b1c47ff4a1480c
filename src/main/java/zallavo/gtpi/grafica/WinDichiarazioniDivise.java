/*
 * Shows the declarations of one supply in a sortable grid and lets the user move a multi-row
 * selection into a new sub-supply, or export the grid to an Excel file. The constructor reads an
 * optional branch file that maps fiscal codes to a branch name and takes a shallow copy of the
 * supply's declarations. It reads the counters of the SmartFornitura header at
 * indice_intestazione, builds the widgets, and then fills the grid. generaSplit validates the
 * selected rows, tags their declarations with the new sub-supply name and writes the split file.
 * It then updates the header counters, the labels and the parent WinFornDic, and saves the supply
 * and the header list.
 */
package zallavo.gtpi.grafica;

import CoffeeTable.Grid.GridAdapter;
import CoffeeTable.Grid.GridAttributes;
import CoffeeTable.Grid.GridEvent;
import CoffeeTable.Grid.JGridPanel;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;
import zallavo.gtpi.exception.IrrTelemException;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.ExportTabella;
import zallavo.gtpi.util.FileManager;
import zallavo.gtpi.util.OutputSplitFile;
import zallavo.gtpi.util.Utility;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class WinDichiarazioniDivise extends JDialog{
	private static final boolean DEBUG_ON=false;
	/**
	 * Declarations in grid order: element i is shown on grid row i+1, so the row loop in
	 * caricaDichiarazioni depends on this vector starting empty.
	 */
	private Vector v_dichiarazioni= new Vector(); 
	/**
	 * Declaration id (without the dash) to declaration, rebuilt by each call to
	 * caricaDichiarazioni.
	 */
	private Hashtable hashDichiarazioni;
	/**
	 * Working copy of the header's unprocessed-declaration count; it starts zero-padded as read
	 * and becomes an unpadded number after the first split.
	 */
	private String _dich_non_lav="";
	private String _flag_stato="";
	private String _tot_dic="";
	/**
	 * Number of rows in the current split; aggiornaIntestazioneFornitura subtracts it, so it must
	 * be set before that call.
	 */
	private int nro_dich_sel=0;
	private LineBorder bordoBlu;
	private FlowLayout flJpa1;
	private GridLayout gl;
	/**
	 * Fiscal code, exactly as read from the file line, mapped to a branch name of at most 18
	 * characters; it stays empty when the branch file is missing.
	 */
	private Hashtable htSedi= new Hashtable();
	
    	/**
    	 * Fixed dialog size in pixels; createGrafic also uses it to center the dialog.
    	 */
    	int x = 790;
	    int y = 540;
	    
	    /**
	     * Reference area used for centering; the height is reduced by 10 pixels.
	     */
	    int risFrameX= Costants.RIS_X;
	    int risFrameY= Costants.RIS_Y - 10;

	   	JTextPane jtxp;
		JLabel jl_nro_sub, jl_nro, sel ,jl_nro_sub_dic,jl_nro_sub_dic_val;
	    JLabel esporta,jl_nro_resp,jl_nro_sub_dic_esam,jl_nro_sub_dic_esam_val;
	    JLabel jl_modello,jl_nro_resp_val;
	    JPanel jpa1,jpa2,jpacrea,jpaLabel;	
	    JButton jbcrea,jbchiudi,jexport;	
	    JGridPanel grid_dic;
	    
	    String currentPattern;
	    Fornitura fornitura;
	    /**
	     * Shallow copy of the supply's declarations, keyed by the id without the dash; generaSplit
	     * looks up selected rows here.
	     */
	    Hashtable dichiarazioni;
	    Hashtable ultime_dichiarazioni;
	    Vector intestazioni;
	    int indice_intestazione;
	    JFrame owner;
	    WinFornDic winforndic;
		Hashtable props;
		Hashtable tipi_irr;
	   
	    /**
	     * The order of steps matters: createGrafic creates the labels that createGraficOS and
	     * addJLabel style, and the grid must exist before caricaDichiarazioni fills it.
	     */
	    public WinDichiarazioniDivise(WinFornDic winforndic,JFrame owner,Fornitura fornitura,Vector intestazioni, int indice_intestazione){
	    	super(owner,"SubForniture   "+ Costants.TITOLO_UTENTE,true);
	    	this.owner=owner;
	    	this.fornitura=fornitura;
	    	this.intestazioni=intestazioni;
	    	this.indice_intestazione=indice_intestazione;
	    	this.winforndic=winforndic;
			
			bordoBlu= new LineBorder(new Color(0,0,64));
			// sede.txt: la prima riga e' il nome della sede, le successive i codici fiscali dei suoi clienti
			File sediFile= new File(Costants.INSTALL_PATH+Costants.SEPARATOR+"appdata"+Costants.SEPARATOR+"utente"+Costants.SEPARATOR+"sede.txt");
			// A missing file raises FileNotFoundException, which is silently ignored, so htSedi
			// stays empty and no message is shown.
			try(FileInputStream sediIs= new FileInputStream(sediFile)){
				InputStreamReader sediIsr= new InputStreamReader(sediIs);
				BufferedReader sediBr= new BufferedReader(sediIsr);
				String linea= sediBr.readLine();
				// An empty file gives a null first line, so the branch name becomes empty.
				String nomeSede= linea!=null ? linea.trim() : "";
				// For example, a 25-character name keeps only its first 18 characters.
				if(nomeSede.length()>18)
					nomeSede= nomeSede.substring(0,18);
				// Each further line becomes a key, untrimmed, for the same branch name; lookups in
				// caricaDichiarazioni trim the fiscal code, so a line with trailing spaces never
				// matches.
				while(linea!=null){
					linea= sediBr.readLine();
					if(linea!=null)
						htSedi.put(linea,nomeSede);
				}
				// The notice is shown only when a non-empty branch name was read.
				if(sediFile.exists() && nomeSede.length()>0)
					MessageBox.warningMessage(this,"E' stato caricato l'elenco dei codici fiscali dei clienti \nappartenenti alla sede "+ nomeSede);
			}catch(FileNotFoundException e){
			}catch(IOException e){
			}

	    	// Hashtable.clone copies only the table, so the Dichiarazione values are the same
	    	// objects seen through fornitura; setSubFornitura in generaSplit is therefore saved by
	    	// FileManager.salvaFornitura.
	    	dichiarazioni=(Hashtable)fornitura.getDichiarazioni().clone();
	    	setUltimeDichiarazioniModificate((Hashtable)dichiarazioni.clone());
	    	
	    	SmartFornitura intestazione=(SmartFornitura)intestazioni.elementAt(indice_intestazione);
			String nro_sub= "" + intestazione.getProgressivo();
			// Header counters are zero-padded strings; for example, "00012" total with "3"
			// unprocessed shows 9 assigned, while a non-numeric value makes the Integer
			// constructor throw NumberFormatException out of the constructor.
			String numero_Dic_tot= Utility.eliminaZeriPrefissi(intestazione.getTot_dic());
			String num_resp = Utility.eliminaZeriPrefissi(intestazione.getDic_errate());
			Integer num_resp_int= new Integer(num_resp);
			Integer num_lav= new Integer(numero_Dic_tot);
			Integer num_no_lav=new Integer(intestazione.getNum_dich_non_lav());
			int numero=num_lav.intValue()-num_no_lav.intValue();
			
	    	setResizable(false);
	    	createGrafic();
	    	
			// On macOS the labels and buttons get smaller fonts.
			String os= System.getProperty("os.name");
			if (os.equalsIgnoreCase("Mac OS") || os.equalsIgnoreCase("Mac OS X")){
				createGraficOS();
			}

			props=FileManager.getProp_caricate();
			
			addJLabel();
			addJButton();
			addJPanel1();
			addJPanel2();
			addWindowListener(new WindowAdapter(){
				public void windowClosing(WindowEvent e){
					chiusura();
				}
			});
			jl_nro.setText(nro_sub);
			jl_nro_sub_dic_val.setText("" + numero);
			jl_nro_resp_val.setText("" + num_resp_int.intValue());
			jl_nro_sub_dic_esam_val.setText(Utility.eliminaZeriPrefissi(intestazione.getNum_dich_non_lav()));
			// The raw header values are kept so that generaSplit can update them and write them
			// back into the header.
			_dich_non_lav=intestazione.getNum_dich_non_lav();
			_flag_stato=intestazione.getFlag_stato();
			_tot_dic=intestazione.getTot_dic();
			
			creaGridDichiarazioni();
			caricaDichiarazioni(dichiarazioni);
	    }
	     
	    /**
	     * The content pane and the panels use a null layout, so every component is placed only by
	     * its setBounds call.
	     */
	    private void createGrafic(){
	    	jtxp=new JTextPane();
			sel=new JLabel("Selezionare le dichiarazioni:");
			this.setSize(x,y);
			// Centers the dialog on the reference area; for example, with a reference width of
			// 1024, x = 512 - 395 = 117.
			this.setLocation((risFrameX/2) - (x/2), (risFrameY/2) - (y/2));
			this.getContentPane().setLayout(null);
			getContentPane().setBackground(new Color(185,185,185));
			jbchiudi= new JButton("Chiudi");
			jbcrea= new JButton("Crea Subfornitura");
			jexport= new JButton("Esegui");
			jl_nro_sub= new JLabel("SubForniture  create: ");
			jl_nro= new JLabel("");
			jl_nro_sub_dic= new JLabel("Avvisi  assegnati: ");
			jl_nro_sub_dic_val= new JLabel("");
			jl_nro_sub_dic_esam= new JLabel("Avvisi  da esaminare: ");
			jl_nro_sub_dic_esam_val= new JLabel("");
			jl_nro_resp= new JLabel("Avvisi  respinti: ");
			jl_nro_resp_val= new JLabel("");
			jl_modello= new JLabel("Modello:  "+ Costants.MODELLO.getdescrizione());			
			 
		   	jpa1=new JPanel();
		   	jpa1.setLayout(null);
		    jpa1.setBackground(new Color(185,185,185));
		    jpa1.setBounds(180, 360,250, 70);

		    esporta= new JLabel(" Esporta dati in formato Excel");
	    	
		    jpa2=new JPanel();
		   	jpa2.setLayout(null);
		   	jpa2.setBackground(new Color(185,185,185));
		   	jpa2.setBorder(bordoBlu);
		   	jpa2.setBounds(290, 10,460, 20);
	    }
		
	    private void createGraficOS() {
	    	sel.setFont(new Font("Arial", Font.PLAIN, 11));
	    	jl_modello.setFont(new Font("Dialog", Font.PLAIN, 11));
			jbchiudi.setFont(new Font("Arial", Font.BOLD, 10));
			jbcrea.setFont(new Font("Arial", Font.BOLD, 10));
			jexport.setFont(new Font("Arial", Font.BOLD, 10));
			jl_nro_sub.setFont(new Font("Arial", Font.BOLD, 10));
			jl_nro.setFont(new Font("Arial", Font.BOLD, 10));
			jl_nro_sub_dic.setFont(new Font("Arial", Font.BOLD, 10));
			jl_nro_sub_dic_val.setFont(new Font("Arial", Font.BOLD, 10));
			jl_nro_sub_dic_esam.setFont(new Font("Arial", Font.BOLD, 10));
			jl_nro_sub_dic_esam_val.setFont(new Font("Arial", Font.BOLD, 10));					
		}
	    
	    
	    /**
	     * Runs once, from the constructor; it sizes the grid to the table size and then writes one
	     * 1-based row per declaration.
	     */
	    private void caricaDichiarazioni(Hashtable dichiaraz){
			int row=1;
			hashDichiarazioni= new Hashtable();
			int size = dichiaraz.size();
			grid_dic.setNumRows(size, true);
			// The Hashtable enumeration order is unspecified, so rows appear in hash order until
			// the user sorts a column.
			for(Enumeration elements = dichiaraz.elements(); elements.hasMoreElements();)
				v_dichiarazioni.addElement(elements.nextElement());
			for(;row<=v_dichiarazioni.size();row++){
				Dichiarazione dichiarazione=(Dichiarazione)v_dichiarazioni.elementAt(row-1);
				hashDichiarazioni.put(dichiarazione.getId(),dichiarazione);
				// Column 1 shows the id with a dash after character 18; an id shorter than 18
				// characters throws StringIndexOutOfBoundsException.
				String id= formattaIdDaElabAVis(dichiarazione.getId());
				String codiceFiscale=dichiarazione.getCodice_fiscale_contr();
				String nomeUtente=dichiarazione.getUtente();
				String nameSubFornitura=dichiarazione.getSubFornitura();
				String campoLibero=dichiarazione.getNome_file_dic();
				String avv_respinto=dichiarazione.getCod_tipo_scelta();
				String denom=Utility.compattaNome(dichiarazione.getDenom_contr()).trim();
				String sede="";
				
				// A choice code of "0" is a normal row; any other value is shown as rejected on a
				// yellow background, and a null code throws NullPointerException.
				if(avv_respinto.equalsIgnoreCase("0")){
					grid_dic.setCellText(1,row,id,true);
					grid_dic.setCellText(2,row,codiceFiscale,true);
					grid_dic.setCellText(3,row,nomeUtente,true);
					grid_dic.setCellText(4,row,campoLibero,true);
					grid_dic.setCellText(5,row,nameSubFornitura,true);
					grid_dic.setCellText(6,row,denom,true);
					// When the fiscal code belongs to the loaded branch, its name replaces the
					// file name in column 4.
					if(htSedi.containsKey(codiceFiscale.trim())){
						sede=(String)htSedi.get(codiceFiscale.trim());
						grid_dic.setCellText(4,row,sede.trim(),true);
					}
				} else{
					grid_dic.setRowAttributes(row, new GridAttributes(grid_dic, new Font("Tahoma", Font.PLAIN, 9), null, new Color(0xff, 0xff, 0x99), 0, 0));
					grid_dic.setCellText(1,row,id,true);
					grid_dic.setCellText(2,row,codiceFiscale,true);
					grid_dic.setCellText(3,row,nomeUtente,true);
					grid_dic.setCellText(4,row,"AVVISO RESPINTO",true);
					grid_dic.setCellText(5,row,nameSubFornitura,true);
					grid_dic.setCellText(6,row,denom,true);
					// For rejected rows the branch name is followed by the rejection text, so the
					// rejection stays visible.
					if(htSedi.containsKey(codiceFiscale.trim())){
						sede=(String)htSedi.get(codiceFiscale.trim());
						grid_dic.setCellText(4,row,sede.trim()+" Avviso respinto",true);
					}
				}
			}
		}			
	    
	    private void setUltimeDichiarazioniModificate(Hashtable ultime_dichiarazioni){
	    	this.ultime_dichiarazioni=ultime_dichiarazioni;
	    }
	    
	    
	    /**
	     * The column order is relied on elsewhere: generaSplit reads the dashed id from element 0
	     * and the free field from element 3 of getRowData, and it writes the sub-supply name into
	     * column 5.
	     */
	    private void creaGridDichiarazioni() { 
	    	grid_dic= new JGridPanel(10, 6);
			grid_dic.setGridAttributes(new GridAttributes(grid_dic, new Font("Tahoma", Font.PLAIN, 9), null, null, 0, 0), true);
			grid_dic.setHeaderAttributes(new GridAttributes(grid_dic, new Font("Tahoma", Font.BOLD, 10), null, null, 2, 0), true);
			grid_dic.setRowNumbers(true);
			grid_dic.setCellSelection(false);
			grid_dic.setRowSelection(true);
			// Multiple row selection lets one split take several declarations; cell and column
			// selection are off, so getSelectedRows returns whole rows.
			grid_dic.setMultipleSelection(true);
			grid_dic.setColWidths("140,110,110,170,165,240");

			String items[] = {"Prot. telematico","Codice Fiscale", "Campo utente", "Campo libero", "Subfornitura", "Denominazione"}; 
			grid_dic.setColHeaders(items);
			grid_dic.setColSelection(false);
			grid_dic.setColAttributes(1,new GridAttributes(grid_dic, null, null, null, 2, 1), true);			
			grid_dic.setColAttributes(2,new GridAttributes(grid_dic, null, null, null, 2, 1), true);
			grid_dic.setColAttributes(3,new GridAttributes(grid_dic, null, null, null, 1, 1), true);
			grid_dic.setColAttributes(4,new GridAttributes(grid_dic, null, null, null, 1, 2), true);
			grid_dic.setColAttributes(5,new GridAttributes(grid_dic, null, null, null, 2, 1), true);
			grid_dic.setColAttributes(6,new GridAttributes(grid_dic, null, null, null, 1, 1), true);
			
			grid_dic.setSortEnable(true);
			grid_dic.setSortAttributes(true);
			grid_dic.setSortColumnColor(new Color(0xEFEFEF));
			
			grid_dic.autoResizeRows(false);
			grid_dic.setAutoResizeRows(true);
			
			grid_dic.setDemoText(false);
			grid_dic.setRowHeaderWidth(25); 
			
			grid_dic.addGridListener(new GridAdapter() {
					public void gridCellsClicked(GridEvent ev) {
					}
			});
								
			grid_dic.setBounds(10, 40, 740, 275);	
			getContentPane().add(grid_dic);
			}
	   	
	    /**
	     * Builds a two-column box with captions on the west and values on the east, across three
	     * rows; the selection prompt goes straight onto the content pane at fixed bounds.
	     */
	    private void addJLabel(){
		    jpaLabel=new JPanel();
		    jpaLabel.setLayout(null);
		    jpaLabel.setBackground(new Color(185,185,185));
		    jpaLabel.setBounds(460, 350,	290, 110);	    
		    
		    // This GridBagLayout replaces the null layout set above, so the bounds of the labels
		    // inside jpaLabel are ignored.
		    jpaLabel.setLayout(new GridBagLayout());
		    GridBagConstraints gbc= new GridBagConstraints();
		    
			gbc.gridwidth=1;
			gbc.gridheight=1;
			gbc.gridy=1;
			gbc.gridy=1;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(5,5,5,15);
			
			sel.setForeground(new Color(0,0,64));
			sel.setBounds(10, 20, 350, 15);
	 		getContentPane().add(sel);
			
			jl_nro_sub.setForeground(new Color(0,0,64));
			jl_nro_sub_dic.setForeground(new Color(0,0,64));
			jl_nro_sub_dic_esam.setForeground(new Color(0,0,64));
			jl_nro_sub_dic_esam_val.setForeground(new Color(0,0,64));
			jl_nro_sub_dic_esam_val.setHorizontalTextPosition(SwingConstants.RIGHT);
			jl_nro_sub_dic_val.setForeground(new Color(0,0,64));
			jl_nro_sub_dic_val.setHorizontalTextPosition(SwingConstants.RIGHT);
			jl_nro.setForeground(new Color(0,0,64));
			jl_nro.setHorizontalTextPosition(SwingConstants.RIGHT);
			
			jpaLabel.setBorder(bordoBlu);
			gbc.anchor=GridBagConstraints.WEST;
			gbc.gridx=1;
			gbc.gridy=1;
			jpaLabel.add(jl_nro_sub,gbc);
			gbc.anchor=GridBagConstraints.EAST;
			gbc.gridx=2;
			gbc.gridy=1;
			jpaLabel.add(jl_nro,gbc);
			 
			gbc.anchor=GridBagConstraints.WEST;
			gbc.gridx=1;
			gbc.gridy=2;
			jpaLabel.add(jl_nro_sub_dic,gbc);
			gbc.anchor=GridBagConstraints.EAST;
			gbc.gridx=2;
			gbc.gridy=2;
			jpaLabel.add(jl_nro_sub_dic_val,gbc);
			
			gbc.anchor=GridBagConstraints.WEST;
			gbc.gridx=1;
			gbc.gridy=3;
			jpaLabel.add(jl_nro_sub_dic_esam,gbc);
			gbc.anchor=GridBagConstraints.EAST;
			gbc.gridx=2;
			gbc.gridy=3;
			jpaLabel.add(jl_nro_sub_dic_esam_val,gbc);
			
			gbc.anchor=GridBagConstraints.WEST;

			getContentPane().add(jpaLabel);
	    }
	    
	    /**
	     * The export button gets an ExportSub listener built with this dialog and sits in a panel
	     * with a centered titled border.
	     */
	    private void addJPanel1(){
	    	esporta.setForeground(new Color(0,0,64));
			esporta.setBounds(40,10,150,15);
	    	jexport.setBounds(80,30,90,25);
			jexport.setBackground(new Color(45,89,134));
			jexport.setForeground(Color.white);
			jexport.addActionListener(new ExportSub(this));
			jexport.setFont(new Font("Arial", Font.BOLD, 11));

			jpa1.add(jexport);

	        TitledBorder tb= new TitledBorder(
	                      BorderFactory.createLineBorder(
	                          new Color(0,0,64), 1)  ,
	                          "     Esporta dati in formato excel     ");
			tb.setTitleJustification(TitledBorder.CENTER);
			tb.setTitleColor(new Color(0,0,64));
			tb.setTitleFont(new Font("Dialog", Font.BOLD, 10));			
			jpa1.setBorder(tb);
			getContentPane().add(jpa1);
	    }
	    
	    private void addJPanel2(){
	    	jl_modello.setForeground(new Color(0,0,64));
	    	jl_modello.setBounds(10,3,450,15);
	    	jl_modello.setHorizontalTextPosition(SwingConstants.LEFT);
		    jpa2.add(jl_modello);
	    	getContentPane().add(jpa2);
	    }
	   
	    
	    /**
	     * The create button's listener is a Split built with this dialog; jpacrea keeps the JPanel
	     * default FlowLayout, which positions the button itself.
	     */
	    private void addJButton(){	    	       
	    	jpacrea= new JPanel();
	    	jpacrea.setBackground(new Color(185,185,185));
	    	jpacrea.setBounds(10, 380, 150, 40);
	    			    	
	    	jbcrea.setBounds(10, 330, 140, 25);
	    	jbcrea.setBackground(new Color(45,89,134));
			jbcrea.setForeground(Color.white);
	    	jbcrea.addActionListener(new Split(this));
	    	jbcrea.setFont(new Font("Arial", Font.BOLD, 11));
	    	
	    	jpacrea.setBorder(bordoBlu);
	    	jpacrea.add(jbcrea);

	    	getContentPane().add(jpacrea);
	    	
	    	jbchiudi.setBounds(30, 460, 70, 25);
	    	jbchiudi.setBackground(new Color(45,89,134));
			jbchiudi.setForeground(Color.white);
	    	jbchiudi.setFont(new Font("Arial", Font.BOLD, 11));

	    	// Pressing the mouse on Chiudi disposes the modal dialog, which returns control to the
	    	// owner.
	    	jbchiudi.addMouseListener(new MouseAdapter(){
				public void mousePressed(MouseEvent e){	
					chiusura();
					dispose();
				}
			});
			
	    	getContentPane().add(jbchiudi);
	    }
	    
	    private void chiusura(){
		}

	    
	    /**
	     * Validation runs before anything is changed; on success the split file is written before
	     * any counter is updated or anything is saved.
	     */
	    protected void generaSplit() throws IrrTelemException{
	    	Vector rowSelect=grid_dic.getSelectedRows();
			String nameFile="";
	    	String id_newFornitura="";
	    	String idFornitura=fornitura.getId();
	    	// The last 3 characters of the supply id are dropped; the new name is that prefix
	    	// followed by the zero-padded next progressive number, for example progressive 2 gives
	    	// the padded form of 3.
	    	String subIdFornitura= idFornitura.substring(0,idFornitura.length()-3);
	    	Vector dichiarazioneSel= new Vector();
	    	// A null selection means no rows are chosen and leads to the warning at the bottom.
	    	if(rowSelect!=null){
	    		// Only a confirmation result of 0 proceeds; any other answer leaves everything
	    		// untouched.
	    		if(MessageBox.confirmMessage(this, "Le dichiarazioni selezionate confluiranno\ndefinitivamente in una nuova Fornitura !\n"+
									 "Vuoi continuare ?")==0){	    	
	    		
		    		if (isDichiarazioniOk(rowSelect)){
		    			
		    			SmartFornitura smart= (SmartFornitura)intestazioni.elementAt(indice_intestazione);
						int max=smart.getProgressivo()+1;
						String valore="" + max;
						String maxIndex= Utility.inserisciZeriPrefissi(valore);
						
						id_newFornitura=maxIndex;
						nro_dich_sel=rowSelect.size();
						for (int i=0;i<rowSelect.size();i++){
							int row_sel= ((Integer)rowSelect.elementAt(i)).intValue();
							Vector dati=grid_dic.getRowData(row_sel);
							// The dash is removed from the displayed id to get the key into
							// dichiarazioni.
							String idDichiarazione= formattaIdDaVisAElab((String)dati.elementAt(0));
							dichiarazioneSel.addElement(idDichiarazione);
							Dichiarazione dichiarazione= (Dichiarazione)dichiarazioni.get(idDichiarazione);
							nameFile= subIdFornitura + maxIndex;
							dichiarazione.setSubFornitura(nameFile);
							// The free field is taken from the grid text in column 4, which may
							// hold the file name, a branch name, or rejection text.
							dichiarazione.setCampoLibero((String)dati.elementAt(3));
							grid_dic.setCellText(5,row_sel,subIdFornitura+maxIndex,true);
						}
						try{				    
							
							OutputSplitFile outputSplit=new OutputSplitFile(fornitura,dichiarazioneSel,nameFile, id_newFornitura);					    
							outputSplit.build();
							
							// Must run before the values are copied into smart, because it
							// produces the new count and state.
							aggiornaIntestazioneFornitura();
							smart.setFlag_stato(_flag_stato);
							smart.setNum_dich_non_lav(_dich_non_lav);
							smart.setProgressivo(max);
							
				    		jl_nro.setText(valore);
				    		String numero_Dic_tot= Utility.eliminaZeriPrefissi(smart.getTot_dic());
				    		Integer num_resp_int= new Integer(Utility.eliminaZeriPrefissi(smart.getDic_errate()));
							Integer num_lav= new Integer(numero_Dic_tot);
							// _dich_non_lav is now an unpadded number, for example "6", and it is
							// shown as is.
							Integer num_no_lav=new Integer(_dich_non_lav);
							int numero=num_lav.intValue()-num_no_lav.intValue();
							jl_nro_sub_dic_val.setText("" + numero);
				    		jl_nro_sub_dic_esam_val.setText(_dich_non_lav);
				    		
				    		aggiornaWinForndic(_dich_non_lav,_flag_stato);
						    
						    // An exception here is also caught below, which clears the sub-supply
						    // names of the selected declarations.
						    FileManager.salvaFornitura(fornitura);
						    FileManager.salvaIntestazioniForniture(intestazioni);
				    		
						}catch(Exception e){
							ripulisciGrid(rowSelect);
							for (int i=0;i<dichiarazioneSel.size();i++)
								((Dichiarazione)dichiarazioni.get(dichiarazioneSel.elementAt(i))).setSubFornitura("");
							MessageBox.errorMessage(this, "Errore durante la generazione della subfornitura");
							e.printStackTrace();
						}
		    		}
	    		}
		    } else{
				MessageBox.warningMessage(this, "Selezionare le dichiarazioni da includere nella subfornitura");
		    }
	    	
	    }
	    
	    /**
	     * Empties only column 5 of the given rows; the other cells keep their text.
	     */
	    private void ripulisciGrid(Vector rowSelect){
	    	for (int i=0;i<rowSelect.size();i++){
				int row_sel= ((Integer)rowSelect.elementAt(i)).intValue();
				grid_dic.setCellText(5,row_sel,"",true);
			}
	    	
	    }
	    
	    /**
	     * Stops at the first failing row and shows one message for it: either the row already
	     * belongs to a sub-supply, or its free field is longer than 100 characters (101 fails, 100
	     * passes).
	     */
	    private boolean isDichiarazioniOk(Vector rowSelect){
	    	for (int i=0;i<rowSelect.size();i++){
				int row_sel= ((Integer)rowSelect.elementAt(i)).intValue();
				Vector dati=grid_dic.getRowData(row_sel);
				String idDichiarazione= formattaIdDaVisAElab((String)dati.elementAt(0));
				Dichiarazione dichiarazione= (Dichiarazione)dichiarazioni.get(idDichiarazione);
				// A null sub-supply name would throw NullPointerException here; an empty name
				// means the declaration is still free.
				if(!dichiarazione.getSubFornitura().equalsIgnoreCase("")){
					MessageBox.warningMessage(this, "E' stata selezionata una dichiarazione\ngià confluita in una subFornitura !!!");
					return false;	
				}
				String valore_campo=(String)dati.elementAt(3);
				if(valore_campo!=null && valore_campo.length()> 100){
					MessageBox.errorMessage(this,"Il 'Campo libero' della dichiarazione \n"+(String)dati.elementAt(0)+"\nè più lungo di 100 caratteri.");
					return false;
				}
			}
	    	return true;
	    }
	    
	    /**
	     * For example, "010" unprocessed with 4 rows selected gives "6"; the flag changes from "N"
	     * to "S" on the first split, and any other value is kept.
	     */
	    private void aggiornaIntestazioneFornitura(){
	    	_dich_non_lav= "" + (Integer.parseInt(Utility.eliminaZeriPrefissi(_dich_non_lav))-nro_dich_sel);
	    	
	    	if(_flag_stato.equalsIgnoreCase("N"))
				_flag_stato="S";
	    }
	    
	    /**
	     * Passes the new unprocessed count and state to the parent window for this header index.
	     */
	    private void aggiornaWinForndic(String non_lavorate,String stato){
	    	winforndic.aggiornaDicNonLavorate(non_lavorate,indice_intestazione,stato);
	    }
	    
	    /*
	     * Toglie il separatore "-" dal protocollo telematico visualizzato.
	     */
	    private String formattaIdDaVisAElab(String id){
	    	// Drops the first dash; for example "123456789012345678-ABC" becomes
	    	// "123456789012345678ABC", and an id with no dash makes substring throw.
	    	String new_id=id.substring(0,id.indexOf("-"))+id.substring(id.indexOf("-")+1,id.length());
	    	return new_id;
	    }
	    
	    /*
	     * Inserisce il separatore "-" dopo il diciottesimo carattere del protocollo telematico da visualizzare.
	     */
	    private String formattaIdDaElabAVis(String id){
	    	// This is the inverse of formattaIdDaVisAElab, so a display id turns back into the
	    	// same key.
	    	String new_id=id.substring(0,18)+"-"+id.substring(18,id.length());
	    	return new_id;
	    }
	    
	        
	    private static void dp(String message){
			System.out.println("WinDichiarazioni --> "+message);
		}

		/**
		 * The file name is the header id plus "sub" plus ".xls", for example "F01sub.xls"; when
		 * the export file cannot be opened, the message depends on whether the export folder
		 * exists.
		 */
		protected void exportSubf(JGridPanel tabella) {
	    	SmartFornitura intestazione=(SmartFornitura)intestazioni.elementAt(indice_intestazione);
			String testo="subforniture";
			String nome_file="";
			try {
				ExportTabella export = new ExportTabella(intestazione.getId(),testo,tabella);
				export.build();
				nome_file= intestazione.getId()+testo.substring(0,3)+".xls";
				MessageBox.warningMessage(this,"I dati della tabella sono stati esportati\nnel file ..."+ Costants.getPathAppExport()+nome_file);
			} catch(FileNotFoundException file) {
				File tmp = new File(Costants.FILE_EXP_PATH);
				if(tmp.isDirectory())
					MessageBox.warningMessage(this, "Operazione impossibile!\nFile in uso.");
				else
					MessageBox.warningMessage(this, "Operazione impossibile!\nPercorso non valido");
			} catch (IOException e) {
				MessageBox.warningMessage(this, "Errore di sistema!");
			}
			// Runs even after a failed export, when nome_file is still empty; backslashes are
			// doubled before the path is handed to cmd.exe /C, which opens it with the associated
			// application.
			try{
			    String p = Utility.replace(Costants.getPathExport()+nome_file, "\\", "\\\\");
			    Runtime.getRuntime().exec("cmd.exe /C \"" + p + "\"");	    
			}catch ( IOException ex ) {
			    ex.printStackTrace();
			}
		}
}
