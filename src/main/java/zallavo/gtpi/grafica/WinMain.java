/*
 * Main application window: it builds a menu bar of three menus and shows two images on a content
 * pane with no layout manager. The frame is full-screen, or a fixed 800x600 on Mac OS. Each menu
 * item gets a listener object built with this frame, except "Chiudi Applicazione", which exits the
 * JVM. The protected methods start file loading, open saved supplies, PDF help and the version
 * window, and manage users. All failures in these methods are shown to the user as MessageBox
 * dialogs instead of being thrown.
 */
package zallavo.gtpi.grafica;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import zallavo.gtpi.exception.IrrTelemException;
import zallavo.gtpi.file.FileUtente;
import zallavo.gtpi.file.PatchFile;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.FileManager;
import zallavo.gtpi.util.Loader;
import zallavo.gtpi.util.Scheduler;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * Top-level frame; its menu items, panels and the frame size fields are shared between the
 * constructor and the menu builders.
 */
public class WinMain extends JFrame implements Serializable {

	private static final boolean DEBUG_ON = false;

	/**
	 * Replaces menuFont on every menu item when createGraficOS runs on Mac OS.
	 */
	private Font linkFont = new Font("Arial", Font.BOLD, 11);
	private Font menuFont = new Font("ARIALUNI", Font.PLAIN, 12);

	JMenuBar jmb;

	// Menù "File", "Multiutenza" e "Aiuto".
	JMenu jm1;
	JMenu jm2;
	JMenu jm3;

	JMenuItem jmnuovo;
	JMenuItem jmapri;
	JMenuItem jmchiudi;

	JMenuItem jminfo;
	JMenuItem jmguida;
	JMenuItem jmlettera;

	JMenuItem jmvers;

	// Menù multiutenza
	JMenuItem jmnewute;
	JMenuItem jmdelute;
	JMenuItem jmcambiaute;

	JPanel jpan1;
	JPanel jpan2;

	JLabel icona1;
	JLabel icona2;

	ImageIcon icon1;
	ImageIcon icon2;

	/**
	 * Frame height and width, set before the panels are positioned, because the panel coordinates
	 * are computed from them.
	 */
	int hfd;
	int wfd;

	public static String nome = "";

	public WinMain() {

		super("Avvisi telematici - Dichiarazioni 2007");

		String os = System.getProperty("os.name");

		// Only the exact names "Mac OS" or "Mac OS X", ignoring case, take the fixed-size branch;
		// any other name takes the screen-size branch.
		if (os.equalsIgnoreCase("Mac OS")
				|| os.equalsIgnoreCase("Mac OS X")) {

			setBounds( 0 , 0 , 800 , 600 );
			this.wfd = 800;
			this.hfd = 600;

		} else {

			setSize(Toolkit.getDefaultToolkit().getScreenSize());
			this.hfd = Toolkit.getDefaultToolkit().getScreenSize().height;
			this.wfd = Toolkit.getDefaultToolkit().getScreenSize().width;
		}

		setLocation(0, 0);

		// With a null layout every component must get an explicit size and location, which is why
		// the panels and labels call setSize and setLocation below.
		getContentPane().setLayout(null);

		jmb = new JMenuBar();

		jmb.setBackground(new Color(230, 229, 234));
		jmb.setBorder(BorderFactory.createEtchedBorder());

		getContentPane().setBackground(Color.white);

		setIconImage(Toolkit.getDefaultToolkit().getImage(
				Costants.IMAGES_DIR + "logo.gif"));

		icon1 = new ImageIcon(Costants.IMAGES_DIR + "mainscreen.gif");
		icon2 = new ImageIcon(Costants.IMAGES_DIR + "Loghi.gif");

		icona1 = new JLabel(icon1);
		icona2 = new JLabel(icon2);

		// Menù "File"
		jm1 = new JMenu("File");
		jm1.setMnemonic('F');
		jm1.setFont(new Font("ARIALUNI", Font.BOLD, 12));
		jm1.setBackground(new Color(230, 229, 234));
		jm1.setForeground(new Color(0, 0, 65));

		jmnuovo = new JMenuItem("Nuova Fornitura");
		jmnuovo.setFont(menuFont);
		jmnuovo.setForeground(new Color(0, 0, 65));
		jmnuovo.setBackground(new Color(230, 229, 234));

		jmapri = new JMenuItem("Gestione Forniture");
		jmapri.setFont(menuFont);
		jmapri.setForeground(new Color(0, 0, 65));
		jmapri.setBackground(new Color(230, 229, 234));

		jmchiudi = new JMenuItem("Chiudi Applicazione");
		jmchiudi.setFont(menuFont);
		jmchiudi.setForeground(new Color(0, 0, 65));
		jmchiudi.setBackground(new Color(230, 229, 234));

		// Menù multiutenza
		jm2 = new JMenu("Multiutenza");
		jm2.setMnemonic('M');
		jm2.setFont(new Font("ARIALUNI", Font.BOLD, 12));
		jm2.setBackground(new Color(230, 229, 234));
		jm2.setForeground(new Color(0, 0, 65));

		jmnewute = new JMenuItem("Registra utente");
		jmnewute.setFont(menuFont);
		jmnewute.setBackground(new Color(230, 229, 234));
		jmnewute.setForeground(new Color(0, 0, 65));

		jmdelute = new JMenuItem("Elimina utente");
		jmdelute.setFont(menuFont);
		jmdelute.setBackground(new Color(230, 229, 234));
		jmdelute.setForeground(new Color(0, 0, 65));

		jmcambiaute = new JMenuItem("Cambio utente");
		jmcambiaute.setFont(menuFont);
		jmcambiaute.setBackground(new Color(230, 229, 234));
		jmcambiaute.setForeground(new Color(0, 0, 65));

		// Menù "Aiuto" con parte dell'help
		jm3 = new JMenu("Aiuto");
		jm3.setMnemonic('A');
		jm3.setFont(new Font("ARIALUNI", Font.BOLD, 12));
		jm3.setBackground(new Color(230, 229, 234));
		jm3.setForeground(new Color(0, 0, 65));

		jmlettera = new JMenuItem("Lettera introduttiva");
		jmlettera.setFont(menuFont);
		jmlettera.setForeground(new Color(0, 0, 65));
		jmlettera.setBackground(new Color(230, 229, 234));

		jminfo = new JMenuItem("Informazioni generali");
		jminfo.setFont(menuFont);
		jminfo.setForeground(new Color(0, 0, 65));
		jminfo.setBackground(new Color(230, 229, 234));

		jmguida = new JMenuItem("Guida all'utilizzo");
		jmguida.setFont(menuFont);
		jmguida.setForeground(new Color(0, 0, 65));
		jmguida.setBackground(new Color(230, 229, 234));

		jmvers = new JMenuItem("Informazioni su ...");
		jmvers.setFont(menuFont);
		jmvers.setForeground(new Color(223, 101, 30));
		jmvers.setBackground(new Color(230, 229, 234));

		jpan1 = new JPanel();
		jpan1.setLayout(null);

		jpan2 = new JPanel();
		jpan2.setLayout(null);

		jpan1.setSize(570, 264);
		jpan2.setSize(300, 75);

		icona1.setSize(570, 264);
		icona2.setSize(300, 75);

		jpan1.add(icona1);
		jpan2.add(icona2);

		// jpan1 is centred horizontally at a quarter of the spare height, and jpan2 sits near the
		// bottom right; on a 1920x1080 screen jpan1 is at (675, 204) and jpan2 at (1610, 837),
		// using integer division.
		jpan1.setLocation((wfd - 570) / 2, (hfd - 264) * 1 / 4);
		jpan2.setLocation(wfd - 310, (hfd - 75) * 5 / 6);

		getContentPane().add(jpan1);
		getContentPane().add(jpan2);

		// Aggiorno i font relativi alla versione Mac
		if (os.equalsIgnoreCase("Mac OS")
				|| os.equalsIgnoreCase("Mac OS X")) {

			// Must run after all menu items are constructed, since it sets a font on each of them.
			createGraficOS();
		}

		// Aggiungo i items del menu
		addJMenu1();
		// addJMenu1 calls setJMenuBar on jmb; the later builders add jm2 and jm3 to that same bar.
		addJMenu2();
		addJMenu3();

		// Closing the window ends the whole JVM, including any loader threads still running.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent w) {
				System.exit(0);
			}
		});
	}

	private void createGraficOS() {

		jmnuovo.setFont(linkFont);
		jmapri.setFont(linkFont);
		jmchiudi.setFont(linkFont);

		jmlettera.setFont(linkFont);
		jminfo.setFont(linkFont);
		jmguida.setFont(linkFont);
		jmvers.setFont(linkFont);

		jmnewute.setFont(linkFont);
		jmdelute.setFont(linkFont);
		jmcambiaute.setFont(linkFont);

	}

	/** Costruisco il menu "File" */
	private void addJMenu1() {

		// Componenti del menu File
		jm1.add(jmnuovo);
		jm1.add(jmapri);
		jm1.add(jmchiudi);

		// Index 2 puts the separator between "Gestione Forniture" and "Chiudi Applicazione".
		jm1.insertSeparator(2);

		jmb.add(jm1);

		// Aggiungo i listener degli items
		jmnuovo.addActionListener(new NuovaFornitura(this));
		jmapri.addActionListener(new ApriFornitura(this));
		jmchiudi.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});

		setJMenuBar(jmb);

	}

	private void addJMenu2() {

		jm2.add(jmnewute);
		jm2.add(jmcambiaute);

		// The separator goes after the first two items, so "Elimina utente" stands apart below it.
		jm2.insertSeparator(2);

		jm2.add(jmdelute);

		jmb.add(jm2);

		// Aggiungo i listener degli items
		jmnewute.addActionListener(new NewUtente(this));
		jmdelute.addActionListener(new DeleteUtente(this));
		jmcambiaute.addActionListener(new CambiaUtente(this));
	}

	/** Costruisco il menu "Aiuto" */
	private void addJMenu3() {

		jm3.add(jmguida);

		jm3.add(jmvers);

		// Index 1 puts the separator between the guide item and "Informazioni su ...".
		jm3.insertSeparator(1);

		jmb.add(jm3);

		// Aggiungo i listener degli items
		jmguida.addActionListener(new HelpGuida(this));
		jminfo.addActionListener(new HelpInfo(this));
		jmlettera.addActionListener(new HelpLettera(this));
		jmvers.addActionListener(new HelpVersione(this));

	}

	/**
	 * <p>Hp: Assume che una fornitura servita a partire da uno smartFile
	 * sia elaborabile.</p>
	 */
	protected void apriNuovaFornitura() {

 		// Apro il file(SmartFile) generato
 		FileDialog fg = new FileDialog(this,"Scelta fornitura",FileDialog.LOAD);
 		// In multi-user mode the dialog title gets the user suffix from Costants.
 		if (Costants.MULTI_UTENTE) { fg.setTitle("Scelta fornitura" + Costants.TITOLO_UTENTE); }

 		fg.setVisible(true);

 		// getFile returns null when the dialog is cancelled, and then nothing is loaded.
 		String file = fg.getFile();

 		if (file != null) {

 			ProgressBar pb = new ProgressBar(this);
 			long maxProgress = importaInputFile(fg.getDirectory() + file);
 			// The cast applies to maxProgress before the division, so a 390000-byte file gives a
 			// maximum of 2000.
 			pb.setMaximum( (int) maxProgress / 195 );
 			pb.setVisible(true);

 			// The scheduler, built with 10L, is passed to the Loader, which also receives the
 			// progress bar.
 			Scheduler scheduler = new Scheduler( 10L );
 			Thread progress_bar = new Thread( pb );

 			Loader load = new Loader(fg.getDirectory() + file, this, scheduler, pb );

 			// The scheduler, loader and progress-bar threads are started together and then run
 			// alongside the Swing event thread.
 			scheduler.start();
 			load.start();
 			progress_bar.start();
 		}
	}

	/**
	 * Returns the file's size in bytes as given by File.length(), which is 0 for a path that does
	 * not exist.
	 */
	private long importaInputFile(String percorso) {

		File fileInput = null;
		try {
			fileInput = new File(percorso);
		} catch (Exception ex) {
		}

		return fileInput.length();
	}


	/**
	 * @hp: il sistema prevede una cartella che contiene le forniture salvate
	 * dall'utente.
	 *
	 */
	protected void apriFornitura() {

		try {

			new PatchFile();

			// The saved-supply headers are read from disk and handed to the WinFornDic window for
			// display.
			Vector forniture = FileManager.caricaIntestazioniFornitureSalvate();

			WinFornDic fin_fordich = new WinFornDic(this, forniture);

			fin_fordich.setVisible(true);

		} catch (IrrTelemException ex) {

			// Each known error id maps to its own message; an id not listed here shows no dialog.
			switch (ex.getId()) {

				case IrrTelemException.ERRORE_GENERICO:

					MessageBox.errorMessage(this,
							"Si è verificato un errore\ndurante il caricamento delle forniture salvate");

					break;

				case IrrTelemException.ERRORE_CARICAMENTO_INTESTAZIONI:

					MessageBox.errorMessage(this,
							"Si è verificato un errore\ndurante il caricamento delle forniture salvate");

					break;

				case IrrTelemException.ERRORE_CARICAMENTO_SMARTFILE:

					MessageBox.errorMessage(this,
							"Si è verificato un errore\ndurante il caricamento dello SMARTFILE");

					break;

				case IrrTelemException.ERRORE_SALVATAGGIO_SMARTFILE:

					MessageBox.errorMessage(this,
							"Si è verificato un errore\ndurante il salvataggio dello SMARTFILE");

					break;

				case IrrTelemException.FILE_INTESTAZIONI_INESISTENTE_O_VUOTO:

					MessageBox.errorMessage(this, "Non esistono forniture salvate");
					break;

			}

		} catch (Exception exc) {
			// Any other exception gets a generic "unexpected" message, and its stack trace is
			// printed to standard error.
			MessageBox.errorMessage(this,
					"Si è verificato un errore IMPREVISTO\ndurante il caricamento delle forniture salvate");
			exc.printStackTrace();
		}

	}

	/**
	 * @hp: il sistema prevede una cartella che contiene gli help in
	 * formato PDF.
	 *
	 * @param pdf: String con l'indicazione del file da aprire. La stringa deve
	 * contenere il nome del file pdf con la relativa estensione.
	 */
	protected void apriHelp(String pdf) {

		try {
			// The PDF name is appended directly to the help directory path, so the caller must
			// pass the file name with its extension.
			FileManager.executeCommand(Costants.PDF_PROSPETTI_PATH + pdf);

		} catch (IOException e1) {
			MessageBox.errorMessage(this,
					"Problemi nel lancio di Adobe Acrobat Reader");
		}
	}

	/**
	 * Apre la finestra delle informazioni.
	 */
	protected void apriWinVersione () {

		WinVersione win_versione = new WinVersione (this);
		win_versione.setVisible( true );
	}

	/**
	 * Debug helper that prints messages to standard output with a "WinMain" prefix.
	 */
	private static void dp( String message ) {
		System.out.println( "WinMain -->  " + message );
	}

	protected void cambiaUtente () {

		// The user file is checked for existence first, then read, and only then listed. A missing
		// file and a read failure each stop with their own error message.
		FileUtente confUtente = new FileUtente(this);

		try {

			if (confUtente.isExists()) {
				confUtente.readFileUte();

				// isOnlyUte reports that only the default user exists, so there is nobody to
				// switch to.
				if (!confUtente.isOnlyUte()) {
					// NON è l'utente di default
					Vector utente = confUtente.listUtenti();

					WinSelUtente winUtente =
						new WinSelUtente(this, utente);

					winUtente.setVisible(true);

				} else {
					// E' l'utente di default
					MessageBox.errorMessage(this, "Non esistono utenti registrati.");
					return;
				}

			} else {
				MessageBox.errorMessage(this,
						"Errore di sistema.\n" +
						"Non esiste il file confute.properties");

				return;
			}

		} catch (IOException e) {
			MessageBox.errorMessage(this,
					"Errore durante la lettura del file confute.properties");
			return;
		}
	}

	/**
	 * <p>Costruisce la finestra di registrazione o di cancellazione dell'utente</p>
	 * @param action: azione richiesta; "E" indica la cancellazione.
	 */
	protected void gestioneUtente (String action) {

		try {

			FileUtente fileUtente = new FileUtente(this);
			fileUtente.readFileUte();
			Vector utenti = fileUtente.listUtenti();

			// A single-entry list whose name is "utente", ignoring case, means no real user is
			// registered. In that case the "E" request gets a warning instead of the window.
			if (utenti.size() == 1 && action == "E") {
				String name = (String)utenti.elementAt(0);
				if (name.equalsIgnoreCase("utente")) {
					MessageBox.warningMessage(this, "Non esistono utenti registrati.");
					return;
				}
			 }

	 		// For registration, and for deletion when real users exist, the WinRegUtente window is
	 		// opened with the requested action.
	 		WinRegUtente utente =
		 		new WinRegUtente(this, action);

		 	utente.setVisible(true);

		} catch (IOException e) {
			// Any IOException from reading or listing the user file ends here, and no window is
			// opened.
			MessageBox.errorMessage(this,
					"Attenzione!\n" +
					"Si è verificato un errore di sistema\n" +
					"durante l'accesso al file di configurazione.");
		}
	}

}
