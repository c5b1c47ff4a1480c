/*
 * Starts the desktop application: main may pin the default time zone, then the constructor reads
 * the user configuration through FileUtente and opens WinMain. With a single stored user it first
 * points Costants.NAME_DIR at that user's directory. With several users it opens WinSelUtente over
 * WinMain with the user list. With no configuration it creates an "utente" directory, calls
 * trasferAllDir, writes two entries and sets NAME_DIR before building the window.
 */
package zallavo.gtpi;

import javax.swing.JFrame;

import zallavo.gtpi.file.FileUtente;
import zallavo.gtpi.grafica.MessageBoxFrame;
import zallavo.gtpi.grafica.WinMain;
import zallavo.gtpi.grafica.WinSelUtente;
import zallavo.gtpi.util.Costants;

import java.io.IOException;
import java.util.TimeZone;
import java.util.Vector;

public class Utente {
	
		
	public Utente() {
		
		FileUtente confUtente = new FileUtente(new JFrame());
		
		try {
			if(confUtente.isExists()) {
				
				confUtente.readFileUte();
				if(confUtente.isOnlyUte()) {
					Costants.NAME_DIR= Costants.SEPARATOR + (String)confUtente.listUtenti().elementAt(0);
					WinMain win= new WinMain();
					win.setVisible(true);
				}else {
					Vector utente = confUtente.listUtenti();
					WinMain win= new WinMain();
					win.setVisible(true);
					WinSelUtente winUtente = new WinSelUtente(win, utente);
					winUtente.setVisible(true);
				}
			}else {
				confUtente.createDirectory("utente");
				confUtente.trasferAllDir();
				confUtente.writeFile("0");
				confUtente.writeFile("utente");
				Costants.NAME_DIR = Costants.SEPARATOR +"utente";
				WinMain win= new WinMain();
				win.setVisible(true);
			}
			
		} catch(IOException e) {
			// Any I/O failure only shows this message, and no main window is opened.
			new MessageBoxFrame("Attenzione!\nSi è verificato un errore di sistema\ndurante l'accesso al file di configurazione.");
		}
		
	}
	
	
	public static void main(String[] args) {
		
		// Su Windows NT 6.0 e successivi imposta esplicitamente il fuso orario
		String system_name = System.getProperty("os.name"); 
        system_name = (system_name == null ? "" : system_name.toUpperCase()); 
 
        String version = System.getProperty("os.version"); 
        version = (version == null ? "0.0" : version.toUpperCase()); 
 
 
        try {
        // Takes the major version, so "6.1" gives 6. A missing version defaults to "0.0" and fails
        // the test, and a parse failure is caught below.
        if(system_name.startsWith("WINDOWS NT") && Integer.parseInt(version.split("\\.")[0]) >= 6) {
              TimeZone.setDefault(TimeZone.getTimeZone( "Europe/Rome")); 
        }   
 
        }catch (Throwable t) { 
        System.out.println(t.toString()); 
        } 
		
		new Utente();
	}
}
