/*
 * Tests user management from the main window. The user file starts with a flag line, 0 while only
 * the default user exists and 1 once users are registered, followed by one name per line. Each
 * user has a folder whose serial subfolder is the path of its saved supplies. The registration and
 * deletion windows open through gestioneUtente with R or E, run by Prova.apri on another thread
 * because they are modal.
 */
package zallavo.gtpi.grafica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuBar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zallavo.gtpi.Utente;
import zallavo.gtpi.util.Costants;

class UtenteTest {

	private WinMain main;

	@BeforeEach
	void prepara() throws Exception {
		Prova.nuovo();
		main = new WinMain();
	}

	private static List utenti() throws Exception {
		return Files.readAllLines(new File(Costants.FILE_CONF + Costants.NOME_FILE_UTENTE).toPath());
	}

	private static File cartella(String nome) {
		return new File(Costants.FILE_CONF + nome + Costants.SEPARATOR + "serial");
	}

	private WinRegUtente gestione(String azione) {
		return (WinRegUtente) Prova.apri(() -> main.gestioneUtente(azione), WinRegUtente.class);
	}

	private static void registra(WinRegUtente r, String nome) {
		r.utente.setText(nome);
		Prova.premi(r, "Registra");
	}

	@Test
	void avvioCreaLAreaUtenteEApreLaFinestra() throws Exception {
		// A fresh start writes the default user and creates its five folders.
		assertEquals(Arrays.asList("0", "utente"), utenti());
		String[] cartelle = { "serial", "subforniture", "export", "risposte", "comunicazioni" };
		for (int i = 0; i < cartelle.length; i++)
			assertTrue(new File(Costants.FILE_CONF + "utente" + Costants.SEPARATOR + cartelle[i]).isDirectory());
		// With only the default user, starting the program opens the main window directly.
		WinMain m = (WinMain) Prova.apri(() -> new Utente(), WinMain.class);
		assertEquals("Avvisi telematici - Dichiarazioni 2007", m.getTitle());
		JMenuBar menu = m.getJMenuBar();
		assertEquals("File Multiutenza Aiuto", menu.getMenu(0).getText() + " " + menu.getMenu(1).getText() + " " + menu.getMenu(2).getText());
	}

	@Test
	void registraEliminaECambiaUtente() throws Exception {
		WinRegUtente r = gestione("R");
		// The first registration replaces the default user: the flag becomes 1 and the default
		// folder is removed.
		registra(r, "mario");
		assertEquals(Arrays.asList("1", "mario"), utenti());
		assertTrue(cartella("mario").isDirectory());
		assertFalse(new File(Costants.FILE_CONF + "utente").exists());
		registra(r, "luca");
		assertEquals(Arrays.asList("1", "mario", "luca"), utenti());
		// New users are appended to the file, and the grid lists them in the same order.
		assertEquals("luca", r.grid_utenti.getCellText(1, 2));
		r.dispose();

		WinRegUtente e = gestione("E");
		e.utente.setText("mario");
		Prova.premi(e, "Elimina");
		Prova.messaggio("Cancellazione effettuata.");
		assertEquals(Arrays.asList("1", "luca"), utenti());
		assertFalse(cartella("mario").exists());
		e.dispose();

		registra(gestione("R"), "anna");
		// Changing user updates the folder name, the window title and the path of saved supplies.
		WinSelUtente s = (WinSelUtente) Prova.apri(() -> main.cambiaUtente(), WinSelUtente.class);
		s.jcomboutente.setSelectedItem("luca");
		Prova.premi(s, "OK");
		assertEquals(Costants.SEPARATOR + "luca", Costants.NAME_DIR);
		assertTrue(main.getTitle().endsWith("Utente: luca"));
		assertEquals(Costants.getPathSer(), cartella("luca").getPath() + Costants.SEPARATOR);

		// With several users registered, starting the program asks which user to work as.
		Prova.apri(() -> new Utente(), WinSelUtente.class);
	}

	@Test
	void controlliDegliUtenti() throws Exception {
		WinRegUtente r = gestione("R");
		// Names must have 3 to 16 characters, so lengths 2 and 17 are both refused.
		registra(r, "ab");
		Prova.messaggio("almeno 3 caratteri e non pi\u00f9 di 16");
		registra(r, "abcdefghijklmnopq");
		Prova.messaggio("almeno 3 caratteri e non pi\u00f9 di 16");
		registra(r, "mario");
		// The duplicate check ignores case.
		registra(r, "MARIO");
		Prova.messaggio("Utente gia' registrato");
		// The supply is saved under mario, the current user at that point. Registering luca then
		// makes luca current, as the refused deletion below shows.
		Prova.carica("PTI0712345000");
		registra(r, "luca");
		r.dispose();

		WinRegUtente e = gestione("E");
		e.utente.setText("luca");
		Prova.premi(e, "Elimina");
		Prova.messaggio("con cui si sta attualmente lavorando");
		e.utente.setText("mario");
		Prova.premi(e, "Elimina");
		Prova.messaggio("perch\u00e8 esistono forniture gi\u00e0 elaborate");
		// Both refused deletions leave the user file unchanged.
		assertEquals(Arrays.asList("1", "mario", "luca"), utenti());
		e.dispose();

		registra(gestione("R"), "/anna");
		Prova.messaggio("Non sono ammessi i seguenti caratteri");
	}
}
