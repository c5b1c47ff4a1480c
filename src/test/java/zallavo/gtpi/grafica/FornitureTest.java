/*
 * Drives the supply-management window end to end. Each test starts from an empty data area built
 * by Prova.nuovo, loads a sample supply file, presses buttons by their text, and waits for the
 * modal messages that Prova's background thread answers and records. State lives only on disk, so
 * assertions reload saved headers and supplies through FileManager after each action. Several
 * flows depend on call order: an avviso must be selected before Inserisci, and Aggiorna stato must
 * run before Crea risposta or Subforniture.
 */
package zallavo.gtpi.grafica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.SmartDichiarazione;
import zallavo.gtpi.beans.SmartFornitura;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.FileManager;
import zallavo.gtpi.util.Loader;
import zallavo.gtpi.util.Scheduler;

class FornitureTest {

	@BeforeEach
	void prepara() throws Exception {
		Prova.nuovo();
	}

	/**
	 * Reads the saved headers from disk on every call, so it sees whatever the window has saved
	 * since the last read. Index 0 is the only supply when a single one is loaded.
	 */
	private static SmartFornitura intestazione(int i) throws Exception {
		return (SmartFornitura) FileManager.caricaIntestazioniFornitureSalvate().elementAt(i);
	}

	/* Scelta operativa "Impossibile reperire contribuente" per l'avviso della riga */
	private static void respingi(WinFornDic w, int riga) {
		// Selecting the row first matters: Inserisci with nothing selected only shows a warning,
		// as controlliDellaGestioneForniture checks.
		Prova.clicca(w.grid_dic, riga);
		w.jcb_option.setSelectedItem(Costants.IMPOSSIBILE_REP);
		Prova.premi(w, "Inserisci");
	}

	/**
	 * Runs the loader used by Nuova Fornitura on a temporary copy of the text. Messages are
	 * cleared first so that the final wait matches only what this load reports; the wait lasts at
	 * most 600 polls of 50 ms, about 30 s, inside Prova.attendi.
	 */
	private static void caricaFile(String contenuto, String atteso) throws Exception {
		File f = File.createTempFile("fornitura", "");
		Files.write(f.toPath(), contenuto.getBytes());
		Prova.messaggi.clear();
		new Loader(f.getPath(), new JFrame(), new Scheduler(10L), new ProgressBar(new JFrame())).start();
		Prova.messaggio(atteso);
	}

	/**
	 * Overwrites text in place and keeps the length unchanged. For example, cambia("ABCDEF", 2,
	 * "xy") keeps "AB", adds "xy", then resumes from offset 4, giving "ABxyEF".
	 */
	private static String cambia(String s, int pos, String valore) {
		return s.substring(0, pos) + valore + s.substring(pos + valore.length());
	}

	@Test
	void nuovaFornituraCaricaUnEsempio() throws Exception {
		caricaFile(new String(Files.readAllBytes(Prova.esempio("PTI0712345000").toPath())), "Fornitura caricata con successo");
		SmartFornitura sf = intestazione(0);
		assertEquals("PTI0712345000", sf.getId());
		assertEquals("P", sf.getTipo_file());
		assertEquals("UNIPF", sf.getModello().trim());
		assertEquals(3, FileManager.caricaFornitura("PTI0712345000").getDichiarazioni().size());
	}

	@Test
	void caricamentoRifiutaLeFornitureNonValide() throws Exception {
		String esempio = new String(Files.readAllBytes(Prova.esempio("PTI0712345000").toPath()));
		// The sample is stored first, so loading the same text again must be refused as a
		// duplicate.
		Prova.carica("PTI0712345000");
		caricaFile(esempio, "Fornitura gi\u00e0 caricata");
		// Every later case starts from a copy carrying a different identifier, so it is not
		// refused as a duplicate before the altered part is checked.
		String altra = cambia(esempio, 44, "PTI0799999000");
		caricaFile(cambia(altra, 65, "004"), "File fornitura corrotto");
		caricaFile(cambia(altra, 15, "PTI06"), "Fornitura relativa ad anno di imposta errato");
		caricaFile(cambia(altra, 1697, "010001"), "La versione del software \u00e8 antecedente");
		caricaFile(cambia(altra, 1703, "28112008"), "La versione del software \u00e8 antecedente");
		// un avviso senza record C, poi un record A dove e' atteso un avviso
		caricaFile(cambia(altra.substring(0, 2 * 1900) + altra.substring(3 * 1900), 68, "0002"), "File fornitura corrotto");
		// Overwrites the first character of the fourth 1900-character record with A, which must
		// also make the file count as corrupt.
		caricaFile(cambia(altra, 3 * 1900, "A"), "File fornitura corrotto");
		// None of the refused loads may leave a saved header: only the sample stored by
		// Prova.carica remains.
		assertEquals(1, FileManager.caricaIntestazioniFornitureSalvate().size());
	}

	@Test
	void gestioneFornitureElencaLeForniture() throws Exception {
		// With no supply saved, opening management only shows a message instead of the window.
		new WinMain().apriFornitura();
		Prova.messaggio("Non esistono forniture salvate");
		Prova.carica("PTI0712345000");
		WinFornDic w = Prova.gestione();
		// Grid cells are addressed column first, then row, both counted from 1. The second row is
		// empty because only one supply exists.
		assertEquals("PTI0712345000", w.grid_forn.getCellText(1, 1));
		assertEquals("20/11/2008", w.grid_forn.getCellText(2, 1));
		assertEquals("3", w.grid_forn.getCellText(3, 1));
		assertEquals("IRR", w.grid_forn.getCellText(4, 1));
		assertEquals("", w.grid_forn.getCellText(1, 2));
	}

	@Test
	void selezionareUnaFornituraElencaISuoiAvvisi() throws Exception {
		WinFornDic w = Prova.fornituraAperta("PTI0712345000");
		assertEquals(3, w.grid_dic.getNumRows());
		assertEquals("RSSMRA70A01H501U", w.grid_dic.getCellText(1, 1));
		assertEquals("Unico PF", w.grid_dic.getCellText(2, 1));
		assertEquals("1.570,00", w.grid_dic.getCellText(3, 1));
		assertEquals("UPF00001.PDF", w.grid_dic.getCellText(5, 1));
		assertEquals("BIANCHI ANNA", w.grid_dic.getCellText(9, 2));
	}

	@Test
	void ricercaPerCodiceFiscale() throws Exception {
		WinFornDic w = Prova.fornituraAperta("PTI0712345000");
		// The search text is lower-case and partial, yet it finds the fiscal code on row 2, so the
		// match accepts a fragment regardless of case.
		w.codfisc.setText("bnc");
		Prova.premi(w, "Ricerca per CF");
		// Selected rows come back numbered from 1, like the grid cells.
		assertEquals(new Integer(2), w.grid_dic.getSelectedRows().elementAt(0));
		w.codfisc.setText("XYZ");
		Prova.premi(w, "Ricerca per CF");
		Prova.messaggio("Codice Fiscale non trovato");
		// A failed search leaves no selection at all, so getSelectedRows returns null rather than
		// an empty vector.
		assertEquals(null, w.grid_dic.getSelectedRows());
	}

	@Test
	void inserisciAssegnaLaSceltaOperativa() throws Exception {
		WinFornDic w = Prova.fornituraAperta("PTI0712345000");
		respingi(w, 2);
		// Column 6 shows the chosen option at once, and column 7 holds the key under which the
		// declaration is stored in the saved supply.
		assertEquals(Costants.IMPOSSIBILE_REP, w.grid_dic.getCellText(6, 2));
		Dichiarazione d = (Dichiarazione) FileManager.caricaFornitura("PTI0712345000").getDichiarazioni().get(w.grid_dic.getCellText(7, 2));
		// The choice is already on disk without any other button: the reloaded declaration carries
		// it as code "2".
		assertEquals("2", d.getCod_tipo_scelta());
	}

	@Test
	void aggiornaStatoContaGliAvvisiRespinti() throws Exception {
		WinFornDic w = Prova.fornituraAperta("PTI0712345000");
		respingi(w, 2);
		Prova.premi(w, "Aggiorna stato");
		Prova.messaggio("Stato aggiornato correttamente");
		// After the update the header counts one rejected avviso. The summary list, keyed by
		// supply id, holds the choice at index 1, which is the 0-based place of grid row 2.
		assertEquals("1", intestazione(0).getDic_errate());
		Vector avvisi = (Vector) intestazione(0).getH_Smartdich().get("PTI0712345000");
		assertEquals(Costants.IMPOSSIBILE_REP, ((SmartDichiarazione) avvisi.elementAt(1)).getTipo_scelta());
	}

	@Test
	void creaRispostaScriveIlFileDegliAvvisiRespinti() throws Exception {
		WinFornDic w = Prova.fornituraAperta("PTI0712345000");
		respingi(w, 2);
		Prova.premi(w, "Aggiorna stato");
		// The response file takes the supply id with its third letter turned to R.
		Prova.premi(w, "Crea risposta");
		Prova.messaggio("File di risposta creato e pronto per l'invio");
		File risposta = new File(Costants.getPathConferme() + "PTR0712345000");
		final File md5 = new File(risposta.getPath() + ".md5");
		// Waits for a non-empty checksum file beside the response before reading it; attendi keeps
		// polling while the lambda returns false.
		Prova.attendi(() -> md5.length() > 0);
		String testo = new String(Files.readAllBytes(risposta.toPath()));
		// Three 1900-character records: the A header, one B record for the single rejected avviso,
		// and the Z trailer, numbered 00001 to 00003.
		assertEquals(3 * 1900, testo.length());
		assertEquals("A00001         PTR07", testo.substring(0, 20));
		String b = testo.substring(1900, 3800);
		assertEquals("B00002", b.substring(0, 6));
		// Characters 22 to 46 of the B record repeat the declaration key from grid column 7.
		// Characters 591 to 599 hold the option code followed by today's date as ddMMyyyy.
		assertEquals(w.grid_dic.getCellText(7, 2), b.substring(22, 47));
		assertEquals("2" + new SimpleDateFormat("ddMMyyyy").format(new Date()), b.substring(591, 600));
		assertEquals("Z00003", testo.substring(3800, 3806));
		// The header's state flag becomes C once the response exists. It is polled because the
		// change may be saved after the message shows.
		Prova.attendi(() -> "C".equals(stato()));

		// A second request is refused and moves the flag on to R.
		Prova.premi(w, "Crea risposta");
		Prova.messaggio("Risposta gi\u00e0 creata");
		Prova.attendi(() -> "R".equals(stato()));
	}

	/**
	 * Returns null on any read failure, so attendi treats it as not ready yet and polls again
	 * instead of failing the test.
	 */
	private static String stato() {
		try {
			return intestazione(0).getFlag_stato();
		} catch (Exception e) {
			return null;
		}
	}

	@Test
	void eliminaTogliLaFornitura() throws Exception {
		// Two supplies are loaded so that deleting the first must shift the second up into row 1.
		Prova.carica("PTI0712345000");
		Prova.carica("ARI0723456000");
		WinFornDic w = Prova.gestione();
		Prova.clicca(w.grid_forn, 1);
		Prova.premi(w, "Elimina");
		// Deletion removes the serialized supply file as well as its header.
		assertFalse(new File(Costants.getPathSer() + "PTI0712345000").exists());
		assertEquals(1, FileManager.caricaIntestazioniFornitureSalvate().size());
		assertEquals("ARI0723456000", w.grid_forn.getCellText(1, 1));
		// The emptied second row reads a single space, not an empty string.
		assertEquals(" ", w.grid_forn.getCellText(1, 2));
	}

	@Test
	void visualizzaComunicazioneApreLaLettera() throws Exception {
		WinFornDic w = Prova.fornituraAperta("PTI0712345000");
		Prova.premi(w, "Visualizza comunicazione");
		// aperto(1) is the first file the program asked the system opener to show, read from the
		// log that Prova.nuovo deletes; here it must be the letter template.
		assertTrue(Prova.aperto(1).endsWith("appdata/templates/LETTERA_IRR.pdf"));
	}

	@Test
	void controlliDellaGestioneForniture() throws Exception {
		WinFornDic w = Prova.fornituraAperta("PTI0712345000");
		// With no avviso selected and no range typed, each action warns instead of acting, and
		// Crea risposta reports that nothing is rejected.
		Prova.premi(w, "Inserisci");
		Prova.messaggio("Selezionare l'avviso che si desidera lavorare");
		Prova.premi(w, "Apri avviso");
		Prova.messaggio("Selezionare l'avviso che si desidera visualizzare");
		Prova.premi(w, "Crea risposta");
		Prova.messaggio("Nessun avviso respinto da esportare.");
		Prova.premi(w, "Stampa Avvisi");
		Prova.messaggio("Indicare range di stampa");
		// A start after the end is refused. An end of 4 is refused too, one more than the 3 avvisi
		// of the sample.
		w.jtextDa.setText("3");
		w.jtextA.setText("2");
		Prova.premi(w, "Stampa Avvisi");
		Prova.messaggio("Range di stampa errato");
		w.jtextDa.setText("1");
		w.jtextA.setText("4");
		Prova.premi(w, "Stampa Avvisi");
		Prova.messaggio("Range di stampa errato");
		// Rejecting an avviso without Aggiorna stato blocks both the response and the split into
		// subforniture.
		respingi(w, 1);
		Prova.premi(w, "Crea risposta");
		Prova.messaggio("Prima di procedere, cliccare su Aggiorna stato");
		Prova.premi(w, "Subforniture");
		Prova.messaggio("Prima di procedere, cliccare su Aggiorna stato");
	}
}
