/*
 * Checks the help menu and the exit item of the main window on a fresh data area. The exit test
 * installs a security manager so that the program's call to exit becomes an exception and the test
 * JVM keeps running.
 */
package zallavo.gtpi.grafica;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.Permission;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MenuTest {

	@BeforeEach
	void prepara() throws Exception {
		Prova.nuovo();
	}

	@Test
	void aiutoApreLaGuidaELeInformazioni() {
		final WinMain m = new WinMain();
		Prova.premi(m, "Guida all'utilizzo");
		assertTrue(Prova.aperto(1).endsWith("appdata/templates/guida.pdf"));
		Prova.apri(() -> Prova.premi(m, "Informazioni su ..."), WinVersione.class);
	}

	@Test
	void chiudiApplicazioneTermina() {
		final JMenuItem chiudi = (JMenuItem) Prova.cerca(new WinMain(), JMenuItem.class, "Chiudi Applicazione");
		// Every other permission is allowed, so only exit is blocked. The manager is removed in
		// finally so later tests run without it.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}
			public void checkExit(int stato) {
				throw new SecurityException("uscita " + stato);
			}
		});
		try {
			assertThrows(SecurityException.class,
					() -> chiudi.doClick());
		} finally {
			System.setSecurityManager(null);
		}
	}
}
