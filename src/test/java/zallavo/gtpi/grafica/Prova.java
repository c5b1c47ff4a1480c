package zallavo.gtpi.grafica;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import CoffeeTable.Grid.JGridPanel;
import zallavo.gtpi.Utente;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.InputLoader;

/**
 * Supporto ai test: area dati nuova, risposta ai messaggi modali, click su griglie e bottoni,
 * attesa delle finestre modali e dei file che il programma fa aprire (src/test/bin/xdg-open).
 */
public class Prova {

	/**
	 * Texts of the modal messages the responder closed. Public so tests can read and clear it.
	 */
	public static final Vector messaggi = new Vector();
	/**
	 * Queued answers as option indexes, used in order. visti holds panes already seen once.
	 */
	private static final Vector scelte = new Vector();
	private static final Vector visti = new Vector();

	static {
		// MouseEvent va inizializzata prima che ci siano finestre: la sua inizializzazione
		// concorrente con il thread di X11 si blocca
		new MouseEvent(new java.awt.Button(), MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false);
		// Every 30 ms, on the event thread, closes the open message dialogs. It is a daemon so it
		// never keeps the JVM alive. Errors are swallowed so the loop never stops.
		Thread risponditore = new Thread() {
			public void run() {
				while (true) {
					try {
						Thread.sleep(30);
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								rispondi();
							}
						});
					} catch (Exception e) {
					}
				}
			}
		};
		risponditore.setDaemon(true);
		risponditore.start();
	}

	/* Chiude i messaggi modali aperti con la prossima scelta (0 = OK o SI), annotandone il testo;
	   risponde solo dal secondo controllo, quando il dialogo ha finito di aprirsi */
	private static void rispondi() {
		Window[] finestre = Window.getWindows();
		for (int i = 0; i < finestre.length; i++) {
			if (!(finestre[i] instanceof JDialog) || !finestre[i].isShowing()) continue;
			JOptionPane pane = (JOptionPane) cerca(finestre[i], JOptionPane.class, null);
			// Skips windows without a pane and panes that already have an answer.
			if (pane == null || pane.getValue() != JOptionPane.UNINITIALIZED_VALUE) continue;
			if (!visti.contains(pane)) {
				visti.addElement(pane);
				continue;
			}
			messaggi.addElement(pane.getMessage());
			// With no queued answer, picks option 0.
			int scelta = scelte.isEmpty() ? 0 : ((Integer) scelte.remove(0)).intValue();
			pane.setValue(pane.getOptions()[scelta]);
		}
	}

	/** La prossima domanda avra' risposta NO */
	public static void rispondiNo() {
		scelte.addElement(new Integer(1));
	}

	/** Area dati nuova, creata dall'avvio del programma */
	public static void nuovo() throws Exception {
		// Everything except props, templates, templates_htm and images is deleted.
		File appdata = new File(Costants.FILE_CONF);
		File[] file = appdata.listFiles();
		for (int i = 0; i < file.length; i++)
			if (!file[i].getName().matches("props|templates|templates_htm|images")) cancella(file[i]);
		// aperti.txt lists the files the program asked to open. Deleting it makes aperto(n) count
		// from this test.
		new File("aperti.txt").delete();
		chiudiTutto();
		// Single-user mode with an empty title, so Utente starts in the default area.
		Costants.MULTI_UTENTE = false;
		Costants.TITOLO_UTENTE = "";
		// Recreates the user area. Its windows are then closed so each test opens its own.
		new Utente();
		chiudiTutto();
		messaggi.clear();
		scelte.clear();
	}

	/**
	 * Children first, because a directory with contents cannot be deleted.
	 */
	public static void cancella(File f) {
		File[] figli = f.listFiles();
		for (int i = 0; figli != null && i < figli.length; i++) cancella(figli[i]);
		f.delete();
	}

	public static void chiudiTutto() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Window[] finestre = Window.getWindows();
				for (int i = 0; i < finestre.length; i++) finestre[i].dispose();
			}
		});
	}

	public static File esempio(String nome) {
		return new File(System.getProperty("basedir"), "esempi" + File.separator + nome);
	}

	/** Carica un esempio come fa Nuova Fornitura */
	public static void carica(String nome) throws Exception {
		InputLoader.caricamentoFornitura(esempio(nome).getPath());
	}

	/** La finestra Gestione Forniture, aperta dal menu File */
	public static WinFornDic gestione() {
		final WinMain main = new WinMain();
		return (WinFornDic) apri(new Runnable() {
			public void run() {
				main.apriFornitura();
			}
		}, WinFornDic.class);
	}

	/** Carica un esempio, apre Gestione Forniture e vi seleziona la prima fornitura */
	public static WinFornDic fornituraAperta(String nome) throws Exception {
		carica(nome);
		WinFornDic w = gestione();
		clicca(w.grid_forn, 1);
		return w;
	}

	/** Seleziona la riga della griglia e vi fa click, come l'utente */
	public static void clicca(JGridPanel griglia, int riga) {
		JTable t = (JTable) cerca(griglia, JTable.class, null);
		// Grid rows count from 1 and JTable rows from 0.
		t.setRowSelectionInterval(riga - 1, riga - 1);
		java.awt.Rectangle r = t.getCellRect(riga - 1, 0, true);
		// Clicks one pixel inside the first cell of the row, where the grid expects a user's
		// click.
		t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 1, r.y + 1, 1, false));
	}

	/** Preme il bottone o la voce di menu con quel testo, purche' stia nella finestra */
	public static void premi(Container finestra, String testo) {
		// Cleared so that messaggio() matches only what this press produced.
		messaggi.clear();
		AbstractButton b = (AbstractButton) cerca(finestra, AbstractButton.class, testo);
		if (b == null) throw new AssertionError("Manca il bottone " + testo);
		b.doClick();
	}

	/** Il componente del tipo, con quel testo se e' un bottone o un'etichetta */
	public static Component cerca(Container c, Class tipo, String testo) {
		// A JMenu keeps its items in a popup, not among its components, so they are reached
		// through getMenuComponents.
		Component[] figli = c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents() : c.getComponents();
		for (int i = 0; i < figli.length; i++) {
			// With a text given, a match that is neither a label nor a button raises
			// ClassCastException.
			if (tipo.isInstance(figli[i]) && (testo == null || testo.equals(figli[i] instanceof JLabel
					? ((JLabel) figli[i]).getText() : ((AbstractButton) figli[i]).getText()))) return figli[i];
			if (figli[i] instanceof Container) {
				Component trovato = cerca((Container) figli[i], tipo, testo);
				if (trovato != null) return trovato;
			}
		}
		return null;
	}

	/** Esegue un'azione che apre una finestra modale e restituisce la nuova finestra quando e' visibile */
	public static Window apri(Runnable azione, final Class tipo) {
		// Windows open before the action are never returned, even if they are of the same type.
		final java.util.List prima = java.util.Arrays.asList(Window.getWindows());
		// Runs on its own thread because a modal window blocks the thread that opens it.
		new Thread(azione).start();
		return (Window) attendi(new Supplier() {
			public Object get() {
				Window[] finestre = Window.getWindows();
				for (int i = 0; i < finestre.length; i++)
					if (tipo.isInstance(finestre[i]) && finestre[i].isShowing() && !prima.contains(finestre[i])) return finestre[i];
				return null;
			}
		});
	}

	public static Object attendi(Supplier condizione) {
		// At most 600 tries 50 ms apart, about 30 seconds.
		for (int i = 0; i < 600; i++) {
			Object ris = condizione.get();
			// Both null and FALSE mean keep waiting. Any other value ends the wait and is
			// returned.
			if (ris != null && !Boolean.FALSE.equals(ris)) return ris;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
		throw new AssertionError("Attesa scaduta");
	}

	/** Attende il messaggio che contiene il testo */
	public static String messaggio(final String testo) {
		return (String) attendi(new Supplier() {
			public Object get() {
				for (int i = 0; i < messaggi.size(); i++)
					if (((String) messaggi.elementAt(i)).contains(testo)) return messaggi.elementAt(i);
				return null;
			}
		});
	}

	/** Attende l'n-esimo file fatto aprire dal programma con xdg-open */
	public static String aperto(final int n) {
		return (String) attendi(new Supplier() {
			public Object get() {
				try {
					java.util.List righe = Files.readAllLines(new File("aperti.txt").toPath());
					// n counts from 1. Returns null while the file is missing or still too short.
					return righe.size() >= n ? righe.get(n - 1) : null;
				} catch (Exception e) {
					return null;
				}
			}
		});
	}
}
