/*
 * Builds a modal dialog that shows one declaration of a Fornitura and turns it into PDF or HTML
 * output. The constructor sets the global Costants.MODELLO and reads the declaration and
 * communication tables from the Fornitura. It then lays out a header, a tax code line, a tab strip
 * of prospectus codes and a scrollable grid whose cells come from a ResourceBundle picked by the
 * selected tab index. Selecting another tab disposes the dialog and builds a new one, and the
 * static indexSelTabbedPane carries the choice across. The PDF buttons use VisualizzaCom
 * listeners; preparaVisualizzaComunicazione starts a Scheduler, an AttendiVisualizzaC thread and a
 * progress Bar, and visualizzaComunicazione concatenates templates, fills fields through
 * CreaProspetti, stamps barcodes and opens the file.
 */
package zallavo.gtpi.grafica;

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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import zallavo.gtpi.beans.Comunicazione;
import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartDichiarazione;
import zallavo.gtpi.modelli.Modello;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.CreaProspetti;
import zallavo.gtpi.util.ExtStringTokenizer;
import zallavo.gtpi.util.FileManager;
import zallavo.gtpi.util.PdfGenerator;
import zallavo.gtpi.util.Scheduler;
import zallavo.gtpi.util.StampaExportTesto;
import zallavo.gtpi.util.Utility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Classe per la gestione del frame di display dei dati di un tipo modello
 * dichiarazione. Estende JDialog
 */
public class WinDicSintesi extends JDialog {

    /**
     * Parent frame, kept so that cliccaProspetto can open the replacement dialog on the same owner
     * after this one is disposed.
     */
    JFrame owner;
    /**
     * sel holds the tax code, denomination and supply date line, selMod holds the model line, and
     * sel1 holds the centred title built by addJPanelTestata.
     */
    private JLabel sel, sel1, selMod;
    private Vector vec_String;
    private BufferedReader checkStr;
    private JButton jstampaPdf, jstampaTesto, jstampaLettera, jchiudi, jstampaF24;
    private JGridPanel grid_dic;

    private JTextPane jTextPane1;
    /**
     * Empty unless assigned elsewhere; nothing in this class assigns it after initialisation.
     */
    String scelta = "";
    /**
     * Declaration shown by this dialog. Its id is the key into both dichiarazioni and
     * comunicazioni, so every lookup in this class goes through getId().
     */
    SmartDichiarazione _dichiarazione;
    Fornitura _fornitura;
    /**
     * dichiarazioni and comunicazioni both come from the Fornitura and are keyed by declaration
     * id. _posizione is handed unchanged to every CreaProspetti.createPage call. _props is only
     * passed on to the replacement dialog in cliccaProspetto.
     */
    Hashtable dichiarazioni, comunicazioni, _props, _posizione;
    protected JPanel tp;
    /**
     * Prospectus code taken from the clicked tab title. The central grid picks its bundle from the
     * tab index, not from this string.
     */
    private String _tipo_chiamata;  // tipo di chiamata
    /**
     * Index of the selected tab. It chooses which two-character slice of the prospetti string
     * names the bundle in addJPanelCentraleBB and the HTML template in stampaTesto.
     */
    private int _indice_tab;
    /**
     * Intermediary tax code, printed in field 0501 of the L0 cover letter by every PDF builder.
     */
    private String _cf_int; //cf intermediario

    private static final boolean DEBUG_ON = false;

    private Fornitura fornitura;
    /**
     * Maps a trimmed prospectus code to a template file name. The file name is appended to
     * Costants.PDF_PROSPETTI_PATH in appendProspetti.
     */
    private Hashtable tableProspetti; // Hashtable associata ai file da
    // visualizzare.
    private JPanel jpa1, jpa2, jpa3, jpa4, jpa5, jpa0, jpac, jpa11, jpa12;
    private FlowLayout flJpa1, flJpa2, flJpa3, flJpa4;
    private GridLayout gl;
    private LineBorder bordo, bordoBlu;
    private JScrollPane scroll;
    /**
     * Static so the choice survives dispose-and-recreate in cliccaProspetto. It is shared by every
     * instance of this dialog and starts at 0. addBottoniProspetti selects and disables this tab,
     * so it must stay below the number of tabs the next declaration produces, otherwise
     * setSelectedIndex throws.
     */
    protected static int indexSelTabbedPane = 0;
    /**
     * Frame height and width. Every bound in the layout is written for an 800x600 base and scaled
     * as value*wfd/800 and value*hfd/600. For example, x=20 on a 1280-wide screen becomes
     * 20*1280/800 = 32.
     */
    int hfd, wfd;
    private JTabbedPane tab;

    static {
        // UIManager defaults are global, so these colours apply to every tabbed pane, scrollbar
        // and progress bar created after the class loads, in any window of the application.
        UIManager.put("TabbedPane.selected", Color.white);
        UIManager.put("ScrollBar.thumb", new Color(223, 223, 223));
        UIManager.put("ScrollBar.thumbHighlight", new Color(223, 223, 223));

        UIManager.put("ProgressBar.border", new Color(223, 223, 223));
        UIManager.put("ProgressBar.background", new Color(223, 223, 223));
        UIManager.put("ProgressBar.foreground", new Color(180, 180, 180));
    }

    /**
     * Builds the whole layout in one pass. Changing tab or model means constructing a new
     * instance. The exceptions come from addJPanelCentraleBB when no bundle matches the selected
     * prospectus.
     */
    public WinDicSintesi(JFrame owner, Fornitura _fornitura,
                         SmartDichiarazione dichiarazione, String tipo_chiamata, Modello modello,
                         Hashtable props, Hashtable posizione, int indice_tab, String cf_int)
                         throws MissingResourceException, Exception {

        // The final true makes the dialog modal, so setVisible(true) on it blocks the caller until
        // it is disposed.
        super(owner,"Avvisi telematici - Dichiarazioni 2007"+Costants.TITOLO_UTENTE,true);
        this.owner = owner;
        // Costants.MODELLO is static state read by the PDF builders, the grid and stampaTesto. The
        // most recently constructed dialog therefore decides the model for all of them.
        Costants.MODELLO = modello;
        _tipo_chiamata = tipo_chiamata;
        _dichiarazione = dichiarazione;
        _props = props;
        _posizione = posizione;
        _indice_tab = indice_tab;
        _cf_int = cf_int;

        // On Mac OS names the frame is fixed at 800x600, so every scale factor is exactly 1.
        // Elsewhere it takes the full screen size and the layout stretches proportionally.
        if (System.getProperty("os.name").equalsIgnoreCase("Mac OS") || System.getProperty("os.name").equalsIgnoreCase("Mac OS X")){
            super.setBounds(0,0,800,600);
            wfd=800;
            hfd = 600;
        } else {
            super.setSize(Toolkit.getDefaultToolkit()  .getScreenSize());
            hfd = Toolkit.getDefaultToolkit()  .getScreenSize().height;
            wfd = Toolkit.getDefaultToolkit().getScreenSize().width;
            }

        // With a null layout nothing is positioned automatically. Each panel below must call
        // setBounds, or it stays at zero size and is invisible.
        getContentPane().setLayout(null);

        bordo = new LineBorder(Color.white);
        bordoBlu = new LineBorder(new Color(178, 178, 178));
        gl = new GridLayout(4, 2);
        gl.setHgap(10);
        gl.setVgap(10);

        flJpa1 = new FlowLayout();
        flJpa1.setAlignment(FlowLayout.LEFT);
        flJpa1.setHgap(10);
        flJpa1.setVgap(5);

        flJpa2 = new FlowLayout();
        flJpa2.setAlignment(FlowLayout.CENTER);
        flJpa2.setHgap(5);
        flJpa2.setVgap(5);

        flJpa3 = new FlowLayout();
        flJpa3.setAlignment(FlowLayout.LEFT);
        flJpa3.setHgap(400);
        flJpa3.setVgap(5);

        // flJpa4 (zero gaps) is applied to jpa3 in addJPanelToggleBotton, and flJpa2 centres the
        // title in the header panel.
        flJpa4 = new FlowLayout();
        flJpa4.setAlignment(FlowLayout.LEFT);
        flJpa4.setHgap(0);
        flJpa4.setVgap(0);

        // Must run after MODELLO is set above, because getprospetti belongs to the current model.
        tableProspetti = Costants.MODELLO.getprospetti();
        getContentPane().setBackground(new Color(207, 207, 207));
        jstampaPdf = new JButton("Visualizza Avviso");
        jchiudi = new JButton("Chiudi");

        jstampaTesto = new JButton("Stampa Prospetto");

        jstampaF24 = new JButton("Visualizza F24");

        jstampaLettera = new JButton("Visualizza Dati generali");

        jpa0 = new JPanel();
        jpa1 = new JPanel();
        jpa2 = new JPanel();
        jpa3 = new JPanel();
        jpa4 = new JPanel();
        jpa5 = new JPanel();
        jpac = new JPanel();
        jpa11  = new JPanel();
        jpa12 = new JPanel();


        // If the supply tables cannot be read, an error box appears and the constructor returns
        // early. The dialog then exists but has no panels, because every add method below depends
        // on these two tables.
        try {
          fornitura  = _fornitura;

            comunicazioni = fornitura.getComunicazioni();
            dichiarazioni = fornitura.getDichiarazioni();
		} catch (Exception e) {
			MessageBox.errorMessage(this, "Si è verificato un errore di sistema"+
												" durante il caricamento della fornitura");
			return;
		}

        // The order matters only in that the tables must already be loaded. addJPanelCentraleBB
        // may dispose the dialog and rethrow MissingResourceException, which aborts construction
        // before the tabs and buttons are built.
        this.addJPanelTestata();
        this.addJPanelCf();

        this.addJPanelCentraleBB(_tipo_chiamata, indice_tab);

        this.addJPanelBottoni();
        this.addJPanelToggleBotton();
        this.addJPanelStampaTesto();
        this.addJPanelChiudi();

        // Runs last so that its 10-point fonts override the 11-point fonts set by
        // addJPanelBottoni, addJPanelStampaTesto and addJPanelChiudi.
        String os = System.getProperty("os.name");
        if (os.equalsIgnoreCase("Mac OS") || os.equalsIgnoreCase("Mac OS X")){
            this.createGraficOS();
        }

    }


    /**
     * Gives all five buttons a bold Arial 10 font on Mac OS. Only the constructor calls it, after
     * the button panels exist.
     */
    private void createGraficOS(){
        jstampaF24.setFont(new Font("Arial", Font.BOLD, 10));
        jstampaPdf.setFont(new Font("Arial", Font.BOLD, 10));
        jstampaLettera.setFont(new Font("Arial", Font.BOLD, 10));
        jchiudi.setFont(new Font("Arial", Font.BOLD, 10));
        jstampaTesto.setFont(new Font("Arial", Font.BOLD, 10));
    }

    /**
     * Console helper that prefixes each message with a fixed class tag.
     */
    private static void dp( String message )
	{
		System.out.println(" WinDichiarazioniSintesi -->  " + message );
	}


    /**
     * The layout cannot be rebuilt in place, so this method disposes the current dialog and
     * constructs a new one with the same supply, declaration, properties and positions but the new
     * prospectus and tab index. Because the new dialog is modal, setVisible(true) does not return
     * until it closes. A missing bundle surfaces here as MissingResourceException and is reported
     * as a model not handled by this version.
     */
    protected void cliccaProspetto(String chiamata, int indice_tab) {
        try {
            this.dispose();
            WinDicSintesi win = new WinDicSintesi
                (this.owner, fornitura, _dichiarazione, chiamata,
                 Costants.MODELLO, _props, _posizione, indice_tab, _cf_int);
            win.setVisible(true);
        } catch (MissingResourceException mre) {
            MessageBox.errorMessage(this, "Modello " + Costants.MODELLO.getcodice()+" non gestito per la\n versione "+ Costants.VERSIONE_VISIBILE+" dell'applicazione");
            System.out.println("WinFornDic------->Modello " + Costants.MODELLO.getcodice()+" non previsto al momento");

        } catch (Exception e) {
            MessageBox.errorMessage(this, "Si è verificato un errore di sistema"+
                    " durante la chiamata al pannello Prospetto "+ chiamata);
        }
    }

    /**
     * Crea le schede dei vari prospetti di una comunicazione
     *
     * @param id_dic
     *            elenco degli id delle dichiarazioni
     */
    private void addBottoniProspetti(String[] id_dic) {
        tp = new JPanel();

        tab = new JTabbedPane();
        // Scaled from the 800x600 base: x 20, y 64, width 700, height 35.
        tab.setBounds((wfd * 20) / 800, (hfd * 64) / 600, (wfd * 700) / 800, (hfd * 35) / 600);
        tab.setFont(new Font("Arial", Font.PLAIN, 12));

        for (int i = 0; i < id_dic.length; i++) {
            Dichiarazione dic = (Dichiarazione) this.dichiarazioni.get(id_dic[i]);

            Vector codProspetti = vectorProspetti(dic.getProspetti());

            JPanel jpa = new JPanel();
            tab.setForeground(Color.white);

            // One listener is registered per id in id_dic. With the single id passed by
            // addJPanelToggleBotton there is exactly one.
            tab.addMouseListener(new MouseAdapter() {

                public void mousePressed(MouseEvent event) {

                    // The disabled tab is the one currently displayed, so pressing it does
                    // nothing. Only a press on another enabled tab reopens the dialog.
                    if (event.getSource().equals(tab) && (tab.isEnabledAt(tab.getSelectedIndex()))) {

                        tab.setSelectedIndex(tab.getSelectedIndex());

                        String appo = tab.getTitleAt(tab.getSelectedIndex());
                        // Drops the first seven characters, the length of "Prosp. ", leaving the
                        // code. For example, "Prosp. B2" gives "B2".
                        String tipo_prospetto = tab.getTitleAt(tab.getSelectedIndex()).substring(7, appo.length());
                        indexSelTabbedPane = tab.getSelectedIndex();
                        WinDicSintesi.this.cliccaProspetto(tipo_prospetto, tab.getSelectedIndex());

                    }
                }
            });

            // For model code "3" the first eight codes are skipped (k starts at 8). Codes equal to
            // "H", "" or "L" are skipped too. Only the first letter goes into the title, so "A1"
            // and "A2" both give a tab "Prosp. A".
            if (dic.getModello().equalsIgnoreCase("3")) {
                for (int k = 8; k < codProspetti.size(); k++) {
                    String s = (String) codProspetti.elementAt(k);
                    if (!s.equalsIgnoreCase("H") && !s.equalsIgnoreCase("") && !s.equalsIgnoreCase("L"))
                        tab.addTab("Prosp. " + s.substring(0, 1), new JPanel());
                    tab.setBackground(new Color(178, 178, 178));
                }

            }
            // For other models, H and any code starting with L are skipped. B3 and B4 are shown as
            // "Prosp. B2", and S1 to S4 and SX as "Prosp. SX". For example, "A1B3S2" yields tabs
            // A1, B2 and SX. Each code adds its own tab, so "S1S2" yields two "Prosp. SX" tabs.
            if (!dic.getModello().equalsIgnoreCase("3")) {
                for (int k = 0; k < codProspetti.size(); k++) {
                    String s = (String) codProspetti.elementAt(k);
                    int modificaTab = 0;

                    if (!s.equalsIgnoreCase("H") && !s.substring(0, 1).equalsIgnoreCase("L")) {

                        if (s.equalsIgnoreCase("B3") || s.equalsIgnoreCase("B4")) {
                            tab.addTab("Prosp. B2", new JPanel());
                            modificaTab = 1;
                        }

                        if (s.equalsIgnoreCase("S1") || s.equalsIgnoreCase("S2") ||
                                s.equalsIgnoreCase("S3") || s.equalsIgnoreCase("S4") ||
                                s.equalsIgnoreCase("SX")) {
                            tab.addTab("Prosp. SX", new JPanel());
                            modificaTab = 1;
                        }

                        if (modificaTab == 0)
                            tab.addTab("Prosp. " + s, new JPanel());
                    }
                    // The cover letter code LA still gets a tab: "Prosp. SX" for model "7" and
                    // "Prosp. A" for every other model.
                    if (s.equalsIgnoreCase("LA")) {
                        if (dic.getModello().equalsIgnoreCase("7"))
                            tab.addTab("Prosp. SX", new JPanel());
                        else
                            tab.addTab("Prosp. A", new JPanel());
                    }

                    tab.setBackground(new Color(178, 178, 178));
                }
            }
            // Selects the tab remembered in the static index and disables it, so the tab being
            // shown cannot trigger its own reload.
            tab.setSelectedIndex(indexSelTabbedPane);
            tab.setEnabledAt(indexSelTabbedPane, false);
        }
        getContentPane().add(tab);
    }

    /**
     * Avvia in background la visualizzazione della comunicazione richiesta
     * dal bottone indicato da tipo_chiamata
     */

    protected void preparaVisualizzaComunicazione(String tipo_chiamata) {
        try {

            Bar pb = new Bar(this);
            String[] id_dich = new String[1];
            id_dich[0] = this._dichiarazione.getId();
            Dichiarazione doc = (Dichiarazione) this.dichiarazioni.get(id_dich[0]);
            if(doc.getProspetti().trim().endsWith( "H" ) ||
               tipo_chiamata.equalsIgnoreCase( "StampaLettera" ) ||
               tipo_chiamata.equalsIgnoreCase( "StampaPdf" ))
               {
               // Before any request other than the cover letter on a communication of type "1", a
               // hint about the reader's print scaling option is shown.
               if(!tipo_chiamata.equalsIgnoreCase("StampaLettera") && doc.getTipo_com().equals("1"))
               MessageBox.warningMessage(this,"Per la stampa dell'F24 con Acrobat Reader è necessario selezionare solo \nl'opzione \"Riduci automaticamente e centra\". Per maggiori informazioni,\nconsultare la guida all'utilizzo dell'applicazione");
               Scheduler scheduler = new Scheduler(10);


               Thread progress_bar = new Thread(pb);
               AttendiVisualizzaC attendiVisualizza = new AttendiVisualizzaC(this,this,scheduler,pb, id_dich, tipo_chiamata);

               // The scheduler is started before the worker and the progress thread, and the
               // worker receives both the scheduler and the bar so it can coordinate with them.
               // Any exception here is only printed.
               scheduler.start();
               attendiVisualizza.start();
               progress_bar.start();
                }
            else MessageBox.warningMessage(this,"Prospetto F24 non presente per questa dichiarazione");
        }
            catch (Exception ex) {
                   ex.printStackTrace();
            }

}


    /**
     * Inserts a dash after the eighteenth character, so "AAAAAAAAAAAAAAAAAA123" becomes
     * "AAAAAAAAAAAAAAAAAA-123". An id shorter than 18 characters throws
     * StringIndexOutOfBoundsException.
     */
    private String formattaIdDaElabAVis (String id) {
    String new_id = id.substring( 0, 18 ) + "-" + id.substring( 18, id.length() );

    return new_id;
  }


   /**
    * Removes the first dash, the reverse of formattaIdDaElabAVis. Without a dash, indexOf returns
    * -1 and substring(0, -1) throws.
    */
   private String formattaIdDaVisAElab (String id) {
    String new_id = id.substring( 0, id.indexOf( "-" ) ) + id.substring( id.indexOf( "-" ) + 1, id.length() );


    return new_id;
  }


    /**
     * Concatena i modelli pdf dei prospetti richiesti
     *
     * @param id_dic
     *            elenco degli id delle dichiarazioni di cui ottenere i prospetti
     * @param pdf
     *            generatore di pdf
     * @param bottone
     *            tipo di stampa richiesta
     */
    private void appendProspetti(String[] id_dic, PdfGenerator pdf,
                                String bottone) {
        for (int i = 0; i < id_dic.length; i++) {
            Dichiarazione dic = (Dichiarazione) this.dichiarazioni.get(id_dic[i]);
            Vector codProspetti;
            int p = 0;
            if(bottone.equalsIgnoreCase("StampaPdf"))
            {
               codProspetti = vectorProspetti(dic.getProspetti());
               p = 7;
            }
            else if(bottone.equalsIgnoreCase("StampaF24"))
            {
                 codProspetti = vectorProspettiF24(dic.getProspetti());
                 p = 1;
            }
             else
            {
              codProspetti = vectorProspettiLettera(dic.getProspetti());
              p = 1;
            }
            String path = "";
            int k = 0;

            // Only model "3" uses p and skips empty codes. For other models the loop starts at 0
            // whatever the button.
            if (dic.getModello().equalsIgnoreCase("3")) {

                for (k = p; k < codProspetti.size(); k++) {
                    String s = (String) codProspetti.elementAt(k);
                    if (!s.equalsIgnoreCase("")) {
                        // A code missing from tableProspetti is concatenated as the text "null",
                        // so the path ends in "null".
                        path = Costants.PDF_PROSPETTI_PATH +(String) this.tableProspetti.get(s);

                        if (k == p && i == 0)
                            pdf.PDFRead(path);
                        else pdf.PDFAppend(path);

                    }
                }
            }
            else {

	        for (k = 0; k < codProspetti.size(); k++) {
		    path = Costants.PDF_PROSPETTI_PATH + (String) this.tableProspetti.get(codProspetti.elementAt(k));

                    if (k == 0 && i == 0)
                        pdf.PDFRead(path);
                    else  pdf.PDFAppend(path);
		}
             }

        }
    }


    /**
     * Cuts the string into two-character slices, trims each and keeps the non-blank ones. It stops
     * as soon as the rest of the string is blank. For example, "A1B2  H " yields A1, B2 and H: the
     * blank slice is dropped and the remainder after "H " is empty. An odd-length string with a
     * non-blank last character throws, because the final substring(0, 2) has only one character.
     * An empty string yields an empty Vector.
     */
    private Vector vectorProspetti(String pros) {

        String prospetti = pros;

        Vector tmpProsp = new Vector();
        String tmpDic, returnProspetti = "";

        int k = 0;
        returnProspetti = prospetti ;

        for (int i = 0; i < prospetti.length(); i++) {

                k = k + 2;

                tmpDic = returnProspetti.substring(0, 2);

                returnProspetti = prospetti.substring(k, pros.length());
                if(!tmpDic.trim().equals(""))tmpProsp.addElement(tmpDic.trim());

                if (returnProspetti.trim().equalsIgnoreCase("")) break;

        }

        return tmpProsp;
    }

    /**
     * Same two-character walk as vectorProspetti, but only slices that trim to "H" are kept. For
     * example, "A1H B2" yields just H.
     */
    private Vector vectorProspettiF24(String pros) {

        String prospetti = pros;

        Vector tmpProsp = new Vector();
        String tmpDic, returnProspetti = "";

        int k = 0;
        returnProspetti = prospetti ;

        for (int i = 0; i < prospetti.length(); i++) {

                k = k + 2;

                tmpDic = returnProspetti.substring(0, 2);
                returnProspetti = prospetti.substring(k, pros.length());
                if(tmpDic.trim().equalsIgnoreCase("H")) tmpProsp.addElement(tmpDic.trim());

                if (returnProspetti.trim().equalsIgnoreCase("")) break;

        }

        return tmpProsp;
    }

    /**
     * Same two-character walk, keeping slices whose first character is L. For example, "A1LAB2"
     * yields LA.
     */
    private Vector vectorProspettiLettera(String pros) {

        String prospetti = pros;

        Vector tmpProsp = new Vector();
        String tmpDic, returnProspetti = "";

        int k = 0;
        returnProspetti = prospetti ;

        for (int i = 0; i < prospetti.length(); i++) {

                k = k + 2;

                tmpDic = returnProspetti.substring(0, 2);
                returnProspetti = prospetti.substring(k, pros.length());
                if(tmpDic.substring(0,1).trim().equalsIgnoreCase("L")) tmpProsp.addElement(tmpDic.trim());

                if (returnProspetti.trim().equalsIgnoreCase("")) break;

        }

        return tmpProsp;
    }

    /**
     * Crea i prospetti per i modelli UNICO/PF
     *
     * @param id_dic elenco degli id delle dichiarazioni
     * @param pdf generatore di pdf
     * @param bottone tipo di stampa richiesta
     */
    private void createProspettiUPF(String[] id_dic, PdfGenerator pdf, String bottone) {

        String intesta_pagine = "";
        String identificativo = "";
        String numcom = "";
        String comp_nome = "";
        String denom_dic = "";
        String denom_dic_let = "";
        String indirizzo = "";
        String comune = "";
        String comune_uffcomp = "";

        int page = 0;

        for (int ind = 0; ind < id_dic.length; ind++) {
            Dichiarazione dic = (Dichiarazione) this.dichiarazioni.get(id_dic[ind]);

            comp_nome = Utility.compattaNome(dic.getDenom_contr());
            denom_dic = Utility.compattaNome( dic.getDenom_dic() );
            intesta_pagine = comp_nome.trim() + " - Codice Fiscale " + dic.getCodice_fiscale_contr();
            identificativo = dic.getId();
            numcom = dic.getNum_com();
            indirizzo = dic.getIndirizzo_dic().trim();
            comune = dic.getCap_dic() +" "+ dic.getComune_dic().trim() +" "+ dic.getProvincia_dic();

            // The communication shares its id key with the declaration, so both tables must
            // contain every id passed in.
            Comunicazione com = (Comunicazione) this.comunicazioni.get(id_dic[ind]);
            Hashtable campi_prospetti = com.getCampi_prospetti();

          	Vector codici_ordinati = com.getV_prospetti();

            // Two blanks cannot equal a real two-character prefix, so the first code of each
            // declaration always opens a page.
            String prospetto_attuale = "  ";

            for (int j = 0; j < codici_ordinati.size(); j++) {
                String codice = (String) codici_ordinati.elementAt(j);
                String descrizione = (String) campi_prospetti.get(codice);

                // se non entro qua ovviamente vuol dire che il prospetto era
                // lo stesso di quello precedente, quindi non e' splittato
                if (!codice.substring(0, 2).equals(prospetto_attuale)) {

                    prospetto_attuale = codice.substring(0, 2);

                    page++;
                    pdf.PDFPage(((new Integer(page)).toString()));
                             // Header keys are the prefix plus 0000 (model description centred in
                             // 90 columns) and the prefix plus 0001 (name and tax code centred in
                             // 112 columns). They are skipped for H0 and for any L prefix.
                             if(!codice.substring(0,2).equals("H0") && !codice.substring(0,1).equalsIgnoreCase("L"))
                              {
                               CreaProspetti.createPage(codice.substring(0,2)+ "0000", _posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90) );
                               CreaProspetti.createPage(codice.substring(0,2)+ "0001", _posizione, pdf, Utility.centra(intesta_pagine, 112) );
                               }

                    // per l'H0 ad esempio devo stampare il CF
                    if (codice.substring(0,2).equals("H0"))
                    {CreaProspetti.createPage(codice.substring(0,2) + "0020", _posizione, pdf,Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()) );
                     CreaProspetti.createPage(codice.substring(0,2) + "0040", _posizione, pdf,Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()) );
                     CreaProspetti.createPage(codice.substring(0,2) + "0060", _posizione, pdf,Utility.CF_spaziato(dic.getIdentif_pagam(),"") );
                     CreaProspetti.createPage(codice.substring(0,2) + "0070", _posizione, pdf,Utility.CF_spaziato(dic.getIdentif_pagam(),"") );

                     // For flag "2" the denomination is also written into fields 0030 and 0050 of
                     // the H0 page.
                     if(dic.getFlag_pf_pnf().equalsIgnoreCase("2"))
                     {
                     CreaProspetti.createPage(codice.substring(0,2) + "0030", _posizione, pdf,dic.getDenom_contr() );
                     CreaProspetti.createPage(codice.substring(0,2) + "0050", _posizione, pdf,dic.getDenom_contr() );
                      }
                    }

                    // The letter block runs once per L prefix change. tipocod is L0 only for
                    // communication type "0"; every other type uses the L1 keys.
                    if (codice.substring(0, 1).equalsIgnoreCase( "L" ))
		    {
			    String tipocod = "";
			     if(dic.getTipo_com().equals("0")) tipocod = "L0";
                   	     else tipocod = "L1";

                    denom_dic_let = denom_dic;
		    // The declarant name is cut to 40 characters for the letter.
		    if (denom_dic.length() > 40) denom_dic_let = denom_dic.substring( 0, 40 );

                    // The Contribuente caption and name are printed only when the contributor's
                    // tax code differs from the declarant's, ignoring case.
                    if (!dic.getCodice_fiscale_contr().equalsIgnoreCase( dic.getCodice_fiscale_dic() ))
                    {
                     CreaProspetti.createPage(tipocod + "0001", _posizione, pdf, "Contribuente" );
                     CreaProspetti.createPage(tipocod + "0002", _posizione, pdf, comp_nome);
                    }
                    CreaProspetti.createPage(tipocod + "0102", _posizione, pdf, denom_dic_let );
                    CreaProspetti.createPage(tipocod + "0202", _posizione, pdf, indirizzo );
                    CreaProspetti.createPage(tipocod + "0303", _posizione, pdf, comune );

                    if(tipocod.equals("L0"))
                    {
                    CreaProspetti.createPage(tipocod + "0101", _posizione, pdf, dic.getCodice_fiscale_contr().trim());
                    CreaProspetti.createPage(tipocod + "0201", _posizione, pdf, dic.getId());
                    CreaProspetti.createPage(tipocod + "0301", _posizione, pdf, numcom );
                    CreaProspetti.createPage(tipocod + "0401", _posizione, pdf, Costants.MODELLO.getdescrizione());
		    CreaProspetti.createPage(tipocod + "0501", _posizione, pdf, _cf_int );
                    CreaProspetti.createPage(tipocod + "0601", _posizione, pdf, Utility.centra(Utility.testoTipocom(dic.getTipo_com()), 98));
                    }
                    else
                    {
                    CreaProspetti.createPage(tipocod + "0101", _posizione, pdf, "C.F.  " + dic.getCodice_fiscale_contr().trim());
                    CreaProspetti.createPage(tipocod + "0806", _posizione, pdf, dic.getId());
                    CreaProspetti.createPage(tipocod + "0701", _posizione, pdf, numcom );
                    // These four keys use fixed prefixes L1 to L4 whatever tipocod is. Type "0"
                    // never reaches here, and other types write no sigla.
                    if(dic.getTipo_com().equals("1"))CreaProspetti.createPage("L10401", _posizione, pdf, Costants.MODELLO.getsigla());
                    if(dic.getTipo_com().equals("2"))CreaProspetti.createPage("L20401", _posizione, pdf, Costants.MODELLO.getsigla());
                    if(dic.getTipo_com().equals("3"))CreaProspetti.createPage("L30401", _posizione, pdf, Costants.MODELLO.getsigla());
                    if(dic.getTipo_com().equals("A") || dic.getTipo_com().equals("B"))CreaProspetti.createPage("L40401", _posizione, pdf, Costants.MODELLO.getsigla());
                              }
		    }
                }
                CreaProspetti.createPage(codice, _posizione, pdf, descrizione);
            }
        }

    }

    /**
     * Crea i prospetti per i modelli 730
     *
     * @param id_dic elenco degli id delle dichiarazioni
     * @param pdf generatore di pdf
     * @param bottone tipo di stampa richiesta
     */
    private void createProspetti730(String[] id_dic, PdfGenerator pdf, String bottone) {

        String intesta_pagine = "";
        String identificativo = "";
        String numcom = "";
        String comp_nome = "";
        String denom_dic = "";
        String denom_dic_let = "";
        String indirizzo = "";
        String comune = "";
        String comune_uffcomp = "";

        int page = 0;

        for (int ind = 0; ind < id_dic.length; ind++) {

            page++;

            int ind_prospetto = 0;

            Dichiarazione dic = (Dichiarazione) this.dichiarazioni.get(id_dic[ind]);

            comp_nome = Utility.compattaNome(dic.getDenom_contr());

            denom_dic = Utility.compattaNome( dic.getDenom_dic() );
            intesta_pagine = comp_nome.trim() + " - Codice Fiscale " + dic.getCodice_fiscale_contr();
            identificativo = dic.getId();
            numcom = dic.getNum_com();
            indirizzo = dic.getIndirizzo_dic().trim();
            comune = dic.getCap_dic() +" "+ dic.getComune_dic().trim() +" "+ dic.getProvincia_dic();

            Comunicazione com = (Comunicazione) this.comunicazioni.get(id_dic[ind]);
            Hashtable campi_prospetti = com.getCampi_prospetti();

            Vector codici_ordinati = com.getV_prospetti();

            //salvo il primo prospetto di quel modello 730
            String codiceTmp = (String) codici_ordinati.elementAt(0);
            String prospetto_attuale = codiceTmp.substring(0, 2);

		    pdf.PDFPage(((new Integer(page)).toString()));
		    // The 0001 name header is skipped for H0, B1, B5, B6, B7 and L prefixes. The 0000
		    // model header is skipped only for H0 and L prefixes.
		    if(!codiceTmp.substring(0,2).equals("H0") && !codiceTmp.substring(0,2).equals("B1") && !codiceTmp.substring(0,2).equals("B5") && !codiceTmp.substring(0,2).equals("B6") && !codiceTmp.substring(0,2).equals("B7") && !codiceTmp.substring(0,1).equals("L"))
		     {
		      CreaProspetti.createPage(codiceTmp.substring(0,2)+ "0001", _posizione, pdf, intesta_pagine );
		      }
		    if(!codiceTmp.substring(0,2).equals("H0") && !codiceTmp.substring(0,1).equals("L")) CreaProspetti.createPage(codiceTmp.substring(0,2)+ "0000", _posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90) );

            for (int j = 0; j < codici_ordinati.size(); j++) {
                String codice = (String) codici_ordinati.elementAt(j);
                String descrizione = (String) campi_prospetti.get(codice);

                // se non entro qua ovviamente vuol dire che il prospetto era
                // lo stesso di quello precedente, quindi non e' splittato
                if (!codice.substring(0, 2).equals(prospetto_attuale)) {

                    prospetto_attuale = codice.substring(0, 2);
                    page++;
                    pdf.PDFPage(((new Integer(page)).toString()));

                    //stampo intestazione
		    ind_prospetto = j;

                    if(!codice.substring(0,2).equals("H0") && !codice.substring(0,2).equals("B1") && !codice.substring(0,2).equals("B5") && !codice.substring(0,2).equals("B6") && !codice.substring(0,2).equals("B7") && !codice.substring(0,1).equals("L"))
		     {
		      CreaProspetti.createPage(codice.substring(0,2)+ "0001", _posizione, pdf, intesta_pagine );
		      }
		    if(!codice.substring(0,2).equals("H0") && !codice.substring(0,1).equals("L")) CreaProspetti.createPage(codice.substring(0,2)+ "0000", _posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90) );

		    //se sto maneggiando un prospetto H0 stampo i CF eccetera
		    if (codice.substring(0,2).equals("H0"))
		    {
		     CreaProspetti.createPage(codice.substring(0,2) + "0020", _posizione, pdf,Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()) );
		     CreaProspetti.createPage(codice.substring(0,2) + "0040", _posizione, pdf,Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()) );
                     CreaProspetti.createPage(codice.substring(0,2) + "0060", _posizione, pdf,Utility.CF_spaziato(dic.getIdentif_pagam(),"") );
                     CreaProspetti.createPage(codice.substring(0,2) + "0070", _posizione, pdf,Utility.CF_spaziato(dic.getIdentif_pagam(),"") );
                     if(dic.getFlag_pf_pnf().equalsIgnoreCase("2"))
                     {
                     CreaProspetti.createPage(codice.substring(0,2) + "0030", _posizione, pdf,dic.getDenom_contr() );
                     CreaProspetti.createPage(codice.substring(0,2) + "0050", _posizione, pdf,dic.getDenom_contr() );
                      }
		    }

		}

                // Unlike the UPF and SC/SP builders, this block sits outside the prefix-change
                // check. It therefore runs for every L code, rewriting the same letter fields each
                // time.
                if (codice.substring(0, 1).equalsIgnoreCase( "L" ))
		{
			String tipocod = "";
			if(dic.getTipo_com().equals("0")) tipocod = "L0";
			else tipocod = "L1";

                    denom_dic_let = denom_dic;
		    if (denom_dic.length() > 40) denom_dic_let = denom_dic.substring( 0, 40 );

                    if(!dic.getCodice_fiscale_contr().equalsIgnoreCase( dic.getCodice_fiscale_dic() ))
		    {
		     CreaProspetti.createPage(tipocod + "0001", _posizione, pdf, "Contribuente" );
                     CreaProspetti.createPage(tipocod + "0002", _posizione, pdf, comp_nome);
		    }
                     CreaProspetti.createPage(tipocod + "0102", _posizione, pdf, denom_dic_let );
                     CreaProspetti.createPage(tipocod + "0202", _posizione, pdf, indirizzo );
                     CreaProspetti.createPage(tipocod + "0303", _posizione, pdf, comune );
                  if(tipocod.equals("L0"))
                  {
                     CreaProspetti.createPage(tipocod + "0101", _posizione, pdf, dic.getCodice_fiscale_contr().trim());
                     CreaProspetti.createPage(tipocod + "0201", _posizione, pdf, dic.getId());
                     CreaProspetti.createPage(tipocod + "0301", _posizione, pdf, numcom );
		     CreaProspetti.createPage(tipocod + "0401", _posizione, pdf, Costants.MODELLO.getdescrizione());
                     CreaProspetti.createPage(tipocod + "0501", _posizione, pdf, _cf_int );
                     CreaProspetti.createPage(tipocod + "0601", _posizione, pdf, Utility.centra(Utility.testoTipocom(dic.getTipo_com()), 98));
                  }
                  else
                  {
                    CreaProspetti.createPage(tipocod + "0101", _posizione, pdf, "C.F.  " + dic.getCodice_fiscale_contr().trim());
                    CreaProspetti.createPage(tipocod + "0806", _posizione, pdf, dic.getId());
                    CreaProspetti.createPage(tipocod + "0701", _posizione, pdf, numcom);
                    // In this builder only communication types "1" and "2" get the model sigla in
                    // the L1 branch.
                    if(dic.getTipo_com().equals("1"))CreaProspetti.createPage("L10401", _posizione, pdf, Costants.MODELLO.getsigla());
                    if(dic.getTipo_com().equals("2"))CreaProspetti.createPage("L20401", _posizione, pdf, Costants.MODELLO.getsigla());
                              }
		}

                CreaProspetti.createPage(codice, _posizione, pdf, descrizione);
            }
        }

    }

    /**
     * Crea i prospetti per i modelli SC/SP
     *
     * @param id_dic elenco degli id delle dichiarazioni
     * @param pdf generatore di pdf
     * @param bottone tipo di stampa richiesta
     */
    private void createProspettiSC_SP(String[] id_dic, PdfGenerator pdf, String bottone) {

        String identificativo = "";
        String cod_fisc = "";
        String numcom = "";
        String appo = "";
        String denominazione = "";
        String denom_dic = "";
        String denominazione_let = "";
        String denom_dic_let = "";
        String indirizzo = "";
        String comune = "";
        String comune_uffcomp = "";
        String modello = "";

        int page = 0;

        // Declared outside the loop, so a declaration whose tipo770 matches none of 1 to 4 keeps
        // the label of the previous declaration.
        String tipo770 ="";

        for (int ind = 0; ind < id_dic.length; ind++) {

            String prospetto_attuale = " ";

            Dichiarazione dic = (Dichiarazione) this.dichiarazioni.get(id_dic[ind]);

            identificativo = dic.getId();

            if(dic.getFlag_pf_pnf().equalsIgnoreCase("2"))
            {
            denominazione = Utility.charReplace(dic.getDenom_contr());
            denom_dic = Utility.charReplace(dic.getDenom_dic());
            }else
            {
            denominazione = Utility.compattaNome(dic.getDenom_contr());
            denom_dic = Utility.compattaNome( dic.getDenom_dic() );
            }
            appo = "Codice Fiscale " + dic.getCodice_fiscale_contr().trim() + " - " + denominazione;
            if (appo.length() >= 85) cod_fisc = appo.substring(0,85);
            else cod_fisc = appo;

            // Codes "1" to "4" of tipo770 select one of four Costants labels. Any other code
            // leaves the label unchanged.
            if(dic.getTipo770().equalsIgnoreCase("4")) tipo770 = Costants.MOD770SEMP_AUT ;
            if(dic.getTipo770().equalsIgnoreCase("3")) tipo770 = Costants.MOD770SEMP_DIP ;
            if(dic.getTipo770().equalsIgnoreCase("2")) tipo770 = Costants.MOD770SEMP ;
            if(dic.getTipo770().equalsIgnoreCase("1")) tipo770 = Costants.MOD770ORD ;

            // Model "7" prints the short description followed by the tipo770 label, for example
            // "<short> <label>". Every other model prints the full description.
            if(dic.getModello().equals("7"))modello = Costants.MODELLO.getdescrizione_breve() + " " + tipo770;
            else modello = Costants.MODELLO.getdescrizione() ;

	    Comunicazione com = (Comunicazione) this.comunicazioni.get(id_dic[ind]);
            numcom = dic.getNum_com();
            indirizzo = dic.getIndirizzo_dic().trim();
            comune = dic.getCap_dic() +" "+ dic.getComune_dic().trim() +" "+ dic.getProvincia_dic();

            Hashtable campi_prospetti = com.getCampi_prospetti();

            Vector codici_ordinati = com.getV_prospetti();

            for (int j = 0; j < codici_ordinati.size(); j++) {
                String codice = (String) codici_ordinati.elementAt(j);
                String descrizione = (String) campi_prospetti.get(codice);
                // se non entro qua ovviamente vuol dire che il prospetto era
                // lo stesso di quello precedente, quindi non e' splittato
                if (!codice.substring(0, 2).equals(prospetto_attuale)) {

                    prospetto_attuale = codice.substring(0, 2);
                    page++;
                    pdf.PDFPage(((new Integer(page)).toString()));

                    //stampo intestazione
		    if(!codice.substring(0,2).equals("H0") && !codice.substring(0,1).equalsIgnoreCase("L"))
                    {
		     CreaProspetti.createPage(codice.substring(0,2)+ "0000", _posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90) );
		     CreaProspetti.createPage(codice.substring(0,2)+ "0001", _posizione, pdf, Utility.centra(cod_fisc, 112) );

                     if(!dic.getModello().equals("7") && !dic.getModello().equals("4"))
                      {
                      CreaProspetti.createPage(codice.substring(0,2)+ "0004", _posizione, pdf,Utility.centra( Costants.MODELLO.getperiodo_imposta(), 100) );
                      }
		    }
                    // se sto maneggiando un prospetto H0 stampo i CF eccetera
                    if (codice.substring(0,2).equals("H0"))
		      {
                     CreaProspetti.createPage(codice.substring(0,2) + "0020", _posizione, pdf,Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()) );
		     CreaProspetti.createPage(codice.substring(0,2) + "0040", _posizione, pdf,Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()) );
                     CreaProspetti.createPage(codice.substring(0,2) + "0060", _posizione, pdf,Utility.CF_spaziato(dic.getIdentif_pagam(),"") );
                     CreaProspetti.createPage(codice.substring(0,2) + "0070", _posizione, pdf,Utility.CF_spaziato(dic.getIdentif_pagam(),"") );
                     if(dic.getFlag_pf_pnf().equalsIgnoreCase("2"))
                     {
                     CreaProspetti.createPage(codice.substring(0,2) + "0030", _posizione, pdf,denominazione );
                     CreaProspetti.createPage(codice.substring(0,2) + "0050", _posizione, pdf,denominazione );
                      }
                      }

                    if (codice.substring(0, 1).equalsIgnoreCase( "L" ))
		    {
			String tipocod = "";
			if(dic.getTipo_com().equals("0")) tipocod = "L0";
			else tipocod = "L1";

                    denominazione_let = denominazione;
                    denom_dic_let = denom_dic;
		    if (denom_dic.length() > 40) denom_dic_let = denom_dic.substring( 0, 40 );
		    // For the letter, the contributor name is cut to 44 characters and the declarant name
		    // to 40.
		    if (denominazione.length() > 44) denominazione_let = denominazione.substring( 0, 44 );

                    if(!dic.getCodice_fiscale_contr().equalsIgnoreCase( dic.getCodice_fiscale_dic() ))
		    {
		     CreaProspetti.createPage(tipocod + "0001", _posizione, pdf, "Contribuente" );
                     CreaProspetti.createPage(tipocod + "0002", _posizione, pdf, denominazione_let);
		     }
                     CreaProspetti.createPage(tipocod + "0102", _posizione, pdf, denom_dic_let );
                     CreaProspetti.createPage(tipocod + "0202", _posizione, pdf, indirizzo );
                     CreaProspetti.createPage(tipocod + "0303", _posizione, pdf, comune );

                  if(tipocod.equals("L0"))
                   {
		     CreaProspetti.createPage(tipocod + "0101", _posizione, pdf, dic.getCodice_fiscale_contr().trim());
                     CreaProspetti.createPage(tipocod + "0201", _posizione, pdf, dic.getId());
                     CreaProspetti.createPage(tipocod + "0301", _posizione, pdf, numcom );
		     CreaProspetti.createPage(tipocod + "0401", _posizione, pdf, modello);
                     CreaProspetti.createPage(tipocod + "0501", _posizione, pdf, _cf_int );
                     CreaProspetti.createPage(tipocod + "0601", _posizione, pdf, Utility.centra(Utility.testoTipocom(dic.getTipo_com()), 98));
                   }
                  else
                   {
                    CreaProspetti.createPage(tipocod + "0101", _posizione, pdf, "C.F.  " + dic.getCodice_fiscale_contr().trim());
                    CreaProspetti.createPage(tipocod + "0806", _posizione, pdf, dic.getId());
                    CreaProspetti.createPage(tipocod + "0701", _posizione, pdf, numcom );
                    if(dic.getTipo_com().equals("1"))CreaProspetti.createPage("L10401", _posizione, pdf, Costants.MODELLO.getsigla());
                    if(dic.getTipo_com().equals("2"))CreaProspetti.createPage("L20401", _posizione, pdf, Costants.MODELLO.getsigla());
                    if(dic.getTipo_com().equals("3"))CreaProspetti.createPage("L30401", _posizione, pdf, Costants.MODELLO.getsigla());
                    if(dic.getTipo_com().equals("A") || dic.getTipo_com().equals("B"))CreaProspetti.createPage("L40401", _posizione, pdf, Costants.MODELLO.getsigla());
                    // Only model "7" adds the "(*)" note with the tipo770 label in field 0901.
                    if(dic.getModello().equals("7"))CreaProspetti.createPage(tipocod + "0901", _posizione, pdf,"(*) " + tipo770 );
                      }
               }
		    }
                CreaProspetti.createPage(codice, _posizione, pdf, descrizione);
            }
        }
    }
    /**
     * Crea la lettera accompagnatoria per le comunicazioni
     *
     * @param id_dic elenco degli id delle dichiarazioni
     * @param pdf generatore di pdf
     */
     private void createLettera(String[] id_dic, PdfGenerator pdf) {
       String num_com = "";
       String cod_fisc = "";
       String denom_contr = "";
       String indirizzo = "";
       String comune = "";
       String denom_dic = "";
       String protoc = "";
       String prot_tel = "";
       String comune_uffcomp = "";
       String diz_uff = "";
       String indirizzo_uff = "";
       String modello = "";
       String denom_contrib = "";
       
       
       int page = 1;
       String path = "";

       String tipo770 ="";


            // Same tipo770 mapping and model text as createProspettiSC_SP, so the letter and the
            // prospectus show the same model label.
            Dichiarazione dic = (Dichiarazione) this.dichiarazioni.get(id_dic[0]);

            if(dic.getTipo770().equalsIgnoreCase("4")) tipo770 = Costants.MOD770SEMP_AUT ;
            if(dic.getTipo770().equalsIgnoreCase("3")) tipo770 = Costants.MOD770SEMP_DIP ;
            if(dic.getTipo770().equalsIgnoreCase("2")) tipo770 = Costants.MOD770SEMP ;
            if(dic.getTipo770().equalsIgnoreCase("1")) tipo770 = Costants.MOD770ORD ;

            if(dic.getModello().equals("7"))modello = Costants.MODELLO.getdescrizione_breve() + " " + tipo770;
            else modello = Costants.MODELLO.getdescrizione() ;
            
            prot_tel = dic.getId();
 	    cod_fisc = dic.getCodice_fiscale_contr().trim();
        
            num_com = dic.getNum_com();

            if(dic.getFlag_pf_pnf().equalsIgnoreCase("2"))
            {
            denom_contr = Utility.charReplace(dic.getDenom_contr());
            denom_dic = Utility.charReplace(dic.getDenom_dic());
            }
            else
            {
	   denom_contr = Utility.compattaNome(dic.getDenom_contr());
            denom_dic = Utility.compattaNome( dic.getDenom_dic() );
            }

            indirizzo = dic.getIndirizzo_dic().trim();
            // Takes the first 32 characters of the municipality before trimming. A municipality
            // field shorter than 32 characters throws StringIndexOutOfBoundsException.
            comune = dic.getCap_dic() +" "+ dic.getComune_dic().substring(0,32).trim() +" "+ dic.getProvincia_dic();

            prot_tel = dic.getId();

            Comunicazione com = (Comunicazione) this.comunicazioni.get(id_dic[0]);
            Hashtable campi_prospetti = com.getCampi_prospetti();
            Vector codici_ordinati = com.getV_prospetti();

            for (int j = 0; j < codici_ordinati.size(); j++) {
                    String codice = (String) codici_ordinati.elementAt(j);
                    String descrizione = (String) campi_prospetti.get(codice);

                    if(codice.substring(0,1).equals( "L" )) {
                    pdf.PDFPage(((new Integer(page)).toString()));
                    CreaProspetti.createPage(codice, _posizione, pdf, descrizione);
                                           }
                    String tipocod = "";
                    if(dic.getTipo_com().equals("0")) tipocod = "L0";
                    else tipocod = "L1";

                    // The heading block runs once, on the first code, whether or not that code is
                    // an L code. Truncation to 40 and 44 characters also happens only here.
                    if(j == 0) {

                    if(denom_dic.length() > 40) denom_dic = denom_dic.substring( 0, 40 );
		    if (denom_contr.length() > 44) denom_contr = denom_contr.substring( 0, 44 );

                       if(!dic.getCodice_fiscale_contr().equalsIgnoreCase( dic.getCodice_fiscale_dic() ))
                        {
                         CreaProspetti.createPage(tipocod + "0001", _posizione, pdf, "Contribuente" );
                         CreaProspetti.createPage(tipocod + "0002", _posizione, pdf, denom_contr );
                        }
                          CreaProspetti.createPage(tipocod + "0102", _posizione, pdf, denom_dic );
                          CreaProspetti.createPage(tipocod + "0202", _posizione, pdf, indirizzo );
                          CreaProspetti.createPage(tipocod + "0303", _posizione, pdf, comune);

                    if(tipocod.equals("L0"))   
                     {
                     CreaProspetti.createPage(tipocod + "0101", _posizione, pdf, dic.getCodice_fiscale_contr().trim());
                     CreaProspetti.createPage(tipocod + "0201", _posizione, pdf, dic.getId());
                     CreaProspetti.createPage(tipocod + "0301", _posizione, pdf, num_com );
		     CreaProspetti.createPage(tipocod + "0401", _posizione, pdf, modello);
                     CreaProspetti.createPage(tipocod + "0501", _posizione, pdf, _cf_int );
                     CreaProspetti.createPage(tipocod + "0601", _posizione, pdf, Utility.centra(Utility.testoTipocom(dic.getTipo_com()), 98) );
                     }
                    else
                     {
                     CreaProspetti.createPage(tipocod + "0101", _posizione, pdf, "C.F.  " + dic.getCodice_fiscale_contr().trim());
                     CreaProspetti.createPage(tipocod + "0806", _posizione, pdf, dic.getId());
                     CreaProspetti.createPage(tipocod + "0701", _posizione, pdf, num_com );

                    if(dic.getTipo_com().equals("1"))CreaProspetti.createPage("L10401", _posizione, pdf, Costants.MODELLO.getsigla());
                    if(dic.getTipo_com().equals("2"))CreaProspetti.createPage("L20401", _posizione, pdf, Costants.MODELLO.getsigla());
                    if(dic.getTipo_com().equals("3"))CreaProspetti.createPage("L30401", _posizione, pdf, Costants.MODELLO.getsigla());
                    if(dic.getTipo_com().equals("A") || dic.getTipo_com().equals("B"))CreaProspetti.createPage("L40401", _posizione, pdf, Costants.MODELLO.getsigla());
                    if(dic.getModello().equals("7"))CreaProspetti.createPage(tipocod + "0901", _posizione, pdf,"(*) " + tipo770 );

                      }
                    }

                 }

    }

    /**
     * Crea il prospetto F24 per le comunicazioni
     *
     * @param id_dic elenco degli id delle dichiarazioni
     * @param pdf generatore di pdf
     */
    private void createProspettiF24(String[] id_dic, PdfGenerator pdf) {

        String identificativo = "";
        String cod_fisc = "";
        String denom_contr = "";

        int page = 1;
        int count = 0;

        for (int ind = 0; ind < id_dic.length; ind++) {

            String prospetto_attuale = " ";

            Dichiarazione dic = (Dichiarazione) this.dichiarazioni.get(id_dic[ind]);

            identificativo = dic.getId();
            cod_fisc = dic.getCodice_fiscale_contr().trim();
            // Always uses charReplace here, whatever the person flag, unlike the other builders.
            denom_contr = Utility.charReplace(dic.getDenom_contr().trim());

            Comunicazione com = (Comunicazione) this.comunicazioni.get(id_dic[ind]);

            Hashtable campi_prospetti = com.getCampi_prospetti();

            Vector codici_ordinati = com.getV_prospetti();

            for (int j = 0; j < codici_ordinati.size(); j++) {
                String codice = (String) codici_ordinati.elementAt(j);
                String descrizione = (String) campi_prospetti.get(codice);

		if(codice.substring(0,2).equals("H0"))
		 {
		  
		  count++;
                  pdf.PDFPage(((new Integer(page)).toString()));
	          CreaProspetti.createPage(codice, _posizione, pdf, descrizione);
		  
		  if(count == 1)
		  {
		  CreaProspetti.createPage(codice.substring(0,2) + "0020", _posizione, pdf,Utility.CF_spaziato(cod_fisc,dic.getFlag_pf_pnf()) );
		  CreaProspetti.createPage(codice.substring(0,2) + "0040", _posizione, pdf,Utility.CF_spaziato(cod_fisc,dic.getFlag_pf_pnf()) );
                  CreaProspetti.createPage(codice.substring(0,2) + "0060", _posizione, pdf,Utility.CF_spaziato(dic.getIdentif_pagam(),"") );
                  CreaProspetti.createPage(codice.substring(0,2) + "0070", _posizione, pdf,Utility.CF_spaziato(dic.getIdentif_pagam(),"") );
                  if(dic.getFlag_pf_pnf().equalsIgnoreCase("2"))
                     {
                     CreaProspetti.createPage(codice.substring(0,2) + "0030", _posizione, pdf, denom_contr);
                     CreaProspetti.createPage(codice.substring(0,2) + "0050", _posizione, pdf, denom_contr);
                      }
		  }
		 }            
                 }
        }

    }

  /**
     * Appende il barcode alle comunicazioni
     *
     * @param codeline stringa da codificare nel barcode
     * @param nomefile stringa contenente il nome del file
     * @param contr flag e denominazione del contribuente
     * @return il nome del file generato
     */
    private String barcode(String codeline, String nomefile, String contr) {

        String app = nomefile.substring(4);
		try {
                PdfReader reader = new PdfReader(Costants.getPathComunicazioni()+nomefile);

                // The OCR font file is loaded from IMAGES_DIR and embedded (third argument true).
                // A missing file lands in the catch below.
                BaseFont ocr = BaseFont.createFont(Costants.IMAGES_DIR+"OCRB.TTF", BaseFont.CP1252, true);
                BaseFont courier = BaseFont.createFont("Courier", BaseFont.CP1252, true);
                        Barcode128 pd = new Barcode128();
                        pd.setCode(codeline);

                        reader.getPageSize(1);

                        FileOutputStream fos = new FileOutputStream(Costants.getPathComunicazioni()+app);
                        PdfStamper stamp = new PdfStamper(reader,fos);
                        // Drawing goes on the over-content of the last page only, above the
                        // existing template content.
                        PdfContentByte under = stamp.getOverContent(reader.getNumberOfPages());

                        Image img = pd.createImageWithBarcode(under, null, Color.white);
                        // The same Code 128 image is placed twice on that page, at (307,78) and at
                        // (307,462). Each copy is scaled to 130% in width and 4 times the bar
                        // height in percent in height.
                        img.setAbsolutePosition(307,78);
                        img.scalePercent(130,4*pd.getBarHeight());

                        Image img2 = pd.createImageWithBarcode(under, null, Color.white);
                        img2.setAbsolutePosition(307,462);
                        img2.scalePercent(130,4*pd.getBarHeight());

                        // Nothing is stamped when the first 18 characters of codeline are all
                        // blank; the copy is still written and the file renamed.
                        if(!codeline.substring(0,18).equalsIgnoreCase("                  "))
			{
			under.addImage(img);
			under.addImage(img2);
			under.beginText();
			under.setFontAndSize(ocr, 10);
			under.setCharacterSpacing(1.205f);
			// The readable line is "<" + chars 0-18 + ">" + blanks + chars 18-26 + "+" + chars
			// 26-28 + ">", centred at x 271, y 24. codeline therefore needs at least 28
			// characters.
			under.showTextAligned(PdfContentByte.ALIGN_CENTER,"<"+codeline.substring(0,18)+">         "+codeline.substring(18,26)+"+"+codeline.substring(26,28)+">",271,24, 0 );
			under.endText();

			// contr starts with the person flag. When it is "1", characters 1-24 and 24-45 of the
			// name are right-aligned at x 260 and x 504, repeated at y 696 and y 313. contr must
			// then be at least 45 characters long.
			if (contr.substring(0,1).equalsIgnoreCase("1"))
                    {
			under.beginText();
                        under.setFontAndSize(courier, 10);
                        under.showTextAligned(PdfContentByte.ALIGN_RIGHT,contr.substring(1,24),260,696, 0 );
                        under.showTextAligned(PdfContentByte.ALIGN_RIGHT,contr.substring(24,45),504,696, 0 );
                        under.showTextAligned(PdfContentByte.ALIGN_RIGHT,contr.substring(1,24),260,313, 0 );
                        under.showTextAligned(PdfContentByte.ALIGN_RIGHT,contr.substring(24,45),504,313, 0 );
                        under.endText();

                    }

			}

                        stamp.close();

		} catch(Exception de) {
			de.printStackTrace();
			MessageBox.errorMessage(this, "Si è verificato un errore durante la creazione del PDF");
			app = null;
		}
        File tmp = new File(Costants.getPathComunicazioni()+nomefile);
        tmp.delete();
        return app;
    }

    /**
     * Genera il pdf della comunicazione richiesta e lo apre
     *
     * @param id_dic
     *            elenco degli id delle dichiarazioni interessate
     * @param pb
     *            barra di avanzamento
     * @param bottone
     *            tipo di stampa richiesta
     */
    protected void visualizzaComunicazione(String[] id_dic, Bar pb, String bottone)
    {

        PdfGenerator pdf = new PdfGenerator();
        String nome_file = "";

        pb.setMaximum(120);
        pb.setVisible(true);
        pb.setState(10);

        this.appendProspetti(id_dic, pdf, bottone);

        // The three model checks are mutually exclusive: UNIPF, M730 or anything else. In each one
        // StampaPdf picks the model's own builder, StampaF24 the shared F24 builder and any other
        // button the letter.
        if (Costants.MODELLO.getcodice().equalsIgnoreCase(Costants.MODELLO_UNIPF)) {
            if(bottone.equalsIgnoreCase("StampaPdf"))     this.createProspettiUPF(id_dic, pdf, bottone);
            else if(bottone.equalsIgnoreCase("StampaF24"))     this.createProspettiF24(id_dic, pdf);
                 else this.createLettera(id_dic, pdf);
        }
        if (Costants.MODELLO.getcodice().equalsIgnoreCase(Costants.MODELLO_M730)) {
            if(bottone.equalsIgnoreCase("StampaPdf"))    this.createProspetti730(id_dic, pdf, bottone);
            else if(bottone.equalsIgnoreCase("StampaF24"))     this.createProspettiF24(id_dic, pdf);
                else this.createLettera(id_dic, pdf);
        }
        if (!Costants.MODELLO.getcodice().equalsIgnoreCase(Costants.MODELLO_UNIPF) && !Costants.MODELLO .getcodice().equalsIgnoreCase(Costants.MODELLO_M730) ) {
            if(bottone.equalsIgnoreCase("StampaPdf"))   this.createProspettiSC_SP(id_dic, pdf, bottone);
            else if(bottone.equalsIgnoreCase("StampaF24"))     this.createProspettiF24(id_dic, pdf);
                else this.createLettera(id_dic, pdf);
        }

         pb.setState(30);

        Random random = new Random();
        // The cover letter of a single declaration is written directly as "<id>.pdf" because it
        // skips the barcode step. Other single requests get "temp<id>.pdf", and barcode strips the
        // four-character prefix. Several ids give "tempintervallo<n>.pdf", where n may be
        // negative, for example "tempintervallo-42.pdf".
        if (id_dic.length == 1) {
            if(bottone.equalsIgnoreCase("StampaLettera")) nome_file = id_dic[0] + ".pdf";
            else nome_file = "temp" + id_dic[0] + ".pdf";
        } else {
            nome_file = "tempintervallo" + random.nextInt() + ".pdf";
        }

        pb.setState(40);
        pdf.PDFFlush(Costants.getPathComunicazioni()+nome_file, pb);

        // With several ids, the barcode data comes from the first declaration only.
        Dichiarazione dic = (Dichiarazione) this.dichiarazioni.get(id_dic[0]);

        String contrib = dic.getFlag_pf_pnf() + dic.getDenom_contr() ;

        // The code line is the payment identifier followed by characters 8-18 of the F24 amount,
        // ten characters in all.
        String code_line = dic.getIdentif_pagam() + dic.getImporto_F24().substring(8,18);

        if(!bottone.equalsIgnoreCase("StampaLettera"))  nome_file = this.barcode(code_line, nome_file, contrib);
        // null means barcode failed and has already shown an error, so nothing is opened.
        if (nome_file == null) return;

        try {
          pb.setState(120);
          FileManager.executeCommand(Costants.getPathComunicazioni()+nome_file);
        } catch (IOException e) {
          MessageBox.errorMessage(this, "Problemi nel lancio di Adobe Acrobat Reader");
        }
      }


     /**
      * Places the StampaPdf and StampaLettera buttons side by side in a titled box near the bottom
      * left. The box is 450 units wide when the frame is exactly 800 wide and 430 otherwise,
      * before scaling. Button maximum heights scale with wfd, not hfd.
      */
     private void addJPanelBottoni() {

        jpa1.setLayout(new BoxLayout(jpa1, BoxLayout.X_AXIS));
        jpa1.setBackground(new Color(207, 207, 207));

        if ((wfd == 800)) jpa1.setBounds((wfd * 20) / 800, (hfd * 470) / 600, (wfd*450)/800, (hfd * 60) / 600);
        else jpa1.setBounds((wfd * 20) / 800, (hfd * 470) / 600, (wfd * 430) / 800, (hfd * 60) / 600);

        TitledBorder tb = new TitledBorder(BorderFactory.createLineBorder(Color.white), "  Stampa formato PDF  ");

        tb.setTitleJustification(TitledBorder.LEFT);

        tb.setTitleColor(new Color(0, 0, 102));
        tb.setTitleFont(new Font("Arial", Font.BOLD, 11));

        jpa1.setBorder(tb);
        jstampaPdf.setFont(new Font("Arial", Font.BOLD, 11));
        jstampaPdf.setBackground(new Color(166, 166, 166));
        jstampaPdf.setForeground(new Color(0, 0, 102));

        // Each button gets its own VisualizzaCom with the request string that
        // preparaVisualizzaComunicazione and visualizzaComunicazione compare against.
        jstampaPdf.addActionListener(new VisualizzaCom(this, "StampaPdf"));
        jstampaPdf.setMaximumSize(new Dimension((wfd * 140) / 800, (wfd * 20) / 800));


        jstampaF24.setBackground(new Color(166, 166, 166));
        jstampaF24.setForeground(new Color(0, 0, 102));
        jstampaF24.setFont(new Font("Arial", Font.BOLD, 11));

        jstampaF24.addActionListener(new VisualizzaCom(this, "StampaF24"));
        jstampaF24.setMaximumSize(new Dimension((wfd * 110) / 800, (wfd * 20) / 800));

        jstampaLettera.setBackground(new Color(166, 166, 166));
        jstampaLettera.setForeground(new Color(0, 0, 102));
        jstampaLettera.setFont(new Font("Arial", Font.BOLD, 11));

        jstampaLettera.addActionListener(new VisualizzaCom(this,"StampaLettera"));


        if (System.getProperty("os.name").equalsIgnoreCase("Mac OS") || System.getProperty("os.name").equalsIgnoreCase("Mac OS X")){
                jstampaLettera.setMaximumSize(new Dimension((wfd * 144) / 800, (wfd * 20) / 800));
            }else{
                jstampaLettera.setMaximumSize(new Dimension((wfd * 140) / 800, (wfd * 20) / 800));
                }

        jpa1.add(Box.createRigidArea(new Dimension(0, (wfd*10)/800)));
        jpa1.add(Box.createRigidArea(new Dimension((wfd*10)/800,0)));
        jpa1.add(jstampaPdf);
        jpa1.add(Box.createRigidArea(new Dimension((wfd*120)/800,0)));
        jpa1.add(jstampaLettera);
        jpa1.add(Box.createRigidArea(new Dimension((wfd*10)/800,0)));

        getContentPane().add(jpa1);

     }

   /**
    * Titled box to the right of the PDF buttons holding the text export button. StampaTesto
    * receives this dialog so it can reach stampaTesto.
    */
   private void addJPanelStampaTesto(){

      jpa4.setLayout(new BoxLayout(jpa4, BoxLayout.X_AXIS));
      jpa4.setBackground(new Color(207, 207, 207));
      jpa4.setBounds(((wfd * 480) / 800), (hfd * 470) / 600, (wfd * 165) / 800, (hfd * 60) / 600);

     TitledBorder tb = new TitledBorder(BorderFactory.createLineBorder(Color.white), "  Stampa formato Testuale  ");

     tb.setTitleJustification(TitledBorder.LEFT);

     tb.setTitleColor(new Color(0, 0, 102));
     tb.setTitleFont(new Font("Arial", Font.BOLD, 11));

     jpa4.setBorder(tb);

     jstampaTesto.setBackground(new Color(166, 166, 166));
     jstampaTesto.setForeground(new Color(0, 0, 102));

     jstampaTesto.setFont(new Font("Arial", Font.BOLD, 11));
     jstampaTesto.setMaximumSize(new Dimension((wfd * 140) / 800, (wfd * 20) / 800));
     jstampaTesto.addActionListener(new StampaTesto(this));

     jpa4.add(Box.createRigidArea(new Dimension(0, (wfd*10)/800)));
     jpa4.add(Box.createRigidArea(new Dimension((wfd*10)/800,0)));
     jpa4.add(jstampaTesto);
     jpa4.add(Box.createRigidArea(new Dimension((wfd*10)/800,0)));

     getContentPane().add(jpa4);
      
   }

    /**
     * Close button at the bottom right, wired to ChiudiFinestraDic with this dialog.
     */
    private void addJPanelChiudi() {

        jpa5.setLayout(new BoxLayout(jpa5, BoxLayout.X_AXIS));
        jpa5.setBackground(new Color(207, 207, 207));
        jpa5.setBounds((wfd * 680) / 800, (hfd * 493) / 600, (wfd*100)/800, (hfd * 60) / 600);

        jchiudi.setBackground(new Color(0, 51, 102));
        jchiudi.setForeground(Color.white);
        jchiudi.setFont(new Font("Arial", Font.BOLD, 11));
        jchiudi.setMaximumSize(new Dimension((wfd * 80) / 800, (wfd * 20) / 800));
        jchiudi.addActionListener(new ChiudiFinestraDic(this));

         jpa5.add(jchiudi);
         getContentPane().add(jpa5);

    }

    /**
     * Aggiunge le schede relative ai vari prospetti
     */
    private void addJPanelToggleBotton() {
        jpa3.setBounds((wfd*20)/800, (hfd * 60) / 600, (wfd*700)/800, (hfd * 35) / 600);
        jpa3.setLayout(flJpa4);


        String[] id_dich = new String[1];
        id_dich[0] = this._dichiarazione.getId();

        addBottoniProspetti(id_dich);
     }

   /**
    * Aggiunge il panel contenente il codice fiscale
    */
	private void addJPanelCf() {

    String[] id_dich = new String[1];
    id_dich[0] = this._dichiarazione.getId();
    Dichiarazione dic = (Dichiarazione) this.dichiarazioni.get(id_dich[0]);

    jpa2.setBounds((wfd * 20) / 800, (hfd * 25) / 600, (wfd * 750) / 800, 35 * hfd / 600);
    jpa2.setLayout(new BoxLayout(jpa2, BoxLayout.Y_AXIS));
    jpa2.setBorder(bordo);

    String tipo770 ="";

            if(dic.getTipo770().equalsIgnoreCase("4")) tipo770 = Costants.MOD770SEMP_AUT ;
            if(dic.getTipo770().equalsIgnoreCase("3")) tipo770 = Costants.MOD770SEMP_DIP ;
            if(dic.getTipo770().equalsIgnoreCase("2")) tipo770 = Costants.MOD770SEMP ;
            if(dic.getTipo770().equalsIgnoreCase("1")) tipo770 = Costants.MOD770ORD ;
	    
    	    // The supply date is expected as eight digits DDMMYYYY and is shown as DD/MM/YYYY. A
    	    // shorter string throws StringIndexOutOfBoundsException.
    	    String dataVis = fornitura.getData_fornitura();
	    String gg = dataVis.substring(0,2);
	    String mm = dataVis.substring(2,4);
	    String aaaa = dataVis.substring(4,8);

	    String s = gg.concat("/").concat(mm).concat("/").concat(aaaa);

	    String denom = "";
            if(dic.getFlag_pf_pnf().equalsIgnoreCase("2"))
            {
	    // For flag "2" the first 75 characters are taken, so the denomination field must be at
	    // least that long. Otherwise compattaNome formats it.
	    denom = dic.getDenom_contr().substring(0,75).trim();
            }
            else
            {
            denom = Utility.compattaNome(dic.getDenom_contr());
            }
            selMod = new JLabel("MODELLO: "+ Costants.MODELLO.getdescrizione_breve().toUpperCase() +" "+ tipo770);

            sel = new JLabel("CODICE FISCALE : "+ this._dichiarazione.getCodice_fiscale_dic().toUpperCase().trim() +"   -  " + denom + "        DATA : " + s);


          sel.setFont(new Font("Dialog", Font.BOLD, 11));
          selMod.setFont(new Font("Dialog", Font.BOLD, 11));
      sel.setForeground(new Color(0, 0, 102));

      selMod.setForeground((new Color(0, 0, 102)));

      sel.setMaximumSize(new Dimension((wfd*750)/800, (hfd*5)/192));
      sel.setAlignmentY(0.0f);

      selMod.setMaximumSize(new Dimension((wfd*750)/800, (hfd*5)/192));
      selMod.setAlignmentY(1.0f);


	  jpa2.add(sel);
      jpa2.add(Box.createRigidArea(new Dimension((wfd*5)/512,0)));

	  jpa2.add(selMod);

        getContentPane().add(jpa2);

	}

   /**
    * Aggiunge il panel contenente la dicitura Dati avviso telematici
    */
	private void addJPanelTestata() {

	 jpa0.setBounds(0, 0, wfd, (hfd * 25) / 600);

    jpa0.setLayout(flJpa2);


	  sel1 = new JLabel( "- Dati Avviso Telematico -" ,SwingConstants.CENTER);

    sel1.setFont(new Font("Tahoma", Font.BOLD, 15));
    sel1.setForeground(new Color(236, 140, 0));

	  jpa0.add(sel1);

    getContentPane().add(jpa0);

	}


     /**
    * Aggiunge il panel contenente il box centrale con i campi delle
    * comunicazioni, disposti secondo il resource bundle del prospetto
    * selezionato
    *
    * @param tipo_pannello
    *            tipo di chiamata
    * @param indice_tab
    *            indice del prospetto da visualizzare
    */
    private void addJPanelCentraleBB(String tipo_pannello, int indice_tab)
        throws MissingResourceException {

    this.vec_String = new Vector();

    String[] id_dich = new String[ 1 ];
    id_dich[ 0 ] = this._dichiarazione.getId();

    Comunicazione com1 = (Comunicazione) this.comunicazioni.get( id_dich[ 0 ] );
    Hashtable campi_prospetti = com1.getCampi_prospetti();

    Vector codici_ordinati = com1.getV_prospetti();

    // elementAt(0) throws on a communication with no codes, so at least one is expected.
    String codiceTmp = (String) codici_ordinati.elementAt( 0 );
    jpac.setBounds(20, 84, (wfd * 900) / 800, (hfd * 375) / 600);
    jpac.setBackground(new Color(211, 237, 250));
    jpac.setBorder(bordoBlu);
    ResourceBundle bundle = null;
    String nameFile ="";

    // For M730 the codes are read from characters 16-25 of prospetti, two per tab. For example,
    // tab 1 takes characters 2-4 of that slice, that is 18-20 overall, giving
    // "M730_prospetto_<code>".
    if ( Costants.MODELLO.getcodice().equalsIgnoreCase( "M730" ) )
    {
    Dichiarazione dic = (Dichiarazione) this.dichiarazioni.get(id_dich[0]);	  
    String prospetti = dic.getProspetti().substring(16,25);
    nameFile = Costants.MODELLO.getcodice() + "_prospetto_"+prospetti.substring(indice_tab * 2, (indice_tab * 2)+2);
    }
    else
    {
    Dichiarazione dic = (Dichiarazione) this.dichiarazioni.get(id_dich[0]);	
    // Other models read from characters 2-22, ten two-character codes. A prospetti string
    // beginning with "LA" always loads SOLO_LETTERA, whichever tab is selected.
    String prospetti = dic.getProspetti().substring(2,22);	  
    String tipoProsp = prospetti.substring(indice_tab * 2, (indice_tab * 2)+2).trim();
    if(dic.getProspetti().substring(0,2).equalsIgnoreCase("LA")) nameFile = "SOLO_LETTERA";
    else nameFile =  Costants.MODELLO.getcodice() + "_prospetto_"+tipoProsp;
    }

    try {
         bundle = ResourceBundle.getBundle(nameFile);
    } catch (MissingResourceException mre) {
            // The dialog is disposed before rethrowing, so the half-built window never shows and
            // cliccaProspetto reports the missing bundle.
            this.dispose();
            throw mre;
    }

    jpac.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();

    // getKeys gives no defined order, so placement relies only on the row and column in each key.
    Enumeration chiavi = bundle.getKeys();
    
    gbc.gridwidth = 1;
    gbc.gridheight = 1;

    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill   = GridBagConstraints.NONE;

    gbc.insets = new Insets(5, 5, 5, 15);

   while (chiavi.hasMoreElements()) {

    String chiave = (String) chiavi.nextElement(); // chiave del tipo key_row_col

            String[] chiaveScomposta = new ExtStringTokenizer(chiave,"_").scomponiRecord();

            // The third token of the key is the base column and the second is the row. The value
            // at position i is placed at column base+i+1. For example, a key whose tokens are
            // name, 3 and 2 with value "!Title#|A10001" puts "Title" at column 3 and field A10001
            // at column 4 of row 3.
            int x = Integer.parseInt(chiaveScomposta[2]);
            gbc.gridy = Integer.parseInt(chiaveScomposta[1]);

            String valori = bundle.getString(chiave);
            String[] valoriScomposti = new ExtStringTokenizer(valori,"#").scomponiRecord();

            for (int i = 0; i < valoriScomposti.length; i++) {
                gbc.gridx = x+i+1;
                JLabel lblAppo = null;
                String strAppo = valoriScomposti[i];
                // il primo carattere indica come trattare il valore
                if (strAppo.startsWith( "!" )) {
                    String strAppoVis = strAppo.substring(1, strAppo.length());
                    lblAppo = new JLabel(strAppoVis);
                    gbc.anchor = GridBagConstraints.CENTER;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 11));
                    }
                else if (strAppo.startsWith( "/" )) {
                    String strAppoVis = strAppo.substring(1, strAppo.length());
                    lblAppo = new JLabel(strAppoVis);
                    gbc.anchor = GridBagConstraints.WEST;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 11));
                    }
                else if (strAppo.startsWith( "|" )) {
                    String strAppoVis = (String) campi_prospetti.get(strAppo.substring(1, strAppo.length()));
                        if(strAppoVis != null) lblAppo = new JLabel(strAppoVis.trim());
                        else lblAppo = new JLabel(strAppoVis);
                    gbc.anchor = GridBagConstraints.CENTER;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 9));                                      
                }
                 else if (strAppo.startsWith("^")) {
                    String strAppoVis = (String) campi_prospetti.get(strAppo.substring(1, strAppo.length()));
                        if(strAppoVis != null) lblAppo = new JLabel(strAppoVis.trim());
                        else lblAppo = new JLabel(strAppoVis);
                    gbc.anchor = GridBagConstraints.CENTER;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 11));
                }
                else if (strAppo.startsWith( "$" )) {
                    String strAppoVis = (String) campi_prospetti.get(strAppo.substring(1, strAppo.length()));
                         if(strAppoVis != null) lblAppo = new JLabel(strAppoVis.trim());
                        else lblAppo = new JLabel(strAppoVis);
                    gbc.anchor = GridBagConstraints.EAST;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 9));
                    
                } else if (strAppo.startsWith( "?" )) {
                    String strAppoVis = (String) campi_prospetti.get(strAppo.substring(1, strAppo.length()));
                         if(strAppoVis != null) {
			 
			 if(Costants.MODELLO.getcodice().equalsIgnoreCase("UNIPF")) lblAppo = new JLabel("( " + strAppoVis.trim() + " %  dei contributi e del minor credito da versare)");
			 if(Costants.MODELLO.getcodice().equalsIgnoreCase("IVA")) lblAppo = new JLabel("Rimborso da restituire + interessi già riscossi (       " + strAppoVis.trim() + ")");
			}
                        else
			 {
			  if(Costants.MODELLO.getcodice().equalsIgnoreCase("UNIPF")) lblAppo = new JLabel("(          %  dei contributi e del minor credito da versare)");
			  if(Costants.MODELLO.getcodice().equalsIgnoreCase("IVA")) lblAppo = new JLabel("Rimborso da restituire + interessi già riscossi(             )");
			 }
                    gbc.anchor = GridBagConstraints.WEST;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 9));
                 }else if (strAppo.startsWith( "*" )) {
                    String strAppoVis = (String) campi_prospetti.get(strAppo.substring(1, strAppo.length()));
                         if(strAppoVis != null) lblAppo = new JLabel(strAppoVis.trim());
                        else lblAppo = new JLabel(strAppoVis);
                    gbc.anchor = GridBagConstraints.WEST;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 9));
                 } else if (strAppo.startsWith( "@" )|| strAppo.startsWith("&")) {
                    // concatena i valori dei campi indicati da codici di 6 caratteri
                    String strAppoVis = strAppo.substring(1, strAppo.length());

                    // The text after the prefix is a run of six-character field codes whose values
                    // are joined, with one blank for each missing field. For example,
                    // "@A10001A10002" joins A10001 and A10002. A length that is not a multiple of
                    // six throws on the last substring.
                    String concatena = "";
                    int inizio = 0;
                    int fine = 6;

                    while (inizio < strAppoVis.length()) {
                    if (campi_prospetti.get(strAppoVis.substring(inizio,fine)) == null)concatena += " ";
                    else  concatena += ((String) campi_prospetti.get(strAppoVis.substring(inizio,fine)));
                        inizio = fine;

                        fine = fine+6;
                    }

                    // "@" anchors the joined text west and "&" centres it. M730 uses 11-point and
                    // other models 9-point.
                    if(strAppo.startsWith( "@" )) gbc.anchor = GridBagConstraints.WEST;
		    else gbc.anchor = GridBagConstraints.CENTER;

                     lblAppo = new JLabel(concatena);
                 if(Costants.MODELLO.getcodice().equalsIgnoreCase("M730")) lblAppo.setFont(new Font("Dialog", Font.BOLD, 11));
                  else lblAppo.setFont(new Font("Dialog", Font.BOLD, 9));
                }
                 else if (strAppo.startsWith( "£" )) {
                    // concatena i valori dei campi indicati da codici di 6 caratteri
                    String strAppoVis = strAppo.substring(1, strAppo.length());

                    // "£" joins six-character field codes the same way, always centred in
                    // 11-point.
                    String concatena = "";
                    int inizio = 0;
                    int fine = 6;

                    while (inizio < strAppoVis.length()) {
                    if (campi_prospetti.get(strAppoVis.substring(inizio,fine)) == null)concatena += " ";
                    else  concatena += ((String) campi_prospetti.get(strAppoVis.substring(inizio,fine)));
                        inizio = fine;

                        fine = fine+6;
                    }

                     gbc.anchor = GridBagConstraints.CENTER;
                     lblAppo = new JLabel(concatena);
                     lblAppo.setFont(new Font("Dialog", Font.BOLD, 11));
                }
                
                else if (strAppo.startsWith( "$" ) || strAppo.startsWith("*") ||
                         strAppo.startsWith( "!" ) || strAppo.startsWith( "@" )||
                         strAppo.startsWith( "&" ) || strAppo.startsWith( "^" )||
                         strAppo.startsWith( "|" )) {
                } else {
                    // se è una stringa da stampare semplicemente passo quella
                    gbc.anchor = GridBagConstraints.WEST;
                    // Text with none of the prefixes is shown as written, in 9-point anchored
                    // west.
                    lblAppo = new JLabel(valoriScomposti[i]);
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 9));
                }
                // The anchor is reassigned in every branch because gbc is shared across cells.
                // Without that, a cell would inherit the previous cell's alignment.
                lblAppo.setForeground(new Color(0, 0, 102));

                jpac.add(lblAppo, gbc);

            }

    }

    scroll = new JScrollPane(jpac);
    scroll.setBorder(bordoBlu);
    // The scroll pane's bounds, not jpac's, decide where the grid appears. jpac can then grow
    // beyond the visible area and be scrolled.
    scroll.setBounds((wfd * 20) / 800, (hfd * 84) / 600, (wfd * 750) / 800, (hfd * 375) / 600);
    getContentPane().add(scroll);

    }



private String formattaStringa (String s, int maxLunghezza) {
    String sOut = "";

    for(int j = 0 ; j < maxLunghezza ; j++){
         sOut = " " + s;
    }

    return sOut;
}
    /**
     * Controlla se la sequenza di caratteri sia compresa tra 16 e 3
     * caratteri
     *
     * @param campoTesto
     *            stringa di caratteri da controllare
     *
     * @return true se la stringa è compresa tra 16 e 3 caratteri
     *         altrimenti false
     */
    private boolean lenghtCampotesto ( String campoTesto){
        if(campoTesto.length() <= 16 && campoTesto.length() >= 3) return true;
        else return false;
    }

/**
     * Esporta in formato testo (htm) il prospetto selezionato e lo apre
     */
    protected void stampaTesto() {


        String[] id_dich = new String[ 1 ];
        id_dich[ 0 ] = this._dichiarazione.getId();
        Dichiarazione dic = (Dichiarazione) this.dichiarazioni.get(id_dich[ 0 ]);
        Comunicazione com = (Comunicazione) this.comunicazioni.get(id_dich[ 0 ]);
        Hashtable campi_prospetti = com.getCampi_prospetti();

        try {

            String nameFile = "";
            if ( Costants.MODELLO.getcodice().equalsIgnoreCase( "M730" ) )
            {
              // Here the M730 slice is characters 16-24, eight characters, so only tab indexes 0
              // to 3 fit.
              String prospetti = dic.getProspetti().substring(16,24);
              nameFile = Costants.MODELLO.getcodice() + "_prospetto_"+prospetti.substring(this._indice_tab * 2, (this._indice_tab * 2)+2);
            }
            else
            {
              String prospetti = dic.getProspetti().substring(2,22);
              nameFile = Costants.MODELLO.getcodice() + "_prospetto_"+prospetti.substring(this._indice_tab * 2, (this._indice_tab * 2)+2).trim();
            }

            StampaExportTesto stampa = new  StampaExportTesto(Costants.getPathTemplateHtm(), Costants.getPathExport(), nameFile, campi_prospetti, dic);

            stampa.readWorkWriteHtml();

            try {
                FileManager.executeCommand(Costants.getPathExport() +nameFile+"_OUT.htm");
              } catch (IOException e) {
                 MessageBox.errorMessage(this, "Problemi nel lancio di Internet Explorer");
              }

        } catch (FileNotFoundException file) {
            File tmp = new File(Costants.FILE_EXP_PATH);
	    if(dic.getProspetti().substring(0,2).equalsIgnoreCase("LA")) MessageBox.warningMessage(this, "Non sono presenti prospetti da stampare in formato testo");
            else if ( tmp.isDirectory() )
                MessageBox.warningMessage(this, "Operazione impossibile!\nFile in uso o inesistente.");
                 else
                  MessageBox.warningMessage(this, "Operazione impossibile!\nPercorso non valido");
        }
            catch (IOException e) {
                MessageBox.warningMessage(this, "Errore di sistema!");
            }
        }


    /**
     * Chiude la finestra
     */
    protected void chiudiFinestra() {
        this.dispose();
        return;
    }
}
