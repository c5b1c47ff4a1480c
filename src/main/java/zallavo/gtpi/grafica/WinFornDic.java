/*
 * Builds and runs a modal Swing dialog with two grids: one lists the loaded supplies (forniture),
 * and the other lists the notices (avvisi) of the supply row the user last clicked. The user's
 * operations are saved through FileManager. Clicking a supply row does three things: it sets the
 * global Costants.MODELLO by reflection, loads the PDF property tables into props and posizione,
 * and fills the notice grid while rebuilding puntaVector, which later handlers use to resolve the
 * hidden notice id in column 7. Each button is wired to a listener object given this dialog. Long
 * jobs such as range printing and response creation start a Scheduler, a worker and a progress Bar
 * on separate threads. Printing appends PDF templates, fills them per model, flushes a temporary
 * file, then stamps barcodes from the num_pag, code_line and denom_contrib fields that the fill
 * step leaves behind, so those steps must run in that order.
 */
package zallavo.gtpi.grafica;

import CoffeeTable.Grid.GridAdapter;
import CoffeeTable.Grid.GridAttributes;
import CoffeeTable.Grid.GridEvent;
import CoffeeTable.Grid.JGridPanel;

import com.lowagie.text.Image;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import zallavo.gtpi.beans.Comunicazione;
import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartDichiarazione;
import zallavo.gtpi.beans.SmartFile;
import zallavo.gtpi.beans.SmartFornitura;
import zallavo.gtpi.exception.IrrTelemException;
import zallavo.gtpi.modelli.Modello;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.CreaProspetti;
import zallavo.gtpi.util.DataLoader;
import zallavo.gtpi.util.FileManager;
import zallavo.gtpi.util.InvioLoader;
import zallavo.gtpi.util.JTextFieldLimit;
import zallavo.gtpi.util.LoaderTipoFile;
import zallavo.gtpi.util.OutputLoader;
import zallavo.gtpi.util.PdfGenerator;
import zallavo.gtpi.util.Scheduler;
import zallavo.gtpi.util.Utility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.Vector;

import sogei.V9TJU000.utility.HashCodeManagerAltri2;

/**
 * Every panel is placed with setBounds on a null layout, so each position and size is a fraction
 * of wfd and hfd computed in integer arithmetic. Resizing the dialog after construction moves
 * nothing.
 */
public class WinFornDic extends JDialog{
	
	static {
		   // Runs once when the class is loaded, before any dialog is built, and changes the
		   // shared UIManager defaults. Grids, scroll bars and progress bars created anywhere
		   // afterwards in the same application read these grey tones too.
		   UIManager.put("Table.selectionBackground", new Color(0xdfdfdf)); 
		   UIManager.put("TableHeader.background", new Color(0xb4b4b4));
		   UIManager.put("ScrollBar.thumb",new Color(0xdfdfdf));
		   UIManager.put("ScrollBar.thumbHighlight",new Color(0xdfdfdf));
		   UIManager.put("ProgressBar.border",new Color(0xdfdfdf));
		   UIManager.put("ProgressBar.background",new Color(0xdfdfdf));
		   UIManager.put("ProgressBar.foreground",new Color(0xb4b4b4));
	}

	
	JFrame owner;
	
	JLabel selTestata, da, a;
	
	JTextField utente,jtextDa, jtextA;
	
	JButton jsubforniture, jelimina, jchiudi,jaggiorna,jconferma,jricercaCf,jstampa,japri,jinserisci,jlettera;
	JComboBox jcb_option;
	JPanel jpa1,jpa2,jpa3,jpa4,jpa5,jpa6,jpa7,jpa8,jpaRicercaCf,jpaStampa,jpaScelta,jpa1_top,jpa1_bottom,jpalettera;
	JGridPanel grid_forn, grid_dic;
	/**
	 * vect_forniture is the caller's vector itself, not a copy, so removals in eliminaFornitura
	 * and state changes on its SmartFornitura elements are what
	 * FileManager.salvaIntestazioniForniture writes out. v_dichiaraz_sel keeps the notice vector
	 * of the supply last loaded into the notice grid.
	 */
	Vector vect_forniture,v_dichiaraz_sel;
	/**
	 * Property table read back from FileManager by carica_properties and handed to WinDicSintesi
	 * when a single notice is opened.
	 */
	Hashtable props;	
	/**
	 * Per-print results written by the createMultiProspetti methods and read by barcode_mult, one
	 * slot per printed notice in print order: page step, code line, and person-type flag followed
	 * by the name. Each print reallocates all three.
	 */
	int[] num_pag;
	String[] code_line,denom_contrib;


	/**
	 * Field position table for the PDF pages, reloaded on every supply selection and passed to
	 * every CreaProspetti.createPage call.
	 */
	private Hashtable posizione = null;
	/**
	 * Maps each notice id of the loaded supply to its SmartDichiarazione. It stays null until a
	 * supply is loaded; apriFinestra and preparaStampaMultiCom catch the resulting
	 * NullPointerException and ask for a selection.
	 */
	private Hashtable puntaVector = null;
	private Hashtable ht_forn = null;
    
	private FlowLayout flBottoni;
	private GridBagLayout gbl = null;
	
	JTextField codfisc;
	/**
	 * Width and height that every geometry formula scales from. A wfd of exactly 800 selects the
	 * compact sizes; the Mac branch forces it, and a non-Mac screen exactly 800 pixels wide also
	 * gets it.
	 */
	int hfd ;
	int wfd ;
	
	
	
	/**
	 * Order matters here. The buttons and fields are created before the addJPanel methods style
	 * and place them, and the grids exist only after addJPanelGrid. buildGrid fills grid_forn
	 * last, and nothing enters the notice grid until a supply row is clicked.
	 */
	public WinFornDic(JFrame owner, Vector forniture) {
		super(owner, "Avvisi telematici - Dichiarazioni 2007" + Costants.TITOLO_UTENTE, true);
		this.owner = owner;
		vect_forniture = forniture;
		ht_forn = new Hashtable(vect_forniture.size());
		// Only the names Mac OS and Mac OS X, in any letter case, take the fixed 800x600 window;
		// every other system gets the full screen size.
		String os = System.getProperty("os.name");
		if (os.equalsIgnoreCase("Mac OS") || os.equalsIgnoreCase("Mac OS X")) {
			wfd = 800;
			hfd = 600;
			setBounds(0,0,800,600);
		}
		else {
			// Example: on a 1280x1024 screen wfd is 1280 and hfd is 1024, and every later bound is
			// a fraction of these two.
			setSize(Toolkit.getDefaultToolkit().getScreenSize());
			hfd = Toolkit.getDefaultToolkit().getScreenSize().height;
			wfd = Toolkit.getDefaultToolkit().getScreenSize().width;
			}		 		
    	// With a null layout the content pane never arranges its children. Each panel added below
    	// must carry its own bounds, or it stays at zero size and is not seen.
    	getContentPane().setLayout(null);	
    	getContentPane().setBackground(new Color(43,85,128));
    		
    	flBottoni = new FlowLayout();
    	
		jsubforniture = new JButton("Subforniture");
		jconferma = new JButton("Crea risposta");
		jaggiorna = new JButton("Aggiorna stato");
		jchiudi = new JButton("Chiudi finestra");
		japri = new JButton("Apri avviso");
		jelimina = new JButton("Elimina");
		if(os.equalsIgnoreCase("Mac OS") || os.equalsIgnoreCase("Mac OS X"))
			jricercaCf = new JButton("Ricerca CF");
		else jricercaCf = new JButton("Ricerca per CF");
		jinserisci = new JButton("Inserisci");
		jlettera = new JButton("Visualizza comunicazione");
		codfisc = new JTextField("",10);
		jstampa = new JButton("Stampa Avvisi");
		jtextDa = new JTextField("",3);
		jtextA = new JTextField("",3);
		da=new JLabel("da:");
		a = new JLabel("a:");
		
		
		// Each addJPanel method builds one titled panel with fixed bounds and registers listener
		// objects constructed with this dialog. addJPanelGrid also assigns grid_forn and grid_dic,
		// which buildGrid reads.
		addJPanelBottoni();
		addJPanelScelta();
		addJPanelRicerca();
		addJPanelStampa();   
		addJPanelChiudi();
		addJPanelGrid();
		addJPanelTestata();
		addJPanelApri();
		
		// Runs after the panels are built so its 9-point fonts replace the sizes the addJPanel
		// methods set on the same components.
		if(os.equalsIgnoreCase("Mac OS") || os.equalsIgnoreCase("Mac OS X"))
			this.createGraficOS();
		
		buildGrid();
	}
		
	/**
	 * Applies Arial bold 9 to the buttons and text fields only; labels, the combo box and the
	 * grids keep their own fonts.
	 */
	private void createGraficOS(){
		
	     jsubforniture.setFont(new Font("Arial",Font.BOLD,9));
		 jinserisci.setFont(new Font("Arial",Font.BOLD,9));
		 jlettera.setFont(new Font("Arial",Font.BOLD,9));
		 jaggiorna.setFont(new Font("Arial",Font.BOLD,9));
		 jconferma.setFont(new Font("Arial",Font.BOLD,9));
		 jchiudi.setFont(new Font("Arial",Font.BOLD,9));
		 japri.setFont(new Font("Arial",Font.BOLD,9));
		 jelimina.setFont(new Font("Arial",Font.BOLD,9));
		 jstampa.setFont(new Font("Arial",Font.BOLD,9));
		 jricercaCf.setFont(new Font("Arial",Font.BOLD,9));
		 codfisc.setFont(new Font("Arial",Font.BOLD,9));
		  jtextDa.setFont(new Font("Arial",Font.BOLD,9));
	      jtextA.setFont(new Font("Arial",Font.BOLD,9));
	    
	    }

	

//****************** BOTTONI OPERAZIONI SU FORNITURE *******************************//				
			
	private void addJPanelBottoni() {					
		// Stacks two horizontal rows of two buttons, then a row with the letter button, inside a
		// vertical BoxLayout. BoxLayout honours the maximum sizes set below, which keeps the
		// buttons from stretching to the panel width.
		jpa1 = new JPanel();
		Font f = null;
		if (wfd == 800)
			f = new Font("Arial",Font.BOLD,9 );
		else
			f = new Font("Arial",Font.BOLD,11 );
		jpa1_top = new JPanel();
		jpa1_bottom = new JPanel();
		
		jpa1.setLayout(new BoxLayout(jpa1, BoxLayout.Y_AXIS));
		jpa1_top.setLayout(new BoxLayout(jpa1_top, BoxLayout.X_AXIS));
		jpa1_bottom.setLayout(new BoxLayout(jpa1_bottom, BoxLayout.X_AXIS));
		jpa1.setBackground(new Color(43,85,128));
		if (wfd == 800)
			jpa1.setBounds(wfd*10/790, hfd*23/32, wfd*4/13, hfd*7/41);
		else jpa1.setBounds(wfd*10/790, hfd*23/32, wfd*4/13, hfd*7/43);
		TitledBorder tb = new TitledBorder (BorderFactory.createLineBorder( new Color (223,101,30),1),"  Operazioni sulle Forniture  "); 
		tb.setTitleJustification(TitledBorder.DEFAULT_JUSTIFICATION);
		tb.setTitleColor(new Color(223,101,30));
		tb.setTitleFont(new Font("Arial", Font.PLAIN,12));
		jpa1.setBorder(tb);			
		
			
		jelimina.setBackground(new Color(183,183,183));
		jelimina.setForeground(new Color(00,00,102));
		jelimina.setFont(f);
		// The compact layout gives each button 17/128 of the width instead of 15/128: 800*17/128
		// is 106 pixels, against 120 for 1024*15/128.
		if (wfd == 800)
			jelimina.setMaximumSize(new Dimension(wfd*17/128, hfd*5/192));
		else
			jelimina.setMaximumSize(new Dimension(wfd*15/128, hfd*5/192));
		jelimina.setAlignmentY(Component.TOP_ALIGNMENT);
		jelimina.addActionListener(new EliminaFornitura(this));
		
		
		jsubforniture.setBackground(new Color(183,183,183));
		jsubforniture.setForeground(new Color(00,00,102));
		jsubforniture.setFont(f);
		if (wfd == 800)
			jsubforniture.setMaximumSize(new Dimension(wfd*17/128, hfd*5/192));
		else
			jsubforniture.setMaximumSize(new Dimension(wfd*15/128, hfd*5/192));
		jsubforniture.setAlignmentY(Component.TOP_ALIGNMENT);
		jsubforniture.addActionListener(new SplittaFornitura(this));		
		   
	    jpa1_top.setBackground(new Color(43,85,128));
	    // A zero-width rigid area in an X-axis box adds only height, so it sets the row's minimum
	    // height (10 pixels at 768); the next one adds only the left margin.
	    jpa1_top.add(Box.createRigidArea(new Dimension(0,hfd*10/768)));	    
	    jpa1_top.add(Box.createRigidArea(new Dimension(wfd*5/1024,0)));
		jpa1_top.add(jelimina);
		if (wfd == 800)
		  jpa1_top.add(Box.createRigidArea(new Dimension(wfd*5/512,0)));
		else jpa1_top.add(Box.createRigidArea(new Dimension(wfd*15/512,0)));	
		jpa1_top.add(jsubforniture);
	    
				 	    
	    jconferma.setBackground(new Color(183,183,183));
	    jconferma.setForeground(new Color(00,00,102));
	    jconferma.setFont(f);
	    if (wfd == 800)
	      	jconferma.setMaximumSize(new Dimension(wfd*17/128, hfd*5/192));
	    else
	       	jconferma.setMaximumSize(new Dimension(wfd*15/128, hfd*5/192));	
	    jconferma.setAlignmentY(Component.TOP_ALIGNMENT);
	    jconferma.addActionListener(new EsportaRisposta(this));
		
		
		jaggiorna.setBackground(new Color(183,183,183));
		jaggiorna.setForeground(new Color(00,00,102));
		jaggiorna.setFont(f);
		if (wfd == 800)
			jaggiorna.setMaximumSize(new Dimension(wfd*17/128, hfd*5/192));
		else
			jaggiorna.setMaximumSize(new Dimension(wfd*15/128, hfd*5/192));
		jaggiorna.setAlignmentY(Component.TOP_ALIGNMENT);
		jaggiorna.addActionListener(new AggiornaFornitura(this));
				
		jpa1_bottom.setBackground(new Color(43,85,128));
	    jpa1_bottom.add(Box.createRigidArea(new Dimension(wfd*5/1024,0)));
		jpa1_bottom.add(jconferma);
		if (wfd == 800)
			jpa1_bottom.add(Box.createRigidArea(new Dimension(wfd*5/512,0)));
		else jpa1_bottom.add(Box.createRigidArea(new Dimension(wfd*30/1024,0)));		
		jpa1_bottom.add(jaggiorna);
		
	    jpa1.add(jpa1_top);
	    if (wfd == 800)
	      	jpa1.add(Box.createRigidArea(new Dimension(0,hfd*5/768)));
	    else          		
	    	jpa1.add(Box.createRigidArea(new Dimension(0,hfd*10/768)));
	    jpa1.add(jpa1_bottom);
		
		
		jpalettera = new JPanel();
		jpalettera.setLayout(new BoxLayout(jpalettera,BoxLayout.X_AXIS));
		jpalettera.setBackground(new Color(43,85,128));
		jlettera.setBackground(new Color(183,183,183));
		jlettera.setForeground(new Color(00,00,102));	
		if (wfd == 800)
			jlettera.setMaximumSize(new Dimension(wfd*25/128, hfd*5/192));	
		else
			jlettera.setMaximumSize(new Dimension(wfd*23/128, hfd*5/192));	
		jlettera.setAlignmentY(Component.TOP_ALIGNMENT);
		jlettera.addActionListener(new ApriLettera(this));
		jlettera.setFont(f);
		jpalettera.add(jlettera);  
	
		if (wfd == 800)
			jpa1.add(Box.createRigidArea(new Dimension(0,hfd*5/768)));
		else          		
			jpa1.add(Box.createRigidArea(new Dimension(0,hfd*7/768)));
		jpa1.add(jpalettera);    		
		
		getContentPane().add(jpa1);	 
	}
	

//****************** PANNELLO SCELTA OPERATIVA *******************************//		

	private void addJPanelScelta() {
		
		Border line = BorderFactory.createLineBorder(new Color(237,124,03));
		jpaScelta = new JPanel();
		jpaScelta.setLayout(new BoxLayout(jpaScelta, BoxLayout.X_AXIS));
		TitledBorder tb = BorderFactory.createTitledBorder(line, "  Scelta operativa  ");
		tb.setTitleColor(new Color(237,124,03));
		tb.setTitlePosition(TitledBorder.DEFAULT_POSITION);
        jpaScelta.setBorder(tb);
        tb.setTitleFont(new Font("Arial", Font.PLAIN,12));
	 	// The first option is a single space. inserisciScelta stores it as is and maps it to code
	 	// 0, and calcolaDich_respinte treats a cell holding only a space as having no choice.
	 	String[] opzioni = {" ","Cessazione rapporto assistenza","Impossibile reperire contribuente","Altre situazioni particolari"};	
		
		Dimension d = null;
		jpaScelta.setBackground(new Color(43,85,128));
		if (wfd == 800)
			jpaScelta.setBounds(wfd*290/790, hfd*20/28, wfd*305/790 , hfd*45/540);
		else jpaScelta.setBounds(wfd*290/790, hfd*21/28, wfd*268/790 , hfd*45/540);
		jcb_option = new JComboBox(opzioni);		
		if (wfd == 800) {
			jcb_option.setFont(new Font ("Arial",Font.BOLD,10));
			// Unlike most sizes here, the combo height scales with wfd rather than hfd: at 1024
			// wide it is 20 pixels, in the compact layout 17.
			d = new Dimension(wfd*240/1024, wfd*23/1024);
			}
		else d = new Dimension(wfd*220/1024, wfd*20/1024);	
		jcb_option.setMaximumSize(d);
		jcb_option.setAlignmentX(Component.LEFT_ALIGNMENT);
		jcb_option.setAlignmentY(Component.TOP_ALIGNMENT);
		
		jinserisci.setFont(new Font("Arial",Font.BOLD,11));
		jinserisci.setBackground(new Color(183,183,183));
		jinserisci.setForeground(new Color(00,00,102));	
		if (wfd == 800)
			jinserisci.setMaximumSize(new Dimension(wfd*110/1024, wfd*20/1024));	
		else jinserisci.setMaximumSize(new Dimension(wfd*90/1024, wfd*20/1024));	
		jinserisci.setAlignmentX(Component.RIGHT_ALIGNMENT);
		jinserisci.setAlignmentY(Component.TOP_ALIGNMENT);
		jinserisci.addActionListener(new InserisciScelta(this));
		
	

		jpaScelta.add(Box.createRigidArea(new Dimension(0,wfd*10/1024)));
		jpaScelta.add(Box.createRigidArea(new Dimension(wfd*5/1024,0)));
		jpaScelta.add(jcb_option);
		jpaScelta.add(Box.createRigidArea(new Dimension(wfd*15/1024,0)));
		jpaScelta.add(jinserisci);
		
		getContentPane().add(jpaScelta);
	}

//*********** PANNELLO DI RICERCA DICHIARAZIONE PER CF ****************************//

	private void addJPanelRicerca() {
		
		jpaRicercaCf = new JPanel();
		Font f = new Font("Arial",Font.BOLD,11 );
		jpaRicercaCf.setLayout(new BoxLayout(jpaRicercaCf, BoxLayout.X_AXIS));
		TitledBorder tb = new TitledBorder (BorderFactory.createLineBorder(new Color(237,124,03),1),"  Ricerca Avviso per Codice Fiscale  "); 
		tb.setTitleJustification(TitledBorder.DEFAULT_JUSTIFICATION);
		tb.setTitleColor(new Color(237,124,03));
		tb.setTitleFont(new Font("Arial", Font.PLAIN,12));
        jpaRicercaCf.setBorder(tb);
        jpaRicercaCf.setBackground(new Color(43,85,128)); 
        if (wfd == 800)
          jpaRicercaCf.setBounds(wfd*260/790, hfd*340/540, wfd*247/790 , hfd*45/540);
        else jpaRicercaCf.setBounds(wfd*260/790, hfd*340/540, wfd*245/790 , hfd*45/540);
		codfisc.setBackground(Color.white);
		// setDocument swaps in a JTextFieldLimit built with 16, the length of a personal tax code.
		// Any text the field held is dropped with the old document.
		codfisc.setDocument(new JTextFieldLimit(16));
		codfisc.setMaximumSize(new Dimension(wfd*150/1024, wfd*20/1024));
		codfisc.setAlignmentX(Component.RIGHT_ALIGNMENT);
		codfisc.setAlignmentY(Component.TOP_ALIGNMENT);
		
		
				
		jricercaCf.setFont(f);
		jricercaCf.setBackground(new Color(183,183,183));
		jricercaCf.setForeground(new Color(00,00,102));		
		jricercaCf.setMaximumSize(new Dimension(wfd*120/1024, wfd*20/1024));		
		jricercaCf.setAlignmentX(Component.LEFT_ALIGNMENT);
		jricercaCf.setAlignmentY(Component.TOP_ALIGNMENT);
		jricercaCf.addActionListener(new RicercaCf(this));
		
		jpaRicercaCf.add(Box.createRigidArea(new Dimension(0,wfd*10/1024)));
		jpaRicercaCf.add(Box.createRigidArea(new Dimension(wfd*10/1024,0)));
		jpaRicercaCf.add(jricercaCf);
		jpaRicercaCf.add(Box.createRigidArea(new Dimension(wfd*15/1024,0)));
		jpaRicercaCf.add(codfisc);
		getContentPane().add(jpaRicercaCf);
	}


	//****************** PANNELLO STAMPA MULTI-COMUNICAZIONI *******************************//

	private void addJPanelStampa() {
		
		jpaStampa = new JPanel();
		
		jpaStampa.setLayout(new BoxLayout(jpaStampa, BoxLayout.X_AXIS));
		TitledBorder ts = new TitledBorder( BorderFactory.createLineBorder(new Color(237,124,03),1),"  Stampa multipla in formato PDF  ");
		ts.setTitleJustification(TitledBorder.DEFAULT_JUSTIFICATION);
		ts.setTitleColor(new Color(237,124,03));
		ts.setTitleFont(new Font("Arial", Font.PLAIN,12));
        jpaStampa.setBorder(ts);       
        jpaStampa.setBackground(new Color(43,85,128));
        if (wfd == 800)
          jpaStampa.setBounds( wfd*517/790, hfd*340/540, wfd*243/780, hfd*45/540);
        else jpaStampa.setBounds( wfd*533/790, hfd*340/540, wfd*228/780, hfd*45/540);
      					
		
		jstampa.setBackground(new Color(183,183,183));
		jstampa.setForeground(new Color(00,00,102));
		jstampa.setFont(new Font("Arial",Font.BOLD,11));
		jstampa.setMaximumSize(new Dimension(wfd*15/128, hfd*5/192));
		jstampa.setAlignmentY(Component.TOP_ALIGNMENT);
		jstampa.addActionListener(new StampaMultiCom(this));
		
		

		da.setForeground(new Color(223,101,30));
		da.setFont(new Font ("Arial",Font.PLAIN,12));
		da.setAlignmentY(Component.TOP_ALIGNMENT);
		
		
		jtextDa.setBackground(Color.white);
		// Both range fields get a JTextFieldLimit of 3. preparaStampaMultiCom parses them as
		// 1-based row numbers of the notice grid.
		jtextDa.setDocument(new JTextFieldLimit(3));
		jtextDa.setMaximumSize(new Dimension(wfd*5/128, hfd*5/192));
		jtextDa.setAlignmentY(Component.TOP_ALIGNMENT);
		
		a.setForeground(new Color(223,101,30));
		a.setFont(new Font ("Arial",Font.PLAIN,12));
		a.setAlignmentY(Component.TOP_ALIGNMENT);
		
		jtextA.setBackground(Color.white);
		jtextA.setDocument(new JTextFieldLimit(3));	
		jtextA.setMaximumSize(new Dimension(wfd*5/128, hfd*5/192));
		jtextA.setAlignmentY(Component.TOP_ALIGNMENT);
						
		jpaStampa.add(Box.createRigidArea(new Dimension(wfd*5/512,wfd*5/512)));
		jpaStampa.add(jstampa);
		jpaStampa.add(Box.createRigidArea(new Dimension(wfd*5/512,0)));
		jpaStampa.add(da);
		jpaStampa.add(Box.createRigidArea(new Dimension(wfd*5/512,0)));
		jpaStampa.add(jtextDa);
		jpaStampa.add(Box.createRigidArea(new Dimension(wfd*5/512,0)));
		jpaStampa.add(a);
		jpaStampa.add(Box.createRigidArea(new Dimension(wfd*5/512,0)));
   		jpaStampa.add(jtextA);
   		
   		getContentPane().add(jpaStampa);
		
	}
	
	//****************** PANNELLO BOTTONE: CHIUDI FINESTRA *******************************//
	
	private void addJPanelChiudi() {
		
		jpa2 = new JPanel();
		Font f = null;
		if (wfd == 800)
			f = new Font("Arial",Font.BOLD,11 );
		else
			f = new Font("Arial",Font.BOLD,11 );	
		jpa2.setLayout(new BoxLayout(jpa2, BoxLayout.X_AXIS));
		jpa2.setBackground(new Color(43,85,128));
		// Placed at 450/540 of the height, just below the open-notice panel at 400/540, and
		// aligned with it at 645/790 of the width.
		jpa2.setBounds(wfd*645/790, hfd*450/540, wfd*15/79, hfd*2/27);
		
		
		jchiudi.setBackground(new Color(183,183,183));
		jchiudi.setForeground(new Color(00,00,102));
		if (wfd == 800)
			jchiudi.setMaximumSize(new Dimension(wfd*19/128, wfd*20/800));
		else jchiudi.setMaximumSize(new Dimension(wfd*15/128, wfd*20/800));
		jchiudi.addActionListener(new ChiudiFinestra(this));	
		jchiudi.setFont(f);
		jpa2.add(jchiudi);
		getContentPane().add(jpa2);
		
		
	}
	
	//****************** PANNELLO BOTTONE: APRI FINESTRA *******************************//
	
	private void addJPanelApri() {
		
		jpa8 = new JPanel();
		Font f = null;
		if (wfd == 800)
			f = new Font("Arial",Font.BOLD,11 );
		else
			f = new Font("Arial",Font.BOLD,11 );	
		jpa8.setLayout(new BoxLayout(jpa8, BoxLayout.X_AXIS));
		jpa8.setBackground(new Color(43,85,128));
		jpa8.setBounds(wfd*645/790, hfd*400/540, wfd*15/79, hfd*2/27);
		
		
		japri.setBackground(new Color(183,183,183));
		japri.setForeground(new Color(00,00,102));
		if (wfd == 800)
			japri.setMaximumSize(new Dimension(wfd*19/128, wfd*20/800));
		else japri.setMaximumSize(new Dimension(wfd*15/128, wfd*20/800));
		japri.addActionListener(new ApriFinestra(this));	
		japri.setFont(f);
		jpa8.add(japri);
		getContentPane().add(jpa8);		
		
	}
	


	//***************************** PANNELLO  TESTATA ****************************************//
	
	private void addJPanelTestata() {
		
		jpa3 = new JPanel();
		// The header reuses the shared flBottoni FlowLayout and spans the full width at one
		// twenty-fifth of the height: 30 pixels on a 768-pixel screen.
		jpa3.setLayout(flBottoni);
		jpa3.setBackground(new Color(230,229,234));
		jpa3.setBorder(BorderFactory.createRaisedBevelBorder());
		jpa3.setBounds(0, 0, wfd, hfd/25);
		selTestata = new JLabel("Forniture - Avvisi");
		selTestata.setForeground(new Color(00,00,102));
		selTestata.setFont(new Font("Arial",Font.BOLD,15 ));
		jpa3.add(selTestata);
		getContentPane().add(jpa3);
	}

//************************* PANNELLI CONTENENTI LE GRIGLIE *************************************
	
	private void addJPanelGrid() {

		jpa4 = new JPanel();
		jpa5 = new JPanel();
		jpa4.setBackground(new Color(43,85,128));
		jpa5.setBackground(new Color(43,85,128));
		jpa4.setLayout(new BoxLayout(jpa4, BoxLayout.X_AXIS));
		jpa5.setLayout(new BoxLayout(jpa5, BoxLayout.X_AXIS));
		// The supply panel starts at x 10/790 and the notice panel at x 260/790, so on a 1024-wide
		// screen they begin at 12 and 337 pixels.
		jpa4.setBounds(wfd*10/790, hfd*30/540, wfd*4/13, hfd*21/32);
		jpa5.setBounds(wfd*260/790, hfd*30/540, wfd*51/80, hfd*300/540);
		TitledBorder tb = new TitledBorder (BorderFactory.createLineBorder(new Color(237,124,03),1),"  Selezionare la Fornitura  ");
		tb.setTitleJustification(TitledBorder.DEFAULT_JUSTIFICATION);
		tb.setTitleColor(new Color(237,124,03));
		tb.setTitleFont(new Font("Arial", Font.PLAIN,12));
		jpa4.setBorder(tb);
		tb = new TitledBorder (BorderFactory.createLineBorder(new Color(237,124,03),1),"  Selezionare l'Avviso  ");
		tb.setTitleColor(new Color(237,124,03));
		tb.setTitleFont(new Font("Arial", Font.PLAIN,12));
		tb.setTitleJustification(TitledBorder.DEFAULT_JUSTIFICATION);
		jpa5.setBorder(tb);

		// CREAZIONE GRIGLIA FORNITURE

		creaGridForniture();
		// creaGridForniture, called just above, assigns grid_forn; this line would fail with a
		// null grid if the two were swapped.
		grid_forn.setAlignmentY(Component.TOP_ALIGNMENT);
		jpa4.add(Box.createRigidArea(new Dimension(0,wfd*5/512)));
		jpa4.add(Box.createRigidArea(new Dimension(wfd*5/512,0)));
		jpa4.add(grid_forn);
		jpa4.add(Box.createRigidArea(new Dimension(wfd*5/512,0)));


		// CREAZIONE GRIGLIA DICHIARAZIONI PER OGNI FORNITURA

		creaGridDichiarazioni();
		// creaGridDichiarazioni likewise assigns grid_dic just before it is aligned and added.
		grid_dic.setAlignmentX(Component.CENTER_ALIGNMENT);
		jpa5.add(Box.createRigidArea(new Dimension(0,wfd*5/512)));
		jpa5.add(Box.createRigidArea(new Dimension(wfd*5/512,0)));
		jpa5.add(grid_dic);
		jpa5.add(Box.createRigidArea(new Dimension(wfd*5/512,0)));

		getContentPane().add(jpa4);
		getContentPane().add(jpa5);

	}
	
	//**************************************************************************************

	/**
	 *  Costruisce la griglia (intestazioni) con un vettore contenente i dati relativi
	 *  alle forniture caricate.
	 *  Colonna Fornitura --> identificativo della fornitura
	 *  Colonna Data --> String -> dd/mm/aaaa
	 *  Colonna Avvisi --> numero totale di avvisi della fornitura
	 *  Colonna Tipo --> REG oppure IRR
	 */
	private void buildGrid() {
		// j is the 1-based grid row. JGridPanel rows and columns count from 1, and row 0 is the
		// header, as both click listeners show.
		int j = 1;
		for (int i=0; i<vect_forniture.size(); i++) {
			SmartFornitura value = (SmartFornitura) vect_forniture.elementAt(i);
			String id = value.getId();
			String tot_dich = value.getTot_dic();
			// The count is passed through Utility.eliminaZeriPrefissi before display, the same
			// treatment that EsportaRisposta and splittaFornitura give the counts they compare.
			tot_dich = Utility.eliminaZeriPrefissi(tot_dich);
			String resp = tot_dich;
			String tipo = "";
			String lav = "";
			// Identifiers starting with ARI, in any letter case, are shown as REG and all others
			// as IRR. An id shorter than three characters makes substring throw.
			if (value.getId().substring(0, 3).equalsIgnoreCase("ARI"))
				tipo = "REG";
			else tipo = "IRR";
			// data_fornitura is read as eight characters ddmmyyyy and reshaped to dd/mm/yyyy. A
			// shorter string throws StringIndexOutOfBoundsException, which is not caught here.
			String data_forn = value.getData_fornitura();
			String gg = data_forn.substring(0,2);
			String mm = data_forn.substring(2,4);
			String aaaa = data_forn.substring(4,8);
			String s = gg.concat("/").concat(mm).concat("/").concat(aaaa);
			if (vect_forniture.size() != 0) {
				grid_forn.setCellText(1,j,id,false);
				grid_forn.setCellText(2,j,s,false);
				grid_forn.setCellText(3,j,resp,false);
				grid_forn.setCellText(4,j,tipo,false);
				j++;
			}
		}
		// Rows beyond the current supply count keep whatever text they held; eliminaFornitura
		// blanks them with pulisciGrigliaForn before calling this method.
		grid_forn.repaintGrid();
	}
	
	
	
	/*
	 * Ricerca dichiarazione per Codice Fiscale
	 * */
		
	protected void ricercaCf(String cod_fisc) {
		Vector selezioni = new Vector();
		int selezionati;
		
		// Any earlier selection is cleared first, so after a search only its own matches are
		// selected.
		grid_dic.deselectAll(true);
		// An empty code does nothing, not even clearing the field. A non-empty code is cleared
		// from the field after the search whether or not it matched.
		if (!cod_fisc.equalsIgnoreCase("")) {
			for (int i =0;i<grid_dic.getNumRows(); i++) {
				String codice = grid_dic.getCellText(1, i + 1);
				// The match is a case-insensitive prefix test against the trimmed column-1 tax
				// code: typing rss selects every row whose code starts with RSS. The typed text
				// itself is not trimmed, so a leading space prevents any match.
				if (codice.toUpperCase().trim().startsWith(cod_fisc.toUpperCase())) {
					Integer valore = new Integer(i + 1);
					selezioni.addElement(valore);
				}
			}
			if (selezioni.size() != 0) { 
				for (int j = 0; j< selezioni.size(); j++) {
					// Row numbers are collected first and selected afterwards; they are already
					// 1-based from the i + 1 above.
					selezionati = (Integer) selezioni.elementAt(j);
					grid_dic.selectRow(selezionati, true);
				}
			}else MessageBox.warningMessage(this, "Codice Fiscale non trovato");
			codfisc.setText("");
		}
    }
		
	/*Inserimento tipologia di scelta operativa*/
	
	protected void inserisciScelta(){
		
		try{
			Vector rows = grid_dic.getSelectedRows(); 
			// Grid rows are 1-based while the vector is 0-based, hence the minus one on
			// getLastSelectedRow.
			SmartFornitura intestazione = (SmartFornitura) vect_forniture.elementAt(grid_forn.getLastSelectedRow() -1);
			Fornitura forn = FileManager.caricaFornitura(intestazione.getId());
			// The notices come from a clone of the loaded Fornitura's table. Hashtable.clone is
			// shallow, so the Dichiarazione objects changed below are the ones inside forn, and
			// saving forn persists them.
			Hashtable ht_dich = (Hashtable) forn.getDichiarazioni().clone();
			// A supply in state C already has its rejected-notices file, as the message says. It
			// is locked until Crea risposta resets it.
			if (intestazione.getFlag_stato().equalsIgnoreCase("C")) {
				MessageBox.warningMessage(this, "Per questa fornitura è già stato creato un file di avvisi respinti.\nPer renderla di nuovo modificabile, cliccare su \"Crea risposta\" e premere Si.");
				return;
			}
			if (rows == null) {
				MessageBox.warningMessage(this, "Selezionare l'avviso che si desidera lavorare");
				return;
			}
			else {
				
				// Only the first selected row is used, which matches the single-row selection
				// configured on grid_dic.
				int row_sel = ((Integer) rows.elementAt(0)).intValue();
				// The notice id is read from hidden column 7 rather than derived from the row
				// number, so sorting the grid by a header click does not break the lookup.
				String id = grid_dic.getCellText(7,row_sel);
				Dichiarazione dich = (Dichiarazione) ht_dich.get(id);
				SmartDichiarazione smdic = (SmartDichiarazione) puntaVector.get(id);
				
				String scelta_op = (String)jcb_option.getSelectedItem();
				if (scelta_op == null) scelta_op = " ";
				
				// Notices that belong to a sub-supply (non-empty getSubFornitura) are left
				// untouched, and only a warning is shown.
				if (dich.getSubFornitura().equalsIgnoreCase("")) {  // non lavoro avvisi di una subfornitura

					// Three copies are updated together: the grid cell, the in-memory
					// SmartDichiarazione and the persisted Dichiarazione. Only the last one is
					// saved here; the supply's stored rejected count changes only when
					// aggiornaFornitura is run.
					grid_dic.setCellText(6,row_sel,scelta_op,true);
					smdic.setTipo_scelta(scelta_op);
					dich.setTipo_scelta(scelta_op);
					// The choice text maps to a one-character code: cessation gives 1, unreachable
					// contributor 2, other situations 3, and anything else, including the blank
					// first option, gives 0.
					if (scelta_op.equalsIgnoreCase(Costants.CESSAZIONE_RAPP))
						dich.setCod_tipo_scelta("1");
					else if (scelta_op.equalsIgnoreCase(Costants.IMPOSSIBILE_REP))
						dich.setCod_tipo_scelta("2");
					else if (scelta_op.equalsIgnoreCase(Costants.ALTRE_SITUAZIONI))
						dich.setCod_tipo_scelta("3");
					else dich.setCod_tipo_scelta("0");
					
					GregorianCalendar gc = new GregorianCalendar(); 
					// The date is built as day/month/year without zero padding.
					// GregorianCalendar.MONTH counts from zero, hence the plus one.
					String data_odierna = gc.get(GregorianCalendar.DATE) + "/"+ (gc.get(GregorianCalendar.MONTH)+1) + "/" + gc.get(GregorianCalendar.YEAR);
					dich.setData_scelta(data_odierna);
					FileManager.salvaFornitura(forn);
					}
				else MessageBox.warningMessage(this, "Questo avviso fa parte di una subfornitura.\nNon è possibile modificarne lo stato.");
				}
			}
		catch (ArrayIndexOutOfBoundsException ex) {
			// Reached when rows or the supply vector is indexed outside its range, which covers
			// the case of no usable selection.
			MessageBox.errorMessage(this, "Selezionare l'avviso che si desidera lavorare");
			ex.printStackTrace();
		}
		catch (Exception e) {
			MessageBox.errorMessage(this, "Si è verificato un errore di sistema: la scelta non è stata salvata");
			e.printStackTrace();
		}

	}
	
	/**
	 * Caricamento delle proprietà generali (elementi grafici che costituiscono il modello) 
	 * al fine del disegno delle comunicazioni
	 *
	 * @throws FileNotFoundException
	 * @throws Exception
	 *
	 */
	private void carica_properties()throws FileNotFoundException, Exception {
		
		// Must run after impostaModello, because the property file name is PDF_FILE_PROPS plus the
		// current Costants.MODELLO's getfileProps. The DataLoader goes to FileManager, and props
		// and posizione are read back from it afterwards, so after a failed load both keep their
		// previous values.
		DataLoader dataloader = new DataLoader();
		String namePropsPDF = Costants.PDF_FILE_PROPS + Costants.MODELLO.getfileProps();
		
		try {
			dataloader.loadPDFProps(namePropsPDF);
		}
		catch (FileNotFoundException fne) {throw fne;}
		catch (Exception e) {throw e;}
		FileManager.setDataLoader(dataloader);
		props = FileManager.getProp_caricate();
		posizione = FileManager.getPDFPropCaricate();
	}
	
	
	/**
	 *
	 * Carico la griglia delle Dichiarazioni relative alla fornitura selezionata.
	 * @param v_dichiarazioni  Vettore di supporto contenente le dichiarazioni relative alla fornitura selezionata 
	 * @param id_forn Identificativo della fornitura
	 */
	
	private void buildGrigliaDich(Vector v_dichiarazioni,String id_forn) {
		String nome_file = null;
		Hashtable dich_file = new Hashtable();
		// puntaVector is replaced rather than cleared in place, and the grid is resized to exactly
		// one row per notice before filling.
		puntaVector = new Hashtable(v_dichiarazioni.size());
		grid_dic.setNumRows(v_dichiarazioni.size(),true);
		
		try {
			// Each SmartFile entry holds, for one supply, a map from notice id to the name of its
			// communication file. The first entry whose supply id matches case-insensitively is
			// used; with no match the map stays empty and column 5 receives null.
			Vector v = FileManager.caricaSmartFile(); //serve per caricare il nome del file comunicazioni
			Fornitura forn = FileManager.caricaFornitura(id_forn);
			Hashtable ht_dich = (Hashtable) forn.getDichiarazioni().clone();
			for (int i=0; i<v.size();i++) {
				SmartFile smf = (SmartFile) v.elementAt(i);		
				if (smf.getIdForn().equalsIgnoreCase(id_forn)) {
					dich_file = smf.getDichFile();
					break;
				}
			}
			
			String importo = null,cf = null,id = null, modello = null;
			String campo_utente = null;
			int j = 1;
			String scelta = "";

			for (int i=0; i <v_dichiarazioni.size(); i++) {
				SmartDichiarazione value = (SmartDichiarazione) v_dichiarazioni.elementAt(i);
				cf = value.getCodice_fiscale_dic();
				id = value.getId();
				// dich is looked up by the same id. An id missing from the saved supply gives
				// null, and the getDenom_contr call below then throws, which the catch turns into
				// the generic loading error.
				Dichiarazione dich = (Dichiarazione) ht_dich.get(id);
				puntaVector.put(id, value);
				importo = value.getImporto_F24_formattato();
				modello = Costants.MODELLO.getdescrizione_breve();
				campo_utente = value.getCampoUtente();
				scelta = value.getTipo_scelta();
				String denom = Utility.compattaNome(dich.getDenom_contr());

				if (scelta == null) scelta = "";
				
				nome_file = null;
				// Keys and elements of the same Hashtable, left unmodified, enumerate in matching
				// order. That is what allows the two enumerations to be walked in step to find the
				// file name paired with id.
				Enumeration e_key = dich_file.keys();
				Enumeration e_el = dich_file.elements();
				while (e_key.hasMoreElements()) {
					String e_id_dich = (String) e_key.nextElement();
					String e_nome_file = (String) e_el.nextElement();
					if (id.equalsIgnoreCase(e_id_dich)) {
						nome_file = e_nome_file;
						break;
						}
					}	
				if (v_dichiarazioni.size() != 0) {
					// Column layout used throughout the class: 1 tax code, 2 model, 3 F24 amount,
					// 4 user field, 5 file name, 6 choice, 7 notice id, 8 supply id, 9 name.
					// Columns 3, 6, 7 and 8 are created with zero width, so they hold data without
					// being shown.
					grid_dic.setCellText(1,j,cf,false);					
					grid_dic.setCellText(2,j,modello,false);
					grid_dic.setCellText(3,j,importo,false);
					grid_dic.setCellText(4,j,campo_utente,false);
					grid_dic.setCellText(5,j,nome_file,false);
					grid_dic.setCellText(6,j,scelta,false);
					grid_dic.setCellText(7,j,id,false);
					grid_dic.setCellText(8,j,id_forn,false);
					grid_dic.setCellText(9,j,denom.trim(),false);
					j++;
				}
			}
		}catch (Exception e) {
			// On failure the method returns before repainting. The rows stay sized for all the
			// notices but are only filled up to the failing one.
			MessageBox.errorMessage(this, "Si è verificato un errore di sistema durante il caricamento della fornitura");
			return;
		}
		grid_dic.repaintGrid();
	}
	
	/**
	 * Interfaccia stampa Multi-comunicazioni intervallo x-y
	 */
	
	protected void preparaStampaMultiCom() {
		try {
			// The range fields are 1-based grid rows in the current sort order, not notice
			// numbers: da 2 and a 4 print the notices now shown in rows 2, 3 and 4.
			String range_low = jtextDa.getText();
			String range_high = jtextA.getText();
			if (range_low.equals("") || range_high.equals("")) {
				MessageBox.warningMessage(this, "Indicare range di stampa");
				return;
			}
			Bar pb = new Bar(this);
			// Non-numeric input throws NumberFormatException, which ends in the generic system
			// error message at the bottom.
			int limite_inf = Integer.parseInt(range_low);
			int limite_sup = Integer.parseInt(range_high);
			// Checks only that the range is in order and does not pass the last row of the grid.
			if(limite_inf > limite_sup || limite_sup > grid_dic.getNumRows()) {
				MessageBox.warningMessage(this, "Range di stampa errato");
				return;
			}
			// The array size is the inclusive count: 2 to 4 gives three ids, stored at indices 0,
			// 1 and 2 through i - limite_inf.
			String[] id_dich = new String[limite_sup -limite_inf + 1];
			int i;
			for (i = limite_inf; i<=limite_sup; i++) {
				String id = grid_dic.getCellText(7, i);
				SmartDichiarazione dic = (SmartDichiarazione) puntaVector.get(id);
				id_dich[i-limite_inf] = dic.getId();
			}
			// After the loop i is limite_sup + 1, so i - 1 reads the supply id from the last
			// printed row. Every row of the grid carries the same supply id, written by
			// buildGrigliaDich.
			String id_forn = grid_dic.getCellText(8, i-1);
			MessageBox.warningMessage(this,"Per la stampa con Acrobat Reader è necessario selezionare solo \nl'opzione \"Riduci automaticamente e centra\". Per maggiori informazioni,\nconsultare la guida all'utilizzo dell'applicazione");
			
			// Three threads start together: the Scheduler, the AttendiStampa worker (given this
			// dialog, the ids, the supply id and the Bar), and the Bar's own thread. This method
			// returns at once without waiting for any of them.
			Scheduler scheduler = new Scheduler(10L);
			Thread progress_bar = new Thread(pb);
			AttendiStampa attendiStampa = new AttendiStampa(this, this, scheduler,pb, id_dich, id_forn);
			
			scheduler.start();
			attendiStampa.start();
			progress_bar.start();
			return;	

		}catch (NullPointerException npex) {
			MessageBox.errorMessage(this, "Selezionare un avviso");
			npex.printStackTrace();
		}
		catch (ArrayIndexOutOfBoundsException ex) {
			MessageBox.errorMessage(this, "Selezionare un avviso");
			ex.printStackTrace();
		}
		catch (Exception exc) {
			MessageBox.errorMessage(this, "Si è verificato un errore di sistema");
			exc.printStackTrace();
		}
	}
	
	
	/**
	 *  Stampa multi-comunicazioni (versione intervallo) 
	 */	 
	
	protected void stampaMultiCom(String[] id_dic, String id_forn, Bar pb) {
		// Progress is reported as 10 after setup, 30 once the pages are built and 120 just before
		// the viewer is launched, against a maximum of 120.
		PdfGenerator pdf = new PdfGenerator();
    	String nome_file = "";
		pb.setMaximum(120);
		pb.setVisible(true);
		pb.setState(10);
		try {
			Fornitura forn = FileManager.caricaFornitura(id_forn);
			// Template pages are appended first, one sequence per notice. The model-specific
			// method then writes the field values onto them page by page and fills num_pag,
			// code_line and denom_contrib, which barcode_mult reads below.
			appendMultiProspetti(id_dic,pdf, forn);
			// The writer is chosen from the global Costants.MODELLO set when the supply was
			// clicked: UNIPF and M730 have their own writers, and every other code uses the SC_SP
			// one.
			if(Costants.MODELLO.getcodice().equalsIgnoreCase(Costants.MODELLO_UNIPF))
				createMultiProspettiUPF(id_dic,pdf,forn);
			else if(Costants.MODELLO.getcodice().equalsIgnoreCase(Costants.MODELLO_M730))
				createMultiProspetti730(id_dic,pdf,forn);
			else 
				createMultiProspettiSC_SP(id_dic, pdf, forn);

			}catch (Exception e) {
			e.printStackTrace();
			pb.stopBar();
			MessageBox.errorMessage(this, "Si è verificato un errore durante la stampa degli avvisi");
			return;
		}
		pb.setState(30);
		Random number = new Random();
		// A single notice gives temp plus its id; a range gives tempintervallo plus a random int,
		// which can be negative. The temp prefix matters because barcode_mult drops the first four
		// characters to name its output.
		if (id_dic.length == 1)
			nome_file = "temp" + id_dic[0] + ".pdf";
		else nome_file = "tempintervallo" + number.nextInt() + ".pdf";
		try{pdf.PDFFlush(Costants.getPathComunicazioni() + nome_file, pb);}
		catch(OutOfMemoryError mem) {
				// Only OutOfMemoryError is caught around the flush; the message links it to the
				// size of the printed range.
				pb.stopBar();
				MessageBox.errorMessage(this, "Memoria insufficiente. Ridurre l'intervallo di stampa");
				return;
			}
		 // inseriamo il barcode
		nome_file = barcode_mult(code_line,num_pag,nome_file,denom_contrib);
		if (nome_file == null) return;

		try {
			pb.setState(120);
			FileManager.executeCommand(Costants.getPathComunicazioni() + nome_file);
		} catch (IOException e) {
			MessageBox.errorMessage(this, "Problemi nel lancio di Adobe Acrobat Reader");
		}
			
	}
		
	private String barcode_mult(String[] codeline, int[] numpag, String nomefile,String[] denomcontrib) {
		// The output name is the input name minus its first four characters: temp123.pdf becomes
		// 123.pdf, and tempintervallo-7.pdf becomes intervallo-7.pdf. The input file is deleted at
		// the end even when stamping failed.
		String app = nomefile.substring(4);
		int tot_pag = 0;
		
		//spazio per inserimento barcode
		try {
			//Lettura del file .pdf contenenete la stampa
			PdfReader reader = new PdfReader(Costants.getPathComunicazioni() + nomefile);
			// OCRB.TTF is loaded from the images directory for the printed code line, and Courier
			// is used for the address block. Both are created with CP1252 encoding and the embed
			// flag set to true.
			BaseFont ocr = BaseFont.createFont(Costants.IMAGES_DIR + "OCRB.TTF", BaseFont.CP1252, true);
			BaseFont courier = BaseFont.createFont(BaseFont.COURIER, BaseFont.CP1252, true);
			
			reader.getPageSize(1);
			
			//Scrittura del file .pdf contenente la stampa + il barcode + campi per finestra buste
			FileOutputStream fos = new FileOutputStream(Costants.getPathComunicazioni() + app);
			PdfStamper stamp = new PdfStamper(reader, fos);
			
			
				// numpag holds per-notice page counts in print order, so the running total tot_pag
				// is each notice's last page: counts 3 and 2 stamp pages 3 and 5.
				for(int i=0;i<numpag.length;i++){
					Barcode128 pd = new Barcode128();
					pd.setCode(codeline[i]);      
			        tot_pag += numpag[i];
			         
					// CON GETOVERCONTENT SCRIVE VERSO L'ALTO (ESATTAMENTE SOPRA I DATI ESISTENTI) 
					PdfContentByte under = stamp.getOverContent(tot_pag);
					Image img = pd.createImageWithBarcode(under,null,Color.white);
			        // The same barcode is placed twice on the page, at 78 and 462 points from the
			        // bottom. Each copy is scaled to 130 percent horizontally, with the vertical
			        // percent set to four times the bar height.
			        img.setAbsolutePosition(307, 78);
			        img.scalePercent(130, 4 * pd.getBarHeight());
			        Image img2 = pd.createImageWithBarcode(under,null,Color.white);
			        img2.setAbsolutePosition(307, 462);
			        img2.scalePercent(130, 4 * pd.getBarHeight());
			     
			       
			        // A code line whose first 18 characters are all spaces has no payment
			        // identifier. That page gets no barcode, no text line and no address block.
			        if (!codeline[i].substring(0, 18).equalsIgnoreCase("                  ")) {
			        	under.addImage(img);
			        	under.addImage(img2);
			       
			        	under.beginText();
			        	under.setFontAndSize(ocr, 10);
			        	under.setCharacterSpacing(1.205f);
			        	// The printed line splits the code line into characters 0-17, 18-25 and
			        	// 26-27, framed by angle brackets and a plus sign, and centres it at x
			        	// 271, y 24. A code line shorter than 28 characters throws here and ends
			        	// in the PDF error message.
			        	under.showTextAligned(PdfContentByte.ALIGN_CENTER, "<" + codeline[i].substring(0, 18) + ">         " + codeline[i].substring(18, 26) + "+" + codeline[i].substring(26, 28) + ">", 271, 24, 0);
			        	under.endText();
			        	
			        	//******** INIZIO spazio per inserimento indirizzo prospetto lettera *******//
			        	if (denomcontrib[i].substring(0, 1).equalsIgnoreCase("1")) {
				        	under.beginText();
			        		under.setFontAndSize(courier, 10);
			        		under.showTextAligned(PdfContentByte.ALIGN_RIGHT, denomcontrib[i].substring(1, 24), 260,696,0);
			        		under.showTextAligned(PdfContentByte.ALIGN_RIGHT, denomcontrib[i].substring(24, 45), 504, 696 ,0);
			        		under.showTextAligned(PdfContentByte.ALIGN_RIGHT, denomcontrib[i].substring(1, 24), 260,313, 0);
			        		under.showTextAligned(PdfContentByte.ALIGN_RIGHT, denomcontrib[i].substring(24, 45), 504, 313, 0);
				        	under.endText();
			        	}
			        	//******** FINE spazio per inserimento indirizzo prospetto lettera *******//
		
			        } 
			       
				} //fine ciclo for() lungo le comunicazioni da stampare
	
			// Closing the stamper writes the output file; the input temp file is then removed
			// below in every case.
			stamp.close();
		}catch (Exception de) {
			de.printStackTrace();
			MessageBox.errorMessage(this, "Si è verificato un errore durante la creazione del PDF");
			app = null;
		}
		File tmp = new File(Costants.getPathComunicazioni() + nomefile);
		tmp.delete();
		return app;
	}

	/*Elimino il contenuto della griglia*/
					
	private void pulisciGrigliaDich() {
		// Dropping the row count to zero empties the notice grid before another supply's notices
		// are loaded.
		grid_dic.setNumRows(0,true);
		for (int i = 0; i < grid_dic.getNumRows(); i++) {
		    String erase = " ";
		    grid_dic.setCellText(1, i + 1, erase,true);
		    grid_dic.setCellText(2, i + 1, erase,true);
		    grid_dic.setCellText(3, i + 1, erase,true);
		    grid_dic.setCellText(4, i + 1, erase,true);
		    grid_dic.setCellText(5, i + 1, erase,true);
		    grid_dic.setCellText(6, i + 1, erase,true);
		    grid_dic.setCellText(7, i + 1, erase,true);
		    grid_dic.setCellText(8, i + 1, erase,true);
		    grid_dic.setCellText(9, i + 1, erase,true);
		}
		grid_dic.repaintGrid();
    }
	
	/**
	 * Blanks the first h rows of all four columns with a single space. selezionaRowsGrid treats a
	 * space in column 1 as an empty row and ignores clicks on it.
	 */
	public void pulisciGrigliaForn(int h) {
		
		for (int i = 0; i < h; i++) {
		    String id = " ";
		    String data = " ";
		    String stato = " ";
		    grid_forn.setCellText(1, i + 1, id ,true);
		    grid_forn.setCellText(2, i + 1, data ,true);
		    grid_forn.setCellText(3, i + 1, stato ,true);
		    grid_forn.setCellText(4, i + 1, stato ,true);
		}
	}
	
	/**
	 * True only for lengths 3 to 16 inclusive: ab is rejected, a 16-character tax code is
	 * accepted, and 17 characters are rejected.
	 */
	private boolean lenghtCampotesto(String campoTesto) {
		if (campoTesto.length() > 16 || campoTesto.length() < 3) {					
			return false;
		}
		else return true;
	}
		
	/**
	 * Seleziona la riga della griglia delle forniture. 
	 * Carica prima le proprietà generali del modello di riferimento per il disegno delle comunicazioni 
	 * e poi carica nella griglia le dichiarazioni relative alla fornitura selezionata stessa.  
	 * Settare poi la varabile <tt>v_dichiaraz_sel</tt> al fine di poterla utilizzare con altri metodi di classe
	 * @param row Riga della fornitura selezionata
	 */

	
	private void selezionaRowsGrid(int row) {
		String id = "";
		Vector v_dichiaraz = null;
		// The notice grid is emptied before anything else, so clicking a blank supply row leaves
		// it empty.
		pulisciGrigliaDich();
		try {
			String row_sel = grid_forn.getCellText(1,row);
			// Column 1 holds the supply id; an empty or single-space cell marks a row that
			// buildGrid has not filled.
			if (row_sel.equalsIgnoreCase("") || row_sel.equalsIgnoreCase(" ")) return;
			else {
				Enumeration element = vect_forniture.elements();
		
				while(element.hasMoreElements()) {
					SmartFornitura sm = (SmartFornitura) element.nextElement();
					// Only the first key and value of each SmartFornitura's H_Smartdich are read.
					// The key is compared with the clicked supply id, and the value is taken as
					// that supply's notice vector.
					Hashtable h_sd = sm.getH_Smartdich();
					Enumeration chiavi = h_sd.keys();
					Enumeration el = h_sd.elements();
					id = (String) chiavi.nextElement();
					v_dichiaraz = (Vector) el.nextElement();
					if (id.equals(row_sel)) {
						// impostaModello must come before carica_properties, whose file name
						// depends on the model just set. If either step fails, the exception is
						// printed and the notices are still loaded with the previous properties.
						impostaModello(sm);
						/*carica oggetto di tipo Proprieties contenente
						 * i path specifici per gli elementi che costituiranno 
						 * il file formato PDF*/
						try {
							carica_properties();
						}catch (FileNotFoundException fne) {
							fne.printStackTrace();
						}
						catch (Exception e) {
							e.printStackTrace();
							}
						////////// carica dichiarazioni //////////
						buildGrigliaDich(v_dichiaraz, sm.getId());
						v_dichiaraz_sel = v_dichiaraz;
					}
				}
			}	
		}catch (ArrayIndexOutOfBoundsException array) {
			array.printStackTrace();
		}
	}
	
	/**
	 * Appende all'oggetto PdfGenerator <i>pdf</i> le pagine relative ai prospetti da stampare.
	 * @param id_dic identificativi delle dichiarazioni da stampare
	 * @param pdf
	 * @param forn fornitura di appartenenza
	 */
	private void appendMultiProspetti(String[] id_dic, PdfGenerator pdf, Fornitura forn) {
		// Maps a template code to a PDF file name under PDF_PROSPETTI_PATH.
		Hashtable tableProspetti = Costants.MODELLO.getprospetti();    
		Hashtable dichiarazioni = forn.getDichiarazioni();
		Dichiarazione dic;
		
		for(int i=0; i<id_dic.length; i++) {
			dic = (Dichiarazione) dichiarazioni.get(id_dic[i]);
			// Template codes come from CreaProspetti.vectorProspetti over the notice's stored
			// list. Every notice after the first appends its templates after the previous notice's
			// pages.
			Vector codProspetti = CreaProspetti.vectorProspetti(dic.getProspetti());  
			String path = "";
			int k = 0;
			int p = 7;			
			// Model 3 notices start at index 7 and skip empty codes. The first file of the whole
			// print is opened with PDFRead only when the first notice's code at index 7 is
			// non-empty.
			if (dic.getModello().equalsIgnoreCase("3")) {
				// per il modello 3 i prospetti partono dalla posizione p e i codici vuoti si saltano
				for (k=p; k< codProspetti.size(); k++) {
					String  s = (String)codProspetti.elementAt(k);
					if(!s.equalsIgnoreCase("")) {
			            path = Costants.PDF_PROSPETTI_PATH + (String) tableProspetti.get(s);
			            if (k == p && i== 0)	pdf.PDFRead(path);
			                else pdf.PDFAppend(path);
					}
				}
			} else {
				for (k=0; k< codProspetti.size(); k++) {
									
					path = Costants.PDF_PROSPETTI_PATH + (String) tableProspetti.get(codProspetti.elementAt(k));
					// Every other model uses all of its codes from index 0. The first code of the
					// whole print is opened with PDFRead, and every later one, across notices too,
					// is appended.
					if(k==0 && i==0) pdf.PDFRead(path);
					else pdf.PDFAppend(path);
				}
			}
		}
	}
	
	
	/**
	 * Scrive sul file Pdf passato come parametro i dati dei prospetti delle comunicazioni
	 * del modello 730 e prepara, per ogni comunicazione, numero di pagine, codeline e
	 * denominazione del contribuente usati per il barcode.
	 * @param id_dic identificativi delle dichiarazioni da stampare
	 * @param pdf reference per l'oggetto di tipo <tt>PdfGenerator</tt>
	 * @param forn fornitura di appartenenza
	 */
	
	private void createMultiProspetti730(String[] id_dic, PdfGenerator pdf, Fornitura forn) {
		
		String intesta_pagine = "";
		String identificativo = "";
		String numcom = "", comp_nome = "", denom_dic = "";
		String denom_dic_let = "";
		String indirizzo = "",comune = "";
		String comune_uffcomp = "";
		Dichiarazione dic = null;

		Hashtable dichiarazioni = forn.getDichiarazioni();
    	Hashtable comunicazioni = forn.getComunicazioni();

		int page = 0;
		int pp = 1; //variabile stampa multicomunicazioni con codeline associati
    	
    	// The three result arrays are reallocated with one slot per requested notice, indexed in
    	// the order of id_dic.
    	num_pag = new int[id_dic.length];
    	code_line = new String[id_dic.length];
    	denom_contrib = new String[id_dic.length];

    		for (int ind=0; ind<id_dic.length; ind++) {
			// Page numbers run across the whole print. Each notice starts a new page, and so does
			// each change in the two-character group prefix of its ordered codes.
			page++;
			int ind_prospetto = 0;
	        dic = (Dichiarazione) dichiarazioni.get(id_dic[ind]);
	        comp_nome = Utility.compattaNome(dic.getDenom_contr());
	        denom_dic = Utility.compattaNome(dic.getDenom_dic());
			intesta_pagine 	= comp_nome.trim() + " - Codice Fiscale " + dic.getCodice_fiscale_contr();
			identificativo 	= dic.getId();
			numcom			= dic.getNum_com();
			indirizzo		= dic.getIndirizzo_dic().trim();
			comune			= dic.getCap_dic() + " " + dic.getComune_dic().trim()+" " + dic.getProvincia_dic();
			Comunicazione com = (Comunicazione) comunicazioni.get(id_dic[ind]);	
			Hashtable campi_prospetti = com.getCampi_prospetti();
			Vector codici_ordinati = com.getV_prospetti(); 
			// codici_ordinati must be non-empty. The two-character prefix of its first code names
			// the first page's group.
			String codiceTmp = (String) codici_ordinati.elementAt(0);
			String prospetto_attuale = codiceTmp.substring(0,2);
			// The header line with name and tax code (suffix 0001) is written for the first group
			// unless it is H0, B1, B5, B6, B7 or any L group.
			pdf.PDFPage((new Integer(page)).toString());  
			
			//////////////////// stampa prospetto lettera //////////////////////////////////
			
			if (!codiceTmp.substring(0,2).equals("H0") && !codiceTmp.substring(0,2).equals("B1") && !codiceTmp.substring(0,2).equals("B5") && !codiceTmp.substring(0,2).equals("B6")&& !codiceTmp.substring(0,2).equals("B7") && !codiceTmp.substring(0,1).equals("L"))	CreaProspetti.createPage(codiceTmp.substring(0,2) + "0001", posizione, pdf, intesta_pagine);
			
			// For a letter group the type is L0 when tipo_com is 0 and L1 otherwise. The declarant
			// name is cut to 40 characters, and a Contribuente caption with the contributor's name
			// is added only when the contributor and declarant tax codes differ.
			if (codiceTmp.substring(0,1).equalsIgnoreCase("L")) {
				String tipocod = "";
				if (dic.getTipo_com().equals("0")) tipocod = "L0";
				else tipocod = "L1";
			 	denom_dic_let = denom_dic;
			 	if( denom_dic.length() > 40) denom_dic_let = denom_dic.substring(0, 40);
				
			 	if(!dic.getCodice_fiscale_contr().equalsIgnoreCase(dic.getCodice_fiscale_dic())) {
			 		CreaProspetti.createPage(tipocod + "0001", posizione, pdf, "Contribuente");
			 		CreaProspetti.createPage(tipocod + "0002", posizione, pdf, comp_nome);
			 		}
			 	
			 		
			 	CreaProspetti.createPage(tipocod + "0102", posizione, pdf, denom_dic_let);
			 	CreaProspetti.createPage(tipocod + "0202", posizione, pdf, indirizzo);
			 	CreaProspetti.createPage(tipocod + "0303", posizione, pdf, comune);
			 	// L0 letters carry the tax code, notice id, communication number, model
			 	// description, intermediary code and a centred tipo_com text. L1 letters carry a
			 	// C.F. label, the id and the number in other fields, plus the model abbreviation
			 	// in L1, L2, L3 or L4 0401 for tipo_com 1, 2, 3 or A/B.
			 	if (tipocod.equals("L0")) {
				 	
				 	CreaProspetti.createPage(tipocod + "0101", posizione, pdf, dic.getCodice_fiscale_contr().trim());
				 	CreaProspetti.createPage(tipocod + "0201", posizione, pdf, dic.getId());
				 	CreaProspetti.createPage(tipocod + "0301", posizione, pdf, numcom);
				 	CreaProspetti.createPage(tipocod + "0401", posizione, pdf, Costants.MODELLO.getdescrizione());
					CreaProspetti.createPage(tipocod + "0501", posizione, pdf, forn.getCod_intermed());		
				 	CreaProspetti.createPage(tipocod + "0601", posizione, pdf, Utility.centra(Utility.testoTipocom(dic.getTipo_com()), 98));
			 	}
			 	
				else {
			 		
			 		CreaProspetti.createPage(tipocod + "0101", posizione, pdf, "C.F.  " + dic.getCodice_fiscale_contr().trim());
			 		CreaProspetti.createPage(tipocod + "0806", posizione, pdf, dic.getId());
			 		CreaProspetti.createPage(tipocod + "0701", posizione, pdf, numcom);
			 		if (dic.getTipo_com().equals("1"))	CreaProspetti.createPage("L10401", posizione, pdf, Costants.MODELLO.getsigla());
					if (dic.getTipo_com().equals("2"))	CreaProspetti.createPage("L20401", posizione, pdf, Costants.MODELLO.getsigla());
			 		if (dic.getTipo_com().equals("3"))	CreaProspetti.createPage("L30401", posizione, pdf, Costants.MODELLO.getsigla());
			 		if (dic.getTipo_com().equals("A") || dic.getTipo_com().equals("B"))	CreaProspetti.createPage("L40401", posizione, pdf, Costants.MODELLO.getsigla());
			 		
								
				}
							
			 	
			}
			//////////////////// fine stampa prospetto lettera //////////////////////////////////
			
			if (!codiceTmp.substring(0,2).equals("H0") && !codiceTmp.substring(0,1).equals("L")) CreaProspetti.createPage(codiceTmp.substring(0,2) + "0000", posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90));
			
			// Codes are written in order, and a new page begins whenever the two-character prefix
			// changes. Ordinary groups get their header lines; H0 and L groups instead get the
			// spaced tax code and payment identifier at 0020 to 0070, plus the name at 0030 and
			// 0050 for flag 2.
			for(int j = 0;j<codici_ordinati.size();j++) {
			    String codice = (String)codici_ordinati.elementAt(j);
			    String descrizione = (String)campi_prospetti.get(codice);
				if(!codice.substring(0,2).equals(prospetto_attuale)) {
				    prospetto_attuale = codice.substring(0,2);
				    page++;
				    pdf.PDFPage((new Integer(page)).toString());    
				    ind_prospetto = j;
				    
				    // costruzione delle righe di intestazione (le  prime due) dei prospetti
				    if (!codice.substring(0,2).equals("H0") && !codice.substring(0,2).equals("B1") && !codice.substring(0,2).equals("B5") && !codice.substring(0,2).equals("B6")&& !codice.substring(0,2).equals("B7") && !codice.substring(0,1).equals("L")) CreaProspetti.createPage(codice.substring(0,2) + "0001", posizione, pdf, intesta_pagine);
				    if (!codice.substring(0,2).equals("H0") && !codice.substring(0,1).equals("L"))  CreaProspetti.createPage(codice.substring(0,2) + "0000", posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90));
					// pp counts pages for barcode stepping. It starts at 1 for the first page,
					// adds one for each later group that is neither H0 nor L, and adds one more
					// below when the payment identifier is not 18 spaces. Groups A1, B2, H0 with a
					// payment identifier give 3.
					if (!codice.substring(0,2).equals("H0") && !codice.substring(0,1).equals("L"))pp++;
				    else {
				    				    		
				    		CreaProspetti.createPage(codice.substring(0,2) + "0020", posizione, pdf, Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()));
							CreaProspetti.createPage(codice.substring(0,2) + "0040", posizione, pdf, Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()));
				    		CreaProspetti.createPage(codice.substring(0,2) + "0060", posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(),""));
				   			CreaProspetti.createPage(codice.substring(0,2) + "0070", posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(),""));
															
							if (dic.getFlag_pf_pnf().equalsIgnoreCase("2")) {
				    			CreaProspetti.createPage(codice.substring(0,2) + "0030", posizione, pdf, dic.getDenom_contr());
								CreaProspetti.createPage(codice.substring(0,2) + "0050", posizione, pdf, dic.getDenom_contr());
							
							}
											
				    	}
				    
				}
			    // Every code, including the first of each group, is then written with its own
			    // value from campi_prospetti.
			    CreaProspetti.createPage(codice, posizione, pdf, descrizione);
							
			}
			
			if(!dic.getIdentif_pagam().equalsIgnoreCase("                  ")) pp++;
				num_pag[ind] = pp;
				denom_contrib[ind] = dic.getFlag_pf_pnf() + dic.getDenom_contr();
				// The code line is the payment identifier followed by characters 8-17 of the F24
				// amount, so getImporto_F24 must be at least 18 characters long.
				code_line[ind] = dic.getIdentif_pagam() + dic.getImporto_F24().substring(8, 18);

			  // pp is reset before the next notice.
			  pp = 1;
			  
			}		
		
	}
	
	/**
	 * Same flow as the 730 writer, with three differences. Ordinary groups get the centred model
	 * description (0000) before a header centred to width 112 (0001). No prefix other than H0 and
	 * L suppresses those lines. H0 fields are written only for H0 groups.
	 */
	private void createMultiProspettiUPF(String[] id_dic, PdfGenerator pdf, Fornitura forn) {
		String intesta_pagine = "";
		String identificativo = "";
		String numcom = "", comp_nome = "", denom_dic = "";
		String denom_dic_let = "";
		String indirizzo = "",comune = "";
		String comune_uffcomp = "";

		int page = 0;
		int pp = 1; //variabile stampa multicomunicazioni con codeline associati

		Hashtable dichiarazioni = forn.getDichiarazioni();
    	Hashtable comunicazioni = forn.getComunicazioni();

    	
    	num_pag = new int[id_dic.length];
    	code_line = new String[id_dic.length];
    	denom_contrib = new String[id_dic.length];
    	
    	for (int ind=0; ind<id_dic.length; ind++) {
    		page++;
			Dichiarazione  dic = (Dichiarazione) dichiarazioni.get(id_dic[ind]);
			comp_nome = Utility.compattaNome(dic.getDenom_contr());
			denom_dic = Utility.compattaNome(dic.getDenom_dic());
			intesta_pagine 	= comp_nome.trim() + " - Codice Fiscale " + dic.getCodice_fiscale_contr();
			identificativo 	= dic.getId();
			numcom			= dic.getNum_com();
			indirizzo		= dic.getIndirizzo_dic().trim();
			comune			= dic.getCap_dic() + " " + dic.getComune_dic().trim()+" " + dic.getProvincia_dic();
			Comunicazione com = (Comunicazione) comunicazioni.get(id_dic[ind]);
	    	Hashtable campi_prospetti = com.getCampi_prospetti();
			Vector codici_ordinati = com.getV_prospetti(); 
			String codiceTmp = (String) codici_ordinati.elementAt(0);
			String prospetto_attuale = codiceTmp.substring(0,2);
			pdf.PDFPage((new Integer(page)).toString());   
				    	
	    	
	    	
	    	if (!codiceTmp.substring(0,2).equals("H0") && !codiceTmp.substring(0,1).equalsIgnoreCase("L")){
	    		CreaProspetti.createPage(codiceTmp.substring(0,2) + "0000", posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90));
	    		CreaProspetti.createPage(codiceTmp.substring(0,2) + "0001", posizione, pdf, Utility.centra(intesta_pagine, 112));
	    				    		
	    	}
			
	    	if (codiceTmp.substring(0,1).equalsIgnoreCase("L")) {
				String tipocod = "";
				if (dic.getTipo_com().equals("0")) tipocod = "L0";
				else tipocod = "L1";
			 	denom_dic_let = denom_dic;
			 	if( denom_dic.length() > 40) denom_dic_let = denom_dic.substring(0, 40);
				
			 	if(!dic.getCodice_fiscale_contr().equalsIgnoreCase(dic.getCodice_fiscale_dic())) {
			 		CreaProspetti.createPage(tipocod + "0001", posizione, pdf, "Contribuente");
			 		CreaProspetti.createPage(tipocod + "0002", posizione, pdf, comp_nome);
			 		}
			 	
			 		
			 	CreaProspetti.createPage(tipocod + "0102", posizione, pdf, denom_dic_let);
			 	CreaProspetti.createPage(tipocod + "0202", posizione, pdf, indirizzo);
			 	CreaProspetti.createPage(tipocod + "0303", posizione, pdf, comune);
			 	if (tipocod.equals("L0")) {
				 	
				 	CreaProspetti.createPage(tipocod + "0101", posizione, pdf, dic.getCodice_fiscale_contr().trim());
				 	CreaProspetti.createPage(tipocod + "0201", posizione, pdf, dic.getId());
				 	CreaProspetti.createPage(tipocod + "0301", posizione, pdf, numcom);
				 	CreaProspetti.createPage(tipocod + "0401", posizione, pdf, Costants.MODELLO.getdescrizione());
					CreaProspetti.createPage(tipocod + "0501", posizione, pdf, forn.getCod_intermed());		
				 	CreaProspetti.createPage(tipocod + "0601", posizione, pdf, Utility.centra(Utility.testoTipocom(dic.getTipo_com()), 98));
			 	}
			 	
				else {
			 		
			 		CreaProspetti.createPage(tipocod + "0101", posizione, pdf, "C.F.  " + dic.getCodice_fiscale_contr().trim());
			 		CreaProspetti.createPage(tipocod + "0806", posizione, pdf, dic.getId());
			 		CreaProspetti.createPage(tipocod + "0701", posizione, pdf, numcom);
			 		if (dic.getTipo_com().equals("1"))	CreaProspetti.createPage("L10401", posizione, pdf, Costants.MODELLO.getsigla());
					if (dic.getTipo_com().equals("2"))	CreaProspetti.createPage("L20401", posizione, pdf, Costants.MODELLO.getsigla());
			 		if (dic.getTipo_com().equals("3"))	CreaProspetti.createPage("L30401", posizione, pdf, Costants.MODELLO.getsigla());
			 		if (dic.getTipo_com().equals("A") || dic.getTipo_com().equals("B"))	CreaProspetti.createPage("L40401", posizione, pdf, Costants.MODELLO.getsigla());
				}
							
			 	
			}
			
			for(int j = 0;j<codici_ordinati.size();j++) {
	    		String codice = (String)codici_ordinati.elementAt(j);
	    		String descrizione = (String)campi_prospetti.get(codice);
				if(!codice.substring(0,2).equals(prospetto_attuale)) {
				    prospetto_attuale = codice.substring(0,2);
				    page++;
				    pdf.PDFPage((new Integer(page)).toString());    
					    
				    if (!codice.substring(0,2).equals("H0") && !codice.substring(0,1).equalsIgnoreCase("L"))   {
				    		CreaProspetti.createPage(codice.substring(0,2) + "0000", posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90));
				    		CreaProspetti.createPage(codice.substring(0,2) + "0001", posizione, pdf, Utility.centra(intesta_pagine, 112));
							pp++;
				    }	
				    
				    if (codice.substring(0,2).equalsIgnoreCase("H0")) {
				    				    		
				    		CreaProspetti.createPage(codice.substring(0,2) + "0020", posizione, pdf, Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()));
							CreaProspetti.createPage(codice.substring(0,2) + "0040", posizione, pdf, Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()));
				    		CreaProspetti.createPage(codice.substring(0,2) + "0060", posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(),""));
				   			CreaProspetti.createPage(codice.substring(0,2) + "0070", posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(),""));
															
							if (dic.getFlag_pf_pnf().equalsIgnoreCase("2")) {
				    			CreaProspetti.createPage(codice.substring(0,2) + "0030", posizione, pdf, dic.getDenom_contr());
								CreaProspetti.createPage(codice.substring(0,2) + "0050", posizione, pdf, dic.getDenom_contr());
							
							}
											
				    }
				   				    
				    
				}
			    CreaProspetti.createPage(codice, posizione, pdf, descrizione);
			}
			
			// Page count and barcode data are built exactly as in the 730 writer, so barcode_mult
			// can stamp either model's output.
			if(!dic.getIdentif_pagam().equalsIgnoreCase("                  ")) pp++;
					    num_pag[ind] = pp;
					denom_contrib[ind] = dic.getFlag_pf_pnf() + dic.getDenom_contr();
					code_line[ind] = dic.getIdentif_pagam() + dic.getImporto_F24().substring(8, 18);

				  pp = 1;
				  
				}		
			
		}
    	
	/**
	 * Writer for every model other than UNIPF and M730. It adds a tax-period line (0004) to
	 * ordinary pages except for models 4 and 7, and adds the 770 subtype text for model 7.
	 */
	private void createMultiProspettiSC_SP(String[] id_dic, PdfGenerator pdf, Fornitura forn) {
		String intesta_pagine = "";
		String identificativo = "";
		String numcom = "", appo = "",denominazione ="", denom_dic = "";
		String denominazione_let = "",denom_dic_let = "";
		String indirizzo = "",comune = "";
		String comune_uffcomp = "",modello = "", tipo770 = "";
		Dichiarazione dic = null;

		int page = 0;
		int pp = 1; //variabile stampa multicomunicazioni con codeline associati

		Hashtable dichiarazioni = forn.getDichiarazioni();
    	Hashtable comunicazioni = forn.getComunicazioni();
    	
    	num_pag = new int[id_dic.length];
    	code_line = new String[id_dic.length];
    	denom_contrib = new String[id_dic.length];

		for (int ind=0; ind<id_dic.length; ind++) {
			page++;
			dic = (Dichiarazione) dichiarazioni.get(id_dic[ind]);
			// Flag 2 names go through Utility.charReplace, and the others through compattaNome.
			// The result is reused for headers, letters and H0 name fields.
			if(dic.getFlag_pf_pnf().equalsIgnoreCase("2")) {
				denominazione = Utility.charReplace(dic.getDenom_contr());
				denom_dic = Utility.charReplace(dic.getDenom_dic());
				}
			else {
				denominazione =Utility.compattaNome(dic.getDenom_contr());
				denom_dic = Utility.compattaNome(dic.getDenom_dic());
			}
			appo 	= "Codice Fiscale " + dic.getCodice_fiscale_contr().trim() + " - " + denominazione;
			// The header is Codice Fiscale, the tax code and the name, cut to its first 85
			// characters when it reaches that length.
			if (appo.length() >= 85) intesta_pagine = appo.substring(0, 85);
			else intesta_pagine = appo;
			// tipo770 codes 4, 3, 2 and 1 map to the 770 subtype texts. The variable is declared
			// outside the loop and changes only when one of these four codes matches.
			if(dic.getTipo770().equalsIgnoreCase("4")) tipo770 = Costants.MOD770SEMP_AUT;
			if(dic.getTipo770().equalsIgnoreCase("3")) tipo770 = Costants.MOD770SEMP_DIP;
			if(dic.getTipo770().equalsIgnoreCase("2")) tipo770 = Costants.MOD770SEMP;
			if(dic.getTipo770().equalsIgnoreCase("1")) tipo770 = Costants.MOD770ORD;
			// Model 7 notices show the short description plus the 770 subtype, and others show the
			// full description; this text goes into letter field 0401.
			if(dic.getModello().equals("7")) modello = Costants.MODELLO.getdescrizione_breve() + " " + tipo770;
			else modello = Costants.MODELLO.getdescrizione();
			identificativo 	= dic.getId();
			numcom			= dic.getNum_com();
			indirizzo		= dic.getIndirizzo_dic().trim();
			comune			= dic.getCap_dic() + " " + dic.getComune_dic().trim()+" " + dic.getProvincia_dic();
			Comunicazione com = (Comunicazione) comunicazioni.get(id_dic[ind]);	
			Hashtable campi_prospetti = com.getCampi_prospetti();
			Vector codici_ordinati = com.getV_prospetti(); 
			String codiceTmp = (String) codici_ordinati.elementAt(0);
			String prospetto_attuale = codiceTmp.substring(0,2);
			
			pdf.PDFPage((new Integer(page)).toString());    
				    
		    if (!codiceTmp.substring(0,2).equals("H0") && !codiceTmp.substring(0,1).equalsIgnoreCase("L"))   {
		    		CreaProspetti.createPage(codiceTmp.substring(0,2) + "0000", posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90));
		    		CreaProspetti.createPage(codiceTmp.substring(0,2) + "0001", posizione, pdf, Utility.centra(intesta_pagine, 112));
		    		if(!dic.getModello().equals("7"))
		    			if(!dic.getModello().equals("4"))
		    				CreaProspetti.createPage(codiceTmp.substring(0,2) + "0004", posizione, pdf, Utility.centra(Costants.MODELLO.getperiodo_imposta(), 100));
			    					
		    }	
		    
		    ///////////////// STAMPA PROSPETTO LETTERA //////////////////////////
		    
		    if (codiceTmp.substring(0,1).equalsIgnoreCase("L")) {
				String tipocod = "";
				if (dic.getTipo_com().equals("0")) tipocod = "L0";
				else tipocod = "L1";
			 	denom_dic_let = denom_dic;
			 	denominazione_let = denominazione;
			 	if( denom_dic.length() > 40) denom_dic_let = denom_dic.substring(0, 40);
			 	// For the letter, the contributor name is cut to 44 characters and the declarant's
			 	// to 40.
			 	if( denominazione.length() > 44) denominazione_let = denominazione.substring(0, 44);
				
				
			 	if(!dic.getCodice_fiscale_contr().equalsIgnoreCase(dic.getCodice_fiscale_dic())) {
			 		CreaProspetti.createPage(tipocod + "0001", posizione, pdf, "Contribuente");
			 		CreaProspetti.createPage(tipocod + "0002", posizione, pdf, denominazione_let);
			 		}
			 				 		
			 	CreaProspetti.createPage(tipocod + "0102", posizione, pdf, denom_dic_let);
			 	CreaProspetti.createPage(tipocod + "0202", posizione, pdf, indirizzo);
			 	CreaProspetti.createPage(tipocod + "0303", posizione, pdf, comune);
			 	if (tipocod.equals("L0")) {			 	
				 	CreaProspetti.createPage(tipocod + "0101", posizione, pdf, dic.getCodice_fiscale_contr().trim());
				 	CreaProspetti.createPage(tipocod + "0201", posizione, pdf, dic.getId());
				 	CreaProspetti.createPage(tipocod + "0301", posizione, pdf, numcom);
				 	CreaProspetti.createPage(tipocod + "0401", posizione, pdf, modello);
					CreaProspetti.createPage(tipocod + "0501", posizione, pdf, forn.getCod_intermed());		
				 	CreaProspetti.createPage(tipocod + "0601", posizione, pdf, Utility.centra(Utility.testoTipocom(dic.getTipo_com()), 98));
			 	}
			 	
				else {	 		
			 		CreaProspetti.createPage(tipocod + "0101", posizione, pdf, "C.F.  " + dic.getCodice_fiscale_contr().trim());
			 		CreaProspetti.createPage(tipocod + "0806", posizione, pdf, dic.getId());
			 		CreaProspetti.createPage(tipocod + "0701", posizione, pdf, numcom);
			 		if (dic.getTipo_com().equals("1"))	CreaProspetti.createPage("L10401", posizione, pdf, Costants.MODELLO.getsigla());
					if (dic.getTipo_com().equals("2"))	CreaProspetti.createPage("L20401", posizione, pdf, Costants.MODELLO.getsigla());
			 		if (dic.getTipo_com().equals("3"))	CreaProspetti.createPage("L30401", posizione, pdf, Costants.MODELLO.getsigla());
			 		if (dic.getTipo_com().equals("A") || dic.getTipo_com().equals("B"))	CreaProspetti.createPage("L40401", posizione, pdf, Costants.MODELLO.getsigla());
			 		// For model 7 the L1 letter also gets a footnote line marked (*) with the 770
			 		// subtype.
			 		if(dic.getModello().equals("7")) 
			 			CreaProspetti.createPage(tipocod + "0901", posizione, pdf, "(*) " + tipo770);
								
				}	
			}
			
			for(int j = 0;j<codici_ordinati.size();j++) {
	    		String codice = (String)codici_ordinati.elementAt(j);
	    		String descrizione = (String)campi_prospetti.get(codice);
				if(!codice.substring(0,2).equals(prospetto_attuale)) {
				    prospetto_attuale = codice.substring(0,2);
				    page++;
				    pdf.PDFPage((new Integer(page)).toString());    
					    
				    if (!codice.substring(0,2).equals("H0") && !codice.substring(0,1).equalsIgnoreCase("L"))   {
				    		CreaProspetti.createPage(codice.substring(0,2) + "0000", posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90));
				    		CreaProspetti.createPage(codice.substring(0,2) + "0001", posizione, pdf, Utility.centra(intesta_pagine, 112));
				    		if(!dic.getModello().equals("7"))
				    			if(!dic.getModello().equals("4"))
				    				CreaProspetti.createPage(codice.substring(0,2) + "0004", posizione, pdf, Utility.centra(Costants.MODELLO.getperiodo_imposta(), 100));
							pp++;
				    }	
				    
				    if (codice.substring(0,2).equalsIgnoreCase("H0")) {
				    				    		
				    		CreaProspetti.createPage(codice.substring(0,2) + "0020", posizione, pdf, Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()));
							CreaProspetti.createPage(codice.substring(0,2) + "0040", posizione, pdf, Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()));
				    		CreaProspetti.createPage(codice.substring(0,2) + "0060", posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(),""));
				   			CreaProspetti.createPage(codice.substring(0,2) + "0070", posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(),""));
															
							// Unlike the other two writers, the H0 name fields here use the
							// processed denominazione rather than the raw getDenom_contr.
							if (dic.getFlag_pf_pnf().equalsIgnoreCase("2")) {
				    			CreaProspetti.createPage(codice.substring(0,2) + "0030", posizione, pdf, denominazione);
								CreaProspetti.createPage(codice.substring(0,2) + "0050", posizione, pdf, denominazione);
							
							}
											
				    }
				    				    
				   	    
				}
			    CreaProspetti.createPage(codice, posizione, pdf, descrizione);
			}
			
			if(!dic.getIdentif_pagam().equalsIgnoreCase("                  ")) pp++;
				    	num_pag[ind] = pp;
				   	// denom_contrib keeps the raw name even though the pages show the processed
				   	// one, so the stamped address may differ from the page text.
				   	denom_contrib[ind] = dic.getFlag_pf_pnf() + dic.getDenom_contr();
					code_line[ind] = dic.getIdentif_pagam() + dic.getImporto_F24().substring(8, 18);

			  pp = 1;
			  
			}		
		
	}

	
/**
 * Instantiates the class named PACKAGE_MODELLI plus the trimmed model code by reflection, through
 * its no-argument constructor, and stores it in the global Costants.MODELLO that every other
 * reader of that field then sees. On failure the trace is printed and the previous model stays.
 */
private void impostaModello(SmartFornitura intestazione ){
		
    try {
    	String pathModello = Costants.PACKAGE_MODELLI + intestazione.getModello().trim();
    	Costants.MODELLO = (Modello) Class.forName(pathModello).newInstance();
    }
    catch (Exception e) {e.printStackTrace();}
		
	}
	
	protected void apriFinestra() {
		
		// A null from getSelectedRows means no notice is selected and leads to the warning at the
		// end.
		Vector rows = grid_dic.getSelectedRows();
		if (rows != null) {
			int row_sel = ((Integer) rows.elementAt(0)).intValue();
			// cf_interm comes from the supply last selected in grid_forn, while the Fornitura
			// opened is loaded from the notice's own supply id.
			SmartFornitura intestazione = (SmartFornitura) vect_forniture.elementAt(grid_forn.getLastSelectedRow() -1);
			String cf_interm = intestazione.getCod_intermed();
			String id = grid_dic.getCellText(7,row_sel);
			try{
				SmartDichiarazione dic = (SmartDichiarazione) puntaVector.get(id);
				Fornitura fornitura = FileManager.caricaFornitura(dic.getIdFornitura());
				// Set before the constructor runs because the field is static and would otherwise
				// keep the value left by an earlier window.
				WinDicSintesi.indexSelTabbedPane = 0;
				WinDicSintesi wdd = new WinDicSintesi (owner, fornitura, dic, "A", Costants.MODELLO,props,posizione, 0,cf_interm);
				wdd.setVisible(true);
			}
		catch( MissingResourceException mre) {
			// MissingResourceException is reported as a model that this application version does
			// not handle.
			MessageBox.errorMessage(this,"Modello "+Costants.MODELLO.getcodice()+" non gestito per la\n versione "+Costants.VERSIONE_VISIBILE+" dell'applicazione");
		}
		catch (NullPointerException e) {
			MessageBox.errorMessage(this, "Selezionare un avviso");
			e.printStackTrace();
			}
		catch (Exception exc) {
				MessageBox.errorMessage(this, "Si è verificato un errore IMPREVISTO durante\nla selezione di un avviso");
				exc.printStackTrace();
			}
	    }
		else {
				MessageBox.warningMessage(this, "Selezionare l'avviso che si desidera visualizzare ");
			}
	}	 
	
	protected void splittaFornitura() {

		try {
			Vector rows = grid_forn.getSelectedRows(); 
			if (rows != null) {
				// Uses the first selected row of grid_forn; rows are 1-based, hence row_sel - 1
				// for the vector.
				int row_sel = ((Integer) rows.elementAt(0)).intValue();
				SmartFornitura intestazione = (SmartFornitura) vect_forniture.elementAt(row_sel-1);
				// The rejected count is recomputed from the notice grid and must equal the stored
				// getDic_errate. A mismatch means the stored count is out of date, and the user is
				// sent to Aggiorna stato first.
				String dich_respinte = Utility.eliminaZeriPrefissi(calcolaDich_respinte()+"");
				String tot_resp = intestazione.getDic_errate();
				String tot_dich = intestazione.getTot_dic();
				tot_dich = Utility.eliminaZeriPrefissi(tot_dich);
				if (!tot_resp.equalsIgnoreCase(dich_respinte)) {
					MessageBox.errorMessage(this, "Prima di procedere, cliccare su Aggiorna stato");
					return;
				}
				// Supplies of type F came from an earlier split and cannot be split again.
				if (intestazione.getTipo_file().equalsIgnoreCase("F")) {
					MessageBox.errorMessage(this, "Operazione impossibile!\nLa fornitura selezionata deriva da una suddivisione precedente\ne non è possibile suddividerla ulteriormente.");
					return;
				}
				else {
						// Only states N, S, R and C proceed; any other state returns without a
						// message.
						if (intestazione.getFlag_stato().equalsIgnoreCase("N") || intestazione.getFlag_stato().equalsIgnoreCase("S") || intestazione.getFlag_stato().equalsIgnoreCase("R") || intestazione.getFlag_stato().equalsIgnoreCase("C") ) {
							try {
								// The model is set again from this supply rather than from the
								// last clicked row, and a failure here stops the split with a
								// message.
								String nome_classe = Costants.PACKAGE_MODELLI + intestazione.getModello().trim();
								Costants.MODELLO = (Modello) Class.forName(nome_classe).newInstance();
							}
							catch (Exception e) {MessageBox.errorMessage(this, "Si è verificato un errore di sistema durante l'allocazione dei Modelli."); return;}
							Fornitura fornitura = FileManager.caricaFornitura(intestazione.getId());
							// The split dialog receives the shared vect_forniture and the 0-based
							// index of the supply.
							new WinDichiarazioniDivise (this,owner,fornitura,vect_forniture,row_sel-1).setVisible(true); 	
							
							}
				}
			}
			else {
				MessageBox.warningMessage(this, "Selezionare la fornitura che si desidera suddividere");
				return;
			}
		}
		catch (ArrayIndexOutOfBoundsException ex) {
			MessageBox.errorMessage(this, "Selezionare la fornitura che si desidera suddividere");
			ex.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Apre il file .pdf contenente la comunicazione relativa al tipo della fornitura
	 * selezionata, spesso da intendersi come lettera trasmissiva
	 */
	public void ApriLettera() {
		try{
			Vector rows = grid_forn.getSelectedRows();
			String lettera = "";
			
			if (rows != null) {
				int row_sel = ((Integer) rows.elementAt(0)).intValue();
				SmartFornitura smart = (SmartFornitura) vect_forniture.elementAt(row_sel -1);
				// ARI supplies open LETTERA_REG.pdf and all others LETTERA_IRR.pdf, both from the
				// template directory, through FileManager.executeCommand.
				if (smart.getId().substring(0, 3).equalsIgnoreCase("ARI"))
					lettera = "LETTERA_REG.pdf";
				else
					lettera = "LETTERA_IRR.pdf";
				FileManager.executeCommand(Costants.PDF_PROSPETTI_PATH + lettera);
				return;			
			}
			else {
				MessageBox.errorMessage(this, "Selezionare una fornitura");
			}
			
		}
		catch (ArrayIndexOutOfBoundsException ex) {
			MessageBox.errorMessage(this, "Selezionare una fornitura");
			ex.printStackTrace();
		}
		catch (Exception e) {
			MessageBox.errorMessage(this, "Si è verificato un errore IMPREVISTO durante\nl'elaborazione di una fornitura");
			e.printStackTrace();
				}
	}
	
	/**
	 * Funzione che verifica lo stato relativo allo stato di invio della Fornitura telematica e 
	 * controlla inoltre se questa contenga avvisi respinti e, in caso affermativo,
	 * crea il file di risposta da inviare.
	 */
	
	public void EsportaRisposta() { 
		try{
			Vector rows = grid_forn.getSelectedRows();
			
			if (rows != null) {
				int row_sel = ((Integer) rows.elementAt(0)).intValue();
				SmartFornitura smart = (SmartFornitura) vect_forniture.elementAt(row_sel -1);
				// Uses the same freshness test as splittaFornitura, and export also needs at least
				// one rejected notice, so a stored count of 0 is refused.
				String dich_respinte = Utility.eliminaZeriPrefissi(calcolaDich_respinte()+"");
				String tot_resp = smart.getDic_errate();
				if (tot_resp.equalsIgnoreCase(dich_respinte) && !tot_resp.equalsIgnoreCase("0")) {
					// States N, A, R and S can export. A return of 0 from the confirm dialog is
					// taken as yes.
					if (smart.getFlag_stato().equalsIgnoreCase("N") || smart.getFlag_stato().equalsIgnoreCase("A") || smart.getFlag_stato().equalsIgnoreCase("R") || smart.getFlag_stato().equalsIgnoreCase("S") ) {
						int risposta = MessageBox.confirmMessage(this, "Si desidera creare il file contenente gli avvisi respinti?");
						if (risposta == 0) {
							// creaRisposta starts the loader threads and returns, so the message
							// below is shown without waiting for them to finish.
							creaRisposta(smart);
							String tipo_file = "";
							if (smart.getId().substring(0, 3).equalsIgnoreCase("ARI"))
								tipo_file = Costants.RISP_REG;
							else tipo_file = Costants.RISP_IRR;
							// The file name is the reply prefix for REG or IRR plus characters 5
							// to 12 of the supply id; an id shorter than 13 characters throws.
							String nomeFile = tipo_file + smart.getId().substring(5, 13);
							MessageBox.warningMessage(this, "File di risposta creato e pronto per l'invio.\nNome del file da inviare:\n..." + Costants.getPathAppConferme() + nomeFile);
						}
					}
					else {
						
						// State C means the response already exists. Confirming sets state R,
						// saves the headers and redraws the supply grid, so the supply can be
						// worked again.
						if (smart.getFlag_stato().equalsIgnoreCase("C")) {
							int risp = MessageBox.confirmMessage(this,"Risposta già creata. Si desidera rendere la fornitura di nuovo lavorabile?\nIn caso affermativo, si consiglia di consultare la Guida all'applicazione\nper chiarimenti sul processo di invio della risposta.");
							if (risp == 0) {
								smart.setFlag_stato("R");
								FileManager.salvaIntestazioniForniture(vect_forniture);
								buildGrid();
							}
						}
					}
				}
				else {
					// Both checks run independently: an out-of-date count reports the refresh
					// message, and an up-to-date count of 0 reports that there is nothing to
					// export.
					if (!tot_resp.equalsIgnoreCase(dich_respinte)) {
						MessageBox.errorMessage(this, "Prima di procedere, cliccare su Aggiorna stato");
					}
					if (tot_resp.equalsIgnoreCase(dich_respinte) && tot_resp.equalsIgnoreCase("0")) {
						MessageBox.errorMessage(this, "Nessun avviso respinto da esportare.");
					}
				}
					
			}
			else {
				MessageBox.errorMessage(this, "Selezionare una fornitura");
				}
		}
		catch (ArrayIndexOutOfBoundsException ex) {
			MessageBox.errorMessage(this, "Selezionare una fornitura");
			ex.printStackTrace();
		}
		catch (Exception e) {
			MessageBox.errorMessage(this, "Si è verificato un errore IMPREVISTO durante\nl'elaborazione di una fornitura");
			e.printStackTrace();
				}
	}


	/**
	 * Prepara la creazione della risposta da inviare per la fornitura in oggetto
	 * @param smf - istanza della fornitura in oggetto
	 */
	public void creaRisposta(SmartFornitura smf) {
			Bar pb = new Bar(this);
			String nome_file = smf.getId();
			File file = new File(Costants.FILE_SER_PATH + nome_file);
			// The progress maximum is the serialized supply file's size in units of 10000 bytes,
			// with a floor of 3: 45000 bytes gives 4, and 20000 bytes gives 2, raised to 3. A
			// missing file has length 0 and also gets 3.
			int dimensione = (int) file.length() / 10000;
			if (dimensione < 3) pb.setMaximum(3);
			else pb.setMaximum(dimensione);
			pb.setVisible(true);
			Scheduler scheduler = new Scheduler(10L);
			Thread progress_bar = new Thread(pb);
			// The Bar thread is handed to InvioLoader without being started; only the Scheduler
			// and the loader are started here.
			InvioLoader invioload = new InvioLoader(this, this, scheduler, pb, progress_bar);
			scheduler.start();
			invioload.start();
	}
	
	/**
	 * Esporta il file di risposta della fornitura selezionata e ne calcola il codice hash
	 * @param bar
	 */
	public void invioFornitura(Bar bar) {
		Vector rows = grid_forn.getSelectedRows();
		Fornitura forn = null;
		bar.setState(100);
		// Reads the supply selected in grid_forn again, so the selection must not change between
		// the confirm dialog and this call.
		int row_sel = ((Integer) rows.elementAt(0)).intValue();
		
		SmartFornitura intestazione = (SmartFornitura) vect_forniture.elementAt(row_sel -1);
		try {
			forn = FileManager.caricaFornitura(intestazione.getId());
			GregorianCalendar gc = new GregorianCalendar(); 
			String data_odierna = gc.get(GregorianCalendar.DATE) + "/"+ (gc.get(GregorianCalendar.MONTH)+1) + "/" + gc.get(GregorianCalendar.YEAR);
			// The confirmation date and state C are set on the shared header before export. The
			// header is placed inside the Fornitura, so the exported file and the saved copy both
			// carry them.
			intestazione.setData_conferma(data_odierna);
			intestazione.setFlag_stato("C");
			forn.setIntestazione(intestazione);
			OutputLoader.esportaFornitura(owner, forn);
			String tipo_file = "";
			if (intestazione.getId().substring(0, 3).equalsIgnoreCase("ARI"))
				tipo_file = Costants.RISP_REG;
			else tipo_file = Costants.RISP_IRR;
			String nomeFile = tipo_file + forn.getId().substring(5, 13);
			String fileRisposta = Costants.getPathConferme() + nomeFile;
			// CALCOLO HASHCODE
			new HashCodeManagerAltri2(fileRisposta,0,0,Costants.VERSIONE,Costants.DATA_VERSIONE);
			// The headers and the supply are saved only after export and hashing succeed. On any
			// exception, deleteSave rolls the header back, and the Bar is stopped on every path.
			FileManager.salvaIntestazioniForniture(vect_forniture);
			FileManager.salvaFornitura(forn);
			bar.stopBar();
		}	
		catch (IrrTelemException telem_ex) {
			bar.stopBar();
			deleteSave(intestazione);
			// Each listed IrrTelemException id maps to a message; an unlisted id gets only the
			// state reset, with no message.
			switch(telem_ex.getId()) {
				case IrrTelemException.ERRORE_GENERICO : 
					MessageBox.errorMessage(this, "Problemi durante il tentativo di salvataggio della fornitura");
					break;
				case IrrTelemException.FORNITURA_NON_PRESENTE : 
					MessageBox.errorMessage(this, "Fornitura non trovata");
					break;
				case IrrTelemException.ERRORE_SALVATAGGIO_FORNITURA_IN_USCITA :	
					MessageBox.errorMessage(this, "Problemi durante il tentativo di salvataggio della fornitura");
					break;
				default :
					break;
			} //switch
		}
		catch (Exception e) {
			bar.stopBar();
			deleteSave(intestazione);
			MessageBox.errorMessage(this, "Si è verificato un errore imprevisto durante il caricamento della fornitura");
		}
		
}
		/**
		 * Ripristina lo stato della fornitura dopo un errore nella creazione della risposta
		 * @param smart
		 */
		private void deleteSave(SmartFornitura smart){
			// Resets to state A whatever the state was before export, and saves only the headers,
			// not the Fornitura.
			try{
				smart.setData_conferma("");
				smart.setFlag_stato("A");
				FileManager.salvaIntestazioniForniture(vect_forniture);
				
			}
			catch (Exception e) {MessageBox.warningMessage(this, "Si è verificato un errore non previsto");}
			
		}
	
	/**
	 * Aggiornamento del numero di avvisi respinti della fornitura selezionata.
	 */
	
	protected void aggiornaFornitura() {
		try {
			Vector rows = grid_forn.getSelectedRows();
			if (rows != null) {
				int row_sel = ((Integer) rows.elementAt(0)).intValue();
				SmartFornitura intestazione = (SmartFornitura) vect_forniture.elementAt(row_sel -1);
				Fornitura forn = FileManager.caricaFornitura(intestazione.getId());
				// The recount comes from column 6 of the notice grid, so it matches the selected
				// supply only when that grid shows its notices.
				String dich_respinte 			= Utility.eliminaZeriPrefissi(calcolaDich_respinte()+"");
				String dich_totali 				= intestazione.getTot_dic();
				dich_totali 					= Utility.eliminaZeriPrefissi(dich_totali);
				String resoconto 				= dich_totali;
				// Column 3 is rewritten with the total notice count, as buildGrid shows it; only
				// getDic_errate stores the recount.
				grid_forn.setCellText(3,row_sel,resoconto,false);
				grid_forn.repaintGrid();

				intestazione.setDic_errate(dich_respinte);
				FileManager.salvaIntestazioniForniture(vect_forniture);	
				MessageBox.warningMessage(this, "Stato aggiornato correttamente");
			}
			else MessageBox.warningMessage(this, "Selezionare una fornitura");
			}
		catch (ArrayIndexOutOfBoundsException ex) {
			MessageBox.errorMessage(this, "Selezionare una fornitura");
			ex.printStackTrace();
			}
		catch (Exception e) {
			MessageBox.errorMessage(this, "Si è verificato un errore IMPREVISTO durante\nl'elaborazione di una fornitura");
			e.printStackTrace();
				}
		
	}
	
	/*Funzione che calcola il numero di dichiarazioni con almeno una scelta operativa*/
	
	private int calcolaDich_respinte(){
		// Counts the notice rows whose hidden column 6 is neither empty nor a single space. Four
		// rows with the choices empty, space, Cessazione and Altre give 2.
		int dich_resp = 0;
		for (int i = 1; i <= grid_dic.getNumRows(); i++) {
			String scelta = grid_dic.getCellText(6,i);
			if (!scelta.equalsIgnoreCase("") && !scelta.equalsIgnoreCase(" ")) dich_resp++;
		}
		
		return dich_resp;
	}
	
	
    public void aggiornaDicNonLavorate (String non_lavorate,int row, String stato) {

		LoaderTipoFile tipofile = new LoaderTipoFile();
				
		tipofile.getHashValue(stato);

    }	

	
	
	/**
	 * Chiude la finestra attiva
	 *
	 */
	protected void chiudiFinestra() {
		dispose();
	}
	
	/**
	 * Eliminazione Fornitura
	 */
	public void eliminaFornitura() {	
		
			
			try{
				Vector rows = grid_forn.getSelectedRows();
				if (rows != null) {
					int row_sel = ((Integer) rows.elementAt(0)).intValue();
					SmartFornitura intestazione = (SmartFornitura) vect_forniture.elementAt(row_sel -1);
					
					// visualizzazione finestra di dialogo
					
					int risposta = MessageBox.confirmMessage(this,"Questa operazione comporterà l\'eliminazione\ndella fornitura selezionata. Continuare?"); 
					
					Vector v_smartfile = FileManager.caricaSmartFile();
					// forn_size is taken before any removal and later bounds how many supply grid
					// rows are blanked.
					int forn_size = v_smartfile.size();
					
					if (risposta == 0)	{
						// Removing the entry from vect_forniture also changes the caller's vector,
						// since the dialog holds it by reference.
						vect_forniture.removeElementAt(row_sel -1);
						/**
						 * Eliminazione della voce relativa alla fornitura nel vettore degli SmartFile
						 */
						for (int i=0; i<v_smartfile.size();i++) {
							SmartFile smf = (SmartFile) v_smartfile.elementAt(i);		
							if (smf.getIdForn().equalsIgnoreCase(intestazione.getId())) {
								v_smartfile.removeElementAt(i);
								break;
								}
						}
						// The serialized supply file is deleted; the boolean returned by delete is
						// not checked.
						File file_ser = new File(Costants.getPathSer() + intestazione.getId()); // eliminazione della fornitura su file.ser
			    		file_ser.delete();
						// With no supplies left, the FORNITURE and SMARTFILE files are deleted
						// instead of saving empty lists; otherwise both lists are rewritten.
						if (vect_forniture.size() == 0) {
							File file_forn = new File(Costants.getPathSer() + "FORNITURE"); 
				    		file_forn.delete();
				    		File file_smart = new File(Costants.getPathSer() + "SMARTFILE"); 
				    		file_smart.delete();
							}
						else {
							FileManager.salvaIntestazioniForniture(vect_forniture);
							FileManager.salvaSmartFile(v_smartfile);
						}
						// The grid is blanked, then refilled, and row_sel is selected again. It
						// now holds the supply that followed the deleted one, or a blank row that
						// selezionaRowsGrid ignores after emptying the notice grid.
						this.pulisciGrigliaForn(forn_size);
						buildGrid();
						this.selezionaRowsGrid(row_sel);
						this.setVisible(true);
						return;
					}
				}
				else MessageBox.errorMessage(this, "Selezionare la fornitura che si desidera eliminare");
			}
			catch (ArrayIndexOutOfBoundsException ex) {
				MessageBox.errorMessage(this, "Selezionare la fornitura che si desidera eliminare");
				ex.printStackTrace();
				}
			catch (Exception e) {
				MessageBox.errorMessage(this, "Si è verificato un errore di sistema durante l'eliminazione della fornitura");
				e.printStackTrace();}	
			
	}		
	private void creaGridForniture() {
		// Fixed at 300 rows and 4 columns; buildGrid writes into the first rows in vector order.
		grid_forn = new JGridPanel (300,4);
		grid_forn.setGridAttributes (new GridAttributes (grid_forn, new Font ("Tahoma", Font.PLAIN, 9),null, null,0 ,0), true) ; 
		grid_forn.setHeaderAttributes (new GridAttributes ( grid_forn,new Font ("Tahoma", Font.BOLD, 9), null, null,2, 0), true) ;
		grid_forn.setRowNumbers (true);
		grid_forn.setCellSelection (false);
		grid_forn.setRowSelection (true);
		grid_forn.setMultipleSelection (false);
		// Column widths scale with wfd from a 1024 base: at 1280 they are 100, 100, 62 and 43
		// pixels. The compact layout uses a fixed 80, 80, 50 and 35.
		int c1 = (wfd*80)/1024;
		String stringa_c1 = Integer.toString(c1);
		int c2 = (wfd*80)/1024;
		String stringa_c2 = Integer.toString(c2);
		int c3 = (wfd*50)/1024; 
		String stringa_c3 = Integer.toString(c3);
		int c4 = (wfd*35)/1024;
		String stringa_c4 = Integer.toString(c4);
		if (wfd == 800)
		  grid_forn.setColWidths("80,80,50,35");
		else grid_forn.setColWidths(stringa_c1 + ","+ stringa_c2+","+ stringa_c3+","+stringa_c4);
		String[] items = {"Fornitura","Data","Avvisi","Tipo"};
		grid_forn.setColHeaders ( items);
		grid_forn.setColSelection (false);
		grid_forn.setColAttributes (1, new GridAttributes (grid_forn, null, null,null, 2 ,1), true);
		grid_forn.setColAttributes (2, new GridAttributes (grid_forn, null, null,null, 2, 1), true); 
		grid_forn.setColAttributes (3, new GridAttributes (grid_forn, null, null,null, 2 ,1), true);
		grid_forn.setColAttributes (4, new GridAttributes (grid_forn, null, null,null, 2 ,1), true); 
		grid_forn.setDemoText (false);
		grid_forn.setRowHeaderWidth(20);
		grid_forn.setRowHeight(15);
		
		grid_forn.addGridListener (new GridAdapter () {
			public void gridCellsClicked (GridEvent e) {
				// Row 0 is the header, so header clicks are ignored; any other row loads that
				// supply's notices.
				if (e.getRow() != 0){
					selezionaRowsGrid(e.getRow());			
				}
			}
		
		}
		);
		
		
		grid_forn.setBounds (wfd*30/790, 0, (wfd * 180)/720 , hfd*35/60);
	}	
	
	private void creaGridDichiarazioni() {
		// Starts with no rows; buildGrigliaDich sizes it for each supply.
		grid_dic = new JGridPanel (0,9);
		grid_dic.setGridAttributes (new GridAttributes (grid_dic, new Font ("Tahoma", Font.PLAIN, 9),null, null,0 ,0), true) ;
		grid_dic.setHeaderAttributes (new GridAttributes ( grid_dic,new Font ("Tahoma", Font.BOLD, 10), null, null,2, 0), true) ;
		grid_dic.setRowNumbers (true);
		grid_dic.setCellSelection (false);
		grid_dic.setRowSelection (true);
		grid_dic.setMultipleSelection (false);
		int c1 = (wfd*100)/1024;
		String stringa_c1 = Integer.toString(c1);
		int c2 = wfd*60/1024;
		String stringa_c2 = Integer.toString(c2);
		int c4 = wfd*130/1024;
		String stringa_c4 = Integer.toString(c4);
		int c5 = wfd*100/1024;
		String stringa_c5 = Integer.toString(c5);
		int c9 = wfd*240/1024;
		String stringa_c9 = Integer.toString(c9);
		// Widths of 0 hide columns 3, 6, 7 and 8. At 1024 wide the visible columns are 100, 60,
		// 130, 100 and 240 pixels.
		if (wfd == 800)
		  grid_dic.setColWidths("100,60,0,130,100,0,0,0,240");
		else grid_dic.setColWidths(stringa_c1 + ","+ stringa_c2 + ",0,"+ stringa_c4+","+ stringa_c5 + ",0,0,0,"+stringa_c9);
		String[] items = {"Codice Fiscale","Modello","Importo F24","Campo utente","Nome File","Scelta","","","Denominazione"};
		grid_dic.setColHeaders (items);
		grid_dic.setColSelection (false);
		grid_dic.setColAttributes (1, new GridAttributes (grid_dic, null, null,null, 1 ,1), true);
		grid_dic.setColAttributes (2, new GridAttributes (grid_dic, null, null,null, 2, 1), true); 
		grid_dic.setColAttributes (3, new GridAttributes (grid_dic, null, null,null, 4 ,1), true);
		grid_dic.setColAttributes (4, new GridAttributes (grid_dic, null, null,null, 1 ,1), true);
		grid_dic.setColAttributes (5, new GridAttributes (grid_dic, null, null,null, 1 ,1), true);
		grid_dic.setColAttributes (6, new GridAttributes (grid_dic, null, null,null, 1 ,1), true);
		grid_dic.setColAttributes (7, new GridAttributes (grid_dic, null, null,null, 4 ,1), true);
		grid_dic.setColAttributes (8, new GridAttributes (grid_dic, null, null,null, 4 ,1), true);
		grid_dic.setColAttributes (9, new GridAttributes (grid_dic, null, null,null, 1 ,1), true);
		grid_dic.setDemoText (false);
		grid_dic.setRowHeaderWidth(20);
		grid_dic.setRowHeight(15);
		
		
		grid_dic.addGridListener (new GridAdapter () {
			// Header clicks sort by the clicked column, except column 3. Each row keeps its notice
			// id in column 7, so id lookups still work after sorting.
			public void gridCellsClicked (GridEvent e) {
				// click sull'intestazione: ordinamento per colonna
				if (e.getRow() == 0 && e.getCol() != 3)
				    grid_dic.setSortColumn (e.getCol() , true, 1);
		    }					
		}
		);
		
		

		grid_dic.setBounds ( wfd*280/790, hfd*110/540, wfd*445/790, hfd*260/540);
	
		
	}	
	
}
