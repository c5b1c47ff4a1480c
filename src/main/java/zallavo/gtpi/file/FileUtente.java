/*
 * Keeps the user configuration file confute.properties and the per-user directory trees under
 * Costants.FILE_CONF. The file's first line is a type flag, and only "0" makes isOnlyUte true;
 * each following line is a user name. regUtente validates a name and either moves an existing
 * "utente" tree to it or creates a fresh tree with five subfolders. It then rewrites the file
 * through deleteNameUte and appends the new name. createDirectory records the last path in
 * _trasferPath, which trasferAllDir reads, so a createDirectory call for the target must come
 * first.
 */
package zallavo.gtpi.file;

import javax.swing.JFrame;

import zallavo.gtpi.grafica.MessageBox;
import zallavo.gtpi.grafica.MessageBoxFrame;
import zallavo.gtpi.util.Costants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class FileUtente {
	
	/**
	 * While false, trace prints nothing.
	 */
	private boolean flagTrace = false;
	private String _pathFile = Costants.FILE_CONF+"confute.properties";
	private String _path = Costants.FILE_CONF;
	private Vector _utenti = new Vector();
	private String _trasferPath = "";
	private boolean _isOnlyUte = true;
	private File _confUtente = null;
	private static String _uteSelezionato = "";
	private FileOutputStream fileWrite = null;
	private JFrame _frame = null;
	
	/**
	 * Costruttore della classe FileUtente
	 *
	 */
	public FileUtente(JFrame frame){
		_confUtente = new File(_pathFile);
		_frame = frame;
	}
	/**
	 * Verifica se esiste il file confUtente
	 * @return
	 */
	public boolean isExists(){
		return _confUtente.exists();
	}
	/**
	 * Scrittura del file di configurazione
	 */
	public void writeFile(String value) throws IOException{
		// Opens in append mode, so each call adds one CRLF-terminated line and creates the file if
		// it is missing.
		PrintWriter fileWrite = new PrintWriter( new FileOutputStream(_pathFile, true));
		fileWrite.write(value);
		fileWrite.write("\r\n");
		fileWrite.close();
	}
	/**
	 * Restitusce true se è un'utente
	 * @param user
	 * @return
	 */
	private boolean getTypeUser(String user){
		boolean utente = false;
		if(user.equalsIgnoreCase("0"))
			utente = true;
		return utente;
	}
	/**
	 * Restituisce true se esite la directory
	 * @param nameDir
	 * @return
	 */
	private boolean isValidDirectory(String nameDir){
		// _path and nameDir are joined with no separator in between, so nameDir must carry its own
		// structure.
		File tmpFile =  new File(_path+nameDir);
		boolean isUte = tmpFile.exists();
		return isUte;
	}
	/**
	 * Cancella le cartelle
	 * @param isUte
	 */
	private void deleteDirUtente(boolean isUte){
		// In regUtente this runs only in the branch where isUte is false, so there it always
		// removes the "utente" tree and its entry.
		if(!isUte){
			deleteAllDir("utente");
			deleteNameUte("utente");
		}
	}
	/**
	 * Registrazione dell'utente
	 * @param nomeUte
	 * @return
	 */	
	public boolean regUtente(String nomeUte){
		// An existing utente/serial/FORNITURE path marks supplies already processed under the
		// generic "utente" folder.
		String nomeControllo = "utente"+Costants.SEPARATOR+"serial"+Costants.SEPARATOR+"FORNITURE";
		boolean isUte = isValidDirectory(nomeControllo);
		// The static NAME_DIR changes before the name is checked, so a name rejected below still
		// leaves it set.
		Costants.NAME_DIR = Costants.SEPARATOR+nomeUte;
		if(isUte){
			int valueScelta = MessageBox.confirmMessage(_frame,"Esistono forniture già lavorate.\n" +
					"Si desidera associarle all'utente che si sta registrando?");
			// Names that begin or end with a slash or backslash are rejected; in this branch the
			// check runs only after the dialog.
			if(nomeUte.startsWith("\\") || nomeUte.endsWith("\\") || nomeUte.startsWith("/") || nomeUte.endsWith("/"))
				return false;
			if(valueScelta==0){
				// trasferDir takes the destination first, so this renames the whole "utente" tree
				// to FILE_CONF+nomeUte.
				boolean trasfer = trasferDir(Costants.FILE_CONF+nomeUte, Costants.FILE_CONF+"utente");
				if(!trasfer)
					return false;
				// After the rename, the "utente" entry is dropped from the configuration, and the
				// file is rewritten with header "1".
				deleteNameUte("utente");
			}
			else{
				boolean create = createDirectory(nomeUte);
				if(!create)
					return false;
				deleteNameUte("");
				String dir = nomeUte+Costants.SEPARATOR;
				// Creates serial, subforniture, export, risposte and comunicazioni under
				// FILE_CONF+nomeUte; createDirectory above must have made the parent, since mkdir
				// creates only the last level.
				buildDir(dir);
			}
		}
		else{
			if(nomeUte.startsWith("\\") || nomeUte.endsWith("\\") || nomeUte.startsWith("/") || nomeUte.endsWith("/"))
				return false;
			boolean createDir = createDirectory(nomeUte);
			if(!createDir)
				return false;
			deleteDirUtente(isUte);
			deleteNameUte("");
			String dir = nomeUte+Costants.SEPARATOR;
			buildDir(dir);
		}	
		try{	
			// This append follows the rewrite done by deleteNameUte, so the new name ends up as
			// the last line.
			writeFile(nomeUte);
		}
		catch(IOException e){
			new MessageBoxFrame("Errore durante la scrittura\ndel file di configurazione utente.");
			return false;
		}
	return true;
	}
	/**
	 * Cancella tutte le cartelle
	 * @param name
	 * @return
	 */
	private boolean deleteAllDir(String name){
		// Subfolders are deleted before their parent because File.delete removes only empty
		// directories. Its boolean result is not checked, so true here means only that no
		// IOException was raised.
		String percorso = Costants.FILE_CONF+name+Costants.SEPARATOR;
		try{
			deleteDir(percorso+"serial");
			deleteDir(percorso+"subforniture");
			deleteDir(percorso+"export");
			deleteDir(percorso+"risposte");
			deleteDir(percorso+"comunicazioni");
			deleteDir(Costants.FILE_CONF+name);
			return true;
		}
		catch(IOException e){
			return false;
		}
	}
	/**
	 * Cancella le directory
	 * @param name
	 */ 
	private void deleteDir(String name) throws IOException{
		File deleteFile = new File(name);
		deleteFile.delete();
	}
	/**
	 * Cancella le righe dal file confute.properties
	 * @param name
	 */
	public boolean deleteNameUte(String name) {
		try{
			readFileUte();
			String nameDir = Costants.FILE_CONF+name+Costants.SEPARATOR+"serial"+Costants.SEPARATOR+"FORNITURE";
			File delDir = new File(nameDir);
			trace(" deleteNameUte : nameDir ",nameDir);
			// Proceeds when the path is a directory or does not exist; only a regular file at that
			// path makes it return false.
			if(!delDir.isFile()){
				String tmpFileDir = Costants.FILE_CONF+name;
				boolean fileDel = deleteAllDir(name);
				if(fileDel){
					File tmp = new File(_pathFile);
					// The file is deleted and rebuilt with header "1" plus every user except name.
					// For example, "0/utente/alpha" with name "utente" becomes "1/alpha", and
					// isOnlyUte then reads false.
					tmp.delete();
					writeFile("1");
					for(int i = 0; i < _utenti.size(); i++){
						String tmpName = (String) _utenti.elementAt(i);
						if(!tmpName.equalsIgnoreCase(name))
							writeFile(tmpName);
					}
					return true;
				}
				else
					return false;
			}
			else 
				return false;
		}
		catch(IOException e){
			return false;
		}
	}
	/**
	 * Crea le directory
	 * @param dir
	 */
	private void buildDir(String dir){
		trace(" buildDir dir:",dir);
		createDirectory(dir+"serial");
		createDirectory(dir+"subforniture");
		createDirectory(dir+"export");
		createDirectory(dir+"risposte");
		createDirectory(dir+"comunicazioni");
	}
	/**
	 * Lettura del file di configurazione utenti
	 * @throws IOException
	 */
	public void readFileUte() throws IOException{
		String line = "";
		Vector utenti = new Vector();
		// The first line is read apart from the others as the type flag; the remaining lines are
		// collected as user names.
		BufferedReader buffer = new BufferedReader(new FileReader(_pathFile));
		String valueType = buffer.readLine();
		_isOnlyUte = getTypeUser(valueType);
		while((line = buffer.readLine()) != null)
			utenti.addElement(line);
		buffer.close();
		// The list is swapped in only after a full read, so an IOException leaves the previous
		// list in place.
		_utenti = utenti;
	}
	/**
	 * Lista degli utenti
	 * @return
	 */
	public Vector listUtenti(){
		// Returns the live Vector, which holds whatever the last readFileUte loaded.
		return _utenti;
	}
	/**
	 * Ritorna se esiste un utente principale
	 * @return
	 */
	public boolean isOnlyUte(){
		return _isOnlyUte;
	}
	/**
	 * Controllo sulle directory da trasferire
	 * @param name
	 * @param returnTrasfer
	 */
	private void checkTrasferDir(String name,boolean returnTrasfer){
		// When a move failed, an empty directory is created at name under _path, so the expected
		// folder exists anyway.
		if(!returnTrasfer)
			createDirectory(name);
	}
	/**
	 * Trasferisce le directory in utente
	 *
	 */
	public void trasferAllDir(){
		// percorso is computed once, before the checkTrasferDir calls reset _trasferPath, so each
		// move targets the same user folder.
		String percorso = _trasferPath+Costants.SEPARATOR;
		String percorsoCheck = "utente"+Costants.SEPARATOR;
		boolean serial = trasferDir(percorso+"serial",Costants.FILE_SER_PATH);
		checkTrasferDir(percorsoCheck+"serial",serial);
		boolean sub = trasferDir(percorso+"subforniture",Costants.FORN_SUBFORNITURE_PATH);
		checkTrasferDir(percorsoCheck+"subforniture",sub);
		boolean export = trasferDir(percorso+"export",Costants.FILE_EXP_PATH);
		checkTrasferDir(percorsoCheck+"export",export);
		boolean conferme = trasferDir(percorso+"risposte",Costants.FORN_CONF_PATH);
		checkTrasferDir(percorsoCheck+"risposte",conferme);
		boolean comunicazioni = trasferDir(percorso+"comunicazioni",Costants.PDF_OUTPUT_PATH);
		checkTrasferDir(percorsoCheck+"comunicazioni",comunicazioni);
	}
	/**
	 * Effettua il trasferimento della cartella
	 * @param dest
	 * @param org
	 * @return
	 */
	private boolean trasferDir(String dest,String org){
		File dirDest = new File(dest);
		trace("trasferDir : destinazione ",dest);
		trace("trasferDir : origine ",org);
		File dirOrig = new File(org);
		// renameTo reports failure by returning false instead of throwing, for example when the
		// destination already exists or lies on another filesystem.
		boolean trasfer = dirOrig.renameTo(dirDest);
		return trasfer;
	}
	/**
	 * Creazione di directory
	 * @param name
	 * @return
	 */
	public boolean createDirectory(String name){
		boolean create = true;
		File dir = new File(_path+name);
		// Set even when mkdir fails below, so trasferAllDir uses the last name requested, not the
		// last one created.
		_trasferPath = _path+name;
		// An existing directory counts as success; otherwise mkdir creates only the last path
		// segment.
		if(!dir.isDirectory()){
			create = dir.mkdir();
		}
		return create;
	}
	/**
	 * Scrittura del log
	 * @param desc
	 * @param value
	 */
	private void trace(String desc, String value){
		if(flagTrace)
			System.err.println(desc+value);
	}
}
